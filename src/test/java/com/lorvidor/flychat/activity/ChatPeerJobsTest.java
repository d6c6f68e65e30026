package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lorvidor.flychat.fragment.ConversationFragment;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.view.dialog.ChatRepeatResendDialog;
import com.lorvidor.flychat.view.dialog.EditTextDialog;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.italk.Peer;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;
import com.lorvidor.italk.Taps;
import com.network.protocol.link.body.PushMessage;
import com.network.protocol.link.body.SendItalkMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Chat jobs from the start (StartApp.Device: the app logged in through its login screen) with other users of the
 * stand-in server acting from their own devices (Peer): resending texts a block refused (34), a pinned group
 * message (35), a member's text with an @mention in a group (18).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatPeerJobsTest {

    private StartApp.Device device;
    private Peer bob, carl;

    @After
    public void tearDown() throws Exception {
        for (Peer p : new Peer[]{bob, carl}) {
            if (p != null) {
                p.close();
            }
        }
        if (device != null) {
            device.stop();
        }
    }

    /**
     * Job 35: a message another member pins shows in the group chat's bar; the unpin takes the bar away. The group's
     * notice in the chat names the user in words, with no stored token.
     */
    @Test
    public void job35_pinByAnotherMemberShowsAndUnpinHides() throws Exception {
        device = new StartApp.Device(false);
        device.loginOnce();
        bob = Peer.signUp(device.server, "bob@pin.test", "bob-pass-1").connect();
        String gid = bob.api("group/addMember", "uidGroup", String.valueOf(UCManager.getInstance().getUserId()),
                "groupName", "Team").getAsJsonObject().get("gid").getAsString();
        long msgId = text(bob, 2, gid, "meeting at 3");
        bob.api("group/" + gid + "/stickMessage", "msgId", String.valueOf(msgId));

        ChatActivity chat = openChat(device, gid);
        device.runUntil(() -> chat.recyclerView.findViewById(R.id.tv_group_update) != null
                && chat.recyclerView.findViewById(R.id.tv_group_update).isShown(), "the group's notice");
        String notice = ((TextView) chat.recyclerView.findViewById(R.id.tv_group_update)).getText().toString();
        assertTrue("the notice shows \"" + notice + "\"", notice.contains(device.app.getString(R.string.you_str))
                && !notice.contains("you_str") && !notice.contains("{{")); // the user in words, no token the app stored
        device.runUntil(() -> chat.layoutChatStick.getVisibility() == View.VISIBLE, "the pin bar");
        assertEquals("meeting at 3", ((TextView) chat.layoutChatStick.findViewById(R.id.tv_content)).getText().toString());
        bob.delete("group/" + gid + "/stickMessage");
        device.runUntil(() -> chat.layoutChatStick.getVisibility() == View.GONE, "the pin bar gone");
    }

    /** Job 18: in a group another user made, the user (a member) types "@", picks a member on the picker (its title shown whole) and sends: both members get the text. */
    @Test
    public void job18_memberTextWithMentionReachesTheGroup() throws Exception {
        device = new StartApp.Device(false);
        device.loginOnce();
        String me = String.valueOf(UCManager.getInstance().getUserId());
        bob = Peer.signUp(device.server, "bob@at.test", "bob-pass-1").connect();
        carl = Peer.signUp(device.server, "carl@at.test", "carl-pass-1").connect();
        String gid = bob.api("group/addMember", "uidGroup", me + "," + carl.uid, "groupName", "Trio")
                .getAsJsonObject().get("gid").getAsString();
        text(bob, 2, gid, "lunch?");
        device.runUntil(() -> DbHelper.getInstance().getGroupRights(gid) != null, "the group's rights stored");

        ChatActivity chat = openChat(device, gid);
        ((android.widget.EditText) chat.findViewById(R.id.et_sendmessage)).getText().append("@");
        TextView title = (TextView) Taps.text(device, device.app.getString(R.string.chat_alt_title));
        device.runUntil(() -> title.getLayout() != null && title.getLayout().getEllipsisCount(0) == 0, "the picker's title shown whole");
        Taps.tap(device, Taps.text(device, carl.account)); // on the member picker, then its done
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.fly_btn_complete)));
        device.runUntil(() -> device.front() == chat, "back in the chat");
        ((android.widget.EditText) chat.findViewById(R.id.et_sendmessage)).getText().append("are you in?");
        Taps.tap(device, chat.findViewById(R.id.btn_send));
        for (Peer member : new Peer[]{bob, carl}) {
            SendItalkMessage.SendDirectMessage got;
            do { // past the group's notices
                got = ChatActivityTest.received(device, member);
            } while (!me.equals(got.getSendUid()));
            assertEquals(got.getMsgContent(), 0, got.getMsgType());
        }
    }

    /** Job 18: a long text ending in a mention picked on the member picker, opened in the expanded editor, where the delete key takes the whole mention away and keeps the text before it. */
    @Test
    public void job18_deleteKeyInExpandedEditorTakesTheMention() throws Exception {
        device = new StartApp.Device(false);
        device.loginOnce();
        bob = Peer.signUp(device.server, "bob@edit.test", "bob-pass-1").connect();
        carl = Peer.signUp(device.server, "carl@edit.test", "carl-pass-1").connect();
        String gid = bob.api("group/addMember", "uidGroup", UCManager.getInstance().getUserId() + "," + carl.uid, "groupName", "Trio")
                .getAsJsonObject().get("gid").getAsString();
        text(bob, 2, gid, "lunch?");
        device.runUntil(() -> DbHelper.getInstance().getGroupRights(gid) != null, "the group's rights stored");

        ChatActivity chat = openChat(device, gid);
        String typed = "lunch on friday at the usual place near the office, then a walk in the park and coffee after it, ask ";
        ((android.widget.EditText) chat.findViewById(R.id.et_sendmessage)).getText().append(typed);
        ((android.widget.EditText) chat.findViewById(R.id.et_sendmessage)).getText().append("@");
        Taps.tap(device, Taps.text(device, carl.account));
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.fly_btn_complete)));
        device.runUntil(() -> device.front() == chat, "back in the chat");
        Taps.tap(device, Taps.id(device, R.id.ivBarup)); // the expand arrow of the three-line box
        device.runUntil(() -> ShadowDialog.getLatestDialog() instanceof EditTextDialog, "the expanded editor");
        android.widget.EditText box = ShadowDialog.getLatestDialog().findViewById(R.id.et_sendmessage);
        box.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
        box.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_DEL));
        device.run(300);
        assertEquals(typed, box.getText().toString());
    }

    /** Job 34: two texts refused by the other user's block both count as failed and both go out on "resend all", their red marks gone; the chat's row on the Messages tab words the refusal's notice. */
    @Test
    public void job34_bothRefusedTextsAreResent() throws Exception {
        device = new StartApp.Device(false);
        device.loginOnce();
        String me = String.valueOf(UCManager.getInstance().getUserId());
        bob = Peer.signUp(device.server, "bob@resend.test", "bob-pass-1").connect();
        text(bob, 1, me, "hi");
        bob.api("blacklist/addToBlackList", "uid", me);
        ChatActivity chat = openChat(device, String.valueOf(bob.uid));
        type(chat, "one");
        type(chat, "two");
        device.runUntil(() -> chat.getSendFailMsgs(true).size() == 2, "both texts refused");
        bob.api("blacklist/delBlackList", "uid", me);

        // the user taps the red mark of the newest text ("two", drawn on top), then "resend all (2)"
        rowShowing(chat, "two");
        Taps.tap(device, Taps.image(device, R.drawable.msg_send_fail));
        device.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ChatRepeatResendDialog, "the resend menu");
        Taps.tap(device, Taps.text(device, chat.getString(R.string.fly_msg_resend_all, "2")));
        assertEquals(0, ChatActivityTest.received(device, bob).getMsgType()); // both texts reach bob (sealed under the chat's key)
        assertEquals(0, ChatActivityTest.received(device, bob).getMsgType());
        device.runUntil(() -> java.util.stream.IntStream.range(0, chat.recyclerView.getChildCount()).mapToObj(i -> chat.recyclerView
                .getChildAt(i).<android.view.View>findViewById(R.id.msg_status)).noneMatch(mark -> mark != null && mark.isShown()), "no red mark left");
        ChatSendFromStartTest.rowReads(device, chat.getString(R.string.send_black_message)); // the refusal's notice in words
    }

    /** The user types the text and taps send. */
    static void type(ChatActivity chat, String text) throws InterruptedException {
        Thread.sleep(600);
        ((android.widget.EditText) chat.findViewById(R.id.et_sendmessage)).getText().append(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    /** The chat's row that shows text, once laid out. */
    private View rowShowing(ChatActivity chat, String text) {
        device.runUntil(() -> ChatActivityTest.shows(chat.recyclerView, text), "\"" + text + "\" in the chat");
        for (int i = 0; i < chat.recyclerView.getChildCount(); i++) {
            if (ChatActivityTest.shows(chat.recyclerView.getChildAt(i), text)) {
                return chat.recyclerView.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The peer sends a text over its link (recType 1 user, 2 group); answers its message id from the server's ack. */
    public static long text(Peer peer, int recType, String recId, String body) throws Exception {
        peer.send(10, String.valueOf(System.nanoTime()), SendItalkMessage.SendTextMessage.newBuilder()
                .setRecType(recType).setRecId(recId).setTextBody(body).build());
        return PushMessage.MsgAckMessage.parseFrom(peer.take(31).body).getMsgId();
    }

    /** The content of the next message the server pushes to the peer (cmd 32). */
    public static com.google.gson.JsonElement pushed(Peer peer) throws Exception {
        return com.google.gson.JsonParser.parseString(SendItalkMessage.SendDirectMessage.parseFrom(peer.take(32).body).getMsgContent());
    }

    /** The same, while the device runs (the app shares its chat keys once its key request answers, on the main looper). */
    public static com.google.gson.JsonElement pushed(StartApp.Device device, Peer peer) throws Exception {
        return device.whileRunning(() -> pushed(peer), "the message pushed to " + peer.account);
    }

    /** The user taps the chat's row on the Messages tab; answers the chat screen it opens. */
    public static ChatActivity openChat(StartApp.Device device, String localId) {
        FlyMainActivity main = (FlyMainActivity) device.front();
        ConversationFragment tab = (ConversationFragment) main.getSupportFragmentManager().findFragmentByTag("conversationFragment");
        device.runUntil(() -> row(tab, localId) >= 0, "the chat listed");
        tab.onItemClick(null, row(tab, localId));
        device.runUntil(() -> device.front() instanceof ChatActivity, "the chat");
        return (ChatActivity) device.front();
    }

    private static int row(ConversationFragment tab, String localId) {
        List<ConversationModel> list = tab.getConversationList();
        for (int i = 0; list != null && i < list.size(); i++) {
            if (localId.equals(list.get(i).getLocalId())) {
                return i;
            }
        }
        return -1;
    }
}
