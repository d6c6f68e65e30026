/*
 * Runs one-second countdowns for verification-code resends from a process-wide singleton, with
 * separate timers for phone login, email login, email registration, phone change and email change.
 * Each start method cancels its previous timer and schedules a java.util.Timer task. That task
 * decrements a counter and passes it to the callback while the activity is alive. Only the phone
 * and email login countdowns are persisted: saveCodeTimerModel writes the remaining count and a
 * timestamp to SharedPreferences. isHistoryTiming and getCodeTimerModel later check that entry
 * against the clock to decide whether a code is still cooling down, and for which account.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.listener.ErrorMessageCallBack;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.model.CodeTimerModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.italk.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证码计时器相关
 */
public class CodeTimerHelper {
    /**
     * Every countdown starts at 300 seconds, and the stop methods restore counters to this value.
     */
    private static final int MAX = 300;
    /**
     * SharedPreferences keys holding the saved phone and email login countdowns.
     */
    public static String CODETIMERMODEL_PHONO = "codetimermodel_phono";
    public static String CODETIMERMODEL_EMAIL = "codetimermodel_email";

    /**
     * Account details from the last startCodeTimer call, compared by isHistoryTiming and written
     * by saveCodeTimerModel.
     */
    private String phoneNum = "";
    private String areaCode = "";
    private String email = "";
    /**
     * Email of the running email countdown. Unlike email, it is set only when an email countdown
     * starts, so a later phone start that blanks email leaves it intact.
     */
    private String timingEmail = "";
    /**
     * A non-null timer means that countdown is running; the isTiming and isCodeTimer methods test
     * exactly this.
     */
    private Timer codeTimerPhono;
    private Timer codeTimerEmail;
    /**
     * Counters change on each Timer's own thread at every tick, and also from the caller's thread
     * through newCodeTimer and the stop methods.
     */
    private int maxCountPhono = MAX;
    private int maxCountEmail = MAX;
    private static CodeTimerHelper instance;

    private CodeTimerHelper() {
    }

    /**
     * Lazy singleton; synchronized so two threads cannot create two instances that split the timer
     * state.
     */
    public static synchronized CodeTimerHelper getInstance() {
        if (instance == null) {
            instance = new CodeTimerHelper();
        }
        return instance;
    }

    /**
     * isHistoryTiming 的返回值
     */
    public static final int HISTORYCODE0 = 0;
    /**
     * Results of isHistoryTiming: 0 means no countdown in force, 1 an in-memory countdown for the
     * same account, 2 a saved countdown still valid for the same account, 3 a saved countdown
     * valid for another account, and 4 an in-memory countdown running for another account.
     */
    public static final int HISTORYCODE1 = 1;
    public static final int HISTORYCODE2 = 2;
    public static final int HISTORYCODE3 = 3;
    public static final int HISTORYCODE4 = 4;

    /**
     * A non-empty email selects the email countdown, otherwise the phone one. All three fields are
     * overwritten either way, so a phone start blanks email. Restarting does not reset the
     * counter; it continues from its current value unless a stop method or newCodeTimer has set
     * it.
     */
    public void startCodeTimer(Activity activity, String phoneNum, String areaCode, String email, IntegerCallBack callBack) {
        this.phoneNum = phoneNum;
        this.areaCode = areaCode;
        this.email = email;
        if (!TextUtils.isEmpty(email)) {
            this.timingEmail = email;
            if (codeTimerEmail != null) {
                codeTimerEmail.cancel();
                codeTimerEmail = null;
            }
            if(codeTimerEmail == null){
                codeTimerEmail = new Timer();
            }
            // Delay 0 with period 1000 fires the first tick at once, and the counter is
            // decremented before the callback, so a fresh countdown from 300 first reports 299.
            // The callback runs on the Timer's thread, not the main thread.
            codeTimerEmail.schedule(new TimerTask() {
                @Override
                public void run() {
                    maxCountEmail--;
                    // Once the activity is destroyed, ticks no longer reach the callback, and the
                    // timer cancels itself when the counter reaches 0. While the activity lives,
                    // stopping is left to the caller.
                    if (!Utils.isDestroy(activity)) {
                        if (callBack != null) {
                            callBack.callback(maxCountEmail);
                        }
                    } else {
                        if (maxCountEmail == 0) {
                            stopTimerEmail();
                        }
                    }
                }
            }, 0, 1000);

        } else {
            if (codeTimerPhono != null) {
                codeTimerPhono.cancel();
                codeTimerPhono = null;
            }
            if(codeTimerPhono == null){
                codeTimerPhono = new Timer();
            }
            codeTimerPhono.schedule(new TimerTask() {
                @Override
                public void run() {
                    maxCountPhono--;
                    if (!Utils.isDestroy(activity)) {
                        if (callBack != null) {
                            ItalkLog.i("maxCountPhono", "maxCountPhono:" + maxCountPhono);
                            callBack.callback(maxCountPhono);
                        }
                    } else {
                        if (maxCountPhono == 0) {
                            stopTimerPhono();
                        }
                    }
                }
            }, 0, 1000);
        }
    }

