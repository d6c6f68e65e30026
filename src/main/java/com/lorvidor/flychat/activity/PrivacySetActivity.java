/*
 * Lets the user choose who a single privacy setting applies to (ALL, FRIEND or NONE) and manage
 * per-user "always allow" and "always not allow" lists for it. The setting is picked by the "type"
 * extra, which selects one field group of PrivacySettingsModel. The model is loaded from DbHelper
 * for the current user, drawn by updateSpecialView and setSpecialDataByType, and edited in place.
 * Changes are sent by changePrivacy, which on success saves locally and posts a "refresh_privacy"
 * event that this activity handles by reloading from the database. Exception lists are edited in
 * PrivacyAddSpecialActivity, which hands back a whole updated model.
 */
package com.lorvidor.flychat.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.entity.user.SetProfile;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.PrivacySettingsModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivacySetActivity extends BaseActivity {

    /**
     * Page key given to HttpCallCancelHelper and passed with each HTTP call made here.
     */
    public final static String ACT_NAME = "PrivacySetActivity";

    /**
     * Used as the request code when opening the add-special screen, and also as the result code
     * onActivityResult expects back; either value makes that method adopt the returned model.
     */
    public final static int ADD_SPECIAL_ALLOW =1000;
    public final static int ADD_SPECIAL_NOT_ALLOW =1001;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.rt_all)
    RelativeLayout rtAll;

    @BindView(R.id.iv_friend)
    ImageView ivFriend;
    @BindView(R.id.rt_friend)
    RelativeLayout rtFriend;

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_none)
    ImageView ivNone;
    @BindView(R.id.rt_none)
    RelativeLayout rtNone;

    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_allow)
    TextView tvAllow;
    @BindView(R.id.rt_allow)
    RelativeLayout rtAllow;

    @BindView(R.id.tv_not_allow)
    TextView tvNotAllow;
    @BindView(R.id.rt_not_allow)
    RelativeLayout rtNotAllow;

    @BindView(R.id.img_right)
    ImageView ivRight;
    @BindView(R.id.txt_right)
    TextView tvRight;
    /**
     * Divider under the allow row: shown when FRIEND mode displays both exception rows, hidden in
     * NONE mode.
     */
    @BindView(R.id.rt_allow_line)
    View rtAllowLine;

    /**
     * Selects the setting: 1 uses the getLastLogin fields, 2 getSendCall, 3 getShowMobile, 4
     * getSendMessage; any other value matches no field, so nothing is read or written.
     */
    private int type;
    /**
     * Mutable model shared by all methods here, edited in place by the setters and replaced whole
     * by onActivityResult; null when the database has no record for the user, and then every store
     * and upload is skipped.
     */
    private PrivacySettingsModel settingsModel;

    @Override
    protected int setContentView() {
        return R.layout.activity_privact_set;
    }

    @Override
    protected void initView() {
        // Paired with markPageDestroy in onDestroy, as EventBus registration is paired with
        // unregister there.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        setDampingEffect(this.smartRefreshLayout);
        EventBusHelper.register(this);
        this.ivLeft.setVisibility(View.VISIBLE);
        this.ivLeft.setImageResource(R.drawable.im_back);
        this.ivLeft.setOnClickListener(this);
        this.tvTitle.setVisibility(View.VISIBLE);
        this.ivRight.setImageResource(R.drawable.ic_ab_done);
        // The done icon and text start hidden; a click on tvRight uploads the current model
        // through changePrivacy.
        this.ivRight.setVisibility(View.GONE);
        this.ivRight.setOnClickListener(this);
        this.tvRight.setText(R.string.fly_btn_complete);
        this.tvRight.setVisibility(View.GONE);
        this.tvRight.setOnClickListener(this);
        this.rtAll.setOnClickListener(this);
        this.rtFriend.setOnClickListener(this);
        this.rtNone.setOnClickListener(this);
        this.rtAllow.setOnClickListener(this);
        this.rtNotAllow.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // Defaults to 1 when the extra is missing.
            this.type = getIntent().getIntExtra("type", 1);
            // Type 3 offers no ALL option, so the FRIEND and NONE rows take the top and bottom
            // backgrounds of a two-row group.
            if(this.type ==3){
                this.rtAll.setVisibility(View.GONE);
                this.rtFriend.setBackground(ContextCompat.getDrawable(this,R.drawable.selector_item_top));
                this.rtNone.setBackground(ContextCompat.getDrawable(this,R.drawable.selector_item_bottom));
            }
        }
        initDataByPrivacy();
    }

    /**
     * Reloads the model and redraws the screen; also run on each "refresh_privacy" event. Passing
     * false to updateSpecialView writes the stored choice back unchanged and skips the upload.
     */
    private void initDataByPrivacy(){
        // Keyed by the current user id. A null result leaves the checkmarks and exception rows
        // untouched, but the title and hints below are still set.
        this.settingsModel = DbHelper.getInstance().getPrivactSetting(UCManager.getInstance().getUserId());
        if(this.settingsModel!=null) {
            updateDataByType();
            String currentData = getCurrentSelectDataByType();
            updateSpecialView(currentData,false);
        }


        // The three hints stay empty when type is outside 1 to 4.
        String[] datas = new String[]{"", "", ""};
        if (this.type == 1) {
            datas = new String[]{getResources().getString(R.string.pravicy_lastlogin_hint1),
                    getResources().getString(R.string.pravicy_lastlogin_hint2),
                    getResources().getString(R.string.pravicy_message_hint3)};
            this.tvTitle.setText(getResources().getString(R.string.privacy_last_login));
        }else if(this.type ==2){

            datas = new String[]{getResources().getString(R.string.pravicy_call_hint1),
                    getResources().getString(R.string.pravicy_call_hint2),
                    getResources().getString(R.string.pravicy_call_hint3)};
            this.tvTitle.setText(getResources().getString(R.string.privacy_call));

        }else if(this.type ==3){

            datas = new String[]{getResources().getString(R.string.pravicy_mobile_hint1),
                    getResources().getString(R.string.pravicy_mobile_hint2),
                    getResources().getString(R.string.pravicy_mobile_hint3)};
            this.tvTitle.setText(getResources().getString(R.string.privacy_mobile));

        }else if(this.type ==4){

            datas = new String[]{getResources().getString(R.string.pravicy_message_hint1),
                    getResources().getString(R.string.pravicy_message_hint2),
                    getResources().getString(R.string.pravicy_message_hint3)};
            this.tvTitle.setText(getResources().getString(R.string.privacy_message));

        }
        this.tvTop.setText(datas[0]);
        this.tvCenter.setText(datas[1]);
        this.tvBottom.setText(datas[2]);

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // Option rows go through updateSpecialView, which uploads only when the choice changes;
        // the two exception rows open the add-special screen instead.
        if(view== this.rtAll){
            updateSpecialView("ALL");
        }else if(view== this.rtFriend){
            updateSpecialView("FRIEND");
        }else if(view== this.rtNone){
            updateSpecialView("NONE");
        }else if(view== this.rtAllow){
            // Ignores a rapid repeat tap so the screen is not opened twice.
            if(!FastClickUtil.noFastClick()){
                return;
            }
            Intent it =new Intent(this,PrivacyAddSpecialActivity.class);
            it.putExtra("type",this.type);
            // The model travels as an extra, and onActivityResult replaces this field with the one
            // that comes back.
            it.putExtra("settingModel",this.settingsModel);
            it.putExtra("isAllow",true);
            startActivityForResult(it, ADD_SPECIAL_ALLOW);
        }else if(view== this.rtNotAllow){
            if(!FastClickUtil.noFastClick()){
                return;
            }
            Intent it =new Intent(this,PrivacyAddSpecialActivity.class);
            it.putExtra("type",this.type);
            it.putExtra("settingModel",this.settingsModel);
            it.putExtra("isAllow",false);
            startActivityForResult(it, ADD_SPECIAL_NOT_ALLOW);
        }else if(view== this.ivLeft){
            Utils.finish(this);

        }else if(view== this.tvRight){
            // Uploads the model even when nothing has changed.
            changePrivacy(this.settingsModel);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches on resultCode, not requestCode, and both branches do the same thing: adopt the
        // returned model, refresh the exception labels, then upload. Missing extras leave
        // everything as it was.
        if (resultCode==ADD_SPECIAL_ALLOW) {
            if (data != null && data.getExtras() != null) {
                this.settingsModel = (PrivacySettingsModel) data.getExtras().getSerializable("settingModel");
                setSpecialDataByType();
                changePrivacy(this.settingsModel);
            }

        }else if(resultCode==ADD_SPECIAL_NOT_ALLOW) {
            if (data != null && data.getExtras() != null) {
                this.settingsModel = (PrivacySettingsModel) data.getExtras().getSerializable("settingModel");
                setSpecialDataByType();
                changePrivacy(this.settingsModel);
            }

        }
    }

    /**
     * Returns the choice stored for the current type, or "" for an unknown type. It needs a
     * non-null settingsModel, and each caller checks that first.
     */
    private String getCurrentSelectDataByType(){
        String result = "";
        if (this.type == 1) {
            result = this.settingsModel.getLastLogin();
        }else if(this.type ==2){
            result = this.settingsModel.getSendCall();
        }else if(this.type ==3){
            result = this.settingsModel.getShowMobile();
        }else if(this.type ==4){
            result = this.settingsModel.getSendMessage();
        }
        return result;
    }

    /**
     * Writes the same field that getCurrentSelectDataByType reads; an unknown type writes nothing.
     */
    private void setCurrentSelectDataByType(String currentData){
        if (this.type == 1) {
            this.settingsModel.setLastLogin(currentData);
        }else if(this.type ==2){
            this.settingsModel.setSendCall(currentData);
        }else if(this.type ==3){
            this.settingsModel.setShowMobile(currentData);
        }else if(this.type ==4){
            this.settingsModel.setSendMessage(currentData);
        }

    }


    /**
     * User-initiated form: uploads when the choice differs from the stored one.
     */
    private void updateSpecialView(String currentData){
        updateSpecialView(currentData,true);
    }

    /**
     * Shows the checkmark and exception rows that fit the choice. ALL shows only the not-allow
     * row, NONE only the allow row, and FRIEND both, or only not-allow for type 3. It then stores
     * the choice in the model and refreshes the exception labels.
     */
    private void updateSpecialView(String currentData,boolean ischeck){
        // A null choice becomes "". A value other than the three keywords leaves all visibility
        // unchanged but is still stored, so a stored null becomes "".
        currentData =TextUtils.isEmpty(currentData)==true?"":currentData;
        if(currentData.equals("ALL")){
            this.rtAllow.setVisibility(View.GONE);
            this.rtNotAllow.setVisibility(View.VISIBLE);
            this.rtNotAllow.setBackground(ContextCompat.getDrawable(this,R.drawable.selector_item));
            this.ivAll.setVisibility(View.VISIBLE);
            this.ivFriend.setVisibility(View.GONE);
            this.ivNone.setVisibility(View.GONE);
        }else if(currentData.equals("FRIEND")){
            if(this.type==3){
                this.rtAllow.setVisibility(View.GONE);
                this.rtNotAllow.setVisibility(View.VISIBLE);
                this.rtNotAllow.setBackground(ContextCompat.getDrawable(this,R.drawable.selector_item));
            }else {
                this.rtAllow.setVisibility(View.VISIBLE);
                this.rtAllowLine.setVisibility(View.VISIBLE);
                this.rtNotAllow.setVisibility(View.VISIBLE);
                this.rtAllow.setBackground(ContextCompat.getDrawable(this,R.drawable.selector_item_top));
                this.rtNotAllow.setBackground(ContextCompat.getDrawable(this,R.drawable.selector_item_bottom));
            }

            this.ivAll.setVisibility(View.GONE);
            this.ivFriend.setVisibility(View.VISIBLE);
            this.ivNone.setVisibility(View.GONE);
        }else if(currentData.equals("NONE")){
            this.rtAllow.setVisibility(View.VISIBLE);
            this.rtAllowLine.setVisibility(View.GONE);
            this.rtNotAllow.setVisibility(View.GONE);
            this.rtAllow.setBackground(ContextCompat.getDrawable(this,R.drawable.selector_item));
            this.ivAll.setVisibility(View.GONE);
            this.ivFriend.setVisibility(View.GONE);
            this.ivNone.setVisibility(View.VISIBLE);

        }


        // The view updates above run even without a model; storing and uploading need one.
        if(this.settingsModel==null){
            return;
        }
        // The old value is read before it is overwritten, so tapping the row already chosen
        // (FRIEND to FRIEND, say) sends nothing.
        String oldData = getCurrentSelectDataByType();
        setCurrentSelectDataByType(currentData);
        if(ischeck==true) {
            if (!currentData.equals(oldData)) {
                changePrivacy(this.settingsModel);
            }
        }
        // Runs on every call, so it may also prune and save exception lists through hasFriendUid.
        setSpecialDataByType();
    }


    /**
     * For each list, an empty value shows the add prompt; otherwise the label shows the
     * comma-separated count, and hasFriendUid may shrink the list and rewrite the count. Example:
     * "5,7,9" shows 3; if 7 is no longer a friend, the list becomes "5,9" and shows 2. split drops
     * trailing empty entries, so "5,7," counts as 2.
     */
    private void setSpecialDataByType(){
        if(this.settingsModel==null){
            return;
        }
        if (this.type == 1) {
            if(TextUtils.isEmpty(this.settingsModel.getLastLoginAlwaysAllowUsers())){
                this.tvAllow.setText(getResources().getString(R.string.privacy_special_add));
            }else {
                String[] countStrs = this.settingsModel.getLastLoginAlwaysAllowUsers().split(",");
                this.tvAllow.setText(getResources().getString(R.string.privacy_special_users, String.valueOf(countStrs.length)));
                hasFriendUid(countStrs,this.type,true);
            }
            if(TextUtils.isEmpty(this.settingsModel.getLastLoginAlwaysNotAllowUsers())){
                this.tvNotAllow.setText(getResources().getString(R.string.privacy_special_add));
            }else {
                String[] countStrs = this.settingsModel.getLastLoginAlwaysNotAllowUsers().split(",");
                this.tvNotAllow.setText(getResources().getString(R.string.privacy_special_users, String.valueOf(countStrs.length)));
                hasFriendUid(countStrs,this.type,false);
            }

        }else if(this.type ==2){


            if(TextUtils.isEmpty(this.settingsModel.getSendCallAlwaysAllowUsers())){
                this.tvAllow.setText(getResources().getString(R.string.privacy_special_add));
            }else {
                String[] countStrs = this.settingsModel.getSendCallAlwaysAllowUsers().split(",");
                this.tvAllow.setText(getResources().getString(R.string.privacy_special_users, String.valueOf(countStrs.length)));
                hasFriendUid(countStrs,this.type,true);
            }
            if(TextUtils.isEmpty(this.settingsModel.getSendCallAlwaysNotAllowUsers())){
                this.tvNotAllow.setText(getResources().getString(R.string.privacy_special_add));
            }else {
                String[] countStrs = this.settingsModel.getSendCallAlwaysNotAllowUsers().split(",");
                this.tvNotAllow.setText(getResources().getString(R.string.privacy_special_users, String.valueOf(countStrs.length)));
                hasFriendUid(countStrs,this.type,false);
            }

        }else if(this.type ==3){


            if(TextUtils.isEmpty(this.settingsModel.getShowMobileAlwaysAllowUsers())){
                this.tvAllow.setText(getResources().getString(R.string.privacy_special_add));
            }else {
                String[] countStrs = this.settingsModel.getShowMobileAlwaysAllowUsers().split(",");
                this.tvAllow.setText(getResources().getString(R.string.privacy_special_users, String.valueOf(countStrs.length)));
                hasFriendUid(countStrs,this.type,true);
            }
            if(TextUtils.isEmpty(this.settingsModel.getShowMobileAlwaysNotAllowUsers())){
                this.tvNotAllow.setText(getResources().getString(R.string.privacy_special_add));
            }else {
                String[] countStrs = this.settingsModel.getShowMobileAlwaysNotAllowUsers().split(",");
                this.tvNotAllow.setText(getResources().getString(R.string.privacy_special_users, String.valueOf(countStrs.length)));
                hasFriendUid(countStrs,this.type,false);
            }

        }else if(this.type ==4){



            if(TextUtils.isEmpty(this.settingsModel.getSendMessageAlwaysAllowUsers())){
                this.tvAllow.setText(getResources().getString(R.string.privacy_special_add));
            }else {
                String[] countStrs = this.settingsModel.getSendMessageAlwaysAllowUsers().split(",");
                this.tvAllow.setText(getResources().getString(R.string.privacy_special_users, String.valueOf(countStrs.length)));
                hasFriendUid(countStrs,this.type,true);
            }
            if(TextUtils.isEmpty(this.settingsModel.getSendMessageAlwaysNotAllowUsers())){
                this.tvNotAllow.setText(getResources().getString(R.string.privacy_special_add));
            }else {
                String[] countStrs = this.settingsModel.getSendMessageAlwaysNotAllowUsers().split(",");
                this.tvNotAllow.setText(getResources().getString(R.string.privacy_special_users, String.valueOf(countStrs.length)));
                hasFriendUid(countStrs,this.type,false);
            }

        }
    }

    // Drops uids that are no longer friends and saves the pruned list
    private void hasFriendUid( String[] countStrs,int type,boolean isAllow){
        List<String> uids = new ArrayList<>();
        List<String> hasfriendUids = new ArrayList<>();
        for (String uid : countStrs) {
            uids.add(uid);
        }
        List<ContactModel> friends = DbHelper.getInstance().getFriendContacts();
        // Scans every friend for each uid. Long.valueOf throws NumberFormatException on a
        // non-numeric entry, and a uid that matches more than one contact is added once per match.
        for (String uid : uids) {
            for (ContactModel friend : friends) {
                long friendUid = friend.getUid();
                if (friendUid == Long.valueOf(uid)) {
                    hasfriendUids.add(uid);
                }
            }
        }
        // Only a difference in count triggers the rewrite. The pruned list is saved to the
        // database only and is not sent to the server here.
        if(uids.size()!=hasfriendUids.size()){
            String selectstr=  getSelectStrByContacts(hasfriendUids);
            if(type == 1){
                if(isAllow){
                    this.settingsModel.setLastLoginAlwaysAllowUsers(selectstr);
                    this.tvAllow.setText(getResources().getString(R.string.privacy_special_users, String.valueOf(hasfriendUids.size())));
                }else {
                    this.settingsModel.setLastLoginAlwaysNotAllowUsers(selectstr);
                    this.tvNotAllow.setText(getResources().getString(R.string.privacy_special_users, String.valueOf(hasfriendUids.size())));
                }
            }else if(type == 2){
                if(isAllow){
                    this.settingsModel.setSendCallAlwaysAllowUsers(selectstr);
                    this.tvAllow.setText(getResources().getString(R.string.privacy_special_users, String.valueOf(hasfriendUids.size())));
                }else {
                    this.settingsModel.setSendCallAlwaysNotAllowUsers(selectstr);
                    this.tvNotAllow.setText(getResources().getString(R.string.privacy_special_users, String.valueOf(hasfriendUids.size())));
                }
            }else if(type == 3) {
                if (isAllow) {
                    this.settingsModel.setShowMobileAlwaysAllowUsers(selectstr);
                    this.tvAllow.setText(getResources().getString(R.string.privacy_special_users, String.valueOf(hasfriendUids.size())));
                } else {
                    this.settingsModel.setShowMobileAlwaysNotAllowUsers(selectstr);
                    this.tvNotAllow.setText(getResources().getString(R.string.privacy_special_users, String.valueOf(hasfriendUids.size())));
                }
            }else if(type == 4) {
                if (isAllow) {
                    this.settingsModel.setSendMessageAlwaysAllowUsers(selectstr);
                    this.tvAllow.setText(getResources().getString(R.string.privacy_special_users, String.valueOf(hasfriendUids.size())));
                } else {
                    this.settingsModel.setSendMessageAlwaysNotAllowUsers(selectstr);
                    this.tvNotAllow.setText(getResources().getString(R.string.privacy_special_users, String.valueOf(hasfriendUids.size())));
                }
            }
            DbHelper.getInstance().savePrivacySettings(this.settingsModel);
        }
    }


    /**
     * Joins uids with commas: ["5","9"] gives "5,9", and an empty list gives "". The separator
     * test checks the buffer, so leading empty entries add no comma.
     */
    private String getSelectStrByContacts(List<String> selectsuids){
        String uids = "";
        StringBuffer sb = new StringBuffer(uids);
        for (String friend : selectsuids) {
            if(!TextUtils.isEmpty(sb.toString())){
                sb.append(",");
            }
            sb.append(friend+"");

        }
        return sb.toString();
    }
    /**
     * Only toggles the three checkmarks; updateSpecialView sets the exception rows.
     */
    private void updateDataByType(){
        if(this.settingsModel==null){
            return;
        }
        String currentData = TextUtils.isEmpty(getCurrentSelectDataByType())?"":getCurrentSelectDataByType();
        if(currentData.equals("ALL")){
            this.ivAll.setVisibility(View.VISIBLE);
            this.ivFriend.setVisibility(View.GONE);
            this.ivNone.setVisibility(View.GONE);
        }else if(currentData.equals("FRIEND")){
            this.ivAll.setVisibility(View.GONE);
            this.ivFriend.setVisibility(View.VISIBLE);
            this.ivNone.setVisibility(View.GONE);
        }else if(currentData.equals("NONE")){
            this.ivAll.setVisibility(View.GONE);
            this.ivFriend.setVisibility(View.GONE);
            this.ivNone.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Sends the whole model under request id 114. The database changes only after the server
     * accepts it, so on failure the stored record stays as it was while the in-memory model keeps
     * the edit.
     */
    private void changePrivacy(PrivacySettingsModel settingsModel) {
        if(settingsModel==null){
            return ;
        }
        HttpUtils.doPostAccountOffline(this, ACT_NAME, settingsModel, true,
                114, new Response<Object>() {
                    @Override
                    public void next(Object data, int responseId) {
                        // A response that arrives after the activity is destroyed does nothing: no
                        // save, no event.
                        if (Utils.isDestroy(PrivacySetActivity.this)) {
                            return;
                        }
                        DbHelper.getInstance().savePrivacySettings(settingsModel);
                        // This activity also receives the event and reloads from the database.
                        EventBus.getDefault().post(new CommentEvent("refresh_privacy"));
                    }

                    @Override
                    public void error(ResponseErrorException exception, int responseId) {
                        if (Utils.isDestroy(PrivacySetActivity.this)) {
                            return;
                        }
                        HttpErrorManager.showErrorToast(exception);
                    }

                    @Override
                    public Type getTypeToken(int responseId) {
                        // The body is parsed as BaseResponse<SetProfile>, though next ignores the
                        // payload.
                        return new TypeToken<BaseResponse<SetProfile>>() {}.getType();
                    }
                });
    }


    /**
     * Delivered on the main thread because the handler redraws views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(CommentEvent event) {
        // Null events and empty messages are ignored, as is any message other than
        // "refresh_privacy".
        if (event == null) {
            return;
        }else if(TextUtils.isEmpty(event.getMessage())){
            return;
        }
        if(event.getMessage().equals("refresh_privacy")) {
            ItalkLog.sysOut("msg-pull:setprivacy");
            initDataByPrivacy();
        }
    }

}
