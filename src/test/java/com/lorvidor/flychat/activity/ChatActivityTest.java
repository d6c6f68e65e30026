package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.manager.MsgHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.italk.R;
import com.network.link.LinkClient;
import com.network.link.queue.LinkQueue;
import com.network.protocol.ItalkMindMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The chat screen opened for a stored conversation: it lists the stored messages, and a text
 * typed into the input bar and sent is stored and handed to the link's send queue.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private static final long ME = 1L;
    private static final long PEER = 42L;

    @Before
    public void setUp() throws Exception {
        App.getInstance2().setAppStatus(1);
        UserInfoModel me = new UserInfoModel();
        me.setUid(ME);
        me.setUsername("Me");
        me.save();
        UCManager.getInstance().setDefaultUid(ME);
        setLinkUp(true);
        LinkQueue.INSTANCE.clear();
    }

    @After
    public void tearDown() throws Exception {
        setLinkUp(false);
        LinkQueue.INSTANCE.clear();
    }

    /** The link's state as LinkClient keeps it once connected and authenticated. */
    private static void setLinkUp(boolean up) throws Exception {
        for (String name : new String[]{"isConnected", "isAuth"}) {
            Field f = LinkClient.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setBoolean(LinkClient.getInstance(), up);
        }
    }

    private static MsgTemporaryModel storedText(long msgId, long clientId, int directType, long time, String text) {
        MsgTemporaryModel msg = MsgHelper.newSendTemporaryMsg(PEER, 0, 1, 0, msgId, clientId, 0,
                directType == 0 ? ME : PEER, time);
        msg.setMsgType(0);
        msg.setDirectType(directType);
        msg.setStatus(1);
        msg.setText(text);
        msg.setTextMsgModel(MsgHelper.newTextMsg(MsgHelper.newTextMsgModel(msgId, clientId, PEER, 0, 1), text));
        MsgHelper.saveMsgItem(msg, false, false);
        return msg;
    }

    private static int indexOf(List<MsgTemporaryModel> list, String text) {
        for (int i = 0; i < list.size(); i++) {
            if (text.equals(textOf(list.get(i)))) {
                return i;
            }
        }
        return -1;
    }

    private static String textOf(MsgTemporaryModel m) {
        return m.getTextMsgModel() != null ? m.getTextMsgModel().getText() : m.getText();
    }

    private static boolean shows(ChatActivity chat, String text) {
        return chat.getAdapter() != null && indexOf(chat.getAdapter().getMsgTemporaryModels(), text) >= 0;
    }

    @Test
    public void storedChatIsListedAndATypedTextIsStoredAndHandedToTheLink() {
        DbHelper.getInstance().foundFriendsConversation(String.valueOf(PEER), 0, "Ann", "", 0, true);
        storedText(7, 1001, 1, 100, "hi, it's Ann");
        storedText(8, 1002, 0, 101, "hello Ann");

        // opened the way the conversation list opens it
        ChatActivity.startChatActivity(App.getInstance2(), String.valueOf(PEER), 0, 1);
        Intent intent = shadowOf(App.getInstance2()).getNextStartedActivity();
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity chat = controller.get();
        ScreenTests.await(() -> shows(chat, "hi, it's Ann") && shows(chat, "hello Ann"), "the stored messages");
        List<MsgTemporaryModel> shown = chat.getAdapter().getMsgTemporaryModels();
        assertTrue("oldest first", indexOf(shown, "hi, it's Ann") < indexOf(shown, "hello Ann"));
        assertEquals(PEER, chat.getLocalId());

        EditText input = chat.findViewById(R.id.et_sendmessage);
        input.setText("see you at noon");
        chat.findViewById(R.id.btn_send).performClick();
        ScreenTests.await(() -> shows(chat, "see you at noon"), "the sent message in the list");

        List<MsgTemporaryModel> stored = DbHelper.getInstance().getMsgItemsOffset(String.valueOf(PEER), 0, 20, 0, 1);
        assertEquals(3, stored.size());
        MsgTemporaryModel sent = null;
        for (MsgTemporaryModel m : stored) {
            if ("see you at noon".equals(textOf(m))) {
                sent = m;
            }
        }
        assertNotNull("the sent text is stored", sent);
        assertEquals(0, sent.getDirectType());
        assertEquals("", input.getText().toString());

        // the typing notices go to the link as well; the text is among the frames queued
        boolean handed = false;
        for (ItalkMindMessage frame = LinkQueue.INSTANCE.dequeue(1000); frame != null; frame = LinkQueue.INSTANCE.dequeue(200)) {
            handed |= String.valueOf(frame.getBody()).contains("see you at noon");
        }
        assertTrue("the text is handed to the link", handed);
        controller.pause().stop().destroy();
    }
}
