/*
 * Screen for editing one group: its name, introduction and avatar, three group-wide switches held
 * in one rights value, and buttons for the transfer, admin, blacklist, permission, notice and type
 * screens, plus dissolving the group. initData takes the profile, member list and the user's own
 * member info from the intent. It fetches whichever of profile and own info is missing and then
 * calls setDate, which binds the fields and starts the admin-list request (giving adminRights) and
 * the group-rights load (giving groupRights). Clicks check roleLevel and adminRights before
 * acting, and saves go to the changeSetting endpoint; on success they update the DbHelper copy and
 * post a CommentEvent. EventBus subscribers keep the counters, rights, fields and avatar in step
 * with outside changes, and some of them close the screen.
 */
package com.lorvidor.flychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.entity.AvatarInfo;
import com.lorvidor.flychat.entity.group.SetGroupProfile;
import com.lorvidor.flychat.event.ActivityFinishEvent;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.event.GroupRightEvent;
import com.lorvidor.flychat.event.PictureSelectorEvent;
import com.lorvidor.flychat.event.RightsEvent;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.RetrofitCallback;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.https.http.model.SetGroupProfileItem;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.AdminListCallBack;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.GroupRightsCallBack;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.GroupChangeManager;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.HttpsGetRequestHelper;
import com.lorvidor.flychat.manager.PictureSelectorHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.AdminListModel;
import com.lorvidor.flychat.model.AvatarRootModel;
import com.lorvidor.flychat.model.BodyModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.model.litepalmodel.GroupRightsModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.GMSettingUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.view.dialog.GetRequestProgress;
import com.lorvidor.flychat.view.headerChange.PictureSelectorActivity;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 群管理
 */
public class ManageGroupActivity extends PictureSelectorActivity {
    /**
     * Tag passed with each request made here and to HttpCallCancelHelper. pictureSelectorEvent
     * also matches it against the event's activity name, so only this screen takes up an avatar
     * picked from it.
     */
    public static final String ACT_NAME = "ManageGroupActivity";
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    /**
     * Group avatar. Tapping it opens the cropping picture selector, and the chosen file comes back
     * through pictureSelectorEvent.
     */
    @BindView(R.id.fm_head_img)
    ImageView IvheadImg;
    @BindView(R.id.et_groupName)
    EditText etGroupName;
    @BindView(R.id.tv_admin_count)
    TextView tvAdminCount;
    /**
     * Shows how many introduction characters are left, 255 minus the current length, as written by
     * the introduction watcher.
     */
    @BindView(R.id.tv_length)
    TextView tvLengthIntro;
    /**
     * Shows how many name characters are left, 24 minus the current length, as written by the name
     * watcher.
     */
    @BindView(R.id.tv_length_group)
    TextView tvLengthGroup;
    @BindView(R.id.et_intruduct)
    EditText etIntroduct;
    @BindView(R.id.rl_transfer)
    RelativeLayout rlTransfer;
    @BindView(R.id.rl_admin)
    RelativeLayout rlAdmin;
    @BindView(R.id.rl_black_list)
    RelativeLayout rlBlackList;

    @BindView(R.id.llLeaderPermissions)
    LinearLayout llLeaderPermissions;

    /**
     * Hidden in setDate for role level 2, and shown again when a group_change_master event names
     * the current user.
     */
    @BindView(R.id.llLeaderPermissions2)
    LinearLayout llLeaderPermissions2;

    @BindView(R.id.rl_permission)
    RelativeLayout rlPermission;//权限设置

    @BindView(R.id.rl_forbid_send)
    RelativeLayout rlForbidSend;//全员禁止聊天

    @BindView(R.id.rl_forbid_chat)
    RelativeLayout rlForbidChat;//全员禁止发言

    /**
     * Mirrors right 512 of groupRights. Its row forwards taps to it with performClick.
     */
    @BindView(R.id.sb_forbid_send)
    SwitchButton sbForbidSend;

    /**
     * Mirrors right 1024 of groupRights. Its row forwards taps to it with performClick.
     */
    @BindView(R.id.sb_forbid_chat)
    SwitchButton sbForbidChat;

    @BindView(R.id.rl_delMsg)
    RelativeLayout rlDelMsg;//自动删除消息

    /**
     * Mirrors right 16384 of groupRights.
     */
    @BindView(R.id.sb_delMsg)
    SwitchButton sbDelMsg;//自动删除消息 SwitchButton

    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;//群通知

    @BindView(R.id.rl_type)
    RelativeLayout rlType;//群类型

    @BindView(R.id.rl_group_dissolution)
    RelativeLayout rlGroupDissolution;//解散群聊

    /**
     * Passed with the app bar to addAppBarOnOffsetChangedListener in initView.
     */
    @BindView(R.id.rlAvatar)
    RelativeLayout rlAvatar;


    /**
     * Members taken from the intent. Only forwarded to sub-screens and used in getAdminList to
     * fill admin display fields; it is never fetched here.
     */
    private List<GroupMemberModel> memberList = new ArrayList<>();
    /**
     * Local copy of the profile, from the intent, from fetchBaseInfo or from DbHelper. It is
     * changed in place after accepted saves and change events, then written back with
     * saveGroupProfile.
     */
    private GroupProfile mGroupProfile;
    /**
     * The current user's own entry in the group. Its roleLevel decides which rows show and whether
     * adminRights gates an action; while it is null, every gated click is refused.
     */
    private GroupAdminModel myInfo;
    private ConversationModel mConversation;
    /**
     * Group id kept as a string. initData finishes the screen when it is empty. groupDelGroup
     * parses it with Long.valueOf, so it must be numeric there. setDate replaces it with "0" when
     * the profile's group id is empty.
     */
    private String gid = "0";
    /**
     * Null until getAdminList answers. rightsChanged removes entries from it in place.
     */
    private List<GroupAdminModel> admins;
    private GroupRightsModel groupRightsModel;
    /**
     * The rights value that editGroupRights starts from. It changes only when the server accepts
     * an edit, when a fetch returns or when a GroupRightEvent arrives for this group.
     */
    private int groupRights;
    /**
     * Set by the text watchers when a field differs from the stored profile. The tvEnd click reads
     * both flags to choose which save requests to send and in what order.
     */
    private boolean hasChangeName = false;
    private boolean hasChangeIntro = false;
    /**
     * Count shown in tvAdminCount. Set from the fetched list size, and moved up or down by one on
     * admin add or remove events.
     */
    int adminNum;
    /**
     * 25 dp converted to pixels in initView.
     */
    int topHight;
    /**
     * Taken from the current user's entry in the admin list, or from a group_admin_right_change
     * event. It stays 0 until one of these arrives.
     */
    private int adminRights;            //管理员权限


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Both edit fields drop the soft keyboard whenever the screen stops, and the same happens on
     * pause and destroy.
     */
    @Override
    public void onStop() {
        super.onStop();
        hiddenKeyboard(etGroupName);
        hiddenKeyboard(etIntroduct);
    }

