/*
 * Checks that LinkClient, once authenticated to a ScreenTests.Server, notices its Netty channel
 * closing and then connects and authenticates again by itself. The test signs a user in, records
 * each connection status the client's NetListener reports, starts login on its own thread, waits
 * for authentication success, closes the client's private channel, then waits for a second
 * success. Teardown logs out the shared client before stopping the server.
 */
package com.network.link;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lorvidor.flychat.activity.ScreenTests;
import com.network.NetListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.netty.channel.Channel;

/**
 * Job 96, the persistent IM connection: LinkClient logs in over TLS to the stand-in's link and,
 * when that link is lost, reports it and connects and authenticates again by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkReconnectTest {
    private ScreenTests.Server server;

    @Before
    public void setUp() throws Exception {
        server = new ScreenTests.Server();
    }

    @After
    public void tearDown() {
        // The client is a process-wide singleton, so it is logged out after each test to keep one
        // test's login out of the next.
        LinkClient.getInstance().logout();
        server.stop();
    }

    @Test
    public void aLostLinkReconnects() throws Exception {
        JsonObject login = server.login("link@reconnect.test");
        server.signInApp(login, "link@reconnect.test");
        // A copy-on-write list, because the listener may add statuses from the client's threads
        // while the test thread scans the list in await.
        List<Integer> statuses = new CopyOnWriteArrayList<>();
        LinkClient client = LinkClient.getInstance();
        client.setListener(new NetListener() {
            @Override
            public void onMessageResponse(Object response) {
            }

            @Override
            public void onServiceStatusConnectChanged(int connectStatus) {
                statuses.add(connectStatus);
            }
        });
        new Thread(client::login, "link-login").start();
        ScreenTests.await(() -> statuses.contains((int) NetListener.STATUS_CONNECT_AUTH_SUCCESS), "link auth");
        assertTrue(client.getConnectStatus());

        // the link drops (as when the network goes away under it)
        Field f = LinkClient.class.getDeclaredField("channel");
        // The private channel is closed directly, so the client sees a dropped link and not a
        // logout.
        f.setAccessible(true);
        ((Channel) f.get(client)).close();
        // A reconnect shows as a second success: lastIndexOf exceeds indexOf only if the status
        // occurs twice, e.g. successes at positions 2 and 5 give 5 > 2, while a single success
        // gives equal indexes.
        ScreenTests.await(() -> statuses.lastIndexOf((int) NetListener.STATUS_CONNECT_AUTH_SUCCESS)
                > statuses.indexOf((int) NetListener.STATUS_CONNECT_AUTH_SUCCESS), "the link authenticated again");
        assertTrue(client.getConnectStatus());
    }
}
