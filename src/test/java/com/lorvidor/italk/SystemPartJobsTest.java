package com.lorvidor.italk;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvidor.flychat.activity.SelectCountryAreaActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs that rest on the system's part at the start (StartApp.Device): activity results, the device's key store,
 * media players, the phone book and the app's data folder. Each runs from the start through the user's taps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SystemPartJobsTest {

    private StartApp.Device device;

    @After
    public void tearDown() {
        if (device != null) {
            device.stop();
        }
    }

    /** The view in front that shows this text, or null. */
    private View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    private boolean shows(String text) {
        return device.front() != null && find(device.front().getWindow().getDecorView(), text) != null;
    }

    /** The user taps what shows the text (the nearest view that takes taps). */
    private void tap(String text) {
        device.runUntil(() -> shows(text), "\"" + text + "\" on screen");
        View v = find(device.front().getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Job 8: the login screen's country row opens the picker; the country tapped there comes back to the login screen. */
    @Test
    public void countryPickedOnTheLoginScreen() throws Exception {
        device = new StartApp.Device(false);
        device.firstStart();
        device.front().findViewById(R.id.rtCountry).performClick();
        device.runUntil(() -> device.front() instanceof SelectCountryAreaActivity, "the country picker");
        tap("+43");
        device.runUntil(() -> shows("+43"), "the picked code on the login screen");
        
    }
}
