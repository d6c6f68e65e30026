/*
 * Runs the wallet swap screen. The user picks a coin to pay and a coin to receive, types an
 * amount, and gets a quote that turns on either an approve step or a preview button. The two picks
 * are held as WalletSwapModel records of type "swap_pay" and "swap_get", stored per wallet id
 * through DbHelper and restored from it. Each edit of editPay goes through a TextWatcher and then
 * a debounced paySplashhandler. That runner sends same-chain pairs and pairs where both chains
 * pass is_BNBOrBNB_BC to getWalletSwapQuote, and other cross-chain pairs to
 * getWalletSwapThorchainQuote after a pool-status check; both paths end in successUi or errorUi.
 * The host must be a WalletActivity, because onAttach casts to it and most methods read its wallet
 * info.
 */
package com.lorvidor.flychat.wallet.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.event.WalletEvent;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.manager.AnimationHelper;
import com.lorvidor.flychat.manager.ChatAnimHelper;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.InputFilterMinMax;
import com.lorvidor.flychat.wallet.activity.WalletActivity;
import com.lorvidor.flychat.wallet.activity.WalletSwap;
import com.lorvidor.flychat.wallet.activity.WalletSwapSmart;
import com.lorvidor.flychat.wallet.dao.DbHelper;
import com.lorvidor.flychat.wallet.listener.CallBack;
import com.lorvidor.flychat.wallet.listener.WalletCoinInfoModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletSwapApproveQuoteModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletSwapPoolsCallBck;
import com.lorvidor.flychat.wallet.listener.WalletSwapQuoteModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletSwapThorchainQuoteCallBack;
import com.lorvidor.flychat.wallet.listener.WalletTokenListCallBack;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.manager.WalletTempDataHelper;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletSwapApproveQuoteModel;
import com.lorvidor.flychat.wallet.model.WalletSwapPools;
import com.lorvidor.flychat.wallet.model.WalletSwapQuoteModel;
import com.lorvidor.flychat.wallet.model.WalletSwapThorchainQuote;
import com.lorvidor.flychat.wallet.model.WalletTokenBalanceModel;
import com.lorvidor.flychat.wallet.model.WalletTokenModel;
import com.lorvidor.flychat.wallet.model.litepalmodel.WalletSwapModel;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 兑换
 */
public class WalletSwapFragment extends Fragment implements View.OnClickListener {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, after which the
     * bound view fields are null; async callbacks that test tvQuote for null rely on this.
     */
    Unbinder unbinder;

