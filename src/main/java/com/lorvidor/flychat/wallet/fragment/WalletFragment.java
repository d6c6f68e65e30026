/*
 * Shows the selected wallet's total asset value in a collapsing header and its token rows in a
 * list. The rows are kept in walletCoinInfosModelList, cached per wallet in WalletTempDataHelper
 * and pushed to the adapter. Loading runs as a chain: getWalletTokens obtains the token list,
 * refresh merges it, getWalletTokenBalances fetches balances, and changeBalanceCoinInfos then
 * starts either a price fetch or the price-polling timer. Polling state lives in the WalletHelper
 * singleton; stopTime and startTimer switch it on hide, show, wallet switch and single-row
 * refresh. The host must be a WalletActivity, which supplies the wallet model and the
 * collapsed-header views.
 */
package com.lorvidor.flychat.wallet.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.listener.DoubleCallBack;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.manager.ChatAnimHelper;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.wallet.activity.WalletActivity;
import com.lorvidor.flychat.wallet.activity.WalletCollection;
import com.lorvidor.flychat.wallet.activity.WalletCreate;
import com.lorvidor.flychat.wallet.activity.WalletModifyName;
import com.lorvidor.flychat.wallet.activity.WalletProperty;
import com.lorvidor.flychat.wallet.activity.WalletRecharge;
import com.lorvidor.flychat.wallet.activity.WalletReflect;
import com.lorvidor.flychat.wallet.activity.WalletRestore;
import com.lorvidor.flychat.wallet.adapter.WalletFragmentAdapter;
import com.lorvidor.flychat.wallet.event.WalletCoinPricesEvent;
import com.lorvidor.flychat.wallet.event.WalletSwapFragmentEvent;
import com.lorvidor.flychat.wallet.listener.CallBack;
import com.lorvidor.flychat.wallet.listener.WalletCallBack;
import com.lorvidor.flychat.wallet.listener.WalletCoinInfosListCallBack;
import com.lorvidor.flychat.wallet.listener.WalletTokenBalanceModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletTokenBalanceModelListCallBack;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.manager.WalletTempDataHelper;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletInfoModel;
import com.lorvidor.flychat.wallet.model.WalletTokenBalanceModel;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 钱包tabFragment
 */
public class WalletFragment extends Fragment implements View.OnClickListener {

    /**
     * 是否执行汇率回调，为false时跳过一次并恢复为true
     * */
    public boolean isExecute = true;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;

    @BindView(R.id.tvMoney)
    TextView tvMoney;

    @BindView(R.id.tvUnit)
    TextView tvUnit;

    @BindView(R.id.tvNameTitle)
    TextView tvNameTitle;

