/*
 * Drives IMCallAudioManager under Robolectric and checks which output device it picks as
 * conditions change. Each test builds a manager through start, which sets the telephony feature
 * and keeps the device and device set from the latest start callback in two fields. The tests then
 * set a default, send headset-plug broadcasts and make a user pick. They check both the callback
 * values and the system AudioManager's mode and speakerphone flag.
 */
package com.audio.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.EnumSet;
import java.util.Set;

/**
 * Which output a call uses: the default, a plugged headset, the user's pick, and what stop gives
 * back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMCallAudioManagerTest {
    /**
     * Device from the latest start callback; each report overwrites it.
     */
    private IMCallAudioManager.AudioDevice selected;
    /**
     * Device set from the same callback, compared with EnumSets in the assertions.
     */
    private Set<IMCallAudioManager.AudioDevice> available;

    private IMCallAudioManager start(boolean telephony) {
        Application app = RuntimeEnvironment.getApplication();
        // The telephony feature decides whether EARPIECE is offered: with false, the second test
        // sees only SPEAKER_PHONE.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, telephony);
        IMCallAudioManager manager = IMCallAudioManager.create(app);
        manager.start((device, devices) -> {
            selected = device;
            available = devices;
        });
        return manager;
    }

    private static void plugHeadset(int state) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
        // The broadcast is delivered on the main looper, so idling it runs the manager's receiver
        // before the caller's next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aHeadsetWinsOverTheDefaultUntilTheUserPicksAndStopRestoresTheDevice() {
        AudioManager system = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        IMCallAudioManager manager = start(true);
        manager.setDefaultAudioDevice(IMCallAudioManager.AudioDevice.EARPIECE);
        assertEquals(IMCallAudioManager.AudioDevice.EARPIECE, selected);
        assertEquals(EnumSet.of(IMCallAudioManager.AudioDevice.SPEAKER_PHONE, IMCallAudioManager.AudioDevice.EARPIECE), available);
        // Setting the default already puts the system into communication mode, with the speaker
        // off for the earpiece.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, system.getMode());
        assertFalse(system.isSpeakerphoneOn());

        // Plugging a headset replaces EARPIECE both as the selection and in the available set.
        plugHeadset(1);
        assertEquals(IMCallAudioManager.AudioDevice.WIRED_HEADSET, manager.getSelectedAudioDevice());
        assertEquals(EnumSet.of(IMCallAudioManager.AudioDevice.SPEAKER_PHONE, IMCallAudioManager.AudioDevice.WIRED_HEADSET), available);

        // A user pick of the speaker turns speakerphone on. The unplug that follows leaves that
        // pick in place rather than going back to the earpiece default.
        manager.selectAudioDevice(IMCallAudioManager.AudioDevice.SPEAKER_PHONE);
        assertTrue(system.isSpeakerphoneOn());
        plugHeadset(0);
        assertEquals(IMCallAudioManager.AudioDevice.SPEAKER_PHONE, selected);

        // stop hands back the mode and speaker state seen here: MODE_NORMAL with the speaker off.
        manager.stop();
        assertEquals(AudioManager.MODE_NORMAL, system.getMode());
        assertFalse(system.isSpeakerphoneOn());
    }

    @Test
    public void withoutAnEarpieceTheEarpieceDefaultFallsBackToTheSpeaker() {
        // No telephony, so no earpiece: the EARPIECE default resolves to SPEAKER_PHONE, which is
        // the only available device.
        IMCallAudioManager manager = start(false);
        manager.setDefaultAudioDevice(IMCallAudioManager.AudioDevice.EARPIECE);
        assertEquals(IMCallAudioManager.AudioDevice.SPEAKER_PHONE, selected);
        assertEquals(EnumSet.of(IMCallAudioManager.AudioDevice.SPEAKER_PHONE), available);
        manager.stop();
    }
}
