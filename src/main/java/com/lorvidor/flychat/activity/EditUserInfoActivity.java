/*
 * Shows the signed-in user's cached profile and lets the user edit first and last name, gender and
 * birthday, change the avatar, open related settings screens, and log out. initData and every
 * onResume read the profile from UCManager into the userInfo field, and the name text watchers
 * compare the fields against that copy to enable the toolbar end button. Gender and birthday
 * changes post to "api/v2/user/editInfo" with request code 102, with this activity as the
 * Response; next() then copies the shown labels back into the cached profile. Name changes and
 * logout use their own anonymous callbacks. When editType is 1, the main content is hidden, and
 * leaving through the start button, back, tvEnd with no name change, rlNext, or a successful name
 * save finishes the screen and opens the main activity through SMSVerifyActivity.
 */
package com.lorvidor.flychat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.entity.user.Logout;
import com.lorvidor.flychat.entity.user.SetProfile;
import com.lorvidor.flychat.event.PictureSelectorEvent;
import com.lorvidor.flychat.event.UpdateUserInfoEvent;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.listener.ContactCallBcak;
import com.lorvidor.flychat.manager.FriendManager;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.PasswordLockHelper;
import com.lorvidor.flychat.manager.PictureSelectorHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.CountryAreaRootModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.CommonUtils;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.DeviceUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.dialog.BottomDialog;
import com.lorvidor.flychat.view.headerChange.PictureSelectorActivity;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends PictureSelectorActivity for avatar picking. Implements Response so the gender and
 * birthday requests, both sent with request code 102, report to next, error and getTypeToken
 * below.
 */
public class EditUserInfoActivity extends PictureSelectorActivity implements Response {

    /**
     * Tag used to mark this page alive or destroyed in HttpCallCancelHelper and passed with every
     * request made here. It also filters PictureSelectorEvent by activity name and is sent as the
     * "type" extra to SelectCountryAreaActivity.
     */
    public static final String ACT_NAME = "EditUserInfoActivity";

    @BindView(R.id.rlAvatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.fm_head_img)
    ImageView mFmHeadImg;
    @BindView(R.id.tv_change)
    TextView tvChange;

    @BindView(R.id.fm_nick_name)
    TextView mFmNickName;

    @BindView(R.id.fm_setting_nickname)
    RelativeLayout mFmSettingNickname;
    @BindView(R.id.tv_setting_nickname)
    TextView mSettingNickname;


    @BindView(R.id.tv_setting_gender)
    TextView mGender;


    @BindView(R.id.tv_setting_birthday)
    TextView mBirthday;

