/*
 * Runs a screen that sends an amount of one wallet coin to another user, with the amount either
 * typed or fixed by a scanned pay code. Launch data arrives through the extras set in
 * startTransfeAccounts. initData picks the text set for the trade type. setData then loads the
 * recipient and requests fee and limit info; for a scanned code with no wallet data yet, a 15-tick
 * timer or a WalletReflectEvent runs first. The limit callback fills min, maxAmount and the fees,
 * and setHint may narrow the upper bound to the balance minus fees. The amount watcher sets two
 * flags that enable the send button, and a send click runs balance and fee checks before
 * walletWithdraw posts the trade and maps server error codes to dialogs or refreshes.
 */
package com.lorvidor.flychat.wallet.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.event.WalletReflectEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.listener.ContactCallBcak;
import com.lorvidor.flychat.manager.ActivityNameHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.FriendManager;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.PaypwdErrorModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.InputFilterMinMax;
import com.lorvidor.flychat.view.dialog.ImportantDataDialog;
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
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletTransfeAccountsActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.tvAccountType)
    TextView tvAccountType;
    @BindView(R.id.rlService_line)
    View rlService_line;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvFeeType)
    TextView tvFeeType;
    @BindView(R.id.rlService_)
    RelativeLayout rlService_;
    @BindView(R.id.tvService_)
    TextView tvService_;
    @BindView(R.id.tvFee_)
    TextView tvFee_;
    @BindView(R.id.tvFeeType_)
    TextView tvFeeType_;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.editCoin)
    EditText editCoin;
    @BindView(R.id.rlWalletreflect)
    RelativeLayout rlWalletreflect;
    @BindView(R.id.tvWalletreflect)
    TextView tvWalletreflect;

    //二维码模块
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Clear button for the amount field: the watcher shows it only while the field holds text and
     * the amount did not come from a pay code; clicking it empties the field.
     */
    @BindView(R.id.addressClear)
    ImageView addressClear;
    @BindView(R.id.tvTipName)
    TextView tvTipName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTipName2)
    TextView tvTipName2;
    @BindView(R.id.ivHeat)
    ImageView ivHeat;
    /**
     * Shows the allowed amount range text built in setHint, for example getMin_Max(min) + "-" +
     * getMin_Max(maxAmount).
     */
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.ivQuestion)
    ImageView ivQuestion;
    @BindView(R.id.line_40)
    View line_40;

    @BindView(R.id.ivQuestion_)
    ImageView ivQuestion_;

    /**
     * Shown together with line_40 when a typed amount falls outside min..maxAmount; hidden
     * otherwise, or while the field is empty.
     */
    @BindView(R.id.llTip)
    LinearLayout llTip;

    @BindView(R.id.tvchainName)
    TextView tvchainName;

    /**
     * 转账二维码
     */
    public static final String ACT_NAME = "WalletTransfeAccountsActivity";

    /**
     * 转账二维码界面
     *
     * @param context
     * @param scanCode true 二维码
     * @param money    金额
     * @param uid      收款用户id
     */
    public static void startTransfeAccounts(Context context, boolean scanCode, String money,
                                            String tradeType, String uid, String iconUrl,
                                            WalletCoinInfosModel walletCoinInfosModel) {
        // The uid travels as a String and is parsed in initData, where an empty value becomes 0
        // and stops setup with the tip8 dialog. A non-empty money locks the amount field once
        // limits arrive.
        Intent intent = new Intent(context, WalletTransfeAccountsActivity.class);
        intent.putExtra("scanCode", scanCode);
        intent.putExtra("uid", uid);
        intent.putExtra("iconUrl", iconUrl);
        intent.putExtra("tradeType", tradeType);
        intent.putExtra("money", money);
        // The model is put as an extra and read back in initData with getSerializableExtra, so it
        // must be Serializable.
        intent.putExtra("walletCoinInfosModel", walletCoinInfosModel);
        context.startActivity(intent);
    }


    /**
     * True when started from a scanned code. Only then does initData wait for wallet data via the
     * timer instead of calling setData at once.
     */
    private boolean scanCode;
    /**
     * Amount fixed by a pay code. When it is non-empty the field is filled and made unfocusable,
     * the clear button stays hidden, and the keyboard is not dismissed on send.
     */
    private String money;
    /**
     * Recipient user id. 0 means no usable recipient, and initData stops there.
     */
    private long uid;
    private String userName;
    private String iconUrl;
    private WalletCoinInfosModel walletCoinInfosModel;
    /**
     * Filled only from the limit-info callback. maxAmount can later be lowered by setHint to the
     * balance minus fees.
     */
    private double min, maxAmount, netFee, platformFee;
    /**
     * Countdown for startFifteenTimer. It starts at 15, drops once per timer tick, and is reset to
     * 0 by stopTimer.
     */
    private int maxCount;
    private Timer codeTimer;
    private String tradeType;
    private WalletPasswordDialog walletPasswordDialog;
    /**
     * Failed-password count and wait time from the last 91012 or 91013 reply. They are handed to
     * the next WalletPasswordDialog.
     */
    private int leftTimes = 0;
    private long waitDuration;
    /**
     * allCoin is the typed amount plus fee, computed in the watcher and compared with the
     * available balance on send. limitation is the upper bound for the tvTip warning, set by
     * setHint.
     */
    private double allCoin, limitation;
    /**
     * Stays null until a limit reply for this token arrives. While null, the watcher keeps the
     * send button disabled, setHint does nothing, and a net_success event triggers a new request.
     */
    private WalletWithdrawlimitInfo limitInfo;
    private String transfeAccounts_tip7;
    private String transfeAccounts_tip6;
    /**
     * Dismissed and cleared when the timer expires or an event arrives.
     */
    private ImportantDataDialog importantDataDialog;
    /**
     * 判断当前页面是否处于暂停状态；
     */
    boolean onPause;
    /**
     * Screen texts chosen in initData from the trade type. Only "QRCODE_PAY" and "TRANSFER" fill
     * them.
     */
    private String transfeAccounts;
    private String transfeAccounts_tip;
    private String transfeAccounts_tip2;
    private String transfeAccounts_tip3;
    private String transfeAccounts_tip4;
    private String transfeAccounts_tip8;
    private String transfeAccounts_tip9;
    /**
     * click1 means the amount is inside min..maxAmount, and click2 means it passed the limitation
     * check. The send button is active only when both are true.
     */
    boolean click1;
    boolean click2;
    /**
     * Trimmed current text of the amount field. It is the amount sent to the server and shown in
     * the password dialog.
     */
    private String editCoinStr;

    /**
     * Sets up the title bar, click listeners and the amount watcher. The range checks inside the
     * watcher stay inactive until the limit callback fills limitInfo.
     */
    @Override
    protected void initView() {

        // Paired with markPageDestroy in onDestroy under the same ACT_NAME that every request on
        // this screen passes.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);

        txtLeft.setVisibility(View.GONE);
        EventBusHelper.register(this);

        // txtLeft was hidden just above, and it only appears with the ActivityNameHelper name
        // after this 2000 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String actName = ActivityNameHelper.getActivityName(WalletTransfeAccountsActivity.this);
                txtLeft.setText(actName);
                txtLeft.setVisibility(View.VISIBLE);
            }
        }, 2000l);

        ivQuestion.setOnClickListener(this);
        ivQuestion_.setOnClickListener(this);

        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        tvTitle.setVisibility(View.VISIBLE);

        ivLeft.setOnClickListener(this);

        addressClear.setOnClickListener(this);

        setDampingEffect(smartRefreshLayout);
