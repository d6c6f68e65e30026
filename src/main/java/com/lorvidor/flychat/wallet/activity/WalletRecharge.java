/*
 * Shows the deposit screen for one wallet coin: its icon, names, address, a QR code of its deposit
 * data, and a minimum amount fetched from the server. initView wires the header, refresh damping
 * and click listeners. initData reads the token type from the intent, finds the matching coin in
 * WalletHelper's local list and calls setData, which fills the views and starts an asynchronous
 * limit request. The coin picker swaps the current coin and reruns setData, and the limit callback
 * drops replies for any coin other than the one now shown. ACT_NAME is given to
 * HttpCallCancelHelper when the page starts and ends, and to the limit request.
 */
package com.lorvidor.flychat.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvidor.flychat.activity.QRCodeActivity;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.AnimationHelper;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.StringUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.wallet.dialog.WalletCoinListDialog;
import com.lorvidor.flychat.wallet.listener.WalletWithdrawlimitInfoCallBack;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletWithdrawlimitInfo;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * desc   : 钱包充币
 */
public class WalletRecharge extends BaseActivity {
    /**
     * The same key marks the page alive, tags the limit request and marks the page destroyed, so
     * all three uses must stay equal.
     */
    public final static String ACT_NAME="WalletRecharge";
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.ivCade)
    ImageView ivCade;
    @BindView(R.id.ivHeart)
    ImageView ivHeart;
    @BindView(R.id.tvAliasName)
    TextView tvAliasName;
    @BindView(R.id.tvchainName)
    TextView tvchainName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.ivProgress)
    ImageView ivProgress;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.llSave)
    LinearLayout llSave;
    @BindView(R.id.llCopy)
    LinearLayout llCopy;
    @BindView(R.id.llPayCode)
    LinearLayout llPayCode;
    @BindView(R.id.rlCoin)
    RelativeLayout rlCoin;
    @BindView(R.id.tvTip)
    TextView tvTip;

    /**
     * Coin now shown, set by initData or the coin picker and read by setData, the limit callback
     * and the copy action.
     */
    private WalletCoinInfosModel walletCoinInfosModel;
    /**
     * WalletHelper's local coin list, fetched in initData and handed to the coin picker.
     */
    private List<WalletCoinInfosModel> walletCoinInfosModels;
    private String qRCode;
    /**
     * Token type of the shown coin, first taken from the intent and then replaced when another
     * coin is picked; the picker uses it to skip re-selecting the current coin.
     */
    private String tokenType;

    /**
     * The extra key "tokenType" must match the one read in initData; a missing or empty value
     * makes the page show an error dialog instead of an address.
     */
    public static void startWalletRecharge(Context context, String tokenType) {
        Intent intent = new Intent(context, WalletRecharge.class);
        intent.putExtra("tokenType", tokenType);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Marked before initData starts any request; pairs with markPageDestroy in onDestroy.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);

        // Registered here and unregistered in onDestroy.
        EventBusHelper.register(this);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.walletrecharge);
        ivLeft.setOnClickListener(this);
        setDampingEffect(smartRefreshLayout);
        llCopy.setOnClickListener(this);
        llSave.setOnClickListener(this);
        rlCoin.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both failure checks below show the same dialog and return early, so setData never runs
        // and the views stay unfilled.
        if (getIntent() != null) {
            walletCoinInfosModels = WalletHelper.getInstance().getLocalInfoList();
            this.tokenType = getIntent().getStringExtra("tokenType");
            if (walletCoinInfosModels == null || walletCoinInfosModels.size() == 0 || TextUtils.isEmpty(tokenType)) {
                WalletHelper.getInstance().showDialog(this, getResources().getString(R.string.transfeAccounts_tip13), true);
                return;
            }
            int localInfoListPosition = WalletHelper.getInstance().getLocalInfoListPosition(this.tokenType);
            // -1 means no coin in the local list has this token type.
            if (localInfoListPosition == -1) {
                WalletHelper.getInstance().showDialog(this, getResources().getString(R.string.transfeAccounts_tip13), true);
                return;
            }
            walletCoinInfosModel = walletCoinInfosModels.get(localInfoListPosition);
            setData();
        }
    }

    private void setData() {
        // setData runs again on every coin switch, so each view it touches is overwritten with the
        // new coin's values.
        MyGlideUtil.setfilletImage(this, walletCoinInfosModel.getIconUrl(), ivHeart);
        tvAliasName.setText(walletCoinInfosModel.getAliasName());

        // Both branches set visibility because a coin without a chain name hides the label and a
        // later coin with one must show it again.
        if (TextUtils.isEmpty(walletCoinInfosModel.getChainName())) {
            //隐藏名称
            tvchainName.setVisibility(View.GONE);
        } else {
            //显示名称
            tvchainName.setVisibility(View.VISIBLE);
            tvchainName.setText(walletCoinInfosModel.getChainName());
        }
        // The QR content is built by WalletHelper from this coin with mode "RECHARGE" and fixed
        // empty-string and zero arguments, and is kept in qRCode.
        qRCode = WalletHelper.getInstance().getQRCodeStr(walletCoinInfosModel, "", 0L, "RECHARGE");
        // The night-mode flag is passed so the generated bitmap follows the app's current theme.
        Bitmap bit = QRCodeActivity.generateQRCode(qRCode, ChatHelper.isAppNightModel( this));
        ivCade.setImageBitmap(bit);
        tvAddress.setText(walletCoinInfosModel.getAddress());
        String _aliasName = walletCoinInfosModel.getFullName();
        // Optional tip suffix: chain name "X" gives " (X)", and an empty chain name gives "", so
        // the tip gets the full name plus either " (X)" or nothing.
        String _chainName = ((TextUtils.isEmpty(walletCoinInfosModel.getChainName())) ? "" : " (" + walletCoinInfosModel.getChainName() + ")");
        tvTip.setText(getString(R.string.walletrecharge_tip3, _aliasName, _chainName));
        // The spinner stays visible until a reply for the current coin arrives, because only the
        // matching non-null branch of the callback hides it.
        ivProgress.setVisibility(View.VISIBLE);
        ivProgress.startAnimation(AnimationHelper.getInstance().getAnimation(this));
        // The reply arrives later through the callback, and by then the user may already have
        // picked another coin.
        WalletHelper.getInstance().getWalletWithdrawLimitInfo(this, ACT_NAME, walletCoinInfosModel.getTokenType(), "RECHARGE", 1, false, new WalletWithdrawlimitInfoCallBack() {
            @Override
            public void callBack(WalletWithdrawlimitInfo walletWithdrawlimitInfo) {
                if (walletWithdrawlimitInfo != null) {
                    // A null or empty token type in the reply becomes "", which fails the match
                    // below unless the current coin's type is also empty.
                    String tokenType = (TextUtils.isEmpty(walletWithdrawlimitInfo.getTokenType()) ? "" : walletWithdrawlimitInfo.getTokenType());
                    // Compares against the coin shown now, not the one at request time: after
                    // switching from coin A to coin B, A's late reply has type A, differs from B,
                    // and is dropped, so it cannot overwrite B's minimum.
                    if (!tokenType.equals(walletCoinInfosModel.getTokenType())) {
                        return;
                    }
                    // The text is WalletHelper's formatting of the minimum amount followed
                    // directly by the coin's alias name, with no separator added here.
                    String min_max = WalletHelper.getInstance().getMin_Max(walletWithdrawlimitInfo.getMinAmount()) + WalletHelper.getInstance().getCoinAliasName(walletCoinInfosModel.getTokenType());
                    tvCount.setText(min_max);
                    ivProgress.setVisibility(View.GONE);
                    AnimationHelper.getInstance().clearAnimation(ivProgress);
                }
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_wallet_recharge;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                Utils.finish(WalletRecharge.this);
                break;
            case R.id.llCopy:
                StringUtils.copyStr(WalletRecharge.this, walletCoinInfosModel.getAddress());
                Utils.showShortToast(WalletRecharge.this, getResources().getString(R.string.walletrecharge_tip5));
                break;
            case R.id.llSave://保存地址图片
                // The QR panel's drawing cache is enabled and built first, then read after a 100
                // ms delay on the current looper, and destroyed once the bitmap has been saved.
                llPayCode.setDrawingCacheEnabled(true);
                llPayCode.buildDrawingCache();
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = llPayCode.getDrawingCache();
                        // The file name is the current time in milliseconds, so repeated saves get
                        // distinct names.
                        ImageUtils.saveToGallery(WalletRecharge.this, bitmap, String.valueOf(System.currentTimeMillis()));
                        Utils.showShortToast(WalletRecharge.this, getResources().getString(R.string.save_image_success));
                        llPayCode.destroyDrawingCache();
                    }
                }, 100);
                break;
            case R.id.rlCoin:
                //币种选择
                WalletCoinListDialog walletCoinListDialog = new WalletCoinListDialog(WalletRecharge.this, walletCoinInfosModels, tokenType, new WalletCoinListDialog.ComommonItemClick() {
                    @Override
                    public void callback(WalletCoinInfosModel walletCoinInfosModel) {
                        // Picking the coin already shown returns early, so no duplicate limit
                        // request is sent.
                        if (tokenType.equals(walletCoinInfosModel.getTokenType())) {
                            return;
                        }
                        // The callback parameter shadows the field, hence the explicit
                        // WalletRecharge.this; both fields change before setData so the picker's
                        // next check and the limit callback's match use the new coin.
                        tokenType = walletCoinInfosModel.getTokenType();
                        WalletRecharge.this.walletCoinInfosModel = walletCoinInfosModel;
                        // Clears the old minimum so it is not shown next to the new coin while the
                        // new request is pending.
                        tvCount.setText("");
                        ivProgress.setVisibility(View.VISIBLE);
                        ivProgress.startAnimation(AnimationHelper.getInstance().getAnimation(WalletRecharge.this));
                        setData();
                    }
                });
                walletCoinListDialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same ACT_NAME as markPageAlive in initView.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        // Closes any dialog WalletHelper is showing, such as the one from initData's failure
        // paths.
        WalletHelper.getInstance().dismissDialog();
        EventBusHelper.unregister(this);
    }

}
