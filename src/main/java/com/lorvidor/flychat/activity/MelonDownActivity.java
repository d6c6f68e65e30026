/*
 * Shows a QR code for a fixed download address and lets the user save the info panel as an image
 * or copy the address. initView marks the page alive for HttpCallCancelHelper, registers with
 * EventBusHelper and points the two buttons at this activity's onClick, and onDestroy reverses the
 * first two. initData renders the QR code into ivCode, passing along the app's night-mode flag.
 */
package com.lorvidor.flychat.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MelonDownActivity extends BaseActivity {
    /**
     * Key given to HttpCallCancelHelper on create and on destroy; it must be the same string both
     * times.
     */
    public static final String ACT_NAME = "MelonDownActivity";
    /**
     * Encoded into the QR code and also placed on the clipboard, so both actions share one
     * address.
     */
    public static final String OFFICIAL_WEBSITE = "https://www.app-download.example";
    @BindView(R.id.melon_info)
    LinearLayout melonInfo;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.llSaveImg)
    LinearLayout llSaveImg;
    @BindView(R.id.llCopyLink)
    LinearLayout llCopyLink;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        // Both buttons go to onClick below, which tells them apart by reference comparison.
        llSaveImg.setOnClickListener(this);
        llCopyLink.setOnClickListener(this);
        setDampingEffect(smartRefreshLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

    @Override
    protected void initData() {
        // The night-mode flag from ChatHelper is handed straight to the QR generator.
        Bitmap bitmap = QRCodeActivity.generateQRCode(OFFICIAL_WEBSITE, ChatHelper.isAppNightModel(this));
        ivCode.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (llSaveImg == v) {
            // The drawing cache captures melonInfo as currently rendered, QR image included.
            melonInfo.setDrawingCacheEnabled(true);
            melonInfo.buildDrawingCache();
            // The save runs on the main looper 100 ms after the click; the gallery file is named
            // after the current time in milliseconds.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                ImageUtils.saveToGallery(this,
                        melonInfo.getDrawingCache(),
                        String.valueOf(System.currentTimeMillis()));
                Utils.showShortToast(this, getResources().getString(R.string.save_image_success));
                // The cached bitmap is released only after it has been passed to the gallery
                // writer and the toast shown.
                melonInfo.destroyDrawingCache();
            }, 100);
        } else if (llCopyLink == v) {
            ClipboardManager clipboardManager = (ClipboardManager) getBaseContext().getSystemService(CLIPBOARD_SERVICE);
            // The clip carries no label, only the plain-text address.
            ClipData clipData = ClipData.newPlainText(null, OFFICIAL_WEBSITE);
            clipboardManager.setPrimaryClip(clipData);
            Utils.showShortToast(this, getString(R.string.about_copy_link_hint));
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_melon_down;
    }
}
