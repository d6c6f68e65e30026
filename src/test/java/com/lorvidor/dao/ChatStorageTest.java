/*
 * Stores chats through DbHelper, MsgHelper.saveMsgItem and RequestLastMsgDao, and reads them back
 * as the screens do. The first test builds a normal and a private chat with one peer and checks
 * listing, lookups by client id and msg id, separation by the private flag, and deletion of the
 * normal chat with its messages. The second test saves edits pulled before their messages and
 * checks that each is applied when its message is saved. The third checks that a peer's saved pull
 * position never moves back.
 */
package com.lorvidor.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorvidor.flychat.manager.MsgHelper;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Storing a chat the way the app does (DbHelper, MsgHelper.saveMsgItem and the existing DAOs on
 * the LitePal tables) and reading it back as the conversation list and the chat screen do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatStorageTest {

    /**
     * DbHelper is a singleton shared by every test in this class.
     */
    private final DbHelper db = DbHelper.getInstance();

    @Before
    public void setUp() {
        // LitePal needs the application context before any DAO or DbHelper call below.
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a text message with MsgHelper for one peer and private flag. The argument before the
     * time is 1 when directType is 0 and the peer otherwise. The text is set both as the plain
     * text and inside a text model built from the same ids.
     */
    private static MsgTemporaryModel textMsg(long peer, int isPrivate, long msgId, long clientId, int directType,
                                             long time, String text) {
        MsgTemporaryModel msg = MsgHelper.newSendTemporaryMsg(peer, isPrivate, 1, 0, msgId, clientId, 0,
                directType == 0 ? 1L : peer, time);
        msg.setMsgType(0);
        msg.setDirectType(directType);
        msg.setText(text);
        msg.setTextMsgModel(MsgHelper.newTextMsg(MsgHelper.newTextMsgModel(msgId, clientId, peer, isPrivate, 1), text));
        return msg;
    }

    @Test
    public void savedConversationAndMessagesComeBackInTheChatList() {
        // Creating the friend conversation with private flag 0 gives chat type 1.
        ConversationModel conversation = db.foundFriendsConversation("42", 0, "Ann", "", 0, true);
        assertEquals(1, conversation.getChatType());
        MsgHelper.saveMsgItem(textMsg(42, 0, 0, 1001, 0, 100, "hello"), false, false);
        MsgHelper.saveMsgItem(textMsg(42, 0, 7, 1002, 1, 101, "hi back"), false, false);
        // A private (secret) chat with the same peer is kept apart.
        db.foundFriendsConversation("42", 1, "Ann", "", 0, true);
        MsgHelper.saveMsgItem(textMsg(42, 1, 0, 1003, 0, 102, "secret"), false, false);

        List<ConversationModel> list = db.getConversations();
        assertEquals(2, list.size());
        assertEquals("Ann", db.getConversationByLocalId("42", 0).getUsername());

        // With private flag 0 only the two normal-chat messages come back; the private one is left
        // out.
        List<MsgTemporaryModel> chat = db.getMsgItemsOffset("42", 0, 20, 0, 1);
        assertEquals(2, chat.size());
        MsgTemporaryModel sent = db.getMsgByClientId(1001, 0, 1);
        assertEquals("hello", sent.getTextMsgModel().getText());
        assertEquals(0, sent.getDirectType());
        assertEquals("hi back", db.getMsgByMsgId(7, 0, 1).getTextMsgModel().getText());

        List<MsgTemporaryModel> secret = db.getMsgItemsOffset("42", 0, 20, 1, 1);
        assertEquals(1, secret.size());
        assertEquals("secret", secret.get(0).getTextMsgModel().getText());
        // The private message's client id 1003 is not found under flag 0, so lookups are keyed by
        // the private flag as well as the id.
        assertNull(db.getMsgByClientId(1003, 0, 1));

        // Deleting the normal conversation removes its messages and text rows, while the private
        // chat's single message remains.
        db.deleteConversationAndMsgs(conversation);
        assertNull(db.getConversationByLocalId("42", 0));
        assertTrue(db.getMsgItemsOffset("42", 0, 20, 0, 1).isEmpty());
        assertNull(db.getTextMsgByClientId(1001, 0, 1));
        assertEquals(1, db.getMsgItemsOffset("42", 0, 20, 1, 1).size());
    }

    @Test
    public void anEditPulledBeforeItsMessageIsAppliedWhenTheMessageArrives() {
        // Two pending edits for msg ids 9 and 10 of peer 42 are stored before either message
        // exists; both ids are kept for that peer.
        db.saveOrUpdateChatPullHistoricalMessages(42, 20, 0, 1, "edited text", 9);
        db.saveOrUpdateChatPullHistoricalMessages(42, 20, 0, 1, "other", 10);
        assertEquals(2, db.getChatPullHistoricalMessages(42, 0, 1).getMsgIds().size());

        // Saving msg 9 applies the pending text, marks it edited and drops id 9 from the pending
        // list, leaving only 10.
        MsgHelper.saveMsgItem(textMsg(42, 0, 9, 2001, 1, 100, "original"), false, false);

        MsgTemporaryModel stored = db.getMsgByMsgId(9, 0, 1);
        assertEquals("edited text", stored.getTextContent());
        assertTrue(stored.isEditStatus());
        List<Long> left = db.getChatPullHistoricalMessages(42, 0, 1).getMsgIds();
        assertEquals(1, left.size());
        assertEquals(Long.valueOf(10), left.get(0));

        // The message's own text "x" is replaced by the pending edit for id 10.
        MsgHelper.saveMsgItem(textMsg(42, 0, 10, 2002, 1, 101, "x"), false, false);
        assertEquals("other", db.getMsgByMsgId(10, 0, 1).getTextContent());
    }

    @Test
    public void pullPositionOnlyMovesForward() {
        // Peer 5 gets 30 and then 20; the stored value stays 30. Peer 6 makes a second type-2 row,
        // hence the count of two.
        db.saveRequestLastMsg(5, 30, 2);
        db.saveRequestLastMsg(5, 20, 2);
        db.saveRequestLastMsg(6, 4, 2);
        assertEquals(2, db.getAllLastType2RequestMsgs().size());
        assertEquals(30, RequestLastMsgDao.getInstance().getSendTypeMsg(5, 2).getMsgId());
        // Clearing peer 5 removes only its row; peer 6's row is still there.
        db.clearRequestLastMsg(5, false);
        assertNull(RequestLastMsgDao.getInstance().getSendTypeMsg(5, 2));
        assertNotNull(RequestLastMsgDao.getInstance().getSendTypeMsg(6, 2));
    }
}
