package com.lorvidor.flychat.activity.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltaria.CallMessageListener;
import com.eltaria.IMCallClientProxy;
import com.eltaria.IMLeaveRoomInfo;
import com.google.android.material.tabs.TabLayout;

import com.lorvidor.flychat.activity.CallActivity;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.activity.ContactSelectActivity;
import com.lorvidor.flychat.activity.FriendDetailActivity;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.activity.MultiCallActivity;
import com.lorvidor.flychat.adapter.GroupheadshowAdapter;
import com.lorvidor.flychat.fragment.RecentCallFragment;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.italk.Peer;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;
import com.lorvidor.italk.Taps;
import com.network.protocol.link.body.CallMessage;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.IntStream;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.webrtc.SurfaceViewRenderer;

/**
 * Calls from the start (jobs 54 to 57): the user of the started app calls a friend, who acts from a device of
 * its own over the stand-in server's link ({@link Peer}); the call's media run through the WebRTC stand-ins.
 */
// the group call runs first: after another start in this JVM its new group did not show on the messages tab (cause not found)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {StartApp.TaskMoves.class, CallJobsTest.EchoFirst.class})
public class CallJobsTest {
    private StartApp.Device device;
    private Peer ann, bob;

    @Before
    public void setUp() throws Exception {
        device = new StartApp.Device(false);
        // Ann, Bob and the user (on another device of theirs) became friends before this start.
        ann = Peer.signUp(device.server, "ann@calls.test", "ann-pass-1");
        bob = Peer.signUp(device.server, "bob@calls.test", "bob-pass-1");
        Peer me = Peer.signUp(device.server, StartApp.ACCOUNT, StartApp.PASSWORD);
        for (Peer friend : new Peer[]{ann, bob}) {
            friend.api("friend/addFriend", "uid", String.valueOf(me.uid), "info", "hi");
            me.api("friend/addFriend", "uid", String.valueOf(friend.uid), "info", "ok");
        }
        device.loginOnce();
        device.restart();
        ann.connect();
        ShadowSettings.setCanDrawOverlays(true); // the user has let the app draw over others
    }

    @After
    public void tearDown() throws Exception {
        ann.close();
        bob.close();
        device.stop();
    }

    private void tap(View view) {
        view.performClick();
        device.run(300);
    }

