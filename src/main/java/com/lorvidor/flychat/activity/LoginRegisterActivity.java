/*
 * Runs the sign-in screen with a phone tab and an email tab. It opens either as the root of a
 * fresh task after the session is lost, or on top of the current screens to add another account.
 * The top-right button calls txtRightClick, which sets type to 0 and runs showSureAlert to check
 * the current tab's input; usually after a confirmation dialog, that calls checkAccount to ask the
 * server whether the account exists. The answer goes to showCheckAccount, which sends a registered
 * phone to SMS verification, a registered email to password login or code verification depending
 * on type, and an unknown account to a register prompt. The fields index, type and addAcount are
 * shared by all these steps and pick each branch, and login posts the hashed password and opens
 * the main screen on success.
 */
package com.lorvidor.flychat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.adapter.LoginAdapter;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.RegisterEmailEvent;
import com.lorvidor.flychat.fragment.LoginEmailFragment;
import com.lorvidor.flychat.fragment.LoginPhotoFragment;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.model.LoginPasswordRequest;
import com.lorvidor.flychat.manager.CodeTimerHelper;
import com.lorvidor.flychat.manager.DatabaseUpdateManager;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.NecessaryRequestHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.CheckAccount;
import com.lorvidor.flychat.model.litepalmodel.LoginInfoModel;
import com.lorvidor.flychat.utils.CommonUtils;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.DeviceUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastRequestHttpUtil;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.view.dialog.WarnTipDialog;
import com.lorvidor.italk.R;
import com.network.utils.ClientTools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.litepal.LitePalDB;

/**
 * Hosts the two login pages; the static instance points at the live activity from initView until
 * onDestroy, so other code can reach it through getInstance.
 */
public class LoginRegisterActivity extends BaseActivity {
    /**
     * Tag passed with both requests in this class and to HttpCallCancelHelper, tying network calls
     * to this page's alive and destroyed marks.
     */
    public static final String ACT_NAME = "LoginRegisterActivity";
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 mPager;
    /**
     * Position of the selected tab, 0 for phone and 1 for email; only onPageSelected changes it,
     * and checkLogin, checkAccount, showCheckAccount and showSureAlert all branch on it.
     */
    private int index = 0;
    /**
     * Tab asked for through the intent extra page; applied once in initView with setCurrentItem,
     * and 0 when the extra is missing.
     */
    public int page = 0;
    // 1000：选择国家区号
    public static final int SELECT_COUNTRY_CODE = 1000;

    /**
     * Tab captions in the same order as fragments, so caption i labels page i in the mediator.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Pages in pager order, the phone fragment at 0 and the email fragment at 1, handed to
     * LoginAdapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * True only when the intent carries addAcount true, as the boolean overload of
     * startLoginActivity sets; it changes back handling, the left button and adds the
     * already-logged-in check.
     */
    private boolean addAcount;

    private String PHONO_KEY = "phono";
    private String EMAIL_KEY = "email";

    /**
     * Login mode read by showSureAlert and showCheckAccount: 0 selects email password login, 1 the
     * verification-code branch; txtRightClick resets it to 0 and setType is the only writer.
     */
    private int type = 0;
    /**
     * Set in initView and cleared in onDestroy only while it still refers to the closing activity,
     * so a newer login screen created before the old one is destroyed keeps its reference.
     */
    public static LoginRegisterActivity instance;
    /**
     * Created in initView; gives access to both pages' inputs (phone, area code, email, password)
     * and their keyboards.
     */
    private LoginAdapter loginAdapter;

    // 添加账号发起为true
    public boolean isAddAcount() {
        return addAcount;
    }

    public static LoginRegisterActivity getInstance() {
        return instance;
    }

