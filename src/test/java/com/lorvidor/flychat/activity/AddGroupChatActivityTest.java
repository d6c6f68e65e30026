/*
 * Drives group creation end to end under Robolectric against a ScreenTests.Server. Two accounts
 * are logged in, the first is signed into the app, and the second is saved as its only contact, so
 * the picker has a single row. The test picks that row, follows the started intent into
 * SetGroupNameActivity, names the group and waits for the picker to finish. It then asks the
 * server for the owner's groups and members and scans the stored conversations for the new group.
 */
package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A group is created from a contact picked in AddGroupChatActivity and named in
 * SetGroupNameActivity: the server holds the group with both members, the app stores its
 * conversation and the picker closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AddGroupChatActivityTest {

    /**
     * Created before each test and stopped after it.
     */
    private ScreenTests.Server server;

    @Before
    public void setUp() throws Exception {
        server = new ScreenTests.Server();
        App.getInstance2().setAppStatus(1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pickedContactsBecomeANewGroup() throws Exception {
        JsonObject me = server.login("owner@group.test");
        JsonObject bob = server.login("bob@group.test");
        // The uid comes from the login reply's userInfo object; it keys the contact saved below,
        // so the picked row stands for bob.
        long bobUid = bob.getAsJsonObject("userInfo").get("uid").getAsLong();
        server.signInApp(me, "owner@group.test");
        ContactModel contact = new ContactModel();
        contact.setUid(bobUid);
        contact.setUsername("Bob");
        contact.setLetter("B");
        contact.setFriend(true);
        List<ContactModel> contacts = new ArrayList<>();
        contacts.add(contact);
        // Saved before the picker is built, so its contact list has Bob to load.
        DbHelper.getInstance().saveContacts(contacts);

        AddGroupChatActivity picker = Robolectric.buildActivity(AddGroupChatActivity.class).setup().get();
        // Polls until the adapter holds at least one item; clicking row 0 before then would have
        // nothing to pick.
        ScreenTests.await(() -> picker.lvContact.getAdapter() != null && picker.lvContact.getAdapter().getItemCount() > 0, "the contacts");
        // Row 0 is Bob, the only saved contact.
        picker.onItemClick(null, 0);
        // The intent this click starts is read back from the shadow rather than launched.
        picker.getTvEnd().performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertNotNull("continues to naming the group", next);
        assertEquals(SetGroupNameActivity.class.getName(), next.getComponent().getClassName());

        // The naming screen is built from the captured intent, so it gets whatever the picker put
        // in it.
        SetGroupNameActivity naming = Robolectric.buildActivity(SetGroupNameActivity.class, next).setup().get();
        naming.etGroupName.setText("Team");
        ScreenTests.tap(naming.getTvEnd());
        // Completion is judged by the picker finishing, not the naming screen.
        ScreenTests.await(picker::isFinishing, "the group created");

        JsonArray groups = server.post("group/fetchJoinGroups", me.get("tokenId").getAsString()).getAsJsonObject().getAsJsonArray("groups");
        assertEquals(1, groups.size());
        String gid = groups.get(0).getAsJsonObject().get("groupid").getAsString();
        JsonArray members = server.post("group/fetchMembers", me.get("tokenId").getAsString(), "groupId", gid)
                .getAsJsonObject().getAsJsonArray("members");
        // Two members: the owner and Bob.
        assertEquals(2, members.size());
        boolean stored = false;
        for (ConversationModel c : DbHelper.getInstance().getConversations()) {
            // The flag is OR-ed over every stored conversation, so one matching row is enough
            // whatever the other rows hold: chat type 2, the server's group id as local id, and
            // the typed name.
            stored |= c.getChatType() == 2 && gid.equals(c.getLocalId()) && "Team".equals(c.getUsername());
        }
        assertTrue("the group's conversation is stored", stored);
    }
}
