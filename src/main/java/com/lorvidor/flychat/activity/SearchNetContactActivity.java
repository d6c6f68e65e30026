/*
 * Runs a contact-adding page with several entry points. A search row opens a SearchNetContacView
 * overlay. A scan entry opens the QR scanner once camera permission is granted. Two shortcuts open
 * the phone-contact and invite pages, and a header button opens QRCodeActivity. EventBus events
 * delivered on the main thread lead to a group lookup, an add-group dialog or a scan-login dialog.
 * ACT_NAME tags this page for HttpCallCancelHelper, GroupChangeManager and the search view, and
 * events are acted on only when their activity name contains it.
 */
package com.lorvidor.flychat.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvidor.flychat.event.AddGroup;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.event.StartMainActEven;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.listener.ContactSelectCall;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.GroupChangeManager;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.QRCodeAnalysisHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.utils.RomUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.view.dialog.ScanXDialog;
import com.lorvidor.flychat.view.search.SearchNetContacView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchNetContactActivity extends BaseActivity {
    public static final String ACT_NAME = "SearchNetContactActivity";

    @Override
    protected int setContentView() {
        return R.layout.activity_search_net_contact;
    }

    @BindView(R.id.txt_search)
    TextView txtSearch;

    @BindView(R.id.layout_scan)
    RelativeLayout layoutScan;
    @BindView(R.id.layout_invitefriend)
    RelativeLayout llInviteFriend;
    @BindView(R.id.layout_contactfriend)
    RelativeLayout llcontactfriend;
    @BindView(R.id.rlSearchView)
    RelativeLayout rlSearchView;
    /**
     * layoutSearch is hidden while the search overlay is shown and made visible again when the
     * overlay reports a result.
     */
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void initView() {
        // Marks the page alive under ACT_NAME, and onDestroy marks it destroyed with the same key,
        // so both calls must keep using ACT_NAME.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);

        // The three @Subscribe handlers below receive events only after this registration, which
        // onDestroy removes.
        EventBusHelper.register(this);

        setDampingEffect(smartRefreshLayout);

        // Fills the format placeholder of name_phono_search with "@".
        txtSearch.setText(this.getResources().getString(R.string.name_phono_search, "@"));
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds a new SearchNetContacView from the current text of getTvStart() and an empty string,
     * then hides the search row. The view is kept in searchNetContacView so the back key can close
     * it.
     */
    public void showSearchView() {
        // Clearing the container first means tapping search again replaces the earlier overlay
        // instead of stacking a second one.
        rlSearchView.removeAllViews();

        rlSearchView.setVisibility(View.VISIBLE);

        SearchNetContacView searchnetContactView = new SearchNetContacView(this, ACT_NAME, getTvStart().getText().toString(), "", new ContactSelectCall() {
            @Override
            public void contactResult(ContactModel contactModel) {
                // Restores the search row and clears the field for any result, so a null result
                // simply closes the search.
                layoutSearch.setVisibility(View.VISIBLE);

                searchNetContacView = null;
                if (null == contactModel)
                    return;
                // Picking the signed-in user opens profile editing. Any other uid opens the friend
                // detail page with the uid as a string; for example, uid 42 becomes "42".
                if (contactModel.getUid() == UCManager.getInstance().getUserId()) {
                    Intent intent = new Intent(SearchNetContactActivity.this, EditUserInfoActivity.class);
                    startActivity(intent);
                } else {
                    FriendDetailActivity.startContactDetail(SearchNetContactActivity.this, String.valueOf(contactModel.getUid()), contactModel);
                }
            }
        });
        rlSearchView.addView(searchnetContactView);

        searchNetContacView = searchnetContactView;
        layoutSearch.setVisibility(View.GONE);

    }

    /**
     * Non-null only while an overlay is open: set in showSearchView and cleared in its result
     * callback.
     */
    private SearchNetContacView searchNetContacView;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed either way. With an overlay open it starts the hide animation and the
        // page stays; otherwise the page finishes through Utils.finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != searchNetContacView) {
                searchNetContacView.hiddenSearchAnim(null);
            } else {
                Utils.finish(this);
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.layout_contactfriend, R.id.layout_scan, R.id.layout_search, R.id.ll_scan, R.id.layout_invitefriend, R.id.ivEnd})
    public void onViewClicked(View view) {
        // Handles clicks for the six ids bound in the ViewBinding; layout_scan and ll_scan share
        // one branch.
        switch (view.getId()) {
            case R.id.ivEnd:
                Intent intent = new Intent();
                intent.setClass(this, QRCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_search:
                showSearchView();
                break;
            case R.id.layout_scan:
            case R.id.ll_scan://扫一扫
                // noFastClick returning false means the tap came too soon after the previous one,
                // so the tap is ignored.
                if (!FastClickUtil.noFastClick()) {
                    return;
                }
                int check = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                // Without camera permission, asks for it with request code 1, and the scanner
                // opens later from onRequestPermissionsResult. With permission, the scanner opens
                // at once.
                if (check != PackageManager.PERMISSION_GRANTED) {
                    // 未授权，申请相机权限
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    Intent intentXNewActivity = new Intent(this, ScanXNewActivity.class);
                    // The extra "refresh_add_group_" is the same string that handleEvent matches
                    // in CommentEvent messages.
                    intentXNewActivity.putExtra("add_group", "refresh_add_group_");
                    startActivity(intentXNewActivity);
                }
                break;
            case R.id.layout_contactfriend://添加通讯录好友
                if (!FastClickUtil.noFastClick()) {
                    return;
                }
                Utils.startActivity(this, AddMobileContactActivity.class);
                break;
            case R.id.layout_invitefriend:// 邀请外部好友
                if (!FastClickUtil.noFastClick()) {
                    return;
                }
                Utils.startActivity(this, InviteFriendActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors initView by releasing the ACT_NAME page mark and the EventBus registration.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(CommentEvent event) {
        if (null == event) {
            return;
        }
        if (TextUtils.isEmpty(event.getMessage())) {
            return;
        }
        if (event.getMessage().equals("refresh_add_group_")) {
            GroupChangeManager.getGroupInfo(this, ACT_NAME, String.valueOf(event.getParamLong()), false);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddGroup(AddGroup event) {
        if (null == event) {
            return;
        }
        if (TextUtils.isEmpty(event.getmGroupId())) {
            return;
        }

        if (null == event.getGroupProfile()) {
            return;
        }
        if (TextUtils.isEmpty(event.getActivityName())) {
            return;
        }
        if (event.getActivityName().contains(ACT_NAME)) {
            GroupChangeManager.showAddGroupDialog(this, ACT_NAME, event.getGroupProfile(), event.getmGroupId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scanXLoginEven(StartMainActEven event) {
        if (null == event) {
            return;
        }
        if (TextUtils.isEmpty(event.getType())) {
            return;
        }
        if (event.getType().equals(StartMainActEven.SCANXACTIVITY)) {
            if (TextUtils.isEmpty(event.getUniqueId())) {
                return;
            }
            if (TextUtils.isEmpty(event.getDeviceType())) {
                return;
            }
            if (TextUtils.isEmpty(event.getActivityName())) {
                return;
            }
            if (event.getActivityName().contains(ACT_NAME)) {
                //展示登录
                new ScanXDialog(this, event.getDeviceType(), new ScanXDialog.ComommonItemClick() {
                    @Override
                    public void callback(int height) {
                        // Confirming runs the QR login with the event's uniqueId, which the
                        // callback reads from the captured event.
                        QRCodeAnalysisHelper.getInstance().qrLogin(SearchNetContactActivity.this, ACT_NAME, event.getUniqueId());
                    }
                }).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int result : grantResults) {
            // On a grant, opens the scanner with the same extra as the direct path in
            // onViewClicked.
            if (result == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, ScanXNewActivity.class);
                intent.putExtra("add_group", "refresh_add_group_");
                startActivity(intent);
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                new CommonDialog(this, this.getResources().getString(R.string.commondialog_title), this.getResources().getString(R.string.please_turn_on_the_camera_permission_manually), true, new CommonDialog.ComommonItemClick() {
                    @Override
                    public void callback(int t) {
                        if (t == CommonDialog.COMMON_DIALOG_SURE) {
                            RomUtil.PermissionSetting(SearchNetContactActivity.this);
                        }
                    }
                }).show();
            }
        }
    }
}
