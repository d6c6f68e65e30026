/*
 * Lets a signed-in user bind or change the phone number or email on their account. The launch
 * extras "binding" and "email" pick one of four modes in initData, which sets the title, the
 * visible rows and the hint, then focuses the right input. The end view in the title bar runs
 * checkLogin, then checkAccount posts the new account to the server. If it is already taken a
 * warning dialog appears; otherwise showSureAlert asks for confirmation and opens
 * SMSVerifyForChangeAccountActivity with the entered values. Text watchers keep the password
 * fields in the password and password2 fields, and only email binding reads them.
 */
package com.lorvidor.flychat.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.CheckAccount;
import com.lorvidor.flychat.model.CountryAreaRootModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.view.CommonLine;
import com.lorvidor.flychat.view.EmailAutoCompleteTextView;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.view.dialog.WarnTipDialog;
import com.lorvidor.flychat.view.verificationInputView.SoftInputUtils;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * This activity is the click listener for rtCountry and the title bar's end view, and both are
 * handled in onClick.
 */
public class ChangeAccountActivity extends BaseActivity {

    /**
     * The same key marks the page alive in initView and destroyed in onDestroy, and labels the
     * checkAccount request.
     */
    public final static String ACT_NAME = "ChangeAccountActivity";
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.etInputEmail)
    EmailAutoCompleteTextView etInputEmail;
    @BindView(R.id.etInput_pasword)
    EditText etInputPasword;
    @BindView(R.id.etInput_pasword2)
    EditText etInputPasword2;

    Handler handler;
    @BindView(R.id.rtCountry)
    RelativeLayout rtCountry;
    @BindView(R.id.tvCountry)
    TextView tvCountry;
    @BindView(R.id.tvCountryCode)
    TextView tvCountryCode;
    @BindView(R.id.ivArea)
    ImageView ivArea;

    @BindView(R.id.iv_pas)
    ImageView ivPas;
    @BindView(R.id.iv_pas2)
    ImageView ivPas2;
    @BindView(R.id.tv_length_Password)
    TextView tvLengthPassword;
    @BindView(R.id.tv_length_Password2)
    TextView tvLengthPassword2;

    /**
     * Trimmed text of the two password fields, updated by their watchers; both stay null until the
     * user types, and checkLogin reads them only in email binding mode.
     */
    private String password,password2;
    /**
     * True means the password is shown as plain text; each tap on the matching eye icon flips it.
     */
    boolean isShowPas = false;
    boolean isShowPas2 = false;

    @BindView(R.id.rtEmail)
    RelativeLayout rtEmail;
    @BindView(R.id.llEmailPas)
    LinearLayout llEmailPas;

    /**
     * Read from the launch intent in initData, both default to false when the extra is missing.
     */
    boolean isEmail;
    private boolean binding;

    @BindView(R.id.ll_pas_hint)
    LinearLayout llPasHint;

    @BindView(R.id.commonLine)
    CommonLine commonLine;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rlPhoto)
    RelativeLayout rlPhoto;
    /**
     * Request code for SelectCountryAreaActivity, matched again in onActivityResult.
     */
    private static final int SELECT_COUNTRY_CODE = 1000;
    /**
     * Fallback dialing prefix and flag key used by setDefaultCountryCode; the two must name the
     * same country, since one is shown as text and the other picks the flag.
     */
    public final static String COUNTRYPHONECODE = "+852";
    public final static String COUNTRYCODE = "HK";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_change_account;
    }

    /**
     * Sets only "binding", so initData reads email as false and opens phone binding mode.
     */
    public static void startChangeAccount(Activity activity) {
        Intent intent = new Intent(activity, ChangeAccountActivity.class);
        intent.putExtra("binding", true);
        activity.startActivity(intent);
    }

    /**
     * Sets both flags explicitly, so any of the four modes can be opened from here.
     */
    public static void startChangeAccount(Activity activity, boolean binding, boolean isEmail) {
        Intent intent = new Intent(activity, ChangeAccountActivity.class);
        intent.putExtra("binding", binding);
        intent.putExtra("email", isEmail);
        activity.startActivity(intent);
    }

    /**
     * Leaves "binding" unset, so it reads as false and the screen opens in change mode.
     */
    public static void startChangeAccount(Activity activity, boolean isEmail) {
        Intent intent = new Intent(activity, ChangeAccountActivity.class);
        intent.putExtra("email", isEmail);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Registration here is balanced by markPageDestroy and unregister in onDestroy.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        handler = new Handler(Looper.getMainLooper());
        rtCountry.setOnClickListener(this);
        getTvEnd().setOnClickListener(this);

        // The phone field accepts only the digits 0 to 9; initData adds an 11-character length
        // limit on top.
        etInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Wide 0.5 spacing applies as soon as the trimmed text is non-empty, and text that
                // trims to empty goes back to normal spacing, so the hint is not stretched.
                if ("".equals(s.toString().trim())) {
                    etInput.setLetterSpacing(0);
                } else {
                    etInput.setLetterSpacing((float) 0.5);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etInputPasword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The counter shows how many of 16 characters remain: "abc12345" shows 8. Empty
                // input resets it to 16 and leaves the hint row's visibility as it was.
                password = s.toString().trim();
                if(TextUtils.isEmpty(password)){
                    tvLengthPassword.setText("16");
                }else {
                    tvLengthPassword.setText(""+(16-password.length()));
                    if (Utils.isPassword(password)) {
                        // llPasHint is shared with the second password field, so the field edited
                        // last decides whether the rule hint shows.
                        llPasHint.setVisibility(View.GONE);
                    } else {
                        llPasHint.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Shown state uses icon_pas and plain text, hidden uses icon_pas2 and dots; the cursor is
        // moved back to the end after each switch so typing continues at the end of the text.
        ivPas.setOnClickListener(v->{
            isShowPas = !isShowPas;
            if(isShowPas){
                Drawable drawablePas = ImageUtils.getDrawable(this,R.color.tint_999999,R.drawable.icon_pas);
                ivPas.setImageDrawable(drawablePas);
                etInputPasword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etInputPasword.setSelection(etInputPasword.getText().length());
            }else {
                Drawable drawablePas = ImageUtils.getDrawable(this,R.color.tint_999999,R.drawable.icon_pas2);
                ivPas.setImageDrawable(drawablePas);
                etInputPasword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etInputPasword.setSelection(etInputPasword.getText().length());
            }
        });

        // Mirrors the first password watcher but writes password2 and its own counter, while
        // toggling the same shared hint row.
        etInputPasword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                password2 = s.toString().trim();

                if(TextUtils.isEmpty(password2)){
                    tvLengthPassword2.setText("16");
                }else {
                    tvLengthPassword2.setText(""+(16-password2.length()));
                    if (Utils.isPassword(password2)) {
                        llPasHint.setVisibility(View.GONE);
                    } else {
                        llPasHint.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Same toggle as ivPas, driven by its own isShowPas2 flag, so the two fields can be shown
        // or hidden independently.
        ivPas2.setOnClickListener(v->{
            isShowPas2 = !isShowPas2;
            if(isShowPas2){
                Drawable drawablePas2 = ImageUtils.getDrawable(this,R.color.tint_999999,R.drawable.icon_pas);
                ivPas2.setImageDrawable(drawablePas2);
                etInputPasword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etInputPasword2.setSelection(etInputPasword2.getText().length());
            }else {
                Drawable drawablePas2 = ImageUtils.getDrawable(this,R.color.tint_999999,R.drawable.icon_pas2);
                ivPas2.setImageDrawable(drawablePas2);
                etInputPasword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etInputPasword2.setSelection(etInputPasword2.getText().length());
            }
        });

        // Watchers only fire on edits, so the counters start at 16 here before any typing.
        tvLengthPassword2.setText("16");
        tvLengthPassword.setText("16");

        setDampingEffect(smartRefreshLayout);
    }

    @Override
    protected void onDestroy() {
        // Page teardown: the page is marked destroyed for the HTTP helper, the keyboard is hidden
        // for every input, and EventBus is unregistered to balance initView.
        super.onDestroy();

        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        hiddenKeyboard(etInput);
        hiddenKeyboard(etInputPasword);
        hiddenKeyboard(etInputPasword2);
        hiddenKeyboard(etInputEmail);

        EventBusHelper.unregister(this);
    }

    @Override
    protected void initData() {
        // With no intent both flags keep their false defaults, which gives phone change mode.
        if(getIntent()!=null){
            binding = getIntent().getBooleanExtra("binding", false);
            isEmail = getIntent().getBooleanExtra("email", false);
        }
        // Binding mode: email shows the email row, hides the country and phone rows and adds the
        // password block, while phone keeps the default rows and only changes the line text.
        // Change mode: email swaps the rows without the password block, while phone only sets the
        // title.
        if(binding){
            getTvTitle().setText(getResources().getString(R.string.account_offline_hint1));
            if(isEmail){
                commonLine.setShowText(getResources().getString(R.string.account_offline_hint6));
                tvHint.setText(getResources().getString(R.string.fly_send_msg_alert3));
                rtEmail.setVisibility(View.VISIBLE);
                rtCountry.setVisibility(View.GONE);
                rlPhoto.setVisibility(View.GONE);
                llEmailPas.setVisibility(View.VISIBLE);
            }else {
                commonLine.setShowText(getResources().getString(R.string.account_offline_hint5));
            }
        }else {
            if(isEmail){
                getTvTitle().setText(getResources().getString(R.string.edit_account2));
                commonLine.setShowText(getResources().getString(R.string.new_account2));
                tvHint.setText(getResources().getString(R.string.fly_send_msg_alert3));
                rtEmail.setVisibility(View.VISIBLE);
                rtCountry.setVisibility(View.GONE);
                rlPhoto.setVisibility(View.GONE);
            }else {
                getTvTitle().setText(getResources().getString(R.string.edit_account));
            }
        }
        // Both email branches set the same hint and email input type, then after 200 ms on the
        // main looper focus the email field and open the keyboard.
        if(isEmail){
            if(binding){
                etInputEmail.setHint(R.string.fly_input_email_new);
                etInputEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    etInputEmail.requestFocus();
                    etInputEmail.setFocusable(true);
                    etInputEmail.setFocusableInTouchMode(true);
                    SoftInputUtils.showSoftInput(ChangeAccountActivity.this, etInputEmail);
                }, 200);
            }else {
                etInputEmail.setHint(R.string.fly_input_email_new);
                etInputEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    etInputEmail.requestFocus();
                    etInputEmail.setFocusable(true);
                    etInputEmail.setFocusableInTouchMode(true);
                    SoftInputUtils.showSoftInput(ChangeAccountActivity.this, etInputEmail);
                }, 200);
            }
        }else {
            if(binding){
                // Country is set first so the prefix is shown before typing. setFilters replaces
                // any filters already on the field with an 11-character limit, on top of the
                // digits-only listener from initView.
                setDefaultCountryCode();
                etInput.setHint(R.string.fly_input_phone_new);
                etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        etInput.requestFocus();
                        etInput.setFocusable(true);
                        etInput.setFocusableInTouchMode(true);
                        SoftInputUtils.showSoftInput(ChangeAccountActivity.this, etInput);
                    }
                }, 200);
            }else {
                setDefaultCountryCode();
                etInput.setHint(R.string.fly_input_phone_new);
                etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        etInput.requestFocus();
                        etInput.setFocusable(true);
                        etInput.setFocusableInTouchMode(true);
                        SoftInputUtils.showSoftInput(ChangeAccountActivity.this, etInput);
                    }
                }, 200);
            }

        }
    }

    /**
     * 设置默认的国家区号
     */
    private void setDefaultCountryCode() {
        // Without READ_PHONE_STATE the SIM is not queried at all; the fixed default name, prefix
        // and flag are shown and the method returns.
        if (ActivityCompat.checkSelfPermission(ChangeAccountActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            tvCountry.setText(getString(R.string.fly_country_default));
            tvCountryCode.setText(COUNTRYPHONECODE);
            Bitmap mbitmap = SelectCountryAreaActivity.getCountryFlagByCode(COUNTRYCODE);
            if(mbitmap != null){
                ivArea.setImageBitmap(mbitmap);
            }
            return;
        }
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // The SIM's two-letter country code is looked up in SelectCountryAreaActivity's table;
            // a hit shows that country's name, "+" plus its phone code and its flag, then returns.
            String countryCode = mTelephonyManager.getSimCountryIso();
            if (!TextUtils.isEmpty(countryCode)) {
                CountryAreaRootModel.CountryAreaModel cm = SelectCountryAreaActivity.getCountryInfoByArea(countryCode);
                if (cm != null) {
                    tvCountry.setText(cm.getCountryName());
                    tvCountryCode.setText("+" + cm.getPhoneCode());
                    Bitmap mbitmap = SelectCountryAreaActivity.getCountryFlagByCode(cm.getCountryCode());
                    if(mbitmap != null){
                        ivArea.setImageBitmap(mbitmap);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the SIM code is empty, the lookup finds no country, or the lookup threw;
        // the flag stays unchanged if no bitmap is found.
        tvCountry.setText(getString(R.string.fly_country_default));
        tvCountryCode.setText(COUNTRYPHONECODE);
        Bitmap mbitmap = SelectCountryAreaActivity.getCountryFlagByCode(COUNTRYCODE);
        if(mbitmap != null){
            ivArea.setImageBitmap(mbitmap);
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own views first; the two branches below cover only this
        // screen's views.
        super.onClick(view);
        if (view == rtCountry) {
            // Repeated taps within FastClickUtil's window are dropped, so only one picker opens.
            if (!FastClickUtil.noFastClick()) return;
            Intent intent = new Intent(ChangeAccountActivity.this, SelectCountryAreaActivity.class);
            intent.putExtra("type", "LoginRegisterActivity");
            startActivityForResult(intent, SELECT_COUNTRY_CODE);
        } else if (view == getTvEnd()) {

            // Keyboards are hidden and the server check starts only after every local check
            // passes; a failed check has already shown its toast.
            if (checkLogin()) {
                hiddenKeyboard(etInput);
                hiddenKeyboard(etInputPasword);
                hiddenKeyboard(etInputPasword2);
                hiddenKeyboard(etInputEmail);

                checkAccount();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker returns the name, the bare number and the code under "CountryCode" with a
        // capital C. The number gets a "+" here ("852" becomes "+852"), and checkAccount strips it
        // again.
        if (requestCode == SELECT_COUNTRY_CODE && resultCode == Activity.RESULT_OK) {
            Bundle mBundle = data.getExtras();
            String countryName = mBundle.getString("countryName");
            String countryNumber = mBundle.getString("countryNumber");
            String countryCode = mBundle.getString("CountryCode");
            tvCountryCode.setText("+" + countryNumber);
            tvCountry.setText(countryName);
            Bitmap mbitmap = SelectCountryAreaActivity.getCountryFlagByCode(countryCode);
            if(mbitmap != null){
                ivArea.setImageBitmap(mbitmap);
            }
        }
        // super runs for every result, including codes this screen does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean checkLogin() {
        UserInfoModel userInfoModel = UCManager.getInstance().getUserInfo();
        // Without a stored user nothing can be compared, so it fails quietly with no toast.
        if(userInfoModel==null){
            return false;
        }
        // Checks run in a fixed order and stop at the first failure, so the user sees one toast at
        // a time. Email: not empty, not equal to the stored email, valid format, then, when
        // binding, a valid password that matches the repeat.
        if(isEmail){
            if(binding){
                if(TextUtils.isEmpty(etInputEmail.getText())){
                    Utils.showLongToast(ChangeAccountActivity.this,getResources().getString(R.string.login_email_none));
                    return false;
                }
                // A null or empty stored email becomes "", so equals never meets null; empty input
                // was already rejected above, so "" cannot match here.
                String oldEmail = "";
                if(!TextUtils.isEmpty(userInfoModel.getEmail())){
                    oldEmail=userInfoModel.getEmail();
                }
                if(oldEmail.equals(etInputEmail.getText().toString())){
                    Utils.showLongToast(ChangeAccountActivity.this,getResources().getString(R.string.edit_firend_info_email_hint2));
                    return false;
                }
                if(!Utils.isEmail(etInputEmail.getText().toString())){
                    Utils.showLongToast(ChangeAccountActivity.this,getResources().getString(R.string.login_email_none2));
                    return false;
                }
                if(TextUtils.isEmpty(password)){
                    Utils.showLongToast(ChangeAccountActivity.this,getResources().getString(R.string.login_email_none3));
                    return false;
                }
                if (!Utils.isPassword(password)) {//校验
                    Utils.showLongToast(ChangeAccountActivity.this,getResources().getString(R.string.register_pas_hitn));
                    return false;
                }
                // password is non-null by now, but password2 is still null if the repeat field was
                // never typed in, which counts as a mismatch.
                if(!password.equals(password2)){
                    Utils.showLongToast(ChangeAccountActivity.this,getResources().getString(R.string.register_pas_hitn3));
                    return false;
                }
            }else {
                if(TextUtils.isEmpty(etInputEmail.getText())){
                    Utils.showLongToast(ChangeAccountActivity.this,getResources().getString(R.string.login_email_none));
                    return false;
                }
                String oldEmail = "";
                if(!TextUtils.isEmpty(userInfoModel.getEmail())){
                    oldEmail=userInfoModel.getEmail();
                }
                if(oldEmail.equals(etInputEmail.getText().toString())){
                    Utils.showLongToast(ChangeAccountActivity.this,getResources().getString(R.string.edit_firend_info_email_hint2));
                    return false;
                }
                if(!Utils.isEmail(etInputEmail.getText().toString())){
                    Utils.showLongToast(ChangeAccountActivity.this,getResources().getString(R.string.login_email_none2));
                    return false;
                }
            }
        }else {
            //mobile
            if(TextUtils.isEmpty(etInput.getText())){
                Utils.showLongToast(ChangeAccountActivity.this,getResources().getString(R.string.login_mobile_none));
                return false;
            }
            // Only the typed digits are compared with the stored mobile; the selected country code
            // plays no part in this check.
            String oldPhone = "";
            if(!TextUtils.isEmpty(userInfoModel.getMobile())){
                oldPhone=userInfoModel.getMobile();
            }
            if(oldPhone.equals(etInput.getText().toString())){
                Utils.showLongToast(ChangeAccountActivity.this,getResources().getString(R.string.edit_firend_info_phone_hint2));
                return false;
            }
        }
        return true;
    }

    private void checkAccount(){
        // account is what the server checks, showStr is what dialogs display, and codeStr stays
        // empty in email mode.
        String account = "";
        String showStr = "";
        String codeStr  = "";
        if(isEmail){
            account = etInputEmail.getText().toString();
            showStr = account;
        }else {
            // In binding phone mode the displayed account includes the country code. Otherwise the
            // bare number is shown. Both modes check the number under the chosen country code.
            if(binding){
                account=etInput.getText().toString();
                codeStr=tvCountryCode.getText().toString();
                showStr=codeStr+account;
            }else {
                account=etInput.getText().toString();
                codeStr=tvCountryCode.getText().toString();
                showStr = account;
            }
        }

        String finalShowStr = showStr;
        String finalAccount = account;

        String finalCodeStr = codeStr;
        Map<String, String> mMap = new HashMap<>();
        mMap.put("account", finalAccount);
        // The area code goes without "+" (for example "+852" becomes "852"). It is filled in
        // phone mode; email requests send an empty areaCode.
        mMap.put("areaCode", finalCodeStr.replace("+",""));

        // The form posts the account and area code under this page's tag; the callbacks below
        // ignore the request code 112 they receive.
        HttpUtils.doPostFormMap(ChangeAccountActivity.this, ACT_NAME,
                "api/v2/profile/checkAccount", mMap, true, true, 112, new Response<Object>() {
                    @Override
                    public void next(Object obj, int requestCode) {
                        // The response may arrive after the page is closed, so it stops before
                        // touching views or dialogs.
                        if (Utils.isDestroy(ChangeAccountActivity.this)) {
                            return;
                        }
                        CheckAccount result = (CheckAccount) obj;
                        // A taken account opens a warning with the shown text, for example
                        // "+85291234567" in phone binding mode; OK clears the input so another
                        // value can be typed. A null result or a free account goes straight to
                        // confirmation.
                        if (result != null && result.isExist()) {
                            if (isEmail) {
                                WarnTipDialog warnTipDialog = new WarnTipDialog(ChangeAccountActivity.this, getResources().getString(R.string.register_pas_hitn12, finalShowStr), which -> {
                                    if (which == WarnTipDialog.TAG_OK) {
                                        etInputEmail.setText("");
                                    }
                                });
                                warnTipDialog.setOkText(getResources().getString(R.string.edit_account2));
                                warnTipDialog.setCancelText(getResources().getString(R.string.cancel));
                                warnTipDialog.show();
                            } else {
                                WarnTipDialog warnTipDialog = new WarnTipDialog(ChangeAccountActivity.this, getResources().getString(R.string.register_pas_hitn10, finalShowStr), new WarnTipDialog.ComommonItemClick() {
                                    @Override
                                    public void callback(int which) {
                                        if (which == WarnTipDialog.TAG_OK) {
                                            etInput.setText("");
                                        }
                                    }
                                });
                                warnTipDialog.setOkText(getResources().getString(R.string.edit_account));
                                warnTipDialog.setCancelText(getResources().getString(R.string.cancel));
                                warnTipDialog.show();
                            }
                        } else {
                            showSureAlert();
                        }
                    }

                    @Override
                    public void error(ResponseErrorException err, int requestCode) {
                        // A failed request only shows HttpErrorManager's toast, so the user stays
                        // on the form and can retry.
                        if (Utils.isDestroy(ChangeAccountActivity.this)) {
                            return;
                        }
                        HttpErrorManager.showErrorToast(err);
                    }

                    @Override
                    public Type getTypeToken(int requestCode) {
                        // This tells HttpUtils to parse a BaseResponse of CheckAccount, which is
                        // why next can cast obj to CheckAccount.
                        return new TypeToken<BaseResponse<CheckAccount>>() {

                        }.getType();
                    }
                });

    }

    private void showSureAlert() {
        // Values are copied into effectively final locals so the dialog callbacks can capture
        // them.
        String showStr = "";
        String codeStr = "";
        String phoneNum = "";
        String emailStr = "";
        if(isEmail){
            emailStr=etInputEmail.getText().toString();
            showStr = emailStr;
        }else {
            phoneNum=etInput.getText().toString();
            codeStr=tvCountryCode.getText().toString();
            // The confirmation always shows the country code in phone mode, even when binding is
            // false and the existence check showed the bare number.
            showStr=codeStr+phoneNum;
        }
        String finalShowStr = showStr;
        String finalCodeStr = codeStr;
        String finalPhoneNum = phoneNum;
        String finalEmailStr = emailStr;
        // Only the confirm choice acts; the edit choice just closes the dialog so the user can fix
        // the input. Email mode sends the email, the password and the binding flag with empty
        // phone extras.
        if(isEmail){
            new CommonDialog(this,getResources().getString(R.string.commondialog_title), getResources().getString(R.string.login_alert_content2, finalEmailStr),
                    getResources().getString(R.string.login_alert_sure), getResources().getString(R.string.login_alert_edit), false,
                    new CommonDialog.ComommonItemClick() {
                        @Override
                        public void callback(int which) {
                            if (which == CommonDialog.COMMON_DIALOG_SURE) {
                                Intent intent = new Intent(ChangeAccountActivity.this, SMSVerifyForChangeAccountActivity.class);
                                intent.putExtra("phoneNum", "");
                                intent.putExtra("areaCode", "");
                                intent.putExtra("email", finalEmailStr);
                                intent.putExtra("password", password);
                                intent.putExtra("binding",binding);
                                startActivity(intent);
                            }
                        }
                    }).show();
        }else {
            new CommonDialog(this,getResources().getString(R.string.commondialog_title), getResources().getString(R.string.login_alert_content, finalShowStr),
                    getResources().getString(R.string.login_alert_sure), getResources().getString(R.string.login_alert_edit), false,
                    new CommonDialog.ComommonItemClick() {
                        @Override
                        public void callback(int which) {
                            if (which == CommonDialog.COMMON_DIALOG_SURE) {
                                Intent intent = new Intent(ChangeAccountActivity.this, SMSVerifyForChangeAccountActivity.class);
                                // Phone mode sends the number and the area code with its "+" kept
                                // (for example "+852"), unlike the server check, which strips it.
                                // The email extra is empty and no password is sent.
                                intent.putExtra("phoneNum", finalPhoneNum);
                                intent.putExtra("areaCode", finalCodeStr);
                                intent.putExtra("email", "");
                                intent.putExtra("binding",binding);
                                startActivity(intent);
                            }
                        }
                    }).show();
        }
    }

}