    /**
     * Opens the login screen as the root of a new task: the flags clear all existing activities,
     * and NEW_TASK also lets a non-activity context start it. The tab follows the stored login
     * type, 0 for phone when getLoginTypeByPhono is true, else 1 for email. Unlike the page
     * overload, it neither checks the front screen nor clears stored login info.
     */
    public static void startLoginActivity(Context context) {
        //token出错
        ItalkLog.sysOut("token不存在或失效");
        Intent intent = new Intent(context, LoginRegisterActivity.class);
        // 如果默认为邮箱登录,跳转到邮箱登录页
        intent.putExtra("page", UCManager.getInstance().getLoginTypeByPhono(context) ? 0 : 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as the first overload with an explicit tab, but it does nothing when the login or SMS
     * verification screen is already in front, so repeated token failures do not restart the flow
     * or wipe typed input; otherwise it clears cached login info first.
     */
    public static void startLoginActivity(Context context, int page) {
        /*当前已在登录或验证页面时不再重复启动登录页*/
        Activity curActivity = MyActivityManager.getInstance().getCurrentActivity();
        if (curActivity != null) {
            if (curActivity instanceof LoginRegisterActivity || curActivity instanceof SMSVerifyActivity) {
                return;
            }
        }
        /*清除之前所有登录后缓存*/
        UCManager.getInstance().clearLoginInfo();
        //token出错
        ItalkLog.sysOut("token不存在或失效");
        Intent intent = new Intent(context, LoginRegisterActivity.class);
        intent.putExtra("page", page);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);


    }

    /**
     * Opens the screen on top of the current stack, with no task flags, so finishing it returns to
     * the caller; addAcount true puts the screen into add-account mode in initData.
     */
    public static void startLoginActivity(Context context, boolean addAcount) {
        Intent intent = new Intent(context, LoginRegisterActivity.class);
        intent.putExtra("addAcount", addAcount);
        context.startActivity(intent);
    }

    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_login_register;
    }

