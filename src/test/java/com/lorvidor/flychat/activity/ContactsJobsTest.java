package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.MobileContactModel;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.italk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** Jobs 40-47: finding, adding, naming, inviting, blocking and picking contacts, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {

    private ScreenTests.Server server;
    private JsonObject me;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = new ScreenTests.Server();
        App.getInstance2().setAppStatus(1);
        me = server.login("me@contacts.test");
        token = me.get("tokenId").getAsString();
        server.signInApp(me, "me@contacts.test");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private long uidOf(JsonObject login) {
        return login.getAsJsonObject("userInfo").get("uid").getAsLong();
    }

    /** True when other already asked me: my own addFriend then makes us friends on the server. */
    private boolean askedMe(JsonObject other) throws Exception {
        return server.post("friend/addFriend", other.get("tokenId").getAsString(), "uid", String.valueOf(uidOf(me)), "info", "")
                .getAsJsonObject().get("friend").getAsBoolean();
    }

    private ContactModel storedFriend(JsonObject other, String name) throws Exception {
        server.post("friend/addFriend", other.get("tokenId").getAsString(), "uid", String.valueOf(uidOf(me)), "info", "hi");
        server.post("friend/addFriend", token, "uid", String.valueOf(uidOf(other)), "info", "ok");
        ContactModel c = new ContactModel();
        c.setUid(uidOf(other));
        c.setUsername(name);
        c.setLetter(name.substring(0, 1));
        c.setFriend(true);
        DbHelper.getInstance().saveContacts(Collections.singletonList(c));
        return c;
    }

    /** The blacklist requests go out under the main screen's name, which lies beneath these screens in the app. */
    private static void mainScreenBeneath() {
        com.lorvidor.flychat.manager.HttpCallCancelHelper.getInstance().markPageAlive(UCManager.getInstance().getFlyMainActivityName());
    }

    /** Job 40: searching an account on the add-contacts screen finds it on the server and opens its profile. */
    @Test
    public void searchByAccountOpensProfile() throws Exception {
        JsonObject ann = server.login("ann@contacts.test");
        SearchNetContactActivity screen = Robolectric.buildActivity(SearchNetContactActivity.class).setup().get();
        screen.findViewById(R.id.layout_search).performClick();
        EditText search = screen.findViewById(R.id.etSearch);
        search.setText("ann@contacts.test");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = screen.findViewById(R.id.lvContact);
        ScreenTests.awaitRunning(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0, "the search result");
        ScreenTests.layOut(results);
        results.getChildAt(0).performClick();
        ScreenTests.awaitRunning(() -> shadowOf(screen).peekNextStartedActivity() != null, "the profile opened");
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(uidOf(ann)), profile.getStringExtra(FriendDetailActivity.CONTACT_USER_ID));
    }

    /** Job 41: a stranger's profile is fetched from the server; "add" sends the request, which the other side can accept. */
    @Test
    public void strangerProfileSendsFriendRequest() throws Exception {
        JsonObject sam = server.login("sam@contacts.test");
        Intent intent = new Intent(App.getInstance2(), FriendDetailActivity.class)
                .putExtra(FriendDetailActivity.CONTACT_USER_ID, String.valueOf(uidOf(sam)));
        FriendDetailActivity profile = Robolectric.buildActivity(FriendDetailActivity.class, intent).setup().get();
        ScreenTests.awaitRunning(() -> DbHelper.getInstance().getContactById(String.valueOf(uidOf(sam))) != null
                && profile.findViewById(R.id.llAdd).getVisibility() == View.VISIBLE, "the stranger fetched and kept");
        ScreenTests.tap(profile.findViewById(R.id.llAdd));
        ScreenTests.awaitRunning(() -> DbHelper.getInstance().getAddFriendItem(uidOf(sam), "followAuthId") != null, "the request stored");
        assertTrue("the server holds my request", askedMe(sam));
    }

    /** Job 42: a remark saved for a friend reaches the server and renames the stored contact and conversation. */
    @Test
    public void remarkIsSavedOnServerContactAndConversation() throws Exception {
        JsonObject tom = server.login("tom@contacts.test");
        storedFriend(tom, "Tom");
        DbHelper.getInstance().foundFriendsConversation(String.valueOf(uidOf(tom)), 0, "Tom", "", 0, true);
        server.post("friend/editRemark", token, "uid", String.valueOf(uidOf(tom)), "remark", "T");
        Intent intent = new Intent(App.getInstance2(), SetRemarkActivity.class).putExtra("User_ID", String.valueOf(uidOf(tom)));
        SetRemarkActivity screen = Robolectric.buildActivity(SetRemarkActivity.class, intent).setup().get();
        EditText remark = screen.findViewById(R.id.et_remark_name);
        ScreenTests.awaitRunning(() -> "T".equals(remark.getText().toString()), "the server's remark shown");
        remark.setText("Tommy");
        screen.findViewById(R.id.tvEnd).performClick();
        ScreenTests.awaitRunning(screen::isFinishing, "the remark saved");
        assertEquals("Tommy", server.post("friend/fetchRemark", token, "uid", String.valueOf(uidOf(tom))).getAsJsonObject().get("remark").getAsString());
        assertEquals("Tommy", DbHelper.getInstance().getContactById(String.valueOf(uidOf(tom))).getRemark());
        assertEquals("Tommy", DbHelper.getInstance().getConversationByLocalId(String.valueOf(uidOf(tom)), 0).getUsername());
    }

    /** Job 44: a registered phone contact is listed; its "add" button sends the friend request. */
    @Test
    public void registeredPhoneContactIsAdded() throws Exception {
        JsonObject pat = server.login("pat@contacts.test");
        MobileContactModel phone = new MobileContactModel();
        phone.setUid(uidOf(pat));
        phone.setMobile("5550101");
        phone.setFirstName("Pat");
        phone.save();
        AddMobileContactActivity screen = Robolectric.buildActivity(AddMobileContactActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lvContact);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.tvAdd).performClick();
        ScreenTests.awaitRunning(() -> DbHelper.getInstance().getAddFriendItem(uidOf(pat), "followAuthId") != null, "the request stored");
        assertTrue("the server holds my request", askedMe(pat));
    }

    /** Job 45: unregistered phone contacts picked on the invite screen get an SMS with the invitation. */
    @Test
    public void pickedPhoneContactsGetSmsInvitation() {
        shadowOf(App.getInstance2()).grantPermissions(Manifest.permission.READ_CONTACTS);
        SharedPreferencesUtils.setParam(App.getInstance2(), UCManager.getInstance().getUserId() + "sharekey_upload_contact", "YES");
        MobileContactModel phone = new MobileContactModel();
        phone.setMobile("5550199");
        phone.setFirstName("Kim");
        phone.save();
        InviteFriendActivity screen = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.lvMobileContact);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(1, adapter.getData().size());
        ScreenTests.layOut(list);
        list.getChildAt(adapter.getHeaderLayoutCount()).performClick();
        screen.findViewById(R.id.tvInviteCount).performClick();
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:5550199", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").startsWith(screen.getString(R.string.invite_friend_hint)));
    }

    /** Job 46: the blacklist is loaded from the server; removing an entry (confirmed) removes it there. */
    @Test
    public void blacklistIsLoadedAndEntryRemoved() throws Exception {
        JsonObject eve = server.login("eve@contacts.test");
        server.post("blacklist/addToBlackList", token, "uid", String.valueOf(uidOf(eve)));
        mainScreenBeneath();
        BlackListActivity screen = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        ScreenTests.awaitRunning(() -> adapter.getData().size() == 1, "the server's blacklist");
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, new com.kyleduo.switchbutton.SwitchButton(screen), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ScreenTests.awaitRunning(() -> adapter.getData().isEmpty(), "the entry removed");
        assertEquals(0, server.post("blacklist/blackList", token).getAsJsonObject().getAsJsonArray("blackUsers").size());
    }
}