    @Override
    public void onPause() {
        super.onPause();
        hiddenKeyboard(etGroupName);
        hiddenKeyboard(etIntroduct);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Pairs with markPageAlive in initView under the same ACT_NAME tag used by the requests.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        hiddenKeyboard(etGroupName);
        hiddenKeyboard(etIntroduct);
    }

    /**
     * Replaced on each showProgress call, so dismissProgress only reaches the most recently
     * created dialog.
     */
    GetRequestProgress getRequestProgress;

    @Override
    protected int setContentView() {
        return R.layout.activity_manage_group;
    }

    @Override
    protected void initView() {
        // Marks the page alive before any request is sent from initData.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        // Save (tvEnd) stays disabled until a text watcher sees a real change.
        getMainToolbar().setEndTextEnable(false);
        setDampingEffect(smartRefreshLayout);
        topHight = DensityUtil.dip2px(this, 25);
        addAppBarOnOffsetChangedListener(appBar, 2, rlAvatar);
    }

    @Override
    protected void initData() {
        // Reads the extras GROUP_PROFILE, MEMBER_LIST, MYINFO and mGroupId; any of them may be
        // absent.
        if (getIntent() != null) {
            mGroupProfile = (GroupProfile) getIntent().getSerializableExtra("GROUP_PROFILE");
            memberList = (List<GroupMemberModel>) getIntent().getSerializableExtra("MEMBER_LIST");
            myInfo = (GroupAdminModel) getIntent().getSerializableExtra("MYINFO");
            gid = getIntent().getStringExtra("mGroupId");
        }
        // TextUtils.isEmpty also covers a missing mGroupId extra, which gives null.
        if (TextUtils.isEmpty(gid)) {
            finish();
            return;
        }
        //通过myInfo获取groupinfo
        if (myInfo != null && mGroupProfile == null) {
            // The dialog is shown only when NetUtils.checkNoNet(this, false) returns false. The
            // request is sent either way, and its callback dismisses the dialog.
            if (!NetUtils.checkNoNet(this, false)) {
                showProgress();
            }
            getGroupInfo(false);
        }

        //通过groupinfo获取myinfo
        else if (myInfo == null && mGroupProfile != null) {
            if (!NetUtils.checkNoNet(this, false)) {
                showProgress();
            }
            getGroupFetchmemberinifo();
        }

        //都没有都获取
        else if (myInfo == null && mGroupProfile == null) {
            if (!NetUtils.checkNoNet(this, false)) {
                showProgress();
            }
            // Passing true chains getGroupFetchmemberinifo after the profile arrives, so both are
            // loaded before setDate runs.
            getGroupInfo(true);

        } else {
            // Both came with the intent, so the screen fills without any request.
            setDate();
        }
    }

