/*
 * Shows a lock screen that checks the account's lock password against a stored MD5 hash, using a
 * 4- or 6-digit on-screen keypad or a free-text field, depending on the stored lock type. Each
 * wrong entry raises a persisted error count. Reaching the limit starts a lockout countdown whose
 * length grows with the number of past lockouts; the first lockout also deletes all conversations,
 * and the fifth or later logs the account out. initView builds the keypad and views, initData
 * restores the lock type and any running lockout, and onResume prepares an AndroidKeyStore cipher
 * for the fingerprint dialog. A successful check clears the counters, finishes the screen and may
 * open a follow-up screen chosen by the launch extras.
 */
package com.lorvidor.flychat.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.PasswordLockSetAdapter;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.event.AccountShowActivityEvent;
import com.lorvidor.flychat.event.FlyMessageEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.framework.base.ViewHolder;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.PasswordLockHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.PasswordLockSetModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.MyGridLayoutManager;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.view.dialog.FingerprintDialogFragment;
import com.lorvidor.italk.R;
import com.network.utils.ClientTools;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import org.greenrobot.eventbus.EventBus;

public class PasswordLockCheckActivity extends BaseActivity {
    public static final String ACT_NAME = "PasswordLockCheckActivity";
    /**
     * Selects the follow-up action after a successful check (1–8 in onVerifyLockPass); it is read
     * from the intent only when the four-argument starter was used, otherwise it stays 0 and
     * nothing follows.
     */
    private int fromAccountShowActivityType = 0;
    @BindView(R.id.gvNum)
    RecyclerView gvNum;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Read from "key_complete_lock_type"; in the shown code only the value 4 changes behaviour,
     * allowing onVerifyLockPass to run after a correct password or fingerprint.
     */
    private int editType;//进入密码设防界面类型
    /**
     * Wrong attempts in the current round, mirrored into PasswordLockHelper after each failure so
     * a relaunch resumes from the same count; it is reset to 0 only when a lockout ends, an
     * expired lockout is found in initData, or verification succeeds.
     */
    private int errorCount = 0;
    /**
     * Not final: initData sets it to 4 or 6 from the lock type, and hasNumAdapter's cell count and
     * the keypad's auto-submit both read it.
     */
    private int MAX_PASS_LENGTH = 6;
    private int MAX_ERROR_COUNT = 6;
    /**
     * Characters entered so far; for the keypad it grows one digit per tap and is submitted when
     * it reaches MAX_PASS_LENGTH, for the text field it is replaced by the whole field text on an
     * editor action.
     */
    private String curSelectNum = "";
    private String hasSelectNum = "";
    private boolean isSurePassLock = false;
    private PasswordLockSetAdapter adapter;
    /**
     * Stored hash compared with ClientTools.hashMd5 of the entry; loaded in initData.
     */
    private String md5LockPass = "";
    /**
     * 1 means a 4-digit keypad, 2 a free-text field with the keypad emptied, any other value a
     * 6-digit keypad.
     */
    private int md5LockPassType = 0;
    /**
     * checkPassEditEnd only compares input while this is false; a true "key_lock_check_old" extra
     * makes every submission do nothing.
     */
    private boolean hasCheckOld = false;
    /**
     * True only when launched through the four-argument starter; it alone keeps the cancel button
     * visible and enables the follow-up routing.
     */
    private boolean fromAccountShowActivity;// 页面启动方式
    ImageView ivImge;
    TextView tvSetPassLock;
    GridView gvHasNum;
    TextView tvPassError;
    TextView tvCancel;
    TextView tvOption;
    ImageView ivFinger;
    TextView tvDelete;
    EditText etCustomPass;
    private List<PasswordLockSetModel> passwordLockSetModels = new ArrayList<>();
    /**
     * Twelve labels, but initView copies only indices 0–10, so the 3-column grid shows 1–9, a
     * blank key at index 9, then 0.
     */
    private String[] numStr = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", ""};
    private String[] chatStr = new String[]{"", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ", "", "", ""};

    /**
     * Convenience entry that ignores a null activity and launches without the "check old" flag.
     */
    public static void startPassLockSet(Activity context, int type) {
        if (context == null) {
            return;
        }
        startPassLockSet(context, type, false);
    }

    /**
     * Launches for a result with request code 12345 and no transition animation; unlike the
     * two-argument form it does not check context for null.
     */
    public static void startPassLockSet(Activity context, int type, boolean isCheckOld) {
        Intent intent = new Intent(context, PasswordLockCheckActivity.class);
        intent.putExtra("key_complete_lock_type", type);
        intent.putExtra("key_lock_check_old", isCheckOld);
        context.startActivityForResult(intent, 12345);
        context.overridePendingTransition(0, 0);
    }


    /**
     * Entry used for account-related flows: sets FROMACCOUNTSHOWACTIVITY so the cancel button
     * stays and onVerifyLockPass routes by fromActivityType, and lets the caller pick the request
     * code.
     */
    public static void startPassLockSet(Activity context, int type, int fromActivityType, int requestCode) {
        Intent intent = new Intent(context, PasswordLockCheckActivity.class);
        intent.putExtra("key_complete_lock_type", type);
        intent.putExtra("FROMACCOUNTSHOWACTIVITY", true);
        intent.putExtra("fromAccountShowActivityType", fromActivityType);
        context.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(0, 0);
    }

    /**
     * Draws the row of entry indicators above the keypad: one cell per allowed character, filled
     * for every position below the current entry length, e.g. with 6 cells and "12" entered cells
     * 0–1 are filled and 2–5 empty.
     */
    BaseAdapter hasNumAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return MAX_PASS_LENGTH;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(PasswordLockCheckActivity.this).inflate(R.layout.item_pass_lock_has_num, parent, false);
            }

