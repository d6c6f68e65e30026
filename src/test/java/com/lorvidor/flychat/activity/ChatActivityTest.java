package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lorvidor.flychat.fragment.ConversationFragment;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.italk.Peer;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;
import com.network.protocol.link.body.SendItalkMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The chat screen from the start (StartApp.Device), with another user (Peer) on the stand-in server: a text from
 * someone not yet a friend lists the chat; opened from the Messages tab it shows both users' messages as bubbles,
 * offers the stranger bar, and a typed text reaches the other user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatActivityTest {

    private StartApp.Device device;
    private Peer peer;

    @Before
    public void setUp() throws Exception {
        device = new StartApp.Device(false);
        device.loginOnce();
        peer = Peer.signUp(device.server, "peer@italk.test", "peer-pass-1").connect();
    }

    @After
    public void tearDown() throws Exception {
        if (peer != null) {
            peer.close();
        }
        device.stop();
    }

    /** The peer sends a text over its link; the chat is listed on the Messages tab and opened with a tap. */
    static ChatActivity chatFrom(StartApp.Device device, Peer peer, String text) throws Exception {
        long me = UCManager.getInstance().getDefaultUid();
        peer.send(10, String.valueOf(System.nanoTime()), SendItalkMessage.SendTextMessage.newBuilder()
                .setRecType(1).setRecId(String.valueOf(me)).setTextBody(text).build());
        peer.take(31);
        ConversationFragment tab = (ConversationFragment) ((androidx.fragment.app.FragmentActivity) device.front())
                .getSupportFragmentManager().findFragmentByTag("conversationFragment");
        device.runUntil(() -> rowOf(tab, peer.uid) >= 0, "the peer's chat listed");
        // the tap on its row, as its list hands it on (the Messages tab's list gets no height until issue 27's layouts)
        tab.onItemClick(null, rowOf(tab, peer.uid));
        device.runUntil(() -> device.front() instanceof ChatActivity, "the chat screen");
        ChatActivity chat = (ChatActivity) device.front();
        device.runUntil(() -> shows(chat.recyclerView, text), "the peer's text in the chat");
        return chat;
    }

    private static int rowOf(ConversationFragment tab, long uid) {
        for (int i = 0; i < tab.getConversationList().size(); i++) {
            ConversationModel c = tab.getConversationList().get(i);
            if (String.valueOf(uid).equals(c.getLocalId())) {
                return i;
            }
        }
        return -1;
    }

    /** Some view drawn under root shows text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The next chat message (cmd 32) the peer gets. */
    static SendItalkMessage.SendDirectMessage received(Peer peer) throws InterruptedException, InvalidProtocolBufferException {
        return SendItalkMessage.SendDirectMessage.parseFrom(peer.take(32).body);
    }

    /** Types text into the input bar and taps send. */
    static void type(ChatActivity chat, String text) {
        EditText input = chat.findViewById(R.id.et_sendmessage);
        input.setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    /** Jobs 17, 26, 37: both users' texts show as bubbles; a typed text reaches the peer; the stranger bar adds. */
    @Test
    public void textsBothWaysAndTheStrangerBar() throws Exception {
        ChatActivity chat = chatFrom(device, peer, "hi, it's the peer");
        assertEquals(null, ShadowDialog.getLatestDialog() == null ? null : "a dialog over the chat");

        type(chat, "hello peer");
        device.runUntil(() -> shows(chat.recyclerView, "hello peer"), "the sent text in the list");
        SendItalkMessage.SendDirectMessage got = received(peer);
        assertTrue(got.getMsgContent(), got.getMsgContent().contains("hello peer"));
        device.run(1_000);
        assertNotNull(device.shootFront());

        // a stranger's chat offers add and block; add asks the peer to be a friend
        assertTrue(chat.rlStranger.isShown());
        chat.tvAddStrangerContact.performClick();
        device.run(1_000);
        assertEquals(7, received(peer).getMsgType());
    }

    /** Long-presses the row that shows text and taps the menu entry itemId. */
    static void menu(StartApp.Device device, ChatActivity chat, String text, int itemId) {
        RecyclerView list = chat.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, text)) {
                row.findViewById(R.id.rl_blank_click).performLongClick();
                device.run(300);
                ShadowDialog.getLatestDialog().findViewById(itemId).performClick();
                device.run(300);
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Jobs 26, 28, 30: the menu edits a sent text (the peer gets the edit) and revokes it (the peer gets the revoke). */
    @Test
    public void sentTextIsEditedAndRevokedThroughTheMenu() throws Exception {
        ChatActivity chat = chatFrom(device, peer, "when?");
        type(chat, "see you at 5");
        assertEquals(0, received(peer).getMsgType());
        device.runUntil(() -> ChatTests.last(chat).getStatus() == 4, "the server's ack in the open chat");

        menu(device, chat, "see you at 5", R.id.rlEdit);
        type(chat, "see you at 6");
        SendItalkMessage.SendDirectMessage edit = received(peer);
        assertEquals(20, edit.getMsgType());
        assertTrue(edit.getMsgContent(), edit.getMsgContent().contains("see you at 6"));

        device.runUntil(() -> shows(chat.recyclerView, "see you at 6"), "the edited text");
        menu(device, chat, "see you at 6", R.id.rlRevoke);
        assertEquals(5, received(peer).getMsgType());
    }

    /** Job 21: with the permissions granted at the start, the camera tool opens the capture screen, no settings dialog. */
    @Test
    public void cameraToolOpensTheCaptureScreen() throws Exception {
        ChatActivity chat = chatFrom(device, peer, "show me");
        ChatTests.tapTool(chat, R.string.chat_tools_ps);
        device.run(500);
        assertEquals(TakePicVideoActivity.class, device.front().getClass());
    }
}
