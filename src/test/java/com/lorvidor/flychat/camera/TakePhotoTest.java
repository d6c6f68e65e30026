package com.lorvidor.flychat.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.google.gson.JsonObject;
import com.lorvidor.flychat.activity.EditUserInfoActivity;
import com.lorvidor.flychat.activity.ScreenTests;
import com.lorvidor.flychat.activity.TakePicVideoActivity;
import com.lorvidor.flychat.album.utils.PermissionUtil;
import com.lorvidor.flychat.base.App;
import com.lorvidor.italk.R;
import com.otaliastudios.cameraview.CameraView;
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
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * Job 88: "take photo" for the avatar opens the camera screen in photo mode; the photo it hands back
 * goes on to the crop screen. Taking the picture itself needs camera hardware (see readme-jobs).
 */
@RunWith(RobolectricTestRunner.class)
public class TakePhotoTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ScreenTests.Server server;

    @Before
    public void setUp() throws Exception {
        server = new ScreenTests.Server();
        App.getInstance2().setAppStatus(1);
        shadowOf(App.getInstance2()).grantPermissions(PermissionUtil.TAKEPHOTOVIDEO_PERMS13);
        shadowOf(App.getInstance2()).grantPermissions(PermissionUtil.TAKEPHOTOVIDEO_PERMS);
        // a device with a camera and mounted storage
        shadowOf(App.getInstance2().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void avatarPhotoOpensTheCameraAndItsPictureGoesToCrop() throws Exception {
        JsonObject me = server.login("camera@photo.test");
        server.signInApp(me, "camera@photo.test");
        EditUserInfoActivity screen = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        screen.findViewById(R.id.fm_head_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title).performClick();   // "take photo"

        ShadowActivity.IntentForResult take = shadow.getNextStartedActivityForResult();
        assertEquals(TakePicVideoActivity.class.getName(), take.intent.getComponent().getClassName());
        assertEquals(2, take.intent.getIntExtra("type", 0));
        TakePicVideoActivity camera = Robolectric.buildActivity(TakePicVideoActivity.class, take.intent).setup().get();
        assertFalse(camera.isFinishing());
        assertTrue(camera.findViewById(R.id.video_preview) instanceof CameraView);

        // What the camera screen answers for a photo in photo mode (type 2): its path and uri.
        File photo = folder.newFile("20261215013000.jpg");
        Intent taken = new Intent().putExtra("path", photo.getPath()).setData(Uri.fromFile(photo));
        shadow.receiveResult(take.intent, Activity.RESULT_OK, taken);

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(photo), crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }
}