    /**
     * Sets the remaining count of the countdown chosen by the stored email field, so it applies to
     * whichever kind the last startCodeTimer used. For example, setting 120 makes the next tick
     * report 119.
     */
    public void newCodeTimer(int maxCount) {
        if (TextUtils.isEmpty(email)) {
            this.maxCountPhono = maxCount;
        } else {
            this.maxCountEmail = maxCount;
        }
    }

    /**
     * 保存正在倒计时的验证码信息
     */
    public void saveCodeTimerModel() {
        // Each running login countdown is saved with its remaining count and the current time in
        // epoch seconds, so a later read can work out whether it has run out.
        if (codeTimerPhono != null) {
            CodeTimerModel codeTimerModel = new CodeTimerModel();
            codeTimerModel.setAreaCode(areaCode);
            codeTimerModel.setEmail(email);
            codeTimerModel.setPhoneNum(phoneNum);
            codeTimerModel.setCount(maxCountPhono);
            codeTimerModel.setTime(System.currentTimeMillis() / 1000);
            SharedPreferencesUtils.putData(App.getInstance(), CODETIMERMODEL_PHONO, codeTimerModel);
            ItalkLog.i("Debug", "PHONO:saveCodeTimerModel");
        }

        if (codeTimerEmail != null) {
            CodeTimerModel codeTimerModel = new CodeTimerModel();
            codeTimerModel.setAreaCode(areaCode);
            // The email entry records timingEmail, while the phone entry above records the email
            // field.
            codeTimerModel.setEmail(timingEmail);
            codeTimerModel.setPhoneNum(phoneNum);
            codeTimerModel.setCount(maxCountEmail);
            codeTimerModel.setTime(System.currentTimeMillis() / 1000);
            SharedPreferencesUtils.putData(App.getInstance(), CODETIMERMODEL_EMAIL, codeTimerModel);
            ItalkLog.i("Debug", "EMAIL:saveCodeTimerModel");
        }

    }

    /**
     * An empty model is written in place of a saved entry to mark that countdown as cleared.
     */
    public CodeTimerModel clearCodeTimerModel(){
        return new CodeTimerModel();
    }

