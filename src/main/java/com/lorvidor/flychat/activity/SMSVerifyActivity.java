/*
 * Runs the screen where the user enters a verification code sent to a phone number or email
 * address, then logs in with that code. initData reads the account from the intent extras and
 * wires up the code input and the resend button. It then either resumes a countdown left from an
 * earlier page or requests a new code. sendSmsCode posts to the sendCode endpoint and starts the
 * countdown through CodeTimerHelper, whose separate email and phone timing state also blocks
 * resends. When the code is complete, login posts it and, on success, saves the login info and
 * opens either the main screen or the profile editor.
 */
package com.lorvidor.flychat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.entity.friend.FriendList;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.model.LoginPasswordRequest;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.manager.CodeTimerHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.NecessaryRequestHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.CodeTimerModel;
import com.lorvidor.flychat.model.litepalmodel.LoginInfoModel;
import com.lorvidor.flychat.utils.CommonUtils;
import com.lorvidor.flychat.utils.DeviceUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastRequestHttpUtil;
import com.lorvidor.flychat.view.verificationInputView.SoftInputUtils;
import com.lorvidor.flychat.view.verificationInputView.VerificationCodeInputView;
import com.lorvidor.italk.R;

import java.lang.reflect.Type;
import java.util.HashMap;

public class SMSVerifyActivity extends BaseActivity {

    /**
     * This tag goes to HttpCallCancelHelper in initView and onDestroy, and to both HttpUtils
     * requests, tying them to one page name.
     */
    public static final String ACT_NAME = "SMSVerifyActivity";
    @BindView(R.id.tv_back)
    TextView   tvBack;
    @BindView(R.id.tv_mobile)
    TextView   tvMobile;
    @BindView(R.id.verifyInputView)
    VerificationCodeInputView verifyInputView;
    @BindView(R.id.tv_resend)
    TextView   tvResend;
    @BindView(R.id.tv_timer)
    TextView   tvTimer;
    @BindView(R.id.tv_hint1)
    TextView   hint1;
    @BindView(R.id.tv_hint2)
    TextView   hint2;
    /**
     * These four default to "" so the equals("") checks below work even when the intent is missing
     * or lacks the extras.
     */
    private String phoneNum            = "";
    private String areaCode            = "";
    private String email               = "";
    private String account             = "";
    /**
     * A value of 1 makes login pass isExistAccount false. Any other value, including the default 4
     * when the extra is absent, passes true.
     */
    private int    sendSmsCodeType;
    /**
     * This is the inner field of verifyInputView, assigned in initData. The lifecycle overrides
     * dereference it, so they depend on initData having run first.
     */
    private EditText editText;
    /**
     * Set in initView, so getInstance() returns the most recently created page until it is destroyed.
     */
    public static SMSVerifyActivity instance;
    /**
     * A value of 2 asks initData to resume an earlier countdown. Any other value, including the
     * default 0, sends a fresh code.
     */
    private int historyTimCode;

    public static SMSVerifyActivity getInstance() {
        return instance;
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_sms_verify;
    }