            ImageView ivSelect = ViewHolder.get(convertView, R.id.ivSelect);
            // Re-evaluated on every notifyDataSetChanged, so any change to curSelectNum or
            // MAX_PASS_LENGTH must be followed by that call to keep the indicators in step.
            ivSelect.setImageResource(position < curSelectNum.length() ? R.drawable.pass_lock_set_select : R.drawable.pass_lock_set_nor);
            return convertView;
        }
    };

    /**
     * Seconds left in the current lockout; while above 0 keypad taps are ignored.
     */
    private long moreErrorTimeCount = 0;
    private Timer moreErrortimer;

    /**
     * Starts a once-per-second countdown of moreErrorTimeCount, first cancelling any earlier timer
     * so only one ever ticks.
     */
    private void startMoreErrorTimer() {
        stopMoreErrorTimer();
        tvSetPassLock.setText(getString(R.string.account_lock_error_moretimes));
        tvPassError.setVisibility(View.GONE);
        moreErrortimer = new Timer();
        // Timer runs on its own thread, so each tick hops to the UI thread before touching views
        // or the counter; first tick comes after one second.
        moreErrortimer.schedule(new TimerTask() {
            @Override
            public void run() {
                PasswordLockCheckActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        tvSetPassLock.setText(getString(R.string.account_lock_error_moretimes) + ":" + moreErrorTimeCount);
                        ItalkLog.sysOut("密码锁统计，锁定倒计时：" + moreErrorTimeCount);
                        // The label shows the value before decrementing, so a count of 3 displays
                        // 3, 2, 1 and the lockout lifts on the tick that shows 1.
                        moreErrorTimeCount--;
                        // End of lockout: stops ticking and clears the persisted error count and
                        // timestamp so initData will not restore the lock; the lockout count
                        // itself is kept, so the next lockout lasts longer.
                        if (moreErrorTimeCount <= 0) {
                            moreErrorTimeCount = 0l;
                            stopMoreErrorTimer();
                            tvSetPassLock.setText(getString(R.string.account_lock_input));
                            //解锁
                            PasswordLockHelper.setPassLockErrorCount(0);
                            PasswordLockHelper.setPassLockErrorTimestamp(0L);
                            errorCount = 0;
                            tvPassError.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }, 1000, 1000);
    }


    /**
     * Cancel and null the timer so it can be restarted and stops firing after the page is gone.
     */
    private void stopMoreErrorTimer() {
        if (moreErrortimer != null) {
            moreErrortimer.cancel();
            moreErrortimer = null;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Left empty so the back key cannot leave the lock screen; it closes only through cancel or a
     * successful check.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Consumes every key press delivered to the activity, which also blocks back through this
     * path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }


    /**
     * Pairs with markPageAlive in initView; the timer is stopped so no tick reaches views of a
     * destroyed page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        stopMoreErrorTimer();
        if (md5LockPassType == 2) {
            hiddenKeyboard(etCustomPass);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_password_lock_check;
    }

    /**
     * Builds the keypad as a RecyclerView with the prompt, indicators and text field as header and
     * the cancel, delete, option and fingerprint controls as footer; initData later uses these
     * views, so it must run after this.
     */
    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        setDampingEffect(smartRefreshLayout);

        // Only 11 models are added, so keypad positions run 0–10.
        for (int i = 0; i < 11; i++) {
            PasswordLockSetModel passwordLockSetModel = new PasswordLockSetModel();
            passwordLockSetModel.setChatStr(chatStr[i]);
            passwordLockSetModel.setNumStr(numStr[i]);
            passwordLockSetModels.add(passwordLockSetModel);
        }
        View heartView = getLayoutInflater().inflate(R.layout.activity_password_lock_set_heart, null);
        ivImge = (ImageView) heartView.findViewById(R.id.iv_imge);
        tvSetPassLock = (TextView) heartView.findViewById(R.id.tvSetPassLock);
        gvHasNum = (GridView) heartView.findViewById(R.id.gvHasNum);
        tvPassError = (TextView) heartView.findViewById(R.id.tvPassError);
        etCustomPass = (EditText) heartView.findViewById(R.id.etCustomPass);


        View footView = getLayoutInflater().inflate(R.layout.activity_password_lock_set_foot, null);
        tvCancel = (TextView) footView.findViewById(R.id.tvCancel);
        tvDelete = (TextView) footView.findViewById(R.id.tvDelete);
        tvOption = (TextView) footView.findViewById(R.id.tvOption);
        ivFinger = (ImageView) footView.findViewById(R.id.ivFinger);


        gvNum.setLayoutManager(new MyGridLayoutManager(this, 3));
        adapter = new PasswordLockSetAdapter(R.layout.item_pass_lock_num, passwordLockSetModels, this);
        gvNum.setAdapter(adapter);

        // Header and footer are added to the adapter, so the keypad items sit between them.
        adapter.addHeaderView(heartView);
        adapter.addFooterView(footView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // During a lockout every key tap is dropped.
                if (moreErrorTimeCount > 0) {
                    return;
                }
                // Position 9 is the blank key; position 11 has no model in the list.
                if (position == 9 || position == 11) {
                    return;
                }

                // Extra taps past the limit are ignored rather than overwriting earlier digits.
                if (curSelectNum.length() >= MAX_PASS_LENGTH) {
                    return;
                }
                curSelectNum = curSelectNum + passwordLockSetModels.get(position).getNumStr();
                hasNumAdapter.notifyDataSetChanged();
                ItalkLog.sysOut("输入密码：" + curSelectNum.length());
                // The entry is checked automatically as soon as the last digit is entered, with no
                // confirm key.
                if (curSelectNum.length() == MAX_PASS_LENGTH) {
                    // Discards a full entry while a lockout is still running instead of counting
                    // it as another failure.
                    if (errorCount >= MAX_ERROR_COUNT && moreErrorTimeCount > 0) {
                        curSelectNum = "";
                        hasNumAdapter.notifyDataSetChanged();
                        return;
                    }
                    checkPassEditEnd();
                }
            }
        });
        tvCancel.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        ivFinger.setOnClickListener(this);
        tvOption.setOnClickListener(this);

        gvHasNum.setAdapter(hasNumAdapter);

        // Free-text mode: any of the listed IME actions submits the whole field content.
        etCustomPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_GO) {
                    curSelectNum = etCustomPass.getText().toString();
                    // Returning false on an empty field leaves the IME action to default handling
                    // and does not count a failure.
                    if (TextUtils.isEmpty(curSelectNum)) {
                        return false;
                    }
                    checkPassEditEnd();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 密码锁检查
     */
    private void checkPassEditEnd() {

        // Hashes the entry and compares it with the stored hash; on failure it updates and
        // persists the counters and applies the lockout steps below.
        if (!hasCheckOld) {
            // A null or empty hash becomes "", so the equals call below cannot fail on null.
            String checkPassLock = TextUtils.isEmpty(ClientTools.hashMd5(curSelectNum)) ? "" : ClientTools.hashMd5(curSelectNum);
            if (checkPassLock.equals(md5LockPass)) {
                hasCheckOld = true;
                tvSetPassLock.setText(getString(R.string.account_lock_set));
                curSelectNum = "";
                ItalkLog.sysOut("输入密码-验证：成功");
                if (editType == 4) {
                    onVerifyLockPass();
                }
            } else {
                // Failure clears both the text field and the entry, so the next attempt starts
                // empty.
                hasCheckOld = false;
                if (etCustomPass.getVisibility() == View.VISIBLE) {
                    etCustomPass.setText("");
                }
                tvSetPassLock.setText(getString(R.string.account_lock_input));
                curSelectNum = "";
                //发生错误
                tvPassError.setVisibility(View.VISIBLE);
                // Example with MAX_ERROR_COUNT 6: the fifth failure with no earlier lockout shows
                // a warning dialog, the sixth starts a lockout.
                errorCount++;
                tvPassError.setText(getString(R.string.account_lock_error_num, String.valueOf(errorCount)));
                PasswordLockHelper.setPassLockErrorCount(errorCount);
                // Timestamp of the latest failure; initData uses it to work out how much of a
                // lockout is left after a relaunch.
                PasswordLockHelper.setPassLockErrorTimestamp(System.currentTimeMillis());//当前错误次数的时间戳
                ItalkLog.sysOut("密码锁统计，设置错误系统时间：" + System.currentTimeMillis());


                ItalkLog.sysOut("输入密码-验证：失败");
                // Number of lockouts reached so far, persisted across launches; it is cleared only
                // by a successful check.
                int passLockErrorCountSix = PasswordLockHelper.getPassLockErrorCountSix();
                if (errorCount >= MAX_ERROR_COUNT) {


                    // Each time the limit is reached this count rises, and getCountSixLockTime
                    // maps the new value to the lockout length.
                    passLockErrorCountSix++;
                    PasswordLockHelper.setPassLockErrorCountSix(passLockErrorCountSix);
                    // 进入锁定倒计时

                    moreErrorTimeCount = getCountSixLockTime(passLockErrorCountSix);
                    // errorCount stays at or above the limit until the countdown ends and resets
                    // it.
                    startMoreErrorTimer();

                    // First lockout deletes every conversation and posts events so conversation
                    // and call views refresh; a fifth or later lockout logs the account out.
                    if (passLockErrorCountSix == 1) {//删除本地记录
                        ItalkLog.d("password-test", "delete all msg");
                        DbHelper.getInstance().deleteAllConversations();
                        EventBus.getDefault().post(new FlyMessageEvent("event_update_conversation", 0l, 0, true, true));
                        EventBus.getDefault().post(new FlyMessageEvent("event_clear_call"));
                    } else if (passLockErrorCountSix >= 5) {
                        EditUserInfoActivity.logoutAccount(PasswordLockCheckActivity.this, ACT_NAME);
                    }

                } else if (errorCount == 5 && passLockErrorCountSix == 0) {

                    // Warns before the attempt that would trigger the first lockout, once
                    // errorCount reaches 5 with no earlier lockout.
                    showErrorFiveCountAlert();
                }
            }
        }
    }


    @Override
    protected void initData() {
        // Reads the launch extras and stored lock state, then decides whether an earlier lockout
        // is still running.
        if (getIntent() != null) {
            editType = getIntent().getIntExtra("key_complete_lock_type", 0);
            hasCheckOld = getIntent().getBooleanExtra("key_lock_check_old", false);
            fromAccountShowActivity = getIntent().getBooleanExtra("FROMACCOUNTSHOWACTIVITY", false);
            fromAccountShowActivityType = getIntent().getIntExtra("fromAccountShowActivityType", 0);
            md5LockPass = PasswordLockHelper.getMd5PassLock();
            errorCount = PasswordLockHelper.getPassLockErrorCount();

            // A stored count at the limit means a lockout was started; whether it is still active
            // depends on the time elapsed since the last failure.
            if (errorCount >= MAX_ERROR_COUNT) {
                //判断是否已经超出了锁定时长
                long currentTimer = PasswordLockHelper.getPassLockErrorTimestamp();
                long unlockTime = System.currentTimeMillis();
                // Lockout length in milliseconds for the current lockout count, e.g. count 2 gives
                // 3600 × 1000 = 3,600,000 ms.
                long lockTime = getCountSixLockTime(PasswordLockHelper.getPassLockErrorCountSix()) * 1000L;
                // A zero timestamp counts as no active lockout. Example: failure 1,000,000 ms ago
                // with a 3,600,000 ms lockout leaves 3600 − 1000 = 2600 seconds.
                if (currentTimer > 0 && unlockTime - currentTimer < lockTime) {
                    tvSetPassLock.setText(getString(R.string.account_lock_error_moretimes));
                    moreErrorTimeCount = lockTime / 1000 - (unlockTime - currentTimer) / 1000;
                } else {
                    tvSetPassLock.setText(getString(R.string.account_lock_input));

                    //将错误清空
                    PasswordLockHelper.setPassLockErrorCount(0);
                    PasswordLockHelper.setPassLockErrorTimestamp(0);
                    errorCount = 0;
                }
            } else {
                tvSetPassLock.setText(getString(R.string.account_lock_input));
            }
            // The error line is shown only when earlier failures are still counted.
            tvPassError.setVisibility(errorCount > 0 ? View.VISIBLE : View.GONE);
            tvPassError.setText(getString(R.string.account_lock_error_num, String.valueOf(errorCount)));

            // Hidden unless launched for an account flow, so the other launch paths have no way
            // out except a correct password.
            if (!fromAccountShowActivity) {
                tvCancel.setVisibility(View.GONE);
            }
            // Resumes the countdown with the remaining seconds worked out above.
            if (moreErrorTimeCount > 0) {
                startMoreErrorTimer();
            }
        }

        // Configures input for the stored lock type; MAX_PASS_LENGTH must be set before
        // hasNumAdapter is refreshed because its cell count reads it.
        md5LockPassType = PasswordLockHelper.getMd5PassLockType();
        if (md5LockPassType == 1) {
            MAX_PASS_LENGTH = 4;
            curSelectNum = "";
            hasSelectNum = "";
            gvHasNum.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
            etCustomPass.setVisibility(View.GONE);
            gvHasNum.setNumColumns(MAX_PASS_LENGTH);
            hasNumAdapter.notifyDataSetChanged();
            hiddenKeyboard(etCustomPass);
        } else if (md5LockPassType == 2) {
            curSelectNum = "";
            hasSelectNum = "";
            gvHasNum.setVisibility(View.GONE);
            // Replacing the keypad data with an empty list removes the digit keys while header and
            // footer stay.
            adapter.setNewData(new ArrayList<PasswordLockSetModel>());
            tvDelete.setVisibility(View.GONE);
            etCustomPass.setVisibility(View.VISIBLE);
            showEdit();
        } else {
            // Any type other than 1 or 2 uses the 6-digit keypad.
            MAX_PASS_LENGTH = 6;
            curSelectNum = "";
            hasSelectNum = "";
            gvHasNum.setVisibility(View.VISIBLE);
            etCustomPass.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
            gvHasNum.setNumColumns(MAX_PASS_LENGTH);
            hasNumAdapter.notifyDataSetChanged();
            hiddenKeyboard(etCustomPass);
        }

    }


    /**
     * Only for the text-field type: focuses the field and opens the keyboard after a one-second
     * delay on the calling thread's looper.
     */
    public void showEdit() {
        if (md5LockPassType != 2) {
            return;
        }
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                etCustomPass.requestFocus();
                etCustomPass.setFocusable(true);
                etCustomPass.setFocusableInTouchMode(true);
                etCustomPass.setCursorVisible(true);
                etCustomPass.setEnabled(true);
                showKeyboard(etCustomPass);
            }
        }, 1000);

    }


    /**
     * 输入密码-验证：成功
     */
    public void onVerifyLockPass() {
        // On success the error and lockout counts are reset; the failure timestamp is left as is.
        App.getInstance2().stopAutoTimer();
        PasswordLockHelper.setPassLockErrorCount(0);
        PasswordLockHelper.setPassLockErrorCountSix(0);
        Utils.finish(this);
        // Routing happens only for account-flow launches: types 1, 2, 3, 6, 7 and 8 open a screen,
        // 4 and 5 post an AccountShowActivityEvent carrying the type, and any other value does
        // nothing more.
        if (fromAccountShowActivity) {
            if (fromAccountShowActivityType == 1) {
                //开启新界面
                Intent intent = new Intent(this, PasswordLockActivity.class);
                startActivity(intent);
            } else if (fromAccountShowActivityType == 2) {
                Utils.startActivity(this, ConfirmChangeAccountActivity.class);
            } else if (fromAccountShowActivityType == 6) {
                ConfirmChangeAccountActivity.startConfirmChangeAccountActivity(this);
            } else if (fromAccountShowActivityType == 7) {
                Utils.startActivity(this, SettingChangePassActivity.class);
            } else if (fromAccountShowActivityType == 8) {
                Utils.startActivity(this, ChangeAccountNameActivity.class);
            } else if (fromAccountShowActivityType == 3) {
                ChangeAccountActivity.startChangeAccount(this, true, UCManager.getInstance().getLoginTypeByPhono(this));
            } else if (fromAccountShowActivityType == 4) {
                EventBus.getDefault().post(new AccountShowActivityEvent(fromAccountShowActivityType));
            } else if (fromAccountShowActivityType == 5) {
                EventBus.getDefault().post(new AccountShowActivityEvent(fromAccountShowActivityType));
            }
        }

    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Cancel only finishes; nothing is verified or reset.
        if (view == tvCancel) {//取消
            Utils.finish(this);

        } else if (view == tvDelete) {
            if (TextUtils.isEmpty(curSelectNum)) {
                return;
            }
            // Removes the last entered digit; an empty entry is left alone by the check above.
            curSelectNum = curSelectNum.substring(0, curSelectNum.length() - 1);
            hasNumAdapter.notifyDataSetChanged();
            ItalkLog.sysOut("输入密码：" + curSelectNum.length());
        } else if (view == ivFinger) {
            showFingerPrintDialog();
        }
    }


    /**
     * AndroidKeyStore instance, loaded in initKey and read by initCipher.
     */
    KeyStore keyStore;
    //Cipher实例
    private Cipher cipher;
    //密匙别名
    private static final String DEFAULT_KEY_NAME = "default_key";
    //指纹DialogFragment
    FingerprintDialogFragment fragment;

    /**
     * 初始化Key
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initKey() {
        // Creates an AES key under DEFAULT_KEY_NAME in the AndroidKeyStore for encryption and
        // decryption in CBC mode with PKCS7 padding, usable only after user authentication; any
        // exception is printed and the key step is skipped.
        try {
            //获取密匙库
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore needs load(null) before keys can be read or made.
            keyStore.load(null);
            // 指定加密算法
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            //指定密匙的用途 这里代表即可以用来加密又可以用来解密
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(DEFAULT_KEY_NAME, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    //设置分组模式
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    //设置必须需要用户身份验证
                    .setUserAuthenticationRequired(true)
                    // 设置加密的填充方式
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

            keyGenerator.init(builder.build());
            keyGenerator.generateKey();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化Cipher
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initCipher() {
        // Loads the key made by initKey and sets up an AES/CBC/PKCS7 cipher for encryption; it
        // needs keyStore set by initKey, and exceptions are only printed.
        try {
            // 获取密匙
            SecretKey key = (SecretKey) keyStore.getKey(DEFAULT_KEY_NAME, null);
            // 获取一个指定转换名称的Cipher实例
            cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            if (cipher != null) {
                //初始化密码器
                cipher.init(Cipher.ENCRYPT_MODE, key);//密码器初始化为加密模式
            }
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
    }


    /**
     * The fingerprint button is shown whenever cipher is non-null; otherwise it is hidden and any
     * open fingerprint dialog is closed.
     */
    private void showIvFinger() {//取到指纹Key才能显示指纹选项
        if (cipher == null) {
            ivFinger.setVisibility(View.GONE);
            if (fragment != null) {
                fragment.dismiss();
                fragment = null;
            }
            return;
        }
        ivFinger.setVisibility(View.VISIBLE);
    }


    private FragmentManager fragmentManager;

    /**
     * Hands the current cipher to a new fingerprint dialog and, in text mode, hides the keyboard
     * so the dialog is not covered.
     */
    private void showFingerPrintDialog() {
        fragment = new FingerprintDialogFragment();
        fragment.setCipher(cipher);
        fragmentManager = getSupportFragmentManager();
        fragment.show(fragmentManager, "");
        if (md5LockPassType == 2) {
            hiddenKeyboard(etCustomPass);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume: if fingerprint is supported the key and cipher are rebuilt;
        // otherwise the cipher is dropped and the "share_pass_open_finger" preference is set to
        // false.
        if (PasswordLockHelper.supportFingerprint(this)) {
            initKey();
            initCipher();
        } else {
            cipher = null;
            SharedPreferencesUtils.setParam(this, "share_pass_open_finger", false);
        }

        showIvFinger();
    }

    /**
     * Fingerprint success counts as a correct password only when editType is 4.
     */
    public void onFingerSuccess() {
        if (editType == 4) {
            onVerifyLockPass();
        }
    }

    //到达第五次错误时提示
    private void showErrorFiveCountAlert() {
        // One-button notice with the five-errors hint; its callback does nothing, so the dialog
        // only informs.
        CommonDialog dialog = new CommonDialog(PasswordLockCheckActivity.this,
                getResources().getString(R.string.commondialog_title), getResources().getString(R.string.lock_error_five_hint),
                getResources().getString(R.string.i_know), "hide",
                false, new CommonDialog.ComommonItemClick() {

            @Override
            public void callback(int v) {

            }
        });
        dialog.show();
    }


    // 按累计锁定次数返回锁定时长（秒）
    private int getCountSixLockTime(int lockCount) {
        // Maps the lockout count to seconds: 1 gives 60, 2 gives 3600, 3 gives 86400, 4 gives
        // 2592000, 5 or more gives 1036800, and 0 or negative falls back to 60.
        if (lockCount == 1) {
            return 60;
        } else if (lockCount == 2) {
            return 3600;
        } else if (lockCount == 3) {
            return 86400;
        } else if (lockCount == 4) {
            return 2592000;
        } else if (lockCount >= 5) {
            return 1036800;
        }
        return 60;
    }
}
