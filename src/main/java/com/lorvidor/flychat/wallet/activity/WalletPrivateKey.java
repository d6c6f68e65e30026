/*
 * Shows a wallet private key, passed in by Intent, as a QR code sized to the screen, and lets the
 * user copy the key to the clipboard. startWalletPrivateKey packs the key, id and wallet type into
 * extras. initView sizes the two cards to four fifths of the screen width and the QR image to a
 * slightly narrower square. initData reads the extras back and renders the QR at that square size.
 * The page registers with HttpCallCancelHelper and EventBusHelper in initView and releases both in
 * onDestroy.
 */
package com.lorvidor.flychat.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.lorvidor.flychat.activity.QRCodeActivity;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.StringUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletPrivateKey extends BaseActivity {
    /**
     * Page tag used as the key for both markPageAlive and markPageDestroy, so the two calls refer
     * to the same page.
     */
    public final static String ACT_NAME = "WalletPrivateKey";
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.cardCade)
    CardView cardCade;
    @BindView(R.id.cardtv)
    CardView cardtv;
    @BindView(R.id.ivCade)
    ImageView ivCade;
    @BindView(R.id.llCopy)
    LinearLayout llCopy;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private int width;
    private int cadeWidth;
    private String privKey;
    private String walletType;
    private long id;

    /**
     * The extra keys written here must match the ones initData reads back, or the page gets a null
     * key and id 0.
     */
    public static void startWalletPrivateKey(Context context, String privKey,long id,String walletType) {
        Intent i = new Intent(context, WalletPrivateKey.class);
        i.putExtra("privKey",privKey);
        i.putExtra("id",id);
        i.putExtra("walletType",walletType);
        context.startActivity(i);
    }


    @Override
    protected int setContentView() {
        return R.layout.activity_wallet_privatekey;
    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        setDampingEffect(smartRefreshLayout);
        tvTitle.setText(R.string.wallet_tip11);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        ivLeft.setOnClickListener(this);
        llCopy.setOnClickListener(this);

        //卡片宽度
        width = DensityUtil.getScreenWidth(this) / 5 * 4;
        // Integer division runs before the multiply, so the remainder is dropped: a 1080 px screen
        // gives 1080/5*4 = 864, and a 1081 px screen also gives 864. Both cards get this width and
        // wrap their content height.
        LinearLayout.LayoutParams cardCadeParams = (LinearLayout.LayoutParams) cardCade.getLayoutParams();
        cardCadeParams.width = width;
        cardCadeParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        cardCade.setLayoutParams(cardCadeParams);

        LinearLayout.LayoutParams cardTvParams = (LinearLayout.LayoutParams) cardtv.getLayoutParams();
        cardTvParams.width = width;
        cardTvParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        cardtv.setLayoutParams(cardTvParams);

        //二维码宽度
        cadeWidth = width - DensityUtil.dip2px(this, 40);
        // cadeWidth is width less the pixels DensityUtil.dip2px returns for 40, and it is used for
        // both sides so the image is square. setData renders the bitmap at the same size, so it
        // fills the view without stretching.
        LinearLayout.LayoutParams cadeWidthParams = (LinearLayout.LayoutParams) ivCade.getLayoutParams();
        cadeWidthParams.width = cadeWidth;
        cadeWidthParams.height = cadeWidth;
        ivCade.setLayoutParams(cadeWidthParams);


    }

    @Override
    protected void initData() {
        // getLongExtra falls back to 0 when id is absent, and privKey and walletType stay null if
        // missing. setData relies on cadeWidth already having been set by initView.
        if (getIntent() != null) {
            privKey = getIntent().getStringExtra("privKey");
            id = getIntent().getLongExtra("id",0);
            walletType = getIntent().getStringExtra("walletType");
            setData();
        }


    }

    private void setData() {
        // Besides the key text, the generator receives the app's night-mode flag from ChatHelper
        // and the square size.
        Bitmap bitmap = QRCodeActivity.generateQRCode(privKey, ChatHelper.isAppNightModel(this), cadeWidth, cadeWidth);
        ivCade.setImageBitmap(bitmap);
    }

    /**
     * 全局控件点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_left:
                Utils.finish(this);
                break;
            case R.id.llCopy:
                StringUtils.copyStr(this, privKey);
                // The toast shows only the first and last three characters, so "abcdef12" becomes
                // "abc...f12". Both substrings need a key of at least three characters.
                String privKeyShort = privKey.substring(0, 3) + "..." + privKey.substring(privKey.length() - 3, privKey.length());
                Utils.showShortToast(this,getString(R.string.message_copy)+privKeyShort);
                break;


        }
    }








    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        // Asks WalletHelper to dismiss its dialog when this page is destroyed.
        WalletHelper.getInstance().dismissDialog();
        // Ends the EventBus registration made in initView.
        EventBusHelper.unregister(this);
    }
}
