package com.lorvidor.flychat.manager;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.lorvidor.flychat.activity.DeviceActivity;
import com.lorvidor.flychat.activity.LoginRegisterActivity;
import com.lorvidor.flychat.activity.MineInfoActivity;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.italk.Peer;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;
import com.lorvidor.italk.Taps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signed-out devices, from the start (StartApp.Device) with the same account on another device (Peer):
 * job 83, "sign out all other devices" ends the other device's session; job 99, a device signed out from
 * elsewhere is refused at its next request (the link's 71000), tells the user and goes back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SessionTest {
    private StartApp.Device device;
    private Peer desk;

    @After
    public void tearDown() throws Exception {
        if (desk != null) {
            desk.close();
        }
        if (device != null) {
            device.stop();
        }
    }

    private void signedInTwice() throws Exception {
        device = new StartApp.Device(false);
        device.loginOnce();
        desk = Peer.signUp(device.server, StartApp.ACCOUNT, StartApp.PASSWORD);
    }

    /** Job 83: Mine → devices lists both, the desk with the day it signed in; "sign out all others" leaves this one and the desk's token stops working. */
    @Test
    public void signingOutOtherDevicesEndsTheirSessions() throws Exception {
        signedInTwice();
        device.front().findViewById(R.id.ivStart).performClick();
        device.runUntil(() -> device.front() instanceof MineInfoActivity, "Mine");
        device.run(600);
        device.front().findViewById(R.id.rl_device).performClick();
        device.runUntil(() -> device.front() instanceof DeviceActivity, "the devices");
        DeviceActivity devices = (DeviceActivity) device.front();
        device.runUntil(() -> ((TextView) devices.findViewById(R.id.tvDeviceName)).getText().length() > 0, "the device list");
        String today = DateUtils.timestampToMMdd(device.app, System.currentTimeMillis());
        Taps.shown(device, v -> v.getId() == R.id.tvDeviceTime && today.contentEquals(((TextView) v).getText()), "the desk's login date");
        devices.findViewById(R.id.rl_deleteAll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title).performClick();    // "sign out all others"
        device.runUntil(() -> !signedIn(desk), "the desk signed out");
        device.run(1_000);
        assertTrue(device.front() instanceof DeviceActivity); // this device stays signed in
    }

    /** Job 99: the desk signs all others out; this device's next request is refused and it goes back to login. */
    @Test
    public void aDeviceSignedOutElsewhereGoesBackToLogin() throws Exception {
        signedInTwice();
        desk.api("user/deleteAllOtherDevices");
        String notice = device.app.getString(R.string.code_71000);
        device.runUntil(() -> showing(notice) != null, "the 71000 notice");
        showing(notice).findViewById(R.id.tv_sure).performClick();
        device.runUntil(() -> device.front() instanceof LoginRegisterActivity, "the login screen");
    }

    /** The dialog on screen that says text. */
    private static Dialog showing(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView content = dialog.findViewById(R.id.tv_content);
            if (dialog.isShowing() && content != null && text.equals(content.getText().toString())) {
                return dialog;
            }
        }
        return null;
    }

    private static boolean signedIn(Peer peer) {
        try {
            peer.api("user/devices");
            return true;
        } catch (AssertionError refused) {
            return !refused.getMessage().contains("71000");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
