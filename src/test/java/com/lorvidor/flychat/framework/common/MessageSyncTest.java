package com.lorvidor.flychat.framework.common;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.lorvidor.dao.RequestLastMsgDao;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.activity.ScreenTests;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.NecessaryRequestHelper;
import com.lorvidor.flychat.manager.UCManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 97, message sync: with the main screen up, RecMsgManager fetches the joined groups and then
 * the account's messages (message/fetchUserMsg) from the stand-in, and keeps the newest message id
 * as the point the next pull goes on from; a later pull fetches what came since.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSyncTest {
    private ScreenTests.Server server;

    @Before
    public void setUp() throws Exception {
        server = new ScreenTests.Server();
    }

    @After
    public void tearDown() {
        App.getInstance2().setMainActivity(null);
        server.stop();
    }

    @Test
    public void missedMessagesArePulledAndThePullPositionMoves() throws Exception {
        JsonObject me = server.login("me@sync.test");
        JsonObject friend = server.login("friend@sync.test");
        String myUid = me.getAsJsonObject("userInfo").get("uid").getAsString();
        // two messages for me while the app was away: a friend request (id 1000) and, once I
        // answer it, the friendship notice (id 1001); the stand-in numbers messages from 1000
        server.post("friend/addFriend", friend.get("tokenId").getAsString(), "uid", myUid, "info", "hi");
        server.post("friend/addFriend", me.get("tokenId").getAsString(),
                "uid", friend.getAsJsonObject("userInfo").get("uid").getAsString(), "info", "ok");

        NecessaryRequestHelper.login();
        RecMsgManager.hasHttpPullMsgFirst = false;
        server.signInApp(me, "me@sync.test");
        HttpCallCancelHelper.getInstance().markPageAlive(UCManager.getInstance().getFlyMainActivityName());
        App.getInstance2().setMainActivity(Robolectric.buildActivity(FlyMainActivity.class).get());

        RecMsgManager.getInstance().getMsgList(UCManager.getInstance().getUserId());
        ScreenTests.await(() -> RecMsgManager.hasHttpPullMsgFirst && !RecMsgManager.hasHttpPullMsgInProgress, "the pull");
        assertEquals(1001, RequestLastMsgDao.getInstance().getSendTypeMsg(0, 1).getMsgId());

        // a later pull (as after a reconnect) picks up what came since
        JsonObject third = server.login("third@sync.test");
        server.post("friend/addFriend", third.get("tokenId").getAsString(), "uid", myUid, "info", "hello");
        RecMsgManager.getInstance().getMsgList(UCManager.getInstance().getUserId());
        ScreenTests.await(() -> RequestLastMsgDao.getInstance().getSendTypeMsg(0, 1).getMsgId() == 1002, "the second pull");
    }
}