    @Override
    protected void initView() {
        // The page is marked alive before initData can start any request.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        instance = this;
        tvBack.setOnClickListener(this);
        // initData replaces this listener with its own, so tvResend clicks never reach onClick.
        tvResend.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // A missing or empty extra is stored as "", never null.
            phoneNum = TextUtils.isEmpty(getIntent().getStringExtra("phoneNum")) ? "" : getIntent().getStringExtra("phoneNum");
            areaCode = TextUtils.isEmpty(getIntent().getStringExtra("areaCode")) ? "" : getIntent().getStringExtra("areaCode");
            email = TextUtils.isEmpty(getIntent().getStringExtra("email")) ? "" : getIntent().getStringExtra("email");
            sendSmsCodeType = getIntent().getIntExtra("sendSmsCodeType", 4);
            historyTimCode = getIntent().getIntExtra("historyTimCode", 0);
        }
        tvMobile.setText(areaCode + " " + phoneNum);
        // The phone number wins when both are present. The timer checks below, however, pick the
        // email channel whenever email is non-empty.
        account = phoneNum.equals("") ? email : phoneNum;
        if (phoneNum.equals("")) {
            tvMobile.setText(email);
            tvBack.setText(getString(R.string.smsvirify_back2));
            hint1.setText(getString(R.string.smsvirify_hint5));
            hint2.setText(getString(R.string.smsvirify_hint6));
        }
        verifyInputView.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String content) {
                //输入完成后关闭键盘
                hiddenKeyboard(editText);

                // When sendSmsCodeType is 1, login is told the account is new, and after logging
                // in the user is sent to EditUserInfoActivity instead of the main screen.
                if (sendSmsCodeType == 1) {
                    login(content, false);
                } else {
                    login(content, true);
                }
                SoftInputUtils.hideSoftInput(getInstance());
            }

            @Override
            public void onInput() {
            }
        });

        // onComplete reads this field when it fires, so assigning it after the listener is set is
        // enough.
        editText = verifyInputView.getmEditText();
        /**
         * 重新获取验证码
         */
        tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the active channel's countdown is still running.
                if (!TextUtils.isEmpty(email)) {
                    if (CodeTimerHelper.getInstance().isTimingEmail()) {
                        return;
                    }
                } else {
                    if (CodeTimerHelper.getInstance().isTimingPhono()) {
                        return;
                    }
                }
                sendSmsCode();
            }
        });

        // Resume example: count 60 and stored time 1000 s, with the clock now at 1020 s, give a
        // difference of 20 and countTime 40, so a 40-second timer starts. A result of 0 or less,
        // or no stored model, sends a new code instead.
        if (historyTimCode == 2) {
            CodeTimerModel codeTimerModel = CodeTimerHelper.getInstance().getCodeTimerModel(!TextUtils.isEmpty(email));
            if (codeTimerModel != null) {
                int timeCount = codeTimerModel.getCount();
                long historyTim = codeTimerModel.getTime();
                // The stored time is treated as epoch seconds, because it is subtracted from
                // currentTimeMillis / 1000. Both sides are cast to int.
                int timeDifference = (int) (System.currentTimeMillis() / 1000) - (int) historyTim;
                int countTime = timeCount - timeDifference;
                if (countTime > 0) {
                    CodeTimerHelper.getInstance().newCodeTimer(countTime);
                    startCodeTimer();
                } else {
                    sendSmsCode();
                }
            } else {
                sendSmsCode();
            }
        } else {
            sendSmsCode();
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        // If this channel is already counting down, only the timer display is reattached and no
        // request is sent.
        if (!TextUtils.isEmpty(email)) {
            if (CodeTimerHelper.getInstance().isTimingEmail()) {
                startCodeTimer();
                return;
            }
        } else {
            if (CodeTimerHelper.getInstance().isTimingPhono()) {
                startCodeTimer();
                return;
            }
        }
        // A code such as "+44" is sent as "44". The same stripping is done in startCodeTimer and
        // login.
        String sendSmsCodeAreaCode = areaCode.replace("+", "");
        HashMap<String, String> loginParams = new HashMap<>();
        loginParams.put("account", account);
        // The type sent is always 4, whatever sendSmsCodeType holds.
        loginParams.put("type", String.valueOf(4));
        loginParams.put("areaCode", sendSmsCodeAreaCode);
        loginParams.put("deviceId", CommonUtils.getInstallIMEI());
        loginParams.put("deviceType", "android");
        ItalkLog.sysOut("登录参数-account:" + account);
        ItalkLog.sysOut("登录参数-areaCode:" + sendSmsCodeAreaCode);
        ItalkLog.sysOut("登录参数-deviceId:" + CommonUtils.getInstallIMEI());
        // This uses request code 1. The body is parsed as BaseResponse<FriendList>, but next
        // ignores it.
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/profile/sendCode", loginParams, true, 1, new Response<Object>() {
            @Override
            public void next(Object object, int requestCode) {
                // The response can arrive after the page is destroyed, so the UI is touched only
                // while it is alive.
                if (!Utils.isDestroy(SMSVerifyActivity.this)) {
                    Utils.showShortToast(SMSVerifyActivity.getInstance(), SMSVerifyActivity.this.getString(R.string.send_sms_success));
                    showSoftInput();
                    startCodeTimer();
                }
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
                if (!Utils.isDestroy(SMSVerifyActivity.this)) {
                    CodeTimerHelper.getInstance().showErrorDialog(SMSVerifyActivity.this, e);
                }
            }

            @Override
            public Type getTypeToken(int requestCode) {
                return new TypeToken<BaseResponse<FriendList>>() {
                }.getType();
            }
        });
    }

    /**
     * 呼叫软键盘
     */
    public void showSoftInput() {
        if (editText == null) {
            return;
        }
        // The keyboard is shown 300 ms later on the calling thread's looper, giving the input
        // field time to become ready.
        Handler h = new Handler(Looper.myLooper());
        h.postDelayed(new Runnable() {

            @Override
            public void run() {
                showKeyboard(editText);
            }
        }, 300);
    }

    private void startCodeTimer() {
        hiddenKeyboard(editText);
        // The resend text turns grey while counting down and goes back to blue when the callback
        // reaches 0.
        tvResend.setTextColor(getColor(R.color.tint_999999));
        CodeTimerHelper.getInstance().startCodeTimer(SMSVerifyActivity.getInstance(), phoneNum, areaCode.replace("+", ""), email, new IntegerCallBack() {
            @Override
            public void callback(final int param) {
                // Posting through tvTimer runs the update on the UI thread, whichever thread
                // delivers the callback.
                tvTimer.post(new Runnable() {
                    @Override
                    public void run() {
                        // A positive value shows the formatted time left. A value of 0 or less
                        // stops the timer of the active channel, clears the label and re-enables
                        // the resend colour.
                        if (param > 0) {
                            tvTimer.setText(CodeTimerHelper.getInstance().getTime(param));
                        } else {
                            if (!TextUtils.isEmpty(email)) {
                                CodeTimerHelper.getInstance().stopTimerEmail();
                            } else {
                                CodeTimerHelper.getInstance().stopTimerPhono();
                            }
                            tvTimer.setText("");
                            tvResend.setTextColor(getColor(R.color.tint_0088ea));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only tvBack is handled here. It hides the keyboard before finishing.
        if (v == tvBack) {
            SoftInputUtils.hideSoftInput(this);
            finish();
        }
    }

    public void login(String code, final boolean isExistAccount) {
        // The method returns without sending anything whenever isFastRequest() is false.
        if (!FastRequestHttpUtil.isFastRequest()) {
            return;
        }
        String loginAreaCode = areaCode.replace("+", "");
        UCManager.getInstance().setCurrentInputAccount(account);
        LoginPasswordRequest loginParams = new LoginPasswordRequest();
        loginParams.setAccount(account);
        loginParams.setAreaCode(loginAreaCode);
        loginParams.setCheckCode(code);
        // The login type is always 2 here.
        loginParams.setType(2);
        loginParams.setDeviceId(CommonUtils.getInstallIMEI());
        loginParams.setDeviceType(DeviceUtils.isTablet(this) ? "pad" : "phone");
        loginParams.setDeviceName(DeviceUtils.getDeviceModel());
        loginParams.setDeviceAliasName(DeviceUtils.getDeviceAlias(this));
        loginParams.setOs("android");
        loginParams.setOsVersion(DeviceUtils.getReleaseVersion());
        // This uses request code 0. The body is parsed as LoginInfoModel and cast in next.
        HttpUtils.doPostForm(this, ACT_NAME, "api/v2/profile/login", loginParams, true, 0, new Response<Object>() {
            @Override
            public void next(Object object, int requestCode) {
                if (!Utils.isDestroy(SMSVerifyActivity.this)) {
                    // Both timers are stopped whichever channel was used.
                    CodeTimerHelper.getInstance().stopTimerEmail();
                    CodeTimerHelper.getInstance().stopTimerPhono();
                    LoginInfoModel infoModel = (LoginInfoModel) object;
                    // A null body does nothing further, so the page stays open with its timers
                    // already stopped.
                    if (infoModel != null) {
                        NecessaryRequestHelper.login();
                        // The info is saved under the account first, then supplemented with the
                        // phone or email and its login type.
                        UCManager.getInstance().saveLoginInfo(SMSVerifyActivity.this, infoModel, account);
                        if (phoneNum.equals("")) {
                            UCManager.getInstance().supplementAndSaveLoginInfo(infoModel, email, UCManager.LOGIN_TYPE_EMAIL); //补充并保存登录信息
                        } else {
                            UCManager.getInstance().supplementAndSaveLoginInfo(infoModel, phoneNum, UCManager.LOGIN_TYPE_PHOTO); //补充并保存登录信息
                        }
                        // Existing accounts go to the main screen. New accounts open
                        // EditUserInfoActivity with editType 1.
                        if (isExistAccount) {
                            startMainActivity(SMSVerifyActivity.this);
                        } else {
                            startActivity(new Intent(SMSVerifyActivity.this, EditUserInfoActivity.class).putExtra("editType", 1));
                        }
                        finish();
                    }
                }
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
                if (!Utils.isDestroy(SMSVerifyActivity.this)) {
                    // Clearing the code lets the user type again, and onComplete fires on the next
                    // full entry.
                    verifyInputView.clearCode();
                    HttpErrorManager.showErrorToast(e);
                }
            }

            @Override
            public Type getTypeToken(int requestCode) {
                return new TypeToken<BaseResponse<LoginInfoModel>>() {
                }.getType();
            }
        });
    }

    /**
     * Finishes the given activity through Utils.finish, then opens FlyMainActivity with argument
     * 0.
     */
    public static void startMainActivity(Activity activity) {
        Utils.finish(activity);
        FlyMainActivity.startMainActivity(activity, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        // The static reference is cleared only if it still points to this page, so a newer page
        // stays registered.
        if (instance == this) {
            instance = null;
        }
        // The input stops taking focus and the keyboard is hidden on every exit from the
        // foreground. onResume undoes this.
        editText.setFocusable(false);
        hiddenKeyboard(editText);

    }

    @Override
    protected void onStop() {
        super.onStop();
        editText.setFocusable(false);
        hiddenKeyboard(editText);
    }

    @Override
    protected void onPause() {
        super.onPause();
        editText.setFocusable(false);
        hiddenKeyboard(editText);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is requested again and the field is made focusable, so typing is possible after
        // onPause or onStop.
        editText.requestFocus();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
    }
}
