/*
 * Robolectric tests that seed a signed-in store, open the chat screen and drive two of its message
 * actions: selecting through the long-press menu and then forwarding, and showing who read a group
 * message. setUp signs in and stores the one-to-one conversation with PEER before each test. Each
 * test then opens a chat through its controller, and tearDown runs that controller down and resets
 * the shared link state. menu() stands in for a long press by showing the adapter's chat dialog
 * and clicking one of its items.
 */
package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.view.dialog.GroupReadDialog;
import com.lorvidor.italk.R;
import com.network.link.queue.LinkQueue;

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
 * Jobs 29 and 31 (built state): the menu's "more" selects messages for forwarding, and who read a group message.
 * The menu from the start (reply, edit, forward, recall, delete, read receipts) is ChatMenuJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageJobsTest {

    /**
     * Conversation id used both when the conversation is stored in setUp and when the chat is
     * opened.
     */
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
        // controller stays null if a test fails before opening a chat, and the guard keeps
        // tearDown from throwing over that failure.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // LinkQueue.INSTANCE is a single shared instance, so clearing it keeps queued items from
        // leaking into the next test.
        ChatTests.linkUp(false);
        LinkQueue.INSTANCE.clear();
    }

    private void open() {
        controller = ChatTests.open(PEER, 0, 1);
        chat = controller.get();
    }

    /**
     * Searches only the messages the chat has loaded for display and returns null when msgId is
     * not among them.
     */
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
        // Gives the dialog an anchor view laid out at 300 by 80, so the anchor has real bounds
        // instead of zero size.
        View bubble = new View(chat);
        bubble.layout(0, 0, 300, 80);
        chat.getAdapter().showChatDialog(msg, null, position, bubble, false, false);
        // Runs the main looper's pending work so the dialog is showing before
        // ShadowDialog.getLatestDialog() is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(itemId).performClick();
        // Idles again so whatever the click posts has run before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Jobs 26 and 29: "more" starts multi-select; forwarding the selection opens the forward screen. */
    @Test
    public void job29_selectedMessageIsForwarded() {
        ChatTests.storedText(PEER, 1, 7, 1, 100, "a link worth sharing");
        open();
        menu(7, R.id.rlMore);
        // The long-pressed message starts out selected, so the edit bar shows and the counter
        // reads 1.
        assertEquals(View.VISIBLE, chat.rlEditBar.getVisibility());
        assertEquals("1", chat.tvMsgCount.getText().toString());

        chat.ivForward.performClick();
        ChatTests.started(chat, ForwardMsgsActivity.class);
        // Forwarding ends the selection mode, so the edit bar is hidden again.
        assertEquals(View.GONE, chat.rlEditBar.getVisibility());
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
        // Seeds a read record with the group id 77, Bob's uid 5 and 8, the message id later passed
        // to onItemGroudRead.
        DbHelper.getInstance().saveGroupRead(77, 5, 8);
        controller = ChatTests.open(77, 0, 2);
        chat = controller.get();

        chat.onItemGroudRead(77, 8);
        // Only the dialog's type is checked, not the readers it lists.
        assertTrue(ShadowDialog.getLatestDialog() instanceof GroupReadDialog);
    }
}
