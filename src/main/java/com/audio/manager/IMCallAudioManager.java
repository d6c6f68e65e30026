/*
 * Keeps one current audio output for a call and sends every change to an AudioManagerEvents
 * listener. start saves the device's mode, speaker and mute state, switches to communication mode
 * and begins watching headset plug broadcasts. Each input funnels into updateAudioDeviceState: a
 * plug event, a Bluetooth recheck, a new default or a user pick. It rebuilds the available set,
 * picks the output and applies it through setAudioDeviceInternal. stop undoes this and restores
 * the saved state, so calls must be paired as start then stop.
 */
package com.audio.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Routes a call's audio: earpiece, speaker, wired headset or Bluetooth headset. It puts the
 * device in communication mode while a call runs and tells the call screen which outputs exist
 * and which one is in use.
 */
public class IMCallAudioManager {
    private static final String TAG = "IMCallAudioManager";

    /**
     * NONE means no output is selected yet or, for the user's choice, that the user has picked
     * nothing.
     */
    public enum AudioDevice {SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE}

    public interface AudioManagerEvents {
        /**
         * Receives a read-only copy of the available set, so a listener cannot change the
         * manager's own set.
         */
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final Context context;
    private final AudioManager audioManager;
    private AudioManagerEvents events;
    private boolean running;
    /**
     * These three hold the device's state from the moment start ran; stop writes them back.
     */
    private int savedMode = AudioManager.MODE_INVALID;
    private boolean savedSpeakerphoneOn;
    private boolean savedMicrophoneMute;
    private boolean hasWiredHeadset;
    private boolean hasBluetoothHeadset;
    private AudioDevice defaultAudioDevice = AudioDevice.SPEAKER_PHONE;
    /**
     * NONE leaves the choice to the priority order in updateAudioDeviceState.
     */
    private AudioDevice userSelectedAudioDevice = AudioDevice.NONE;
    private AudioDevice selectedAudioDevice = AudioDevice.NONE;
    /**
     * The set last reported to the listener; it is compared with each new set to decide whether to
     * report again.
     */
    private Set<AudioDevice> audioDevices = EnumSet.noneOf(AudioDevice.class);

