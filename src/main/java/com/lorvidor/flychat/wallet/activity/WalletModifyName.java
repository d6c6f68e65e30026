/*
 * Renames a wallet and opens its backup flow. initData reads the launch extras into the fields and
 * puts the current name in the input. A text watcher and a focus listener keep the clear button,
 * hint, name label, counter and save button in step with the typed text. Save sends the trimmed
 * name through WalletHelper.updateWallet, posts a WalletChangeEvent and closes the screen. The
 * backup row asks for a password, fetches the secret with it, and passes a valid one to
 * startActivity(String), which opens the private-key or mnemonic screen. onDestroy closes any open
 * dialogs and undoes the registrations made in initView.
 */
package com.lorvidor.flychat.wallet.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import butterknife.BindView;

import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.wallet.dao.DbHelper;
import com.lorvidor.flychat.wallet.dialog.WalletCreateDialog;
import com.lorvidor.flychat.wallet.dialog.WalletPasswordDialog;
import com.lorvidor.flychat.wallet.event.WalletChangeEvent;
import com.lorvidor.flychat.wallet.listener.WalletMnemonicModelCallBack;
import com.lorvidor.flychat.wallet.listener.intCallBack;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.model.WalletMnemonicInfoModel;
import com.lorvidor.flychat.wallet.model.litepalmodel.WalletKeyModel;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

public class WalletModifyName extends BaseActivity {

