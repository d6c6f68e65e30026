/*
 * Fetches the latest app version from the server, caches it in static fields and decides whether
 * to prompt for an update. Only one hint dialog shows at a time; it either opens a store link or
 * downloads and installs an APK. getVersion fetches and passes the result to handleVersionUpdate;
 * showFouseUpdate reuses the cached VersionEntity when one exists and fetches otherwise. The
 * installed version code is read into currentVersionCode when it is still 0 and reused afterwards.
 * needToastInfo marks a check the user started: it prompts for any newer version and toasts when
 * up to date, while a silent check prompts only for a forced or server-enabled update.
 */
package com.lorvidor.flychat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.entity.settings.VersionEntity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.view.AppHintUpdateDialog;
import com.lorvidor.flychat.view.AppUpdateDialog;
import com.lorvidor.italk.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckUpdateUtils {
    /**
     * Latest version info from the server; null until a fetch returns data.
     */
    public static VersionEntity curVersionEntity;
    /**
     * Non-null while a hint dialog is open; each dialog callback clears it so a later dialog can
     * open.
     */
    public static AppHintUpdateDialog appHintUpdateDialog;
    /**
     * 0 means not yet read; it is filled from the package info when first needed.
     */
    public static long currentVersionCode;

    public static void getVersion(Activity context, String tag, boolean needToastInfo) {
        // The app type (2) and the session token are sent in the query string.
        String url = "api/v2/versions/latestVersion?appType=2" + "&tokenId=" + UCManager.getInstance().getTokenId();
        ThirdLibs.getInstanceGet()
                .getVersionEntity(context, tag, needToastInfo, url, new Callback<BaseResponse<VersionEntity>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<VersionEntity>> call, Response<BaseResponse<VersionEntity>> response) {
                        // A response that arrives after the activity is gone is ignored.
                        if (Utils.isDestroy(context)) {
                            return;
                        }
                        BaseResponse<VersionEntity> listBaseEntity = response.body();
                        if (listBaseEntity != null && listBaseEntity.getData() != null) {
                            VersionEntity versionEntity = listBaseEntity.getData();
                            if (versionEntity != null) {
                                curVersionEntity = versionEntity;
                                // The download URL is saved under the melon_invite_download
                                // preference key before any prompt.
                                SharedPreferencesUtils.setParam(context, "melon_invite_download", versionEntity.getDownloadUrl());
                                handleVersionUpdate(context, versionEntity, needToastInfo);
                            } else {
                                showNewToast(context, context.getResources().getString(R.string.toast_version_new), needToastInfo);
                            }
                        } else {
                            // A missing body or missing data is treated as already up to date,
                            // with a toast only for user-started checks.
                            showNewToast(context, context.getResources().getString(R.string.toast_version_new), needToastInfo);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<VersionEntity>> call, Throwable t) {
                        // Failures always toast, even during silent checks.
                        Utils.showShortToast(context, t.getLocalizedMessage());
                    }
                });
    }

    /**
     * 处理版本升级
     */
    public static void handleVersionUpdate(Activity context, VersionEntity versionEntity, boolean needToastInfo) {
        // Long.valueOf throws NumberFormatException if the server sends a version number that is
        // not numeric.
        long versionNum = Long.valueOf(versionEntity.getVersionNum());//新版本的版本号
        int showUpdate = versionEntity.getShowUpdate();//是否可以忽略
        //1:需要更新 0：忽略
        int minVersionNum = versionEntity.getMinVersionNum();//强制更新最低版本

        if (currentVersionCode == 0) {
            currentVersionCode = getVersionCode(App.getContext());//当前app版本号
        }
        // The Show_red_Dian flag is written YES or NO on every check, in both modes.
        if (versionNum > currentVersionCode) {
            SharedPreferencesUtils.setParam(context, "Show_red_Dian", "YES");
        } else {
            SharedPreferencesUtils.setParam(context, "Show_red_Dian", "NO");
        }
        if (needToastInfo) { //用户手动更新提示
            if (versionNum > currentVersionCode) {
                showUpdateHintDialog(context, versionEntity);
            } else {
                showNewToast(context, context.getResources().getString(R.string.toast_version_new), needToastInfo);
            }
        } else { //首页校验更新 【静默更新】
            // Example: installed 40, minimum 42, latest 45 prompts whatever showUpdate is; with
            // minimum 38 it prompts only when showUpdate is 1, because 45 > 40.
            if (minVersionNum > currentVersionCode){ //强更
                showUpdateHintDialog(context, versionEntity);
            } else {
                if (showUpdate == 1) {
                    if (versionNum > currentVersionCode){//提示更新
                        showUpdateHintDialog(context, versionEntity);
                    }
                }
            }
        }
    }

    public static void showFouseUpdate(Activity context, String tag, boolean needToastInfo) {
        try {
            if (curVersionEntity == null) {
                // With no cached info, this falls through to a full network check.
                getVersion(context, tag, needToastInfo);
            } else {
                if (currentVersionCode == 0) {
                    currentVersionCode = getVersionCode(App.getContext());
                }
                if (needToastInfo) {  //用户手动更新提示
                    handleVersionUpdate(context, curVersionEntity, needToastInfo);
                } else {
                    //如果当前版本小于服务端提供的最小版本号（强更）
                    if (currentVersionCode > 0 && currentVersionCode < curVersionEntity.getMinVersionNum()) {
                        showUpdateHintDialog(context, curVersionEntity);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the cached path is printed and swallowed.
            e.printStackTrace();
        }
    }

    private static void showUpdateHintDialog(final Activity context, final VersionEntity versionEntity) {
        // While a hint dialog is open, further requests are dropped.
        if (appHintUpdateDialog != null) {
            return;
        }
        appHintUpdateDialog = new AppHintUpdateDialog(context, versionEntity, new AppHintUpdateDialog.AppHintUpdateCallback() {
            @Override
            public void onSure() {
                appHintUpdateDialog = null;
                // Play Store links open through ACTION_VIEW; any other URL is downloaded in the
                // app with a progress dialog and installed when the download finishes.
                if (!TextUtils.isEmpty(versionEntity.getDownloadUrl()) && versionEntity.getDownloadUrl().contains("play.google.com")) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(versionEntity.getDownloadUrl()));
                    intent.setAction(Intent.ACTION_VIEW);
                    context.startActivity(intent);
                } else {
                    AppUpdateDialog appUpdateDialog = new AppUpdateDialog(context, 0);
                    appUpdateDialog.show();
                    DownLoadApk downLoadApk = new DownLoadApk(versionEntity.getDownloadUrl());
                    downLoadApk.downloadApk(new FileDownloaderUtils.DownloadCallBack() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onProgress(int current, int total) {
                            // The raw current and total counts go straight to the dialog.
                            appUpdateDialog.setProgress(current, total);
                        }

                        @Override
                        public void onFinish() {
                            appUpdateDialog.dismiss();
                            // The install starts only after the progress dialog is dismissed.
                            downLoadApk.installApk(context);
                        }

                        @Override
                        public void onFail(Throwable ex) {
                            appUpdateDialog.dismiss();
                            Utils.showShortToast(context, ex.getLocalizedMessage());
                        }
                    }, false);
                }
            }

            @Override
            public void onCancel() {
                appHintUpdateDialog = null;
            }

            @Override
            public void onRemindNot() {
                appHintUpdateDialog = null;
            }
        }, false);
        appHintUpdateDialog.getWindow().setWindowAnimations(R.style.WUI_Animation_Dialog);
        appHintUpdateDialog.show();
    }

    private static void showNewToast(Context context, String tips, boolean isMyUpdate) {
        // Toasts only for a check the user started.
        if (isMyUpdate) {
            Utils.showShortToast(context, tips);
        }
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static int getVersionCode(Context context) {
        PackageManager manager;
        int code = 0;
        // Below API 28 the int versionCode field is used; from API 28 the long code is cast to
        // int, which keeps only its lower 32 bits.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            manager = context.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                code = info.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            manager = context.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                code = (int) info.getLongVersionCode();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns 0 when the package lookup fails, which showFouseUpdate's silent path treats as
        // unknown.
        return code;
    }

    public static String getVerName(Context context) {
        // Stays an empty string when the package lookup fails.
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }
}
