/*
 * Lists the contacts returned by DbHelper's getUploadAndNoRegisterContacts, lets the user tick
 * several of them and send them an SMS invitation, and offers a system share of the same invite
 * text from a list header. initView builds the list, the header and the click handlers. initData
 * builds the invite text and calls setAdapter, which fills the list only when READ_CONTACTS is
 * granted and the per-user upload flag is "YES", and otherwise shows the settings row.
 * selectContacts holds the ticked entries and is shared by the item click handler, the SMS button
 * and setAdapter, which clears it on every reload.
 */
package com.lorvidor.flychat.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.InviteFriendAdapter;
import com.lorvidor.flychat.event.InviteFriendEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.BackTypeMode;
import com.lorvidor.flychat.model.litepalmodel.MobileContactModel;
import com.lorvidor.flychat.utils.AnimationUtils;
import com.lorvidor.flychat.utils.MobileContactUtil;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.utils.share.FShare;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteFriendActivity extends BaseActivity {
    /**
     * Page key passed to HttpCallCancelHelper, marked alive in initView and destroyed in
     * onDestroy, so both calls must use this same string.
     */
    public static final String ACT_NAME = "InviteFriendActivity";
    @BindView(R.id.lvMobileContact)
    RecyclerView lvMobileContact;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvInviteCount)
    TextView tvInviteCount;
    /**
     * Not bound by annotation: this and tvSet are found in the inflated list header in initView,
     * so they are null before that method runs.
     */
    LinearLayout llSet;
    TextView tvSet;
    @BindView(R.id.llInviteCount)
    LinearLayout llInviteCount;

    /**
     * Contacts shown in the list; stays null until setAdapter takes the granted-and-uploaded
     * branch, and the item click handler reads from it by position.
     */
    private List<MobileContactModel> uploadContacts;
    /**
     * Ticked contacts in tick order; they are the same objects held in uploadContacts, and
     * unticking removes them with List.remove, which matches by equals.
     */
    private List<MobileContactModel> selectContacts = new ArrayList<>();
    private InviteFriendAdapter adapter;
    /**
     * Appended to the invite hint in initData to form inviteStr, which is used both as the SMS
     * body and as the shared text.
     */
    public static final String DOWN_SECRET_PATH = "https://play.google.com/store/apps/details?id=com.chmelon.imapp.chat";

    RelativeLayout llShare;
    /**
     * Built in initData; both ShareFile and the SMS button send this text.
     */
    private String inviteStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        // Registered here and unregistered in onDestroy, pairing with the @Subscribe method at the
        // end of the class.
        EventBusHelper.register(this);
        setDampingEffect(smartRefreshLayout);

        // The header is inflated without a parent and handed to the adapter, so its views are
        // looked up in headerView rather than in the activity layout.
        View headerView = View.inflate(this, R.layout.list_heart_layout_share, null);
        llShare = headerView.findViewById(R.id.layout_share);
        llSet = headerView.findViewById(R.id.llSet);
        tvSet = headerView.findViewById(R.id.tvSet);
        adapter = new InviteFriendAdapter(this, R.layout.item_invite_mobile_contact);

        adapter.addHeaderView(headerView);

        // All three clicks go to this activity's onClick, which switches on the view id.
        llShare.setOnClickListener(this);
        tvInviteCount.setOnClickListener(this);
        tvSet.setOnClickListener(this);

        MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        lvMobileContact.setLayoutManager(manager);
        lvMobileContact.setAdapter(adapter);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped contact's flag, then adds or removes that same object in
                // selectContacts so the flags and the selection stay in step; for example, tapping
                // an unticked contact twice leaves selectContacts as it was.
                uploadContacts.get(position).setHasSelect(!uploadContacts.get(position).isHasSelect());
                if (uploadContacts.get(position).isHasSelect())
                    selectContacts.add(uploadContacts.get(position));
                else
                    selectContacts.remove(uploadContacts.get(position));
                // Re-sets the same list so the changed tick state is redrawn.
                adapter.setNewData(uploadContacts);

                // The invite bar is animated in while at least one contact is ticked and animated
                // out once the last one is unticked, with 200 as the animation argument.
                if (selectContacts.size() > 0)
                    AnimationUtils.showBottomAnimation(llInviteCount, 200);
                else
                    AnimationUtils.hideBottomAnimation(llInviteCount, 200);

                // For example, with three contacts ticked the invite_num_member string is filled
                // with "3".
                tvInviteCount.setText(getString(R.string.invite_num_member, String.valueOf(selectContacts.size())));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSet:
                // Returns early when FastClickUtil.noFastClick returns false, so only taps it
                // accepts open the privacy screen.
                if (!FastClickUtil.noFastClick())
                    return;

                Utils.startActivity(this, PrivacyPermissionActivity.class);
                break;
            case R.id.layout_share:

                ShareFile();


                break;
            case R.id.tvInviteCount:
                // Hands the ticked contacts and the invite text to MobileContactUtil; while none
                // are ticked, the bar holding this button is hidden.
                MobileContactUtil.sendSmsWithBody(this, selectContacts, inviteStr);
                break;
        }
    }

    @Override
    protected void initData() {
        if (SharedPreferencesUtils.getParam(this, "melon_invite_download", "") != null) {
            String url = (String) SharedPreferencesUtils.getParam(this, "melon_invite_download", "");
        }
        // The hint and the download address are joined directly, with no separator added between
        // them.
        inviteStr = getString(R.string.invite_friend_hint) + DOWN_SECRET_PATH;


        setAdapter();
    }

    private void setAdapter() {
        // Contacts are shown only when READ_CONTACTS is granted; otherwise only the settings row
        // is made visible, which leads to the privacy screen.
        int write = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        if (write == PackageManager.PERMISSION_GRANTED) {

            //是否同意云端录入通讯录 YES：同意
            String uploadKey = UCManager.getInstance().getUserId() + "sharekey_upload_contact";
            // The upload flag is stored per user by prefixing the user id to the key, and a
            // missing value reads as "", which does not match "YES".
            String isUploadContact = SharedPreferencesUtils.getParam(this, uploadKey, "") != null ? (String) SharedPreferencesUtils.getParam(this, uploadKey, "") : "";
            if ("YES".equals(isUploadContact)) {
                llSet.setVisibility(View.GONE);

                uploadContacts = DbHelper.getInstance().getUploadAndNoRegisterContacts();

                // The reloaded entries are new unselected objects, so any previous selection is dropped.
                if (selectContacts.size() > 0) {
                    selectContacts.clear();
                    AnimationUtils.hideBottomAnimation(llInviteCount, 200);
                    tvInviteCount.setText(getString(R.string.invite_num_member, String.valueOf(selectContacts.size())));
                }

                // An empty result still replaces the adapter data so that old rows disappear, and
                // it skips the background assignment below.
                if (uploadContacts.size() == 0) {
                    adapter.setNewData(uploadContacts);
                    return;
                }

                // Gives each row a background position so the group draws as one block: a single
                // contact gets ITEM, two get TOP and BOTTOM, and three get TOP, CENTRE and BOTTOM.
                int index = 0;
                if (uploadContacts.size() == 1)
                    uploadContacts.get(0).setBackType(BackTypeMode.ITEM);
                else {
                    for (MobileContactModel model : uploadContacts) {
                        if (index == 0)
                            model.setBackType(BackTypeMode.TOP);
                        else if (index == uploadContacts.size() - 1)
                            model.setBackType(BackTypeMode.BOTTOM);
                        else
                            model.setBackType(BackTypeMode.CENTRE);

                        index++;
                    }
                }

                adapter.setNewData(uploadContacts);
            } else
                llSet.setVisibility(View.VISIBLE);
        } else {
            // Without the permission the adapter data is left as it was; only the settings row
            // changes.
            llSet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1160 is handled; any other code does nothing beyond the super call.
        switch (requestCode) {
            case 1160:
                int readPermmision = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                int writePermmision = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                // -1 is PackageManager.PERMISSION_DENIED, so the dialog path runs only when both
                // read and write are denied, and sharing goes ahead if either one is granted.
                if (readPermmision == -1 && writePermmision == -1) {

                    // When the system would still show a rationale, any open permission dialog is
                    // closed; otherwise the manual-enable dialog is shown, but only if
                    // permissiondialog is null.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        if (permissiondialog != null && permissiondialog.isShowing()) {
                            permissiondialog.dismiss();
                            permissiondialog = null;
                        }
                    } else {
                        if (null == permissiondialog)
                            popuPermissionDialog(this
                                    , getResources().getString(R.string.please_turn_on_the_storage_permission_manually_otherwise_melon_will_not_be_able_to_share_files)
                                    , 0);
                    }
                } else {
                    // With at least one storage permission granted, it shares at once and closes
                    // any dialog left open from an earlier denial.
                    ShareFile();
                    if (permissiondialog != null && permissiondialog.isShowing()) {
                        permissiondialog.dismiss();
                        permissiondialog = null;
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 通过系统分享邀请内容
     */
    private void ShareFile() {
        // Shares inviteStr as text through the system share sheet with an empty subject, passing
        // null as the builder's second argument.
        new FShare.FShareBuilder(this, null)
                .setShareContent(inviteStr)
                .setShareSubject("")
                .build()
                .shareBySystem();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration and the page mark made in initView.
        EventBusHelper.unregister(this);
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
    }


    /**
     * Runs on the main thread because setAdapter changes views; each event reloads the contacts
     * and clears any current selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddFriendStatus(InviteFriendEvent event) {
        setAdapter();
    }
}