    @Override
    protected void initView() {
        // Paired with markPageDestroy and EventBusHelper.unregister in onDestroy.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        instance = LoginRegisterActivity.this;
        // The right text starts the login flow through onClick; the left text opens feedback here,
        // and initData relabels it as back in add-account mode.
        txtRight.setText(getResources().getString(R.string.fly_register_next));
        txtRight.setTextColor(getColor(R.color.tint_0088ea));
        txtRight.setOnClickListener(this);
        txtRight.setVisibility(View.VISIBLE);
        txtLeft.setText(getResources().getString(R.string.setting_feedback));
        txtLeft.setTextColor(getColor(R.color.tint_0088ea));
        txtLeft.setOnClickListener(this);
        txtLeft.setVisibility(View.VISIBLE);
        tvAgreement.setOnClickListener(this);
        tabTitles.add(getString(R.string.login_hint1));
        tabTitles.add(getString(R.string.login_hint2));
        // After recreation the pager restores its own fragments under the tags "f0" and "f1", so
        // those instances are reused to keep the adapter's accessors on the shown pages.
        Fragment restoredPhone = getSupportFragmentManager().findFragmentByTag("f0");
        fragments.add(restoredPhone instanceof LoginPhotoFragment ? restoredPhone : new LoginPhotoFragment());
        Fragment restoredEmail = getSupportFragmentManager().findFragmentByTag("f1");
        fragments.add(restoredEmail instanceof LoginEmailFragment ? restoredEmail : new LoginEmailFragment());

        setAgreementStr();
        page = getIntent().getIntExtra("page", 0);
        loginAdapter = new LoginAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        mPager.setAdapter(loginAdapter);
        // Labels each tab from tabTitles by position; attach has to follow setAdapter, because the
        // mediator reads the pager's adapter when it attaches.
        new TabLayoutMediator(tabLayout, mPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(tabTitles.get(position));
            }
        }).attach();
        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                index = position;
                if (position == 0) {
                    txtRight.setVisibility(View.VISIBLE);
                } else {
                    txtRight.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // Runs after the callback is registered, so onPageSelected fires for the requested page:
        // page 1 sets index to 1 and hides the right button, while page 0 already matches index's
        // default.
        mPager.setCurrentItem(page);
    }

    @Override
    protected void initData() {

        if (getIntent() != null) {
            addAcount = getIntent().getBooleanExtra("addAcount", false);
        }
        // In add-account mode the left text reads back next to a visible back arrow, the title is
        // shown, and the text gets a 20dp left margin, converted to pixels because layout params
        // take pixels.
        if (addAcount) {
            txtLeft.setText(R.string.back);
            ivLeft.setVisibility(View.VISIBLE);
            txtTitle.setText(R.string.exit_change_tip2);
            txtTitle.setVisibility(View.VISIBLE);
            // The cast requires txtLeft's parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txtLeft.getLayoutParams();
            params.leftMargin = DensityUtil.dip2px(this, 20);
            txtLeft.setLayoutParams(params);
            ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.finish(LoginRegisterActivity.this);
                }
            });
        } else {
            // Outside add-account mode LitePal is pointed at a database: the default one when the
            // stored default uid is 0, otherwise the database named for that uid.
            if (UCManager.getInstance().getDefaultUid() == 0) {
                LitePal.useDefault();
            } else {
                DatabaseUpdateManager.useDatabase(LitePalDB.fromDefault(
                        DatabaseUpdateManager.getDbNameByCurrentUid(UCManager.getInstance().getDefaultUid())));
            }

        }
    }

    // 返回键
    @Override
    public void onBackPressed() {
        // Outside add-account mode back sends the whole task to the background and keeps this
        // screen alive instead of finishing it; in add-account mode finish returns to the screen
        // that opened it.
        if (!addAcount) {
            moveTaskToBack(true);
        } else {
            finish();
        }
    }

    // 同意相关服务协议
    private void setAgreementStr() {
        // Only the appended agreement title is colored: the span runs from the prefix length to
        // the full length, so a 10-character prefix and a 6-character title give the range 10 to
        // 16.
        String serverStr = getResources().getString(R.string.login_service_agreement);
        String serverFull = serverStr + getResources().getString(R.string.setting_service_agrement);
        SpannableString spanString = new SpannableString(serverFull);
        //颜色
        ForegroundColorSpan agreementSpan = new ForegroundColorSpan(ContextCompat.getColor(LoginRegisterActivity.this, R.color.tint_0088ea));
        spanString.setSpan(agreementSpan, serverStr.length(), serverFull.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spanString);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; this override then handles only the agreement text, the
        // left text and the right text.
        super.onClick(v);
        if (v == tvAgreement) {
            Utils.startActivity(this, ServiceAgreementActivity.class);
        } else if (v == txtLeft) {
            // In add-account mode the left text reads back and closes the screen; otherwise it
            // opens feedback.
            if (addAcount) {
                Utils.finish(this);
            } else {
                Utils.startActivity(this, FeedbackActivity.class);//反馈
            }
        } else if (v == txtRight) {
            txtRightClick();
        }
    }

    /*
     * topRight点击事件
     * */
    public void txtRightClick() {
        // type must be 0 before showSureAlert runs, because the email path uses it to require a
        // password and to skip the confirmation dialog; the keyboard of the current page is hidden
        // after the dialog is shown.
        setType(0);
        showSureAlert();
        if (loginAdapter != null) {
            if (index == 1) {
                loginAdapter.hiddenEmailKeyboard();
            } else if (index == 0) {
                loginAdapter.hiddenPhoneKeyboard();
            }
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
        if (instance == this) {
            instance = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 检测登录
     */
    private boolean checkLogin(String account) {
        // index 0 reports an empty phone number and index 1 an empty email; a filled field passes.
        if (index == 0 && TextUtils.isEmpty(account)) {
            Utils.showLongToast(this, getResources().getString(R.string.login_mobile_none));
            return false;
        }
        if (index == 1 && TextUtils.isEmpty(account)) {
            Utils.showLongToast(this, getResources().getString(R.string.login_email_none));
            return false;
        }
        return true;
    }

    public void login(String account, String password) {
        // Returns without sending anything when FastRequestHttpUtil.isFastRequest returns false.
        if (!FastRequestHttpUtil.isFastRequest()) return;
        UCManager ucManager = UCManager.getInstance();
        // Recorded before the request, so UCManager holds the typed account even when the login
        // fails.
        ucManager.setCurrentInputAccount(account);

        LoginPasswordRequest loginRequest = new LoginPasswordRequest();
        loginRequest.setAccount(account);
        // The password is sent as its MD5 hash rather than as typed; area code and check code stay
        // empty in this request.
        loginRequest.setPassword(ClientTools.hashMd5(password));
        loginRequest.setAreaCode("");
        loginRequest.setCheckCode("");
        loginRequest.setType(1);
        loginRequest.setDeviceId(CommonUtils.getInstallIMEI());
        loginRequest.setDeviceType(DeviceUtils.isTablet(this) ? "pad" : "phone");
        loginRequest.setDeviceName(DeviceUtils.getDeviceModel());
        loginRequest.setDeviceAliasName(DeviceUtils.getDeviceAlias(this));
        loginRequest.setOs("android");
        loginRequest.setOsVersion(DeviceUtils.getReleaseVersion());
        // Request code 0 comes back to the callbacks, which do not read it.
        HttpUtils.doPostForm(this, ACT_NAME, "api/v2/profile/login", loginRequest, true, 0, new Response<LoginInfoModel>() {
            @Override
            public void next(LoginInfoModel result, int requestCode) {
                // The reply can arrive after the screen is closed, so it is dropped then; a null
                // result shows nothing at all.
                if (Utils.isDestroy(LoginRegisterActivity.this)) {
                    return;
                }
                if (result != null) {
                    //登录成功，启动服务
                    NecessaryRequestHelper.login();
                    // Login info is saved, then supplemented with the email login type, before the
                    // main screen opens and this screen finishes; in this class login is only
                    // called from the email branch of showCheckAccount.
                    ucManager.saveLoginInfo(LoginRegisterActivity.this, result, account);
                    ucManager.supplementAndSaveLoginInfo(result, account, UCManager.LOGIN_TYPE_EMAIL);

                    SMSVerifyActivity.startMainActivity(LoginRegisterActivity.this);
                    LoginRegisterActivity.this.finish();
                }
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
                if (Utils.isDestroy(LoginRegisterActivity.this)) {
                    return;
                }
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int requestCode) {
                // An anonymous TypeToken subclass keeps the full generic type
                // BaseResponse<LoginInfoModel>, which erasure would otherwise lose, so Gson can
                // parse the body.
                return new TypeToken<BaseResponse<LoginInfoModel>>() {
                }.getType();
            }

        });
    }

    /**
     * 手机号码，邮箱是否注册
     */
    private void checkAccount() {
        String areaCode = "";
        String phoneNum = "";
        // Phone tab: the area code loses its plus sign, so +86 is sent as 86, and the number is
        // the account; email tab: the email is the account and the area code stays empty.
        if (index == 0) {
            areaCode = loginAdapter.getAreaCode();
            areaCode = areaCode.replace("+", "");
            phoneNum = loginAdapter.getPhoneNum();
        } else {
            phoneNum = loginAdapter.getEmail();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", phoneNum);
        params.put("areaCode", areaCode);
        // Copy for the callback, which can only capture an effectively final local, and phoneNum
        // is reassigned above.
        String finalAccount = phoneNum;
        // Request code 112 is not read by the callbacks below.
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/profile/checkAccount", params, true, 112, new Response<CheckAccount>() {
            @Override
            public void next(CheckAccount result, int requestCode) {

                if (Utils.isDestroy(LoginRegisterActivity.this)) {
                    return;
                }
                // The checked account is stored under the key of the tab selected when the reply
                // arrives, before the existence result is looked at.
                if (index == 0) {
                    SharedPreferencesUtils.setParam(LoginRegisterActivity.this, UCManager.LOGIN_TYPE_PHOTO, finalAccount);
                } else {
                    SharedPreferencesUtils.setParam(LoginRegisterActivity.this, UCManager.LOGIN_TYPE_EMAIL, finalAccount);
                }
                // A null result reaches neither branch and shows nothing; otherwise the existence
                // flag picks the registered or the register path.
                if (result != null && !result.isExist()) {
                    showCheckAccount(false);
                } else if (result != null && result.isExist()) {
                    showCheckAccount(true);
                }
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {

                if (Utils.isDestroy(LoginRegisterActivity.this)) {
                    return;
                }
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int requestCode) {
                return new TypeToken<BaseResponse<CheckAccount>>() {
                }.getType();
            }
        });
    }

    // 展示是否注册
    private void showCheckAccount(boolean isRegister) {
        // Routes by tab and by whether the account exists; each path that opens a code screen
        // first asks CodeTimerHelper for the account's timing code and shows the too-often toast
        // instead when it is 3 or 4.
        if (index == 1) {
            String email = loginAdapter.getEmail();
            int historyTimCode = CodeTimerHelper.getInstance().isHistoryTiming("", "", email);
            if (isRegister) {
                if (type == 1) {//发验证码
                    if (historyTimCode == 3 || historyTimCode == 4) {
                        Utils.showShortToast(this, getString(R.string.send_sms_success_all_too_often));
                        return;
                    }
                    // The email is passed with empty phone fields and send type 4, the same type
                    // the registered phone path uses.
                    Intent intent = new Intent(LoginRegisterActivity.this, SMSVerifyActivity.class);
                    intent.putExtra("phoneNum", "");
                    intent.putExtra("areaCode", "");
                    intent.putExtra("email", email);
                    intent.putExtra("historyTimCode", historyTimCode);
                    intent.putExtra("sendSmsCodeType", 4);
                    startActivity(intent);
                } else {//密码登录
                    // The password typed on the email page goes straight to login, with no second
                    // server check.
                    login(email, loginAdapter.getEmailPassword());
                }
            } else {//注册
                // The dialog offers to register the email, or to go back and edit it.
                String content = getResources().getString(R.string.register_pas_hitn11, email);
                final WarnTipDialog.ComommonItemClick callback = new WarnTipDialog.ComommonItemClick() {
                    @Override
                    public void callback(int requestCode) {
                        if (requestCode == WarnTipDialog.TAG_OK) {
                            // The timing code is read again when OK is pressed, since time passes
                            // while the dialog is open.
                            int historyTimCode = CodeTimerHelper.getInstance().isHistoryTiming("", "", email);
                            if (historyTimCode == 3 || historyTimCode == 4) {
                                Utils.showShortToast(LoginRegisterActivity.this, LoginRegisterActivity.this.getString(R.string.send_sms_success_all_too_often));
                                return;
                            }
                            Intent intent = new Intent(LoginRegisterActivity.this, RegisterEmailActivity.class);
                            intent.putExtra("email", email);
                            intent.putExtra("historyTimCode", historyTimCode);
                            intent.putExtra("type", RegisterEmailActivity.TYPE_REGISTER);
                            LoginRegisterActivity.this.startActivity(intent);
                        }
                    }
                };
                WarnTipDialog dialog = new WarnTipDialog(LoginRegisterActivity.this, content, callback);
                dialog.setOkText(getResources().getString(R.string.fl_register_title));
                dialog.setCancelText(getResources().getString(R.string.login_alert_edit));
                dialog.show();
            }

        } else {
            // The phone path ignores type; the area code keeps its plus sign in the intents and
            // loses it only for the timer lookup.
            String phoneNum = loginAdapter.getPhoneNum();
            String areaCode = loginAdapter.getAreaCode();
            int historyTimCode = CodeTimerHelper.getInstance().isHistoryTiming(phoneNum, areaCode.replace("+", ""), "");
            // A registered phone goes to SMS verification with send type 4.
            if (isRegister) {
                if (historyTimCode == 3 || historyTimCode == 4) {
                    Utils.showShortToast(this, getString(R.string.send_sms_success_all_too_often));
                    return;
                }
                Intent intent = new Intent(LoginRegisterActivity.this, SMSVerifyActivity.class);
                intent.putExtra("phoneNum", phoneNum);
                intent.putExtra("areaCode", areaCode);
                intent.putExtra("email", "");
                intent.putExtra("historyTimCode", historyTimCode);
                intent.putExtra("sendSmsCodeType", 4);
                startActivity(intent);
            } else {
                String content = getResources().getString(R.string.register_pas_hitn6, areaCode + phoneNum);
                final WarnTipDialog.ComommonItemClick callback = new WarnTipDialog.ComommonItemClick() {
                    @Override
                    public void callback(int requestCode) {
                        if (requestCode == WarnTipDialog.TAG_OK) {
                            int historyTimCode = CodeTimerHelper.getInstance().isHistoryTiming(phoneNum, areaCode.replace("+", ""), "");
                            if (historyTimCode == 3 || historyTimCode == 4) {
                                Utils.showShortToast(LoginRegisterActivity.this, getString(R.string.send_sms_success_all_too_often));
                                return;
                            }
                            Intent intent = new Intent(LoginRegisterActivity.this, SMSVerifyActivity.class);
                            intent.putExtra("phoneNum", phoneNum);
                            intent.putExtra("areaCode", areaCode);
                            intent.putExtra("email", "");
                            intent.putExtra("historyTimCode", historyTimCode);
                            // An unregistered number, once confirmed, goes to the same screen with
                            // send type 1 instead of 4.
                            intent.putExtra("sendSmsCodeType", 1);
                            LoginRegisterActivity.this.startActivity(intent);
                        }
                    }
                };
                WarnTipDialog dialog = new WarnTipDialog(LoginRegisterActivity.this, content, callback);
                dialog.setOkText(getResources().getString(R.string.fl_register_title));
                dialog.setCancelText(getResources().getString(R.string.login_alert_edit));
                dialog.show();
            }

        }
    }

    /**
     * Sets the mode read by showSureAlert and showCheckAccount; txtRightClick calls it with 0
     * before checking input.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 提交，手机，邮箱登录验证
     */
    public void showSureAlert() {

        // Phone tab: empty-number check, then the already-logged-in check in add-account mode,
        // then a dialog showing area code plus number before checkAccount.
        if (index == 0) {
            String phoneNum = loginAdapter.getPhoneNum();
            final String areaCode = loginAdapter.getAreaCode();

            if (!checkLogin(phoneNum)) {
                return;
            }

            //判断当前账号是否是已经登录的账号；如果是 则提示并return掉
            if (addAcount) {
                // The plus sign is stripped for the comparison, as in checkAccount.
                if (UCManager.getInstance().sameAccount(phoneNum, areaCode.replace("+", ""), "")) {
                    String strTitle = getResources().getString(R.string.commondialog_title);
                    String strContent = getResources().getString(R.string.repeated_login);
                    String strOK = getResources().getString(R.string.i_know);
                    String strCancel = "";
                    // This dialog has only an OK text; its callback clears the number whatever
                    // code it gets.
                    CommonDialog.ComommonItemClick callback = new CommonDialog.ComommonItemClick() {
                        @Override
                        public void callback(int requestCode) {
                            loginAdapter.clearPhoneNum();
                        }
                    };
                    CommonDialog commonDialog = new CommonDialog(LoginRegisterActivity.this, strTitle, strContent, strOK, strCancel, true, false, true, callback);
                    commonDialog.show();
                    return;
                }
            }

            String strTitle = getResources().getString(R.string.commondialog_title);
            String strContent = getResources().getString(R.string.login_alert_content, areaCode + phoneNum);
            String strOK = getString(R.string.login_alert_sure);
            String strCancel = getString(R.string.login_alert_edit);
            CommonDialog.ComommonItemClick callback = new CommonDialog.ComommonItemClick() {
                @Override
                public void callback(int requestCode) {
                    // Only the confirm button runs checkAccount; cancel leaves the input for
                    // editing.
                    if (requestCode == CommonDialog.COMMON_DIALOG_SURE) {
                        checkAccount();
                    }
                }
            };
            CommonDialog commonDialog = new CommonDialog(LoginRegisterActivity.this, strTitle, strContent, strOK, strCancel, true, callback);
            commonDialog.show();
        } else {
            // Email tab: non-empty, then valid email format, then, for type 0, a non-empty
            // password, then the already-logged-in check.
            String email = loginAdapter.getEmail();
            if (!checkLogin(email)) {
                return;
            }
            if (!Utils.isEmail(email)) {
                Utils.showLongToast(LoginRegisterActivity.this, getResources().getString(R.string.login_email_none2));
                return;
            }
            if (type == 0) {
                if (TextUtils.isEmpty(loginAdapter.getEmailPassword())) {
                    Utils.showLongToast(LoginRegisterActivity.this, getResources().getString(R.string.login_email_none3));
                    return;
                }
            }
            //判断当前账号是否是已经登录的账号；如果是 则提示并return掉
            if (addAcount) {
                if (UCManager.getInstance().sameAccount("", "", email)) {
                    String strTitle = getResources().getString(R.string.commondialog_title);
                    String strContent = getResources().getString(R.string.repeated_login);
                    String strOK = getResources().getString(R.string.i_know);
                    String strCancel = "";
                    CommonDialog.ComommonItemClick callback = new CommonDialog.ComommonItemClick() {
                        @Override
                        public void callback(int requestCode) {
                            loginAdapter.clearEmail();
                        }
                    };
                    CommonDialog commonDialog = new CommonDialog(LoginRegisterActivity.this, strTitle, strContent, strOK, strCancel, true, false, true, callback);
                    commonDialog.show();
                    return;
                }
            }
            // Password login with type 0 calls checkAccount without a confirmation dialog; other
            // types confirm the email first.
            if (type == 0) {
                checkAccount();
                return;
            }
            String strTitle = getResources().getString(R.string.commondialog_title);
            String strContent = getResources().getString(R.string.login_alert_content2, email);
            String strOK = getString(type == 0 ? R.string.email_hitn9 : R.string.login_alert_sure);
            String strCancel = getString(R.string.login_alert_edit);
            CommonDialog.ComommonItemClick callback = new CommonDialog.ComommonItemClick() {
                @Override
                public void callback(int requestCode) {
                    if (requestCode == CommonDialog.COMMON_DIALOG_SURE) {
                        checkAccount();
                    }
                }
            };
            CommonDialog commonDialog = new CommonDialog(LoginRegisterActivity.this, strTitle, strContent, strOK, strCancel, true, callback);
            commonDialog.show();
        }
    }

    /**
     * Delivered on the main thread while registered, from initView until onDestroy; only an event
     * of type email with a non-empty email fills the email field, and every other event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RegisterEmailEvent(RegisterEmailEvent event) {
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getType())) {
            return;
        }
        if (event.getType().equals("email")) {
            if (TextUtils.isEmpty(event.getEmail())) {
                return;
            }
            if (loginAdapter != null) {
                loginAdapter.setEmail(event.getEmail());
            }
        }
    }
}
