/*
 * Opening screen of wallet creation. Next shows a WalletCreateDialog; its callback asks
 * WalletHelper to create a mnemonic under this page's key and, for a non-null result, opens
 * WalletMnemonicWords. The walletCreateDialog field allows one dialog at a time: it is set when
 * the dialog is shown and cleared when it is dismissed. onDestroy closes that dialog and any
 * WalletHelper dialog and undoes the page and EventBus registrations made in initView.
 */
package com.lorvidor.flychat.wallet.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.wallet.dialog.WalletCreateDialog;
import com.lorvidor.flychat.wallet.listener.WalletMnemonicModelCallBack;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.model.WalletMnemonicInfoModel;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressLint("NonConstantResourceId")
public class WalletCreate extends BaseActivity {
    /**
     * Page key for HttpCallCancelHelper, also passed to createMnemonic with the request.
     */
    public static final String ACT_NAME = "WalletCreate";

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.rlNext)
    RelativeLayout rlNext;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.layout_title_line)
    View layoutTitleLine;

    /**
     * Non-null only while a creation dialog exists; guards against opening a second one.
     */
    WalletCreateDialog walletCreateDialog;

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        ivLeft.setOnClickListener(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.walletCreate_tip);
        setDampingEffect(smartRefreshLayout);
        rlNext.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_wallet_create;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_left:
                Utils.finish(this);
                break;
            case R.id.rlNext:
                // A tap while a dialog exists is ignored.
                if(walletCreateDialog != null){
                    return;
                }
                walletCreateDialog = new WalletCreateDialog(this, new WalletCreateDialog.ComommonItemClick() {
                    @Override
                    public void callback(int position) {
                        // The dialog's position argument is not used; any callback starts mnemonic
                        // creation.
                        WalletHelper.getInstance().createMnemonic(WalletCreate.this,ACT_NAME, new WalletMnemonicModelCallBack() {
                            @Override
                            public void callBack(WalletMnemonicInfoModel walletMnemonicInfoModel) {
                                // A null model leaves the user on this screen; only a non-null
                                // model opens the mnemonic words page.
                                if(walletMnemonicInfoModel != null){
                                    WalletMnemonicWords.startWalletMnemonicWords(WalletCreate.this,walletMnemonicInfoModel);
                                }
                            }
                        });
                    }
                });
                walletCreateDialog.show();
                // Clearing the field on dismiss lets a later tap open a new dialog.
                walletCreateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        walletCreateDialog = null;
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        WalletHelper.getInstance().dismissDialog();
        // Closes a dialog still showing so it does not outlive the activity.
        if(walletCreateDialog != null && walletCreateDialog.isShowing()){
            walletCreateDialog.dismiss();
            walletCreateDialog = null;
        }
        EventBusHelper.unregister(this);
    }
}
