/*
 * Opens ChatActivity for a conversation named in the broadcast. It first clears every activity
 * except the main one, then copies the recType (as chatType), localId and isPrivate extras into a
 * new intent and starts it.
 */
package com.lorvidor.flychat.event.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.utils.ItalkLog;

/**
 * 进入到ChatActivity的广播接收者
 */
public class ToChatActivityBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Clearing happens before the start, so the chat screen opens directly above the main
        // screen.
        MyActivityManager.getInstance().clearActExceptMain();
        //进入到对应聊天页
        Intent intentClick = new Intent(App.getInstance(), ChatActivity.class);
        // Missing int extras default to 0, and a missing localId is passed on as null.
        int chatType = intent.getIntExtra("recType", 0);
        String localId = intent.getStringExtra("localId");
        int isPrivate = intent.getIntExtra("isPrivate", 0);
        ItalkLog.d("sendNotifyByFirebase", "chatType:" + intent.getIntExtra("recType", 0) + "  localId" + intent.getStringExtra("localId") + "  isPrivate:" + intent.getIntExtra("isPrivate", 0));
        intentClick.putExtra("chatType", chatType);
        intentClick.putExtra("localId", localId);
        intentClick.putExtra("isPrivate", isPrivate);
        // The receiver's context is not an activity, and starting an activity from a non-activity
        // context requires FLAG_ACTIVITY_NEW_TASK.
        intentClick.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentClick);
    }

}
