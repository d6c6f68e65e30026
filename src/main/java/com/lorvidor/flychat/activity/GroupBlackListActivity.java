/*
 * Shows a group's blacklist in a RecyclerView, with a header row that leads to adding members.
 * initData reads the group id, admin rights, profile, member list and admin list from the intent.
 * getBlackList then fetches the blacklist and fills in avatar, remark and username from the local
 * member list. Tapping a row opens a reused dialog whose remove action calls
 * HttpUtils.removeFromBlack for pendingRemoveUid. A success drops the row and posts
 * "group_black_refresh", which this activity's own EventBus subscriber answers by reloading;
 * another subscriber tracks admin-right changes for this group.
 */
package com.lorvidor.flychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.adapter.GroupBlackAdapter;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.event.RightsEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.GroupChangeManager;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.HttpsGetRequestHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.GroupBlackModel;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.utils.GMSettingUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群黑名单
 */

public class GroupBlackListActivity extends BaseActivity {
    /**
     * Tag passed with every request and to HttpCallCancelHelper, which is marked alive in initView
     * and destroyed in onDestroy.
     */
    public static final String ACT_NAME = "GroupBlackListActivity";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private GroupBlackAdapter adapter;
    RelativeLayout rlAdd;
    /**
     * Null until the first load finishes; after that, the list handed to the adapter, which
     * removeFromList edits before calling notifyDataSetChanged.
     */
    List<GroupBlackModel> blacks;
    private String groupId; // 群ID
    /**
     * Defaults to 0 when the intent has no value; rightsChanged replaces it, and onClick checks it
     * before opening the add screen.
     */
    private int adminRights; //群管理员权限
    AlertDialog descDialog;
    /**
     * Needed because the dialog and its remove listener are built once; the listener reads this
     * field, so it acts on whichever row opened the dialog last.
     */
    private long pendingRemoveUid; // 弹窗当前对应的成员
    private GroupProfile groupProfile;
    /**
     * Supplies avatar, remark and username for loaded rows, and is passed on to the search screen.
     */
    private List<GroupMemberModel> memberList = new ArrayList<>();//群员列表
    private List<GroupAdminModel> admins = new ArrayList<>();//群管理员


    @Override
    protected int setContentView() {
        return R.layout.activity_group_black_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events stop reaching a destroyed screen.
        EventBusHelper.register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
        // Dismissed here so the dialog is not left showing over a destroyed window.
        if (descDialog != null) {
            descDialog.dismiss();
        }
    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);

        setDampingEffect(smartRefreshLayout);

        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no data; getBlackList supplies the rows.
        adapter = new GroupBlackAdapter(this, R.layout.group_meber_item, null);
        recyclerView.setAdapter(adapter);

        View list_header = getLayoutInflater().inflate(R.layout.list_heart_groupblack, null);
        // The header holds rl_add, whose clicks go to this activity's onClick.
        adapter.addHeaderView(list_header);
        rlAdd = list_header.findViewById(R.id.rl_add);
        rlAdd.setOnClickListener(this);
        //初始化监听
        adapter.setOnItemClickListener((adapter, view, position) -> {


        });

