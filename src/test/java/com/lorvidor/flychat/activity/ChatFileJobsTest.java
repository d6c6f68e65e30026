package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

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

    /** Job 22: the file tool's file tab lists the text file on shared storage; checked and sent, it reaches the peer. */
    @Test
    public void filePickedWithTheFileToolReachesThePeer() throws Exception {
        device.addMedia(MediaStore.Files.getContentUri("external"), "Download/minutes.txt", "text/plain",
                "meeting at noon".getBytes(StandardCharsets.UTF_8));
        ChatActivity chat = ChatActivityTest.chatFrom(device, peer, "send me the minutes");
        ChatTests.tapTool(chat, R.string.chat_tools_file);
        device.runUntil(() -> device.front() instanceof ChooseActivity, "the file chooser");
        Taps.tap(device, Taps.text(device, chat.getString(R.string.chat_file_file)));
        View row = Taps.text(device, "minutes.txt");
        Taps.tap(device, Taps.inRow(row, R.id.cb_item));
        Taps.tap(device, Taps.image(device, R.drawable.chat_send));
        assertEquals(6, ChatActivityTest.received(device, peer).getMsgType());
        View name = Taps.text(device, "minutes.txt"), size = Taps.inRow(name, R.id.tv_file_size); // the bubble: the size under the name
        int[] at = new int[2], sizeAt = new int[2];
        name.getLocationOnScreen(at);
        size.getLocationOnScreen(sizeAt);
        assertTrue(sizeAt[1] >= at[1] + name.getHeight());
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
