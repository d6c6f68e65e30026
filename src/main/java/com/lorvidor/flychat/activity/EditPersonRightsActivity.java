/*
 * Edits one member's permission overrides within a group through four switches, then saves them as
 * a new or edited exception, or removes the exception. initData reads the group id, the group's
 * rights, the member's RightsModel and the mode from the Intent, and fills the header. It seeds
 * persionRight from the member's stored rights in edit mode, or from the group's rights otherwise.
 * Each switch listener rewrites persionRight through GMSettingUtil and re-reads the linked
 * switches. Row taps reach a switch only when groupRights allows that right, and a successful save
 * or removal returns to GroupPermissionActivity after posting a refresh event.
 */
package com.lorvidor.flychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.flychat.event.CommentEvent;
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

public class EditPersonRightsActivity extends BaseActivity {
    /**
     * Tag passed with every request on this page and to the HttpCallCancelHelper alive and destroy
     * marks, so calls and page state share one key.
     */
    public static final String ACT_NAME = "EditPersonRightsActivity";

    @Override
    protected int setContentView() {
        return R.layout.activity_edit_person_rights;
    }

    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name2)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rl_send_message)
    RelativeLayout rlSendMessage;
    @BindView(R.id.sb_send_message)
    SwitchButton sbSendMessage;
    @BindView(R.id.rl_send_media)
    RelativeLayout rlSendMedia;
    @BindView(R.id.sb_send_media)
    SwitchButton sbSendMedia;
    @BindView(R.id.rl_show_link)
    RelativeLayout rlShowLink;
    @BindView(R.id.sb_show_link)
    SwitchButton sbShowLink;
    @BindView(R.id.rl_invate)
    RelativeLayout rlInvate;
    @BindView(R.id.sb_invate)
    SwitchButton sbInvate;
    @BindView(R.id.rl_remove)
    RelativeLayout rlRemove;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private RightsModel rightsModel;
    /**
     * Bit set of this member's rights as currently shown; the switch listeners rewrite it and both
     * save paths send it as a decimal string. initData replaces the initial value before any
     * listener exists.
     */
    private int persionRight = 2431;
    /**
     * type picks the save path: a value equal to TYPE_EDIT edits an existing exception and shows
     * the remove row, any other value adds a new one.
     */
    private String groupId, type = TYPE_ADD_NEW;//默认新的权限
    /**
     * Group-wide rights from the Intent, 2431 when the extra is absent; they decide which switches
     * may be enabled and which rows react to taps.
     */
    private int groupRights;//群权限
    /**
     * Values matched against the TYPE Intent extra with equals, so callers must pass these exact
     * strings to select a mode.
     */
    public static String TYPE_EDIT = "type_edit", TYPE_ADD_NEW = "type_add_new";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with markPageAlive and register in initView, so each registration made there is
        // released once here.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        setDampingEffect(smartRefreshLayout);
    }


    @Override
    protected void initData() {
        if (this.getIntent() != null) {
            groupId = getIntent().getStringExtra("GROUPID");
            // Falls back to 2431 when the caller passes no GROUP_RIGHTS extra.
            groupRights = getIntent().getIntExtra("GROUP_RIGHTS", 2431);
            rightsModel = (RightsModel) getIntent().getSerializableExtra("RIGHTMODEL");
            // A missing or empty TYPE keeps the default add mode.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("TYPE"))) {
                type = getIntent().getStringExtra("TYPE");
            }
            // Without a member there is nothing to show or save, so the page closes; the return
            // stops the remaining setup, which dereferences rightsModel.
            if (rightsModel == null) {
                finish();
                return;
            }

            MyGlideUtil.setImageByGlide(this, rightsModel, ivHeader);
            tvName.setText(ShowNameUtils.showName(rightsModel));
            // tvStatus is handed over for the status display; the callback does nothing with the
            // returned status.
            HttpsGetRequestHelper.getContactStatus(this, ACT_NAME, rightsModel.getUid() + "", tvStatus, (status) -> {
            });

            // Edit mode starts from the member's saved rights and offers removal; add mode starts
            // from the group's rights, so a new exception first mirrors the group. getRights must
            // hold a decimal integer string, or parseInt throws NumberFormatException.
            if (type.equals(TYPE_EDIT)) {
                rlRemove.setVisibility(View.VISIBLE);
                persionRight = Integer.parseInt(rightsModel.getRights());
            } else {
                persionRight = groupRights;
            }

            // Switches the group forbids stay disabled; the rest show this member's rights
            initSwitchButton();
            if (!sbSendMessage.isChecked())
                sbSendMessage.setEnabled(false);
            else{
                sbSendMessage.setChecked(GMSettingUtil.getSendMsgRights(persionRight));
                sbSendMessage.setBackColorRes(sbSendMessage.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);
            }


            if (!sbSendMedia.isChecked())
                sbSendMedia.setEnabled(false);
            else{
                // Media, link and invite use getBoolByRight with 62, 256 and 128; the same value
                // must be used for each switch here, in initSwitchButton, in the listeners and in
                // onViewClicked, or the switch, its gate and its saved bit drift apart.
                sbSendMedia.setChecked(GMSettingUtil.getBoolByRight(62, persionRight));
                sbSendMedia.setBackColorRes(sbSendMedia.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);

            }


            if (!sbShowLink.isChecked())
                sbShowLink.setEnabled(false);
            else{
                sbShowLink.setChecked(GMSettingUtil.getBoolByRight(256, persionRight));
                sbShowLink.setBackColorRes(sbShowLink.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);
            }


            if (!sbInvate.isChecked())
                sbInvate.setEnabled(false);
            else{
                sbInvate.setChecked(GMSettingUtil.getBoolByRight(128, persionRight));
                sbInvate.setBackColorRes(sbInvate.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);
            }



            // Listeners are attached only after the initial setChecked calls above, so seeding the
            // switches does not run these handlers. After setSendMsgRights changes persionRight,
            // the media and link switches are re-read from the new bits so they follow whatever
            // that call changed.
            sbSendMessage.setOnCheckedChangeListener((view, isChecked) -> {
                persionRight = GMSettingUtil.setSendMsgRights(persionRight, isChecked);
                sbSendMedia.setChecked(GMSettingUtil.getBoolByRight(62, persionRight));
                sbShowLink.setChecked(GMSettingUtil.getBoolByRight(256, persionRight));
                sbSendMessage.setBackColorRes(sbSendMessage.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);

            });
            // After a media change the message switch is re-read from the updated persionRight,
            // keeping it consistent with the combined bits.
            sbSendMedia.setOnCheckedChangeListener((view, isChecked) -> {
                persionRight = GMSettingUtil.setSwitchByRight(62, persionRight, isChecked);
                sbSendMessage.setChecked(GMSettingUtil.getSendMsgRights(persionRight));
                sbSendMedia.setBackColorRes(sbSendMedia.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);

            });
            // A link change re-reads both the media and the message switches from the updated
            // bits.
            sbShowLink.setOnCheckedChangeListener((view, isChecked) -> {
                persionRight = GMSettingUtil.setSwitchByRight(256, persionRight, isChecked);
                sbSendMedia.setChecked(GMSettingUtil.getBoolByRight(62, persionRight));
                sbSendMessage.setChecked(GMSettingUtil.getSendMsgRights(persionRight));
                sbShowLink.setBackColorRes(sbShowLink.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);

            });
            // Invite updates only its own bit and color; no other switch is re-read.
            sbInvate.setOnCheckedChangeListener((view, isChecked) -> {
                persionRight = GMSettingUtil.setSwitchByRight(128, persionRight, isChecked);
                sbInvate.setBackColorRes(sbInvate.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);

            });
        }
    }



    /**
     * Rows forward a tap to their switch only when groupRights grants that right; otherwise a
     * toast says the group forbids it, so a locked switch cannot be turned on through its row.
     */
    @OnClick({R.id.rl_send_message, R.id.rl_send_media, R.id.rl_show_link, R.id.rl_invate, R.id.rl_remove, R.id.tvEnd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_send_message:
                if (!GMSettingUtil.getSendMsgRights(groupRights))
                    Utils.showShortToast(this, getResources().getString(R.string.group_permission_user_forbid));
                else
                    sbSendMessage.performClick();
                break;
            case R.id.rl_send_media:
                if (!GMSettingUtil.getBoolByRight(62, groupRights))
                    Utils.showShortToast(this, getResources().getString(R.string.group_permission_user_forbid));
                else
                    sbSendMedia.performClick();
                break;
            case R.id.rl_show_link:
                if (!GMSettingUtil.getBoolByRight(256, groupRights))
                    Utils.showShortToast(this, getResources().getString(R.string.group_permission_user_forbid));
                else
                    sbShowLink.performClick();
                break;
            case R.id.rl_invate:
                if (!GMSettingUtil.getBoolByRight(128, groupRights))
                    Utils.showShortToast(this, getResources().getString(R.string.group_permission_user_forbid));
                else
                    sbInvate.performClick();
                break;
            case R.id.rl_remove:
                // Removes this member's exception. On success the toast, the
                // group_exceptional_users event and the CLEAR_TOP plus SINGLE_TOP start go back to
                // GroupPermissionActivity, closing the activities above it when it is already in
                // the task.
                HttpUtils.doDeleteExceptionalUsers(this, ACT_NAME, groupId, rightsModel.getUid(), UCManager.getInstance().getTokenId(), true, 42, new Response<Object>() {
                    @Override
                    public void next(Object data, int code) throws IOException {
                        // Callbacks can arrive after the page is gone; the isDestroy check skips
                        // the toast and navigation then.
                        if (Utils.isDestroy(EditPersonRightsActivity.this)) return;
                        Utils.showShortToast(EditPersonRightsActivity.this, EditPersonRightsActivity.this.getResources().getString(R.string.group_admin_del_new_admin_success));
                        Intent intent = new Intent(EditPersonRightsActivity.this, GroupPermissionActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        EventBus.getDefault().post(new CommentEvent("group_exceptional_users"));
                        EditPersonRightsActivity.this.startActivity(intent);
                    }

                    @Override
                    public void error(ResponseErrorException ex, int code) {
                        if (Utils.isDestroy(EditPersonRightsActivity.this)) return;
                        HttpErrorManager.showErrorToast(ex);
                    }

                    @Override
                    public Type getTypeToken(int code) {
                        // Parses the reply as BaseResponse<Object>; only success or failure is
                        // used, never the body.
                        return new TypeToken<BaseResponse<Object>>() {
                        }.getType();
                    }
                });
                break;
            case R.id.tvEnd:
                // Logs persionRight in decimal, hex and zero-padded hex before saving; for example
                // 300 logs as 300：12c:000000000000012c.
                ItalkLog.d("xxh", persionRight+"：" + Integer.toHexString(persionRight) + ":" + String.format("%016x", persionRight));

                // The same type test as initData, so a page that showed the remove row also saves
                // through the edit call.
                if (type.equals(TYPE_EDIT)) {
                    editExceptionalUsers(rightsModel.getUid());
                } else {
                    addExceptionalUser();
                }
                break;
        }
    }

    /**
     * Seeds all four switches from the group's rights, not the member's; initData reads these
     * states to decide which switches to lock, so this must run before those checks.
     */
    private void initSwitchButton() {
        sbSendMessage.setChecked(GMSettingUtil.getSendMsgRights(groupRights));
        sbSendMedia.setChecked(GMSettingUtil.getBoolByRight(62, groupRights));
        sbShowLink.setChecked(GMSettingUtil.getBoolByRight(256, groupRights));
        sbInvate.setChecked(GMSettingUtil.getBoolByRight(128, groupRights));
    }

    /**
     * Builds a fresh RightsModel holding only the uid and the current persionRight as decimal
     * strings, and posts it as a new exception for groupId.
     */
    private void addExceptionalUser() {
        RightsModel model = new RightsModel();
        model.setUid(String.valueOf(rightsModel.getUid()));
        model.setRights(String.valueOf(persionRight));
        HttpUtils.doPostExceptionalUsers(this, ACT_NAME, groupId, UCManager.getInstance().getTokenId(), model, true, 43, new Response<Object>() {
            @Override
            public void next(Object data, int code) throws IOException {
                if (Utils.isDestroy(EditPersonRightsActivity.this)) return;
                Utils.showShortToast(EditPersonRightsActivity.this, EditPersonRightsActivity.this.getResources().getString(R.string.group_admin_add_new_admin_success));
                Intent intent = new Intent(EditPersonRightsActivity.this, GroupPermissionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                EventBus.getDefault().post(new CommentEvent("group_exceptional_users"));
                EditPersonRightsActivity.this.startActivity(intent);
            }

            @Override
            public void error(ResponseErrorException ex, int code) {
                if (Utils.isDestroy(EditPersonRightsActivity.this)) return;
                HttpErrorManager.showErrorToast(ex);
            }

            @Override
            public Type getTypeToken(int code) {
                return new TypeToken<BaseResponse<Object>>() {
                }.getType();
            }
        });
    }

    /**
     * Sends the same payload as addExceptionalUser, but also passes targetUid on its own; the only
     * caller passes rightsModel.getUid(), so both values name the same member.
     */
    private void editExceptionalUsers(String targetUid) {
        RightsModel model = new RightsModel();
        model.setUid(String.valueOf(rightsModel.getUid()));
        model.setRights(String.valueOf(persionRight));
        HttpUtils.doPostEditExceptionalUsers(this, ACT_NAME, groupId, targetUid, UCManager.getInstance().getTokenId(), model, true, 44, new Response<Object>() {
            @Override
            public void next(Object data, int code) throws IOException {
                if (Utils.isDestroy(EditPersonRightsActivity.this)) return;
                Utils.showShortToast(EditPersonRightsActivity.this, EditPersonRightsActivity.this.getResources().getString(R.string.group_right_edit_success));
                Intent intent = new Intent(EditPersonRightsActivity.this, GroupPermissionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                EventBus.getDefault().post(new CommentEvent("group_exceptional_users"));
                EditPersonRightsActivity.this.startActivity(intent);
            }

            @Override
            public void error(ResponseErrorException ex, int code) {
                if (Utils.isDestroy(EditPersonRightsActivity.this)) return;
                HttpErrorManager.showErrorToast(ex);
            }

            @Override
            public Type getTypeToken(int code) {
                return new TypeToken<BaseResponse<Object>>() {
                }.getType();
            }
        });
    }

}
