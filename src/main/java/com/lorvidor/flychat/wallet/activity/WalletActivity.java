/*
 * Runs the wallet screen in one of two modes: a tabbed area with wallet, swap and settings
 * fragments, or a wallet list used when the page is opened with external payment-code data. On
 * creation it loads cached tokens and the dynamic feature flags, then runs a callback chain (swap
 * pools, account fetch, wallet list, wallet tokens). That chain ends in one of four places:
 * password setup, the wallet-association view, the scan-code wallet list, or update filling the
 * fragments. The tab index, the current wallet model and the no-wallet flags live here and are
 * exposed through public getters and the static instance. Later changes come through main-thread
 * EventBus subscribers, and lifecycle callbacks pause, resume and release the wallet timer,
 * dialogs and temp data.
 */
package com.lorvidor.flychat.wallet.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvidor.flychat.activity.ScanXNewActivity;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.AddGroup;
import com.lorvidor.flychat.event.StartMainActEven;
import com.lorvidor.flychat.event.WalletEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.manager.ChatAnimHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.GroupChangeManager;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.QRCodeAnalysisHelper;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.view.dialog.ScanXDialog;
import com.lorvidor.flychat.view.lodingShap.LodingShapLayout;
import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.flychat.view.recycleleftandright.widget.DefaultItemDecoration;
import com.lorvidor.flychat.wallet.WalletPicker;
import com.lorvidor.flychat.wallet.adapter.WalletListAdapter;
import com.lorvidor.flychat.wallet.dialog.WalletAssociationDialog;
import com.lorvidor.flychat.wallet.dialog.WalletInfoListDialog;
import com.lorvidor.flychat.wallet.event.WalletAddTokenEvent;
import com.lorvidor.flychat.wallet.event.WalletChangeEvent;
import com.lorvidor.flychat.wallet.event.WalletCloseEvent;
import com.lorvidor.flychat.wallet.event.WalletCoinPricesEvent;
import com.lorvidor.flychat.wallet.event.WalletListByScanCodeEvent;
import com.lorvidor.flychat.wallet.event.WalletShowDialogEvent;
import com.lorvidor.flychat.wallet.event.WalletSwapFragmentEvent;
import com.lorvidor.flychat.wallet.fragment.WalletFragment;
import com.lorvidor.flychat.wallet.fragment.WalletSetFragment;
import com.lorvidor.flychat.wallet.fragment.WalletSwapFragment;
import com.lorvidor.flychat.wallet.listener.WalletCoinInfosListAnd90147CallBack;
import com.lorvidor.flychat.wallet.listener.WalletDynamicFunctionsCallBack;
import com.lorvidor.flychat.wallet.listener.WalletFetchAccountModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletInfoListCallBack;
import com.lorvidor.flychat.wallet.listener.WalletInfoModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletSwapPoolsCallBck;
import com.lorvidor.flychat.wallet.listener.WalletTokenListCallBack;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.manager.WalletTempDataHelper;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletDynamicFunctionsModel;
import com.lorvidor.flychat.wallet.model.WalletInfoModel;
import com.lorvidor.flychat.wallet.model.WalletSwapPools;
import com.lorvidor.flychat.wallet.model.WalletTokenModel;
import com.lorvidor.flychat.wallet.model.litepalmodel.WalletFetchAccountModel;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletActivity extends BaseActivity {

    /**
     * Page tag used three ways: for HTTP call tracking in HttpCallCancelHelper, as the caller name
     * passed to WalletHelper and WalletPicker, and as the name incoming events are matched against
     * (with contains or equals, depending on the handler).
     */
    public final static String ACT_NAME = "WalletActivity";
    @BindView(R.id.ivInput)
    ImageView ivInput;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_wallet)
    ImageView ivWallet;
    @BindView(R.id.iv_swap)
    ImageView ivSwap;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.tv_swap)
    TextView tvSwap;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tvNameTitle)
    TextView tvNameTitle;
    @BindView(R.id.tvNameTitle2)
    TextView tvNameTitle2;
    @BindView(R.id.llTvNameTitle)
    LinearLayout llTvNameTitle;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.top_head)
    RelativeLayout topHead;
    @BindView(R.id.iv_top_head)
    ImageView ivTopHead;
    @BindView(R.id.tvUnit2)
    TextView tvUnit2;
    @BindView(R.id.tvMoney2)
    TextView tvMoney2;
    @BindView(R.id.rlCoin)
    RelativeLayout rlCoin;
    @BindView(R.id.rt_wallet)
    RelativeLayout rtWallet;
    @BindView(R.id.rt_setting)
    RelativeLayout rtSetting;
    @BindView(R.id.rt_swap)
    RelativeLayout rtSwap;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.lodingShapLayout)
    LodingShapLayout lodingShapLayout;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.layout_loading_view)
    LinearLayout llNodata;
    @BindView(R.id.llllNodataBack)
    LinearLayout llllNodataBack;

    /**
     * Kept so onDestroy can dismiss it if it is still showing; the dismiss listener set in
     * showWalletAssociationDialog nulls it again.
     */
    WalletAssociationDialog walletAssociationDialog;
    /**
     * Target tab for changeTab; callers set it first and then call changeTab. Values 0, 1 and 2
     * select the wallet, swap and settings entries of the fragments, imagebuttons and textviews
     * arrays, whose order must stay the same.
     */
    private int index;
    // 当前fragment的index
    private int currentTabIndex = 0;
    /**
     * The three arrays are built together in showTab and indexed in parallel by index and
     * currentTabIndex; before showTab runs they are null.
     */
    private Fragment[] fragments;
    private ImageView[] imagebuttons;
    private TextView[] textviews;
    private boolean closeSwap;

    private WalletFragment walletFragment;
    private WalletSetFragment walletSetFragment;
    private WalletSwapFragment walletSwapFragment;
    /**
     * Written in onStop from WalletHelper.isAppOnForeground; true means the app was not in the
     * foreground when this page stopped.
     */
    private boolean isOnBackground;

    /**
     * True between onPause and the next onResume. onResume only does its restart work when this is
     * set, and WalletCoinPricesEvent stops price polling while it is set.
     */
    private boolean onPause;

    private static boolean returnWallet;

    /**
     * Set when the account fetch returns no model; the next onResume then closes the page.
     * WalletEvent "start" clears it before retrying.
     */
    private boolean noWallet;
    /**
     * Set when the account has no payment password; the next onResume shows showDialogTip after
     * 500 ms.
     */
    private boolean noPaypwdSet;
    /**
     * Set when the wallet list comes back empty or an event reports it. It switches the header to
     * the plain title (tvNameTitle2) with the divider line visible.
     */
    private boolean noWalletInfoModelList;
    /**
     * Wallet the page is currently showing. update sets it from WalletHelper.getDefaultInfo, and
     * the jump-to-association event clears it to null, so readers must expect null.
     */
    private WalletInfoModel walletInfoModel;
    private Activity mActivity;
    protected RecyclerView.LayoutManager mLayoutManager;
    protected RecyclerView.ItemDecoration mItemDecoration;
    /**
     * Assigned in initView and cleared in onDestroy only if it still points at this instance.
     */
    private static WalletActivity instance;
    /**
     * Payment data copied from the intent by initData, but only when externalScanning is true; it
     * is passed unchanged to startWalletByScanCode when a wallet is picked.
     */
    private WalletCoinInfosModel walletCoinInfosModel;
    private String uid;
    private String iconUrl;
    private String tradeType;
    private String money;
    /**
     * True when the page was started with the external-scan extras; getWalletList then shows the
     * wallet list instead of loading tokens.
     */
    private boolean externalScanning;
    private WalletListAdapter adapter;
    /**
     * Rows shown by adapter in list mode; its positions match the adapter's, which is why the item
     * click checks the size before get(pos).
     */
    private List<WalletInfoModel> externalScanningWalletInfoModelList = new ArrayList<>();
    /**
     * Id of the wallet last opened from the list; walletListByScanCodeEvent uses it to drop that
     * wallet, and zero or less means none was picked.
     */
    private long clickUid;
    /**
     * Loading animation on ivInput. hideLodingShapLayout stops it and nulls this field, so
     * showLodingShapLayout fetches it from the drawable again.
     */
    AnimationDrawable animationDrawable;

    /**
     * Lets other code know whether the page is between onPause and onResume.
     */
    public boolean isOnPause() {
        return onPause;
    }

    public View getLine() {
        return line;
    }

    public TextView getTvMoney2() {
        return tvMoney2;
    }

    public TextView getTvUnit2() {
        return tvUnit2;
    }

    public TextView getTvNameTitle() {
        return tvNameTitle;
    }

    public RelativeLayout getRlCoin() {
        return rlCoin;
    }

    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    public boolean isNoWallet() {
        return noWallet;
    }

    public boolean isNoWalletInfoModelList() {
        return noWalletInfoModelList;
    }

    public WalletInfoModel getWalletInfoModel() {
        return walletInfoModel;
    }

    public void setWalletInfoModel(WalletInfoModel walletInfoModel) {
        this.walletInfoModel = walletInfoModel;
    }

    /**
     * Returns null before initView has run and after this instance is destroyed.
     */
    public static WalletActivity getInstance() {
        return instance;
    }

    public boolean isExternalScanning() {
        return externalScanning;
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_wallet;
    }

    public static void startWalletActivity(Context context) {
        Intent i = new Intent(context, WalletActivity.class);
        context.startActivity(i);
    }

    /**
     * The extras written here are read back by initData under the same keys. walletCoinInfosModel
     * is read back with getSerializableExtra, so it must be serializable.
     */
    public static void startWalletActivity(Context context, boolean externalScanning, String money, String tradeType, String uid, String iconUrl,
                                           WalletCoinInfosModel walletCoinInfosModel) {
        Intent i = new Intent(context, WalletActivity.class);
        i.putExtra("externalScanning", externalScanning);
        i.putExtra("uid", uid);
        i.putExtra("iconUrl", iconUrl);
        i.putExtra("tradeType", tradeType);
        i.putExtra("money", money);
        i.putExtra("walletCoinInfosModel", walletCoinInfosModel);
        context.startActivity(i);
    }

    /**
     * Registers for events and marks the page alive before any request starts, so callbacks and
     * posted events can reach this page. It then loads tokens and feature flags, starts the satrt
     * chain and wires the back and header clicks.
     */
    @Override
    protected void initView() {
        EventBusHelper.register(this);
        HttpCallCancelHelper.getInstance().markPageAlive(WalletActivity.ACT_NAME);
        // Supported tokens are requested only when WalletTempDataHelper has none cached. A null
        // result leaves the cache empty; otherwise a fresh ArrayList copy is stored.
        if (!WalletTempDataHelper.getInstance().hasWalletTokenModelList()) {
            WalletHelper.getInstance().getSupportedTokens(this, ACT_NAME, "", 0, false, true, true, new WalletTokenListCallBack() {
                @Override
                public void callBack(List<WalletTokenModel> walletTokenModels, long version) {
                    if (walletTokenModels == null) {
                        return;
                    }
                    ArrayList<WalletTokenModel> list = new ArrayList<>(walletTokenModels);
                    WalletTempDataHelper.getInstance().setWalletTokenModelList(list);
                }
            });
        }

        // The locally stored flag can show the swap tab at once; the server answer below can still
        // hide it again.
        if (WalletHelper.getInstance().functionsAllowSwap()) {
            rtSwap.setVisibility(View.VISIBLE);
        }
        // A null model leaves the swap tab as the local flag set it.
        WalletHelper.getInstance().getWalletDynamicFunctions(this, ACT_NAME, new WalletDynamicFunctionsCallBack() {
            @Override
            public void callBack(WalletDynamicFunctionsModel walletDynamicFunctionsModel) {
                if (walletDynamicFunctionsModel == null) {
                    return;
                }
                // When WalletHelper reports a property activity, the allowSwap value is forwarded
                // to it with the "WalletSwapSpecificCoin" execute name; this activity's own
                // WalletSwapFragmentEvent handler ignores that name.
                if (WalletHelper.getInstance().hasWalletPropertyActivity()) {
                    EventBus.getDefault().post(new WalletSwapFragmentEvent(ACT_NAME, "WalletSwapSpecificCoin",
                            walletDynamicFunctionsModel.isAllowSwap()));
                }

                // Saves the server's allowSwap value in shared preferences under the key
                // WalletHelper supplies.
                SharedPreferencesUtils.setParam(WalletActivity.this, WalletHelper.getInstance().getFunctionsAllowSwap(),
                        walletDynamicFunctionsModel.isAllowSwap());
                if (walletDynamicFunctionsModel.isAllowSwap()) {
                    rtSwap.setVisibility(View.VISIBLE);
                } else {
                    // Swap is now disallowed. If the foreground activity's class name contains
                    // "Swap", a new wallet page is started from it. If this page is on the swap
                    // tab (index 1), it moves to the wallet tab. Either case sets showTip, and the
                    // dialog is shown at most once.
                    rtSwap.setVisibility(View.GONE);
                    boolean showTip = false;
                    // 判断是swap界面
                    Activity currentActvity = MyActivityManager.getInstance().getCurrentActivity();
                    if (currentActvity.getLocalClassName().contains("Swap")) {
                        WalletActivity.startWalletActivity(currentActvity);
                        showTip = true;
                    }
                    // 判断当前状态
                    if (currentTabIndex == 1) {
                        index = 0;
                        changeTab(false);
                        showTip = true;
                    }

                    if (showTip) {
                        // The click callback is empty, so the dialog only informs; any button just
                        // closes it.
                        CommonDialog dialog = new CommonDialog(WalletActivity.this, getResources().getString(R.string.commondialog_title),
                                getString(R.string.wallet_swap_tip20), getResources().getString(R.string.i_know), "hide", true,
                                new CommonDialog.ComommonItemClick() {
                                    @Override
                                    public void callback(int position) {
                                    }
                                });
                        dialog.show();
                    }
                }
            }
        });
        // Starts the account loading chain; see satrt for the order of requests.
        satrt();

        llllNodataBack.setBackground(getDrawable(R.drawable.shape_corner_back_bg));
        // The cast requires ivInput's drawable to be an AnimationDrawable; the loading animation
        // runs until hideLodingShapLayout stops it.
        animationDrawable = (AnimationDrawable) ivInput.getDrawable();
        animationDrawable.start();

        // Static reference returned by getInstance. It is set here and cleared in onDestroy.
        instance = this;
        mActivity = this;
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.finish(WalletActivity.this);
            }
        });
        // Tapping the header opens the wallet picker. It does nothing when there is no current
        // wallet or the wallet fragment is still loading, because switching then would overlap a
        // load.
        topHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (walletInfoModel == null) {
                    return;
                }
                if (walletFragment.hasLoading()) {
                    return;
                }
                // Builds the picker rows with the current wallet id, so the helper can mark the
                // active one.
                List<WalletInfoModel> list = WalletHelper.getInstance().addWalletListHeart(mActivity, walletInfoModel.getId());
                WalletInfoListDialog walletInfoListDialog = new WalletInfoListDialog(mActivity, true, list, new WalletInfoModelCallBack() {
                    @Override
                    public void callBack(WalletInfoModel walletInfoModel) {
                        // Picking the wallet that is already shown is ignored; otherwise the
                        // wallet fragment switches to it with false as the second flag.
                        if (WalletActivity.this.walletInfoModel.getId() == walletInfoModel.getId()) {
                            return;
                        }
                        walletFragment.changeWallet(walletInfoModel, false);
                    }
                });
                walletInfoListDialog.show();
            }
        });
    }

    /**
     * Only the external-scan start reads the payment extras. If the coin model or trade type is
     * missing, an error dialog is shown and the method returns before showTab, so no fragments or
     * tab arrays are created.
     */
    @Override
    protected void initData() {
        if (getIntent() != null) {
            externalScanning = getIntent().getBooleanExtra("externalScanning", false);
        }
        if (externalScanning) {
            walletCoinInfosModel = (WalletCoinInfosModel) getIntent().getSerializableExtra("walletCoinInfosModel");
            uid = getIntent().getStringExtra("uid");
            iconUrl = getIntent().getStringExtra("iconUrl");
            tradeType = getIntent().getStringExtra("tradeType");
            money = getIntent().getStringExtra("money");
            if ((walletCoinInfosModel == null) || TextUtils.isEmpty(tradeType)) {
                WalletHelper.getInstance().showDialog(this, getResources().getString(R.string.code_scan_toast_hint), true);
                return;
            }
        }
        showTab();
    }

    /**
     * Switches to list mode for external scans: it hides the fragment area and bottom bar with the
     * gone animation, shows the plain title, and installs a fresh adapter with hidden info.
     */
    private void showList() {
        showWallet(false, false);

        ivTopHead.setVisibility(View.INVISIBLE);
        tvNameTitle2.setVisibility(View.VISIBLE);
        llTvNameTitle.setVisibility(View.GONE);
        setDampingEffect(smartRefreshLayout);
        mLayoutManager = createLayoutManager();
        mItemDecoration = createItemDecoration();

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(mItemDecoration);
        adapter = new WalletListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setHideInfo(true);
        adapter.setOnItemClickListener(new WalletListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Guards against a position beyond the current row list, which
                // walletListByScanCodeEvent can shrink.
                if (externalScanningWalletInfoModelList.size() <= pos) {
                    return;
                }
                clickUid = externalScanningWalletInfoModelList.get(pos).getId();
                // Starts the scan-code wallet flow for the picked wallet id, with the payment data
                // taken from the intent.
                WalletHelper.getInstance().startWalletByScanCode(WalletActivity.this, String.valueOf(clickUid), true, money, tradeType, uid,
                        iconUrl, walletCoinInfosModel);
            }
        });
    }

    /**
     * Adds all three fragments in one transaction and shows only the wallet fragment, so changeTab
     * only has to hide and show afterwards. The entry at currentTabIndex (0 on first use) is
     * tinted as selected; changeTab recolors every entry later.
     */
    public void showTab() {
        showWallet(true, true);

        llTvNameTitle.setVisibility(View.VISIBLE);
        ivTopHead.setVisibility(View.VISIBLE);
        tvNameTitle2.setVisibility(View.GONE);

        walletSetFragment = new WalletSetFragment();
        walletFragment = new WalletFragment();
        walletSwapFragment = new WalletSwapFragment();

        fragments = new Fragment[]{walletFragment, walletSwapFragment, walletSetFragment};
        imagebuttons = new ImageView[]{ivWallet, ivSwap, ivSetting};
        textviews = new TextView[]{tvWallet, tvSwap, tvSetting};

        imagebuttons[currentTabIndex].setColorFilter(Color.parseColor("#0088ea"));
        textviews[currentTabIndex].setTextColor(Color.parseColor("#0088ea"));

        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, walletFragment).add(R.id.fragment_container,
                walletSwapFragment).add(R.id.fragment_container, walletSetFragment).hide(walletSetFragment).hide(walletSwapFragment).show(
                        walletFragment).commit();
    }

    /**
     * With isShow and animate both true, visibility is switched directly and without animation.
     * With isShow true and animate false, ChatAnimHelper.visibleBgAnim does the switch. With
     * isShow false, goneBgAnim hides the fragment area and bottom bar in favour of the refresh
     * layout.
     */
    private void showWallet(boolean isShow, boolean animate) {
        if (isShow) {
            if (animate) {
                llBottom.setVisibility(View.VISIBLE);
                fragmentContainer.setVisibility(View.VISIBLE);
                smartRefreshLayout.setVisibility(View.GONE);
            } else {
                ChatAnimHelper.visibleBgAnim(fragmentContainer, llBottom, smartRefreshLayout);
            }
        } else {
            ChatAnimHelper.goneBgAnim(fragmentContainer, llBottom, smartRefreshLayout);
        }
    }

    /**
     * Protected factory so a subclass can supply another layout manager for the list mode.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new MyLinearLayoutManager(this);
    }

    /**
     * Divider in the transparent color with both size arguments 0, so rows are not visibly
     * separated.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DefaultItemDecoration(ContextCompat.getColor(this, R.color.color_transparent), 0, 0);
    }

    /**
     * Tab-bar click handler. For settings and swap it sets the title bar at once: back colour,
     * title text at alpha 0, and the header pieces hidden. These changes are applied even when
     * that tab is already current. For the wallet tab, changeTab restores the header.
     */
    public void onTabWalletClicked(View view) {
        switch (view.getId()) {
            case R.id.rt_setting:
                index = 2;
                layoutTitle.setBackgroundColor(ContextCompat.getColor(WalletActivity.this, R.color.back_bg));
                tvNameTitle.setVisibility(View.VISIBLE);
                tvNameTitle.setAlpha(0F);
                tvNameTitle.setText(R.string.settings);
                rlCoin.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                topHead.setVisibility(View.GONE);
                tvMoney2.setVisibility(View.GONE);
                tvUnit2.setVisibility(View.GONE);
                if (isNoWalletInfoModelList()) {
                    tvNameTitle2.setVisibility(View.GONE);
                    line.setAlpha(0F);
                }
                break;
            case R.id.rt_wallet:
                index = 0;
                break;
            case R.id.rt_swap:
                index = 1;
                layoutTitle.setBackgroundColor(ContextCompat.getColor(WalletActivity.this, R.color.back_bg));
                tvNameTitle.setVisibility(View.VISIBLE);
                tvNameTitle.setAlpha(0F);
                tvNameTitle.setText(R.string.wallet_swap);
                rlCoin.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                topHead.setVisibility(View.GONE);
                tvMoney2.setVisibility(View.GONE);
                tvUnit2.setVisibility(View.GONE);
                if (isNoWalletInfoModelList()) {
                    tvNameTitle2.setVisibility(View.GONE);
                    line.setAlpha(0F);
                }
                break;
        }
        // Tapping the tab that is already shown stops here; changeTab also skips the fragment
        // transaction when the indexes match.
        if (currentTabIndex == index) {
            return;
        }
        changeTab(false);
    }

    /**
     * A zero wallet id is ignored, as is a call made before showTab has created the fragment.
     */
    public void setWalletSetFragmentId(long eventWalletId) {
        if (walletSetFragment == null) {
            return;
        }
        if (eventWalletId != 0) {
            walletSetFragment.setEventWalletId(eventWalletId);
        }

    }

    /**
     * Moves from currentTabIndex to index. For example, going from 0 to 2 hides walletFragment,
     * adds walletSetFragment if it is not attached, shows it, and moves the selected state and
     * tint from entry 0 to entry 2. With setExpanded true, the wallet fragment is expanded first
     * and the app bars of the other two are folded.
     */
    private void changeTab(boolean setExpanded) {
        if (walletFragment != null && setExpanded) {
            walletFragment.setExpanded();
            if (walletSetFragment != null) {
                walletSetFragment.setAppBarLayoutFold(true);
            }
            if (walletSwapFragment != null) {
                walletSwapFragment.setAppBarLayoutFold(true);
            }
        }

        // Returning to the wallet tab undoes the header changes made in onTabWalletClicked.
        // Without a wallet list the head stays INVISIBLE, so it keeps its space, and the plain
        // title and line are shown.
        if (index == 0) {
            layoutTitle.setVisibility(View.VISIBLE);
            layoutTitle.setBackgroundColor(ContextCompat.getColor(WalletActivity.this, R.color.white));
            tvNameTitle.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
            topHead.setVisibility(View.VISIBLE);
            tvMoney2.setVisibility(View.VISIBLE);
            tvUnit2.setVisibility(View.VISIBLE);
            if (isNoWalletInfoModelList()) {
                tvNameTitle2.setVisibility(View.VISIBLE);
                topHead.setVisibility(View.INVISIBLE);
                line.setAlpha(1F);
            }
        }

        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            // commitAllowingStateLoss lets the switch run from event handlers even after the
            // activity state has been saved.
            trx.show(fragments[index]).commitAllowingStateLoss();
        }

        imagebuttons[currentTabIndex].setSelected(false);
        imagebuttons[index].setSelected(true);
        currentTabIndex = index;

        // Every entry is recolored, so only the entry at currentTabIndex keeps the selected tint.
        for (int i = 0; i < imagebuttons.length; i++) {
            if (i == currentTabIndex) {
                imagebuttons[i].setColorFilter(Color.parseColor("#007ce6"));
                textviews[i].setTextColor(getColor(R.color.tint_007ce6));
            } else {
                imagebuttons[i].setColorFilter(Color.parseColor("#b8b8b8"));
                textviews[i].setTextColor(getColor(R.color.tint_b8b8b8));
            }
        }
    }

    public void setRiseAndFallList() {
        if (walletFragment != null) {
            walletFragment.setRiseAndFallList();
        }
    }

    /**
     * Refreshes the wallet fragment totals and exchange rate. When the display is not in USD, it
     * resets isExecute and fetches the CNY rate; when it is in USD, the rate timer is stopped.
     */
    public void setExchangeRate() {
        if (walletFragment != null) {
            walletFragment.updateAllProperty();
            walletFragment.setExchangeRate();

            if (!WalletHelper.getInstance().toUSD()) {
                walletFragment.isExecute = false;
                walletFragment.getExchangeRateCNYModel();
            } else {
                WalletHelper.getInstance().stopExchangeRateTimer();
            }
        }
    }

    /**
     * Same flow as setExchangeRate, but it also refreshes rise and fall through
     * setExchangeRateAndRiseAndFall.
     */
    public void setExchangeRateAndRiseAndFall() {
        if (walletFragment != null) {
            walletFragment.updateAllProperty();
            walletFragment.setExchangeRateAndRiseAndFall();

            if (!WalletHelper.getInstance().toUSD()) {
                walletFragment.isExecute = false;
                walletFragment.getExchangeRateCNYModel();
            } else {
                WalletHelper.getInstance().stopExchangeRateTimer();
            }
        }
    }

    /**
     * 监听相关的广播事件
     */
    // 这里ThreadMode 为MAIN，表示接收到消息后直接在UI线程执行该方法
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void WalletEvent(WalletEvent event) {
        // Because the subscription is sticky, the last posted WalletEvent is also delivered when
        // this page registers, possibly before fragments exist; hence the null checks. "start"
        // clears noWallet, shows the loading view and runs satrt again.
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getType())) {
            return;
        }

        if (event.getType().equals("balance")) {
            if (walletFragment != null) {
                walletFragment.updateAllProperty();
            }
        } else if (event.getType().equals("priceInUsd_gain")) {
            if (walletFragment != null) {
                walletFragment.setPriceInUsdGain(event.getTokenType(), event.getPriceInUsd(), event.getGain(), event.getAllPrice(),
                        event.getBalance());
            }
        } else if (event.getType().equals("start")) {
            noWallet = false;
            showLodingShapLayout();
            satrt();
        }
    }

    // 这里ThreadMode 为MAIN，表示接收到消息后直接在UI线程执行该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddGroup(AddGroup event) {
        // All fields must be present, and the event's activity name must contain ACT_NAME; only
        // then is the add-group dialog shown from this page.
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getmGroupId())) {
            return;
        }
        if (event.getGroupProfile() == null) {
            return;
        }

        if (TextUtils.isEmpty(event.getActivityName())) {
            return;
        }
        if (event.getActivityName().contains(ACT_NAME)) {
            GroupChangeManager.showAddGroupDialog(mActivity, ACT_NAME, event.getGroupProfile(), event.getmGroupId());
        }
    }

    // 这里ThreadMode 为MAIN，表示接收到消息后直接在UI线程执行该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scanXLoginEven(StartMainActEven event) {
        // Handles only SCANXACTIVITY events that carry a unique id, device type and an activity
        // name containing ACT_NAME. The dialog callback starts qrLogin with that unique id
        // whatever position it reports.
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
                ScanXDialog scanXDialog = new ScanXDialog(mActivity, event.getDeviceType(), new ScanXDialog.ComommonItemClick() {
                    @Override
                    public void callback(int position) {
                        QRCodeAnalysisHelper.getInstance().qrLogin(mActivity, ACT_NAME, event.getUniqueId());
                    }
                });
                scanXDialog.show();
            }
        }
    }

    // 这里ThreadMode 为MAIN，表示接收到消息后直接在UI线程执行该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void walletModifyNameEvent(WalletChangeEvent event) {
        // The activity name must equal ACT_NAME exactly. An id of 0 only allows "backWallet",
        // which returns to the expanded wallet tab. A nonzero id with "Modify_Name" either selects
        // a wallet (name "select") or renames the current one.
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getActivityName())) {
            return;
        }

        if (!event.getActivityName().equals(ACT_NAME)) {
            return;
        }
        if (event.getId() == 0) {
            if (event.getType().equals("backWallet")) {
                index = 0;
                changeTab(true);
            }
            return;
        }
        long id = event.getId();
        if (event.getType().equals("Modify_Name")) {
            if (TextUtils.isEmpty(event.getName())) {
                return;
            }

            if (event.getName().equals("select")) {
                index = 0;
                changeTab(true);

                // A selected wallet id that cannot be found closes the page. A found one closes
                // the association view if it is showing and then loads the wallet with true as the
                // second flag.
                WalletInfoModel walletInfoModel = WalletHelper.getInstance().getWalletById(event.getId());
                if (walletInfoModel == null) {
                    finish();
                    return;
                }
                if (walletFragment != null) {
                    if (walletFragment.isShowWalletAssociated()) {
                        walletFragment.showWalletAssociated(false);
                    }
                    walletFragment.changeWallet(walletInfoModel, true);
                }
            } else {
                String name = event.getName();
                // The new name is written into the current model, and then into both fragments
                // that display it.
                this.walletInfoModel.setWalletName(name);
                if (walletFragment != null) {
                    walletFragment.setName(name);
                }
                if (walletSetFragment != null) {
                    walletSetFragment.setWalletName();
                }
            }
        }
    }

    /**
     * Applies token add or remove choices. It uses copies of the two lists and returns early when
     * no token types are given or the wallet fragment does not exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void walletAddTokenEvent(WalletAddTokenEvent event) {
        if (event == null) {
            return;
        }

        if ((event.getStrTokenTypes() == null) || (event.getStrTokenTypes().size() == 0)) {
            return;
        }
        if (walletFragment == null) {
            return;
        }
        ArrayList<String> strTokenTypes = new ArrayList<>(event.getStrTokenTypes());
        ArrayList<Boolean> booleanTokens = new ArrayList<>(event.getBooleanTokens());

        // The delete path runs first and returns. It stops refresh and timers, removes the coins
        // from the wallet fragment, and sends the swap fragment the local list through
        // "refreshList".
        if (WalletHelper.getInstance().delCoin(booleanTokens)) {
            walletFragment.stopRefreshLayout();
            walletFragment.stopTime();
            walletFragment.delCoin(strTokenTypes);
            EventBus.getDefault().post(new WalletSwapFragmentEvent(ACT_NAME, WalletHelper.getInstance().getLocalInfoList(),
                    "refreshList"));
            return;
        }

        // Tokens are reloaded for the current wallet only when changeCoinInfos reports a change to
        // the fragment's coin list.
        if (WalletHelper.getInstance().changeCoinInfos(walletFragment.getWalletCoinInfosModelList(), strTokenTypes, booleanTokens)) {
            walletFragment.stopTime();
            walletFragment.stopRefreshLayout();
            walletFragment.getWalletTokens(walletInfoModel.getId(), false, false, false, false, true);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * The extras tell the scanner it was opened for a wallet address from this page. The request
     * code 24 is the one onActivityResult handles.
     */
    public void startScanXNewActivity() {
        Intent scanXIntent = new Intent(mActivity, ScanXNewActivity.class);
        scanXIntent.putExtra("walletAddress", true);
        scanXIntent.putExtra(WalletActivity.ACT_NAME, true);
        startActivityForResult(scanXIntent, 24);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 24:
                    // 检测角标格式是否包含在钱包中支持的
                    if ((data != null) && data.getExtras() != null) {
                        Bundle bundle = data.getExtras();
                        // A null or empty type becomes an empty string, so the equals checks below
                        // cannot throw.
                        String walletType = (TextUtils.isEmpty(bundle.getString(QRCodeAnalysisHelper.WALLETYPE)) ? ""
                                : bundle.getString(QRCodeAnalysisHelper.WALLETYPE));
                        String walletUid = bundle.getString(QRCodeAnalysisHelper.WALLETUID);
                        String walleIconUrl = bundle.getString(QRCodeAnalysisHelper.WALLEICONURL);
                        String walletMoney = bundle.getString(QRCodeAnalysisHelper.WALLETMONEY);
                        WalletCoinInfosModel walletCoinInfosModel = (WalletCoinInfosModel) bundle.getSerializable(
                                QRCodeAnalysisHelper.WALLETMODEL);
                        if (TextUtils.isEmpty(walletType) || (walletCoinInfosModel == null)) {
                            showDialog();
                            return;
                        }
                        walletCoinInfosModel.setChainName(
                                WalletHelper.getInstance().getChainNameByTokenType(walletCoinInfosModel.getTokenType()));
                        if (walletType.equals("RECHARGE")) {
                            if (!WalletHelper.getInstance().hasScanCodeCoinInfo(WalletHelper.getInstance().getLocalInfoList(),
                                    walletCoinInfosModel)) {
                                WalletHelper.getInstance().showDialog(mActivity, getString(R.string.wallet_tip18), false);
                                return;
                            }
                            WalletReflect.startWalletReflect(mActivity, true, walletCoinInfosModel, walletType);
                        } else if (walletType.equals("QRCODE_PAY")) {
                            if (!WalletHelper.getInstance().hasScanCodeCoinInfo(WalletHelper.getInstance().getLocalInfoList(),
                                    walletCoinInfosModel)) {
                                WalletHelper.getInstance().showDialog(mActivity, getString(R.string.wallet_tip17), false);
                                return;
                            }
                            WalletTransfeAccountsActivity.startTransfeAccounts(mActivity, false, walletMoney, walletType, walletUid, walleIconUrl,
                                    walletCoinInfosModel);
                        }
                    } else {
                        showDialog();
                    }
                    break;
            }
        }
    }

    /**
     * True only while the loading layout exists and is VISIBLE.
     */
    public boolean hasLodingShapLayout() {
        if ((lodingShapLayout == null) || (lodingShapLayout.getVisibility() != View.VISIBLE)) {
            return false;
        }
        return true;
    }

    /**
     * Acts only when the layout is GONE, so a second call while loading, or an INVISIBLE layout,
     * changes nothing. The drawable is fetched again because hideLodingShapLayout nulls the field.
     */
    private void showLodingShapLayout() {
        if ((lodingShapLayout == null) || (lodingShapLayout.getVisibility() != View.GONE)) {
            return;
        }
        lodingShapLayout.setVisibility(View.VISIBLE);
        animationDrawable = (AnimationDrawable) ivInput.getDrawable();
        animationDrawable.start();
        llNodata.setVisibility(View.VISIBLE);
    }

    /**
     * Each step checks its view first, so calling this when nothing is showing is harmless. The
     * animation is stopped before its view is hidden.
     */
    private void hideLodingShapLayout() {
        if ((llNodata != null) && (llNodata.getVisibility() == View.VISIBLE)) {
            if (animationDrawable != null) {
                animationDrawable.stop();// 停止动画
                animationDrawable = null;
            }
            llNodata.setVisibility(View.GONE);
        }
        if ((lodingShapLayout != null) && (lodingShapLayout.getVisibility() == View.VISIBLE)) {
            lodingShapLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reports whether the view bound to layout_loading_view is VISIBLE, and false if the binding
     * is null.
     */
    public boolean hsaShowNodata() {
        if (llNodata == null) {
            return false;
        }
        return (llNodata.getVisibility() == View.VISIBLE);
    }

    /**
     * Shared by every bad scan result in onActivityResult; passes false, unlike the similar call
     * in initData, which passes true.
     */
    private void showDialog() {
        WalletHelper.getInstance().showDialog(mActivity, getString(R.string.code_scan_toast_hint), false);
    }

    /**
     * Clears the static instance only if it still points here, because another WalletActivity may
     * have been started and stored itself in the meantime. It also stops timers, dismisses dialogs
     * and clears WalletTempDataHelper.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        HttpCallCancelHelper.getInstance().markPageDestroy(WalletActivity.ACT_NAME);
        EventBusHelper.unregister(this);
        WalletHelper.getInstance().stopExchangeRateTimer();
        if (walletFragment != null) {
            walletFragment.stopTime();
        }

        if ((walletAssociationDialog != null) && walletAssociationDialog.isShowing()) {
            walletAssociationDialog.dismiss();
            walletAssociationDialog = null;
        }
        WalletTempDataHelper.getInstance().cleraData();
        WalletHelper.getInstance().dismissDialog();

    }

    /**
     * The wallet fragment timer runs only on the wallet tab, so it is stopped only there; onResume
     * restarts it under the same condition.
     */
    @Override
    protected void onPause() {
        super.onPause();
        onPause = true;
        if ((walletFragment != null) && (currentTabIndex == 0)) {
            walletFragment.stopTime();
        }
    }

    /**
     * shutdownNow on the helper's scheduler interrupts its running tasks and drops queued ones.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isOnBackground = !WalletHelper.getInstance().isAppOnForeground(this);
        if (WalletHelper.getInstance().getScheduler() != null) {
            WalletHelper.getInstance().getScheduler().shutdownNow();
        }

    }

    /**
     * Work happens only after a real pause, because onPause is false on the first resume. It
     * restarts the wallet timer on tab 0, and it closes the page when noWallet is set. It shows
     * the password tip after 500 ms when noPaypwdSet is set, and refreshes the swap fragment while
     * its tab is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (onPause) {
            onPause = false;
            if ((walletFragment != null) && (currentTabIndex == 0)) {
                walletFragment.startTimer();
            }
            if (noWallet) {
                Utils.finish(this);
            }
            if (noPaypwdSet) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        showDialogTip();
                    }
                }, 500);
            }

            if ((walletSwapFragment != null) && (rtSwap.getVisibility() == View.VISIBLE)) {
                walletSwapFragment.isExecute();
            }

        }

    }

    /**
     * Fetches the swap pools (stored only when non-null), then always fetches the account. A null
     * account means no wallet: noWallet is set and password setup starts. Id 0 shows the limit
     * error for its code after 500 ms. No payment password sets noPaypwdSet and starts setup. Any
     * other account goes on to getWalletList.
     */
    private void satrt() {
        WalletHelper.getInstance().getSwapThorchainPools(this, ACT_NAME, new WalletSwapPoolsCallBck() {
            @Override
            public void callBack(List<WalletSwapPools> list, int resultCode) {
                if (list != null) {
                    WalletTempDataHelper.getInstance().setWalletSwapPools(list);
                }
                WalletPicker.getInstance().start(WalletActivity.this, ACT_NAME, new WalletFetchAccountModelCallBack() {
                    @Override
                    public void callBack(WalletFetchAccountModel walletFetchAccountModel) {
                        // The callback may arrive after the page is gone, so nothing is touched
                        // then.
                        if (Utils.isDestroy(WalletActivity.this)) {
                            return;
                        }

                        if (walletFetchAccountModel == null) {
                            hideLodingShapLayout();
                            noWallet = true;
                            WalletHelper.getInstance().startWalletSetPassword(WalletActivity.this, false);
                            return;
                        }

                        if (walletFetchAccountModel.getId() == 0) {
                            hideLodingShapLayout();
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    WalletHelper.getInstance().getLimitInfoErrorDialog(WalletActivity.this, walletFetchAccountModel.getCode(),
                                            true);
                                }
                            }, 500);
                            return;
                        }

                        if (!walletFetchAccountModel.isPaypwdSet()) {
                            hideLodingShapLayout();
                            noPaypwdSet = true;
                            WalletHelper.getInstance().startWalletSetPassword(WalletActivity.this, false);
                            return;
                        }
                        getWalletList();
                    }
                });
            }
        });

    }

    /**
     * Loads a wallet's data into the swap fragment without clearing what is already shown there.
     */
    public void walletSwapFragmentChangeWalletData(long walletId) {
        if (walletSwapFragment != null) {
            walletSwapFragment.changeWalletData(walletId);
        }
    }

    /**
     * Unlike walletSwapFragmentChangeWalletData, this first clears the swap fragment with
     * clearDate(false) and then loads the wallet.
     */
    public void setWalletSwapFragment(long walletId) {
        if (walletSwapFragment == null) {
            return;
        }
        walletSwapFragment.clearDate(false);
        walletSwapFragment.changeWalletData(walletId);
    }

    /**
     * A null list just hides the loading view. An empty list sets noWalletInfoModelList and opens
     * the association view. In external-scan mode it shows the wallet list and opens the wallet
     * directly when the cached list has exactly one entry. Otherwise it loads tokens and calls
     * update.
     */
    private void getWalletList() {
        WalletPicker.getInstance().getWalletList(this, ACT_NAME, new WalletInfoListCallBack() {
            @Override
            public void callBack(List<WalletInfoModel> walletInfoModels) {
                if (Utils.isDestroy(WalletActivity.this)) {
                    return;
                }

                if (walletInfoModels == null) {
                    hideLodingShapLayout();
                    return;
                }
                if (walletInfoModels.size() == 0) {
                    hideLodingShapLayout();
                    noWalletInfoModelList = true;
                    if (walletFragment != null) {
                        walletFragment.showWalletAssociated(true);
                    }
                    return;
                }
                if (externalScanning) {
                    hideLodingShapLayout();
                    showList();
                    // Rows come from addWalletListHeart with id 0, and the same list backs the
                    // adapter and the item-click lookup.
                    externalScanningWalletInfoModelList = WalletHelper.getInstance().addWalletListHeart(WalletActivity.this, 0);
                    adapter.replaceData(externalScanningWalletInfoModelList);
                    if (WalletTempDataHelper.getInstance().getWalletInfoModelList().size() == 1) {
                        clickUid = WalletTempDataHelper.getInstance().getWalletInfoModelList().get(0).getId();
                        WalletHelper.getInstance().startWalletByScanCode(WalletActivity.this, String.valueOf(clickUid), true, money, tradeType, uid,
                                iconUrl, walletCoinInfosModel);
                    }
                    return;
                }
                WalletPicker.getInstance().getWalletTokens(WalletActivity.this, ACT_NAME, new WalletCoinInfosListAnd90147CallBack() {
                    @Override
                    public void callBack(List<WalletCoinInfosModel> walletCoinInfosModels, boolean failure, boolean needRefresh) {
                        if (Utils.isDestroy(WalletActivity.this)) {
                            return;
                        }

                        // A null token list with needRefresh set runs getWalletList again from the
                        // start; without needRefresh the page only hides the loading view.
                        if (walletCoinInfosModels == null) {
                            if (needRefresh) {
                                getWalletList();
                            } else {
                                hideLodingShapLayout();
                            }
                            return;
                        }

                        hideLodingShapLayout();
                        // The failure flag is passed on as update's pullRefresh argument, and the
                        // swap fragment then gets the new coin list.
                        update(failure);
                        EventBus.getDefault().post(new WalletSwapFragmentEvent(ACT_NAME, walletCoinInfosModels, "refreshList"));
                    }
                });
            }
        });
    }

    /**
     * Takes the default wallet as the current one and stores its id in WalletTempDataHelper. If
     * there is none, the page shows the tip13 dialog with true. If the wallet fragment's adapter
     * is still null, firstRefresh is set false and the method returns before the settings and swap
     * fragments are touched.
     */
    private void update(boolean pullRefresh) {
        walletInfoModel = WalletHelper.getInstance().getDefaultInfo();
        if (walletInfoModel == null) {
            WalletHelper.getInstance().showDialog(this, getResources().getString(R.string.transfeAccounts_tip13), true);
            return;
        }
        WalletTempDataHelper.getInstance().setWalletId(walletInfoModel.getId());
        if (walletFragment != null) {
            String walletName = (TextUtils.isEmpty(walletInfoModel.getWalletName()) ? ""
                    : walletInfoModel.getWalletName());
            walletFragment.setName(walletName);
            // 说明已经延迟加载
            if (walletFragment.adapter == null) {
                walletFragment.firstRefresh = false;
                return;
            } else {
                walletFragment.firstRefresh = true;
                // The two calls differ only in the second argument, which carries pullRefresh.
                if (pullRefresh) {
                    walletFragment.getWalletTokens(walletInfoModel.getId(), true, false, true, false, false);
                } else {
                    walletFragment.getWalletTokens(walletInfoModel.getId(), false, false, true, false, false);
                }
            }
        }

        if (walletSetFragment != null) {
            walletSetFragment.setAppBarLayoutFold(true);
            walletSetFragment.setWalletName();
        }

        if (walletSwapFragment != null) {
            walletSwapFragment.setAppBarLayoutFold(true);
        }
    }

    /**
     * Button type 0 closes the page; any other type opens password setup.
     */
    public void showDialogTip() {
        String title = getString(R.string.walletreflect_tip21);
        String content = getString(R.string.walletpayset_passward_tip2);
        WalletHelper.getInstance().showDialog(this, title, content, new IntegerCallBack() {
            @Override
            public void callback(int type) {
                if (type == 0) {
                    Utils.finish(WalletActivity.this);
                } else {
                    WalletHelper.getInstance().startWalletSetPassword(WalletActivity.this, false);
                }
            }
        });
    }

    /**
     * Opening shows the plain title and keeps the head's space with INVISIBLE. The divider appears
     * after 500 ms, and the other fragments' app bars are unfolded and expanded. Closing reverses
     * this at once and folds those app bars.
     */
    public void showWalletAssociated(boolean isOpen) {
        if (isOpen) {
            tvNameTitle2.setVisibility(View.VISIBLE);
            topHead.setVisibility(View.INVISIBLE);
            llTvNameTitle.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    line.setAlpha(1F);
                }
            }, 500);

            if (walletSetFragment != null) {
                walletSetFragment.setAppBarLayoutFold(false);
                walletSetFragment.setExpanded();
            }

            if (walletSwapFragment != null) {
                walletSwapFragment.setAppBarLayoutFold(false);
                walletSwapFragment.setExpanded();
            }

        } else {
            tvNameTitle2.setVisibility(View.GONE);
            topHead.setVisibility(View.VISIBLE);
            llTvNameTitle.setVisibility(View.VISIBLE);
            line.setAlpha(0F);

            if (walletSetFragment != null) {
                walletSetFragment.setAppBarLayoutFold(true);
                walletSetFragment.setExpanded();
            }

            if (walletSwapFragment != null) {
                walletSwapFragment.setAppBarLayoutFold(true);
                walletSwapFragment.setExpanded();
            }
        }
    }

    /**
     * The dismiss listener clears the field, so onDestroy only dismisses a dialog that is still
     * open.
     */
    public void showWalletAssociationDialog() {
        walletAssociationDialog = new WalletAssociationDialog(this);
        walletAssociationDialog.show();
        walletAssociationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                walletAssociationDialog = null;
            }
        });
    }

    /**
     * Passes the balance visibility to the swap fragment only while the swap tab is shown.
     */
    public void setSwapFragmentOpenEyes(boolean isOpen) {
        if (walletSwapFragment != null && (rtSwap.getVisibility() == View.VISIBLE)) {
            walletSwapFragment.setTvBalance(isOpen);
        }
    }

    /**
     * 监听相关的广播事件
     */
    // 这里ThreadMode 为MAIN，表示接收到消息后直接在UI线程执行该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WalletHideViewEvent(WalletShowDialogEvent event) {
        // Copies all three flags from the event, so a false value in the event clears a flag. A
        // jump to association resets the page to an empty wallet tab with no current wallet.
        // getNoPaypwdSetGetList() equal to 1 reloads the wallet list behind the loading view.
        if (event == null) {
            return;
        }
        noWallet = event.isNoWallet();
        noPaypwdSet = event.isNoPaypwdSet();
        noWalletInfoModelList = event.isNoWalletInfoModelList();
        if (event.isJumpWalletAssociated()) {
            walletInfoModel = null;
            index = 0;
            changeTab(true);
            if (walletSetFragment != null) {
                walletSetFragment.setWalletName();
            }

            if (walletFragment != null) {
                walletFragment.setName("");
                walletFragment.setTvMoney("0.00");
                if (walletFragment.adapter != null) {
                    walletFragment.adapter.replaceData(new ArrayList<>());
                }
                walletFragment.showWalletAssociated(true);
            }
        }

        if (event.getNoPaypwdSetGetList() == 1) {
            showLodingShapLayout();
            getWalletList();
        }
    }

    // 这里ThreadMode 为MAIN，表示接收到消息后直接在UI线程执行该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void walletListByScanCodeEvent(WalletListByScanCodeEvent event) {
        // Removes the wallet last opened from the list, keeping only CON_TYPE copies of the
        // others. For example, rows 5 and 7 of that type with clickUid 7 leave [5], which is
        // stored and shown. If nothing remains, list mode ends: scan data is cleared, the
        // fragments come back with animation and the association view opens.
        if (event == null) {
            return;
        }

        List<WalletInfoModel> walletInfoModelList = new ArrayList<>();

        for (WalletInfoModel walletInfoModel : externalScanningWalletInfoModelList) {
            if (walletInfoModel.getType() == WalletHelper.CON_TYPE) {
                walletInfoModelList.add(WalletHelper.getInstance().newWalletInfoModel(walletInfoModel));
            }
        }
        // Returns when no wallet was opened from the list, or when the opened one is not among the
        // CON_TYPE copies.
        if (clickUid <= 0) {
            return;
        }
        int index = -1;
        for (int i = 0; i < walletInfoModelList.size(); i++) {
            if (walletInfoModelList.get(i).getId() == clickUid) {
                index = i;
                break;
            }
        }

        if (index <= -1) {
            return;
        }
        // The local index shadows the tab index field; only the position in walletInfoModelList is
        // used here.
        walletInfoModelList.remove(index);
        if (walletInfoModelList.size() == 0) {
            // Keeps the fetched account but drops the other temp data, and resets every scan field
            // so later loads run in normal mode.
            WalletTempDataHelper.getInstance().cleraDataExceptFetchAccountModel();
            externalScanning = false;
            externalScanningWalletInfoModelList = new ArrayList<>();
            adapter.replaceData(externalScanningWalletInfoModelList);
            walletCoinInfosModel = null;
            uid = "";
            iconUrl = "";
            tradeType = "";
            money = "";
            clickUid = 0;
            noWalletInfoModelList = true;
            showWallet(true, false);
            if (walletFragment != null) {
                walletFragment.showWalletAssociated(true);
            }
            return;
        }

        WalletTempDataHelper.getInstance().setWalletInfoModelList(this, walletInfoModelList);
        externalScanningWalletInfoModelList = WalletHelper.getInstance().addWalletListHeart(this, 0);
        adapter.replaceData(externalScanningWalletInfoModelList);
    }

    // 这里ThreadMode 为MAIN，表示接收到消息后直接在UI线程执行该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WalletCloseEvent(WalletCloseEvent event) {
        // Any close event finishes this page.
        if (event == null) {
            return;
        }
        Utils.finish(this);
    }

    // 这里ThreadMode 为MAIN，表示接收到消息后直接在UI线程执行该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Cryptocurrency_DetailEvent(WalletCloseEvent event) {
    }

    // 这里ThreadMode 为MAIN，表示接收到消息后直接在UI线程执行该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WalletSwapFragmentEvent(WalletSwapFragmentEvent event) {
        // Routes swap data to the swap fragment by type. Events with the execute name
        // "WalletSwapSpecificCoin" are ignored here. Unknown types and a missing swap fragment do
        // nothing.
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getType())) {
            return;
        }

        if (TextUtils.isEmpty(event.getExecuteActivityName())) {
            return;
        }

        if (event.getExecuteActivityName().equals("WalletSwapSpecificCoin")) {
            return;
        }

        if (event.getType().equals("addSwap")) {
            if (event.getWalletTokenModel() == null) {
                return;
            }

            if (TextUtils.isEmpty(event.getSwapType())) {
                return;
            }

            if (walletSwapFragment != null) {
                walletSwapFragment.setData(event.getWalletTokenModel(), event.getSwapType());
                walletSwapFragment.setTvQuote();
            }
        } else if (event.getType().equals("addSwapPayAndGet")) {
            // Both sides are required. The pay side is set before the get side, and balances are
            // fetched before the quote is refreshed.
            if (event.getGetWalletSwap() == null) {
                return;
            }

            if (event.getPayWalletSwap() == null) {
                return;
            }

            if (walletSwapFragment != null) {
                walletSwapFragment.setData(event.getPayWalletSwap(), "swap_pay");
                walletSwapFragment.setData(event.getGetWalletSwap(), "swap_get");

                walletSwapFragment.getBalances();
                walletSwapFragment.setTvQuote();
            }
        } else if (event.getType().equals("updateBalances")) {
            if ((event.getWalletTokenBalanceModelList() == null) || (event.getWalletTokenBalanceModelList().size() == 0)) {
                return;
            }

            if (walletSwapFragment != null) {
                walletSwapFragment.updateBalance(event.getWalletTokenBalanceModelList());
            }
        } else if (event.getType().equals("updateBalance")) {
            if (TextUtils.isEmpty(event.getTokenType())) {
                return;
            }

            if (walletSwapFragment != null) {
                walletSwapFragment.updateBalance(event.getTokenType(), event.getBalance());
            }
        } else if (event.getType().equals("swap_success")) {
            if (walletSwapFragment != null) {
                walletSwapFragment.clearEdit(false);
            }
        } else if (event.getType().equals("get_balances")) {
            if (walletSwapFragment != null) {
                walletSwapFragment.getBalances();
            }
        } else if (event.getType().equals("refreshList")) {
            if (walletSwapFragment == null) {
                return;
            }

            // An empty coin list clears the swap fragment; otherwise it gets a copy, and in both
            // cases the quote is refreshed.
            if (event.getCoinInfos().size() == 0) {
                walletSwapFragment.clearDate(true);
            } else {
                ArrayList<WalletCoinInfosModel> list = new ArrayList<>(event.getCoinInfos());
                walletSwapFragment.refreshList(list);
            }
            walletSwapFragment.setTvQuote();
        } else if (event.getType().equals("firstDefault")) {
            if (walletSwapFragment == null) {
                return;
            }

            walletSwapFragment.setPayData(null);
            walletSwapFragment.setGetData();

        } else if (event.getType().equals("swap_approveQuote_success")) {
            if (walletSwapFragment == null) {
                return;
            }
            walletSwapFragment.swapApproveQuoteSuccess();
        }
    }

    // 这里ThreadMode 为MAIN，表示接收到消息后直接在UI线程执行该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WalletCoinPricesEvent(WalletCoinPricesEvent event) {
        // Price polling continues only while the page is resumed and on the wallet tab; otherwise
        // WalletHelper's execute state is set to 0 and the event is dropped.
        if (event == null) {
            return;
        }
        if (onPause || (currentTabIndex != 0)) {
            ItalkLog.sysOut("WalletHelper：开启单价轮询 界面不可见，结束");
            WalletHelper.getInstance().setExecute(0);
            return;
        }
        // Null or empty token types become empty strings, so the equals checks cannot throw.
        String firstTokenType = TextUtils.isEmpty(event.getFirstTokenType()) ? "" : event.getFirstTokenType();
        String lastTokenType = TextUtils.isEmpty(event.getLastTokenType()) ? "" : event.getLastTokenType();
        String tokenType = TextUtils.isEmpty(event.getTokenType()) ? "" : event.getTokenType();
        // polling is true only when the event is polling and the token is the first one. For
        // example, with first "A", last "C" and token "A", polling is true and the fetch flag
        // stays as it is. With token "C" polling is false and setGetWalletCoinPrices(false) runs
        // first.
        boolean polling = event.isPolling() && firstTokenType.equals(tokenType) ? true : false;
        if (lastTokenType.equals(tokenType)) {
            if (walletFragment != null) {
                walletFragment.setGetWalletCoinPrices(false);
            }
        }
        if (walletFragment != null) {
            walletFragment.getCionCryptocurrencyDetails(polling, lastTokenType, tokenType);
        }
    }

}
