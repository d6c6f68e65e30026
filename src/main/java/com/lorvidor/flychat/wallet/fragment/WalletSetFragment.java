/*
 * Shows a wallet settings page inside WalletActivity: the rise/fall color convention, the display
 * currency, and entries to the wallet list and the WalletSetPassword screen. Views are bound in
 * onCreateView and released in onDestroyView, and the host activity supplies the title view,
 * divider line, wallet model and the refresh calls. Becoming visible through onHiddenChanged
 * copies the preference keys and current values from WalletHelper and fills the labels, while the
 * dialogs write new choices straight to SharedPreferences under those keys. Becoming hidden
 * compares the fields with WalletHelper's current values and asks the activity to rebuild only
 * what changed.
 */
package com.lorvidor.flychat.wallet.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.listener.DoubleCallBack;
import com.lorvidor.flychat.listener.ListStringCallBack;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.view.dialog.BottomDialog;
import com.lorvidor.flychat.view.dialog.BottomDialogListString;
import com.lorvidor.flychat.wallet.activity.WalletActivity;
import com.lorvidor.flychat.wallet.activity.WalletList;
import com.lorvidor.flychat.wallet.activity.WalletSetPassword;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.manager.WalletTempDataHelper;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */
public class WalletSetFragment extends Fragment {

