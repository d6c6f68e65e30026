/*
 * Runs a swap screen: the user types an amount of a pay token, picks a receive token, and gets a
 * quote before approving or previewing the swap. Each edit of editPay clears the old result views.
 * After a one-second debounce in execute and paySplashhandler, the request goes either to a
 * same-chain quote (getWalletSwapQuote) or to a cross-chain path that loads cached tokens and
 * pools before getWalletSwapThorchainQuote. Every quote callback rechecks the input through
 * payStrError, then shows the outcome with successUi or errorUi and enables either the approve row
 * or the preview row. The pay and get models, payStr, getStr and swapQuoteModel form the shared
 * state that the click handlers pass to the next screens, while EventBus messages replace tokens,
 * refresh balances and report approval or swap completion.
 */
package com.lorvidor.flychat.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvidor.flychat.event.WalletEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.manager.AnimationHelper;
import com.lorvidor.flychat.manager.ChatAnimHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.InputFilterMinMax;
import com.lorvidor.flychat.wallet.event.WalletSwapFragmentEvent;
import com.lorvidor.flychat.wallet.listener.WalletCoinInfoModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletSwapApproveQuoteModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletSwapPoolsCallBck;
import com.lorvidor.flychat.wallet.listener.WalletSwapQuoteModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletSwapThorchainQuoteCallBack;
import com.lorvidor.flychat.wallet.listener.WalletTokenListCallBack;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.manager.WalletTempDataHelper;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletInfoModel;
import com.lorvidor.flychat.wallet.model.WalletSwapApproveQuoteModel;
import com.lorvidor.flychat.wallet.model.WalletSwapPools;
import com.lorvidor.flychat.wallet.model.WalletSwapQuoteModel;
import com.lorvidor.flychat.wallet.model.WalletSwapThorchainQuote;
import com.lorvidor.flychat.wallet.model.WalletTokenModel;
import com.lorvidor.flychat.wallet.model.litepalmodel.WalletSwapModel;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity for one swap pair. initData fills the pay side from the launching coin, and the get
 * side stays empty until a token is chosen through the add-token flow.
 */
