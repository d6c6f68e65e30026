/*
 * Wraps PackageManager queries and the launch of the system installer for an APK. The install path
 * starts at checkIsAndroidO or at installPackage without a file, which locates "<package
 * name>.apk" in the external cache directory, or in the Documents folder when that is null. On
 * Android O and later it then checks the install-unknown-apps permission, and installPackage opens
 * the file through a FileProvider URI. The listing helpers filter getInstalledPackages by the
 * FLAG_SYSTEM bit. getPackage, checkInstall and getVersion turn lookup failures into null, false
 * or an empty string.
 */
package com.lorvidor.flychat.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.lorvidor.flychat.base.App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PackageUtils {

    /**
     * Used as the APK file name, as the package that must be installed before an install starts,
     * and as the prefix of the FileProvider authority, so changing it affects all three.
     */
    public static final String CURRENT_APP_PACKAGE_NAME = "com.chmelon.imapp.chat";

    /**
     * Computed when the class is first loaded, so App must already be set up before any
     * PackageUtils member is used.
     */
    private static final String SDCARD_STORAGE = App.getInstance2().getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS) + "/" + PackageUtils.CURRENT_APP_PACKAGE_NAME;
    public static String getSdcardStorage() {
        return PackageUtils.SDCARD_STORAGE;
    }
    /**
     * Passed to requestPermissions; the calling activity's permission-result handler must match
     * this code to resume the install.
     */
    public static final int INSTALL_PACKAGES_REQUESTCODE = 930;
    public static final int GET_UNKNOWN_APP_SOURCES = 931;

    // 安卓O以上需要做适配
    public static void checkIsAndroidO(Activity activity, File apkFile){
        // Before O, installation starts directly. From O on, when canRequestPackageInstalls is
        // false only the permission request is made, and the install must be started again once it
        // is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(activity.getPackageManager().canRequestPackageInstalls()){
                // 安装apk
                installPackage(activity, apkFile);
            }else{
                // 申请权限
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUESTCODE);
            }

        } else {
            // 安装apk
            installPackage(activity, apkFile);
        }
    }
    /**
     * Requires the target package to be installed and the APK file to exist; if either is missing
     * it returns without any feedback. Example: a cache dir of /x/cache gives /x/cache/<package
     * name>.apk.
     */
    public static void checkIsAndroidO(Activity activity){

        PackageInfo packageInfo = getPackage(App.getContext(), CURRENT_APP_PACKAGE_NAME);
        if (packageInfo == null) {
            //检查不到该应用
            return;
        }

        File downloadDir = App.getContext().getExternalCacheDir();
        String filePath = String.format(Locale.CHINA, "%s/" + CURRENT_APP_PACKAGE_NAME + ".apk", downloadDir != null ? downloadDir : activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS).getAbsolutePath());
        File apkFile = new File(filePath);
        if (!apkFile.exists()) {
            //找不到该文件
            return;
        }

        checkIsAndroidO(activity,apkFile);
    }

    // 安装apk
    public static void installPackage(Context context, File apkFile){
        try {
            Uri apkUri;
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the installer, and
            // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content URI.
            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // The authority must equal the one the app's FileProvider is declared with, and the
            // file must lie under one of its configured paths. Otherwise getUriForFile throws, and
            // the catch only prints the stack trace.
            String authority = CURRENT_APP_PACKAGE_NAME+".fileProvider";
            apkUri= FileProvider.getUriForFile(context, authority, apkFile);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 安装apk
    public static void installPackage(Context context) {


        // Same lookup as checkIsAndroidO(Activity), but installs straight away without the Android
        // O permission check.
        PackageInfo packageInfo = getPackage(App.getContext(), CURRENT_APP_PACKAGE_NAME);
        if (packageInfo == null) {
            //检查不到该应用
            return;
        }

        File downloadDir = App.getContext().getExternalCacheDir();
        String filePath = String.format(Locale.CHINA, "%s/" + CURRENT_APP_PACKAGE_NAME + ".apk", downloadDir != null ? downloadDir : context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS).getAbsolutePath());
        File apkFile = new File(filePath);
        if (!apkFile.exists()) {
            //找不到该文件
            return;
        }

        installPackage(context,apkFile);
    }


    /**
     * 获取已安装应用的包信息<br/>
     *
     * @param context     上下文对象
     * @param packageName 应用包名
     * @return PackageInfo 包信息，未安装时为null
     */
    public static PackageInfo getPackage(final Context context, final String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // NameNotFoundException is the only failure mapped to null.
            return pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scans only non-system packages, so a system app reports false; it also returns false when
     * getAllUserPackages gives null.
     */
    @Deprecated
    public static boolean isPackageInstalled(final Context context, final String packageName) {
        boolean installed = false;
        List<PackageInfo> packageInfos = getAllUserPackages(context);
        if (packageInfos == null)
            return installed;
        for (PackageInfo packageInfo : packageInfos) {
            if (packageName != null && packageName.equals(packageInfo.applicationInfo.packageName)) {
                installed = true;
                break;
            }
        }
        return installed;
    }

    /**
     * 检查应用是否安装<br/>
     * 方法内部try catch<br/>
     *
     * @param context     上下文对象
     * @param packageName 应用包名
     * @return boolean 是否安装
     */
    public static boolean checkInstall(final Context context, final String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An installed package that declares no activities also counts as not installed.
        if (info == null || info.activities == null || info.activities.length <= 0)
            return false;
        else
            return true;
    }

    /**
     * 获取对应用的包信息<br/>
     *
     * @param context 上下文对象
     * @return List＜PackageInfo＞ 所有已安装应用的包的信息列表
     */
    public static List<PackageInfo> getAllPackages(final Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> list = pm.getInstalledPackages(0);
        return list;
    }

    /**
     * 获取所有系统应用的包的信息
     *
     * @param context 上下文对象
     * @return List＜PackageInfo＞ 系统应用的包的信息列表
     */
    public static List<PackageInfo> getAllSystemPackages(final Context context) {
        return getPackages(context, true);
    }

    /**
     * 获取所有用户安装的应用的包的信息
     *
     * @param context 上下文对象
     * @return List＜PackageInfo＞ 所有用户安装的应用的包的信息列表
     */
    public static List<PackageInfo> getAllUserPackages(final Context context) {
        return getPackages(context, false);
    }

    private static List<PackageInfo> getPackages(final Context context,
                                                 final boolean systemPackages) {
        List<PackageInfo> allPackageList = getAllPackages(context);
        // Returns null rather than an empty list when nothing is installed, so callers must
        // null-check.
        if (allPackageList == null || allPackageList.size() <= 0)
            return null;
        List<PackageInfo> packageList = new ArrayList<PackageInfo>();
        for (PackageInfo info : allPackageList) {
            if (isSystemPackage(info) == systemPackages)
                packageList.add(info);
        }
        return packageList;
    }

    /**
     * 判断此包是否为系统应用
     *
     * @param info Package包信息
     * @return boolean 是否为系统应用
     */
    public static boolean isSystemPackage(final PackageInfo info) {
        // FLAG_SYSTEM is the bit value 1, so masking gives 1 exactly for system apps and 0
        // otherwise.
        return 1 == (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM);
    }

    /**
     * 获取应用的名字
     *
     * @param context 上下文对象
     * @param info    Package包信息
     * @return String 应用名称
     */
    public static String getAppLabel(final Context context, final PackageInfo info) {
        PackageManager pm = context.getPackageManager();
        return pm.getApplicationLabel(info.applicationInfo).toString();
    }

    /**
     * 获取应用的图标
     *
     * @param context 上下文对象
     * @param info    Package包信息
     * @return Drawable 应用图标
     */
    public static Drawable getAppIcon(final Context context, final PackageInfo info) {
        PackageManager pm = context.getPackageManager();
        return pm.getApplicationIcon(info.applicationInfo);
    }

    /**
     * 获取当前程序版本
     *
     * @param context 上下文对象
     * @return String 版本名，出错时为空字符串
     */
    public static String getVersion(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading the app's own package info yields the empty string instead
            // of throwing.
            return "";
        }

    }
}
