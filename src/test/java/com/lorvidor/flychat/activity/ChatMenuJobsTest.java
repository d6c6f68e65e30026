package com.lorvidor.flychat.activity;

import static com.lorvidor.flychat.activity.ChatActivityTest.chatFrom;
import static com.lorvidor.flychat.activity.ChatActivityTest.received;
import static com.lorvidor.flychat.activity.ChatActivityTest.shows;
import static com.lorvidor.flychat.activity.ChatActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.fragment.ConversationFragment;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.utils.E2EEHelper;
import com.lorvidor.italk.Peer;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;
import com.lorvidor.italk.Taps;
import com.network.protocol.link.body.PushMessage;
import com.network.protocol.link.body.SendItalkMessage;
import com.network.protocol.link.body.SystemMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The chat's long-press menu from the start (StartApp.Device), with another user (Peer, whose device has a key pair)
 * on the stand-in server: reply, edit, forward (one message, and picked ones combined), recall and delete, and read receipts both ways.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatMenuJobsTest {

    private StartApp.Device device;
    private Peer peer, carl;
    private KeyPair keys;

    @Before
    public void setUp() throws Exception {
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        rsa.initialize(2048);
        keys = rsa.generateKeyPair();
        device = new StartApp.Device(false);
        peer = Peer.signUp(device.server, "peer@italk.test", "peer-pass-1",
                "pk", Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP)).connect();
        device.loginOnce();
    }

    @After
    public void tearDown() throws Exception {
        for (Peer p : new Peer[]{peer, carl}) {
            if (p != null) {
                p.close();
            }
        }
        device.stop();
    }

    /** Long-presses the bubble that shows text and taps the menu's item that reads item. */
    private void menu(ChatActivity chat, String text, int item) {
        device.runUntil(() -> shows(chat.recyclerView, text), "\"" + text + "\" in the chat");
        View bubble = ChatActivityTest.showing(chat.recyclerView, text);
        while (!bubble.isLongClickable()) {
            bubble = (View) bubble.getParent();
        }
        bubble.performLongClick();
        Taps.tap(device, Taps.text(device, device.app.getString(item)));
    }

    /** Types text and sends it; answers its id on the server, once the server's ack is applied to the chat and its bubble. */
    private long sent(ChatActivity chat, String text) throws Exception {
        type(chat, text);
        long id = received(device, peer).getMsgId();
        device.runUntil(() -> ChatTests.last(chat).getStatus() == 4 && chat.getAdapter().getMsgTemporaryModels().stream()
                .anyMatch(m -> m.getMsgId() == id && m.getStatus() == 4), "the server's ack, on the bubble a user long-presses");
        return id;
    }

    private static JsonObject content(SendItalkMessage.SendDirectMessage m) {
        return JsonParser.parseString(m.getMsgContent()).getAsJsonObject();
    }

    /** The chat key the app shared with the peer's device (msgType 69), opened with the peer's private key. */
    private SecretKey chatKey() throws Exception {
        JsonObject share;
        do {
            share = ChatPeerJobsTest.pushed(device, peer).getAsJsonObject();
        } while (!share.has("keyInfoList"));
        for (JsonElement info : share.getAsJsonArray("keyInfoList")) {
            if (("peer-" + peer.account).equals(info.getAsJsonObject().get("deviceId").getAsString())) {
                return new SecretKeySpec(E2EEHelper.INSTANCE.rsaDecrypt(Base64.decode(
                        info.getAsJsonObject().get("encryptedKey").getAsString(), Base64.DEFAULT), keys.getPrivate()), "AES");
            }
        }
        throw new AssertionError("no key for the peer's device: " + share);
    }

    /** Jobs 26, 28, 30: long-press on a sent text opens the menu; its edit of the server's message reaches the peer with the new text; its recall reaches the peer. */
    @Test
    public void sentTextIsEditedThenRecalled() throws Exception {
        ChatActivity chat = chatFrom(device, peer, "when?");
        SecretKey key = chatKey();
        long id = sent(chat, "see you at 5");

        menu(chat, "see you at 5", R.string.login_alert_edit);
        type(chat, "see you at 6");
        SendItalkMessage.SendDirectMessage edit = received(device, peer);
        assertEquals(20, edit.getMsgType());
        assertEquals(id, content(edit).get("msgId").getAsLong());
        String sealed = JsonParser.parseString(content(edit).get("textContent").getAsString()).getAsJsonObject().get("text").getAsString();
        assertEquals("see you at 6", E2EEHelper.INSTANCE.aesDecrypt(Base64.decode(sealed.substring(0, 16), Base64.DEFAULT),
                Base64.decode(sealed.substring(16), Base64.DEFAULT), key)); // the IV's 12 bytes, then the text
        device.runUntil(() -> shows(chat.recyclerView, chat.getString(R.string.msg_edited)), "the edited bubble's edit word");

        menu(chat, "see you at 6", R.string.message_revoke);
        SendItalkMessage.SendDirectMessage recall = received(device, peer);
        assertEquals(5, recall.getMsgType());
        assertEquals(id, content(recall).get("msgId").getAsLong());
    }

    /** Jobs 26, 28: on a slow link, whose writes complete only after the user's next text went too, the edit still lands on its message. */
    @Test
    public void editWrittenAfterTheNextTextStillLandsOnItsMessage() throws Exception {
        ChatActivity chat = chatFrom(device, peer, "when?");
        long id = sent(chat, "see you at 5");
        menu(chat, "see you at 5", R.string.login_alert_edit);
        java.lang.reflect.Field link = com.network.link.LinkClient.class.getDeclaredField("channel");
        link.setAccessible(true);
        java.util.concurrent.CountDownLatch slow = new java.util.concurrent.CountDownLatch(1);
        ((io.netty.channel.Channel) link.get(com.network.link.LinkClient.getInstance())).eventLoop().execute(() -> {
            try {
                slow.await();
            } catch (InterruptedException ignored) {
            }
        });
        type(chat, "see you at 6");
        type(chat, "or at 7?");
        slow.countDown();
        assertEquals(20, received(device, peer).getMsgType());
        assertEquals(0, received(device, peer).getMsgType());
        int isPrivate = chat.getConversation().getIsPrivate();
        device.runUntil(() -> {
            com.lorvidor.flychat.model.MsgTemporaryModel stored = DbHelper.getInstance().getMsgByMsgId(id, isPrivate, 1);
            return stored != null && stored.isEditStatus() && "see you at 6".equals(stored.getTextContent());
        }, "the edit stored on its message");
    }

    /** Job 30: the peer's recall of its text, the first one in the open chat, takes the text out of the chat. */
    @Test
    public void peersRecallOfTheFirstTextTakesItAway() throws Exception {
        ChatActivity chat = chatFrom(device, peer, "wrong chat, sorry");
        long id = ChatTests.last(chat).getMsgId();
        peer.send(15, String.valueOf(System.nanoTime()), SendItalkMessage.SendWithdrawMessage.newBuilder()
                .setRecType(1).setRecId(String.valueOf(UCManager.getInstance().getUserId())).setMsgId(id).build());
        device.runUntil(() -> !shows(chat.recyclerView, "wrong chat, sorry"), "the recalled text gone from the chat");
    }

    /** Job 30: the peer's recall of a combined message it sent takes its parts away with it. */
    @Test
    public void peersRecallOfACombinedMessageTakesItsPartsAway() throws Exception {
        String me = String.valueOf(UCManager.getInstance().getUserId());
        peer.send(17, String.valueOf(System.nanoTime()), SendItalkMessage.SendMixedMessage.newBuilder().setRecType(1).setRecId(me)
                .setTitle("notes").addMsg(SendItalkMessage.MixedMessage.newBuilder().setSendUid(String.valueOf(peer.uid))
                        .setMsgType(0).setMsgId(5).setClientMsgId("55").setTextBody("first point")).build());
        long id = PushMessage.MsgAckMessage.parseFrom(peer.take(31).body).getMsgId();
        device.runUntil(() -> DbHelper.getInstance().getMsgByMsgId(id, 0, 1) != null, "the combined message stored");
        long parent = DbHelper.getInstance().getMsgByMsgId(id, 0, 1).getClientMsgId();
        assertEquals(1, DbHelper.getInstance().getMixMsgByPClinetId(parent, 0, 1).size());
        peer.send(15, String.valueOf(System.nanoTime()), SendItalkMessage.SendWithdrawMessage.newBuilder()
                .setRecType(1).setRecId(me).setMsgId(id).build());
        device.runUntil(() -> DbHelper.getInstance().getMsgByMsgId(id, 0, 1).getMsgType() != 19, "the recall stored");
        assertTrue(DbHelper.getInstance().getMixMsgByPClinetId(parent, 0, 1).isEmpty());
    }

    /** Jobs 26, 27, 29: the menu's reply sends the typed text quoting the peer's message; its forward to a friend's chat found by the forward screen's search (its tabs naming their lists, Contacts and Chats; the search's count goes with its cancel) reaches that friend. */
    @Test
    public void peersTextIsRepliedToAndForwarded() throws Exception {
        carl = Taps.friendOf(device, "carl@italk.test").connect();
        ChatPeerJobsTest.text(carl, 1, String.valueOf(UCManager.getInstance().getUserId()), "hello"); // a chat with carl, for the forward screen's search
        ChatActivity chat = chatFrom(device, peer, "hi");
        long quoted = ChatPeerJobsTest.text(peer, 1, String.valueOf(UCManager.getInstance().getUserId()), "when is the meeting?");

        menu(chat, "when is the meeting?", R.string.message_reply);
        type(chat, "I think at noon");
        SendItalkMessage.SendDirectMessage reply = received(device, peer);
        assertEquals(0, reply.getMsgType());
        assertEquals(quoted, content(reply).get("replyId").getAsLong());
        device.runUntil(() -> ChatTests.last(chat).getStatus() == 4, "the server's ack on the reply");
        device.run(500);
        View said = ChatActivityTest.showing(chat.recyclerView, "I think at noon"); // under its wider quote: its time on one line, then its sent mark
        assertEquals("the reply's time on one line", 1, ((TextView) Taps.inRow(said, R.id.tvMsgTime)).getLineCount());
        View mark = Taps.inRow(said, R.id.ivRead);
        int[] at = new int[2];
        mark.getLocationOnScreen(at);
        assertTrue("the reply's sent mark shown whole", mark.getWidth() > 0 && at[0] + mark.getWidth() <= chat.getWindow().getDecorView().getWidth());

        menu(chat, "when is the meeting?", R.string.message_foward);
        ForwardMsgsActivity forward = (ForwardMsgsActivity) device.front();
        assertEquals("Contacts|Chats", forward.tvSwitchLeft.getText() + "|" + forward.tvSwitchRight.getText()); // its tabs name their lists
        String count = device.app.getString(R.string.conversation_count, "1");
        Taps.tap(device, Taps.image(device, R.drawable.chat_call_find)); // the forward screen's search, left by its cancel
        Taps.type(device, R.id.etSearch, carl.account);
        Taps.text(device, count);
        Taps.tap(device, Taps.image(device, R.drawable.icon_xx));
        assertFalse(shows(forward.getWindow().getDecorView(), count));
        Taps.tap(device, Taps.image(device, R.drawable.chat_call_find)); // searched again, carl's chat found by his name
        Taps.type(device, R.id.etSearch, carl.account);
        device.runUntil(() -> shows(forward.lvSearch, carl.account), "carl's chat in the search's list");
        Taps.tap(device, ChatActivityTest.showing(forward.lvSearch, carl.account));
        SendItalkMessage.SendDirectMessage forwarded = received(device, carl);
        assertEquals(0, forwarded.getMsgType());
        assertEquals(String.valueOf(UCManager.getInstance().getUserId()), forwarded.getSendUid());
    }

    /** Job 29: two texts picked in multi-select and forwarded combined reach the friend as one combined message, whose bubble opens its details (the texts listed under its title bar, whose back icon closes them). */
    @Test
    public void pickedTextsAreForwardedCombined() throws Exception {
        carl = Taps.friendOf(device, "carl@italk.test").connect();
        ChatActivity chat = chatFrom(device, peer, "first point");
        ChatPeerJobsTest.text(peer, 1, String.valueOf(UCManager.getInstance().getUserId()), "second point");
        menu(chat, "first point", R.string.file_check_check); // multi-select, with the first text picked
        device.runUntil(() -> shows(chat.recyclerView, "second point"), "the second text");
        Taps.tap(device, ChatActivityTest.showing(chat.recyclerView, "second point"));
        Taps.tap(device, chat.ivForward);
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.forward_merged)));
        Taps.tap(device, Taps.text(device, carl.account));
        SendItalkMessage.SendDirectMessage combined;
        do { // past the friendship's notices
            combined = received(device, carl);
        } while (combined.getMsgType() != 0 && combined.getMsgType() != 19);
        assertEquals(combined.getMsgContent(), 19, combined.getMsgType());
        assertTrue(combined.getMsgContent(), combined.getMsgContent().contains("second point"));

        device.runUntil(() -> device.front() instanceof ChatActivity && device.front() != chat, "the chat with carl");
        ChatActivity withCarl = (ChatActivity) device.front();
        String title = device.app.getString(R.string.mixedmsg_title_chat, Taps.ACCOUNT, peer.account);
        device.runUntil(() -> shows(withCarl.recyclerView, title), "the combined message in the chat");
        Taps.tap(device, ChatActivityTest.showing(withCarl.recyclerView, title));
        device.runUntil(() -> device.front() instanceof MixedMessageDetailsActivity, "its details");
        // under its title bar (back icon, the combined message's title) the two texts, one under the other
        View back = Taps.image(device, R.drawable.im_back);
        Taps.text(device, title);
        int[] icon = new int[2], first = new int[2], second = new int[2];
        back.getLocationOnScreen(icon);
        Taps.text(device, "first point").getLocationOnScreen(first);
        Taps.text(device, "second point").getLocationOnScreen(second);
        assertTrue(icon[1] + back.getHeight() <= first[1] && first[1] < second[1]);
        Taps.tap(device, back);
        device.runUntil(() -> device.front() == withCarl, "back in the chat");
    }

    /** Job 29: a place the peer sent, picked in multi-select and copied (it has no words to copy), closes the edit bar on the open chat. */
    @Test
    public void pickedPlaceIsCopied() throws Exception {
        ChatActivity chat = chatFrom(device, peer, "meet me here");
        peer.send(11, String.valueOf(System.nanoTime()), SendItalkMessage.SendPositionMessage.newBuilder().setRecType(1)
                .setRecId(String.valueOf(UCManager.getInstance().getUserId())).setLatitude("52.52").setLongitude("13.40")
                .setAddress("Alexanderplatz").build());
        menu(chat, "Alexanderplatz", R.string.file_check_check); // multi-select, with the place picked
        Taps.tap(device, chat.ivCopy);
        device.runUntil(() -> !chat.llEditBottom.isShown() && device.front() == chat, "the edit bar closed on the chat");
    }

    /** Job 30: delete's dialog (its choices rows on a panel, each read and showing a press) keeps the peer's text on Cancel, and takes it away for this user only; a sent text deleted for both goes, and the peer is told. */
    @Test
    public void textsAreDeletedForMeAndForBoth() throws Exception {
        ChatActivity chat = chatFrom(device, peer, "old news");
        menu(chat, "old news", R.string.message_delete);
        choicesRead();
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.cancel)));
        device.run(500);
        assertTrue("Cancel keeps the text", shows(chat.recyclerView, "old news"));
        menu(chat, "old news", R.string.message_delete);
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.msg_delete)));
        device.runUntil(() -> !shows(chat.recyclerView, "old news"), "the peer's text deleted");

        long id = sent(chat, "wrong chat");
        menu(chat, "wrong chat", R.string.message_delete);
        choicesRead();
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.msg_delete_twoself, chat.getConversation().getUsername())));
        SendItalkMessage.SendDirectMessage told = received(device, peer);
        assertEquals(23, told.getMsgType());
        assertEquals(id, content(told).getAsJsonArray("msgIds").get(0).getAsLong());
        device.runUntil(() -> !shows(chat.recyclerView, "wrong chat"), "the sent text deleted");
    }

    /** The open delete dialog's choices: each on an opaque panel, its words 3:1 or more on it, its ground changing under a finger. */
    static void choicesRead() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.tv_cancel, R.id.tv_delete, R.id.tv_delete_two}) {
            TextView choice = dialog.findViewById(id);
            if (choice.isShown()) {
                Rect box = Taps.inWindow(choice);
                int ground = Taps.shot(dialog.getWindow().getDecorView()).getPixel(box.left + 1, box.top + 1);
                choice.setPressed(true);
                int pressed = Taps.shot(dialog.getWindow().getDecorView()).getPixel(box.left + 1, box.top + 1);
                choice.setPressed(false);
                assertTrue(choice.getText() + " on a panel", Color.alpha(ground) == 255);
                assertTrue(choice.getText() + " reads", Taps.contrast(choice.getCurrentTextColor(), ground) >= 3);
                assertTrue(choice.getText() + " shows a press", Color.alpha(pressed) == 255 && pressed != ground);
            }
        }
    }

    /** Job 31: a text the peer sends into the open chat gets the app's read receipt; the peer's receipt marks the user's text read. */
    @Test
    public void readReceiptsGoBothWays() throws Exception {
        ChatActivity chat = chatFrom(device, peer, "are you there?");
        String me = String.valueOf(UCManager.getInstance().getUserId());
        long theirs = ChatPeerJobsTest.text(peer, 1, me, "hello?");
        device.runUntil(() -> shows(chat.recyclerView, "hello?"), "the peer's text in the chat");
        SystemMessage.SingleReadMessageInfo read;
        do {
            read = SystemMessage.SingleReadMessageInfo.parseFrom(
                    device.whileRunning(() -> peer.take(72), "the app's read receipt on the peer's link").body);
        } while (read.getIndex() != theirs);
        assertEquals(me, read.getUid());

        long mine = sent(chat, "yes");
        assertTrue(ChatTests.last(chat).getMsgReadStatus() != 1);
        ChatTests.storedUnderId(device, mine, ChatTests.last(chat).getIsPrivate());
        peer.send(70, String.valueOf(System.nanoTime()), SystemMessage.SingleReadMessageReq.newBuilder()
                .setRecId(me).setSendId(String.valueOf(peer.uid)).setIndex(mine).build());
        device.runUntil(() -> ChatTests.last(chat).getMsgReadStatus() == 1, "the text marked read");
    }

    /** Jobs 11, 30: a conversation long-pressed on the Messages tab opens its menu, whose pin pins it; its delete's clear row empties the chat and takes it and its count off the list and the tab's badge. */
    @Test
    public void conversationIsPinnedFromItsMenu() throws Exception {
        ChatPeerJobsTest.text(peer, 1, String.valueOf(UCManager.getInstance().getUserId()), "pin me");
        android.widget.TextView badge = Taps.id(device, R.id.rt_message).findViewById(R.id.unread_msg_number);
        device.runUntil(() -> "1".contentEquals(badge.getText()), "the tab's badge at 1");
        conversationMenu(R.string.conversation_top);
        ConversationFragment tab = (ConversationFragment) ((FlyMainActivity) device.front()).getSupportFragmentManager()
                .findFragmentByTag("conversationFragment");
        device.runUntil(() -> tab.getConversationList().stream().anyMatch(c -> String.valueOf(peer.uid).equals(c.getLocalId())
                && c.isMsgsettop()), "the conversation pinned");

        conversationMenu(R.string.delete);
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.commondialog_content_delete_friend2, peer.account)));
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.delete_other_sure)));
        SendItalkMessage.SendDirectMessage cleared = received(device, peer); // cleared for both: the peer's side is told to clear
        assertEquals(23, cleared.getMsgType());
        assertEquals(3, content(cleared).get("delType").getAsInt());
        device.runUntil(() -> DbHelper.getInstance().getFirstMsg(0, 1, String.valueOf(peer.uid)) == null
                && tab.getConversationList().stream().noneMatch(c -> String.valueOf(peer.uid).equals(c.getLocalId())), "the chat cleared and gone");
        device.runUntil(() -> !badge.isShown(), "its count off the tab's badge");
    }

    /** Long-presses the peer's conversation on the Messages tab and taps its menu's item that reads item. */
    private void conversationMenu(int item) {
        View row = Taps.shown(device, v -> v instanceof android.widget.TextView
                && ((android.widget.TextView) v).getText().toString().startsWith(peer.account), "the peer's conversation");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        Taps.tap(device, Taps.text(device, device.app.getString(item)));
    }
}
