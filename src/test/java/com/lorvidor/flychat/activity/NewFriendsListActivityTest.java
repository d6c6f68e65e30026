package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvidor.dao.AddFriendItemDao;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.model.litepalmodel.AddFriendItemModel;
import com.lorvidor.italk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A friend request received (as the msgType 7 push stores it) is accepted from the new friends
 * list: the server makes the two friends and the request is shown as answered.
 */
@RunWith(RobolectricTestRunner.class)
public class NewFriendsListActivityTest {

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
    public void acceptingARequestMakesFriendsOnTheServer() throws Exception {
        JsonObject me = server.login("me@friends.test");
        JsonObject asker = server.login("asker@friends.test");
        long askerUid = asker.getAsJsonObject("userInfo").get("uid").getAsLong();
        server.signInApp(me, "me@friends.test");
        server.post("friend/addFriend", asker.get("tokenId").getAsString(),
                "uid", me.getAsJsonObject("userInfo").get("uid").getAsString(), "info", "hi");

        AddFriendItemModel request = new AddFriendItemModel();
        request.setUid(askerUid);
        request.setUsername("Asker");
        request.setInfo("hi");
        request.setFollowAuthId("auth-1");
        request.setStatus(3);
        request.setTimestamp(System.currentTimeMillis() / 1000L);
        AddFriendItemDao.getInstance().saveOrUpdate(request);

        NewFriendsListActivity screen = Robolectric.buildActivity(NewFriendsListActivity.class).setup().get();
        ScreenTests.await(() -> screen.lvConversation.getChildCount() > 0 || layOut(screen), "the request row");
        View row = screen.lvConversation.getChildAt(0);
        row.findViewById(R.id.ll_add).performClick();

        ScreenTests.await(() -> AddFriendItemDao.getInstance().getAllAddFriendItems().get(0).getStatus() == 2, "the request answered");
        JsonElement friends = server.post("friend/friendList", me.get("tokenId").getAsString()).getAsJsonObject().get("friends");
        assertEquals(1, friends.getAsJsonArray().size());
        assertEquals(askerUid, friends.getAsJsonArray().get(0).getAsJsonObject().get("uid").getAsLong());
    }

    private static boolean layOut(NewFriendsListActivity screen) {
        screen.lvConversation.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.lvConversation.layout(0, 0, 1080, 1920);
        return screen.lvConversation.getChildCount() > 0;
    }
}
