/*
 * Shows a confirmation screen for swapping one wallet token for another, and submits the swap when
 * the user taps the approve row. A caller opens it through startWalletSwap, which packs the quote,
 * the pay and get token models, the wallet identity and both amounts into the Intent. initData
 * unpacks them, fills the pay and get rows, and works out the network fee in the chain's native
 * coin. When the two tokens sit on different chains (other than a BNB/BNB_BC pair), provider and
 * slippage are re-quoted before setOtherView draws them. When the native coin has no usable local
 * price, getWalletCoinPrice fetches one, updates the local cache and fills in the converted fee.
 * Fields set in initData are shared by the click handler, the price callback and onDestroy, which
 * posts refresh events keyed by executeActivityName.
 */
package com.lorvidor.flychat.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvidor.flychat.event.WalletEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.manager.AnimationHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.wallet.event.WalletSwapFragmentEvent;
import com.lorvidor.flychat.wallet.listener.WalletCoinInfoModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletSwapQuoteModelCallBack;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletSwapQuoteModel;
import com.lorvidor.flychat.wallet.model.litepalmodel.WalletSwapModel;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 钱包兑换Swap
 */

public class WalletSwap extends BaseActivity {
    /**
     * Page tag marked alive in initView and destroyed in onDestroy. It is also passed as the page
     * name to the swap and coin-price requests.
     */
    public static final String ACT_NAME = "WalletSwapSmart";
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.tvWalletName)
    TextView tvWalletName;
    @BindView(R.id.tvWalletAddress)
    TextView tvWalletAddress;
    @BindView(R.id.ivPayCoin)
    ImageView ivPayCoin;
    @BindView(R.id.ivGetCoin)
    ImageView ivGetCoin;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvGetType)
    TextView tvGetType;
    @BindView(R.id.tvPayNum)
    TextView tvPayNum;
    @BindView(R.id.tvGetNum)
    TextView tvGetNum;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvFee2)
    TextView tvFee2;
    @BindView(R.id.ivProvider)
    ImageView ivProvider;
    @BindView(R.id.tvProvider)
    TextView tvProvider;
    @BindView(R.id.tvMaxSlippage)
    TextView tvMaxSlippage;
    @BindView(R.id.rlApprove)
    RelativeLayout rlApprove;
    @BindView(R.id.ivProgress)
    ImageView ivProgress;
    @BindView(R.id.ivProgress2)
    ImageView ivProgress2;
    @BindView(R.id.llPay)
    LinearLayout llPay;
    @BindView(R.id.llGet)
    LinearLayout llGet;
    private String walletName;
    private String walletId;
    private String executeActivityName;
    private String amount;
    private String getAmount;
    /**
     * Token type of the coin being paid, taken from payWalletSwapModel and sent as the swap
     * source.
     */
    private String fromToken;
    /**
     * Token type of the coin being received, taken from getWalletSwapModel and sent as the swap
     * target.
     */
    private String tokenType;
    private WalletSwapModel payWalletSwapModel;
    private WalletSwapModel getWalletSwapModel;
    /**
     * Native coin of fromToken's chain, or fromToken itself when it is already native. The fee is
     * shown in this coin, and its price is the one fetched.
     */
    private String nativeCoinTokenType;
    private WalletSwapQuoteModel swapQuoteModel;

    private double nativeBalance;//原生币余额
    private String nativeCoinAliasName;

    /**
     * Set only by the price callback in getWalletCoinPrice, and republished in onDestroy together
     * with gain and allPrice.
     */
    private double priceInUsd;
    private double gain;
    private double balance;
    private double allPrice;
    /**
     * Becomes true once a fresh price has been applied. It gates the WalletEvent posted in
     * onDestroy.
     */
    private boolean event;

    /**
     * @param context
     * @param executeActivityName 接口需要用到的，就是发送通知的时候，更新相应页面…
     * @param swapQuoteModel      swap界面URL请求接口返回的model
     * @param payWalletSwapModel  支付的币模型
     * @param getWalletSwapModel  兑换的币模型
     * @param walletName          钱包名称
     * @param walletId            钱包id
     * @param amount              支付的币数量
     * @param getAmount           兑换的币数量
     */
    public static void startWalletSwap(Context context, String executeActivityName, WalletSwapQuoteModel swapQuoteModel, WalletSwapModel payWalletSwapModel, WalletSwapModel getWalletSwapModel, String walletName, String walletId, String amount, String getAmount) {
        // These extra keys must match the ones read in initData. The three models are read back
        // with getSerializableExtra, so they travel as Serializable extras.
        Intent intent = new Intent(context, WalletSwap.class);
        intent.putExtra("swapQuoteModel", swapQuoteModel);
        intent.putExtra("executeActivityName", executeActivityName);
        intent.putExtra("payWalletSwapModel", payWalletSwapModel);
        intent.putExtra("getWalletSwapModel", getWalletSwapModel);
        intent.putExtra("walletName", walletName);
        intent.putExtra("walletId", walletId);
        intent.putExtra("amount", amount);
        intent.putExtra("getAmount", getAmount);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        //添加到网络管理器，下次请求判断是否写入该页面
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        // Registered here and unregistered in onDestroy, so events reach this screen only while it
        // exists.
        EventBusHelper.register(this);
        //设置阻尼效果
        setDampingEffect(smartRefreshLayout);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.wallet_swap);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭当前页面
                Utils.finish(WalletSwap.this);
            }
        });
        rlApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击swap
                WalletHelper.getInstance().getWalletSwap(WalletSwap.this, ACT_NAME, walletId, fromToken, tokenType, amount, new IntegerCallBack() {
                    @Override
                    public void callback(int i) {
                        // Only a result of 0 counts as success. Then the calling screen is told
                        // through executeActivityName and a confirmation dialog is shown; any
                        // other result leaves the page as it is.
                        if (i == 0) {
                            //发送通知更新页面
                            EventBus.getDefault().post(new WalletSwapFragmentEvent(executeActivityName, "swap_success"));
                            //提示用户进行通知
                            WalletHelper.getInstance().showDialog(WalletSwap.this, WalletSwap.this.getString(R.string.wallet_swap_tip19), true);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            payWalletSwapModel = (WalletSwapModel) getIntent().getSerializableExtra("payWalletSwapModel");
            getWalletSwapModel = (WalletSwapModel) getIntent().getSerializableExtra("getWalletSwapModel");
            swapQuoteModel = (WalletSwapQuoteModel) getIntent().getSerializableExtra("swapQuoteModel");
            // All three models are required. If any is missing, an error dialog is shown and
            // nothing else is filled, including the layout adjustments at the end.
            if (payWalletSwapModel == null || getWalletSwapModel == null || swapQuoteModel == null) {
                WalletHelper.getInstance().showDialog(this, getResources().getString(R.string.transfeAccounts_tip13), true);
                return;
            }
            executeActivityName = getIntent().getStringExtra("executeActivityName");
            walletName = getIntent().getStringExtra("walletName");
            walletId = getIntent().getStringExtra("walletId");
            amount = getIntent().getStringExtra("amount");
            getAmount = getIntent().getStringExtra("getAmount");
            tvWalletName.setText(walletName);
            fromToken = payWalletSwapModel.getTokenType();
            tokenType = getWalletSwapModel.getTokenType();
            // The address shown belongs to the paid token's local info, and nothing is shown when
            // there is no info or the address is empty. This variable is reused below for the
            // native coin's price.
            WalletCoinInfosModel localInfoByTokenType = WalletHelper.getInstance().getLocalInfoByTokenType(fromToken);
            if (localInfoByTokenType != null) {
                if (!TextUtils.isEmpty(localInfoByTokenType.getAddress())) {
                    tvWalletAddress.setText("(" + localInfoByTokenType.getAddress() + ")");
                }
            }
            String chainType = payWalletSwapModel.getChainType();
            String toChainType = getWalletSwapModel.getChainType();
            // On the same chain, the quote from the Intent is used as it is. On different chains,
            // a BNB/BNB_BC pair also keeps that quote. Any other pair fetches a new quote, only to
            // refresh the provider details and the slippage.
            if (!chainType.equals(toChainType)) {
                //这里有BNB转BNB_BC的业务模式
                if (WalletHelper.getInstance().is_BNBOrBNB_BC(chainType) && WalletHelper.getInstance().is_BNBOrBNB_BC(toChainType)) {
                    //设置UI页面
                    setOtherView();
                } else {
                    // The spinner stays until the re-quote callback stops it.
                    ivProgress2.setVisibility(View.VISIBLE);
                    ivProgress2.startAnimation(AnimationHelper.getInstance().getAnimation(this));
                    //重新获取部分数据。当跨链兑换的时候，就需要重新请求页面，刷新部分数据
                    WalletHelper.getInstance().getWalletSwapQuote(this, "WalletActivity", Long.valueOf(walletId), payWalletSwapModel.getTokenType(), getWalletSwapModel.getTokenType(), "0", new WalletSwapQuoteModelCallBack() {
                        @Override
                        public void callBack(final WalletSwapQuoteModel model, int errno) {
                            // The callback can arrive after the screen is gone; in that case
                            // nothing is touched.
                            if (Utils.isDestroy(WalletSwap.this)) {
                                return;
                            }
                            if (tvProvider == null) {
                                return;
                            }
                            // Posted through tvProvider so the view changes in setOtherView run on
                            // the UI thread.
                            tvProvider.post(new Runnable() {
                                @Override
                                public void run() {
                                    ivProgress2.setVisibility(View.GONE);
                                    AnimationHelper.getInstance().clearAnimation(ivProgress2);
                                    // The spinner stops either way. With no model, setOtherView is
                                    // not called and the provider and slippage rows stay unset.
                                    if (model == null) {
                                        return;
                                    }
                                    // Only these three fields are copied into the existing quote;
                                    // the net fee from the Intent is kept.
                                    swapQuoteModel.setProviderLogo(model.getProviderLogo());
                                    swapQuoteModel.setProvider(model.getProvider());
                                    swapQuoteModel.setMaxSlippage(model.getMaxSlippage());
                                    //设置页面数据
                                    setOtherView();
                                }
                            });
                        }
                    });
                }
            } else {
                setOtherView();
            }
            MyGlideUtil.setfilletImage(this, payWalletSwapModel.getIconUrl(), ivPayCoin);
            MyGlideUtil.setfilletImage(this, getWalletSwapModel.getIconUrl(), ivGetCoin);
            tvPayType.setText(payWalletSwapModel.getAliasName());
            tvGetType.setText(getWalletSwapModel.getAliasName());
            tvPayNum.setText(amount);
            tvGetNum.setText(getAmount);
            // The fee is paid in the chain's native coin. For a non-native token, the native coin
            // is found from the token's chain, and its name and balance come from local data. For
            // a native coin, they come straight from the pay model.
            if (!WalletHelper.getInstance().isNativeCoin(fromToken)) {
                String chainTypeByTokenType = WalletHelper.getInstance().getChainTypeByTokenType(fromToken);
                nativeCoinTokenType = WalletHelper.getInstance().getNativeCoinTokenTypeByChainType(chainTypeByTokenType);
                nativeCoinAliasName = WalletHelper.getInstance().getAliasNameByTokenType(nativeCoinTokenType);
                nativeBalance = WalletHelper.getInstance().getBalance(nativeCoinTokenType);
                // Now points at the native coin's local info, so the fiat conversion below uses
                // its price. In the native branch it keeps fromToken's info, which is the same
                // coin.
                localInfoByTokenType = WalletHelper.getInstance().getLocalInfoByTokenType(nativeCoinTokenType);
            } else {
                nativeCoinTokenType = fromToken;
                nativeCoinAliasName = payWalletSwapModel.getAliasName();
                nativeBalance = payWalletSwapModel.getBalance();
            }
            //动态设置币名称
            tvFee.setText(WalletHelper.getInstance().getStrDouble(swapQuoteModel.getNetFee()) + " " + nativeCoinAliasName);
            // A zero fee needs no fiat value, so the fiat line and the spinner are hidden and no
            // price is looked up.
            if (!WalletHelper.getInstance().isZero(swapQuoteModel.getNetFee())) {
                if (localInfoByTokenType != null) {
                    // A zero local price is treated as unknown. The fiat line is hidden and a
                    // fresh price is requested, which fills it in later.
                    if (WalletHelper.getInstance().isZero(localInfoByTokenType.getPriceInUsd())) {
                        ivProgress.setVisibility(View.VISIBLE);
                        ivProgress.startAnimation(AnimationHelper.getInstance().getAnimation(this));
                        tvFee2.setVisibility(View.GONE);
                        //本地没有价格，请求最新数据
                        getWalletCoinPrice();
                    } else {
                        //solt获取的价格乘以汇率，转成当前汇率
                        double netFee = WalletHelper.getInstance().toExchangeRateValue(swapQuoteModel.getNetFee());
                        // The converted fee is combined with the coin's USD price at scale 8, then
                        // shown with the unit from exchangeRate().
                        double mul = WalletHelper.getInstance().mul(localInfoByTokenType.getPriceInUsd(), netFee, 8);
                        String netFeeValue2 = WalletHelper.getInstance().getStrDouble(mul);
                        String unit = WalletHelper.getInstance().exchangeRate();
                        tvFee2.setText(netFeeValue2 + " " + unit);
                        ivProgress.setVisibility(View.GONE);
                    }
                } else {
                    ivProgress.setVisibility(View.VISIBLE);
                    ivProgress.startAnimation(AnimationHelper.getInstance().getAnimation(this));
                    tvFee2.setVisibility(View.GONE);
                    //本地没缓存，请求最新数据
                    getWalletCoinPrice();
                }
            } else {
                tvFee2.setVisibility(View.GONE);
                ivProgress.setVisibility(View.GONE);
            }
        } else {
            return;
        }
        //更新布局，自动撑开
        llPay.post(new Runnable() {
            @Override
            public void run() {
                // If the amount, the coin name and a 55dp margin do not fit the row, the amount
                // view gets weight 1 and takes only the leftover width. For example, a 300px row
                // with a 180px amount, a 100px name and 110px of margin (55dp at 2x density)
                // totals 390px, which triggers the change.
                if (llPay.getWidth() < tvPayNum.getWidth() + tvPayType.getWidth() + DensityUtil.dip2px(WalletSwap.this, 55)) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                    tvPayNum.setLayoutParams(layoutParams);
                }
            }
        });
        //更新布局，自动撑开
        llGet.post(new Runnable() {
            @Override
            public void run() {
                if (llGet.getWidth() < tvGetNum.getWidth() + tvGetType.getWidth() + DensityUtil.dip2px(WalletSwap.this, 55)) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                    tvGetNum.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * 设置服务商和最大滑点。网络接口回调中调用时需要先切到主线程。
     */
    private void setOtherView() {
        // The logo view is made visible only when a logo URL exists; otherwise its visibility is
        // left as it is.
        if (!TextUtils.isEmpty(swapQuoteModel.getProviderLogo())) {
            ivProvider.setVisibility(View.VISIBLE);
            MyGlideUtil.setfilletImage(this, swapQuoteModel.getProviderLogo(), ivProvider);
        }
        String maxSlippageValue = "";
        // A zero slippage is shown as "0.00%". Any other value is shown unrounded with "%"
        // appended, so 0.5 becomes "0.5%".
        if (WalletHelper.getInstance().isZero(swapQuoteModel.getMaxSlippage())) {
            maxSlippageValue = "0.00%";
        } else {
            maxSlippageValue = swapQuoteModel.getMaxSlippage() + "%";
        }
        tvMaxSlippage.setText(maxSlippageValue);
        // A missing provider shows as empty text.
        tvProvider.setText(TextUtils.isEmpty(swapQuoteModel.getProvider()) ? "" : swapQuoteModel.getProvider());
    }

    //当本地没有币的价格信息的时候，就需要通过http接口进行获取一次，更新本地数据
    public void getWalletCoinPrice() {
        // Asks for the native coin's price, because the fee is in that coin and not in the paid
        // token.
        WalletHelper.getInstance().getWalletCoinPrice(this, ACT_NAME, nativeCoinTokenType, new WalletCoinInfoModelCallBack() {
            @Override
            public void callBack(WalletCoinInfosModel walletCoinInfosModel, boolean isLocal) {
                // With a null model nothing changes, so the spinner keeps running and the fiat fee
                // stays hidden. isLocal is not used.
                if (walletCoinInfosModel != null) {
                    // Checked before posting because the update goes through tvFee2.
                    if (tvFee2 == null) {
                        return;
                    }
                    tvFee2.post(new Runnable() {
                        @Override
                        public void run() {
                            ivProgress.setVisibility(View.GONE);
                            AnimationHelper.getInstance().clearAnimation(ivProgress);
                            // Tells onDestroy to broadcast the new price to the wallet list.
                            event = true;
                            priceInUsd = walletCoinInfosModel.getPriceInUsd();
                            gain = walletCoinInfosModel.getGain();
                            //币价格乘以汇率
                            String priceInUsd = WalletHelper.getInstance().doublePriceInUsd(WalletHelper.getInstance().toExchangeRateValue(WalletSwap.this.priceInUsd));
                            // The holding's value is nativeBalance times the USD price at scale 6,
                            // before rate conversion. For example, a balance of 2 at 300 gives
                            // 600, which is then converted to the current rate for display.
                            allPrice = WalletHelper.getInstance().mul(nativeBalance, WalletSwap.this.priceInUsd, 6);
                            double allPrice1 = WalletHelper.getInstance().toExchangeRateValue(allPrice);
                            //币余额*币价格=价值
                            String allPrice_ = WalletHelper.getInstance().getDoubleToString(allPrice1);
                            String gain_ = WalletHelper.getInstance().getDoubleToPercentage(gain, 2);
                            //币本地信息数据更新
                            WalletHelper.getInstance().refreshLocalDate(walletCoinInfosModel.getTokenType(), gain_, priceInUsd, allPrice_, gain, WalletSwap.this.priceInUsd, false);
                            //solt获取的价格乘以汇率，转成当前汇率
                            double netFee = WalletHelper.getInstance().toExchangeRateValue(swapQuoteModel.getNetFee());
                            // Same fee formula as the local-price branch in initData, now using
                            // the price just fetched.
                            double mul = WalletHelper.getInstance().mul(WalletSwap.this.priceInUsd, netFee, 8);
                            String netFeeValue2 = WalletHelper.getInstance().getStrDouble(mul);
                            String unit = WalletHelper.getInstance().exchangeRate();
                            tvFee2.setText(netFeeValue2 + " " + unit);
                            ivProgress.setVisibility(View.GONE);
                            tvFee2.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //发送通知，通知相应页面刷新余额
        EventBus.getDefault().post(new WalletSwapFragmentEvent(executeActivityName, "get_balances"));
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        // The price event goes out only if a fresh price was fetched while this screen was open.
        if (event) {
            //发布更新事件通知钱包列表更新币价格
            EventBus.getDefault().post(new WalletEvent("priceInUsd_gain", nativeCoinTokenType, priceInUsd, gain, allPrice, nativeBalance));
        }
        // Matches the registration in initView.
        EventBusHelper.unregister(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_wallet_swap;
    }
}
