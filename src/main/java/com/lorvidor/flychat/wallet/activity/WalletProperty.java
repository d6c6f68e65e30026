/*
 * Shows one coin's holdings (unit price, total value, gain, pending and available amounts) and
 * opens the bill, recharge, withdraw and swap screens for it. initData reads both models from the
 * intent, renders cached WalletHelper values through setData, then calls withdrawError, whose
 * callback starts getWalletCoinPrice; for non-stable coins the first price reply starts a
 * repeating timer that polls again with getPrice false. onPause stops that timer, and onResume
 * restarts it and recomputes the figures. The callbacks share priceInUsd, gain, balance, allPrice
 * and the event flag, and onDestroy posts a WalletEvent only when event was set.
 */
package com.lorvidor.flychat.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorvidor.flychat.event.WalletEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.wallet.event.WalletSwapFragmentEvent;
import com.lorvidor.flychat.wallet.listener.WalletCoinInfoModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletTokenListCallBack;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.manager.WalletTempDataHelper;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletInfoModel;
import com.lorvidor.flychat.wallet.model.WalletTokenModel;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//资产
public class WalletProperty extends BaseActivity {

   /**
    * Set to true when withdrawError reports diff or a price poll returns a price or gain that
    * differs from the held one; onDestroy posts the WalletEvent only when it is true.
    */
   private boolean event;
    /**
     * Page key used to mark this page alive or destroyed in HttpCallCancelHelper, and passed to
     * the WalletHelper requests made here.
     */
    public final static String ACT_NAME = "WalletProperty";

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_right)
    TextView txtRight;

    @BindView(R.id.tvAllType)
    TextView tvAllType;
    @BindView(R.id.tvPriceInUsdType)
    TextView tvPriceInUsdType;
    @BindView(R.id.tvAvailableType)
    TextView tvAvailableType;
    @BindView(R.id.tvPendingType)
    TextView tvPendingType;

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvPriceInUsd)
    TextView tvPriceInUsd;
    @BindView(R.id.tvGain)
    TextView tvGain;
    @BindView(R.id.tvPending)
    TextView tvPending;
    @BindView(R.id.tvAvailable)
    TextView tvAvailable;

    @BindView(R.id.llRecharg)
    LinearLayout llRecharg;
    @BindView(R.id.llReflect)
    LinearLayout llReflect;
    @BindView(R.id.llSwap)
    LinearLayout llSwap;

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvAbout)
    TextView tvAbout;

    /**
     * Read from the intent in initData; setData, the callbacks and the lifecycle methods take the
     * token type, chain type and display flags from it.
     */
    private WalletCoinInfosModel walletCoinInfosModel;
    private WalletInfoModel walletInfoModel;
    /**
     * Taken from walletShowSum in initView; when false, setData replaces the total and available
     * amounts with a masking string.
     */
    private boolean openEyes = true;


    private String tokenType;
    /**
     * Latest unit price, kept as the raw value before exchange-rate conversion, so totals can be
     * rebuilt as balance times price.
     */
    private double priceInUsd;
    private double gain;
    private double balance;
    /**
     * Balance times priceInUsd, before conversion; posted as is in the WalletEvent from onDestroy.
     */
    private double allPrice;
    private String strAllPrice;
    private String strBalance;

    /**
     * Both models go in as Serializable extras under the same keys that initData reads back.
     */
    public static void startWalletProperty(Context mContext, WalletCoinInfosModel walletCoinInfosModel, WalletInfoModel walletInfoModel) {
        Intent intent = new Intent(mContext, WalletProperty.class);
        intent.putExtra("walletCoinInfosModel", walletCoinInfosModel);
        intent.putExtra("walletInfoModel", walletInfoModel);
        mContext.startActivity(intent);
    }

    /**
     * Registers on EventBus so WalletSwapFragmentEveny receives swap events; onDestroy
     * unregisters. The title bar and the three action rows send their clicks to onClick.
     */
    @Override
    protected void initView() {
        //标记页面活跃
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);

        openEyes = WalletHelper.getInstance().walletShowSum();
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText(R.string.Bill);
        txtRight.setOnClickListener(this);

        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        ivLeft.setOnClickListener(this);
        tvTitle.setVisibility(View.VISIBLE);

        //阻尼
        this.setDampingEffect(smartRefreshLayout);

        llRecharg.setOnClickListener(this);
        llReflect.setOnClickListener(this);
        llSwap.setOnClickListener(this);
    }

    /**
     * Renders the cached figures first, then checks the status with the server, and only after
     * that starts price polling; both models must be present, or an error dialog is shown instead.
     */
    @Override
    protected void initData() {
        if (getIntent() != null) {
            walletCoinInfosModel = (WalletCoinInfosModel) getIntent().getSerializableExtra("walletCoinInfosModel");
            walletInfoModel = (WalletInfoModel) getIntent().getSerializableExtra("walletInfoModel");
            if (walletCoinInfosModel != null && walletInfoModel != null) {
                tokenType = walletCoinInfosModel.getTokenType();
                String aliasNames = walletCoinInfosModel.getFullName();
                tvTitle.setText("" + aliasNames);
                tvAvailableType.setText(walletCoinInfosModel.getAliasName());
                tvPendingType.setText(walletCoinInfosModel.getAliasName());
                MyGlideUtil.setfilletImage(this, walletCoinInfosModel.getIconUrl(), iv);

                // Posting delays the check until the views are laid out, so getLayout is
                // available; if the title or the left text is cut short on its last line, the
                // title drops to 14sp.
                tvTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        Layout layout = tvTitle.getLayout();
                        int ellipsisCount = layout.getEllipsisCount(tvTitle.getLineCount() - 1);

                        Layout txtLeftLayout = txtLeft.getLayout();
                        int txtLeftEllipsisCount = txtLeftLayout.getEllipsisCount(txtLeft.getLineCount() - 1);

                        if (ellipsisCount > 0 || txtLeftEllipsisCount > 0) {
                            //调整字体大小
                            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        }
                    }
                });

                //单价
                priceInUsd = WalletHelper.getInstance().getPriceInUsd(walletCoinInfosModel.getTokenType());
                //总价≈ 余额 * 单价
                allPrice = WalletHelper.getInstance().mul(WalletHelper.getInstance().getBalance(walletCoinInfosModel.getTokenType()),
                        priceInUsd, 6);
                //汇率转换
                double exchangedAllPrice = WalletHelper.getInstance().toExchangeRateValue(allPrice);
                // Total is balance times unit price (for example 2.5 × 1.2 = 3.0), passed through
                // mul with 6 as its scale, then converted to the exchange-rate currency before
                // formatting.
                strAllPrice = WalletHelper.getInstance().getDoubleToString(exchangedAllPrice);

                // The unit price string also uses the converted price, so price and total are
                // shown in the same currency.
                String strPriceInUsd = WalletHelper.getInstance().doublePriceInUsd(WalletHelper.getInstance().toExchangeRateValue(priceInUsd));
                gain = WalletHelper.getInstance().getGain(walletCoinInfosModel.getTokenType());
                String strGain = WalletHelper.getInstance().getDoubleToPercentage(gain, 2);
                balance = WalletHelper.getInstance().getBalance(walletCoinInfosModel.getTokenType());
                strBalance = WalletHelper.getInstance().getStrBalance(walletCoinInfosModel.getTokenType());

                // First render uses only values already held by WalletHelper, with no network
                // wait.
                setData(strPriceInUsd, strAllPrice, strGain, gain);

                //查状态
                WalletHelper.getInstance().withdrawError(this, ACT_NAME, walletCoinInfosModel, false, new WalletCoinInfoModelCallBack() {
                    @Override
                    public void callBack(WalletCoinInfosModel walletCoinInfosModelCB, boolean diff) {
                        ItalkLog.sysOut("WalletHelper：passOneMinute，回调" + (diff ? "diff=true" : "diff=false"));
                        if (diff) {
                            event = true;

                            allPrice = WalletHelper.getInstance().mul(WalletHelper.getInstance().getBalance(walletCoinInfosModelCB.getTokenType()),
                                    priceInUsd, 6);

                            double exchangedAllPrice = WalletHelper.getInstance().toExchangeRateValue(allPrice);
                            //太小的数字
                            WalletHelper.getInstance().getDoubleZero(exchangedAllPrice);
                            strAllPrice = WalletHelper.getInstance().getDoubleToString(exchangedAllPrice);

                            double balanceCB = walletCoinInfosModelCB.getBalance();
                            // A balance that isInRange(0, …) accepts is stored as exactly 0.
                            if (WalletHelper.getInstance().isInRange(0, balanceCB)) {
                                balanceCB = 0;
                            }
                            balance = balanceCB;
                            // Balance text is formatted with the token's own decimal count.
                            strBalance = WalletHelper.getInstance().getDoubleToString(balance, WalletHelper.getInstance().getDecimals(walletCoinInfosModelCB.getTokenType()));

                            gain = WalletHelper.getInstance().getGain(walletCoinInfosModel.getTokenType());

                            // Empty price and gain strings make setData keep the texts those views
                            // already show, so only the total and the gain colour change here.
                            setData("", strAllPrice, "", gain);

                            //单价和涨跌数据轮询调用
                            getWalletCoinPrice(!WalletHelper.getInstance().isStableCoin(walletCoinInfosModel.getTokenType()));

                        } else {
                            //单价和涨跌数据轮询调用
                            getWalletCoinPrice(!WalletHelper.getInstance().isStableCoin(walletCoinInfosModel.getTokenType()));
                        }
                    }
                });

                //如果钱包能兑换功能开启，功能项才显示兑换
                if (WalletHelper.getInstance().functionsAllowSwap()) {
                    // The swap row appears only when the swap feature is on and this token is in
                    // the supported-token list.
                    showllSwap();
                }

            } else {
                WalletHelper.getInstance().showDialog(this, getResources().getString(R.string.transfeAccounts_tip13), true);
            }
        }
    }


    /**
     * 显示 兑换
     */
    private void showllSwap() {
        // Without a cached token list, the list is fetched first and a copy is cached before
        // visibility is decided; a null reply leaves llSwap as it was.
        if (!WalletTempDataHelper.getInstance().hasWalletTokenModelList()) {
            //先更新兑换币，是否是服务器对应币
            WalletHelper.getInstance().getSupportedTokens(this, ACT_NAME, "", 0, false, false, false,
                    new WalletTokenListCallBack() {
                        @Override
                        public void callBack(List<WalletTokenModel> walletTokenModel, long serverTime) {
                            if (walletTokenModel != null) {
                                List<WalletTokenModel> list = new ArrayList<>(walletTokenModel);
                                WalletTempDataHelper.getInstance().setWalletTokenModelList(list);
                                if (WalletHelper.getInstance().isSwap(tokenType)) {
                                    llSwap.setVisibility(View.VISIBLE);
                                } else {
                                    llSwap.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
        } else {
            //此币是否存在于兑换币里
            if (WalletHelper.getInstance().isSwap(tokenType)) {
                llSwap.setVisibility(View.VISIBLE);
            } else {
                llSwap.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 单价，总价，涨幅，待确认数量
     */
    private void setData(String strPriceInUsd, String allPriceInUSD, String strGain, double gain) {
        if (Utils.isDestroy(this)) {
            ItalkLog.sysOut("WalletHelper：资产 isDestroy ");
            return;
        }
        if (!TextUtils.isEmpty(strPriceInUsd)) {
            tvPriceInUsd.setText(strPriceInUsd);
        }

        if (!TextUtils.isEmpty(strGain)) {
            tvGain.setText(strGain);
        }

        if (!TextUtils.isEmpty(allPriceInUSD)) {
            // An abnormal balance shows 0.00 in place of the computed total.
            if (walletCoinInfosModel.isBalanceAbnormal()) {
                tvAll.setText("0.00");
            } else {
                tvAll.setText(WalletHelper.getInstance().replaceAllZero(allPriceInUSD));
            }
        }

        // The currency label beside the unit price is hidden while the price text is empty.
        if (TextUtils.isEmpty(tvPriceInUsd.getText().toString())) {
            tvPriceInUsdType.setVisibility(View.GONE);
        } else {
            tvPriceInUsdType.setVisibility(View.VISIBLE);
        }
        // The pending label goes in front of the about text only when addAboutString allows it for
        // this chain and token and the confirming amount is not zero.
        if (!WalletHelper.getInstance().addAboutString(walletCoinInfosModel.getChainType(), walletCoinInfosModel.getTokenType())) {
            tvAbout.setText(getString(R.string.walletreflect_tip5)); // 关于
        } else {
            if (WalletHelper.getInstance().isZero(WalletHelper.getInstance().getConfirmingAmount(walletCoinInfosModel.getTokenType()))) {
                tvAbout.setText(getString(R.string.walletreflect_tip5)); // 关于
            } else {
                tvAbout.setText(getString(R.string.walletreflect_tip19) + getString(R.string.walletreflect_tip5)); // 待确认数量关于
            }
        }

        // isGreen picks the colour scheme: when true a gain of 0 or more is green and a loss red,
        // otherwise the colours swap; a gain of exactly 0 counts as a rise in both schemes.
        if (walletCoinInfosModel.isGreen()) {
            //设置颜色
            if (gain >= 0) {
                tvGain.setTextColor(ContextCompat.getColor(this, R.color.greeny));
            } else {
                tvGain.setTextColor(ContextCompat.getColor(this, R.color.red));
            }
        } else {
            //设置颜色
            if (gain >= 0) {
                tvGain.setTextColor(ContextCompat.getColor(this, R.color.red));
            } else {
                tvGain.setTextColor(ContextCompat.getColor(this, R.color.greeny));
            }
        }


        // Pending amount is the token's confirming amount, formatted with its decimal count.
        double decimalsDouble = WalletHelper.getInstance().getConfirmingAmount(walletCoinInfosModel.getTokenType());
        int decimals = WalletHelper.getInstance().getDecimals(walletCoinInfosModel.getTokenType());
        String decimalsString = WalletHelper.getInstance().getDoubleToString(decimalsDouble, decimals);
        tvPending.setText(decimalsString);

        if (walletCoinInfosModel.isBalanceAbnormal()) {//余额异常
            tvAvailable.setText("0.00");
        } else {
            tvAvailable.setText(WalletHelper.getInstance().getStrAvailable(walletCoinInfosModel.getTokenType()));
        }
        tvAllType.setText(walletCoinInfosModel.getPriceInUsdType());
        tvPriceInUsdType.setText(walletCoinInfosModel.getPriceInUsdType());

        // Masking runs last, so it overrides the total and available texts set above.
        if (!this.openEyes) {
            tvAll.setText(R.string.walletreflect_tip23);
            tvAvailable.setText(R.string.walletreflect_tip23);
            tvAllType.setText("");
        }
    }

    /**
     * Bill, recharge and withdraw ignore a click that FastClickUtil rejects as too fast; the swap
     * row and back button have no such guard.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                Utils.finish(WalletProperty.this);
                break;
            case R.id.txt_right:
                if (!FastClickUtil.noFastClick()) {
                    return;
                }
                WalletBillList.startWalletBillList(this, tokenType);
                break;

            case R.id.llRecharg:
                if (!FastClickUtil.noFastClick()) {
                    return;
                }
                WalletRecharge.startWalletRecharge(this, tokenType);
                break;
            case R.id.llReflect:
                if (!FastClickUtil.noFastClick()) {
                    return;
                }
                WalletReflect.startWalletReflect(this, tokenType);
                break;

            case R.id.llSwap:
                WalletSwapSpecificCoin.startWalletSwapSpecificCoin(this, walletCoinInfosModel, walletInfoModel);
                break;

            default:
                break;
        }
    }

    /**
     * The same method serves the first call (getPrice true, which arms the timer) and each timer
     * tick (getPrice false, so ticks do not start a second timer).
     */
    public void getWalletCoinPrice(boolean getPrice) {
        WalletHelper.getInstance().getWalletCoinPrice(this, ACT_NAME, walletCoinInfosModel.getTokenType(), new WalletCoinInfoModelCallBack() {
            @Override
            public void callBack(WalletCoinInfosModel walletCoinInfosModelCB, boolean diff) {
                if (walletCoinInfosModelCB != null) {
                    // Comparing the bit patterns makes the check exact: two NaN values count as
                    // equal, while 0.0 and -0.0 do not; any difference marks event for onDestroy.
                    if (Double.doubleToLongBits(priceInUsd) == Double.doubleToLongBits(walletCoinInfosModelCB.getPriceInUsd()) &&
                            Double.doubleToLongBits(gain) == Double.doubleToLongBits(walletCoinInfosModelCB.getGain())

                    ) {
                        ItalkLog.sysOut("WalletHelper：getWalletCoinPrice，回调 单价和涨跌数据相同");
                    } else {
                        event = true;
                    }
                    ItalkLog.sysOut("WalletHelper：getWalletCoinPrice，回调");
                    // New price and gain are stored whether or not they changed, and the total is
                    // rebuilt from WalletHelper's current balance.
                    double priceInUsdCB = walletCoinInfosModelCB.getPriceInUsd();
                    priceInUsd = priceInUsdCB;
                    double gainCB = walletCoinInfosModelCB.getGain();
                    gain = gainCB;

                    String strGain = WalletHelper.getInstance().getDoubleToPercentage(gain, 2);
                    String strPriceInUsd = WalletHelper.getInstance().doublePriceInUsd(WalletHelper.getInstance().toExchangeRateValue(priceInUsd));
                    balance = WalletHelper.getInstance().getBalance(walletCoinInfosModel.getTokenType());

                    allPrice = WalletHelper.getInstance().mul(balance, priceInUsd, 6);

                    double exchangedAllPrice = WalletHelper.getInstance().toExchangeRateValue(allPrice);
                    //太小的数字
                    WalletHelper.getInstance().getDoubleZero(exchangedAllPrice);
                    strAllPrice = WalletHelper.getInstance().getDoubleToString(exchangedAllPrice);

                    // setData is queued through the view's post so the views are updated on the UI
                    // thread.
                    tvPriceInUsd.post(new Runnable() {
                        @Override
                        public void run() {
                            setData(strPriceInUsd, strAllPrice, strGain, gain);
                        }
                    });

                    // Passes the new strings and numbers for this token to WalletHelper, with
                    // false as the last argument.
                    WalletHelper.getInstance().refreshLocalDate(walletCoinInfosModelCB.getTokenType(), strGain, strPriceInUsd, strAllPrice,
                            gain, priceInUsd, false);
                } else {
                    ItalkLog.sysOut("WalletHelper：getWalletCoinPrice，回调 为null");
                }

                // The timer is armed even when the reply was null, as long as getPrice is true.
                if (getPrice) {
                    timer();
                }
            }
        });
    }

    /**
     * Becomes true once the first timer is armed; onResume restarts polling only then.
     */
    private boolean timer;

    /**
     * 定时器
     */
    private void timer() {
        // Each timer callback runs one more price poll for this token.
        timer = true;
        WalletHelper.getInstance().initWalletPropertyTimer(new IntegerCallBack() {
            @Override
            public void callback(int value) {
                getWalletCoinPrice(false);
            }
        });
    }

    /**
     * Marks that the page went through onPause, so onResume knows to rebuild the figures.
     */
    private boolean onPause;

    @Override
    protected void onPause() {
        super.onPause();
        // Polling stops while the page is not in the foreground.
        onPause = true;
        //停止定时器
        WalletHelper.getInstance().stopWalletPropertyTime();
    }

    /**
     * A stable coin with timer set returns early, which also skips the refresh block below.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (timer) {
            if (WalletHelper.getInstance().isStableCoin(walletCoinInfosModel.getTokenType())) {
                return;
            }
            //重新启动定时器
            timer();
        }
        // After a pause the figures are rebuilt from WalletHelper's current data and the status is
        // checked again; unlike initData, this callback does not start price polling.
        if (onPause) {
            onPause = false;
            allPrice = WalletHelper.getInstance().mul(WalletHelper.getInstance().getBalance(walletCoinInfosModel.getTokenType()), priceInUsd, 6);
            double exchangedAllPrice = WalletHelper.getInstance().toExchangeRateValue(allPrice);
            //太小的数字
            WalletHelper.getInstance().getDoubleZero(exchangedAllPrice);
            strAllPrice = WalletHelper.getInstance().getDoubleToString(exchangedAllPrice);
            String strPriceInUsd = WalletHelper.getInstance().doublePriceInUsd(WalletHelper.getInstance().toExchangeRateValue(priceInUsd));

            gain = WalletHelper.getInstance().getGain(walletCoinInfosModel.getTokenType());
            String strGain = WalletHelper.getInstance().getDoubleToPercentage(gain, 2);
            setData(strPriceInUsd, strAllPrice, strGain, gain);

            WalletHelper.getInstance().withdrawError(this, ACT_NAME, walletCoinInfosModel, false, new WalletCoinInfoModelCallBack() {
                @Override
                public void callBack(WalletCoinInfosModel walletCoinInfosModelCB, boolean diff) {
                    ItalkLog.sysOut("WalletHelper：passOneMinute，回调" + (diff ? "diff=true" : "diff=false"));
                    if (diff) {
                        event = true;

                        allPrice = WalletHelper.getInstance().mul(WalletHelper.getInstance().getBalance(walletCoinInfosModelCB.getTokenType()),
                                priceInUsd, 6);
                        double exchangedAllPrice = WalletHelper.getInstance().toExchangeRateValue(allPrice);
                        //太小的数字
                        WalletHelper.getInstance().getDoubleZero(exchangedAllPrice);
                        strAllPrice = WalletHelper.getInstance().getDoubleToString(exchangedAllPrice);

                        strBalance = WalletHelper.getInstance().getStrBalance(walletCoinInfosModelCB.getTokenType());
                        balance = WalletHelper.getInstance().getBalance(walletCoinInfosModelCB.getTokenType());

                        gain = WalletHelper.getInstance().getGain(walletCoinInfosModel.getTokenType());

                        // As in initData, only the total and gain colour are refreshed here.
                        setData("", strAllPrice, "", gain);

                    }
                }
            });
        }

    }

    /**
     * Reacts only to events of type WalletSwapSpecificCoin: true re-checks swap support through
     * showllSwap when the row is hidden, false hides a visible row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WalletSwapFragmentEveny(WalletSwapFragmentEvent event) {
        if (event == null) {
            return;
        }

        if (TextUtils.isEmpty(event.getType())) {
            return;
        }
        if (event.getType().equals("WalletSwapSpecificCoin")) {
            if (event.isWalletSwapSpecificCoin()) {
                if (llSwap.getVisibility() == View.GONE) {
                    showllSwap();
                }
            } else {
                if (llSwap.getVisibility() == View.VISIBLE) {
                    llSwap.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Unregisters from the network helper and EventBus before any event is posted, and stops the
     * timer so no further poll starts.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        //标记页面销毁
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);

        // When any callback saw a change, a fresh total from WalletHelper's current balance and
        // the last price and gain is posted as "priceInUsd_gain" for this token.
        if (event) {
            //币 总价
            balance = WalletHelper.getInstance().getBalance(walletCoinInfosModel.getTokenType());
            allPrice = WalletHelper.getInstance().mul(balance, priceInUsd, 6);
            WalletEvent walletEvent = new WalletEvent("priceInUsd_gain", walletCoinInfosModel.getTokenType(),
                    priceInUsd,
                    gain,
                    allPrice,
                    balance);
            EventBus.getDefault().post(walletEvent);
        }

        WalletHelper.getInstance().dismissDialog();

        //停止定时器
        WalletHelper.getInstance().stopWalletPropertyTime();
    }

    /**
     * Layout resource that the base class inflates for this page.
     */
    @Override
    protected int setContentView() {
        return R.layout.activity_wallet_property;
    }

}
