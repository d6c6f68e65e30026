/*
 * Logs one account into the server and signs it into the app, then types a nickname into
 * ChangeNickNameActivity and taps its end button. Once the screen finishes, the name is checked in
 * UCManager's cached user info and in the server's user/userInfo reply for the same token.
 */
package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.italk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A nickname typed and saved is changed on the server and in the stored user. */
@RunWith(RobolectricTestRunner.class)
public class ChangeNickNameActivityTest {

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
    public void savedNicknameReachesServerAndStoredUser() throws Exception {
        JsonObject me = server.login("nick@name.test");
        server.signInApp(me, "nick@name.test");

        ChangeNickNameActivity screen = Robolectric.buildActivity(ChangeNickNameActivity.class).setup().get();
        screen.editNickName.setText("Neo");
        screen.findViewById(R.id.tvEnd).performClick();
        // Waiting for the screen to finish keeps the checks below from running before the save
        // completes.
        ScreenTests.await(screen::isFinishing, "the nickname saved");

        assertEquals("Neo", UCManager.getInstance().getUserInfo().getUsername());
        assertEquals("Neo", server.post("user/userInfo", me.get("tokenId").getAsString()).getAsJsonObject().get("username").getAsString());
    }
}
