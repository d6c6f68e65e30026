/*
 * Relays into the chat screen. It is started with a session id, a privacy flag and a chat type,
 * may close other tracked screens, opens ChatActivity with the same values and then finishes
 * itself. Both start methods write the extras under the keys that initView reads back, so those
 * keys must stay in step.
 */
package com.lorvidor.flychat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.italk.R;

import java.util.List;

public class ChatExcessActivity extends BaseActivity {

    /**
     * 聊天活动
     * @param mContext   当前活动
     * @param localId 会话Id
     * @param chatType 会话类型
     */
    public static void startChatExcess(Context mContext, String localId, int isPrivate, int chatType) {
        Intent mIntent = new Intent(mContext, ChatExcessActivity.class);
        mIntent.putExtra("localId", localId);
        mIntent.putExtra("isPrivate", isPrivate);
        mIntent.putExtra("chatType", chatType);
        mContext.startActivity(mIntent);
    }

    /**
     * A non-empty actName keeps the existing screens open, and the chat is simply opened on top of
     * them.
     */
    public static void startChatExcess(Context mContext, String localId, int isPrivate, int chatType,String actName) {
        Intent mIntent = new Intent(mContext, ChatExcessActivity.class);
        mIntent.putExtra("localId", localId);
        mIntent.putExtra("isPrivate", isPrivate);
        mIntent.putExtra("chatType", chatType);
        mIntent.putExtra("activityName", actName);
        mContext.startActivity(mIntent);
    }

    private String localId;
    private int isPrivate = 0;
    private int chatType = 0;
    private String activityName;

    @Override
    protected void initView() {
        if (getIntent() != null) {
            localId = getIntent().getStringExtra("localId");
            chatType = getIntent().getIntExtra("chatType", 0);
            isPrivate = getIntent().getIntExtra("isPrivate", 0);
            activityName = getIntent().getStringExtra("activityName");
        }

        Activity mAct;
        List<Activity> activities = MyActivityManager.getInstance().getActivities();
        if (activities != null && activities.size() > 0) {
            for (int i = 0; i < activities.size(); i++) {
                mAct = activities.get(i);
                if (mAct != null) {
                    // Screens whose class name contains FlyMainActivity are kept, so the chat
                    // opens above the main screen. The emptiness check inside means any
                    // caller-supplied activityName skips every finish.
                    if (!mAct.getLocalClassName().contains("FlyMainActivity")) {
                        if (TextUtils.isEmpty(activityName)){
                            Utils.finish(mAct);
                        }
                    }
                }
            }
        }
        // The chat is started before this screen finishes. Any extra that was absent arrives here
        // as its default of 0 or null.
        ChatActivity.startChatActivity(ChatExcessActivity.this, localId, isPrivate, chatType);
        Utils.finish(ChatExcessActivity.this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_chat_new;
    }

}
