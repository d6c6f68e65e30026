/*
 * Shows a receive-payment QR code for one coin from the wallet's local coin list, picked by the
 * "tokenType" extra. initData resolves the coin, and setData draws the QR code and coin labels
 * from it. Click handlers then switch coins, set or clear a requested amount, save the code area
 * as an image, share it, or open the bill list. An amount chosen on WalletSetMoney comes back as a
 * WalletSetMoneyEvent on the main thread and redraws the code. EventBus registration and the
 * HttpCallCancelHelper alive mark are made in initView and undone in onDestroy.
 */
package com.lorvidor.flychat.wallet.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorvidor.flychat.activity.QRCodeActivity;
import com.lorvidor.flychat.event.WalletSetMoneyEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.utils.share.FShare;
import com.lorvidor.flychat.wallet.dialog.WalletCoinListDialog;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class WalletCollection extends BaseActivity {
    /**
     * Page key passed to HttpCallCancelHelper when the page starts and again when it is destroyed.
     */
    public static final String ACT_NAME = "WalletCollection";

    /**
     * The token type must match a coin in WalletHelper's local info list, or initData shows the
     * error dialog and draws nothing.
     */
    public static void startWalletCollection(Context context,String tokenType) {
        Intent intent = new Intent(context, WalletCollection.class);
        intent.putExtra("tokenType", tokenType);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.ivCade)
    ImageView ivCade;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.llBill)
    LinearLayout llBill;
    @BindView(R.id.llSave)
    LinearLayout llSave;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.llPayCode)
    LinearLayout llPayCode;
    @BindView(R.id.rlCoin)
    RelativeLayout rlCoin;
    @BindView(R.id.ivHeart)
    ImageView ivHeart;
    @BindView(R.id.tvAliasName)
    TextView tvAliasName;
    @BindView(R.id.tvchainName)
    TextView tvchainName;
    @BindView(R.id.tvTipChainName)
    TextView tvTipChainName;
    @BindView(R.id.tvTip1)
    TextView tvTip1;
    @BindView(R.id.tvTip2)
    TextView tvTip2;
    @BindView(R.id.ivTip)
    ImageView ivTip;
    @BindView(R.id.rlSetmoney)
    RelativeLayout rlSetmoney;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvMoney2)
    TextView tvMoney2;
    @BindView(R.id.tvSetmoney)
    TextView tvSetmoney;

    /**
     * Coin currently shown; setData, the amount event and the set-amount click all read it, so it
     * must be set before any of them run.
     */
    private WalletCoinInfosModel walletCoinInfosModel;
    private String tokenType;
    /**
     * Requested amount: null until the first amount event arrives, "" after clearing, non-empty
     * while an amount is shown; passed as is into the QR string.
     */
    private String setMoney;
    /**
     * Full local coin list, handed to WalletCoinListDialog when switching coins.
     */
    private List<WalletCoinInfosModel> walletCoinInfosModels;

    @Override
    protected void initView() {
        // Marks this page alive and registers for EventBus so that WalletSetMoneyEvent reaches
        // this activity.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.walletcollection);
        ivLeft.setOnClickListener(this);
        setDampingEffect(smartRefreshLayout);
        llBill.setOnClickListener(this);
        llSave.setOnClickListener(this);
        llShare.setOnClickListener(this);
        rlCoin.setOnClickListener(this);
        rlSetmoney.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if(getIntent() != null){
            walletCoinInfosModels = WalletHelper.getInstance().getLocalInfoList();
            tokenType = getIntent().getStringExtra("tokenType");
            // An empty or missing coin list, or no token type, shows the tip13 dialog and leaves
            // every coin field unset.
            if(walletCoinInfosModels == null || walletCoinInfosModels.size() == 0 || TextUtils.isEmpty(tokenType)){
                WalletHelper.getInstance().showDialog(this,getResources().getString(R.string.transfeAccounts_tip13),true);
                return;
            }
            // -1 means the token type is not in the local list and takes the same error path.
            int position = WalletHelper.getInstance().getLocalInfoListPosition(tokenType);
            if(position == -1){
                WalletHelper.getInstance().showDialog(this,getResources().getString(R.string.transfeAccounts_tip13),true);
                return;
            }
            walletCoinInfosModel = walletCoinInfosModels.get(position);
            setData();
        }
    }

    private void setData() {
        // The QR content joins the coin, the amount, the current user id and the "QRCODE_PAY"
        // kind; night mode is passed into the QR image generation.
        Bitmap bitmap = QRCodeActivity.generateQRCode(WalletHelper.getInstance().getQRCodeStr(walletCoinInfosModel,setMoney, UCManager.getInstance().getUserId(),"QRCODE_PAY"),ChatHelper.isAppNightModel(this));
        ivCade.setImageBitmap(bitmap);
        MyGlideUtil.setfilletImage(this,walletCoinInfosModel.getIconUrl(),ivHeart);
        tvAliasName.setText(walletCoinInfosModel.getAliasName());
        // Both chain-name labels hide together when the chain name is empty, so a coin without a
        // chain shows neither.
        if(TextUtils.isEmpty(walletCoinInfosModel.getChainName())){
            tvchainName.setVisibility(View.GONE);
        }else {
            tvchainName.setVisibility(View.VISIBLE);
            tvchainName.setText(walletCoinInfosModel.getChainName());
        }
        if(TextUtils.isEmpty(walletCoinInfosModel.getChainName())){
            tvTipChainName.setVisibility(View.GONE);
        }else {
            tvTipChainName.setVisibility(View.VISIBLE);
            tvTipChainName.setText(walletCoinInfosModel.getChainName());
        }
        tvTip1.setText(walletCoinInfosModel.getAliasName());
        // For example, full name "Foo" with chain "Bar" gives "Foo(Bar)" in tip6; an empty chain
        // gives just "Foo".
        String locationStr = "";
        if(!TextUtils.isEmpty(walletCoinInfosModel.getChainName())){
            locationStr = "(" + walletCoinInfosModel.getChainName() + ")";
        }
        tvTip2.setText(getString(R.string.walletcollection_tip6,walletCoinInfosModel.getFullName() + locationStr));
        // The same bitmap fills the main code image and the tip image.
        ivTip.setImageBitmap(bitmap);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_collection;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_left) {
            Utils.finish(this);
        } else if (i == R.id.llBill) {
            // Ignores taps that come too quickly in a row, so repeated taps do not open the bill
            // list twice.
            if (!FastClickUtil.noFastClick()) {
                return;
            }
            WalletBillList.startWalletBillList(this, tokenType, "QRCODE_PAY");
        } else if (i == R.id.llSave) {
            // Snapshots llPayCode, the area holding the code and amount, through the view drawing
            // cache.
            llPayCode.setDrawingCacheEnabled(true);
             /*必须要buildDrawingCache，否则getDrawingCache得到的为空*/
            llPayCode.buildDrawingCache();
            Handler handler = new Handler(Looper.myLooper());
            // The cache is read 100 ms later on this thread's looper; after saving, it is
            // destroyed so the next tap builds a fresh snapshot.
            handler.postDelayed(new Runnable() {
                public void run() {
                    Bitmap bitmap = llPayCode.getDrawingCache();
                    // The current time in milliseconds is used as the image name, so each save
                    // gets a new name.
                    ImageUtils.saveToGallery(WalletCollection.this, bitmap, String.valueOf(System.currentTimeMillis()));
                    Utils.showShortToast(WalletCollection.this, getResources().getString(R.string.save_image_success));
                    llPayCode.destroyDrawingCache();
                }
            }, 100);
        } else if (i == R.id.llShare) {
            // When the permission check returns 1, the snapshot is saved to the gallery and its
            // file path is shared.
            if (FShare.requestPermission(this)==1) {
                llPayCode.setDrawingCacheEnabled(true);
                llPayCode.buildDrawingCache();
                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    public void run() {
                        String filepath = ImageUtils.saveToGalleryAndGetPath(llPayCode.getDrawingCache());
                        llPayCode.destroyDrawingCache();
                        ChatHelper.shareImage(WalletCollection.this, filepath);
                    }
                }, 100);
            }else if (FShare.requestPermission(this)==2){
                // When the check returns 2, a dialog asks the user to enable storage access by
                // hand.
                popuPermissionDialog(this, getResources().getString(R.string.please_turn_on_the_storage_permission_manually_otherwise_melon_will_not_be_able_to_share_files),1);
            }
        } else if (i == R.id.rlCoin) {
            // The dialog lists every local coin, with the current token type passed in.
            WalletCoinListDialog walletCoinListDialog = new WalletCoinListDialog(this, walletCoinInfosModels, tokenType, new WalletCoinListDialog.ComommonItemClick() {
                @Override
                public void callback(WalletCoinInfosModel walletCoinInfosModel1) {
                    // Picking the coin already shown does nothing. Picking another coin clears the
                    // amount and both amount labels, then redraws through setData.
                    if(!tokenType.equals(walletCoinInfosModel1.getTokenType())){
                        tokenType = walletCoinInfosModel1.getTokenType();
                        walletCoinInfosModel = walletCoinInfosModel1;
                        tvMoney2.setText("");
                        tvMoney2.setVisibility(View.GONE);
                        tvMoney.setText("");
                        tvMoney.setVisibility(View.GONE);
                        setMoney = "";
                        tvSetmoney.setText(getString(R.string.walletSetMoney));
                        setData();
                    }
                }
            });
            walletCoinListDialog.show();
        } else if (i == R.id.rlSetmoney) {
            // With an amount set the row reads "Clear amount" and redraws the code without it.
            if (TextUtils.isEmpty(setMoney)) {
                // The chosen amount comes back through the WalletSetMoneyEvent subscriber, not
                // through an activity result.
                WalletSetMoney.startWalletSetMoney(this, walletCoinInfosModel);
            } else {
                tvMoney2.setVisibility(View.GONE);
                tvMoney.setVisibility(View.GONE);
                setMoney = "";
                tvSetmoney.setText(getString(R.string.walletSetMoney));
                setData();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1160 is handled here; other codes only reach the superclass.
        if (requestCode == 1160) {
            // Takes the denied branch only when both read and write storage are denied. If either
            // is granted, the share goes ahead.
            if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_DENIED&&ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_DENIED){
                // 应用没有此权限
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)&&!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //用户点击了不再提醒权限，弹窗提用户手动去添加
                    if (permissiondialog==null){
                        // The manual-permission dialog is shown only when none exists yet, so
                        // repeated results do not stack dialogs.
                        popuPermissionDialog(this, getResources().getString(R.string.please_turn_on_the_storage_permission_manually_otherwise_melon_will_not_be_able_to_share_files),0);
                    }
                }else{
                    // The user can still be asked again, so any open manual-permission dialog is
                    // closed instead.
                    if (permissiondialog!=null&&permissiondialog.isShowing()){
                        permissiondialog.dismiss();
                        permissiondialog=null;
                    }
                }
            }else{
                // With permission granted, runs the same delayed snapshot-and-share steps as the
                // share click.
                llPayCode.setDrawingCacheEnabled(true);
                llPayCode.buildDrawingCache();
                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    public void run() {
                        String filepath = ImageUtils.saveToGalleryAndGetPath(llPayCode.getDrawingCache());
                        llPayCode.destroyDrawingCache();
                        ChatHelper.shareImage(WalletCollection.this, filepath);
                    }
                }, 100);
                if (permissiondialog!=null&&permissiondialog.isShowing()){
                    permissiondialog.dismiss();
                    permissiondialog=null;
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WalletSetMoneyEvent(WalletSetMoneyEvent setMoneyEvent) {
        if (setMoneyEvent == null) {
            return;
        }
        // The amount is stored before the empty check, so an empty amount still sets setMoney to
        // "" but leaves the labels and code as they were.
        setMoney = setMoneyEvent.getMoney();
        if(TextUtils.isEmpty(setMoney)){
            return;
        }
        // For example, amount "10" with alias "ABC" gives "10 ABC" in both amount labels.
        String moneyText = setMoney + " " + WalletHelper.getInstance().getCoinAliasName(walletCoinInfosModel.getTokenType());
        tvMoney2.setVisibility(View.VISIBLE);
        tvMoney.setVisibility(View.VISIBLE);
        tvMoney2.setText(moneyText);
        tvMoney.setText(moneyText);
        // The row now reads as the clear action, which the rlSetmoney click follows while setMoney
        // is non-empty.
        tvSetmoney.setText(getString(R.string.walletSetMoney_tip1));
        // Redraws only the two QR images, with the amount now in the QR string; the coin labels
        // are unchanged.
        Bitmap bitmap = QRCodeActivity.generateQRCode(WalletHelper.getInstance().getQRCodeStr(walletCoinInfosModel,setMoney, UCManager.getInstance().getUserId(),"QRCODE_PAY"),ChatHelper.isAppNightModel(this));
        ivCade.setImageBitmap(bitmap);
        ivTip.setImageBitmap(bitmap);
    }

    /**
     * Undoes the initView registrations and closes any WalletHelper dialog, such as the error
     * dialog from initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        WalletHelper.getInstance().dismissDialog();
        EventBusHelper.unregister(this);
    }
}
