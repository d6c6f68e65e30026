/*
 * Shows the user's blacklist in a list whose header row displays the count and opens a contact
 * picker for adding. Every resume and every flagged BlackUserEvent reloads the shown rows from the
 * local database, while initData pulls the server list through BlackUserHelper, rewrites the local
 * black contacts from it and refreshes the adapter. Adding goes through ContactSelectActivity and
 * onActivityResult with request code 6667; removing goes through a per-row switch, a confirm
 * dialog and removeBlackFriendList. blackListModels is the shared list that each path replaces or
 * edits before calling updateEmpty, which syncs the empty view and the header count.
 */
package com.lorvidor.flychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.BlackListAdapter;
import com.lorvidor.flychat.event.BlackUserEvent;
import com.lorvidor.flychat.event.FlyMessageEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.listener.ContactSelectCall;
import com.lorvidor.flychat.manager.BlackUserHelper;
import com.lorvidor.flychat.manager.ContactAdapterHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.view.EmptyLayout;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlackListActivity extends BaseActivity {
    /**
     * Page tag passed to HttpCallCancelHelper's alive and destroy marks and to the BlackUserHelper
     * and ContactAdapterHelper request calls, tying those requests to this page.
     */
    public static final String ACT_NAME = "BlackListActivity";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Rows currently shown. updateLocalBlacks and removeBlackFriendList replace it from the
     * database, getBlackFriendList rebuilds it in place, and a successful add appends to it.
     */
    private List<ContactModel> blackListModels;
    private BlackListAdapter mAdapter;
    /**
     * Both live in the header view inflated in initView, not in the activity layout, so they are
     * looked up on includeView instead of being bound.
     */
    TextView tvNum;
    LinearLayout llAdd;
    private String removeId;
    /**
     * Switch whose removal is pending, kept so a failed removal can set it back to checked with
     * the blue tint.
     */
    private SwitchButton removeButton;

    @Override
    protected int setContentView() {
        return R.layout.activity_black_friend_list;
    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        // Inflated with a null parent and added as the adapter header, so it scrolls with the
        // rows.
        View includeView = LayoutInflater.from(this).inflate(R.layout.list_heart_lladd, null);
        llAdd = includeView.findViewById(R.id.llAdd);
        tvNum = includeView.findViewById(R.id.tvNum);

        MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        mAdapter = new BlackListAdapter(this, R.layout.black_friend_item);
        recyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(includeView);

        llAdd.setOnClickListener(this);
        // Each row's switch reports through the child-click listener, and the switch is tinted
        // grey while the confirm dialog is open.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SwitchButton button = (SwitchButton) view;
            button.setBackColorRes(R.color.tint_e5e5e5);
            new CommonDialog(BlackListActivity.this, getResources().getString(R.string.commondialog_title), getResources().getString(R.string.alert_remove_blacklist), new CommonDialog.ComommonItemClick() {
                @Override
                public void callback(int item) {
                    // Confirm starts the server removal for the row's uid; cancel puts the switch
                    // back to checked with the blue tint.
                    if (item == CommonDialog.COMMON_DIALOG_SURE) {
                        removeButton = button;
                        removeBlackFriendList(String.valueOf(blackListModels.get(position).getUid()));
                    } else {
                        button.setChecked(true);
                        button.setBackColorRes(R.color.tint_007ce6);
                    }
                }
            }).show();
        });

        setDampingEffect(smartRefreshLayout);
    }

    @Override
    protected void initData() {
        getBlackFriendList();
    }

    /**
     * Sets the header text: the add prompt when the list is empty, otherwise the count formatted
     * into a string resource, so 3 rows pass "3" as the format argument.
     */
    private void settvNum() {
        if (blackListModels.isEmpty()) {
            tvNum.setText(R.string.privacy_special_add);
        } else {
            String num = String.valueOf(blackListModels.size());
            tvNum.setText(getResources().getString(R.string.privacy_special_users, num));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so updateBlockUsers receives
        // BlackUserEvent only while this activity exists.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the local database each time the page comes to the front, so changes made
        // elsewhere show up.
        updateLocalBlacks();
    }

    /**
     * Replaces the list with the database's black contacts and passes the same list to the adapter
     * through both setData and setNewData before updating the empty view.
     */
    private void updateLocalBlacks() {
        DbHelper dbHelper = DbHelper.getInstance();
        blackListModels = dbHelper.getBlackContacts();
        mAdapter.setData(blackListModels);
        mAdapter.setNewData(blackListModels);
        updateEmpty();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 6667: request code used when picking a contact to move into the blacklist
        if (requestCode == 6667) {
            // A result without extras carries no picked contact, so nothing is added.
            if (data == null || data.getExtras() == null) return;
            ContactModel contactModel = (ContactModel) data.getExtras().getSerializable("select_contact");
            if (contactModel != null) {
                // When the helper reports the contact through contactResult, it is appended to the
                // shown list and the adapter and header count refresh; the database is not re-read
                // here.
                ContactAdapterHelper.addToBlackList(this,ACT_NAME, contactModel, new ContactSelectCall() {
                    @Override
                    public void contactResult(ContactModel item) {
                        blackListModels.add(item);
                        mAdapter.setData(blackListModels);
                        mAdapter.setNewData(blackListModels);
                        updateEmpty();
                    }
                });
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Only the header's add row uses this listener. It opens the picker in "black" mode with
        // the request code that onActivityResult checks.
        if (v.getId() == R.id.llAdd) {
            ContactSelectActivity.startContactSelect(
                    BlackListActivity.this,
                    getString(R.string.Move_into_the_blacklist_new),
                    "black",
                    6667);
        }
    }

    /**
     * Keeps the empty layout and the header text in step with blackListModels and is called after
     * every change to the list.
     */
    private void updateEmpty() {
        if (blackListModels == null || blackListModels.isEmpty()) {
            emptyLayout.showEmpty();
        } else {
            emptyLayout.hide();
        }
        settvNum();
    }


    /**
     * Syncs with the server list. Each black contact shown before the response is removed from the
     * database and remembered in removeBlacks. Each server entry is then either added as is, when
     * the database still has a black contact with that uid, or wrapped into a new ContactModel
     * that is saved. Friend status for a new entry comes from that snapshot: a uid that was a
     * friend stays a friend with stranger 0, and any other uid becomes a stranger with stranger 1.
     */
    private void getBlackFriendList() {
        BlackUserHelper.getInstance().getBlackFriendList(response -> {
            List<ContactModel> removeBlacks = new ArrayList<>();
            //将blacklist下载到本地并显示, 将blacklist转成contactsModel用于界面显示
            if (blackListModels != null && !blackListModels.isEmpty()) {
                for (ContactModel model : blackListModels) {
                    removeBlacks.add(model);
                    //将local的black移除
                    DbHelper.getInstance().shiftOutBlackFriend(model);
                }
                blackListModels.clear();
            }

            for (ContactModel blackModel : response.getBlackUsers()) {
                // Entries with uid 0 are dropped and are neither saved nor shown.
                if (blackModel.getUid() == 0) continue;
                ContactModel contactModel = DbHelper.getInstance().getBlackContactById(String.valueOf(blackModel.getUid()));
                if (contactModel!=null) {
                    blackListModels.add(blackModel);
                }else {
                    ContactModel newBlackContact = new ContactModel();
                    newBlackContact.setBlackFriend(blackModel);
                    if (isFriend(removeBlacks, newBlackContact)){
                        newBlackContact.setFriend(true);
                        newBlackContact.setStranger(0);
                    }else {
                        newBlackContact.setFriend(false);
                        newBlackContact.setStranger(1);
                    }
                    DbHelper.getInstance().saveOrUpdateContact(newBlackContact);
                    blackListModels.add(newBlackContact);
                }
            }
            // Conversation data is updated from the raw server list, including any uid-0 entries
            // skipped above.
            BlackUserHelper.getInstance().updateConversationModel(response.getBlackUsers());
            mAdapter.setData(blackListModels);
            mAdapter.setNewData(blackListModels);
            updateEmpty();
        });
    }

    /**
     * Returns the isFriend flag of the entry in blacks with the same uid, or false when none
     * matches. The last match wins if uids repeat. For example, if blacks holds uid 42 as a
     * friend, a new uid-42 entry becomes a friend.
     */
    private boolean isFriend(List<ContactModel> blacks,ContactModel model){
        boolean isFriend = false;
        for (ContactModel contactModel:blacks){
            if (contactModel.getUid() == model.getUid()){
                isFriend = contactModel.isFriend();
            }
        }
        return isFriend;
    }

    /**
     * A result of 1 clears the black mark in the database and reloads the list from it. If the
     * contact still exists with stranger 0, it also posts event_update_contact carrying the uid as
     * a long. Any other result turns the pending switch back on.
     */
    private void removeBlackFriendList(String uid) {
        this.removeId = uid;
        BlackUserHelper.getInstance().removeBlackFriend(this, ACT_NAME, uid, success -> {
            if (success == 1) {
                DbHelper.getInstance().removeBlackFriendByContactById(uid);
                blackListModels = DbHelper.getInstance().getBlackContacts();
                mAdapter.setData(blackListModels);
                mAdapter.setNewData(blackListModels);
                ContactModel updateContact = DbHelper.getInstance().getContactById(uid);
                updateEmpty();
                if (updateContact!=null&&updateContact.getStranger()==0){
                    //更新好友
                    EventBus.getDefault().post(new FlyMessageEvent("event_update_contact", Long.valueOf(uid).longValue(), true));
                }
            } else if (removeButton != null) {
                removeButton.setChecked(true);
                removeButton.setBackColorRes(R.color.tint_007ce6);
            }
        });
    }

    /**
     * Delivered on the main thread, so reloading the list and touching views here is allowed.
     * Events without the update flag are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBlockUsers(BlackUserEvent event){
        if (event==null)return;
        if (event.isUpdateblacklist()){
            ItalkLog.sysOut("msg-pull-blockuser-update-local");
            updateLocalBlacks();
        }
    }
}
