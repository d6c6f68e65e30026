/*
 * Checks that a remark typed into EditGroupRemarkActivity and saved is kept both by the server and
 * on my local group member record. A fresh server is started before each test and stopped after
 * it. The test logs two users in, signs the app in as the first, makes a two-member group on the
 * server and stores my member row, then drives the screen and reads the remark back from both
 * sides.
 */
package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My remark in a group, saved from EditGroupRemarkActivity, is kept by the server and on my member record. */
@RunWith(RobolectricTestRunner.class)
public class EditGroupRemarkActivityTest {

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
    public void savedRemarkIsKeptByServerAndMemberRecord() throws Exception {
        JsonObject me = server.login("remark@group.test");
        JsonObject other = server.login("other@group.test");
        String token = me.get("tokenId").getAsString();
        long myUid = me.getAsJsonObject("userInfo").get("uid").getAsLong();
        server.signInApp(me, "remark@group.test");
        // The group is made with groupId "0" and both uids joined by a comma; the gid it answers
        // is passed to the screen as a string and parsed to a long for the local lookup.
        String gid = server.post("group/addMember", token, "uidGroup",
                myUid + "," + other.getAsJsonObject("userInfo").get("uid").getAsString(), "groupId", "0", "groupName", "Team")
                .getAsJsonObject().get("gid").getAsString();
        // The local assertion reads this row back by group id and uid, so it must exist before the
        // screen saves.
        GroupMemberModel mine = new GroupMemberModel();
        mine.setGroupId(Long.parseLong(gid));
        mine.setUid(myUid);
        mine.save();

        Intent intent = new Intent(App.getInstance2(), EditGroupRemarkActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("oldRemark", "");
        EditGroupRemarkActivity screen = Robolectric.buildActivity(EditGroupRemarkActivity.class, intent).setup().get();
        screen.getBinding().etRemark.setText("the boss");
        screen.getTvEnd().performClick();
        // The assertions below run only once the screen is finishing, after the save.
        ScreenTests.await(screen::isFinishing, "the remark saved");

        assertEquals("the boss", DbHelper.getInstance().getMemberByGidByUid(Long.parseLong(gid), myUid).getRemark());
        // Stays null if my uid is missing from the server's members, so the final assertion fails
        // rather than throwing.
        String serverRemark = null;
        for (JsonElement m : server.post("group/fetchMembers", token, "groupId", gid).getAsJsonObject().getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("uid").getAsLong() == myUid) {
                serverRemark = m.getAsJsonObject().get("remark").getAsString();
            }
        }
        assertEquals("the boss", serverRemark);
    }
}
