/*
 * Static helpers shared across the app for toasts, activity transitions, default SharedPreferences
 * access, input validation, screen and device queries, and Base64 encoding of QR payloads. Most
 * toast paths go through one shared Toast held in mToast, so a new message replaces the one
 * showing instead of queueing behind it. Several helpers take the current Activity from
 * MyActivityManager and bail out through isDestroy when it is null, finishing or destroyed. The QR
 * helpers form a chain: build a QRCodeModel, turn it into JSON, Base64-encode it, then prefix a
 * scan URL from QRCodeActivity.
 */
package com.lorvidor.flychat.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lorvidor.flychat.activity.QRCodeActivity;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.listener.ErrorMessageCallBack;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.model.QRCodeModel;
import com.lorvidor.italk.R;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Shared toast reused by showToast(Activity,int), showLongToast and showShortToast; the
     * context and duration from whichever call created it first stay with it, and later calls only
     * change its text.
     */
    public static Toast mToast;

    /**
     * Precondition: MyActivityManager must have a current activity, since its resources are read
     * without a null check.
     */
    public static String getStringByRes(int resId){
        Activity activity= MyActivityManager.getInstance().getCurrentActivity();
        Resources res=activity.getResources();
        String str=res.getString(resId);
        return str;
    }

    /**
     * Looks up the current activity, skips if it is gone, resolves the string resource, then
     * defers to showShortToast so the same filtering applies.
     */
    public static void showShortToastAtCurActivity(int stringRes){
        Activity activity= MyActivityManager.getInstance().getCurrentActivity();
        if(isDestroy(activity)){
            return;
        }
        String msg=activity.getString(stringRes);
        showShortToast(activity,msg);
    }
    public static void showShortToastAtCurActivity(String msg){
        Activity activity= MyActivityManager.getInstance().getCurrentActivity();
        if(isDestroy(activity)){
            return;
        }
        showShortToast(activity,msg);
    }

    /**
     * Shows nothing unless NetUtils.checkNoNet(context, true) returns false; the text then comes
     * from HttpErrorManager through the callback, which reuses the shared toast.
     */
    public static void showToast(Activity context, int resId){
        if(isDestroy(context)){
            return;
        }
        if (!NetUtils.checkNoNet(context, true)){
            HttpErrorManager.getMessage(context, resId, new ErrorMessageCallBack() {
                @Override
                public void callBack(boolean type, String msg) {
                    if (mToast == null){
                        mToast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
                    } else {
                        mToast.setText(msg);
                    }
                    mToast.show();
                }
            });
        }
    }

    /**
     * Unlike showShortToast, this does not filter empty, cancelled or timeout messages; it only
     * swaps generic or host-bearing error text for the network error string.
     */
    public static void showLongToast(Context context, String msg){
        if(isDestroy(context)){
            return;
        }
        // Any message holding HttpErrorManager's default error text or either of the two fixed
        // host names becomes the localized network error, so raw request failures never reach the
        // user.
        if (msg.contains(HttpErrorManager.defaultErrStr) || msg.contains("api.host-one.example") || msg.contains("api.host-two.example")){
            msg = context.getString(R.string.net_work_error);
        }
        if (mToast == null){
            mToast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }

    /**
     * Filters in order: empty text, messages HttpCallCancelHelper recognises as cancellations, and
     * timeout wording are all dropped silently; generic errors are then rewritten before display.
     */
    public static void showShortToast(Context context, String msg) {
        if(isDestroy(context)){
            return;
        }
        if (TextUtils.isEmpty(msg)){
            return;
        }
        if (HttpCallCancelHelper.getInstance().callCancelString(msg)){
            return;
        }
        // Matching is plain case-sensitive substring search, so "Read timed out" is dropped but
        // "Timeout" is shown.
        if (msg.contains("timeout") || msg.contains("timeouted") || msg.contains("time out") || msg.contains("time outed") || msg.contains("timed out")){
            return;
        }
        if (msg.contains(HttpErrorManager.defaultErrStr) || msg.contains("api.host-one.example") || msg.contains("api.host-two.example")){
            msg = context.getString(R.string.net_work_error);
        }
        if (mToast == null){
            mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }

    /**
     * Builds a fresh Toast each time rather than using mToast, so centring here never affects the
     * shared toast.
     */
    public static void showShortToastCenter(Context context, String msg){
        if(isDestroy(context)){
            return;
        }
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        //设置toast显示的位置
        toast.setGravity(Gravity.CENTER, 0, 0);
        //显示该toast
        toast.show();
    }
    /**
     * 显示方法
     * @param totalTime 显示总时长
     * @param msg 显示内容
     */
    public static void showToast(final int totalTime, final String msg) {
        // Uses the application context so it works without an activity; the toast is re-shown
        // every 2000 ms, starting at once, to keep it visible longer than one LENGTH_LONG period.
        final Toast toast = Toast.makeText(App.getInstance(), msg, Toast.LENGTH_LONG);//提示
        final Timer timer = new Timer();//计时器
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 2000);//每2秒执行一次任务
        //totalTime 毫秒后取消
        Timer timer1 = new Timer();
        // A second timer fires once after totalTime ms, hides the toast and stops the repeating
        // timer; for totalTime 5000 the toast is shown at 0, 2000 and 4000 ms.
        timer1.schedule(new TimerTask() {

            @Override
            public void run() {
                toast.cancel();
                timer.cancel();//记得关闭计时器
            }
        }, totalTime);
    }

    /**
     * 显示方法
     * @param totalTime 显示总时长
     * @param msg 显示内容
     */
    public static void showToast(final int totalTime, final String msg,final CommonCallBack commonCallBack) {
        // Same repeat-and-cancel scheme as the two-argument overload, but centres the toast on
        // each show and runs a callback when the display time ends.
        final Toast toast = Toast.makeText(App.getInstance(), msg, Toast.LENGTH_LONG);//提示
        final Timer timer = new Timer();//计时器
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }, 0, 2000);//每2秒执行一次任务
        //totalTime 毫秒后取消
        Timer timer1 = new Timer();
        timer1.schedule(new TimerTask() {

            @Override
            public void run() {
                toast.cancel();
                timer.cancel();//记得关闭计时器
                // The callback runs on the Timer's background thread, not the main thread, so UI
                // work inside it must be posted back.
                if (commonCallBack != null) {
                    commonCallBack.callback();
                }
            }
        }, totalTime);
    }

    /**
     * Skips finishing an activity that is already gone, then plays the slide-right exit animation.
     */
    public static void finish(Activity activity){
        if(isDestroy(activity)){
            return;
        }
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    public static void startActivity(Activity context, Class<?> clz){
        Intent intent = new Intent();
        intent.setClass(context, clz);
        context.startActivity(intent);
        // The zoom animation is applied straight after startActivity, which is where
        // overridePendingTransition must be called to take effect.
        context.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }

    /**
     * 删除缓存值
     */
    public final static void RemoveValue(Context context, String key) {
        // All preference helpers use the app's default SharedPreferences file and commit
        // synchronously, so the write is on disk before they return.
        SharedPreferences prefer = getSharedPreference(context);
        SharedPreferences.Editor editor = prefer.edit();
        editor.remove(key);
        if (!editor.commit())
            ItalkLog.e("移除Shared", "save " + key + " failed");
    }

    /**
     * 获取Shared准备
     */
    final static private SharedPreferences getSharedPreference(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 获取缓存值
     */
    final static public String getValue(Context context, String key) {
        SharedPreferences settings = getSharedPreference(context);
        // Missing keys read as an empty string; putValue also stores null as "", so the two cases
        // look the same to a caller.
        return settings.getString(key, "");
    }

    /**
     * 获取缓存值
     */
    final static public Boolean getBooleanValue(Context context, String key) {
        SharedPreferences settings = getSharedPreference(context);
        // Missing keys read as false; getIntValue likewise returns 0 when absent.
        return settings.getBoolean(key, false);
    }

    /**
     * 写入缓存
     */
    public final static void putBooleanValue(Context context, String key, boolean value) {
        SharedPreferences prefer = getSharedPreference(context);
        SharedPreferences.Editor editor = prefer.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }


    /**
     * 获取Int缓存值
     */
    final static public int getIntValue(Context context, String key) {
        SharedPreferences settings = getSharedPreference(context);
        return settings.getInt(key, 0);
    }

    /**
     * 获取Long缓存值
     */
    final static public long getLongValue(Context context, String key, long defValue) {
        SharedPreferences settings = getSharedPreference(context);
        return settings.getLong(key, defValue);
    }

    /**
     * 写入缓存
     */
    public final static boolean putLongValue(Context context, String key, Long value) {
        SharedPreferences prefer = getSharedPreference(context);
        SharedPreferences.Editor editor = prefer.edit();
        // value must not be null, because putLong takes a primitive and unboxing a null Long
        // throws.
        editor.putLong(key, value);
        return editor.commit();
    }
    /**
     * 是否存在缓存值
     */
    final static public Boolean hasValue(Context context, String key) {
        SharedPreferences settings = getSharedPreference(context);
        return settings.contains(key);
    }

    /**
     * 写入缓存
     */
    public final static boolean putValue(Context context, String key, String value) {
        // A null value is saved as "" so that getValue and hasValue stay consistent with a stored
        // key.
        if (value == null)
            value = "";
        SharedPreferences prefer = getSharedPreference(context);
        SharedPreferences.Editor editor = prefer.edit();
        editor.putString(key, value);
        if (!editor.commit())
            return false;
        return true;
    }

    /**
     * 写入缓存
     */
    public final static boolean putIntValue(Context context, String key, int value) {
        SharedPreferences prefer = getSharedPreference(context);
        SharedPreferences.Editor editor = prefer.edit();
        editor.putInt(key, value);
        if (!editor.commit())
            return false;
        return true;
    }

    public static Date stringToDate(String str) {
        // Parses text of the form year-month-day hours:minutes in the device's default time zone;
        // unparseable text yields null after the stack trace is printed.
        DateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date=null;
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 验证是字母数字和汉字
     * @param str 待验证的字符串
     */
    public static boolean isLetterDigitOrChinese(String str) {
        if (TextUtils.isEmpty(str)){
            return false;
        }
        // Whitespace is stripped before checking, so "a b" is validated as "ab"; a string of only
        // spaces fails.
        String newString = str.replaceAll("\\s*","");
        if (TextUtils.isEmpty(newString)){
            return false;
        }

        // Characters from outside the Basic Multilingual Plane, such as most emoji, are removed
        // before validation, so they never make the check fail on their own.
        String newStr = filterEmoji(newString);
        if (TextUtils.isEmpty(newStr)){
            return false;
        }

        //第一位不能是特殊符号
        String str1 = newStr.substring(0, 1);
        // The first character must be neither a listed symbol nor a digit (isSpecialSymbols) and
        // must be a CJK ideograph or Latin letter (noChineseOrEnglish); "3张" fails here while "张3"
        // passes on to the full match.
        if (isSpecialSymbols(str1)){
            return false;
        }
        //第一位不能是非汉字或英文
        if(noChineseOrEnglish(str1)){
            return false;
        }
        // The full string may contain only CJK ideographs in U+4E00–U+9FA5, ASCII letters and
        // digits, and the listed ASCII and full-width punctuation; characters such as % or + are
        // rejected.
        String regex = "^[\\u4e00-\\u9fa5`~!@#$^&*()=|{}':;',\\[\\].<>/?~！@#￥……&*（）——|{}【】‘；：”“'。，、？a-zA-Z0-9]+$";
        return newStr.matches(regex);
    }

    //非汉字或英文
    public static boolean noChineseOrEnglish(String str1){
        // Returns true only when the text contains neither a CJK ideograph in U+4E00–U+9FA5 nor an
        // ASCII letter.
        Pattern p2 = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher m2 = p2.matcher(str1);
        if(m2.find()){
            return false;
        }
        p2 = Pattern.compile("[a-zA-Z]");
        m2 = p2.matcher(str1);
        if(m2.find()){
            return false;
        }
        return true;
    }

    //是否特殊符号开头
    public static boolean isSpecialSymbols(String str1){
        // The pattern is anchored to the end, so with the single character passed by
        // isLetterDigitOrChinese it tests whether that character is a listed symbol or a digit.
        Pattern p2 = Pattern.compile("[`~!@#$^&*()=|{}':;',\\[\\].<>/?~！@#￥……&*（）——|{}【】‘；：”“'。，、？0-9]$");
        Matcher m2 = p2.matcher(str1);
        return m2.find();
    }

    public static String filterEmoji(String text) {
        if (TextUtils.isEmpty(text)){
            return "";
        }

        List<Character> characterList = new ArrayList<Character>();
        for (int i = 0; i < text.length(); i++) {
            // The check runs per UTF-16 unit, and surrogate halves have script UNKNOWN, so
            // supplementary characters are dropped while BMP symbols, whose script is COMMON, are
            // kept.
            if(!Character.UnicodeScript.of(text.charAt(i)).toString().equals("UNKNOWN")){
                characterList.add(text.charAt(i));
            }
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int j = 0; j < characterList.size(); j++) {
            stringBuilder.append(characterList.get(j)) ;
        }

        return stringBuilder.toString();
    }

    /**
     * 验证手机号
     * @param tel 用户输入的手机号
     */
    public static boolean isMobileNO(String tel){
        // Accepts exactly 11 digits whose first three are 13x, 18x, or 15x/17x with any third
        // digit except 4; "15912345678" passes, "15412345678" fails.
        Pattern pattern = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(17[^4,\\D])|(18[0-9]))\\d{8}$");
        Matcher matcher = pattern.matcher(tel);
        return matcher.matches();
    }

    /**
     * 验证是否都是数字
     * @param str 待验证的字符串
     */
    public static boolean isNumber(String str) {
        // An empty string matches "[0-9]*" and so counts as a number; a null argument throws.
        Pattern pattern = Pattern.compile("[0-9]*");
        if(pattern.matcher(str).matches() == false) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取版本号
     */
    public static String getVersion(Context context) {
        try {
            // Returns the versionName from the package manifest, or "" when the lookup fails.
            PackageInfo pi=context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 获取对应手机像素的缩放密度
     */
    private static float sDensity;

    public static int dipToPixel(Context context, int dip) {
        // The density is read once and cached in sDensity; a zero value means not yet read.
        if (sDensity == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            DensityUtil.getDisplay(context).getMetrics(dm);
            sDensity = dm.density;
        }
        // The product is truncated, not rounded: density 2.75 and 10 dip give 27 pixels.
        return (int) (sDensity * dip);
    }


    /**
     * 获取图片文件夹下的图片路径
     *
     */

    public static String getImagePath(String remoteUrl) {
        // Keeps the text after the last '/', or the whole string when there is none, and places it
        // in PathUtil's image folder; ".../a/b.jpg" maps to "<image dir>/b.jpg".
        String imageName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
        String path = PathUtil.getInstance().getImagePath() + "/" + imageName;
        ItalkLog.d("msg", "image path:" + path);
        return path;
    }

    /**
     * 获取缩略图文件夹下的图片路径
     *
     */
    public static String getThumbnailImagePath(String thumRemoteUrl) {
        String thumbImageName = thumRemoteUrl.substring(thumRemoteUrl.lastIndexOf("/") + 1, thumRemoteUrl.length());
        // Thumbnails share the image folder but get a "th" prefix, so ".../b.jpg" becomes "<image
        // dir>/thb.jpg" and never collides with the full image path.
        String path = PathUtil.getInstance().getImagePath() + "/" + "th" + thumbImageName;
        ItalkLog.d("msg", "thum image path:" + path);
        return path;
    }

    /**
     * 生成唯一标示id
     *
     */
    public static String getUniqueMessageId() {
        // The millisecond clock in hex loses its first six digits, keeping only the low-order part
        // that changes fastest, and is joined to Packet.nextID() with a hyphen.
        String timeSuffix = Long.toHexString(System.currentTimeMillis()).substring(6);
        return Packet.nextID() + "-" + timeSuffix ;
    }

    /*
     * 判断是否存在SD卡
     */
    public static boolean isExitsSdcard(){
        //如果不存在sd卡
        if (TextUtils.isEmpty(Environment.getExternalStorageState())){
            return false;
        }
        // Only the MEDIA_MOUNTED state counts; read-only or shared storage returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 判断程序是否在后台
     */
    public static boolean isBackground(Context context) {
        boolean isBackground = false;

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        // Scans the running processes for the one named after this package; IMPORTANCE_BACKGROUND
        // means background, any other importance means foreground, and no matching entry leaves
        // the result false.
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.processName.equals(context.getPackageName())) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    ItalkLog.i("后台", processInfo.processName);
                    isBackground = true;
                } else {
                    ItalkLog.i("前台", processInfo.processName);
                    isBackground = false;
                }
                break;
            }
        }
        return isBackground;
    }

    /**
     * 锁屏状态下的判断和处理
     */
    public static boolean isLockScreen(Context context) {
        boolean isLockScreen = false;
        KeyguardManager km = (KeyguardManager) context.getSystemService(context.KEYGUARD_SERVICE);
        // True while the keyguard restricts input, meaning the lock screen is up.
        isLockScreen = km.inKeyguardRestrictedInputMode();
        if (isLockScreen) {
            ItalkLog.i("----------当前是锁屏状态--------", "");
        } else {
            ItalkLog.i("----------当前不是锁屏状态--------", "");
        }
        return isLockScreen;
    }

    @SuppressLint({"Wakelock", "InvalidWakeLockTag"})
    public static void wakeUpScreen(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time; the lock is released straight
        // away, so it is never held beyond this call.
        PowerManager.WakeLock mWakelock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
        mWakelock.acquire();  //点亮屏幕。
        mWakelock.release();   //释放锁。
    }

    /**
     * 检查是否存在虚拟按键栏
     * @param context context
     * @return true 存在，false 不存在
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // The framework's config_showNavigationBar flag gives the default; the qemu.hw.mainkeys
        // system property, read through reflection, then overrides it.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // "1" means hardware keys, so no navigation bar; "0" forces one; any other value or a
            // reflection failure keeps the resource value.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

    /**
     * 获取虚拟按键的高度
     */
    public static int getNavigationBarHeight(Context context) {
        Resources rs = context.getResources();
        // Reads the framework navigation_bar_height dimension in pixels, whether or not a bar is
        // actually shown.
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        int navigationBarHeight = rs.getDimensionPixelSize(id);
        ItalkLog.v("dbw", "Navi height:" + navigationBarHeight);
        return navigationBarHeight;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusHeight = rs.getDimensionPixelSize(id);
        }
        return statusHeight;
    }

    public static String getActivityName(Context context){
        if(context == null)
            return "";
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(activityManager == null)
            return "";
        // Asks for at most one task, which is the top one; an empty list returns "".
        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
        if(taskInfo.isEmpty()){
            return "";
        }
        return taskInfo.get(0).topActivity.getClassName();
    }

    /**
     * 是否被销毁了
     */
    public static boolean isDestroy(Activity activity) {
        // A null, finishing or destroyed activity counts as gone, and every toast and finish
        // helper here returns early on it.
        if(activity == null || activity.isFinishing() || activity.isDestroyed()) {
            ItalkLog.sysOut("isDestroy：activity==isDestroy");
            return true;
        }
        return false;
    }

    public static boolean isDestroy(Context context) {
        if(context == null) {
            ItalkLog.sysOut("isDestroy：activity==isDestroy");
            return true;
        }
        // Non-Activity contexts, such as the application context, are never treated as destroyed;
        // only a null context or a finishing or destroyed Activity is.
        if (context instanceof Activity){
            Activity activity = (Activity) context;
            if(activity.isFinishing() || activity.isDestroyed()) {
                ItalkLog.sysOut("isDestroy：activity==isDestroy");
                return true;
            }
        }
        return false;
    }

    public static String Base64EncryptionStr(String type,String userId,long curTime){
        QRCodeModel qrCodeModel = new QRCodeModel();
        qrCodeModel.setType(type);
        qrCodeModel.setId(userId);
        qrCodeModel.setTimestamp(curTime);
        // Chain: model to JSON, JSON to Base64, then prefixed with
        // QRCodeActivity.BASE_SCAN_URL_NEW.
        String str = qrCodeModel.toJSON(qrCodeModel);
        String encodeResult = Base64EncryptionStr(str);
        return getQRTimeStr(encodeResult);
    }

    public static String Base64EncryptionStr(String str){
        byte[] strByte = str.getBytes();
        // NO_WRAP keeps the output on one line with no trailing newline, so it can be appended to
        // a URL as is.
        String encodeResult = android.util.Base64.encodeToString(strByte,android.util.Base64.NO_WRAP);
        return encodeResult;
    }

    private static String getQRTimeStr(String encodeResult){

        // The scan URL prefix goes first and the encoded payload is appended directly, with no
        // separator.
        StringBuffer stringBuffer=new StringBuffer(QRCodeActivity.BASE_SCAN_URL_NEW);
        stringBuffer.append(encodeResult);

        return stringBuffer.toString();
    }

    public static String Base64EncryptionWalletStr(String iconUrl,String exchangeRate,long curTime,
                                                   String type,String chainTpe,String tokenType,
                                                   String address){
        QRCodeModel qrCodeModel = new QRCodeModel();
        qrCodeModel.setType(type);
        qrCodeModel.setAddress(address);
        qrCodeModel.setChainType(chainTpe);
        qrCodeModel.setTokenType(tokenType);
        // For wallet codes the id field carries curTime as a decimal string, and exchangeRate is
        // stored in the money field.
        qrCodeModel.setId(String.valueOf(curTime));

        qrCodeModel.setIconUrl(iconUrl);
        qrCodeModel.setMoney(exchangeRate);
        String str = qrCodeModel.toWalletJSON(qrCodeModel);
        String encodeResult = Base64EncryptionStr(str);
        return getQRWalletStr(encodeResult);
    }

    private static String getQRWalletStr(String encodeResult){
        StringBuffer stringBuffer=new StringBuffer(QRCodeActivity.WALLET_SCAN_URL);
        stringBuffer.append(encodeResult);

        return stringBuffer.toString();
    }

    public static String Base64DecryptStr(String encodeData){
        // DEFAULT decoding also accepts line-wrapped input; the bytes are turned back into text
        // with the platform's default charset, matching getBytes on the encoding side.
        byte[] decodeResult = android.util.Base64.decode(encodeData.getBytes(), android.util.Base64.DEFAULT);
        return new String(decodeResult);
    }

    public static QRCodeModel Base64DecryptModel(String decodeData){
        try {
            // Despite its name, the argument must already be decoded JSON text; malformed JSON
            // yields null.
            QRCodeModel result = JSONObject.parseObject(decodeData, QRCodeModel.class);
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    public static boolean isAT(String str){
        // str must be non-empty, since its first character is read unchecked; both the ASCII '@'
        // and the full-width '＠' count.
        return "@".equals(str.substring(0, 1)) || "＠".equals(str.substring(0, 1));
    }

    // 字母数字下划线校验
    public static boolean isNumericAndLetter(String num) {
        // One or more ASCII letters, digits or underscores; an empty string fails.
        String regex = "^[a-z0-9A-Z_]+$";
        return num.matches(regex);
    }

    //邮箱验证
    public static boolean isEmail(String strEmail) {
        if (TextUtils.isEmpty(strEmail)){
            return false;
        }
        // An optional leading dot, a local part of letters, digits, '_' or '-' in dot-separated
        // runs, '@', then a host label and one or more dot-plus-letters suffixes.
        String strPattern = "^\\.?([a-z0-9A-Z_-]+(\\.?[a-z0-9A-Z_-]+)*)@([a-z0-9A-Z_-]+(\\.[a-zA-Z]+)+)$";
        if (TextUtils.isEmpty(strPattern)){
            return false;
        }
        return strEmail.matches(strPattern);
    }


    //密码强度验证   8-16位，含数字大小写字母
    public static boolean isPassword(String strPwd) {
        if (TextUtils.isEmpty(strPwd)){
            return false;
        }
        // Lookaheads require at least one lowercase letter, one uppercase letter and one digit
        // within 8 to 16 characters: "Abcdefg1" passes, "abcdefg1" fails.
        String strPattern = "^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9]).{8,16}$";
        if (TextUtils.isEmpty(strPattern)){
            return false;
        }
        return strPwd.matches(strPattern);
    }

    //6位数字验证
    public static boolean isNumberCode(String strCode) {
        if (TextUtils.isEmpty(strCode)){
            return false;
        }
        boolean result = false;
        // The two bounds mean exactly six characters, all digits: "012345" passes, "12345" and
        // "12345a" fail.
        if (strCode.length() >= 6 && strCode.length() <= 6) {
            Pattern pattern = Pattern.compile("[0-9]*");
            if(pattern.matcher(strCode).matches() == false) {
                result = false;
            } else {
                result = true;
            }
        }else {
            result = false;
        }
        return result;
    }

    public static boolean isAndroidQ(){
        // True only on API level 29 itself, not on later releases.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;//android Q版本
    }

    //获取视频播放时长
    public static String getVideoDuration(long duration){

        // Anything under one second shows as "00:01" rather than "00:00".
        if(duration < 1000){
            return "00:01";
        }
        //初始化Date对象
        Date data = new Date(duration);
        //format:格式化数据
        SimpleDateFormat format = new SimpleDateFormat(duration >= 3600000 ? "HH:mm:ss" : "mm:ss");
        // Formatting in UTC makes the Date act as elapsed time rather than clock time: 65000 ms
        // gives "01:05" and 3725000 ms gives "01:02:05".
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String hms = format.format(data);
        return hms;
    }

}
