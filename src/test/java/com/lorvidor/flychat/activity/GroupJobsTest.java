package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.manager.GroupChangeManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.italk.LayoutsTest;
import com.lorvidor.italk.Peer;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;
import com.lorvidor.italk.Taps;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** Jobs 48-53: my groups, adding members, group details and management, joining and QR codes, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
// the tests from the start run first: after the other tests in this JVM a new group did not show on the messages tab
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GroupJobsTest {

    private ScreenTests.Server server;
    private JsonObject me;
    private String token;
    private JsonObject bob;

    @Rule
    public final TestName test = new TestName();

    @Before
    public void setUp() throws Exception {
        com.lorvidor.device.AndroidKeyStore.install(); // the platform's key store, which E2EEHelper opens once in this JVM
        if (test.getMethodName().endsWith("FromTheStart")) {
            return; // StartApp.Device logs in through the login screen itself
        }
        server = new ScreenTests.Server();
        App.getInstance2().setAppStatus(1);
        me = server.login("me@groups.test");
        bob = server.login("bob@groups.test");
        token = me.get("tokenId").getAsString();
        server.signInApp(me, "me@groups.test");
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private static long uidOf(JsonObject login) {
        return login.getAsJsonObject("userInfo").get("uid").getAsLong();
    }

    /** A group made on the server by creator with the given members; answers its id. */
    private String groupOnServer(JsonObject creator, String name, JsonObject... others) throws Exception {
        StringBuilder uids = new StringBuilder(String.valueOf(uidOf(creator)));
        for (JsonObject o : others) {
            uids.append(',').append(uidOf(o));
        }
        return server.post("group/addMember", creator.get("tokenId").getAsString(), "uidGroup", uids.toString(),
                "groupId", "0", "groupName", name).getAsJsonObject().get("gid").getAsString();
    }

    private JsonArray members(String gid) throws Exception {
        return server.post("group/fetchMembers", token, "groupId", gid).getAsJsonObject().getAsJsonArray("members");
    }

    private boolean isMember(String gid, long uid) {
        try {
            for (JsonElement m : members(gid)) {
                if (m.getAsJsonObject().get("uid").getAsLong() == uid) return true;
            }
            return false;
        } catch (Exception e) {
            return false;   // not a member yet: the server refuses the list
        }
    }

    /** Job 48: the saved groups come from the server; tapping one opens its chat. */
    @Test
    public void myGroupsListsSavedGroupsAndOpensChat() throws Exception {
        String gid = groupOnServer(me, "Saved", bob);
        server.post("group/saveGroupCollect", token, "groupId", gid);
        MyGroupActivity screen = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        ScreenTests.awaitRunning(() -> DbHelper.getInstance().getGroupItemByGid(gid) != null
                && list.getAdapter().getItemCount() > 0 && ScreenTests.layOut(list), "the saved group listed");
        ScreenTests.tap(list.getChildAt(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount()));
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertNotNull("the group's conversation is made", DbHelper.getInstance().getConversationByLocalId(gid, 0));
    }

    /** Job 49 (adding members): contacts picked from GroupDetails' "add" join the group on the server; present members are not offered. */
    @Test
    public void pickedContactsAreAddedToTheGroup() throws Exception {
        JsonObject cat = server.login("cat@groups.test");
        String gid = groupOnServer(me, "Team", bob);
        for (JsonObject o : new JsonObject[]{bob, cat}) {
            ContactModel c = new ContactModel();
            c.setUid(uidOf(o));
            c.setUsername(o == bob ? "Bob" : "Cat");
            c.setLetter(o == bob ? "B" : "C");
            c.setFriend(true);
            DbHelper.getInstance().saveContacts(Collections.singletonList(c));
        }
        Intent intent = new Intent(App.getInstance2(), AddGroupChatActivity.class)
                .putExtra("TYPE", AddGroupChatActivity.TYPE_ADD_MEMBER).putExtra("GROUP_ID", gid)
                .putExtra("ADD_MEMBER", new String[]{String.valueOf(uidOf(me)), String.valueOf(uidOf(bob))});
        AddGroupChatActivity picker = Robolectric.buildActivity(AddGroupChatActivity.class, intent).setup().get();
        assertEquals("only the contact not in the group", 1, picker.lvContact.getAdapter().getItemCount());
        picker.onItemClick(null, 0);
        ScreenTests.tap(picker.getTvEnd());
        ScreenTests.awaitRunning(picker::isFinishing, "the members added");
        assertEquals(3, members(gid).size());
    }

    /** Job 50: group details load the members from the server; "save to my groups" keeps the group on the server and locally. */
    @Test
    public void detailsLoadMembersAndSaveToMyGroups() throws Exception {
        String gid = groupOnServer(me, "Details", bob);
        DbHelper.getInstance().foundGroupConversation(gid, "Details", "", true);
        GroupDetailsActivity screen = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent(App.getInstance2(), GroupDetailsActivity.class).putExtra("GROUP_ID", gid)).setup().get();
        ScreenTests.awaitRunning(() -> DbHelper.getInstance().getMembersByGId(Long.parseLong(gid)).size() == 2, "the members stored");
        ((CompoundButton) screen.findViewById(R.id.save_group_chat)).setChecked(true);
        ScreenTests.awaitRunning(() -> DbHelper.getInstance().getGroupItemByGid(gid) != null, "the group saved to my groups");
        assertTrue(server.post("group/fetchBaseInfo", token, "groupId", gid).getAsJsonObject().get("hasCollect").getAsBoolean());
    }

    /** The user's group with two other users, made on the server, opened from the Messages tab and its chat's title: its page. */
    private static String groupPage(StartApp.Device device, String name, Peer bob, Peer cat) throws Exception {
        String gid = Taps.me(device).api("group/addMember", "groupId", "0", "groupName", name,
                "uidGroup", UCManager.getInstance().getUserId() + "," + bob.uid + "," + cat.uid).getAsJsonObject().get("gid").getAsString();
        Taps.tap(device, Taps.id(device, R.id.rt_message));
        Taps.tap(device, Taps.text(device, name));
        device.runUntil(() -> device.front() instanceof ChatActivity, "the group chat");
        Taps.tap(device, Taps.text(device, name)); // the chat's title
        return gid;
    }

    /** A member's new group picture, sent as the app sends it (multipart group/editAvatar). */
    private static void groupPicture(StartApp.Device device, Peer member, String gid) throws Exception {
        assertEquals(200, LayoutsTest.multipart(device.server, member, "/api/v2/group/editAvatar?groupId=" + gid, "team.png",
                "picture".getBytes(StandardCharsets.UTF_8)).getResponseCode());
    }

    /** Job 50 from the start: a member's new group picture reads in the chat as one; a friend added on the owner's group page (its "add") joins on the server, and the page's header counts 4 members. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aMemberAddedOnTheGroupsPageIsCountedFromTheStart() throws Exception {
        StartApp.Device device = Taps.loggedIn();
        try (Peer dan = Taps.friendOf(device, "dan@groups.test");
             Peer bob = Peer.signUp(device.server, "bob@groups.test", "bob-pass-1");
             Peer cat = Peer.signUp(device.server, "cat@groups.test", "cat-pass-1")) {
            String gid = groupPage(device, "Team", bob, cat);
            Taps.text(device, device.app.getString(R.string.group_chat_members, "3"));
            View pic = Taps.id(device, R.id.ivStart); // the tool bar shows the group's picture, not a flat blue square
            assertNotEquals(device.app.getColor(R.color.color_main), Taps.centre(pic));
            groupPicture(device, bob, gid); // bob's new group picture reads in the chat as a picture change
            Taps.back(device);
            Taps.text(device, device.app.getString(R.string.group_info_head_new, bob.account));
            Taps.tap(device, Taps.text(device, "Team"));
            Taps.tap(device, Taps.text(device, device.app.getString(R.string.placeholder_add)));
            Taps.tap(device, Taps.text(device, "dan@groups.test"));
            Taps.tap(device, Taps.text(device, device.app.getString(R.string.fly_register_next)));
            device.runUntil(() -> device.front() instanceof GroupDetailsActivity, "the group's page again");
            Taps.text(device, device.app.getString(R.string.group_chat_members, "4"));
            assertEquals(4, dan.api("group/fetchMembers", "groupId", gid).getAsJsonObject().getAsJsonArray("members").size());
            bob.api("group/changeSetting", "groupId", gid, "type", "1", "content", "Picnic Club"); // a member renames it
            Taps.back(device); // the chat, left open under the group's page, with the new name and count
            device.runUntil(() -> device.front() instanceof ChatActivity && "Picnic Club".contentEquals(((ChatActivity) device.front()).tvName.getText())
                    && "4".contentEquals(((ChatActivity) device.front()).tvCount.getText()), "the chat's title: the new name, 4 members");
        } finally {
            device.stop();
        }
    }

    /**
     * Job 51 from the start: the owner puts a member on the group's blacklist (Edit, Group blacklist, Add, the member,
     * OK): the member leaves the group and is listed there; its options button's remove lets the member join again.
     */
    @Test
    public void aMemberBlacklistedOnTheManagePageCanJoinOnceRemovedFromTheStart() throws Exception {
        StartApp.Device device = Taps.loggedIn();
        try (Peer bob = Peer.signUp(device.server, "bob@groups.test", "bob-pass-1");
             Peer cat = Peer.signUp(device.server, "cat@groups.test", "cat-pass-1")) {
            String gid = groupPage(device, "Club", bob, cat);
            Taps.tap(device, Taps.text(device, device.app.getString(R.string.edit_group_info_title)));
            Taps.text(device, "1 people");     // the Administrators row counts the owner
            Taps.tap(device, Taps.text(device, device.app.getString(R.string.group_black_list_title)));
            Taps.tap(device, Taps.text(device, device.app.getString(R.string.placeholder_add)));
            Taps.tap(device, Taps.text(device, cat.account));
            Taps.tap(device, Taps.text(device, device.app.getString(R.string.commondialog_btn_sure)));
            device.runUntil(() -> device.front() instanceof GroupBlackListActivity, "the blacklist again");
            Taps.text(device, cat.account);
            assertEquals(2, bob.api("group/fetchMembers", "groupId", gid).getAsJsonObject().getAsJsonArray("members").size());
            Taps.tap(device, Taps.image(device, R.drawable.im_main_more));
            Taps.tap(device, Taps.text(device, device.app.getString(R.string.group_black_list_unlock)));
            device.runUntil(() -> {
                try {
                    cat.api("group/applyGroupMember", "groupId", gid);
                    return true;
                } catch (Throwable refused) {
                    return false; // still on the blacklist
                }
            }, "the member let back in");
        } finally {
            device.stop();
        }
    }

    /** Job 51: the owner's new notice is set on the server; a member who is not the owner cannot edit it. */
    @Test
    public void ownerChangesNoticeOthersCannot() throws Exception {
        String gid = groupOnServer(me, "Managed", bob);
        Intent intent = new Intent(App.getInstance2(), GroupNoticeActivity.class).putExtra("GROUP_ID", gid).putExtra("group_owner", true);
        GroupNoticeActivity owner = Robolectric.buildActivity(GroupNoticeActivity.class, intent).setup().get();
        ((EditText) owner.findViewById(R.id.et_notice)).setText("Meet at nine");
        owner.findViewById(R.id.tvEnd).performClick();
        ScreenTests.awaitRunning(owner::isFinishing, "the notice saved");
        assertEquals("Meet at nine", server.post("group/fetchBaseInfo", token, "groupId", gid).getAsJsonObject().get("announcement").getAsString());

        GroupNoticeActivity member = Robolectric.buildActivity(GroupNoticeActivity.class,
                new Intent(App.getInstance2(), GroupNoticeActivity.class).putExtra("GROUP_ID", gid)).setup().get();
        assertEquals(View.GONE, member.findViewById(R.id.tvEnd).getVisibility());
        assertTrue(!member.findViewById(R.id.et_notice).isEnabled());
    }

    /** Job 51: the exception picker leaves out the owner, admins and members already excepted, an admin among them too. */
    @Test
    public void exceptionPickerListsOnlyPlainMembers() {
        com.lorvidor.flychat.model.litepalmodel.GroupProfile profile = new com.lorvidor.flychat.model.litepalmodel.GroupProfile();
        profile.setGroupid("7");
        java.util.ArrayList<com.lorvidor.flychat.model.litepalmodel.GroupMemberModel> members = new java.util.ArrayList<>();
        for (int level = 0; level < 3; level++) {
            com.lorvidor.flychat.model.litepalmodel.GroupMemberModel member = new com.lorvidor.flychat.model.litepalmodel.GroupMemberModel();
            member.setUid(100 + level);
            member.setUsername("Member" + level);
            member.setRoleLevel(level);
            members.add(member);
        }
        com.lorvidor.flychat.model.RightsModel excepted = new com.lorvidor.flychat.model.RightsModel();
        excepted.setUid("102"); // the admin
        Intent intent = new Intent(App.getInstance2(), SearchGroupMemberActivity.class)
                .putExtra("MEMBER_LIST", members).putExtra("GROUP_PROFILE", profile)
                .putExtra("EXCEPTIONAL_USERS", new java.util.ArrayList<>(Collections.singletonList(excepted)))
                .putExtra("type", SearchGroupMemberActivity.TYPE_EXCEPTION);
        SearchGroupMemberActivity picker = Robolectric.buildActivity(SearchGroupMemberActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.lv_member);
        // the search header, then the one plain member
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Job 52: a group link opened on the main screen shows the group; "join" makes me a member and opens its chat. */
    @Test
    public void groupLinkJoinsTheGroup() throws Exception {
        String gid = groupOnServer(bob, "Open", server.login("cat@groups.test"));
        ScreenTests.setTopActivity(FlyMainActivity.class);
        FlyMainActivity main = Robolectric.buildActivity(FlyMainActivity.class).setup().get();
        GroupChangeManager.getGroupInfo(main, FlyMainActivity.ACT_NAME, gid, false);
        ScreenTests.awaitRunning(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), "the group shown");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ScreenTests.awaitRunning(() -> isMember(gid, uidOf(me)), "me a member on the server");
        ScreenTests.awaitRunning(() -> {
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) { // past any other app's screen
                if (next.getComponent() != null && next.getComponent().getClassName().equals(ChatExcessActivity.class.getName())) {
                    return true;
                }
            }
            return false;
        }, "the group's chat opened");
    }

    /** Job 53: my QR code carries a server timestamp, is drawn, and is kept for the next opening. */
    @Test
    public void myQrCodeIsMadeFromServerTimestamp() {
        QRCodeActivity screen = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        ImageView code = screen.findViewById(R.id.er_wei_ma);
        ScreenTests.awaitRunning(() -> code.getDrawable() instanceof BitmapDrawable, "the code drawn");
        String stored = (String) SharedPreferencesUtils.getParam(screen, String.valueOf(UCManager.getInstance().getUserId()), "");
        assertTrue(stored, stored.contains("info="));
        assertEquals(500, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
    }
}