//仅能输入数字和小数点
        editCoin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // All the work happens in afterTextChanged, so it sees the field's final text, including
        // text set from code such as the pay-code amount or a corrected value.
        editCoin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //如果有输入，显示清除按钮
                editCoinStr = s.toString().trim();
                // The clear button tracks whether the field has text. The check just below then
                // hides it again for pay-code amounts.
                if (TextUtils.isEmpty(editCoinStr)) {
                    if (addressClear != null && addressClear.getVisibility() == View.VISIBLE) {
                        addressClear.setVisibility(View.GONE);
                    }
                } else {
                    if (addressClear != null && addressClear.getVisibility() == View.GONE) {
                        addressClear.setVisibility(View.VISIBLE);
                    }
                }
                //从二维码进入，不显示清除按钮
                if (!TextUtils.isEmpty(money) && addressClear != null && addressClear.getVisibility() == View.VISIBLE) {
                    addressClear.setVisibility(View.GONE);
                }

                // A non-empty result means the text needs replacing. setText then re-enters this
                // watcher with the corrected text, so the range checks run in that nested call.
                // The outer call only places the cursor at the end.
                String strFirstZero = WalletHelper.getInstance().getStrFirstZero(editCoinStr);
                //输入需要修正时，替换为修正后的文本
                if (!strFirstZero.equals("")) {
                    editCoin.setText(strFirstZero);
                    int selection = editCoin.getText().toString().length() > strFirstZero.length() ?
                            editCoin.getText().toString().length() : strFirstZero.length();
                    editCoin.setSelection(selection);
                } else {//说明不存在上边所说的情况
                    // Until limitInfo exists, min and maxAmount are still 0, so the checks are
                    // skipped and both flags stay false.
                    if (!TextUtils.isEmpty(editCoinStr) && limitInfo != null) {
                        if (!WalletHelper.getInstance().isInRange(min, maxAmount, Double.valueOf(editCoinStr))) {
                            llTip.setVisibility(View.VISIBLE);
                            line_40.setVisibility(View.VISIBLE);
                            click1 = false;
                        } else {
                            llTip.setVisibility(View.GONE);
                            line_40.setVisibility(View.GONE);
                            click1 = true;
                        }

                        // click2 is true only when isInRange(amount, limitation) returns false;
                        // otherwise tvTip, built from transfeAccounts_tip6, is shown.
                        if (WalletHelper.getInstance()
                                .isInRange(Double.valueOf(editCoinStr), limitation)) {
                            tvTip.setVisibility(View.VISIBLE);
                            click2 = false;
                        } else {
                            tvTip.setVisibility(View.GONE);
                            click2 = true;
                        }

                        // Amount plus the fee from getFee, combined with add at the coin's decimal
                        // count. The send click compares this total, not the bare amount, with the
                        // available balance.
                        allCoin = WalletHelper.getInstance()
                                .add(Double.valueOf(editCoinStr),
                                        WalletHelper.getInstance().getFee(platformFee, netFee,
                                                WalletHelper.getInstance().isNativeCoin(walletCoinInfosModel.getTokenType()),
                                                WalletHelper.getInstance().getDecimals(walletCoinInfosModel.getTokenType())),
                                        WalletHelper.getInstance().getDecimals(walletCoinInfosModel.getTokenType()));
                    } else {
                        // An empty field or missing limits hides every warning and disables
                        // sending.
                        llTip.setVisibility(View.GONE);
                        line_40.setVisibility(View.GONE);
                        tvTip.setVisibility(View.GONE);
                        click1 = false;
                        click2 = false;
                    }

                    // Both the range check and the limitation check must pass before the button
                    // accepts clicks.
                    if (click2 && click1) {
                        setRlWalletreflect(true);
                    } else {
                        setRlWalletreflect(false);
                    }

                }
            }


        });
    }

    /**
     * Enabling attaches this activity as the click listener. Disabling removes the listener, so a
     * gray button ignores taps instead of reaching the rlWalletreflect case in onClick.
     */
    private void setRlWalletreflect(boolean b) {
        if (b) {
            rlWalletreflect.setOnClickListener(this);
            rlWalletreflect.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_bg_007ce6));
            tvWalletreflect.setTextColor(ContextCompat.getColor(this, R.color.white_));

        } else {
            rlWalletreflect.setOnClickListener(null);
            rlWalletreflect.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_bg_gray));
            tvWalletreflect.setTextColor(ContextCompat.getColor(this, R.color.tint_333333));
        }
    }

    @Override
    public void onClick(View v) {
        // The rlWalletreflect case is reached only while the button is enabled, meaning limits
        // have loaded and both amount checks passed.
        switch (v.getId()) {
            //清除金额
            case R.id.addressClear:
                // Clearing fires the watcher, which hides the clear button and the warnings and
                // disables sending.
                editCoin.setText("");
                break;

            case R.id.ivQuestion:
                // Each question icon opens a help dialog with its own string.
                WalletHelper.getInstance().showDialog(WalletTransfeAccountsActivity.this
                        , getString(R.string.walletreflect_tip10_), false);
                break;

            case R.id.ivQuestion_:
                WalletHelper.getInstance().showDialog(WalletTransfeAccountsActivity.this
                        , getString(R.string.walletreflect_tip10), false);
                break;
            case R.id.iv_left:
                Utils.finish(this);
                break;
            // Send checks run in a fixed order, and each failure shows one dialog and returns. The
            // order is address, amount still confirming, total against available, network fee for
            // non-native tokens, and then the pay password.
            case R.id.rlWalletreflect:
                //金额不是二维码指定时，收起键盘
                if (TextUtils.isEmpty(money)) {
                    // A pay-code field is unfocusable, so the keyboard is only dismissed for typed
                    // amounts.
                    dismissKeyboard(this);
                }
                //判断模块，防止多种情况的一个展示
                if (WalletHelper.getInstance().tradeAdd(walletCoinInfosModel.getAddress())) {//1:账号条件
                    // The tradeAdd check on the destination address comes first, so its message is
                    // the only one shown.
                    WalletHelper.getInstance().showDialog(this, transfeAccounts_tip9, false);
                    return;
                }

                //判断钱包是否处于确认中,是否等于0
                if (!WalletHelper.getInstance().isZero(WalletHelper.getInstance().getConfirmingAmount(walletCoinInfosModel.getTokenType()))) {
                    // Any non-zero confirming amount blocks sending. withdrawError then refreshes
                    // the coin, and on success setData runs with isReset true, which updates
                    // labels without re-requesting limits.
                    WalletHelper.getInstance().showDialog(this, getString(R.string.code_param_error_91029), false);
                    WalletHelper.getInstance().withdrawError(this, ACT_NAME, walletCoinInfosModel, false, new WalletCoinInfoModelCallBack() {
                        @Override
                        public void callBack(WalletCoinInfosModel walletCoinInfosModel, boolean b) {
                            if (b) {
                                setData(walletCoinInfosModel, true);
                            }
                        }
                    });
                    return;
                }

                //判断输入的可用值是否大于可用余额
                if (WalletHelper.getInstance().isInRange(allCoin, WalletHelper.getInstance().getAvailable(walletCoinInfosModel.getTokenType()))) {
                    // tip7 is filled lazily here when initData ran before the wallet was loaded;
                    // the string depends on whether the coin is native.
                    if (TextUtils.isEmpty(transfeAccounts_tip7) && WalletHelper.getInstance().hasGetWallet()) {
                        transfeAccounts_tip7 = getString(WalletHelper.getInstance().isNativeCoin(walletCoinInfosModel.getTokenType()) ?
                                R.string.transfeAccounts_tip7 : R.string.transfeAccounts_tip7_);
                    }
                    WalletHelper.getInstance().showDialog(this, transfeAccounts_tip7, false);
                    return;
                }

                //手续费
                if (!WalletHelper.getInstance().isNativeCoin(walletCoinInfosModel.getTokenType())) {
                    // For non-native tokens, netFee is also compared with getBalanceByTokenType
                    // for the same token type, a check separate from the allCoin one above.
                    double available = WalletHelper.getInstance().getBalanceByTokenType(walletCoinInfosModel.getTokenType());
                    //判断FEE和余额的大小

                    if (WalletHelper.getInstance().isInRange(netFee, available)) {
                        WalletHelper.getInstance().showDialog(this, getString(R.string.transfeAccounts_tip14), false);
                        return;
                    }
                }

                // No pay password set means only the warning dialog from setWarnTipDialog.
                if (WalletTempDataHelper.getInstance().isPaypwdSet()) {//密码
                    // A non-null field means a dialog is already open. It is cleared by the
                    // dismiss listener, so repeated taps never stack dialogs.
                    if (walletPasswordDialog != null) {
                        return;
                    }
                    // The dialog receives leftTimes and waitDuration from the last failed attempt,
                    // plus the recipient name, avatar, amount text and coin alias.
                    walletPasswordDialog = new WalletPasswordDialog(WalletTransfeAccountsActivity.this, tradeType, leftTimes, waitDuration
                            , userName, iconUrl, editCoinStr, WalletHelper.getInstance().getAliasNameByTokenType(walletCoinInfosModel.getTokenType())
                            , new WalletPasswordDialog.ComommonItemClick() {
                        @Override
                        public void callback(String paypwd) {
                            // The entered password goes straight to walletWithdraw. The request's
                            // result is then shown through the callbacks there.
                            walletWithdraw(paypwd);
                        }
                    });
                    walletPasswordDialog.show();
                    walletPasswordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            walletPasswordDialog = null;
                        }
                    });
                } else {//没有设置支付密码时的提示
                    WalletHelper.getInstance().setWarnTipDialog(WalletTransfeAccountsActivity.this);
                }
                break;
        }
    }

    /**
     * 转账逻辑
     */
    public void walletWithdraw(String paypwd) {
        // Builds the form for api/v2/wallet/postTrade from the current field text, wallet id,
        // token, destination address and trade type.
        HashMap<String, String> map = new HashMap<>();
        map.put("amount", editCoinStr);
        if (!TextUtils.isEmpty(paypwd)) {
            // The password is sent as the MD5 hash from ClientTools.hashMd5, and an empty password
            // leaves the key out.
            map.put("paypwd", ClientTools.hashMd5(paypwd));
        }
        map.put("walletId", String.valueOf(WalletTempDataHelper.getInstance().getWalletId()));
        map.put("tokenType", walletCoinInfosModel.getTokenType());
        map.put("toAddress", walletCoinInfosModel.getAddress());
        map.put("tradeType", tradeType);
        HttpUtils.doPostFormMap(this, ACT_NAME,
                "api/v2/wallet/postTrade", map, true, true, 7, new Response<Object>() {
                    @Override
                    public void next(Object o, int i) throws IOException {
                        // Replies can arrive after the page is gone, so each callback first checks
                        // Utils.isDestroy.
                        if (Utils.isDestroy(WalletTransfeAccountsActivity.this)) {
                            return;
                        }
                        ItalkLog.sysOut("WalletHelper：转账成功");
                        WalletHelper.getInstance().showDialog(WalletTransfeAccountsActivity.this, transfeAccounts_tip4, true);
                    }

                    @Override
                    public void error(ResponseErrorException exception, int i) {
                        if (Utils.isDestroy(WalletTransfeAccountsActivity.this)) {
                            return;
                        }
                        // A null exception gets the generic getLimitInfoErrorDialog with 70000
                        // instead of a code-specific message.
                        if (exception == null) {
                            WalletHelper.getInstance().getLimitInfoErrorDialog(WalletTransfeAccountsActivity.this, 70000);
                            return;
                        }
                        ItalkLog.sysOut("WalletHelper：转账失败");
                        // With a pay password set, code 91012 reads the retry data from
                        // PaypwdErrorModel. leftTimes is not reset here, so a reply without data
                        // keeps the previous count.
                        if (WalletTempDataHelper.getInstance().isPaypwdSet()
                                && exception.getErrorCode() == 91012) {
                            waitDuration = 0l;
                            if (exception.getData() != null) {
                                PaypwdErrorModel paypwdErrorModel = (PaypwdErrorModel) exception.getData();
                                if (paypwdErrorModel != null) {
                                    leftTimes = paypwdErrorModel.getLeftTimes();
                                    waitDuration = paypwdErrorModel.getWaitDuration();
                                }
                            }
                            String str = getResources().getString(R.string.code_param_error_91012);
                            String leftTimesStr = "";
                            // Example: leftTimes 1 and waitDuration 30 give the
                            // code_param_error_91012 text + "," + walletreflect_tip15 with "1" +
                            // walletreflect_tip16 with the time for 30 * 1000 = 30000 ms. With
                            // leftTimes 0, only the base text is shown.
                            if (leftTimes > 0) {
                                leftTimesStr = "," + getString(R.string.walletreflect_tip15, "" + leftTimes);
                                if (leftTimes == 1 && waitDuration != 0) {
                                    leftTimesStr = leftTimesStr + getString(R.string.walletreflect_tip16, DateUtils.getTimeHHmmssString(WalletTransfeAccountsActivity.this, waitDuration * 1000));
                                }
                            }
                            String message = str + leftTimesStr;
                            WalletHelper.getInstance().showDialog(WalletTransfeAccountsActivity.this, message, false);
                        } else if (WalletTempDataHelper.getInstance().isPaypwdSet()
                                && exception.getErrorCode() == 91013) {
                            // This local shadows the field, so a 91013 reply does not change the
                            // waitDuration handed to the next password dialog.
                            long waitDuration = 0;
                            if (exception.getData() != null) {
                                PaypwdErrorModel paypwdErrorModel = (PaypwdErrorModel) exception.getData();
                                if (paypwdErrorModel != null) {
                                    waitDuration = paypwdErrorModel.getWaitDuration();
                                }
                            }
                            WalletHelper.getInstance().payErrorTimeDialog(WalletTransfeAccountsActivity.this, false, true, waitDuration);
                        } else {
                            // Codes 91001 and 91025 show their message and then refresh the coin
                            // data like the confirming-amount check in onClick.
                            if (exception.getErrorCode() == 91001
                                    || exception.getErrorCode() == 91025) {
                                WalletHelper.getInstance().errorCodeMessage(WalletTransfeAccountsActivity.this, exception.getErrorCode(), false);
                                WalletHelper.getInstance().withdrawError(WalletTransfeAccountsActivity.this, ACT_NAME, walletCoinInfosModel, false, new WalletCoinInfoModelCallBack() {
                                    @Override
                                    public void callBack(WalletCoinInfosModel walletCoinInfosModel, boolean b) {
                                        if (b) {
                                            setData(walletCoinInfosModel, true);
                                        }
                                    }
                                });
                            } else if (exception.getErrorCode() == 91026 ||
                                    exception.getErrorCode() == 91027) {
                                // Codes 91026 and 91027 re-request the limits with isAll false.
                                // The callback then recomputes fees, filters and the hint.
                                WalletHelper.getInstance().errorCodeMessage(WalletTransfeAccountsActivity.this, exception.getErrorCode(), false);
                                getWalletWithdrawLimitInfo(walletCoinInfosModel.getTokenType(), false);
                            } else {
                                WalletHelper.getInstance().errorCodeMessage(WalletTransfeAccountsActivity.this, exception.getErrorCode(), false);
                            }
                            ItalkLog.sysOut("WalletHelper：提币错误返回t.getErrorCode():" + exception.getErrorCode());
                        }
                    }

                    @Override
                    public Type getTypeToken(int i) {
                        // Parses the reply's data as PaypwdErrorModel, which is why the error
                        // branch can cast getData to that type.
                        return new TypeToken<BaseResponse<PaypwdErrorModel>>() {
                        }.getType();
                    }
                });
    }


    @Override
    protected void initData() {
        // Reads the launch extras, picks the text set, and starts loading. The early returns leave
        // limits unloaded, so the send button never enables.
        if (getIntent() == null) {
            return;
        }
        walletCoinInfosModel = (WalletCoinInfosModel) getIntent().getSerializableExtra("walletCoinInfosModel");
        // An empty uid becomes 0, which is rejected a few lines below.
        uid = TextUtils.isEmpty(getIntent().getStringExtra("uid")) ? 0 : Long.valueOf(getIntent().getStringExtra("uid"));
        scanCode = getIntent().getBooleanExtra("scanCode", false);
        iconUrl = getIntent().getStringExtra("iconUrl");
        tradeType = getIntent().getStringExtra("tradeType");

        money = getIntent().getStringExtra("money");

        //判断币种是否为null
        if (walletCoinInfosModel == null || TextUtils.isEmpty(tradeType)) {
            // A missing coin model or trade type ends setup with the scan hint dialog, before any
            // text set is chosen.
            WalletHelper.getInstance().showDialog(this
                    , getResources().getString(R.string.code_scan_toast_hint), true);
            return;
        }

        // Any trade type other than these two leaves all screen texts null.
        if (tradeType.equals("QRCODE_PAY")) {
            transfeAccounts = getString(R.string.transfeAccounts_);
            transfeAccounts_tip = getString(R.string.transfeAccounts_tip_);
            transfeAccounts_tip2 = getString(R.string.transfeAccounts_tip2_);
            transfeAccounts_tip3 = getString(R.string.transfeAccounts_tip3_);
            transfeAccounts_tip4 = getString(R.string.transfeAccounts_tip4_);
            transfeAccounts_tip6 = getString(R.string.transfeAccounts_tip6_, WalletHelper.getInstance().getStrAvailable(walletCoinInfosModel.getTokenType()));
            transfeAccounts_tip8 = getString(R.string.transfeAccounts_tip8_);
            transfeAccounts_tip9 = getString(R.string.transfeAccounts_tip9_);
        } else if (tradeType.equals("TRANSFER")) {
            transfeAccounts = getString(R.string.transfeAccounts);
            transfeAccounts_tip = getString(R.string.transfeAccounts_tip);
            transfeAccounts_tip2 = getString(R.string.transfeAccounts_tip2);
            transfeAccounts_tip3 = getString(R.string.transfeAccounts_tip3);
            transfeAccounts_tip4 = getString(R.string.transfeAccounts_tip4);
            transfeAccounts_tip6 = getString(R.string.transfeAccounts_tip6, WalletHelper.getInstance().getStrAvailable(walletCoinInfosModel.getTokenType()));
            transfeAccounts_tip8 = getString(R.string.transfeAccounts_tip8);
            transfeAccounts_tip9 = getString(R.string.transfeAccounts_tip9);
        }

        // If the wallet is not loaded yet, tip7 stays empty and onClick fills it on first use.
        if (WalletHelper.getInstance().hasGetWallet()) {
            transfeAccounts_tip7 = getString(WalletHelper.getInstance().isNativeCoin(walletCoinInfosModel.getTokenType()) ? R.string.transfeAccounts_tip7 : R.string.transfeAccounts_tip7_);
        }

        if (uid == 0) {
            WalletHelper.getInstance().showDialog(this, transfeAccounts_tip8, true);
            return;
        }

        if (TextUtils.isEmpty(walletCoinInfosModel.getChainName())) {
            tvchainName.setVisibility(View.GONE);
        } else {
            tvchainName.setVisibility(View.VISIBLE);
            tvchainName.setText(walletCoinInfosModel.getChainName());
        }

        tvTitle.setText(transfeAccounts);
        tvWalletreflect.setText(transfeAccounts_tip3);

        tvTipName.setText(transfeAccounts_tip);
        tvTipName2.setText(transfeAccounts_tip);
        editCoin.setHint(transfeAccounts_tip2);

        // A scanned code without loaded wallet data waits on startFifteenTimer or a
        // WalletReflectEvent, which both go through currencyExist before setData.
        if (scanCode) {
            if (WalletHelper.getInstance().hasGetWallet()) {
                setData(walletCoinInfosModel, false);
            } else {
                startFifteenTimer();
            }
        } else {
            setData(walletCoinInfosModel, false);
        }
    }

    /**
     * Fills the recipient header once: while tvName is empty, the user's own profile or the local
     * contact is used, and otherwise a FriendManager lookup. isReset true only refreshes the coin
     * label and tip; false also requests limits and balance.
     */
    private void setData(WalletCoinInfosModel walletCoinInfosModel_, boolean isReset) {
        //判断改对象是否加载过数据
        if (TextUtils.isEmpty(tvName.getText().toString())) {
            if (uid == UCManager.getInstance().getUserId()) {
                MyGlideUtil.setImageByGlide(this, UCManager.getInstance().getUserInfo(), ivHeat);
                userName = ShowNameUtils.showName(UCManager.getInstance().getUserInfo());
                tvName.setText(userName);
            } else {
                ContactModel contactModel = DbHelper.getInstance().getContactById("" + uid);
                if (contactModel != null) {
                    MyGlideUtil.setImageByGlide(this, contactModel, ivHeat);
                    userName = ShowNameUtils.showName(contactModel);
                    tvName.setText(userName);
                }
            }
            // Reached when neither the own profile nor the local contact gave a name. A null
            // contact from the lookup shows tip8 instead.
            if (TextUtils.isEmpty(userName)) {
                FriendManager.getUserInfo(WalletTransfeAccountsActivity.this, ACT_NAME, uid + "", true, new ContactCallBcak() {
                    @Override
                    public void callback(ConversationModel conversationModel, ContactModel contactModel) {
                        if (contactModel == null) {
                            WalletHelper.getInstance().showDialog(WalletTransfeAccountsActivity.this, transfeAccounts_tip8, true);
                            return;
                        } else {
                            MyGlideUtil.setImageByGlide(WalletTransfeAccountsActivity.this, contactModel, ivHeat);
                            userName = ShowNameUtils.showName(contactModel);
                            tvName.setText(userName);
                        }
                    }
                });
            }
        }

        tvAccountType.setText(WalletHelper.getInstance().getAliasNameByTokenType(walletCoinInfosModel_.getTokenType()));
        tvTip.setText(transfeAccounts_tip6);
        // The first load requests limits and refreshes the balance. The refresh callback then
        // recomputes the hint against the new balance.
        if (!isReset) {
            //请求手续费信息
            getWalletWithdrawLimitInfo(walletCoinInfosModel_.getTokenType(), true);
            //重置界面可用限额信息
            WalletHelper.getInstance().withdrawError(this, ACT_NAME, walletCoinInfosModel_, true, new WalletCoinInfoModelCallBack() {
                @Override
                public void callBack(WalletCoinInfosModel walletCoinInfosModel, boolean b) {
                    if (b) {
                        tvAccountType.setText(WalletHelper.getInstance().getAliasNameByTokenType(walletCoinInfosModel.getTokenType()));
                        setHint();
                    }
                }
            });
        }
    }

    /**
     * 15s超时展示
     */
    private void startFifteenTimer() {
        // Cancels any running timer first, so only one countdown exists. With delay 0 and period
        // 1000 the first tick drops 15 to 14 at once, and the 15th tick, about 14 seconds later,
        // reaches 0.
        stopTimer();
        maxCount = 15;
        codeTimer = new Timer();
        codeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                maxCount--;
                if (maxCount == 0) {
                    // TimerTask runs on the Timer's thread, so the UI work is posted to the main
                    // thread through tvTitle.
                    tvTitle.post(new Runnable() {
                        @Override
                        public void run() {
                            stopTimer();
                            if (importantDataDialog != null && importantDataDialog.isShowing()) {
                                importantDataDialog.dismiss();
                                importantDataDialog = null;
                            }

                            // Same handling as the "has_date" event: check the coin exists if the
                            // coin list is present, otherwise the generic error dialog.
                            if (WalletHelper.getInstance().hasWalletCoinInfoModelList()) {
                                currencyExist(walletCoinInfosModel);
                            } else {
                                WalletHelper.getInstance().getLimitInfoErrorDialog(WalletTransfeAccountsActivity.this, 70000);
                            }
                        }
                    });
                }
            }
        }, 0, 1000);
    }

    /**
     * Safe to call with no timer running; it only acts when codeTimer is set.
     */
    private void stopTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
            maxCount = 0;
        }
    }

    //判断该币种是否存在
    private void currencyExist(WalletCoinInfosModel walletCoinInfosModels_) {
        // Returns without any dialog when the local list or the model is missing.
        if (WalletHelper.getInstance().getLocalInfoList() == null) {
            return;
        }

        if (walletCoinInfosModels_ == null) {
            return;
        }

        // A null or empty token type is compared as "", so it only matches an entry whose type is
        // "".
        String tokenType = TextUtils.isEmpty(walletCoinInfosModels_.getTokenType()) ? "" : walletCoinInfosModels_.getTokenType();

        boolean tokenTypeEquals = false;
        // Scans the whole list without breaking; one matching entry is enough to set the flag.
        for (WalletCoinInfosModel walletCoinInfosModel : WalletHelper.getInstance().getLocalInfoList()) {
            if (tokenType.equals(walletCoinInfosModel.getTokenType())) {
                tokenTypeEquals = true;
            }
        }

        currencyExistDialog(tokenTypeEquals);
    }

    /**
     * A found token proceeds with a full setData; otherwise the wallet_tip17 dialog is shown.
     */
    private void currencyExistDialog(boolean has) {
        if (has) {
            setData(walletCoinInfosModel, false);
        } else {
            WalletHelper.getInstance().showDialog(this, getString(R.string.wallet_tip17), true);
        }
    }

    /**
     * 获取手续费信息
     */
    private void getWalletWithdrawLimitInfo(String tokenType, boolean isAll) {
        // Requests fee and limit info for one token. The callback stores the limits, installs the
        // input filter, fills the fee rows, locks in a pay-code amount and rebuilds the hint.
        WalletHelper.getInstance().getWalletWithdrawLimitInfo(WalletTransfeAccountsActivity.this, ACT_NAME,
                tokenType, tradeType, 1, isAll,
                new WalletWithdrawlimitInfoCallBack() {
                    @Override
                    public void callBack(WalletWithdrawlimitInfo limitInfo_) {

                        if (limitInfo_ == null) {
                            return;
                        }

                        //possible pollution ,之前的数据
                        if (!tokenType.equals(limitInfo_.getTokenType())) {
                            // A reply for another token type is dropped, so a late reply for an
                            // earlier request cannot overwrite this token's limits.
                            return;
                        }

                        // From here on the watcher's checks are active, because limitInfo is no
                        // longer null.
                        limitInfo = limitInfo_;
                        if (limitInfo != null) {
                            min = limitInfo.getMinAmount();
                            maxAmount = limitInfo.getMaxAmount();
                            platformFee = limitInfo.getPlatformFee();
                            netFee = limitInfo.getNetFee();
                            //限制输入范围和允许的小数位数
                            editCoin.setFilters(new InputFilter[]{new InputFilterMinMax(WalletTransfeAccountsActivity.this, min,
                                    maxAmount, WalletHelper.getInstance().getDecimals(walletCoinInfosModel.getTokenType()))});
                            // Only the network fee appears in this row. The platform fee gets its
                            // own row below.
                            tvFee.setText(getString(R.string.walletreflect_tip19) + WalletHelper.getInstance().getStrDouble(limitInfo.getNetFee()));
//如果是其他币种，获取基币的类型
                            if (!WalletHelper.getInstance().isNativeCoin(walletCoinInfosModel.getTokenType())) {
                                // The fee unit for a token is the native coin of its chain,
                                // resolved via chain type and then alias.
                                String chainType = WalletHelper.getInstance().getChainTypeByTokenType(walletCoinInfosModel.getTokenType());
                                String nativeCoin = WalletHelper.getInstance().getNativeCoinTokenTypeByChainType(chainType);
                                nativeCoin = WalletHelper.getInstance().getAliasNameByTokenType(nativeCoin);
                                tvFeeType.setText(nativeCoin);
                            } else {
                                tvFeeType.setText(WalletHelper.getInstance().getCoinAliasName(walletCoinInfosModel.getTokenType()));
                            }

                            // The platform-fee row is only made visible for a non-zero fee and is
                            // never hidden again here.
                            if (!WalletHelper.getInstance().isZero(limitInfo.getPlatformFee())) {
                                rlService_.setVisibility(View.VISIBLE);
                                tvFee_.setText(WalletHelper.getInstance().getStrDouble(limitInfo.getPlatformFee()));
                                tvFeeType_.setText(WalletHelper.getInstance().getCoinAliasName(walletCoinInfosModel.getTokenType()));
                            }

                            //重置金额
                            if (!TextUtils.isEmpty(money)) {//二维码界面
                                // Setting the pay-code amount fires the watcher, so its range
                                // checks run with the limits just stored. The field is then made
                                // unfocusable.
                                editCoin.setText(money);
                                editCoin.setFocusable(false);
                                editCoin.setCursorVisible(false);
                            }
                            setHint();
                        }
                    }
                });
    }

    /**
     * Rebuilds the range hint and the limitation used by the watcher. It depends on limitInfo, so
     * before the first limit reply it does nothing.
     */
    private void setHint() {
        if (limitInfo == null) {
            return;
        }
        // reflect below is the available balance minus this fee at the coin's decimals; limitation
        // starts as the bare available balance.
        double fee = WalletHelper.getInstance().getFee(platformFee, netFee,
                WalletHelper.getInstance().isNativeCoin(walletCoinInfosModel.getTokenType()), WalletHelper.getInstance().getDecimals(walletCoinInfosModel.getTokenType()));
        //可用，减去手续费
        double reflect = WalletHelper.getInstance().sub(WalletHelper.getInstance().getAvailable(walletCoinInfosModel.getTokenType()),
                fee, WalletHelper.getInstance().getDecimals(walletCoinInfosModel.getTokenType()));
        //默认是可用余额
        limitation = WalletHelper.getInstance().getAvailable(walletCoinInfosModel.getTokenType());

        String hint = "";
        //最大可用，里面包括 减手续费 ，判断用可用余额
        if (WalletHelper.getInstance().isInRange(maxAmount, reflect)) {

            // Only when isInRange(maxAmount, reflect) and isInRange(min, reflect) is false is the
            // upper bound replaced by reflect.
            if (
                    //最小可用
                    WalletHelper.getInstance().isInRange(min, reflect)) {
                hint = WalletHelper.getInstance().getMin_Max(min) + "-" + WalletHelper.getInstance().getMin_Max(maxAmount);
            } else {
                hint = WalletHelper.getInstance().getMin_Max(min)
                        + "-" + WalletHelper.getInstance().getMin_Max(reflect);
                // Lowering maxAmount and limitation here also changes the later range checks in
                // the watcher. tip6 is rebuilt so the warning shows the new limit.
                maxAmount = reflect;
                limitation = reflect;
                if (tradeType.equals("QRCODE_PAY")) {
                    transfeAccounts_tip6 = getString(R.string.transfeAccounts_tip6_,
                            WalletHelper.getInstance().getStrDouble(limitation));
                } else {
                    transfeAccounts_tip6 = getString(R.string.transfeAccounts_tip6,
                            WalletHelper.getInstance().getStrDouble(limitation));
                }
            }

        } else {
            //最小最大可用
            hint = WalletHelper.getInstance().getMin_Max(min) + "-" + WalletHelper.getInstance().getMin_Max(maxAmount);
        }
        // tvTip and tvNum always get the latest texts, even when the limits did not change.
        tvTip.setText(transfeAccounts_tip6);
        tvNum.setText(hint);
        // a pay code's amount is locked in the field: it is checked again against the limit just set
        if (!TextUtils.isEmpty(money) && !TextUtils.isEmpty(editCoinStr)) {
            // Re-setting the pay-code amount reruns the watcher against the limitation just set.
            // This only happens when the field already holds text.
            editCoin.setText(money);
        }

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_transfeaccounts;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Marks the page gone under ACT_NAME, matching markPageAlive in initView.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        // An open password dialog is closed, and the field is cleared, so no dialog outlives the
        // page.
        if (walletPasswordDialog != null && walletPasswordDialog.isShowing()) {
            walletPasswordDialog.dismiss();
            walletPasswordDialog = null;
        }

        // Also closes any WalletHelper dialog, stops the countdown, hides the keyboard and
        // unregisters from EventBus.
        WalletHelper.getInstance().dismissDialog();
        stopTimer();
        hiddenKeyboard(editCoin);
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets onResume tell a return from another page apart from the first resume.
        onPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从其他页面返回时刷新数据
        if (onPause) {
            // The flag is reset first, so only one refresh runs per return to the page.
            onPause = false;
            //重置界面可用限额信息
            WalletHelper.getInstance().withdrawError(this, ACT_NAME, walletCoinInfosModel, true, new WalletCoinInfoModelCallBack() {
                @Override
                public void callBack(WalletCoinInfosModel walletCoinInfosModel, boolean b) {
                    if (b) {
                        // Reset mode keeps the loaded limits. setHint then recomputes the bound
                        // from the refreshed balance.
                        setData(walletCoinInfosModel, true);
                        setHint();
                    }
                }
            });
        }
    }

    /**
     * 初始化流程不处理，耗时等待处理
     *
     * @param walletBackLoginEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowEventMessage(WalletReflectEvent walletBackLoginEvent) {
        // Events with no type are ignored. Otherwise any open important-data dialog is closed
        // first.
        if (walletBackLoginEvent == null) {
            return;
        }

        if (TextUtils.isEmpty(walletBackLoginEvent.getType())) {
            return;
        }

        if (importantDataDialog != null && importantDataDialog.isShowing()) {
            importantDataDialog.dismiss();
            importantDataDialog = null;
        }

        // "has_date" takes the same path as timer expiry: it checks the token exists or shows the
        // generic error.
        if (walletBackLoginEvent.getType().equals("has_date")) {//监听超时后的回调。
            if (WalletHelper.getInstance().hasWalletCoinInfoModelList()) {
                currencyExist(walletCoinInfosModel);
            } else {
                WalletHelper.getInstance().getLimitInfoErrorDialog(WalletTransfeAccountsActivity.this, 70000);
            }
        } else if (walletBackLoginEvent.getType().equals("net_success")) {
            // "net_success" only acts when no limit reply has arrived yet and the coin list is
            // present. Once limits are loaded, repeated events cause no new requests.
            if (limitInfo == null && WalletHelper.getInstance().hasWalletCoinInfoModelList()) {
                // Requests limits in full mode and refreshes the balance, repeating what setData
                // does on a first load.
                getWalletWithdrawLimitInfo(walletCoinInfosModel.getTokenType(), true);
                //重置界面可用限额信息
                WalletHelper.getInstance().withdrawError(this, ACT_NAME, walletCoinInfosModel, true, new WalletCoinInfoModelCallBack() {
                    @Override
                    public void callBack(WalletCoinInfosModel walletCoinInfosModel, boolean b) {
                        if (b) {
                            setData(walletCoinInfosModel, true);
                        }
                    }
                });

            }
        }
    }

}
