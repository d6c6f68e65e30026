// Stand-in for the AWS IVS broadcast SDK's BroadcastSession (the SDK is served by no registry).
// It stands in for the capture devices and the streaming: it keeps the attached devices, tells the
// ingest at the endpoint when its stream starts and ends (an HTTP PUT and DELETE of endpoint +
// stream key, in place of RTMPS), and reports the session state to the listener; nothing is captured
// or sent.
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class BroadcastSession {

    public enum State {
        INVALID, DISCONNECTED, CONNECTING, CONNECTED, ERROR
    }

    public abstract static class Listener {
        public abstract void onStateChanged(State state);

        public abstract void onError(BroadcastException exception);
    }

    private final Context context;
    private final Listener listener;
    private final List<Device> attached = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile State state = State.DISCONNECTED;
    private boolean released;
    private String stream;

    public BroadcastSession(Context context, Listener listener, BroadcastConfiguration configuration, Device.Descriptor[] devices) {
        this.context = context;
        this.listener = listener;
        if (devices != null) {
            for (Device.Descriptor descriptor : devices) {
                attachDevice(descriptor);
            }
        }
    }

    /**
     * The cameras (front, back) and the microphone a device offers.
     */
    public static Device.Descriptor[] listAvailableDevices(Context context) {
        return new Device.Descriptor[]{
                new Device.Descriptor(Device.Descriptor.DeviceType.CAMERA, Device.Descriptor.Position.FRONT),
                new Device.Descriptor(Device.Descriptor.DeviceType.CAMERA, Device.Descriptor.Position.BACK),
                new Device.Descriptor(Device.Descriptor.DeviceType.MICROPHONE, Device.Descriptor.Position.UNKNOWN)};
    }

    public boolean isReady() {
        return !released;
    }

    /**
     * Runs the task once pending device changes are done; here they are done at once.
     */
    public void awaitDeviceChanges(Runnable task) {
        task.run();
    }

    public synchronized List<Device> listAttachedDevices() {
        return new ArrayList<>(attached);
    }

    public void attachDevice(Device.Descriptor descriptor) {
        attachDevice(descriptor, null);
    }

    /**
     * Attaches a device for descriptor, unless one like it is attached, and hands the new device to
     * onComplete.
     */
    public void attachDevice(Device.Descriptor descriptor, Consumer<Device> onComplete) {
        Device created;
        synchronized (this) {
            if (released || descriptor == null) {
                return;
            }
            for (Device device : attached) {
                if (device.getDescriptor().type == descriptor.type && device.getDescriptor().position == descriptor.position) {
                    return;
                }
            }
            created = newDevice(descriptor);
            attached.add(created);
        }
        if (onComplete != null) {
            onComplete.accept(created);
        }
    }

    public synchronized void detachDevice(Device device) {
        if (device != null) {
            attached.remove(device);
        }
    }

    /**
     * Replaces the attached device described by oldDevice with a new one for newDevice, and hands
     * the new device to onComplete.
     */
    public void exchangeDevices(Device.Descriptor oldDevice, Device.Descriptor newDevice, Consumer<Device> onComplete) {
        Device created;
        synchronized (this) {
            for (Device device : new ArrayList<>(attached)) {
                if (device.getDescriptor().type == oldDevice.type && device.getDescriptor().position == oldDevice.position) {
                    attached.remove(device);
                }
            }
            created = newDevice(newDevice);
            attached.add(created);
        }
        if (onComplete != null) {
            onComplete.accept(created);
        }
    }

    /**
     * Goes live at endpoint with streamKey: CONNECTING, then CONNECTED once the ingest took the
     * stream (on the main thread). A released session, a missing endpoint or key, or an ingest that
     * refuses reports an error instead.
     */
    public void start(String endpoint, String streamKey) {
        if (released) {
            report(State.INVALID);
            fail(new BroadcastException("session released"));
            return;
        }
        if (endpoint == null || endpoint.isEmpty() || streamKey == null || streamKey.isEmpty()) {
            report(State.ERROR);
            fail(new BroadcastException("missing endpoint or stream key"));
            return;
        }
        report(State.CONNECTING);
        stream = endpoint + streamKey;
        new Thread(() -> {
            BroadcastException refused = ingest("PUT");
            main.post(() -> {
                if (refused == null) {
                    report(State.CONNECTED);
                } else {
                    report(State.ERROR);
                    fail(refused);
                }
            });
        }, "ivs-broadcast-start").start();
    }

    public void stop() {
        if (state == State.CONNECTING || state == State.CONNECTED) {
            report(State.DISCONNECTED);
            new Thread(() -> ingest("DELETE"), "ivs-broadcast-stop").start();
        }
    }

    /** Tells the ingest that the stream starts (PUT) or ends (DELETE); null, or why it failed. */
    private BroadcastException ingest(String method) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(stream).openConnection();
            c.setRequestMethod(method);
            int status = c.getResponseCode();
            c.disconnect();
            return status == 200 ? null : new BroadcastException("ingest answered HTTP " + status);
        } catch (IOException e) {
            return new BroadcastException("ingest not reached: " + e.getMessage());
        }
    }

    public synchronized void release() {
        attached.clear();
        released = true;
    }

    private void report(State newState) {
        state = newState;
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }

    private void fail(BroadcastException exception) {
        if (listener != null) {
            listener.onError(exception);
        }
    }

    private Device newDevice(final Device.Descriptor descriptor) {
        if (descriptor.type == Device.Descriptor.DeviceType.CAMERA) {
            final ImagePreviewView preview = new ImagePreviewView(context);
            return new ImageDevice() {
                @Override
                public ImagePreviewView getPreviewView() {
                    return preview;
                }

                @Override
                public Device.Descriptor getDescriptor() {
                    return descriptor;
                }

                @Override
                public String toString() {
                    return descriptor.toString();
                }
            };
        }
        return new Device() {
            @Override
            public Device.Descriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public String toString() {
                return descriptor.toString();
            }
        };
    }
}