    private final BroadcastReceiver wiredHeadsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The plug broadcast carries state 1 when a headset is plugged in and 0 when it is
            // removed; a missing extra counts as unplugged.
            hasWiredHeadset = intent.getIntExtra("state", 0) == 1;
            updateAudioDeviceState();
        }
    };

    /**
     * Focus changes are only logged; routing does not react to them.
     */
    private final AudioManager.OnAudioFocusChangeListener focusListener =
            focusChange -> Log.d(TAG, "Audio focus change " + focusChange);

    private IMCallAudioManager(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static IMCallAudioManager create(Context context) {
        return new IMCallAudioManager(context);
    }

    /**
     * A second start while running is ignored, so the saved state is not overwritten with the
     * call's own settings.
     */
    public void start(AudioManagerEvents audioManagerEvents) {
        if (running) {
            return;
        }
        running = true;
        events = audioManagerEvents;
        // Read before setMode and setMicrophoneMute below change them, or stop would restore the
        // call's values.
        savedMode = audioManager.getMode();
        savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        savedMicrophoneMute = audioManager.isMicrophoneMute();
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setMicrophoneMute(false);
        // Resets the previous call's choice and selection so the first update always picks and
        // reports an output.
        userSelectedAudioDevice = AudioDevice.NONE;
        selectedAudioDevice = AudioDevice.NONE;
        audioDevices.clear();
        // Polls the current outputs, so a headset that is already plugged in counts before any
        // broadcast arrives.
        hasWiredHeadset = hasOutput(AudioDeviceInfo.TYPE_WIRED_HEADSET) || hasOutput(AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
        hasBluetoothHeadset = hasOutput(AudioDeviceInfo.TYPE_BLUETOOTH_SCO);
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The system sends the plug broadcast, so the receiver is exported.
            context.registerReceiver(wiredHeadsetReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(wiredHeadsetReceiver, filter);
        }
        // Sends the first report to the listener; running is already true, so the update is not
        // skipped.
        updateAudioDeviceState();
    }

    /**
     * Gives the device back its audio settings from before the call.
     */
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        context.unregisterReceiver(wiredHeadsetReceiver);
        // The SCO link is stopped only when Bluetooth was the output in use.
        if (selectedAudioDevice == AudioDevice.BLUETOOTH) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
        audioManager.setSpeakerphoneOn(savedSpeakerphoneOn);
        audioManager.setMicrophoneMute(savedMicrophoneMute);
        audioManager.setMode(savedMode);
        audioManager.abandonAudioFocus(focusListener);
        // Dropping the listener keeps late updates from reaching a finished call screen.
        events = null;
    }

    /**
     * The output used when the user picked none; the earpiece falls back to the speaker on a
     * device without one.
     */
    public void setDefaultAudioDevice(AudioDevice device) {
        // If no call is running, the default is only stored, and the next start uses it.
        if (device == AudioDevice.EARPIECE && !hasEarpiece()) {
            device = AudioDevice.SPEAKER_PHONE;
        }
        defaultAudioDevice = device;
        updateAudioDeviceState();
    }

    public void selectAudioDevice(AudioDevice device) {
        if (!audioDevices.contains(device)) {
            Log.e(TAG, "Can not select " + device + " from available " + audioDevices);
        }
        // The pick is stored even when that output is missing; updateAudioDeviceState uses it only
        // while available contains it.
        userSelectedAudioDevice = device;
        updateAudioDeviceState();
    }

    public AudioDevice getSelectedAudioDevice() {
        return selectedAudioDevice;
    }

    /**
     * Looks again for a Bluetooth headset, e.g. once the Bluetooth permission is granted.
     */
    public void updateBluetoothManager() {
        hasBluetoothHeadset = hasOutput(AudioDeviceInfo.TYPE_BLUETOOTH_SCO);
        updateAudioDeviceState();
    }

    private boolean hasEarpiece() {
        // A device with telephony is taken to have an earpiece.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    private boolean hasOutput(int type) {
        for (AudioDeviceInfo info : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (info.getType() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * A headset wins over the speaker and earpiece unless the user picked another output that is
     * still there.
     */
    private void updateAudioDeviceState() {
        if (!running) {
            return;
        }
        // The speaker is always offered, so the set is never empty and EnumSet.copyOf below cannot
        // fail.
        Set<AudioDevice> available = EnumSet.of(AudioDevice.SPEAKER_PHONE);
        if (hasBluetoothHeadset) {
            available.add(AudioDevice.BLUETOOTH);
        }
        if (hasWiredHeadset) {
            available.add(AudioDevice.WIRED_HEADSET);
        } else if (hasEarpiece()) {
            available.add(AudioDevice.EARPIECE);
        }
        boolean changed = !available.equals(audioDevices);
        audioDevices = available;

        AudioDevice next;
        // For example, the user picks EARPIECE and then plugs in a headset: the set becomes
        // {SPEAKER_PHONE, WIRED_HEADSET}, so the pick is skipped and WIRED_HEADSET wins; after
        // unplugging, EARPIECE is back in the set and the pick applies again.
        if (userSelectedAudioDevice != AudioDevice.NONE && available.contains(userSelectedAudioDevice)) {
            next = userSelectedAudioDevice;
        } else if (hasBluetoothHeadset) {
            next = AudioDevice.BLUETOOTH;
        } else if (hasWiredHeadset) {
            next = AudioDevice.WIRED_HEADSET;
        } else if (available.contains(defaultAudioDevice)) {
            next = defaultAudioDevice;
        } else {
            next = AudioDevice.SPEAKER_PHONE;
        }
        // The listener is told when the output changes, and also when only the set of outputs
        // changes.
        if (next != selectedAudioDevice || changed) {
            setAudioDeviceInternal(next);
            if (events != null) {
                events.onAudioDeviceChanged(selectedAudioDevice, Collections.unmodifiableSet(EnumSet.copyOf(audioDevices)));
            }
        }
    }

    private void setAudioDeviceInternal(AudioDevice device) {
        // The SCO link is stopped before leaving Bluetooth, so the old link does not keep the
        // audio.
        if (selectedAudioDevice == AudioDevice.BLUETOOTH && device != AudioDevice.BLUETOOTH) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
        switch (device) {
            case SPEAKER_PHONE:
                audioManager.setSpeakerphoneOn(true);
                break;
            case BLUETOOTH:
                audioManager.setSpeakerphoneOn(false);
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
                break;
            // Earpiece and wired headset both just turn the speaker off; in communication mode the
            // system then routes to a plugged headset or else to the earpiece.
            default:
                audioManager.setSpeakerphoneOn(false);
                break;
        }
        selectedAudioDevice = device;
    }
}
