/*
 * Shows the account and security screen: the login account, a second bound account, the password
 * lock state and how long the account may stay offline. Most rows check the stored password lock
 * first: with no lock they act at once; with a lock they open PasswordLockCheckActivity, and for
 * deleting the account or changing the offline period the action resumes through
 * AccountShowActivityEvent. The offline period is cached in shared preferences per user id, shown
 * right away from that cache, and then replaced by the server's value when it differs. Account
 * deletion and the offline setting are posted through HttpUtils, and each callback first checks
 * that the activity is still alive.
 */
package com.lorvidor.flychat.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.entity.user.SetProfile;
import com.lorvidor.flychat.event.AccountShowActivityEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.PasswordLockHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.AccountOfflineModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.view.dialog.AccountOfflineDialog;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 账号与安全
 */
public class AccountShowActivity extends BaseActivity {

    /**
     * Tag for HttpCallCancelHelper and for every request this page sends.
     */
    public static final String ACT_NAME ="AccountShowActivity";

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.rl_change_pass)
    RelativeLayout rlChangePass;
    @BindView(R.id.rl_cancel_account)
    RelativeLayout rlCancelAccount;
    @BindView(R.id.tv_account_offline)
    TextView tvAccountOffline;
    @BindView(R.id.rl_account_offline)
    RelativeLayout rlAccountOffline;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvlockStatus)
    TextView tvlockStatus;
    @BindView(R.id.rl_lock)
    RelativeLayout rlLock;

    CommonDialog commonDialog;
    @BindView(R.id.rl_change_password)
    RelativeLayout rlChangePassword;
    @BindView(R.id.rl_change_account)
    RelativeLayout rlChangeAccount;
    @BindView(R.id.tvAccountHint)
    TextView tvAccountHint;
    @BindView(R.id.rl_binding_account)
    RelativeLayout rlBindingAccount;
    @BindView(R.id.tv_bindingAccount)
    TextView tvBindingAccount;
    @BindView(R.id.tv_binding)
    TextView tvBinding;
    AccountOfflineDialog accountOfflineDialog;
    boolean binding = false;
    /**
     * Prefix of the preference key for the offline period; the user id is appended, so each
     * account keeps its own value.
     */
    public static final String OFFLINE_TIME_MOUNTHS="offline_time_mounths";
    /**
     * Default of 12 months, used until the cache or the server gives another value.
     */
    private int offlineMonths=12;


    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);

        // All rows share the activity's onClick, which picks the action by comparing the clicked
        // view with each field.
        rlLock.setOnClickListener(this);
        rlChangeAccount.setOnClickListener(this);
        rlChangePass.setOnClickListener(this);
        rlAccountOffline.setOnClickListener(this);
        rlCancelAccount.setOnClickListener(this);
        rlChangePassword.setOnClickListener(this);
        rlBindingAccount.setOnClickListener(this);
        setDampingEffect(smartRefreshLayout);
    }

    @Override
    protected void initData() {


        UserInfoModel userInfoModel = UCManager.getInstance().getUserInfo();

        if (userInfoModel != null) {
            // true means the user logged in by phone; the account line then shows area code and
            // mobile, otherwise the email and the account hint.
            boolean loginType = UCManager.getInstance().getLoginTypeByPhono(AccountShowActivity.this);
            if(loginType) {

                // Area code 1 and mobile 5550100 give "+1 5550100".
                tvAccount.setText("+"+ userInfoModel.getAreaCode()+" "+userInfoModel.getMobile());
            }else{//邮箱登录
                tvAccount.setText(userInfoModel.getEmail());
                tvAccountHint.setText(getString(R.string.setting_account2));
            }
            // The change-password row stays hidden unless the user has an email.
            if(!TextUtils.isEmpty(userInfoModel.getEmail())) {
                //如果绑定过邮箱，显示修改密码按钮
                rlChangePassword.setVisibility(View.VISIBLE);
            }
        }

        // For user id 42 the key is "offline_time_mounths42"; 12 is the fallback when nothing is
        // stored.
        String timeMouths = OFFLINE_TIME_MOUNTHS+ UCManager.getInstance().getUserId();
        if( SharedPreferencesUtils.getParam(AccountShowActivity.this, timeMouths, 12) != null) {
            offlineMonths= (int) SharedPreferencesUtils.getParam(AccountShowActivity.this, timeMouths, 12);
        }

        // The cached value is shown first so the row is not blank while the server request runs.
        updateOfflineView(offlineMonths);
        // Async refresh; the cached value stays on screen if the server gives no data or the call
        // fails.
        getAccountOfflineMonths();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_account_show;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs still showing are dismissed here, so no window is left tied to the destroyed
        // activity.
        if (accountOfflineDialog != null && accountOfflineDialog.isShowing()) {
            accountOfflineDialog.dismiss();
            accountOfflineDialog = null;
        }
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
            commonDialog = null;
        }
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }


    @Override
    protected void onResume() {
        // The lock text is refreshed on every resume, because the lock can be switched on or off
        // in screens this page opens.
        super.onResume();

        //密码锁
        if (TextUtils.isEmpty(PasswordLockHelper.getMd5PassLock())) {
            if(tvlockStatus!=null){
                tvlockStatus.setText(getString(R.string.pass_lock_close));
            }
        } else {
            if(tvlockStatus!=null){
                tvlockStatus.setText(getString(R.string.pass_lock_open));
            }
        }

        // Without user info there is nothing to show, so the page closes.
        UserInfoModel userInfoModel = UCManager.getInstance().getUserInfo();
        if (userInfoModel == null) {
            finish();
            return;
        }
        // A second account counts as bound only when both email and mobile are set; the row then
        // shows the one the user did not log in with.
        if(!TextUtils.isEmpty(userInfoModel.getEmail())&&!TextUtils.isEmpty(userInfoModel.getMobile())){//已经绑定过邮箱和手机号
            binding= true;
            boolean loginType = UCManager.getInstance().getLoginTypeByPhono(this);
            if(loginType){
                tvBindingAccount.setText(userInfoModel.getEmail());
            }else{
                tvBindingAccount.setText("+"+userInfoModel.getAreaCode()+" "+userInfoModel.getMobile());
            }
        }else{
            binding= false;
        }
        if(tvBinding!=null){
            // binding picks between the two hint strings for the bound-account row.
            tvBinding.setText(binding?R.string.account_offline_hint3:R.string.account_offline_hint4);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Identity comparison against the bound fields decides which row was clicked; the base
        // class's onClick runs first.
        if (v == rlChangePass) {
            if (!FastClickUtil.noFastClick()) return;
            Utils.startActivity(this, SettingChangePassActivity.class);
        } else if (v == rlCancelAccount) {
            // With no lock the delete confirmation opens at once; with a lock
            // PasswordLockCheckActivity is opened instead.
            if (TextUtils.isEmpty(PasswordLockHelper.getMd5PassLock())) {
                showSendMsgAlert();
            } else {
                // The value 4 here is the same event type that AccountShowActivityEvent answers
                // with the delete confirmation, as 5 below is for the offline dialog.
                PasswordLockCheckActivity
                        .startPassLockSet(this, 4, 4,12346);
            }

        } else if (v == rlAccountOffline) {
            //账号离线
            if (TextUtils.isEmpty(PasswordLockHelper.getMd5PassLock())) {
                showAccountOfflineAlert();
            } else {
                PasswordLockCheckActivity
                        .startPassLockSet(this, 4, 5,12346);
            }
        } else if(v == rlChangeAccount){//更换账号
            if (!FastClickUtil.noFastClick()) return;
            // Without a lock a phone login opens ConfirmChangeAccountActivity directly and an
            // email login uses its static starter.
            if (TextUtils.isEmpty(PasswordLockHelper.getMd5PassLock())) {
                boolean loginType = UCManager.getInstance().getLoginTypeByPhono(AccountShowActivity.this);
                if(loginType){
                    Utils.startActivity(this, ConfirmChangeAccountActivity.class);
                }else{
                    ConfirmChangeAccountActivity.startConfirmChangeAccountActivity(this);
                }
            } else {
                boolean loginType = UCManager.getInstance().getLoginTypeByPhono(AccountShowActivity.this);

                // With a lock, the value passed depends on the login type: 2 for a phone login, 6
                // for an email login.
                PasswordLockCheckActivity.startPassLockSet(this, 4, loginType?2:6,12346);

            }
        }else if (v == rlLock) {
            //密码锁
            if (TextUtils.isEmpty(PasswordLockHelper.getMd5PassLock())) {

                Intent intent = new Intent(AccountShowActivity.this, PasswordLockActivity.class);
                startActivity(intent);
            } else {

                PasswordLockCheckActivity.startPassLockSet(AccountShowActivity.this, 4, 1,12346);
            }

        }else if(v==rlChangePassword){
            if (!FastClickUtil.noFastClick()) return;
            if (TextUtils.isEmpty(PasswordLockHelper.getMd5PassLock())) {
                Utils.startActivity(this, SettingChangePassActivity.class);
            } else {
                PasswordLockCheckActivity.startPassLockSet(this, 4, 7, 12346);

            }

        }else if(v==rlBindingAccount){
            if (!FastClickUtil.noFastClick()) return;
            // Once both email and mobile are set, a toast is shown and no binding screen is
            // opened.
            if(binding){
                Utils.showShortToast(AccountShowActivity.this,getString(R.string.account_offline_hint2));
                return;
            }
            if (TextUtils.isEmpty(PasswordLockHelper.getMd5PassLock())) {
                boolean loginType = UCManager.getInstance().getLoginTypeByPhono(AccountShowActivity.this);
                // true and the login type are passed to ChangeAccountActivity, so it knows this is
                // a binding and which kind of account exists.
                ChangeAccountActivity.startChangeAccount(AccountShowActivity.this,true,loginType);
            } else {

                PasswordLockCheckActivity
                        .startPassLockSet(this, 4, 3,12346);
            }

        }
    }


    /**
     * Runs on the main thread because both branches show dialogs; types other than 4 and 5 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AccountShowActivityEvent(AccountShowActivityEvent event) {
        if (event == null) return;
        if (event.getTyep() == 4) {
            showSendMsgAlert();
        } else if (event.getTyep() == 5) {
            showAccountOfflineAlert();
        }
    }

    /**
     * 注销账号
     */
    private void cancelAccount() {
        // tokenId and uid go as form fields; apiType 5 selects the response type in getTypeToken.
        Map<String, String> map = new HashMap<>();
        map.put("tokenId", UCManager.getInstance().getTokenId());
        map.put("uid", String.valueOf(UCManager.getInstance().getUserId()));
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/user/cancelAccount", map, true, true, 5,
                new Response<Object>() {
                    @Override
                    public void next(Object rawData, int apiType) {
                        if(Utils.isDestroy(AccountShowActivity.this)) return;
                        // Only a non-null result counts as success; the page then finishes, local
                        // account data is cleared and the login screen opens.
                        if ((SetProfile) rawData != null) {
                            Utils.finish(AccountShowActivity.this);
                            UCManager.getInstance().cancelAccount();
                            LoginRegisterActivity.startLoginActivity(AccountShowActivity.this);

                        }
                    }

                    @Override
                    public void error(ResponseErrorException e, int apiType) {

                        if(Utils.isDestroy(AccountShowActivity.this)) return;
                        HttpErrorManager.showErrorToast(e);
                    }

                    @Override
                    public Type getTypeToken(int apiType) {
                        // For apiType 5 the body is parsed as BaseResponse<SetProfile>; for any
                        // other apiType null is returned.
                        return apiType != 5 ? null : new TypeToken<BaseResponse<SetProfile>>() {}.getType();
                    }
                });


    }


    private void showSendMsgAlert() {
        // Empty button texts are passed; deletion runs only when the user confirms with
        // COMMON_DIALOG_SURE, and any other button does nothing.
        commonDialog = new CommonDialog(this, getResources().getString(R.string.commondialog_title), getResources().getString(R.string.account_cancel_hint), "", "", true, new CommonDialog.ComommonItemClick() {
            @Override
            public void callback(int ok) {

                if (ok == CommonDialog.COMMON_DIALOG_SURE) {

                    cancelAccount();
                }
            }
        });
        commonDialog.show();
    }


    private void showAccountOfflineAlert() {
        // The value the dialog reports as selected is sent to setAccountOffline as the month
        // count.
        accountOfflineDialog = new AccountOfflineDialog(AccountShowActivity.this, new AccountOfflineDialog.AccountOfflineClick() {
            @Override
            public void onClick(int selectedIndex) {
                setAccountOffline(selectedIndex);
            }
        });
        accountOfflineDialog.show();
    }

    private void updateOfflineView(int months){
        // Only 1, 3 and 6 have their own text; any other value, such as 12 or 0, shows the
        // one-year text.
        if(months==1){
            tvAccountOffline.setText(getResources().getString(R.string.account_offline_one));
        }else if(months==3){
            tvAccountOffline.setText(getResources().getString(R.string.account_offline_three));
        }else if(months==6){
            tvAccountOffline.setText(getResources().getString(R.string.account_offline_sex));
        }else{
            tvAccountOffline.setText(getResources().getString(R.string.account_offline_year));
        }

    }


    private void getAccountOfflineMonths(){
        Map<String, String> map = new HashMap<>();
        map.put("tokenId", UCManager.getInstance().getTokenId());
        map.put("uid", String.valueOf(UCManager.getInstance().getUserId()));
        ThirdLibs.getInstanceGet().
                       getAccountOffline(ACT_NAME, map,new Callback<BaseResponse<AccountOfflineModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<AccountOfflineModel>> call, retrofit2.Response<BaseResponse<AccountOfflineModel>> response) {
                if(Utils.isDestroy(AccountShowActivity.this)) return;
                BaseResponse<AccountOfflineModel> body = response.body();
                // A missing body or data leaves the cached value and the display unchanged.
                if(body != null && body.getData() != null) {
                    AccountOfflineModel rawData = body.getData();
                    if (rawData != null) {
                        int months = rawData.getOfflineMonths();
                        // The cache and the display are written only when the server value differs
                        // from the one shown.
                        if(offlineMonths!=months){
                            offlineMonths=months;
                            String timeMouths= OFFLINE_TIME_MOUNTHS+UCManager.getInstance().getUserId();
                            SharedPreferencesUtils.setParam(AccountShowActivity.this, timeMouths, offlineMonths);
                            updateOfflineView(offlineMonths);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<AccountOfflineModel>> call, Throwable t) {

            }
        });

    }

    private void setAccountOffline(int months){
        AccountOfflineModel model=new AccountOfflineModel();
        model.setOfflineMonths(months);
        // apiType 114 is passed; the response is parsed as BaseResponse<SetProfile> for any
        // apiType, since getTypeToken ignores it.
        HttpUtils.doPostAccountOffline(this, ACT_NAME, model, true ,114,
                new Response<Object>() {
                    @Override
                    public void next(Object rawData, int apiType) {
                        if(Utils.isDestroy(AccountShowActivity.this)) return;
                        // Field, display and cache change only after the server accepts the value,
                        // so a failed request leaves the old period everywhere.
                        offlineMonths=months;
                        updateOfflineView(offlineMonths);
                        String timeMouths= OFFLINE_TIME_MOUNTHS+UCManager.getInstance().getUserId();
                        SharedPreferencesUtils.setParam(AccountShowActivity.this, timeMouths, offlineMonths);
                    }

                    @Override
                    public void error(ResponseErrorException e, int apiType) {

                        if(Utils.isDestroy(AccountShowActivity.this)) return;
                        HttpErrorManager.showErrorToast(e);
                    }

                    @Override
                    public Type getTypeToken(int apiType) {
                        return new TypeToken<BaseResponse<SetProfile>>() {}.getType();
                    }
                });
    }

}
