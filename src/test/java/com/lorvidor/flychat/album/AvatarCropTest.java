package com.lorvidor.flychat.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorvidor.flychat.activity.EditUserInfoActivity;
import com.lorvidor.flychat.activity.ScreenTests;
import com.lorvidor.flychat.album.activity.ImagePickerActivity;
import com.lorvidor.flychat.album.manager.ConfigManager;
import com.lorvidor.flychat.album.utils.PermissionUtil;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.italk.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Job 92: an avatar picked from the album goes through the crop screen and up to the server. */
@RunWith(RobolectricTestRunner.class)
public class AvatarCropTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ScreenTests.Server server;

    @Before
    public void setUp() throws Exception {
        server = new ScreenTests.Server();
        App.getInstance2().setAppStatus(1);
        shadowOf(App.getInstance2()).grantPermissions(PermissionUtil.PIC_PERMS13);
        shadowOf(App.getInstance2()).grantPermissions(PermissionUtil.PIC_PERMS);
        ConfigManager.getInstance().setmMediaFileList(null);
        ConfigManager.getInstance().setmMediaFolderList(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String serverAvatar(JsonObject me) {
        try {
            return server.post("user/userInfo", me.get("tokenId").getAsString()).getAsJsonObject().get("avatar").getAsString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void writeJpeg(File file, int size) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void avatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
        JsonObject me = server.login("avatar@crop.test");
        server.signInApp(me, "avatar@crop.test");
        File photo = folder.newFile("me.jpg");
        writeJpeg(photo, 64);
        ImagePickerSelectionTest.ROWS.clear();
        ImagePickerSelectionTest.ROWS.add(new Object[]{photo.getPath(), "Camera", "image/jpeg", 10L, -1L});
        Robolectric.setupContentProvider(ImagePickerSelectionTest.FakeMediaStore.class, MediaStore.AUTHORITY);

        EditUserInfoActivity screen = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        screen.findViewById(R.id.fm_head_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.empty_chat).performClick();   // "from the album"

        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_main_images);
        ScreenTests.await(() -> grid.getAdapter().getItemCount() == 1, "the album scanned");
        picker.onMediaClick(null, 0);   // with cropping on, a tap returns the picture at once
        assertTrue(picker.isFinishing());
        shadow.receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri input = crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        assertTrue(input.toString(), input.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // What the crop screen does: writes the square it cut out to the output uri.
        writeJpeg(new File(output.getPath()), 32);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));

        ScreenTests.await(() -> output.getPath().equals(UCManager.getInstance().getUserInfo().getLocalAvatar()),
                "the cropped avatar uploaded");
        // The upload's answer reaches the app's user info a moment after the local path is set.
        ScreenTests.await(() -> serverAvatar(me).equals(UCManager.getInstance().getUserInfo().getAvatar()),
                "the server's avatar shown");
        assertTrue(!serverAvatar(me).isEmpty());
    }
}