    /**
     * 验证当前是否正在倒计时
     * 登录方式不一样。并且当前计时没有结束
     * @param phoneNum
     * @param areaCode
     * @param email
     * @return
     */
    public int isHistoryTiming(String phoneNum, String areaCode, String email) {
        if (TextUtils.isEmpty(email)) {
            // With no in-memory phone countdown, the saved entry decides: it stays in force while
            // the elapsed seconds are below its saved count. For example, with count 120 saved at
            // time 1000, at 1050 the gap of 50 is below 120, so 2 or 3 follows. At 1130 the gap of
            // 130 is not, so the entry is overwritten with an empty model and 0 is returned.
            if (!isTimingPhono()) {
                String codetimermode = SharedPreferencesUtils.getData(App.getInstance(), CODETIMERMODEL_PHONO);
                if (!TextUtils.isEmpty(codetimermode)) {
                    CodeTimerModel timerModel = new Gson().fromJson(codetimermode, CodeTimerModel.class);
                    if (timerModel != null) {
                        // A saved count of 0 or less falls through to 0 without clearing the
                        // entry.
                        if (timerModel.getCount() > 0) {
                            long currentTime = System.currentTimeMillis() / 1000;
                            long timer = timerModel.getTime();
                            if (currentTime - timer < timerModel.getCount()) {
                                //手机方式， 验证码已经倒计时。判断是否同一个帐号
                                if (timerModel.getPhoneNum().equals(phoneNum) && timerModel.getAreaCode().equals(areaCode)) {
                                    // Same account here means both the phone number and the area
                                    // code match the saved ones.
                                    return HISTORYCODE2;
                                } else {
                                    return HISTORYCODE3;
                                }
                            } else {
                                SharedPreferencesUtils.putData(App.getInstance(), CODETIMERMODEL_PHONO, clearCodeTimerModel());
                            }
                        }

                    }
                }
                return HISTORYCODE0;//验证码未倒计时。即验证码已经超时了
            } else {
                //正在倒计时.手机方式
                if (!phoneNum.equals(this.phoneNum) || !areaCode.equals(this.areaCode)) {
                    return HISTORYCODE4;
                }

            }
        } else {
            // The email path mirrors the phone path but matches on the saved email alone.
            if (!isTimingEmail()) {
                String codetimermode = SharedPreferencesUtils.getData(App.getInstance(), CODETIMERMODEL_EMAIL);
                if (!TextUtils.isEmpty(codetimermode)) {
                    CodeTimerModel timerModel = new Gson().fromJson(codetimermode, CodeTimerModel.class);
                    if (timerModel != null) {
                        if (timerModel.getCount() > 0) {
                            long currentTime = System.currentTimeMillis() / 1000;
                            long timer = timerModel.getTime();
                            if (currentTime - timer < timerModel.getCount()) {
                                //邮箱方式， 验证码已经倒计时。判断是否同一个帐号
                                if (timerModel.getEmail().equals(email)) {
                                    return HISTORYCODE2;
                                } else {
                                    return HISTORYCODE3;
                                }
                            } else {
                                SharedPreferencesUtils.putData(App.getInstance(), CODETIMERMODEL_EMAIL, clearCodeTimerModel());
                            }
                        }
                    }
                }
                return HISTORYCODE0;//验证码未倒计时。即验证码已经超时了
            } else {
                //正在倒计时.email方式
                if (!email.equals(this.timingEmail)) {
                    return HISTORYCODE4;
                }
            }
        }

        // Reached only when the in-memory countdown of the requested kind is already running for
        // this same account.
        return HISTORYCODE1;
    }

    /**
     * 获取之前的验证码信息
     *
     * @return
     */
    public CodeTimerModel getCodeTimerModel(boolean isEmail) {
        // Returns the saved model only while it passes the same elapsed-seconds test as
        // isHistoryTiming. An expired entry is cleared, and null is returned; null is also
        // returned for a missing entry or one with a zero count.
        if (isEmail) {
            String codetimermode = SharedPreferencesUtils.getData(App.getInstance(), CODETIMERMODEL_EMAIL);
            if (!TextUtils.isEmpty(codetimermode)) {
                CodeTimerModel timerModel = new Gson().fromJson(codetimermode, CodeTimerModel.class);
                if (timerModel != null) {
                    if (timerModel.getCount() > 0) {
                        long currentTime = System.currentTimeMillis() / 1000;
                        long timer = timerModel.getTime();
                        if (currentTime - timer < timerModel.getCount()) {
                            //验证码已经倒计时了。
                            return timerModel;
                        } else {
                            //验证码已经超时了。
                            SharedPreferencesUtils.putData(App.getInstance(), CODETIMERMODEL_EMAIL, clearCodeTimerModel());
                        }
                    }
                }
            }

        } else {
            String codetimermode = SharedPreferencesUtils.getData(App.getInstance(), CODETIMERMODEL_PHONO);
            if (!TextUtils.isEmpty(codetimermode)) {
                CodeTimerModel timerModel = new Gson().fromJson(codetimermode, CodeTimerModel.class);
                if (timerModel != null) {
                    if (timerModel.getCount() > 0) {
                        long currentTime = System.currentTimeMillis() / 1000;
                        long timer = timerModel.getTime();
                        if (currentTime - timer < timerModel.getCount()) {
                            //验证码已经倒计时了。
                            return timerModel;
                        } else {
                            //验证码已经超时了。
                            SharedPreferencesUtils.putData(App.getInstance(), CODETIMERMODEL_PHONO, clearCodeTimerModel());
                        }
                    }
                }
            }
        }


        return null;
    }

