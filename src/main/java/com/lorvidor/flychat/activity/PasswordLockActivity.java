/*
 * Settings screen for the app's lock password. It shows a "not set" panel or a "set" panel
 * depending on whether a stored MD5 of the password exists, opens the password-entry screen to set
 * or change it, and stores the hash from that screen's result. initView wires the clicks and the
 * fingerprint switch, initData loads the stored hash and the auto-lock seconds, and
 * onActivityResult and the close dialog switch panels and write through PasswordLockHelper.
 * Fingerprint unlock is a boolean preference under "share_pass_open_finger" that stays true only
 * while the device checks pass, and onResume turns it off when support is lost.
 */
package com.lorvidor.flychat.activity;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.PasswordLockHelper;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.dialog.BottomDialog;
import com.lorvidor.italk.R;
import com.network.utils.ClientTools;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Clicks reach this activity through the base class: the views register it as their listener, and
 * onClick below dispatches on which view was tapped.
 */
public class PasswordLockActivity extends BaseActivity {

    public static final String ACT_NAME = "PasswordLockActivity";
    /**
     * onActivityResult handles the password-entry screen's result only under this request code.
     */
    public static final int CODE_START_LOCK_SET = 12345;
    public static final int CODE_START_LOCK_SET_VERIFY = 12346;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.llNoset)
    LinearLayout llNoset;
    @BindView(R.id.btnSetPass)
    Button btnSetPass;
    @BindView(R.id.llHasSet)
    LinearLayout llHasSet;
    @BindView(R.id.tvPassClose)
    RelativeLayout tvPassClose;
    @BindView(R.id.tvPassChange)
    RelativeLayout tvPassChange;
    @BindView(R.id.rlLockAuto)
    RelativeLayout rlLockAuto;
    @BindView(R.id.tvAutoTime)
    TextView tvAutoTime;
    @BindView(R.id.sbOpenFinger)
    SwitchButton sbOpenFinger;
    @BindView(R.id.sbEasyPass)
    SwitchButton sbEasyPass;
    /**
     * MD5 of the lock password as stored by PasswordLockHelper. An empty string means no password
     * is set, and initData uses that to pick the panel.
     */
    private String md5LockPass = "";

    @Override
    protected void initView() {
        // Pairs with onDestroy, which marks the page destroyed and unregisters from EventBus, so
        // both registrations are undone together.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        setDampingEffect(smartRefreshLayout);

        btnSetPass.setOnClickListener(this);
        tvPassClose.setOnClickListener(this);
        tvPassChange.setOnClickListener(this);

        rlLockAuto.setOnClickListener(this);

        //指纹解锁
        boolean isOpen = false;
        // A boxed default lets the preference helper infer the stored type. The null check keeps
        // the Boolean cast below from unboxing null, and leaves isOpen false in that case.
        Boolean defaultValue = false;
        if (SharedPreferencesUtils.getParam(this, "share_pass_open_finger", defaultValue) != null) {
            isOpen = (Boolean) SharedPreferencesUtils.getParam(this, "share_pass_open_finger", defaultValue);
        }

        sbOpenFinger.setChecked(isOpen);
        sbOpenFinger.setBackColorRes(isOpen ? R.color.tint_007ce6 : R.color.tint_e5e5e5);
        // Turning the switch on stores true only when supportFingerprint passes. Otherwise it
        // stores false and flips the switch back, which re-enters this listener through the off
        // branch and writes false again. Turning it off stores false and greys the background.
        sbOpenFinger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (supportFingerprint()) {
                        SharedPreferencesUtils.setParam(PasswordLockActivity.this, "share_pass_open_finger", isChecked);
                        sbOpenFinger.setBackColorRes(isChecked ? R.color.tint_007ce6 : R.color.tint_e5e5e5);
                    } else {
                        SharedPreferencesUtils.setParam(PasswordLockActivity.this, "share_pass_open_finger", false);
                        sbOpenFinger.setBackColorRes(R.color.tint_e5e5e5);
                        sbOpenFinger.setChecked(false);
                    }
                } else {
                    SharedPreferencesUtils.setParam(PasswordLockActivity.this, "share_pass_open_finger", isChecked);
                    sbOpenFinger.setBackColorRes(isChecked ? R.color.tint_007ce6 : R.color.tint_e5e5e5);
                }
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_password_lock;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

    /**
     * Checks run in this order: the fingerprint service is present, sensor hardware exists, the
     * lock screen is secure, and at least one fingerprint is enrolled. The first failing check
     * shows its own centered toast and returns false. True is returned only when all four pass,
     * and then no toast is shown.
     */
    public boolean supportFingerprint() {
        KeyguardManager keyguardManager = this.getSystemService(KeyguardManager.class);
        FingerprintManager fingerprintManager = this.getSystemService(FingerprintManager.class);

        if (fingerprintManager != null) {
            //判断是否有指纹硬件
            if (fingerprintManager.isHardwareDetected()) {
                //判断锁屏是否开启(设备是否安全)
                if (keyguardManager != null) {
                    if (keyguardManager.isKeyguardSecure()) {
                        //判断是否录入指纹
                        if (fingerprintManager.hasEnrolledFingerprints()) {
                            return true;
                        } else {
                            Utils.showShortToastCenter(PasswordLockActivity.this, getString(R.string.fingerprint_hint4));
                        }
                    } else {
                        Utils.showShortToastCenter(PasswordLockActivity.this, getString(R.string.fingerprint_hint3));
                    }
                } else {
                    Utils.showShortToastCenter(PasswordLockActivity.this, getString(R.string.fingerprint_hint5));
                }
            } else {
                Utils.showShortToastCenter(PasswordLockActivity.this, getString(R.string.fingerprint_hint2));
            }
        } else {
            Utils.showShortToastCenter(PasswordLockActivity.this, getString(R.string.fingerprint_hint6));
        }
        return false;
    }

    @Override
    protected void initData() {
        // Seconds until auto-lock, for example 300 for five minutes. A value of 0 means auto-lock
        // is off.
        autoLockTime = PasswordLockHelper.getAutoLockTime();
        tvAutoTime.setText(getshowAutoTime(autoLockTime));

        md5LockPass = PasswordLockHelper.getMd5PassLock();
        if (TextUtils.isEmpty(md5LockPass)) {
            llNoset.setVisibility(View.VISIBLE);
            llHasSet.setVisibility(View.GONE);
        } else {
            llNoset.setVisibility(View.GONE);
            llHasSet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理密码设置页返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code and a non-null intent decide what happens here; resultCode is not
        // consulted. "key_complete_lock_type" defaults to 0 when absent. Types 0 and 2 show the
        // set panel. Type 1 clears the stored hash and returns before any hash is taken. Any other
        // type leaves the panels as they are but still hashes and stores the returned text.
        if (requestCode == CODE_START_LOCK_SET) {
            if (data != null) {
                int completeLockType = data.getIntExtra("key_complete_lock_type", 0);
                if (completeLockType == 0) {
                    llNoset.setVisibility(View.GONE);
                    llHasSet.setVisibility(View.VISIBLE);
                } else {
                    if (completeLockType == 1) {
                        llNoset.setVisibility(View.VISIBLE);
                        llHasSet.setVisibility(View.GONE);
                        PasswordLockHelper.setMd5PassLock("");
                        return;
                    } else if (completeLockType == 2) {
                        llNoset.setVisibility(View.GONE);
                        llHasSet.setVisibility(View.VISIBLE);
                    }
                }

                // The plain password returned under "key_complete_lock" is reduced to its MD5
                // here. Only the hash is kept in the field and persisted.
                String stringExtra = data.getStringExtra("key_complete_lock");

                ItalkLog.sysOut("输入密码-完成");

                md5LockPass = ClientTools.hashMd5(stringExtra);

                ItalkLog.sysOut("输入密码-完成Md5");

                PasswordLockHelper.setMd5PassLock(md5LockPass);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Setting and changing open the same entry screen and differ only in the code passed (0 to
        // set, 2 to change). Closing the lock goes through a confirmation dialog instead.
        if (v == btnSetPass) {
            //设置密码弹出
            PasswordLockSetActivity.startPassLockSet(PasswordLockActivity.this, 0, true);
        } else if (v == tvPassClose) {
            //关闭锁密码
            showClocePassDialog(this);
        } else if (v == tvPassChange) {
            //更改密码
            PasswordLockSetActivity.startPassLockSet(PasswordLockActivity.this, 2, true);
        } else if (v == rlLockAuto) {
            //自动锁定
            popupAutoTimeDialog();
        }
    }

    /**
     * Built on the first tap of the auto-lock row and reused for later taps.
     */
    private Dialog showAutoDialog;

    private void popupAutoTimeDialog() {
        // If the window is null, the method returns before show(). On the next call the dialog
        // already exists, so setup is skipped and it is shown with its default window attributes.
        if (showAutoDialog == null) {
            showAutoDialog = new Dialog(this, R.style.dialog);

            View viewDialog = LayoutInflater.from(this).inflate(R.layout.layout_autotime_dialog, null);
            TextView cancel = viewDialog.findViewById(R.id.cancel);

            TextView tvStop = viewDialog.findViewById(R.id.tvStop);
            TextView tvOneMin = viewDialog.findViewById(R.id.tvOneMin);
            TextView tvFiveMin = viewDialog.findViewById(R.id.tvFiveMin);
            TextView tvOneHour = viewDialog.findViewById(R.id.tvOneHour);
            TextView tvFiveHour = viewDialog.findViewById(R.id.tvFiveHour);

            tvStop.setOnClickListener(autoTimeClick);
            tvOneMin.setOnClickListener(autoTimeClick);
            tvFiveMin.setOnClickListener(autoTimeClick);
            tvOneHour.setOnClickListener(autoTimeClick);
            tvFiveHour.setOnClickListener(autoTimeClick);
            cancel.setOnClickListener(autoTimeClick);

            showAutoDialog.setContentView(viewDialog);

            Window dialogWindow = showAutoDialog.getWindow();
            if (dialogWindow == null) {
                return;
            }
            // Pinned to the bottom and stretched to full width, so the options appear as a bottom
            // sheet.
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialogWindow.setAttributes(lp);
        }
        showAutoDialog.show();
    }

    /**
     * Maps each option to seconds: off is 0, one minute 60, five minutes 300, one hour 3600, and
     * five hours 18000. The cancel view matches no case, so it only dismisses. Every tap closes
     * the dialog.
     */
    private View.OnClickListener autoTimeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvStop:
                    setAutoLockTime(0);
                    break;
                case R.id.tvOneMin:
                    setAutoLockTime(60);
                    break;
                case R.id.tvFiveMin:
                    setAutoLockTime(5 * 60);
                    break;
                case R.id.tvOneHour:
                    setAutoLockTime(60 * 60);
                    break;
                case R.id.tvFiveHour:
                    setAutoLockTime(60 * 60 * 5);
                    break;
            }
            if (showAutoDialog != null) {
                showAutoDialog.dismiss();
            }
        }
    };

    /**
     * Updates the in-memory value, the label and the persisted setting together, so the row and
     * the stored value stay in step.
     */
    private void setAutoLockTime(int time) {
        autoLockTime = time;
        tvAutoTime.setText(getshowAutoTime(time));
        PasswordLockHelper.setAutoLockTime(time);
    }

    private int autoLockTime;

    /**
     * Reverses the option table above. Any other value, for example 120 seconds read from storage,
     * shows the one-minute label while autoLockTime still holds 120.
     */
    private String getshowAutoTime(int time) {
        if (time == 0) {
            return getString(R.string.lock_auto_stop);
        } else if (time == 60) {
            return getString(R.string.lock_auto_one_min);
        } else if (time == 5 * 60) {
            return getString(R.string.lock_auto_five_min);
        } else if (time == 60 * 60) {
            return getString(R.string.lock_auto_one_hour);
        } else if (time == 60 * 60 * 5) {
            return getString(R.string.lock_auto_five_hour);
        } else {
            return getString(R.string.lock_auto_one_min);
        }
    }

    private void showClocePassDialog(Context context) {
        BottomDialog dialog = new BottomDialog(context,
                getString(R.string.account_lock_change), "", "",
                new BottomDialog.ComommonItemClick() {
                    @Override
                    public void callback(int id) {
                        // Only the dialog's COMMON_DIALOG_ONE item acts. It clears the hash, both
                        // error counters and the lock type, and turns fingerprint unlock off, so a
                        // later set starts from a clean state.
                        if (id == BottomDialog.COMMON_DIALOG_ONE) {
                            llNoset.setVisibility(View.VISIBLE);
                            llHasSet.setVisibility(View.GONE);
                            PasswordLockHelper.setMd5PassLock("");
                            PasswordLockHelper.setPassLockErrorCount(0);
                            PasswordLockHelper.setMd5PassLockType(0);
                            PasswordLockHelper.setPassLockErrorCountSix(0);
                            SharedPreferencesUtils.setParam(PasswordLockActivity.this, "share_pass_open_finger", false);
                            // If the switch was on, unchecking it runs the listener's off branch,
                            // which writes false again and greys the background.
                            sbOpenFinger.setChecked(false);
                        }
                    }
                });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Uses PasswordLockHelper's check instead of supportFingerprint above, so no toast appears
        // on resume. When support is missing, the switch and the preference are both turned off.
        if (!PasswordLockHelper.supportFingerprint(this)) {
            if (sbOpenFinger != null) {
                sbOpenFinger.setChecked(false);
            }
            SharedPreferencesUtils.setParam(PasswordLockActivity.this, "share_pass_open_finger", false);
        }
    }
}
