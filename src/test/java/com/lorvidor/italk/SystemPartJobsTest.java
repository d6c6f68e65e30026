package com.lorvidor.italk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.activity.HandleShareActivity;
import com.lorvidor.flychat.activity.MineInfoActivity;
import com.lorvidor.flychat.activity.PasswordLockActivity;
import com.lorvidor.flychat.activity.PasswordLockSetActivity;
import com.lorvidor.flychat.activity.QRCodeActivity;
import com.lorvidor.flychat.activity.ScanXNewActivity;
import com.lorvidor.flychat.activity.SelectCountryAreaActivity;
import com.lorvidor.flychat.activity.TakePicVideoActivity;
import com.lorvidor.flychat.album.activity.ImagePickerActivity;
import com.lorvidor.flychat.album.adapter.ImagePickerAdapter;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.utils.Utils;
import com.network.protocol.link.body.SendItalkMessage;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

/**
 * Jobs that rest on the system's part at the start (StartApp.Device): activity results, the device's key store,
 * media players, the phone book and the app's data folder. Each runs from the start through the user's taps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SystemPartJobsTest {

    private StartApp.Device device;

    @After
    public void tearDown() {
        if (device != null) {
            device.stop();
        }
    }

    /** The shown view in front that is what the user looks for, or null. */
    private View find(View v, Predicate<View> what) {
        if (v.isShown() && what.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), what);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    private View showing(String text) {
        return device.front() == null ? null : find(device.front().getWindow().getDecorView(),
                v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private boolean shows(String text) {
        return showing(text) != null;
    }

    /** The user taps what shows the text (the nearest view that takes taps). */
    private void tap(String text) {
        device.runUntil(() -> shows(text), "\"" + text + "\" on screen");
        View v = showing(text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private Peer me;

    /** The start with the stored account, whose friend (made on the stand-in server) is answered; others sign up first. */
    private Peer loggedInWithFriend(String... others) throws Exception {
        device = new StartApp.Device(false);
        me = Peer.signUp(device.server, StartApp.ACCOUNT, StartApp.PASSWORD);
        for (String other : others) {
            Peer.signUp(device.server, other, "other-pass-1");
        }
        Peer bob = Peer.signUp(device.server, "bob@italk.test", "bob-pass-1");
        bob.api("friend/addFriend", "uid", String.valueOf(me.uid), "info", "hi");
        me.api("friend/addFriend", "uid", String.valueOf(bob.uid), "info", "");
        device.loginOnce();
        return bob;
    }

    /** The friend's text, sent over the friend's link, has opened a chat on the conversations tab (job 11). */
    private Peer chatWithFriend() throws Exception {
        Peer bob = loggedInWithFriend();
        bob.connect().send(10, "m1", SendItalkMessage.SendTextMessage.newBuilder().setRecType(1)
                .setRecId(String.valueOf(me.uid)).setTextBody("hello from bob").build());
        device.runUntil(() -> shows("1 chats"), "the new conversation on the conversations tab");
        return bob;
    }

    /** Job 8: the login screen's country row opens the picker; the country tapped there comes back to the login screen. */
    @Test
    public void countryPickedOnTheLoginScreen() throws Exception {
        device = new StartApp.Device(false);
        device.firstStart();
        device.front().findViewById(R.id.rtCountry).performClick();
        device.runUntil(() -> device.front() instanceof SelectCountryAreaActivity, "the country picker");
        tap("+43");
        device.runUntil(() -> shows("+43"), "the picked code on the login screen");
        
    }

    /** Job 76: the lock screen's "set" opens the code pad; the code typed twice comes back and the lock shows as set. */
    @Test
    public void passwordLockSetFromTheStart() throws Exception {
        device = new StartApp.Device(false);
        device.loginOnce();
        device.front().startActivity(new Intent(device.front(), PasswordLockActivity.class));
        device.runUntil(() -> device.front() instanceof PasswordLockActivity, "the lock screen");
        device.front().findViewById(R.id.btnSetPass).performClick();
        device.runUntil(() -> device.front() instanceof PasswordLockSetActivity, "the code pad");
        for (char c : "135790135790".toCharArray()) {
            tap(String.valueOf(c));
            device.run(100);
        }
        device.runUntil(() -> device.front() instanceof PasswordLockActivity, "the lock screen again");
        device.runUntil(() -> device.front().findViewById(R.id.llHasSet).isShown(), "the lock shown as set");
    }

    /** The user taps the new picture, first in the album picker in front (with cropping on, it comes back at once). */
    private void pick(File picture) {
        device.runUntil(() -> device.front() instanceof ImagePickerActivity, "the album picker");
        RecyclerView grid = device.front().findViewById(R.id.rv_main_images);
        device.runUntil(() -> grid.getChildCount() > 0 && picture.getPath().equals(
                ((ImagePickerAdapter) grid.getAdapter()).getMediaFile(0).getPath()), "the new picture first in the album");
        Taps.tap(device, grid.getChildAt(0));
    }

    /** Job 91: the conversations tab's scan opens the scanner, its "album" in the language the user picks on the language page (four); its "album" picks a picture of bob's QR code (as bob's app draws it); bob, no friend yet, is opened in a chat. */
    @Test
    public void scannerAlbumPictureOfAQrCodeOpensTheUser() throws Exception {
        device = new StartApp.Device(false);
        Peer bob = Peer.signUp(device.server, "bob@italk.test", "bob-pass-1");
        long time = bob.api("user/qrCodeTime").getAsJsonObject().get("timestamp").getAsLong();
        device.loginOnce();
        File shot = device.addPicture("Screenshot_bob.png", QRCodeActivity.generateQRCode(
                Utils.Base64EncryptionStr("user", String.valueOf(bob.uid), time), false));
        int[] rows = {R.id.rl_vietnam, R.id.rl_simplified_chinese, R.id.rl_traditional_chinese, R.id.rl_english};
        String[] album = {"Album ảnh", "相册", "相簿", "Album"};
        for (int i = 0; i < rows.length; i++) {
            Object main = device.front();
            Taps.hub(device);
            Taps.tap(device, Taps.id(device, R.id.rl_language));
            Taps.tap(device, Taps.id(device, rows[i]));
            device.runUntil(() -> device.front() instanceof FlyMainActivity && device.front() != main, "the main screen in the language");
            Taps.tap(device, Taps.id(device, R.id.ll_scan));
            device.runUntil(() -> device.front() instanceof ScanXNewActivity, "the scanner");
            assertEquals(album[i], ((ScanXNewActivity) device.front()).getTvEnd().getText().toString());
            if (i < rows.length - 1) {
                Taps.back(device);
            }
        }
        Taps.tap(device, ((ScanXNewActivity) device.front()).getTvEnd());
        pick(shot);
        device.runUntil(() -> device.front() instanceof ChatActivity
                && String.valueOf(bob.uid).equals(((ChatActivity) device.front()).getConversation().getLocalId()), "a chat with bob");
    }

    /** Jobs 52 and 91: the scanner's "album" picks a picture of the QR code of bob's group; its card offers joining; joined, the user is a member. */
    @Test
    public void scannerAlbumPictureOfAGroupCodeJoinsTheGroup() throws Exception {
        device = new StartApp.Device(false);
        Peer bob = Peer.signUp(device.server, "bob@italk.test", "bob-pass-1");
        String gid = bob.api("group/addMember", "uidGroup", String.valueOf(bob.uid), "groupName", "Hikers")
                .getAsJsonObject().get("gid").getAsString();
        long time = bob.api("group/" + gid + "/qrCodeTime").getAsJsonObject().get("timestamp").getAsLong();
        device.loginOnce();
        File shot = device.addPicture("Screenshot_group.png", QRCodeActivity.generateQRCode(
                Utils.Base64EncryptionStr("group", gid, time), false));
        Taps.tap(device, Taps.id(device, R.id.ll_scan));
        device.runUntil(() -> device.front() instanceof ScanXNewActivity, "the scanner");
        Taps.tap(device, ((ScanXNewActivity) device.front()).getTvEnd());
        pick(shot);
        Taps.text(device, "Hikers");                       // the group's card
        Taps.tap(device, Taps.id(device, R.id.tv_sure));   // join
        device.runUntil(() -> device.front() instanceof ChatActivity
                && gid.equals(((ChatActivity) device.front()).getConversation().getLocalId()), "the group's chat");
        assertTrue(bob.api("group/fetchMembers", "groupId", gid).toString().contains("\"uid\":" + UCManager.getInstance().getUserId() + ","));
    }

    /** Jobs 21, 88 and 92: the profile hub's avatar row, "take photo": the phone's camera takes it, the user keeps and crops it, and it is uploaded. */
    @Test
    public void avatarTakePhotoIsCroppedAndUploaded() throws Exception {
        device = new StartApp.Device(false);
        device.loginOnce();
        Taps.hub(device);
        Taps.tap(device, Taps.id(device, R.id.rl_head));
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.header_take_photo)));
        device.runUntil(() -> device.front() instanceof TakePicVideoActivity, "the camera screen");
        Taps.takePicture(device);
        cropAndUpload();
    }

    /** On uCrop's screen the user crops; the picture is uploaded and the app's user info holds the avatar the server holds. */
    private void cropAndUpload() throws Exception {
        device.runUntil(() -> device.front() instanceof UCropActivity, "the crop screen");
        Taps.tap(device, Taps.id(device, R.id.menu_crop));
        device.runUntil(() -> device.front() instanceof MineInfoActivity
                && !TextUtils.isEmpty(UCManager.getInstance().getUserInfo().getAvatar()), "the uploaded avatar");
        assertEquals(UCManager.getInstance().getUserInfo().getAvatar(),
                Taps.me(device).api("user/userInfo").getAsJsonObject().get("avatar").getAsString());
    }

    /** Job 92: the profile hub's avatar row, "from the album": the picture is cropped on uCrop's screen, uploaded and shown. */
    @Test
    public void avatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
        device = new StartApp.Device(false);
        Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        device.loginOnce();
        File me = device.addPicture("IMG_me.png", photo);
        Taps.hub(device);
        Taps.tap(device, Taps.id(device, R.id.rl_head));
        Taps.tap(device, Taps.id(device, R.id.empty_chat)); // "from the album"
        pick(me);
        cropAndUpload();
        View head = Taps.id(device, R.id.fm_head_img); // the hub shows the blue picture, not the letter avatar
        device.runUntil(() -> {
            int c = Taps.centre(head);
            return Color.blue(c) > 200 && Color.red(c) < 40 && Color.green(c) < 40;
        }, "the uploaded avatar on the hub");
    }

    /** Jobs 11 and 93: a friend's text opens a chat; another app shares a file; the user picks the friend's chat and confirms; the friend gets it. */
    @Test
    public void sharedFileIsSentToThePickedChat() throws Exception {
        try (Peer bob = chatWithFriend()) {
            File doc = new File(device.app.getExternalCacheDir(), "notes.txt"); // another app's file
            Files.write(doc.toPath(), "shopping list".getBytes(StandardCharsets.UTF_8));
            device.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(doc)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            device.runUntil(() -> device.front() instanceof HandleShareActivity, "the share screen");
            tap(bob.account);
            device.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), "the confirm dialog");
            CompletableFuture<String> got = CompletableFuture.supplyAsync(() -> {
                try {
                    String body = "";
                    while (!body.contains("notes.txt")) {
                        body = new String(bob.take(32).body, StandardCharsets.UTF_8);
                    }
                    return body;
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            });
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
            device.runUntil(got::isDone, "the file on bob's link");
            got.get(); // throws if it timed out
            // the sender's own copy is the one the share stores with its file, not a second one pushed back without it ("Not downloaded")
            device.runUntil(() -> !com.lorvidor.dao.DbHelper.getInstance().getMsgByMsgType(6, 0, 1).isEmpty(), "the shared file stored");
            device.run(1000);
            assertEquals(1, com.lorvidor.dao.DbHelper.getInstance().getMsgByMsgType(6, 0, 1).size());
        }
    }
}
