package com.lorvidor.flychat.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.activity.LoginRegisterActivity;
import com.lorvidor.flychat.activity.ScreenTests;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.model.litepalmodel.AccountNumberModel;
import com.lorvidor.italk.R;
import com.network.link.LinkClient;
import com.network.link.LinkService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 99, session and forced offline: the token check passes for a live session; once the
 * account's session ends on the server, the link refuses it (71000), the user is told, and
 * confirming signs the account out and opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private static final String ACT = "SessionTest";
    private ScreenTests.Server server;

    @Before
    public void setUp() throws Exception {
        server = new ScreenTests.Server();
    }

    @After
    public void tearDown() {
        LinkClient.getInstance().logout();
        App.getInstance2().setMainActivity(null);
        server.stop();
    }

    @Test
    public void anEndedSessionSignsOut() throws Exception {
        JsonObject login = server.login("me@session.test");
        server.signInApp(login, "me@session.test");
        long uid = UCManager.getInstance().getUserId();
        HttpCallCancelHelper.getInstance().markPageAlive(ACT);
        App.getInstance2().setMainActivity(Robolectric.buildActivity(FlyMainActivity.class).get());
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenTests.setTopActivity(FlyMainActivity.class);

        int[] checked = {-1};
        NecessaryRequestHelper.getInstance().CheckToken(screen, ACT, true, state -> checked[0] = state);
        ScreenTests.await(() -> checked[0] == 1, "the token check");

        server.post("user/cancelAccount", login.get("tokenId").getAsString());
        Robolectric.buildService(LinkService.class).create().get().onBind(new Intent());
        ScreenTests.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), "the 71000 notice");
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.tv_sure).performClick();

        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginRegisterActivity.class.getName(), next.getComponent().getClassName());
        for (AccountNumberModel account : UCManager.getInstance().getAccountNumbers()) {
            if (account.getUid() == uid) {
                assertEquals("", account.getTokenId());
            }
        }
    }
}