public class WalletSwapSpecificCoin extends BaseActivity {
    /**
     * Swap
     */
    public static final String ACT_NAME = "WalletSwapSpecificCoin";
    /**
     * Views bound by ButterKnife from activity_wallet_swapspecificcoin. Each side has a plain
     * balance label and a second balance view (tvPayBalance2, tvGetBalance2) that setTvBalance
     * shows instead when openEyes is false.
     */
    @BindView(R.id.txt_title)
    TextView tvTitle;

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.llPay)
    LinearLayout llPay;
    @BindView(R.id.ll_ivSwap)
    LinearLayout ivSwap;
    @BindView(R.id.llGet)
    LinearLayout llGet;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.ivPayCoin)
    ImageView ivPayCoin;
    @BindView(R.id.tvPayName1)
    TextView tvPayName1;
    @BindView(R.id.tvPayName2)
    TextView tvPayName2;
    @BindView(R.id.tvPayBalance)
    TextView tvPayBalance;
    @BindView(R.id.tvPayBalance2)
    TextView tvPayBalance2;
    @BindView(R.id.ivGetCoin)
    ImageView ivGetCoin;
    @BindView(R.id.tvGetName1)
    TextView tvGetName1;
    @BindView(R.id.tvGetName2)
    TextView tvGetName2;
    @BindView(R.id.tvGetBalance)
    TextView tvGetBalance;
    @BindView(R.id.tvGetBalance2)
    TextView tvGetBalance2;
    @BindView(R.id.payClear)
    ImageView payClear;
    @BindView(R.id.ivTvQuoteProgress)
    ImageView ivTvQuoteProgress;
    @BindView(R.id.tvQuote)
    TextView tvQuote;
    @BindView(R.id.rlQuote)
    RelativeLayout rlQuote;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.rlProvider)
    RelativeLayout rlProvider;
    @BindView(R.id.tvProvider)
    TextView tvProvider;
    @BindView(R.id.tvGet)
    TextView tvGet;
    @BindView(R.id.tvApproveTip)
    TextView tvApproveTip;
    @BindView(R.id.tvApprove)
    TextView tvApprove;
    @BindView(R.id.rlApprove)
    RelativeLayout rlApprove;
    @BindView(R.id.tvPreview)
    TextView tvPreview;
    @BindView(R.id.rlPreview)
    RelativeLayout rlPreview;
    @BindView(R.id.editPayCoin)
    EditText editPay;
    @BindView(R.id.rlloading2)
    RelativeLayout rlloading2;
    @BindView(R.id.iv_loading2)
    ImageView ivLoading2;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Full-screen overlay shown while a quote is being fetched; initView gives it an empty click
     * listener so that taps on it are consumed.
     */
    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;
    /**
     * Coin and wallet passed in through the launch intent; a missing one stops initData with a
     * dialog before any side is set.
     */
    private WalletCoinInfosModel walletCoinInfosModel;
    private WalletInfoModel walletInfoModel;
    /**
     * Trimmed text of editPay, rewritten on every edit; the quote requests, the approve request
     * and the preview screen all read it.
     */
    private String payStr = "";
    /**
     * Formatted receive amount produced by successUi, passed to WalletSwap when preview is clicked
     * and reset by setData.
     */
    private String getStr = "";
    /**
     * Current pay and receive sides. Either may be null, and most actions check both before doing
     * anything.
     */
    private WalletSwapModel payWalletSwapModel, getWalletSwapModel;
    /**
     * Time of the latest call to execute; paySplashhandler compares against it so that only the
     * newest delayed run requests a quote.
     */
    private long payMill;
    /**
     * Debounce window in milliseconds, used both as the post delay and as the minimum quiet time.
     */
    private static final int MILL = 1000;

    Handler handler;
    /**
     * Whether balances are shown in plain form; loaded from walletShowSum in initView and
     * reapplied by setTvBalance after every balance change.
     */
    private boolean openEyes = true;
    /**
     * Latest quote. It is null when no usable quote exists, which blocks the approve callback and
     * preview clicks.
     */
    private WalletSwapQuoteModel swapQuoteModel;
    private boolean getWalletSwapThorchainQuoteTime;
    private boolean getChange, payChange;
    boolean isOnBackground;
    /**
     * Set by swapApproveQuoteSuccess so that the next onResume skips one re-quote and keeps the
     * state just enabled.
     */
    boolean iswapApproveQuoteSuccess = false;//授权成功返回时跳过一次刷新

    /**
     * Launch helper; the two extra keys must match the ones read in initData.
     */
    public static void startWalletSwapSpecificCoin(Context context, WalletCoinInfosModel walletCoinInfosModel, WalletInfoModel walletInfoModel) {
        Intent intent = new Intent(context, WalletSwapSpecificCoin.class);
        intent.putExtra("walletCoinInfosModel", walletCoinInfosModel);
        intent.putExtra("walletInfoModel", walletInfoModel);
        context.startActivity(intent);
    }


    /**
     * Sets up the header, listeners and the amount field. The order matters in one place: handler
     * must exist before the TextWatcher can call execute.
     */
    @Override
    protected void initView() {
        // Pairs with markPageDestroy in onDestroy.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        // Subscribes WalletSwapFragmentEvent; unregistered in onDestroy.
        EventBusHelper.register(this);
        tvTitle.setText(R.string.wallet_swap);
        setDampingEffect(smartRefreshLayout);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        ivLeft.setOnClickListener(this);
        // Balance visibility preference is read once here; setTvBalance applies it before either
        // side has a model, so only the plain labels are visible at first.
        openEyes = WalletHelper.getInstance().walletShowSum();
        setTvBalance(openEyes);
        llPay.setOnClickListener(this);
        ivSwap.setOnClickListener(this);
        llGet.setOnClickListener(this);
        payClear.setOnClickListener(this);
        rlApprove.setOnClickListener(this);
        // Empty listener makes the progress overlay clickable, so it absorbs touches instead of
        // passing them to the views beneath.
        rlProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Preview starts disabled; it is enabled only after a quote that needs no approval, or
        // after approval succeeds.
        setRlPreview(false);
        // Created on the looper of the thread running initView; execute and the tip branch below
        // use it for delayed quote runs and their removal.
        handler = new Handler(Looper.myLooper());
        /**
         * 只允许输入小数，最多8位小数
         * */
        editPay.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // InputFilterMinMax is given this context, two bounds of 0.0 and a precision of 8.
        editPay.setFilters(new InputFilter[]{new InputFilterMinMax(this, 0.0, 0.0, 8)});
        // Every edit, including setText("") from setTextEmpty, runs afterTextChanged. Clearing the
        // field therefore also resets the result views and hides the clear button.
        editPay.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // Stored before the checks so that a quote callback finishing later sees the
                // newest input through payStrError.
                payStr = s.toString().trim();

                // All result UI is reset on every change, so a quote for an older amount never
                // stays next to a new one; the checks that follow decide whether a new quote is
                // requested.
                setRlPreview(false);
                tvTip.setVisibility(View.GONE);
                tvProvider.setText("");
                tvGet.setText("");
                showProvider(false);
                showApprove(false);
                // Empty input hides the clear icon and stops; no quote is scheduled.
                if (TextUtils.isEmpty(payStr)) {
                    payClear.setVisibility(View.GONE);
                    ItalkLog.sysOut("WalletHelper：TextUtils.isEmpty(payStr)");
                    return;
                } else {
                    payClear.setVisibility(View.VISIBLE);
                }
                // A zero amount such as "0.000" leaves the clear icon visible but schedules no
                // quote.
                if (WalletHelper.getInstance().isZero(Double.valueOf(payStr))) {
                    ItalkLog.sysOut("WalletHelper：WalletHelper.getInstance().isZero(Double.valueOf(payStr))" + ")" + payStr + " Double:" + Double.valueOf(payStr));
                    return;
                }
                if (payWalletSwapModel == null) {
                    ItalkLog.sysOut("WalletHelper：payWalletSwapModel == null");
                    return;
                }
                // When isInRange reports true for the typed amount against the pay token's
                // balance, pending debounce runs are removed and tip14 is shown instead of
                // requesting a quote.
                if (WalletHelper.getInstance().isInRange(Double.valueOf(payStr), WalletHelper.getInstance().getBalance(payWalletSwapModel.getTokenType()))) {
                    handler.removeCallbacksAndMessages(null);
                    tvTip.setText(R.string.wallet_swap_tip14);
                    tvTip.setVisibility(View.VISIBLE);
                    ItalkLog.sysOut("WalletHelper： tvTip.setVisibility(View.VISIBLE)");
                    return;
                }
                // A quote needs both sides; with only a pay token chosen the input is kept and
                // nothing is requested.
                if (getWalletSwapModel == null) {
                    ItalkLog.sysOut("WalletHelper： getWalletSwapModel == null");
                    return;
                }
                // Schedules a debounced quote request; each further keystroke schedules another,
                // and only the last one passes the time check.
                execute();
            }
        });

    }


    /**
     * Reads the launch extras and builds the pay-side model from the coin with swap type
     * "swap_pay". Its balance here comes from walletCoinInfosModel, whereas setPayViewData shows
     * the balance from WalletHelper.getBalance.
     */
    @Override
    protected void initData() {
        if (getIntent() != null) {
            walletCoinInfosModel = (WalletCoinInfosModel) getIntent().getSerializableExtra("walletCoinInfosModel");
            walletInfoModel = (WalletInfoModel) getIntent().getSerializableExtra("walletInfoModel");
            if (walletCoinInfosModel == null || walletInfoModel == null) {
                WalletHelper.getInstance().showDialog(this, getResources().getString(R.string.transfeAccounts_tip13), true);
                return;
            }
            setPayViewData(WalletHelper.getInstance().newWalletSwapModel(walletInfoModel.getId(), "swap_pay", walletCoinInfosModel.getAliasName(),
                    walletCoinInfosModel.getChainName(), walletCoinInfosModel.getIconUrl(), walletCoinInfosModel.getBalance(), walletCoinInfosModel.getTokenType(), walletCoinInfosModel.getChainType(),false));

        }
    }


    /**
     * 延迟1秒后请求报价
     */
    private void execute() {
        // Updated before posting so that earlier pending runs, which compare against this newer
        // time, see less than MILL elapsed and do nothing.
        payMill = System.currentTimeMillis();
        // handler is created in initView, so the null branch only covers a call before that point;
        // both branches post the same delayed run.
        if (handler == null) {
            handler = new Handler(Looper.myLooper());
            handler.postDelayed(new paySplashhandler(), MILL);
        } else {
            handler.postDelayed(new paySplashhandler(), MILL);
        }

    }

    /**
     * 距离最后一次输入满1秒才请求报价
     */
    private class paySplashhandler implements Runnable {

        @Override
        public void run() {

            long mills = System.currentTimeMillis() - payMill;
            if (mills >= MILL) {

                // Input may have been cleared or zeroed since scheduling; payStrError then also
                // resets the result views.
                if (payStrError()) {
                    return;
                }
                // Both models are dereferenced without checks; afterTextChanged only reaches
                // execute after confirming both were set.
                String chainType = payWalletSwapModel.getChainType();
                String chainType1 = getWalletSwapModel.getChainType();


                // Different chain types take the cross-chain path, except a pair where
                // is_BNBOrBNB_BC is true for both sides, which uses the normal quote API like a
                // same-chain pair.
                if (!chainType.equals(chainType1)) {
                    if (WalletHelper.getInstance().is_BNBOrBNB_BC(chainType) && WalletHelper.getInstance().is_BNBOrBNB_BC(chainType1)) {//支持bnb和bnbbc
                        BaseActivity.hiddenKeyboard(editPay);
                        getWalletSwapQuote();
                    } else {
                        BaseActivity.hiddenKeyboard(editPay);
                        // The overlay stays up through the token-list and pool loads;
                        // tipNotAvailable or the quote callback removes it.
                        showRlProgress(true);
                        List<WalletTokenModel> walletTokenModelList = WalletTempDataHelper.getInstance().getWalletTokenModelList();
                        // Supported tokens are fetched only when the shared cache in
                        // WalletTempDataHelper is empty, and a fetched list is stored there for
                        // later runs.
                        if (walletTokenModelList == null || walletTokenModelList.size() == 0) {
                            WalletHelper.getInstance().getSupportedTokens(WalletSwapSpecificCoin.this, ACT_NAME, "", 0, false, true, false, new WalletTokenListCallBack() {
                                @Override
                                public void callBack(List<WalletTokenModel> walletTokenModels, long footId) {
                                    if (walletTokenModels != null) {
                                        ArrayList<WalletTokenModel> walletTokenModelList = new ArrayList<>(walletTokenModels);
                                        WalletTempDataHelper.getInstance().setWalletTokenModelList(walletTokenModelList);
                                        getPoolsStatus();
                                    } else {
                                        // A null token list from the fetch is reported as an
                                        // unavailable pair through errorUi(90000000).
                                        tipNotAvailable();
                                    }
                                }
                            });
                        } else {
                            getPoolsStatus();
                        }

                    }
                } else {
                    // For a same-chain pair, tip25 is shown and no request is made when
                    // isInRangeAndBe(0.0001, amount) is true; the 0.0001 value is fixed here.
                    if (WalletHelper.getInstance().isInRangeAndBe(0.0001, Double.valueOf(payStr))) {
                        tvTip.setText(R.string.wallet_swap_tip25);
                        tvTip.setVisibility(View.VISIBLE);
                        return;
                    }
                    BaseActivity.hiddenKeyboard(editPay);
                    getWalletSwapQuote();
                }
            }
        }
    }

    /**
     * Maps both token types to their pool asset names and then requests the cross-chain quote. The
     * pool status of both assets is checked only when the pool list is freshly fetched; with a
     * cached list the quote is requested directly.
     */
    private void getPoolsStatus() {
        String payAsset = WalletHelper.getInstance().getAssetByTokenType(payWalletSwapModel.getTokenType());
        String getAsset = WalletHelper.getInstance().getAssetByTokenType(getWalletSwapModel.getTokenType());
        List<WalletSwapPools> walletSwapPools = WalletTempDataHelper.getInstance().getWalletSwapPools();
        if (walletSwapPools == null || walletSwapPools.size() == 0) {
            WalletHelper.getInstance().getSwapThorchainPools(WalletSwapSpecificCoin.this, ACT_NAME, new WalletSwapPoolsCallBck() {
                        @Override
                        public void callBack(List<WalletSwapPools> poolsList, int status) {
                            if (poolsList != null && poolsList.size() != 0) {
                                WalletTempDataHelper.getInstance().setWalletSwapPools(poolsList);
                                // Both assets must report a swap status from isSwapStatusByAsset,
                                // otherwise the pair is reported unavailable.
                                boolean swapStatusByAsset = WalletHelper.getInstance().isSwapStatusByAsset(payAsset);
                                boolean swapStatusByAsset1 = WalletHelper.getInstance().isSwapStatusByAsset(getAsset);
                                if (swapStatusByAsset && swapStatusByAsset1) {
                                    getWalletSwapThorchainQuote(payAsset, getAsset);
                                } else {
                                    tipNotAvailable();
                                }

                            } else {
                                // A null or empty pool list is treated the same as an unavailable
                                // pair.
                                tipNotAvailable();
                            }

                        }
                    }
            );
        } else {
            getWalletSwapThorchainQuote(payAsset, getAsset);
        }
    }

    /**
     * 跨链报价
     */
    private void getWalletSwapThorchainQuote(String payAsset, String getAsset) {
        /**金额换算成1e8精度*/
        double mul = WalletHelper.getInstance().mul(Double.valueOf(payStr), 100000000, 8);
        String payAmount = WalletHelper.getInstance().getStrDouble(mul);
        // The receiving address is the wallet's address for the get token type.
        String address = WalletHelper.getInstance().getAddressByTokenType(getWalletSwapModel.getTokenType());
        WalletHelper.getInstance().getWalletSwapThorchainQuote(WalletSwapSpecificCoin.this, ACT_NAME, payAsset, getAsset, address, payAmount, new WalletSwapThorchainQuoteCallBack() {
            // Turns the raw cross-chain quote into a WalletSwapQuoteModel, then decides between
            // approve and preview. Every terminal branch except the null-model check removes the
            // overlay.
            @Override
            public void callBack(WalletSwapThorchainQuote quote, int error) {
                // The response may arrive after the activity is gone; no view is touched then.
                if (Utils.isDestroy(WalletSwapSpecificCoin.this))
                    return;
                // Input cleared while waiting: the response is dropped and the overlay removed.
                if (payStrError()) {
                    showRlProgress(false);
                    getWalletSwapThorchainQuoteTime = false;
                    return;
                }

                // Error 60002 goes straight to getLimitInfoErrorDialog without the view reset that
                // errorUi performs.
                if (error == 60002) {
                    showRlProgress(false);
                    getWalletSwapThorchainQuoteTime = false;
                    WalletHelper.getInstance().getLimitInfoErrorDialog(WalletSwapSpecificCoin.this, error, false);
                    return;
                }

                if (quote == null) {

                    showRlProgress(false);
                    getWalletSwapThorchainQuoteTime = false;

                    // For error 90000001 only the overlay is hidden; no dialog is shown and the
                    // inputs are kept.
                    if (error == 90000001) {
                        return;
                    }
                    errorUi(error);
                } else {
                    // A quote without expected_amount_out counts as a failure. Error text
                    // containing "not enough fee" maps to 90000002, which errorUi handles by
                    // clearing only the outputs and keeping the typed amount; any other text maps
                    // to 90000000.
                    if (TextUtils.isEmpty(quote.getExpected_amount_out())) {
                        showRlProgress(false);
                        getWalletSwapThorchainQuoteTime = false;

                        String error1 = quote.getError();
                        if (!TextUtils.isEmpty(error1)) {
                            if (error1.contains("not enough fee")) {
                                errorUi(90000002);
                                return;
                            }
                        }
                        errorUi(90000000);
                        return;
                    }
                    // Quote accepted; the amounts below are scaled back from 1e-8 units. Example:
                    // expected_amount_out "123456789" becomes 1.23456789.
                    getWalletSwapThorchainQuoteTime = true;
                    WalletSwapQuoteModel walletSwapQuoteModel = new WalletSwapQuoteModel();
                    /**返回值是1e8精度，换算回来*/
                    walletSwapQuoteModel.setToAmount(WalletHelper.getInstance().mul(Double.valueOf(quote.getExpected_amount_out()), 0.00000001, 8));

                    // The affiliate fee is stored as given, without scaling, and only when it is
                    // non-zero; its asset is converted to an alias name for display. A missing or
                    // zero fee becomes 0 with an empty source, which makes successUi hide the
                    // provider row.
                    if (quote.getFees() != null && !TextUtils.isEmpty(quote.getFees().getAffiliate())) {
                        double providerFee = Double.valueOf(quote.getFees().getAffiliate());
                        if (!WalletHelper.getInstance().isZero(providerFee)) {
                            walletSwapQuoteModel.setProviderFee(providerFee);
                            walletSwapQuoteModel.setProviderFeeFrom(WalletHelper.getInstance().getAliasNameByAsset(quote.getFees().getAsset()));
                        } else {
                            walletSwapQuoteModel.setProviderFee(0);
                            walletSwapQuoteModel.setProviderFeeFrom("");
                        }
                    } else {
                        walletSwapQuoteModel.setProviderFee(0);
                        walletSwapQuoteModel.setProviderFeeFrom("");
                    }

                    walletSwapQuoteModel.setExpiry(quote.getExpiry());
                    walletSwapQuoteModel.setRouter(quote.getRouter());
                    // The net fee is taken from fees.total and scaled by 1e-8; when fees is absent
                    // netFee stays at the model's default.
                    if (quote.getFees() != null) {
                        walletSwapQuoteModel.setNetFee(WalletHelper.getInstance().mul(Double.valueOf(quote.getFees().getTotal()), 0.00000001, 8));
                    }
                    // Stored before the approval check so that the approve and preview clicks can
                    // use this quote once the UI enables them.
                    swapQuoteModel = walletSwapQuoteModel;
                    // Without a router no allowance check is made, and the quote goes straight to
                    // preview.
                    if (TextUtils.isEmpty(walletSwapQuoteModel.getRouter())) {
                        showRlProgress(false);
                        getWalletSwapThorchainQuoteTime = false;
                        showApprove(false);
                        setRlPreview(true);
                        successUi(walletSwapQuoteModel.getToAmount(), walletSwapQuoteModel.getProviderFee(), walletSwapQuoteModel.getProviderFeeFrom());
                        return;
                    }
                    if (payWalletSwapModel == null || getWalletSwapModel == null) {
                        showRlProgress(false);
                        return;
                    }

                    // Native coins skip the allowance check and enable preview.
                    if (WalletHelper.getInstance().isNativeCoinByTokenType(payWalletSwapModel.getTokenType())) {//原生币不需要授权
                        showRlProgress(false);
                        getWalletSwapThorchainQuoteTime = false;
                        showApprove(false);
                        setRlPreview(true);
                        successUi(walletSwapQuoteModel.getToAmount(), walletSwapQuoteModel.getProviderFee(), walletSwapQuoteModel.getProviderFeeFrom());
                        return;
                    }
                    /**非原生币需要授权看下是否授权了*/
                    WalletHelper.getInstance().walletIsNeedApprove(WalletSwapSpecificCoin.this, ACT_NAME, walletInfoModel.getId() + "", payWalletSwapModel.getTokenType(), getWalletSwapModel.getTokenType(), payStr, walletSwapQuoteModel.getRouter(), new IntegerCallBack() {
                        @Override
                        public void callback(int error) {


                            showRlProgress(false);
                            getWalletSwapThorchainQuoteTime = false;
                            if (error == -1) {//需要授权
                                showApprove(true);
                                setRlPreview(false);
                                successUi(walletSwapQuoteModel.getToAmount(), walletSwapQuoteModel.getProviderFee(), walletSwapQuoteModel.getProviderFeeFrom());
                            } else if (error == -2) {//不需要授权
                                showApprove(false);
                                setRlPreview(true);
                                successUi(walletSwapQuoteModel.getToAmount(), walletSwapQuoteModel.getProviderFee(), walletSwapQuoteModel.getProviderFeeFrom());
                            } else {
                                errorUi(error);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取报价
     */
    private void getWalletSwapQuote() {
        showRlProgress(true);
        WalletHelper.getInstance().getWalletSwapQuote(WalletSwapSpecificCoin.this, ACT_NAME, walletInfoModel.getId(), payWalletSwapModel.getTokenType(), getWalletSwapModel.getTokenType(), payStr, new WalletSwapQuoteModelCallBack() {
            @Override
            public void callBack(WalletSwapQuoteModel walletSwapQuoteModel, int error) {
                if (Utils.isDestroy(WalletSwapSpecificCoin.this))
                    return;
                // The overlay is hidden before the input check, so it disappears even when the
                // result is dropped.
                showRlProgress(false);
                if (payStrError()) {
                    return;
                }
                swapQuoteModel = walletSwapQuoteModel;
                if (walletSwapQuoteModel != null) {
                    if (walletSwapQuoteModel.isNeedApprove()) {
                        showApprove(true);
                        setRlPreview(false);
                    } else {
                        showApprove(false);
                        setRlPreview(true);
                    }
                    successUi(walletSwapQuoteModel.getToAmount(), walletSwapQuoteModel.getProviderFee(), walletSwapQuoteModel.getProviderFeeFrom());
                } else {
                    errorUi(error);
                }
            }
        });
    }

    /**
     * 交易对不可用
     */
    private void tipNotAvailable() {
        showRlProgress(false);
        hiddenKeyboard(editPay);
        errorUi(90000000);
    }

    /**
     * 是否显示进度条
     */
    private void showRlProgress(boolean b) {
        // Starts the loading_dialog animation on each show; hiding clears it.
        if (b) {
            rlProgress.setVisibility(View.VISIBLE);
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_dialog);
            ivLoading.startAnimation(loadAnimation);
        } else {
            rlProgress.setVisibility(View.GONE);
            ivLoading.clearAnimation();
        }
    }

    /**
     * 显示兑换汇率
     */
    public void setTvQuote() {
        if (payWalletSwapModel == null || getWalletSwapModel == null) {
            tvQuote.setText("");
            return;
        }
        double payPrice = WalletHelper.getInstance().getPriceInUsd(payWalletSwapModel.getTokenType());
        double getPrice = WalletHelper.getInstance().getPriceInUsd(getWalletSwapModel.getTokenType());
        if (WalletHelper.getInstance().isZero(payPrice) || WalletHelper.getInstance().isZero(getPrice)) {
            tvQuote.setText("");
            ivTvQuoteProgress.setVisibility(View.VISIBLE);
            ivTvQuoteProgress.startAnimation(AnimationHelper.getInstance().getAnimation(WalletSwapSpecificCoin.this));
            if (WalletHelper.getInstance().isZero(payPrice) && WalletHelper.getInstance().isZero(getPrice)) {
                getWalletCoinPrice(payWalletSwapModel.getTokenType(), getWalletSwapModel.getTokenType());
            } else if (!WalletHelper.getInstance().isZero(payPrice) && WalletHelper.getInstance().isZero(getPrice)) {
                getWalletCoinPrice(getWalletSwapModel.getTokenType(), payPrice, true);
            } else if (WalletHelper.getInstance().isZero(payPrice) && !WalletHelper.getInstance().isZero(getPrice)) {
                getWalletCoinPrice(payWalletSwapModel.getTokenType(), getPrice, false);
            }

        } else {
            if (WalletHelper.getInstance().isInRangeAndBe(payPrice, getPrice)) {
                String coin1 = "1 " + payWalletSwapModel.getAliasName();
                // div rounds to 4 decimals; the direction of the ratio depends on the branch
                // chosen above.
                String coin2 = WalletHelper.getInstance().getStrDouble(WalletHelper.getInstance().div(payPrice, getPrice, 4)) + " " + getWalletSwapModel.getAliasName();
                tvQuote.setText(coin1 + " \u2248 " + coin2);
            } else {
                String coin1 = "1 " + getWalletSwapModel.getAliasName();
                String coin2 = WalletHelper.getInstance().getStrDouble(WalletHelper.getInstance().div(getPrice, payPrice, 4)) + " " + payWalletSwapModel.getAliasName();
                tvQuote.setText(coin1 + " \u2248 " + coin2);
            }
        }
    }

    /**
     * Used when both prices are missing. It fetches the price of the first token, waits 1000 ms,
     * then fetches the second token through the three-argument overload with ispayPrice true. The
     * second parameter is therefore the token whose price is fetched second, not a price.
     */
    public void getWalletCoinPrice(String payTokenType, String getTokenType) {

        WalletHelper.getInstance().getWalletCoinPrice(WalletSwapSpecificCoin.this, ACT_NAME, payTokenType, new WalletCoinInfoModelCallBack() {
            @Override
            public void callBack(WalletCoinInfosModel walletCoinInfosModel, boolean remove) {
                if (walletCoinInfosModel != null) {
                    double priceInUsd = walletCoinInfosModel.getPriceInUsd();
                    // UI work is posted to tvQuote so it runs on the main thread; tvQuote is
                    // null-checked before use.
                    if (tvQuote != null) {
                        tvQuote.post(new Runnable() {
                            @Override
                            public void run() {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ItalkLog.sysOut("getWalletCoinPrice2");
                                        getWalletCoinPrice(getTokenType, priceInUsd, true);
                                    }
                                }, 1000);
                            }
                        });
                    }
                } else {
                    // A failed first fetch only stops the spinner; the rate line stays empty.
                    if (tvQuote != null) {
                        tvQuote.post(new Runnable() {
                            @Override
                            public void run() {
                                ivTvQuoteProgress.setVisibility(View.GONE);
                                AnimationHelper.getInstance().clearAnimation(ivTvQuoteProgress);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * @param swapTokenType 需要查询价格的币种
     * @param price         已知的另一币种价格
     * @param ispayPrice    price 是否为支付币种价格
     */
    public void getWalletCoinPrice(String swapTokenType, double price, boolean ispayPrice) {

        // One price is known and the other is fetched. The spinner is stopped whatever the result,
        // and on success the same rate text as setTvQuote is built. On failure the rate line stays
        // empty.
        WalletHelper.getInstance().getWalletCoinPrice(WalletSwapSpecificCoin.this, ACT_NAME, swapTokenType, new WalletCoinInfoModelCallBack() {
            @Override
            public void callBack(WalletCoinInfosModel walletCoinInfosModel, boolean remove) {
                if (tvQuote != null) {
                    tvQuote.post(new Runnable() {
                        @Override
                        public void run() {
                            ivTvQuoteProgress.setVisibility(View.GONE);
                            AnimationHelper.getInstance().clearAnimation(ivTvQuoteProgress);
                            if (walletCoinInfosModel != null) {
                                double priceInUsd = walletCoinInfosModel.getPriceInUsd();
                                double payPrice;
                                double getPrice;
                                // The flag tells which side the known price belongs to, so the
                                // fetched price is assigned to the other side before the ratio is
                                // computed.
                                if (ispayPrice) {
                                    payPrice = price;
                                    getPrice = priceInUsd;
                                } else {
                                    getPrice = price;
                                    payPrice = priceInUsd;

                                }
                                if (WalletHelper.getInstance().isInRangeAndBe(payPrice, getPrice)) {
                                    // Reads both models at callback time; they are not checked
                                    // here.
                                    String coin1 = "1 " + payWalletSwapModel.getAliasName();
                                    String coin2 = WalletHelper.getInstance().getStrDouble(WalletHelper.getInstance().div(payPrice, getPrice, 4)) + " " + getWalletSwapModel.getAliasName();
                                    tvQuote.setText(coin1 + " \u2248 " + coin2);
                                } else {
                                    String coin1 = "1 " + getWalletSwapModel.getAliasName();
                                    String coin2 = WalletHelper.getInstance().getStrDouble(WalletHelper.getInstance().div(getPrice, payPrice, 4)) + " " + payWalletSwapModel.getAliasName();
                                    tvQuote.setText(coin1 + " \u2248 " + coin2);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 预览
     */
    private void setRlPreview(boolean b) {
        if (b) {
            rlPreview.setOnClickListener(this);
            rlPreview.setAlpha(1);
        } else {
            rlPreview.setOnClickListener(null);
            if (rlPreview.getAlpha() == 1)
                ChatAnimHelper.startBgAnim(rlPreview, 1, 0.5f, 300);
        }
    }

    /**
     * Shows or hides the provider-fee row and sets the quote row's background to match
     * (selector_item_top while the provider row is shown, selector_item otherwise). Hiding also
     * clears the fee text and animates only a row that is currently visible.
     */
    private void showProvider(boolean b) {
        if (b) {

            rlQuote.setBackground(getDrawable(R.drawable.selector_item_top));
            rlProvider.setVisibility(View.VISIBLE);
        } else {

            tvProvider.setText("");
            rlQuote.setBackground(getDrawable(R.drawable.selector_item));

            if (rlProvider.getVisibility() == View.VISIBLE)
                ChatAnimHelper.startBgAnim(rlProvider, 300);
        }
    }

    /**
     * Shows the approve tip and button directly; hiding animates each view only if it is visible,
     * so calling this with false on already hidden views has no effect.
     */
    private void showApprove(boolean b) {
        if (b) {

            tvApproveTip.setVisibility(View.VISIBLE);
            rlApprove.setVisibility(View.VISIBLE);
        } else {
            if (tvApproveTip.getVisibility() == View.VISIBLE)
                ChatAnimHelper.startBgAnim(tvApproveTip, 300);
            if (rlApprove.getVisibility() == View.VISIBLE)
                ChatAnimHelper.startBgAnim(rlApprove, 300);
        }
    }

    /**
     * Resets the outputs and shows a dialog for the code. 90000002 keeps the typed amount and
     * shows nothing. Other codes also clear editPay, which re-runs the TextWatcher with empty
     * input. 91031 uses showDialog, and the remaining codes go to getLimitInfoErrorDialog.
     */
    private void errorUi(int error) {
        if (error == 90000002) {//手续费不足
            tvGet.setText("");
            tvProvider.setText("");
        } else {
            setTextEmpty();
        }
        showProvider(false);
        showApprove(false);
        if (error == 91031) {
            WalletHelper.getInstance().showDialog(WalletSwapSpecificCoin.this, getString(R.string.toast_hint_chat_data), false);
        } else if (error == 90000002) {
            return;
        } else {
            WalletHelper.getInstance().getLimitInfoErrorDialog(WalletSwapSpecificCoin.this, error, false);
        }
    }

    /**
     * @return 输入为空或为0时清空结果并返回true
     */
    private boolean payStrError() {
        // Guard used by every quote callback and by successUi. Empty or zero input discards the
        // quote and resets all result views, so a late response cannot fill in results for an
        // amount that no longer exists.
        if (TextUtils.isEmpty(payStr) || WalletHelper.getInstance().isZero(Double.valueOf(payStr))) {
            swapQuoteModel = null;
            setRlPreview(false);
            showApprove(false);
            showApprove(false);
            tvTip.setVisibility(View.GONE);
            tvProvider.setText("");
            tvGet.setText("");
            showProvider(false);
            return true;
        }
        return false;
    }

    /**
     * Writes the receive amount into getStr and tvGet, and shows the provider fee when it is
     * non-zero.
     */
    private void successUi(double toAmount, double providerFee, String providerFeeFrom) {
        if (payStrError()) {
            return;
        }
        getStr = WalletHelper.getInstance().getStrDouble(toAmount);
        tvGet.setText(getStr);
        // A zero fee hides the provider row instead of showing "0".
        if (WalletHelper.getInstance().isZero(providerFee)) {
            showProvider(false);
        } else {
            String providerFeeStr = WalletHelper.getInstance().getStrDouble(providerFee);
            if (TextUtils.isEmpty(providerFeeFrom)) {
                providerFeeFrom = "";
            }
            /**SRC、DST 换成对应币种名*/
            if (!TextUtils.isEmpty(providerFeeFrom)) {
                // SRC and DST are replaced by the alias of the pay or get token. Example: a fee of
                // 0.3 from "SRC" while paying a token aliased ETH shows as "0.3 ETH"; if the
                // matching side is null the name becomes empty.
                if (providerFeeFrom.equals("SRC")) {
                    providerFeeFrom = "";
                    if (payWalletSwapModel != null)
                        providerFeeFrom = WalletHelper.getInstance().getAliasNameByTokenType(payWalletSwapModel.getTokenType());
                } else if (providerFeeFrom.equals("DST")) {
                    providerFeeFrom = "";
                    if (getWalletSwapModel != null)
                        providerFeeFrom = WalletHelper.getInstance().getAliasNameByTokenType(getWalletSwapModel.getTokenType());
                }
            }
            tvProvider.setText(providerFeeStr + " " + providerFeeFrom);
            showProvider(true);
        }
    }

    /**
     * Clearing editPay fires afterTextChanged with empty text, which also resets the preview, tip,
     * approve and provider views and hides payClear.
     */
    private void setTextEmpty() {
        editPay.setText("");
        tvGet.setText("");
        tvProvider.setText("");
    }


    /**
     * Stores the pay side and fills its views; null shows the walletdialog_tip1 placeholder and
     * blanks the balance and approve labels. The approve labels include the pay alias because only
     * the pay token ever needs approval here.
     */
    private void setPayViewData(WalletSwapModel walletSwapModel) {
        payWalletSwapModel = walletSwapModel;
        if (payWalletSwapModel != null) {
            MyGlideUtil.setfilletImage(WalletSwapSpecificCoin.this, walletSwapModel.getIconUrl(), ivPayCoin);
            tvPayName1.setText(payWalletSwapModel.getAliasName());
            if (TextUtils.isEmpty(payWalletSwapModel.getChainName())) {
                tvPayName2.setVisibility(View.GONE);
            } else {
                tvPayName2.setVisibility(View.VISIBLE);
                tvPayName2.setText(payWalletSwapModel.getChainName());
            }
            // The pay balance is read from WalletHelper.getBalance for the token type, not from
            // the model; setTvBalance runs next because the hidden-balance view depends on whether
            // a model exists.
            tvPayBalance.setText(getString(R.string.wallet_swap_tip13, WalletHelper.getInstance().getDoubleToString(WalletHelper.getInstance().getBalance(payWalletSwapModel.getTokenType()), WalletHelper.getInstance().getDecimals(payWalletSwapModel.getTokenType()))));
            setTvBalance(openEyes);
            tvApproveTip.setText(getString(R.string.wallet_swap_tip5, payWalletSwapModel.getAliasName()));
            tvApprove.setText(getString(R.string.wallet_swap_tip3, payWalletSwapModel.getAliasName()));
        } else {
            ivPayCoin.setImageResource(0);
            tvPayName1.setText(getString(R.string.walletdialog_tip1));
            tvPayName2.setText("");
            tvPayName2.setVisibility(View.GONE);
            tvPayBalance.setText("");
            tvPayBalance.setVisibility(View.VISIBLE);
            tvPayBalance2.setVisibility(View.GONE);
            tvApproveTip.setText("");
            tvApprove.setText("");
        }
    }

    /**
     * Same as setPayViewData for the receive side, except that the balance comes from the model
     * itself and there are no approve labels to update.
     */
    private void setGetViewData(WalletSwapModel walletSwapModel) {
        getWalletSwapModel = walletSwapModel;
        if (getWalletSwapModel != null) {
            MyGlideUtil.setfilletImage(WalletSwapSpecificCoin.this, walletSwapModel.getIconUrl(), ivGetCoin);
            tvGetName1.setText(getWalletSwapModel.getAliasName());
            if (TextUtils.isEmpty(getWalletSwapModel.getChainName())) {
                tvGetName2.setVisibility(View.GONE);
            } else {
                tvGetName2.setVisibility(View.VISIBLE);
                tvGetName2.setText(getWalletSwapModel.getChainName());
            }
            tvGetBalance.setText(getString(R.string.wallet_swap_tip13, WalletHelper.getInstance().getDoubleToString(getWalletSwapModel.getBalance(), WalletHelper.getInstance().getDecimals(getWalletSwapModel.getTokenType()))));
            setTvBalance(openEyes);
        } else {

            ivGetCoin.setImageResource(0);
            tvGetName1.setText(getString(R.string.walletdialog_tip1));
            tvGetName2.setText("");
            tvGetName2.setVisibility(View.GONE);
            tvGetBalance.setText("");
            tvGetBalance.setVisibility(View.VISIBLE);
            tvGetBalance2.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the visibility flag. When balances are hidden, both plain labels are hidden, and the
     * second balance view is shown only for a side that has a model. When shown, the plain labels
     * appear and the second views are hidden, whether or not a side is set.
     */
    public void setTvBalance(boolean openEyes) {
        this.openEyes = openEyes;
        if (!openEyes) {
            tvGetBalance.setVisibility(View.GONE);
            tvPayBalance.setVisibility(View.GONE);
            if (payWalletSwapModel != null) {
                tvPayBalance2.setVisibility(View.VISIBLE);
            }
            if (getWalletSwapModel != null) {
                tvGetBalance2.setVisibility(View.VISIBLE);
            }
        } else {
            tvGetBalance.setVisibility(View.VISIBLE);
            tvPayBalance.setVisibility(View.VISIBLE);
            tvGetBalance2.setVisibility(View.GONE);
            tvPayBalance2.setVisibility(View.GONE);
        }
    }


    /**
     * 清空输入
     */
    public void clearEdit(boolean isGAP) {
        if (isGAP) {
            showRlProgress(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showRlProgress(false);
                }
            }, 1000);
        }
        swapQuoteModel = null;
        setTextEmpty();
        showProvider(false);
        showApprove(false);
    }

    /**
     * Dispatches taps on the header, the token pickers, the swap arrow, the clear icon, approve
     * and preview.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                Utils.finish(this);
                break;
            case R.id.llPay:
                // The pay picker receives the tokens currently on both sides, plus the get side's
                // token and chain type, in "swap_pay" mode. The choice comes back as a
                // WalletSwapFragmentEvent and is applied in setData.
                List<WalletTokenModel> walletTokenModels = new ArrayList<>();
                if (payWalletSwapModel != null) {
                    WalletTokenModel walletTokenModel = new WalletTokenModel();
                    walletTokenModel.setTokenType(payWalletSwapModel.getTokenType());
                    walletTokenModels.add(walletTokenModel);
                }
                String tokenType = "";
                String chainType = "";
                if (getWalletSwapModel != null) {
                    WalletTokenModel walletTokenModel = new WalletTokenModel();
                    walletTokenModel.setTokenType(getWalletSwapModel.getTokenType());
                    walletTokenModels.add(walletTokenModel);
                    tokenType = getWalletSwapModel.getTokenType();
                    chainType = getWalletSwapModel.getChainType();
                }
                WalletHelper.getInstance().startWalletSwapAddToken(WalletSwapSpecificCoin.this, ACT_NAME, walletTokenModels, walletInfoModel, chainType, "swap_pay", tokenType);
                break;
            case R.id.llGet:
                // Mirror of the pay picker: it passes the pay side's token and chain type and
                // opens in "swap_get" mode.
                List<WalletTokenModel> walletTokenModels1 = new ArrayList<>();
                String tokenType1 = "";
                String chainType1 = "";
                if (payWalletSwapModel != null) {
                    WalletTokenModel walletTokenModel = new WalletTokenModel();
                    walletTokenModel.setTokenType(payWalletSwapModel.getTokenType());
                    walletTokenModels1.add(walletTokenModel);
                    tokenType1 = payWalletSwapModel.getTokenType();
                    chainType1 = payWalletSwapModel.getChainType();
                }
                if (getWalletSwapModel != null) {
                    WalletTokenModel walletTokenModel = new WalletTokenModel();
                    walletTokenModel.setTokenType(getWalletSwapModel.getTokenType());
                    walletTokenModels1.add(walletTokenModel);
                }
                WalletHelper.getInstance().startWalletSwapAddToken(WalletSwapSpecificCoin.this, ACT_NAME, walletTokenModels1, walletInfoModel, chainType1, "swap_get", tokenType1);
                break;
            case R.id.ll_ivSwap:
                // Only when both sides are empty is there nothing to swap; a single side moves to
                // the other position.
                if (payWalletSwapModel == null && getWalletSwapModel == null) {
                    return;
                }
                Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
                ivSwap.startAnimation(loadAnimation);
                // The input is cleared first, and its TextWatcher run stops at the empty check, so
                // no quote is requested for the old direction.
                setTextEmpty();
                WalletSwapModel swapModel = WalletHelper.getInstance().newWalletSwapModel(payWalletSwapModel, false);
                WalletSwapModel walletSwapModel = WalletHelper.getInstance().newWalletSwapModel(getWalletSwapModel, false);
                // Both fields are nulled before the copies are applied, so the setTvBalance call
                // inside setPayViewData sees no stale get model.
                payWalletSwapModel = null;
                getWalletSwapModel = null;
                // Each copy gets the swap type of its new position; a null copy from an empty side
                // is skipped and then shows the placeholder.
                if (swapModel != null)
                    swapModel.setSwapType("swap_get");
                if (walletSwapModel != null)
                    walletSwapModel.setSwapType("swap_pay");


                setPayViewData(walletSwapModel);
                setGetViewData(swapModel);

                break;
            case R.id.payClear:
                clearEdit(true);
                break;
            case R.id.rlApprove:
                // Approval needs both sides; it uses the current payStr and the router of the
                // stored quote.
                if (payWalletSwapModel == null || getWalletSwapModel == null) {
                    return;
                }

                rlloading2.setVisibility(View.VISIBLE);
                Animation loadAnimation1 = AnimationUtils.loadAnimation(this, R.anim.loading_dialog);
                ivLoading2.startAnimation(loadAnimation1);
                WalletHelper.getInstance().getWalletSwapApproveQuote(WalletSwapSpecificCoin.this, ACT_NAME, walletInfoModel.getId(), payWalletSwapModel.getTokenType(), getWalletSwapModel.getTokenType(), payStr,


                        new WalletSwapApproveQuoteModelCallBack() {
                            @Override
                            public void callBack(WalletSwapApproveQuoteModel walletSwapApproveQuoteModel, int error) {
                                // The approve overlay is removed before any check so it never
                                // stays on screen after a response.
                                rlloading2.setVisibility(View.GONE);
                                ivLoading2.clearAnimation();
                                // The quote was discarded meanwhile (for example the input was
                                // cleared), so the approval screen is not opened.
                                if (swapQuoteModel == null) {
                                    return;
                                }

                                if (walletSwapApproveQuoteModel != null) {
                                    String router = swapQuoteModel.getRouter();
                                    // Opens the approval screen with the quote's router, the pay
                                    // token, the wallet, the amount and balance, and the
                                    // addresses, provider and net fee from the approve quote.
                                    WalletSwapSmart.startWalletSwapSmart(WalletSwapSpecificCoin.this, ACT_NAME, router, payWalletSwapModel.getTokenType(), getWalletSwapModel.getTokenType(), walletInfoModel.getId() + "", payWalletSwapModel.getAliasName(), walletInfoModel.getWalletName(), payStr, WalletHelper.getInstance().getBalance(payWalletSwapModel.getTokenType()), walletSwapApproveQuoteModel.getFromAddress(), walletSwapApproveQuoteModel.getContractAddress(), walletSwapApproveQuoteModel.getProviderLogo(), walletSwapApproveQuoteModel.getProvider(), walletSwapApproveQuoteModel.getNetFee());
                                } else {
                                    WalletHelper.getInstance().getLimitInfoErrorDialog(WalletSwapSpecificCoin.this, error, false);
                                }
                            }
                        });
                break;
            case R.id.rlPreview:
                // Preview proceeds only with both sides and a stored quote, handing over the raw
                // input and the formatted output amount.
                if (payWalletSwapModel == null || getWalletSwapModel == null || swapQuoteModel == null) {
                    return;
                }
                WalletSwap.startWalletSwap(this, ACT_NAME, swapQuoteModel, payWalletSwapModel, getWalletSwapModel, walletInfoModel.getWalletName(), walletInfoModel.getId() + "", payStr, getStr);
                break;
        }
    }

    /**
     * 选择币种后刷新数据
     */
    public void setData(WalletTokenModel model, String str) {
        setTextEmpty();
        showProvider(false);
        showApprove(false);
        getStr = "";
        swapQuoteModel = null;
        WalletSwapModel walletSwapModel = WalletHelper.getInstance().newWalletSwapModel(walletInfoModel.getId(), str, model.getAliasName(), model.getChainName(), model.getIconUrl(), WalletHelper.getInstance().getBalance(model.getTokenType()), model.getTokenType(), model.getChainType(),false);
        if (str.equals("swap_pay")) {
            setPayViewData(walletSwapModel);
        } else if (str.equals("swap_get")) {
            setGetViewData(walletSwapModel);
        }
    }

    /**
     * Asks withdrawError for each side that has local coin info. When the callback reports diff,
     * that side's balance label and model are updated and a WalletEvent carries the new values to
     * other listeners.
     */
    public void getBalances() {
        if (payWalletSwapModel != null) {
            WalletCoinInfosModel walletCoinInfosModel = WalletHelper.getInstance().getLocalInfoByTokenType(payWalletSwapModel.getTokenType());
            if (walletCoinInfosModel != null)
            WalletHelper.getInstance().withdrawError(this, ACT_NAME, walletCoinInfosModel, false, new WalletCoinInfoModelCallBack() {
                @Override
                public void callBack(WalletCoinInfosModel walletCoinInfoModel, boolean diff) {
                    ItalkLog.sysOut("WalletHelper：passOneMinute，回调" + (diff ? "diff=true" : "diff=false"));
                    if (diff) {
                        // Price and gain come from the local info captured before the call, while
                        // the balance comes from the callback's model.
                        double priceInUsd = walletCoinInfosModel.getPriceInUsd();
                        double gain = walletCoinInfosModel.getGain();
                        /**兜底脏数据*/
                        double balance = 0;
                        if (!WalletHelper.getInstance().isInRange(0, walletCoinInfoModel.getBalance())) {
                            balance = walletCoinInfoModel.getBalance();
                        }
                        // Fiat value is balance times USD price at 6 decimals. Example: balance
                        // 2.5 at price 3.0 gives 7.5.
                        double largeFiat = WalletHelper.getInstance().mul(balance, priceInUsd, 6);
                        EventBus.getDefault().post(new WalletEvent("priceInUsd_gain", walletCoinInfosModel.getTokenType(), priceInUsd, gain, largeFiat, balance));
                        payWalletSwapModel.setBalance(balance);
                        tvPayBalance.setText(getString(R.string.wallet_swap_tip13, WalletHelper.getInstance().getDoubleToString(balance, WalletHelper.getInstance().getDecimals(walletCoinInfoModel.getTokenType()))));
                        setTvBalance(openEyes);
                    }
                }
            });
        }
        if (getWalletSwapModel != null) {

            WalletCoinInfosModel walletCoinInfosModel = WalletHelper.getInstance().getLocalInfoByTokenType(getWalletSwapModel.getTokenType());
            // Missing local info for the get token skips only its refresh; the pay request above
            // has already been sent.
            if (walletCoinInfosModel == null) {
                return;
            }
            WalletHelper.getInstance().withdrawError(this, ACT_NAME, walletCoinInfosModel, false, new WalletCoinInfoModelCallBack() {
                @Override
                public void callBack(WalletCoinInfosModel walletCoinInfoModel, boolean diff) {

                    ItalkLog.sysOut("WalletHelper：passOneMinute，回调" + (diff ? "diff=true" : "diff=false"));
                    if (diff) {
                        double priceInUsd = walletCoinInfosModel.getPriceInUsd();
                        double gain = walletCoinInfosModel.getGain();
                        /**兜底脏数据*/
                        double balance = 0;
                        if (!WalletHelper.getInstance().isInRange(0, walletCoinInfoModel.getBalance())) {
                            balance = walletCoinInfoModel.getBalance();
                        }
                        double largeFiat = WalletHelper.getInstance().mul(balance, priceInUsd, 6);
                        EventBus.getDefault().post(new WalletEvent("priceInUsd_gain", walletCoinInfosModel.getTokenType(), priceInUsd, gain, largeFiat, balance));
                        getWalletSwapModel.setBalance(balance);
                        tvGetBalance.setText(getString(R.string.wallet_swap_tip13, WalletHelper.getInstance().getDoubleToString(balance, WalletHelper.getInstance().getDecimals(walletCoinInfoModel.getTokenType()))));
                        setTvBalance(openEyes);
                    }


                }
            });
        }
    }

    /**
     * 更新余额
     *
     * @param tokenType
     * @param balance
     */
    public void updateBalance(String tokenType, double balance) {

        // Applies a pushed balance to each side whose token type matches. Both sides update if
        // they hold the same token. A value that isEquation treats as equal to the stored balance
        // leaves the label untouched.
        if (payWalletSwapModel != null) {
            if (tokenType.equals(payWalletSwapModel.getTokenType()) && !WalletHelper.getInstance().isEquation(payWalletSwapModel.getBalance(), balance)) {
                payWalletSwapModel.setBalance(balance);
                tvPayBalance.setText(getString(R.string.wallet_swap_tip13, WalletHelper.getInstance().getDoubleToString(balance, WalletHelper.getInstance().getDecimals(payWalletSwapModel.getTokenType()))));
                setTvBalance(openEyes);
            }
        }
        if (getWalletSwapModel != null) {
            if (tokenType.equals(getWalletSwapModel.getTokenType()) && !WalletHelper.getInstance().isEquation(getWalletSwapModel.getBalance(), balance)) {
                getWalletSwapModel.setBalance(balance);
                tvGetBalance.setText(getString(R.string.wallet_swap_tip13, WalletHelper.getInstance().getDoubleToString(balance, WalletHelper.getInstance().getDecimals(getWalletSwapModel.getTokenType()))));
                setTvBalance(openEyes);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the ACT_NAME page as destroyed, pairing with markPageAlive in initView.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One-shot skip: right after approval succeeds, the approved state from
        // swapApproveQuoteSuccess is kept instead of being cleared by a re-quote.
        if (iswapApproveQuoteSuccess) {
            iswapApproveQuoteSuccess = false;
            return;
        }
        // After returning from another screen, a complete pair with no tip showing and a non-empty
        // amount is re-quoted. Results are cleared first, while the input is left unchanged. On
        // first launch payStr is empty, so nothing happens.
        if (payWalletSwapModel != null && getWalletSwapModel != null && tvTip.getVisibility() == View.GONE && !TextUtils.isEmpty(payStr)) {
            /**清空结果后重新请求报价*/
            clearDataByWallswapsmart();
            execute();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_wallet_swapspecificcoin;
    }


    /**
     * Handles events on the main thread. Events without a type or executing activity name are
     * ignored, as are events whose executing activity is "WalletActivity".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WalletSwapFragmentEvent(WalletSwapFragmentEvent event) {

        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getType())) {
            return;
        }
        if (TextUtils.isEmpty(event.getExecuteActivityName())) {
            return;
        }
        if (event.getExecuteActivityName().equals("WalletActivity")) {
            return;
        }
        // A single picked token needs its swap type to know which side to fill; the rate line is
        // refreshed for the new pair.
        if (event.getType().equals("addSwap")) {
            if (event.getWalletTokenModel() == null) {
                return;
            }
            if (TextUtils.isEmpty(event.getSwapType())) {
                return;
            }
            setData(event.getWalletTokenModel(), event.getSwapType());
            setTvQuote();
        } else if (event.getType().equals("addSwapPayAndGet")) {
            if (event.getGetWalletSwap() == null) {
                return;
            }
            if (event.getPayWalletSwap() == null) {
                return;
            }
            setData(event.getPayWalletSwap(), "swap_pay");
            setData(event.getGetWalletSwap(), "swap_get");
            getBalances();
            setTvQuote();
        } else if (event.getType().equals("updateBalance")) {
            if (TextUtils.isEmpty(event.getTokenType())) {
                return;
            }
            updateBalance(event.getTokenType(), event.getBalance());
        } else if (event.getType().equals("swap_approveQuote_success")) {
            // Approval finished elsewhere; the preview becomes available without a new quote.
            swapApproveQuoteSuccess();
        } else if (event.getType().equals("get_balances")) {
            /**重新加载钱包余额*/
            getBalances();
        } else if (event.getType().equals("swap_success")) {
            // After a swap completes the input and quote are cleared without the timed overlay.
            clearEdit(false);
        }
    }

    /**
     * The flag must be set here, because this screen resumes after the approval flow and onResume
     * would otherwise discard the enabled preview.
     */
    public void swapApproveQuoteSuccess() {
        iswapApproveQuoteSuccess = true;
        showApprove(false);
        setRlPreview(true);

    }

    /**
     * Resets the tip, outputs, provider and approve rows and disables preview, while keeping the
     * typed amount so that onResume can re-quote it through execute.
     */
    public void clearDataByWallswapsmart() {
        setRlPreview(false);
        tvTip.setVisibility(View.GONE);
        tvProvider.setText("");
        tvGet.setText("");
        showProvider(false);
        showApprove(false);
    }

}
