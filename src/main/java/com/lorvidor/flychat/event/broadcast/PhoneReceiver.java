/*
 * Tracks the phone call state from PHONE_STATE broadcasts in a static label, shared by every
 * instance and readable through getLabel. It posts a PhoneEvent only when the state differs from
 * the last one seen. IDLE is posted whenever it is a change, but RINGING and OFFHOOK are posted
 * only while ChatActivity reports a call in progress.
 */
package com.lorvidor.flychat.event.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.event.PhoneEvent;

import org.greenrobot.eventbus.EventBus;

public class PhoneReceiver extends BroadcastReceiver {

    public static final String EXTRA_STATE_ACTION = "android.intent.action.PHONE_STATE";
    public static final String EXTRA_STATE_IDLE = "IDLE";
    public static final String EXTRA_STATE_RINGING = "RINGING";
    public static final String EXTRA_STATE_OFFHOOK = "OFFHOOK";
    /**
     * Starts as IDLE, so a first IDLE broadcast counts as no change and posts nothing.
     */
    private static String label = EXTRA_STATE_IDLE;

    public static String getLabel() {
        return label;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (EXTRA_STATE_ACTION.equals(action)) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            // An empty or missing state is dropped before label is touched.
            if(TextUtils.isEmpty(state)){
                return;
            }

            // 通话状态有变化时才处理
            if (!label.equals(state)) {
                // label is updated even when the RINGING or OFFHOOK event is then suppressed. For
                // example, with no call, RINGING sets label and posts nothing, and a repeat
                // RINGING is also ignored. The next IDLE posts IDLE.
                label = state;
                System.out.println("响铃:" + label);
                if (label.equals(EXTRA_STATE_IDLE)) { // 空闲状态
                    postEvent(EXTRA_STATE_IDLE);
                } else if (label.equals(EXTRA_STATE_RINGING)) { // 来电（响铃）
                    // Ringing is only reported while ChatActivity.getCalling() returns true.
                    if (ChatActivity.getCalling()) { //如果在通话中，才发送事件
                        postEvent(EXTRA_STATE_RINGING);
                    }
                } else if (label.equals(EXTRA_STATE_OFFHOOK)) {// 摘机(拨打)手机接听
                    if (ChatActivity.getCalling()) { //如果在通话中，才发送事件
                        postEvent(EXTRA_STATE_OFFHOOK);
                    }
                }
            }
        }
    }

    private void postEvent(String state) {
        EventBus.getDefault().post(new PhoneEvent(state));
    }
}
