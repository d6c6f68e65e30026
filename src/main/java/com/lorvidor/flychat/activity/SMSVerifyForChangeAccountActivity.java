/*
 * Drives the screen where the user confirms a new phone number or email by entering a code sent to
 * it, either binding that account or replacing the current one. initData reads the target account
 * from the Intent and sends the first code. When the code input is complete, the listener calls
 * bindAccount or changeAccount, depending on the binding flag. Each request callback first checks
 * whether the activity is destroyed. Resend and countdown state live in the CodeTimerHelper
 * singleton, with separate email and phone timers, so a countdown can outlive this screen.
 * initView registers the page with HttpCallCancelHelper and EventBusHelper, and onDestroy undoes
 * both.
 */
package com.lorvidor.flychat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.entity.friend.FriendList;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.CodeTimerHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.LoginInfoModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.CommonUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.verificationInputView.SoftInputUtils;
import com.lorvidor.flychat.view.verificationInputView.VerificationCodeInputView;
import com.lorvidor.italk.R;
import com.network.utils.ClientTools;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class SMSVerifyForChangeAccountActivity extends BaseActivity {

    @BindView(R.id.verifyInputView)
    VerificationCodeInputView verifyInputView;
    @BindView(R.id.tv_resend)
    TextView tvResend;
    @BindView(R.id.hint1)
    TextView hint1;
    @BindView(R.id.hint2)
    TextView hint2;
    @BindView(R.id.tv_timer)
    TextView tvTimer;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The Intent values are normalised to "" so the later isEmpty() and replace() calls cannot hit
     * null; password is the exception and may be null.
     */
    private String phoneNum = "";
    private String areaCode = "";
    private String email = "";
    /**
     * The address the code is sent to and submitted for: phoneNum when it is non-empty, otherwise
     * email.
     */
    private String account;
    private String password = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_smsverify_for_change_account;
    }

    /**
     * True selects the bind flow: sendCode gets type 1 and completion calls bindAccount. False
     * selects the change flow: type 3 and changeAccount.
     */
    private boolean binding;
    /**
     * Key under which this page's HTTP calls are tracked by HttpCallCancelHelper and tagged in
     * HttpUtils.
     */
    public static final String ACT_NAME = "SMSVerifyForChangeAccountActivity";

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        setDampingEffect(smartRefreshLayout);
        tvResend.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        if (getIntent() != null) {
            phoneNum = TextUtils.isEmpty(getIntent().getStringExtra("phoneNum")) ? "" : getIntent().getStringExtra("phoneNum");
            areaCode = TextUtils.isEmpty(getIntent().getStringExtra("areaCode")) ? "" : getIntent().getStringExtra("areaCode");
            email = TextUtils.isEmpty(getIntent().getStringExtra("email")) ? "" : getIntent().getStringExtra("email");
            binding = getIntent().getBooleanExtra("binding", false);
            // Not normalised, so it may be null; every later use goes through TextUtils.isEmpty,
            // which treats null as empty.
            password = getIntent().getStringExtra("password");
        }
        // The title first shows the area code and number, for example "+86 13800000000". For an
        // email-only target it is replaced below.
        getTvTitle().setText(areaCode + " " + phoneNum);
        account = phoneNum.isEmpty() ? email : phoneNum;


        // An email target shows the email as the title and swaps both hints for the email wording.
        if (phoneNum.isEmpty()) {
            getTvTitle().setText(email);
            hint1.setText(getString(R.string.smsvirify_hint5));
            hint2.setText(getString(R.string.smsvirify_hint6));
        }
        verifyInputView.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String content) {
                // editText is only assigned below, but it is read when the code is complete, so by
                // then it holds the input's EditText.
                hiddenKeyboard(editText);
                SoftInputUtils.hideSoftInput(SMSVerifyForChangeAccountActivity.this);

                if (binding) {
                    bindAccount(content);
                } else {
                    changeAccount(content);
                }
            }

            @Override
            public void onInput() {
            }
        });
        editText = verifyInputView.getmEditText();
        // The first code is requested as soon as the screen opens.
        sendSmsCode();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tvResend) {
            sendSmsCode();
        }
    }


    /**
     * Requests a verification code for account. It picks the email timer when email is non-empty
     * and the phone timer otherwise. If that timer's check in CodeTimerHelper is true, no request
     * is made and only the countdown display is reattached.
     */
    private void sendSmsCode() {
        if (!TextUtils.isEmpty(email)) {
            if (CodeTimerHelper.getInstance().isCodeTimerChangeEmail()) {
                startCodeTimer();
                return;
            }
        } else {
            if (CodeTimerHelper.getInstance().isCodeTimerChangePhono()) {
                startCodeTimer();
                return;
            }
        }
        // The server expects the area code without the plus, so "+86" becomes "86".
        String country = areaCode.replace("+", "");
        HashMap<String, String> param = new HashMap<>();
        param.put("account", account);
        param.put("type", String.valueOf(binding ? 1 : 3));
        param.put("areaCode", country);
        param.put("deviceId", CommonUtils.getInstallIMEI());
        param.put("deviceType", "android");

        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/profile/sendCode", param, true, 1, new Response<Object>() {
            @Override
            public void next(Object o, int what) {
                // The response may arrive after the user has left. Touching views or showing
                // dialogs then is skipped.
                if (Utils.isDestroy(SMSVerifyForChangeAccountActivity.this)) {
                    return;
                }
                Utils.showShortToast(SMSVerifyForChangeAccountActivity.this, getString(R.string.send_sms_success));
                showSoftInput();
                startCodeTimer();
            }

            @Override
            public void error(ResponseErrorException e, int what) {
                if (Utils.isDestroy(SMSVerifyForChangeAccountActivity.this)) {
                    return;
                }
                CodeTimerHelper.getInstance().showErrorDialog(SMSVerifyForChangeAccountActivity.this, e);
            }

            @Override
            public Type getTypeToken(int what) {
                return new TypeToken<BaseResponse<FriendList>>() {
                }.getType();
            }

        });
    }

    private EditText editText;

    /**
     * The keyboard is shown 300 ms later on the main looper, not right away, which gives the
     * screen time after the send-success toast.
     */
    public void showSoftInput() {
        if (editText == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> showKeyboard(editText), 300);
    }

    /**
     * 开始倒计时
     */
    private void startCodeTimer() {
        // Greys the resend label while the countdown runs. A tap still reaches sendSmsCode, which
        // skips the network call while the timer's check in CodeTimerHelper is true.
        hiddenKeyboard(editText);
        tvResend.setTextColor(getColor(R.color.tint_999999));
        if (!TextUtils.isEmpty(email)) {
            CodeTimerHelper.getInstance().startCodeTimerChangeEmail(this, new CodeTimerHelper.TimerValue() {
                @Override
                public void timerValue(int time) {
                    // Timer ticks are marshalled onto the UI thread via tvTimer.post before views
                    // are touched.
                    tvTimer.post(() -> {
                        // A positive time shows the formatted remaining time. Zero or less stops
                        // the helper's timer, clears the text and restores the resend colour.
                        if (time > 0) {
                            tvTimer.setText(CodeTimerHelper.getInstance().getTime(time));
                        } else {
                            CodeTimerHelper.getInstance().stopTimerChangeEmail();
                            tvTimer.setText("");
                            tvResend.setTextColor(getColor(R.color.tint_0088ea));
                        }
                    });
                }
            });

        } else {
            CodeTimerHelper.getInstance().startCodeTimerChangePhono(this, new CodeTimerHelper.TimerValue() {
                @Override
                public void timerValue(int time) {
                    tvTimer.post(() -> {
                        if (time > 0) {
                            tvTimer.setText(CodeTimerHelper.getInstance().getTime(time));
                        } else {
                            CodeTimerHelper.getInstance().stopTimerChangePhono();
                            tvTimer.setText("");
                            tvResend.setTextColor(getColor(R.color.tint_0088ea));

                        }
                    });
                }
            });
        }
    }

    /**
     * Submits the entered code to bind account. With a password, the MD5 of it is sent and type is
     * "1". Without one, type is "2". The areaCode parameter is added only when it is non-empty.
     */
    private void bindAccount(String content) {
        String country = areaCode.replace("+", "");
        HashMap<String, String> param = new HashMap<>();
        param.put("account", account);

        if (!TextUtils.isEmpty(country)) {
            param.put("areaCode", country);
        }
        param.put("tokenId", UCManager.getInstance().getTokenId());
        param.put("checkCode", content);

        if (!TextUtils.isEmpty(password)) {
            param.put("password", ClientTools.hashMd5(password));
        }
        param.put("type", TextUtils.isEmpty(password) ? "2" : "1");

        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/user/bindAccount", param, true, 0, new Response<Object>() {
            @Override
            public void next(Object o, int what) {
                if (Utils.isDestroy(SMSVerifyForChangeAccountActivity.this)) {
                    return;
                }
                // On success, a password means the email field is updated; otherwise the mobile
                // number and area code are. The change is then persisted and reported to
                // UCManager.
                UserInfoModel infoModel = UCManager.getInstance().getUserInfo();
                if (null != infoModel) {
                    if (!TextUtils.isEmpty(password)) {
                        infoModel.setEmail(account);
                    } else {
                        infoModel.setMobile(account);
                        infoModel.setAreaCode(country);
                    }
                    infoModel.saveOrUpdate();
                    UCManager.getInstance().updateBindAccount(infoModel.getUid(), account, country, TextUtils.isEmpty(password));
                }
                // After finishing itself, it also finishes every tracked activity whose local
                // class name contains "ChangeAccountActivity". That substring also occurs in this
                // class's own name.
                finish();
                List<Activity> activities = MyActivityManager.getInstance().getActivities();
                if (activities == null || activities.isEmpty()) {
                    return;
                }
                for (Activity activity : activities) {
                    if (activity != null && activity.getLocalClassName().contains("ChangeAccountActivity")) {
                        activity.finish();
                    }
                }
            }

            @Override
            public void error(ResponseErrorException e, int what) {
                if (Utils.isDestroy(SMSVerifyForChangeAccountActivity.this)) {
                    return;
                }
                // A rejected code clears the input so the user can type it again.
                verifyInputView.clearCode();
                HttpErrorManager.showErrorToast(e);

            }

            @Override
            public Type getTypeToken(int what) {
                return new TypeToken<BaseResponse<LoginInfoModel>>() {
                }.getType();
            }

        });
    }

    /**
     * Submits the code to replace the current account. On success both countdowns are stopped, the
     * local profile is updated, and the user is sent to the login screen.
     */
    private void changeAccount(String content) {

        String country = areaCode.replace("+", "");

        HashMap<String, String> param = new HashMap<>();
        param.put("account", account);
        param.put("areaCode", country);
        param.put("tokenId", UCManager.getInstance().getTokenId());
        param.put("checkCode", content);


        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/user/changeAccount", param, true, 0, new Response<Object>() {
            @Override
            public void next(Object o, int what) {
                if (Utils.isDestroy(SMSVerifyForChangeAccountActivity.this)) {
                    return;
                }
                CodeTimerHelper.getInstance().stopTimerChangeEmail();
                CodeTimerHelper.getInstance().stopTimerChangePhono();
                UserInfoModel infoModel = UCManager.getInstance().getUserInfo();

                // 0: mobile account, 1: email account
                int accountType = 0;
                if (null != infoModel) {
                    // The branch follows phoneNum: empty means an email change, with accountType 1
                    // and the email-specific toast.
                    if (phoneNum.isEmpty()) {
                        infoModel.setEmail(account);
                        Utils.showShortToast(SMSVerifyForChangeAccountActivity.this, getResources().getString(R.string.change_change_account_success2));
                        accountType = 1;
                    } else {
                        infoModel.setMobile(account);
                        infoModel.setAreaCode(country);
                        Utils.showShortToast(SMSVerifyForChangeAccountActivity.this, getResources().getString(R.string.change_change_account_success1));
                    }
                    // The sequence is: record the new account, save the profile, change the
                    // account token, then exit the account for the current user id. Only after
                    // that does the login screen open.
                    UCManager.getInstance().updateAccount(infoModel.getUid(), account, country, phoneNum.isEmpty());
                    UCManager.getInstance().updateUserInfo(infoModel);
                    UCManager.getInstance().changAccountToken(UCManager.getInstance().getUserId());
                    UCManager.getInstance().exitAccount(SMSVerifyForChangeAccountActivity.this, UCManager.getInstance().getUserId());
                }

                Utils.finish(SMSVerifyForChangeAccountActivity.this);
                LoginRegisterActivity.startLoginActivity(SMSVerifyForChangeAccountActivity.this, accountType);
            }

            @Override
            public void error(ResponseErrorException e, int what) {
                if (Utils.isDestroy(SMSVerifyForChangeAccountActivity.this)) {
                    return;
                }
                HttpErrorManager.showErrorToast(e);

            }

            @Override
            public Type getTypeToken(int what) {
                return new TypeToken<BaseResponse<LoginInfoModel>>() {
                }.getType();
            }

        });
    }


    /**
     * Pairs with initView, marking the page destroyed for HttpCallCancelHelper and unregistering
     * from EventBusHelper.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }
}
