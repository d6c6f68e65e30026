/*
 * Broadcasts camera and microphone to an ingest endpoint through an IVS BroadcastSession and shows
 * the camera preview inside a LinearLayout. The constructor builds the session with the
 * front-camera preset. Device callbacks then record the attached camera and microphone and place
 * the camera preview. startLive builds the URL from protocol and endpoint and starts the session.
 * stopLive stops and releases the session and clears the recorded devices, so the next startLive
 * builds a new one. Video and audio toggles attach or detach single devices, switchCamera swaps to
 * a camera at another position, and session state and errors go to a PushEvent.
 */
package com.belvelor.livepush;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.amazonaws.ivs.broadcast.BroadcastException;
import com.amazonaws.ivs.broadcast.BroadcastSession;
import com.amazonaws.ivs.broadcast.Device;
import com.amazonaws.ivs.broadcast.ImageDevice;
import com.amazonaws.ivs.broadcast.ImagePreviewView;
import com.amazonaws.ivs.broadcast.Presets;
import com.belvelor.livepush.exception.LivePushException;

class AwsPushKit implements PushStrategy {

    private BroadcastSession broadcastSession = null;
    private final PushEngine.PushEvent event;
    private LinearLayout previewHolder;
    /**
     * Set only from device callbacks; attachCamera refuses to attach while this is non-null.
     */
    private Device currentCamera;
    private Device currentMicrophone;
    private boolean isSwitch = false;
    /**
     * Thread that last ran an awaitDeviceChanges callback; it is only read for logging in
     * changeLayout.
     */
    private Thread deviceThread;
    private StartLiveInfo startLiveInfo;
    /**
     * Preview currently added to previewHolder by setImagePreviewView, kept so that exactly that
     * view can be removed later.
     */
    private View view;
    private final Context ctx;

    private static final String TAG = "AwsPushKit";


    public AwsPushKit(PushEngine.PushEvent event, LinearLayout previewHolder, Context ctx) {
        this.event = event;
        this.previewHolder = previewHolder;
        this.ctx = ctx;
        // Building the session here means the camera preview appears before startLive is called.
        this.setupSession();
    }

