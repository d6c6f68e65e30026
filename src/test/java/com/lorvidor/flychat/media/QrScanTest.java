/*
 * The scanner screens are run against a local server. setUp grants photo and camera permissions
 * and registers the beep sound's length so Robolectric's media player can play it. The first test
 * renders alice's QR code to a PNG, switches the signed-in user to bob, picks that PNG through the
 * album button and expects ChatExcessActivity to open with alice's uid. The second test feeds
 * strings straight to checkResult: a web link opens a view intent, and any other text shows a
 * toast, and in both cases the scanner finishes. afterBeep advances the main looper so the steps
 * the scanner takes after its beep can run.
 */
package com.lorvidor.flychat.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.lorvidor.flychat.activity.ChatExcessActivity;
import com.lorvidor.flychat.activity.QRCodeActivity;
import com.lorvidor.flychat.activity.ScanXNewActivity;
import com.lorvidor.flychat.activity.ScreenTests;
import com.lorvidor.flychat.album.utils.PermissionUtil;
import com.lorvidor.flychat.base.App;
import com.lorvidor.italk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Job 91: a user's own QR code, saved as a picture and scanned from the album by another user, opens that user. */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ScreenTests.Server server;

    @Before
    public void setUp() throws Exception {
        server = new ScreenTests.Server();
        App.getInstance2().setAppStatus(1);
        shadowOf(App.getInstance2()).grantPermissions(PermissionUtil.PIC_PERMS13);
        shadowOf(App.getInstance2()).grantPermissions(PermissionUtil.PIC_PERMS);
        shadowOf(App.getInstance2()).grantPermissions(Manifest.permission.CAMERA);
        // the scanner's beep (R.raw.beep): a 200 ms sound for Robolectric's media player
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + App.getInstance2().getPackageName() + "/" + R.raw.beep), new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void ownQrCodeScannedFromAPictureOpensItsUser() throws Exception {
        // The login answer's userInfo.uid is read later to check which user the scan opened.
        JsonObject alice = server.login("alice@qr.test");
        server.signInApp(alice, "alice@qr.test");
        QRCodeActivity mine = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        ImageView code = mine.findViewById(R.id.er_wei_ma);
        // The QR bitmap is drawn asynchronously, so the test waits for a BitmapDrawable.
        ScreenTests.await(() -> code.getDrawable() instanceof BitmapDrawable, "alice's QR code drawn");
        // The file is in the rule's temporary folder, which is removed after the test.
        File picture = folder.newFile("code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            ((BitmapDrawable) code.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Signing in as bob makes the scan come from a different user than the code's owner.
        server.signInApp(server.login("bob@qr.test"), "bob@qr.test");
        ScanXNewActivity scan = Robolectric.buildActivity(ScanXNewActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(scan);
        scan.getTvEnd().performClick();   // "album"
        // The scanner's request for a result is kept so the picked picture can be sent back to it.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // Drains the app's started intents, such as the album picker's, so the later poll sees
        // only what the scan starts. The empty body is intended.
        while (shadowOf(App.getInstance2()).getNextStartedActivity() != null) {
            // the album picker's intent: the picture is handed back below
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        // Returns one path under "selectItems", as the album picker does.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));

        String aliceUid = alice.getAsJsonObject("userInfo").get("uid").getAsString();
        Intent[] opened = new Intent[1];
        // Each poll lets the beep's time pass and then takes the next started activity, if any.
        ScreenTests.await(() -> {
            afterBeep();
            opened[0] = shadowOf(App.getInstance2()).getNextStartedActivity();
            return opened[0] != null;
        }, "the scanned user opened");
        assertEquals(ChatExcessActivity.class.getName(), opened[0].getComponent().getClassName());
        // The extra is compared as a string, whatever type it was stored with.
        assertEquals(aliceUid, String.valueOf(opened[0].getExtras().get("localId")));
    }

    /** Codes the app did not make: a web link opens in the browser, other text is refused; either way the scanner closes. */
    @Test
    public void foreignCodesOpenLinksAndRefuseTheRest() throws Exception {
        server.signInApp(server.login("carol@qr.test"), "carol@qr.test");
        ScanXNewActivity link = Robolectric.buildActivity(ScanXNewActivity.class).setup().get();
        // The trailing space is trimmed: the opened URL asserted below has none.
        link.checkResult("https://example.org/menu ");
        ScreenTests.await(() -> afterBeep() && link.isFinishing(), "the link handled");
        Intent web = shadowOf(link).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.org/menu", web.getDataString());

        ScanXNewActivity text = Robolectric.buildActivity(ScanXNewActivity.class).setup().get();
        text.checkResult("just some words");
        ScreenTests.await(() -> afterBeep() && text.isFinishing(), "the text refused");
        // No activity starts for plain text. Only the hint toast shows.
        assertNull(shadowOf(text).getNextStartedActivity());
        assertEquals(text.getString(R.string.code_scan_toast_hint), ShadowToast.getTextOfLatestToast());
    }

    /** The scanner acts once its beep has played: lets the beep's time pass. */
    private static boolean afterBeep() {
        // One second is longer than the 200 ms beep. The method always returns true so it can sit
        // inside await conditions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return true;
    }
}
