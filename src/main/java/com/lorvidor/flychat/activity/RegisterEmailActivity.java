/*
 * Runs an email sign-up and password-reset screen, where the user enters an email, a password
 * twice and an emailed verification code. Text watchers copy each field into the email, password,
 * password2 and code fields, and every later step reads those copies. Tapping the code area
 * validates the input with checkSendCode, then asks the server through checkAccount whether the
 * account exists; only an answer that fits the mode leads to sendSmsCode, which starts a countdown
 * held by CodeTimerHelper. The submit button validates again, checks the code's format and then
 * calls login for registration or resetPassword for a reset. Each network callback checks
 * Utils.isDestroy before touching the screen, and every request is tagged with ACT_NAME, which is
 * marked alive in initView and destroyed in onDestroy.
 */
package com.lorvidor.flychat.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.entity.friend.FriendList;
import com.lorvidor.flychat.event.RegisterEmailEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.model.LoginPasswordRequest;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.manager.CodeTimerHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.NecessaryRequestHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.CheckAccount;
import com.lorvidor.flychat.model.litepalmodel.LoginInfoModel;
import com.lorvidor.flychat.utils.CommonUtils;
import com.lorvidor.flychat.utils.DeviceUtils;
import com.lorvidor.flychat.utils.E2EEHelper;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastRequestHttpUtil;
import com.lorvidor.flychat.view.EmailAutoCompleteTextView;
import com.lorvidor.flychat.view.dialog.WarnTipDialog;
import com.lorvidor.flychat.view.verificationInputView.SoftInputUtils;
import com.lorvidor.italk.R;
import com.network.utils.ClientTools;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册、重置密码
 */


public class RegisterEmailActivity extends BaseActivity {

    /**
     * Tag passed with every HTTP call from this screen and to HttpCallCancelHelper, so the
     * requests and the page lifecycle are tracked under one name.
     */
    public static final String ACT_NAME = "RegisterEmailActivity";
    private static final int MILL = 1000;

