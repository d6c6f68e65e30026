/*
 * Sets up app-wide services when the process starts and holds process-wide state that screens and
 * the call flow read and write. onCreate initializes storage, language, crash saving, Glide's
 * HTTPS loader, default refresh header and footer, and the saved night mode. It then registers an
 * activity lifecycle callback that counts started activities (which drives isActive) and records
 * the current and call-type activities in MyActivityManager. A front/back listener pairs
 * startPassAutoTimer on going to background with stopPassAutoTimer on return, and the shared
 * counter autoTimeCount decides whether the password lock screen opens. Static call fields (call,
 * lock-screen name, time and count) are filled elsewhere and cleared by startCallActivity.
 */
package com.lorvidor.flychat.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.eltaria.IMCall;
import com.lorvidor.flychat.activity.CallActivity;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.activity.LiveAvtivity;
import com.lorvidor.flychat.activity.MultiCallActivity;
import com.lorvidor.flychat.activity.PasswordLockCheckActivity;
import com.lorvidor.flychat.base.config.ConstantConfig;
import com.lorvidor.flychat.framework.common.RecMsgManager;
import com.lorvidor.flychat.manager.CodeTimerHelper;
import com.lorvidor.flychat.manager.PasswordLockHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.manager.UnreadNotificationHelper;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.OnlyOnceModel;
import com.lorvidor.flychat.service.call.FireNotifyParam;
import com.lorvidor.flychat.utils.AppFrontBackHelper;
import com.lorvidor.flychat.utils.CommonUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MultiLanguageUtil;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.NotificationUtil;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.WindowHeadToast;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import org.litepal.LitePal;

public class App extends MultiDexApplication {
    //单聊天1，群聊2，直播3
    public final static int SINGLE_CHAT = 1;
    public final static int GROUP_CHAT = 2;
    public final static int LIVE_CHAT = 3;

    /**
     * Static timer that this class only cancels and clears, when the app returns to the
     * foreground; nothing here creates it.
     */
    public static Timer topTimer;
    /**
     * Starts at -1 and changes only through setAppStatus.
     */
    public int mAppStatus = -1;
    /**
     * Number of activities between onStart and onStop, and updateActiveStatus turns it into
     * isActive. For example, A starts (1), B starts (2), A stops (1), and the app stays active.
     */
    private int mActivityCount = 0;
    private Intent handleSharIntent = null;
    private boolean isCallBackToFont = false;

    /**
     * Set true by the listener's onBack and false by onFront.
     */
    private boolean isOnBackground = false;
    private boolean isBackComeCall = false;
    private int SingleChat = 0;
    private boolean recreate = false;
    private boolean changeAccount = false;
    private boolean removeFragment = false;
    /**
     * Filled by AddFireNotifyParamlist and emptied by clearFireNotifyParamlist; the getter returns
     * this same list object, so callers see and change the live contents.
     */
    private List<FireNotifyParam> fireNotifyParamlist = new ArrayList<>();
    private boolean FirebasegetMsgList = false;
    /**
     * Stored values only, 0 or false until a setter is called; this class never measures them.
     */
    private int statusBarHeight = 0;
    private int navigationBarHeight = 0;
    private boolean isHasSafeInsetTop = false;

    public Intent getHandleSharIntent() {
        return handleSharIntent;
    }

    public void setHandleSharIntent(Intent handleSharIntent) {
        this.handleSharIntent = handleSharIntent;
    }

    public boolean isRecreate() {
        return recreate;
    }

    public void setRecreate(boolean recreate) {
        this.recreate = recreate;
    }

    public boolean isRemoveFragment() {
        return removeFragment;
    }

    public void setRemoveFragment(boolean removeFragment) {
        this.removeFragment = removeFragment;
    }

    public boolean isChangeAccount() {
        return changeAccount;
    }

    public void setChangeAccount(boolean changeAccount) {
        this.changeAccount = changeAccount;
    }

    public boolean isServiceConnectionCall() {
        return serviceConnectionCall;
    }

    public void setServiceConnectionCall(boolean serviceConnectionCall) {
        this.serviceConnectionCall = serviceConnectionCall;
    }

