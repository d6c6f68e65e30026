/*
 * Checks that PushEngine rejects start info without a stream key. Events records the state changes
 * and error messages the engine reports. The test asserts that startLive with a null key gives
 * exactly one error and no state change.
 */
package com.belvelor.livepush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.test.core.app.ApplicationProvider;

import com.belvelor.livepush.exception.LivePushException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A live through PushEngine with the AWS kit (on the IVS broadcast stand-in), as LiveAvtivity drives it; going live and ending run in LiveJobTest. */
@RunWith(RobolectricTestRunner.class)
public class AwsPushKitTest {

    /**
     * Recorder for PushEngine's callbacks. Warnings are dropped, so only states and error messages
     * can be asserted on.
     */
    private static class Events implements PushEngine.PushEvent {
        final List<LiveState> states = new ArrayList<>();
        final List<String> errors = new ArrayList<>();

        @Override
        public void liveStateChange(LiveState state) {
            // Every state is kept in arrival order, so an empty list means no state change was
            // reported at all.
            states.add(state);
        }

        @Override
        public void livePushError(LivePushException error) {
            // Only the message is kept; the assertion counts entries and does not read their text.
            errors.add(error.getMessage());
        }

        @Override
        public void livePushWarning(LivePushException error) {
        }
    }

    /**
     * Start info with every ingest field filled except the stream key, which comes from the
     * caller, so the key alone decides the outcome.
     */
    private static StartLiveInfo info(String key) {
        StartLiveInfo info = new StartLiveInfo();
        info.setCloud("amazon");
        info.setIngestProtocol("rtmps");
        info.setIngestEndpoint("127.0.0.1:443/app/");
        info.setStreamKey(key);
        info.setLiveId("live-1");
        return info;
    }

    @Test
    public void aMissingStreamKeyIsAnErrorAndNothingConnects() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Events events = new Events();
        PushEngine engine = new PushEngine("amazon", events, new LinearLayout(context), context);

        // A null key is the case under test; the endpoint and protocol are otherwise complete.
        engine.startLive(info(null));

        // No state at all, not even a starting one, together with exactly one error: the engine
        // stops at validation.
        assertTrue(events.states.isEmpty());
        assertEquals(1, events.errors.size());
    }
}
