package com.lorvidor.flychat.activity.call;

import static com.eltaria.LinkEdge.serverSends;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.eltaria.LinkEdge;
import com.lorvidor.flychat.activity.CallActivity;
import com.lorvidor.flychat.activity.CallFloatService;
import com.lorvidor.flychat.activity.MultiCallActivity;
import com.lorvidor.flychat.activity.MultiCallFragment;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.event.broadcast.PhoneReceiver;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.manager.StringHelper;
import com.lorvidor.flychat.model.GroupCallState;
import com.lorvidor.flychat.model.litepalmodel.CallMsgModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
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
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Calls as the chat screen starts them: the call screens send their signalling over the link's
 * codec and take the server's answers from it. WebRTC's native library cannot load on this JVM, so
 * each call stops where the peer connection would be built.
 */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {
    private static final long ME = 10001L;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private Activity chat;

    @Before
    public void setUp() {
        UserInfoModel me = new UserInfoModel();
        me.setUid(ME);
        me.setUsername("Me");
        me.save();
        UCManager.getInstance().setDefaultUid(ME);
        App app = App.getInstance2();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES);
        // one front camera, an old one, so WebRTC takes the camera1 path
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadowFront = Shadow.extract(front);
        shadowFront.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
        shadowFront.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        ShadowCameraManager cameras = Shadow.extract(app.getSystemService(Context.CAMERA_SERVICE));
        cameras.addCamera("0", front);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, info);
        LinkQueue.INSTANCE.clear();
        chat = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        LinkQueue.INSTANCE.clear();
    }

    private <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(App.getInstance2()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private CallActivity startAudioCallTo(long peer) {
        CallUtils.startOutgoingCall(chat, 0, false, Arrays.asList(peer), 0, peer);
        return open(CallActivity.class);
    }

    /** The next call frame the app puts on the link, leaving out the screens' periodic state refresh (111). */
    private static ItalkMindMessage nextCallFrame() {
        ItalkMindMessage frame = LinkEdge.nextFrameOnTheWire();
        while (frame != null && frame.getHeader().getCmdType() == 111) {
            frame = LinkEdge.nextFrameOnTheWire();
        }
        assertNotNull("a call frame on the link", frame);
        return frame;
    }

    private static void phoneState(String state) {
        App.getInstance2().sendBroadcast(new Intent(PhoneReceiver.EXTRA_STATE_ACTION).putExtra(TelephonyManager.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAudioCallCreatesAndJoinsItsRoomAndEndsWhenThePeerDeclines() {
        startAudioCallTo(20002L);

        ItalkMindMessage create = nextCallFrame();
        assertEquals(100, create.getHeader().getCmdType());
        CallMessage.CallCreateRoomReq req = (CallMessage.CallCreateRoomReq) create.getBody();
        assertEquals("20002", req.getTargetId());
        assertTrue(req.getSingleChat());
        String room = req.getRoomId();
        assertEquals(CallUtils.CallStatus.TYPE_CALL_THE_SAME, CallActivity.isInCall(room));

        serverSends(101, CallMessage.CallCreateRoomAck.newBuilder().setRoomId(room).setResult("SUCCESS").build());
        ItalkMindMessage join = nextCallFrame();
        assertEquals(103, join.getHeader().getCmdType());
        assertEquals(room, ((CallMessage.CallJoinRoomReq) join.getBody()).getRoomId());

        // The join ack hands the room's ICE servers on to the peer connection (WebRTC native, not here).
        serverSends(104, CallMessage.CallJoinRoomAck.newBuilder().setRoomId(room).setResult("SUCCESS")
                .setIsInitiator(true).addUids(String.valueOf(ME)).addUids("20002").setMsgId(4242L)
                .addIceServers(CallMessage.IceServerInfo.newBuilder().addUrls("turn:127.0.0.1:3478").setUsername("u").setCredential("p"))
                .build());
        assertEquals(4242L, CallActivity.getMsgId());

        serverSends(108, CallMessage.CallReplyInfo.newBuilder().setRoomId(room).setResult(2).setUid("20002").build());
        assertEquals(CallUtils.CallStatus.TYPE_CALL_IDLE, CallActivity.isInCall(room));
        // the call is recorded in the chat with the peer
        CallMsgModel record = DbHelper.getInstance().getCallMsgItemByRoomID(room, 0);
        assertNotNull(record);
        assertEquals(StringHelper.TYPE_CONNECT_SEND_REJECT, record.getText());
        assertEquals(4242L, record.getMsgId());
    }

    @Test
    public void aVideoCallShowsThePeersAvatarOnlyWhileTheCameraIsOff() {
        ContactModel peer = new ContactModel();
        peer.setUid(20002L);
        peer.setUsername("Ann");
        peer.save();
        CallUtils.startOutgoingCall(chat, 0, true, Arrays.asList(20002L), 0, 20002L);
        CallActivity call = open(CallActivity.class);
        View avatar = call.findViewById(R.id.contact_avatar);
        assertEquals(View.GONE, avatar.getVisibility());
        assertEquals(100, nextCallFrame().getHeader().getCmdType());

        call.connected = true; // what WebRTC's connect (native, not here) sets
        call.findViewById(R.id.button_call_camera2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ItalkMindMessage change = nextCallFrame();
        assertEquals(113, change.getHeader().getCmdType());
        assertEquals(3, ((CallMessage.CallMediaChangeReq) change.getBody()).getType());
        assertEquals(View.VISIBLE, avatar.getVisibility());
    }

    @Test
    public void aGroupCallJoinsItsRoomAndTakesAMemberWhoJoinsLater() throws Exception {
        GroupCallState state = new GroupCallState();
        CallUtils.startOutgoingCall(chat, 1, false, Arrays.asList(20002L, 30003L), 1, 777L, state, null);
        MultiCallActivity screen = open(MultiCallActivity.class);
        assertEquals(1, state.getCallState());

        ItalkMindMessage create = nextCallFrame();
        assertEquals(100, create.getHeader().getCmdType());
        CallMessage.CallCreateRoomReq req = (CallMessage.CallCreateRoomReq) create.getBody();
        assertEquals("777", req.getTargetId());
        String room = req.getRoomId();
        assertEquals(room, state.getRoomId());

        serverSends(101, CallMessage.CallCreateRoomAck.newBuilder().setRoomId(room).setResult("SUCCESS").build());
        assertEquals(103, nextCallFrame().getHeader().getCmdType());
        serverSends(104, CallMessage.CallJoinRoomAck.newBuilder().setRoomId(room).setResult("SUCCESS")
                .addUids(String.valueOf(ME)).addUids("20002").build());
        serverSends(115, CallMessage.CallUserJoinedRoom.newBuilder().setRoomId(room).setUid("30003")
                .setTargetId("777").setCallType(1).build());
        shadowOf(Looper.getMainLooper()).idle();

        MultiCallFragment fragment = screen.getMultiCallFragmentMulti();
        assertTrue(screen.connected);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.call_switch).getVisibility());
        Field joined = MultiCallFragment.class.getDeclaredField("joinUsersId");
        joined.setAccessible(true);
        assertTrue(((List<?>) joined.get(fragment)).containsAll(Arrays.asList(String.valueOf(ME), "20002", "30003")));

        // A member who leaves is taken off and announced.
        serverSends(110, CallMessage.CallLeaveRoom.newBuilder().setRoomId(room).setUid("20002").build());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((List<?>) joined.get(fragment)).contains("20002"));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.tv_add_number).getVisibility());

        // Hanging up leaves the joined room.
        fragment.getView().findViewById(R.id.button_call_disconnect).performClick();
        ItalkMindMessage leave = nextCallFrame();
        assertEquals(109, leave.getHeader().getCmdType());
        assertEquals(room, ((CallMessage.CallLeaveRoom) leave.getBody()).getRoomId());
    }

    @Test
    public void theMinimisedCallFloatsInABubbleThatLeadsBackToTheCall() {
        CallActivity call = startAudioCallTo(20002L);
        ShadowSettings.setCanDrawOverlays(true);
        Intent bind = new Intent(App.getInstance2(), CallFloatService.class)
                .putExtra("com.belvelor.voip.TARGET_ID", "20002").putExtra("callType", 0);
        CallFloatService bubble = Robolectric.buildService(CallFloatService.class, bind).create().get();
        shadowOf(App.getInstance2()).setComponentNameAndServiceForBindService(
                new ComponentName(App.getInstance2(), CallFloatService.class), bubble.onBind(bind));

        call.findViewById(R.id.call_floating).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bubble.getFloatingLayout().getVisibility());

        bubble.getFloatingLayout().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent back = shadowOf(App.getInstance2()).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void answeringAPhoneCallHangsUpTheRunningCall() {
        startAudioCallTo(20002L);
        String room = ((CallMessage.CallCreateRoomReq) nextCallFrame().getBody()).getRoomId();

        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);

        ItalkMindMessage reply = nextCallFrame();
        assertEquals(107, reply.getHeader().getCmdType());
        CallMessage.CallReplyReq body = (CallMessage.CallReplyReq) reply.getBody();
        assertEquals(room, body.getRoomId());
        assertEquals(3, body.getResult());
        assertEquals(CallUtils.CallStatus.TYPE_CALL_IDLE, CallActivity.isInCall(room));
    }
}
