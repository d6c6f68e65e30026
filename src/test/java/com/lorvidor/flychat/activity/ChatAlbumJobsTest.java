package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.lorvidor.flychat.adapter.CustomEmoticonsAdapter;
import com.lorvidor.flychat.album.activity.ImagePickerActivity;
import com.lorvidor.flychat.album.adapter.ImagePickerAdapter;
import com.lorvidor.flychat.manager.UCManager;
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


/**
 * The chat's album from the start, over the device's media store (the runner's MediaStoreProvider): photos in the
 * gallery, picked in the album opened from the input bar's strip or its preview, or added as a sticker, reach the
 * other user (Peer).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatAlbumJobsTest {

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

    /** Jobs 18, 20, 87: in a chat longer than the screen, two typed texts and two different photos checked in the full album show at the bottom and reach the peer at once, the photos as one message, once. */
    @Test
    public void twoAlbumPhotosReachThePeer() throws Exception {
        for (int i = 0; i < 15; i++) { // the peer's texts fill more than the screen
            peer.send(10, String.valueOf(System.nanoTime()), SendItalkMessage.SendTextMessage.newBuilder().setRecType(1)
                    .setRecId(String.valueOf(UCManager.getInstance().getDefaultUid())).setTextBody("line " + i).build());
            peer.take(31);
        }
        ChatActivity chat = ChatActivityTest.chatFrom(device, peer, "send me the photos");
        ChatActivityTest.type(chat, "here they come");
        ChatActivityTest.type(chat, "two of them");
        device.runUntil(() -> ChatActivityTest.shows(chat.recyclerView, "here they come")
                && ChatActivityTest.shows(chat.recyclerView, "two of them"), "both texts at the bottom");
        assertEquals(0, ChatActivityTest.received(device, peer).getMsgType());
        assertEquals(0, ChatActivityTest.received(device, peer).getMsgType());
        for (int color : new int[]{Color.RED, Color.GREEN}) { // the camera app adds them to the gallery
            Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            photo.eraseColor(color);
            device.addPicture("IMG_" + color + ".png", photo);
        }
        Taps.tap(device, Taps.image(device, R.drawable.chat_add_menu_more)); // the input bar's "+", then its photos tool
        Taps.tap(device, Taps.text(device, chat.getString(R.string.chat_tools_photo)));
        Taps.tap(device, Taps.id(device, R.id.iv_bigscreen));
        device.runUntil(() -> device.front() instanceof ImagePickerActivity, "the full album");
        RecyclerView grid = device.front().findViewById(R.id.rv_main_images);
        ImagePickerAdapter album = (ImagePickerAdapter) grid.getAdapter();
        // the media store's change reaches the album (FlyMainActivity's observer) as it opens: it may list them twice
        device.runUntil(() -> grid.getChildCount() >= 2 && !path(album, grid, 0).equals(path(album, grid, grid.getChildCount() - 1)), "the two photos in the album");
        Taps.tap(device, grid.getChildAt(0).findViewById(R.id.iv_item_check));
        for (int i = 1; i < grid.getChildCount(); i++) {
            if (!path(album, grid, i).equals(path(album, grid, 0))) {
                Taps.tap(device, grid.getChildAt(i).findViewById(R.id.iv_item_check));
                break;
            }
        }
        Taps.tap(device, ((ImagePickerActivity) device.front()).getTvEnd());
        SendItalkMessage.SendDirectMessage photos = ChatActivityTest.received(device, peer); // once both are uploaded
        assertEquals(60, photos.getMsgType());
        assertEquals(photos.getMsgContent(), 2, JsonParser.parseString(photos.getMsgContent()).getAsJsonObject().getAsJsonArray("images").size());
        ChatActivityTest.type(chat, "that's all");
        assertEquals("not the photos again", 0, ChatActivityTest.received(device, peer).getMsgType());
    }

    private static String path(ImagePickerAdapter album, RecyclerView grid, int child) {
        return album.getMediaFile(grid.getChildAdapterPosition(grid.getChildAt(child))).getPath();
    }

    /** Job 90: a photo tapped in the full album opens the local preview; its select hands it back and the chat sends it. */
    @Test
    public void photoSelectedInThePreviewReachesThePeer() throws Exception {
        ChatActivity chat = ChatActivityTest.chatFrom(device, peer, "send me the photo");
        device.addPicture("IMG_preview.png", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        ChatTests.tapTool(chat, R.string.chat_tools_photo);
        RecyclerView strip = chat.getEmotionMainFragment().getImagePickerFragment().getmRecyclerView();
        device.runUntil(() -> strip.getChildCount() == 1, "the photo, taken while the chat was open, on the album strip");
        Taps.tap(device, Taps.text(device, chat.getString(R.string.picker_all_media))); // the strip's folders, then the photo's
        Taps.tap(device, Taps.text(device, "Camera"));
        Taps.tap(device, Taps.shown(device, v -> v.getId() == R.id.iv_bigscreen && v.getWidth() > 0, "the strip's full album button"));
        device.runUntil(() -> device.front() instanceof ImagePickerActivity, "the full album");
        RecyclerView grid = device.front().findViewById(R.id.rv_main_images);
        device.runUntil(() -> grid.getChildCount() >= 1, "the photo in the album");
        Taps.tap(device, grid.getChildAt(0).findViewById(R.id.iv_item_image));
        device.runUntil(() -> device.front() instanceof LocalImageVideoBrowserActivity, "the local preview");
        Taps.text(device, new java.text.SimpleDateFormat("yyyy.MM.dd", java.util.Locale.US).format(new java.util.Date())); // taken today
        Taps.tap(device, Taps.id(device, R.id.top_check));    // the preview's check, then its select with the count
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.image_confirm_msg, 1, 9)));
        assertEquals(60, ChatActivityTest.received(device, peer).getMsgType());
    }

    /** Job 87: a video and a photo added while no chat is open are on the next chat's strip and in its full album. */
    @Test
    public void mediaAddedOutsideTheChatIsInTheNextAlbum() throws Exception {
        device.addPicture("IMG_old.png", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        ChatActivity chat = ChatActivityTest.chatFrom(device, peer, "first");
        ChatTests.tapTool(chat, R.string.chat_tools_photo);
        RecyclerView strip = chat.getEmotionMainFragment().getImagePickerFragment().getmRecyclerView();
        device.runUntil(() -> strip.getChildCount() == 1, "the old photo on the strip");
        while (device.front() instanceof ChatActivity) {
            Taps.back(device); // to the main screen, where the camera app adds them
            device.run(300);
        }
        device.run(5000); // a while later (the media store's observer tells of changes once in 5 s)
        device.addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera/VID_new.mp4", "video/mp4", new byte[2048]);
        device.addPicture("IMG_new.png", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        ChatActivity again = ChatActivityTest.chatFrom(device, peer, "then");
        ChatTests.tapTool(again, R.string.chat_tools_photo);
        RecyclerView strip2 = again.getEmotionMainFragment().getImagePickerFragment().getmRecyclerView();
        device.runUntil(() -> strip2.getAdapter().getItemCount() == 3, "the video and the new photo on the strip");
        Taps.tap(device, Taps.shown(device, v -> v.getId() == R.id.iv_bigscreen && v.getWidth() > 0, "the strip's full album button"));
        device.runUntil(() -> device.front() instanceof ImagePickerActivity, "the full album");
        RecyclerView grid = device.front().findViewById(R.id.rv_main_images);
        device.runUntil(() -> grid.getAdapter().getItemCount() == 3, "the video and the new photo in the full album");
    }

    /** Jobs 87, 90: a video tapped in the full album opens the local preview on its page, which plays it from its play button. */
    @Test
    public void albumVideoPlaysInThePreview() throws Exception {
        ChatActivity chat = ChatActivityTest.chatFrom(device, peer, "send me the video");
        device.addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera/VID_1.mp4", "video/mp4", new byte[2048]);
        ChatTests.tapTool(chat, R.string.chat_tools_photo);
        Taps.tap(device, Taps.id(device, R.id.iv_bigscreen));
        device.runUntil(() -> device.front() instanceof ImagePickerActivity, "the full album");
        RecyclerView grid = device.front().findViewById(R.id.rv_main_images);
        device.runUntil(() -> grid.getChildCount() >= 1, "the video in the album");
        Taps.tap(device, grid.getChildAt(0).findViewById(R.id.iv_item_image));
        device.runUntil(() -> device.front() instanceof LocalImageVideoBrowserActivity, "the local preview");
        videoPagePlays(device);
        Taps.tap(device, Taps.id(device, R.id.top_check));  // checked: the panel shows "Done (1/9)"
        videoPagePlays(device);
    }

    /** On the browser's video page, playing as it opens, the seek bar and times lie on the page clear of the screen's
     *  bars, the times reading 3:1 as drawn against what is behind them; a finger on the seek bar's button pauses it, the
     *  play button, shown at the page's centre, plays it again, and a finger on the seek bar's middle takes it there. */
    static void videoPagePlays(StartApp.Device device) {
        device.runUntil(() -> !device.front().findViewById(R.id.ivThumb).isShown(), "the video playing (once downloaded)");
        View pause = Taps.id(device, R.id.ivSeekPlay);
        Rect page = Taps.inWindow(Taps.id(device, R.id.viewPagerBrowser));
        View root = pause.getRootView();
        Bitmap shot = Taps.shot(root);
        for (int id : new int[]{R.id.sbVideo, R.id.tvCurDuration, R.id.tvEndDuration}) {
            View shown = Taps.id(device, id);
            Rect box = Taps.inWindow(shown);
            for (int bar : new int[]{R.id.top, R.id.bottom, R.id.rlTopView, R.id.rlBottomView}) {
                View over = device.front().findViewById(bar);
                assertTrue(box + " in " + page + ", clear of " + over, page.contains(box) && !(over.isShown() && Rect.intersects(box, Taps.inWindow(over))));
            }
            int back = Taps.most(shot, box), ink = back;
            for (int x = box.left; x < box.right; x++) {
                for (int y = box.top; y < box.bottom; y++) {
                    ink = Taps.contrast(shot.getPixel(x, y), back) > Taps.contrast(ink, back) ? shot.getPixel(x, y) : ink;
                }
            }
            assertTrue(shown + " readable", !(shown instanceof TextView) || Taps.contrast(ink, back) >= 3);
        }
        touch(device, pause);
        View play = ((View) pause.getParent().getParent()).findViewById(R.id.iv_player); // the page's, not the strip's
        Rect button = Taps.inWindow(play);
        assertTrue(button + " centred in " + page, Math.abs(button.centerX() - page.centerX()) <= 2
                && Math.abs(button.centerY() - page.centerY()) <= 2);
        Shadows.shadowOf((VideoView) Taps.id(device, R.id.videoView)).setDuration(10_000); // the player reads the clip's 10 s
        touch(device, play);
        device.runUntil(() -> !play.isShown(), "the video playing again");
        SeekBar seek = (SeekBar) Taps.id(device, R.id.sbVideo);
        touch(device, seek);
        assertEquals(5_000, seek.getProgress(), 500);
    }

    /** A finger's tap at the view's centre, handed to the window as the screen hands it over. */
    private static void touch(StartApp.Device device, View v) {
        Rect at = Taps.inWindow(v);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 100L * action, action, at.centerX(), at.centerY(), 0));
        }
        device.run(300);
    }

    /** Job 25: the sticker page's "+" adds a photo of the album as a sticker; tapped there, it reaches the peer. */
    @Test
    public void albumPhotoAddedAsStickerReachesThePeer() throws Exception {
        ChatActivity chat = ChatActivityTest.chatFrom(device, peer, "send me a sticker");
        device.addPicture("IMG_sticker.png", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        Taps.tap(device, Taps.id(device, R.id.iv_emoticons_normal));
        Taps.tap(device, Taps.id(device, R.id.collectFace));
        RecyclerView stickers = (RecyclerView) Taps.shown(device, v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() instanceof CustomEmoticonsAdapter, "the sticker page");
        Taps.tap(device, stickers.getChildAt(0)); // its "+"
        device.runUntil(() -> device.front() instanceof ImagePickerActivity, "the album");
        RecyclerView grid = device.front().findViewById(R.id.rv_main_images);
        device.runUntil(() -> grid.getChildCount() >= 1, "the photo in the album");
        Taps.tap(device, grid.getChildAt(0).findViewById(R.id.iv_item_check));
        Taps.tap(device, ((ImagePickerActivity) device.front()).getTvEnd());
        Taps.tap(device, Taps.id(device, R.id.iv_emoticons_normal)); // the album's commit closed the panel
        Taps.tap(device, Taps.id(device, R.id.collectFace));
        RecyclerView added = (RecyclerView) Taps.shown(device, v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter()
                instanceof CustomEmoticonsAdapter && ((RecyclerView) v).getChildCount() == 2, "the sticker uploaded and on the sticker page");
        Taps.tap(device, added.getChildAt(1));
        Taps.tap(device, Taps.id(device, R.id.btn_send));
        assertEquals(2, ChatActivityTest.received(device, peer).getMsgType());
    }
}
