package com.lorvidor.flychat.framework.common;

import static org.junit.Assert.assertEquals;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.dao.RequestLastMsgDao;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.activity.ChatPeerJobsTest;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.fragment.ConversationFragment;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.italk.LayoutsTest;
import com.lorvidor.italk.Peer;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;
import com.lorvidor.italk.Taps;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 97, message sync, from the start (StartApp.Device): a text another user (Peer) sent while the app was
 * not signed in is pulled at login (message/fetchUserMsg); its chat is listed and titled with the sender's name,
 * and the newest message id is kept as the point the next pull goes on from. Job 11, the Messages tab: a friend's and
 * a stranger's texts are listed under their names with their last texts and unread counts, which drop once read.
 * Job 17: what arrives in an open chat (a friend's picture and text, a group's notice) is read there, not counted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessageSyncTest {
    private StartApp.Device device;
    private Peer bob, carol;

    @After
    public void tearDown() throws Exception {
        if (bob != null) {
            bob.close();
        }
        if (carol != null) {
            carol.close();
        }
        if (device != null) {
            device.stop();
        }
    }

    @Test
    public void textSentWhileAwayIsPulledUnderTheSendersName() throws Exception {
        device = new StartApp.Device(false);
        String me;
        try (Peer self = Peer.signUp(device.server, StartApp.ACCOUNT, StartApp.PASSWORD)) {
            me = String.valueOf(self.uid);
        }
        bob = Peer.signUp(device.server, "bob@sync.test", "bob-pass-1").connect();
        long msgId = ChatPeerJobsTest.text(bob, 1, me, "while you were away");

        device.loginOnce();
        ChatActivity chat = open("bob@sync.test", "while you were away");
        assertEquals("bob@sync.test", chat.getConversation().getUsername());
        device.runUntil(() -> "bob@sync.test".equals(((TextView) chat.findViewById(R.id.txt_title)).getText().toString()), "the chat's title");
        assertEquals(msgId, RequestLastMsgDao.getInstance().getSendTypeMsg(0, 1).getMsgId());
    }

    /** Job 11: two users' texts listed under their names, each row with its last text and count; read, its count and the badge drop, and what arrives while a chat is open (17) leaves none; edit mode leaves no pick behind;
     *  what the user sends (twice in a chat, once in a new chat opened from Contacts) shows on its row and moves it up at once and after a restart,
     *  as bob's text that arrives while another chat is open keeps its count on his row and the badge. */
    @Test
    public void messagesTabListsSendersWithLastTextsAndCountsThatDropOnceRead() throws Exception {
        device = Taps.loggedIn();
        String me = String.valueOf(UCManager.getInstance().getUserId());
        bob = Taps.friendOf(device, "bob@tab.test").connect();
        carol = Peer.signUp(device.server, "carol@tab.test", "carol-pass-1").connect();
        Taps.tap(device, Taps.id(device, R.id.rt_message));
        ChatPeerJobsTest.text(bob, 1, me, "bob's first");
        ChatPeerJobsTest.text(bob, 1, me, "bob's last");
        ChatPeerJobsTest.text(carol, 1, me, "carol's first");
        row("bob@tab.test", "bob's last", "2");
        row("carol@tab.test", "carol's first", "1");
        TextView badge = Taps.id(device, R.id.rt_message).findViewById(R.id.unread_msg_number);
        device.runUntil(() -> "3".contentEquals(badge.getText()), "the tab's badge at 3");

        TextView title = open("bob@tab.test", "bob's last").findViewById(R.id.txt_title);
        device.runUntil(() -> "bob@tab.test".contentEquals(title.getText()), "the chat titled with bob's name");
        // job 17: bob's picture and text that arrive in his open chat are read there; carol's text still counts
        LayoutsTest.sendPicture(device.server, bob, me, "dot.png", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ChatPeerJobsTest.text(bob, 1, me, "bob's later");
        ChatPeerJobsTest.text(carol, 1, me, "carol's text");
        Taps.text(device, "bob's later");
        leave();
        row("bob@tab.test", "bob's later", "");
        row("carol@tab.test", "carol's text", "2");
        device.runUntil(() -> "2".contentEquals(badge.getText()), "the tab's badge at 2");
        // and a group's notice that arrives in its open chat (its owner renames it)
        String gid = bob.api("group/addMember", "uidGroup", me, "groupName", "Team").getAsJsonObject().get("gid").getAsString();
        TextView team = open("Team", null).findViewById(R.id.txt_title);
        bob.api("group/changeSetting", "groupId", gid, "type", "1", "content", "Team Two");
        device.runUntil(() -> "Team Two".contentEquals(team.getText()), "the chat titled with the new name");
        leave();
        row("Team Two", null, "");
        device.runUntil(() -> "2".contentEquals(badge.getText()), "the tab's badge still at 2");

        // edit mode: "Delete" grey with nothing picked; a pick left by Delete's Cancel and "Done" is gone at the next Edit
        String edit = device.app.getString(R.string.edit_group_info_title);
        Taps.tap(device, Taps.text(device, edit));
        TextView delete = (TextView) Taps.text(device, device.app.getString(R.string.delete));
        assertEquals(device.app.getColor(R.color.tint_999999), delete.getCurrentTextColor());
        Taps.tap(device, row("carol@tab.test", "carol's text", null));
        Taps.tap(device, delete);
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.cancel)));
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.fly_btn_complete)));
        Taps.tap(device, Taps.text(device, edit));
        Taps.tap(device, row("carol@tab.test", "carol's text", null));
        Taps.text(device, device.app.getString(R.string.selec_chat, "1")); // picked anew, not unpicked
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.fly_btn_complete)));
        // then mark all read; then carol's chat picked and deleted; each time the button reads "Edit" again
        Taps.tap(device, Taps.text(device, edit));
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.all_read)));
        row("carol@tab.test", "carol's text", "");
        device.runUntil(() -> !badge.isShown(), "the tab's badge gone");
        Taps.tap(device, Taps.text(device, edit));
        Taps.tap(device, row("carol@tab.test", "carol's text", null));
        Taps.text(device, device.app.getString(R.string.selec_chat, "1"));
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.delete)));
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.chat_pop_delete)));
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.commondialog_btn_sure)));
        ConversationFragment tab = (ConversationFragment) ((FlyMainActivity) device.front()).getSupportFragmentManager()
                .findFragmentByTag("conversationFragment");
        device.runUntil(() -> tab.getConversationList().stream().noneMatch(c -> String.valueOf(carol.uid).equals(c.getLocalId())),
                "carol's chat gone");
        row("bob@tab.test", "bob's later", "");
        Taps.text(device, edit);

        // what the user sends shows on its row at once and puts its chat where its latest message does, also after a restart
        order("Team Two", "bob@tab.test");
        for (String reply : new String[] {"My reply A", "My reply B"}) {
            send(open("bob@tab.test", null), reply);
            row("bob@tab.test", reply, "");
            order("bob@tab.test", "Team Two");
        }
        Peer dan = Taps.friendOf(device, "dan@tab.test"); // back on the Contacts tab
        Taps.tap(device, Taps.text(device, dan.account));
        device.runUntil(() -> device.front() instanceof ChatActivity, "dan's chat");
        ChatPeerJobsTest.text(bob, 1, me, "bob's unread"); // while dan's chat is open: counted, also after a restart
        device.runUntil(() -> DbHelper.getInstance().getUnreadMsgCount() == 1, "bob's text stored unread");
        device.run(1_000); // the rows go by their last messages' seconds: "Hi Dan" a second later
        send((ChatActivity) device.front(), "Hi Dan");
        for (boolean restarted : new boolean[] {false, true}) {
            if (restarted) {
                device.restart();
            }
            Taps.tap(device, Taps.id(device, R.id.rt_message));
            row("dan@tab.test", "Hi Dan", "");
            row("bob@tab.test", "bob's unread", "1");
            TextView count = Taps.id(device, R.id.rt_message).findViewById(R.id.unread_msg_number);
            device.runUntil(() -> "1".contentEquals(count.getText()) && count.isShown(), "the tab's badge at 1");
            order("dan@tab.test", "bob@tab.test", "Team Two");
        }
    }

    /** The user types text in the chat, sends it and goes back. */
    private void send(ChatActivity chat, String text) {
        ((android.widget.EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
        Taps.tap(device, chat.findViewById(R.id.btn_send));
        leave();
    }

    /** Waits until the Messages tab's rows under names stand in this order, top to bottom. */
    private void order(String... names) {
        device.runUntil(() -> {
            androidx.recyclerview.widget.RecyclerView list = device.front().findViewById(R.id.lvConversation);
            int last = -1;
            for (String name : names) {
                int at = -1;
                for (int i = 0; list != null && i < list.getChildCount(); i++) {
                    TextView shown = list.getChildAt(i).findViewById(R.id.txt_name);
                    at = shown != null && name.contentEquals(shown.getText()) ? list.getChildAdapterPosition(list.getChildAt(i)) : at;
                }
                if (at <= last) {
                    return false;
                }
                last = at;
            }
            return true;
        }, "the rows in the order " + String.join(", ", names));
    }

    private void leave() {
        for (int back = 0; back < 3 && device.front() instanceof ChatActivity; back++) {
            Taps.back(device); // a back the input bar takes closes its keyboard first
        }
    }

    /** The Messages tab's row under name once it shows text as its last message (null: any) and count unread ("": none, null: any). */
    private View row(String name, String text, String count) {
        return Taps.shown(device, v -> v instanceof TextView && name.contentEquals(((TextView) v).getText()) && inList(v)
                && (text == null || text.contentEquals(((TextView) Taps.inRow(v, R.id.txt_content)).getText()))
                && (count == null || (count.isEmpty() ? !Taps.inRow(v, R.id.unread_msg_number).isShown()
                        : count.contentEquals(((TextView) Taps.inRow(v, R.id.unread_msg_number)).getText()))),
                name + "'s row showing " + text + ", unread " + count);
    }

    private static boolean inList(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (((View) p).getId() == R.id.lvConversation) {
                return true;
            }
        }
        return false;
    }

    /** Taps the chat's row until its chat opens (a row the list redrew meanwhile takes no tap); answers the chat. */
    private ChatActivity open(String name, String text) {
        for (int tap = 0; tap < 5 && !(device.front() instanceof ChatActivity); tap++) {
            Taps.tap(device, row(name, text, null));
        }
        device.runUntil(() -> device.front() instanceof ChatActivity, name + "'s chat");
        return (ChatActivity) device.front();
    }
}