    //是否正在倒计时
    public boolean isTimingPhono() {
        return !(codeTimerPhono == null);
    }

    public boolean isTimingEmail() {
        return !(codeTimerEmail == null);
    }

    /**
     * Cancels the Timer, resets the counter to MAX and replaces the saved entry, so a later
     * isHistoryTiming reports no phone countdown. Does nothing when no timer is running.
     */
    public void stopTimerPhono() {
        if (codeTimerPhono != null) {
            codeTimerPhono.cancel();
            codeTimerPhono = null;
            maxCountPhono = MAX;
            SharedPreferencesUtils.putData(App.getInstance(), CODETIMERMODEL_PHONO, clearCodeTimerModel());
        }

    }

    public void stopTimerEmail() {
        if (codeTimerEmail != null) {
            codeTimerEmail.cancel();
            codeTimerEmail = null;
            maxCountEmail = MAX;
            SharedPreferencesUtils.putData(App.getInstance(), CODETIMERMODEL_EMAIL, clearCodeTimerModel());
        }

    }

    /******************************************************************************************/
//注册邮箱

    private Timer codeTimerRegisterEmail;
    /**
     * The registration, phone-change and email-change countdowns follow the same tick pattern but
     * live only in memory. They are never saved, and their stop methods touch no stored entry.
     */
    private int maxCountRegisterEmail = MAX;

    public boolean isCodeTimerRegisterEmail() {
        return !(codeTimerRegisterEmail == null);
    }

    /**
     * Restarting cancels the previous timer but leaves the counter where it was; only
     * stopTimerRegisterEmail resets it to MAX.
     */
    public void startCodeTimerRegisterEmail(Activity activity, IntegerCallBack callBack) {
        if (codeTimerRegisterEmail != null) {
            codeTimerRegisterEmail.cancel();
            codeTimerRegisterEmail = null;
        }
        if(codeTimerRegisterEmail == null){
            codeTimerRegisterEmail = new Timer();
        }
        codeTimerRegisterEmail.schedule(new TimerTask() {
            @Override
            public void run() {
                maxCountRegisterEmail--;
                if (!Utils.isDestroy(activity)) {
                    if (callBack != null) {
                        callBack.callback(maxCountRegisterEmail);
                    }
                } else {
                    if (maxCountRegisterEmail == 0) {
                        stopTimerRegisterEmail();
                    }
                }
            }
        }, 0, 1000);
    }

    public void stopTimerRegisterEmail() {
        if (codeTimerRegisterEmail != null) {
            codeTimerRegisterEmail.cancel();
            codeTimerRegisterEmail = null;
            maxCountRegisterEmail = MAX;
        }
    }

    /*******************************************************************************************/
//修改手机号

    private Timer codeTimerChangePhono;
    private int maxCountChangePhono = MAX;

    public boolean isCodeTimerChangePhono() {
        return !(codeTimerChangePhono == null);
    }

    /**
     * Uses its own timer and counter, so this countdown runs independently of the other four.
     */
    public void startCodeTimerChangePhono(Activity activity, IntegerCallBack callBack) {
        if (codeTimerChangePhono != null) {
            codeTimerChangePhono.cancel();
            codeTimerChangePhono = null;
        }
        if(codeTimerChangePhono == null){
            codeTimerChangePhono = new Timer();
        }
        codeTimerChangePhono.schedule(new TimerTask() {
            @Override
            public void run() {
                maxCountChangePhono--;
                if (!Utils.isDestroy(activity)) {
                    if (callBack != null) {
                        callBack.callback(maxCountChangePhono);
                    }
                } else {
                    if (maxCountChangePhono == 0) {
                        stopTimerChangePhono();
                    }
                }
            }
        }, 0, 1000);
    }


