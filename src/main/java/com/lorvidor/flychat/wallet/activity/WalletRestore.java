/*
 * Shows a wallet-restore screen with two actions: going back, and opening WalletImport.
 * WalletRestore_ViewBinding fills the annotated view fields by assigning them directly. initView
 * marks the page alive under ACT_NAME and registers with the event bus. onDestroy reverses both
 * steps with the same key, so the two calls must stay paired.
 */
package com.lorvidor.flychat.wallet.activity;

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
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletRestore extends BaseActivity {
    /**
     * Key passed to HttpCallCancelHelper in both markPageAlive and markPageDestroy, so the two
     * calls refer to the same page.
     */
    public static final String ACT_NAME = "WalletRestore";

    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.txt_title)
    TextView tvTitle;

    @BindView(R.id.rlNext)
    RelativeLayout rlNext;

    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;

    @BindView(R.id.layout_title_line)
    View layoutTitleLine;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected int setContentView() {
        return R.layout.activity_wallet_restore;
    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        //注册广播
        EventBusHelper.register(this);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        // Both the back arrow and rlNext route to this activity's onClick, which chooses the
        // action from the view id.
        ivLeft.setOnClickListener(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.walletrestore_tip);
        setDampingEffect(smartRefreshLayout);
        // rlNext is always clickable here; no input is checked before moving on to the import
        // screen.
        rlNext.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                //finish current activity
                Utils.finish(this);
                break;
            case R.id.rlNext:
                //import wallet
                Utils.startActivity(this, WalletImport.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        // Dismisses any dialog held by the shared WalletHelper singleton, so it is not left
        // showing after this activity is gone.
        WalletHelper.getInstance().dismissDialog();
        EventBusHelper.unregister(this);
    }
}
