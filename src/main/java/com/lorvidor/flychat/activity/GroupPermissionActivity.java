/*
 * Lets a group admin edit the group-wide rights bitmask through four switches and manage the list
 * of members exempt from it. The mask comes from the intent first. A locally stored copy replaces
 * it if one exists; otherwise it is fetched from the server and stored. groupRightsModel holds
 * that saved baseline, while groupRights holds the working value the switches edit. The toolbar
 * end button is enabled only while the two differ, and pressing it posts the working mask,
 * persists it and broadcasts a GroupRightEvent. The exempt list is fetched separately, filled in
 * from the member list passed in, and reloaded whenever a group_exceptional_users CommentEvent
 * arrives, including the one this screen posts after a removal.
 */
package com.lorvidor.flychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.GroupPermissionAdapter;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.event.GroupRightEvent;
import com.lorvidor.flychat.event.RightsEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.GroupRightsCallBack;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.HttpsGetRequestHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.RightsModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.model.litepalmodel.GroupRightsModel;
import com.lorvidor.flychat.utils.GMSettingUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupPermissionActivity extends BaseActivity {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.lv_member)
    ListView lvMember;

    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    /**
     * Header rows and their switches are looked up by hand in initView, because they live in the
     * inflated list header rather than in the bound layout.
     */
    RelativeLayout rlSendMessage, rlSendMedia, rlShowLink, rlInvate, rlAdd;
    SwitchButton sbSendMessage, sbSendMedia, sbShowLink, sbInvate;

    GroupPermissionAdapter adapter;

    private static final String TAG = "GroupPermissionActivity";
    /**
     * Tag passed with every request made here and to HttpCallCancelHelper, tying this screen's
     * network calls to its alive and destroyed marks.
     */
    public static final String ACT_NAME = TAG;

    private GroupProfile groupProfile;
    private List<GroupMemberModel> memberList = new ArrayList<>();
    /**
     * Members exempt from the group mask. It stays null until getExceptionalUsers returns and is
     * handed as-is to the member search screen.
     */
    private List<RightsModel> exceptionalUsers;

    /**
     * adminRights is the current user's admin mask, from the intent or a RightsEvent. groupRights
     * is the working group mask that the switches edit.
     */
    private int adminRights, groupRights;
    /**
     * Saved baseline of the group mask, from the database or the server. It is null until loaded,
     * and while null the save button stays disabled and the add row does nothing.
     */
    private GroupRightsModel groupRightsModel;

    /**
     * Container of the add-exception row, hidden when the admin mask lacks the 4 bit.
     */
    LinearLayout ll_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the two @Subscribe handlers only run
        // while this screen exists.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with markPageAlive in initView, so requests tagged ACT_NAME can be told the page
        // is gone.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_group_permission;
    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        setDampingEffect(smartRefreshLayout);
        // Save starts disabled; setTvRight turns it on only once the working mask differs from the
        // saved one.
        getMainToolbar().setEndTextEnable(false);
        getTvEnd().setOnClickListener(this);
        // The switches sit in a header view added to the list, so they scroll together with the
        // exempt members below them.
        View view = View.inflate(this, R.layout.list_heart_group_permission, null);
        rlSendMessage = (RelativeLayout) view.findViewById(R.id.rl_send_message);
        rlSendMessage.setOnClickListener(onClickListener);
        sbSendMessage = (SwitchButton) view.findViewById(R.id.sb_send_message);
        rlSendMedia = (RelativeLayout) view.findViewById(R.id.rl_send_media);
        rlSendMedia.setOnClickListener(onClickListener);
        sbSendMedia = (SwitchButton) view.findViewById(R.id.sb_send_media);
        rlShowLink = (RelativeLayout) view.findViewById(R.id.rl_show_link);
        rlShowLink.setOnClickListener(onClickListener);
        sbShowLink = (SwitchButton) view.findViewById(R.id.sb_show_link);
        rlInvate = (RelativeLayout) view.findViewById(R.id.rl_invate);
        rlInvate.setOnClickListener(onClickListener);
        sbInvate = (SwitchButton) view.findViewById(R.id.sb_invate);
        rlAdd = (RelativeLayout) view.findViewById(R.id.rl_add);

        // rlAdd goes to the activity's own onClick rather than onClickListener, so it gets the
        // fast-click guard and the unsaved-changes check.
        rlAdd.setOnClickListener(this);
        ll_add = (LinearLayout) view.findViewById(R.id.ll_add);
        lvMember.addHeaderView(view);

        // Toggling message sending rewrites its bits through GMSettingUtil, then re-reads the
        // media (62) and link (256) switches from the new mask so they show what it now holds.
        sbSendMessage.setOnCheckedChangeListener((compoundOutlineButton, b) -> {
            groupRights = GMSettingUtil.setSendMsgRights(groupRights, b);
            sbSendMedia.setChecked(GMSettingUtil.getBoolByRight(62, groupRights));
            sbShowLink.setChecked(GMSettingUtil.getBoolByRight(256, groupRights));
            sbSendMessage.setBackColorRes(sbSendMessage.isChecked() ? R.color.color_main : R.color.tint_e5e5e5);
            setTvRight();
        });

        // Media and link toggles write only their own bit, then recompute the message switch from
        // the whole mask, so that switch follows whatever getSendMsgRights derives from the
        // combination.
        sbSendMedia.setOnCheckedChangeListener((compoundOutlineButton, b) -> {
            groupRights = GMSettingUtil.setSwitchByRight(62, groupRights, b);
            sbSendMessage.setChecked(GMSettingUtil.getSendMsgRights(groupRights));
            sbSendMedia.setBackColorRes(sbSendMedia.isChecked() ? R.color.color_main : R.color.tint_e5e5e5);
            setTvRight();
        });

        sbShowLink.setOnCheckedChangeListener((compoundOutlineButton, b) -> {
            groupRights = GMSettingUtil.setSwitchByRight(256, groupRights, b);
            sbSendMessage.setChecked(GMSettingUtil.getSendMsgRights(groupRights));
            sbShowLink.setBackColorRes(sbShowLink.isChecked() ? R.color.color_main : R.color.tint_e5e5e5);
            setTvRight();
        });

        // Invite touches only its own 128 bit and re-syncs no other switch.
        sbInvate.setOnCheckedChangeListener((compoundOutlineButton, b) -> {
            groupRights = GMSettingUtil.setSwitchByRight(128, groupRights, b);
            sbInvate.setBackColorRes(sbInvate.isChecked() ? R.color.color_main : R.color.tint_e5e5e5);
            setTvRight();
        });

        // exceptionalUsers is still unset here; the adapter gets its rows later through setNewData
        // in getExceptionalUsers.
        adapter = new GroupPermissionAdapter(this, exceptionalUsers);
        lvMember.setAdapter(adapter);
        // The working mask is passed on, so it can include toggles that have not been saved yet.
        adapter.SetOnItemClickListener(rightsModel -> {
            Intent intent = new Intent(GroupPermissionActivity.this, EditPersonRightsActivity.class);
            intent.putExtra("RIGHTMODEL", rightsModel);
            intent.putExtra("TYPE", EditPersonRightsActivity.TYPE_EDIT);
            intent.putExtra("GROUPID", groupProfile.getGroupid());
            intent.putExtra("GROUP_RIGHTS", groupRights);
            startActivity(intent);

        });
        // Deleting an exempt member first opens a confirmation dialog; nothing is sent until
        // Remove is tapped there.
        adapter.SetOnItemDelClickListener(rightsModel -> popupDescWindows(rightsModel.getUid()));


    }

    /**
     * Tapping anywhere on a header row forwards to that row's switch, so the switch's checked
     * listener does the actual work.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_send_message:
                    sbSendMessage.performClick();
                    break;
                case R.id.rl_send_media:
                    sbSendMedia.performClick();
                    break;
                case R.id.rl_show_link:
                    sbShowLink.performClick();
                    break;
                case R.id.rl_invate:
                    sbInvate.performClick();
                    break;
            }
        }
    };

    private void setTvRight() {
        // Example: with 5 saved, a working mask of 7 enables save; toggling back to 5 disables it
        // again. While nothing is loaded, save always stays off.
        if (groupRightsModel != null && groupRights != groupRightsModel.getRights()) {
            getMainToolbar().setEndTextEnable(true);
            ItalkLog.d("chatactivity-localId1:", groupRights + "");
            ItalkLog.d("chatactivity-localId2:", groupRightsModel.getRights() + "");
        } else {
            getMainToolbar().setEndTextEnable(false);
            if (groupRightsModel != null) {
                ItalkLog.d("chatactivity-localId3:", groupRights + "");
                ItalkLog.d("chatactivity-localId4:", groupRightsModel.getRights() + "");
            }
        }
    }

    /**
     * Uses adapter and ll_add, so it depends on initView having run first.
     */
    @Override
    protected void initData() {
        if (GroupPermissionActivity.this.getIntent() != null) {
            adminRights = getIntent().getIntExtra("ADMIN_RIGHTS", 0);
            groupRights = getIntent().getIntExtra("GROUP_RIGHTS", 0);
            groupProfile = (GroupProfile) getIntent().getSerializableExtra("GROUP_PROFILE");
            memberList = (List<GroupMemberModel>) getIntent().getSerializableExtra("MEMBER_LIST");
            ItalkLog.d("xxh", "" + groupRights);
        }
        // Without a group profile none of the requests can be built, so the screen closes before
        // touching any view.
        if (groupProfile == null) {
            finish();
            return;
        }
        // The switches show the intent's mask right away, until a stored or fetched value replaces
        // it.
        initSwitchButton(groupRights);

        // An admin mask of 0 skips the check and leaves the add row visible. Otherwise, lacking
        // the 4 bit hides the row and puts the adapter in its admin view.
        if (adminRights != 0) {
            if (!(GMSettingUtil.getBoolByRight(4, adminRights))) {
                ll_add.setVisibility(View.GONE);
                adapter.setAdminView(true);
            }
        }

        // A stored copy wins over the intent value. With none stored, the server fetch updates the
        // switches when it returns, and until then groupRightsModel stays null.
        groupRightsModel = DbHelper.getInstance().getGroupRights(groupProfile.getGroupid());
        if (groupRightsModel != null) {
            groupRights = groupRightsModel.getRights();
            initSwitchButton(groupRights);
        } else {
            getGroupRights();
        }
        // The exempt list loads no matter which source the mask came from.
        getExceptionalUsers();
    }

    @Override
    public void onClick(View view) {
        // Repeated taps inside the guard's window are dropped, so a double tap cannot send the
        // save twice.
        if (!FastClickUtil.noFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_add:
                // Nothing opens until the rights have been loaded.
                if (groupRightsModel == null) {
                    break;
                }
                // Unsaved toggles must be saved or discarded first, because the search screen is
                // handed the saved mask, not the working one.
                if (groupRights != groupRightsModel.getRights()) {
                    new CommonDialog(this, getResources().getString(R.string.commondialog_title), getResources().getString(R.string.group_permission_set), new CommonDialog.ComommonItemClick() {
                        @Override
                        public void callback(int type) {
                            if (type == CommonDialog.COMMON_DIALOG_SURE) {
                                // Passing false makes a successful save open the search screen
                                // instead of closing this one.
                                editGroupRights(false);
                            } else if (type == CommonDialog.COMMON_DIALOG_CANCEL) {
                                // Cancel throws away the working changes by restoring the saved
                                // mask before opening the search screen.
                                groupRights = groupRightsModel.getRights();
                                initSwitchButton(groupRights);
                                startToSearchGroupMemberActivity();
                                getMainToolbar().setEndTextEnable(false);
                            }
                        }
                    }).show();

                } else {
                    startToSearchGroupMemberActivity();
                }
                break;
            case R.id.tvEnd:
                // Only reachable when save is enabled, which implies groupRightsModel is loaded.
                editGroupRights(true);
                break;
        }

    }

    /**
     * Requires groupRightsModel to be loaded; both callers reach this only after that.
     */
    private void startToSearchGroupMemberActivity() {
        Intent intent = new Intent(GroupPermissionActivity.this, SearchGroupMemberActivity.class);
        intent.putExtra("MEMBER_LIST", (Serializable) memberList);
        intent.putExtra("GROUP_PROFILE", groupProfile);
        intent.putExtra("EXCEPTIONAL_USERS", (Serializable) exceptionalUsers);
        intent.putExtra("GROUP_RIGHTS", groupRightsModel.getRights());
        intent.putExtra("type", "type_exception");
        startActivity(intent);
    }

    private void getGroupRights() {
        HttpsGetRequestHelper.getGroupRights(this, ACT_NAME, groupProfile.getGroupid(), true, new GroupRightsCallBack() {
            @Override
            public void callBcak(GroupRightsModel groupRightsModel1) {
                // A null result leaves groupRightsModel null, so saving and the add row stay
                // inert.
                if (groupRightsModel1 != null) {
                    groupRightsModel = groupRightsModel1;
                    // The group id is set before saving, and editGroupRights later reads it back
                    // through getGid for the GroupRightEvent.
                    groupRightsModel.setGid(groupProfile.getGroupid());
                    groupRights = groupRightsModel.getRights();
                    ItalkLog.d("xxh", "" + groupRights);

                    DbHelper.getInstance().saveGroupRighits(groupRightsModel);
                    initSwitchButton(groupRights);
                }

            }
        });
    }

    /**
     * The parameter shadows the field, so a caller can render any mask. It also sets each track
     * colour, which otherwise only the checked listeners do.
     */
    private void initSwitchButton(int groupRights) {
        sbSendMessage.setChecked(GMSettingUtil.getSendMsgRights(groupRights));
        sbSendMedia.setChecked(GMSettingUtil.getBoolByRight(62, groupRights));
        sbShowLink.setChecked(GMSettingUtil.getBoolByRight(256, groupRights));
        sbInvate.setChecked(GMSettingUtil.getBoolByRight(128, groupRights));
        sbSendMessage.setBackColorRes(sbSendMessage.isChecked() ? R.color.color_main : R.color.tint_e5e5e5);
        sbSendMedia.setBackColorRes(sbSendMedia.isChecked() ? R.color.color_main : R.color.tint_e5e5e5);
        sbShowLink.setBackColorRes(sbShowLink.isChecked() ? R.color.color_main : R.color.tint_e5e5e5);
        sbInvate.setBackColorRes(sbInvate.isChecked() ? R.color.color_main : R.color.tint_e5e5e5);
    }

    private void editGroupRights(final boolean isFinish) {
        // Only the rights value is sent, in a fresh model; 46 is passed through as the request
        // type.
        GroupRightsModel groupRights1 = new GroupRightsModel();
        groupRights1.setRights(groupRights);
        HttpUtils.doPostEditRights(this, ACT_NAME, groupProfile.getGroupid(), UCManager.getInstance().getTokenId(), groupRights1, true, 46, new Response<Object>() {
            @Override
            public void next(Object data, int requestType) throws IOException {
                // Each callback bails out if the activity is gone, since it touches views and
                // resources.
                if (Utils.isDestroy(GroupPermissionActivity.this)) return;
                // The saved baseline moves only after the server accepts the change, so setTvRight
                // always compares against what was last accepted.
                groupRightsModel.setRights(groupRights);
                ItalkLog.d("xxh", "" + groupRights);

                DbHelper.getInstance().saveGroupRighits(groupRightsModel);
                // Other screens learn the new mask through this event.
                EventBus.getDefault().post(new GroupRightEvent(groupRightsModel.getGid(), groupRights));
                Utils.showShortToast(GroupPermissionActivity.this, getResources().getString(R.string.group_right_edit_success));
                if (isFinish) {
                    Utils.finish(GroupPermissionActivity.this);
                } else {
                    getMainToolbar().setEndTextEnable(false);
                    startToSearchGroupMemberActivity();

                }
            }

            @Override
            public void error(ResponseErrorException e, int requestType) {
                if (Utils.isDestroy(GroupPermissionActivity.this)) return;
                // On failure the switches snap back to the saved mask and save is disabled,
                // discarding the working changes.
                groupRights = groupRightsModel.getRights();
                initSwitchButton(groupRights);
                getMainToolbar().setEndTextEnable(false);
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int requestType) {
                // The anonymous TypeToken subclass keeps the generic BaseResponse<Object> type, so
                // Gson can parse the body.
                return new TypeToken<BaseResponse<Object>>() {
                }.getType();
            }
        });
    }

    private void getExceptionalUsers() {
        HttpsGetRequestHelper.getExceptionalUsers(this, ACT_NAME, groupProfile.getGroupid(), rightsListModel -> {
            // A null result leaves the current list and adapter untouched.
            if (rightsListModel == null) return;
            exceptionalUsers = rightsListModel.getMembers();
            if (exceptionalUsers != null) {
                for (RightsModel model : exceptionalUsers) {
                    // A missing uid becomes "" so equals never runs on null. Member uids are
                    // compared in string form; for example, a member uid of 1024 matches "1024".
                    String uid = TextUtils.isEmpty(model.getUid()) ? "" : model.getUid();
                    // Every member is scanned, so if two share a uid, the later one's fields win.
                    for (GroupMemberModel memberModel : memberList) {
                        String memberUid = String.valueOf(memberModel.getUid());
                        if (uid.equals(memberUid)) {
                            model.setAvatar(memberModel.getAvatar());
                            model.setRemark(memberModel.getRemark());
                            model.setUsername(memberModel.getUsername());
                            model.setLastName(memberModel.getLastName());
                            model.setFirstName(memberModel.getFirstName());
                        }
                    }
                }

                // Only a non-null list reaches the adapter; a null member list from the server
                // leaves the shown rows as they were.
                adapter.setNewData(exceptionalUsers);
            }

        });

    }

    AlertDialog descDialog;
    /**
     * The dialog and its remove listener are built once and reused. The listener reads this field,
     * which each call rewrites, so it deletes the most recently chosen uid.
     */
    private String descUid;

    void popupDescWindows(final String uidGroup) {
        try {
            descUid = uidGroup;
            if (descDialog == null) {
                View view = View.inflate(this, R.layout.layout_group_admin_details_options, null);
                RelativeLayout rlRemove = (RelativeLayout) view.findViewById(R.id.rl_remove);
                rlRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteExceptionUsers(descUid);
                        descDialog.dismiss();
                    }
                });

                TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
                tvDesc.setText(getResources().getString(R.string.group_permission_remove_from_list));
                descDialog = new AlertDialog.Builder(this).setView(view).create();
            }
            descDialog.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only logged, and no dialog
            // appears.
            e.printStackTrace();
        }

    }


    /**
     * 从例外列表中移除成员
     */
    private void deleteExceptionUsers(final String uid) {
        // 42 is passed through as the request type. The local list is not edited on success.
        HttpUtils.doDeleteExceptionalUsers(this, ACT_NAME, groupProfile.getGroupid(), uid, UCManager.getInstance().getTokenId(), true, 42, new Response<Object>() {
            @Override
            public void next(Object data, int requestType) throws IOException {
                if (Utils.isDestroy(GroupPermissionActivity.this)) return;
                Utils.showShortToast(GroupPermissionActivity.this, getResources().getString(R.string.group_admin_del_new_admin_success));
                // The refresh goes through EventBus: onShowEventMessage below, and any other
                // subscriber, reloads the exempt list.
                EventBus.getDefault().post(new CommentEvent("group_exceptional_users"));
            }


            @Override
            public void error(ResponseErrorException e, int requestType) {
                if (Utils.isDestroy(GroupPermissionActivity.this)) return;
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int requestType) {
                return new TypeToken<BaseResponse<Object>>() {
                }.getType();
            }
        });


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowEventMessage(CommentEvent event) {
        if (event == null) {
            return;
        }
        // Empty or null messages are dropped before equals, so getMessage never throws here.
        if (TextUtils.isEmpty(event.getMessage())) {
            return;
        }

        if (event.getMessage().equals("group_exceptional_users")) {
            getExceptionalUsers();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rightsChanged(RightsEvent event) {
        if (event == null) {
            return;
        }
        // Events for other groups are ignored; the event's gid is compared in string form against
        // this group's id.
        if (TextUtils.isEmpty(groupProfile.getGroupid())) {
            return;
        }
        if (!groupProfile.getGroupid().equals(String.valueOf(event.getGid()))) {
            return;
        }
        if (TextUtils.isEmpty(event.getType())) {
            return;
        }
        // Only the add row follows the new admin mask, shown when the 4 bit is set and hidden
        // otherwise.
        if (event.getType().equals("group_admin_right_change")) {
            adminRights = event.getRight();
            if (GMSettingUtil.getBoolByRight(4, adminRights)) {
                ll_add.setVisibility(View.VISIBLE);
            } else {
                if (!(GMSettingUtil.getBoolByRight(4, adminRights))) {
                    ll_add.setVisibility(View.GONE);
                }
            }
        }
        if (event.getType().equals("group_del_admin")) {
            // If the removed admin is the current user, this screen closes.
            if (event.getUid() == UCManager.getInstance().getUserId()) {
                Utils.finish(this);
            }
        }


    }
}
