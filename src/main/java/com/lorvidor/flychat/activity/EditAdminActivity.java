/*
 * Shows one group admin's avatar, name and online status and lets the user set that admin's rights
 * with six switches, then saves them through an add-admin, edit-admin or remove-admin request.
 * initData reads the admin model, group id, mode and read-only flag from the launching Intent,
 * seeds the shared groupRight mask, sets each switch from it and then attaches listeners that fold
 * every toggle back into the mask. onViewClicked forwards row taps to their switch and sends the
 * mask when the complete button is tapped. Every request carries ACT_NAME, which initView marks
 * alive and onDestroy marks destroyed, and every next and error callback returns early once the
 * page is destroyed.
 */
package com.lorvidor.flychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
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
import com.lorvidor.flychat.model.RightsModel;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.utils.ContactStatusUtils;
import com.lorvidor.flychat.utils.GMSettingUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class EditAdminActivity extends BaseActivity {

    /**
     * Key passed to HttpCallCancelHelper and to every request, so requests started here are tied
     * to this page's alive/destroyed state.
     */
    public static final String ACT_NAME = "EditAdminActivity";
    private Unbinder unbinder;
    /**
     * Chooses which request the complete button sends; any value other than TYPE_EDIT_ADMIN falls
     * through to addAdmin.
     */
    private String type = TYPE_ADD_NEW_ADMIN;
    public static String TYPE_ADD_NEW_ADMIN = "type_add_new_admin";
    public static String TYPE_EDIT_ADMIN = "type_edit_admin";
    /**
     * When true the page is read-only: the save and remove controls are hidden and every row and
     * switch is disabled.
     */
    private boolean isFromAdmin = false;
    private GroupAdminModel groupAdminModel;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    private String groupId;
    @BindView(R.id.txt_right)
    TextView tvRight;
    @BindView(R.id.rl_remove)
    RelativeLayout rlRemove;

    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name2)
    TextView tvName;
    @BindView(R.id.tv_admin_tip)
    TextView tvAdminTip;
    @BindView(R.id.rl_change_group_info)
    RelativeLayout rlChangeGroupInfo;
    @BindView(R.id.sb_change_group_info)
    SwitchButton sbChangeGroupInfo;
    @BindView(R.id.rl_delete_msg)
    RelativeLayout rlDeleteMsg;
    @BindView(R.id.sb_delete_msg)
    SwitchButton sbDeleteMsg;
    @BindView(R.id.rl_lock)
    RelativeLayout rlLock;
    @BindView(R.id.sb_lock)
    SwitchButton sbLock;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.sb_top)
    SwitchButton sbTop;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.sb_add)
    SwitchButton sbAdd;
    @BindView(R.id.rl_invate)
    RelativeLayout rlInvate;
    @BindView(R.id.sb_invate)
    SwitchButton sbInvate;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_left_bg)
     ImageView ivLeftBg;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    /**
     * Rights mask shared by all six switches and both save requests. A new admin starts from this
     * default; in edit mode initData replaces it with the model's role rights before any switch is
     * set.
     */
    private int groupRight = 0x18f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        // Binds every @BindView field and @OnClick handler, so views are usable from here on.
        unbinder = ButterKnife.bind(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the page dead for pending requests tagged with ACT_NAME; pairs with markPageAlive
        // in initView.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        // Pairs with the register call in initView so the bus stops holding this activity after it
        // is destroyed.
        EventBusHelper.unregister(this);
    }
    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.group_admin_edit));
        tvRight.setText(R.string.fly_btn_complete);
        tvRight.setVisibility(View.VISIBLE);
        // Gives the scroll container its damping effect.
        setDampingEffect(smartRefreshLayout);

    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // ADMINMODEL must be present: the model is dereferenced right away for the avatar,
            // name and uid, so a missing extra throws here.
            groupAdminModel = (GroupAdminModel) getIntent().getSerializableExtra("ADMINMODEL");
            groupId = getIntent().getStringExtra("GROUPID");
            MyGlideUtil.setImageByGlide(this, groupAdminModel, ivHeader);
            tvName.setText(ShowNameUtils.showName(groupAdminModel));

            long uid = groupAdminModel.getUid();
            // The uid is sent as a decimal string and tvStatus is handed to the helper; the
            // callback here does nothing with the returned status.
            HttpsGetRequestHelper.getContactStatus(this,ACT_NAME, uid + "", tvStatus, new ContactStatusUtils.StatusCallback() {
                @Override
                public void callback(int status) {

                }
            });

            // Without a TYPE extra the mode stays at its add default and the default rights mask
            // is kept.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("TYPE"))) {
                type = TextUtils.isEmpty(getIntent().getStringExtra("TYPE")) ? TYPE_ADD_NEW_ADMIN : getIntent().getStringExtra("TYPE");
                // Edit mode shows the remove row and loads the admin's stored rights; this must
                // happen before the switches are set below, or they would show the default mask.
                if (type.equals(TYPE_EDIT_ADMIN)) {
                    //编辑管理员详情
                    rlRemove.setVisibility(View.VISIBLE);
                    groupRight = groupAdminModel.getRoleRights();
                }
            }
            isFromAdmin = getIntent().getBooleanExtra("ISFROMADMIN", false);
            // Disabling the rows also stops their clicks from reaching onViewClicked, so the
            // switches cannot be toggled through performClick either.
            if (isFromAdmin) {
                tvRight.setVisibility(View.GONE);
                rlRemove.setVisibility(View.GONE);
                tvAdminTip.setVisibility(View.VISIBLE);
                rlChangeGroupInfo.setEnabled(false);
                sbChangeGroupInfo.setEnabled(false);
                rlDeleteMsg.setEnabled(false);
                sbDeleteMsg.setEnabled(false);
                rlLock.setEnabled(false);
                sbLock.setEnabled(false);
                rlTop.setEnabled(false);
                sbTop.setEnabled(false);
                rlAdd.setEnabled(false);
                sbAdd.setEnabled(false);
                rlInvate.setEnabled(false);
                sbInvate.setEnabled(false);
            }
            //组权限设置
            sbChangeGroupInfo.setChecked(GMSettingUtil.getBoolByRight(1, groupRight));
            sbDeleteMsg.setChecked(GMSettingUtil.getBoolByRight(2, groupRight));
            sbLock.setChecked(GMSettingUtil.getBoolByRight(4, groupRight));
            sbTop.setChecked(GMSettingUtil.getBoolByRight(8, groupRight));
            sbAdd.setChecked(GMSettingUtil.getBoolByRight(16, groupRight));
            sbInvate.setChecked(GMSettingUtil.getBoolByRight(128, groupRight));
            // The track colour follows the checked state: one colour when on, another when off.
            // Each listener below repeats this after every toggle.
            sbChangeGroupInfo.setBackColorRes(sbChangeGroupInfo.isChecked()?R.color.tint_007ce6:R.color.tint_e5e5e5);
            sbDeleteMsg.setBackColorRes(sbDeleteMsg.isChecked()?R.color.tint_007ce6:R.color.tint_e5e5e5);
            sbLock.setBackColorRes(sbLock.isChecked()?R.color.tint_007ce6:R.color.tint_e5e5e5);
            sbTop.setBackColorRes(sbTop.isChecked()?R.color.tint_007ce6:R.color.tint_e5e5e5);
            sbAdd.setBackColorRes(sbAdd.isChecked()?R.color.tint_007ce6:R.color.tint_e5e5e5);
            sbInvate.setBackColorRes(sbInvate.isChecked()?R.color.tint_007ce6:R.color.tint_e5e5e5);
            // Each listener updates its own flag in groupRight, so the mask always matches the
            // switches when the complete button is tapped.
            sbChangeGroupInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    groupRight = GMSettingUtil.setSwitchByRight(1, groupRight, b);
                    sbChangeGroupInfo.setBackColorRes(sbChangeGroupInfo.isChecked()?R.color.tint_007ce6:R.color.tint_e5e5e5);
                }
            });
            sbDeleteMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    groupRight = GMSettingUtil.setSwitchByRight(2, groupRight, b);
                    sbDeleteMsg.setBackColorRes(sbDeleteMsg.isChecked()?R.color.tint_007ce6:R.color.tint_e5e5e5);
                }
            });
            sbLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    groupRight = GMSettingUtil.setSwitchByRight(4, groupRight, b);
                    sbLock.setBackColorRes(sbLock.isChecked()?R.color.tint_007ce6:R.color.tint_e5e5e5);
                }
            });
            sbTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    groupRight = GMSettingUtil.setSwitchByRight(8, groupRight, b);
                    sbTop.setBackColorRes(sbTop.isChecked()?R.color.tint_007ce6:R.color.tint_e5e5e5);
                }
            });
            sbAdd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    groupRight = GMSettingUtil.setSwitchByRight(16, groupRight, b);
                    sbAdd.setBackColorRes(sbAdd.isChecked()?R.color.tint_007ce6:R.color.tint_e5e5e5);
                }
            });
            sbInvate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // This switch uses flag 128, not the next value in the 1, 2, 4, 8, 16 run.
                    groupRight = GMSettingUtil.setSwitchByRight(128, groupRight, b);
                    sbInvate.setBackColorRes(sbInvate.isChecked()?R.color.tint_007ce6:R.color.tint_e5e5e5);
                }
            });
        }

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_edit_admin;
    }

    /**
     * Taps on a row call performClick on its switch, which toggles it and runs the same listener
     * as a direct tap, so the mask is updated by one path only.
     */
    @OnClick({R.id.iv_left, R.id.rl_invate, R.id.rl_change_group_info, R.id.rl_lock, R.id.rl_top, R.id.rl_remove, R.id.rl_add, R.id.rl_delete_msg, R.id.txt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                Utils.finish(this);
                break;
            case R.id.rl_change_group_info:
                sbChangeGroupInfo.performClick();
                break;
            case R.id.rl_delete_msg:
                sbDeleteMsg.performClick();
                break;
            case R.id.rl_lock:
                sbLock.performClick();
                break;
            case R.id.rl_top:
                sbTop.performClick();
                break;
            case R.id.rl_add:
                sbAdd.performClick();
                break;
            case R.id.rl_invate:
                sbInvate.performClick();
                break;
            case R.id.rl_remove:
                // Removes this admin from the group using the admin's uid and the current session
                // token; no rights mask is sent.
                HttpUtils.doDeleteAdmin(this, groupId, ACT_NAME, String.valueOf(groupAdminModel.getUid()), UCManager.getInstance().getTokenId(), true, 24, new Response<Object>() {
                    @Override
                    public void next(Object data, int i) throws IOException {
                        // The response can arrive after the user has left the page; without this
                        // check the toast and navigation would run against a destroyed activity.
                        if (Utils.isDestroy(EditAdminActivity.this)) {
                            return;
                        }
                        Utils.showShortToast(EditAdminActivity.this, getResources().getString(R.string.group_admin_del_new_admin_success));
                        Intent intent = new Intent(EditAdminActivity.this, GroupAdminActivity.class);
                        // CLEAR_TOP with SINGLE_TOP returns to an existing GroupAdminActivity in
                        // the task, finishing the activities above it (this one included) and
                        // reusing that instance instead of creating a new one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }

                    @Override
                    public void error(ResponseErrorException e, int i) {
                        if (Utils.isDestroy(EditAdminActivity.this)) {
                            return;
                        }
                        HttpErrorManager.showErrorToast(e);
                    }

                    @Override
                    public Type getTypeToken(int i) {
                        // The anonymous TypeToken subclass keeps the generic type, so the HTTP
                        // layer parses the body as BaseResponse<Object>.
                        return new TypeToken<BaseResponse<Object>>() {
                        }.getType();
                    }
                });
                break;
            case R.id.txt_right:
                // Logs the mask in decimal, hex and 16-digit zero-padded hex; for example 0x18f
                // logs as 399：18f:000000000000018f.
                ItalkLog.d("xxh",groupRight+"："+Integer.toHexString(groupRight)+":"+String.format("%016x", groupRight));
                if (type.equals(TYPE_EDIT_ADMIN)) {
                    //编辑管理员详情
                    editAdmin();
                } else {
                    addAdmin();
                }
                break;
        }
    }

    /**
     * Grants admin rights to the user in groupAdminModel with the current mask. Uid and rights go
     * as decimal strings, so a mask of 399 is sent as "399".
     */
    private void addAdmin() {
        RightsModel rightsModel = new RightsModel();
        rightsModel.setUid(groupAdminModel.getUid() + "");
        rightsModel.setRights(groupRight + "");

        HttpUtils.doPostAdmin(this, ACT_NAME, groupId, UCManager.getInstance().getTokenId(), rightsModel, true, 40, new Response<Object>() {
            @Override
            public void next(Object data, int i) throws IOException {
                // Same guard as for removal: results are ignored once the page is destroyed.
                if (Utils.isDestroy(EditAdminActivity.this)) {
                    return;
                }
                Utils.showShortToast(EditAdminActivity.this, getResources().getString(R.string.group_admin_add_new_admin_success));
                // On success returns to the admin list the same way removal does.
                Intent intent = new Intent(EditAdminActivity.this, GroupAdminActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }

            @Override
            public void error(ResponseErrorException e, int i) {
                if (Utils.isDestroy(EditAdminActivity.this)) {
                    return;
                }
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int i) {
                return new TypeToken<BaseResponse<Object>>() {
                }.getType();
            }
        });
    }

    /**
     * Saves the changed rights of an existing admin, then tells the rest of the app about the
     * change before going back to the list.
     */
    private void editAdmin() {
        RightsModel rightsModel = new RightsModel();
        rightsModel.setUid(groupAdminModel.getUid() + "");
        rightsModel.setRights(groupRight + "");

        HttpUtils.doPostEditAdmin(this, ACT_NAME, groupId, UCManager.getInstance().getTokenId(), rightsModel, true, 41, new Response<Object>() {
            @Override
            public void next(Object data, int i) throws IOException {
                if (Utils.isDestroy(EditAdminActivity.this)) {
                    return;
                }
                Utils.showShortToast(EditAdminActivity.this, getString(R.string.group_right_edit_success));
                //发一个eventbus通知权限变更
                RightsEvent rightsEvent = new RightsEvent("group_edit_admin");
                rightsEvent.setUid(groupAdminModel.getUid());
                // GROUPID must be a decimal number here; a null or non-numeric group id makes
                // Long.valueOf throw inside this success callback.
                rightsEvent.setGid(Long.valueOf(groupId));
                rightsEvent.setRight(groupRight);
                EventBus.getDefault().post(rightsEvent);

                Intent intent = new Intent(EditAdminActivity.this, GroupAdminActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }

            @Override
            public void error(ResponseErrorException e, int i) {
                if (Utils.isDestroy(EditAdminActivity.this)) {
                    return;
                }
                // Failures show an error toast built from the exception and leave the user on this
                // page with the switches unchanged.
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int i) {
                return new TypeToken<BaseResponse<Object>>() {
                }.getType();
            }
        });
    }
}
