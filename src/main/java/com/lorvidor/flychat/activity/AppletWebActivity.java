/*
 * Hosts one mini program inside a WebView that is built in code and placed in a frame of the
 * activity's layout. The program is either a remote URL or an index.html from an offline package.
 * When no unpacked package is found, a zip is downloaded, unpacked and its index.html loaded, and
 * the local path and time are saved to the database. A floating attach view opens and closes a row
 * of refresh, share and copy-link buttons through shared lock state in MiniHelper. Page scripts
 * reach the app through a bridge named "android" that can open external links and ask for the
 * user's profile. Load, SSL and download failures each raise their own dialog, and onDestroy tears
 * the WebView down and may post an AppletEvent.
 */
package com.lorvidor.flychat.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.event.AppletEvent;
import com.lorvidor.flychat.event.PictureSelectorEvent;
import com.lorvidor.flychat.framework.common.FlyDownLoadCallback;
import com.lorvidor.flychat.framework.common.IMDownloadManager;
import com.lorvidor.flychat.manager.ChatDialogHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.MiniHelper;
import com.lorvidor.flychat.manager.PictureSelectorHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.FlyDownMediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.StringUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.ZipFileUtil;
import com.lorvidor.flychat.view.AttachView;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.view.dialog.ImportantDataDialog;
import com.lorvidor.flychat.view.headerChange.PictureSelectorActivity;
import com.lorvidor.italk.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppletWebActivity extends PictureSelectorActivity {

    /**
     * Serves as the page key for HttpCallCancelHelper, the tag passed to the download manager, and
     * the marker matched by contains() on picture selector events.
     */
    public static final String ACT_NAME = "AppletWebActivity";
    @BindView(R.id.attachView)
    AttachView attachView;
    @BindView(R.id.iv_forward)
    ImageView ivForward;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.iv_link)
    ImageView ivLink;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;

    /**
     * Gives outside code the root layout of this screen.
     */
    public RelativeLayout getRlMain() {
        return rlMain;
    }

    @BindView(R.id.frame)
    FrameLayout frame;
    private int childCount = 0;
    /**
     * isError is set by a main-frame load error or an SSL error and is cleared at the end of every
     * onPageFinished; isSuccess is set to true only when a page finishes after such an error.
     */
    private boolean isSuccess = false;
    private boolean isError = false;
    /**
     * Comes from the intent extra; initData finishes the activity when it is null, has no URL or
     * has program id 0, so later code reads it without null checks.
     */
    private MiniLocalModel miniLocalModel;
    //加载类型：0远程，1离线资源包
    private int loadType;

    /**
     * SUCCESS and ERROR are the values sent back in the "code" field of responseUserInfo.
     */
    private static final int SUCCESS = 0;

    private static final int ERROR = 10001;
    /**
     * Separate from commonDialog, so a main-frame load error and a download failure each get their
     * own dialog.
     */
    CommonDialog ReceivedErrorDialog;
    private JsInterface jsInterface;
    private ImportantDataDialog importantDataDialog;

    /**
     * Raised by showDialog for download or unpack failures; onPageFinished also dismisses it after
     * a page loads following an error.
     */
    CommonDialog commonDialog;
    /**
     * Not bound from the layout: showMini creates it, and onDestroy destroys it and sets it back
     * to null.
     */
    WebView webview;
    /**
     * Serves both as the name filter passed to ZipFileUtil and as the suffix that picks the entry
     * page.
     */
    private static final String TYPE_INDEX = "index.html";
    /**
     * When non-empty at destroy time, this value is posted on EventBus wrapped in an AppletEvent.
     */
    private String appletEvent = "";

    /**
     * The model is passed as a Serializable extra because initData reads it back with
     * getSerializableExtra; a null or empty event means nothing is posted on close.
     */
    public static void startAppletWebActivity(Context context, MiniLocalModel miniLocalModel, String event) {
        Intent intent = new Intent(context, AppletWebActivity.class);
        intent.putExtra("appletEvent", event);
        intent.putExtra("miniLocalModel", miniLocalModel);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Paired with markPageDestroy in onDestroy under the same page key.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        setCancelSliding(true);
        attachView.setMaxHeight(this);
        // Dragging the floating view while the button row is open closes the row and clears the
        // lock.
        attachView.setItemMoveCallBack(new AttachView.ItemMoveCallBack() {
            @Override
            public void callback() {
                if (MiniHelper.getInstance().isLockMenu()) {
                    setViewHorizontalAnim();
                    MiniHelper.getInstance().setLockMenu(false);
                }
            }
        });
        // The close and more items swap roles with the view's side: on the left, close toggles the
        // menu and more finishes the activity; on the right it is the other way round.
        attachView.setItemClosrCallBack(new AttachView.ItemClosrCallBack() {
            @Override
            public void callback() {
                if (attachView.isLeft()) {
                    setFunction();
                } else {
                    Utils.finish(AppletWebActivity.this);
                }
            }
        });

        attachView.setItemMoreCallBack(new AttachView.ItemMoreCallBack() {
            @Override
            public void callback() {
                if (attachView.isLeft()) {
                    Utils.finish(AppletWebActivity.this);
                } else {
                    setFunction();
                }
            }
        });
        // Places the floating view at the right edge, two status-bar heights below the top, with a
        // 5dp right margin.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) attachView.getLayoutParams();
        lp.topMargin = App.getInstance2().getStatusBarHeight() * 2;
        lp.rightMargin = DensityUtil.dip2px(this, 5);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        attachView.setLayoutParams(lp);

        // Each of the three menu buttons runs its action and then closes the row and clears the
        // lock, so the menu never stays open after a tap.
        ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatDialogHelper.showLinkDialog(AppletWebActivity.this, miniLocalModel);
                setViewHorizontalAnim();
                MiniHelper.getInstance().setLockMenu(false);
            }
        });

        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh passes true, so for an offline package with no index.html it does not
                // delete and download again.
                loadUr(true);
                setViewHorizontalAnim();
                MiniHelper.getInstance().setLockMenu(false);
            }
        });

        ivLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewHorizontalAnim();
                MiniHelper.getInstance().setLockMenu(false);
                // Copies the remote URL; setViewHorizontalAnim shows this button only for a remote
                // program that needs no auth.
                StringUtils.copyStr(AppletWebActivity.this, miniLocalModel.getUrl());
                Utils.showShortToast(AppletWebActivity.this, getResources().getString(R.string.applet_tip));
            }
        });
    }

    /**
     * After the first setFunction call sets this, every later call passes false to
     * MiniHelper.setFirstClick.
     */
    private boolean firstClick = false;

    private void setFunction() {
        if (!firstClick) {
            MiniHelper.getInstance().setFirstClick(true);
            firstClick = true;
        } else {
            MiniHelper.getInstance().setFirstClick(false);
        }
        setViewHorizontalAnim();
    }

    /**
     * Passing null for the link button leaves it out of the row for offline packages and programs
     * that need auth.
     */
    private void setViewHorizontalAnim() {
        if (miniLocalModel.getLoadType() == 0 && miniLocalModel.getRequireAuth() == 0) {
            MiniHelper.getInstance().setViewHorizontalAnim(AppletWebActivity.this, attachView, ivRefresh, ivForward, ivLink);
        } else {
            MiniHelper.getInstance().setViewHorizontalAnim(AppletWebActivity.this, attachView, ivRefresh, ivForward, null);
        }
    }

    @Override
    protected void initData() {
        // Runs before any load: it validates the model, stamps it, creates the WebView, and only
        // then attaches the touch listener, since webview is null until showMini runs.
        miniLocalModel = (MiniLocalModel) getIntent().getSerializableExtra("miniLocalModel");
        if (miniLocalModel == null || miniLocalModel.getUrl() == null || miniLocalModel.getProgramId() == 0) {
            finish();
            return;
        }
        if (miniLocalModel == null || miniLocalModel.getUrl() == null || miniLocalModel.getProgramId() == 0)
            finish();
        // loadType is copied once from the model; all later branches read this field.
        if (getIntent() != null) {
            appletEvent = getIntent().getStringExtra("appletEvent");
            loadType = miniLocalModel.getLoadType();
        }
        //记住时间
        miniLocalModel.setTimesTamp(System.currentTimeMillis() / 1000);
        DbHelper.getInstance().saveOrUpdateMini(miniLocalModel);
        showMini();
        // Returning true while the menu is open consumes the touch, so the page does not react to
        // the tap that closes the menu.
        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (MiniHelper.getInstance().isLockMenu()) {
                    setViewHorizontalAnim();
                    MiniHelper.getInstance().setLockMenu(false);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Remote programs load their URL directly. Offline ones re-read the model from the database by
     * program id, because the stored local path is only set after a download. The first file in
     * that directory ending in index.html is loaded. If none is found, or there is no record or
     * path, the first load downloads again (after deleting a stale directory) but a refresh does
     * nothing.
     */
    private void loadUr(boolean isRefresh) {
        if (loadType == 0) {
            String url = miniLocalModel.getUrl();
            webview.loadUrl(url);
        } else {
            MiniLocalModel miniLocalModelTemp = DbHelper.getInstance().getMiniByProgramId(miniLocalModel.getProgramId());
            if (miniLocalModelTemp != null && miniLocalModelTemp.getLocalPath() != null) {
                // ZipFileUtil does the search here; the endsWith check below still decides which
                // file is loaded.
                List<File> files = ZipFileUtil.getFilesInDirectory(miniLocalModelTemp.getLocalPath(), TYPE_INDEX);
                for (File file : files) {
                    if (file.getName().endsWith(TYPE_INDEX)) {
                        String url = "file:///" + file.getPath();
                        webview.loadUrl(url);
                        return;
                    }
                }
                if (!isRefresh) {
                    ZipFileUtil.deleteDirectory(miniLocalModelTemp.getLocalPath());
                    upDown();
                }
            } else {
                if (!isRefresh) {
                    upDown();
                }
            }

        }
    }

    /**
     * The bridge is registered before loadUr, because WebView exposes an added interface only to
     * pages loaded after the call.
     */
    private void showMini() {
        webview = new WebView(this);
        addWeb(webview);
        jsInterface = new JsInterface(this);
        webview.addJavascriptInterface(jsInterface, "android");
        loadUr(false);

    }

    /**
     * Receives picker results on the main thread and forwards only "uri" events whose activity
     * name contains this page's key. The Uri goes to PictureSelectorHelper, the same helper that
     * holds the chooser callback stored in onShowFileChooser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pictureSelectorEvent(PictureSelectorEvent pictureSelectorEvent) {
        if (pictureSelectorEvent == null)
            return;
        if (TextUtils.isEmpty(pictureSelectorEvent.getType()))
            return;
        if (!pictureSelectorEvent.getType().equals("uri"))
            return;
        if (pictureSelectorEvent.getActivityName().contains(AppletWebActivity.ACT_NAME)) {
            PictureSelectorHelper.getInstance().UploadUri(pictureSelectorEvent.getFileUri());
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void addWeb(WebView webview) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webview.setLayoutParams(layoutParams);
        frame.addView(webview);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        // Clearing the cache here and using LOAD_NO_CACHE below makes each open fetch content
        // fresh instead of reusing stored copies.
        webview.clearCache(true);
        webview.clearHistory();
        WebSettings webSettings = webview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Turns on remote WebView debugging only when the app is built debuggable; any reflection
        // failure is swallowed, leaving the setting unchanged.
        try {
            Class<?> clazz = Class.forName("android.webkit.WebView");
            Method method = clazz.getMethod("setWebContentsDebuggingEnabled", boolean.class);
            method.setAccessible(true);
            method.invoke(null, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception e) {
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // These two settings together make window.open reach onCreateWindow below instead of
        // loading in the current view.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        WebChromeClient webChromeClient = new WebChromeClient() {
            // The bar tracks page progress only for remote programs; in offline mode it shows
            // download progress from onProgressCallback.
            public void onProgressChanged(WebView view, int newProgress) {
                if (loadType == 0) {
                    if (newProgress == 100) {
                        progressbar.setVisibility(View.GONE);
                    } else {
                        progressbar.setVisibility(View.VISIBLE);
                        progressbar.setProgress(newProgress);
                    }
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }


            // For Android >= 5.0
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells WebView the app will deliver the chooser result itself, so
                // the stored callback must be invoked later by the picker flow.
                PictureSelectorHelper.getInstance().setUploadMessageAboveL(filePathCallback);
                PictureSelectorHelper.getInstance().setType("uri");
                PictureSelectorHelper.getInstance().setCorpPic(true);
                setActivityName(AppletWebActivity.this);
                PictureSelectorHelper.getInstance().setWebHeadImageDialog(AppletWebActivity.this);
                return true;
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                //在 WebChromeClient的onCreateWindow中，为新创建的webview设置一个 webviewClient 拦截到url后，使用系统浏览器打开
                //因为我们这里没有使用多窗口，所以我们创建一个不可见的 webview，使用来接收 url，然后用系统浏览器打开
                ItalkLog.d(ACT_NAME, " 调用window.open()");
                // This hidden WebView is never attached to the screen. It only catches the first
                // navigation of the new window and hands that URL to whatever app handles
                // ACTION_VIEW. Both overloads are overridden so that both old and new WebView
                // callback paths are covered.
                WebView newWebView = new WebView(AppletWebActivity.this);
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Uri url1 = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, url1);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            ItalkLog.d(ACT_NAME, e + "");
                            //没有找到可以打开该url的浏览器
                        }
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        Uri url = Uri.parse(request.getUrl().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, url);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            ItalkLog.d(ACT_NAME, e + "");
                            //没有找到可以打开该url的浏览器
                        }
                        return true;
                    }
                });
                // The new view must be handed back through the transport and the message sent, or
                // the page's window.open call never completes.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                ItalkLog.d(ACT_NAME, "调用window..close()");

            }

        };
        webview.setWebChromeClient(webChromeClient);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures mark the page as failed and raise a dialog; failed
                // sub-resources such as images are ignored.
                if (request.isForMainFrame()) {
                    isError = true;
                    isSuccess = false;
                    showReceivedErrorDialog(error.getDescription().toString());
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The flags are set before the dialog; showSslDialog cancels the handler, so the
                // page is not loaded.
                isError = true;
                isSuccess = false;
                showSslDialog(handler, error.getPrimaryError());
            }

            // Every finished load clears isError, and the floating menu is made visible if it was
            // hidden.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isError) {
                    isSuccess = true;
                    if (commonDialog != null && commonDialog.isShowing())
                        commonDialog.dismiss();

                }
                isError = false;
                if (attachView.getVisibility() == View.GONE)
                    attachView.setVisibility(View.VISIBLE);
            }
        };
        webview.setWebViewClient(webViewClient);
    }


    /**
     * Builds and shows a two-button AlertDialog at once; a null listener just lets the button
     * close the dialog.
     */
    protected void showAlertDialog(String title, String msg, DialogInterface.OnClickListener onPositiveClick, String positiveButtonName,
                                   DialogInterface.OnClickListener onNegativeClick, String negativeButtonName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(positiveButtonName, onPositiveClick);
        builder.setNegativeButton(negativeButtonName, onNegativeClick);
        builder.show();
    }


    public class JsInterface {
        Context mContext;


        /**
         * Instantiate the interface and set the context
         */
        public JsInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void openUrlInBrowser(String url) {
            ItalkLog.d(ACT_NAME, " 调用window.open()");
            Uri url1 = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, url1);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ItalkLog.d(ACT_NAME, e + "");
                //没有找到可以打开该url的浏览器
            }
        }


        @JavascriptInterface
        public void requestUserInfo(String data) {
            JSONObject jsonObject = JSONObject.parseObject(data);
            ItalkLog.d("webview", "js返回的数据 requestUserInfo");
            int finalCode = 0;
            //requireAuth不为0时需要校验accessKey
            if (miniLocalModel.getRequireAuth() != 0) {
                if (jsonObject == null || jsonObject.get("accessKey") == null || !jsonObject.get("accessKey").toString().equals(miniLocalModel.getAccessKey())) {
                    finalCode = ERROR;
                } else {
                    finalCode = SUCCESS;
                }
            } else {
                finalCode = SUCCESS;
            }

            int finalCode1 = finalCode;
            // Posted to the view because this method runs on the bridge thread and
            // evaluateJavascript must be called on the main thread.
            webview.post(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> map = new HashMap<>();
                    if (finalCode1 == SUCCESS) {
                        if (UCManager.getInstance().getUserInfo() != null) {
                            if (!TextUtils.isEmpty(UCManager.getInstance().getUserInfo().getAvatar())) {
                                map.put("avatar", UCManager.getInstance().getUserInfo().getAvatar());
                            } else {
                                map.put("avatar", "");
                            }
                        } else {
                            map.put("avatar", "");
                        }
                        map.put("nickName", ShowNameUtils.showName(UCManager.getInstance().getUserInfo()));
                        map.put("openId", miniLocalModel.getOpenId());
                    }
                    map.put("code", finalCode1);
                    // A failed check serializes to {"code":10001}; key order is not fixed because
                    // the source is a HashMap.
                    org.json.JSONObject data_json = new org.json.JSONObject(map);
                    String data_1 = data_json.toString();
                    String call = "javascript:responseUserInfo(" + data_1 + ")";
                    webview.evaluateJavascript(call, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            //此处为 js 返回的结果
                            ItalkLog.d("webview", "传js的数据 responseUserInfo: " + value);
                        }
                    });
                }
            });
        }
    }

    /////////////////////////      加载离线资源包     /////////////////

    private void upDown() {
        // The loading dialog is created only once and reused across retries; the success and error
        // callbacks dismiss it and clear it. The file name is the program name with whitespace
        // removed plus the category id, e.g. "My App" and 7 give "MyApp7".
        if (importantDataDialog == null) {
            importantDataDialog = new ImportantDataDialog(this, getResources().getString(R.string.data_loading));
            importantDataDialog.show();
        }
        String fileName = miniLocalModel.getProgramName().replaceAll("\\s*", "") + miniLocalModel.getCategoryId();
        startDownloadZip(fileName, miniLocalModel.getUrl());
    }

    private void startDownloadZip(String fileName, String url) {

        // Download tasks are shared per URL. An existing task is resumed only when its status is
        // "pause", with the bar restored to its saved progress; a "download" status means it is
        // already running, so nothing is started. Otherwise a new callback is made whose model
        // drives this screen's progress bar.
        if (IMDownloadManager.downFileTasks.containsKey(url)) {
            FlyDownLoadCallback downLoadCallback = IMDownloadManager.downFileTasks.get(url);
            if (downLoadCallback != null) {
                FlyDownMediaMsgModel downMediaMsgModel = downLoadCallback.getFlyDownMediaMsgModel();
                if (downMediaMsgModel != null) {
                    String downloadStatus = downMediaMsgModel.getDownloadStatus();
                    if (!"download".equals(downloadStatus)) {
                        if ("pause".equals(downloadStatus)) {
                            downMediaMsgModel.getProgressbar().setProgress(downMediaMsgModel.getCurrentProgress());
                            startDownloadZip(fileName, url, downLoadCallback);
                        }
                    }
                }
            }
        } else {
            FlyDownLoadCallback downLoadCallback = new FlyDownLoadCallback();
            FlyDownMediaMsgModel model = new FlyDownMediaMsgModel();
            model.setProgressbar(progressbar);
            downLoadCallback.setFlyDownMediaMsgModel(model);
            startDownloadZip(fileName, url, downLoadCallback);
        }
    }

    /**
     * 开始下载
     */
    private void startDownloadZip(String fileName, String url, FlyDownLoadCallback flyDownLoadCallback) {
        // The page key tags the task; results arrive through the public callback methods below.
        IMDownloadManager.getInstance().startDownloadZip(ACT_NAME, fileName, url, flyDownLoadCallback);
    }

    /**
     * 下载进度
     *
     * @param progress
     */

    public void onProgressCallback(int progress) {
        // Shows the percent both on the bar and in the loading dialog, e.g. 42 becomes "42%";
        // these views are touched directly, without posting to the main thread.
        progressbar.setVisibility(View.VISIBLE);
        progressbar.setProgress(progress);
        if (importantDataDialog != null && importantDataDialog.isShowing())
            importantDataDialog.setLoading(progress + "%");
    }

    /**
     * 下载成功回调
     *
     * @param fileName
     * @param savePath
     */

    public void onSuccessCallback(String fileName, String savePath) {
        // A savePath of "fail" is treated as failure. Otherwise the unpack folder is the path cut
        // 13 characters before "_" + fileName + ".zip". For example, "/d/x/" followed by 13
        // characters and "_MyApp7.zip" gives "/d/x/". If that suffix is absent, indexOf returns -1
        // and substring throws, which the catch turns into the error dialog.
        progressbar.setVisibility(View.GONE);
        if (importantDataDialog != null && importantDataDialog.isShowing()) {
            importantDataDialog.dismiss();
            importantDataDialog = null;
        }
        if ("fail".equals(savePath)) {
            showDialog("");
        } else {
            File file = new File(savePath);
            if (!file.exists()) {
                AppletWebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialog("");
                    }
                });
            } else {
                String result = savePath;
                try {
                    int index = result.indexOf("_" + fileName + ".zip");
                    String unPath = result.substring(0, index - 13);
                    ZipFileUtil.unzipFile(result, unPath);
                    List<File> files = ZipFileUtil.getFilesInDirectory(unPath, TYPE_INDEX);
                    for (File file1 : files) {
                        if (file1.getName().endsWith(TYPE_INDEX)) {
                            // Loading, saving the new local path and time, and deleting the zip
                            // all run on the main thread, and only after an index.html was found.
                            AppletWebActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String url = "file:///" + file1.getPath();
                                    webview.loadUrl(url);
                                    miniLocalModel.setLocalPath(unPath);
                                    //记住离线资源包的时间
                                    miniLocalModel.setTimesTamp(System.currentTimeMillis() / 1000);
                                    DbHelper.getInstance().saveOrUpdateMini(miniLocalModel);
                                    ZipFileUtil.deleteFile(result);
                                }
                            });
                            return;
                        }
                    }
                    // An archive with no index.html has its unpacked folder removed, so the next
                    // open downloads again.
                    ZipFileUtil.deleteDirectory(unPath);
                    showDialogOnUiThread();
                } catch (Exception e) {
                    e.printStackTrace();
                    showDialogOnUiThread();
                }
            }
        }
    }

    /**
     * Clears the progress and loading UI, then offers a retry or close.
     */
    public void onErrorCallback() {
        progressbar.setVisibility(View.GONE);
        if (importantDataDialog != null && importantDataDialog.isShowing()) {
            importantDataDialog.dismiss();
            importantDataDialog = null;
        }
        showDialog("");
    }

    private void showDialogOnUiThread() {
        AppletWebActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDialog("");
            }
        });
    }

    /**
     * Returns early while a dialog is showing, so repeated failures produce one dialog. An empty
     * message is replaced with a default naming the program. Retry clears the field so a later
     * failure can build a new dialog, then reloads the URL or downloads again depending on load
     * type; the other button finishes the activity.
     */
    private void showDialog(String des) {
        if (commonDialog != null && commonDialog.isShowing())
            return;
        if (TextUtils.isEmpty(des))
            des = getResources().getString(R.string.applet_error_2, miniLocalModel.getProgramName());
        commonDialog = new CommonDialog(this, getResources().getString(R.string.commondialog_title), des, getResources().getString(R.string.applet_error_3), getResources().getString(R.string.pass_lock_close), false, new CommonDialog.ComommonItemClick() {
            @Override
            public void callback(int code) {
                if (code == CommonDialog.COMMON_DIALOG_SURE) {
                    commonDialog = null;
                    if (loadType == 0) {
                        webview.loadUrl(miniLocalModel.getUrl());
                    } else {
                        upDown();
                    }
                } else {
                    finish();
                }
            }
        });
        commonDialog.show();
    }

    /**
     * Same retry and close flow as showDialog, but it shows WebView's own error text and keeps its
     * own instance.
     */
    private void showReceivedErrorDialog(String des) {
        if (ReceivedErrorDialog != null && ReceivedErrorDialog.isShowing())
            return;
        ReceivedErrorDialog = new CommonDialog(this, getResources().getString(R.string.commondialog_title), des, getResources().getString(R.string.applet_error_3), getResources().getString(R.string.pass_lock_close), false,
                new CommonDialog.ComommonItemClick() {
                    @Override
                    public void callback(int code) {
                        if (code == CommonDialog.COMMON_DIALOG_SURE) {
                            ReceivedErrorDialog = null;
                            if (loadType == 0) {
                                webview.loadUrl(miniLocalModel.getUrl());
                            } else {
                                upDown();
                            }
                        } else {
                            finish();
                        }
                    }
                });
        ReceivedErrorDialog.show();
    }

    CommonDialog sslDialog;

    private void showSslDialog(SslErrorHandler sslErrorHandler, int primaryError) {

        // The handler is cancelled before anything else, so the load stops even when a dialog is
        // already showing.
        sslErrorHandler.cancel();
        if (sslDialog != null && sslDialog.isShowing())
            return;
        sslDialog = new CommonDialog(this, getResources().getString(R.string.commondialog_title), getString(R.string.applet_error_4), getString(R.string.pass_lock_close), getResources().getString(R.string.commondialog_btn_cancel), true, false, false,
                new CommonDialog.ComommonItemClick() {
                    @Override
                    public void callback(int code) {
                        // Both buttons finish the activity.
                        if (code == CommonDialog.COMMON_DIALOG_SURE) {
                            commonDialog = null;
                            AppletWebActivity.this.finish();
                        } else {
                            AppletWebActivity.this.finish();
                        }
                    }
                });
        sslDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open menu, then steps back in WebView history, and only when there
        // is no history does it finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (MiniHelper.getInstance().isLockMenu()) {
                setViewHorizontalAnim();
                MiniHelper.getInstance().setLockMenu(false);
                return true;
            }
            if (webview != null && webview.canGoBack()) {

                webview.goBack();
                return true;
            } else {
                Utils.finish(this);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        // Lets listeners know which applet event this screen was opened for.
        if (!TextUtils.isEmpty(appletEvent))
            EventBus.getDefault().post(new AppletEvent(appletEvent));
        ChatDialogHelper.dissShowLinkDialog();
        if (webview != null) {
            // Loading an empty page first stops running page content. The view is then detached
            // from its parent before destroy(), because WebView must leave the view tree before it
            // is destroyed.
            webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ViewParent parent = webview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webview);
            }
            webview.setWebChromeClient(null);
            webview.setWebViewClient(null);
            webview.clearCache(true);
            webview.stopLoading();
            webview.getSettings().setJavaScriptEnabled(false);
            webview.clearHistory();
            webview.clearView();
            webview.removeAllViews();
            frame.removeView(webview);
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }

    @Override
    protected int setContentView() {
        // Layout that supplies the views bound above.
        return R.layout.activity_applet_web;
    }
}