    public boolean isShowApplet() {
        return showApplet;
    }

    public void setShowApplet(boolean showApplet) {
        this.showApplet = showApplet;
    }

    public boolean isShowWallet() {
        return showWallet;
    }

    /**
     * 设置钱包显示状态
     * @param showWallet
     */
    public void setShowWallet(boolean showWallet) {
        this.showWallet = showWallet;
    }

    /**
     * These three flags are only read and written through the accessors above; nothing else in
     * this class uses them.
     */
    private boolean serviceConnectionCall;
    private boolean showApplet;
    private boolean showWallet;

    //应用启动标识
    public int getAppStatus() {
        return mAppStatus;
    }

    public void setAppStatus(int mAppStatus) {
        this.mAppStatus = mAppStatus;
    }

    /**
     * Static, though set through an instance setter. While non-null, onActivityResumed compares
     * each resumed activity's simple name with it to reopen the call screen after unlock, and
     * startCallActivity resets it to null.
     */
    private static String callLockScreenLastActivityName;

    public static String getCallLockScreenLastActivityName() {
        return callLockScreenLastActivityName;
    }

    public void setCallLockScreenLastActivityName(String callLockScreenLastActivityName) {
        this.callLockScreenLastActivityName = callLockScreenLastActivityName;
    }

    /**
     * Overwritten with the simple class name of every activity that resumes.
     */
    private static String lastActivityName;

    public static String getLastActivityName() {
        return lastActivityName;
    }

    public void setLastActivityName(String activityName) {
        this.lastActivityName = activityName;
    }