    /**
     * Page key passed to HttpCallCancelHelper and to every WalletHelper request from this screen.
     * The same string must be used in markPageAlive and markPageDestroy.
     */
    public static final String ACT_NAME = "WalletModifyName";

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.llTip)
    LinearLayout llTip;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.addressClear)
    ImageView addressClear;
    @BindView(R.id.rlBackup)
    RelativeLayout rlBackup;
    @BindView(R.id.tv_length)
    TextView tvLength;
    /**
     * Latest text of editName, trimmed, refreshed on every edit. It stays null until the first text
     * change.
     */
    private String strName;
    /**
     * Set by the focus listener and read by the text watcher. Typing shows the clear button only
     * while the field is focused.
     */
    private boolean editNameHasFocus;
    /**
     * The name the screen was opened with. Save stays hidden while the trimmed input equals it.
     */
    private String name;
    private long id;
    private String secretType;
    private String walletType;
    private String activityName;
    /**
     * Attempts left from the last 91012 reply. It is handed to the next password dialog, so a
     * reopened dialog keeps the count.
     */
    private int leftTimes = 0;
    /**
     * Wait from the last 91012 reply, passed to the password dialog with leftTimes. It is
     * multiplied by 1000 before formatting in the message.
     */
    private long waitDuration;

    /**
     * Both dialog references also act as guards. A non-null value stops a second dialog from
     * opening, and each dismiss listener sets its reference back to null.
     */
    WalletCreateDialog walletCreateDialog;
    WalletPasswordDialog walletPasswordDialog;

    /**
     * The extra keys written here must match the ones initData reads back. The id goes in as a
     * long and is read with a default of 0.
     */
    public static void startWalletModifyNameActivity(Context context, String name, long id, String secretType, String walletType, String activityName) {
        Intent intent = new Intent(context, WalletModifyName.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("secretType", secretType);
        intent.putExtra("walletType", walletType);
        intent.putExtra("activityName", activityName);
        context.startActivity(intent);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_wallet_modify_name;
    }

    @Override
    protected void initView() {
        // Paired with markPageDestroy in onDestroy, under the same key.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        ivLeft.setOnClickListener(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.wallet);
        txtRight.setText(R.string.save);
        setDampingEffect(smartRefreshLayout);
        addressClear.setOnClickListener(this);
        rlBackup.setOnClickListener(this);
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every later check uses the trimmed text, so input made only of spaces counts as
                // empty.
                strName = s.toString().trim();
                if (TextUtils.isEmpty(strName)) {
                    if (addressClear != null && addressClear.getVisibility() == View.VISIBLE) {
                        addressClear.setVisibility(View.GONE);
                    }
                    if (tvName.getVisibility() == View.VISIBLE) {
                        tvName.setVisibility(View.GONE);
                    }
                } else {
                    // Without focus the clear button stays hidden even when text is present.
                    if (editNameHasFocus) {
                        if (addressClear != null && addressClear.getVisibility() == View.GONE) {
                            addressClear.setVisibility(View.VISIBLE);
                        }
                    }
                    // Once hidden here, llTip only comes back when the field loses focus while
                    // empty.
                    if (llTip.getVisibility() == View.VISIBLE) {
                        llTip.setVisibility(View.GONE);
                    }
                    if (tvName.getVisibility() == View.GONE) {
                        tvName.setVisibility(View.VISIBLE);
                    }
                }
                // Counts the untrimmed text, so spaces use up the 32. For example, "ab " shows 32
                // - 3 = 29.
                int sub = 32 - s.toString().length();
                tvLength.setText("" + sub);
                // The save button is re-evaluated after every edit, including the programmatic
                // setText in initData.
                showRightName();
            }
        });
        editName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                editNameHasFocus = hasFocus;
                if (hasFocus) {
                    if (TextUtils.isEmpty(strName)) {
                        tvName.setVisibility(View.GONE);
                    } else {
                        tvName.setVisibility(View.VISIBLE);
                        // Label colour marks the state: blue while the field is focused, grey
                        // (tint_999999) when it is not.
                        tvName.setTextColor(ContextCompat.getColor(WalletModifyName.this, R.color.blue_3370FF));
                    }
                    if (addressClear != null && addressClear.getVisibility() == View.GONE) {
                        addressClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (TextUtils.isEmpty(strName)) {
                        llTip.setVisibility(View.VISIBLE);
                    } else {
                        tvName.setVisibility(View.VISIBLE);
                        tvName.setTextColor(ContextCompat.getColor(WalletModifyName.this, R.color.tint_999999));
                    }
                    if (addressClear != null && addressClear.getVisibility() == View.VISIBLE) {
                        addressClear.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Shows save and wires its click only when the trimmed text is non-empty and differs from the
     * original name. Otherwise the listener is removed as well as hidden, so a hidden button
     * cannot submit. For example, original "Main" and input "Main " trims to "Main", so save stays
     * hidden.
     */
    private void showRightName() {
        if (TextUtils.isEmpty(strName)) {
            txtRight.setVisibility(View.GONE);
            txtRight.setOnClickListener(null);
        } else {
            if (strName.equals(name)) {
                txtRight.setVisibility(View.GONE);
                txtRight.setOnClickListener(null);
            } else {
                txtRight.setVisibility(View.VISIBLE);
                txtRight.setOnClickListener(this);
            }
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            name = this.getIntent().getStringExtra("name");
            id = this.getIntent().getLongExtra("id", 0);
            secretType = this.getIntent().getStringExtra("secretType");
            walletType = this.getIntent().getStringExtra("walletType");
            activityName = getIntent().getStringExtra("activityName");
            if (!TextUtils.isEmpty(name)) {
                // setText fires the watcher, which sets strName, the counter and the label.
                // Because strName then equals name, save starts hidden.
                editName.setText(name);
                // Puts the cursor at the end of the name, but never past position 20. A
                // 25-character name puts it at 20.
                if (name.length() <= 20) {
                    editName.setSelection(name.length());
                } else {
                    editName.setSelection(20);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                Utils.finish(this);
                break;
            case R.id.addressClear:
                editName.setText("");
                break;
            case R.id.rlBackup:
                // Ignores taps while a password dialog is already showing.
                if (walletPasswordDialog != null) return;
                // The dialog receives the attempts and wait from the last failed fetch; both start
                // at 0.
                walletPasswordDialog = new WalletPasswordDialog(WalletModifyName.this, leftTimes, waitDuration, new WalletPasswordDialog.ComommonItemClick() {
                    @Override
                    public void callback(String password) {
                        getFetchMnemonic(password);
                    }
                });
                walletPasswordDialog.show();
                walletPasswordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        walletPasswordDialog = null;
                        ItalkLog.sysOut("WalletHelper：walletPasswordDialog=null");
                    }
                });
                break;
            case R.id.txt_right:
                // Second guard: save is never sent with an empty name, even if the click arrives.
                if (TextUtils.isEmpty(strName)) return;
                WalletHelper.getInstance().updateWallet(WalletModifyName.this, ACT_NAME, String.valueOf(id), strName, new intCallBack() {
                    @Override
                    public void callBack(int code) {
                        // A code of 0 stops here and the screen stays open. Any other code posts
                        // the change and closes the screen.
                        if (code == 0) return;
                        // The event carries the new name, the wallet id, the "Modify_Name" tag and
                        // the caller's activityName.
                        EventBus.getDefault().post(new WalletChangeEvent(strName, WalletModifyName.this.id, "Modify_Name", activityName));
                        Utils.finish(WalletModifyName.this);
                    }
                });
                break;
        }
    }

    /**
     * Routes from the locally stored wallet record, found by id, instead of a server fetch. When
     * the stored secret type is "MNEMONIC" or "PRIVKEY" and the secret passes its check, the
     * matching screen opens directly. A missing record or a failed check falls back to
     * startActivity("").
     */
    private void check() {
        WalletKeyModel walletModel = DbHelper.getInstance().getWalletKeyModelByWalletId(id);//根据id获取数据库里面的数据
        if (walletModel != null) {
            if ((walletModel.getSecretType()).equals("MNEMONIC")) {
                if (WalletHelper.getInstance().chekMineMnemonicWords(walletModel.getSecretData().trim())) {
                    WalletMnemonicWords.startWalletMnemonicWords(WalletModifyName.this, walletModel.getSecretData(), true, id, walletType);
                } else {
                    startActivity("");
                }
            }
            if ((walletModel.getSecretType()).equals("PRIVKEY")) {
                if (WalletHelper.getInstance().checkPrivateKey(walletModel.getPrivKey().trim())) {
                    WalletPrivateKey.startWalletPrivateKey(WalletModifyName.this, walletModel.getPrivKey(), id, walletType);
                } else {
                    startActivity("");
                }
            }
        } else {
            startActivity("");
        }
    }

    /**
     * Sends the password and wallet id to WalletHelper.getFetchMnemonic. The result is handled in
     * three ways: open the secret screen, show the attempts-left message for 91012, or show a
     * general error.
     */
    private void getFetchMnemonic(String password) {
        WalletHelper.getInstance().getFetchMnemonic(WalletModifyName.this, ACT_NAME, password, String.valueOf(id), true, new WalletMnemonicModelCallBack() {
            @Override
            public void callBack(WalletMnemonicInfoModel walletMnemonicInfoModel) {
                // A null model shows the same backup tip as a secret that fails validation.
                if (walletMnemonicInfoModel == null) {
                    WalletHelper.getInstance().showDialog(WalletModifyName.this, WalletModifyName.this.getString(R.string.wallet_backups_tip), false);
                    return;
                }
                if (walletMnemonicInfoModel.getCode() == 0) {//成功
                    String mnemonics = walletMnemonicInfoModel.getSecretData().trim();
                    // The fetched secret is checked against the type passed in at launch. A
                    // secretType other than "PRIVKEY" or "MNEMONIC" skips the check and goes
                    // straight to startActivity.
                    if (secretType.equals("PRIVKEY")) {
                        if (!WalletHelper.getInstance().checkPrivateKey(mnemonics)) {
                            WalletHelper.getInstance().showDialog(WalletModifyName.this, WalletModifyName.this.getString(R.string.wallet_backups_tip), false);
                            return;
                        }
                    } else if (secretType.equals("MNEMONIC")) {
                        if (!WalletHelper.getInstance().chekMineMnemonicWords(mnemonics)) {
                            WalletHelper.getInstance().showDialog(WalletModifyName.this, WalletModifyName.this.getString(R.string.wallet_backups_tip), false);
                            return;
                        }
                    }
                    startActivity(mnemonics);
                } else if (walletMnemonicInfoModel.getCode() == 91012) {
                    leftTimes = walletMnemonicInfoModel.getLeftTimes();
                    waitDuration = walletMnemonicInfoModel.getWaitDuration();
                    String message = getResources().getString(R.string.code_param_error_91012);
                    if (leftTimes > 0) {
                        message += "," + getString(R.string.walletreflect_tip15, leftTimes + "");
                        if (leftTimes == 1 && waitDuration != 0) {
                            message += getString(R.string.walletreflect_tip16, DateUtils.getTimeHHmmssString(WalletModifyName.this, waitDuration * 1000));
                        }
                    }
                    WalletHelper.getInstance().showDialog(WalletModifyName.this, message, false);
                } else {
                    // Every other code goes to WalletHelper's shared error-message handling.
                    WalletHelper.getInstance().errorCodeMessage(WalletModifyName.this, walletMnemonicInfoModel.getCode(), false);
                }
            }
        });
    }

    /**
     * A private overload that takes the secret text, not an Intent. "PRIVKEY" opens the
     * private-key screen straight away. "MNEMONIC" first shows WalletCreateDialog and opens the
     * word screen from its callback. Any other type does nothing.
     */
    private void startActivity(String secretData) {
        if ("PRIVKEY".equals(secretType)) {
            WalletPrivateKey.startWalletPrivateKey(WalletModifyName.this, secretData, id, walletType);
        } else if ("MNEMONIC".equals(secretType)) {
            // Stops a second create dialog from opening while one is up.
            if (walletCreateDialog != null) return;
            walletCreateDialog = new WalletCreateDialog(WalletModifyName.this, new WalletCreateDialog.ComommonItemClick() {
                @Override
                public void callback(int worldNum) {
                    // worldNum from the dialog is not used; the secret, id and walletType captured
                    // here are what get passed on.
                    WalletMnemonicWords.startWalletMnemonicWords(WalletModifyName.this, secretData, true, id, walletType);
                }
            });
            walletCreateDialog.show();
            walletCreateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    walletCreateDialog = null;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        // Dialogs still showing are dismissed here so they do not outlive the activity.
        if (walletCreateDialog != null && walletCreateDialog.isShowing()) {
            walletCreateDialog.dismiss();
            walletCreateDialog = null;
        }
        if (walletPasswordDialog != null && walletPasswordDialog.isShowing()) {
            walletPasswordDialog.dismiss();
            walletPasswordDialog = null;
        }
        // Hides the soft keyboard that may still be attached to the name field.
        hiddenKeyboard(editName);
        WalletHelper.getInstance().dismissDialog();
        EventBusHelper.unregister(this);
    }
}