        // A long press and a child click both open the remove dialog for that row's uid.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            popupDescWindows(blacks.get(position).getUid());
            return false;
        });

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            popupDescWindows(blacks.get(position).getUid());
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // A missing or empty GROUP_ID becomes "", so groupId is never null when compared in
            // rightsChanged.
            groupId = TextUtils.isEmpty(getIntent().getStringExtra("GROUP_ID")) ? "" : getIntent().getStringExtra("GROUP_ID");
            adminRights = getIntent().getIntExtra("ADMIN_RIGHTS", 0);
            groupProfile = (GroupProfile) getIntent().getSerializableExtra("GROUP_PROFILE");
            memberList = (List<GroupMemberModel>) getIntent().getSerializableExtra("MEMBER_LIST");
            admins = (List<GroupAdminModel>) getIntent().getSerializableExtra("ADMIN_LIST");
        }
        if (groupProfile == null) {
            finish();
        }
        getBlackList();
    }

    private void getBlackList() {
        HttpsGetRequestHelper.getBlackList(this, ACT_NAME, groupId, groupBlackListModel -> {
            blacks = groupBlackListModel.getMembers();
            // A null result is treated as an empty list, so rows already shown are cleared.
            if (blacks == null) {
                blacks = new ArrayList<>();
            }
            //查找本地的群员信息，匹配一些头像，昵称啥的
            for (GroupBlackModel groupBlackModel : blacks) {
                for (GroupMemberModel groupMemberModel : memberList) {
                    if (groupMemberModel.getUid() == groupBlackModel.getUid()) {
                        groupBlackModel.setAvatar(groupMemberModel.getAvatar());
                        groupBlackModel.setRemark(groupMemberModel.getRemark());
                        groupBlackModel.setUsername(groupMemberModel.getUsername());
                    }
                }
            }
            adapter.setNewData(blacks);
            adapter.setData(blacks);
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add:
                // The add screen needs right 4 in adminRights as checked by GMSettingUtil;
                // otherwise a code_80025 toast is shown and nothing opens.
                if (!GMSettingUtil.getBoolByRight(4, adminRights)) {
                    Utils.showShortToast(this, getString(R.string.code_80025));
                    return;
                }
                // Ignores rapid repeat taps so the search screen is not started twice.
                if (!FastClickUtil.noFastClick()) {
                    return;
                }
                //跳转到搜索列表，选择要添加的黑名单
                Intent intent = new Intent(this, SearchGroupMemberActivity.class);
                intent.putExtra("MEMBER_LIST", (Serializable) memberList);
                intent.putExtra("ADMIN_LIST", (Serializable) admins);
                intent.putExtra("GROUP_PROFILE", groupProfile);
                intent.putExtra("GROUP_ID", groupId);
                intent.putExtra("type", "type_black_list");

                startActivity(intent);
                break;
        }
    }

    void popupDescWindows(long uidGroup) {
        // Stored before the dialog shows, because the shared remove listener reads it at click
        // time.
        pendingRemoveUid = uidGroup;
        try {
            // The dialog is built on first use only; later calls just show it again.
            if (descDialog == null) {
                View descContent = View.inflate(GroupBlackListActivity.this, R.layout.layout_group_admin_details_options, null);
                RelativeLayout rlvRemove = descContent.findViewById(R.id.rl_remove);
                rlvRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeFromList(String.valueOf(pendingRemoveUid));
                        descDialog.dismiss();
                    }
                });
                TextView desc = descContent.findViewById(R.id.tv_desc);
                desc.setText(getResources().getString(R.string.group_black_list_unlock));
                descDialog = new AlertDialog.Builder(this)
                        .setView(descContent)
                        .create();
            }
            descDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeFromList(final String uid) {
        HttpUtils.removeFromBlack(GroupBlackListActivity.this, ACT_NAME, groupId, uid, UCManager.getInstance().getTokenId(), true, 0x2d, new Response<Object>() {
            @Override
            public Type getTypeToken(int requestCode) {
                // An anonymous TypeToken subclass keeps the generic type BaseResponse<Object> so
                // Gson can parse the reply.
                return new TypeToken<BaseResponse<Object>>() {
                }.getType();
            }

            @Override
            public void next(Object responseObject, int requestCode) throws IOException {
                // The reply can arrive after the screen is gone, so UI work is skipped then.
                if (Utils.isDestroy(GroupBlackListActivity.this)) {
                    return;
                }

                if (blacks != null && blacks.size() > 0) {
                    for (GroupBlackModel groupBlackModel : blacks) {
                        // The uid came in as a string and is parsed back to a long to compare with
                        // the model's uid.
                        if (groupBlackModel.getUid() == Long.parseLong(uid)) {
                            blacks.remove(groupBlackModel);
                            adapter.notifyDataSetChanged();
                            // Stops right after removing, so the for-each does not step on over a
                            // list that was just changed.
                            break;
                        }
                    }
                }

                Utils.showShortToast(GroupBlackListActivity.this, getResources().getString(R.string.group_admin_del_new_admin_success));
                // This activity also receives the event, so it reloads the list from the server.
                EventBus.getDefault().post(new CommentEvent("group_black_refresh"));
                // Long.valueOf expects groupId to be a numeric string.
                GroupChangeManager.updateGroupMembers(GroupBlackListActivity.this, ACT_NAME, Long.valueOf(groupId), null, false);
            }

            @Override
            public void error(ResponseErrorException exception, int requestCode) {
                if (Utils.isDestroy(GroupBlackListActivity.this)) {
                    return;
                }
                HttpErrorManager.showErrorToast(exception);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowEventMessage(CommentEvent event) {
        // Null or empty messages are ignored; only "group_black_refresh" triggers a reload, and
        // "refresh_group_member" does nothing here.
        if (event == null)
            return;
        if (TextUtils.isEmpty(event.getMessage()))
            return;
        if (event.getMessage().equals("group_black_refresh")) {
            getBlackList();
        } else if (event.getMessage().equals("refresh_group_member")) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rightsChanged(RightsEvent rightsEvent) {
        if (rightsEvent == null)
            return;
        if (TextUtils.isEmpty(rightsEvent.getType()))
            return;
        // Events for other groups are ignored; gid is turned into a string to compare with
        // groupId.
        if (!String.valueOf(rightsEvent.getGid()).equals(groupId)) {
            return;
        }
        if (rightsEvent.getType().equals("group_admin_right_change")) {
            adminRights = rightsEvent.getRight();
        }
        // Closes the screen when the current user is the admin who was removed.
        if (rightsEvent.getType().equals("group_del_admin") && rightsEvent.getUid() == UCManager.getInstance().getUserId()) {
            Utils.finish(this);
        }
    }


}