    /**
     * Application context stored in onCreate; getContext and getInstance both return it, and
     * setContext can replace it.
     */
    private static Context context;
    /**
     * The App object stored in onCreate; getInstance2 returns it, and getHJYCacheDir needs it to
     * be set.
     */
    private static App instance;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        App.context = context;
    }

    private MsgTemporaryModel msgItemNotify;
    private boolean isPrivate;

    /**
     * Millisecond timestamp that startCallActivity compares with System.currentTimeMillis(); a
     * value of 0 or less skips the one-minute window.
     */
    private static long callLockScreenTime;

    public long getCallLockScreenTime() {
        return callLockScreenTime;
    }

    public void setCallLockScreenTime(long callLockScreenTime) {
        this.callLockScreenTime = callLockScreenTime;
    }

    /**
     * The pending IMCall handed to CallActivity.startSingleCallActivity; startCallActivity sets it
     * back to null on every path.
     */
    private static IMCall call;

    public static IMCall getCall() {
        return call;
    }

    public void setCall(IMCall call) {
        this.call = call;
    }

    /**
     * startCallActivity fetches offline messages inside the one-minute window only when this is
     * greater than 1, then resets it to 0; onDestory also resets it.
     */
    private static int callLockScreenNum;

    public static int getCallLockScreenNum() {
        return callLockScreenNum;
    }

    public void setCallLockScreenNum(int callLockScreenNum) {
        this.callLockScreenNum = callLockScreenNum;
    }

    /**
     * True while the app is in the background (set in onBack) and false in the foreground
     * (onFront); onCreate resets it to true.
     */
    public static boolean showWindowHeadToast = true;

    public static boolean isShowWindowHeadToast() {
        return showWindowHeadToast;
    }

    public static void setShowWindowHeadToast(boolean showWindowHeadToast) {
        App.showWindowHeadToast = showWindowHeadToast;
    }

    public static WindowHeadToast windowHeadToast;

    public static WindowHeadToast getWindowHeadToast() {
        return windowHeadToast;
    }

    public static void setWindowHeadToast(WindowHeadToast windowHeadToast) {
        App.windowHeadToast = windowHeadToast;
    }

    private Bitmap recreateBitmap;
    public Bitmap getRecreateBitmap() {
        return recreateBitmap;
    }

    public void setRecreateBitmap(Bitmap recreateBitmap) {
        this.recreateBitmap = recreateBitmap;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created first, so getOnlyonceModel returns non-null once onCreate has started.
        onlyonceModel = new OnlyOnceModel();
        showWindowHeadToast = true;
        // instance and context must be set before the calls below that take a context, and before
        // any caller of the static getInstance or getInstance2.
        instance = this;
        context = getApplicationContext();
        ConstantConfig.versionName = CommonUtils.getVersionName(context);
        // LitePal must be initialized here before any database access elsewhere.
        LitePal.initialize(context);
        MultiLanguageUtil.init(context);

        //防挂掉添加

        CrashSaver.init(context);

        //兼容https
        try {
            // Replaces Glide's loader for GlideUrl with one backed by the OkHttp client from
            // getSSLOkHttpClient. If building that client throws, the exception is printed and
            // Glide keeps its default loader.
            Glide.get(context).getRegistry().replace
                    (GlideUrl.class, InputStream.class, new
                            OkHttpUrlLoader.Factory(getSSLOkHttpClient()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置下拉刷新
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Default header for SmartRefreshLayout, with its drawable size set to 20; the
                // footer below is built the same way.
                ClassicsHeader classicsHeader = new ClassicsHeader(context);
                classicsHeader.setDrawableSize(20);
                return classicsHeader;
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter classicsFooter = new ClassicsFooter(context);
                classicsFooter.setDrawableSize(20);
                return classicsFooter;
            }
        });

        /*
         * 根据本地存储的信息,进行更改App深浅模式
         **/
        NetUtils.AsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                // Posted to NetUtils.AsyncHandler rather than run inline. If
                // share_night_model_system is 0, or missing and so defaulting to 0, the night mode
                // is left alone; otherwise share_night_model 1 selects MODE_NIGHT_YES and any
                // other value selects MODE_NIGHT_NO.
                Object modelSystemParam = SharedPreferencesUtils.getParam(App.this, "share_night_model_system", 0);
                // The null check falls back to 0; a non-null value is cast to Integer, so it must
                // have been stored as an int.
                int modelSystem = modelSystemParam != null ? (Integer) modelSystemParam : 0;
                if (modelSystem != 0) {
                    Object modelValueParam = SharedPreferencesUtils.getParam(App.this, "share_night_model", 0);
                    int modelValue = modelValueParam != null ? (Integer) modelValueParam : 0;
                    int nightMode;
                    if (modelValue == 1) {
                        nightMode = AppCompatDelegate.MODE_NIGHT_YES;
                    } else {
                        nightMode = AppCompatDelegate.MODE_NIGHT_NO;
                    }
                    AppCompatDelegate.setDefaultNightMode(nightMode);
                }
            }
        });


        //管理所有activity的创建销毁
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                ItalkLog.d("Debug", activity.getClass().getSimpleName() + " 活动create");
                // Every created activity is added here and removed again in onActivityDestroyed.
                MyActivityManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                ItalkLog.i("Debug", activity.getClass().getSimpleName() + " 活动start");
                // Paired with the decrement in onActivityStopped, so the count stays balanced
                // across start/stop cycles.
                mActivityCount++;
                updateActiveStatus();
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                ItalkLog.i("Debug", activity.getClass().getSimpleName() + " 活动resume");
                lastActivityName = activity.getClass().getSimpleName();
                // A pending call name plus an unlocked screen means the user has unlocked after a
                // call. If the resumed activity's simple name matches the stored name,
                // startCallActivity(SINGLE_CHAT) reopens the call screen and clears the name, so
                // this fires only once.
                if (getCallLockScreenLastActivityName() != null) {//通话锁屏后的亮屏
                    if (!Utils.isLockScreen(App.this.getInstance())) {//如果已经亮屏，跳转至通话界面
                        if (App.getCallLockScreenLastActivityName().equals(activity.getClass().getSimpleName())) {
                            startCallActivity(App.SINGLE_CHAT);
                        }
                    }
                }
                // The current activity is updated on every resume, and the three call-type
                // activities also fill the audio and call slots.
                MyActivityManager.getInstance().setCurrentActivity(activity);
                if (activity instanceof CallActivity) {
                    MyActivityManager.getInstance().setAudioActivity(activity);
                    MyActivityManager.getInstance().setCallActivity(activity);
                } else if (activity instanceof MultiCallActivity) {
                    MyActivityManager.getInstance().setAudioActivity(activity);
                    MyActivityManager.getInstance().setCallActivity(activity);
                } else if (activity instanceof LiveAvtivity) {
                    MyActivityManager.getInstance().setAudioActivity(activity);
                    MyActivityManager.getInstance().setCallActivity(activity);
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                ItalkLog.i("Debug", activity.getClass().getSimpleName() + " 活动pause");
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                ItalkLog.i("Debug", activity.getClass().getSimpleName() + " 活动stop");
                mActivityCount--;
                updateActiveStatus();
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                ItalkLog.i("Debug", activity.getClass().getSimpleName() + " 活动destroy");
                // When any call-type activity is destroyed, both slots are set to null, whichever
                // activity they hold at that moment.
                MyActivityManager.getInstance().removeActivity(activity);
                if (activity instanceof CallActivity) {
                    MyActivityManager.getInstance().setAudioActivity(null);
                    MyActivityManager.getInstance().setCallActivity(null);
                } else if (activity instanceof MultiCallActivity) {
                    MyActivityManager.getInstance().setAudioActivity(null);
                    MyActivityManager.getInstance().setCallActivity(null);
                } else if (activity instanceof LiveAvtivity) {
                    MyActivityManager.getInstance().setAudioActivity(null);
                    MyActivityManager.getInstance().setCallActivity(null);
                }
            }
        });


        // Reacts to whole-app foreground and background changes rather than single activities.
        AppFrontBackHelper helper = new AppFrontBackHelper();
        helper.register(App.this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                //已经进入前台
                ItalkLog.i("Debug", "进入前台");
                // Returning to the front hides the head toast, checks the auto-lock counter, and
                // cancels topTimer if one exists.
                isOnBackground = false;
                setShowWindowHeadToast(false);
                // May open the password lock screen if the background time counted so far exceeds
                // the lock time; otherwise it stops the counter.
                stopPassAutoTimer();
                if (topTimer != null) {
                    ItalkLog.i("Debug", "进入前台 topTimer == null");
                    topTimer.cancel();
                    topTimer = null;
                }
            }

            @Override
            public void onBack() {
                ItalkLog.i("Debug", "进入后台");
                isOnBackground = true;
                try {
                    //当app进入后台时强制同步角标
                    UnreadNotificationHelper.syncForced(App.this.getInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Starts the per-second counter only when the user is logged in and an auto-lock
                // time is set.
                startPassAutoTimer();
                setShowWindowHeadToast(true);
                CodeTimerHelper.getInstance().saveCodeTimerModel();//保存时间

            }

            @Override
            public void onCreate() {
                //已经创建
                ItalkLog.d("debug", "应用创建");
            }

            @Override
            public void onDestory() {
                //已经销毁
                ItalkLog.d("Debug", "应用销毁");
                // Clears the lock-screen call count, removes the notification posted with id 4000
                // and tag "call", and stops the auto-lock counter.
                callLockScreenNum = 0;
                NotificationUtil.with(App.getInstance()).removeNotiWithTag(4000, "call");
                stopAutoTimer();
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onPause() {
            }
        });
    }

    public int getmActivityCount() {
        return mActivityCount;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        try {
            // Empties and removes the cache directory from getHJYCacheDir, then requests garbage
            // collection.
            deleteCacheDirFile(getHJYCacheDir(), true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.gc();
    }

    public static Context getInstance() {
        return context;
    }

    public static synchronized App getInstance2() {
        return instance;
    }

    public void exit() {
        System.exit(0);
    }

    /**
     * When external storage is mounted, returns the app's external Documents directory with
     * "/Health/Cache" appended; otherwise it returns the fixed path below. It calls
     * getInstance2(), so it must run after onCreate.
     */
    public static String getHJYCacheDir() {
        String docDir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            docDir = getInstance2().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString();
            return docDir + "/Health/Cache";
        }
        return "/System/com.juns.Walk/Walk/Cache";
    }

    /**
     * 删除方法 递归删除文件夹下的文件，deleteThisPath为true时同时删除传入的文件或空文件夹
     *
     * @param filePath
     * @param deleteThisPath
     * @throws IOException
     */
    public static void deleteCacheDirFile(String filePath, boolean deleteThisPath) throws IOException {
        // Does nothing for a null or empty path. It recurses depth-first, and every child is
        // deleted with deleteThisPath true, so a directory's contents go before the directory
        // itself. Passing false empties the given directory but keeps it. For example,
        // Cache/img/b.png is removed before Cache/img, and Cache last of all.
        if (!TextUtils.isEmpty(filePath)) {
            File root = new File(filePath);
            if (root.isDirectory()) {// 是否是目录
                File[] files = root.listFiles();
                for (int i = 0; i < files.length; i++) {// 循环遍历删除文件夹或者文件
                    deleteCacheDirFile(files[i].getAbsolutePath(), true);
                }
            }
            if (deleteThisPath) {// 是否需要删除本文件夹
                if (!root.isDirectory()) {// 如果不是目录，传入的是文件将直接删除掉
                    root.delete();
                } else {// 是目录，判断该目录为空，删除
                    // A directory is removed only if it is now empty, so any child that survived
                    // its delete keeps its parent in place.
                    if (root.listFiles().length == 0) {
                        root.delete();
                    }
                }
            }
        }
    }

    public void updateActiveStatus() {
        // For example, a count of 1 gives true and 0 gives false.
        setIsActive(mActivityCount > 0);
    }

    private boolean isActive;

    public boolean isActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    private FlyMainActivity mainActivity;

    public FlyMainActivity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(FlyMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Timer behind the password auto-lock counter; autoTimeCount below holds the number of
     * one-second ticks since startAutoTimer.
     */
    Timer autoTimer;
    //自动上锁计时，记录器
    private int autoTimeCount = 0;

    public void startAutoTimer() {
        // Stopping first leaves at most one timer running and restarts the count from 0.
        stopAutoTimer();
        autoTimer = new Timer();
        // The first tick comes after 1000 ms and then one every 1000 ms on the Timer's thread, so
        // about 90 seconds in the background gives a count near 90.
        autoTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                autoTimeCount++;
                ItalkLog.sysOut("密码锁统计：" + autoTimeCount);
            }
        }, 1000, 1000);
    }

    public void stopAutoTimer() {
        try {
            // The count resets even when no timer exists, so a later start always begins at 0.
            autoTimeCount = 0;
            if (null != autoTimer) {
                autoTimer.cancel();
                autoTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MsgTemporaryModel getMsgItemNotify() {
        return msgItemNotify;
    }

    public void setMsgItemNotify(MsgTemporaryModel msgItemNotify) {
        this.msgItemNotify = msgItemNotify;
    }


    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public boolean isOnBackground() {
        return isOnBackground;
    }

    public boolean isBackComeCall() {
        return isBackComeCall;
    }

    public void setBackComeCall(boolean backComeCall) {
        isBackComeCall = backComeCall;
    }

    public boolean isCallBackToFont() {
        return isCallBackToFont;
    }

    public void setCallBackToFont(boolean callBackToFont) {
        isCallBackToFont = callBackToFont;
    }

    public void AddFireNotifyParamlist(FireNotifyParam fireNotifyParam) {
        // Appends without any duplicate check.
        fireNotifyParamlist.add(fireNotifyParam);
    }

    public int getSingleChat() {
        return SingleChat;
    }

    public void setSingleChat(int singleChat) {
        SingleChat = singleChat;
    }

    public List<FireNotifyParam> getFireNotifyParamlist() {
        return fireNotifyParamlist;
    }

    public void clearFireNotifyParamlist() {
        fireNotifyParamlist.clear();
    }


    /**
     * 判断是否是登录状态
     * 是，判断密码锁是否开启
     * 是，开启自动上锁计时
     */
    private void startPassAutoTimer() {
        try {
            //非登录状态
            if (UCManager.getInstance().isLoginOutStatus()) {
                return;
            }
            //判断是否开启
            String passString = PasswordLockHelper.getMd5PassLock();
            if (TextUtils.isEmpty(passString)) {
                return;
            }
            int pass_time = PasswordLockHelper.getAutoLockTime();
            if (pass_time > 0) {
                startAutoTimer();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 判断计时是否超过自动锁定时间
     * 是，跳转到密码锁界面
     * 否，停止计时器
     */
    private void stopPassAutoTimer() {
        try {
            //非登录状态
            if (UCManager.getInstance().isLoginOutStatus()) {
                return;
            }
            //判断是否开启
            String passString = PasswordLockHelper.getMd5PassLock();
            if (TextUtils.isEmpty(passString)) {
                return;
            }
            int pass_time = PasswordLockHelper.getAutoLockTime();
            if (pass_time > 0) {
                // The comparison is strict: with a lock time of 60, a count of 61 opens the lock
                // screen and 60 does not. Opening the screen returns without stopping the timer,
                // and the early returns above also leave any running timer as it is.
                if (autoTimeCount > pass_time) {
                    PasswordLockCheckActivity.startPassLockSet(MyActivityManager.getInstance().getCurrentActivity(), 4);
                    return;
                }
            }
            stopAutoTimer();
        } catch (Exception e) {

        }
    }

    private OnlyOnceModel onlyonceModel;

    public OnlyOnceModel getOnlyonceModel() {
        return onlyonceModel;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the secondary dex files are installed before
        // any class in them is loaded.
        MultiDex.install(this);
    }

    /**
     * An argument of 1 (SINGLE_CHAT) opens the single call screen directly. Any other value checks
     * callLockScreenTime: within 60,000 ms it wakes the screen and opens the call screen, and also
     * fetches offline messages when callLockScreenNum is above 1. When older or unset, it only
     * fetches offline messages for the default uid and then resets the count.
     */
    public void startCallActivity(int isMultiCall) {
        Utils.wakeUpScreen(App.getInstance());
        if (isMultiCall == 1) {
            CallActivity.startSingleCallActivity(MyActivityManager.getInstance().getCurrentActivity(), App.getCall());
        } else {
            //判断一声后解锁是否超过一分钟
            if (getCallLockScreenTime() > 0) {
                // For example, a lock time set 45 s ago gives 45,000 < 60,000 and reopens the
                // call; 75 s ago gives 75,000 and only fetches messages.
                if ((System.currentTimeMillis() - getCallLockScreenTime() < 60 * 1000)) {//小于一分钟
                    //解锁跳转到通话界面
                    Utils.wakeUpScreen(App.getInstance());
                    CallActivity.startSingleCallActivity(MyActivityManager.getInstance().getCurrentActivity(), App.getCall());
                    if (getCallLockScreenNum() > 1) {//通话时间大于一声开始接收离线消息
                        RecMsgManager.getInstance().getMsgList(UCManager.getInstance().getDefaultUid());
                    }
                } else {
                    //获取离线好友消息
                    RecMsgManager.getInstance().getMsgList(UCManager.getInstance().getDefaultUid());
                }
            } else {
                //获取离线好友消息
                RecMsgManager.getInstance().getMsgList(UCManager.getInstance().getDefaultUid());
            }
            setCallLockScreenNum(0);
        }
        // Clearing the call and the stored name on every path stops onActivityResumed from
        // triggering this again.
        setCall(null);
        setCallLockScreenLastActivityName(null);
    }

    private OkHttpClient getSSLOkHttpClient() throws Exception {
        // Initializing with a null KeyStore makes the factory use the platform's default trust
        // store. The first manager is cast to X509TrustManager and passed both to the SSLContext
        // and to OkHttp's builder.
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);
        X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

        SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

        return new OkHttpClient.Builder().sslSocketFactory(sslSocketFactory, trustManager).build();
    }

    //获取状态栏高度
    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }
    //获取虚拟导航栏高度
    public int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }
    //判断是否可以适配状态栏
    public boolean getIsHasSafeInsetTop() {
        return isHasSafeInsetTop;
    }

    public void setIsHasSafeInsetTop(boolean has) {
        isHasSafeInsetTop = has;
    }
}
