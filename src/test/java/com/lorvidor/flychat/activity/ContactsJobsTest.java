package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Checkable;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.MobileContactModel;
import com.lorvidor.italk.Peer;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;
import com.lorvidor.italk.Taps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collections;

/** Jobs 40-47: finding, adding, naming, inviting, blocking and picking contacts, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {

    private ScreenTests.Server server;
    private StartApp.Device device;
    private JsonObject me;
    private String token;

    /** The app signed in as me@contacts.test (for the jobs still run screen by screen). */
    private void signedIn() throws Exception {
        server = new ScreenTests.Server();
        App.getInstance2().setAppStatus(1);
        me = server.login("me@contacts.test");
        token = me.get("tokenId").getAsString();
        server.signInApp(me, "me@contacts.test");
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        if (device != null) {
            device.stop();
        }
    }

    private long uidOf(JsonObject login) {
        return login.getAsJsonObject("userInfo").get("uid").getAsLong();
    }

    /** True when other already asked me: my own addFriend then makes us friends on the server. */
    private boolean askedMe(JsonObject other) throws Exception {
        return server.post("friend/addFriend", other.get("tokenId").getAsString(), "uid", String.valueOf(uidOf(me)), "info", "")
                .getAsJsonObject().get("friend").getAsBoolean();
    }

    /** The blacklist requests go out under the main screen's name, which lies beneath these screens in the app. */
    private static void mainScreenBeneath() {
        com.lorvidor.flychat.manager.HttpCallCancelHelper.getInstance().markPageAlive(UCManager.getInstance().getFlyMainActivityName());
    }

    /** Job 40: searching an account on the add-contacts screen finds it on the server and opens its profile. */
    @Test
    public void searchByAccountOpensProfile() throws Exception {
        signedIn();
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
        signedIn();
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
        signedIn();
        JsonObject tom = server.login("tom@contacts.test");
        server.post("friend/addFriend", tom.get("tokenId").getAsString(), "uid", String.valueOf(uidOf(me)), "info", "hi");
        server.post("friend/addFriend", token, "uid", String.valueOf(uidOf(tom)), "info", "ok");
        ContactModel c = new ContactModel();
        c.setUid(uidOf(tom));
        c.setUsername("Tom");
        c.setLetter("T");
        c.setFriend(true);
        DbHelper.getInstance().saveContacts(Collections.singletonList(c));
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

    /** Job 41: the star switched on in a friend's profile is kept: on the switch, and on the server; each tab tapped shows its page, the tab bar below the title bar. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void starOnFriendIsKept() throws Exception {
        device = Taps.loggedIn();
        Peer sam = Taps.friendOf(device, "sam@contacts.test");
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.new_friend_title)));
        Taps.tap(device, Taps.id(device, R.id.rl_add));
        Taps.tap(device, Taps.id(device, R.id.layout_search));
        Taps.type(device, R.id.etSearch, sam.account);
        ((EditText) Taps.id(device, R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Taps.tap(device, Taps.shown(device, v -> v.getParent() instanceof RecyclerView && ((View) v.getParent()).getId() == R.id.lvContact, "the search result"));
        Checkable star = (Checkable) Taps.id(device, R.id.swbStar);
        View pic = Taps.id(device, R.id.ivStart); // the tool bar shows the friend's picture, not a flat blue square
        assertNotEquals(device.app.getColor(R.color.color_main), Taps.centre(pic));
        Taps.tap(device, (View) star);
        Peer me = Taps.me(device);
        device.runUntil(() -> { // the star request answers later
            try {
                return me.api("friend/friendList").getAsJsonObject().getAsJsonArray("friends")
                        .get(0).getAsJsonObject().get("star").getAsInt() == 1;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }, "the star kept on the server");
        assertTrue(star.isChecked());

        // each tab tapped shows its page under the tab bar, which stays below the title bar; the four tabs fill the bar
        TabLayout bar = (TabLayout) Taps.id(device, R.id.tabLayout);
        View title = Taps.id(device, R.id.mainToolbar), pages = Taps.id(device, R.id.viewPager);
        for (int i : new int[] {1, 2, 3, 0}) {
            Taps.tap(device, bar.getTabAt(i).view);
            device.run(1_000); // the header folds away
            assertEquals("tab " + i, i + " true true", ((ViewPager2) pages).getCurrentItem() + " " + (Taps.inWindow(bar).top
                    >= Taps.inWindow(title).bottom) + " " + (Taps.inWindow(pages).top == Taps.inWindow(bar).bottom));
        }
        assertEquals(Taps.inWindow(bar).left + " " + Taps.inWindow(bar).right,
                Taps.inWindow(bar.getTabAt(0).view).left + " " + Taps.inWindow(bar.getTabAt(3).view).right);

        // deleting the friend from its page's More menu: gone on the server and from the Contacts tab
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.placeholder_more)));
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.delete_frieng)));
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.delete_friend3)));
        device.runUntil(() -> {
            try {
                return me.api("friend/friendList").getAsJsonObject().getAsJsonArray("friends").size() == 0;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }, "the friend deleted on the server");
        while (!(device.front() instanceof FlyMainActivity)) {
            Taps.back(device);
        }
        com.lorvidor.flychat.fragment.ContactFragment tab = (com.lorvidor.flychat.fragment.ContactFragment)
                ((FlyMainActivity) device.front()).getSupportFragmentManager().findFragmentByTag("contactFragment");
        device.runUntil(() -> tab.contactModels.stream().noneMatch(c -> c.getUid() == sam.uid), "the friend gone from the Contacts tab");
    }

    /**
     * Jobs 44 and 45: the phone book is read and uploaded once the user allows it; the answer (contacts) is stored, a
     * later upload of a new number keeps the earlier ones, the page's upload prompt is gone, the registered number is
     * listed with "add", which sends the request, and the other is offered for an SMS invitation.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void phoneContactsAreUploadedListedAndInvited() throws Exception {
        device = Taps.loggedIn();
        Peer pat = Peer.signUp(device.server, "5550101", "pat-pass-1");
        phoneBook("Pat", "5550101");
        phoneBook("Kim", "5550199");
        // on the phone contacts page the user uploads the phone book and grants reading the contacts: the first tap uploads
        Taps.tap(device, Taps.id(device, R.id.rt_contact));
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.new_friend_title)));
        Taps.tap(device, Taps.id(device, R.id.rl_add));
        Taps.tap(device, Taps.id(device, R.id.layout_contactfriend));
        Taps.tap(device, Taps.id(device, R.id.btn_upload));
        Taps.tap(device, Taps.id(device, R.id.tv_sure));
        device.runUntil(() -> DbHelper.getInstance().getUploadAndRegisterContacts().size() == 1, "the upload's answer stored");
        while (!(device.front() instanceof FlyMainActivity)) {
            Taps.back(device);
        }
        phoneBook("Lee", "5550123"); // new since the upload: the next upload sends Lee alone, and the server keeps Pat and Kim
        // the privacy settings' phone-book switch: the user's consent, which the invitations page asks for
        Taps.tap(device, Taps.id(device, R.id.ivStart));
        Taps.tap(device, Taps.id(device, R.id.rl_privacy));
        ListView privacy = (ListView) Taps.id(device, R.id.lv_pravicy);
        privacy.setSelection(privacy.getCount() - 1);   // the user scrolls down to the phone-book switch
        Taps.tap(device, Taps.inRow(Taps.text(device, device.app.getString(R.string.privacy_sync_contacts)), R.id.switch_btn));
        Taps.tap(device, Taps.id(device, R.id.tv_sure));
        device.runUntil(() -> DbHelper.getInstance().getUploadContacts().size() == 3, "the second upload answered with all three");
        Taps.back(device);
        Taps.back(device);

        Taps.tap(device, Taps.id(device, R.id.rt_contact));
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.new_friend_title)));
        Taps.tap(device, Taps.id(device, R.id.rl_add));
        Taps.tap(device, Taps.id(device, R.id.layout_contactfriend));
        device.runUntil(() -> !device.front().findViewById(R.id.llUpload).isShown(), "the upload prompt hidden once uploaded");
        View name = Taps.text(device, "Pat"), add = Taps.text(device, device.app.getString(R.string.mobile_contact_add));
        int[] n = new int[2], a = new int[2];
        name.getLocationOnScreen(n);
        add.getLocationOnScreen(a);
        assertTrue("Pat's row: the name beside its add", a[0] > n[0] + name.getWidth() && a[1] < n[1] + name.getHeight());
        Taps.tap(device, add);
        device.runUntil(() -> DbHelper.getInstance().getAddFriendItem(pat.uid, "followAuthId") != null, "the request stored");
        Taps.back(device);
        Taps.tap(device, Taps.id(device, R.id.layout_invitefriend));
        Taps.tap(device, Taps.text(device, "Kim"));
        Taps.id(device, R.id.tvInviteCount).performClick();
        Intent sms = shadowOf(device.app).getNextStartedActivity();
        assertEquals("smsto:5550199", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").startsWith(device.app.getString(R.string.invite_friend_hint)));
    }

    /** Job 45: the phone contacts page with a few hundred registered contacts still without pictures opens at once. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void manyPhoneContactsWithoutPicturesOpenAtOnce() throws Exception {
        device = Taps.loggedIn();
        java.util.List<MobileContactModel> uploaded = new java.util.ArrayList<>();
        for (int i = 0; i < 400; i++) { // as an upload's answer stores them
            MobileContactModel c = new MobileContactModel();
            c.setFirstName("Person " + i);
            c.setMobile(String.valueOf(5551000 + i));
            c.setUid(900000 + i);
            uploaded.add(c);
        }
        DbHelper.getInstance().updateUploadAndRegisterContacts(uploaded);
        Taps.tap(device, Taps.id(device, R.id.rt_contact));
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.new_friend_title)));
        Taps.tap(device, Taps.id(device, R.id.rl_add));
        View open = Taps.id(device, R.id.layout_contactfriend);
        assertTrue(open.isClickable());
        long start = System.currentTimeMillis();
        open.performClick();
        device.runUntil(() -> device.front() instanceof AddMobileContactActivity, "the phone contacts page");
        long took = System.currentTimeMillis() - start;
        // 400 contacts are 20 batches; pausing 200 ms after each on the main thread took 4 s alone.
        assertTrue("the page took " + took + " ms to open", took < 3_900);
    }

    /** A person added to the device's phone book, as a contacts app adds them. */
    private void phoneBook(String name, String number) {
        ContentValues account = new ContentValues();
        account.putNull(RawContacts.ACCOUNT_TYPE);
        account.putNull(RawContacts.ACCOUNT_NAME);
        long id = ContentUris.parseId(device.app.getContentResolver().insert(RawContacts.CONTENT_URI, account));
        for (String[] data : new String[][]{{StructuredName.CONTENT_ITEM_TYPE, name}, {Phone.CONTENT_ITEM_TYPE, number}}) {
            ContentValues v = new ContentValues();
            v.put(Data.RAW_CONTACT_ID, id);
            v.put(Data.MIMETYPE, data[0]);
            v.put(Data.DATA1, data[1]);
            device.app.getContentResolver().insert(Data.CONTENT_URI, v);
        }
    }

    /** Job 46: the blacklist is loaded from the server; removing an entry (confirmed) removes it there. */
    @Test
    public void blacklistIsLoadedAndEntryRemoved() throws Exception {
        signedIn();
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

    /** Jobs 47 and 12: a friend accepted while the app runs is offered in the blacklist's picker; picking blocks it on the server. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void acceptedFriendIsPickedAndBlocked() throws Exception {
        device = Taps.loggedIn();
        Peer joe = Taps.friendOf(device, "joe@contacts.test");
        device.runUntil(() -> DbHelper.getInstance().getFriendContact(String.valueOf(joe.uid)) != null, "the friend stored");
        Taps.hub(device);
        Taps.tap(device, Taps.id(device, R.id.rl_privacy));
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.black_list)));
        Taps.tap(device, Taps.id(device, R.id.llAdd));
        Taps.tap(device, Taps.text(device, joe.account));
        device.runUntil(() -> DbHelper.getInstance().getBlackContactById(String.valueOf(joe.uid)) != null, "the friend blocked");
        assertEquals(joe.uid, Taps.me(device).api("blacklist/blackList").getAsJsonObject().getAsJsonArray("blackUsers")
                .get(0).getAsJsonObject().get("uid").getAsLong());
    }
}
