/*
 * Stores one user's lock-screen settings in shared preferences and checks whether fingerprint
 * unlock can be offered. The settings are the stored md5 lock value, its type, the auto-lock time,
 * the error count, a separate six-error value and the last error timestamp. Each getter/setter
 * pair builds the same key by adding the current user id from UCManager to a constant prefix, so
 * one user's values stay apart from another's. A value written under one logged-in user is
 * invisible to the getter after the user changes. The class keeps no state of its own; callers use
 * the mode and screen-type constants.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;

import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;

/**
 * Every method is static and reads or writes preferences through App.getContext(), apart from
 * supportFingerprint, which uses the given activity.
 */
public class PasswordLockHelper {
    //密码设置
    public static final String SHARE_SAVE_PASS_LOCK = "share_save_pass_lock";
    //密码种类
    public static final String SHARE_SAVE_PASS_LOCK_TYPE = "share_save_pass_lock_type";
    //密码上次出错时间
    public static final String SHARE_PASS_LOCK_ERROR_TIMESTAMP = "share_pass_lock_error_timestamp";
    /**
     * Key prefix for the running count of wrong lock entries, read and written by the error-count
     * pair below.
     */
    public static final String SHARE_PASS_LOCK_ERROR_COUNT = "share_pass_lock_error_count";
    //这个share对应的value有错误累计超过六次存值
    public static final String SHARE_PASS_LOCK_ERROR_COUNT_SIX = "share_pass_lock_error_count_six";
    //密码开启自动锁定时间
    public static final String SHARE_PASS_LOCK_QUTO_TIME = "share_pass_lock_quto_time";
    //密码是否开启指纹
    public static final String SHARE_PASS_OPEN_FINGER= "share_pass_open_finger";
    public static final String KEY_LOCK_CHECK_OLD = "key_lock_check_old";
    // 完成锁定标志
    public static final String KEY_COMPLETE_LOCK = "key_complete_lock";
    // 完成锁定类型
    public static final String KEY_COMPLETE_LOCK_TYPE = "key_complete_lock_type";

    // 密码锁设置
    public static final int LOCK_TYPE_SET = 0;
    // 密码锁修改
    public static final int LOCK_TYPE_CHANGE = 2;
    // 关闭密码锁
    public static final int LOCK_TYPE_CLOSE = 1;
    // 解锁
    public static final int LOCK_TYPE_UNLOCK = 4;

    // 密码输入界面
    public static final int TYPE_PASSWORD_LOCK_ACTIVITY = 1;
    // 修改邮箱
    public static final int TYPE_CONFIRM_CHANGE_ACCOUNT_ACTIVITY = 2;
    // 修改邮箱头部密码输入框
    public static final int TYPE_CONFIRM_CHANGE_ACCOUNT_ACTIVITY_PASSWORD = 7;
    public static final int TYPE_CONFIRM_CHANGE_ACCOUNT_ACTIVITY_EMAIL = 6;
    public static final int TYPE_CONFIRM_CHANGE_ACCOUNT_ACTIVITY_ACCOUNT = 8;

    //账号显示界面，联系人，配置，账号管理重设密码
    public static final int TYPE_ACCOUNT_SHOW_ACTIVITY = 3;

    public static final int TYPE_SHOW_SEND_MSG_ALERT = 4;
    public static final int TYPE_SHOW_ACCOUNT_OFFLINE_ALERT = 5;

    /**
     * 获取手势或者图案密码类型
     */
    public static int getMd5PassLockType() {
        // The user id is appended so each account has its own entry; for a user id of 42 the key
        // becomes share_save_pass_lock_type42.
        String key = SHARE_SAVE_PASS_LOCK_TYPE + UCManager.getInstance().getUserId();
        int result = 0;
        // The lookup runs twice, once for the null check and once for the value. A null result
        // leaves the result at 0, and a non-null result is unboxed with an int cast, so the stored
        // value must be an Integer.
        if (SharedPreferencesUtils.getParam(App.getContext(), key, 0) != null) {
            result = (int) SharedPreferencesUtils.getParam(App.getContext(), key, 0);
            return result;
        }
        return result;
    }

    /**
     * 储存手势或者图案密码类型
     */

    public static void setMd5PassLockType(int type) {
        // Must build exactly the key that getMd5PassLockType builds, or the saved type is never
        // read back.
        String key = SHARE_SAVE_PASS_LOCK_TYPE + UCManager.getInstance().getUserId();
        SharedPreferencesUtils.setParam(App.getContext(), key, type);
    }

    /**
     * 获取手势或者图案密码
     */
    public static String getMd5PassLock() {
        String key = SHARE_SAVE_PASS_LOCK + UCManager.getInstance().getUserId();
        String md5 = "";
        // With an empty-string default, an account that never set a lock gets "", so callers can
        // test for an empty value to see that no lock exists.
        if (SharedPreferencesUtils.getParam(App.getContext(), key, "") != null) {
            md5 = (String) SharedPreferencesUtils.getParam(App.getContext(), key, "");
            return md5;
        }
        return md5;
    }

    /**
     * 储存手势或者图案密码
     */

