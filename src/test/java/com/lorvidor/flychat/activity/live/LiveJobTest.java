/*
 * Runs a host's group live against a fresh ScreenTests.Server built in setUp and stopped in
 * tearDown. Two accounts log in on the server, a group of both is created there, the host is
 * signed into the app and saved locally as a member of that group, and the live screen is opened
 * from an intent as the group chat would open it. The disconnect button is tapped twice. After the
 * first tap the test awaits isStart() turning false, then the server must report live state 1. The
 * second tap must finish the screen and empty the preview holder.
 */
package com.lorvidor.flychat.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.LinearLayout;

import com.amazonaws.ivs.broadcast.ImagePreviewView;
import com.google.gson.JsonObject;
import com.lorvidor.flychat.activity.LiveAvtivity;
import com.lorvidor.flychat.activity.LiveFragment;
import com.lorvidor.flychat.activity.ScreenTests;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.model.LiveModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.italk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A group live hosted on the AWS IVS broadcast stand-in, started and ended from the live screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobTest {
    /**
     * Built anew for each test, so accounts and groups never carry over between tests.
     */
    private ScreenTests.Server server;

    @Before
    public void setUp() throws Exception {
        server = new ScreenTests.Server();
        App.getInstance2().setAppStatus(1);
        // Granted on the application, so the live activity built later finds them already held.
        shadowOf(App.getInstance2()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theHostStartsTheLiveOnTheServerStreamsAndEndsIt() throws Exception {
        // Both accounts exist only on the test server; only the first is signed into the app.
        JsonObject me = server.login("host@live.test");
        JsonObject other = server.login("viewer@live.test");
        String token = me.get("tokenId").getAsString();
        long myUid = me.getAsJsonObject("userInfo").get("uid").getAsLong();
        server.signInApp(me, "host@live.test");
        // groupId "0" with both uids in uidGroup; the new group's gid is read from the server's
        // answer.
        long gid = server.post("group/addMember", token, "uidGroup",
                myUid + "," + other.getAsJsonObject("userInfo").get("uid").getAsString(), "groupId", "0", "groupName", "Stage")
                .getAsJsonObject().get("gid").getAsLong();
        // The host's membership row is saved to the local database as well as existing on the
        // server.
        GroupMemberModel mine = new GroupMemberModel();
        mine.setGroupId(gid);
        mine.setUid(myUid);
        mine.save();

        // as the group chat opens it for the host
        LiveModel live = new LiveModel();
        // The host opens the live as its initiator, with the cloud set to "amazon".
        live.setGid(gid);
        live.setUserId(myUid);
        live.setInitiator(true);
        live.setCloud("amazon");
        android.app.Activity chat = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        LiveAvtivity.startLiveActivity(chat, live, null);
        // startLiveActivity only records an intent on chat's shadow, so the screen is built from
        // that intent here.
        Intent intent = shadowOf(chat).getNextStartedActivity();
        ActivityController<LiveAvtivity> controller = Robolectric.buildActivity(LiveAvtivity.class, intent).setup();
        LiveAvtivity screen = controller.get();
        LinearLayout preview = screen.findViewById(R.id.previewHolder);
        // The preview holder's first child must be the broadcast library's ImagePreviewView once
        // setup has run.
        assertTrue("the camera preview", preview.getChildAt(0) instanceof ImagePreviewView);
        // The fragment is looked up through the platform fragment manager by its container id.
        LiveFragment fragment = (LiveFragment) screen.getFragmentManager().findFragmentById(R.id.live_fragment_container);
        // isStart() must be true before any tap, and the first tap is then awaited to turn it
        // false.
        assertTrue(fragment.isStart());

        ScreenTests.tap(fragment.getView().findViewById(R.id.button_live_disconnect));
        ScreenTests.await(() -> !fragment.isStart(), "the stream connected");
        // The server's live state for the group, read with the host's own token.
        JsonObject state = server.post("group/getLiveState", token, "gid", String.valueOf(gid)).getAsJsonObject();
        assertEquals(1, state.get("state").getAsInt());

        ScreenTests.tap(fragment.getView().findViewById(R.id.button_live_disconnect));
        // The second tap ends the live and the screen finishes, after which the holder must have
        // no children left.
        ScreenTests.await(screen::isFinishing, "the live ended");
        assertEquals("the stream's preview is gone", 0, preview.getChildCount());
        // The controller is not kept in a field, so the test tears the screen down itself.
        controller.pause().stop().destroy();
    }
}