    /**
     * Values of the "type" intent extra read in initData; 0 is also the default, so a caller that
     * sends no type gets the registration flow.
     */
    public static  int TYPE_REGISTER=0;
    public static int TYPE_RESET_PASSWORD=1;

    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.etInput)
    EmailAutoCompleteTextView etInput;
    @BindView(R.id.etInput_pasword)
    EditText etInputPasword;
    @BindView(R.id.tv_length_Password)
    TextView tvLengthPassword;
    @BindView(R.id.tv_length_Password2)
    TextView tvLengthPassword2;
    @BindView(R.id.iv_pas)
    ImageView ivPas;
    @BindView(R.id.tv_pas_hint)
    TextView tvPasHint;
    @BindView(R.id.etInput_pasword2)
    EditText etInputPasword2;
    @BindView(R.id.iv_pas2)
    ImageView ivPas2;
    @BindView(R.id.rt_code)
    RelativeLayout rtCode;
    @BindView(R.id.etInput_code)
    EditText etInputCode;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    /**
     * Latest field contents, written only by the text watchers in initData; the two passwords are
     * stored trimmed, while the email and the code are stored as typed.
     */
    private String email;
    private String password;
    private String password2;
    private String code;

    /**
     * Visibility toggles for the two password fields; both start false, so each field first shows
     * masked text.
     */
    boolean isShowPas, isShowPas2;

    /**
     * Time of the latest non-empty edit of the first password field, in epoch milliseconds.
     */
    private long mill;
    /**
     * Screen mode, either TYPE_REGISTER or TYPE_RESET_PASSWORD; it picks the title texts, the
     * server branch in checkAccount, the code type in sendSmsCode and the submit action.
     */
    private int type;



    private class splashhandler implements Runnable {
        public void run() {
            if ((System.currentTimeMillis() - mill) >= MILL) {
                if (Utils.isPassword(password)) {
                    tvPasHint.setVisibility(View.GONE);
                }else if (!TextUtils.isEmpty(password)) {
                    tvPasHint.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    @Override
    protected  int setContentView(){
        return R.layout.activity_register_email;
    }

    @Override
    protected void initView() {
        // Marks this page's requests as live; it pairs with markPageDestroy in onDestroy, using
        // the same ACT_NAME tag.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);

        EventBusHelper.register(this);
        tvTitle.setText(getString(R.string.email_hitn3));
        ivLeft.setVisibility(View.VISIBLE);
        // The back arrow is routed to this activity's onClick override below, unlike the other
        // views, which get anonymous listeners.
        ivLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        email = getIntent().getStringExtra("email");
        // Missing extras give a null email and type 0; a null or empty email skips the prefill,
        // and setSelection puts the cursor after a prefilled address.
        type = getIntent().getIntExtra("type", 0);
        if (!TextUtils.isEmpty(email)) {
            etInput.setText(email);
            etInput.setSelection(email.length());
        }
        // Focus and the keyboard are requested 200 ms later on the current thread's looper, which
        // gives the layout time to settle before the keyboard opens.
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                etInput.requestFocus();
                etInput.setFocusable(true);
                etInput.setFocusableInTouchMode(true);
                SoftInputUtils.showSoftInput(LoginRegisterActivity.getInstance(), etInput);
            }
        }, 200);

        // Reset mode only swaps texts: the title, the first password's hint and the button label;
        // the layout stays the same in both modes.
        if (type == TYPE_RESET_PASSWORD) {
            tvTitle.setText(R.string.email_hitn10);
            etInputPasword.setHint(R.string.enter_new_psw_hint);
            btnLogin.setText(R.string.fly_btn_complete);
        }

        etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The email is kept exactly as typed, without trimming, so checkSendCode and the
                // requests see any surrounding spaces.
                email = editable.toString();
            }
        });
        etInputPasword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means spaces around the password never count toward its length or its
                // validity.
                password = editable.toString().trim();
                if (TextUtils.isEmpty(password)){
                    // The counter shows how many characters remain out of 16; an empty field
                    // resets it to 16 and returns before the hint is touched.
                    tvLengthPassword.setText("16");
                    return;
                }
                // Example: "abc12345" has length 8, so the counter shows 16 - 8 = 8.
                int lenghtL = 16 - password.length();
                tvLengthPassword.setText(lenghtL + "");
                // Stamped after the empty check, so clearing the field leaves the previous time in
                // place.
                mill = System.currentTimeMillis();
                // The hint appears as soon as the typed text fails Utils.isPassword and hides once
                // it passes.
                if (Utils.isPassword(password)) {
                    tvPasHint.setVisibility(View.GONE);
                }else {
                    tvPasHint.setVisibility(View.VISIBLE);
                }
            }
        });

        ivPas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag and swaps both the eye icon and the transformation
                // method, so the icon and the masking stay in step.
                isShowPas = !isShowPas;
                if (isShowPas) {
                    Drawable drawable = ImageUtils.getDrawable(RegisterEmailActivity.this, R.color.tint_999999, R.drawable.icon_pas);
                    ivPas.setImageDrawable(drawable);
                    // HideReturnsTransformationMethod shows the plain text and
                    // PasswordTransformationMethod masks it.
                    etInputPasword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method can move the cursor, so it is put back at
                    // the end of the text.
                    etInputPasword.setSelection(etInputPasword.getText().length());
                } else {
                    Drawable drawable = ImageUtils.getDrawable(RegisterEmailActivity.this, R.color.tint_999999, R.drawable.icon_pas2);
                    ivPas.setImageDrawable(drawable);
                    etInputPasword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etInputPasword.setSelection(etInputPasword.getText().length());
                }
            }
        });

        etInputPasword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                password2 = editable.toString().trim();
                if (TextUtils.isEmpty(password2)){
                    tvLengthPassword2.setText("16");
                    return;
                }
                int lenghtL =16 - password2.length();
                tvLengthPassword2.setText(lenghtL + "");
                // The confirmation field drives the same tvPasHint as the first field, so the hint
                // reflects whichever password field was edited last.
                if (Utils.isPassword(password2)) {
                    tvPasHint.setVisibility(View.GONE);
                } else {
                    tvPasHint.setVisibility(View.VISIBLE);
                }
            }
        });

        ivPas2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShowPas2 = !isShowPas2;
                if (isShowPas2) {
                    Drawable drawable = ImageUtils.getDrawable(RegisterEmailActivity.this, R.color.tint_999999, R.drawable.icon_pas);
                    ivPas2.setImageDrawable(drawable);
                    etInputPasword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etInputPasword2.setSelection(etInputPasword2.getText().length());
                } else {
                    Drawable drawable = ImageUtils.getDrawable(RegisterEmailActivity.this, R.color.tint_999999, R.drawable.icon_pas2);
                    ivPas2.setImageDrawable(drawable);
                    etInputPasword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etInputPasword2.setSelection(etInputPasword2.getText().length());
                }
            }
        });
        // Both counters start at 16 before any typing, matching the empty-field case in the
        // watchers.
        tvLengthPassword2.setText("16");
        tvLengthPassword.setText("16");

        rtCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full form check runs before a code is requested, so an invalid or mismatched
                // password blocks the request just as it blocks submission.
                if (!checkSendCode()) {
                    return;
                }
                // All four fields lose the keyboard so that a toast or dialog from checkAccount is
                // not covered.
                hiddenKeyboard(etInput);
                hiddenKeyboard(etInputPasword);
                hiddenKeyboard(etInputPasword2);
                hiddenKeyboard(etInputCode);

                // A code is sent only when checkAccount reports 1, which happens when the account
                // does not exist in register mode or does exist in reset mode; the other cases
                // show a dialog and send nothing.
                checkAccount(new IntegerCallBack() {
                    @Override
                    public void callback(int param) {
                        if (param == 1) {
                            sendSmsCode();
                        }
                    }
                });
            }
        });
        etInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                code = editable.toString();

            }
        });
        // Submitting does not call checkAccount again; it relies on the code having been requested
        // after that check.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same validation as the code request runs again, since any field may have
                // changed after the code was sent.
                if (!checkSendCode()) {
                    return;
                }

                // The code field is checked here, after the email and password checks, so a
                // missing code is reported last.
                if (TextUtils.isEmpty(code)) {
                    Utils.showLongToast(RegisterEmailActivity.this, getResources().getString(R.string.login_email_none4));
                    return;
                }
                // Utils.isNumberCode decides the accepted code format; a failure shows a toast and
                // sends nothing.
                if (!Utils.isNumberCode(code)) {
                    Utils.showLongToast(RegisterEmailActivity.this, getResources().getString(R.string.login_email_none5));
                    return;
                }
                // Registration goes through the login endpoint with the code attached; reset mode
                // uses the separate resetPassword call.
                if (type == TYPE_REGISTER) {
                    login(email, password, code);
                } else {
                    resetPassword(email, password, code);
                }
            }
        });

        // The countdown state lives in the CodeTimerHelper singleton, so if it is still running
        // from an earlier visit the display is reattached instead of left showing the idle label.
        if (CodeTimerHelper.getInstance().isCodeTimerRegisterEmail()) {
            startCodeTimer();
        }
    }

    /**
     * Checks the fields in a fixed order (email present, email format, password present, password
     * rules, passwords equal) and toasts only the first failure. Example: a valid email with "abc"
     * typed in both password fields passes the equality test but stops at Utils.isPassword if that
     * rejects it.
     */
    private boolean checkSendCode() {
        if (TextUtils.isEmpty(email)) {
            Utils.showLongToast(RegisterEmailActivity.this, getResources().getString(R.string.login_email_none));
            return false;
        }
        if (!Utils.isEmail(email)) {
            Utils.showLongToast(RegisterEmailActivity.this, getResources().getString(R.string.login_email_none2));
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            Utils.showLongToast(RegisterEmailActivity.this, getResources().getString(R.string.register_pas_hitn4));
            return false;
        }
        if (!Utils.isPassword(password)) {
            Utils.showLongToast(RegisterEmailActivity.this, getResources().getString(R.string.register_pas_hitn));
            return false;
        }
        // Both values are trimmed copies, so "pass1234 " and "pass1234" count as equal; a null
        // password2, from a confirmation field never edited, fails here.
        if (!password.equals(password2)) {
            Utils.showLongToast(RegisterEmailActivity.this, getResources().getString(R.string.register_pas_hitn3));
            return false;
        }
        return true;
    }

    /**
     * 校验帐号是否存在
     * 注册时 存在提示
     * 重置密码时 不存在提示
     */
    private void checkAccount(IntegerCallBack callBack) {
        // Only the email is sent as the account; areaCode is an empty string because email
        // accounts use no dialling code.
        Map<String, String> params = new HashMap<>();
        params.put("account", email);
        params.put("areaCode", "");
        // The result is read through getTypeToken below, so data arrives as a CheckAccount object
        // or null.
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/profile/checkAccount", params, true, 112, new Response<Object>() {
            @Override
            public void next(Object data, int requestId) {
                // The response can arrive after the activity is gone, so nothing runs past this
                // check in that case.
                if (Utils.isDestroy(RegisterEmailActivity.this)) {
                    return;
                }
                CheckAccount account = (CheckAccount) data;
                // A null body ends the flow quietly: no code is sent and no message is shown.
                if (account == null) {
                    return;
                }
                boolean exist = account.isExist();
                // The four outcomes are: register and absent sends a code; reset and absent warns
                // that there is no such account; register and present offers to switch; reset and
                // present sends a code.
                if (!exist) {
                    if (type == TYPE_REGISTER) {
                        if (callBack != null) {
                            callBack.callback(1);
                        }
                    } else {
                        // The cancel button here closes the screen, while the button labelled by
                        // login_alert_edit only closes the dialog, leaving the page open to edit
                        // the email.
                        WarnTipDialog dialog = new WarnTipDialog(RegisterEmailActivity.this, getResources().getString(R.string.register_pas_hitn7, email), new WarnTipDialog.ComommonItemClick() {
                            @Override
                            public void callback(int tag) {
                                if (tag == WarnTipDialog.TAG_CANCEL) {
                                    finish();
                                }
                            }
                        });
                        dialog.setOkText(getResources().getString(R.string.login_alert_edit));
                        dialog.setCancelText(getResources().getString(R.string.email_hitn11));
                        dialog.show();
                    }
                } else {
                    // In register mode an existing email ends this screen either way: the OK
                    // button opens SMSVerifyActivity with this email, and cancel posts a
                    // RegisterEmailEvent carrying it before finishing.
                    if (type == TYPE_REGISTER) {
                        WarnTipDialog dialog = new WarnTipDialog(RegisterEmailActivity.this, getResources().getString(R.string.register_pas_hitn9, email), new WarnTipDialog.ComommonItemClick() {

                            public void callback(int tag) {
                                if (tag == WarnTipDialog.TAG_OK) {
                                    Intent intent = new Intent(RegisterEmailActivity.this, SMSVerifyActivity.class);
                                    intent.putExtra("phoneNum", "");
                                    intent.putExtra("areaCode", "");
                                    intent.putExtra("email", email);
                                    intent.putExtra("sendSmsCodeType", 4);
                                    startActivity(intent);
                                    finish();
                                } else if (tag == WarnTipDialog.TAG_CANCEL) {
                                    // The event goes through the default EventBus so that a
                                    // listening screen can pick up the email after this one
                                    // closes.
                                    EventBus.getDefault().post(new RegisterEmailEvent("email", email));
                                    finish();
                                }
                            }
                        });
                        dialog.setOkText(getResources().getString(R.string.email_hitn8));
                        dialog.setCancelText(getResources().getString(R.string.email_hitn9));
                        dialog.show();
                    } else {
                        // Reset mode needs an existing account, so only this branch and the
                        // register branch for a new account report 1 to the caller.
                        if (callBack != null) {
                            callBack.callback(1);
                        }
                    }
                }
            }

            @Override
            public void error(ResponseErrorException e, int requestId) {
                // Errors are shown as a toast by HttpErrorManager, and only while the activity is
                // still alive.
                if (Utils.isDestroy(RegisterEmailActivity.this)) {
                    return;
                }
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int requestId) {
                // The TypeToken tells the JSON parser to unwrap BaseResponse into CheckAccount,
                // which is what the cast in next relies on.
                return new TypeToken<BaseResponse<CheckAccount>>() {
                }.getType();
            }
        });
    }

    /**
     * 校验帐号是否存在
     * 注册时 存在提示
     * 重置密码时 不存在提示
     */
    private void checkAccount() {
        Map<String, String> params = new HashMap<>();
        params.put("account", email);
        params.put("areaCode", "");
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/profile/checkAccount", params, true, 112, new Response<Object>() {
            @Override
            public void next(Object data, int requestId) {
                if (Utils.isDestroy(RegisterEmailActivity.this)) {
                    return;
                }
                CheckAccount account = (CheckAccount) data;
                if (account == null) {
                    return;
                }
                boolean exist = account.isExist();
                if (!exist) {
                    if (type == TYPE_REGISTER) {
                        login(email, password, code);
                    } else {
                        WarnTipDialog dialog = new WarnTipDialog(RegisterEmailActivity.this, getResources().getString(R.string.register_pas_hitn7, email), new WarnTipDialog.ComommonItemClick() {
                            @Override
                            public void callback(int tag) {
                                if (tag == WarnTipDialog.TAG_CANCEL) {
                                    finish();
                                }
                            }
                        });
                        dialog.setOkText(getResources().getString(R.string.login_alert_edit));
                        dialog.setCancelText(getResources().getString(R.string.email_hitn11));
                        dialog.show();
                    }
                } else {
                    if (type == TYPE_REGISTER) {
                        WarnTipDialog dialog = new WarnTipDialog(RegisterEmailActivity.this, getResources().getString(R.string.register_pas_hitn9, email), new WarnTipDialog.ComommonItemClick() {

                            public void callback(int tag) {
                                if (tag == WarnTipDialog.TAG_OK) {
                                    Intent intent = new Intent(RegisterEmailActivity.this, SMSVerifyActivity.class);
                                    intent.putExtra("phoneNum", "");
                                    intent.putExtra("areaCode", "");
                                    intent.putExtra("email", email);
                                    intent.putExtra("sendSmsCodeType", 4);
                                    startActivity(intent);
                                    finish();
                                } else if (tag == WarnTipDialog.TAG_CANCEL) {
                                    EventBus.getDefault().post(new RegisterEmailEvent("email", email));
                                    finish();
                                }
                            }
                        });
                        dialog.setOkText(getResources().getString(R.string.email_hitn8));
                        dialog.setCancelText(getResources().getString(R.string.email_hitn9));
                        dialog.show();
                    } else {
                        resetPassword(email, password, code);
                    }
                }
            }

            @Override
            public void error(ResponseErrorException e, int requestId) {
                if (Utils.isDestroy(RegisterEmailActivity.this)) {
                    return;
                }
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int requestId) {
                return new TypeToken<BaseResponse<CheckAccount>>() {
                }.getType();
            }
        });
    }

    /**
     * Registers the account by logging in with the emailed check code; on success the session is
     * stored and the user moves to the profile editor.
     */
    public void login(final String account, String password, String checkCode) {
        // When FastRequestHttpUtil.isFastRequest returns false the call ends here with no request
        // and no message.
        if (!FastRequestHttpUtil.isFastRequest()) {
            return;
        }
        // The account is recorded in UCManager before the request is built, so it is already set
        // when either callback runs.
        UCManager.getInstance().setCurrentInputAccount(account);
        LoginPasswordRequest loginRequest = new LoginPasswordRequest();
        loginRequest.setAccount(account);
        loginRequest.setAreaCode("");
        loginRequest.setCheckCode(checkCode);
        // Only the hashMd5 digest of the password is sent, never the typed text; resetPassword
        // hashes the same way, so both flows store the same form.
        loginRequest.setPassword(ClientTools.hashMd5(password));
        loginRequest.setType(2);
        // The request also carries device details: the install id, "pad" or "phone" from
        // DeviceUtils.isTablet, the model, the alias and the OS release.
        String deviceId = CommonUtils.getInstallIMEI();
        loginRequest.setDeviceId(deviceId);
        loginRequest.setDeviceType(DeviceUtils.isTablet(this) ? "pad" : "phone");
        loginRequest.setDeviceName(DeviceUtils.getDeviceModel());
        loginRequest.setDeviceAliasName(DeviceUtils.getDeviceAlias(this));
        loginRequest.setOs("android");
        loginRequest.setOsVersion(DeviceUtils.getReleaseVersion());
        HttpUtils.doPostForm(this, ACT_NAME, "api/v2/profile/login", loginRequest, true, 0, new Response<Object>() {

            @Override
            public void next(Object data, int requestId) {
                if (Utils.isDestroy(RegisterEmailActivity.this)) {
                    return;
                }
                // The register-email countdown is stopped for any successful response, even a null
                // body, so a later visit does not resume it.
                CodeTimerHelper.getInstance().stopTimerRegisterEmail();

                LoginInfoModel loginInfoModel = (LoginInfoModel) data;
                // With a non-null result the email and phone countdowns stop too, login-time
                // requests start and the login info is saved and then supplemented with the email
                // login type.
                if (loginInfoModel != null) {
                    CodeTimerHelper.getInstance().stopTimerEmail();
                    CodeTimerHelper.getInstance().stopTimerPhono();
                    NecessaryRequestHelper.login();
                    UCManager.getInstance().saveLoginInfo(RegisterEmailActivity.this, loginInfoModel, account);
                    UCManager.getInstance().supplementAndSaveLoginInfo(loginInfoModel, account, UCManager.LOGIN_TYPE_EMAIL);

                    // A new account goes straight to EditUserInfoActivity with editType 1, and
                    // this screen finishes.
                    Intent intent = new Intent(RegisterEmailActivity.this, EditUserInfoActivity.class);
                    intent.putExtra("editType", 1);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void error(ResponseErrorException e, int requestId) {
                // On Android O or later the end-to-end encryption key for this account is deleted,
                // and this runs before the destroy check, so it happens even when the screen is
                // gone.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    E2EEHelper.INSTANCE.deleteKey(account);
                }
                // After the key cleanup, the error is shown only while the activity is alive.
                if (Utils.isDestroy(RegisterEmailActivity.this)) {
                    return;
                }
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int requestId) {
                return new TypeToken<BaseResponse<LoginInfoModel>>() {
                }.getType();
            }
        });
    }

    /**
     * Sends the account, the code and the hashed new password to the reset endpoint; the email
     * comes from the caller's argument, not from the field.
     */
    private void resetPassword(String email, String password, String checkCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("account", email);
        params.put("areaCode", "");
        params.put("checkCode", checkCode);
        params.put("password", ClientTools.hashMd5(password));
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/profile/resetPassword", params, true, 130, new Response<Object>() {
            @Override
            public void next(Object data, int requestId) {
                if (Utils.isDestroy(RegisterEmailActivity.this)) {
                    return;
                }
                // On success the countdown stops, a toast confirms the change and the screen
                // closes; the response body is parsed only as a generic Object.
                CodeTimerHelper.getInstance().stopTimerRegisterEmail();
                Utils.showShortToast(RegisterEmailActivity.this, getResources().getString(R.string.change_change_pass_success));
                finish();
            }

            @Override
            public void error(ResponseErrorException e, int requestId) {
                if (Utils.isDestroy(RegisterEmailActivity.this)) {
                    return;
                }
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int requestId) {
                return new TypeToken<BaseResponse<Object>>() {
                }.getType();
            }
        });
    }

    /**
     * Requests an emailed code, and it is reached only after checkAccount approves.
     */
    private void sendSmsCode() {
        // While a countdown is running the request is skipped without a message, so repeated taps
        // cannot send another code.
        if (CodeTimerHelper.getInstance().isCodeTimerRegisterEmail()) {
            return;
        }
        // The account is read straight from the input view rather than from the email field,
        // though the watcher normally keeps both the same.
        final String account = etInput.getText().toString();
        HashMap<String, String> params = new HashMap<>();
        params.put("account", account);
        // The code type sent depends on the mode: "4" for registration and "2" for reset.
        params.put("type", type == TYPE_REGISTER ? "4" : "2");
        params.put("areaCode", "");
        params.put("deviceId", CommonUtils.getInstallIMEI());
        params.put("deviceType", "android");
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/profile/sendCode", params, true, 1, new Response<Object>() {

            @Override
            public void next(Object data, int requestId) {
                if (Utils.isDestroy(RegisterEmailActivity.this)) {
                    return;
                }
                Utils.showShortToast(RegisterEmailActivity.this, getString(R.string.send_sms_success));
                startCodeTimer();
            }

            @Override
            public void error(ResponseErrorException e, int requestId) {
                if (Utils.isDestroy(RegisterEmailActivity.this)) {
                    return;
                }
                // Send failures go to CodeTimerHelper's error dialog rather than the usual toast,
                // and no countdown starts.
                CodeTimerHelper.getInstance().showErrorDialog(RegisterEmailActivity.this, e);
            }

            @Override
            public Type getTypeToken(int requestId) {
                // The body is parsed as a FriendList wrapper, but next never reads it, so only
                // success or failure matters here.
                return new TypeToken<BaseResponse<FriendList>>() {
                }.getType();
            }
        });
    }

    /**
     * Links the countdown in CodeTimerHelper to tvTimer and tvCode; it is called after a code is
     * sent and from initData when a countdown is already running.
     */
    private void startCodeTimer() {

        // The code field loses the keyboard so that the countdown text is visible.
        hiddenKeyboard(etInputCode);

        // The grey colour marks the send control as waiting until the countdown ends.
        tvCode.setTextColor(getColor(R.color.tint_999999));
        CodeTimerHelper.getInstance().startCodeTimerRegisterEmail(this, new IntegerCallBack() {
            @Override
            public void callback(final int param) {
                // Ticks may arrive off the main thread, so each update is posted to tvTimer, which
                // runs it on the UI thread.
                tvTimer.post(new Runnable() {
                    @Override
                    public void run() {
                        // A positive value is the time left, formatted by getTime; zero or less
                        // ends the countdown and restores the blue, tappable label.
                        if (param > 0) {
                            tvTimer.setText(CodeTimerHelper.getInstance().getTime(param));
                        } else {
                            tvCode.setTextColor(getColor(R.color.tint_0088ea));
                            tvTimer.setText("");
                            tvCode.setText(R.string.smsvirify_hint3);
                            // Stopping the timer clears the state that sendSmsCode and initData
                            // check, so a new code can be requested.
                            CodeTimerHelper.getInstance().stopTimerRegisterEmail();
                        }
                    }
                });

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back arrow is handled here; other clicks go through the base class first.
        if (v == ivLeft) {
            SoftInputUtils.hideSoftInput(this);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the page tag started in initView, so later responses for ACT_NAME are tied to a
        // dead page.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
        // The keyboard is hidden for three of the fields as the view is torn down.
        hiddenKeyboard(etInputPasword2);
        hiddenKeyboard(etInputPasword);
        hiddenKeyboard(etInputCode);
    }
}