    public void stopTimerChangePhono() {
        if (codeTimerChangePhono != null) {
            codeTimerChangePhono.cancel();
            codeTimerChangePhono = null;
            maxCountChangePhono = MAX;
        }
    }

    /*******************************************************************************************/
//修改邮箱

    private Timer codeTimerChangeEmail;
    private int maxCountChangeEmail = MAX;

    public boolean isCodeTimerChangeEmail() {
        return !(codeTimerChangeEmail == null);
    }

    /**
     * Separate from the login email countdown: stopping one leaves the other running.
     */
    public void startCodeTimerChangeEmail(Activity activity, IntegerCallBack callBack) {
        if (codeTimerChangeEmail != null) {
            codeTimerChangeEmail.cancel();
            codeTimerChangeEmail = null;
        }
        if(codeTimerChangeEmail == null){
            codeTimerChangeEmail = new Timer();
        }
        codeTimerChangeEmail.schedule(new TimerTask() {
            @Override
            public void run() {
                maxCountChangeEmail--;
                if (!Utils.isDestroy(activity)) {
                    if (callBack != null) {
                        callBack.callback(maxCountChangeEmail);
                    }
                } else {
                    if (maxCountChangeEmail == 0) {
                        stopTimerChangeEmail();
                    }
                }
            }
        }, 0, 1000);
    }


    public void stopTimerChangeEmail() {
        if (codeTimerChangeEmail != null) {
            codeTimerChangeEmail.cancel();
            codeTimerChangeEmail = null;
            maxCountChangeEmail = MAX;
        }
    }

    /**
     * Formats seconds as minutes and seconds: 125 gives "2:05" and 120 gives "2:00". Below 60 the
     * seconds are not padded, so 45 gives "0:45" and 5 gives "0:5".
     */
    public String getTime(int time) {
        String result = "";
        if (time < 60) {
            result = 0 + ":" + time;
        } else {
            int b = time / 60;
            int c = time % 60;
            if (c > 0) {
                if (c < 10) {
                    result = b + ":" + 0 + c;
                } else {
                    result = b + ":" + c;
                }
            } else {
                result = b + ":" + "00";
            }
        }
        return result;
    }

    /**
     * 显示服务端错误信息
     *
     * @param activity
     * @param exception
     */
    public void showErrorDialog(final Activity activity, ResponseErrorException exception) {
        // The message is looked up from the server error code through HttpErrorManager; if it is
        // empty, no dialog is shown.
        HttpErrorManager.getMessage(activity, exception.getErrorCode(), new ErrorMessageCallBack() {
            @Override
            public void callBack(boolean isSuccess, String message) {
                if (TextUtils.isEmpty(message))
                    return;

                String commondialog_title = activity.getResources().getString(R.string.commondialog_title);
                String cancel_content = activity.getResources().getString(R.string.i_know);
                // The dialog has a single acknowledge button and an item handler that does
                // nothing.
                CommonDialog dialog = new CommonDialog(activity, commondialog_title, message, cancel_content, "", true, false, false, new CommonDialog.ComommonItemClick() {
                    @Override
                    public void callback(int position) {
                    }
                });
                dialog.show();
                // The listener is attached after show(); closing the dialog in any way finishes
                // the activity that owns it.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        activity.finish();
                    }
                });

            }
        });
    }

    /**
     * Countdown callback: timerValue receives the seconds left on each tick.
     */
    public interface TimerValue extends IntegerCallBack {
        /**
         * This is the only abstract method, so a lambda taking the seconds left can be passed
         * wherever an IntegerCallBack is expected. The default callback forwards each tick to it.
         */
        void timerValue(int time);

        @Override
        default void callback(int i) {
            timerValue(i);
        }
    }
}
