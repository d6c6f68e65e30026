/*
 * Lets the signed-in user change their password from two masked inputs: the first takes the old
 * password and the second the new one, each limited to 16 characters. Text watchers keep trimmed
 * copies in password and surePassword. They show an error hint when Utils.isPassword rejects a
 * value: right away for the old password, and for the new one only after a one-second pause
 * through splashhandler2. The login button runs checkPassword, then posts both values through
 * ClientTools.hashMd5 to the server. On success the app restarts the task at
 * LoginRegisterActivity.
 */
package com.lorvidor.flychat.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.FlyInputView;
import com.lorvidor.italk.R;
import com.network.utils.ClientTools;

import java.lang.reflect.Type;
import java.util.HashMap;

public class SettingChangePassActivity extends BaseActivity {

    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.inputPassward)
    FlyInputView inputPassward;
    @BindView(R.id.inputPasswardSure)
    FlyInputView inputPasswardSure;
    @BindView(R.id.tv_pas_hint)
    TextView tvPasHint;
    @BindView(R.id.tv_pas_hint2)
    TextView tvPasHint2;
    /**
     * Stays null until the first edit; checkPassword treats null like empty through
     * TextUtils.isEmpty.
     */
    private String password;
    private String surePassword="";
    public static final String ACT_NAME = "SettingChangePassActivity";

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        btnLogin.setOnClickListener(this);
        inputPassward.getEtInput().setHint(R.string.enter_old_psw_hint);
        inputPasswardSure.getEtInput().setHint(R.string.enter_new_psw_hint);
        // Setting the filter array replaces any filters already on the field, capping input at 16
        // characters.
        inputPassward.getEtInput().setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        inputPasswardSure.getEtInput().setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        // Plain text input type; the dots come from the transformation method set below, not from
        // the input type.
        inputPassward.getEtInput().setInputType(InputType.TYPE_CLASS_TEXT);
        inputPasswardSure.getEtInput().setInputType(InputType.TYPE_CLASS_TEXT);
        inputPassward.getEtInput().setBackground(null);
        inputPasswardSure.getEtInput().setBackground(null);
        inputPassward.getEtInput().setTransformationMethod(PasswordTransformationMethod.getInstance());
        inputPassward.getIvRight().setImageResource(R.drawable.passward_close);
        inputPasswardSure.getEtInput().setTransformationMethod(PasswordTransformationMethod.getInstance());
        inputPasswardSure.getIvRight().setImageResource(R.drawable.passward_close);
        Drawable drawable = ImageUtils.getDrawable(this, R.color.tint_0088ea, R.drawable.icon_password);
        inputPassward.getIvLeft().setImageDrawable(drawable);
        Drawable drawable2 = ImageUtils.getDrawable(this, R.color.tint_0088ea, R.drawable.icon_password);
        inputPasswardSure.getIvLeft().setImageDrawable(drawable2);

        inputPassward.getIvRight().setOnClickListener(view -> {
            // Identity comparison works because the singleton from getInstance is the object
            // installed earlier. Each tap flips the field between masked and shown and swaps the
            // eye icon.
            if (inputPassward.getEtInput().getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                inputPassward.getEtInput().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                inputPassward.getIvRight().setImageResource(R.drawable.passward_open);
                // Puts the cursor back at the end of the text after the transformation is
                // switched.
                inputPassward.getEtInput().setSelection(inputPassward.getEtInput().getText().length());
            } else {
                inputPassward.getEtInput().setTransformationMethod(PasswordTransformationMethod.getInstance());
                inputPassward.getIvRight().setImageResource(R.drawable.passward_close);
                inputPassward.getEtInput().setSelection(inputPassward.getEtInput().getText().length());
            }
        });

        inputPasswardSure.getIvRight().setOnClickListener(view -> {
            if (inputPasswardSure.getEtInput().getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                inputPasswardSure.getEtInput().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                inputPasswardSure.getIvRight().setImageResource(R.drawable.passward_open);
                inputPasswardSure.getEtInput().setSelection(inputPasswardSure.getEtInput().getText().length());
            } else {
                inputPasswardSure.getEtInput().setTransformationMethod(PasswordTransformationMethod.getInstance());
                inputPasswardSure.getIvRight().setImageResource(R.drawable.passward_close);
                inputPasswardSure.getEtInput().setSelection(inputPasswardSure.getEtInput().getText().length());
            }
        });
        inputPassward.getEtInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A value that trims to empty returns early. For example, after deleting all text,
                // a visible hint stays visible.
                password = s.toString().trim();
                if (TextUtils.isEmpty(password)) return;
                mill = System.currentTimeMillis();
                if(Utils.isPassword(password)){
                    tvPasHint.setVisibility(View.GONE);
                }else{
                    tvPasHint.setVisibility(View.VISIBLE);
                }

            }
        });
        inputPasswardSure.getEtInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke refreshes surePassword and mill2, and posts a new delayed check.
                surePassword = s.toString().trim();
                mill2 = System.currentTimeMillis();
                // Several checks can be pending at once; only the one whose delay covers the last
                // edit passes the time test in run.
                new Handler(Looper.getMainLooper()).postDelayed(new SettingChangePassActivity.splashhandler2(), 1000);

            }
        });
    }
    // Checks the new password only once typing has paused for a second
    private class splashhandler2 implements Runnable {
        @Override
        public void run() {
            // Example: edits at t=0 and t=600 ms post checks for t=1000 and t=1600. At 1000 the
            // gap is 400 ms, so nothing happens. At 1600 the gap is 1000 ms, so the hint is
            // updated.
            if (System.currentTimeMillis() - mill2 >= 1000) {
                if (Utils.isPassword(surePassword)) {
                    tvPasHint2.setVisibility(View.GONE);
                } else {
                    // An empty new password leaves the hint as it was instead of showing it.
                    if(TextUtils.isEmpty(surePassword)) return;
                    tvPasHint2.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Timestamps in milliseconds of the last edit to each field; splashhandler2 reads mill2.
     */
    private long mill,mill2;
    private static final int MILL = 1000;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the markPageAlive and EventBusHelper.register calls in initView.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // btnLogin is wired to this activity in initView; other views only reach super.onClick.
        if (view == btnLogin) {
            editPassword();

        }
    }

    /**
     * Checks run in order: old empty, old invalid, new empty, new invalid, new equal to old. The
     * first failure shows its toast and returns false, so only one message appears per tap.
     */
    private boolean checkPassword() {
        if (TextUtils.isEmpty(password)) {
            Utils.showShortToast(this, getResources().getString(R.string.change_old_pass_none_hint));
            return false;
        }
        if(!Utils.isPassword(password)){
            Utils.showShortToast(this, getResources().getString(R.string.change_old_pass_none_hint2));
            return false;
        }
        if (TextUtils.isEmpty(surePassword)) {
            Utils.showShortToast(this, getResources().getString(R.string.change_new_pass_none_hint));
            return false;
        }
        if(!Utils.isPassword(surePassword)){
            Utils.showShortToast(this, getResources().getString(R.string.change_new_pass_none_hint2));
            return false;
        }
        // Compares the trimmed values, so inputs that differ only by surrounding spaces count as
        // equal.
        if(surePassword.equals(password)){
            Utils.showShortToast(this, getResources().getString(R.string.change_pass_none_hint2));
            return false;
        }
        return true;
    }

    private void editPassword() {
        boolean b = checkPassword();
        if(!b){
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("tokenId", UCManager.getInstance().getTokenId());
        // Both passwords go through ClientTools.hashMd5, so the form carries the hashed values
        // rather than the typed text.
        map.put("oldPwd", ClientTools.hashMd5(password));
        map.put("newPwd", ClientTools.hashMd5(surePassword));
        // The anonymous Response handles only this call, so request code 111 is not switched on.
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/user/editPassword", map, true, 111, new Response<Object>() {
            @Override
            public void next(Object data, int requestCode) {
                if (Utils.isDestroy(SettingChangePassActivity.this)) {
                    return;
                }
                Utils.showShortToast(SettingChangePassActivity.this, getResources().getString(R.string.change_change_pass_success));
                Intent intent = new Intent(SettingChangePassActivity.this, LoginRegisterActivity.class);
                intent.putExtra("page", 1);
                // NEW_TASK together with CLEAR_TASK empties the task, so this activity is removed
                // and Back cannot return to it. The login screen opens with the "page" extra set
                // to 1.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
                if (Utils.isDestroy(SettingChangePassActivity.this)) {
                    return;
                }
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int requestCode) {
                // The reply body is parsed as BaseResponse<Object>, and next() ignores the data.
                return new TypeToken<BaseResponse<Object>>() {
                }.getType();
            }
        });
    }

    /**
     * All setup happens in initView; nothing is loaded here.
     */
    @Override
    protected void initData() {

    }


    @Override
    protected int setContentView() {
        return R.layout.activity_setting_change_pass;
    }
}
