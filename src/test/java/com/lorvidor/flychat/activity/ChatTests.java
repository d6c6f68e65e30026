package com.lorvidor.flychat.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.manager.MsgHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;
import com.network.link.LinkClient;
import com.network.link.queue.LinkQueue;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

/** What the chat screen tests share: a local user, the link marked up, the chat opened as the app opens it. */
final class ChatTests {

    static final long ME = 1L;

    private ChatTests() {
    }

    /** The app runs as user ME with the link connected and authenticated. */
    static void signIn() throws Exception {
        App.getInstance2().setAppStatus(1);
        UserInfoModel me = new UserInfoModel();
        me.setUid(ME);
        me.setUsername("Me");
        me.save();
        UCManager.getInstance().setDefaultUid(ME);
        linkUp(true);
        LinkQueue.INSTANCE.clear();
    }

    static void linkUp(boolean up) throws Exception {
        for (String name : new String[]{"isConnected", "isAuth"}) {
            Field f = LinkClient.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setBoolean(LinkClient.getInstance(), up);
        }
    }

    /** Opens the chat with localId the way the conversation list does. */
    static ActivityController<ChatActivity> open(long localId, int isPrivate, int chatType) {
        ChatActivity.startChatActivity(App.getInstance2(), String.valueOf(localId), isPrivate, chatType);
        Intent intent = shadowOf(App.getInstance2()).getNextStartedActivity();
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ScreenTests.await(() -> controller.get().getAdapter() != null, "the chat list");
        return controller;
    }

    /** A text message stored in the chat with peer (directType 1 received, 0 sent). */
    static MsgTemporaryModel storedText(long peer, int chatType, long msgId, int directType, long time, String text) {
        MsgTemporaryModel msg = MsgHelper.newSendTemporaryMsg(peer, 0, chatType, 0, msgId, msgId + 1000, 0,
                directType == 0 ? ME : peer, time);
        msg.setMsgType(0);
        msg.setDirectType(directType);
        msg.setStatus(1);
        msg.setText(text);
        msg.setTextMsgModel(MsgHelper.newTextMsg(MsgHelper.newTextMsgModel(msgId, msgId + 1000, peer, 0, chatType), text));
        MsgHelper.saveMsgItem(msg, false, false);
        return msg;
    }

    /** The next screen chat started (for a result or not) of class cls; others started before it are skipped. */
    static org.robolectric.shadows.ShadowActivity.IntentForResult started(ChatActivity chat, Class<?> cls) {
        for (org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(chat).getNextStartedActivityForResult();
             next != null; next = shadowOf(chat).getNextStartedActivityForResult()) {
            if (next.intent.getComponent() != null && cls.getName().equals(next.intent.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    /** The newest message of the open chat. */
    /** Waits until the app holds its text under the server's id: it drops a read receipt for one it does not yet (ChatHelper.updateMsgHasReaded). */
    static void storedUnderId(StartApp.Device device, long msgId, int isPrivate) {
        device.runUntil(() -> DbHelper.getInstance().getMsgByMsgId(msgId, isPrivate, 1) != null, "the text stored under its id");
    }

    static MsgTemporaryModel last(ChatActivity chat) {
        List<MsgTemporaryModel> list = chat.getConversation().getMsgTemporaryModels();
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Taps the input bar's tool titled titleRes, after one tap on its "+" that must show the tools unless they are still open (FastClickUtil lets one tap through per 500 ms). */
    static void tapTool(ChatActivity chat, int titleRes) throws InterruptedException {
        Thread.sleep(600);
        GridView grid = chat.getEmotionMainFragment().getView().findViewById(R.id.gvChatTool);
        if (!grid.isShown()) {
            chat.findViewById(R.id.btn_more).performClick();
            org.junit.Assert.assertTrue("the tools shown on the first tap on \"+\"", grid.isShown());
        }
        String title = chat.getString(titleRes);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            android.view.View item = grid.getAdapter().getView(i, null, grid);
            if (title.equals(((TextView) item.findViewById(R.id.tvTitle)).getText().toString())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no tool " + title);
    }
}
