/*
 * A test object registers itself on the default EventBus and records each NetworkChangeEvent's
 * state in a list. NetworkChangeReceiver is driven by hand while Robolectric's shadow
 * ConnectivityManager switches the default network off and on. A token check made while offline
 * must not answer and must set NecessaryRequestHelper's static offline flag. The second test
 * starts the logged-in app, removes the active network's capabilities and waits for the main
 * screen's banner text. tearDown unregisters the subscriber and clears the static flag so nothing
 * leaks into later tests.
 */
package com.lorvidor.flychat.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.lorvidor.flychat.activity.ScreenTests;
import com.lorvidor.flychat.event.NetworkChangeEvent;
import com.lorvidor.flychat.event.broadcast.NetworkChangeReceiver;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;
import com.lorvidor.italk.Taps;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Job 100, system observers: the network receiver reports a lost and a regained network to the
 * app (the main screen listens), and a token check made while offline is flagged for that moment; the main screen's
 * banner then tells that the network is lost.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemObserversTest {
    /**
     * A concurrent list, because await polls its size while the bus may add to it.
     */
    private final List<Integer> states = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onNetwork(NetworkChangeEvent e) {
        states.add(e.getNetWrokState());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // The flag is static, so leaving it set would affect later tests.
        NecessaryRequestHelper.setCheckTokenNoNetwork(false);
    }

    @Test
    public void lostAndRegainedNetworkAreReportedAndOfflineChecksWait() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        EventBus.getDefault().register(this);
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();

        // A screen-on intent goes first. The await for exactly one event shows that it posts
        // nothing.
        receiver.onReceive(screen, new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(cm).setDefaultNetworkActive(false);
        // With the default network inactive, the connectivity broadcast must post one event, whose
        // state is asserted as 0.
        receiver.onReceive(screen, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ScreenTests.await(() -> states.size() == 1, "the offline event");
        assertEquals(0, (int) states.get(0));

        NecessaryRequestHelper.setAgainHttps();
        // The callback throws, so any answer fails the test. The check must instead only set the
        // offline flag.
        NecessaryRequestHelper.getInstance().CheckToken(screen, "SystemObserversTest", false, state -> {
            throw new AssertionError("no token check can answer while offline");
        });
        assertTrue(NecessaryRequestHelper.isCheckTokenNoNetwork());

        // With the network active again, the second event's state must be anything but 0.
        shadowOf(cm).setDefaultNetworkActive(true);
        receiver.onReceive(screen, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ScreenTests.await(() -> states.size() == 2, "the online event");
        assertNotEquals(0, (int) states.get(1));
    }

    /** Job 96: from the start, the network lost under the main screen, its banner says so. */
    @Test
    public void mainScreenBannerTellsTheNetworkIsLost() throws Exception {
        StartApp.Device device = Taps.loggedIn();
        try {
            ConnectivityManager cm = device.app.getSystemService(ConnectivityManager.class);
            // Null capabilities on the active network make it look disconnected. The broadcast
            // then tells the app.
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);   // the Wi-Fi goes
            device.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            String lost = device.app.getString(R.string.network_status_connecting);
            Taps.shown(device, v -> v.getId() == R.id.tvLink && lost.contentEquals(((TextView) v).getText()), "the banner's text");
        } finally {
            // The device is stopped even when the banner never appears.
            device.stop();
        }
    }
}
