package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.italk.LayoutsTest;
import com.lorvidor.italk.Peer;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;
import com.lorvidor.italk.Taps;
import com.network.protocol.link.body.SendItalkMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The chat's file tool from the start, over the device's media store (the runner's MediaStoreProvider): a file on
 * shared storage picked there reaches the other user (Peer); a file the other user sends downloads and opens. A class of its own: the app's upload service and album
 * scan are singletons that a test before it in the same JVM would leave pointing at its own server and gallery.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatFileJobsTest {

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
        peer.close();
        device.stop();
    }

    /**
     * Job 22: the file tool's file tab lists the text files on shared storage; both checked and sent, each reaches the
     * peer once with its own name, size and link, also when the two uploads' sends build their frames at once.
     */
    @Test
    @Config(shadows = SlowFrameBuild.class)
    public void filesPickedWithTheFileToolReachThePeer() throws Exception {
        byte[] minutes = "meeting at noon".getBytes(StandardCharsets.UTF_8), agenda = new byte[2492];
        Arrays.fill(agenda, (byte) 'a');
        device.addMedia(MediaStore.Files.getContentUri("external"), "Download/minutes.txt", "text/plain", minutes);
        device.addMedia(MediaStore.Files.getContentUri("external"), "Download/agenda.txt", "text/plain", agenda);
        ChatActivity chat = ChatActivityTest.chatFrom(device, peer, "send me the minutes");
        ChatTests.tapTool(chat, R.string.chat_tools_file);
        device.runUntil(() -> device.front() instanceof ChooseActivity, "the file chooser");
        Taps.tap(device, Taps.text(device, chat.getString(R.string.chat_file_file)));
        Taps.tap(device, Taps.inRow(Taps.text(device, "minutes.txt"), R.id.cb_item));
        Taps.tap(device, Taps.inRow(Taps.text(device, "agenda.txt"), R.id.cb_item));
        SlowFrameBuild.builds = new CountDownLatch(2);
        Taps.tap(device, Taps.image(device, R.drawable.chat_send));
        Set<String> seen = new HashSet<>(); // each name and each link once
        for (int i = 0; i < 2; i++) {
            SendItalkMessage.SendDirectMessage got = ChatActivityTest.received(device, peer);
            assertEquals(6, got.getMsgType());
            JsonObject file = JsonParser.parseString(got.getMsgContent()).getAsJsonObject();
            String filename = file.get("filename").getAsString();
            assertEquals(got.getMsgContent(), (filename.equals("minutes.txt") ? minutes : agenda).length, file.get("size").getAsInt());
            assertTrue(got.getMsgContent(), seen.add(filename) && seen.add(file.get("remotepath").getAsString()));
        }
        View name = Taps.text(device, "minutes.txt"), size = Taps.inRow(name, R.id.tv_file_size); // the bubble: the size under the name
        int[] at = new int[2], sizeAt = new int[2];
        name.getLocationOnScreen(at);
        size.getLocationOnScreen(sizeAt);
        assertTrue(sizeAt[1] >= at[1] + name.getHeight());
    }

    /** Job 22: a file sent with the file tool while the Wi-Fi is gone (the link still up) reaches the peer when the chat is opened again once it is back. */
    @Test
    public void fileSentWithoutNetworkReachesThePeerOnceItIsBack() throws Exception {
        device.addMedia(MediaStore.Files.getContentUri("external"), "Download/minutes.txt", "text/plain", "meeting at noon".getBytes(StandardCharsets.UTF_8));
        ChatActivity chat = ChatActivityTest.chatFrom(device, peer, "send me the minutes");
        ConnectivityManager cm = device.app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = cm.getNetworkCapabilities(cm.getActiveNetwork());
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);
        ChatTests.tapTool(chat, R.string.chat_tools_file);
        device.runUntil(() -> device.front() instanceof ChooseActivity, "the file chooser");
        Taps.tap(device, Taps.text(device, chat.getString(R.string.chat_file_file)));
        Taps.tap(device, Taps.inRow(Taps.text(device, "minutes.txt"), R.id.cb_item));
        Taps.tap(device, Taps.image(device, R.drawable.chat_send));
        device.runUntil(() -> device.front() == chat, "back in the chat");
        device.run(1000);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi); // the Wi-Fi is back
        for (int back = 0; back < 3 && device.front() instanceof ChatActivity; back++) {
            Taps.back(device); // a back the input bar takes closes its keyboard first
        }
        ChatActivityTest.chatFrom(device, peer, "did you send it?");
        assertEquals(6, ChatActivityTest.received(device, peer).getMsgType());
    }

    /**
     * Android's TextUtils on a slow phone: the first send that checks a text while it builds its frame waits there, up
     * to 3 s, for a second send to reach the same point, as the sends of two uploads ending together can.
     */
    @Implements(TextUtils.class)
    public static class SlowFrameBuild {
        static volatile CountDownLatch builds;

        @Implementation
        protected static boolean isEmpty(CharSequence str) throws InterruptedException {
            CountDownLatch held = builds;
            if (held != null && held.getCount() > 0) {
                for (StackTraceElement call : new Throwable().getStackTrace()) {
                    if (call.getMethodName().equals("createMessage") && call.getClassName().endsWith("LinkTransportConnectorHelper")) {
                        held.countDown();
                        held.await(3, TimeUnit.SECONDS);
                        break;
                    }
                }
            }
            return str == null || str.length() == 0;
        }
    }

    /** Job 38: the peer's file downloads on a tap; its bubble then shows it downloaded, and a second tap opens it. */
    @Test
    public void receivedFileDownloadedOpensOnTap() throws Exception {
        ChatActivity chat = ChatActivityTest.chatFrom(device, peer, "the minutes follow");
        byte[] minutes = "meeting at noon".getBytes(StandardCharsets.UTF_8);
        String url = LayoutsTest.upload(device.server, peer, "minutes.txt", minutes);
        peer.send(16, "f1", SendItalkMessage.SendFileMessage.newBuilder().setRecType(1).setRecId(String.valueOf(UCManager.getInstance().getDefaultUid()))
                .setRemotepath(url).setSize(minutes.length).setFilename("minutes.txt").build());
        Taps.tap(device, Taps.text(device, "minutes.txt"));
        Taps.text(device, chat.getString(R.string.Have_downloaded));
        Taps.tap(device, Taps.text(device, "minutes.txt"));
        Intent open = device.toOtherApps.get(device.toOtherApps.size() - 1);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        try (InputStream in = device.app.getContentResolver().openInputStream(open.getData())) {
            assertArrayEquals(minutes, in.readAllBytes());
        }
    }
}
