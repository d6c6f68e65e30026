package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.italk.Peer;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;
import com.lorvidor.italk.Taps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;

/**
 * The chat's pickers from the start, over the device's media store (the runner's MediaStoreProvider): photos in the
 * gallery picked in the input bar's album strip, and a file on shared storage picked with the file tool, reach the
 * other user (Peer).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatMediaJobsTest {

    private StartApp.Device device;
    private Peer peer;

    @Before
    public void setUp() throws Exception {
        device = new StartApp.Device(false);
        for (int color : new int[]{Color.RED, Color.GREEN}) {
            Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            photo.eraseColor(color);
            device.addPicture("IMG_" + color + ".png", photo);
        }
        device.loginOnce();
        peer = Peer.signUp(device.server, "peer@italk.test", "peer-pass-1").connect();
    }

    @After
    public void tearDown() throws Exception {
        peer.close();
        device.stop();
    }

    /** Jobs 20, 87: the photos tool shows the gallery in the strip; the two photos checked and sent reach the peer. */
    @Test
    public void twoAlbumPhotosReachThePeer() throws Exception {
        ChatActivity chat;
        try { chat = ChatActivityTest.chatFrom(device, peer, "send me the photos"); } catch (AssertionError e) { device.shootFront(); throw e; } // DEBUG
        ChatTests.tapTool(chat, R.string.chat_tools_photo);
        RecyclerView strip = (RecyclerView) Taps.id(device, R.id.rv_main_images);
        device.runUntil(() -> strip.getChildCount() == 2, "the two photos in the strip");
        for (int i = 0; i < 2; i++) {
            Taps.tap(device, strip.getChildAt(i).findViewById(R.id.iv_item_check));
        }
        Taps.tap(device, Taps.id(device, R.id.iv_send));
        assertEquals(2, ChatActivityTest.received(peer).getMsgType());
        assertEquals(2, ChatActivityTest.received(peer).getMsgType());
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
        View row = Taps.text(device, "minutes");
        Taps.tap(device, Taps.inRow(row, R.id.cb_item));
        Taps.tap(device, Taps.id(device, R.id.rl_send));
        assertEquals(6, ChatActivityTest.received(peer).getMsgType());
    }
}