    /**
     * Set by onCreateView and used by onDestroyView to release the bound views.
     */
    Unbinder unbinder;
    /**
     * Not bound from this layout; taken from the host activity in initView and faded in as the
     * header collapses.
     */
    TextView tvNameTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.name)
    TextView tvName;
    //涨反
    @BindView(R.id.tvRiseFall)
    TextView tvRiseFall;
    //汇率
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Divider taken from the host activity, faded together with tvNameTitle.
     */
    View line;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    //导航栏默认高度
    private int toolBarHeight;
    //默认头部高度
    private int headViewHeight;

    @BindView(R.id.tvWalletName)
    TextView tvWalletName;
    @BindView(R.id.llName)
    LinearLayout llName;

    /**
     * Set in onAttach and cleared in onDetach, so any use after onDetach finds null.
     */
    private WalletActivity mActivity;
    //货币列表
    private List<String> strList;
    //首次进入当前页面
    private int onHiddenChangedPosition = 0;
    //外部页面通知刷新 id
    private long eventWalletId;
 /**
  * Preference keys copied from WalletHelper each time the page is shown; the currency and
  * rise/fall dialogs save their choices under these keys.
  */
 private String riseAndFallKey;
    private String exchangeRateKey;
    private String exchangeRateValueKey;
    /**
     * riseAndFall and interestRate hold the values read at the last show and are compared with
     * WalletHelper when the page hides; exchangeRate also starts as the shown value, but setUnit
     * replaces it on each accepted currency.
     */
    private boolean riseAndFall = false;
    private String exchangeRate = "";
    private double interestRate;
    /**
     * Current rise/fall label text; setRiseFall compares it with the two label strings to know
     * which option is active.
     */
    private String strRiseFall;
    @BindView(R.id.rlRiseFall)
    RelativeLayout rlRiseFall;
    @BindView(R.id.rlUnit)
    RelativeLayout rlUnit;
    @BindView(R.id.rlWalletList)
    RelativeLayout rlWalletList;
    @BindView(R.id.rlPlay)
    RelativeLayout rlPlay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mActivity is already set here because onAttach precedes onCreateView in the fragment
        // lifecycle.
        View rootView = View.inflate(mActivity, R.layout.fragment_wallet_set, null);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast assumes the host is a WalletActivity; any other Activity makes it throw
            // ClassCastException.
            mActivity = (WalletActivity) context;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mActivity = null;
    }

    /**
     * A nonzero id makes the next hide skip the change check once and reset the id to 0.
     */
    public void setEventWalletId(long eventWalletId) {
        this.eventWalletId = eventWalletId;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Before the page has ever been shown there is nothing read to compare, so hides do
            // nothing until the first show.
            if (onHiddenChangedPosition == 0) {
                return;
            }
            if (eventWalletId != 0) {
                eventWalletId = 0;
                return;
            }
            //判断本地是否有变化，有变化重新获取列表刷新
            boolean riseAndFall1=riseAndFall !=WalletHelper.getInstance().riseAndFall();
            // A rate change counts when either the currency code differs or
            // WalletHelper.isEquation reports the stored rate value unequal to the current one.
            boolean exchangeRate1=!exchangeRate.equals(WalletHelper.getInstance().exchangeRate()) ||!WalletHelper.getInstance().isEquation(interestRate,WalletHelper.getInstance().exchangeRateValue());
            // One of three activity refreshes runs depending on what changed: rise/fall only, rate
            // only, or both; when neither changed nothing is reloaded.
            if(riseAndFall1 && !exchangeRate1){
                mActivity.setRiseAndFallList();
            }else if(!riseAndFall1 && exchangeRate1){
                mActivity.setExchangeRate();
            }else if(riseAndFall1 && exchangeRate1){
                mActivity.setExchangeRateAndRiseAndFall();
            }
        } else {
            // Marks that values have now been read, so later hides run the comparison.
            if(onHiddenChangedPosition==0){
                onHiddenChangedPosition=1;
            }
            // Keys and values are re-read on every show, so the dialogs write to the current keys
            // and the hide check compares against these values.
            riseAndFallKey = WalletHelper.getInstance().getRiseAndFallKey();
            exchangeRateKey = WalletHelper.getInstance().getExchangerate();
            exchangeRateValueKey = WalletHelper.getInstance().getExchangerateValue();
            riseAndFall = WalletHelper.getInstance().riseAndFall();
            exchangeRate = WalletHelper.getInstance().exchangeRate();
            interestRate = WalletHelper.getInstance().exchangeRateValue();
            setData();
        }
    }

    public void setWalletName() {
        // Returns early when the fragment is not attached or the activity is gone, since the views
        // and mActivity may not be usable then.
        if (!isAdded()) {
            return;
        }
        if (Utils.isDestroy(mActivity)) {
            return;
        }
        // With no wallet model the name is cleared rather than left over from an earlier wallet.
        if (mActivity.getWalletInfoModel() == null) {
            tvWalletName.setText("");
            return;
        }
        String walletName = mActivity.getWalletInfoModel().getWalletName();
        tvWalletName.setText(walletName);
    }


    private void initView() {

        // Starts with the header pinned: no scroll flags are set on its child.
        setAppBarLayoutFold(false);
        tvNameTitle = mActivity.getTvNameTitle();
        line = mActivity.getLine();
        // toolBarHeight is 50dp minus the status bar height and headViewHeight is 60dp; the header
        // fades over the last toolBarHeight pixels of its collapse.
        toolBarHeight = DensityUtil.dip2px(mActivity, 50) - App.getInstance2().getStatusBarHeight();
        headViewHeight = DensityUtil.dip2px(mActivity, 60);
        mActivity.setDampingEffect(smartRefreshLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                float distance;
                Log.d("Appbarlayout-offset", i + ":" + DensityUtil.px2dip(mActivity, i));

                // i is the app bar's vertical offset, 0 when fully expanded and negative as it
                // collapses; fading starts once it reaches -(headViewHeight - toolBarHeight). For
                // example, with 60dp = 180 px, 50dp = 150 px and a 72 px status bar, toolBarHeight
                // is 78 and the threshold is -102; at i = -141, distance = (141 - 102) / 78 = 0.5,
                // so the in-page name and the toolbar title are both at half opacity.
                if (i <= 0 - (headViewHeight - toolBarHeight)) {
                    distance = (Math.abs(i) - (headViewHeight - toolBarHeight)) * 1f / toolBarHeight;
                    tvName.setAlpha(1f - distance);
                    tvNameTitle.setAlpha(distance);
                    line.setAlpha(distance);
                } else {
                    //close
                    tvName.setAlpha(1f);
                    tvNameTitle.setAlpha(0f);
                    line.setAlpha(0f);
                }
            }
        });
        // Fills the labels from the current field values; onHiddenChanged refills them after each
        // read.
        setData();
    }

    private void setData() {
        // true maps to walletset_tip6 and false to walletset_tip5, the same mapping setRiseFall
        // saves.
        if (riseAndFall) {
            strRiseFall = getResources().getString(R.string.walletset_tip6);
        } else {
            strRiseFall = getResources().getString(R.string.walletset_tip5);
        }
        tvRiseFall.setText(strRiseFall);
        tvUnit.setText(exchangeRate);
        // Reuses the currency list cached in WalletTempDataHelper; onViewClicked fetches it only
        // when this is null or empty.
        strList = WalletTempDataHelper.getInstance().getStrList();
        setWalletName();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; a second call without a new bind throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * 涨跌
     * 货币单位
     * 钱包列表
     *
     * @param view
     */
    @OnClick({R.id.rlPlay, R.id.rlRiseFall, R.id.rlUnit, R.id.rlWalletList})
    public void onViewClicked(View view) {
        // Every case drops the click when the activity is destroyed, has no wallet, or is showing
        // its loading layout; only the password and wallet-list entries also debounce repeated
        // taps with FastClickUtil.
        switch (view.getId()) {
            case R.id.rlPlay: {
                if (Utils.isDestroy(mActivity)) {
                    return;
                }
                if (mActivity.isNoWallet()) {
                    return;
                }
                if (mActivity.hasLodingShapLayout()) {
                    return;
                }
                if (!FastClickUtil.noFastClick()) {
                    return;
                }
                Utils.startActivity(mActivity, WalletSetPassword.class);
                break;
            }
            case R.id.rlRiseFall: {
                if (Utils.isDestroy(mActivity)) {
                    return;
                }
                if (mActivity.isNoWallet()) {
                    return;
                }
                if(mActivity.hasLodingShapLayout()){
                    return;
                }
                setRiseFall();
                break;
            }
            case R.id.rlUnit: {
                if (Utils.isDestroy(mActivity)) {
                    return;
                }
                if (mActivity.isNoWallet()) {
                    return;
                }
                if (mActivity.hasLodingShapLayout()){
                    return;
                }
                // Without a cached list the supported currencies are fetched first, then stored
                // both here as a copy and in WalletTempDataHelper before the picker opens.
                if (strList == null || strList.size() == 0) {
                    WalletHelper.getInstance().getSupportedExchangeRate(mActivity, "WalletActivity",true, new ListStringCallBack() {
                        @Override
                        public void callback(List<String> t) {
                            strList = new ArrayList<>(t);
                            WalletTempDataHelper.getInstance().setStrList(t);
                            setUnit();
                        }
                    });
                } else {
                    setUnit();
                }
                break;
            }
            case R.id.rlWalletList: {
                if (Utils.isDestroy(mActivity)) {
                    return;
                }
                if (mActivity.isNoWallet()) {
                    return;
                }
                if (mActivity.hasLodingShapLayout()) {
                    return;
                }
                // With no selected wallet the list screen cannot open; the association dialog
                // appears only when the activity reports no wallet models at all, otherwise the
                // case is just logged.
                if (mActivity.getWalletInfoModel() == null) {
                    if (mActivity.isNoWalletInfoModelList()) {
                        mActivity.showWalletAssociationDialog();
                    } else {
                        ItalkLog.sysOut("WalletHelper：isNoWalletInfoModelList: false");
                    }
                    return;
                }
                if (!FastClickUtil.noFastClick()) {
                    return;
                }
                WalletList.startWalletListActivity(mActivity, mActivity.getWalletInfoModel().getId(),
                        mActivity.getWalletInfoModel().getWalletName());
                break;
            }
        }
    }

    private void setUnit() {
        // Opens a picker over strList with the current code preselected; choosing an empty code or
        // the current one changes nothing.
        new BottomDialogListString(mActivity, strList, exchangeRate, new BottomDialogListString.ComommonItemClick() {
            @Override
            public void callback(String str) {
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                if (str.equals(exchangeRate)) {
                    return;
                }
                // USD needs no rate lookup and is saved with a rate of 1.0.
                if (str.equals("USD")) {
                    tvUnit.setText(str);
                    exchangeRate = str;
                    SharedPreferencesUtils.setParam(mActivity, exchangeRateKey, exchangeRate);
                    // Rates are saved as the raw long bits of the double, so the stored preference
                    // value is a long, not a double.
                    SharedPreferencesUtils.setParam(mActivity, exchangeRateValueKey, Double.doubleToRawLongBits(1.0));
                } else {
                    if (Utils.isDestroy(mActivity)) {
                        return;
                    }
                    WalletHelper.getInstance().getExchangeRateModel(mActivity, "WalletActivity",str, true, new DoubleCallBack() {
                        @Override
                        public void callback(double d) {
                            // A zero rate is treated as a failed lookup: an error dialog appears,
                            // and the label, field and saved values keep the old currency.
                            if (WalletHelper.getInstance().isZero(d)) {
                                WalletHelper.getInstance().exchangeRateShowDialog(mActivity, getString(R.string.walletset_tip7));
                                return;
                            }
                            tvUnit.setText(str);
                            exchangeRate = str;

                            // The rate value is saved before the code; the hide check compares
                            // both against interestRate and exchangeRate.
                            SharedPreferencesUtils.setParam(mActivity, exchangeRateValueKey,
                                    Double.doubleToRawLongBits(d));
                            SharedPreferencesUtils.setParam(mActivity, exchangeRateKey, exchangeRate);



                        }
                    });
                }

            }
        }).show();

    }

    /**
     * The first dialog option is walletset_tip5 and the second is walletset_tip6; the one matching
     * strRiseFall is drawn in color_3377FF, and the other gets color 0.
     */
    private void setRiseFall() {
        String tip6;
        String tip5;
        int colorColumn6 = 0, colorColumn5 = 0;
        tip6 = getResources().getString(R.string.walletset_tip6);
        tip5 = getResources().getString(R.string.walletset_tip5);
        if (strRiseFall.equals(tip6)) {
            colorColumn6 = ContextCompat.getColor(mActivity, R.color.color_3377FF);//红色涨  绿色跌
        } else if (strRiseFall.equals(tip5)) {
            colorColumn5 = ContextCompat.getColor(mActivity, R.color.color_3377FF);//绿涨   红色跌
        }
        new BottomDialog(mActivity, getResources().getString(R.string.walletset_tip5),
                getResources().getString(R.string.walletset_tip6), "",
                colorColumn5, colorColumn6, 0, new BottomDialog.ComommonItemClick() {
            @Override
            public void callback(int i) {
                // A choice is written only when it differs from the current one: option one saves
                // false with walletset_tip5, and option two saves true with walletset_tip6.
                // riseAndFall itself is left unchanged, so the hide check sees the difference.
                if (i == BottomDialog.COMMON_DIALOG_ONE) {
                    //绿涨   红色跌
                    if (strRiseFall.equals(getResources().getString(R.string.walletset_tip6))) {
                        tvRiseFall.setText(getResources().getString(R.string.walletset_tip5));
                        strRiseFall = getResources().getString(R.string.walletset_tip5);
                        SharedPreferencesUtils.setParam(mActivity, riseAndFallKey, false);
                    }
                } else if (i == BottomDialog.COMMON_DIALOG_TOW) {
                    //红色涨     绿色跌
                    if (strRiseFall.equals(getResources().getString(R.string.walletset_tip5))) {
                        tvRiseFall.setText(getResources().getString(R.string.walletset_tip6));
                        strRiseFall = getResources().getString(R.string.walletset_tip6);
                        SharedPreferencesUtils.setParam(mActivity, riseAndFallKey, true);
                    }
                }
            }
        }).show();
    }

    /**
     * fold true lets the header scroll away until it reaches its collapsed height (SCROLL |
     * EXIT_UNTIL_COLLAPSED); false clears the flags so it stays fixed. The null check covers calls
     * while the views are not bound.
     */
    public void setAppBarLayoutFold(boolean fold) {
        if (appBarLayout == null) {
            return;
        }
        // The flags go on the first child of the AppBarLayout, and the params are assigned back so
        // the change is applied.
        View appChildAt = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams layoutParams =
                (AppBarLayout.LayoutParams) appChildAt.getLayoutParams();
        if (fold) {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            layoutParams.setScrollFlags(0);
        }
        appChildAt.setLayoutParams(layoutParams);
    }

    /**
     * Expands the header again, for example after it collapsed while folding was enabled; does
     * nothing when the views are not bound.
     */
    public void setExpanded() {
        if (appBarLayout == null) {
            return;
        }
        appBarLayout.setExpanded(true);
    }
}
