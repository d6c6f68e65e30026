/*
 * Shows a confirmation screen for approving a token before a swap. A caller starts it through
 * startWalletSwapSmart, which packs every value into Intent extras. initData reads those extras
 * back, fills the labels and works out which native coin pays the network fee. It shows that fee
 * in the native coin, and also in fiat when a non-zero price is known locally; otherwise it
 * fetches the price through getWalletCoinPrice. Tapping approve sends the request through
 * WalletHelper and, on callback, posts a WalletSwapFragmentEvent and shows a dialog. The page
 * registers with EventBusHelper and HttpCallCancelHelper in initView, and onDestroy undoes both
 * after posting its closing events.
 */
package com.lorvidor.flychat.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvidor.flychat.event.WalletEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.manager.AnimationHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.wallet.event.WalletSwapFragmentEvent;
import com.lorvidor.flychat.wallet.listener.WalletCoinInfoModelCallBack;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

public class WalletSwapSmart extends BaseActivity {
    /**
     * Passed as the page key to HttpCallCancelHelper and as the tag on every WalletHelper request
     * here, so requests and page lifetime share one name.
     */
    public static final String ACT_NAME = "WalletSwapSmart";
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvWalletName)
    TextView tvWalletName;
    @BindView(R.id.tvWalletAddress)
    TextView tvWalletAddress;
    @BindView(R.id.tvContractAddress)
    TextView tvContractAddress;
    @BindView(R.id.rlApprove)
    RelativeLayout rlApprove;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ivProvider)
    ImageView ivProvider;
    @BindView(R.id.tvProvider)
    TextView tvProvider;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvFee2)
    TextView tvFee2;
    @BindView(R.id.ivProgress)
    ImageView ivProgress;
    @BindView(R.id.rlBalanceTip)
    RelativeLayout rlBalanceTip;
    @BindView(R.id.tvBalanceTip)
    TextView tvBalanceTip;

    private String fromAddress;
    private String contractAddress;
    private String providerLogo;
    private String provider;
    /**
     * Network fee counted in the native coin, read from the netFee extra with 0.0 as the default;
     * it drives both tvFee and the fiat line in tvFee2.
     */
    private double netFee;
    private String router;
    private String walletName;
    private String tokenType;
    private String fromTokenType;
    private String executeActivityName;
    private String aliasName;
    private String walletId;
    private String amount;      // 授权金额
    private double nativeBalance;   // 原生币余额
    private double balance;
    private String nativeCoinTokenType, nativeCoinAliasName;   // 原生币种类 原生币别名

    private double priceInUsd;  // 1 个当前币对应的美元价值
    private double allPrice;    // 拥有的当前币总价
    private double gain;        // 当前币涨幅
    /**
     * Becomes true only after a fetched price has been applied; onDestroy sends the price data
     * only when it is set, since priceInUsd, gain and allPrice stay 0.0 until then.
     */
    private boolean event = false;

    /**
     * Each value goes in under the same key that initData reads; renaming a key in only one place
     * yields null, or the 0.0 default for balance and netFee.
     */
    public static void startWalletSwapSmart(Context from, String executeActivityName, String router, String fromTokenType,
                                            String tokenType, String walletId, String aliasName, String walletName, String amount,
                                            double balance, String fromAddress, String contractAddress, String providerLogo,
                                            String provider, double netFee) {
        Intent intent = new Intent(from, WalletSwapSmart.class);
        intent.putExtra("router", router);
        intent.putExtra("fromTokenType", fromTokenType);
        intent.putExtra("executeActivityName", executeActivityName);
        intent.putExtra("tokenType", tokenType);
        intent.putExtra("walletId", walletId);
        intent.putExtra("amount", amount);
        intent.putExtra("aliasName", aliasName);
        intent.putExtra("walletName", walletName);
        intent.putExtra("balance", balance);
        intent.putExtra("fromAddress", fromAddress);
        intent.putExtra("contractAddress", contractAddress);
        intent.putExtra("providerLogo", providerLogo);
        intent.putExtra("provider", provider);
        intent.putExtra("netFee", netFee);
        from.startActivity(intent);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_wallet_swap_smart;
    }

    @Override
    protected void initView() {
        // Marked alive under ACT_NAME here and destroyed under the same key in onDestroy.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        // Paired with the unregister that ends onDestroy.
        EventBusHelper.register(this);
        setDampingEffect(smartRefreshLayout);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.wallet_swap_tip7);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.finish(WalletSwapSmart.this);
            }
        });
        rlApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends router, walletId, both token types and the approve amount. Whatever int
                // the callback receives, it posts the success action and shows the
                // wallet_swap_tip26 dialog.
                WalletHelper.getInstance().getWalletSwapApprove(WalletSwapSmart.this, ACT_NAME, router, walletId, fromTokenType, tokenType, amount, new IntegerCallBack() {
                    @Override
                    public void callback(int type) {
                        // Carries executeActivityName, the name the caller passed in, together
                        // with the swap_approveQuote_success action.
                        EventBus.getDefault().post(new WalletSwapFragmentEvent(executeActivityName, "swap_approveQuote_success"));
                        WalletHelper.getInstance().showDialog(WalletSwapSmart.this, getString(R.string.wallet_swap_tip26), true);
                    }
                });

            }
        });
    }

    @Override
    protected void initData() {
        // All label setup and the fee display run only when an Intent is present.
        if (getIntent() != null) {
            router = getIntent().getStringExtra("router");
            tokenType = getIntent().getStringExtra("tokenType");
            aliasName = getIntent().getStringExtra("aliasName");
            walletName = getIntent().getStringExtra("walletName");
            fromTokenType = getIntent().getStringExtra("fromTokenType");
            walletId = getIntent().getStringExtra("walletId");
            amount = getIntent().getStringExtra("amount");
            balance = getIntent().getDoubleExtra("balance", 0.00);
            executeActivityName = getIntent().getStringExtra("executeActivityName");
            // The tip string is formatted with the token's aliasName.
            tvTip.setText(getString(R.string.wallet_swap_tip8, aliasName));
            tvWalletName.setText(walletName);
            fromAddress = getIntent().getStringExtra("fromAddress");
            contractAddress = getIntent().getStringExtra("contractAddress");
            providerLogo = getIntent().getStringExtra("providerLogo");
            provider = getIntent().getStringExtra("provider");
            netFee = getIntent().getDoubleExtra("netFee", 0.0);

            // 钱包地址
            if (!TextUtils.isEmpty(fromAddress)) {
                // The address is wrapped in parentheses; a null or empty address leaves the
                // layout's own text.
                tvWalletAddress.setText("(" + fromAddress + ")");
            }

            // 合约地址
            if (!TextUtils.isEmpty(contractAddress)) {
                tvContractAddress.setText(contractAddress);
            }
            // provider
            if (!TextUtils.isEmpty(provider)) {
                tvProvider.setText(provider);

            }

            // provider icon
            if (!TextUtils.isEmpty(providerLogo)) {
                // ivProvider becomes visible only when a logo URL exists, so with no logo it stays
                // as the layout left it.
                MyGlideUtil.setfilletImage(this, providerLogo, ivProvider);
                ivProvider.setVisibility(View.VISIBLE);
            }




            // A non-native token pays its fee in its chain's native coin. The chain comes from
            // fromTokenType, then that chain's native token type, alias and cached balance. If
            // fromTokenType is itself native, the passed-in aliasName and balance are reused
            // instead.
            if (!WalletHelper.getInstance().isNativeCoin(fromTokenType)) {
                String chainType = WalletHelper.getInstance().getChainTypeByTokenType(fromTokenType);
                nativeCoinTokenType = WalletHelper.getInstance().getNativeCoinTokenTypeByChainType(chainType);
                nativeCoinAliasName = WalletHelper.getInstance().getAliasNameByTokenType(nativeCoinTokenType);
                nativeBalance = WalletHelper.getInstance().getBalance(nativeCoinTokenType);
            } else {
                nativeCoinTokenType = fromTokenType;
                nativeCoinAliasName = aliasName;
                nativeBalance = balance;
            }

            // With a zero fee the screen shows "0.00 <alias>", hides the fiat line and spinner,
            // and makes no price request.
            if (WalletHelper.getInstance().isZero(netFee)) {
                tvFee.setText("0.00" + " " + nativeCoinAliasName);
                tvFee2.setVisibility(View.GONE);
                ivProgress.setVisibility(View.GONE);
            } else {
                // The price is looked up locally first. A missing model and a zero priceInUsd both
                // take the same path: start the spinner, hide tvFee2 and fetch the price.
                WalletCoinInfosModel localModel = WalletHelper.getInstance().getLocalInfoByTokenType(nativeCoinTokenType);
                String fee = WalletHelper.getInstance().getStrDouble(netFee) + " " + nativeCoinAliasName;
                tvFee.setText(fee);
                if (localModel != null) {
                    if (WalletHelper.getInstance().isZero(localModel.getPriceInUsd())) {
                        ivProgress.setVisibility(View.VISIBLE);
                        ivProgress.startAnimation(AnimationHelper.getInstance().getAnimation(this));
                        tvFee2.setVisibility(View.GONE);
                        getWalletCoinPrice();
                    } else {
                        // The fiat fee is priceInUsd times toExchangeRateValue(netFee), with 8
                        // passed as the scale. For example, a price of 2.0 and a converted fee of
                        // 0.5 give 1.0, shown with the exchangeRate() label.
                        double d = WalletHelper.getInstance().mul(localModel.getPriceInUsd(), WalletHelper.getInstance().toExchangeRateValue(netFee), 8);
                        String rate = WalletHelper.getInstance().exchangeRate();
                        String fee2 = WalletHelper.getInstance().getStrDouble(d) + " " + rate;
                        tvFee2.setText(fee2);
                        ivProgress.setVisibility(View.GONE);
                    }
                } else {
                    ivProgress.setVisibility(View.VISIBLE);
                    ivProgress.startAnimation(AnimationHelper.getInstance().getAnimation(this));
                    tvFee2.setVisibility(View.GONE);
                    getWalletCoinPrice();
                }

            }
        }


    }

    /**
     * Requests the price of nativeCoinTokenType under ACT_NAME. A null model leaves the spinner
     * running and tvFee2 hidden. Updates are posted through tvFee2 so they run on its UI thread,
     * and the tvFee2 null check skips them once the bound views have been cleared.
     */
    public void getWalletCoinPrice() {
        WalletHelper.getInstance().getWalletCoinPrice(this, ACT_NAME, nativeCoinTokenType, new WalletCoinInfoModelCallBack() {
            @Override
            public void callBack(WalletCoinInfosModel model, boolean local) {
                if (model != null) {
                    if (tvFee2 != null) {
                        tvFee2.post(new Runnable() {
                            @Override
                            public void run() {
                                ivProgress.setVisibility(View.GONE);
                                AnimationHelper.getInstance().clearAnimation(ivProgress);
                                // From here on, onDestroy will broadcast the price, gain, holdings
                                // value and native balance.
                                event = true;
                                priceInUsd = model.getPriceInUsd();
                                gain = model.getGain();
                                String price = WalletHelper.getInstance().doublePriceInUsd(WalletHelper.getInstance().toExchangeRateValue(priceInUsd));
                                // The holdings value is nativeBalance times priceInUsd at scale 6;
                                // for example, 3 × 2.5 = 7.5. It is then converted with
                                // toExchangeRateValue to build the amount string.
                                allPrice = WalletHelper.getInstance().mul(nativeBalance, priceInUsd, 6);
                                double allPriceRate = WalletHelper.getInstance().toExchangeRateValue(allPrice);
                                String amountUsd = WalletHelper.getInstance().getDoubleToString(allPriceRate);
                                String wave = WalletHelper.getInstance().getDoubleToPercentage(gain, 2);
                                // Hands the formatted price, gain percentage and holdings value to
                                // WalletHelper under the model's own token type.
                                WalletHelper.getInstance().refreshLocalDate(model.getTokenType(), wave, price, amountUsd, gain, priceInUsd, false);
                                // Same formula as the local-price branch in initData, here using
                                // the freshly fetched price.
                                String fee2 = WalletHelper.getInstance().getStrDouble(WalletHelper.getInstance().mul(model.getPriceInUsd(), WalletHelper.getInstance().toExchangeRateValue(netFee), 8));
                                String rate = WalletHelper.getInstance().exchangeRate();
                                fee2 = fee2 + " " + rate;
                                tvFee2.setText(fee2);
                                ivProgress.setVisibility(View.GONE);
                                tvFee2.setVisibility(View.VISIBLE);
                            }
                        });

                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, whether or not approve ran, asking executeActivityName's
        // listeners to act on get_balances.
        EventBus.getDefault().post(new WalletSwapFragmentEvent(executeActivityName,"get_balances"));
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        // Skipped unless a price fetch succeeded, so zero prices are never broadcast.
        if (event) {
            EventBus.getDefault().post(new WalletEvent("priceInUsd_gain", nativeCoinTokenType, priceInUsd, gain, allPrice, nativeBalance));
        }
        EventBusHelper.unregister(this);
    }
}
