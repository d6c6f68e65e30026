/*
 * Domain lookup is checked against a local server that is started before each test and stopped
 * after it. With the once-only flag set, DomainsHelper.getDomains is expected to call its
 * continuation before returning and to clear that flag. HttpsGetRequestHelper.getDomains is then
 * awaited, and both the API and file domains must equal the server's base URL.
 */
package com.lorvidor.flychat.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorvidor.flychat.activity.ScreenTests;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.model.Domains;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 101, server domain discovery: DomainsHelper (as the main screen calls it) goes on at once
 * with the built-in domains, and the versions/getDomains call answers the stand-in's own address.
 */
@RunWith(RobolectricTestRunner.class)
public class DomainDiscoveryTest {
    private ScreenTests.Server server;

    @Before
    public void setUp() throws Exception {
        server = new ScreenTests.Server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void domainsAreKeptAndTheServerNamesItself() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Marks the tag that both calls below pass as a live page.
        HttpCallCancelHelper.getInstance().markPageAlive("DomainDiscoveryTest");
        App.getInstance2().getOnlyonceModel().setGetDomains(true);
        boolean[] goesOn = {false};
        DomainsHelper.getDomains(screen, "DomainDiscoveryTest", 1, true, () -> goesOn[0] = true);
        // This is checked with no waiting: the continuation runs before getDomains returns.
        assertTrue(goesOn[0]);
        assertFalse(App.getInstance2().getOnlyonceModel().isGetDomains());

        Domains[] answer = {null};
        boolean[] done = {false};
        HttpsGetRequestHelper.getDomains(screen, "DomainDiscoveryTest", false, d -> {
            answer[0] = d;
            done[0] = true;
        });
        // The HTTP answer arrives asynchronously, so the test polls the done flag.
        ScreenTests.await(() -> done[0], "versions/getDomains");
        assertEquals(server.stub.baseUrl(), answer[0].getApiDomain());
        assertEquals(server.stub.baseUrl(), answer[0].getFileDomain());
    }
}
