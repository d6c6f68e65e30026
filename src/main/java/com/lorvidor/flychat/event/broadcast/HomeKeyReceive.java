/*
 * Tells a Home press from a Recent-apps press by the "reason" extra of the close-system-dialogs
 * broadcast, then acts on an activity found through MyActivityManager. On Home, the current
 * activity is asked to shrink a call screen to its floating view, or, on the main screen, to hide
 * the keyboard. On Recent-apps, the audio activity is used instead, and only the two call screens
 * are handled.
 */
package com.lorvidor.flychat.event.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvidor.flychat.activity.CallActivity;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.activity.MultiCallActivity;
import com.lorvidor.flychat.base.MyActivityManager;

public class HomeKeyReceive extends BroadcastReceiver {
    /**
     * The extra key and the two reason values compared in onReceive; any other reason leaves the
     * broadcast unhandled.
     */
    final String SYSTEM_DIALOG_REASON_KEY = "reason";
    final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        //按下Home键，会发出这个Action为"android.intent.action.CLOSE_SYSTEM_DIALOGS"的广播
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            //获取到广播中的一个String类型的键值对的值
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // equals is called on the extra itself, so this null check must come first.
            if (reason != null) {
                if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    // instanceof is false for null, so with no current activity none of the
                    // branches run.
                    Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                    if (activity instanceof CallActivity) {
                        ((CallActivity) activity).floatingView();
                    } else if (activity instanceof MultiCallActivity) {
                        ((MultiCallActivity) activity).floatingView();
                    } else if (activity instanceof FlyMainActivity) {
                        ((FlyMainActivity) activity).hiddenKeyboard();
                    }
                }
                //多任务键的广播类型
                else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                    // This looks up the audio activity rather than the current one, so a call
                    // screen shrinks even if another activity is in front. The keyboard is not
                    // hidden on this path.
                    Activity activity = MyActivityManager.getInstance().getAudioActivity();
                    if (activity instanceof CallActivity) {
                        ((CallActivity) activity).floatingView();
                    } else if (activity instanceof MultiCallActivity) {
                        ((MultiCallActivity) activity).floatingView();
                    }
                }
            }
        }
    }
}
