/*
 * Email login screen: it pre-fills the saved email account, counts down the password's remaining
 * characters from 16, toggles password visibility, and opens the register and reset-password
 * screens with the typed email. Most actions are handed to the hosting LoginRegisterActivity
 * singleton: the login button and the IME "done" key call txtRightClick(), and password-less login
 * sets type 1 and shows a confirm alert. The activity reads input back through getEmail() and
 * getEmailPassword(), which return "" until onCreateView has built the views. Every pause, stop
 * and destroy hides the keyboard for both inputs.
 */
package com.lorvidor.flychat.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorvidor.flychat.activity.LoginRegisterActivity;
import com.lorvidor.flychat.activity.RegisterEmailActivity;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.SmileUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.EmailAutoCompleteTextView;
import com.lorvidor.italk.R;

public class LoginEmailFragment extends Fragment {
    private TextView tvTip;
    private EmailAutoCompleteTextView etInput;
    private EditText etInputPasword;
    private TextView tvLengthPassword;
    private ImageView ivPas;
    private RelativeLayout rtPasswordLogin;
    private TextView tvRegisterEmail;
    private Button btnLogin;
    private RelativeLayout rtResetPassword;
    /**
     * Whether the password is currently shown as plain text; starts false, matching the masked
     * default, and is flipped by the eye icon.
     */
    boolean isShowPas;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_email_login,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvTip = view.findViewById(R.id.tv_tip);
        String tip = getActivity().getString(R.string.login_register_hint3);
        // Builds the tip from login_register_hint3 with smiley spans, then colors the email_hitn2
        // substring in tint_0088ea.
        Spannable spannable = SmileUtils.setStrSpannable(getActivity(),SmileUtils.getSmiledText(getActivity(),tip),getActivity().getString(R.string.email_hitn2),R.color.tint_0088ea);
        tvTip.setText(spannable, TextView.BufferType.SPANNABLE);
        etInput = view.findViewById(R.id.etInput);
        etInput.setHint(R.string.fly_input_email);
        etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        etInputPasword = view.findViewById(R.id.etInput_pasword);
        tvLengthPassword = view.findViewById(R.id.tv_length_Password);

