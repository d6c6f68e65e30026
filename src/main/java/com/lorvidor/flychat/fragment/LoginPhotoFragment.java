/*
 * Phone-number login screen: it picks a default country and dial code, restricts the number input
 * to 11 digits, and shows the keyboard shortly after the view is created. The default comes from
 * the SIM's country when READ_PHONE_STATE is granted and a match is found; otherwise it falls back
 * to the default country string with "+852" and the HK flag. Tapping the country row opens
 * SelectCountryAreaActivity for a result, and onActivityResult updates the name, dial code and
 * flag. The hosting activity reads the input through getPhoneNum() and getAreaCode(), and the
 * lifecycle methods hide the keyboard and drop focus whenever the page leaves the screen.
 */
package com.lorvidor.flychat.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.lorvidor.flychat.activity.LoginRegisterActivity;
import com.lorvidor.flychat.activity.SelectCountryAreaActivity;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.CountryAreaRootModel;
import com.lorvidor.flychat.view.verificationInputView.SoftInputUtils;
import com.lorvidor.italk.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class LoginPhotoFragment extends Fragment {
    private EditText etInput;
    private RelativeLayout rtCountry;
    private TextView tvCountry;
    private TextView tvCountryCode;
    private ImageView ivArea;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initData, because initData writes into the views it looks up.
        View view=inflater.inflate(R.layout.fragment_photo_login,container,false);

        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        tvCountry = view.findViewById(R.id.tvCountry);
        rtCountry = view.findViewById(R.id.rtCountry);
        tvCountryCode = view.findViewById(R.id.tvCountryCode);
        etInput = view.findViewById(R.id.etInput);
        ivArea = view.findViewById(R.id.ivArea);
        rtCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i_select = new Intent(LoginRegisterActivity.getInstance(), SelectCountryAreaActivity.class);
                i_select.putExtra("type", "LoginRegisterActivity");
                // The result comes back to this fragment's onActivityResult under the activity's
                // SELECT_COUNTRY_CODE request code.
                startActivityForResult(i_select, LoginRegisterActivity.SELECT_COUNTRY_CODE);

            }
        });

    }
    private void initData() {
        setDefaultCountryCode();
        etInput.setHint(R.string.fly_input_phone);
        // Caps the number at 11 characters; digits-only input is set later in
        // getSupportSoftInputHeight.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        String account = UCManager.getInstance().getAccount(getActivity(), UCManager.LOGIN_TYPE_PHOTO);
        if (!TextUtils.isEmpty(account) && !LoginRegisterActivity.getInstance().isAddAcount()) {
            etInput.setText(account);
            etInput.setSelection(etInput.getText().toString().length());
            // Pre-filled numbers get the wide spacing at once, since the text watcher is only
            // attached after this text is set.
            etInput.setLetterSpacing(0.5f);
        }
        getSupportSoftInputHeight();
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spacing is dropped when the field is blank so the hint shows with normal
                // spacing, and is restored to 0.5 em as soon as there is text.
                if ("".equals(s.toString().trim())) {
                    etInput.setLetterSpacing(0);
                } else {
                    etInput.setLetterSpacing(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Both tasks are posted to the current thread's looper: at 200 ms the field takes focus and
     * the soft keyboard opens, and at 400 ms the key listener is narrowed to the digits 0-9.
     */
    private void getSupportSoftInputHeight() {
        new Handler(android.os.Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                etInput.requestFocus();
                etInput.setFocusable(true);
                etInput.setFocusableInTouchMode(true);
                SoftInputUtils.showSoftInput(LoginRegisterActivity.getInstance(), etInput);
            }
        }, 200);
        new Handler(android.os.Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                etInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            }
        }, 400);

    }


    private void setDefaultCountryCode() {
        // Without READ_PHONE_STATE the SIM is not queried; the same default country, "+852" and
        // the HK flag as the fallback below are used instead.
        if (ActivityCompat.checkSelfPermission(LoginRegisterActivity.getInstance(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            tvCountry.setText(getString(R.string.fly_country_default));
            tvCountryCode.setText("+852");
            Bitmap bitmap = SelectCountryAreaActivity.getCountryFlagByCode("HK");
            if (bitmap != null) {
                ivArea.setImageBitmap(bitmap);
            }
            return;
        }
        try {
            TelephonyManager telManager = (TelephonyManager) LoginRegisterActivity.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            // An ISO country code from the SIM; an empty value, or one with no match in the
            // country table, falls through to the default below.
            String countryCode = telManager.getSimCountryIso();

            if (!TextUtils.isEmpty(countryCode)) {
                CountryAreaRootModel.CountryAreaModel model = SelectCountryAreaActivity.getCountryInfoByArea(countryCode);
                if (model != null) {
                    tvCountry.setText(model.getCountryName());
                    // The dial code is shown with a leading "+", for example 852 becomes "+852".
                    tvCountryCode.setText("+" + model.getPhoneCode());
                    Bitmap bitmap = SelectCountryAreaActivity.getCountryFlagByCode(model.getCountryCode());
                    if (bitmap != null) {
                        ivArea.setImageBitmap(bitmap);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            // Any exception from the telephony lookup is logged and ends in the default country
            // below.
            e.printStackTrace();
        }
        tvCountry.setText(getString(R.string.fly_country_default));
        tvCountryCode.setText("+852");
        Bitmap bitmap = SelectCountryAreaActivity.getCountryFlagByCode("HK");
        if (bitmap != null) {
            ivArea.setImageBitmap(bitmap);
        }
    }
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent _Intent) {
        // Only a successful return from the country picker is handled; the extras must hold
        // countryName, countryNumber and CountryCode.
        if(requestCode==LoginRegisterActivity.SELECT_COUNTRY_CODE && resultCode == Activity.RESULT_OK) {
            Bundle bundle = _Intent.getExtras();
            final String coutryName = bundle.getString("countryName");//得到国家名称
            final String countryNum = bundle.getString("countryNumber");//得到国家id
            final String countryCode = bundle.getString("CountryCode");
            tvCountryCode.setText("+"+countryNum);
            tvCountry.setText(coutryName);
            // The flag image is kept unchanged if no bitmap exists for the returned code.
            Bitmap bitmap = SelectCountryAreaActivity.getCountryFlagByCode(countryCode);
            if (bitmap != null) {
                ivArea.setImageBitmap(bitmap);
            }

        }
        super.onActivityResult(requestCode, resultCode, _Intent);
    }
    /**
     * Returns "" while the view has not been created yet.
     */
    public String getPhoneNum(){
        if (etInput == null)return "";
        return etInput.getText().toString();
    }

    public void clearPhoneNum() {
        etInput.setText("");
    }
    /**
     * The returned text includes the leading "+", for example "+852".
     */
    public String getAreaCode( ){
        if (tvCountryCode == null)return "";
        return tvCountryCode.getText().toString();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping focusability as well as hiding the keyboard keeps the field from taking focus
        // back while the page is off screen; onResume turns it back on.
        if (etInput != null)
            etInput.setFocusable(false);
        BaseActivity.hiddenKeyboard(etInput);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (etInput != null)
            etInput.setFocusable(false);
        BaseActivity.hiddenKeyboard(etInput);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (etInput != null)
            etInput.setFocusable(false);
        BaseActivity.hiddenKeyboard(etInput);
    }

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
     * Only the phone input can hold the keyboard on this screen.
     */
    public void hiddenKeyboard(){
        BaseActivity.hiddenKeyboard(etInput);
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
