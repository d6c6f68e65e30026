/*
 * Runs a withdrawal form: the user picks a coin, enters a destination address (typed, pasted or
 * scanned) and an amount, and the screen submits a trade once local checks pass. initData chooses
 * the coin model, either from the intent on the scan path or from the local list by token type;
 * setData fills the coin header, and getWalletWithdrawLimitInfo loads the minimum, maximum and
 * fees. setHint then turns those values into the allowed range. The amount TextWatcher re-checks
 * that range on every edit and sets click1 and click2, which together enable the submit button. A
 * submit tap runs further checks and opens the password dialog, whose result goes to
 * walletWithdraw; EventBus events and onResume refresh the balance through withdrawError.
 */
package com.lorvidor.flychat.wallet.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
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

import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.activity.ScanXNewActivity;
import com.lorvidor.flychat.event.AddGroup;
import com.lorvidor.flychat.event.StartMainActEven;
import com.lorvidor.flychat.event.WalletReflectEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.ActivityNameHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.GroupChangeManager;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.QRCodeAnalysisHelper;
import com.lorvidor.flychat.model.PaypwdErrorModel;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.InputFilterMinMax;
import com.lorvidor.flychat.view.dialog.ImportantDataDialog;
import com.lorvidor.flychat.view.dialog.ScanXDialog;
import com.lorvidor.flychat.wallet.dialog.WalletCoinListDialog;
import com.lorvidor.flychat.wallet.dialog.WalletPasswordDialog;
import com.lorvidor.flychat.wallet.listener.WalletCoinInfoModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletWithdrawlimitInfoCallBack;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.manager.WalletTempDataHelper;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletWithdrawlimitInfo;
import com.lorvidor.italk.R;
import com.network.utils.ClientTools;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletReflect extends BaseActivity {

    /**
     * Starts hidden and is filled with the activity name two seconds after initView.
     */
    @BindView(R.id.txt_left)
    TextView txtLeft;

    /**
     * 提币输入账户
     */
    @BindView(R.id.editAddress)
    EditText editAddress;

    /**
     * 提币输入金额
     */
    @BindView(R.id.editCoin)
    EditText editCoin;

    /**
     * Hidden when the screen is opened with noSelect, since the coin cannot be changed then.
     */
    @BindView(R.id.ivCoin)
    ImageView ivCoin;

    /**
     * Shows the available balance, or the literal "0.00" when the coin model reports an abnormal
     * balance.
     */
    @BindView(R.id.tvAvailable)
    TextView tvAvailable;

    /**
     * Echoes the typed amount formatted to the coin's decimals, or the helper's zero fill when the
     * amount is empty or limits are missing.
     */
    @BindView(R.id.tvAccount)
    TextView tvAccount;

    /**
     * Shown by the amount watcher when the amount fails the balance check, which also clears
     * click2.
     */
    @BindView(R.id.tvTip)
    TextView tvTip;


    @BindView(R.id.txt_title)
    TextView tvTitle;


    @BindView(R.id.tvAll)
    TextView tvAll;

    @BindView(R.id.tvPaste)
    TextView tvPaste;


    @BindView(R.id.ivPaste)
    ImageView ivPaste;

    @BindView(R.id.addressClear)
    ImageView addressClear;

    @BindView(R.id.coinClear)
    ImageView coinClear;

    /**
     * 币种
     */
    @BindView(R.id.rlcoin)
    RelativeLayout rlcoin;


    /**
     * Shown together with line_40 when the amount falls outside min..maxAmount.
     */
    @BindView(R.id.llTip)
    LinearLayout llTip;

    @BindView(R.id.tvchainName)
    TextView tvchainName;


    @BindView(R.id.tvAliasName)
    TextView tvAliasName;

    /**
     * Shown only when the limit info carries a non-zero platform fee; this class never hides it
     * again.
     */
    @BindView(R.id.rlService_)
    RelativeLayout rlService_;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.tvService_)
    TextView tvService_;

    @BindView(R.id.tvFee_)
    TextView tvFee_;

    @BindView(R.id.tvFeeType_)
    TextView tvFeeType_;

    /**
     * Read-only address row, swapped in for rlEditAddress when the coin and address are fixed by
     * the caller.
     */
    @BindView(R.id.rlTvAddress)
    RelativeLayout rlTvAddress;

    @BindView(R.id.rlEditAddress)
    RelativeLayout rlEditAddress;

    @BindView(R.id.ivHeart)
    ImageView ivHeart;

    @BindView(R.id.tvAccountType)
    TextView tvAccountType;

    @BindView(R.id.tvCoinType)
    TextView tvCoinType;

    @BindView(R.id.tvFeeType)
    TextView tvFeeType;

    @BindView(R.id.tvFee)
    TextView tvFee;

    /**
     * Submit button; setRlWalletreflect attaches or removes its click listener, so a gray button
     * cannot submit.
     */
    @BindView(R.id.rlWalletreflect)
    RelativeLayout rlWalletreflect;

    @BindView(R.id.tvWalletreflect)
    TextView tvWalletreflect;

    /**
     * Shows the same min-max range text that setHint puts into the amount hint.
     */
    @BindView(R.id.tvNum)
    TextView tvNum;

    @BindView(R.id.ivQuestion_)
    ImageView ivQuestion_;

    @BindView(R.id.ivQuestion)
    ImageView ivQuestion;

    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.line_40)
    View line_40;

    /**
     * Shows walletreflect_tip5, prefixed with walletreflect_tip19 when the helper allows it and a
     * confirming amount is pending.
     */
    @BindView(R.id.tvAbout)
    TextView tvAbout;

    /**
     * Tag passed to the HTTP helpers and the cancel helper, and matched with contains() against
     * the activity name carried by incoming events.
     */
    public static final String ACT_NAME = "WalletReflect";

    /**
     * 币种
     */
    private String tokenType;
    /**
     * Minimum amount from the limit info; stays 0 until a matching response arrives.
     */
    private double min;
    /**
     * 平台费用
     */
    private double platformFee;
    /**
     * 网络费用
     */
    private double netFee;

    /**
     * Maximum amount from the limit info; setHint may lower it to the balance left after fees.
     */
    private double maxAmount;
    /**
     * Stays null until a limit response for the current coin arrives, and is reset to null
     * whenever the coin changes; while it is null the amount watcher treats any input as invalid.
     */
    private WalletWithdrawlimitInfo limitInfo;
    /**
     * Non-null only while the password dialog is open; the submit handler returns early when it is
     * set, so a second tap cannot stack a second dialog.
     */
    private WalletPasswordDialog walletPasswordDialog;

    /**
     * Trimmed copy of the address text, kept in sync by the address watcher and sent as toAddress.
     */
    private String editAddressStr;
    /**
     * Trimmed copy of the amount text, sent unchanged as the amount form field.
     */
    private String editCoinStr;
    /**
     * click1 is true when the amount lies within min..maxAmount; click2 is true when it passes the
     * balance check. The button is enabled only when both are true.
     */
    boolean click1;
    boolean click2;

    private ClipboardManager clipboard;

    /**
     * Remaining attempts and wait seconds taken from the last rejected-password response, and
     * passed into the next password dialog.
     */
    private int leftTimes = 0;
    private long waitDuration;
    private WalletCoinInfosModel walletCoinInfosModel;
    private List<WalletCoinInfosModel> walletCoinInfosModels;

    private ImportantDataDialog importantDataDialog;
    /**
     * True when the screen was opened with a coin model from a scan, or when a RECHARGE scan
     * switched the coin; picking a different coin from the list clears it and resets tradeType.
     */
    private boolean scanCode;

    //提币方式默认值
    private String tradeType = "WITHDRAW";

    /**
     * When true, the coin row ignores clicks and the address is shown as fixed text.
     */
    private boolean noSelect = false;

    /**
     * Message shown when the total (amount plus fee) fails the available-balance check; it is
     * resolved lazily because it depends on whether the coin is native.
     */
    private String transfeAccounts_tip7;

    /**
     * Opens the non-scan path: initData looks up the coin in the local list by this token type.
     */
    public static void startWalletReflect(Context context, String tokenType) {
        Intent intent = new Intent(context, WalletReflect.class);
        intent.putExtra("tokenType", tokenType);
        context.startActivity(intent);
    }

    /**
     * Opens the scan path with a ready coin model and trade type; noSelect keeps its default
     * false.
     */
    public static void startWalletReflect(Context context, boolean scanCode, WalletCoinInfosModel walletCoinInfosModel, String tradeType) {
        Intent intent = new Intent(context, WalletReflect.class);
        intent.putExtra("scanCode", scanCode);
        intent.putExtra("walletCoinInfosModel", walletCoinInfosModel);
        intent.putExtra("tradeType", tradeType);
        context.startActivity(intent);
    }

    /**
     * The select argument is stored under the noSelect key, so passing true locks the coin and
     * shows the model's address as fixed text.
     */
    public static void startWalletReflect(Context context, boolean scanCode, boolean select, WalletCoinInfosModel walletCoinInfosModel, String tradeType) {
        Intent intent = new Intent(context, WalletReflect.class);
        intent.putExtra("scanCode", scanCode);
        intent.putExtra("noSelect", select);
        intent.putExtra("walletCoinInfosModel", walletCoinInfosModel);
        intent.putExtra("tradeType", tradeType);
        context.startActivity(intent);
    }

    /**
     * Wires the views and the two text watchers; the watchers hold all per-keystroke validation.
     */
    @Override
    protected void initView() {
        // Paired with markPageDestroy in onDestroy so that requests tagged with ACT_NAME can be
        // told whether the page is still alive.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        txtLeft.setVisibility(View.GONE);
        // Registration is required for the @Subscribe methods below, and is undone in onDestroy.
        EventBusHelper.register(this);
        // Delayed by 2000 ms so the back label appears only after the page has settled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String activityName = ActivityNameHelper.getActivityName(WalletReflect.this);
                txtLeft.setText(activityName);
                txtLeft.setVisibility(View.VISIBLE);
            }
        }, 2000);

        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.walletreflect);
        ivLeft.setOnClickListener(this);
        setDampingEffect(smartRefreshLayout);
        ivQuestion.setOnClickListener(this);
        ivQuestion_.setOnClickListener(this);
        rlcoin.setOnClickListener(this);
        tvPaste.setOnClickListener(this);
        ivPaste.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        addressClear.setOnClickListener(this);
        coinClear.setOnClickListener(this);
        // Restricts the keyboard to digits and a decimal point; InputFilterMinMax is added later,
        // once the limits are known.
        editCoin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        editAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear icon only while there is text, and only changes visibility when
                // it actually differs.
                if (TextUtils.isEmpty(editable.toString())) {
                    if (addressClear != null && addressClear.getVisibility() == View.VISIBLE) {
                        addressClear.setVisibility(View.GONE);
                    }
                } else {
                    if (addressClear != null && addressClear.getVisibility() == View.GONE) {
                        addressClear.setVisibility(View.VISIBLE);
                    }
                }
                // The trimmed value is what submit checks for emptiness and sends as toAddress.
                editAddressStr = editable.toString().trim();
            }
        });

        editCoin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stored before any check so that submit and walletWithdraw always see the latest
                // trimmed amount.
                editCoinStr = editable.toString().trim();

                if (TextUtils.isEmpty(editCoinStr)) {
                    if (coinClear != null && coinClear.getVisibility() == View.VISIBLE) {
                        coinClear.setVisibility(View.GONE);
                    }
                } else {
                    if (coinClear != null && coinClear.getVisibility() == View.GONE) {
                        coinClear.setVisibility(View.VISIBLE);
                    }

                }
                // When the helper returns a rewritten string, it replaces the text and this pass
                // stops; setText fires the watcher again, so validation runs on the rewritten
                // value in that nested call.
                String strFirstZero = WalletHelper.getInstance().getStrFirstZero(editCoinStr);
                if (!strFirstZero.equals("")) {
                    editCoin.setText(strFirstZero);
                    // Places the cursor at the end of whichever is longer, the current text or the
                    // rewritten string.
                    String amountEdit = editCoin.getText().toString().length() > strFirstZero.length() ? editCoin.getText().toString() : strFirstZero;
                    editCoin.setSelection(amountEdit.length());
                    return;
                }
                // Limits are needed for min, maxAmount and the fees, so without limitInfo the else
                // branch disables submission.
                if (!TextUtils.isEmpty(editCoinStr) && limitInfo != null) {

                    double doubleValue = Double.valueOf(editCoinStr);

                    // The coin's decimals decide how many places the echoed amount shows.
                    tvAccount.setText(WalletHelper.getInstance().getDoubleToString(doubleValue, WalletHelper.getInstance().getDecimals(walletCoinInfosModel.getTokenType())));

                    //判断提币金额范围
                    if (WalletHelper.getInstance().isInRange(min, maxAmount, Double.valueOf(editCoinStr))) {
                        llTip.setVisibility(View.GONE);
                        line_40.setVisibility(View.GONE);
                        click1 = true;
                    } else {
                        llTip.setVisibility(View.VISIBLE);
                        line_40.setVisibility(View.VISIBLE);
                        click1 = false;
                    }

                    //可用余额与输入金额比较
                    if (WalletHelper.getInstance().isInRange(Double.valueOf(editCoinStr), limitation)) {
                        tvTip.setVisibility(View.VISIBLE);
                        click2 = false;
                    } else {
                        tvTip.setVisibility(View.GONE);
                        click2 = true;
                    }
                    // allCoin is the amount plus the fee from getFee, rounded to the coin's
                    // decimals; the submit handler later compares it with the available balance.
                    allCoin = WalletHelper.getInstance().add(Double.valueOf(editCoinStr), WalletHelper.getInstance().getFee(platformFee, netFee, WalletHelper.getInstance().isNativeCoin(walletCoinInfosModel.getTokenType()),
                            WalletHelper.getInstance().getDecimals(walletCoinInfosModel.getTokenType())), WalletHelper.getInstance().getDecimals(walletCoinInfosModel.getTokenType()));

                } else {
                    // Empty input or missing limits resets every tip and both flags, so the button
                    // ends up disabled below.
                    llTip.setVisibility(View.GONE);
                    line_40.setVisibility(View.GONE);
                    tvTip.setVisibility(View.GONE);
                    click1 = click2 = false;
                    tvAccount.setText(WalletHelper.getInstance().setZeroFill());
                }

                // The button needs both the range check and the balance check to pass.
                if (click2 && click1) {
                    setRlWalletreflect(true);
                } else {
                    setRlWalletreflect(false);
                }
            }
        });

    }

    /**
     * Besides restyling the button, this adds or removes its click listener; only the enabled
     * state routes taps to the rlWalletreflect case in onClick.
     */
    private void setRlWalletreflect(boolean isCan) {
        if (isCan) {
            rlWalletreflect.setOnClickListener(this);
            rlWalletreflect.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_bg_007ce6));
            tvWalletreflect.setTextColor(ContextCompat.getColor(this, R.color.white_));
        } else {
            rlWalletreflect.setOnClickListener(null);
            rlWalletreflect.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_bg_gray));
            tvWalletreflect.setTextColor(ContextCompat.getColor(this, R.color.tint_333333));
        }
    }


    /**
     * 总金额
     */
    private double allCoin;

    /**
     * 限制金额
     */
    private double limitation;
    /**
     * 可用余额
     */
    private double mAvailable;

    /**
     * Requests limits for the given token with the current tradeType; showDialog is passed through
     * to the helper, and the silent refetch after some submit errors passes false.
     */
    private void getWalletWithdrawLimitInfo(String tokenType, boolean showDialog) {
        WalletHelper.getInstance().getWalletWithdrawLimitInfo(this, ACT_NAME, tokenType, tradeType, 1, showDialog, new WalletWithdrawlimitInfoCallBack() {
            @Override
            public void callBack(WalletWithdrawlimitInfo withdrawlimitInfo) {
                // A null result leaves the previous limits in place.
                if (withdrawlimitInfo == null) {
                    return;
                }
                // Drops stale replies: if the user switched coins while the request was in flight,
                // the reply's token type no longer matches either the requested token or the
                // current model, and it is ignored.
                String tokenType_ = TextUtils.isEmpty(withdrawlimitInfo.getTokenType()) ? "" : withdrawlimitInfo.getTokenType();
                if (!tokenType_.equals(tokenType) || !tokenType_.equals(walletCoinInfosModel.getTokenType())) {
                    return;
                }
                limitInfo = withdrawlimitInfo;
                if (limitInfo != null) {
                    min = limitInfo.getMinAmount();
                    platformFee = limitInfo.getPlatformFee();
                    netFee = limitInfo.getNetFee();
                    // Network fee text is the tip19 string followed by the fee formatted by the
                    // helper.
                    tvFee.setText(getString(R.string.walletreflect_tip19) + WalletHelper.getInstance().getStrDouble(limitInfo.getNetFee()));
                    // For a non-native token, the fee unit label is the alias of the chain's
                    // native coin, resolved through chain type and then native token type; a
                    // native coin uses its own alias.
                    if (!WalletHelper.getInstance().isNativeCoin(walletCoinInfosModel.getTokenType())) {
                        String chainType = WalletHelper.getInstance().getChainTypeByTokenType(walletCoinInfosModel.getTokenType());
                        String tokenType_ETH = WalletHelper.getInstance().getNativeCoinTokenTypeByChainType(chainType);
                        String aliasNameByTokenType = WalletHelper.getInstance().getAliasNameByTokenType(tokenType_ETH);
                        tvFeeType.setText(aliasNameByTokenType);
                    } else {
                        tvFeeType.setText(WalletHelper.getInstance().getCoinAliasName(walletCoinInfosModel.getTokenType()));
                    }
                    // The platform fee row is shown only for a non-zero fee, labelled in the
                    // withdrawn coin's own unit.
                    if (!WalletHelper.getInstance().isZero(limitInfo.getPlatformFee())) {
                        rlService_.setVisibility(View.VISIBLE);
                        tvFee_.setText(WalletHelper.getInstance().getStrDouble(limitInfo.getPlatformFee()));
                        tvFeeType_.setText(WalletHelper.getInstance().getCoinAliasName(walletCoinInfosModel.getTokenType()));
                    }

                    // maxAmount must be set before the filter and setHint, because both read it;
                    // the new filter replaces any earlier filters on the amount field.
                    maxAmount = limitInfo.getMaxAmount();
                    InputFilterMinMax inputFilterMinMax = new InputFilterMinMax(WalletReflect.this, min, maxAmount, WalletHelper.getInstance().getDecimals(walletCoinInfosModel.getTokenType()));
                    editCoin.setFilters(new InputFilter[]{inputFilterMinMax});
                    setHint();

                }

            }
        });
    }

    /**
     * Derives the allowed range shown in the hint. mAvailable is the available balance minus the
     * fee, and limitation starts as the full available balance. For example, with available 10 and
     * fee 0.5, mAvailable is 9.5; if the outer check passes and the inner one fails, maxAmount and
     * limitation both become 9.5, the hint reads min-9.5, and tvTip quotes 9.5.
     */
    private void setHint() {
        // Fee and range values come from limitInfo, so nothing is computed before it arrives.
        if (limitInfo == null) {
            return;
        }
        double fee = WalletHelper.getInstance().getFee(platformFee, netFee, WalletHelper.getInstance().isNativeCoin(walletCoinInfosModel.getTokenType()), WalletHelper.getInstance().getDecimals(walletCoinInfosModel.getTokenType()));
        mAvailable = WalletHelper.getInstance().sub(WalletHelper.getInstance().getAvailable(walletCoinInfosModel.getTokenType()), fee, WalletHelper.getInstance().getDecimals(walletCoinInfosModel.getTokenType()));
        limitation = WalletHelper.getInstance().getAvailable(walletCoinInfosModel.getTokenType());
        String minMax = "";
        if (WalletHelper.getInstance().isInRange(maxAmount, mAvailable)) {
            if (WalletHelper.getInstance().isInRange(min, mAvailable)) {
                minMax = WalletHelper.getInstance().getMin_Max(min) + "-" + WalletHelper.getInstance().getMin_Max(maxAmount);
            } else {
                minMax = WalletHelper.getInstance().getMin_Max(min) + "-" + WalletHelper.getInstance().getMin_Max(mAvailable);
                // Lowering maxAmount here also changes the range the amount watcher checks against
                // on the next edit.
                maxAmount = mAvailable;
                limitation = maxAmount;
                tvTip.setText(getString(R.string.walletreflect_tip13, WalletHelper.getInstance().getStrDouble(limitation)));
            }
        } else {
            minMax = WalletHelper.getInstance().getMin_Max(min) + "-" + WalletHelper.getInstance().getMin_Max(maxAmount);
        }

        // The same range text goes into the hint and into tvNum.
        String str = getString(R.string.walletreflect_tip3) + minMax;
        editCoin.setHint(str);
        tvNum.setText(minMax);


    }

    /**
     * Chooses the coin model and starts loading. Every failure path shows a dialog and returns
     * before any request is sent.
     */
    @Override
    protected void initData() {
        if (getIntent() == null) {
            return;
        }
        // Without a network connection the screen shows the generic limit-info error and loads
        // nothing.
        if (NetUtils.checkNoNet(this, false)) {
            WalletHelper.getInstance().getLimitInfoErrorDialog(WalletReflect.this, 70000);
            return;
        }
        // Scan path: the coin model comes straight from the intent.
        scanCode = getIntent().getBooleanExtra("scanCode", false);
        if (scanCode) {
            walletCoinInfosModel = (WalletCoinInfosModel) getIntent().getSerializableExtra("walletCoinInfosModel");
            if (walletCoinInfosModel == null) {
                WalletHelper.getInstance().showDialog(this, getResources().getString(R.string.code_scan_toast_hint), true);
                return;
            }
            tokenType = walletCoinInfosModel.getTokenType();
            noSelect = getIntent().getBooleanExtra("noSelect", false);
            // A missing or empty trade type falls back to WITHDRAW.
            tradeType = getIntent().getStringExtra("tradeType");
            if (TextUtils.isEmpty(tradeType)) {
                tradeType = "WITHDRAW";
            }
            // Fixed-wallet entry: disables coin selection and shows the model's address as text
            // instead of the editable field.
            if (noSelect) {//选择錢包過来的
                rlcoin.setOnClickListener(null);
                ivCoin.setVisibility(View.GONE);
                rlEditAddress.setVisibility(View.GONE);
                rlTvAddress.setVisibility(View.VISIBLE);
                tvAddress.setText(walletCoinInfosModel.getAddress());
            }
            // If wallet data is already loaded, the model is reconciled against the local list at
            // once; otherwise this waits for the has_date event or the end of the fifteen-tick
            // timer.
            if (WalletHelper.getInstance().hasGetWallet()) {
                currencyExist(walletCoinInfosModel);

            } else {
                startFifteenTimer();
            }

        } else {
            // Non-scan path: the token type from the intent must exist in the non-empty local
            // list.
            tokenType = getIntent().getStringExtra("tokenType");
            walletCoinInfosModels = WalletHelper.getInstance().getLocalInfoList();
            if (walletCoinInfosModels == null || walletCoinInfosModels.size() == 0 || TextUtils.isEmpty(tokenType)) {
                WalletHelper.getInstance().showDialog(this, getResources().getString(R.string.code_scan_toast_hint), true);
                return;
            }

            // A position of -1 means no local entry has this token type.
            int position = WalletHelper.getInstance().getLocalInfoListPosition(tokenType);
            if (position == -1) {
                WalletHelper.getInstance().showDialog(this, getResources().getString(R.string.code_scan_toast_hint), true);
                return;
            }
            walletCoinInfosModel = walletCoinInfosModels.get(position);
            setData();
            getWalletWithdrawLimitInfo(walletCoinInfosModel.getTokenType(), true);
        }
        // The message is resolved here only once wallet data exists; the submit handler resolves
        // it later if this was skipped.
        if (WalletHelper.getInstance().hasGetWallet()) {
            transfeAccounts_tip7 = getString(WalletHelper.getInstance().isNativeCoin(walletCoinInfosModel.getTokenType()) ? R.string.transfeAccounts_tip7 : R.string.transfeAccounts_tip7_);
        }

    }

    /**
     * Fallback wait for wallet data. The timer fires immediately and then every 1000 ms, counting
     * maxCount down from 15, so it reaches 0 on the fifteenth tick, about 14 seconds after start.
     * The final step is posted to the main thread through tvTitle, since TimerTask runs on a
     * background thread.
     */
    private void startFifteenTimer() {
        // Cancels any earlier timer so that two countdowns never share maxCount.
        stopTimer();
        maxCount = 15;
        codeTimer = new Timer();
        codeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                maxCount--;
                if (maxCount == 0) {
                    tvTitle.post(new Runnable() {
                        @Override
                        public void run() {
                            stopTimer();
                            if (importantDataDialog != null && importantDataDialog.isShowing()) {
                                importantDataDialog.dismiss();
                                importantDataDialog = null;
                            }
                            // After the wait, a loaded coin list allows the usual reconciliation;
                            // otherwise the screen shows the generic limit-info error.
                            if (WalletHelper.getInstance().hasWalletCoinInfoModelList()) {
                                currencyExist(walletCoinInfosModel);

                            } else {
                                WalletHelper.getInstance().getLimitInfoErrorDialog(WalletReflect.this, 70000);
                            }
                        }
                    });
                }
            }
        }, 0, 1000);
    }

    private int maxCount;
    private Timer codeTimer;

    /**
     * maxCount is reset only when a timer actually existed.
     */
    private void stopTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
            maxCount = 0;
        }
    }


    /**
     * Clears the form before switching coins; emptying the amount field fires the watcher, which
     * resets both flags and disables the button.
     */
    private void clearData() {
        editCoin.setHint("");
        editCoin.setText("");
        tvFeeType.setText("");
        tvFee.setText("");
        tvAccount.setText("");
        tvAccountType.setText("");
        tvAvailable.setText("");
        tvCoinType.setText("");
    }

    /**
     * Applied after withdrawError reports a successful refresh. It redraws the balance and the
     * about text, then recomputes the range.
     */
    private void setwithdrawErrorData() {
        // The refresh can finish after the activity is gone, so views are not touched then.
        if (Utils.isDestroy(this)) {
            ItalkLog.sysOut("WalletHelper：提币 isDestroy ");
            return;
        }
        if (walletCoinInfosModel.isBalanceAbnormal()) {
            tvAvailable.setText("0.00");
        } else {
            tvAvailable.setText(WalletHelper.getInstance().getStrAvailable(walletCoinInfosModel.getTokenType()));
        }
        // Setting the same text again reruns the amount watcher, so the current input is
        // re-validated against the refreshed balance.
        editCoin.setText(editCoin.getText().toString());
        tvTip.setText(getString(R.string.walletreflect_tip13, tvAvailable.getText().toString()));
        if (!WalletHelper.getInstance().addAboutString(walletCoinInfosModel.getChainType(), walletCoinInfosModel.getTokenType())) {
            tvAbout.setText(getString(R.string.walletreflect_tip5));
        } else {
            if (WalletHelper.getInstance().isZero(WalletHelper.getInstance().getConfirmingAmount(walletCoinInfosModel.getTokenType()))) {
                tvAbout.setText(getString(R.string.walletreflect_tip5));
            } else {
                tvAbout.setText(getString(R.string.walletreflect_tip19) + getString(R.string.walletreflect_tip5));
            }
        }
        // Recomputes mAvailable, limitation and possibly maxAmount from the refreshed balance.
        setHint();
    }

    /**
     * Fills the coin header, balance and labels from walletCoinInfosModel, then asks the helper
     * for a refreshed balance; a successful refresh leads back to setwithdrawErrorData.
     */
    private void setData() {
        if (!WalletHelper.getInstance().addAboutString(walletCoinInfosModel.getChainType(), walletCoinInfosModel.getTokenType())) {
            tvAbout.setText(getString(R.string.walletreflect_tip5));
        } else {
            if (WalletHelper.getInstance().isZero(WalletHelper.getInstance().getConfirmingAmount(walletCoinInfosModel.getTokenType()))) {
                tvAbout.setText(getString(R.string.walletreflect_tip5));
            } else {
                tvAbout.setText(getString(R.string.walletreflect_tip19) + getString(R.string.walletreflect_tip5));
            }
        }
        MyGlideUtil.setfilletImage(this, walletCoinInfosModel.getIconUrl(), ivHeart);
        tvAliasName.setText(walletCoinInfosModel.getAliasName());
        if (TextUtils.isEmpty(walletCoinInfosModel.getChainName())) {
            tvchainName.setVisibility(View.GONE);
        } else {
            tvchainName.setVisibility(View.VISIBLE);
            tvchainName.setText(walletCoinInfosModel.getChainName());
        }
        // Starts as the full available balance; setHint may replace it once limits arrive.
        limitation = WalletHelper.getInstance().getAvailable(walletCoinInfosModel.getTokenType());
        if (walletCoinInfosModel.isBalanceAbnormal()) {
            tvAvailable.setText("0.00");
        } else {
            tvAvailable.setText(WalletHelper.getInstance().getStrAvailable(walletCoinInfosModel.getTokenType()));
        }
        tvCoinType.setText(WalletHelper.getInstance().getCoinAliasName(walletCoinInfosModel.getTokenType()));
        tvAccountType.setText(WalletHelper.getInstance().getCoinAliasName(walletCoinInfosModel.getTokenType()));
        // Resets the echoed amount to the helper's zero fill for the new coin.
        tvAccount.setText(WalletHelper.getInstance().setZeroFill());
        tvTip.setText(getString(R.string.walletreflect_tip13, tvAvailable.getText().toString()));
        WalletHelper.getInstance().withdrawError(WalletReflect.this, ACT_NAME, walletCoinInfosModel, true, new WalletCoinInfoModelCallBack() {
            @Override
            public void callBack(WalletCoinInfosModel infosModel, boolean isSuccess) {
                if (isSuccess) {
                    setwithdrawErrorData();
                }
            }
        });

    }

    /**
     * Reconciles a scanned model with the local coin list. Each entry with a matching token type
     * copies alias, balance, balance text and icon onto the passed model, so a later match
     * overwrites an earlier one.
     */
    private void currencyExist(WalletCoinInfosModel walletCoinInfosModels) {
        if (walletCoinInfosModels == null) {
            return;
        }
        // The address is prefilled before the list is checked, so it stays filled even if the coin
        // is not found.
        setEditAddress(walletCoinInfosModels.getAddress());
        this.walletCoinInfosModels = WalletHelper.getInstance().getLocalInfoList();
        if (this.walletCoinInfosModels == null) {
            return;
        }
        boolean isHave = false;
        for (WalletCoinInfosModel walletCoinInfosModel : this.walletCoinInfosModels) {
            String tokenType = TextUtils.isEmpty(walletCoinInfosModel.getTokenType()) ? "" : walletCoinInfosModel.getTokenType();
            if (tokenType.equals(walletCoinInfosModels.getTokenType())) {
                walletCoinInfosModels.getTokenType();
                walletCoinInfosModels.setAliasName(walletCoinInfosModel.getAliasName());
                walletCoinInfosModels.setBalance(walletCoinInfosModel.getBalance());
                // The balance text is formatted with the passed model's own decimals.
                walletCoinInfosModels.setStrBalance(WalletHelper.getInstance().getDoubleToString(walletCoinInfosModel.getBalance(), walletCoinInfosModels.getDecimals()));
                walletCoinInfosModels.setIconUrl(walletCoinInfosModel.getIconUrl());
                isHave = true;
            }
        }
        // isHave decides between loading the coin and showing the not-found message.
        currencyExistDialog(isHave);
    }

    /**
     * Found: fill the header and fetch limits for the current model. Not found: show
     * walletreflect_tip14.
     */
    private void currencyExistDialog(boolean isHave) {
        if (isHave) {
            setData();
            getWalletWithdrawLimitInfo(walletCoinInfosModel.getTokenType(), true);
        } else {
            WalletHelper.getInstance().showDialog(this, getString(R.string.walletreflect_tip14), true);
        }
    }

    /**
     * Dispatches every registered click. The rlWalletreflect case is reached only while
     * setRlWalletreflect(true) is in effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                Utils.finish(this);
                break;
            case R.id.ivQuestion:
                WalletHelper.getInstance().showDialog(this, getString(R.string.walletreflect_tip10_), false);
                break;
            case R.id.ivQuestion_:
                WalletHelper.getInstance().showDialog(this, getString(R.string.walletreflect_tip10), false);
                break;
            case R.id.addressClear:
                editAddress.setText("");
                break;
            case R.id.coinClear:
                editCoin.setText("");
                break;
            // Submit checks run in this order, and each failure shows a dialog and stops: empty
            // address, the helper's address check, a pending confirming amount, total against
            // available balance, then network fee against balance for non-native tokens. Only
            // after all of them does the payment-password step run.
            case R.id.rlWalletreflect://提币
                dismissKeyboard(this);
                if (TextUtils.isEmpty(editAddressStr)) {
                    WalletHelper.getInstance().showDialog(this, getString(R.string.walletreflect_tip18), false);
                } else {
                    // Per the inline note, a true result from tradeAdd means the address is
                    // rejected.
                    if (WalletHelper.getInstance().tradeAdd(editAddressStr)) {//地址错误
                        WalletHelper.getInstance().showDialog(this, getString(R.string.transfeAccounts_tip10), false);
                        return;
                    }
                    // While a confirming amount is pending, the user is told and the balance is
                    // refreshed instead of submitting.
                    if (!WalletHelper.getInstance().isZero(WalletHelper.getInstance().getConfirmingAmount(walletCoinInfosModel.getTokenType()))) {//有待确认金额
                        WalletHelper.getInstance().showDialog(this, getString(R.string.code_param_error_91029), false);
                        WalletHelper.getInstance().withdrawError(this, ACT_NAME, walletCoinInfosModel, false, new WalletCoinInfoModelCallBack() {
                            @Override
                            public void callBack(WalletCoinInfosModel infosModel, boolean isSuccess) {
                                if (isSuccess) {
                                    setwithdrawErrorData();
                                }
                            }
                        });
                        return;
                    }
                    // Compares allCoin (amount plus fee) with the available balance through the
                    // two-argument helper check.
                    if (WalletHelper.getInstance().isInRange(allCoin, WalletHelper.getInstance().getAvailable(walletCoinInfosModel.getTokenType()))) {
                        if (TextUtils.isEmpty(transfeAccounts_tip7) && WalletHelper.getInstance().hasGetWallet()) {
                            transfeAccounts_tip7 = getString(WalletHelper.getInstance().isNativeCoin(walletCoinInfosModel.getTokenType()) ? R.string.transfeAccounts_tip7 : R.string.transfeAccounts_tip7_);
                        }
                        WalletHelper.getInstance().showDialog(this, transfeAccounts_tip7, false);
                        return;
                    }
                    // For non-native tokens, netFee is also checked against the balance the helper
                    // returns for this token type.
                    if (!WalletHelper.getInstance().isNativeCoin(walletCoinInfosModel.getTokenType())) {
                        double balance = WalletHelper.getInstance().getBalanceByTokenType(walletCoinInfosModel.getTokenType());
                        if (WalletHelper.getInstance().isInRange(netFee, balance)) {
                            WalletHelper.getInstance().showDialog(this, getString(R.string.transfeAccounts_tip14), false);
                            return;
                        }
                    }
                    // Without a payment password set, the helper's warning dialog is shown instead
                    // of the password prompt.
                    if (WalletTempDataHelper.getInstance().isPaypwdSet()) {
                        if (walletPasswordDialog != null) {

                            ItalkLog.sysOut("WalletHelper：walletPasswordDialog=isShowing");

                            return;
                        }
                        // The dialog receives the remaining attempts and wait time from the last
                        // rejected password; the string it returns becomes the paypwd input to
                        // walletWithdraw.
                        walletPasswordDialog = new WalletPasswordDialog(this, leftTimes, waitDuration, new WalletPasswordDialog.ComommonItemClick() {
                            @Override
                            public void callback(String result) {
                                walletWithdraw(result);
                            }
                        });
                        walletPasswordDialog.show();
                        // Clearing the reference on dismiss lets the next tap open a fresh dialog.
                        walletPasswordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                walletPasswordDialog = null;
                                ItalkLog.sysOut("WalletHelper：walletPasswordDialog=null");

                            }
                        });
                    } else {
                        WalletHelper.getInstance().setWarnTipDialog(this);
                    }
                }
                break;
            case R.id.tvPaste:
                // Pastes only the text of the first clip item, and only when that text is
                // non-null.
                if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemAt(0).getText() != null) {
                    String res = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                    editAddress.setText(res);
                    editAddress.setSelection(res.length());
                }
                break;
            case R.id.ivPaste:
                //打开扫描二维码界面
                Intent walletScanCodeActivity = new Intent(this, ScanXNewActivity.class);
                walletScanCodeActivity.putExtra("walletAddress", true);
                startActivityForResult(walletScanCodeActivity, 24);
                break;
            case R.id.tvAll:
                // The helper works out the full amount the user can send from the available
                // balance and both fees.
                String allStrAvailable = WalletHelper.getInstance().getAllStrAvailable(walletCoinInfosModel.getTokenType(), platformFee, netFee);
                editCoin.setText(allStrAvailable);
                editCoin.setSelection(allStrAvailable.length());
                break;
            // Selecting a different coin resets any scan state, clears the form, swaps the model
            // and drops the old limits before fetching new ones. Re-selecting the same coin only
            // refetches when limits are still missing.
            case R.id.rlcoin:
                if (noSelect) {
                    return;
                }
                new WalletCoinListDialog(this, walletCoinInfosModels, tokenType, new WalletCoinListDialog.ComommonItemClick() {
                    @Override
                    public void callback(WalletCoinInfosModel walletCoinInfosModel) {
                        if (!tokenType.equals(walletCoinInfosModel.getTokenType())) {
                            if (scanCode) {
                                scanCode = false;
                                tradeType = "WITHDRAW";
                                editAddress.setText("");
                            }
                            clearData();
                            tokenType = walletCoinInfosModel.getTokenType();
                            WalletReflect.this.walletCoinInfosModel = walletCoinInfosModel;
                            setData();
                            // Nulling the limits makes the amount watcher treat input as invalid
                            // until the new coin's limits arrive.
                            WalletReflect.this.limitInfo = null;
                            getWalletWithdrawLimitInfo(WalletReflect.this.walletCoinInfosModel.getTokenType(), true);
                        } else {
                            if (limitInfo == null) {
                                getWalletWithdrawLimitInfo(WalletReflect.this.walletCoinInfosModel.getTokenType(), true);
                            }
                        }
                    }
                }).show();
                break;
            default:
                break;

        }
    }

    private void successDialog() {
        WalletHelper.getInstance().showDialog(this, getResources().getString(R.string.walletreflect_tip17), true);
    }

    /**
     * Builds the form for the trade request. The password is sent as an MD5 hash via ClientTools,
     * and the paypwd field is omitted when the password is empty.
     */
    public void walletWithdraw(String payPass) {
        HashMap<String, String> map = new HashMap<>();
        map.put("amount", editCoinStr);

        if (!TextUtils.isEmpty(payPass)) {
            map.put("paypwd", ClientTools.hashMd5(payPass));
        }

        map.put("walletId", String.valueOf(WalletTempDataHelper.getInstance().getWalletId()));
        map.put("tokenType", walletCoinInfosModel.getTokenType());
        map.put("toAddress", editAddressStr);
        // tradeType is WITHDRAW by default, or RECHARGE after a scan of that type.
        map.put("tradeType", tradeType);

        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/wallet/postTrade", map, true, true, 7, new Response<Object>() {
            @Override
            public Type getTypeToken(int requestId) {
                // The body type is declared as BaseResponse of PaypwdErrorModel so that error data
                // can be cast to PaypwdErrorModel below.
                return new TypeToken<BaseResponse<PaypwdErrorModel>>() {
                }.getType();
            }

            @Override
            public void next(Object res, int requestId) throws IOException {
                // Skips the success dialog when the activity has already been destroyed.
                if (Utils.isDestroy(WalletReflect.this)) {
                    return;
                }
                ItalkLog.sysOut("WalletHelper：提币成功");
                ItalkLog.sysOut("WalletHelper：tradeType=" + tradeType);
                successDialog();
            }

            @Override
            public void error(ResponseErrorException ex, int requestId) {
                if (Utils.isDestroy(WalletReflect.this)) {
                    return;
                }
                // With no exception details, only the generic limit-info error is shown.
                if (ex == null) {
                    WalletHelper.getInstance().getLimitInfoErrorDialog(WalletReflect.this, 70000);
                    return;
                }
                // The block below handles every case except error 91012 while a payment password
                // is set. Error 91013 opens the wait dialog using the returned waitDuration.
                // Errors 91001 and 91025 refresh the balance, errors 91026 and 91027 quietly
                // refetch limits, and any other code just shows the helper's message.
                if (!WalletTempDataHelper.getInstance().isPaypwdSet() || ex.getErrorCode() != 91012) {
                    if (WalletTempDataHelper.getInstance().isPaypwdSet() && ex.getErrorCode() == 91013) {
                        long waitDuration = 0;
                        if (ex.getData() != null) {
                            PaypwdErrorModel paypwdErrorModel = (PaypwdErrorModel) ex.getData();
                            if (paypwdErrorModel != null) {
                                waitDuration = paypwdErrorModel.getWaitDuration();
                            }
                        }
                        WalletHelper.getInstance().payErrorTimeDialog(WalletReflect.this, false, false, waitDuration);
                        return;
                    } else if (ex.getErrorCode() == 91001 || ex.getErrorCode() == 91025) {
                        WalletHelper.getInstance().errorCodeMessage(WalletReflect.this, ex.getErrorCode(), false);
                        WalletHelper.getInstance().withdrawError(WalletReflect.this, ACT_NAME, walletCoinInfosModel, false, new WalletCoinInfoModelCallBack() {
                            @Override
                            public void callBack(WalletCoinInfosModel infosModel, boolean isSuccess) {
                                if (isSuccess) {
                                    setwithdrawErrorData();
                                }
                            }
                        });
                    } else if (ex.getErrorCode() == 91026 || ex.getErrorCode() == 91027) {
                        WalletHelper.getInstance().errorCodeMessage(WalletReflect.this, ex.getErrorCode(), false);
                        getWalletWithdrawLimitInfo(walletCoinInfosModel.getTokenType(), false);
                    } else {
                        WalletHelper.getInstance().errorCodeMessage(WalletReflect.this, ex.getErrorCode(), false);
                    }
                    ItalkLog.sysOut("WalletHelper：提币错误返回t.getErrorCode():" + ex.getErrorCode());
                    return;
                }
                // Error 91012 path: remembers the remaining attempts and wait time so that the
                // next password dialog can show them.
                waitDuration = 0;
                if (ex.getData() != null) {
                    PaypwdErrorModel paypwdErrorModel = (PaypwdErrorModel) ex.getData();
                    if (paypwdErrorModel != null) {
                        leftTimes = paypwdErrorModel.getLeftTimes();
                        WalletReflect.this.waitDuration = paypwdErrorModel.getWaitDuration();
                    }
                }


                String errorbodyString = getResources().getString(R.string.code_param_error_91012);
                String errorbody = "";
                // With leftTimes 1 and waitDuration 60, the message becomes the 91012 text, then
                // "," plus tip15 with "1", then tip16 with the time formatted from 60000 ms. With
                // leftTimes 0, only the 91012 text is shown.
                if (leftTimes > 0) {
                    errorbody = errorbody + "," + getString(R.string.walletreflect_tip15, "" + leftTimes);
                    if (leftTimes == 1 && WalletReflect.this.waitDuration != 0) {
                        errorbody = errorbody + getString(R.string.walletreflect_tip16, DateUtils.getTimeHHmmssString(WalletReflect.this, WalletReflect.this.waitDuration * 1000));
                    }
                }
                errorbodyString = errorbodyString + errorbody;
                WalletHelper.getInstance().showDialog(WalletReflect.this, errorbodyString, false);
            }
        });
    }


    /**
     * Tears down in order: marks the page destroyed for pending requests, closes dialogs, stops
     * the wait timer, hides the keyboard and unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        if (walletPasswordDialog != null && walletPasswordDialog.isShowing()) {
            walletPasswordDialog.dismiss();
            walletPasswordDialog = null;
        }
        WalletHelper.getInstance().dismissDialog();
        stopTimer();
        hiddenKeyboard(editAddress);
        hiddenKeyboard(editCoin);
        EventBusHelper.unregister(this);
    }

    /**
     * has_date means wallet data arrived, so the scanned model is reconciled as the timer would
     * do. net_success fetches limits and refreshes the balance, but only while limits are still
     * missing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowEventMessage(WalletReflectEvent strng) {
        if (strng == null) {
            return;
        }
        if (TextUtils.isEmpty(strng.getType())) {
            return;
        }
        // Any open important-data dialog is closed before either event is handled.
        if (importantDataDialog != null && importantDataDialog.isShowing()) {
            importantDataDialog.dismiss();
            importantDataDialog = null;
        }
        if (strng.getType().equals("has_date")) {
            if (WalletHelper.getInstance().hasWalletCoinInfoModelList()) {
                currencyExist(walletCoinInfosModel);
            } else {
                WalletHelper.getInstance().getLimitInfoErrorDialog(WalletReflect.this, 70000);
            }
        } else if (strng.getType().equals("net_success")) {
            if (limitInfo == null) {
                if (WalletHelper.getInstance().hasWalletCoinInfoModelList()) {
                    getWalletWithdrawLimitInfo(walletCoinInfosModel.getTokenType(), true);
                    WalletHelper.getInstance().withdrawError(WalletReflect.this, ACT_NAME, walletCoinInfosModel, true, new WalletCoinInfoModelCallBack() {
                        @Override
                        public void callBack(WalletCoinInfosModel infosModel, boolean isSuccess) {
                            if (isSuccess) {
                                setwithdrawErrorData();
                            }
                        }
                    });

                }
            }
        }
    }

    /**
     * Shows the add-group dialog only when the event's activity name contains ACT_NAME, and only
     * if every needed field is present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddGroup(AddGroup group) {
        if (group == null) {
            return;
        }
        if (TextUtils.isEmpty(group.getmGroupId())) {
            return;
        }
        if (group.getGroupProfile() == null) {
            return;
        }
        if (TextUtils.isEmpty(group.getActivityName())) {
            return;
        }

        if (group.getActivityName().contains(ACT_NAME)) {
            GroupChangeManager.showAddGroupDialog(WalletReflect.this, ACT_NAME, group.getGroupProfile(), group.getmGroupId());
        }
    }

    /**
     * Handles a scan-login event meant for this page; unique id, device type and activity name
     * must all be non-empty. Any confirmation from the dialog triggers qrLogin with the event's
     * unique id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scanXLoginEven(StartMainActEven event) {
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getType())) {
            return;
        }
        if (event.getType().equals(StartMainActEven.SCANXACTIVITY)) {

            if (TextUtils.isEmpty(event.getUniqueId())) {
                return;
            }
            if (TextUtils.isEmpty(event.getDeviceType())) {
                return;
            }
            if (TextUtils.isEmpty(event.getActivityName())) {
                return;
            }
            if (event.getActivityName().contains(ACT_NAME)) {
                new ScanXDialog(this, event.getDeviceType(), new ScanXDialog.ComommonItemClick() {
                    @Override
                    public void callback(int id) {
                        QRCodeAnalysisHelper.getInstance().qrLogin(WalletReflect.this, ACT_NAME, event.getUniqueId());
                    }
                }
                ).show();
            }
        }

    }

    /**
     * Handles only successful results for request code 24, started from the scan icon.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 24: //二维码操作
                    if (data != null && data.getExtras() != null) {
                        Bundle extras = data.getExtras();
                        // A missing wallet type becomes an empty string, which the check below
                        // rejects.
                        String qrcodeType = TextUtils.isEmpty(extras.getString(QRCodeAnalysisHelper.WALLETYPE)) ? "" : extras.getString(QRCodeAnalysisHelper.WALLETYPE);
                        String walletUid = extras.getString(QRCodeAnalysisHelper.WALLETUID);
                        String walleicon = extras.getString(QRCodeAnalysisHelper.WALLEICONURL);
                        String walletmoney = extras.getString(QRCodeAnalysisHelper.WALLETMONEY);
                        WalletCoinInfosModel mWalletCoinInfosModel = (WalletCoinInfosModel) extras.getSerializable(QRCodeAnalysisHelper.WALLETMODEL);

                        if (TextUtils.isEmpty(qrcodeType) || walletCoinInfosModel == null) {
                            WalletHelper.getInstance().showDialog(this, getString(R.string.code_scan_toast_hint), false);
                            return;
                        }
                        // RECHARGE scans fill the address and switch tradeType. When the scanned
                        // token differs from the current coin, the local list is searched for the
                        // same token and chain, the form is cleared, and currencyExistDialog
                        // reloads the coin or reports it missing. When the token is the same, only
                        // the address and trade type change.
                        if (qrcodeType.equals("RECHARGE")) {

                            if (mWalletCoinInfosModel == null) {
                                WalletHelper.getInstance().showDialog(this, getString(R.string.code_scan_toast_hint), false);
                                return;
                            }
                            // The scanned coin must be among the user's local coins.
                            if (!WalletHelper.getInstance().hasScanCodeCoinInfo(walletCoinInfosModels, mWalletCoinInfosModel)) {
                                WalletHelper.getInstance().showDialog(this, getString(R.string.wallet_tip18), false);
                                return;
                            }
                            setEditAddress(mWalletCoinInfosModel.getAddress());
                            tradeType = "RECHARGE";

                            boolean isHave = false;
                            String mWalletToken = TextUtils.isEmpty(mWalletCoinInfosModel.getTokenType()) ? "" : mWalletCoinInfosModel.getTokenType();
                            String chainType = TextUtils.isEmpty(mWalletCoinInfosModel.getChainType()) ? "" : mWalletCoinInfosModel.getChainType();
                            if (!mWalletToken.equals(walletCoinInfosModel.getTokenType())) {
                                for (WalletCoinInfosModel walletCoinInfosModel : walletCoinInfosModels) {
                                    if (mWalletToken.equals(walletCoinInfosModel.getTokenType())) {
                                        if (chainType.equals(walletCoinInfosModel.getChainType())) {
                                            this.walletCoinInfosModel = walletCoinInfosModel;
                                            tokenType = walletCoinInfosModel.getTokenType();
                                            mWalletToken = walletCoinInfosModel.getTokenType();
                                            limitInfo = null;
                                            isHave = true;
                                            scanCode = true;
                                            ItalkLog.sysOut("WalletHelper：二维码：tradeType=" + tradeType);
                                            clearData();
                                        }
                                    }
                                }
                                currencyExistDialog(isHave);

                            }

                            ItalkLog.sysOut("WalletHelper：二维码：tradeType=" + tradeType);

                        } else if (qrcodeType.equals("QRCODE_PAY")) {
                            if (!WalletHelper.getInstance().hasScanCodeCoinInfo(walletCoinInfosModels, mWalletCoinInfosModel)) {
                                WalletHelper.getInstance().showDialog(this, getString(R.string.wallet_tip17), false);
                                return;
                            }
                            WalletTransfeAccountsActivity.startTransfeAccounts(this, false, walletmoney, qrcodeType, walletUid, walleicon, mWalletCoinInfosModel);
                        }

                    } else {
                        WalletHelper.getInstance().showDialog(this, getString(R.string.code_scan_toast_hint), false);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * The address must be non-null, because its length is read to place the cursor at the end.
     */
    private void setEditAddress(String address) {
        editAddress.setText(address);
        editAddress.setSelection(address.length());
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_wallet_reflect;
    }

    /**
     * Set in onPause so that onResume can tell a return from the first start.
     */
    private boolean onPause;

    @Override
    protected void onPause() {
        super.onPause();
        onPause = true;
    }

    /**
     * Refreshes the balance only when coming back from a pause; on the first resume setData has
     * already started that refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (onPause) {
            onPause = false;
            WalletHelper.getInstance().withdrawError(WalletReflect.this, ACT_NAME, walletCoinInfosModel, true, new WalletCoinInfoModelCallBack() {
                @Override
                public void callBack(WalletCoinInfosModel infosModel, boolean isSuccess) {
                    if (isSuccess) {
                        setwithdrawErrorData();
                    }
                }
            });

        }
    }
}
