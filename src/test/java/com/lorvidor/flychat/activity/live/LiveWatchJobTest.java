package com.lorvidor.flychat.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazonaws.ivs.broadcast.BroadcastSession;
import com.google.gson.JsonObject;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.activity.LiveAvtivity;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.italk.Peer;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;
import com.lorvidor.italk.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 58, the viewer's side, from the start: another member's group live watched through the IVS player stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = StartApp.TaskMoves.class)
public class LiveWatchJobTest {

    /** Bob goes live in a group with the user, who taps its message in the group chat, watches, and sees it end when Bob ends it. */
    @Test
    public void aMemberWatchesTheGroupLiveFromItsMessageUntilTheHostEndsIt() throws Exception {
        StartApp.Device device = Taps.loggedIn();
        try (Peer bob = Peer.signUp(device.server, "bob@live.test", "bob-pass-1")) {
            String gid = stageChat(device, bob);
            // Bob's device goes live as the app does: live/startLive, then its broadcast
            JsonObject live = bob.api("live/startLive", "gid", gid).getAsJsonObject();
            BroadcastSession broadcast = broadcast(device, live);
            device.runUntil(() -> device.front().findViewById(R.id.ll_live_call).isShown(), "the chat's live bar");
            TextView join = (TextView) ((ViewGroup) device.front().findViewById(R.id.ll_live_call).findViewById(R.id.ll_add)).getChildAt(1); // the live bar's word under its icon
            assertTrue(join.getText() + " shown whole", join.getHeight() >= join.getLayout().getHeight() && join.getBottom() <= ((View) join.getParent()).getHeight());
            LiveAvtivity screen = openLive(device);
            device.runUntil(() -> screen.findViewById(R.id.iv_loading).getVisibility() == View.GONE
                    && screen.findViewById(R.id.ll_live_status).isShown(), "the live playing");

            broadcast.stop();
            device.runUntil(() -> !(device.front() instanceof LiveAvtivity), "the live screen closed");
            assertEquals(0, bob.api("group/getLiveState", "gid", gid).getAsJsonObject().get("state").getAsInt());
            device.runUntil(() -> !device.front().findViewById(R.id.ll_live_call).isShown(), "the live bar gone");
            device.runUntil(() -> device.front().findViewById(R.id.ll_endtime).isShown(), "the live's message shown ended");
        } finally {
            device.stop();
        }
    }

    /** Bob has started a live but his broadcast has not begun: the user taps its message, the screen keeps answering
     *  while the player finds no stream yet, and the live plays once the broadcast begins. */
    @Test
    public void aLiveWatchedBeforeItsBroadcastBeginsKeepsTheScreenAnsweringAndPlaysOnceItBegins() throws Exception {
        StartApp.Device device = Taps.loggedIn();
        try (Peer bob = Peer.signUp(device.server, "bob@live.test", "bob-pass-1")) {
            String gid = stageChat(device, bob);
            JsonObject live = bob.api("live/startLive", "gid", gid).getAsJsonObject();
            LiveAvtivity screen = openLive(device);
            // for three seconds a 50 ms tick on the main thread keeps its pace (the device's steps are 50 ms each)
            int[] ticks = {0};
            android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
            Runnable tick = new Runnable() {
                @Override
                public void run() {
                    ticks[0]++;
                    main.postDelayed(this, 50);
                }
            };
            main.post(tick);
            device.run(3_000);
            main.removeCallbacks(tick);
            assertTrue(ticks[0] + " ticks in 3 s", ticks[0] >= 20);

            BroadcastSession broadcast = broadcast(device, live);
            device.runUntil(() -> screen.findViewById(R.id.iv_loading).getVisibility() == View.GONE
                    && screen.findViewById(R.id.ll_live_status).isShown(), "the live playing");
            broadcast.stop();
            device.runUntil(() -> !(device.front() instanceof LiveAvtivity), "the live screen closed");
        } finally {
            device.stop();
        }
    }

    /** A plain member starts a live from the group chat's call menu: the server refuses it, the user is told and is back in the chat. */
    @Test
    public void aPlainMembersLiveIsRefusedAndTheChatComesBack() throws Exception {
        StartApp.Device device = Taps.loggedIn();
        try (Peer bob = Peer.signUp(device.server, "bob@live.test", "bob-pass-1")) {
            bob.api("group/addMember", "groupId", "0", "groupName", "Stage", "uidGroup", UCManager.getInstance().getUserId() + "," + bob.uid);
            Taps.tap(device, Taps.id(device, R.id.rt_message));
            Taps.tap(device, Taps.text(device, "Stage"));
            Taps.tap(device, Taps.id(device, R.id.ivCallMenu));
            Taps.tap(device, Taps.text(device, device.app.getString(R.string.placeholder_go_live)));
            Taps.tap(device, Taps.text(device, device.app.getString(R.string.placeholder_go_live))); // the live dialog's confirm
            device.runUntil(() -> device.front() instanceof LiveAvtivity, "the live screen");
            Taps.tap(device, Taps.id(device, R.id.button_live_disconnect)); // start
            device.runUntil(() -> device.front() instanceof ChatActivity, "back in the group chat");
            assertEquals(device.app.getString(R.string.livepusher_error1), ShadowToast.getTextOfLatestToast());
        } finally {
            device.stop();
        }
    }

    /** A group "Stage" of the user and Bob, its chat opened from the Messages tab; gives the group's id. */
    private static String stageChat(StartApp.Device device, Peer bob) throws Exception {
        String gid = bob.api("group/addMember", "groupId", "0", "groupName", "Stage",
                "uidGroup", UCManager.getInstance().getUserId() + "," + bob.uid).getAsJsonObject().get("gid").getAsString();
        Taps.tap(device, Taps.id(device, R.id.rt_message));
        Taps.tap(device, Taps.text(device, "Stage"));
        return gid;
    }

    /** Bob's device broadcasts as the app does, to the ingest live/startLive gave it. */
    private static BroadcastSession broadcast(StartApp.Device device, JsonObject live) {
        BroadcastSession broadcast = new BroadcastSession(device.app, null, null, null);
        broadcast.start(live.get("ingestProtocol").getAsString() + "://" + live.get("ingestEndpoint").getAsString(),
                live.get("streamKey").getAsString());
        return broadcast;
    }

    /** The user taps the live's message (msgType 63) in the chat; a first tap may ask for permissions. */
    private static LiveAvtivity openLive(StartApp.Device device) throws Exception {
        for (int i = 0; i < 3 && !(device.front() instanceof LiveAvtivity); i++) {
            Taps.tap(device, Taps.text(device, device.app.getString(R.string.group_live_message))); // the message's word
            device.run(1_000);
        }
        return (LiveAvtivity) device.front();
    }
}
