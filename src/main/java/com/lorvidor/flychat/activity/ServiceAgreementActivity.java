/*
 * Shows a bundled HTML service agreement in a WebView, with the page chosen by the app language.
 * initData loads the page, then keeps link clicks inside the WebView and sets dark mode, text size
 * and layout. onDestroy detaches and destroys the WebView before calling super.
 */
package com.lorvidor.flychat.activity;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.MultiLanguageUtil;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 服务协议说明
 */

public class ServiceAgreementActivity extends BaseActivity{
    public static final String ACT_NAME = "ServiceAgreementActivity";

    @BindView(R.id.webview)
    WebView  webview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout  smartRefreshLayout;

    @Override
    protected int setContentView() {
        return R.layout.activity_service_agreement;
    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        setDampingEffect(smartRefreshLayout);
    }

    @Override
    protected void initData() {
        int languageType = MultiLanguageUtil.getInstance().getLanguageType();
        // For a language type outside 1 to 4, no page is loaded and the WebView stays blank.
        if (languageType == 2) {//中文简体
            webview.loadUrl("file:///android_asset/SecretService.html");
        } else if (languageType == 1) {//英文
            webview.loadUrl("file:///android_asset/SecretService_en.html");
        } else if (languageType == 3) {//繁体
            webview.loadUrl("file:///android_asset/SecretService_tw.html");
        } else if (languageType == 4) {//越南语
            webview.loadUrl("file:///android_asset/SecretService_rvn.html");
        }
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setHorizontalScrollBarEnabled(false);//水平不显示 滚动条
        webview.setVerticalScrollBarEnabled(false);//垂直不显示 滚动条
        WebSettings webSettings = webview.getSettings();
        // setForceDark exists only from API 29, hence the guard; the page follows the app's own
        // night mode, not the system's.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            if (ChatHelper.isAppNightModel(this)){
                webSettings.setForceDark(WebSettings.FORCE_DARK_ON);// 夜间模式
            }else {
                webSettings.setForceDark(WebSettings.FORCE_DARK_OFF);// 白天模式
            }
        }
        // Scales the current text zoom by 1.5, so the default 100 becomes 150.
        webSettings.setTextZoom((int) (webSettings.getTextZoom() * 1.5));
        // 页面适应屏幕 --------
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        // This second call overrides the first, so the built-in zoom controls end up disabled.
        webSettings.setBuiltInZoomControls(false);
    }

    @Override
    protected void onDestroy() {
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
        if (webview != null) {
            // The WebView is removed from its parent before being destroyed; the cast assumes that
            // parent is a ViewGroup.
            ViewParent parent = webview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webview);
            }

            webview.stopLoading();
            webview.getSettings().setJavaScriptEnabled(false);
            webview.clearHistory();
            webview.clearView();
            webview.removeAllViews();
            webview.destroy();
        }
        // super runs last, after the WebView has been torn down.
        super.onDestroy();
    }

}