    @BindView(R.id.ivEyes)
    ImageView ivEyes;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.smartRefreshLayout2)
    SmartRefreshLayout smartRefreshLayout2;

    @BindView(R.id.head_item)
    LinearLayout headItem;

    @BindView(R.id.llImport)
    LinearLayout llImport;//导入钱包

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.llCreat)
    LinearLayout llCreat;//创建钱包

    @BindView(R.id.llAddToken)
    LinearLayout llAddToken;//添加代币

    /**
     * Unlike the bound views, tvMoney2, tvUnit2, line and rlCoin belong to the host activity and
     * are fetched in initView. They stay null until then. The app bar offset listener fades them
     * in as the header collapses.
     */
    TextView tvMoney2;//折叠后显示的总金额

    TextView tvUnit2;

    View line;//横线

    @BindView(R.id.llShowPrice)
    LinearLayout llShowPrice;//显示/隐藏 金额

    /**
     * Created near the end of initView and null if initView returns early. That is why
     * replaceData, refresh and changeBalanceCoinInfos check it before use.
     */
    public WalletFragmentAdapter adapter;

    @BindView(R.id.llRecharge)
    LinearLayout llRecharge;//充值

    @BindView(R.id.llReflect)
    LinearLayout llReflect;//提币

    /**
     * Header row owned by the activity. This fragment only hides it: on hide, when the list
     * scrolls back to the top, and in setExpanded.
     */
    RelativeLayout rlCoin;//列头项

    @BindView(R.id.llCollection)
    LinearLayout llCollection;//收款

    @BindView(R.id.llScan)
    LinearLayout llScan;//扫一扫

    @BindView(R.id.llMdify)
    LinearLayout llMdify;//修改钱包名称

    @BindView(R.id.llllNodataBack)
    LinearLayout llllNodataBack;//loading 背景

    /**
     * Loading overlay. While it is visible, hasLoading returns true, so clicks and pull-to-refresh
     * are refused.
     */
    @BindView(R.id.layout_loading_view)
    LinearLayout llNodata;//加载中

    @BindView(R.id.ivInput)
    ImageView ivInput;//加载中,动画

    /**
     * Working copy of the current wallet's rows. Several callbacks replace the whole list instead
     * of editing it, and each change is mirrored into WalletTempDataHelper under walletId().
     */
    List<WalletCoinInfosModel> walletCoinInfosModelList = new ArrayList<>();

    /**
     * Returns the live field, not a copy. A caller that keeps the reference may hold a list that a
     * later callback has already replaced.
     */
    public List<WalletCoinInfosModel> getWalletCoinInfosModelList() {
        return walletCoinInfosModelList;
    }

    /**
     * Set in onAttach and cleared in onDetach. Utils.isDestroy(mActivity) and walletId() are the
     * guards most methods use before touching it.
     */
    private WalletActivity mActivity;

    //是否显示金额
    private boolean openEyes = true;

    public boolean firstRefresh = false;

    //获取代币列表刷新控件
    private RefreshLayout mRefreshLayout;

    /**
     * Released in onDestroyView. After that, ButterKnife has cleared the bound views, and the null
     * checks in hideNodata make hasLoading report true.
     */
    Unbinder unbinder;

    /**
     * Frame animation of the loading icon. showllNodata starts it; stopAnimationDrawable and
     * onDestroyView stop and drop it.
     */
    AnimationDrawable animationDrawable;

    /**
     * Set by changeWallet and consumed once by changeWalletModel, which passes the id to
     * mActivity.setWalletSetFragmentId and clears it.
     */
    boolean changeSetFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        // Views must be bound before initView, which reads and configures them.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast assumes the host is a WalletActivity; any other Activity host would throw
            // ClassCastException here.
            mActivity = (WalletActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopTime();
            mShow = false;

            rlCoin.setVisibility(View.GONE);
        } else {
            startTimer();
            mShow = true;
        }
    }

    /**
     * Header and toolbar heights in pixels, converted in initView from 230 dp and 50 dp. The
     * offset listener uses them to find where the fade starts.
     */
    private int headViewHeight;

    private int toolBarHeight;

    private MyLinearLayoutManager manager;

    /**
     * Current wallet name, written by changeWalletModel and setName.
     */
    private String name;

    /**
     * Wires the views once per view creation: header layout, pull-to-refresh, app bar fade, list
     * and adapter listeners, and the first exchange rate request. Nothing is set up when the
     * activity is already gone.
     */
    private void initView() {
        if (Utils.isDestroy(mActivity)) {
            return;
        }

        mActivity.setDampingEffect(smartRefreshLayout2);

        llCreat.setOnClickListener(this);
        llImport.setOnClickListener(this);

        // These must be fetched before setTvMoney below, because setTvMoney writes tvMoney2 and
        // tvUnit2.
        tvMoney2 = mActivity.getTvMoney2();
        tvUnit2 = mActivity.getTvUnit2();
        line = mActivity.getLine();
        rlCoin = mActivity.getRlCoin();

        llllNodataBack.setBackground(mActivity.getDrawable(R.drawable.shape_corner_back_bg));

        // The saved show/hide choice is read before the first setTvMoney, so the initial total is
        // masked if the user hid it.
        openEyes = WalletHelper.getInstance().walletShowSum();

        setTvMoney(allProperty);
        // The header starts out non-collapsible; getWalletTokens switches folding on once a token
        // list is shown.
        setAppBarLayoutFold(false);

        smartRefreshLayout.setEnableOverScrollBounce(true);

        smartRefreshLayout.setEnableLoadMore(false);

        smartRefreshLayout.setEnableOverScrollDrag(true);

        toolBarHeight = DensityUtil.dip2px(mActivity, 50);
        headViewHeight = DensityUtil.dip2px(mActivity, 230);
        FrameLayout.LayoutParams headItemParams = (FrameLayout.LayoutParams) headItem.getLayoutParams();
        // Moves the header below the status bar by the status bar's height.
        headItemParams.topMargin = App.getInstance2().getStatusBarHeight();
        headItem.setLayoutParams(headItemParams);

        llShowPrice.setOnClickListener(this);

        llMdify.setOnClickListener(this);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                //verticalOffset:当前的垂直位移，是一个负数

                if (verticalOffset <= -(headViewHeight - toolBarHeight * 3)) {
                    // The fade starts once the bar has scrolled headViewHeight - 3 * toolBarHeight
                    // and completes one toolbar height later. At density 1: 230 - 150 = 80, so an
                    // offset of -105 gives percent = (105 - 80) / 50 = 0.5, and the expanded and
                    // collapsed totals are each half visible.
                    float percent = (Math.abs(verticalOffset) - (headViewHeight - toolBarHeight * 3)) * 1.0f / toolBarHeight;
                    tvNameTitle.setAlpha(1 - percent);
                    ivEyes.setAlpha(1 - percent);
                    tvMoney.setAlpha(1 - percent);
                    tvUnit.setAlpha(1 - percent);
                    line.setAlpha(percent);
                    tvMoney2.setAlpha(percent);
                    tvUnit2.setAlpha(percent);
                } else {
                    tvNameTitle.setAlpha(1.0f);
                    ivEyes.setAlpha(1.0f);
                    tvMoney.setAlpha(1.0f);
                    // While expanded, the divider is shown only when the activity reports no
                    // wallet list. Otherwise it waits for the collapse fade.
                    if(mActivity.isNoWalletInfoModelList()){
                        line.setAlpha(1.0f);
                    }else{
                        line.setAlpha(0.0f);
                    }

                    tvUnit.setAlpha(1.0f);
                    tvMoney2.setAlpha(0.0f);
                    tvUnit2.setAlpha(0.0f);
                }
            }
        });

        //设置下拉刷新监听
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Kept so stopRefreshLayout can end the spinner later. When a refresh reply
                // arrives and this is null, getWalletTokens treats the refresh as interrupted and
                // drops the result.
                mRefreshLayout = refreshLayout;

                // Each early exit ends the spinner at once: no wallet loaded yet, a balance
                // request still running, or the loading overlay showing.
                if (!WalletHelper.getInstance().hasGetWallet()) {
                    refreshLayout.finishRefresh();
                    mRefreshLayout = null;
                    return;
                }

                if (getWalletTokenBalances) {
                    refreshLayout.finishRefresh();
                    mRefreshLayout = null;
                    ItalkLog.sysOut("WalletHelper：正在获取代币数量，停止下拉刷新");
                    return;
                }

                if (hasLoading()) {
                    refreshLayout.finishRefresh();
                    mRefreshLayout = null;
                    ItalkLog.sysOut("WalletHelper：正在更新数据，停止下拉刷新");
                    return;
                }

                // Polling is stopped first so a price update cannot rewrite the list during the
                // refresh. The balance step that follows the refresh restarts it through
                // startTimer.
                stopTime();

                if (mActivity == null) {
                    return;
                }

                ItalkLog.sysOut("WalletHelper:下拉刷新，");

                if (walletId() == 0) {
                    return;
                }

                // refresh=true, with first, showDialog, changeWallet and changeCoinInfosSize all
                // false, sends the reply through refresh's pull-to-refresh branch.
                getWalletTokens(walletId(), true, false, false, false, false);
            }
        });


        //获取汇率信息
        if (!WalletHelper.getInstance().toUSD()) {
            // The exchange rate is requested only when the display currency is not USD.
            getExchangeRateCNYModel();
        }

        if (mActivity == null) {
            return;
        }

        llAddToken.setOnClickListener(this);

        // Kept in a field so setExpanded can scroll back to the first row.
        manager = new MyLinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        adapter = new WalletFragmentAdapter(mActivity);

        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new ListScrollListener());

        adapter.SetTopOnItemClickListener(new WalletFragmentAdapter.OnTopItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

        adapter.setOnItemClickListener(new WalletFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(WalletCoinInfosModel walletCoinInfosModel) {

                if (hasLoading()) {
                    return;
                }

                // The property page receives the copy built by newWalletCoinInfosModel, together
                // with the activity's current wallet model.
                WalletCoinInfosModel model = WalletHelper.getInstance().newWalletCoinInfosModel(walletCoinInfosModel);

                WalletProperty.startWalletProperty(mActivity, model, mActivity.getWalletInfoModel());
            }
        });

        adapter.setBottomOnItemClickListener(new WalletFragmentAdapter.OBottomItemClickListener() {
            @Override
            public void onItemClick() {

                if (hasLoading()) {
                    return;
                }

                // The bottom row passes the current local token list to the add-token page. The
                // llAddToken button passes an empty list instead.
                WalletHelper.getInstance().startWalletAddToken(mActivity, "WalletActivity", WalletHelper.getInstance().getLocalInfoList(), mActivity.getWalletInfoModel());
            }
        });

        adapter.setOnItemRefreshClickListener(new WalletFragmentAdapter.OnItemRefreshClickListener() {
            @Override
            public void onItemClick(int position, ImageView iv) {

                if (hasLoading()) {
                    return;
                }

                // Ignores positions past the end of the list, which can occur after a callback has
                // replaced the list.
                if (walletCoinInfosModelList.size() <= position) {
                    return;
                }

                // Polling is stopped while one row's balance is fetched. Each non-null reply below
                // ends with startTimer, either directly or after a delay.
                stopTime();

                Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.loading_dialog);
                iv.startAnimation(animation);

                // Stops the spin after 2000 ms even if the request has not answered.
                // clearAnimation ignores an icon that is no longer animating.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        clearAnimation(iv);
                    }
                }, 2000);

                String tokenType = walletCoinInfosModelList.get(position).getTokenType();

                if (walletId() == 0) {
                    return;
                }

                WalletHelper.getInstance().getWalletTokenBalance(mActivity, "WalletActivity", walletId() + "", tokenType, false, new WalletTokenBalanceModelCallBack() {
                    @Override
                    public void callBack(WalletTokenBalanceModel walletTokenBalanceModel, boolean flag) {

                        if (walletTokenBalanceModel == null) {
                            clearAnimation(iv);
                            return;
                        }

                        clearAnimation(iv);

                        double balance = walletTokenBalanceModel.getBalance();

                        // A balance is applied only when WalletHelper.isInRangeAndBe(balance, 0)
                        // holds. updateBalanceAbnormal reports whether the row changed, and only
                        // then is the list redrawn.
                        if (WalletHelper.getInstance().isInRangeAndBe(balance, 0)) {
                            boolean abnormal = WalletHelper.getInstance().updateBalanceAbnormal(tokenType, balance, walletCoinInfosModelList);

                            if (abnormal) {
                                replaceData();
                                ChatHelper.monitorRecyclerView(recyclerView, new CommonCallBack() {
                                    @Override
                                    public void callback() {

                                        // Once the list has been laid out, polling is marked off.
                                        // The timer is restarted one second later unless polling
                                        // was switched back on in the meantime, so a second timer
                                        // is not started. The new balance is then written to the
                                        // local store.
                                        WalletHelper.getInstance().setPolling(false);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!WalletHelper.getInstance().isPolling()) {
                                                    startTimer();
                                                }
                                            }
                                        }, 1000);

                                        WalletHelper.getInstance().updateLocal(tokenType, balance);

                                    }
                                });
                            } else {
                                startTimer();
                            }
                        } else {
                            startTimer();
                        }
                    }
                });
            }
        });
    }

    private void clearAnimation(ImageView iv) {
        if (iv == null) {
            return;
        }

        if (iv.getAnimation() != null) {
            iv.clearAnimation();
        }

    }

    /**
     * 获取钱包代币列表
     */
    public void getWalletTokens(long walletId, boolean refresh, boolean showDialog, boolean first, boolean changeWallet, boolean changeCoinInfosSize) {

        // Loads the token list for walletId and routes it into refresh. first uses the saved local
        // list when one exists; changeWallet shows the target wallet's cached rows while the
        // request runs; changeCoinInfosSize shows the loading overlay; refresh marks a
        // pull-to-refresh whose spinner is ended here. A changeWallet call skips the walletId() ==
        // 0 check because the activity may not hold the target wallet yet.
        if (!changeWallet && walletId() == 0) {
            return;
        }

        //没网时使用本地数据
        if (NetUtils.checkNoNet(mActivity, false)) {

            // Offline: end any refresh spinner and the loading overlay first, since no request
            // will answer them.
            stopRefreshLayout();
            hidellNodata();

            if (first) {
                // On a first load, the saved local list is shown as it is and polling is enabled;
                // an empty saved list switches to the add-token view. Without a saved list, the
                // screen resets to an empty list with a 0.00 total.
                if (WalletHelper.getInstance().getLocalInfoList() != null) {
                    setChangeOnClick();
                    setAppBarLayoutFold(true);

                    refresh(WalletHelper.getInstance().getLocalInfoList(), refresh, first, false, changeWallet, changeCoinInfosSize, false);

                    WalletHelper.getInstance().setPolling(true);

                    if (WalletHelper.getInstance().getLocalInfoList().size() == 0) {
                        showAddTokenView();
                    }
                    return;
                }

                refreshWalletCoinInfosModelsNull();
            }

            if (changeWallet) {
                setChangeOnClick();
                setAppBarLayoutFold(true);

                // When switching wallet offline, only cached rows for the target can be shown.
                // changeWalletModel applies the switch, and updateMapLocalWalletCoinInfos rebuilds
                // the rows and total from the cache.
                if (WalletTempDataHelper.getInstance().hasWalletCoinInfos(walletId)) {
                    changeWalletModel(walletId);
                    setChangeOnClick();

                    WalletHelper.getInstance().updateMapLocalWalletCoinInfos(WalletTempDataHelper.getInstance().getWalletCoinInfosById(walletId), new WalletCallBack() {
                        @Override
                        public void callBack(boolean flag, List<WalletCoinInfosModel> coinInfos, String total) {

                            if (coinInfos.size() == 0) {
                                showAddToken();
                            }

                            walletCoinInfosModelList = coinInfos;

                            replaceData();

                            WalletTempDataHelper.getInstance().addWalletToCoinInfos(walletId(), walletCoinInfosModelList);

                            setTvMoney(total);
                        }
                    });
                }
            }

            // Every offline call reaches this dialog, except a first load that had a saved local
            // list.
            WalletHelper.getInstance().showDialog(mActivity, getString(R.string.code_networkProblem), false);
            return;
        }

        // Online from here on.
        if (changeCoinInfosSize) {
            showllNodata();
        }

        boolean changeWalletHasData;

        // If the target wallet has cached rows, they are shown at once, and changeWalletHasData
        // tells refresh to merge the fresh list into them. Otherwise the loading overlay covers
        // the list until the reply arrives.
        if (changeWallet) {
            if (WalletTempDataHelper.getInstance().hasWalletCoinInfos(walletId)) {
                changeWalletModel(walletId);
                setChangeOnClick();

                WalletHelper.getInstance().updateMapLocalWalletCoinInfos(WalletTempDataHelper.getInstance().getWalletCoinInfosById(walletId), new WalletCallBack() {
                    @Override
                    public void callBack(boolean flag, List<WalletCoinInfosModel> coinInfos, String total) {

                        if (coinInfos.size() == 0) {
                            showAddToken();
                        }

                        walletCoinInfosModelList = coinInfos;

                        replaceData();

                        WalletTempDataHelper.getInstance().addWalletToCoinInfos(walletId(), walletCoinInfosModelList);

                        setTvMoney(total);

                        ItalkLog.sysOut("WalletHelper：切换钱包，有Map数据。。。" + total);
                    }
                });

                changeWalletHasData = true;
            } else {
                showllNodata();
                changeWalletHasData = false;
            }
        } else {
            changeWalletHasData = false;
        }

        // A first load with a saved local list skips the network: the list is rendered from local
        // data and polling is enabled.
        if (first && WalletHelper.getInstance().getLocalInfoList() != null) {

            hidellNodata();
            setChangeOnClick();
            setAppBarLayoutFold(true);

            if (Utils.isDestroy(mActivity)) {
                return;
            }

            // A first load without a wallet id closes the activity.
            if (walletId() == 0) {
                mActivity.finish();
                return;
            }

            if (refresh) {
                refresh(WalletHelper.getInstance().getLocalInfoList(), true, false, false, changeWallet, changeCoinInfosSize, false);

                // For a refresh, the total is WalletHelper.getBalance of each CON_TYPE row times
                // its USD price, summed and then converted to the display currency. For example,
                // balances 2 and 3 at prices 1.5 and 2 give 3 + 6 = 9 USD before conversion.
                double totalValue = 0;

                for (WalletCoinInfosModel walletCoinInfosModel : WalletHelper.getInstance().getLocalInfoList()) {

                    if (walletCoinInfosModel.getType() == WalletHelper.CON_TYPE) {

                        double one = WalletHelper.getInstance().mul(WalletHelper.getInstance().getBalance(walletCoinInfosModel.getTokenType()), walletCoinInfosModel.getPriceInUsd(), 6);

                        totalValue = WalletHelper.getInstance().add(totalValue, one, 6);
                    }
                }

                double totalValue2 = WalletHelper.getInstance().toExchangeRateValue(totalValue);

                setTvMoney(WalletHelper.getInstance().getDoubleToString(totalValue2));
            } else {
                // Here first is passed as refresh's isRefresh2, so a first load takes the branch
                // that rebuilds the rows and then fetches balances.
                refresh(WalletHelper.getInstance().getLocalInfoList(), refresh, first, false, changeWallet, changeCoinInfosSize, false);
            }

            WalletHelper.getInstance().setPolling(true);

            if (WalletHelper.getInstance().getLocalInfoList().size() == 0) {
                showAddTokenView();
            }
            return;
        }

        // Copied into an effectively final local so the callback can read it.
        boolean finalChangeWalletHasData = changeWalletHasData;

        WalletHelper.getInstance().getWalletTokens(mActivity, String.valueOf(walletId), showDialog, new WalletCoinInfosListCallBack() {
            @Override
            public void callBack(List<WalletCoinInfosModel> list) {

                // A null list means the request failed. The overlay is lifted, an add-token view
                // that showllNodata had hidden is restored, an empty cache entry is stored for the
                // wallet, and the network-problem dialog is shown.
                if (list == null) {

                    if (changeWallet || changeCoinInfosSize) {
                        HandlerHidellNodata();

                        if (changeWallet) {
                            setChangeOnClick();
                            setAppBarLayoutFold(true);
                        }
                    }

                    WalletTempDataHelper.getInstance().addWalletToCoinInfos(walletId(), new ArrayList<>());

                    stopRefreshLayout();

                    WalletHelper.getInstance().showDialog(mActivity, getString(R.string.code_networkProblem), false);
                    return;
                }

                // An empty list means the wallet has no tokens. The switch is completed, the local
                // and working lists are emptied, the total is computed from an empty list, and the
                // add-token view is shown.
                if (list.size() == 0) {

                    if (mActivity == null) {
                        return;
                    }

                    if (changeWallet) {
                        setChangeOnClick();
                        setAppBarLayoutFold(true);
                        changeWalletModel(walletId);
                        WalletTempDataHelper.getInstance().addWalletToCoinInfos(walletId(), new ArrayList<>());
                    }

                    if (walletId() == 0) {
                        return;
                    }

                    WalletHelper.getInstance().setLocalInfoList(new ArrayList<>());

                    walletCoinInfosModelList = new ArrayList<>();

                    String allProperty = WalletHelper.getInstance().getAllProperty(new ArrayList<>());

                    setTvMoney(allProperty);

                    showAddTokenView();

                    stopRefreshLayout();
                    return;
                }

                // If the activity is gone, only the spinner is stopped.
                if (Utils.isDestroy(mActivity)) {
                    stopRefreshLayout();
                    return;
                }

                // Completes the switch. When cached rows were shown, getBalanceAndPrice receives
                // the cached rows and the fresh list.
                if (changeWallet) {
                    setAppBarLayoutFold(true);
                    changeWalletModel(walletId);

                    if (finalChangeWalletHasData) {
                        WalletHelper.getInstance().getBalanceAndPrice(walletCoinInfosModelList, list);
                    }
                }

                // The fresh list is posted as a WalletSwapFragmentEvent with action refreshList
                // before the interruption check below, so the post happens even when this fragment
                // drops the result.
                EventBus.getDefault().post(new WalletSwapFragmentEvent("WalletActivity", list, "refreshList"));

                // A pull-to-refresh whose spinner was ended in the meantime leaves mRefreshLayout
                // null, for example after changeWallet calls stopRefreshLayout. Its result is then
                // discarded.
                if (refresh && mRefreshLayout == null) {
                    ItalkLog.sysOut("WalletHelper：下拉刷新被中断，停止下拉刷新，不做数据处理");
                    return;
                }

                if (walletId() == 0) {
                    return;
                }

                // The fetched list replaces the helper's local list only on a first load or a
                // wallet switch. Other loads are merged inside refresh.
                if (first || changeWallet) {
                    setChangeOnClick();
                    WalletHelper.getInstance().setLocalInfoList(list);
                }

                refresh(list, refresh, first, false, changeWallet, changeCoinInfosSize, finalChangeWalletHasData);

                WalletHelper.getInstance().setPolling(true);

                if (refresh) {
                    stopRefreshLayout();
                }
            }
        });
    }

    int counter = 0;
    int firstVisibleItem;

    /**
     * Switches the header between collapsing on scroll (scroll plus exit-until-collapsed) and
     * fixed (no scroll flags). Does nothing before the views are bound.
     */
    private void setAppBarLayoutFold(boolean fold) {
        if (appBarLayout == null) {
            return;
        }

        // 获取 AppBar 的第一个子 View
        View childView = appBarLayout.getChildAt(0);

        // 设置 AppBar 的布局参数
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) childView.getLayoutParams();
        if (fold) {
            // 可折叠
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            // 不可折叠
            layoutParams.setScrollFlags(0);
        }
        // The new scroll flags take effect only once the params are set back on the child.
        childView.setLayoutParams(layoutParams);
    }

    /**
     * Records the first visible row for setExpanded. Hides the activity's header row when the list
     * is back at the top or the fragment is hidden; the other counts are only logged.
     */
    private class ListScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);


        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = recyclerView.getAdapter().getItemCount();

            if (mShow) {
                if (firstVisibleItem <= 0) {
                    rlCoin.setVisibility(View.GONE);
                }
            } else {
                rlCoin.setVisibility(View.GONE);
            }


            ItalkLog.e("firstVisibleItem:", firstVisibleItem + "visibleItemCount:" + visibleItemCount + "lastVisibleItem:" + lastVisibleItem + "totalItemCount:" + totalItemCount);
        }
    }

    /**
     * Last total as a display string. It is kept even while the amount is masked, so llShowPrice
     * can restore it.
     */
    String allProperty = "0.00";

    /**
     * Writes the total to both the expanded and collapsed views. When masked, it shows the
     * placeholder string, blanks the currency unit and shows ivEyes instead.
     */
    public void setTvMoney(String allProperty) {

        this.allProperty = allProperty;

        if (openEyes) {
            tvMoney.setText(WalletHelper.getInstance().replaceAllZero(this.allProperty));
            tvUnit.setText(WalletHelper.getInstance().exchangeRate());
            ivEyes.setVisibility(View.GONE);

            tvMoney2.setText(WalletHelper.getInstance().replaceAllZero(this.allProperty));
            tvUnit2.setText(WalletHelper.getInstance().exchangeRate());
        } else {
            tvMoney.setText(R.string.walletreflect_tip23);
            tvMoney2.setText(R.string.walletreflect_tip23);

            tvUnit.setText("");
            tvUnit2.setText("");
            ivEyes.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取代币数量
     * first 为true时获取单价，否则开启定时器
     */

    boolean getWalletTokenBalances = false;

    /**
     * Fetches balances for every token of the current wallet and hands them to
     * changeBalanceCoinInfos. The getWalletTokenBalances flag stays true until that method or this
     * callback finishes, and pull-to-refresh is refused meanwhile. first becomes
     * changeBalanceCoinInfos' refresh argument: true leads to coinPrices, false to startTimer.
     */
    public void getWalletTokenBalances(boolean first) {

        if (mActivity == null) {
            return;
        }

        if (walletId() == 0) {
            return;
        }

        long id = walletId();

        getWalletTokenBalances = true;

        ItalkLog.sysOut("WalletHelper:获取代币数量，");

        WalletHelper.getInstance().getWalletTokenBalances(mActivity, "WalletActivity", id, false, new WalletTokenBalanceModelListCallBack() {
            @Override
            public void callBack(List<WalletTokenBalanceModel> walletTokenBalanceModelList) {

                if (Utils.isDestroy(mActivity)) {
                    return;
                }

                // The wallet id is captured when the request is sent. If a switch to another
                // wallet is pending, the reply is dropped.
                if (changeWalletModel != null) {
                    if (changeWalletModel.getId() != id) {
                        getWalletTokenBalances = false;
                        ItalkLog.sysOut("WalletHelper:正在切换钱包1");
                        return;
                    }
                }

                // Balances are posted with action updateBalances before they are applied here.
                EventBus.getDefault().post(new WalletSwapFragmentEvent("WalletActivity", "updateBalances", walletTokenBalanceModelList));

                changeBalanceCoinInfos(walletTokenBalanceModelList, id, first);
            }
        });
    }

    /**
     * True while a price request is counted as outstanding. timer sets it after starting a round,
     * and stopTime sets it too. startTimer and setGetWalletCoinPrices clear it, and
     * getWalletCoinPrices clears it itself after three blocked calls.
     */
    boolean getWalletCoinPrices = false;

    public void setGetWalletCoinPrices(boolean getWalletCoinPrices) {
        this.getWalletCoinPrices = getWalletCoinPrices;
    }

    /**
     * 获取币种单价
     */
    private int getWalletCoinPricesNum = 0;

    /**
     * Starts one round of price requests. For each distinct market id among the local tokens, it
     * posts a WalletCoinPricesEvent, one second apart, on a single-thread scheduler; isTimer is
     * passed through in each event. Does nothing offline, while the activity is paused, or while
     * WalletHelper's execute flag is still 1 from a running round.
     */
    public void getWalletCoinPrices(boolean isTimer) {

        if (Utils.isDestroy(mActivity)) {
            ItalkLog.sysOut("WalletHelper:mActivity destyoey");
            stopTime();
            return;
        }

        if (NetUtils.checkNoNet(mActivity, false)) {
            return;
        }

        // Gives up on an unanswered request after three blocked attempts. The first two attempts
        // return; the third resets the counter and the flag and carries on.
        if (getWalletCoinPrices) {
            ItalkLog.sysOut("WalletHelper:上次获取单价的请求，还没回调回来");

            getWalletCoinPricesNum++;
            if (getWalletCoinPricesNum != 3) {
                return;
            }
            getWalletCoinPricesNum = 0;
            getWalletCoinPrices = false;
        }

        if (mActivity != null) {
            if (mActivity.isOnPause()) {
                ItalkLog.sysOut("WalletHelper:mActivity退到后台");
                return;
            }
        }

        ItalkLog.sysOut("WalletHelper：开启单价轮询");

        if (Utils.isDestroy(mActivity)) {
            ItalkLog.sysOut("WalletHelper:mActivity destyoey");
            return;
        }

        //执行请求前检查网络，没网立刻返回
        if (NetUtils.checkNoNet(mActivity, false)) {
            return;
        }

        // Execute flag 1 means a round is already scheduled.
        if (WalletHelper.getInstance().getExecute() == 1) {
            ItalkLog.sysOut("WalletHelper：开启单价轮询 进行中");
            return;
        }

        // Tokens that share a market id are requested once, through the first such token seen. For
        // example, A, B, C with market ids 7, 9, 7 give tokenTypeLists A, B.
        if (WalletHelper.getInstance().hasWalletCoinInfoModelList()) {

            List<String> tokenTypeLists = new ArrayList<>();
            List<Long> marketIds = new ArrayList<>();

            for (WalletCoinInfosModel walletCoinInfosModel : WalletHelper.getInstance().getLocalInfoList()) {
                String tokenType = walletCoinInfosModel.getTokenType();
                long marketId = WalletHelper.getInstance().getMarketIdByTokenType(tokenType);

                if (marketIds.size() == 0) {
                    tokenTypeLists.add(tokenType);
                    marketIds.add(marketId);
                } else {

                    boolean hasMarketId = false;
                    for (long marketId1 : marketIds) {
                        if (marketId == marketId1) {
                            hasMarketId = true;
                            break;
                        }
                    }

                    if (!hasMarketId) {
                        tokenTypeLists.add(tokenType);
                        marketIds.add(marketId);
                    }
                }
            }

            if (tokenTypeLists.size() > 0) {
                ItalkLog.sysOut("WalletHelper：开启单价轮询 开始");
                // Set before scheduling, so calls made during this round return at the check
                // above; stopTime resets it to 0.
                WalletHelper.getInstance().setExecute(1);

                // Every event carries the round's first and last token types alongside its own.
                String lastTokenType = tokenTypeLists.get(tokenTypeLists.size() - 1);

                String firstTokenType = tokenTypeLists.get(0);

                // A new scheduler is stored on the WalletHelper singleton, where the tasks below
                // reach it.
                WalletHelper.getInstance().scheduler = Executors.newSingleThreadScheduledExecutor();

                for (int i = 0; i < tokenTypeLists.size(); i++) {
                    int finalI = i;
                    // Task i runs after i seconds; with three token types, the tasks run at 0,
                    // 1000 and 2000 ms.
                    WalletHelper.getInstance().scheduler.schedule(() -> {

                        // Each task checks that polling was not stopped (execute 0) and that the
                        // activity still exists. If either check fails, shutdownNow cancels the
                        // remaining tasks.
                        if (WalletHelper.getInstance().getExecute() == 0) {
                            WalletHelper.getInstance().scheduler.shutdownNow();
                            ItalkLog.sysOut("WalletHelper：开启单价轮询 界面不可见，立即关闭正在执行的线程" + finalI);
                            return;
                        }

                        if (Utils.isDestroy(mActivity)) {
                            WalletHelper.getInstance().scheduler.shutdownNow();
                            ItalkLog.sysOut("WalletHelper：开启单价轮询 界面不可见，立即关闭正在执行的线程" + finalI);
                            return;
                        }

                        try {
                            EventBus.getDefault().post(new WalletCoinPricesEvent(isTimer, firstTokenType, lastTokenType, tokenTypeLists.get(finalI)));
                        } catch (Throwable throwable) {
                            // A failure while posting is printed, and the later tasks still run.
                            throwable.printStackTrace();
                        }


                    }, i * 1000, TimeUnit.MILLISECONDS);

                }

                // shutdown refuses new tasks, but the delayed tasks already queued still run under
                // the executor's default policy. The thread ends after the last one.
                WalletHelper.getInstance().scheduler.shutdown();

            }
        }
    }

    /**
     * Requests prices for the round bounded by firstTokenType and lastTokenType, then applies them
     * on the UI thread through refresh as polling data.
     */
    public void getCionCryptocurrencyDetails(boolean isTimer, String firstTokenType, String lastTokenType) {

        WalletHelper.getInstance().getCionCryptocurrencyDetails(mActivity, "WalletActivity", isTimer, firstTokenType, lastTokenType, new WalletCallBack() {
            @Override
            public void callBack(boolean flag, List<WalletCoinInfosModel> walletCoinInfosModelArrayList, String total) {

                if (Utils.isDestroy(mActivity)) {
                    return;
                }

                if(tvMoney==null){
                    return;
                }

                // Posting to tvMoney moves the handling onto the UI thread. Every guard is checked
                // again there, because state may change before the post runs.
                tvMoney.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Utils.isDestroy(mActivity)) {
                            ItalkLog.sysOut("WalletHelper:mActivity destyoey");
                            stopTime();
                            return;
                        }

                        ItalkLog.sysOut("WalletHelper:获取单价的请求");

                        // Results arriving while the loading overlay is up are dropped.
                        if (hasLoading()) {
                            return;
                        }

                        if (mActivity != null) {
                            if (mActivity.isOnPause()) {
                                ItalkLog.sysOut("WalletHelper:mActivity退到后台");
                                return;
                            }
                        }

                        // Results are dropped while polling is paused, for example during a
                        // pull-to-refresh or a single-row refresh.
                        if (!WalletHelper.getInstance().isPolling()) {
                            ItalkLog.sysOut("WalletHelper:暂停单价请求");
                            return;
                        }

                        if (!WalletHelper.getInstance().hasWalletCoinInfoModelList()) {
                            ItalkLog.sysOut("WalletHelper:当前代币列表为空");
                            stopTime();
                            return;
                        }

                        if (walletCoinInfosModelArrayList == null) {
                            ItalkLog.sysOut("WalletHelper:单价列表为null");

                            return;
                        }

                        // mode=true with the other flags false routes the prices to refresh's last
                        // branch, refreshWalletCoinInfosPrice.
                        refresh(walletCoinInfosModelArrayList, false, false, true, false, false, false);

                        // When flag is true and the fragment is visible, the next round is
                        // scheduled WalletHelper.TIME later through timer(true).
                        if (flag) {
                            WalletHelper.getInstance().setPolling(true);

                            if (mShow) {
                                timer(true);
                            }

                        }
                    }
                });
            }
        });


    }

    /**
     * Enables the four wallet actions. changeWallet removes them with setChangeOnClickNull until
     * the new wallet's rows are shown.
     */
    private void setChangeOnClick() {
        if (llReflect == null) {
            return;
        }

        llReflect.setOnClickListener(this);
        llRecharge.setOnClickListener(this);
        llCollection.setOnClickListener(this);
        llScan.setOnClickListener(this);
    }

    private void setChangeOnClickNull() {

        if (llReflect == null) {
            return;
        }

        llReflect.setOnClickListener(null);
        llRecharge.setOnClickListener(null);
        llCollection.setOnClickListener(null);
        llScan.setOnClickListener(null);
    }

    /**
     * Starts the next price round, either now or, when smart is true, after WalletHelper.TIME. If
     * stableCoinByLocalInfoList holds, prices are fetched once and no round is scheduled.
     */
    public void timer(boolean smart) {

        if (WalletHelper.getInstance().stableCoinByLocalInfoList()) {
            onlyOnceCoinPrices();
            return;
        }

        if (smart) {
            // Uses the calling thread's looper; the call from getCionCryptocurrencyDetails runs
            // inside a runnable posted to tvMoney.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    timer();
                }
            }, WalletHelper.getInstance().TIME);
        } else {
            timer();
        }
    }

    /**
     * Id of the activity's current wallet, or 0 when the activity is gone or has no wallet model.
     * Callers throughout treat 0 as "no wallet".
     */
    public long walletId() {

        if (Utils.isDestroy(mActivity)) {
            return 0;
        }

        if (mActivity.getWalletInfoModel() == null) {
            return 0;
        }

        return mActivity.getWalletInfoModel().getId();
    }

    /**
     * Does nothing without local rows. Otherwise initWalletCoinPrices calls back to start a round,
     * and the flag then marks that round as outstanding.
     */
    private void timer() {
        if (WalletHelper.getInstance().hasWalletCoinInfoModelList()) {
            WalletHelper.getInstance().initWalletCoinPrices(new IntegerCallBack() {
                @Override
                public void callback(int val) {
                    getWalletCoinPrices(false);

                    getWalletCoinPrices = true;
                }
            });

        }
    }

    /**
     * Used when polling has nothing to track: one price request if there are local rows, none
     * otherwise.
     */
    private void onlyOnceCoinPrices() {
        if (WalletHelper.getInstance().hasWalletCoinInfoModelList()) {
            ItalkLog.sysOut("WalletHelper:startTimer,都是稳定币种，或者数量都是0，不开启单价轮询，获取一次单价");
            getWalletCoinPrices(false);
        } else {
            ItalkLog.sysOut("WalletHelper:startTimer,没有钱包列表，不开启单价轮询，也不获取单价");
        }
    }

    /**
     * After initExchangeRate answers, fetches the rate for the display currency. If it differs
     * from the stored rate, the new rate is saved and the total and every row are repriced.
     */
    public void getExchangeRateCNYModel() {
        WalletHelper.getInstance().initExchangeRate(new IntegerCallBack() {
            @Override
            public void callback(int val) {

                if (!isExecute) {
                    isExecute = true;
                    return;
                }

                if (Utils.isDestroy(mActivity)) {
                    return;
                }

                WalletHelper.getInstance().getExchangeRateModel(mActivity, "WalletActivity", WalletHelper.getInstance().exchangeRate(), false, new DoubleCallBack() {
                    @Override
                    public void callback(double resut) {

                        if (!WalletHelper.getInstance().isEquation(resut, WalletHelper.getInstance().exchangeRateValue())) {
                            // The double is stored in SharedPreferences as its raw long bits.
                            SharedPreferencesUtils.setParam(mActivity, WalletHelper.getInstance().getExchangerateValue(), Double.doubleToRawLongBits(resut));
                            updateAllProperty();
                            setExchangeRate();
                        }
                    }
                });
            }
        });
    }

    /**
     * 停止定时器
     */
    public void stopTime() {
        // Marks a request as outstanding so getWalletCoinPrices blocks, turns polling off, and
        // resets execute to 0 so scheduled tasks shut their scheduler down. Then stops
        // WalletHelper's timer.
        getWalletCoinPrices = true;
        WalletHelper.getInstance().setPolling(false);
        WalletHelper.getInstance().setExecute(0);
        WalletHelper.getInstance().stopWalletCoinPricesTimer();
    }

    /**
     * 开启定时器
     */
    public void startTimer() {

        // Restarts polling at once, provided the activity has a wallet model. The
        // outstanding-request flag is cleared first so the round is not blocked.
        if (Utils.isDestroy(mActivity)) {
            return;
        }

        if (mActivity.getWalletInfoModel() == null) {
            return;
        }

        getWalletCoinPrices = false;

        WalletHelper.getInstance().setPolling(true);

        timer(false);
    }

    /**
     * Lets WalletHelper.setSumList update the rows after the show/hide toggle, then caches and
     * redraws them. Like the similar methods below, it skips when there is no wallet or no rows.
     */
    public void setSumList() {

        if (walletId() == 0) {
            return;
        }

        if (walletCoinInfosModelList == null) {
            return;
        }

        if (walletCoinInfosModelList.size() == 0) {
            return;
        }

        WalletHelper.getInstance().setSumList(walletCoinInfosModelList);

        WalletTempDataHelper.getInstance().addWalletToCoinInfos(walletId(), walletCoinInfosModelList);

        replaceData();

    }

    /**
     * 获取币种涨幅
     */
    public void setRiseAndFallList() {

        if (walletId() == 0) {
            return;
        }

        if (walletCoinInfosModelList == null) {
            return;
        }

        if (walletCoinInfosModelList.size() == 0) {
            return;
        }

        WalletHelper.getInstance().setRiseAndFallList(walletCoinInfosModelList);

        WalletTempDataHelper.getInstance().addWalletToCoinInfos(walletId(), walletCoinInfosModelList);

        replaceData();

    }

    /**
     * Recomputes the total from the working list and shows it.
     */
    public void updateAllProperty() {
        setTvMoney(WalletHelper.getInstance().getAllProperty(walletCoinInfosModelList));
    }

    /**
     * 更新当前集合priceInUsd gain
     *
     * @param baseCoinType
     * @param priceInUsd
     * @param gain
     */
    public void setPriceInUsdGain(String baseCoinType, double priceInUsd, double gain, double allPrice, double balance) {

        // Applies one coin's new price, gain, total price and balance through WalletHelper, which
        // returns the list to keep. The cache, the rows and the total are then refreshed.
        if (walletId() == 0) {
            return;
        }

        if (walletCoinInfosModelList == null) {
            return;
        }

        if (walletCoinInfosModelList.size() == 0) {
            return;
        }

        ItalkLog.sysOut("WalletHelper:setPriceInUsdGain priceInUsd:" + priceInUsd + " gain:" + gain + " allPrice:" + allPrice + " balance:" + balance);

        walletCoinInfosModelList = WalletHelper.getInstance().setPriceInUsdGain(walletCoinInfosModelList, baseCoinType, priceInUsd, gain, allPrice, balance);

        WalletTempDataHelper.getInstance().addWalletToCoinInfos(walletId(), walletCoinInfosModelList);

        replaceData();

        updateAllProperty();
    }

    /**
     * 设置对应币种的汇率
     */
    public void setExchangeRate() {

        if (walletId() == 0) {
            return;
        }

        if (walletCoinInfosModelList == null) {
            return;
        }

        if (walletCoinInfosModelList.size() == 0) {
            return;
        }

        // Passes the rows to WalletHelper.setExchangeRate, then caches and redraws them.
        WalletHelper.getInstance().setExchangeRate(walletCoinInfosModelList);

        WalletTempDataHelper.getInstance().addWalletToCoinInfos(walletId(), walletCoinInfosModelList);

        replaceData();
    }

    public void setExchangeRateAndRiseAndFall() {

        if (walletId() == 0) {
            return;
        }

        if (walletCoinInfosModelList == null) {
            return;
        }

        if (walletCoinInfosModelList.size() == 0) {
            return;
        }


        // Same pattern as setExchangeRate, using the helper's combined rate and rise/fall update.
        WalletHelper.getInstance().setExchangeRateAndRiseAndFall(walletCoinInfosModelList);

        WalletTempDataHelper.getInstance().addWalletToCoinInfos(walletId(), walletCoinInfosModelList);

        replaceData();

    }

    /**
     * 删除币种集合
     */
    public void delCoin(List<String> tokenTypeList) {

        // Removes the given token types from the working list and from the helper's local list,
        // which is edited in place. If hasCoinInfo finds no rows left, the list is cleared and the
        // add-token view shown; otherwise polling restarts. The result is sorted, cached and
        // redrawn.
        if (walletId() == 0) {
            return;
        }

        List<WalletCoinInfosModel> delList = WalletHelper.getInstance().delCoin(walletCoinInfosModelList, tokenTypeList);

        walletCoinInfosModelList.removeAll(delList);

        if (WalletHelper.getInstance().hasWalletCoinInfoModelList()) {

            List<WalletCoinInfosModel> localList = WalletHelper.getInstance().getLocalInfoList();

            List<WalletCoinInfosModel> delList1 = WalletHelper.getInstance().delCoin(localList, tokenTypeList);

            localList.removeAll(delList1);
        }

        updateAllProperty();
        if(!WalletHelper.getInstance().hasCoinInfo(walletCoinInfosModelList)){
            walletCoinInfosModelList.clear();
            showAddToken();
        }else{
            startTimer();
        }

        WalletHelper.getInstance().sort(walletCoinInfosModelList);

        WalletTempDataHelper.getInstance().addWalletToCoinInfos(walletId(), walletCoinInfosModelList);

        replaceData();

    }

    /**
     * Hides the header row and expands the app bar. Scrolls to the first row unless that row is
     * already first visible or the list is empty.
     */
    public void setExpanded() {

        rlCoin.setVisibility(View.GONE);
        appBarLayout.setExpanded(true);

        if (firstVisibleItem == 0) {

        } else {
            if (walletCoinInfosModelList.size() > 0) {
                manager.scrollToPosition(0);
            }
        }

    }

    /**
     * Switches the screen to walletInfoModel. Stops polling and any refresh spinner, disables the
     * actions, remembers the target and expands to the top, then loads tokens with
     * changeWallet=true. The switch itself happens in changeWalletModel once cached or fetched
     * data is ready.
     */
    public void changeWallet(WalletInfoModel walletInfoModel, boolean changeSetFragment) {

        stopTime();

        changeWalletModel = walletInfoModel;

        stopRefreshLayout();

        setChangeOnClickNull();

        this.changeSetFragment = changeSetFragment;

        setExpanded();

        getWalletTokens(walletInfoModel.getId(), false, false, false, true, false);

    }

    public void stopRefreshLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout = null;
        }
    }

    /**
     * Target of a pending wallet switch, or null when none is pending. Balance callbacks compare
     * their wallet id against it to drop replies meant for the old wallet.
     */
    WalletInfoModel changeWalletModel;

    /**
     * 钱包切换
     *
     * @param walletId
     */
    private void changeWalletModel(long walletId) {

        // Applies the pending switch once; later calls during the same load return here, because
        // the field is cleared below. Updates the activity, the temp cache's id and the saved id,
        // shows the name (the default title if the name is empty) and resets the total to 0.00.
        if (changeWalletModel == null) {
            return;
        }

        if (changeSetFragment) {
            changeSetFragment = false;
            mActivity.setWalletSetFragmentId(walletId);
        }

        mActivity.setWalletInfoModel(changeWalletModel);

        WalletTempDataHelper.getInstance().setWalletId(changeWalletModel.getId());

        WalletHelper.getInstance().setWalletInfoId(mActivity, changeWalletModel.getId());

        String name = "";

        if (TextUtils.isEmpty(changeWalletModel.getWalletName())) {
            name = "";
        } else {
            name = changeWalletModel.getWalletName();
        }

        this.name = name;

        setName(name);

        setTvMoney("0.00");

        changeWalletModel = null;

        // The new id goes to mActivity.setWalletSwapFragment last, after the activity's wallet
        // model has been updated.
        mActivity.setWalletSwapFragment(walletId);

    }

    public void setName(String name) {
        this.name = name;

        if (!TextUtils.isEmpty(name)) {
            tvNameTitle.setText(name);
        } else {
            tvNameTitle.setText(getText(R.string.wallet));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views. The loading animation is stopped too, so it does not
        // keep running after them.
        unbinder.unbind();

        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.llCreat:
                //创建钱包
                Utils.startActivity(mActivity, WalletCreate.class);
                break;
            case R.id.llImport:
                //导入钱包
                Utils.startActivity(mActivity, WalletRestore.class);
                break;
            case R.id.llShowPrice:

                if (hasLoading()) {
                    return;
                }

                // Toggles masking of the total and saves the choice. Lets setSumList update the
                // rows, then tells the activity through setSwapFragmentOpenEyes.
                if (openEyes) {

                    tvMoney.setText(R.string.walletreflect_tip23);
                    tvUnit.setText("");

                    tvMoney2.setText(R.string.walletreflect_tip23);
                    tvUnit2.setText("");

                    openEyes = false;
                    WalletHelper.getInstance().setWalletShowSum(mActivity, false);

                    ivEyes.setVisibility(View.VISIBLE);

                    setSumList();

                    mActivity.setSwapFragmentOpenEyes(false);
                } else {

                    tvMoney.setText(WalletHelper.getInstance().replaceAllZero(allProperty));
                    tvUnit.setText(WalletHelper.getInstance().exchangeRate());

                    tvMoney2.setText(WalletHelper.getInstance().replaceAllZero(allProperty));
                    tvUnit2.setText(WalletHelper.getInstance().exchangeRate());

                    openEyes = true;
                    WalletHelper.getInstance().setWalletShowSum(mActivity, true);

                    ivEyes.setVisibility(View.GONE);

                    setSumList();

                    mActivity.setSwapFragmentOpenEyes(true);
                }
                break;
            case R.id.llMdify:

                if (hasLoading()) {
                    return;
                }

                WalletModifyName.startWalletModifyNameActivity(mActivity, mActivity.getWalletInfoModel().getWalletName(),
                        mActivity.getWalletInfoModel().getId(), mActivity.getWalletInfoModel().getSecretType(), mActivity.getWalletInfoModel().getWalletType(), "WalletActivity");
                break;
            case R.id.llRecharge:

                //充值
                if (!FastClickUtil.noFastClick()) {
                    return;
                }

                // Recharge, withdraw and collection all open with the first token of the local
                // list. inspectWalletCoinInfosModelList guarantees that list exists and is not
                // empty.
                if (inspectWalletCoinInfosModelList()) {
                    WalletRecharge.startWalletRecharge(mActivity, WalletHelper.getInstance().getLocalInfoList().get(0).getTokenType());
                }

                break;
            case R.id.llReflect:

                //提币
                if (!FastClickUtil.noFastClick()) {
                    return;
                }

                if (inspectWalletCoinInfosModelList()) {
                    WalletReflect.startWalletReflect(mActivity, WalletHelper.getInstance().getLocalInfoList().get(0).getTokenType());
                }

                break;
            case R.id.llCollection:

                //收款
                if (!FastClickUtil.noFastClick()) {
                    return;
                }

                if (inspectWalletCoinInfosModelList()) {
                    WalletCollection.startWalletCollection(mActivity, WalletHelper.getInstance().getLocalInfoList().get(0).getTokenType());
                }

                break;
            case R.id.llScan:

                if (!FastClickUtil.noFastClick()) {
                    return;
                }

                if (inspectWalletCoinInfosModelList()) {
                    mActivity.startScanXNewActivity();
                }


                break;
            case R.id.llAddToken:

                WalletHelper.getInstance().startWalletAddToken(mActivity, "WalletActivity", new ArrayList<>(), mActivity.getWalletInfoModel());

                break;
            default:
        }
    }

    /**
     * True only when the activity and wallet exist and the local token list is non-null and
     * non-empty. An empty list shows a dialog whose callback opens the add-token page.
     */
    public boolean inspectWalletCoinInfosModelList() {

        if (Utils.isDestroy(mActivity)) {
            return false;
        }

        if (mActivity.getWalletInfoModel() == null) {
            return false;
        }

        if (WalletHelper.getInstance().localInfoListNull()) {
            return false;
        }

        if (WalletHelper.getInstance().localInfoListSize0()) {

            WalletHelper.getInstance().showDialog(mActivity, getString(R.string.Wallet_tip3), getString(R.string.wallet_tip), new CallBack() {
                @Override
                public void callBack() {
                    WalletHelper.getInstance().startWalletAddToken(mActivity, "WalletActivity", new ArrayList<>(), mActivity.getWalletInfoModel());
                }
            });

            return false;
        }

        return true;
    }


    /*
    **
    isRefresh:是否是下拉刷新
    isRefresh2:是否刷新数量
    mode:是否是单价轮询的数据
    **
    * */
    public void refresh(List<WalletCoinInfosModel> walletCoinInfosModelArrayList, boolean isRefresh, boolean isRefresh2, boolean mode, boolean changeWallet, boolean changeCoinInfoSize,boolean hasBalance) {

        // Merges a token list into the working list; the first matching case wins. Empty polling
        // data only lifts the overlay. isRefresh2 rebuilds the rows and fetches balances.
        // changeWallet merges into cached rows or replaces them. isRefresh uses refreshCoinInfos.
        // Otherwise tops and bottoms are applied, then the total is either recomputed
        // (changeCoinInfoSize) or prices are merged.
        if (adapter == null) {
            return;
        }

        if (walletId() == 0) {
            return;
        }

        if (mode) {
            if (walletCoinInfosModelArrayList == null || walletCoinInfosModelArrayList.size() == 0) {
                hidellNodata();
                return;
            }
        }

        hidellNodata();
        hideAddToken();

        //刷新数量
        if (isRefresh2) {
            // Rows and total come from getCoinInfos. Once the list is laid out, and 100 ms later,
            // balances are fetched with first=true, which ends in coinPrices.
            WalletHelper.getInstance().getCoinInfos(walletCoinInfosModelArrayList, new WalletCallBack() {
                @Override
                public void callBack(boolean flag, List<WalletCoinInfosModel> walletCoinInfosModelArrayList, String total) {

                    WalletHelper.getInstance().sort(walletCoinInfosModelArrayList);

                    walletCoinInfosModelList = walletCoinInfosModelArrayList;

                    replaceData();

                    WalletTempDataHelper.getInstance().addWalletToCoinInfos(walletId(), walletCoinInfosModelList);

                    ChatHelper.monitorRecyclerView(recyclerView, new CommonCallBack() {
                        @Override
                        public void callback() {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //刷新界面
                                    getWalletTokenBalances(true);
                                }
                            }, 100);
                        }
                    });

                    setTvMoney(total);
                }
            });

            return;
        }

        boolean isRefresh_Top = false;
        boolean isRefresh_Top_Bottom = false;

        //切换钱包
        if (changeWallet) {

            // With cached rows shown, the working list is the cache. addTop and addBottom adjust
            // it, and inspectCoinInfos compares it with the fresh list. The list is redrawn if any
            // of the three reports a change; all three always run.
            if (hasBalance) {

                isRefresh_Top = WalletHelper.getInstance().addTop(walletCoinInfosModelList);

                if (!WalletHelper.getInstance().addBottom(walletCoinInfosModelList)) {
                    isRefresh_Top_Bottom = isRefresh_Top;
                } else {
                    isRefresh_Top_Bottom = true;
                }

                if (!WalletHelper.getInstance().inspectCoinInfos(walletCoinInfosModelArrayList, walletCoinInfosModelList)) {
                    if (!isRefresh_Top_Bottom) {
                    } else {
                        isRefresh_Top_Bottom = true;
                    }
                } else {
                    isRefresh_Top_Bottom = true;
                }

                if (isRefresh_Top_Bottom) {

                    WalletHelper.getInstance().sort(walletCoinInfosModelList);

                    replaceData();

                    WalletTempDataHelper.getInstance().addWalletToCoinInfos(walletId(), walletCoinInfosModelList);

                    ChatHelper.monitorRecyclerView(recyclerView, new CommonCallBack() {
                        @Override
                        public void callback() {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    WalletHelper.getInstance().refreshlocal(walletCoinInfosModelArrayList);

                                    //刷新界面
                                    getWalletTokenBalances(false);
                                }
                            }, 100);
                        }
                    });

                }

                // Total over the CON_TYPE rows of balance times USD price; a row flagged
                // isBalanceAbnormal counts as balance 0. For example, a row of 2 at 1.5 plus an
                // abnormal row of 5 at 10 gives 3.
                double totalValue = 0;

                for (WalletCoinInfosModel walletCoinInfosModel : walletCoinInfosModelList) {

                    if (walletCoinInfosModel.getType() == WalletHelper.CON_TYPE) {

                        double balance = walletCoinInfosModel.getBalance();

                        if (walletCoinInfosModel.isBalanceAbnormal()) {
                            balance = 0;
                        }

                        double one = WalletHelper.getInstance().mul(balance, walletCoinInfosModel.getPriceInUsd(), 6);

                        totalValue = WalletHelper.getInstance().add(totalValue, one, 6);
                    }
                }

                double totalValue2 = WalletHelper.getInstance().toExchangeRateValue(totalValue);

                ItalkLog.sysOut("WalletHelper：切换钱包，有Map数据后网络请求。。。" + WalletHelper.getInstance().getDoubleToString(totalValue2));

                setTvMoney(WalletHelper.getInstance().getDoubleToString(totalValue2));

                // Balances are fetched with first=false, so changeBalanceCoinInfos ends in
                // startTimer, not coinPrices.
                getWalletTokenBalances(false);

            } else {
                // Without cached rows, WalletHelper.changeWallet builds the new list. Inside the
                // callback the parameter shadows the field, so the field is reached through
                // WalletFragment.this.
                WalletHelper.getInstance().changeWallet(walletCoinInfosModelArrayList, walletCoinInfosModelList, new WalletCallBack() {
                    @Override
                    public void callBack(boolean flag, List<WalletCoinInfosModel> walletCoinInfosModelList, String total) {

                        WalletHelper.getInstance().sort(walletCoinInfosModelList);

                        WalletFragment.this.walletCoinInfosModelList = walletCoinInfosModelList;

                        WalletTempDataHelper.getInstance().addWalletToCoinInfos(walletId(), WalletFragment.this.walletCoinInfosModelList);

                        if (adapter != null) {
                            adapter.replaceData(walletCoinInfosModelList);
                        }

                        ChatHelper.monitorRecyclerView(recyclerView, new CommonCallBack() {
                            @Override
                            public void callback() {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getWalletTokenBalances(false);
                                    }
                                }, 100);
                            }
                        });

                        setTvMoney(total);
                    }
                });
            }

            return;
        }

        //是否是下拉刷新
        if (isRefresh) {

            // Pull-to-refresh: flag tells whether refreshCoinInfos changed the working list.
            // Either way, balances are fetched next.
            WalletHelper.getInstance().refreshCoinInfos(walletCoinInfosModelArrayList, walletCoinInfosModelList, true, new WalletCallBack() {
                @Override
                public void callBack(boolean flag, List<WalletCoinInfosModel> data, String total) {

                    ItalkLog.sysOut("WalletHelper：refresh，停止下拉刷新 下拉刷新更新了数据。。。。");

                    WalletHelper.getInstance().getLocalInfoList();

                    if (flag) {
                        WalletHelper.getInstance().sort(walletCoinInfosModelList);

                        replaceData();

                        WalletTempDataHelper.getInstance().addWalletToCoinInfos(walletId(), walletCoinInfosModelList);

                        ChatHelper.monitorRecyclerView(recyclerView, new CommonCallBack() {
                            @Override
                            public void callback() {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        WalletHelper.getInstance().refreshlocal(walletCoinInfosModelArrayList);

                                        //刷新界面
                                        getWalletTokenBalances(false);
                                    }
                                }, 100);
                            }
                        });

                    } else {
                        getWalletTokenBalances(false);
                    }
                }
            });

        } else {

            // Polling and plain reloads: addTop and addBottom both run on the working list, and
            // either one reporting a change forces a redraw below.
            boolean refreshTop = WalletHelper.getInstance().addTop(walletCoinInfosModelList);

            if (!WalletHelper.getInstance().addBottom(walletCoinInfosModelList)) {
                isRefresh_Top_Bottom = refreshTop;
            } else {
                isRefresh_Top_Bottom = true;
            }

            // When the token count changed, inspectCoinInfos can also force the redraw, and the
            // total is recomputed here instead of merging prices.
            if (changeCoinInfoSize) {

                if (!WalletHelper.getInstance().inspectCoinInfos(walletCoinInfosModelArrayList, walletCoinInfosModelList)) {
                    if (!isRefresh_Top_Bottom) {

                    } else {
                        isRefresh_Top_Bottom = true;
                    }
                } else {
                    isRefresh_Top_Bottom = true;
                }

                if (isRefresh_Top_Bottom) {

                    WalletHelper.getInstance().sort(walletCoinInfosModelList);

                    replaceData();

                    WalletTempDataHelper.getInstance().addWalletToCoinInfos(walletId(), walletCoinInfosModelList);

                    ChatHelper.monitorRecyclerView(recyclerView, new CommonCallBack() {
                        @Override
                        public void callback() {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    WalletHelper.getInstance().refreshlocal(walletCoinInfosModelArrayList);

                                    //刷新界面
                                    getWalletTokenBalances(false);
                                }
                            }, 100);
                        }
                    });

                }

                double totalValue = 0;

                for (WalletCoinInfosModel walletCoinInfosModel : walletCoinInfosModelList) {

                    if (walletCoinInfosModel.getType() == WalletHelper.CON_TYPE) {

                        double balance = walletCoinInfosModel.getBalance();

                        if (walletCoinInfosModel.isBalanceAbnormal()) {
                            balance = 0;
                        }

                        double one = WalletHelper.getInstance().mul(balance, walletCoinInfosModel.getPriceInUsd(), 6);

                        totalValue = WalletHelper.getInstance().add(totalValue, one, 6);
                    }
                }

                double totalValue2 = WalletHelper.getInstance().toExchangeRateValue(totalValue);

                setTvMoney(WalletHelper.getInstance().getDoubleToString(totalValue2));

                return;
            }

            // Effectively final copy for the callback.
            boolean finalRefreshTop_Bottom = isRefresh_Top_Bottom;

            WalletHelper.getInstance().refreshWalletCoinInfosPrice(walletCoinInfosModelArrayList, walletCoinInfosModelList, new WalletCallBack() {
                @Override
                public void callBack(boolean flag, List<WalletCoinInfosModel> walletCoinInfosModelList, String total) {

                    ItalkLog.sysOut("WalletHelper：单价轮询，获取的总价。。。" + total);

                    // Here walletCoinInfosModelList is the callback's list; tab keeps it for
                    // refreshLocalDates. The field that gets sorted and redrawn is
                    // WalletFragment.this.walletCoinInfosModelList.
                    List<WalletCoinInfosModel> tab = walletCoinInfosModelList;

                    if (flag || finalRefreshTop_Bottom) {

                        WalletHelper.getInstance().sort(WalletFragment.this.walletCoinInfosModelList);

                        replaceData();

                        WalletTempDataHelper.getInstance().addWalletToCoinInfos(walletId(), WalletFragment.this.walletCoinInfosModelList);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                WalletHelper.getInstance().refreshLocalDates(tab);
                            }
                        }, 100);

                    }

                    // The total is shown even when nothing was redrawn.
                    setTvMoney(total);
                }
            });//刷新单价

        }
    }

    /**
     * Pushes the working list to the adapter, if the adapter exists.
     */
    private void replaceData() {
        if (adapter != null) {
            adapter.replaceData(walletCoinInfosModelList);
        }
    }

    /**
     * Applies fetched balances to the working list. Empty balance data only refreshes the total
     * from the existing rows. A reply for a wallet other than a pending switch target is dropped;
     * this is checked before the helper call, after it answers, and again before the delayed
     * store.
     */
    public void changeBalanceCoinInfos(List<WalletTokenBalanceModel> walletTokenBalanceModelList, long id, boolean refresh) {

        if (walletId() == 0) {
            return;
        }

        if (adapter == null) {
            getWalletTokenBalances = false;
            ItalkLog.sysOut("WalletHelper:adapter == null");
            return;
        }

        //判断有没有余额
        if (walletTokenBalanceModelList == null || walletTokenBalanceModelList.size() == 0) {

            if (walletCoinInfosModelList.size() > 0) {
                setTvMoney(WalletHelper.getInstance().getAllProperty(walletCoinInfosModelList));
            }

            hidellNodata();

            ItalkLog.sysOut("WalletHelper:代币数量列表为空");
            getWalletTokenBalances = false;

            return;
        }

        hidellNodata();
        hideAddToken();

        if (changeWalletModel != null) {
            if (changeWalletModel.getId() != id) {
                ItalkLog.sysOut("WalletHelper:正在切换钱包2");
                getWalletTokenBalances = false;
                return;
            }
        }

        WalletHelper.getInstance().changeBalanceCoinInfos(walletTokenBalanceModelList, walletCoinInfosModelList, new WalletCallBack() {
            @Override
            public void callBack(boolean flag, List<WalletCoinInfosModel> walletCoinInfos1, String total) {
                if (flag) {

                    if (changeWalletModel != null) {
                        if (changeWalletModel.getId() != id) {
                            ItalkLog.sysOut("WalletHelper:正在切换钱包3");
                            getWalletTokenBalances = false;
                            return;
                        }
                    }

                    // The adapter gets the new list at once. The working field is replaced with a
                    // copy only after layout plus 100 ms, so until then walletCoinInfosModelList
                    // still holds the old rows.
                    WalletHelper.getInstance().sort(walletCoinInfos1);

                    if (adapter != null) {
                        adapter.replaceData(walletCoinInfos1);
                    }

                    WalletTempDataHelper.getInstance().addWalletToCoinInfos(walletId(), walletCoinInfos1);

                    ItalkLog.sysOut("WalletHelper:获取代币数量，更新 得到的总价" + total);

                    ChatHelper.monitorRecyclerView(recyclerView, new CommonCallBack() {
                        @Override
                        public void callback() {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    if (changeWalletModel != null) {
                                        if (changeWalletModel.getId() != id) {
                                            ItalkLog.sysOut("WalletHelper:正在切换钱包4");
                                            return;
                                        }
                                    }

                                    walletCoinInfosModelList = new ArrayList<>(walletCoinInfos1);

                                    WalletHelper.getInstance().refreshLocalBalanceDates(walletCoinInfosModelList);

                                }
                            }, 100);
                        }
                    });
                } else {
                    ItalkLog.sysOut("WalletHelper:可用数量没更新");
                }

                setTvMoney(total);

                // refresh is the first argument that getWalletTokenBalances received. true fetches
                // prices through coinPrices; false restarts polling.
                if (refresh) {
                    //获取代币单价
                    coinPrices();
                } else {
                    startTimer();
                }

                // Cleared last, so pull-to-refresh stays blocked until the total has been shown.
                getWalletTokenBalances = false;
            }
        });

    }

    /**
     * Price fetch after a first load: a single request when stableCoinByLocalInfoList holds,
     * otherwise a round with isTimer=true.
     */
    public void coinPrices() {

        if (WalletHelper.getInstance().stableCoinByLocalInfoList()) {
            onlyOnceCoinPrices();
            return;
        }

        getWalletCoinPrices(true);
    }

    //加载提示 start
    public void hidellNodata() {
        // Stops the spinner animation before hiding the overlay. Does nothing when the overlay is
        // already hidden or unbound.
        if (llNodata != null) {

            if (llNodata.getVisibility() == View.VISIBLE) {
                stopAnimationDrawable();
                llNodata.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True when the overlay is not visible. Returns false when the view is unbound, so hasLoading
     * treats an unbound view as loading.
     */
    public boolean hideNodata() {
        if (llNodata != null) {
            return llNodata.getVisibility() != View.VISIBLE;
        }
        return false;
    }

    /**
     * Gate for user actions: true when the activity is gone, no wallet is loaded, or the overlay
     * is up.
     */
    public boolean hasLoading() {

        if (Utils.isDestroy(mActivity)) {
            return true;
        }

        if (mActivity.getWalletInfoModel() == null) {
            return true;
        }

        return !hideNodata();
    }

    public void showllNodata() {

        // The assignment records whether the add-token view was visible before the overlay
        // replaced it, so HandlerHidellNodata can restore it.
        if (isShowAddToken = isShowAddToken()) {
            hideAddToken();
        }

        if (llNodata != null) {
            if (llNodata.getVisibility() == View.GONE) {
                llNodata.setVisibility(View.VISIBLE);
                // This cast requires the loading icon's drawable to be an AnimationDrawable.
                animationDrawable = (AnimationDrawable) ivInput.getDrawable();
                animationDrawable.start();
            }
        }
    }

    boolean isShowAddToken;

    /**
     * Undoes showllNodata after a failed load: lifts the overlay and brings back the add-token
     * view if it was showing before.
     */
    public void HandlerHidellNodata() {

        if (isShowNodata()) {
            hidellNodata();
        }

        if (isShowAddToken) {
            showAddToken();
        }
    }

    public boolean isShowNodata() {
        if (llNodata != null) {
            return llNodata.getVisibility() == View.VISIBLE;
        }

        return false;
    }

    public boolean isShowAddToken() {

        if (nestedScrollView != null) {
            return nestedScrollView.getVisibility() == View.VISIBLE;
        }

        return false;
    }

    /**
     * The add-token view and the list swap visibility, so hiding one shows the other. This also
     * stops any loading animation.
     */
    public void hideAddToken() {
        if (nestedScrollView != null) {

            if (nestedScrollView.getVisibility() == View.VISIBLE) {
                stopAnimationDrawable();
                nestedScrollView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Empties the adapter and hides the list. The working list itself is untouched here;
     * showAddTokenView also resets it.
     */
    public void showAddToken() {
        if (nestedScrollView != null) {

            if (nestedScrollView.getVisibility() == View.GONE) {

                nestedScrollView.setVisibility(View.VISIBLE);

                adapter.replaceData(new ArrayList<>());

                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    private void stopAnimationDrawable() {
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
    }

    public void showAddTokenView() {
        showAddToken();
        hidellNodata();

        this.walletCoinInfosModelList = new ArrayList<>();
    }

    /**
     * Resets to an empty list with a 0.00 total. An offline first load with no saved local list
     * ends up here.
     */
    public void refreshWalletCoinInfosModelsNull() {
        this.walletCoinInfosModelList = new ArrayList<>();
        replaceData();
        setTvMoney("0.00");
    }
    //加载提示 end


    boolean mShow = true;

    /**
     * Swaps the two refresh layouts with ChatAnimHelper.startBgAnim, reversing the argument order
     * for each direction, and tells the activity. isShowWalletAssociated reports whether
     * smartRefreshLayout2 is the visible one.
     */
    public void showWalletAssociated(boolean flag) {
        if (flag) {
            ChatAnimHelper.startBgAnim(smartRefreshLayout, smartRefreshLayout2);
            mActivity.showWalletAssociated(true);
        } else {
            ChatAnimHelper.startBgAnim(smartRefreshLayout2, smartRefreshLayout);
            mActivity.showWalletAssociated(false);
        }
    }

    public boolean isShowWalletAssociated() {
        return smartRefreshLayout2.getVisibility() == View.VISIBLE;
    }
}