    private void setupSession() {
        // Prevents a second session while one exists; stopLive nulls the field so that a later
        // call can rebuild it.
        if (broadcastSession != null) {
            Log.e(TAG, "BroadcastSession is already init!!");
            return;
        }
        // broadcastListener is a field initializer, so it is already set when the constructor
        // reaches this call.
        broadcastSession = new BroadcastSession(ctx,broadcastListener, Presets.Configuration.BASIC_PORTRAIT, Presets.Devices.FRONT_CAMERA(ctx));
        // After pending device changes settle, this records each attached camera and microphone
        // and shows the camera preview at full size in the holder.
        broadcastSession.awaitDeviceChanges(() -> {
            Log.d(TAG, "Method awaitDeviceChanges fired!");
            deviceThread = Thread.currentThread();
            for (Device device : broadcastSession.listAttachedDevices()) {
                if (device.getDescriptor().type == Device.Descriptor.DeviceType.CAMERA) {
                    ImagePreviewView preview = ((ImageDevice)device).getPreviewView();
                    preview.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT));
                    setImagePreviewView(preview);
                    Log.d(TAG, "broadcastSession.listAttachedDevices()");
                    currentCamera = device;
                }
                else if (device.getDescriptor().type == Device.Descriptor.DeviceType.MICROPHONE)
                    currentMicrophone = device;
            }
        });
        Log.d(TAG, "Session isReady:{}" + broadcastSession.isReady());
        broadcastSession.isReady();
    }


    private void attachCamera(Device.Descriptor camera) {
        // Attaches only when no camera is recorded. currentCamera is set, and the preview placed,
        // once the attach completes.
        if (currentCamera != null) {
            return;
        }
        // On completion the tracked preview is removed before the new one is added, so the holder
        // does not show two previews from this method.
        this.broadcastSession.attachDevice(camera, (Device device) -> {
            ImagePreviewView preview = ((ImageDevice)device).getPreviewView();
            preview.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
            setImagePreviewView(null);
            setImagePreviewView(preview);
            currentCamera = device;
        });
    }

    private void detachCamera() {
        // currentCamera is cleared at once, whereas attachCamera sets it only in its callback.
        this.broadcastSession.detachDevice(currentCamera);
        currentCamera = null;
    }


    private void attachMicrophone(Device.Descriptor microphone) {
        // Same single-device rule as attachCamera: a recorded microphone blocks another attach.
        if (currentMicrophone != null) {
            return;
        }
        this.broadcastSession.attachDevice(microphone, (Device device) -> currentMicrophone = device);
    }

    private void detachMicrophone() {
        this.broadcastSession.detachDevice(currentMicrophone);
        currentMicrophone = null;
    }

    /**
     * A null preview removes the view this method last added. A non-null preview is added to the
     * current holder and tracked. Adding does not remove an earlier view, so attachCamera and
     * switchCamera pass null first.
     */
    private void setImagePreviewView(ImagePreviewView preview) {
        if (preview == null) {
            Log.d(TAG, "setImagePreviewView: remove view");
            if (this.view != null) {
                previewHolder.removeView(this.view);
                this.view = null;
            }
        } else {
            Log.d(TAG, "setImagePreviewView: add view");
            previewHolder.addView(preview);
            this.view = preview;
        }
    }

    @Override
    public void startLive(StartLiveInfo startLiveInfo) {
        // A session released by stopLive is rebuilt here before starting.
        if (broadcastSession == null)
            setupSession();
        this.startLiveInfo = startLiveInfo;
        if (this.startLiveInfo.getIngestEndpoint() == null || this.startLiveInfo.getStreamKey() == null) {
            event.livePushError(new LivePushException("Rtmp push url or key not ready"));
            return;
        }
        broadcastSession.start(
                this.startLiveInfo.getIngestProtocol() + "://" + this.startLiveInfo.getIngestEndpoint(),
                this.startLiveInfo.getStreamKey()
        );
    }

    @Override
    public void stopLive() {
        // The session stops before the holder is emptied and before release; the null checks let
        // this run when no session exists.
        if (broadcastSession != null)
            broadcastSession.stop();
        previewHolder.removeAllViews();
        if (broadcastSession != null)
            broadcastSession.release();
        broadcastSession = null;
        // Clearing the recorded devices lets the attach methods work again once a new session
        // exists.
        currentCamera = null;
        currentMicrophone = null;
    }

    @Override
    public void setVideoEnable(boolean isEnable) {
        if (isEnable) {
            // Uses the first descriptor in the front-camera preset list.
            attachCamera((Presets.Devices.FRONT_CAMERA(ctx)[0]));
        } else {
            detachCamera();
        }
    }

    @Override
    public void setMicrophoneEnable(boolean isEnable) {
        if (isEnable) {
            attachMicrophone((Presets.Devices.MICROPHONE(ctx)[0]));
        } else {
            detachMicrophone();
        }
    }

    @Override
    public void switchCamera() {
        // Takes the first available camera whose position differs from the recorded camera's, and
        // needs currentCamera to be set; with no such camera nothing changes.
        for (Device.Descriptor dec : BroadcastSession.listAvailableDevices(ctx)){
            if (dec.type == Device.Descriptor.DeviceType.CAMERA && dec.position != currentCamera.getDescriptor().position) {
                setImagePreviewView(null);
                Log.d(TAG, "switchCamera  oldCamera: " + currentCamera);
                // The old preview is already removed; the new camera's preview is added and
                // recorded when the exchange completes.
                broadcastSession.exchangeDevices(currentCamera.getDescriptor(), dec, (Device newCamera) -> {
                    Log.d(TAG, "switchCamera  oldCamera: " + currentCamera+ " new Camera" + newCamera);
                    ImagePreviewView preview = ((ImageDevice)newCamera).getPreviewView();
                    preview.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT));

                    setImagePreviewView(preview);
                    currentCamera = newCamera;
                });
                break;
            }
        }
    }

    @Override
    public void changeLayout(LinearLayout previewFrame) {
        Log.d(TAG, "currentThread: " + Thread.currentThread() + " deviceThread" + deviceThread);
        // The preview leaves the old holder before the holder is replaced, then returns in the new
        // holder once device changes settle.
        setImagePreviewView(null);
        this.previewHolder = previewFrame;
        this.broadcastSession.awaitDeviceChanges(() -> {
            Log.d(TAG, "Method awaitDeviceChanges fired!");
            deviceThread = Thread.currentThread();
            for (Device device : broadcastSession.listAttachedDevices()) {
                if (device.getDescriptor().type == Device.Descriptor.DeviceType.CAMERA) {
                    ImagePreviewView preview = ((ImageDevice)device).getPreviewView();
                    preview.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT));
                    setImagePreviewView(preview);
                    Log.d(TAG, "broadcastSession.listAttachedDevices()");
                    currentCamera = device;
                }
                else if (device.getDescriptor().type == Device.Descriptor.DeviceType.MICROPHONE)
                    currentMicrophone = device;
            }
        });
    }

    /**
     * Maps each session state to the LiveState of the same name; RECONNECTING is never sent from
     * here.
     */
    private final BroadcastSession.Listener broadcastListener = new BroadcastSession.Listener() {
        @Override
        public void onStateChanged(BroadcastSession.State state) {
            Log.d(TAG, "State=" + state);
            if (event == null)
                return;
            switch (state) {
                case CONNECTING:
                    event.liveStateChange(LiveState.CONNECTING);
                    break;
                case CONNECTED:
                    event.liveStateChange(LiveState.CONNECTED);
                    break;
                case DISCONNECTED:
                    event.liveStateChange(LiveState.DISCONNECTED);
                    break;
                case INVALID:
                    event.liveStateChange(LiveState.INVALID);
                    break;
                case ERROR:
                    event.liveStateChange(LiveState.ERROR);
                    break;
            }
        }

        @Override
        public void onError(BroadcastException exception) {
            Log.e(TAG, "Exception: " + exception);
            if (event != null)
                event.livePushError(new LivePushException(exception.getMessage()));
        }
    };

}