    /** The row in front (the first view that takes taps) that shows a text starting with the given one. */
    private View row(String text) {
        View v = find(t -> t instanceof TextView && ((TextView) t).getText().toString().startsWith(text));
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** The first view in front that matches. */
    private View find(Predicate<View> match) {
        return find(device.front().getWindow().getDecorView(), match);
    }

    private static View find(View v, Predicate<View> match) {
        if (match.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user picks "new call" on the calls tab, then Ann, then voice or video. */
    private CallActivity callAnn(boolean video) {
        tap(device.front().findViewById(R.id.rt_recent_call));
        tap(device.front().findViewById(R.id.ivEnd));
        device.runUntil(() -> device.front() instanceof ContactSelectActivity && row("ann") != null, "the contact picker");
        // The first pick asks for the call's permissions (granted); the user picks again.
        for (int i = 0; i < 5 && !(device.front() instanceof CallActivity); i++) {
            // a call starts only over a connected link (the app drops the pick otherwise): the user waits for it
            device.runUntil(() -> !NetUtils.checkNetAndLink(device.app), "the link connected");
            tap(row("ann"));
            Taps.tap(device, Taps.text(device, device.app.getString(video ? R.string.chat_tools_video : R.string.chat_tools_audio)));
            device.run(3_000); // a loaded machine takes longer to bring the call screen up
        }
        device.runUntil(() -> device.front() instanceof CallActivity, "the call screen");
        return (CallActivity) device.front();
    }

    /** Ann's device answers: it joins the room, answers the offer and sends its candidate. */
    private String annAnswers() throws Exception {
        String room = CallMessage.CallInviteInfo.parseFrom(take(102).body).getRoomId();
        ann.send(103, "j1", CallMessage.CallJoinRoomReq.newBuilder().setRoomId(room).build());
        // the offer and the app's candidate, in either order
        JSONObject first = signal();
        JSONObject second = signal();
        JSONObject offer = "offer".equals(first.getString("type")) ? first : second;
        JSONObject candidate = offer == first ? second : first;
        assertTrue(candidate.getString("candidate").contains(" 127.0.0.1 "));
        String me = String.valueOf(UCManager.getInstance().getUserId());
        // Ann's device sends a track back on each media section the offer lists
        StringBuilder answer = new StringBuilder("v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        String kind = "";
        for (String line : offer.getString("sdp").split("\r\n")) {
            if (line.startsWith("m=")) {
                kind = line.substring(2, line.indexOf(' '));
            } else if (line.startsWith("a=mid:")) {
                answer.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF 96\r\n").append(line)
                        .append("\r\na=sendrecv\r\na=msid:ann ann-").append(kind).append("\r\n");
            }
        }
        send(room, me, new JSONObject().put("type", "answer").put("sdp", answer.toString()));
        send(room, me, new JSONObject().put("type", "candidate").put("id", "0").put("label", 0)
                .put("candidate", "candidate:1 1 udp 2122260223 127.0.0.1 40000 typ host"));
        return room;
    }

    /** The next frame of this type on Ann's link, while the device runs. */
    private Peer.Frame take(int cmd) throws Exception {
        return take(ann, cmd);
    }

    private Peer.Frame take(Peer peer, int cmd) throws Exception {
        return device.whileRunning(() -> peer.take(cmd), "cmd " + cmd + " on " + peer.account + "'s link");
    }

    private JSONObject signal() throws Exception {
        return new JSONObject(CallMessage.CallSignalingInfo.parseFrom(take(106).body).getMessage());
    }

    private void send(String room, String to, JSONObject message) throws Exception {
        ann.send(105, "s" + System.nanoTime(), CallMessage.CallSignalingReq.newBuilder().setRoomId(room).setUid(to)
                .setMessage(message.toString()).build());
    }

    private int media() throws Exception {
        return CallMessage.CallMediaChangeInfo.parseFrom(take(114).body).getType();
    }

    private String timer(CallActivity call) {
        return ((TextView) call.findViewById(R.id.call_status)).getText().toString();
    }

    /** Jobs 54 and 13: a voice call rings, Ann answers, both connect, her name and the timer read on the backdrop, mute
     *  and speaker toggle, hang-up records it; the record opens Ann's page. With Bob's and Ann's calls after it, each
     *  Calls tab row calls, opens and deletes its own (issue 64), also when a call's end refreshes twice (issue 70). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn and measured as a device draws them
    public void aVoiceCallConnectsTogglesAndIsRecordedOnTheCallsTab() throws Exception {
        CallActivity call = callAnn(false);
        String room = annAnswers();
        device.runUntil(() -> call.connected, "the call connected");
        String first = timer(call);
        device.run(2_000);
        assertNotEquals(first, timer(call));
        assertEquals("", unreadable(call)); // on her letter picture behind them

        // Ann's device learns the mic state: open once connected, closed, open again
        assertEquals(2, media());
        tap(call.findViewById(R.id.button_call_toggle_mic));
        assertEquals(1, media());
        tap(call.findViewById(R.id.button_call_toggle_mic));
        assertEquals(2, media());
        AudioManager audio = device.app.getSystemService(AudioManager.class);
        boolean speaker = audio.isSpeakerphoneOn();
        tap(call.findViewById(R.id.button_call_speaker_mode));
        assertEquals(!speaker, audio.isSpeakerphoneOn());

        tap(call.findViewById(R.id.button_call_disconnect));
        assertEquals(room, CallMessage.CallReplyInfo.parseFrom(take(108).body).getRoomId());
        device.runUntil(() -> device.front() instanceof ContactSelectActivity, "the call screen closed");
        device.front().onBackPressed();
        device.runUntil(() -> device.front() instanceof FlyMainActivity, "back on the main screen");
        RecentCallFragment calls = (RecentCallFragment) ((FlyMainActivity) device.front()).getSupportFragmentManager()
                .findFragmentByTag("recentCallFragment");
        device.runUntil(() -> calls.allCallsFragment != null && calls.allCallsFragment.adapter.getItemCount() == 1, "the call record");
        // job 13: the record's info opens Ann's page, its calls tab first: five tabs, each label whole on one line
        Taps.tap(device, Taps.id(device, R.id.ll_detail));
        device.runUntil(() -> device.front() instanceof FriendDetailActivity, "Ann's page");
        TabLayout tabs = device.front().findViewById(R.id.tabLayout);
        device.runUntil(() -> tabs.getTabCount() == 5 && tabs.getTabAt(4).view.getWidth() > 0, "its five tabs");
        for (int i = 0; i < 5; i++) {
            TextView label = (TextView) find(tabs.getTabAt(i).view, v -> v instanceof TextView);
            assertEquals(label.getText() + " on one line, whole", "1 0", label.getLayout().getLineCount() + " " + label.getLayout().getEllipsisCount(0));
        }
        // issue 64: Bob calls (answered), then Ann (twice) and Bob call (turned down); on the All list (newest
        // first: Bob, Ann, Bob, Ann) and the Missed list (Bob, Ann) each row acts on its own person and record
        Taps.back(device);
        bob.connect();
        callsTheUser(bob, true);
        callsTheUser(ann, false);
        callsTheUser(ann, false);
        tap(device.front().findViewById(R.id.rt_recent_call));
        RecyclerView all = calls.allCallsFragment.getView().findViewById(R.id.recyclerView);
        // issue 70: on a slow phone the lists' diffs wait, so both refreshes of Bob's call's end are asked before
        // either lands; meanwhile the top row (Ann's two) opens her page
        CountDownLatch slow = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                slow.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        callsTheUser(bob, false);
        device.run(2_000); // the records read back from the database
        Taps.tap(device, all.getChildAt(0).findViewById(R.id.ll_detail));
        device.runUntil(() -> device.front() instanceof FriendDetailActivity, "the top row's page");
        assertEquals(String.valueOf(ann.uid), device.front().getIntent().getStringExtra(FriendDetailActivity.CONTACT_USER_ID));
        Taps.back(device);
        CountDownLatch diffed = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(diffed::countDown);
        slow.countDown();
        diffed.await(); // all diffs computed before the first is applied
        List<String> pages = actOnOwn(all, 4);
        // the made and the received call's rows on their pages read the words and the time
        String words = Pattern.quote(device.app.getString(R.string.type_connect_send_end_call).trim()) + " +\\d+:\\d\\d";
        assertEquals(pages.toString(), 2, pages.stream().filter(row -> row.matches(words)).count());
        // issue 67: a row that folds two calls shows 2 round and readable on its oval: red for the user's calls
        // just called off (Ann's, then Bob's), grey for Ann's two turned down
        assertEquals("[ann 2 red, bob 2 red, ann 2 grey]", counts(all, 3).toString());
        Taps.tap(device, Taps.id(device, R.id.tvSwitchRight));
        RecyclerView missed = calls.noAnswerCallsFragment.getView().findViewById(R.id.recyclerView);
        assertEquals("[ann 2 grey]", counts(missed, 1).toString());
        actOnOwn(missed, 2);
        deletesItsOwn(missed);
        Taps.tap(device, Taps.id(device, R.id.tvSwitchLeft));
        deletesItsOwn(all);
    }

    /** Ann's call turned down is the only record: deleted from the Missed list, it leaves both lists with no row. */
    @Test
    public void aLoneMissedCallDeletedLeavesBothListsEmpty() throws Exception {
        callsTheUser(ann, false);
        tap(device.front().findViewById(R.id.rt_recent_call));
        RecentCallFragment calls = (RecentCallFragment) ((FlyMainActivity) device.front()).getSupportFragmentManager()
                .findFragmentByTag("recentCallFragment");
        Taps.tap(device, Taps.id(device, R.id.tvSwitchRight));
        RecyclerView missed = calls.noAnswerCallsFragment.getView().findViewById(R.id.recyclerView);
        rows(missed, 1);
        deletesItsOwn(missed);
        RecyclerView all = calls.allCallsFragment.getView().findViewById(R.id.recyclerView);
        device.runUntil(() -> all.getAdapter().getItemCount() == 0, "no row on the All list");
    }

    /** The person calls the user, who answers and hangs up, or turns the call down. */
    private void callsTheUser(Peer caller, boolean answer) throws Exception {
        device.run(1_000); // a second after the last: the records keep whole seconds
        caller.send(100, "c" + System.nanoTime(), CallMessage.CallCreateRoomReq.newBuilder().setRoomName("Melon Call")
                .setTargetId(String.valueOf(UCManager.getInstance().getUserId())).setSingleChat(true).build());
        device.runUntil(() -> device.front() instanceof CallActivity, caller.account + "'s call");
        if (answer) {
            tap(device.front().findViewById(R.id.button_call_connect));
        }
        tap(device.front().findViewById(R.id.button_call_disconnect));
        device.runUntil(() -> device.front() instanceof FlyMainActivity, "the call screen closed");
    }

    /** The Calls tab list's rows (name, then how the call went), top first, once it shows its count of them. */
    private List<String> rows(RecyclerView list, int count) {
        device.runUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count, count + " call rows");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.contactitem_nick)).getText() + "\n" + ((TextView) row.findViewById(R.id.tvStatus)).getText());
        }
        return rows;
    }

    /** The view with this id in the list's row that reads so, once the list shows it. */
    private View in(RecyclerView list, String row, int id) {
        device.runUntil(() -> list.getChildCount() == list.getAdapter().getItemCount() && rows(list, list.getChildCount()).contains(row), row + " on the list");
        return list.getChildAt(rows(list, list.getChildCount()).indexOf(row)).findViewById(id);
    }

    /** The rows' call counts, top first, once the list shows this many: name, count and its oval's colour, and
     *  where the oval is not round or the count reads under 3:1 on it, its size or contrast. */
    private List<String> counts(RecyclerView list, int shown) {
        Predicate<View> counted = row -> row.findViewById(R.id.all_number).isShown() && row.findViewById(R.id.all_number).getWidth() > 0;
        device.runUntil(() -> list.getChildCount() == list.getAdapter().getItemCount() && IntStream.range(0, list.getChildCount())
                .filter(i -> counted.test(list.getChildAt(i))).count() == shown, shown + " call counts on the list");
        List<String> counts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (counted.test(row)) {
                TextView count = row.findViewById(R.id.all_number);
                int oval = ((GradientDrawable) count.getBackground()).getColor().getDefaultColor();
                double contrast = Taps.contrast(count.getCurrentTextColor(), oval);
                counts.add(((TextView) row.findViewById(R.id.contactitem_nick)).getText().toString().split("@")[0]
                        + " " + count.getText() + (oval == device.app.getColor(R.color.red) ? " red" : " grey")
                        + (Math.abs(count.getWidth() - count.getHeight()) > 1 ? " " + count.getWidth() + "x" + count.getHeight() : "")
                        + (contrast < 3 ? String.format(" %.2f:1", contrast) : ""));
            }
        }
        return counts;
    }

    /** Each row's info opens its own person's page and its call button rings them; the pages' call rows as they read. */
    private List<String> actOnOwn(RecyclerView list, int count) throws Exception {
        List<String> pages = new ArrayList<>();
        for (String row : rows(list, count)) {
            String name = row.split("\n")[0];
            Peer person = name.startsWith("ann") ? ann : bob;
            Taps.tap(device, in(list, row, R.id.ll_detail));
            device.runUntil(() -> device.front() instanceof FriendDetailActivity && find(v -> v.getId() == R.id.tvHHmm && v.isShown()) != null, row + ": a page");
            assertEquals(row, String.valueOf(person.uid), device.front().getIntent().getStringExtra(FriendDetailActivity.CONTACT_USER_ID));
            find(v -> {
                if (v.getId() == R.id.tvHHmm && v.isShown()) {
                    pages.add(((TextView) v).getText().toString().split(" {3}", 2)[1]);
                }
                return false;
            });
            Taps.back(device);
            device.runUntil(() -> device.front() instanceof FlyMainActivity, "back on the calls tab");
            Taps.tap(device, in(list, row, R.id.ll_content));
            device.runUntil(() -> device.front() instanceof CallActivity, row + ": a call");
            assertEquals(row, name, ((TextView) device.front().findViewById(R.id.contact_name_call)).getText().toString());
            take(person, 102); // it rings on their device before the user hangs up
            tap(device.front().findViewById(R.id.button_call_disconnect));
            device.runUntil(() -> device.front() instanceof FlyMainActivity, "the call screen closed");
        }
        return pages;
    }

    /** In edit mode the top row's delete (for the user) takes its own record only. */
    private void deletesItsOwn(RecyclerView list) {
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.edit_group_info_title)));
        device.run(1_000); // the rows take their delete buttons
        List<String> rows = rows(list, list.getAdapter().getItemCount());
        Taps.tap(device, list.getChildAt(0).findViewById(R.id.iv_forbid));
        Taps.tap(device, Taps.id(device, R.id.tv_delete));
        assertEquals(rows.subList(1, rows.size()), rows(list, rows.size() - 1));
    }

    /** Her name and the timer where their words are near (contrast under 3:1) to a colour drawn behind them. */
    private static String unreadable(CallActivity call) {
        View root = call.getWindow().getDecorView();
        TextView[] words = {call.findViewById(R.id.contact_name_call), call.findViewById(R.id.call_status)};
        for (TextView w : words) {
            w.setAlpha(0);
        }
        Bitmap behind = Taps.shot(root);
        StringBuilder faults = new StringBuilder();
        for (TextView w : words) {
            w.setAlpha(1);
            Rect box = new Rect();
            w.getGlobalVisibleRect(box);
            double worst = 21;
            for (int y = box.top; y < box.bottom; y++) {
                for (int x = box.left; x < box.right; x++) {
                    worst = Math.min(worst, Taps.contrast(w.getCurrentTextColor(), behind.getPixel(x, y)));
                }
            }
            if (worst < 3) {
                faults.append(String.format("\"%s\" %.1f:1; ", w.getText(), worst));
            }
        }
        return faults.toString();
    }

    /** The floating window of the call, when it shows. */
    private View bubble(int id) {
        ShadowWindowManagerImpl windows = Shadow.extract(device.app.getSystemService(WindowManager.class));
        for (View root : windows.getViews()) {
            View found = find(root, v -> v.getId() == id && v.isShown());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Jobs 54 and 56: a video call shows its plain renderers; the home key floats it; a tap on the window returns. */
    @Test
    public void aVideoCallFloatsOnTheHomeKeyAndATapReturnsToIt() throws Exception {
        CallActivity call = callAnn(true);
        annAnswers();
        device.runUntil(() -> call.connected, "the call connected");
        assertTrue(call.findViewById(R.id.fullscreen_video_view) instanceof SurfaceViewRenderer);
        assertTrue(call.findViewById(R.id.pip_video_view).isShown());

        List<String> created = new ArrayList<>(); // the screens the app opens from here on
        device.app.registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(android.app.Activity a, android.os.Bundle b) { created.add(a.getClass().getSimpleName()); }
            @Override public void onActivityStarted(android.app.Activity a) { }
            @Override public void onActivityResumed(android.app.Activity a) { }
            @Override public void onActivityPaused(android.app.Activity a) { }
            @Override public void onActivityStopped(android.app.Activity a) { }
            @Override public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle b) { }
            @Override public void onActivityDestroyed(android.app.Activity a) { }
        });
        device.home();
        device.runUntil(() -> bubble(R.id.video_call_floating_view) != null, "the floating window");
        assertTrue(bubble(R.id.video_call_floating_view).findViewById(R.id.call_video_render_view) instanceof SurfaceViewRenderer);
        tap(bubble(R.id.video_call_floating_view));
        device.runUntil(() -> device.front() == call && call.hasWindowFocus() && bubble(R.id.video_call_floating_view) == null,
                "back on the call screen");
        assertTrue(call.connected);
        // hung up, the main screen comes back and opens no group call screen for the call once brought back
        tap(call.findViewById(R.id.button_call_disconnect));
        device.runUntil(() -> device.front() instanceof ContactSelectActivity, "the call screen closed");
        device.front().onBackPressed();
        device.runUntil(() -> device.front() instanceof FlyMainActivity, "back on the main screen");
        device.run(1_000);
        assertTrue(created.toString(), !created.contains(MultiCallActivity.class.getSimpleName()));
    }

    /** Job 57: answering a phone call (PHONE_STATE off-hook) hangs the call up. */
    @Test
    public void aPhoneCallHangsUpTheCall() throws Exception {
        CallActivity call = callAnn(false);
        String room = annAnswers();
        device.runUntil(() -> call.connected, "the call connected");
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        CallMessage.CallReplyInfo reply = CallMessage.CallReplyInfo.parseFrom(take(108).body);
        assertEquals(room, reply.getRoomId());
        device.runUntil(() -> !(device.front() instanceof CallActivity), "the call screen closed");
        phoneState(TelephonyManager.EXTRA_STATE_IDLE); // the phone call ends
    }

    /** The system tells of the phone's call state (PHONE_STATE). */
    private void phoneState(String state) {
        device.app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        device.run(300);
    }

    /** Job 55: Ann makes a group with the user, Bob and Cat; a voice call from the group chat rings them, Ann and Bob join and talk on after the user hangs up; the chat's bar counts those in a call. */
    @Test
    public void aGroupCallFromTheGroupChatTakesTwoMembersWhoJoinAndLeave() throws Exception {
        try (Peer bob = Peer.signUp(device.server, "bob@calls.test", "bob-pass-1").connect();
             Peer cat = Peer.signUp(device.server, "cat@calls.test", "cat-pass-1").connect()) {
            ann.api("group/addMember", "groupId", "0", "groupName", "Team",
                    "uidGroup", UCManager.getInstance().getUserId() + "," + bob.uid + "," + cat.uid);
            tap(device.front().findViewById(R.id.rt_message));
            device.runUntil(() -> row("Team") != null, "the group's conversation");
            tap(row("Team"));
            device.runUntil(() -> device.front() instanceof ChatActivity, "the group chat");
            ChatActivity chat = (ChatActivity) device.front();
            // The first try asks for the call's permissions (granted); the user tries again.
            for (int i = 0; i < 3 && !(device.front() instanceof MultiCallActivity); i++) {
                tap(chat.ivCallMenu);
                Taps.tap(device, Taps.text(device, chat.getString(R.string.chat_tools_audio)));
                device.run(2_000);
            }
            device.runUntil(() -> device.front() instanceof MultiCallActivity, "the group call screen");
            MultiCallActivity call = (MultiCallActivity) device.front();
            String room = CallMessage.CallInviteInfo.parseFrom(take(ann, 102).body).getRoomId();
            for (Peer member : new Peer[]{ann, bob}) {
                member.send(103, "j1", CallMessage.CallJoinRoomReq.newBuilder().setRoomId(room).build());
                take(member, 104);
            }
            device.runUntil(() -> call.connected, "the members joined");
            // the stand-in told the group of the call: its row shows in the chat behind, running
            String started = chat.getString(R.string.group_open_voice_call_started);
            device.runUntil(() -> find(chat.getWindow().getDecorView(), v -> v instanceof TextView
                    && ((TextView) v).getText().toString().equals(started)) != null, "the call's row in the chat");
            assertNotEquals(View.VISIBLE, chat.findViewById(R.id.ll_endtime).getVisibility());
            // the user hangs up while Ann and Bob talk on, the echo of their own leave back before the call lets go: the chat's bar counts them
            EchoFirst.echo = new CountDownLatch(1);
            tap(call.findViewById(R.id.button_call_disconnect));
            assertEquals(0, EchoFirst.echo.getCount());
            device.runUntil(() -> device.front() == chat && bar(chat).equals(inCall(chat, ann, bob)), "the chat's bar: Ann and Bob in the call");
            for (Peer member : new Peer[]{ann, bob}) {
                member.send(109, "l1", CallMessage.CallLeaveRoom.newBuilder().setRoomId(room).build());
            }
            // the call ended: the chat, still open, shows the row ended
            device.runUntil(() -> chat.findViewById(R.id.ll_endtime).isShown(), "the call's row shown ended");

            // Ann starts a group call with the chat open: its bar shows at once, then counts each join and leave at once
            ann.send(100, "c2", CallMessage.CallCreateRoomReq.newBuilder().setRoomName("Melon Call").setCallType(1)
                    .setTargetId(String.valueOf(chat.localId)).setSingleChat(false).build());
            String annsRoom = CallMessage.CallCreateRoomAck.parseFrom(ann.take(101).body).getRoomId();
            CallMessage.CallJoinRoomReq join = CallMessage.CallJoinRoomReq.newBuilder().setRoomId(annsRoom).build();
            ann.send(103, "j2", join);
            View bar = chat.findViewById(R.id.ll_group_call);
            BooleanSupplier running = () -> find(chat.getWindow().getDecorView(), v -> v.getId() == R.id.ll_endtime && !v.isShown()) != null;
            device.runUntil(() -> bar(chat).equals(inCall(chat, ann)) && running.getAsBoolean(), "the call's bar and its row");
            assertEquals(chat.getString(R.string.group_open_group_voice_call, "ann@calls.test"),
                    ((TextView) bar.findViewById(R.id.tv_leader)).getText().toString());
            bob.send(103, "j3", join);
            device.runUntil(() -> bar(chat).equals(inCall(chat, ann, bob)), "Bob's join counted");
            cat.send(103, "j4", join);
            device.runUntil(() -> bar(chat).equals(inCall(chat, ann, bob, cat)), "Cat's join counted");
            cat.send(109, "l2", CallMessage.CallLeaveRoom.newBuilder().setRoomId(annsRoom).build());
            device.runUntil(() -> bar(chat).equals(inCall(chat, ann, bob)), "Cat's leave counted");
            // both leave: the bar goes while the call's row reads ended, and reopening the chat shows none
            for (Peer member : new Peer[]{ann, bob}) {
                member.send(109, "l2", CallMessage.CallLeaveRoom.newBuilder().setRoomId(annsRoom).build());
            }
            device.runUntil(() -> !bar.isShown() && !running.getAsBoolean(), "the bar gone, the call's row shown ended");
            Taps.back(device); // taken by a fragment back stack inside the chat
            Taps.back(device);
            device.runUntil(() -> device.front() instanceof FlyMainActivity, "back on the main screen");
            tap(row("Team"));
            device.runUntil(() -> device.front() instanceof ChatActivity && device.front() != chat, "the group chat again");
            device.run(2_000);
            assertNotEquals(View.VISIBLE, device.front().findViewById(R.id.ll_group_call).getVisibility());
        }
    }

    /**
     * The call's messages on a fast link: a call screen letting go of them (its engine's destroy) waits, up to 10 s, until
     * the server's echo of the user's own leave, sent just before, has been handed on, as it can be first.
     */
    @Implements(IMCallClientProxy.class)
    public static class EchoFirst {
        static volatile CountDownLatch echo;
        @RealObject private IMCallClientProxy real;

        @Implementation
        protected void setListener(CallMessageListener listener) throws InterruptedException {
            if (listener == null && echo != null) {
                echo.await(10, TimeUnit.SECONDS);
            }
            reflector(Calls.class, real).setListener(listener);
        }

        @Implementation
        protected void didReceiveLeaveRoomInfo(IMLeaveRoomInfo info) {
            reflector(Calls.class, real).didReceiveLeaveRoomInfo(info);
            if (echo != null && info.getUid().equals(String.valueOf(UCManager.getInstance().getUserId()))) {
                echo.countDown();
            }
        }

        @ForType(IMCallClientProxy.class)
        interface Calls {
            @Direct
            void setListener(CallMessageListener listener);

            @Direct
            void didReceiveLeaveRoomInfo(IMLeaveRoomInfo info);
        }
    }

    /** The chat's group-call bar as shown: its "N in the call" and its heads' uids. */
    private static String bar(ChatActivity chat) {
        View bar = chat.findViewById(R.id.ll_group_call);
        if (!bar.isShown()) {
            return "no bar";
        }
        Set<Long> heads = new TreeSet<>();
        for (GroupMemberModel member : ((GroupheadshowAdapter) ((RecyclerView) bar.findViewById(R.id.recyclerview)).getAdapter()).getData()) {
            heads.add(member.getUid());
        }
        return ((TextView) bar.findViewById(R.id.tv_num)).getText() + " " + heads;
    }

    private static String inCall(ChatActivity chat, Peer... peers) {
        Set<Long> heads = new TreeSet<>();
        for (Peer peer : peers) {
            heads.add(peer.uid);
        }
        return chat.getString(R.string.group_people_are_talking, String.valueOf(peers.length)) + " " + heads;
    }
}
