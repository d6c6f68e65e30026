/*
 * Drives the main screen's Messages, Contacts and Calls tabs and the profile screen in
 * Robolectric, with a ScreenTests.Server the app talks to. setUp starts the server, logs an
 * account in, signs the app in with it and keeps the login answer in me. tearDown stops the
 * server. Each test first puts data in place, either straight in DbHelper or through server posts.
 * It then builds the screen, waits with ScreenTests.awaitRunning until the data shows, taps, and
 * checks which activity was started.
 */
package com.lorvidor.flychat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.activity.ChatExcessActivity;
import com.lorvidor.flychat.activity.FriendDetailActivity;
import com.lorvidor.flychat.activity.MineInfoActivity;
import com.lorvidor.flychat.activity.SetLanguageActivity;
import com.lorvidor.flychat.manager.ContactAdapterHelper;
import com.lorvidor.flychat.manager.SendLocalMessageManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import android.widget.TextView;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.activity.ScreenTests;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.italk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's tabs (jobs 11-13) and the profile hub (job 16) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsJobsTest {

    private ScreenTests.Server server;
    /**
     * The login answer. tokenId and userInfo.uid are read from it for later server posts.
     */
    private JsonObject me;

    @Before
    public void setUp() throws Exception {
        server = new ScreenTests.Server();
        App.getInstance2().setAppStatus(1);
        me = server.login("tabs@main.test");
        server.signInApp(me, "tabs@main.test");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static FlyMainActivity mainScreen() {
        // The top activity is registered before the screen is built. Idling the main looper
        // afterward runs the work posted during setup.
        ScreenTests.setTopActivity(FlyMainActivity.class);
        FlyMainActivity main = Robolectric.buildActivity(FlyMainActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Used inside awaitRunning conditions, so each poll also lays the view out at 1080x1920. It
     * returns true for a plain view, and for a group only once it has children.
     */
    private static boolean layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return !(view instanceof android.view.ViewGroup) || ((android.view.ViewGroup) view).getChildCount() > 0;
    }

    /** Job 11: a stored conversation is listed on the Messages tab; tapping it opens its chat. */
    @Test
    public void conversationsTabListsStoredConversationAndOpensChat() throws Exception {
        // A group conversation with local id 900 is stored before the screen is built, so the tab
        // has to load it from the database.
        DbHelper.getInstance().foundGroupConversation("900", "Team", "", true);
        FlyMainActivity main = mainScreen();
        ConversationFragment tab = (ConversationFragment) main.getSupportFragmentManager().findFragmentByTag("conversationFragment");
        ScreenTests.awaitRunning(() -> {
            for (ConversationModel c : tab.getConversationList()) {
                if ("900".equals(c.getLocalId())) return true;
            }
            return false;
        }, "the stored conversation listed");
        // Takes the last index whose local id is 900.
        int position = -1;
        for (int i = 0; i < tab.getConversationList().size(); i++) {
            if ("900".equals(tab.getConversationList().get(i).getLocalId())) position = i;
        }
        // onItemClick is called directly, with a null view and the position found, instead of
        // through a touch on the list.
        tab.onItemClick(null, position);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    /** Two accounts made friends on the stand-in (a request and its acceptance); answers the friend's uid. */
    private long friendOnServer(String account) throws Exception {
        JsonObject other = server.login(account);
        String myUid = me.getAsJsonObject("userInfo").get("uid").getAsString();
        String otherUid = other.getAsJsonObject("userInfo").get("uid").getAsString();
        // The other account sends a request to this one, then this one sends one back; the tests
        // take this second addFriend as the acceptance.
        server.post("friend/addFriend", other.get("tokenId").getAsString(), "uid", myUid, "info", "hi");
        server.post("friend/addFriend", me.get("tokenId").getAsString(), "uid", otherUid, "info", "ok");
        // Returned as a long, the type position compares against each contact's uid.
        return Long.parseLong(otherUid);
    }

    /** Job 12: the Contacts tab fetches the friends from the server, stores them and opens a friend's chat on tap. */
    @Test
    public void contactsTabFetchesFriendsAndOpensChat() throws Exception {
        long bob = friendOnServer("bob@main.test");
        FlyMainActivity main = mainScreen();
        // The Contacts tab is opened through its tab button. Its fragment is looked up by tag only
        // afterwards.
        main.onTabClicked(main.findViewById(R.id.rt_contact));
        ContactFragment tab = (ContactFragment) main.getSupportFragmentManager().findFragmentByTag("contactFragment");
        ScreenTests.awaitRunning(() -> position(tab, bob) >= 0, "the friend from the server listed");
        // Besides being listed, the friend is expected to be stored locally with its friend flag
        // set.
        assertTrue(DbHelper.getInstance().getContactById(String.valueOf(bob)).isFriend());
        tab.onItemClick(null, position(tab, bob));
        assertEquals(ChatExcessActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static int position(ContactFragment tab, long uid) {
        // Only CON_TYPE rows count, so another row type with the same uid is skipped. Returns -1
        // when no row matches.
        for (int i = 0; i < tab.contactModels.size(); i++) {
            if (tab.contactModels.get(i).getUid() == uid && tab.contactModels.get(i).getType() == ContactAdapterHelper.CON_TYPE) return i;
        }
        return -1;
    }

    /** Job 13: a call record stored when a call ends is listed on the Calls tab; its info opens the caller's profile. */
    @Test
    public void callsTabListsCallRecordAndOpensProfile() throws Exception {
        long bob = friendOnServer("caller@main.test");
        // Stores a local call message for bob of type TYPE_CONNECT_NO_ANSWER. The query below with
        // 100, 0, 1 is expected to find exactly that one.
        SendLocalMessageManager.sendLocalCallMessage(App.getInstance2(), bob, true,
                SendLocalMessageManager.TYPE_CONNECT_NO_ANSWER, 0, 0, false, "room-1");
        assertEquals(1, DbHelper.getInstance().getMsgByMsgType(100, 0, 1).size());
        FlyMainActivity main = mainScreen();
        main.onTabClicked(main.findViewById(R.id.rt_recent_call));
        RecentCallFragment tab = (RecentCallFragment) main.getSupportFragmentManager().findFragmentByTag("recentCallFragment");
        // The tab's pages live in a ViewPager2, which makes them only when laid out.
        ScreenTests.awaitRunning(() -> layOut(main.getWindow().getDecorView()) && tab.allCallsFragment != null && tab.allCallsFragment.adapter != null
                && tab.allCallsFragment.adapter.getItemCount() == 1, "the call record listed");
        androidx.recyclerview.widget.RecyclerView list = tab.allCallsFragment.getView().findViewById(R.id.recyclerView);
        // Waits for the call list to have a row after layout.
        ScreenTests.awaitRunning(() -> layOut(list), "the call row laid out");
        // ll_detail in the first row opens the profile. The started activity is read from the
        // application's shadow, not the main screen's, so the profile is expected to be started
        // from the application context.
        list.getChildAt(0).findViewById(R.id.ll_detail).performClick();
        Intent profile = shadowOf(App.getInstance2()).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), profile.getComponent().getClassName());
        // The profile's extra carries bob's uid as a string.
        assertEquals(String.valueOf(bob), profile.getStringExtra(FriendDetailActivity.CONTACT_USER_ID));
    }

    /** Jobs 11 and 13: after the Calls tab's Missed list, Edit on the Messages tab still opens its edit mode. */
    @Test
    public void messagesEditWorksAfterMissedCallsList() throws Exception {
        DbHelper.getInstance().foundGroupConversation("900", "Team", "", true);
        FlyMainActivity main = mainScreen();
        ConversationFragment chats = (ConversationFragment) main.getSupportFragmentManager().findFragmentByTag("conversationFragment");
        ScreenTests.awaitRunning(() -> !chats.getConversationList().isEmpty(), "the stored conversation listed");
        main.onTabClicked(main.findViewById(R.id.rt_recent_call));
        RecentCallFragment calls = (RecentCallFragment) main.getSupportFragmentManager().findFragmentByTag("recentCallFragment");
        // Waits for the missed-calls page to exist. tvSwitchRight then switches the Calls tab to
        // that list.
        ScreenTests.awaitRunning(() -> layOut(main.getWindow().getDecorView()) && calls.noAnswerCallsFragment != null, "the Calls tab's lists");
        main.findViewById(R.id.tvSwitchRight).performClick();
        main.onTabClicked(main.findViewById(R.id.rt_message));
        // Runs the work posted by the tab switch before Edit is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.tvStart).performClick();
        // tvStart is the Edit button. Once edit mode is on, it is expected to read
        // fly_btn_complete.
        assertEquals(main.getString(R.string.fly_btn_complete), ((TextView) main.findViewById(R.id.tvStart)).getText().toString());
    }

    /** Job 16: the profile hub shows the name the server holds now; a row opens its screen. */
    @Test
    public void profileHubShowsServerNameAndOpensRows() throws Exception {
        // The name is changed only on the server. So the screen can show "Renamed" only by
        // fetching it after it opens.
        server.post("user/changeName", me.get("tokenId").getAsString(), "firstName", "Renamed", "lastName", "");
        ScreenTests.setTopActivity(MineInfoActivity.class);
        MineInfoActivity mine = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        TextView name = mine.findViewById(R.id.fm_nick_name);
        ScreenTests.awaitRunning(() -> name.getText().toString().contains("Renamed"), "the server's name shown");
        // The fetched name is also expected in UCManager's stored user info.
        assertEquals("Renamed", UCManager.getInstance().getUserInfo().getUsername());
        ScreenTests.tap(mine.findViewById(R.id.rl_language));
        assertEquals(SetLanguageActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }
}
