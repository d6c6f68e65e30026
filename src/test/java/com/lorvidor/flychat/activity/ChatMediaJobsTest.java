package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.CustomEmoticonsAdapter;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.picediting.activity.IMGViewPagerActivity;
import com.lorvidor.flychat.view.NineGridView;
import com.lorvidor.italk.LayoutsTest;
import com.lorvidor.italk.Peer;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;
import com.lorvidor.italk.Taps;
import com.network.protocol.link.body.SendItalkMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Chat media jobs from the start (StartApp.Device, Taps) against the stand-in server: a saved message deleted from
 * its long-press menu is gone on the server (36); a peer's picture saved to the album from the browser's more menu (38) and
 * edited in the browser is sent back edited (89); a
 * peer's picture is added to the stickers from its long-press menu and deleted from the sticker page (25).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatMediaJobsTest {

    private StartApp.Device device;
    private Peer peer;

    @After
    public void tearDown() throws Exception {
        if (peer != null) {
            peer.close();
        }
        device.stop();
    }

    /** Job 36: the saved-messages chat (profile hub → cloud) shows its title; a note saved there and deleted from its menu (its dialog's choices on a panel) is gone on the server. */
    @Test
    public void job36_savedNoteDeletedIsGoneOnTheServer() throws Exception {
        device = Taps.loggedIn();
        Taps.hub(device);
        Taps.tap(device, Taps.id(device, R.id.rl_cloud));
        device.runUntil(() -> device.front() instanceof ChatActivity, "the saved-messages chat");
        ChatActivity chat = (ChatActivity) device.front();
        assertEquals(chat.getString(R.string.cloud_disk), chat.tvName.getText().toString());
        device.runUntil(() -> chat.rtCloud.isShown(), "the empty cloud disk");

        ChatPeerJobsTest.type(chat, "buy milk");
        Peer me = Taps.me(device);
        device.runUntil(() -> ChatTests.last(chat).getMsgId() > 0, "the note acknowledged");
        long noteId = ChatTests.last(chat).getMsgId();
        assertEquals(1, notes(me));
        device.runUntil(() -> ChatActivityTest.shows(chat.recyclerView, "buy milk"), "the note in the chat");
        View note = ChatActivityTest.showing(chat.recyclerView, "buy milk");
        while (!note.isLongClickable()) {
            note = (View) note.getParent();
        }
        note.performLongClick();
        Taps.tap(device, Taps.text(device, chat.getString(R.string.message_delete)));
        ChatMenuJobsTest.choicesRead();
        Taps.tap(device, Taps.text(device, chat.getString(R.string.group_admin_delete_msg)));
        device.runUntil(() -> !ChatActivityTest.shows(chat.recyclerView, "buy milk"), "the note gone from the chat");
        device.runUntil(() -> !ids(me).contains(noteId), "the note gone on the server"); // the delete request answers later
    }

    /** The texts (msgType 0) the server keeps in the user's cloud disk, past the chat key the app saves there. */
    private static long notes(Peer me) {
        return items(me).stream().filter(m -> m.getAsJsonObject().get("msgType").getAsInt() == 0).count();
    }

    /** The ids of the messages the server keeps in the user's cloud disk. */
    private static List<Long> ids(Peer me) {
        return items(me).stream().map(m -> m.getAsJsonObject().get("msgId").getAsLong()).collect(Collectors.toList());
    }

    private static List<JsonElement> items(Peer me) {
        try {
            return me.api("cloudDisk/data").getAsJsonObject().getAsJsonArray("msgInfoItems").asList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Jobs 38 and 89: the peer's picture, opened from its bubble, is saved to the album from the more menu; turned in the editor, it is sent back to the peer edited. */
    @Test
    public void job89_editedPictureIsSent() throws Exception {
        device = Taps.loggedIn();
        peer = Peer.signUp(device.server, "peer@italk.test", "peer-pass-1").connect();
        ChatActivity chat = ChatActivityTest.chatFrom(device, peer, "a picture for you");
        Bitmap wide = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.BLUE);
        LayoutsTest.sendPicture(device.server, peer, String.valueOf(UCManager.getInstance().getDefaultUid()), "wide.png", wide);

        Taps.tap(device, Taps.id(device, R.id.iv_sendPicture));
        device.runUntil(() -> device.front() instanceof ImageVideoBrowserActivity, "the picture browser");
        // job 38: the more menu saves it to the album once the picture is downloaded (until then it says no file; a user tries again)
        String saved = chat.getString(R.string.save_image_success);
        for (int tries = 0; !saved.equals(ShadowToast.getTextOfLatestToast()); tries++) {
            assertTrue("the picture saved", tries < 10);
            device.run(tries * 1_000L);
            Taps.tap(device, Taps.image(device, R.drawable.browser_more));
            Taps.tap(device, Taps.text(device, chat.getString(R.string.save)));
        }
        try (Cursor album = chat.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, album.getCount());
        }
        // job 90: the downloaded picture is drawn over the page (not at its 64 x 32 pixels), its progress gone
        device.runUntil(() -> Taps.id(device, R.id.image).getHeight() > 320 && !Taps.id(device, R.id.image).getRootView()
                .findViewById(R.id.tv_loading).isShown(), "the picture over the page, no progress");
        Taps.tap(device, Taps.image(device, R.drawable.icon_edit));
        device.runUntil(() -> device.front() instanceof IMGViewPagerActivity, "the picture editor");
        // the crop tool, its turn and its done, then the page's done and the editor's send
        for (int step : new int[]{android.R.drawable.ic_menu_crop, android.R.drawable.ic_menu_rotate, android.R.drawable.ic_menu_save}) {
            Taps.tap(device, Taps.image(device, step));
        }
        Taps.tap(device, Taps.text(device, chat.getString(R.string.fly_btn_complete)));
        Taps.tap(device, Taps.text(device, chat.getString(R.string.send)));
        Taps.tap(device, Taps.text(device, chat.getString(R.string.cancel))); // not into the album
        device.runUntil(() -> device.front() == chat, "back in the chat");

        SendItalkMessage.SendDirectMessage sent = ChatActivityTest.received(device, peer);
        assertEquals(60, sent.getMsgType()); // sent as the picked pictures are: a set of one
        String raw = JsonParser.parseString(sent.getMsgContent()).getAsJsonObject().getAsJsonArray("images")
                .get(0).getAsJsonObject().get("rawRemotePath").getAsString();
        try (InputStream in = new URL(raw).openStream()) {
            Bitmap edited = BitmapFactory.decodeStream(in);
            assertTrue(edited.getHeight() > edited.getWidth());
        }
    }

    /** The peer's GIF (a set of one), opened from its bubble in the browser, shows there; sent again, the second one
     *  opens on the file the first downloaded and shows too. */
    @Test
    public void gifSentTwiceShowsInTheBrowser() throws Exception {
        device = Taps.loggedIn();
        peer = Peer.signUp(device.server, "peer@italk.test", "peer-pass-1").connect();
        ChatActivity chat = ChatActivityTest.chatFrom(device, peer, "a gif for you");
        byte[] gif = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, (byte) 0xff, (byte) 0xff, (byte) 0xff,
                0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0x02, 0x02, 0x44, 0x01, 0x00, 0x3b};
        String url = LayoutsTest.upload(device.server, peer, "one.gif", gif);
        View first = null;
        for (int n = 0; n < 2; n++) {
            peer.send(22, "g" + n, SendItalkMessage.SendGroupMediaMessage.newBuilder().setRecType(1)
                    .setRecId(String.valueOf(UCManager.getInstance().getDefaultUid())).addImages(SendItalkMessage.ImageMessage.newBuilder()
                            .setWidth(1).setHeight(1).setThumbRemotePath(url).setRawRemotePath(url)).build());
            View before = first;
            NineGridView grid = (NineGridView) Taps.shown(device, v -> v instanceof NineGridView && v != before
                    && ((NineGridView) v).mBigImageView.tvGif.isShown(), "the GIF's bubble");
            first = grid;
            Taps.tap(device, grid.mBigImageView.roundimg);
            device.runUntil(() -> device.front() instanceof ImageVideoBrowserActivity, "the picture browser");
            androidx.viewpager.widget.ViewPager pager = ((ImageVideoBrowserActivity) device.front()).viewPagerBrowser;
            int sent = n + 1;
            device.runUntil(() -> pager.findViewWithTag(pager.getCurrentItem()) != null
                    && pager.findViewWithTag(pager.getCurrentItem()).findViewById(R.id.ivThumb).isShown(), "the GIF in the browser, sent " + sent + " times");
            device.runUntil(() -> DbHelper.getInstance().getLocalPathByRawRemotePath(url) != null, "the GIF downloaded");
            while (device.front() != chat) {
                Taps.back(device);
            }
        }
    }

    /** Job 30 in the browser: the user's only picture in the chat, opened from its bubble and deleted there for both
     *  (the browser closing with it), goes on the peer's side too. */
    @Test
    public void pictureDeletedForBothInTheBrowserGoesForThePeer() throws Exception {
        device = Taps.loggedIn();
        peer = Peer.signUp(device.server, "peer@italk.test", "peer-pass-1").connect();
        ChatActivity chat = ChatActivityTest.chatFrom(device, peer, "show me");
        ChatTests.tapTool(chat, R.string.chat_tools_ps);
        Taps.takePicture(device);
        device.runUntil(() -> device.front() instanceof IMGViewPagerActivity, "the picture editor");
        Taps.tap(device, Taps.text(device, chat.getString(R.string.fly_btn_complete)));
        long id = ChatActivityTest.received(device, peer).getMsgId();

        Taps.tap(device, Taps.id(device, R.id.iv_sendPicture));
        device.runUntil(() -> device.front() instanceof ImageVideoBrowserActivity, "the picture browser");
        Taps.tap(device, Taps.image(device, R.drawable.browser_more));
        Taps.tap(device, Taps.text(device, chat.getString(R.string.delete)));
        Taps.tap(device, Taps.id(device, R.id.ll_delete_other));
        Taps.tap(device, Taps.text(device, chat.getString(R.string.commondialog_btn_sure)));
        SendItalkMessage.SendDirectMessage told = ChatActivityTest.received(device, peer);
        assertEquals(23, told.getMsgType());
        assertEquals(id, JsonParser.parseString(told.getMsgContent()).getAsJsonObject().getAsJsonArray("msgIds").get(0).getAsLong());
    }

    /** Jobs 29, 87, 90: the peer's video, opened from its bubble, is downloaded onto its page in the browser, which plays it from its play button;
     *  forwarded back to the peer it reaches them as a video. Both its bubbles, the peer's and the sent one, read. */
    @Test
    public void job90_receivedVideoPlaysInTheBrowser() throws Exception {
        device = Taps.loggedIn();
        peer = Peer.signUp(device.server, "peer@italk.test", "peer-pass-1").connect();
        ChatActivity chat = ChatActivityTest.chatFrom(device, peer, "a video for you");
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        Bitmap still = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        still.eraseColor(Color.DKGRAY); // its first frame, dark
        still.compress(Bitmap.CompressFormat.PNG, 100, frame);
        String clip = LayoutsTest.upload(device.server, peer, "clip.mp4", new byte[2048]);
        peer.send(13, "v1", SendItalkMessage.SendVideoMessage.newBuilder().setRecType(1)
                .setRecId(String.valueOf(UCManager.getInstance().getDefaultUid())).setWidth(64).setHeight(48).setDuration(1)
                .setThumbRemotePath(LayoutsTest.upload(device.server, peer, "clip.png", frame.toByteArray())).setRawRemotePath(clip).build());
        View thumb = Taps.id(device, R.id.chatting_content_iv); // its bubble
        videoBubbleReads(device, thumb);
        Taps.tap(device, thumb);
        device.runUntil(() -> device.front() instanceof ImageVideoBrowserActivity, "the video browser");
        device.runUntil(() -> DbHelper.getInstance().getLocalPathByRawRemotePath(clip) != null, "the video downloaded");
        // the device's media framework reads the downloaded clip's length, as it reads a real video's
        ShadowMediaMetadataRetriever.addMetadata(DbHelper.getInstance().getLocalPathByRawRemotePath(clip),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ChatAlbumJobsTest.videoPagePlays(device);
        while (device.front() != chat) {
            Taps.back(device);
        }
        View bubble = thumb;
        while (!bubble.isLongClickable()) {
            bubble = (View) bubble.getParent();
        }
        bubble.performLongClick(); // forwarded back from its menu, to the peer's chat on the Chats tab
        Taps.tap(device, Taps.text(device, chat.getString(R.string.message_foward)));
        Taps.tap(device, ((ForwardMsgsActivity) device.front()).tvSwitchRight);
        Taps.tap(device, Taps.text(device, peer.account));
        assertEquals(3, ChatActivityTest.received(device, peer).getMsgType()); // a video
        videoBubbleReads(device, Taps.shown(device, v -> v.getId() == R.id.chatting_content_iv
                && Taps.inRow(v, R.id.msg_status) != null, "the sent video's bubble"));
    }

    /** A video's bubble: the play mark at the picture's centre, the length whole and readable on it. */
    private static void videoBubbleReads(StartApp.Device device, View thumb) {
        device.run(1_000);
        Rect picture = Taps.inWindow(thumb), mark = Taps.inWindow(Taps.inRow(thumb, R.id.chatting_status_btn));
        TextView length = (TextView) Taps.inRow(thumb, R.id.chatting_length_iv);
        Rect words = Taps.inWindow(length);
        int back = Taps.most(Taps.shot(thumb.getRootView()), words);
        assertTrue(mark + " centred on " + picture, Math.abs(mark.centerX() - picture.centerX()) <= 3 && Math.abs(mark.centerY() - picture.centerY()) <= 3);
        assertTrue(words + " whole on " + picture + ", clear of " + mark, picture.contains(words) && !Rect.intersects(words, mark)
                && !Rect.intersects(words, Taps.inWindow(Taps.inRow(thumb, R.id.llMsgTime)))
                && length.getPaint().measureText(length.getText().toString()) <= length.getWidth() - length.getTotalPaddingLeft() - length.getTotalPaddingRight());
        assertTrue(length.getText() + " readable", Taps.contrast(ColorUtils.compositeColors(length.getCurrentTextColor(), back), back) >= 3);
    }

    /** Job 25: the peer's picture, added to the stickers from its long-press menu, is uploaded and listed on the sticker page. */
    @Test
    public void job25_receivedPictureAddedToStickers() throws Exception {
        device = Taps.loggedIn();
        peer = Peer.signUp(device.server, "peer@italk.test", "peer-pass-1").connect();
        ChatActivity chat = ChatActivityTest.chatFrom(device, peer, "a sticker for you");
        LayoutsTest.sendPicture(device.server, peer, String.valueOf(UCManager.getInstance().getDefaultUid()), "smile.png",
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));

        View bubble = Taps.id(device, R.id.iv_sendPicture);
        while (!bubble.isLongClickable()) {
            bubble = (View) bubble.getParent();
        }
        bubble.performLongClick();
        Taps.tap(device, Taps.text(device, chat.getString(R.string.add_to_face)));
        Taps.tap(device, Taps.id(device, R.id.iv_emoticons_normal));
        Taps.tap(device, Taps.id(device, R.id.collectFace));
        RecyclerView stickers = (RecyclerView) Taps.shown(device, v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() instanceof CustomEmoticonsAdapter, "the sticker page");
        device.runUntil(() -> stickers.getChildCount() == 2, "the sticker uploaded and on the sticker page");
        stickers.getChildAt(1).performLongClick(); // deleted from its popup, it leaves the page, also once the panel is opened again
        Taps.tap(device, Taps.id(device, R.id.tvDelete));
        device.runUntil(() -> stickers.getChildCount() == 1, "the sticker gone from the sticker page");
        device.runUntil(() -> chat.getString(R.string.delete_face_success).equals(ShadowToast.getTextOfLatestToast()), "the sticker deleted on the server");
        Taps.tap(device, Taps.id(device, R.id.iv_emoticons_normal));
        Taps.tap(device, Taps.id(device, R.id.iv_emoticons_normal));
        Taps.tap(device, Taps.id(device, R.id.collectFace));
        assertEquals(1, ((RecyclerView) Taps.shown(device, v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() instanceof CustomEmoticonsAdapter, "the sticker page")).getChildCount());
    }
}
