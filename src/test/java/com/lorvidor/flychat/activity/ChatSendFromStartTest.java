package com.lorvidor.flychat.activity;

import static com.lorvidor.flychat.activity.ChatActivityTest.chatFrom;
import static com.lorvidor.flychat.activity.ChatActivityTest.received;
import static com.lorvidor.flychat.activity.ChatActivityTest.shows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lorvidor.flychat.framework.common.voice.AudioRecordManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.italk.Peer;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;
import com.lorvidor.italk.Taps;
import com.network.protocol.link.body.SendItalkMessage;
import com.network.protocol.link.body.SystemMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

/**
 * From the start with another user (Peer): a recording, a place and a block reach the other side through the chat's
 * own paths, and a text the other side read destroys itself; the microphone's and the map's parts are handed over where the device hands them to the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatSendFromStartTest {

    private StartApp.Device device;
    private Peer peer;

    @Before
    public void setUp() throws Exception {
        device = Taps.loggedIn();
        peer = Peer.signUp(device.server, "peer@italk.test", "peer-pass-1").connect();
    }

    @After
    public void tearDown() throws Exception {
        if (peer != null) {
            peer.close();
        }
        device.stop();
    }

    /** Job 19: the recorder's finished file (AudioRecordManager's callback) is uploaded and reaches the peer as a voice message. */
    @Test
    public void recordingReachesThePeer() throws Exception {
        ChatActivity chat = chatFrom(device, peer, "say it");
        File recorded = new File(AudioRecordManager.getDefaultFilePath());
        byte[] sound = new byte[1500];
        new java.util.Random(19).nextBytes(sound);
        Files.write(recorded.toPath(), sound);
        new Thread(() -> chat.getEmotionMainFragment().onComplete(recorded.getPath(), 3)).start(); // from the recorder's encoder thread
        SendItalkMessage.SendDirectMessage voice = received(device, peer);
        assertEquals(voice.getMsgContent(), 4, voice.getMsgType());
        String url = com.google.gson.JsonParser.parseString(voice.getMsgContent()).getAsJsonObject().get("remotepath").getAsString();
        try (java.io.InputStream in = new java.net.URL(url).openStream()) { // the uploaded file, from the stand-in's file domain
            assertArrayEquals(sound, in.readAllBytes());
        }
    }

    /** Job 19: a recording finished while the Wi-Fi is gone (the link still up) reaches the peer once it is back and the link connects again. */
    @Test
    public void recordingWithoutNetworkReachesThePeerOnceItIsBack() throws Exception {
        ChatActivity chat = chatFrom(device, peer, "say it");
        File recorded = new File(AudioRecordManager.getDefaultFilePath());
        Files.write(recorded.toPath(), new byte[1500]);
        ConnectivityManager cm = device.app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = cm.getNetworkCapabilities(cm.getActiveNetwork());
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);
        new Thread(() -> chat.getEmotionMainFragment().onComplete(recorded.getPath(), 3)).start(); // from the recorder's encoder thread
        device.run(1000);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi); // the Wi-Fi is back
        java.lang.reflect.Field link = com.network.link.LinkClient.class.getDeclaredField("channel");
        link.setAccessible(true);
        ((io.netty.channel.Channel) link.get(com.network.link.LinkClient.getInstance())).close(); // the link drops and connects again
        assertEquals(4, received(device, peer).getMsgType());
    }

    /** Job 24: the position tool opens the map; the place it answers is sent and reaches the peer as a location. */
    @Test
    public void placeReachesThePeer() throws Exception {
        ChatActivity chat = chatFrom(device, peer, "where are you?");
        for (int tap = 0; tap < 2 && !(device.front() instanceof GoogleMapActivity); tap++) { // the first asks for location (granted)
            ChatTests.tapTool(chat, R.string.chat_tools_location);
            device.run(500);
        }
        device.runUntil(() -> device.front() instanceof GoogleMapActivity, "the map");
        Activity map = device.front();
        // its title bar at the top: back, title and Send side by side, above the search box's word, the map and the addresses
        Rect back = Taps.inWindow(Taps.image(device, R.drawable.im_back)), title = Taps.inWindow(Taps.text(device, map.getString(R.string.gmap_send_position_titile))),
                send = Taps.inWindow(Taps.text(device, map.getString(R.string.gmap_send_position))), search = Taps.inWindow(Taps.text(device, map.getString(R.string.search))),
                mapBox = Taps.inWindow(map.findViewById(R.id.map));
        assertTrue(back + " " + title + " " + send, back.right <= title.left && title.right <= send.left
                && Math.abs(back.centerY() - title.centerY()) <= 2 && Math.abs(send.centerY() - title.centerY()) <= 2);
        assertTrue(title + " " + search + " " + mapBox, Math.max(back.bottom, title.bottom) <= search.top
                && search.bottom <= mapBox.top && mapBox.bottom <= Taps.inWindow(map.findViewById(R.id.lvAddress)).top);
        // a location prompt interrupted (the screen turned while it was up) answers with empty arrays: the map stays
        ((GoogleMapActivity) map).onRequestPermissionsResult(1, new String[0], new int[0]);
        device.run(500);
        assertTrue(device.front() == map);
        // Google's map answers the place the user picked, as GoogleMapActivity does
        map.setResult(4, new Intent().putExtra("latitude", 48.85).putExtra("longitude", 2.35).putExtra("address", "Place du Louvre"));
        map.finish();
        device.runUntil(() -> device.front() == chat, "back in the chat");
        SendItalkMessage.SendDirectMessage place = received(device, peer);
        assertEquals(place.getMsgContent(), 1, place.getMsgType());
        assertTrue(place.getMsgContent(), place.getMsgContent().contains("Place du Louvre"));
    }

    /** Job 37: the stranger bar's block, confirmed, puts the peer on the user's blacklist: the peer's next text is refused. */
    @Test
    public void strangerBarBlocks() throws Exception {
        ChatActivity chat = chatFrom(device, peer, "buy my stuff");
        device.runUntil(() -> chat.rlStranger.isShown(), "the stranger bar");
        Taps.tap(device, chat.tvAddStrangerBlack);
        Taps.tap(device, Taps.id(device, R.id.tv_sure));
        device.runUntil(() -> chat.rlMoveBalck.isShown(), "the bar offering to unblock");
        peer.send(10, "2", SendItalkMessage.SendTextMessage.newBuilder().setRecType(1)
                .setRecId(String.valueOf(UCManager.getInstance().getDefaultUid())).setTextBody("buy it").build());
        assertEquals(90014, SystemMessage.ErrorResultAck.parseFrom(peer.take(255).body).getCode()); // refused: blocked
    }

    /** Job 32: the input bar's "+", its timer tool, the wheel turned one step (5 seconds) and back (off): both notices below
     *  the older text, in time order, reaching the peer; then two steps (10 seconds): the user's text the peer reads is taken
     *  out of the open chat; then two more: 1 minute, in words on the chat's row on the Messages tab too. */
    @Test
    public void readTextSelfDestroys() throws Exception {
        ChatActivity chat = chatFrom(device, peer, "tell me a secret");
        setTimer(chat, 1);
        String five = "You set the self-destruct timer to 5 seconds";
        device.runUntil(() -> shows(chat.recyclerView, five), "the 5 seconds notice");
        setTimer(chat, -1);
        String off = chat.getString(R.string.chat_private_des_cancel);
        device.runUntil(() -> shows(chat.recyclerView, off), "the timer's off notice");
        device.run(1_000);
        int[] older = new int[2], set = new int[2], unset = new int[2];
        ChatActivityTest.showing(chat.recyclerView, "tell me a secret").getLocationInWindow(older);
        ChatActivityTest.showing(chat.recyclerView, five).getLocationInWindow(set);
        ChatActivityTest.showing(chat.recyclerView, off).getLocationInWindow(unset);
        assertTrue(older[1] + " < " + set[1] + " < " + unset[1], older[1] < set[1] && set[1] < unset[1]);
        for (String seconds : new String[] {"5", "0"}) { // the peer's chat gets both, as notices (msgType 17)
            SendItalkMessage.SendDirectMessage notice = received(device, peer);
            assertEquals(notice.getMsgContent(), 17, notice.getMsgType());
            assertEquals(seconds, com.google.gson.JsonParser.parseString(notice.getMsgContent()).getAsJsonObject().get("destroySeconds").getAsString());
            ChatTests.storedUnderId(device, notice.getMsgId(), chat.getConversation().getIsPrivate()); // the user's row of it
        }
        setTimer(chat, 2);
        device.runUntil(() -> chat.getConversation().getDestroyTime() == 10, "the destroy time set");
        String notice = "You set the self-destruct timer to 10 seconds";
        device.runUntil(() -> shows(chat.recyclerView, notice), "the timer's notice");
        ChatActivityTest.type(chat, "burn after reading");
        SendItalkMessage.SendDirectMessage text;
        do { // past the timer's notice
            text = received(device, peer);
        } while (text.getMsgType() != 0);
        device.runUntil(() -> shows(chat.recyclerView, "burn after reading"), "the text in the chat");
        ChatTests.storedUnderId(device, text.getMsgId(), chat.getConversation().getIsPrivate());
        String me = String.valueOf(UCManager.getInstance().getDefaultUid());
        peer.send(70, "3", SystemMessage.SingleReadMessageReq.newBuilder().setRecId(me)
                .setSendId(String.valueOf(peer.uid)).setIndex(text.getMsgId()).build());
        device.runUntil(() -> !shows(chat.recyclerView, "burn after reading"), "the read text destroyed");
        setTimer(chat, 2);
        device.runUntil(() -> shows(chat.recyclerView, "You set the self-destruct timer to 1 minute"), "the 1 minute notice");
        rowReads(device, "You set the self-destruct timer to 1 minute"); // the Messages tab's row words it too
    }

    /** The user goes back from the chat to the Messages tab, where the chat's row reads text as its last line. */
    static void rowReads(StartApp.Device device, String text) {
        for (int back = 0; back < 3 && device.front() instanceof ChatActivity; back++) {
            Taps.back(device); // a back the input bar takes closes its keyboard first
        }
        Taps.tap(device, Taps.id(device, R.id.rt_message));
        Taps.shown(device, v -> v.getId() == R.id.txt_content && v.isShown() && text.contentEquals(((android.widget.TextView) v).getText()),
                "the chat's row reading " + text);
    }

    /** The timer tool ("+" opening the tools where they are not shown), its wheel turned steps rows on, confirmed. */
    private void setTimer(ChatActivity chat, int steps) {
        if (!shows(chat.getWindow().getDecorView(), chat.getString(R.string.chat_tools_clock))) {
            Taps.tap(device, Taps.image(device, R.drawable.chat_add_menu_more));
        }
        Taps.tap(device, Taps.text(device, chat.getString(R.string.chat_tools_clock)));
        View wheel = Taps.id(device, R.id.picker_view);
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, step = wheel.getHeight() / 5f; // five rows shown
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1_000, MotionEvent.ACTION_MOVE, x, y - steps * step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2_000, MotionEvent.ACTION_UP, x, y - steps * step, 0));
        View window = wheel.getRootView();
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(),
                window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) { // the frames the screen draws while the wheel settles (a dialog's window is not drawn here)
            window.draw(frame);
            device.run(50);
        }
        Taps.tap(device, Taps.text(device, chat.getString(R.string.commondialog_btn_sure)));
    }
}