        // Shows the full 16-character allowance before any typing; afterTextChanged keeps it
        // updated from then on.
        tvLengthPassword.setText("16");
        ivPas = view.findViewById(R.id.iv_pas);
        rtPasswordLogin = view.findViewById(R.id.rt_password_login);
        String account= UCManager.getInstance().getAccount(getActivity(), UCManager.LOGIN_TYPE_EMAIL);
        // The saved email account is pre-filled only when the activity is not in add-account mode,
        // so adding a second account starts from an empty field.
        if (!TextUtils.isEmpty(account) && !LoginRegisterActivity.getInstance().isAddAcount()){
            etInput.setText(account);
            // Puts the cursor after the pre-filled text.
            etInput.setSelection(etInput.getText().toString().length());
        }
        /**注册Email账号*/
        tvRegisterEmail = view.findViewById(R.id.tv_register_email);
        tvRegisterEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), RegisterEmailActivity.class);
                // Only a well-formed address is passed to registration; anything else is sent as
                // an empty "email" extra.
                intent.putExtra("email",Utils.isEmail(etInput.getText().toString()) ?etInput.getText().toString() : "");
                startActivity(intent);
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
                // Remaining count is 16 minus the typed length; for example, 5 characters shows
                // 11.
                int lenght = 16 - editable.toString().length();
                tvLengthPassword.setText(lenght+"");
            }
        });

        ivPas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShowPas = !isShowPas;
                if (isShowPas) {//显示
                    Drawable drawable = ImageUtils.getDrawable(getActivity(),R.color.tint_999999,R.drawable.icon_pas);
                    ivPas.setImageDrawable(drawable);
                    // Plain-text mode; the selection is reset to the end because changing the
                    // transformation method would otherwise move the cursor.
                    etInputPasword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etInputPasword.setSelection(etInputPasword.getText().length());
                } else {//隐藏
                    Drawable drawable = ImageUtils.getDrawable(getActivity(),R.color.tint_999999,R.drawable.icon_pas2);
                    ivPas.setImageDrawable(drawable);
                    etInputPasword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etInputPasword.setSelection(etInputPasword.getText().length());
                }
            }
        });

        // Password-less login: the email must be non-empty and valid before the activity is
        // switched to type 1 and shows its confirmation alert.
        rtPasswordLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etInput.getText().toString())){
                    Utils.showLongToast(LoginRegisterActivity.getInstance(), getResources().getString(R.string.login_email_none));

                    return;
                }

                if (!Utils.isEmail(etInput.getText().toString())){
                    Utils.showLongToast(LoginRegisterActivity.getInstance(), getResources().getString(R.string.login_email_none2));
                    return;
                }
                // The keyboard is hidden before the alert so it does not stay over the dialog.
                hiddenKeyboard();
                LoginRegisterActivity.getInstance().setType(1);
                LoginRegisterActivity.getInstance().showSureAlert();

            }
        });
        btnLogin = (Button) view.findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login itself is run by the activity, which pulls the input back through
                // getEmail() and getEmailPassword().
                LoginRegisterActivity.getInstance().txtRightClick();
            }
        });
        /**重置密码*/
        rtResetPassword = view.findViewById(R.id.rt_reset_password);
        rtResetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginRegisterActivity.getInstance(), RegisterEmailActivity.class);
                // Unlike the register link, the raw text is passed here without an email check,
                // together with the reset-password type.
                intent.putExtra("email",etInput.getText().toString());
                intent.putExtra("type", RegisterEmailActivity.TYPE_RESET_PASSWORD);
                startActivity(intent);
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是“完成”键
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    LoginRegisterActivity.getInstance().txtRightClick();
                }
                // Returning false leaves the IME's default handling of the action in place after
                // login is triggered.
                return false;
            }
        });
        etInputPasword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是“完成”键
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    LoginRegisterActivity.getInstance().txtRightClick();
                }
                return false;
            }
        });
    }
    /**
     * Returns "" while the view has not been created yet.
     */
    public String getEmail(){
        if (etInput == null)return "";
        return etInput.getText().toString();
    }

    /**
     * Clears both fields and moves focus back to the email input; does nothing if the views do not
     * exist yet.
     */
    public void clearEmail(){
        if (etInput == null || etInputPasword == null)return;
        etInput.setText("");
        etInputPasword.setText("");
        etInput.requestFocus();
        etInput.setFocusable(true);
    }

    public String getEmailPassword(){
        if (etInputPasword == null)return "";
        return etInputPasword.getText().toString();
    }

    public void setEmail(String email){
       if (etInput == null)return;
       etInput.setText(email);
    }

    @Override
    public void onStop() {
        super.onStop();
        hiddenKeyboard();
    }

    @Override
    public void onPause() {
        super.onPause();
        hiddenKeyboard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hiddenKeyboard();
    }

    /**
     * Focus goes back to the email field each time the fragment becomes visible again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (etInput != null) {
            etInput.requestFocus();
            etInput.setFocusable(true);
            etInput.setFocusableInTouchMode(true);
        }
    }
    /**
     * Both inputs are passed because either one may hold focus and own the keyboard.
     */
    public void hiddenKeyboard(){
        BaseActivity.hiddenKeyboard(etInput);
        BaseActivity.hiddenKeyboard(etInputPasword);
    }

    /**
     * Same focus steps as onResume, for the activity to call when this page is shown.
     */
    public void showEtInput(){
        if (etInput != null) {
            etInput.requestFocus();
            etInput.setFocusable(true);
            etInput.setFocusableInTouchMode(true);
        }
    }

}
