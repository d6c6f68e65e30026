/*
 * Drives a group call screen under Robolectric and plays the server's side of the call signalling
 * through LinkEdge. The test reads each frame the screen puts on the link with nextCallFrame,
 * answers with serverSends, then idles the main looper so the screen handles the answer. setUp
 * saves the local user, grants the media permissions, registers one legacy front camera with both
 * the camera2 and camera1 shadows, and empties LinkQueue. tearDown takes down every screen that
 * open built, a list the two methods share, and empties the queue again.
 */
package com.lorvidor.flychat.activity.call;

import static com.eltaria.LinkEdge.serverSends;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Looper;
import android.view.View;

import com.eltaria.LinkEdge;
import com.lorvidor.flychat.activity.CallActivity;
import com.lorvidor.flychat.activity.MultiCallActivity;
import com.lorvidor.flychat.activity.MultiCallFragment;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.GroupCallState;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.italk.R;
import com.network.link.queue.LinkQueue;
import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.CallMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A group call (job 55) as the group chat starts it, with the call's state built here: the call screen
 * sends its signalling over the link's codec and takes the server's answers from it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCallTest {
    /**
     * The local user's uid, also sent in its string form in the join ack and looked for in the
     * joined-members list.
     */
    private static final long ME = 10001L;
    /**
     * Every controller built by open, kept so that tearDown can pause, stop and destroy each one
     * after the test.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * A bare activity that serves only as the context the call is started from.
     */
    private Activity chat;

    @Before
    public void setUp() {
        // The local user is saved to the database and made UCManager's default uid before any call
        // code runs.
        UserInfoModel me = new UserInfoModel();
        me.setUid(ME);
        me.setUsername("Me");
        me.save();
        UCManager.getInstance().setDefaultUid(ME);
        App app = App.getInstance2();
        // Granted on the application itself, so every activity built later finds the permissions
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES);
        // one front camera, an old one, so WebRTC takes the camera1 path
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadowFront = Shadow.extract(front);
        shadowFront.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
        shadowFront.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        // The camera2 side: the front camera's characteristics are registered with the camera
        // manager shadow under id "0".
        ShadowCameraManager cameras = Shadow.extract(app.getSystemService(Context.CAMERA_SERVICE));
        cameras.addCamera("0", front);
        // The camera1 side: index 0 is described as front-facing, so a camera1 lookup finds the
        // same single camera.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, info);
        // Cleared so that nextCallFrame reads only frames this test causes.
        LinkQueue.INSTANCE.clear();
        chat = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Each screen goes through pause, stop and destroy in that lifecycle order.
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
        // Frames a test left unread must not reach the next test.
        LinkQueue.INSTANCE.clear();
    }

    /**
     * Takes the next activity start recorded on the application and asserts its class is the
     * requested type. It builds that activity from the same intent, so the screen gets every extra
     * the caller put in. If no start was recorded, intent is null and the getComponent call
     * throws.
     */
    private <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(App.getInstance2()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /**
     * The next call frame the app puts on the link, leaving out the screens' periodic state refresh (111) and the
     * members' peer connections' signalling (105: offers and candidates).
     */
    private static ItalkMindMessage nextCallFrame() {
        // Skips frames whose type is 111 or 105 until another type or null comes off the wire.
        ItalkMindMessage frame = LinkEdge.nextFrameOnTheWire();
        while (frame != null && (frame.getHeader().getCmdType() == 111 || frame.getHeader().getCmdType() == 105)) {
            frame = LinkEdge.nextFrameOnTheWire();
        }
        // An empty wire fails here with a message instead of as a null pointer in the caller.
        assertNotNull("a call frame on the link", frame);
        return frame;
    }

    @Test
    public void aGroupCallJoinsItsRoomAndTakesAMemberWhoJoinsLater() throws Exception {
        // The state object is built here and handed to the call, and the test later reads the call
        // state and room id that the call code writes into it.
        GroupCallState state = new GroupCallState();
        // Starts a call from chat to members 20002 and 30003 with target 777; open then requires
        // that MultiCallActivity was started.
        CallUtils.startOutgoingCall(chat, 1, false, Arrays.asList(20002L, 30003L), 1, 777L, state, null);
        MultiCallActivity screen = open(MultiCallActivity.class);
        assertEquals(1, state.getCallState());

        // The first call frame must be type 100 carrying a CallCreateRoomReq. The room id comes
        // from the app side, must match the one in state, and is echoed in every server answer
        // below.
        ItalkMindMessage create = nextCallFrame();
        assertEquals(100, create.getHeader().getCmdType());
        CallMessage.CallCreateRoomReq req = (CallMessage.CallCreateRoomReq) create.getBody();
        assertEquals("777", req.getTargetId());
        String room = req.getRoomId();
        assertEquals(room, state.getRoomId());

        // After a SUCCESS create ack the screen's next call frame must be 103. The join ack then
        // names the local user and 20002 as present, and 115 announces 30003 joining later.
        serverSends(101, CallMessage.CallCreateRoomAck.newBuilder().setRoomId(room).setResult("SUCCESS").build());
        assertEquals(103, nextCallFrame().getHeader().getCmdType());
        serverSends(104, CallMessage.CallJoinRoomAck.newBuilder().setRoomId(room).setResult("SUCCESS")
                .addUids(String.valueOf(ME)).addUids("20002").build());
        serverSends(115, CallMessage.CallUserJoinedRoom.newBuilder().setRoomId(room).setUid("30003")
                .setTargetId("777").setCallType(1).build());
        // Runs the handlers the three server frames posted before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        MultiCallFragment fragment = screen.getMultiCallFragmentMulti();
        assertTrue(screen.connected);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.call_switch).getVisibility());
        // joinUsersId is private and read by reflection; it must hold all three uids, two from the
        // join ack and one from the 115 frame.
        Field joined = MultiCallFragment.class.getDeclaredField("joinUsersId");
        joined.setAccessible(true);
        assertTrue(((List<?>) joined.get(fragment)).containsAll(Arrays.asList(String.valueOf(ME), "20002", "30003")));

        // A member who leaves is taken off and announced.
        serverSends(110, CallMessage.CallLeaveRoom.newBuilder().setRoomId(room).setUid("20002").build());
        // Lets the screen handle the 110 frame for 20002.
        shadowOf(Looper.getMainLooper()).idle();
        // The leaver's uid must be gone from the list, and the tv_add_number view must be visible.
        assertFalse(((List<?>) joined.get(fragment)).contains("20002"));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.tv_add_number).getVisibility());

        // Hanging up leaves the joined room.
        fragment.getView().findViewById(R.id.button_call_disconnect).performClick();
        // Clicking disconnect must put a 109 frame on the link whose CallLeaveRoom names the same
        // room.
        ItalkMindMessage leave = nextCallFrame();
        assertEquals(109, leave.getHeader().getCmdType());
        assertEquals(room, ((CallMessage.CallLeaveRoom) leave.getBody()).getRoomId());
    }
}