    @BindView(R.id.rt_signature)
    RelativeLayout rtSignature;
    @BindView(R.id.tv_signature_show)
    TextView tvSignatureShow;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rt_phone)
    RelativeLayout rtPhone;

    @BindView(R.id.rt_setting_qrcode)
    RelativeLayout mFmSettingQrcode;

    @BindView(R.id.rl_setting_accountname)
    RelativeLayout mFmSettingAccountname;

    @BindView(R.id.tv_setting_accountname)
    TextView tvSettingAccountname;

    @BindView(R.id.tv_exit)
    TextView tvExit;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_phone_tip)
    TextView tvPhoneTip;

    @BindView(R.id.tv_email)
    TextView tv_email;

    @BindView(R.id.rt_email)
    RelativeLayout rtEmail;

    @BindView(R.id.tv_area)
    TextView tvArea;

    @BindView(R.id.iv_area)
    ImageView ivArea;

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    @BindView(R.id.et_firstName)
    EditText etFirstName;

    @BindView(R.id.et_lastName)
    EditText etLastName;

    @BindView(R.id.iv_fitst_clear)
    ImageView ivFitstClear;
    @BindView(R.id.iv_last_clear)
    ImageView ivLastClear;
    @BindView(R.id.tv_length_fitstName)
    TextView tvLengthFirstName;
    @BindView(R.id.tv_length_lastName)
    TextView tvLengthLastName;

    @BindView(R.id.llContent)
    LinearLayout llContent;

    @BindView(R.id.llTip)
    LinearLayout llTip;
    @BindView(R.id.rlNext)
    RelativeLayout rlNext;

    @BindView(R.id.tvNext)
    TextView tvNext;

    /**
     * Set once in initView to 25dp converted to pixels for this device.
     */
    int topHight;

    @Override
    protected int setContentView() {
        return R.layout.activity_edit_user_info;
    }

    private UserInfoModel userInfo;

    //0 为用户点击进来，1为注册进来
    private int editType = 0;
    /**
     * Holds the latest result of checkEditFirstLastName. While true, showUserInfo leaves the name
     * fields alone, so a resume does not wipe text the user has typed. It also makes rlNext save
     * instead of skip.
     */
    private boolean hasEditFirstLast = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Paired with markPageDestroy in onDestroy, under the same ACT_NAME tag that every request
        // here carries.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);

        setDampingEffect(smartRefreshLayout);

        topHight = DensityUtil.dip2px(this, 25);

        if (getIntent() != null) {
            // getIntExtra returns the default 0 when the key is missing, so a plain launch behaves
            // as the user-opened mode.
            editType = getIntent().getIntExtra("editType", 0);
        }

        // Registration mode shows only the tip and the name fields, with the rlNext button in
        // place of the toolbar end text. The start button is hidden, and true is passed to
        // setCancelSliding.
        if (editType == 1) {
            llContent.setVisibility(View.GONE);
            llTip.setVisibility(View.VISIBLE);

            rlNext.setVisibility(View.VISIBLE);
            getTvEnd().setVisibility(View.GONE);

            setCancelSliding(true);
            getTvStart().setVisibility(View.GONE);
            // If a name differs from the cached one, changeName saves it, and its success callback
            // opens the main activity in this mode. Otherwise the screen closes and goes straight
            // to the main activity.
            rlNext.setOnClickListener((v) -> {
                if (hasEditFirstLast) {
                    changeName();
                } else {
                    finish();
                    SMSVerifyActivity.startMainActivity(this);
                }
            });

        } else {
            llContent.setVisibility(View.VISIBLE);
            llTip.setVisibility(View.GONE);

            rlNext.setVisibility(View.GONE);
            getTvEnd().setVisibility(View.VISIBLE);

        }

        // Starts disabled. Only checkEditFirstLastName turns it on, once a name really differs
        // from the cached profile.
        getMainToolbar().setEndTextEnable(false);
        // In mode 1 this view is hidden by the branch above, but the listener still keeps the same
        // go-to-main behaviour for that mode.
        getTvStart().setOnClickListener((v -> {
            if (editType == 1) {
                finish();
                SMSVerifyActivity.startMainActivity(this);
            } else {
                Utils.finish(this);
            }
        }));
        etFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left out of 16. For example, "Anna" shows 12.
                int length = 16 - s.toString().length();
                tvLengthFirstName.setText(length + "");

                // Also fires when showUserInfo sets the cached name. userInfo is assigned before
                // that setText, so the comparison finds no change and resets the end button to
                // disabled.
                checkEditFirstLastName();

                // The clear icon is shown only while the field holds text.
                if (TextUtils.isEmpty(s.toString())) {
                    ivFitstClear.setVisibility(View.GONE);
                } else {
                    ivFitstClear.setVisibility(View.VISIBLE);
                }

            }
        });

        ivFitstClear.setOnClickListener((v) -> {
            // Setting empty text fires the watcher above, which updates the counter and hides this
            // icon.
            etFirstName.setText("");
        });

        etLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Last name allows 24 characters. For example, "Smith" shows 19 left.
                int length = 24 - s.toString().length();
                tvLengthLastName.setText(length + "");
                checkEditFirstLastName();
                if (TextUtils.isEmpty(s.toString())) {
                    ivLastClear.setVisibility(View.GONE);
                } else {
                    ivLastClear.setVisibility(View.VISIBLE);
                }

            }
        });

        ivLastClear.setOnClickListener((v) -> {
            etLastName.setText("");
        });
        addAppBarOnOffsetChangedListener(appBar, 2, rlAvatar);


    }

    /**
     * Returns true only when a profile is loaded, the first-name field is not empty, and either
     * field differs from the cached value, with a null or empty cached value compared as "". The
     * comparison is on untrimmed text, so a trailing space counts as a change. Example: cached
     * first "Ann" and last null; fields "Ann" and "" give false, "Ann" and "Lee" give true, "" and
     * "Lee" give false. Each call also sets the end button state and hasEditFirstLast.
     */
    private boolean checkEditFirstLastName() {
        // Before showUserInfo has run, or when no profile is cached, nothing counts as edited.
        if (userInfo == null) {
            return false;
        }
        String lastName = TextUtils.isEmpty(userInfo.getLastName()) ? "" : userInfo.getLastName();
        String firstName = TextUtils.isEmpty(userInfo.getFirstName()) ? "" : userInfo.getFirstName();

        boolean isEdit = (!lastName.equals(etLastName.getText().toString()) || !firstName.equals(etFirstName.getText().toString()));
        // An empty first name always overrides a detected change, because changeName rejects an
        // empty first name.
        if (!TextUtils.isEmpty(etFirstName.getText().toString())) {

        } else {
            isEdit = false;
        }
        getMainToolbar().setEndTextEnable(isEdit);
        hasEditFirstLast = isEdit;
        return isEdit;
    }

    @Override
    protected void initData() {

        // The pattern matches the literal, so this parses to 1 January 1920, the earliest date the
        // birthday picker allows.
        Date startData = getDateFromStr("1920年01月01日", "yyyy年MM月dd日");
        startDate = Calendar.getInstance();
        startDate.setTime(startData);

        // The upper bound is the current moment, taken once here, so it stays fixed while the
        // screen remains open.
        Date endDate = new Date();
        this.endDate = Calendar.getInstance();
        this.endDate.setTime(endDate);

        showUserInfo();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the cached profile on every resume, so anything stored through UCManager while
        // this screen was hidden is shown.
        showUserInfo();
    }

    @SuppressLint("SetTextI18n")
    private void showUserInfo() {
        // Replaces the field with the profile object UCManager returns now. Later setters in
        // next() and changeName act on this object.
        userInfo = UCManager.getInstance().getUserInfo();
        if (userInfo != null) {
            String nickname = userInfo.getUsername();
            MyGlideUtil.setImageByGlide(this, userInfo, mFmHeadImg);
            mFmNickName.setText(nickname);
            mSettingNickname.setText(nickname);

            // Name fields are filled only while the user has no unsaved name edit.
            if (!hasEditFirstLast) {
                etFirstName.setText(userInfo.getFirstName());
                etLastName.setText(userInfo.getLastName());
            }


            // Sex 1 shows the male label and 2 the female label. Any other value falls back to the
            // R.string.friend_detail_phone text.
            if (userInfo.getSex() == 1L) {
                mGender.setText(getResources().getString(R.string.sex_select_male));
            } else if (userInfo.getSex() == 2L) {
                mGender.setText(getResources().getString(R.string.sex_select_female));
            } else {
                mGender.setText(getResources().getString(R.string.friend_detail_phone));
            }
            mBirthday.setText(userInfo.getBirthDay());
            // A set account name is shown with a leading "@", otherwise the setting_account_name
            // placeholder.
            if (TextUtils.isEmpty(userInfo.getAccountName())) {
                tvSettingAccountname.setText(R.string.setting_account_name);
            } else {
                tvSettingAccountname.setText("@" + userInfo.getAccountName());
            }

            tvSignatureShow.setText(userInfo.getSignature());

            // Formats as "+" plus the area code, a space, and the mobile. For example, area code
            // "33" and mobile "612345" give "+33 612345". With no mobile, the text is empty.
            tvPhone.setText(TextUtils.isEmpty(userInfo.getMobile()) ? "" : "+" +
                    userInfo.getAreaCode() + " " +
                    userInfo.getMobile());

            // The email row is only made visible here, never hidden, so once shown it stays
            // visible for this screen's life.
            if (!TextUtils.isEmpty(userInfo.getEmail())) {
                rtEmail.setVisibility(View.VISIBLE);
                tv_email.setText(userInfo.getEmail());
            }

            // For a phone login whose cached profile lacks a mobile, the profile is fetched
            // through FriendManager and the mobile is stored back into the cache. Unlike the line
            // above, the fetched number is shown without the "+" area-code prefix.
            boolean isLofinPhone = UCManager.getInstance().getLoginTypeByPhono(this);
            if (isLofinPhone && TextUtils.isEmpty(userInfo.getMobile())) {
                FriendManager.getUserInfo(ACT_NAME, String.valueOf(userInfo.getUid()),
                        false, new ContactCallBcak() {
                            @Override
                            public void callback(ConversationModel conversationModel, ContactModel contactModel) {
                                if (contactModel == null) {
                                    return;
                                }
                                // A contact flagged with isCode_80006 leaves both the label and
                                // the cache unchanged.
                                if (contactModel.isCode_80006()) {
                                    return;
                                }
                                tvPhone.setText(contactModel.getMobile());
                                userInfo.setMobile(contactModel.getMobile());
                                UCManager.getInstance().updateUserInfo(userInfo);
                            }
                        });
            }

            // Country lookup prefers the stored area and falls back to the area code. The name and
            // flag change only when a matching country, and for the flag a bitmap, is found.
            if (!TextUtils.isEmpty(userInfo.getArea())) {
                CountryAreaRootModel.CountryAreaModel countryAreaModel =
                        SelectCountryAreaActivity.getCountryInfoByArea(userInfo.getArea());
                if (countryAreaModel != null) {
                    tvArea.setText(countryAreaModel.getCountryName());
                    Bitmap bitmap = SelectCountryAreaActivity.getCountryFlagByCode(countryAreaModel.getCountryCode());
                    if (bitmap != null) {
                        ivArea.setImageBitmap(bitmap);
                    }
                }
            } else if (!TextUtils.isEmpty(userInfo.getAreaCode())) {
                CountryAreaRootModel.CountryAreaModel countryAreaModel =
                        SelectCountryAreaActivity.getCountryInfoByAreaCode(userInfo.getAreaCode());
                if (countryAreaModel != null) {
                    tvArea.setText(countryAreaModel.getCountryName());
                    Bitmap bitmap = SelectCountryAreaActivity.getCountryFlagByCode(countryAreaModel.getCountryCode());
                    if (bitmap != null) {
                        ivArea.setImageBitmap(bitmap);
                    }
                }

            }

        }
    }

    @Override
    public void onBackPressed() {
        // In mode 1 the screen finishes and opens the main activity, then the default back
        // handling still runs afterwards.
        ItalkLog.sysOut("back click");
        if (editType == 1) {
            finish();
            SMSVerifyActivity.startMainActivity(this);
        }
        super.onBackPressed();
    }

    @OnClick({R.id.fm_head_img, R.id.rl_setting_accountname, R.id.fm_setting_nickname, R.id.fm_setting_gender,
            R.id.fm_setting_birthday, R.id.rt_signature, R.id.rt_setting_qrcode, R.id.tv_exit, R.id.rt_phone,
            R.id.rt_email, R.id.tv_change, R.id.rt_area, R.id.tvEnd
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fm_head_img:
                // The "str" type and this activity's name are what pictureSelectorEvent later
                // checks. haverUrl tells the helper whether the cached profile already has an
                // avatar URL.
                PictureSelectorHelper.getInstance().setType("str");
                setActivityName(this);
                PictureSelectorHelper.getInstance().setCorpPic(true);

                boolean haverUrl = UCManager.getInstance().getUserInfo() != null &&
                        !TextUtils.isEmpty(UCManager.getInstance().getUserInfo().getAvatar());
                PictureSelectorHelper.getInstance().setUserHeadImageDialog(this,
                        ACT_NAME, haverUrl, mFmHeadImg);

                break;
            case R.id.fm_setting_nickname:
                Intent intentNickName = new Intent();
                intentNickName.setClass(this, ChangeNickNameActivity.class);
                startActivity(intentNickName);
                break;
            case R.id.fm_setting_gender:
                selectSex();
                break;
            case R.id.fm_setting_birthday:
                // The picker starts on 1 January 2000 unless the birthday label already holds a
                // "yyyy-MM-dd" date, which is parsed and used instead.
                Calendar birthDate = Calendar.getInstance();

                Date date = getDateFromStr("2000-1-1", "yyyy-MM-dd");
                birthDate.setTime(date);
                if (mBirthday.getText().length() > 0) {
                    date = getDateFromStr(mBirthday.getText().toString(), "yyyy-MM-dd");
                    birthDate.setTime(date);
                }
                showDate(birthDate);
                break;

            case R.id.rt_signature:
                Intent intentSignature = new Intent();
                intentSignature.setClass(this, SignatureActivity.class);
                startActivity(intentSignature);
                break;

            case R.id.rt_setting_qrcode:
                Intent intentQRCode = new Intent();
                intentQRCode.setClass(this, QRCodeActivity.class);
                startActivity(intentQRCode);
                break;

            case R.id.rl_setting_accountname:
                // When a password-lock MD5 is stored, the account-name, phone and email rows open
                // PasswordLockCheckActivity with 4, a per-row value (8, 2 or 6) and 12346. When
                // none is stored, the target screen opens directly.
                if (TextUtils.isEmpty(PasswordLockHelper.getMd5PassLock())) {
                    Intent intentChangeAccountName = new Intent();
                    intentChangeAccountName.setClass(this, ChangeAccountNameActivity.class);
                    startActivity(intentChangeAccountName);
                } else {
                    PasswordLockCheckActivity.startPassLockSet(this, 4, 8,
                            12346);
                }
                break;

            case R.id.tv_exit:

                quitAccount();
                break;
            case R.id.rt_phone:
                if (TextUtils.isEmpty(PasswordLockHelper.getMd5PassLock())) {
                    com.lorvidor.flychat.utils.Utils.startActivity(this, ConfirmChangeAccountActivity.class);
                } else {
                    PasswordLockCheckActivity.startPassLockSet(this, 4, 2,
                            12346);
                }
                break;
            case R.id.rt_email:
                if (TextUtils.isEmpty(PasswordLockHelper.getMd5PassLock())) {
                    ConfirmChangeAccountActivity.startConfirmChangeAccountActivity(this);
                } else {
                    PasswordLockCheckActivity.startPassLockSet(this, 4, 6,
                            12346);
                }
                break;
            case R.id.tv_change:
                com.lorvidor.flychat.utils.Utils.startActivity(this, SwitchAccountsActivity.class);
                break;

            case R.id.rt_area:
                Intent intentArea = new Intent();
                intentArea.setClass(this, SelectCountryAreaActivity.class);
                intentArea.putExtra("type", ACT_NAME);
                startActivity(intentArea);
                break;
            case R.id.tvEnd:
                // In mode 1, pressing end with no name change just leaves for the main activity.
                // Otherwise an empty first name gets a toast, and any other value is saved through
                // changeName.
                if (editType == 1 && !checkEditFirstLastName()) {
                    finish();
                    SMSVerifyActivity.startMainActivity(this);
                } else {
                    if (TextUtils.isEmpty(etFirstName.getText().toString())) {
                        com.lorvidor.flychat.utils.Utils.showShortToast(this,
                                getString(R.string.edit_length_none2));
                    } else {
                        changeName();
                    }
                }
                break;
        }
    }

    /**
     * Birthday picker bounds, set in initData, from 1 January 1920 to the moment initData ran.
     */
    Calendar startDate;
    Calendar endDate;

    /**
     * Builds a year, month and day wheel limited to startDate through endDate and preset to
     * birthDate. On confirm, the label is set before changeBirthdayRequest, because next() reads
     * the birthday back from the label. This order is what puts the new date into the cached
     * profile.
     */
    private void showDate(Calendar birthDate) {

        TimePickerView showDate;

        showDate = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String dateStr = getTime(date, "yyyy-MM-dd");//这里只格式化到天
                mBirthday.setText(dateStr);
                changeBirthdayRequest(dateStr);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 默认全部显示 true年
                .setCancelText(getResources().getString(R.string.commondialog_btn_cancel))//取消按钮文字
                .setSubmitText(getResources().getString(R.string.commondialog_btn_sure))//确认按钮文字
                .setLineSpacingMultiplier(3)
                .setTitleSize(18)//标题文字大小
                .setTitleText(getResources().getString(R.string.birthday))//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(ContextCompat.getColor(this, R.color.color_3377FF))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.tint_666666))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.tint_666666))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(this, R.color.f5f5f5))//标题背景颜色
                .setBgColor(ContextCompat.getColor(this, R.color.time_bar_color))//滚轮背景颜色
                .setDate(birthDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setTextColorCenter(ContextCompat.getColor(this, R.color.color_3377FF))
                .setLabel(getResources().getString(R.string.pickerview_year)
                        , getResources().getString(R.string.pickerview_month)
                        , getResources().getString(R.string.pickerview_day)
                        , getResources().getString(R.string.pickerview_hours)
                        , getResources().getString(R.string.pickerview_minutes)
                        , getResources().getString(R.string.pickerview_seconds))
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();

        showDate.show();

        // After the picker is shown, the view with id timepicker, if present, gets bottom padding
        // equal to the navigation bar height so the wheels sit above that bar.
        LinearLayout llTime = findViewById(R.id.timepicker);
        if (llTime != null) {
            llTime.setPadding(0, 0, 0, App.getInstance2().getNavigationBarHeight());
        }
    }

    /**
     * Uses a new SimpleDateFormat with the default locale on each call. For example, pattern
     * "yyyy-MM-dd" turns 5 March 1990 into "1990-03-05".
     */
    private String getTime(Date date, String formatStr) {
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        return format.format(date);
    }

    /**
     * Returns null when the text does not match the pattern, after printing the ParseException
     * stack trace.
     */
    private Date getDateFromStr(String data, String formatStr) {
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        Date date = null;
        try {
            date = format.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * 退出帐号
     */
    private void quitAccount() {

        //退出帐号
        BottomDialog quitDialog = new BottomDialog(this,
                getResources().getString(R.string.exit_tint_title),
                getResources().getString(R.string.exit_login),
                "", 0,
                ContextCompat.getColor(this, R.color.red), 0,
                new BottomDialog.ComommonItemClick() {
                    @Override
                    public void callback(int index) {
                        // The first item shows the exit_tint_title text and does nothing when
                        // tapped. The second, exit_login in red, runs the logout.
                        if (index == BottomDialog.COMMON_DIALOG_ONE) {

                        } else if (index == BottomDialog.COMMON_DIALOG_TOW) {
                            // If an audio activity exists and ChatActivity reports a call in
                            // progress, it is ended by type: CallActivity hangs up,
                            // MultiCallActivity finishes its multi-call fragment with 0, and
                            // LiveAvtivity ends the live session using its initiator flag.
                            Activity lastActivity = MyActivityManager.getInstance().getAudioActivity();
                            if (lastActivity != null) {

                                boolean isCalling = ChatActivity.getCalling();
                                if (isCalling) {
                                    if (lastActivity instanceof CallActivity) {
                                        ((CallActivity) lastActivity).onCallHangUp();
                                    }
                                    if (lastActivity instanceof MultiCallActivity) {
                                        ((MultiCallActivity) lastActivity).getMultiCallFragmentMulti().finishActivity(0);
                                    }

                                    if (lastActivity instanceof LiveAvtivity) {
                                        LiveAvtivity liveActivity = (LiveAvtivity) lastActivity;
                                        liveActivity.liveEnd(liveActivity.getisInitiator());
                                    }
                                }

                            }
                            // Logout is requested whether or not a call was ended above.
                            logoutAccount(EditUserInfoActivity.this, ACT_NAME);

                        }
                    }
                });
        quitDialog.show();

    }

    /**
     * 退出帐号
     */
    public static void logoutAccount(final Activity context, String actName) {

        // With no network, checkNoNet (given true) decides the outcome and the method returns,
        // leaving the local session untouched.
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }

        // The form carries the current token plus device identity: install IMEI, the fixed type
        // "android" and the device model.
        String tokenId = UCManager.getInstance().getTokenId();
        Map<String, String> params = new HashMap<>();
        params.put("tokenId", tokenId);
        params.put("deviceToken", CommonUtils.getInstallIMEI());
        params.put("deviceType", "android");
        params.put("deviceSubType", DeviceUtils.getDeviceModel());

        // Request code 2 matches the case in this callback's getTypeToken, which returns the
        // BaseResponse<Logout> type.
        HttpUtils.doPostFormMap(context, actName, "api/v2/user/logout",
                params, true, 2, new Response<Object>() {
                    @Override
                    public void next(Object object, int requestCode) throws IOException {

                        // If the activity is already destroyed, the success callback returns
                        // without clearing anything. Otherwise it switches the account token,
                        // exits the account, finishes the activity and opens login. The login mode
                        // is 0 for a phone login and 1 otherwise, read after exitAccount has run.
                        if (com.lorvidor.flychat.utils.Utils.isDestroy(context)) {
                            return;
                        }
                        UCManager.getInstance().changAccountToken(UCManager.getInstance().getUserId());
                        UCManager.getInstance().exitAccount(context, UCManager.getInstance().getUserId());
                        com.lorvidor.flychat.utils.Utils.finish(context);
                        LoginRegisterActivity.startLoginActivity(context,
                                UCManager.getInstance().getLoginTypeByPhono(context) ? 0 : 1);

                    }

                    @Override
                    public void error(ResponseErrorException e, int requestCode) {

                        // Error codes 71000 and 80006 clear the local session exactly like a
                        // success. Any other code only shows a toast built from the code.
                        if (e.getErrorCode() == 71000 ||
                                e.getErrorCode() == 80006) {
                            UCManager.getInstance().changAccountToken(UCManager.getInstance().getUserId());
                            UCManager.getInstance().exitAccount(context, UCManager.getInstance().getUserId());
                            com.lorvidor.flychat.utils.Utils.finish(context);
                            LoginRegisterActivity.startLoginActivity(context,
                                    UCManager.getInstance().getLoginTypeByPhono(context) ? 0 : 1);
                        } else {
                            Utils.showToast(context, e.getErrorCode());
                        }
                    }

                    @Override
                    public Type getTypeToken(int requestCode) {
                        // Any request code other than 2 yields null.
                        Type type = null;
                        switch (requestCode) {
                            case 2:
                                type = new TypeToken<BaseResponse<Logout>>() {
                                }.getType();
                                break;
                        }
                        return type;
                    }
                });
    }

    /**
     * Sends the trimmed names to "api/v2/user/changeName". An empty trimmed first name is refused
     * with a toast. It uses its own callback instead of this activity's next(), so a successful
     * name save never runs the case 102 code that rewrites sex and birthday from the labels.
     */
    private void changeName() {
        String firstName = etFirstName.getText().toString().trim();
        String lastName = etLastName.getText().toString().trim();
        if (TextUtils.isEmpty(firstName)) {
            Utils.showShortToast(this, getResources().getString(R.string.edit_length_none2));
            return;
        }
        hiddenKeyboard(getCurrentFocus());
        HashMap<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        params.put("firstName", firstName);
        params.put("lastName", lastName);

        HttpUtils.doPostFormMap(this, ACT_NAME,
                "api/v2/user/changeName", params, true, 102, new Response<Object>() {
                    @Override
                    public void next(Object object, int requestCode) {
                        if (Utils.isDestroy(EditUserInfoActivity.this)) {
                            return;
                        }
                        // Saves the trimmed names into a freshly read cached profile. This local
                        // userInfo is also the one read on the avatar check below.
                        UserInfoModel userInfo = UCManager.getInstance().getUserInfo();
                        if (userInfo != null) {
                            userInfo.setFirstName(firstName);
                            userInfo.setLastName(lastName);
                            UCManager.getInstance().updateUserInfo(userInfo);
                        }
                        // Mode 1 goes on to the main activity. Otherwise it posts
                        // UpdateUserInfoEvent with whether the avatar is empty, toasts success,
                        // disables the end button, and copies the field text into the activity's
                        // userInfo.
                        if (editType == 1) {
                            finish();
                            SMSVerifyActivity.startMainActivity(EditUserInfoActivity.this);
                        } else {
                            EventBus.getDefault().post(new UpdateUserInfoEvent(TextUtils.isEmpty(userInfo.getAvatar())));
                            Utils.showShortToast(EditUserInfoActivity.this,
                                    getResources().getString(R.string.change_info_success));
                            getMainToolbar().setEndTextEnable(false);
                            // Field text is copied as typed, so checkEditFirstLastName compares
                            // against what the fields now hold and reports no change until the
                            // user edits again.
                            EditUserInfoActivity.this.userInfo.setFirstName(etFirstName.getText().toString());
                            EditUserInfoActivity.this.userInfo.setLastName(etLastName.getText().toString());
                        }

                    }

                    @Override
                    public void error(ResponseErrorException e, int requestCode) {
                        if (Utils.isDestroy(EditUserInfoActivity.this)) {
                            return;
                        }
                        HttpErrorManager.showErrorToast(e);
                    }

                    @Override
                    public Type getTypeToken(int requestCode) {
                        return new TypeToken<BaseResponse<SetProfile>>() {
                        }.getType();
                    }

                });
    }


    /**
     * Colours the currently stored sex (1 or 2) blue in the dialog. Any choice sets the gender
     * label before sending the request, because changeGenderRequest and next() both read that
     * label.
     */
    private void selectSex() {
        int color_male = 0;
        int color_female = 0;
        if (userInfo.getSex() == 1) {
            color_male = ContextCompat.getColor(this, R.color.color_3377FF);
        } else if (userInfo.getSex() == 2) {
            color_female = ContextCompat.getColor(this, R.color.color_3377FF);
        }
        BottomDialog bottomDialog = new BottomDialog(this,
                getResources().getString(R.string.sex_select_male),
                getResources().getString(R.string.sex_select_female),
                "", color_male,
                color_female, 0,
                new BottomDialog.ComommonItemClick() {
                    @Override
                    public void callback(int index) {

                        if (index == BottomDialog.COMMON_DIALOG_ONE) {
                            mGender.setText(getResources().getString(R.string.sex_select_male));
                            changeGenderRequest();
                        } else if (index == BottomDialog.COMMON_DIALOG_TOW) {
                            mGender.setText(getResources().getString(R.string.sex_select_female));
                            changeGenderRequest();
                        }
                    }
                });
        bottomDialog.show();
    }

    private void changeGenderRequest() {
        Map<String, String> param = new HashMap<>();
        // Sends 1 when the label equals the male string and 2 for anything else. For example, a
        // label showing the female string sends "2" under infoKey "4".
        param.put("infoValue", String.valueOf(
                getResources().getString(R.string.sex_select_male).equals(mGender.getText()) ? 1 : 2
        ));
        param.put("infoKey", String.valueOf(4));
        param.put("tokenId", UCManager.getInstance().getTokenId());
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/user/editInfo", param, true,
                102, this);
    }

    /**
     * Sends the picked "yyyy-MM-dd" date under infoKey "5" to the same editInfo endpoint and with
     * the same request code as the gender change.
     */
    private void changeBirthdayRequest(String tagetime) {
        Map<String, String> param = new HashMap<>();
        param.put("infoValue", tagetime);
        param.put("infoKey", String.valueOf(5));
        param.put("tokenId", UCManager.getInstance().getTokenId());
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/user/editInfo", param, true,
                102, this);
    }

    /**
     * Gender and birthday changes both arrive here as code 102, and the code does not tell them
     * apart. Each success rebuilds both values from the labels and writes them to the cache.
     * Example: label equal to the female string and birthday "1990-05-12" store sex 2 and that
     * date. A label matching neither string stores 0.
     */
    @Override
    public void next(Object object, int requestCode) {
        if (Utils.isDestroy(this)) {
            return;
        }
        switch (requestCode) {
            case 102:
                long sex = getResources().getString(R.string.sex_select_male).equals(mGender.getText()) ?
                        1 : getResources().getString(R.string.sex_select_female).equals(mGender.getText()) ? 2 : 0;
                userInfo.setSex(sex);
                userInfo.setBirthDay(mBirthday.getText().toString());

                // The shared userInfo instance is changed and then passed to UCManager.
                UCManager.getInstance().updateUserInfo(userInfo);//更新本地缓存
                Utils.showShortToast(EditUserInfoActivity.this, getResources().getString(R.string.change_info_success));
                break;
        }
    }

    /**
     * On failure only a toast is shown, so the label keeps the picked value while the cached
     * profile keeps the old one. Requests finishing after the activity is destroyed are ignored.
     */
    @Override
    public void error(ResponseErrorException e, int requestCode) {
        if (Utils.isDestroy(this)) {
            return;
        }
        HttpErrorManager.showErrorToast(e);
    }

    /**
     * Maps 102 to BaseResponse<SetProfile> and 2 to BaseResponse<Logout>. Any other code returns
     * null.
     */
    @Override
    public Type getTypeToken(int requestCode) {
        Type type = null;
        switch (requestCode) {

            case 102:
                type = new TypeToken<BaseResponse<SetProfile>>() {
                }.getType();
                break;

            case 2:
                type = new TypeToken<BaseResponse<Logout>>() {
                }.getType();
                break;
        }
        return type;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * 判断sd卡是否存在
     *
     * @return boolean
     */
    public static boolean hasSdcard() {
        // A null or empty storage state becomes "" so the equals call below cannot fail. The
        // result is true only for MEDIA_MOUNTED.
        String state = TextUtils.isEmpty(Environment.getExternalStorageState()) ? "" : Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handled on the main thread. The event is used only when it is not null, its type is "str"
     * (as set when the avatar tap opens the picker), and its activity name contains ACT_NAME. It
     * then applies the picked path to the head image, passing editType along.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pictureSelectorEvent(PictureSelectorEvent pictureSelectorEvent) {
        if (pictureSelectorEvent == null) {
            return;
        }
        if (TextUtils.isEmpty(pictureSelectorEvent.getType())) {
            return;
        }
        if (!pictureSelectorEvent.getType().equals("str")) {
            return;
        }
        // The check is contains, not equals, so any activity name that includes this tag also
        // matches.
        if (pictureSelectorEvent.getActivityName().contains(ACT_NAME)) {
            PictureSelectorHelper.getInstance().setImageToHeadView(this, ACT_NAME,
                    UCManager.getInstance().getUserInfo(),
                    pictureSelectorEvent.getPath(), mFmHeadImg, editType);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The keyboard is hidden for both name fields on pause, stop and destroy, whichever field
        // held focus.
        hiddenKeyboard(etFirstName);
        hiddenKeyboard(etLastName);
    }

    @Override
    public void onPause() {
        super.onPause();
        hiddenKeyboard(etFirstName);
        hiddenKeyboard(etLastName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the page lifetime begun by markPageAlive in initView, under the same tag given to
        // every request from this screen.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        hiddenKeyboard(etFirstName);
        hiddenKeyboard(etLastName);
    }
}
