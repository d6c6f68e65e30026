package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lorvidor.flychat.fragment.ConversationFragment;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.italk.LayoutsTest;
import com.lorvidor.italk.Peer;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;
import com.lorvidor.italk.Taps;
import com.network.link.LinkClient;
import com.network.protocol.link.body.SendItalkMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;
import io.netty.util.ReferenceCountUtil;

/**
 * The chat screen from the start (StartApp.Device), with another user (Peer) on the stand-in server: a text from
 * someone not yet a friend lists the chat; opened from the Messages tab it shows both users' messages as bubbles,
 * offers the stranger bar, a typed text reaches the other user, and the camera tool opens the capture screen;
 * the title bar's call icon opens the call screen, and a card reaches a friend.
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
        device.runUntil(() -> rowOf(tab, peer.uid) >= 0
                && !android.text.TextUtils.isEmpty(tab.getConversationList().get(rowOf(tab, peer.uid)).getUsername()), "the peer's chat listed with a name");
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
        return showing(root, text) != null;
    }

    /** The view drawn under root that shows text, or null. */
    static TextView showing(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = showing(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types text in the input bar and taps send. */
    static void type(ChatActivity chat, String text) {
        ((android.widget.EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    /** The peer's next chat message, while the device runs (uploads go on through the main looper). */
    public static SendItalkMessage.SendDirectMessage received(StartApp.Device device, Peer peer) throws Exception {
        return device.whileRunning(() -> received(peer), "the peer's message");
    }

    /** The next chat message (cmd 32) the peer gets, past the chat keys the app shares (msgType 69). */
    static SendItalkMessage.SendDirectMessage received(Peer peer) throws InterruptedException, InvalidProtocolBufferException {
        SendItalkMessage.SendDirectMessage m;
        do {
            m = SendItalkMessage.SendDirectMessage.parseFrom(peer.take(32).body);
        } while (m.getMsgType() == 69);
        return m;
    }

    /** Jobs 17, 37: the peer's text shows as a bubble, with no dialog over the chat, its title with the peer's picture; a typed text reaches the peer; the stranger's chat offers add, which asks the peer. */
    @Test
    public void strangersTextShowsAndTheStrangerBarAddsThem() throws Exception {
        Bitmap green = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        green.compress(Bitmap.CompressFormat.PNG, 100, png);
        peer.api("user/editInfo", "infoKey", "avatar", "infoValue", LayoutsTest.upload(device.server, peer, "me.png", png.toByteArray()));
        ChatActivity chat = chatFrom(device, peer, "hi, it's the peer");
        device.runUntil(() -> { // the title bar's picture is the peer's green one, not the placeholder
            int c = Taps.centre(chat.ivUserhead);
            return Color.green(c) > 200 && Color.red(c) < 40 && Color.blue(c) < 40;
        }, "the peer's picture in the title");
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            android.content.Context owner = dialog.getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof android.app.Activity)) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            TextView content = dialog.findViewById(R.id.tv_content);
            assertTrue("a dialog over the chat: " + (content == null ? dialog : content.getText()), owner != chat || !dialog.isShowing());
        }

        type(chat, "hello peer");
        SendItalkMessage.SendDirectMessage got = received(device, peer);
        // a text (msgType 0), sealed with the chat key the app shared with the peer's device (E2EEKeysTest reads it back)
        assertEquals(got.getMsgContent(), 0, got.getMsgType());
        device.runUntil(() -> shows(chat.recyclerView, "hello peer"), "the sent text in the list");
        device.run(1_000);
        device.shootFront();

        device.runUntil(() -> chat.rlStranger.isShown(), "the stranger bar");
        chat.tvAddStrangerContact.performClick();
        assertEquals(7, received(device, peer).getMsgType());
    }

    /** Job 17: the chat screen turned (recreated from its saved state with its input bar's fragments), a typed text still reaches the peer;
     *  back takes the album strip away, then leaves the chat, as in a chat not turned. */
    @Test
    public void textTypedAfterTheChatTurnsReachesThePeer() throws Exception {
        chatFrom(device, peer, "turn the phone");
        device.stack.get(device.stack.size() - 1).recreate();
        device.run(500);
        type((ChatActivity) device.front(), "still here");
        assertEquals(0, received(device, peer).getMsgType());
        Taps.back(device);
        Taps.back(device);
        device.runUntil(() -> device.front() instanceof FlyMainActivity, "the main screen");
    }

    /** A text whose write fails on the link while the link is up (its socket refuses the write) is marked failed, as with the link down, so the user can resend it. */
    @Test
    public void textWhoseWriteFailsWithTheLinkUpIsMarkedFailed() throws Exception {
        ChatActivity chat = chatFrom(device, peer, "are you getting these?");
        Field link = LinkClient.class.getDeclaredField("channel");
        link.setAccessible(true);
        ((Channel) link.get(LinkClient.getInstance())).pipeline().addFirst(new ChannelOutboundHandlerAdapter() {
            @Override
            public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) {
                ReferenceCountUtil.release(msg);
                promise.setFailure(new IOException("the socket refused the write"));
            }
        });
        type(chat, "are you?");
        device.runUntil(() -> ChatTests.last(chat).getStatus() == 5, "the text marked failed");
    }

    /** Jobs 21 and 88: with the permissions granted at the start, the camera tool opens the capture screen, no settings dialog;
     *  the picture taken, kept and done in the editor reaches the peer. */
    @Test
    public void cameraToolsPictureReachesThePeer() throws Exception {
        ChatActivity chat = chatFrom(device, peer, "show me");
        ChatTests.tapTool(chat, R.string.chat_tools_ps);
        device.run(500);
        assertEquals(TakePicVideoActivity.class, device.front().getClass());
        Taps.takePicture(device);
        device.runUntil(() -> device.front() instanceof com.lorvidor.flychat.picediting.activity.IMGViewPagerActivity, "the picture editor");
        Taps.tap(device, Taps.text(device, chat.getString(R.string.fly_btn_complete)));
        assertEquals(2, received(device, peer).getMsgType());
    }

    /** Job 54: the call icon in the title bar offers the call buttons; audio asks for the call's permissions, then opens the call screen. */
    @Test
    public void callIconOpensTheCallScreen() throws Exception {
        ChatActivity chat = chatFrom(device, peer, "call me");
        assertTrue(chat.ivCallMenu.isShown());
        // the first tap's permission prompt is granted; the user taps again (and once more while a busy link reconnects)
        for (int tap = 0; tap < 5 && !(device.front() instanceof CallActivity); tap++) {
            chat.ivCallMenu.performClick();
            device.run(500);
            Taps.tap(device, Taps.text(device, chat.getString(R.string.chat_tools_audio)));
            device.run(1_000);
        }
        device.runUntil(() -> device.front() instanceof CallActivity, "the call screen");
    }

    /** Job 23: in a friend's chat opened from the Contacts tab (a photo in the gallery), the card tool lists them among the contacts; the picked, confirmed card reaches them, its bubble showing its sent mark whole under a short name. */
    @Test
    public void cardReachesThePeer() throws Exception {
        peer.close();
        peer = Taps.friendOf(device, "dd@x.io").connect(); // a short name; back on the Contacts tab
        device.addPicture("IMG_1.png", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)); // a gallery with a photo: the chat's album scan then leaves the input bar's panels as laid out
        Taps.tap(device, Taps.text(device, peer.account));
        device.runUntil(() -> device.front() instanceof ChatActivity, "the friend's chat");
        ChatActivity chat = (ChatActivity) device.front();
        String name = chat.getConversation().getUsername();
        ChatTests.tapTool(chat, R.string.chat_tools_card);
        device.runUntil(() -> device.front() instanceof ContactSelectActivity, "the contact list");
        View list = device.front().findViewById(R.id.lvContact);
        device.runUntil(() -> shows(list, name), "the peer among the contacts");
        View row = showing(list, name);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
        device.runUntil(() -> device.front() == chat, "back in the chat");
        Taps.tap(device, Taps.text(device, chat.getString(R.string.send))); // the card's confirm dialog
        SendItalkMessage.SendDirectMessage card;
        do { // past the friendship's notices
            card = received(device, peer);
        } while (card.getMsgType() != 45);
        assertTrue(card.getMsgContent(), card.getMsgContent().contains(String.valueOf(peer.uid)));
        device.runUntil(() -> shows(chat.recyclerView, name) && ChatTests.last(chat).getStatus() == 4, "the card in the user's chat, with the server's ack");
        device.run(500);
        device.shootFront();
        View mark = Taps.inRow(showing(chat.recyclerView, name), R.id.ivRead); // under a short name, the time row as wide as its own
        assertEquals("the card's sent mark at its full size", mark.getLayoutParams().width, mark.getWidth());
    }

    /** Job 33: the title bar's search counts its match as position of total, then its date button opens the calendar, its title bar over the days; today, the day of the peer's text, tapped jumps back to it in the chat. */
    @Test
    public void dayPickedInTheCalendarShowsItsMessages() throws Exception {
        ChatActivity chat = chatFrom(device, peer, "on this day");
        Taps.tap(device, Taps.image(device, R.drawable.chat_call_find));
        Taps.type(device, R.id.sv_search, "on this day");
        chat.svSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH); // the keyboard's search key
        assertEquals("1/1", "" + chat.tvSearchPosition.getText() + chat.tvSearchTotal.getText()); // the match's position of the total
        Taps.tap(device, Taps.id(device, R.id.iv_clear)); // the search's clear button
        assertEquals("", chat.svSearch.getText().toString());
        Taps.tap(device, Taps.image(device, R.drawable.chat_search_date));
        device.runUntil(() -> device.front() instanceof CalendarActivity, "the calendar");
        View back = Taps.image(device, R.drawable.im_back);
        Taps.text(device, chat.getString(R.string.calendar_title));
        String today = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH));
        int[] bar = new int[2], day = new int[2];
        back.getLocationOnScreen(bar);
        Taps.text(device, today).getLocationOnScreen(day);
        assertTrue(bar[1] + back.getHeight() <= day[1]);
        View cell = (View) Taps.text(device, today).getParent(); // today's cell sits in its weekday's column, Sunday first
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) - 1, Math.round((float) cell.getLeft() / cell.getWidth()));
        for (int tap = 0; tap < 5 && device.front() instanceof CalendarActivity; tap++) {
            Taps.tap(device, Taps.text(device, today)); // taken once the days with messages are known
        }
        device.runUntil(() -> device.front() == chat && !chat.rlTopSearch.isShown() && shows(chat.recyclerView, "on this day"), "the day's text in the chat");
    }
}