    public static void setMd5PassLock(String md5) {
        String key = SHARE_SAVE_PASS_LOCK + UCManager.getInstance().getUserId();
        SharedPreferencesUtils.setParam(App.getContext(), key, md5);
    }

    /**
     * 获取自动锁定时间
     */
    public static int getAutoLockTime() {
        // The stored time is returned as saved, with 0 when nothing is stored; this class does not
        // define its unit.
        String key = SHARE_PASS_LOCK_QUTO_TIME + UCManager.getInstance().getUserId();
        int result = 0;
        if (SharedPreferencesUtils.getParam(App.getContext(), key, 0) != null) {
            result = (int) SharedPreferencesUtils.getParam(App.getContext(), key, 0);
            return result;
        }
        return result;
    }

    /**
     * 储存自动锁定时间
     */

    public static void setAutoLockTime(int time) {
        String key = SHARE_PASS_LOCK_QUTO_TIME + UCManager.getInstance().getUserId();
        SharedPreferencesUtils.setParam(App.getContext(), key, time);
    }

    /**
     * 获取错误次数
     */
    public static int getPassLockErrorCount() {
        // Shares the user-suffixed key scheme; the count is never reset here, so callers reset it
        // by storing 0 through the setter.
        String key = SHARE_PASS_LOCK_ERROR_COUNT + UCManager.getInstance().getUserId();
        int result = 0;
        if (SharedPreferencesUtils.getParam(App.getContext(), key, 0) != null) {
            result = (int) SharedPreferencesUtils.getParam(App.getContext(), key, 0);
            return result;
        }
        return result;
    }

    /**
     * 储存错误次数
     */

    public static void setPassLockErrorCount(int time) {
        //错误次数储存
        String key = SHARE_PASS_LOCK_ERROR_COUNT + UCManager.getInstance().getUserId();
        SharedPreferencesUtils.setParam(App.getContext(), key, time);
    }

    /**
     * 获取密码连续错误6次
     */
    public static int getPassLockErrorCountSix() {
        // Kept apart from the plain error count, so clearing one leaves the other as it was.
        String key = SHARE_PASS_LOCK_ERROR_COUNT_SIX + UCManager.getInstance().getUserId();
        int result = 0;
        if (SharedPreferencesUtils.getParam(App.getContext(), key, 0) != null) {
            result = (int) SharedPreferencesUtils.getParam(App.getContext(), key, 0);
            return result;
        }
        return result;
    }

    /**
     * 密码连续错误6次
     */

    public static void setPassLockErrorCountSix(int time) {
        String key = SHARE_PASS_LOCK_ERROR_COUNT_SIX + UCManager.getInstance().getUserId();
        SharedPreferencesUtils.setParam(App.getContext(), key, time);
        // Logs every write of the six-error value under the password tag, which helps trace
        // lockout changes.
        ItalkLog.d("password", "错误六次统计：" + time);
    }


    /**
     * 获取时间戳
     */
    public static long getPassLockErrorTimestamp() {
        String key = SHARE_PASS_LOCK_ERROR_TIMESTAMP + UCManager.getInstance().getUserId();
        long result = 0;
        // The default is cast to long so the lookup uses a long default; the result is then
        // unboxed with a long cast to match.
        if (SharedPreferencesUtils.getParam(App.getContext(), key, (long) 0) != null) {
            result = (long) SharedPreferencesUtils.getParam(App.getContext(), key, (long) 0);
            return result;
        }
        return result;
    }

    /**
     * 设置时间戳
     */

    public static void setPassLockErrorTimestamp(long timestamp) {
        String key = SHARE_PASS_LOCK_ERROR_TIMESTAMP + UCManager.getInstance().getUserId();
        SharedPreferencesUtils.setParam(App.getContext(), key, timestamp);
    }

    /**
     * Returns true only when the user turned fingerprint on and the device has fingerprint
     * hardware, a secure keyguard and at least one enrolled fingerprint. Any missing service or
     * failed check returns false.
     */
    public static boolean supportFingerprint(Activity activity) {
        boolean isOpenFinger = false;
        // This flag key carries no user id, so one setting covers every account on the device.
        if(SharedPreferencesUtils.getParam(activity, SHARE_PASS_OPEN_FINGER, false) != null) {
            isOpenFinger = (boolean)SharedPreferencesUtils.getParam(activity, SHARE_PASS_OPEN_FINGER, false);
        }
        // Returns before any system service is queried when the user has not turned fingerprint
        // on.
        if(!isOpenFinger) return false;
        KeyguardManager keyguardManager = activity.getSystemService(KeyguardManager.class);
        FingerprintManager fingerprintManager = activity.getSystemService(FingerprintManager.class);
        // A null FingerprintManager, as on devices without the service, ends in false at the outer
        // else.
        if (fingerprintManager != null) {
            if (!fingerprintManager.isHardwareDetected()) {
                return false;
            } else if (keyguardManager != null) {
                // Without a secure screen lock, fingerprint unlock is not offered even if hardware
                // exists.
                if (!keyguardManager.isKeyguardSecure()) {
                    return false;
                }
                if (!fingerprintManager.hasEnrolledFingerprints()) {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        // Reached only after every check above has passed.
        return true;
    }
}