    /**
     * setAppBarLayoutFold changes the scroll flags of this bar's first child, and the offset
     * listener from initView fades the titles as the bar collapses.
     */
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.llPay)
    LinearLayout llPay;
    /**
     * Swap-direction control; a click exchanges the pay and get coins, both in the views and in
     * the stored records.
     */
    @BindView(R.id.ll_ivSwap)
    LinearLayout ivSwap;
    @BindView(R.id.llGet)
    LinearLayout llGet;

    @BindView(R.id.ivPayCoin)
    ImageView ivPayCoin;
    @BindView(R.id.tvPayName1)
    TextView tvPayName1;
    @BindView(R.id.tvPayName2)
    TextView tvPayName2;
    /**
     * Balance text built from wallet_swap_tip13 with the formatted balance; setTvBalance hides it
     * when openEyes is false.
     */
    @BindView(R.id.tvPayBalance)
    TextView tvPayBalance;
    /**
     * Alternate balance view shown in place of tvPayBalance while openEyes is false, and only when
     * a pay coin is set.
     */
    @BindView(R.id.tvPayBalance2)
    TextView tvPayBalance2;

    /**
     * Amount input for the pay coin. initView makes it a decimal keypad with an InputFilterMinMax,
     * and its trimmed text is copied into payStr on every change.
     */
    @BindView(R.id.editPayCoin)
    EditText editPay;

    /**
     * Rate line of the form "1 X ≈ n Y", written by setTvQuote and by the price-fetch callbacks.
     */
    @BindView(R.id.tvQuote)
    TextView tvQuote;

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

    /**
     * Provider-fee text such as "0.003 ETH"; showProvider(false) clears it and hides its row.
     */
    @BindView(R.id.tvProvider)
    TextView tvProvider;
    /**
     * Approve hint and approve button texts; setPayViewData fills both from the pay coin's alias
     * name.
     */
    @BindView(R.id.tvApproveTip)
    TextView tvApproveTip;
    @BindView(R.id.tvApprove)
    TextView tvApprove;
    /**
     * Clear button beside the amount; the TextWatcher shows it only while payStr is non-empty.
     */
    @BindView(R.id.payClear)
    ImageView payClear;
    /**
     * Preview button. It gets a click listener only through setRlPreview(true), so taps while it
     * is disabled do nothing.
     */
    @BindView(R.id.rlPreview)
    RelativeLayout rlPreview;
    @BindView(R.id.tvPreview)
    TextView tvPreview;


    /**
     * Rate row. Its background switches between a top-only and a full shape depending on whether
     * the provider row below it is shown.
     */
    @BindView(R.id.rlQuote)
    RelativeLayout rlQuote;
    @BindView(R.id.rlProvider)
    RelativeLayout rlProvider;
    /**
     * Spinner beside the rate, running while one or both USD prices are being fetched.
     */
    @BindView(R.id.ivTvQuoteProgress)
    ImageView ivTvQuoteProgress;
    @BindView(R.id.rlApprove)
    RelativeLayout rlApprove;

    /**
     * Full loading overlay for quote requests; initView gives it an empty click listener so it
     * takes taps meant for the controls beneath it.
     */
    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;

    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.name)
    TextView tvName;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Title view and divider owned by the activity, fetched in initView and faded in as the app
     * bar collapses.
     */
    TextView tvNameTitle;
    View line;

    /**
     * Warning line shown with wallet_swap_tip14 or wallet_swap_tip25 when an amount check stops
     * the quote; isExecute only re-queries while it is hidden.
     */
    @BindView(R.id.tvTip)
    TextView tvTip;


    /**
     * Set in onAttach and cleared in onDetach; hasWalletInfo returns false once it is null.
     */
    private WalletActivity mActivity;

    /**
     * 0 until the fragment is first shown, then 1, so the first show does not refresh balances or
     * re-query.
     */
    private int onHiddenChangedPosition = 0;

    private int swapRelation;
    /**
     * Latest usable quote. Most resets of input or coins set it to null, and the preview and
     * approve clicks read it, the router above all.
     */
    private WalletSwapQuoteModel swapQuoteModel;
    //记录swapModel+swap_pay
    private WalletSwapModel payWalletSwapModel;
    //记录swapModel+swap_get
    private WalletSwapModel getWalletSwapModel;

    /**
     * Pixel sizes used by the app bar fade; both are computed in initView from dp values.
     */
    private int toolBarHeight;
    private int headViewHeight;

    /**
     * Debounce window in milliseconds: both the delay execute() posts with and the quiet time
     * paySplashhandler requires.
     */
    private static final int MILL = 1000;
    /**
     * SystemClock.uptimeMillis() at the latest execute() call; each queued runner compares against
     * it to see whether a newer edit followed.
     */
    private long payMill;

    private boolean getChange;
    private boolean payChange;

    boolean isSetSwapModel = false;

    /**
     * Trimmed amount text. It is sent with every quote and approve request and passed on to
     * WalletSwap, and an empty or zero value makes payStrError drop the async results.
     */
    private String payStr = "";
    /**
     * Expected receive amount formatted by successUi; passed to WalletSwap with the preview.
     */
    private String getStr = "";

    /**
     * Overlay and spinner shown only while the approve-quote request started from rlApprove is
     * pending.
     */
    @BindView(R.id.iv_loading2)
    ImageView ivLoading2;
    @BindView(R.id.rlloading2)
    RelativeLayout rlloading2;

    /**
     * Set true when a thorchain quote returns an expected amount, and back to false on every
     * branch that ends that request's follow-up work.
     */
    private boolean getWalletSwapThorchainQuoteTime;
    /**
     * Whether balances are shown. initView seeds it from walletShowSum, and setTvBalance stores
     * each new value so later refreshes keep the same mode.
     */
    private boolean openEyes = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with mActivity as the context, which onAttach has set by now. initView must run
        // after bind because it uses the bound views.
        View view = View.inflate(mActivity, R.layout.fragment_wallet_swap, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast throws ClassCastException for any host Activity that is not a
            // WalletActivity.
            mActivity = (WalletActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Async callbacks can arrive after this point; the ones that touch the activity test
        // Utils.isDestroy(mActivity) or hasWalletInfo first.
        mActivity = null;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires when the fragment is shown or hidden through a fragment transaction, and only the
        // shown case does work here.
        if (!hidden) {
            if (onHiddenChangedPosition == 0) {
                //首次显示时不刷新
                onHiddenChangedPosition = 1;
            } else {
                // From the second show on, balances are refreshed and the quote is queried again
                // for the amount still in payStr, unless swapApproveQuoteSuccess has just set its
                // skip flag.
                getBalances();
                isExecute();
            }
            // The rate line is rebuilt on every show, the first one included, since coins or
            // cached prices may have changed while hidden.
            setTvQuote();
        }
    }


    //初始化交换层支付
    public void setPayData(WalletCoinInfosModel walletCoinInfosModel) {
        // Guards against calls before the fragment is attached, when the views and mActivity are
        // not ready.
        if (!isAdded()) {
            return;
        }
        if (!hasWalletInfo()) {
            return;
        }
        //记录swapModel+swap_pay
        if (payWalletSwapModel == null) {
            // Runs only when no pay coin is held in memory. The stored "swap_pay" record for this
            // wallet wins; the passed coin is used only if there is no record and its type is not
            // -1, and otherwise the pay side stays untouched.
            WalletSwapModel walletSwapModel = DbHelper.getInstance().getSwapModel(mActivity.getWalletInfoModel().getId(), "swap_pay");
            if (walletSwapModel == null) {
                if (walletCoinInfosModel != null && walletCoinInfosModel.getType() != -1) {
                    walletSwapModel = WalletHelper.getInstance().newWalletSwapModel(mActivity.getWalletInfoModel().getId(), "swap_pay",
                            walletCoinInfosModel.getAliasName(), walletCoinInfosModel.getChainName(), walletCoinInfosModel.getIconUrl(), walletCoinInfosModel.getBalance(),
                            walletCoinInfosModel.getTokenType(), walletCoinInfosModel.getChainType(), true);
                    setPayViewData(walletSwapModel);
                }
            } else {
                setPayViewData(walletSwapModel);
            }
        }

    }

    /**
     * Enabling restores full opacity and the listener. Disabling removes the listener and starts
     * the 1.0 to 0.5 fade only if the button is fully opaque, so repeated disables do not restart
     * the animation.
     */
    private void setRlPreview(boolean enable) {
        if (enable) {
            rlPreview.setOnClickListener(this);
            rlPreview.setAlpha(1.0f);
        } else {
            rlPreview.setOnClickListener(null);
            if (rlPreview.getAlpha() == 1.0f) {
                ChatAnimHelper.startBgAnim(rlPreview, 1.0f, 0.5f, 300L);
            }
        }
    }

    /**
     * 控制手续费提示显示与隐藏
     *
     * @param showProvider
     */
    private void showProvider(boolean showProvider) {
        // When shown, the rate row takes the top-only background so it joins the provider row.
        // When hidden, the fee text is cleared first, and the row is passed to startBgAnim only if
        // it is visible.
        if (showProvider) {
            rlQuote.setBackground(mActivity.getDrawable(R.drawable.selector_item_top));
            rlProvider.setVisibility(View.VISIBLE);
        } else {
            tvProvider.setText("");
            rlQuote.setBackground(mActivity.getDrawable(R.drawable.selector_item));
            if (rlProvider.getVisibility() == View.VISIBLE) {
                ChatAnimHelper.startBgAnim(rlProvider, 300L);
            }
        }
    }

    /**
     * Shows both approve views at once; on hide, each view is passed to startBgAnim only if it is
     * currently visible.
     */
    private void showApprove(boolean showApprove) {
        if (showApprove) {
            tvApproveTip.setVisibility(View.VISIBLE);
            rlApprove.setVisibility(View.VISIBLE);
        } else {
            if (tvApproveTip.getVisibility() == View.VISIBLE) {
                ChatAnimHelper.startBgAnim(tvApproveTip, 300L);
            }
            if (rlApprove.getVisibility() == View.VISIBLE) {
                ChatAnimHelper.startBgAnim(rlApprove, 300L);
            }
        }
    }

    /**
     * 接收主页选择
     *
     * @param walletTokenModel
     * @param swapType
     */
    public void setData(WalletTokenModel walletTokenModel, String swapType) {
        // Clearing editPay here fires the TextWatcher with empty text, which only hides the clear
        // button, so no quote request starts.
        setTextEmpty(true);
        showProvider(false);
        showApprove(false);
        getStr = "";
        swapQuoteModel = null;

        // Builds a new record from the chosen token, taking the balance from
        // WalletHelper.getBalance and not from the token model. The record is shown but not saved
        // to the database here.
        WalletSwapModel walletSwapModel = WalletHelper.getInstance().newWalletSwapModel(mActivity.getWalletInfoModel().getId(), swapType,
                walletTokenModel.getAliasName(), walletTokenModel.getChainName(), walletTokenModel.getIconUrl(), WalletHelper.getInstance().getBalance(walletTokenModel.getTokenType()),
                walletTokenModel.getTokenType(), walletTokenModel.getChainType(), true);
        // Any swapType other than "swap_pay" or "swap_get" builds the model and then drops it
        // without changing either side.
        if (swapType.equals("swap_pay")) {
            setPayViewData(walletSwapModel);
        } else if (swapType.equals("swap_get")) {
            setGetViewData(walletSwapModel);
        }
    }

    /**
     * Stores the model and redraws the pay side. A null model shows the walletdialog_tip1
     * placeholder with empty balance and approve texts; otherwise icon, names, balance and approve
     * texts come from the model.
     */
    private void setPayViewData(WalletSwapModel payWalletSwapModel) {
        this.payWalletSwapModel = payWalletSwapModel;
        if (this.payWalletSwapModel == null) {
            ivPayCoin.setImageResource(0);
            tvPayName1.setText(mActivity.getString(R.string.walletdialog_tip1));
            tvPayName2.setText("");
            // An empty chain name hides the second name line, so a coin without a chain shows only
            // its alias.
            tvPayName2.setVisibility(View.GONE);

            tvPayBalance.setText("");
            tvPayBalance.setVisibility(View.VISIBLE);
            tvPayBalance2.setVisibility(View.GONE);

            tvApproveTip.setText("");
            tvApprove.setText("");
        } else {
            MyGlideUtil.setfilletImage(mActivity, this.payWalletSwapModel.getIconUrl(), ivPayCoin);
            String payName = this.payWalletSwapModel.getAliasName();
            tvPayName1.setText(payName);
            if (TextUtils.isEmpty(this.payWalletSwapModel.getChainName())) {
                tvPayName2.setVisibility(View.GONE);
            } else {
                tvPayName2.setVisibility(View.VISIBLE);
                tvPayName2.setText(this.payWalletSwapModel.getChainName());
            }
            // The balance is formatted to the coin's own decimals before being put into the
            // wallet_swap_tip13 text.
            String bal = WalletHelper.getInstance().getDoubleToString(this.payWalletSwapModel.getBalance(), this.payWalletSwapModel.getDecimals());
            tvPayBalance.setText(mActivity.getString(R.string.wallet_swap_tip13, bal));
            // Called again because tvPayBalance visibility was just set directly; this brings back
            // the hidden or shown mode saved in openEyes.
            setTvBalance(openEyes);

            // Both approve strings name the pay coin, since approval applies to the token being
            // spent.
            tvApproveTip.setText(mActivity.getString(R.string.wallet_swap_tip5, this.payWalletSwapModel.getAliasName()));
            tvApprove.setText(mActivity.getString(R.string.wallet_swap_tip3, this.payWalletSwapModel.getAliasName()));
        }
    }


    public void updateBalance(String tokenType, double newBalance) {
        if (payWalletSwapModel != null && tokenType.equals(payWalletSwapModel.getTokenType())) {
            // Each side is checked separately. A balance is written to the model and the database
            // only when isEquation reports a difference, which avoids database writes for repeated
            // equal updates.
            if (!WalletHelper.getInstance().isEquation(payWalletSwapModel.getBalance(), newBalance)) {
                payWalletSwapModel.setBalance(newBalance);
                DbHelper.getInstance().saveOrUpdateWalletSwapModel(payWalletSwapModel);
                String bal = WalletHelper.getInstance().getDoubleToString(newBalance, payWalletSwapModel.getDecimals());
                tvPayBalance.setText(mActivity.getString(R.string.wallet_swap_tip13, bal));
                setTvBalance(openEyes);
            }
        }

        if (getWalletSwapModel != null && tokenType.equals(getWalletSwapModel.getTokenType())) {
            if (!WalletHelper.getInstance().isEquation(getWalletSwapModel.getBalance(), newBalance)) {
                getWalletSwapModel.setBalance(newBalance);
                DbHelper.getInstance().saveOrUpdateWalletSwapModel(getWalletSwapModel);
                String bal = WalletHelper.getInstance().getDoubleToString(newBalance, getWalletSwapModel.getDecimals());
                tvGetBalance.setText(mActivity.getString(R.string.wallet_swap_tip13, bal));
                setTvBalance(openEyes);
            }
        }
    }

    /**
     * Bulk form of updateBalance; a null or empty list returns at once.
     */
    public void updateBalance(List<WalletTokenBalanceModel> walletTokenBalanceModelList) {
        if (walletTokenBalanceModelList == null || walletTokenBalanceModelList.size() == 0) {
            return;
        }
        for (WalletTokenBalanceModel walletTokenBalanceModel : walletTokenBalanceModelList) {
            // A null or empty token type becomes "", so the equals calls below cannot throw and
            // cannot match a real token type.
            String tokenType = TextUtils.isEmpty(walletTokenBalanceModel.getTokenType()) ? "" : walletTokenBalanceModel.getTokenType();
            double newBalance = walletTokenBalanceModel.getBalance();
            // A balance equal to -1 by isEquation is stored as 0; for example an entry of -1 for
            // the pay token writes 0 and shows the zero balance text.
            if (WalletHelper.getInstance().isEquation(-1, newBalance)) {
                newBalance = 0;
            }

            if (payWalletSwapModel != null && tokenType.equals(payWalletSwapModel.getTokenType())) {
                if (!WalletHelper.getInstance().isEquation(payWalletSwapModel.getBalance(), newBalance)) {
                    payWalletSwapModel.setBalance(newBalance);
                    DbHelper.getInstance().saveOrUpdateWalletSwapModel(payWalletSwapModel);
                    String bal = WalletHelper.getInstance().getDoubleToString(payWalletSwapModel.getBalance(), payWalletSwapModel.getDecimals());
                    tvPayBalance.setText(mActivity.getString(R.string.wallet_swap_tip13, bal));
                    setTvBalance(openEyes);
                }
            }

            if (getWalletSwapModel != null && tokenType.equals(getWalletSwapModel.getTokenType())) {
                if (!WalletHelper.getInstance().isEquation(getWalletSwapModel.getBalance(), newBalance)) {
                    getWalletSwapModel.setBalance(newBalance);
                    DbHelper.getInstance().saveOrUpdateWalletSwapModel(getWalletSwapModel);
                    String bal = WalletHelper.getInstance().getDoubleToString(getWalletSwapModel.getBalance(), getWalletSwapModel.getDecimals());
                    tvGetBalance.setText(mActivity.getString(R.string.wallet_swap_tip13, bal));
                    setTvBalance(openEyes);
                }
            }
        }
    }

    public void setGetData() {
        if (!isAdded()) {
            return;
        }
        if (!hasWalletInfo()) {
            return;
        }
        //记录swapModel+swap_get
        if (getWalletSwapModel == null) {
            // Restores the receive side only when none is held; with no stored record,
            // setGetViewData(null) shows the placeholder.
            WalletSwapModel walletSwapModel = DbHelper.getInstance().getSwapModel(mActivity.getWalletInfoModel().getId(), "swap_get");
            setGetViewData(walletSwapModel);
        }
    }


    public void setTvQuote() {
        // Both coins are needed for a rate; otherwise the line is blanked.
        if (payWalletSwapModel == null || getWalletSwapModel == null) {
            tvQuote.setText("");
        } else {
            double priceInUsdPay = WalletHelper.getInstance().getPriceInUsd(payWalletSwapModel.getTokenType());
            double priceInUsdGet = WalletHelper.getInstance().getPriceInUsd(getWalletSwapModel.getTokenType());
            // A zero cached USD price means it is unknown. The spinner starts and only the missing
            // price or prices are fetched, and the callbacks then write the rate.
            if (WalletHelper.getInstance().isZero(priceInUsdPay) || WalletHelper.getInstance().isZero(priceInUsdGet)) {
                tvQuote.setText("");
                ivTvQuoteProgress.setVisibility(View.VISIBLE);
                ivTvQuoteProgress.startAnimation(AnimationHelper.getInstance().getAnimation(mActivity));
                // When both prices are missing they are fetched in a chain: the pay price first,
                // then the receive price.
                if (WalletHelper.getInstance().isZero(priceInUsdPay) && WalletHelper.getInstance().isZero(priceInUsdGet)) {
                    ItalkLog.sysOut("getWalletCoinPrice2");
                    getWalletCoinPrice(payWalletSwapModel.getTokenType(), getWalletSwapModel.getTokenType());
                } else if (!WalletHelper.getInstance().isZero(priceInUsdPay) && WalletHelper.getInstance().isZero(priceInUsdGet)) {
                    getWalletCoinPrice(getWalletSwapModel.getTokenType(), priceInUsdPay, true);
                } else if (WalletHelper.getInstance().isZero(priceInUsdPay) && !WalletHelper.getInstance().isZero(priceInUsdGet)) {
                    getWalletCoinPrice(payWalletSwapModel.getTokenType(), priceInUsdGet, false);
                }
            } else {
                // isInRangeAndBe decides which coin is the unit. With pay 3000 and get 1.5, the
                // first branch shows "1 PAY ≈ 2000 GET" and the other shows "1 GET ≈ 0.0005 PAY",
                // each quotient rounded by div to 4 places.
                if (WalletHelper.getInstance().isInRangeAndBe(priceInUsdPay, priceInUsdGet)) {
                    String left = "1 " + payWalletSwapModel.getAliasName();
                    String right = WalletHelper.getInstance().getStrDouble(WalletHelper.getInstance().div(priceInUsdPay, priceInUsdGet, 4)) + " " + getWalletSwapModel.getAliasName();
                    tvQuote.setText(left + " ≈ " + right);
                } else {
                    String left = "1 " + getWalletSwapModel.getAliasName();
                    String right = WalletHelper.getInstance().getStrDouble(WalletHelper.getInstance().div(priceInUsdGet, priceInUsdPay, 4)) + " " + payWalletSwapModel.getAliasName();
                    tvQuote.setText(left + " ≈ " + right);
                }
            }
        }
    }


    /**
     * 先获取支付币价格，再获取接收币价格
     */
    public void getWalletCoinPrice(String tokenType, String tokenType_next) {
        // Fetches the first token's price; on success it waits a further 1000 ms and then calls
        // the three-argument overload with that price as the pay price. On failure it only stops
        // the spinner, leaving the rate line empty.
        WalletHelper.getInstance().getWalletCoinPrice(mActivity, "WalletActivity", tokenType, new WalletCoinInfoModelCallBack() {
            @Override
            public void callBack(WalletCoinInfosModel coin, boolean diff) {
                if (coin != null) {
                    double priceInUsdPay = coin.getPriceInUsd();
                    if (tvQuote != null) {
                        tvQuote.post(new Runnable() {
                            @Override
                            public void run() {
                                // new Handler() is created inside a runnable posted to tvQuote, so
                                // it binds to the main looper.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ItalkLog.sysOut("getWalletCoinPrice2");
                                        getWalletCoinPrice(tokenType_next, priceInUsdPay, true);
                                    }
                                }, 1000);
                            }
                        });
                    }
                } else {
                    // The null check on tvQuote skips the UI work when the view has been unbound
                    // by the time the price arrives.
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
     * 获取另一个币的价格并显示汇率
     *
     * @param pre        已知的价格
     * @param ispayPrice 已知价格是否为支付币价格
     */
    public void getWalletCoinPrice(String tokenType, double pre, boolean ispayPrice) {
        // Fetches the missing price and combines it with pre. The spinner stops even on failure,
        // and the rate uses the same unit rule and 4-place division as setTvQuote.
        WalletHelper.getInstance().getWalletCoinPrice(mActivity, "WalletActivity", tokenType, new WalletCoinInfoModelCallBack() {
            @Override
            public void callBack(WalletCoinInfosModel coin, boolean diff) {
                if (tvQuote != null) {
                    tvQuote.post(new Runnable() {
                        @Override
                        public void run() {
                            ivTvQuoteProgress.setVisibility(View.GONE);
                            AnimationHelper.getInstance().clearAnimation(ivTvQuoteProgress);
                            // Both coins are checked again because they may have been cleared or
                            // swapped while the request ran.
                            if (coin != null && payWalletSwapModel != null && getWalletSwapModel != null) {
                                double coinPrice = coin.getPriceInUsd();
                                double priceInUsdPay;
                                double priceInUsdGet;
                                // ispayPrice tells which side pre belongs to; the first overload
                                // always passes true, since it fetched the pay price first.
                                if (ispayPrice) {
                                    priceInUsdPay = pre;
                                    priceInUsdGet = coinPrice;
                                } else {
                                    priceInUsdPay = coinPrice;
                                    priceInUsdGet = pre;
                                }
                                if (WalletHelper.getInstance().isInRangeAndBe(priceInUsdPay, priceInUsdGet)) {
                                    String left = "1 " + payWalletSwapModel.getAliasName();
                                    String right = WalletHelper.getInstance().getStrDouble(WalletHelper.getInstance().div(priceInUsdPay, priceInUsdGet, 4)) + " " + getWalletSwapModel.getAliasName();
                                    tvQuote.setText(left + " ≈ " + right);
                                } else {
                                    String left = "1 " + getWalletSwapModel.getAliasName();
                                    String right = WalletHelper.getInstance().getStrDouble(WalletHelper.getInstance().div(priceInUsdGet, priceInUsdPay, 4)) + " " + payWalletSwapModel.getAliasName();
                                    tvQuote.setText(left + " ≈ " + right);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Receive-side version of setPayViewData; it sets no approve texts, since approval applies
     * only to the pay token.
     */
    private void setGetViewData(WalletSwapModel walletSwapModel) {
        this.getWalletSwapModel = walletSwapModel;
        if (getWalletSwapModel == null) {
            ivGetCoin.setImageResource(0);
            tvGetName1.setText(mActivity.getString(R.string.walletdialog_tip1));
            tvGetName2.setText("");
            tvGetName2.setVisibility(View.GONE);

            tvGetBalance.setText("");
            tvGetBalance.setVisibility(View.VISIBLE);
            tvGetBalance2.setVisibility(View.GONE);
        } else {
            String getName;
            MyGlideUtil.setfilletImage(mActivity, getWalletSwapModel.getIconUrl(), ivGetCoin);
            getName = getWalletSwapModel.getAliasName();

            tvGetName1.setText(getName);
            if (TextUtils.isEmpty(getWalletSwapModel.getChainName())) {
                tvGetName2.setVisibility(View.GONE);
            } else {
                tvGetName2.setVisibility(View.VISIBLE);
                tvGetName2.setText(getWalletSwapModel.getChainName());
            }
            String bal = WalletHelper.getInstance().getDoubleToString(getWalletSwapModel.getBalance(), getWalletSwapModel.getDecimals());
            tvGetBalance.setText(mActivity.getString(R.string.wallet_swap_tip13, bal));
            setTvBalance(openEyes);
        }
    }


    /**
     * When hiding, both main balance views go away and each alternate view appears only for a side
     * with a coin. When showing, both main views appear and their text is empty for a side with no
     * coin.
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
     * True only when the fragment is attached and the activity has a current wallet.
     */
    private boolean hasWalletInfo() {
        if (mActivity == null) {
            return false;
        }
        if (mActivity.getWalletInfoModel() == null) {
            return false;
        }
        return true;
    }

    /**
     * Starts with a fixed header, since flags 0 stop the app bar from scrolling until
     * setAppBarLayoutFold(true) is called.
     */
    private void initView() {
        setAppBarLayoutFold(false);
        tvNameTitle = mActivity.getTvNameTitle();
        line = mActivity.getLine();
        // Collapsible height is 50 dp in pixels minus the status bar. At density 3 with a 72 px
        // status bar this is 150 - 72 = 78 px; headViewHeight is then 180 px.
        toolBarHeight = DensityUtil.dip2px(mActivity, 50) - App.getInstance2().getStatusBarHeight();
        headViewHeight = DensityUtil.dip2px(mActivity, 60);

        openEyes = WalletHelper.getInstance().walletShowSum();

        mActivity.setDampingEffect(smartRefreshLayout);
        // 添加偏移量改变的监听器
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.d("Appbarlayout-offset", verticalOffset + ":" + DensityUtil.px2dip(mActivity, verticalOffset));
                // Fading starts once the offset passes -(headViewHeight - toolBarHeight). With the
                // numbers above that is -102, and at -141 temp is (141 - 102) / 78 = 0.5, so the
                // large name and the toolbar title are each half visible.
                if (verticalOffset <= -(headViewHeight - toolBarHeight)) {
                    //按折叠程度渐变标题透明度
                    float temp = (Math.abs(verticalOffset) - (headViewHeight - toolBarHeight)) * 1.0f / toolBarHeight;
                    tvName.setAlpha(1 - temp);
                    tvNameTitle.setAlpha(temp);
                    line.setAlpha(temp);
                } else {
                    tvName.setAlpha(1);
                    tvNameTitle.setAlpha(0);
                    line.setAlpha(0);
                }
            }
        });

        // Placeholder balances shown until a coin is loaded.
        tvPayBalance.setText(mActivity.getString(R.string.wallet_swap_tip13, "0.00"));
        tvGetBalance.setText(mActivity.getString(R.string.wallet_swap_tip13, "0.00"));
        setTvBalance(openEyes);
        llPay.setOnClickListener(this);
        ivSwap.setOnClickListener(this);
        llGet.setOnClickListener(this);
        payClear.setOnClickListener(this);
        rlApprove.setOnClickListener(this);
        // An empty listener makes the overlay clickable, so it takes taps that would reach the
        // pay, swap and preview controls behind it.
        rlProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The preview starts disabled and is enabled only after a quote succeeds without needing
        // approval.
        setRlPreview(false);


        // Debounce handler on the creating thread's looper; execute() also creates one if it is
        // missing.
        handler = new Handler(Looper.myLooper());
        editPay.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        InputFilter[] filters = {new InputFilterMinMax(mActivity, 0.0, 0, 8)};
        editPay.setFilters(filters);
        // Every edit resets the quote views before anything is decided, so a stale quote is never
        // shown for a new amount.
        editPay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                payStr = s.toString().trim();
                setRlPreview(false);
                tvTip.setVisibility(View.GONE);
                tvProvider.setText("");
                tvGet.setText("");
                showProvider(false);
                showApprove(false);
                if (TextUtils.isEmpty(payStr)) {
                    payClear.setVisibility(View.GONE);
                    ItalkLog.sysOut("WalletHelper：TextUtils.isEmpty(payStr)");
                } else {
                    payClear.setVisibility(View.VISIBLE);
                    // Checks run in order: empty text, zero amount, no pay coin, isInRange against
                    // the pay balance, no receive coin. Only input that passes them all reaches
                    // execute().
                    if (WalletHelper.getInstance().isZero(Double.valueOf(payStr))) {
                        ItalkLog.sysOut("WalletHelper：WalletHelper.getInstance().isZero(Double.valueOf(payStr)))" + payStr + " Double:" + Double.valueOf(payStr));
                    } else if (payWalletSwapModel == null) {
                        ItalkLog.sysOut("WalletHelper：payWalletSwapModel == null");
                    } else if (WalletHelper.getInstance().isInRange(Double.valueOf(payStr), payWalletSwapModel.getBalance())) {
                        // This branch also cancels every pending debounced runner, so a query
                        // queued by an earlier edit cannot run after the warning shows.
                        handler.removeCallbacksAndMessages(null);
                        tvTip.setText(R.string.wallet_swap_tip14);
                        tvTip.setVisibility(View.VISIBLE);
                        ItalkLog.sysOut("WalletHelper： tvTip.setVisibility(View.VISIBLE)");
                    } else if (getWalletSwapModel == null) {
                        ItalkLog.sysOut("WalletHelper： getWalletSwapModel == null");
                    } else {
                        execute();
                    }
                }
            }
        });
    }

    /**
     * 交互后调用
     */
    public void clearDataByWallswapsmart() {
        // Resets the quote views but keeps editPay and payStr, so isExecute can re-query with the
        // same amount.
        setRlPreview(false);
        tvTip.setVisibility(View.GONE);
        tvProvider.setText("");
        tvGet.setText("");
        showProvider(false);
        showApprove(false);
    }

    /**
     * One-shot flag set by swapApproveQuoteSuccess; the next isExecute clears it and skips the
     * re-query, keeping approve hidden and preview enabled.
     */
    boolean iswapApproveQuoteSuccess = false;

    /**
     * Re-runs the quote for the current amount, but only with both coins set, a non-empty amount
     * and no warning showing in tvTip.
     */
    public void isExecute() {
        if (iswapApproveQuoteSuccess) {
            iswapApproveQuoteSuccess = false;
            return;
        }
        if (payWalletSwapModel != null && getWalletSwapModel != null && tvTip.getVisibility() == View.GONE) {
            if (!TextUtils.isEmpty(payStr)) {
                clearDataByWallswapsmart();
                execute();
            }
        }
    }

    private void execute() {
        // Each call stamps the time and posts a new runner; no earlier runner is cancelled here,
        // and the payMill check inside the runner drops the stale ones.
        payMill = SystemClock.uptimeMillis();
        if (handler == null) {
            handler = new Handler(Looper.myLooper());
            handler.postDelayed(new WalletSwapFragment.paySplashhandler(), MILL);
        } else {
            handler.postDelayed(new WalletSwapFragment.paySplashhandler(), MILL);
        }
    }

    /**
     * Shows or hides the full overlay and starts or clears the loading_dialog animation on its
     * spinner.
     */
    private void showRlProgress(boolean isShow) {
        if (isShow) {
            rlProgress.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.loading_dialog);
            ivLoading.startAnimation(animation);
        } else {
            rlProgress.setVisibility(View.GONE);
            ivLoading.clearAnimation();
        }
    }

    /**
     * Shared by execute() for debounced runners and by the TextWatcher and onDestroyView, which
     * cancel everything queued on it.
     */
    Handler handler;

    /**
     * Expected receive amount; successUi fills it, and every reset path clears it.
     */
    @BindView(R.id.tvGet)
    TextView tvGet;

    /**
     * 输入停止一段时间后再查询报价
     */
    private class paySplashhandler implements Runnable {

        @Override
        public void run() {
            // Debounce check. execute() stamps payMill and posts one of these runnables for each
            // qualifying edit, so several may be queued. Only a runnable that finds no newer stamp
            // within MILL goes on. Example: edits at t=0 and t=400 ms queue runs at 1000 and 1400.
            // The first sees 600 ms elapsed and does nothing; the second sees 1000 ms and queries.
            // Timed on the handler's own clock (uptime), so the last runnable always sees MILL.
            if (SystemClock.uptimeMillis() - payMill >= MILL) {
                // The amount is checked again after the quiet time, because the field may have
                // been cleared or set to zero. payStrError also resets the quote views.
                if (payStrError()) {
                    return;
                }

                // Both coins are assumed non-null here, since the TextWatcher only calls execute()
                // after checking them; chain types decide the route.
                String payChainType = payWalletSwapModel.getChainType();
                String getChainType = getWalletSwapModel.getChainType();

                if (payChainType.equals(getChainType)) {
                    // For a same-chain pair, isInRangeAndBe(0.0001, amount) shows
                    // wallet_swap_tip25 and sends no request.
                    if (WalletHelper.getInstance().isInRangeAndBe(0.0001, Double.valueOf(payStr))) {
                        tvTip.setText(R.string.wallet_swap_tip25);
                        tvTip.setVisibility(View.VISIBLE);
                    } else {
                        //同链场景下：不需要调用池子判断
                        WalletActivity.hiddenKeyboard(editPay);
                        getWalletSwapQuote();
                    }
                } else {
                    //跨链判断
                    if (WalletHelper.getInstance().is_BNBOrBNB_BC(payChainType) && WalletHelper.getInstance().is_BNBOrBNB_BC(getChainType)) {
                        WalletActivity.hiddenKeyboard(editPay);
                        getWalletSwapQuote();
                    } else {
                        // Other cross-chain pairs need a cached token list before the pool check.
                        // The overlay stays up until tipNotAvailable, an error, or the quote
                        // follow-up hides it.
                        WalletActivity.hiddenKeyboard(editPay);
                        showRlProgress(true);
                        List<WalletTokenModel> walletTokenModelList = WalletTempDataHelper.getInstance().getWalletTokenModelList();
                        if (walletTokenModelList == null || walletTokenModelList.size() == 0) {
                            WalletHelper.getInstance().getSupportedTokens(mActivity, "WalletActivity", "", 0L, false, true, false, new WalletTokenListCallBack() {
                                @Override
                                public void callBack(List<WalletTokenModel> recordModelList, long recordCount) {
                                    if (recordModelList != null) {
                                        // Copied into an ArrayList before caching; a null list
                                        // hides the overlay and shows the error through
                                        // tipNotAvailable.
                                        ArrayList<WalletTokenModel> dataList = new ArrayList<>(recordModelList);
                                        WalletTempDataHelper.getInstance().setWalletTokenModelList(dataList);
                                        getPoolsStatus();
                                    } else {
                                        tipNotAvailable();
                                    }
                                }
                            });
                        } else {
                            getPoolsStatus();
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps both token types to asset ids and makes sure both assets pass isSwapStatusByAsset
     * before a thorchain quote is requested; if either fails, tipNotAvailable runs.
     */
    private void getPoolsStatus() {
        String payAsset = WalletHelper.getInstance().getAssetByTokenType(payWalletSwapModel.getTokenType());
        String getAsset = WalletHelper.getInstance().getAssetByTokenType(getWalletSwapModel.getTokenType());
        List<WalletSwapPools> walletSwapPoolsList = WalletTempDataHelper.getInstance().getWalletSwapPools();
        // Pools are fetched only when the cache is empty; otherwise the cached list is checked at
        // once. A null or empty response counts as not available.
        if (walletSwapPoolsList == null || walletSwapPoolsList.size() == 0) {
            //调用pool接口判断资产状态
            WalletHelper.getInstance().getSwapThorchainPools(mActivity, "WalletActivity", new WalletSwapPoolsCallBck() {
                @Override
                public void callBack(List<WalletSwapPools> pool, int error) {
                    if (pool == null || pool.size() == 0) {
                        tipNotAvailable();
                    } else {
                        // The pool list is cached before isSwapStatusByAsset runs, so the status
                        // check sees the fresh data.
                        WalletTempDataHelper.getInstance().setWalletSwapPools(pool);

                        //判断资产状态即poolstatus状态
                        boolean poolStatus0 = WalletHelper.getInstance().isSwapStatusByAsset(payAsset);
                        boolean poolStatus1 = WalletHelper.getInstance().isSwapStatusByAsset(getAsset);
                        if (poolStatus0 && poolStatus1) {
                            //走交易流程
                            getWalletSwapThorchainQuote(payAsset, getAsset);
                        } else {
                            tipNotAvailable();
                        }
                    }
                }
            });
        } else {
            //判断资产状态即poolstatus状态
            boolean poolStatus0 = WalletHelper.getInstance().isSwapStatusByAsset(payAsset);
            boolean poolStatus1 = WalletHelper.getInstance().isSwapStatusByAsset(getAsset);
            if (poolStatus0 && poolStatus1) {
                //走交易流程
                getWalletSwapThorchainQuote(payAsset, getAsset);
            } else {
                tipNotAvailable();
            }
        }
    }

    private void tipNotAvailable() {
        // Ends a cross-chain attempt: hides the overlay and keyboard, then passes 90000000 to
        // errorUi, which clears the output and hands that code to getLimitInfoErrorDialog.
        showRlProgress(false);
        WalletActivity.hiddenKeyboard(editPay);
        errorUi(90000000);
    }

    /**
     * 查询thorchain跨链报价
     *
     * @param payAsset
     * @param getAsset
     */
    private void getWalletSwapThorchainQuote(String payAsset, String getAsset) {
        //请求金额乘以1E8
        double amountD = WalletHelper.getInstance().mul(Double.valueOf(payStr), 1e8, 8);
        // The amount was scaled to 1e8 base units with 8 decimals, so 0.5 becomes 50000000, and is
        // formatted as text for the request.
        String amount = WalletHelper.getInstance().getStrDouble(amountD);
        // The destination is this wallet's own address for the receive token.
        String toAddress = WalletHelper.getInstance().getAddressByTokenType(getWalletSwapModel.getTokenType());
        WalletHelper.getInstance().getWalletSwapThorchainQuote(mActivity, "WalletActivity", payAsset, getAsset, toAddress, amount, new WalletSwapThorchainQuoteCallBack() {
            @Override
            public void callBack(WalletSwapThorchainQuote walletSwapThorchainQuote, int error) {
                // Ends here if the activity is gone, before any view is touched.
                if (Utils.isDestroy(mActivity)) {
                    return;
                }
                // The amount may have changed to empty or zero during the request; the result is
                // then dropped and the overlay hidden.
                if (payStrError()) {
                    showRlProgress(false);
                    getWalletSwapThorchainQuoteTime = false;
                    return;
                }
                // Code 60002 goes straight to getLimitInfoErrorDialog and skips errorUi, so the
                // input stays as typed.
                if (error == 60002) {
                    showRlProgress(false);
                    getWalletSwapThorchainQuoteTime = false;
                    WalletHelper.getInstance().getLimitInfoErrorDialog(mActivity, error, false);
                } else {
                    if (walletSwapThorchainQuote == null) {
                        showRlProgress(false);
                        getWalletSwapThorchainQuoteTime = false;
                        // With no quote, every code except 90000001 is shown through errorUi;
                        // 90000001 only hides the overlay.
                        if (error != 90000001) {
                            errorUi(error);
                        }
                    } else {
                        if (TextUtils.isEmpty(walletSwapThorchainQuote.getExpected_amount_out())) {
                            showRlProgress(false);
                            getWalletSwapThorchainQuoteTime = false;
                            // A response with no expected amount whose error text contains "not
                            // enough fee" maps to 90000002; errorUi then keeps the input and shows
                            // no dialog. Any other such response maps to 90000000.
                            if (!TextUtils.isEmpty(walletSwapThorchainQuote.getError()) && walletSwapThorchainQuote.getError().contains("not enough fee")) {
                                errorUi(90000002);
                            } else {
                                errorUi(90000000);
                            }
                        } else {
                            getWalletSwapThorchainQuoteTime = true;
                            WalletSwapQuoteModel walletSwapQuoteModel = new WalletSwapQuoteModel();
                            // The expected output comes back in 1e8 units and is scaled back, so
                            // "12345678" becomes 0.12345678.
                            double toAmount = WalletHelper.getInstance().mul(Double.valueOf(walletSwapThorchainQuote.getExpected_amount_out()), 1E-8, 8);
                            walletSwapQuoteModel.setToAmount(toAmount);

                            // A non-zero affiliate fee is used as parsed, without scaling, with
                            // the alias of its asset as the unit. A missing or zero fee stores 0
                            // and "", which makes successUi hide the provider row.
                            if (walletSwapThorchainQuote.getFees() != null && !TextUtils.isEmpty(walletSwapThorchainQuote.getFees().getAffiliate())) {
                                double affiliate = Double.valueOf(walletSwapThorchainQuote.getFees().getAffiliate());
                                if (!WalletHelper.getInstance().isZero(affiliate)) {
                                    walletSwapQuoteModel.setProviderFee(affiliate);
                                    walletSwapQuoteModel.setProviderFeeFrom(WalletHelper.getInstance().getAliasNameByAsset(walletSwapThorchainQuote.getFees().getAsset()));
                                } else {
                                    walletSwapQuoteModel.setProviderFee(0);
                                    walletSwapQuoteModel.setProviderFeeFrom("");
                                }
                            } else {
                                walletSwapQuoteModel.setProviderFee(0);
                                walletSwapQuoteModel.setProviderFeeFrom("");
                            }

                            walletSwapQuoteModel.setExpiry(walletSwapThorchainQuote.getExpiry());
                            walletSwapQuoteModel.setRouter(walletSwapThorchainQuote.getRouter());
                            // Only the total fee is scaled by 1e-8 into netFee, and netFee is left
                            // unset when the response has no fees object.
                            if (walletSwapThorchainQuote.getFees() != null) {
                                double netFee = WalletHelper.getInstance().mul(Double.valueOf(walletSwapThorchainQuote.getFees().getTotal()), 1E-8, 8);
                                walletSwapQuoteModel.setNetFee(netFee);
                            }
                            // Stored before the approval check so the rlApprove and rlPreview
                            // clicks can read the router and amounts.
                            swapQuoteModel = walletSwapQuoteModel;
                            // An empty router means no approval step: the preview is enabled at
                            // once.
                            if (TextUtils.isEmpty(walletSwapQuoteModel.getRouter())) {
                                showRlProgress(false);
                                getWalletSwapThorchainQuoteTime = false;
                                showApprove(false);
                                setRlPreview(true);
                                successUi(walletSwapQuoteModel.getToAmount(),
                                        walletSwapQuoteModel.getProviderFee(), walletSwapQuoteModel.getProviderFeeFrom());
                            } else {
                                // The coins may have been cleared while the quote was pending;
                                // then only the overlay is hidden.
                                if (payWalletSwapModel == null || getWalletSwapModel == null) {
                                    showRlProgress(false);
                                    return;
                                }
                                // A native coin needs no approval, so the quote is shown with the
                                // preview enabled.
                                boolean isNativeCoin = WalletHelper.getInstance().isNativeCoinByTokenType(payWalletSwapModel.getTokenType());
                                if (isNativeCoin) {
                                    showRlProgress(false);
                                    getWalletSwapThorchainQuoteTime = false;
                                    showApprove(false);
                                    setRlPreview(true);
                                    successUi(walletSwapQuoteModel.getToAmount(),
                                            walletSwapQuoteModel.getProviderFee(), walletSwapQuoteModel.getProviderFeeFrom());
                                } else {
                                    // For a token, walletIsNeedApprove decides. Code -1 shows the
                                    // approve row with the preview disabled, -2 enables the
                                    // preview, and any other code goes to errorUi; in every case
                                    // the overlay is hidden first.
                                    WalletHelper.getInstance().walletIsNeedApprove(mActivity, "WalletActivity", mActivity.getWalletInfoModel().getId() + "",
                                            payWalletSwapModel.getTokenType(), getWalletSwapModel.getTokenType(), payStr,
                                            walletSwapQuoteModel.getRouter(), new IntegerCallBack() {
                                                @Override
                                                public void callback(int code) {
                                                    showRlProgress(false);
                                                    getWalletSwapThorchainQuoteTime = false;
                                                    if (code == -1) {
                                                        showApprove(true);
                                                        setRlPreview(false);
                                                        successUi(walletSwapQuoteModel.getToAmount(),
                                                                walletSwapQuoteModel.getProviderFee(), walletSwapQuoteModel.getProviderFeeFrom());
                                                    } else if (code == -2) {
                                                        showApprove(false);
                                                        setRlPreview(true);
                                                        successUi(walletSwapQuoteModel.getToAmount(),
                                                                walletSwapQuoteModel.getProviderFee(), walletSwapQuoteModel.getProviderFeeFrom());
                                                    } else {
                                                        errorUi(code);
                                                    }
                                                }
                                            }
                                    );
                                }
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * 查询兑换报价信息
     */
    private void getWalletSwapQuote() {
        // Same-chain and is_BNBOrBNB_BC pairs use this single request, which returns the approval
        // need together with the quote.
        showRlProgress(true);
        WalletHelper.getInstance().getWalletSwapQuote(mActivity, "WalletActivity", mActivity.getWalletInfoModel().getId(),
                payWalletSwapModel.getTokenType(), getWalletSwapModel.getTokenType(),
                payStr, new WalletSwapQuoteModelCallBack() {
                    @Override
                    public void callBack(WalletSwapQuoteModel walletSwapQuoteModel, int error) {
                        if (Utils.isDestroy(mActivity)) {
                            return;
                        }
                        // The overlay is hidden before the amount check, so a cleared input does
                        // not leave it on screen.
                        showRlProgress(false);
                        //输入可能已变化，返回数据后再检查一次
                        if (payStrError()) {
                            return;
                        }

                        // The result is stored even when null, so a failed request also clears the
                        // earlier quote.
                        swapQuoteModel = walletSwapQuoteModel;
                        if (walletSwapQuoteModel != null) {
                            // isNeedApprove picks the next step: approve row with the preview
                            // disabled, or the preview enabled with no approve row.
                            if (walletSwapQuoteModel.isNeedApprove()) {
                                showApprove(true);
                                setRlPreview(false);
                            } else {
                                showApprove(false);
                                setRlPreview(true);
                            }
                            successUi(walletSwapQuoteModel.getToAmount(),
                                    walletSwapQuoteModel.getProviderFee(), walletSwapQuoteModel.getProviderFeeFrom());
                        } else {
                            errorUi(error);
                        }
                    }
                });
    }

    /**
     * 查询失败
     *
     * @param error
     */
    private void errorUi(int error) {
        // For 90000002 only the output texts are cleared, so the typed amount and rate stay. Every
        // other code also clears editPay through setTextEmpty(false), which fires the TextWatcher
        // with empty text.
        if (error == 90000002) {
            tvGet.setText("");
            tvProvider.setText("");
        } else {
            setTextEmpty(false);
        }

        showProvider(false);
        showApprove(false);
        // 91031 shows the toast_hint_chat_data dialog; every other code except 90000002 goes to
        // getLimitInfoErrorDialog.
        if (error == 91031) {
            WalletHelper.getInstance().showDialog(mActivity, mActivity.getString(R.string.toast_hint_chat_data), false);
        } else {
            if (error != 90000002) {
                WalletHelper.getInstance().getLimitInfoErrorDialog(mActivity, error, false);
            }
        }
    }

    /**
     * 判断输入金额是否为空或为0
     *
     * @return
     */
    private boolean payStrError() {
        // True for an empty or zero amount, after resetting the quote and its views. Async
        // callbacks call it to drop results that arrive after the input was cleared.
        if (TextUtils.isEmpty(payStr) || WalletHelper.getInstance().isZero(Double.valueOf(payStr))) {
            swapQuoteModel = null;
            setRlPreview(false);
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
     * 查询成功
     *
     * @param toAmount
     * @param providerFee
     * @param providerFeeFrom
     */
    private void successUi(double toAmount, double providerFee, String providerFeeFrom) {
        // The amount is checked a final time so a late success cannot write into a cleared form.
        if (payStrError()) {
            return;
        }
        // getStr is kept for the preview, which passes it to WalletSwap as the receive amount.
        getStr = WalletHelper.getInstance().getStrDouble(toAmount);
        tvGet.setText(getStr);
        // A zero fee hides the provider row. Otherwise the fee is shown with a unit: "SRC" and
        // "DST" become the pay or receive coin's alias, and other values are shown as given, so
        // 0.003 with "SRC" and pay alias X reads "0.003 X".
        if (!WalletHelper.getInstance().isZero(providerFee)) {
            String strProviderFee = WalletHelper.getInstance().getStrDouble(providerFee);
            if (TextUtils.isEmpty(providerFeeFrom)) {
                providerFeeFrom = "";
            }
            if (!TextUtils.isEmpty(providerFeeFrom)) {
                if (providerFeeFrom.equals("SRC")) {
                    providerFeeFrom = payWalletSwapModel == null ? "" : WalletHelper.getInstance().getAliasNameByTokenType(payWalletSwapModel.getTokenType());
                } else if (providerFeeFrom.equals("DST")) {
                    providerFeeFrom = getWalletSwapModel == null ? "" : WalletHelper.getInstance().getAliasNameByTokenType(getWalletSwapModel.getTokenType());
                }
            }
            tvProvider.setText(strProviderFee + " " + providerFeeFrom);
            showProvider(true);
        } else {
            showProvider(false);
        }
    }

    /**
     * 清除数据
     */
    public void clearDate(boolean del) {
        // Full reset of input, rate, fee and approve state before the coins are dropped.
        setTextEmpty(true);
        showProvider(false);
        showApprove(false);
        getStr = "";
        // The database records are deleted before setPayViewData(null) and setGetViewData(null)
        // clear the fields, while the models are still at hand.
        if (del) {
            DbHelper.getInstance().delWalletSwapModel(payWalletSwapModel);
            DbHelper.getInstance().delWalletSwapModel(getWalletSwapModel);
        }
        setPayViewData(null);
        setGetViewData(null);
        swapQuoteModel = null;
    }


    /**
     * 局部删除
     *
     * @param list
     */
    public void refreshList(List<WalletCoinInfosModel> list) {
        // Works on copies so the removals below do not change the caller's list; pay candidates
        // exclude the receive coin.
        List<WalletCoinInfosModel> pay = new ArrayList<>(list);
        List<WalletCoinInfosModel> get = new ArrayList<>(list);
        if (getWalletSwapModel != null) {
            WalletCoinInfosModel get_temp = null;
            for (WalletCoinInfosModel model : pay) {
                if (model.getTokenType().equals(getWalletSwapModel.getTokenType())) {
                    get_temp = model;
                    break;
                }
            }
            if (get_temp != null) {
                pay.remove(get_temp);
            }
        }

        boolean reset = true;
        // With no candidate left, the pay side is cleared and its record deleted.
        if (pay.size() == 0) {
            setTextEmpty(true);
            showProvider(false);
            showApprove(false);
            getStr = "";
            DbHelper.getInstance().delWalletSwapModel(payWalletSwapModel);
            setPayViewData(null);
            swapQuoteModel = null;
        } else {
            // The first candidate becomes the replacement pay coin when one is needed. For
            // example, with list [B, C], pay A and get B, the candidates are [C], A is missing,
            // and C replaces it.
            WalletCoinInfosModel pay_temp = pay.get(0);
            WalletSwapModel walletSwapModel = WalletHelper.getInstance().newWalletSwapModel(mActivity.getWalletInfoModel().getId(), "swap_pay",
                    pay_temp.getAliasName(), pay_temp.getChainName(), pay_temp.getIconUrl(),
                    pay_temp.getBalance(), pay_temp.getTokenType(), pay_temp.getChainType(), false);
            // If the current pay coin is still listed it is kept and reset turns false, so the
            // swap-type check at the end is skipped.
            if (payWalletSwapModel != null) {
                boolean has = hasWalletCoinInfoByTokenType(pay, payWalletSwapModel.getTokenType());
                if (has) {
                    reset = false;
                } else {
                    // The replaced pay coin's record is deleted and the quote state reset before
                    // the new coin is shown and saved.
                    DbHelper.getInstance().delWalletSwapModel(payWalletSwapModel);
                    delSwap();
                    setPayViewData(walletSwapModel);
                    DbHelper.getInstance().saveWalletSwapModel(walletSwapModel);
                }
            } else if (getWalletSwapModel != null) {
                // With no pay coin but a receive coin, the method ends here, leaving the pay side
                // empty and the receive side unchecked.
                return;
            } else {
                setPayViewData(walletSwapModel);
                DbHelper.getInstance().saveWalletSwapModel(walletSwapModel);
            }
        }

        // Receive candidates exclude the pay coin that is current now, which may be the one just
        // chosen.
        if (payWalletSwapModel != null) {
            WalletCoinInfosModel get_temp = null;
            for (WalletCoinInfosModel model : get) {
                if (model.getTokenType().equals(payWalletSwapModel.getTokenType())) {
                    get_temp = model;
                    break;
                }
            }
            if (get_temp != null) {
                get.remove(get_temp);
            }
        }

        // A receive coin no longer listed is deleted and cleared. With no receive coin and no
        // candidate the side is cleared as well, which only resets it to the placeholder.
        if (getWalletSwapModel != null) {
            boolean gethas = hasWalletCoinInfoByTokenType(get, getWalletSwapModel.getTokenType());
            if (!gethas) {
                DbHelper.getInstance().delWalletSwapModel(getWalletSwapModel);
                delSwap();
                setGetSwapNull();
            }
        } else if (get.size() == 0) {
            setGetSwapNull();
        }

        // Runs only when the pay coin was replaced or newly chosen and both coins exist. Each
        // coin's swapType is looked up in the cached token list, and a token not found counts as
        // 0.
        if (reset && getWalletSwapModel != null && payWalletSwapModel != null) {
            int swapTypePay = 0;
            int swapTypeGet = 0;

            String payTokenType = payWalletSwapModel.getTokenType();
            String getTokenType = getWalletSwapModel.getTokenType();
            if (WalletTempDataHelper.getInstance().hasWalletTokenModelList()) {
                List<WalletTokenModel> walletTokenModelList = new ArrayList<>(WalletTempDataHelper.getInstance().getWalletTokenModelList());
                for (WalletTokenModel model : walletTokenModelList) {
                    if (model.getTokenType().equals(payTokenType)) {
                        swapTypePay = model.getSwapType();
                        break;
                    }
                }
                for (WalletTokenModel model : walletTokenModelList) {
                    if (model.getTokenType().equals(getTokenType)) {
                        swapTypeGet = model.getSwapType();
                        break;
                    }
                }
                //按兑换类型判断接收币是否仍可用
                if (swapTypePay == 0) {
                    // Pay type 0 clears the receive coin, type 1 keeps only a type-1 receive coin,
                    // type 2 keeps any non-zero one, and other values keep it; so pay 2 with get 1
                    // stays, and pay 1 with get 2 is cleared.
                    setGetSwapNull();
                } else if (swapTypePay == 1) {
                    if (swapTypeGet != 1) {
                        setGetSwapNull();
                    }
                } else if (swapTypePay == 2) {
                    if (swapTypeGet == 0) {
                        setGetSwapNull();
                    }
                }
            }
        }
    }

    /**
     * Resets input, rate, fee, quote and buttons after a coin is removed, leaving the coin views
     * to the caller.
     */
    private void delSwap() {
        setTextEmpty(true);
        showProvider(false);
        getStr = "";
        swapQuoteModel = null;
        setRlPreview(false);
        showApprove(false);
    }

    /**
     * Clears the receive-side output and rate but leaves editPay alone.
     */
    private void setTextGetEmpty() {
        tvGet.setText("");
        tvQuote.setText("");
        tvProvider.setText("");
        showProvider(false);
        swapQuoteModel = null;
        setRlPreview(false);
        showApprove(false);
    }

    private void setGetSwapNull() {
        setTextGetEmpty();
        getStr = "";
        // The record is deleted while the field still holds it; setGetViewData(null) then clears
        // the field.
        DbHelper.getInstance().delWalletSwapModel(getWalletSwapModel);
        setGetViewData(null);
    }

    /**
     * Linear match on token type.
     */
    private boolean hasWalletCoinInfoByTokenType(List<WalletCoinInfosModel> walletCoinInfosModelList, String tokenType) {
        for (WalletCoinInfosModel model : walletCoinInfosModelList) {
            if (model.getTokenType().equals(tokenType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 清空输入与显示文本
     *
     * @param clearQuote 是否同时清空汇率
     */
    private void setTextEmpty(boolean clearQuote) {
        // Setting editPay to "" fires the TextWatcher, which resets the quote views; clearQuote
        // false keeps the rate line.
        editPay.setText("");
        tvGet.setText("");
        if (clearQuote) {
            tvQuote.setText("");
        }
        tvProvider.setText("");
    }


    /**
     * Restores stored records for the given wallet, and only for sides that are empty; a side with
     * no stored record is left as it is.
     */
    public void changeWalletData(long walletId) {
        if (payWalletSwapModel == null) {
            WalletSwapModel walletSwapModel = DbHelper.getInstance().getSwapModel(walletId, "swap_pay");
            if (walletSwapModel != null) {
                setPayViewData(walletSwapModel);
            }
        }

        if (getWalletSwapModel == null) {
            WalletSwapModel walletSwapModel = DbHelper.getInstance().getSwapModel(walletId, "swap_get");
            if (walletSwapModel != null) {
                setGetViewData(walletSwapModel);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // rlPreview reaches this switch only while setRlPreview(true) has given it this listener.
        switch (view.getId()) {
            case R.id.llPay:
                // Both picker clicks do nothing without a wallet or while
                // mActivity.hasLodingShapLayout() is true.
                if (!hasWalletInfo()) {
                    return;
                }
                if (mActivity.hasLodingShapLayout()) {
                    return;
                }
                // The picker receives the token types already in use on both sides, plus the
                // receive side's token and chain, and is opened to fill "swap_pay".
                List<WalletTokenModel> walletTokenModelList1 = new ArrayList<>();
                String getSideTokenType = "";
                String getSideChainType = "";
                if (payWalletSwapModel != null) {
                    WalletTokenModel temp = new WalletTokenModel();
                    temp.setTokenType(payWalletSwapModel.getTokenType());
                    walletTokenModelList1.add(temp);
                }
                if (getWalletSwapModel != null) {
                    WalletTokenModel temp = new WalletTokenModel();
                    temp.setTokenType(getWalletSwapModel.getTokenType());
                    walletTokenModelList1.add(temp);
                    getSideTokenType = getWalletSwapModel.getTokenType();
                    getSideChainType = getWalletSwapModel.getChainType();
                }
                WalletHelper.getInstance().startWalletSwapAddToken(mActivity, "WalletActivity", walletTokenModelList1,
                        mActivity.getWalletInfoModel(), getSideChainType, "swap_pay", getSideTokenType);
                break;
            case R.id.ll_ivSwap:
                if (!hasWalletInfo()) {
                    return;
                }
                if (mActivity.hasLodingShapLayout()) {
                    return;
                }
                // The rotate animation plays whenever the guards pass, even if both sides turn out
                // to be empty.
                Animation animation_swap = AnimationUtils.loadAnimation(mActivity, R.anim.anim_rotate);
                ivSwap.startAnimation(animation_swap);

                if (payWalletSwapModel == null && getWalletSwapModel == null) {
                    return;
                }
                //重置
                setTextEmpty(false);
                // Copies are taken, then the fields are nulled and the old records deleted, so
                // re-saving the copies with swapped types leaves one record per type.
                WalletSwapModel copyPayWalletSwapModel = WalletHelper.getInstance().newWalletSwapModel(payWalletSwapModel, true);
                WalletSwapModel copyGetWalletSwapModel = WalletHelper.getInstance().newWalletSwapModel(getWalletSwapModel, true);
                payWalletSwapModel = null;
                getWalletSwapModel = null;
                DbHelper.getInstance().delWalletSwapModel(copyPayWalletSwapModel);
                DbHelper.getInstance().delWalletSwapModel(copyGetWalletSwapModel);
                if (copyPayWalletSwapModel != null) {
                    copyPayWalletSwapModel.setSwapType("swap_get");
                    DbHelper.getInstance().saveOrUpdateWalletSwapModel(copyPayWalletSwapModel);
                }
                if (copyGetWalletSwapModel != null) {
                    copyGetWalletSwapModel.setSwapType("swap_pay");
                    DbHelper.getInstance().saveOrUpdateWalletSwapModel(copyGetWalletSwapModel);
                }
                // The former receive coin becomes the pay coin and the reverse; the amount was
                // cleared, but the rate line is not rebuilt here.
                setPayViewData(copyGetWalletSwapModel);
                setGetViewData(copyPayWalletSwapModel);
                break;
            case R.id.llGet:
                if (!hasWalletInfo()) {
                    return;
                }
                if (mActivity.hasLodingShapLayout()) {
                    return;
                }
                // Mirror of the pay picker: passes both token types in use plus the pay side's
                // token and chain, and opens for "swap_get".
                List<WalletTokenModel> walletTokenModelList = new ArrayList<>();
                String paySideTokenType = "";
                String paySideChainType = "";
                if (payWalletSwapModel != null) {
                    WalletTokenModel temp = new WalletTokenModel();
                    temp.setTokenType(payWalletSwapModel.getTokenType());
                    walletTokenModelList.add(temp);
                    paySideTokenType = payWalletSwapModel.getTokenType();
                    paySideChainType = payWalletSwapModel.getChainType();
                }
                if (getWalletSwapModel != null) {
                    WalletTokenModel temp = new WalletTokenModel();
                    temp.setTokenType(getWalletSwapModel.getTokenType());
                    walletTokenModelList.add(temp);
                }
                WalletHelper.getInstance().startWalletSwapAddToken(mActivity, "WalletActivity", walletTokenModelList,
                        mActivity.getWalletInfoModel(), paySideChainType, "swap_get", paySideTokenType);
                break;
            case R.id.payClear:
                // Clears the input with the short 1000 ms overlay.
                clearEdit(true);
                break;
            case R.id.rlApprove:
                // Approval needs both coins; payStr is sent as the amount to approve.
                if (payWalletSwapModel == null || getWalletSwapModel == null) {
                    return;
                }
                // The second overlay covers only the approve request and is hidden as soon as the
                // callback runs.
                rlloading2.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.loading_dialog);
                ivLoading2.startAnimation(animation);
                WalletHelper.getInstance().getWalletSwapApproveQuote(mActivity, "WalletActivity", mActivity.getWalletInfoModel().getId(), payWalletSwapModel.getTokenType(), getWalletSwapModel.getTokenType(), payStr,
                        new WalletSwapApproveQuoteModelCallBack() {
                            @Override
                            public void callBack(WalletSwapApproveQuoteModel walletSwapApproveQuoteModel, int error) {
                                rlloading2.setVisibility(View.GONE);
                                ivLoading2.clearAnimation();
                                if (walletSwapApproveQuoteModel != null) {
                                    // The quote or coins may have been cleared during the request;
                                    // the approval screen then does not open.
                                    if (swapQuoteModel == null || payWalletSwapModel == null || getWalletSwapModel == null) {
                                        return;
                                    }
                                    // Opens WalletSwapSmart with the router from the stored quote,
                                    // both token types, wallet id and name, amount, the pay
                                    // balance from WalletHelper, and the addresses, provider and
                                    // fee from the approve quote.
                                    WalletSwapSmart.startWalletSwapSmart(mActivity, "WalletActivity", swapQuoteModel.getRouter(),
                                            payWalletSwapModel.getTokenType(), getWalletSwapModel.getTokenType(),
                                            mActivity.getWalletInfoModel().getId() + "",
                                            payWalletSwapModel.getAliasName(), mActivity.getWalletInfoModel().getWalletName(), payStr,
                                            WalletHelper.getInstance().getBalance(payWalletSwapModel.getTokenType()),
                                            walletSwapApproveQuoteModel.getFromAddress(), walletSwapApproveQuoteModel.getContractAddress(),
                                            walletSwapApproveQuoteModel.getProviderLogo(), walletSwapApproveQuoteModel.getProvider(),
                                            walletSwapApproveQuoteModel.getNetFee()
                                    );
                                } else {
                                    // A null approve quote shows the error for the returned code.
                                    WalletHelper.getInstance().getLimitInfoErrorDialog(mActivity, error, false);
                                }
                            }
                        });
                break;
            case R.id.rlPreview:
                // The swap screen opens only with both coins and a stored quote, and gets the
                // amount typed and the receive amount from successUi.
                if (payWalletSwapModel != null && getWalletSwapModel != null && swapQuoteModel != null) {
                    WalletSwap.startWalletSwap(mActivity, "WalletActivity", swapQuoteModel,
                            payWalletSwapModel, getWalletSwapModel, mActivity.getWalletInfoModel().getWalletName(),
                            String.valueOf(mActivity.getWalletInfoModel().getId()), payStr, getStr);
                }
                break;
        }
    }


    /**
     * return true:列表不为空
     *
     * @return
     */
    public boolean inspectWalletCoinInfosModelList() {
        // True only when the local coin list still holds a coin other than the current pay and
        // receive coins. A null list returns false with no dialog, and an empty list shows the
        // add-token dialog.
        if (mActivity.getWalletInfoModel() == null) {
            return false;
        }
        if (WalletHelper.getInstance().localInfoListNull()) {
            return false;
        } else if (WalletHelper.getInstance().localInfoListSize0()) {
            showDialog();
            return false;
        } else {
            // Works on a copy, removing the two coins in use. For example, with local [A, B], pay
            // A and get B, nothing remains, so the dialog shows and the result is false.
            List<WalletCoinInfosModel> walletCoinInfosModels = new ArrayList<>(WalletHelper.getInstance().getLocalInfoList());
            WalletCoinInfosModel pay_temp = null;
            if (payWalletSwapModel != null) {
                for (WalletCoinInfosModel model : walletCoinInfosModels) {
                    if (model.getTokenType().equals(payWalletSwapModel.getTokenType())) {
                        pay_temp = model;
                        break;
                    }
                }
                if (pay_temp != null) {
                    walletCoinInfosModels.remove(pay_temp);
                }
            }

            WalletCoinInfosModel get_temp = null;
            if (getWalletSwapModel != null) {
                for (WalletCoinInfosModel model : walletCoinInfosModels) {
                    if (model.getTokenType().equals(getWalletSwapModel.getTokenType())) {
                        get_temp = model;
                        break;
                    }
                }
                if (get_temp != null) {
                    walletCoinInfosModels.remove(get_temp);
                }
            }
            if (walletCoinInfosModels.size() == 0) {
                showDialog();
                return false;
            }
        }
        return true;
    }


    private void showDialog() {
        // Confirming wallet_swap_tip21 opens the add-token page with the current local coin list
        // and wallet.
        WalletHelper.getInstance().showDialog(mActivity, getString(R.string.wallet_swap_tip21), getString(R.string.wallet_tip), new CallBack() {
            @Override
            public void callBack() {
                WalletHelper.getInstance().startWalletAddToken(mActivity, "WalletActivity",
                        WalletHelper.getInstance().getLocalInfoList(), mActivity.getWalletInfoModel());
            }
        });
    }


    public void swapApproveQuoteSuccess() {
        // Sets the one-shot skip for isExecute, then switches from the approve row to an enabled
        // preview.
        iswapApproveQuoteSuccess = true;
        showApprove(false);
        setRlPreview(true);
    }

    /**
     * 清空输入
     *
     * @param isQueryFee 是否短暂显示加载
     */
    public void clearEdit(boolean isQueryFee) {
        // With isQueryFee the overlay shows for 1000 ms on a new main-thread Handler, apart from
        // the debounce handler.
        if (isQueryFee) {
            showRlProgress(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showRlProgress(false);
                }
            }, 1000);
        }
        // Clears input and output but keeps the rate line and both coins.
        setTextEmpty(false);
        swapQuoteModel = null;
        showProvider(false);
        showApprove(false);
    }

    public void getBalances() {
        // Each side with a local coin entry is checked through withdrawError; the callback acts
        // only when diff is true, meaning the balance changed.
        if (payWalletSwapModel != null) {
            WalletCoinInfosModel payCoinInfoModel = WalletHelper.getInstance().getLocalInfoByTokenType(payWalletSwapModel.getTokenType());
            if (payCoinInfoModel == null) {
                return;
            }
            WalletHelper.getInstance().withdrawError(mActivity, "WalletActivity", payCoinInfoModel, false, new WalletCoinInfoModelCallBack() {
                @Override
                public void callBack(WalletCoinInfosModel coin, boolean diff) {
                    ItalkLog.sysOut("WalletHelper：passOneMinute，回调" + (diff ? "diff=true" : "diff=false"));
                    //diff==true代表余额变了
                    if (diff) {
                        // Price and gain come from the local entry captured before the call, and
                        // only the balance comes from the callback.
                        double priceInUsd = payCoinInfoModel.getPriceInUsd();
                        double gain = payCoinInfoModel.getGain();
                        // A balance that passes isInRange(0, ...) is stored as 0. The value is
                        // balance times price to 6 places, so 2.5 at 3.2 gives 8.0, and it is
                        // posted as a "priceInUsd_gain" WalletEvent.
                        double balance = WalletHelper.getInstance().isInRange(0, coin.getBalance()) ? 0 : coin.getBalance();
                        double cnyBalance = WalletHelper.getInstance().mul(balance, priceInUsd, 6);
                        EventBus.getDefault().post(new WalletEvent("priceInUsd_gain", payCoinInfoModel.getTokenType(),
                                priceInUsd, gain, cnyBalance, balance));

                        // The new balance is stored in the model and the database, and the balance
                        // text redrawn in the current openEyes mode.
                        payWalletSwapModel.setBalance(balance);
                        DbHelper.getInstance().saveOrUpdateWalletSwapModel(payWalletSwapModel);
                        String bal = WalletHelper.getInstance().getDoubleToString(balance, payWalletSwapModel.getDecimals());
                        tvPayBalance.setText(mActivity.getString(R.string.wallet_swap_tip13, bal));
                        setTvBalance(openEyes);
                    }
                }
            });
        }

        // Same refresh for the receive coin, reached only if the pay branch did not return early.
        if (getWalletSwapModel != null) {
            WalletCoinInfosModel getCoinInfoModel = WalletHelper.getInstance().getLocalInfoByTokenType(getWalletSwapModel.getTokenType());
            if (getCoinInfoModel == null) {
                return;
            }
            WalletHelper.getInstance().withdrawError(mActivity, "WalletActivity", getCoinInfoModel, false, new WalletCoinInfoModelCallBack() {
                @Override
                public void callBack(WalletCoinInfosModel coin, boolean diff) {
                    ItalkLog.sysOut("WalletHelper：passOneMinute，回调" + (diff ? "diff=true" : "diff=false"));
                    //diff==true代表余额变了
                    if (diff) {
                        double priceInUsd = getCoinInfoModel.getPriceInUsd();
                        double gain = getCoinInfoModel.getGain();
                        double balance = WalletHelper.getInstance().isInRange(0, coin.getBalance()) ? 0 : coin.getBalance();
                        double cnyBalance = WalletHelper.getInstance().mul(balance, priceInUsd, 6);
                        EventBus.getDefault().post(new WalletEvent("priceInUsd_gain", getCoinInfoModel.getTokenType(),
                                priceInUsd, gain, cnyBalance, balance));

                        getWalletSwapModel.setBalance(balance);
                        DbHelper.getInstance().saveOrUpdateWalletSwapModel(getWalletSwapModel);
                        String bal = WalletHelper.getInstance().getDoubleToString(balance, getWalletSwapModel.getDecimals());
                        tvGetBalance.setText(mActivity.getString(R.string.wallet_swap_tip13, bal));
                        setTvBalance(openEyes);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard so it does not stay open over the next screen.
        WalletActivity.hiddenKeyboard(editPay);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending debounced runners are removed before unbind, since a runner left queued would
        // touch views that are null after unbind.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        unbinder.unbind();
    }


    /**
     * @param canScroll
     */
    public void setAppBarLayoutFold(boolean canScroll) {
        // Returns when the views are not bound yet.
        if (appBarLayout == null) {
            return;
        }
        // Only the first child of the app bar gets the flags: scroll plus exit-until-collapsed
        // when true, and 0, a fixed header, when false.
        View childAt1 = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams params1 = (AppBarLayout.LayoutParams) childAt1.getLayoutParams();
        if (canScroll) {
            params1.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);// 设置AppBarLayout可以滑动
        } else {
            params1.setScrollFlags(0);// 设置AppBarLayout不可以滑动
        }
        // Setting the params again makes the new scroll flags take effect.
        childAt1.setLayoutParams(params1);
    }

    public void setExpanded() {
        // Fully expands the app bar; the null check covers calls before the views are bound.
        if (appBarLayout == null) {
            return;
        }
        appBarLayout.setExpanded(true);
    }

}
