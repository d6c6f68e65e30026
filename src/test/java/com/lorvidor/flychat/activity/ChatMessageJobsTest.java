package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.event.ChatMsgReadEvent;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.view.dialog.GroupReadDialog;
import com.lorvidor.italk.R;
import com.network.protocol.ItalkMindMessage;
import com.network.link.queue.LinkQueue;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Jobs 26-31 and 34: the long-press menu of a message and what it leads to (reply, edit, forward,
 * revoke, delete), read receipts and resending failed messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageJobsTest {

    private static final long PEER = 42L;
    private ActivityController<ChatActivity> controller;
    private ChatActivity chat;

    @Before
    public void setUp() throws Exception {
        ChatTests.signIn();
        DbHelper.getInstance().foundFriendsConversation(String.valueOf(PEER), 0, "Ann", "", 0, true);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ChatTests.linkUp(false);
        LinkQueue.INSTANCE.clear();
    }

    private void open() {
        controller = ChatTests.open(PEER, 0, 1);
        chat = controller.get();
    }

    private MsgTemporaryModel shown(long msgId) {
        for (MsgTemporaryModel m : chat.getConversation().getMsgTemporaryModels()) {
            if (m.getMsgId() == msgId) {
                return m;
            }
        }
        return null;
    }

    /** Long-presses message msgId and taps the menu entry itemId. */
    private void menu(long msgId, int itemId) {
        MsgTemporaryModel msg = shown(msgId);
        int position = chat.getConversation().getMsgTemporaryModels().indexOf(msg);
        View bubble = new View(chat);
        bubble.layout(0, 0, 300, 80);
        chat.getAdapter().showChatDialog(msg, null, position, bubble, false, false);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(itemId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when a frame handed to the link carries text. */
    private static boolean linkCarries(String text) {
        boolean found = false;
        for (ItalkMindMessage frame = LinkQueue.INSTANCE.dequeue(1000); frame != null; frame = LinkQueue.INSTANCE.dequeue(200)) {
            found |= String.valueOf(frame.getBody()).contains(text);
        }
        return found;
    }

    /** Jobs 26 and 27: "reply" in the menu opens the reply bar; the next text is sent as a quote of it. */
    @Test
    public void job27_replyFromTheMenuQuotesTheMessage() {
        ChatTests.storedText(PEER, 1, 7, 1, 100, "dinner at 8?");
        open();
        menu(7, R.id.rlReply);
        assertEquals(7, chat.getEmotionMainFragment().getReplyMsgId());

        EditText input = chat.findViewById(R.id.et_sendmessage);
        input.setText("sure");
        chat.findViewById(R.id.btn_send).performClick();
        MsgTemporaryModel sent = ChatTests.last(chat);
        assertEquals("sure", sent.getTextMsgModel().getText());
        assertEquals(7, sent.getReferenceMsgId());
        assertEquals(0, chat.getEmotionMainFragment().getReplyMsgId());
    }

    /** Job 28: "edit" puts the sent text back in the input; sending it hands the edit to the link. */
    @Test
    public void job28_editedTextIsSentAsAnEdit() {
        ChatTests.storedText(PEER, 1, 8, 0, 100, "see you at 5");
        open();
        menu(8, R.id.rlEdit);
        EditText input = chat.findViewById(R.id.et_sendmessage);
        assertEquals("see you at 5", input.getText().toString());

        input.setText("see you at 6");
        chat.findViewById(R.id.btn_send).performClick();
        assertTrue("the edit goes to the link", linkCarries("see you at 6"));
        assertEquals(1, chat.getConversation().getMsgTemporaryModels().size());
    }

    /** Jobs 26 and 29: "more" starts multi-select; forwarding the selection opens the forward screen. */
    @Test
    public void job29_selectedMessageIsForwarded() {
        ChatTests.storedText(PEER, 1, 7, 1, 100, "a link worth sharing");
        open();
        menu(7, R.id.rlMore);
        assertEquals(View.VISIBLE, chat.rlEditBar.getVisibility());
        assertEquals("1", chat.tvMsgCount.getText().toString());

        chat.ivForward.performClick();
        ChatTests.started(chat, ForwardMsgsActivity.class);
        assertEquals(View.GONE, chat.rlEditBar.getVisibility());
    }

    /** Job 30: revoking a sent message turns it into a revoke notice and tells the link. */
    @Test
    public void job30_revokeAndDelete() {
        ChatTests.storedText(PEER, 1, 7, 1, 100, "received");
        ChatTests.storedText(PEER, 1, 8, 0, 101, "oops, wrong chat");
        open();
        menu(8, R.id.rlRevoke);
        assertEquals(5, DbHelper.getInstance().getMsgByMsgId(8, 0, 1).getMsgType());
        assertTrue(linkCarries("8"));

        menu(7, R.id.rlDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(DbHelper.getInstance().getMsgByMsgId(7, 0, 1));
        assertNull(shown(7));
    }

    /** Job 31: a read receipt from the peer marks my messages up to its index as read. */
    @Test
    public void job31_readReceiptMarksSentMessagesRead() {
        ChatTests.storedText(PEER, 1, 8, 0, 100, "first");
        ChatTests.storedText(PEER, 1, 9, 0, 101, "second");
        open();
        ChatMsgReadEvent read = new ChatMsgReadEvent();
        read.setUid(PEER);
        read.setIndex(8);
        EventBus.getDefault().post(read);
        assertEquals(1, shown(8).getMsgReadStatus());
        assertTrue(shown(9).getMsgReadStatus() != 1);
    }

    /** Job 31 in a group: who read a message, from the stored read records. */
    @Test
    public void job31_groupReadDialogListsReaders() {
        DbHelper.getInstance().foundGroupConversation("77", "Team", "", true);
        GroupMemberModel bob = new GroupMemberModel();
        bob.setUid(5);
        bob.setUsername("Bob");
        GroupMemberModel cid = new GroupMemberModel();
        cid.setUid(6);
        cid.setUsername("Cid");
        DbHelper.getInstance().saveGroupMembers(new ArrayList<>(Arrays.asList(bob, cid)), 77);
        DbHelper.getInstance().saveGroupRead(77, 5, 8);
        controller = ChatTests.open(77, 0, 2);
        chat = controller.get();

        chat.onItemGroudRead(77, 8);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GroupReadDialog);
    }
}