    /**
     * Loads the base profile and saves it locally. With flag true it goes on to fetch the user's
     * own member info; with flag false it fills the screen. A reply without a profile only
     * dismisses the progress dialog.
     */
    private void getGroupInfo(boolean flag) {
        String tokenId = UCManager.getInstance().getTokenId();
        HashMap<String, String> body = new HashMap<>();
        body.put("tokenId", UCManager.getInstance().getTokenId());
        body.put("groupId", gid);
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/group/fetchBaseInfo", body, false, 19, new Response<Object>() {
            @Override
            public void next(Object object, int requestcode) {
                // The session token is captured before the request. A reply that arrives after the
                // token has changed belongs to another login and is dropped; only the progress
                // dialog is dismissed.
                if (!tokenId.equals(UCManager.getInstance().getTokenId())) {
                    dismissProgress();
                    return;
                }
                // The TypeToken from getTypeToken makes the parsed reply a GroupProfile.
                GroupProfile groupProfile = (GroupProfile) object;
                if (groupProfile != null) {
                    // The reply's group id is forced to gid. setDate later reads gid back from the
                    // profile and would turn an empty id into "0".
                    groupProfile.setGroupid(gid);
                    mGroupProfile = groupProfile;
                    DbHelper.getInstance().saveGroupProfile(groupProfile);

                    if (flag) {
                        getGroupFetchmemberinifo();
                    } else {
                        dismissProgress();
                        setDate();
                    }
                } else {
                    dismissProgress();
                }
            }

            @Override
            public void error(ResponseErrorException e, int requestcode) {
                HttpErrorManager.showErrorToast(e);
                dismissProgress();
            }

            @Override
            public Type getTypeToken(int requestcode) {
                return new TypeToken<BaseResponse<GroupProfile>>() {
                }.getType();
            }
        });
    }

    /**
     * Fetches the current user's own member entry for gid. The dialog closes on any answer, but
     * only a non-null entry is stored and fills the screen, so a null answer leaves the screen
     * unfilled.
     */
    private void getGroupFetchmemberinifo() {
        HttpsGetRequestHelper.getGroupFetchmemberinifo(this, ACT_NAME, gid, groupAdminModel -> {
            dismissProgress();
            if (groupAdminModel != null) {
                ManageGroupActivity.this.myInfo = groupAdminModel;
                // The group id is stamped on the entry before saving so the stored row belongs to
                // this group.
                myInfo.setGid(gid);
                DbHelper.getInstance().saveMyInfoInGroup(myInfo);
                setDate();
            }
        });
    }

    /**
     * Binds the screen once the profile, own info or both are known. Order matters: the watchers
     * are attached before setText. The first setText therefore runs afterTextChanged, which fills
     * both counters and leaves hasChangeName false, because the text equals the stored name.
     */
    private void setDate() {
        if (myInfo != null) {
            // Role level 2 loses the notice, forbid-chat and forbid-send rows and the second
            // leader block. The delete-messages row stays and switches to selector_item;
            // rightsChanged puts selector_item_bottom back on promotion.
            if (myInfo.getRoleLevel() == 2) {
                rlNotice.setVisibility(View.GONE);
                rlForbidChat.setVisibility(View.GONE);
                rlForbidSend.setVisibility(View.GONE);
                rlDelMsg.setVisibility(View.VISIBLE);
                rlDelMsg.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_item));
                llLeaderPermissions2.setVisibility(View.GONE);
            }
        }
        if (mGroupProfile != null) {
            // gid is read back from the profile, so later requests and database lookups use the
            // profile's id.
            gid = TextUtils.isEmpty(mGroupProfile.getGroupid()) ? "0" : mGroupProfile.getGroupid();
            // Conversation row for this group, used only to load the header image below.
            mConversation = DbHelper.getInstance().getConversationByLocalId(gid, 0);
            // The admin list is requested before the fields are filled. Its callback may later
            // disable both edit fields.
            getAdminList();
            etGroupName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Example: a name of "Team" shows 24 - 4 = 20.
                    tvLengthGroup.setText("" + (24 - s.toString().length()));
                    // Save is enabled only when the name differs from the stored name and is not
                    // empty. An empty name clears hasChangeName even though it differs.
                    if (!s.toString().equals(mGroupProfile.getName())) {
                        getMainToolbar().setEndTextEnable(true);
                        hasChangeName = true;
                    } else {
                        getMainToolbar().setEndTextEnable(false);
                        hasChangeName = false;
                    }
                    if (s.toString().isEmpty()) {
                        getMainToolbar().setEndTextEnable(false);
                        hasChangeName = false;
                    }
                    // The clear icon is visible only while there is text to clear.
                    if (TextUtils.isEmpty(s.toString())) {
                        ivClear.setVisibility(View.GONE);
                    } else {
                        ivClear.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Emptying the field runs the watcher above, which hides the icon and clears
            // hasChangeName.
            ivClear.setOnClickListener(v -> etGroupName.setText(""));
            etIntroduct.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String trim = s.toString();
                    // The counter uses the untrimmed length, while the change test compares the
                    // trimmed text. Example: 10 letters plus 2 trailing spaces shows 255 - 12 =
                    // 243, yet still counts as unchanged if the 10 letters equal the stored
                    // description.
                    tvLengthIntro.setText("" + (255 - trim.length()));
                    if (trim.trim().equals(mGroupProfile.getDescription())) {
                        // When the introduction returns to its stored value, Save stays enabled
                        // only if the name is still changed.
                        getMainToolbar().setEndTextEnable(hasChangeName);
                        hasChangeIntro = false;
                    } else {
                        getMainToolbar().setEndTextEnable(true);
                        hasChangeIntro = true;
                    }
                }
            });
            // The cursor goes to the end of the name, capped at 24. Example: a 30-character name
            // from the server puts the cursor at 24.
            etGroupName.setText(mGroupProfile.getName());
            if (!TextUtils.isEmpty(mGroupProfile.getName())) {
                if (mGroupProfile.getName().length() <= 24) {
                    etGroupName.setSelection(mGroupProfile.getName().length());
                } else {
                    etGroupName.setSelection(24);
                }
            }
            // Same cursor rule for the introduction, capped at 255.
            etIntroduct.setText(mGroupProfile.getDescription());
            if (!TextUtils.isEmpty(mGroupProfile.getDescription())) {
                if (mGroupProfile.getDescription().length() <= 255) {
                    etIntroduct.setSelection(mGroupProfile.getDescription().length());
                } else {
                    etIntroduct.setSelection(255);
                }
            }
            MyGlideUtil.setImageByGlide(this, mConversation, IvheadImg);
        }
        // Rights are loaded even when mGroupProfile is null, using whatever gid holds.
        getGroupRights();
    }

    /**
     * Gated actions share one rule: myInfo must be known, and a role level 2 user must hold the
     * listed right in adminRights; other role levels are not checked. Rights used: 1 for avatar
     * and notice, 16 for admins, 4 for blacklist and permission.
     */
    @OnClick({R.id.fm_head_img, R.id.rl_transfer, R.id.rl_admin,
            R.id.rl_black_list, R.id.rl_permission, R.id.tvEnd,
            R.id.rl_delMsg, R.id.rl_forbid_chat, R.id.rl_forbid_send,
            R.id.rl_type, R.id.rl_notice, R.id.rl_group_dissolution})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fm_head_img://群头像
                // Unknown own info is refused; of the role levels only 2 is checked, other levels
                // pass. Level 2 needs bit 1 of
                // adminRights, the same bit that unlocks the name and introduction fields.
                if (this.myInfo == null || (this.myInfo.getRoleLevel() == 2 && !GMSettingUtil.getBoolByRight(1, this.adminRights))) {
                    Utils.showShortToast(ManageGroupActivity.this, getString(R.string.code_80025));
                    return;
                }

                // The "str" type and the activity name set here are what pictureSelectorEvent
                // filters on when it accepts the picked image.
                PictureSelectorHelper.getInstance().setType("str");
                setActivityName(this);
                PictureSelectorHelper.getInstance().setCorpPic(true);
                PictureSelectorHelper.getInstance().setGroupHeadImage(ManageGroupActivity.this, this.myInfo, this.adminRights);
                break;
            case R.id.rl_transfer://转让
                // Transfer has only the fast-click guard, with no role or rights check.
                if (!FastClickUtil.noFastClick()) {
                    return;
                }

                Intent intent2 = new Intent(ManageGroupActivity.this, SearchGroupMemberActivity.class);
                intent2.putExtra("MEMBER_LIST", (Serializable) memberList);
                intent2.putExtra("GROUP_ID", gid);
                intent2.putExtra("type", "type_assignment");
                startActivity(intent2);
                break;

            case R.id.rl_admin://  管理员
                if (!FastClickUtil.noFastClick()) {
                    return;
                }

                if (this.myInfo == null || (this.myInfo.getRoleLevel() == 2 && !GMSettingUtil.getBoolByRight(16, this.adminRights))) {
                    Utils.showShortToast(ManageGroupActivity.this, getString(R.string.code_80025));
                    return;
                }

                Intent intent3 = new Intent(ManageGroupActivity.this, GroupAdminActivity.class);
                intent3.putExtra("MEMBER_LIST", (Serializable) memberList);
                // admins may still be null if getAdminList has not answered yet.
                intent3.putExtra("ADMIN_LIST", (Serializable) admins);
                intent3.putExtra("MYINFO", myInfo);
                intent3.putExtra("GROUP_ID", gid);
                // adminRights is forwarded so the sub-screen can apply the same per-right checks.
                intent3.putExtra("ADMIN_RIGHTS", this.adminRights);
                startActivity(intent3);
                break;
            case R.id.rl_black_list://黑名单
                if (!FastClickUtil.noFastClick()) {
                    return;
                }

                if (this.myInfo == null || (this.myInfo.getRoleLevel() == 2 && !GMSettingUtil.getBoolByRight(4, this.adminRights))) {
                    Utils.showShortToast(ManageGroupActivity.this, getString(R.string.code_80025));
                    return;
                }

                Intent intent4 = new Intent(ManageGroupActivity.this, GroupBlackListActivity.class);
                intent4.putExtra("GROUP_ID", gid);
                intent4.putExtra("MEMBER_LIST", (Serializable) memberList);
                intent4.putExtra("ADMIN_LIST", (Serializable) admins);
                intent4.putExtra("GROUP_PROFILE", mGroupProfile);
                intent4.putExtra("ADMIN_RIGHTS", this.adminRights);
                startActivity(intent4);
                break;
            case R.id.rl_permission://权限设置
                if (!FastClickUtil.noFastClick()) {
                    return;
                }

                if (this.myInfo == null || (this.myInfo.getRoleLevel() == 2 && !GMSettingUtil.getBoolByRight(4, this.adminRights))) {
                    Utils.showShortToast(ManageGroupActivity.this, getString(R.string.code_80025));
                    return;
                }

                Intent intent5 = new Intent(ManageGroupActivity.this, GroupPermissionActivity.class);
                intent5.putExtra("MEMBER_LIST", (Serializable) memberList);
                intent5.putExtra("GROUP_PROFILE", mGroupProfile);
                intent5.putExtra("ADMIN_RIGHTS", this.adminRights);
                // Sends the cached or fetched groupRights value that the switches here also read.
                intent5.putExtra("GROUP_RIGHTS", groupRights);
                startActivity(intent5);
                break;
            case R.id.tvEnd://保存
                // Both fields are packed into one item. The branches below decide which request
                // carries which field.
                SetGroupProfileItem items = new SetGroupProfileItem();
                items.setName(etGroupName.getText().toString());
                items.setDescription(etIntroduct.getText().toString());
                dismissKeyboard(this);
                // Example: a changed name "New" and an edited introduction call
                // setGroupName(items, true), which on success chains setGroupIntroduction(items,
                // true), so the profile is saved once with both values. A name of only spaces
                // still counts as changed, since it differs and is not empty, but it trims to
                // empty. In that case only the introduction is sent, and on its own it gets the
                // edit_length_none2 toast.
                if (hasChangeName && hasChangeIntro) {
                    if (TextUtils.isEmpty(etGroupName.getText().toString().trim())) {
                        setGroupIntroduction(items, false);
                    } else {
                        setGroupName(items, true);
                    }
                } else {
                    if (hasChangeName) {
                        if (TextUtils.isEmpty(etGroupName.getText().toString().trim())) {
                            Utils.showShortToast(this, getResources().getString(R.string.edit_length_none2));
                        } else {
                            setGroupName(items, false);
                        }
                    } else {
                        // With neither flag set, the click sends nothing.
                        if (hasChangeIntro) {
                            setGroupIntroduction(items, false);
                        }
                    }
                }
                break;

            case R.id.rl_group_dissolution:
                //解散群
                new CommonDialog(this, getResources().getString(R.string.commondialog_title), getResources().getString(R.string.dissolve_group_chat), new CommonDialog.ComommonItemClick() {
                    @Override
                    public void callback(int position) {
                        // Only the confirm button of the dialog sends the dissolve request.
                        if (position == CommonDialog.COMMON_DIALOG_SURE) {
                            groupDelGroup();
                        }
                    }
                }).show();
                break;

            case R.id.rl_forbid_chat:
                //全员禁言
                sbForbidChat.performClick();
                break;

            case R.id.rl_forbid_send:
                //全员禁止发言
                sbForbidSend.performClick();
                break;

            case R.id.rl_delMsg:
                //自动删除消息
                sbDelMsg.performClick();
                break;
            case R.id.rl_notice:
                if (!FastClickUtil.noFastClick()) {
                    return;
                }
                // The notice screen needs the announcement, so without a profile the click is only
                // logged.
                if (mGroupProfile == null) {
                    ItalkLog.d("mGroupProfile-:", "mGroupProfile=null");
                    return;
                }
                if (this.myInfo == null || (this.myInfo.getRoleLevel() == 2 && !GMSettingUtil.getBoolByRight(1, this.adminRights))) {
                    Utils.showShortToast(ManageGroupActivity.this, getString(R.string.code_80025));
                    return;
                }
                //群通知

                Intent intent6 = new Intent(ManageGroupActivity.this, GroupNoticeActivity.class);
                intent6.putExtra("GROUP_ID", gid);
                // A null announcement is sent as an empty string.
                intent6.putExtra("group_notice", mGroupProfile.getAnnouncement() == null ?
                        "" : mGroupProfile.getAnnouncement());
                // group_owner is true for any role level above 0, so levels 1 and 2 both pass
                // true.
                intent6.putExtra("group_owner", myInfo.getRoleLevel() > 0);
                startActivity(intent6);
                break;

            case R.id.rl_type:
                if (!FastClickUtil.noFastClick()) {
                    return;
                }
                // Opens the type screen without extras.
                startActivity(new Intent(this, GroupTypeActivity.class));
                break;
        }
    }

    /**
     * Sends the dissolve request for gid. On success the group is handed to GroupChangeManager.
     * Nothing here finishes the screen; it closes only if a subscriber below gets a matching
     * finish event.
     */
    private void groupDelGroup() {
        HttpUtils.doPostGroupDelGroup(ManageGroupActivity.this, ACT_NAME, UCManager.getInstance().getTokenId(),
                Long.valueOf(gid), true, 1, new Response<Object>() {
                    @Override
                    public void next(Object object, int requestcode) throws IOException {
                        // A reply can arrive after the activity is gone, and the callback then
                        // returns without touching the screen.
                        if (Utils.isDestroy(ManageGroupActivity.this)) {
                            return;
                        }
                        // The same parsed id goes to addGroupUid and then to groupAbsent with the
                        // current user's id.
                        GroupChangeManager.getInstance().addGroupUid(Long.valueOf(gid));
                        GroupChangeManager.groupAbsent(Long.valueOf(gid), UCManager.getInstance().getUserId(), 65, false, true);
                    }

                    @Override
                    public void error(ResponseErrorException e, int requestcode) {
                        if (Utils.isDestroy(ManageGroupActivity.this)) {
                            return;
                        }
                        HttpErrorManager.showErrorToast(e);

                    }

                    @Override
                    public Type getTypeToken(int requestcode) {
                        return new TypeToken<BaseResponse<AvatarRootModel>>() {
                        }.getType();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads in two stages. Cached rights from DbHelper set the switches at once; then the server
     * answer replaces them, is saved and is applied again. Each stage that finds a model calls
     * initSwitchButton, which registers the listeners anew.
     */
    private void getGroupRights() {
        groupRightsModel = DbHelper.getInstance().getGroupRights(gid);
        if (groupRightsModel != null) {
            groupRights = groupRightsModel.getRights();
            initSwitchButton();
        }
        HttpsGetRequestHelper.getGroupRights(this, ACT_NAME, gid, true, new GroupRightsCallBack() {

            @Override
            public void callBcak(GroupRightsModel model) {
                if (model != null) {
                    groupRightsModel = model;
                    // Stamps the group id so the saved row and updateGroupRights can match this
                    // group.
                    groupRightsModel.setGid(gid);
                    groupRights = groupRightsModel.getRights();
                    DbHelper.getInstance().saveGroupRighits(groupRightsModel);
                    ItalkLog.d("xxh","" + groupRights);
                    if (groupRightsModel != null) {
                        initSwitchButton();
                    }
                }
            }
        });
    }

    /**
     * The new value comes from GMSettingUtil.setSwitchByRight with the given right, the current
     * groupRights and the switch state; for example, toggling forbid-send on passes 512,
     * groupRights and true. groupRights is committed only in next, so after a failed request the
     * next toggle starts from the old value.
     */
    private void editGroupRights(SwitchButton sb, boolean isChecked, int right) {
        int newRights = GMSettingUtil.setSwitchByRight(right, groupRights, isChecked);

        // Only the rights value is filled in the request model.
        GroupRightsModel rights = new GroupRightsModel();
        rights.setRights(newRights);

        HttpUtils.doPostEditRights(ManageGroupActivity.this, ACT_NAME, gid,
                UCManager.getInstance().getTokenId(), rights, true, 46, new Response<Object>() {
                    @Override
                    public void next(Object object, int requestcode) throws IOException {
                        if (Utils.isDestroy(ManageGroupActivity.this)) {
                            return;
                        }
                        groupRights = newRights;
                        // groupRightsModel is non-null here. The listeners exist only after
                        // initSwitchButton, which runs only once a model has been set.
                        groupRightsModel.setRights(groupRights);
                        DbHelper.getInstance().saveGroupRighits(groupRightsModel);
                        // The background colour follows the switch's current state: tint_007ce6
                        // when checked, tint_e5e5e5 when not.
                        sb.setBackColorRes(sb.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);
                        Utils.showShortToast(ManageGroupActivity.this, getResources().getString(R.string.group_right_change_success));
                    }

                    @Override
                    public void error(ResponseErrorException e, int requestcode) {
                        if (Utils.isDestroy(ManageGroupActivity.this)) {
                            return;
                        }
                        // Only error 80025 puts the switch back, using setCheckedNoEvent so no
                        // second request fires. Other errors only show the toast.
                        if (e != null && e.getErrorCode() == 80025) {
                            sb.setCheckedNoEvent(!isChecked);
                            sb.setBackColorRes(sb.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);
                        }

                        HttpErrorManager.showErrorToast(e);
                    }

                    @Override
                    public Type getTypeToken(int requestcode) {
                        return new TypeToken<BaseResponse<Object>>() {
                        }.getType();
                    }
                });
    }

    /**
     * States are applied with setCheckedNoEvent before the listeners are attached, so showing
     * cached or fetched rights never sends an edit request.
     */
    private void initSwitchButton() {
        sbForbidChat.setCheckedNoEvent(GMSettingUtil.getBoolByRight(1024, groupRights));
        sbForbidChat.setBackColorRes(sbForbidChat.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);

        sbForbidSend.setCheckedNoEvent(GMSettingUtil.getBoolByRight(512, groupRights));
        sbForbidSend.setBackColorRes(sbForbidSend.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);

        sbDelMsg.setCheckedNoEvent(GMSettingUtil.getBoolByRight(16384, groupRights));
        sbDelMsg.setBackColorRes(sbDelMsg.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);

        sbForbidChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editGroupRights(sbForbidChat, isChecked, 1024);
            }
        });

        sbForbidSend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Role level 2 needs right 4 of adminRights to change forbid-send. The switch is
                // put back and no request is sent.
                if (myInfo.getRoleLevel() == 2 && !GMSettingUtil.getBoolByRight(4, adminRights)) {
                    Utils.showShortToast(ManageGroupActivity.this, getString(R.string.code_80025));
                    sbForbidSend.setChecked(!isChecked);
                    sbForbidSend.setBackColorRes(sbForbidSend.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);
                    return;
                }

                editGroupRights(sbForbidSend, isChecked, 512);
            }
        });

        sbDelMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Forbid-chat and delete-messages have no local role check. They rely on the 80025
                // handling in editGroupRights to put the switch back.
                editGroupRights(sbDelMsg, isChecked, 16384);
            }
        });
    }

    /**
     * Only the "notify_remove" message acts, closing the screen. The "update_group_info" events
     * this screen posts are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGroupInfo(CommentEvent event) {
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getMessage())) {
            return;
        }
        if (event.getMessage().equals("notify_remove")) {
            Utils.finish(this);

        }
    }

    /**
     * Fills admins, adminRights and the admin count. The current user's entry sets adminRights and
     * locks both edit fields when right 1 is missing. Each admin then takes avatar, names, remark
     * and username from the first member with the same uid. Example: three admins show "3"
     * followed by the people_ string.
     */
    private void getAdminList() {
        HttpsGetRequestHelper.getAdminList(this, ACT_NAME, gid, false, new AdminListCallBack() {
            @Override
            public void callBack(AdminListModel adminListModel) {
                admins = adminListModel.getMembers();
                for (GroupAdminModel admin : admins) {
                    if (admin.getUid() == UCManager.getInstance().getUserId()) {
                        adminRights = admin.getRoleRights();

                        // This only disables the fields. Turning them back on happens in
                        // rightsChanged on a group_admin_right_change event.
                        if (!GMSettingUtil.getBoolByRight(1, admin.getRoleRights())) {
                            etGroupName.setEnabled(false);
                            etIntroduct.setEnabled(false);
                        }
                    }
                    for (GroupMemberModel user : memberList) {
                        if (user.getUid() == admin.getUid()) {
                            admin.setAvatar(user.getAvatar());
                            admin.setFirstName(user.getFirstName());
                            admin.setLastName(user.getLastName());
                            admin.setRemark(user.getRemark());
                            admin.setUsername(user.getUsername());
                            // Stops at the first member whose uid matches.
                            break;
                        }
                    }
                }
                adminNum = adminListModel.getMembers().size();

                tvAdminCount.setText(adminNum + getResources().getString(R.string.people_));
            }
        });
    }

    /**
     * 设置群名
     */
    private void setGroupName(SetGroupProfileItem items, boolean flag) {
        Map<String, String> mapBody = new HashMap<>();
        mapBody.put("content", items.getName());
        mapBody.put("type", String.valueOf(1));
        mapBody.put("tokenId", UCManager.getInstance().getTokenId());
        mapBody.put("groupId", gid);
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/group/changeSetting", mapBody, true, 20, new Response<Object>() {
            @Override
            public void next(Object object, int requestcode) throws IOException {
                if (Utils.isDestroy(ManageGroupActivity.this)) {
                    return;
                }
                if (flag) {
                    setGroupIntroduction(items, true);
                } else {
                    mGroupProfile.setName(items.getName());

                    DbHelper.getInstance().saveGroupProfile(mGroupProfile);
                    EventBus.getDefault().post(new CommentEvent("update_group_info", 1));
                    Utils.showShortToast(ManageGroupActivity.this, getResources().getString(R.string.change_info_success));
                    getMainToolbar().setEndTextEnable(false);
                }
            }

            @Override
            public void error(ResponseErrorException e, int requestcode) {
                if (Utils.isDestroy(ManageGroupActivity.this)) {
                    return;
                }
                // On 80025 the name is reset to the stored value and the field locked. With flag
                // true the introduction is reset and locked too, since it was never sent.
                if (e != null && e.getErrorCode() == 80025) {
                    //相当于没有修改
                    etGroupName.setText(mGroupProfile.getName());
                    etGroupName.setEnabled(false);
                    if (flag) {
                        etIntroduct.setText(mGroupProfile.getDescription());
                        etIntroduct.setEnabled(false);
                    }
                }
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int requestcode) {
                return new TypeToken<BaseResponse<SetGroupProfile>>() {
                }.getType();
            }
        });
    }

    /**
     * 设置群介绍
     */
    private void setGroupIntroduction(SetGroupProfileItem items, boolean isFlag) {
        Map<String, String> mapBody = new HashMap<>();
        mapBody.put("content", items.getDescription());
        mapBody.put("type", String.valueOf(5));
        mapBody.put("tokenId", UCManager.getInstance().getTokenId());
        mapBody.put("groupId", gid);
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/group/changeSetting", mapBody, true, 20, new Response<Object>() {
            @Override
            public void next(Object object, int requestcode) throws IOException {
                if (Utils.isDestroy(ManageGroupActivity.this)) {
                    return;
                }
                mGroupProfile.setDescription(items.getDescription());
                if (isFlag) {
                    mGroupProfile.setName(items.getName());
                }
                DbHelper.getInstance().saveGroupProfile(mGroupProfile);
                EventBus.getDefault().post(new CommentEvent("update_group_info", 1));
                Utils.showShortToast(ManageGroupActivity.this, getResources().getString(R.string.change_info_success));
                getMainToolbar().setEndTextEnable(false);
            }

            @Override
            public void error(ResponseErrorException e, int requestcode) {
                if (Utils.isDestroy(ManageGroupActivity.this)) {
                    return;
                }
                // Only the introduction is reset and locked. A name already accepted in a chained
                // save keeps its edited text.
                if (e != null && e.getErrorCode() == 80025) {
                    etIntroduct.setText(mGroupProfile.getDescription());
                    etIntroduct.setEnabled(false);
                }
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int requestcode) {
                return new TypeToken<BaseResponse<SetGroupProfile>>() {
                }.getType();
            }
        });
    }

    /**
     * Events for other groups are dropped by comparing String.valueOf(event.getGid()) with gid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rightsChanged(RightsEvent event) {
        if (event == null) {
            return;
        }
        if (!String.valueOf(event.getGid()).equals(gid)) {
            return;
        }
        if (TextUtils.isEmpty(event.getType())) {
            return;
        }
        if (event.getType().equals("group_add_admin")) {
            // Only the count changes; the new admin is not added to admins.
            adminNum = adminNum + 1;
            tvAdminCount.setText(adminNum + getResources().getString(R.string.people_));
        } else if (event.getType().equals("group_del_admin")) {
            if (event.getUid() == UCManager.getInstance().getUserId()) {
                // When the current user is removed as admin, the screen closes.
                Utils.finish(this);
            } else {
                adminNum = adminNum - 1;
                tvAdminCount.setText(adminNum + getResources().getString(R.string.people_));
                GroupAdminModel adminModel = null;
                // The last matching entry is removed. With no match, remove(null) leaves the list
                // unchanged.
                for (GroupAdminModel model : admins) {
                    if (model.getUid() == event.getUid()) {
                        adminModel = model;
                    }
                }
                admins.remove(adminModel);
            }
        } else if (event.getType().equals("group_admin_right_change")) {
            // Right 1 turns both edit fields on or off, unlike getAdminList, which can only turn
            // them off.
            adminRights = event.getRight();
            if (!GMSettingUtil.getBoolByRight(1, adminRights)) {
                etGroupName.setEnabled(false);
                etIntroduct.setEnabled(false);
            } else {
                etGroupName.setEnabled(true);
                etIntroduct.setEnabled(true);

            }
        } else if (event.getType().equals("group_change_master")) {
            // Only the new master reacts. Its role level is set to 1 and saved, the hidden rows
            // come back, the delete row takes the bottom-item background, and the admin list is
            // reloaded to refresh adminRights and the count.
            if (myInfo != null) {
                if (event.getUid() == UCManager.getInstance().getUserId()) {
                    ItalkLog.sysOut("你成为新群主");
                    myInfo.setRoleLevel(1);
                    DbHelper.getInstance().saveMyInfoInGroup(this.myInfo);
                    rlNotice.setVisibility(View.VISIBLE);
                    rlForbidChat.setVisibility(View.VISIBLE);
                    rlForbidSend.setVisibility(View.VISIBLE);
                    rlDelMsg.setVisibility(View.VISIBLE);
                    rlDelMsg.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_item_bottom));
                    llLeaderPermissions2.setVisibility(View.VISIBLE);
                    getAdminList();
                }
            }

        }
    }


    /**
     * Matches on groupRightsModel's own gid rather than the gid field, and does nothing before a
     * rights model exists. Only the stored value changes; the switches are not redrawn, and the
     * next editGroupRights starts from the new value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGroupRights(GroupRightEvent event) {
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getGroupId())) {
            return;
        }
        if (groupRightsModel == null) {
            return;
        }
        if (TextUtils.isEmpty(groupRightsModel.getGid())) {
            return;
        }

        if (event.getGroupId().equals(groupRightsModel.getGid())) {
            groupRightsModel.setRights(event.getRights());
            groupRights = event.getRights();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateActivityFinishEven(ActivityFinishEvent event) {
        if (event == null) {
            return;
        }
        // Closes the screen when a finish event names this group.
        if (String.valueOf(event.getGid()).equals(gid)) {
            Utils.finish(this);
        }
    }

    /**
     * Handles only event_update_chat_goup_info for this group's chat, since ChatHelper.noChat
     * filters out other chats. Without a stored profile in DbHelper, the single change is applied
     * to mGroupProfile by its info type. Otherwise the stored profile replaces mGroupProfile
     * completely and all fields are redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowEventMessage(FlyMsgEvent msgEvent) {
        if (msgEvent == null) {
            return;
        }
        if (TextUtils.isEmpty(msgEvent.getType())) {
            return;
        }
        if (msgEvent.getType().equals("event_update_chat_goup_info")) {
            MsgTemporaryModel model = msgEvent.getMsgTemporaryModel();
            if (model == null) {
                return;
            }
            if (ChatHelper.noChat(Long.valueOf(gid), 0, model.getLocalId(), model.getIsPrivate())) {
                return;
            }
            if (DbHelper.getInstance().getGroupProfile(gid) == null) {
                // 群信息变更类型：1=群名 2=群主变更 3=群公告 4=群头像 5=群介绍
                if (msgEvent.getGroupInfoType() == 1) {
                    mGroupProfile.setName(msgEvent.getGroupInfoContent());
                    // The profile name is updated before setText, so the watcher sees equal text
                    // and Save stays disabled.
                    etGroupName.setText(mGroupProfile.getName());
                    if (!TextUtils.isEmpty(mGroupProfile.getName())) {
                        if (mGroupProfile.getName().length() <= 24) {
                            etGroupName.setSelection(mGroupProfile.getName().length());
                        } else {
                            etGroupName.setSelection(24);
                        }
                    }
                } else if (msgEvent.getGroupInfoType() == 3) {
                    // The announcement is kept in memory only; it is read when the notice screen
                    // is opened.
                    mGroupProfile.setAnnouncement(msgEvent.getGroupInfoContent());
                } else if (msgEvent.getGroupInfoType() == 5) {
                    mGroupProfile.setDescription(msgEvent.getGroupInfoContent());
                    etIntroduct.setText(mGroupProfile.getDescription());
                    if (!TextUtils.isEmpty(mGroupProfile.getDescription())) {
                        if (mGroupProfile.getDescription().length() <= 255) {
                            etIntroduct.setSelection(mGroupProfile.getDescription().length());
                        } else {
                            etIntroduct.setSelection(255);
                        }
                    }
                } else if (msgEvent.getGroupInfoType() == 4) {
                    mGroupProfile.setAvatar(msgEvent.getGroupInfoContent());
                    MyGlideUtil.setImageByGlide(this, mGroupProfile, IvheadImg);
                } else if (msgEvent.getGroupInfoType() == 2) {
                    // An owner change is only logged here; role changes arrive through
                    // rightsChanged.
                    ItalkLog.d("msg-pull", "收到消息通知：通知类型:群主变更 2");
                }
            } else {
                // Reloading overwrites any unsaved edits in both fields.
                mGroupProfile = DbHelper.getInstance().getGroupProfile(gid);
                etGroupName.setText(mGroupProfile.getName());
                etIntroduct.setText(mGroupProfile.getDescription());
                if (!TextUtils.isEmpty(mGroupProfile.getName())) {
                    if (mGroupProfile.getName().length() <= 24) {
                        etGroupName.setSelection(mGroupProfile.getName().length());
                    } else {
                        etGroupName.setSelection(24);
                    }
                }
                if (!TextUtils.isEmpty(mGroupProfile.getDescription())) {
                    if (mGroupProfile.getDescription().length() <= 255) {
                        etIntroduct.setSelection(mGroupProfile.getDescription().length());
                    } else {
                        etIntroduct.setSelection(255);
                    }
                }
                MyGlideUtil.setImageByGlide(this, mGroupProfile, IvheadImg);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pictureSelectorEvent(PictureSelectorEvent event) {
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getType())) {
            return;
        }
        if (!event.getType().equals("str")) {
            return;
        }
        // The activity name was set by setActivityName in the avatar click. An empty path is
        // ignored.
        if (event.getActivityName().contains(ACT_NAME)) {
            String path = event.getPath();
            if (!TextUtils.isEmpty(path)) {
                setImageToHeadView(ACT_NAME, path);
            }
        }
    }

    /**
     * Uploads the picked file under the ACT_NAME tag with the progress dialog shown. Each outcome,
     * success, parse failure or transport failure, dismisses the dialog.
     */
    private void setImageToHeadView(String tabName, String path) {
        showProgress();
        ItalkLog.e("zxc", path);
        File file = new File(path);
        ThirdLibs.getInstance().uploadGroupAvatar(tabName, file, gid, UCManager.getInstance().getTokenId(), new RetrofitCallback<ResponseBody>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                try {
                    dismissProgress();

                    // A body that does not parse as AvatarInfo is read as an error body carrying
                    // message and code. Any exception, including one from a null body, is printed
                    // and its message shown; the dialog is already dismissed by then.
                    String string = response.body().string();
                    AvatarInfo avatarInfo = AvatarInfo.jsonToAvatar(string);
                    if (avatarInfo != null) {
                        // The profile, and the conversation when one exists, take the returned
                        // avatar URL. The header reloads from the conversation if found, otherwise
                        // from the profile.
                        mGroupProfile.setAvatar(avatarInfo.getAvatar());
                        DbHelper.getInstance().saveGroupProfile(mGroupProfile);

                        ConversationModel conversationModel = DbHelper.getInstance().getConversationByLocalId(gid, 0);
                        if (conversationModel != null) {
                            conversationModel.setImgurl(avatarInfo.getAvatar());
                            DbHelper.getInstance().updateConversation(conversationModel);
                            MyGlideUtil.setImageByGlide(ManageGroupActivity.this, conversationModel, IvheadImg);
                        } else {
                            MyGlideUtil.setImageByGlide(ManageGroupActivity.this, mGroupProfile, IvheadImg);
                        }
                        //更新会话列表
                        EventBus.getDefault().post(new CommentEvent("update_group_info", 0));
                    } else {
                        JSONObject jsonObject = JSONObject.parseObject(string);
                        BodyModel bodyModel = JSON.toJavaObject(jsonObject, BodyModel.class);

                        HttpErrorManager.showErrorToast(new ResponseErrorException(bodyModel.getMessage(), bodyModel.getCode()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showShortToast(ManageGroupActivity.this, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure dismisses the dialog and toasts the throwable's message.
                dismissProgress();
                Utils.showShortToast(ManageGroupActivity.this, t.getMessage());
            }

            // Upload progress is not shown.
            @Override
            public void onLoading(long total, long progress) {

            }
        });
    }

    /**
     * Builds a new GetRequestProgress on every call and shows its dialog only while the activity
     * is alive and the dialog is not already showing.
     */
    private void showProgress() {
        getRequestProgress = new GetRequestProgress(this, true, false);
        if (!Utils.isDestroy(this)) {
            if (getRequestProgress.mDialog != null && !getRequestProgress.mDialog.isShowing()) {
                getRequestProgress.mDialog.show();
            }
        }
    }

    /**
     * Does nothing when the activity is destroyed, when no dialog was created or when it is
     * already hidden. It is called from the request callbacks and from onDestroy.
     */
    private void dismissProgress() {
        if (!Utils.isDestroy(this)) {
            if (getRequestProgress != null && getRequestProgress.mDialog != null && getRequestProgress.mDialog.isShowing()) {
                getRequestProgress.mDialog.dismiss();
            }
        }
    }
}
