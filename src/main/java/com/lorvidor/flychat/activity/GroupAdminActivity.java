/*
 * Shows a group's administrators and lets the viewer open one for editing, remove one through a
 * confirm dialog, or go to a member search to add one. initData reads the group id, the viewer's
 * own admin record, the member and admin lists and a rights value from the launching intent. It
 * then refetches the admin list and fills each returned admin with profile fields taken from the
 * member list. Bus events for the same group keep the list, the add row and the page's life in
 * step with admin changes. Network calls carry ACT_NAME, the same tag that onDestroy passes to
 * markPageDestroy.
 */
package com.lorvidor.flychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.GroupAdminAdapter;
import com.lorvidor.flychat.event.RightsEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.HttpsGetRequestHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.utils.GMSettingUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupAdminActivity extends BaseActivity {
    /**
     * Tag passed with every HTTP call from this page and to the page alive and destroy marks.
     */
    public static final String ACT_NAME = "GroupAdminActivity";
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private GroupAdminAdapter adminAdapter;
    private View headView;
    private View footView;

    private String groupId;
    /**
     * Replaced in initData by the intent's list. It is used to copy avatar and name fields onto
     * admins and is forwarded to the member search.
     */
    private List<GroupMemberModel> memberList = new ArrayList<GroupMemberModel>();

    RelativeLayout rlAdd;
    TextView tvAdminTip;
    LinearLayout llAdd;

    /**
     * Backing list for the adapter. The click listeners index it by position, so it must match
     * what the adapter shows.
     */
    List<GroupAdminModel> admins = new ArrayList<GroupAdminModel>();
    private GroupAdminModel myInfo;
    /**
     * Stays 0 when the intent has no ADMIN_RIGHTS, and in that case initData leaves the add row as
     * it is.
     */
    private int adminRights; // 管理员权限

    @Override
    protected int setContentView() {
        return R.layout.activity_group_admin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so rightsChanged only receives events
        // while the page exists.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

    @Override
    protected void initView() {

        // Paired with markPageDestroy in onDestroy under the same ACT_NAME tag.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        setDampingEffect(smartRefreshLayout);
        ScrollLinearLayoutManager mLayout = new ScrollLinearLayoutManager(this);
        mLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayout);
        adminAdapter = new GroupAdminAdapter(this, R.layout.group_meber_item);
        recyclerView.setAdapter(adminAdapter);
        // The header carries the add row, whose click reaches onClick through rl_add.
        headView = getLayoutInflater().inflate(R.layout.list_heart_group_admin, null);
        rlAdd = headView.findViewById(R.id.rl_add);
        tvAdminTip = headView.findViewById(R.id.tv_admin_tip);
        rlAdd.setOnClickListener(this);
        llAdd = headView.findViewById(R.id.ll_add);
        adminAdapter.addHeaderView(headView);

        adminAdapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // Drops repeated taps that arrive too quickly, so only one edit screen opens.
            if (!FastClickUtil.noFastClick()) return;

            // A viewer at role level 2 cannot open an entry at level 1, the level this page
            // assigns when the user becomes the group master.
            if (myInfo.getRoleLevel() == 2 && admins.get(position).getRoleLevel() == 1) {
                return;
            }
            //不能操作自己
            if (admins.get(position).getUid() != UCManager.getInstance().getUserId()) {
                Intent intent1 = new Intent(this, EditAdminActivity.class);
                intent1.putExtra("TYPE", EditAdminActivity.TYPE_EDIT_ADMIN);
                intent1.putExtra("ADMINMODEL", admins.get(position));
                intent1.putExtra("GROUPID", groupId);
                // Viewers at level 2 also send ISFROMADMIN so the edit screen knows who opened it.
                if (myInfo.getRoleLevel() == 2) {
                    intent1.putExtra("ISFROMADMIN", true);
                }
                startActivity(intent1);
            }
        });
        adminAdapter.setOnItemLongClickListener((quickAdapter, view, position) -> {
            // Long press offers removal only for entries not at level 1. initData clears this
            // listener entirely for level 2 viewers.
            if (admins.get(position).getRoleLevel() != 1)
                popupDescWindows(admins.get(position).getUid());
            return false;
        });
        // A child click opens the removal dialog without the role check that the long press
        // applies.
        adminAdapter.setOnItemChildClickListener((quickAdapter, view, position) -> popupDescWindows(admins.get(position).getUid()));
    }
    @Override
    protected void initData() {
        if (getIntent() != null) {
            // A missing or empty extra becomes "", which matches no event gid in rightsChanged.
            groupId = TextUtils.isEmpty(getIntent().getStringExtra("GROUP_ID")) ? "" : getIntent().getStringExtra("GROUP_ID");
            myInfo = (GroupAdminModel) getIntent().getSerializableExtra("MYINFO");
            memberList = (List<GroupMemberModel>) getIntent().getSerializableExtra("MEMBER_LIST");
            admins = (List<GroupAdminModel>) getIntent().getSerializableExtra("ADMIN_LIST");
            adminRights = getIntent().getIntExtra("ADMIN_RIGHTS", 0);
        }
        // Without the viewer's own record the page closes before the adapter is filled, because
        // the click handlers read myInfo.
        if (myInfo == null) {
            finish();
            return;
        }
        adminAdapter.setData(admins);
        adminAdapter.setNewData(admins);
        // Level 2 viewers get the admin style of list and lose long-press removal.
        if (myInfo.getRoleLevel() == 2) {
            adminAdapter.setAdminView(true);
            adminAdapter.setOnItemLongClickListener(null);
            adminAdapter.removeFooterView(footView);
        }
        // With rights supplied, the add row is hidden unless the right checked with 16 is set.
        if (adminRights != 0) {
            if (!GMSettingUtil.getBoolByRight(16, adminRights)) {
                llAdd.setVisibility(View.GONE);
            }
        }

        ItalkLog.e("adminAdapter:", "获取群管理员");
        //获取管理员列表
        getAdminList();
    }

    private void getAdminList() {
        // The callback rebuilds admins from the server response. It is reached from initData and
        // from add or remove events.
        HttpsGetRequestHelper.getAdminList(this, ACT_NAME, groupId, false, required -> {
            List<GroupAdminModel> admembers = new ArrayList<GroupAdminModel>();
            admembers.addAll(required.getMembers());
            // Cleared before the rebuild so admins no longer returned by the server drop out of
            // the list.
            admins.clear();
            // Only admins found in memberList are kept. An admin uid with no member match is left
            // out, and a uid that appears twice in memberList is added twice.
            for (GroupAdminModel groupAdminModel : admembers) {
                for (GroupMemberModel groupMemberModel : memberList) {
                    if (groupMemberModel.getUid() == groupAdminModel.getUid()) {
                        groupAdminModel.setUid(groupAdminModel.getUid());
                        groupAdminModel.setRoleLevel(groupAdminModel.getRoleLevel());
                        groupAdminModel.setAvatar(groupMemberModel.getAvatar());
                        groupAdminModel.setFirstName(groupMemberModel.getFirstName());
                        groupAdminModel.setLastName(groupMemberModel.getLastName());
                        groupAdminModel.setRemark(groupMemberModel.getRemark());
                        groupAdminModel.setUsername(groupMemberModel.getUsername());
                        admins.add(groupAdminModel);
                    }

                }

            }
            ItalkLog.e("adminAdapter:", admins.size() + "");
            adminAdapter.setData(admins);
            adminAdapter.setNewData(admins);
        });
    }

    @Override
    public void onClick(View v) {
        // Opens the member search with the current member and admin lists; this page refreshes
        // when a group_add_admin event arrives.
        if (v.getId() == R.id.rl_add) {
            if (!FastClickUtil.noFastClick()) return;
            Intent intent = new Intent(this, SearchGroupMemberActivity.class);
            intent.putExtra("MEMBER_LIST", (Serializable) memberList);
            intent.putExtra("ADMIN_LIST", (Serializable) admins);
            intent.putExtra("GROUP_ID", groupId);
            intent.putExtra("type", "type_admin");
            startActivity(intent);
        }
    }

    AlertDialog descDialog;

    /**
     * Builds the removal dialog for the given uid, or shows the existing one. Any failure while
     * building or showing is only printed.
     */
    void popupDescWindows(long uid) {
        try {
            if (null == descDialog) {
                ItalkLog.e("adminAdapter:", "descDialog == null");
                View descView = View.inflate(this, R.layout.layout_group_admin_details_options, null);
                RelativeLayout tvSure = (RelativeLayout) descView.findViewById(R.id.rl_remove);
                // uid is captured when the dialog is built, which is why descDialog is reset on
                // dismiss.
                tvSure.setOnClickListener(v -> {
                    deleteAdmin(String.valueOf(uid));
                    descDialog.dismiss();
                });
                ((TextView) descView.findViewById(R.id.tv_desc)).setText(getResources().getString(R.string.group_admin_remove));
                descDialog = new AlertDialog.Builder(this)
                        .setView(descView)
                        .create();
            } else {
                ItalkLog.e("adminAdapter:", "descDialog != null");
            }
            // Any key press, the back key included, closes the dialog and is consumed.
            descDialog.setOnKeyListener((dialog, keyCode, event) -> {
                dialog.dismiss();
                return true;
            });

            // Clearing the field makes the next popup build a new dialog bound to the new uid
            // rather than reuse the old remove action.
            descDialog.setOnDismissListener(dialog -> {
                descDialog = null;
            });
            descDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean isdelete = false;

    //删除管理
    private void deleteAdmin(String uid) {
        HttpUtils.doDeleteAdmin(this, ACT_NAME
                , groupId, uid
                , UCManager.getInstance().getTokenId()
                , true, 24, new Response<Object>() {
                    @Override
                    public void next(Object result, int method) throws IOException {

                        // The response may arrive after the page is gone, and then nothing is
                        // touched.
                        if (Utils.isDestroy(GroupAdminActivity.this)) return;
                        Utils.showShortToast(GroupAdminActivity.this, getResources().getString(R.string.group_admin_del_new_admin_success));
                        // The entry is removed by object only if it is still in admins. isdelete
                        // records whether this happened.
                        if (getadmins(uid) != null) {
                            admins.remove(getadmins(uid));
                            adminAdapter.setNewData(admins);
                            isdelete = true;
                        } else {
                            isdelete = false;
                        }

                    }

                    @Override
                    public void error(ResponseErrorException error, int method) {

                        if (Utils.isDestroy(GroupAdminActivity.this)) return;
                        // Errors show a toast unless the page has already been destroyed.
                        HttpErrorManager.showErrorToast(error);
                    }

                    @Override
                    public Type getTypeToken(int method) {

                        // Tells the HTTP layer to parse the body as a BaseResponse with an untyped
                        // payload.
                        return new TypeToken<BaseResponse<Object>>() {
                        }.getType();
                    }
                });
    }

    //根据uid获取管理员

    private GroupAdminModel getadmins(String uid) {
        // Returns the first admin whose numeric uid equals the parsed string, or null if none
        // matches. Long.valueOf throws on non-numeric text, but the callers pass String.valueOf of
        // a long.
        GroupAdminModel groupadminmodel = null;
        for (GroupAdminModel groupadminmodels : admins) {
            if (groupadminmodels.getUid() == Long.valueOf(uid)) {
                groupadminmodel = groupadminmodels;
                break;
            }
        }
        return groupadminmodel;
    }

    /**
     * Delivered on the main thread so the view and adapter changes below are safe to make
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rightsChanged(RightsEvent event) {
        if (null == event) return;
        // Ignores events for other groups by comparing the event gid as text with groupId.
        if (!String.valueOf(event.getGid()).equals(groupId)) return;
        if (TextUtils.isEmpty(event.getType())) return;
        if (event.getType().equals("group_add_admin")) {
            getAdminList();
        } else if (event.getType().equals("group_del_admin")) {
            // If the removed admin is the current user, the page closes instead of refreshing.
            if (event.getUid() == UCManager.getInstance().getUserId()) {
                Utils.finish(this);
            } else {
                getAdminList();
            }
        } else if (event.getType().equals("group_admin_right_change")) {
            // The new rights replace the stored value. If the checked right is missing, the add
            // row is hidden and the page closes.
            adminRights = event.getRight();
            if (GMSettingUtil.getBoolByRight(16, adminRights)) {
                llAdd.setVisibility(View.VISIBLE);
            } else {
                if (!GMSettingUtil.getBoolByRight(16, adminRights)) {
                    llAdd.setVisibility(View.GONE);
                    Utils.finish(this);
                }
            }
        } else if (event.getType().equals("group_change_master")) {
            // On becoming master, the user's own record moves to level 1, is saved through
            // DbHelper, and the add row is shown.
            if (null != myInfo && event.getUid() == UCManager.getInstance().getUserId()) {
                ItalkLog.sysOut("你成为新群主");
                myInfo.setRoleLevel(1);
                DbHelper.getInstance().saveMyInfoInGroup(myInfo);
                llAdd.setVisibility(View.VISIBLE);
            }
        } else if (event.getType().equals("group_edit_admin")) {
            // Updates the rights of the first matching admin and redraws the list. The loop stops
            // there, so later entries with the same uid are not touched.
            if (admins == null || admins.size() == 0) return;
            for (GroupAdminModel member : admins) {
                if (member.getUid() == event.getUid()) {
                    member.setRoleRights(event.getRight());
                    adminAdapter.setData(admins);
                    adminAdapter.setNewData(admins);
                    break;
                }
            }
        }

    }


}
