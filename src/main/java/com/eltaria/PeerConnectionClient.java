/*
 * Drives one WebRTC peer connection for a call. It builds the factory, the local audio track, an
 * optional video track and the connection, then turns the offer/answer and ICE candidate exchange
 * into callbacks on PeerConnectionEvents. Public methods return at once and queue their work on a
 * single-thread executor, so calls run in the order they were made and share the fields without
 * locks; the WebRTC callbacks in PCObserver and SDPObserver hop onto the same executor. The
 * expected order is createPeerConnectionFactory, createVideoTrackIfNeed, createPeerConnection,
 * then offer or answer, candidates and media controls, with close last. After the first error,
 * isError stops most further connection work.
 */
package com.eltaria;

import android.content.Context;
import android.util.Log;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpParameters;
import org.webrtc.RtpSender;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The peer connection of a one-to-one call. Every WebRTC call runs on one executor thread; the
 * results go to {@link PeerConnectionEvents}, which turns them into signalling messages.
 */
public class PeerConnectionClient {
    private static final String TAG = "PeerConnectionClient";
    /**
     * Both local tracks are added under the single STREAM_ID, so the far side receives them as one
     * media stream.
     */
    private static final String AUDIO_TRACK_ID = "ARDAMSa0";
    private static final String VIDEO_TRACK_ID = "ARDAMSv0";
    private static final String STREAM_ID = "ARDAMS";

    /**
     * What the peer connection reports to the call screen.
     */
    public interface PeerConnectionEvents {
        void onLocalDescription(SessionDescription sdp);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onIceConnected();

        void onIceDisconnected();

        void onConnected();

        void onDisconnected();

        void onPeerConnectionClosed();

        void onPeerConnectionStatsReady(StatsReport[] reports);

        void onPeerConnectionError(String description);
    }

    /** One thread, in order; it ends when idle, so nothing needs shutting down after the call. */
    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    private final Context appContext;
    /**
     * Supplies the shared EGL context used by the video encoder and decoder factories and by the
     * capture texture helper, so frames can stay on the GPU.
     */
    private final EglBase rootEglBase;
    private final PeerConnectionParameters parameters;
    private final PeerConnectionEvents events;
    /**
     * A single instance of each observer serves every call; the same SDPObserver is passed to
     * every create and set call, so all SDP results arrive through it.
     */
    private final PCObserver pcObserver = new PCObserver();
    private final SDPObserver sdpObserver = new SDPObserver();

    private PeerConnectionFactory factory;
    private PeerConnection peerConnection;
    private AudioSource audioSource;
    private AudioTrack localAudioTrack;
    private VideoSource videoSource;
    private VideoTrack localVideoTrack;
    private VideoCapturer videoCapturer;
    private SurfaceTextureHelper surfaceTextureHelper;
    /**
     * Stays empty until createVideoTrackIfNeed replaces it, so attachRemoteVideo adds no sinks
     * before then.
     */
    private List<VideoSink> remoteSinks = Collections.emptyList();
    /**
     * Read in onSetSuccess to decide whether a successful set means "send the offer", "apply the
     * candidates" or "send the answer".
     */
    private boolean isInitiator;
    /**
     * Keeps startVideoSource and stopVideoSource from starting or stopping the capturer twice in a
     * row.
     */
    private boolean capturing;
    /**
     * Set once by reportError and never cleared; most queued operations check it and do nothing
     * once it is true.
     */
    private boolean isError;
    /**
     * Holds the single local description this client creates; a second successful create is
     * reported as an error instead of replacing it.
     */
    private SessionDescription localSdp;
    /**
     * Null before createPeerConnection, a list from then until drainCandidates runs, and null
     * again after that, which means new candidates go straight to the connection.
     */
    private List<IceCandidate> queuedRemoteCandidates;
    private Timer statsTimer;

    public PeerConnectionClient(Context appContext, EglBase eglBase, PeerConnectionParameters parameters,
                                PeerConnectionEvents events) {
        this.appContext = appContext;
        this.rootEglBase = eglBase;
        this.parameters = parameters;
        this.events = events;
        // Lets the single core thread exit after 10 seconds without work; the next execute starts
        // a new thread, and the queue still keeps tasks in order.
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Loads the WebRTC library and builds the factory that makes the tracks and the connection.
     */
    public void createPeerConnectionFactory(PeerConnectionFactory.Options options) {
        executor.execute(() -> {
            // Global WebRTC initialisation has to run before the builder below creates the
            // factory.
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(appContext)
                    .createInitializationOptions());
            // The two true flags of DefaultVideoEncoderFactory turn on the Intel VP8 encoder and
            // the H.264 high profile.
            factory = PeerConnectionFactory.builder()
                    .setOptions(options)
                    .setVideoEncoderFactory(new DefaultVideoEncoderFactory(rootEglBase.getEglBaseContext(), true, true))
                    .setVideoDecoderFactory(new DefaultVideoDecoderFactory(rootEglBase.getEglBaseContext()))
                    .createPeerConnectionFactory();
            Log.d(TAG, "Peer connection factory created.");
        });
    }

    /**
     * Makes the local audio track and, when a capturer is given, the local video track drawn into
     * localRender. Remote video goes to remoteSinks once the connection has it.
     */
    public void createVideoTrackIfNeed(VideoSink localRender, List<VideoSink> remoteSinks, VideoCapturer videoCapturer) {
        // Both fields are assigned on the caller's thread before the task is queued, and later
        // tasks on the executor read them.
        this.remoteSinks = remoteSinks;
        this.videoCapturer = videoCapturer;
        executor.execute(() -> {
            // Relies on factory, which exists only because the factory task was queued earlier on
            // the same single thread.
            audioSource = factory.createAudioSource(new MediaConstraints());
            localAudioTrack = factory.createAudioTrack(AUDIO_TRACK_ID, audioSource);
            localAudioTrack.setEnabled(true);
            if (videoCapturer != null) {
                // The helper gives the capturer a surface texture on its own "CaptureThread" that
                // shares the root EGL context.
                surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", rootEglBase.getEglBaseContext());
                videoSource = factory.createVideoSource(videoCapturer.isScreencast());
                // The capturer has to be initialised here before startVideoSource calls
                // startCapture on it.
                videoCapturer.initialize(surfaceTextureHelper, appContext, videoSource.getCapturerObserver());
                localVideoTrack = factory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
                localVideoTrack.setEnabled(true);
                // Draws local frames into the preview sink.
                localVideoTrack.addSink(localRender);
            }
        });
    }

    /**
     * Opens the connection with the room's ICE servers and adds the local tracks. Candidates and
     * an offer stored in the room are applied as if they had just arrived.
     */
    public void createPeerConnection(CallClient.SignalingParameters signalingParameters) {
        executor.execute(() -> {
            isInitiator = signalingParameters.initiator;
            // A fresh list, so candidates that arrive before the remote description has been set
            // are held back.
            queuedRemoteCandidates = new ArrayList<>();
            PeerConnection.RTCConfiguration config = new PeerConnection.RTCConfiguration(signalingParameters.iceServers);
            // Unified Plan works with tracks and transceivers, which is why tracks are added with
            // addTrack and remote video is found through getTransceivers and onTrack.
            config.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
            // TCP candidates are turned off, all media share one transport (max bundle), RTCP must
            // be multiplexed on it, gathering continues after the first pass so new candidates
            // keep coming, and the certificate uses ECDSA.
            config.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
            config.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
            config.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
            config.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
            config.keyType = PeerConnection.KeyType.ECDSA;
            peerConnection = factory.createPeerConnection(config, pcObserver);
            List<String> streamIds = Collections.singletonList(STREAM_ID);
            // Uses the audio track made in createVideoTrackIfNeed, which must therefore be queued
            // before this call.
            peerConnection.addTrack(localAudioTrack, streamIds);
            if (localVideoTrack != null) {
                peerConnection.addTrack(localVideoTrack, streamIds);
            }
            // Connects sinks to the receiver tracks that already exist after adding tracks; tracks
            // that appear later arrive through onTrack.
            for (RtpTransceiver transceiver : peerConnection.getTransceivers()) {
                attachRemoteVideo(transceiver.getReceiver().track());
            }
            Log.d(TAG, "Peer connection created.");
        });
        // These calls run on the caller's thread but only queue tasks, so they execute after the
        // creation task above. Only an answering party with a stored offer sets it and answers; an
        // initiator ignores any stored offer.
        if (signalingParameters.offerSdp != null && !signalingParameters.initiator) {
            setRemoteDescription(signalingParameters.offerSdp);
            createAnswer();
        }
        // Stored candidates go through addRemoteIceCandidate, so they wait in
        // queuedRemoteCandidates until the remote description is in place.
        if (signalingParameters.iceCandidates != null) {
            for (IceCandidate candidate : signalingParameters.iceCandidates) {
                addRemoteIceCandidate(candidate);
            }
        }
    }

    private void attachRemoteVideo(MediaStreamTrack track) {
        // Audio and null tracks are skipped; a video track is enabled and given every sink in
        // remoteSinks.
        if (track instanceof VideoTrack) {
            VideoTrack remoteVideoTrack = (VideoTrack) track;
            remoteVideoTrack.setEnabled(true);
            for (VideoSink sink : remoteSinks) {
                remoteVideoTrack.addSink(sink);
            }
        }
    }

    public void createOffer() {
        executor.execute(() -> {
            // If the connection is not built yet or an error has been reported, the request is
            // dropped without any callback.
            if (peerConnection != null && !isError) {
                // The created description comes back in SDPObserver.onCreateSuccess.
                peerConnection.createOffer(sdpObserver, sdpConstraints());
            }
        });
    }

    public void createAnswer() {
        executor.execute(() -> {
            if (peerConnection != null && !isError) {
                peerConnection.createAnswer(sdpObserver, sdpConstraints());
            }
        });
    }

    private MediaConstraints sdpConstraints() {
        MediaConstraints constraints = new MediaConstraints();
        // Audio is always requested; video is requested only when parameters.videoCallEnabled is
        // true, so an audio call asks for no incoming video.
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo",
                Boolean.toString(parameters.videoCallEnabled)));
        return constraints;
    }

    public void setRemoteDescription(SessionDescription sdp) {
        executor.execute(() -> {
            if (peerConnection != null && !isError) {
                // Success leads to onSetSuccess and failure to onSetFailure through the shared
                // sdpObserver.
                peerConnection.setRemoteDescription(sdpObserver, sdp);
            }
        });
    }

    /**
     * Candidates that arrive before the remote description is set wait until it is.
     */
    public void addRemoteIceCandidate(IceCandidate candidate) {
        executor.execute(() -> {
            if (peerConnection != null && !isError) {
                // A non-null list means the remote description is not settled yet, so the
                // candidate is held instead of added.
                if (queuedRemoteCandidates != null) {
                    queuedRemoteCandidates.add(candidate);
                } else {
                    peerConnection.addIceCandidate(candidate);
                }
            }
        });
    }

    public void removeRemoteIceCandidates(IceCandidate[] candidates) {
        executor.execute(() -> {
            if (peerConnection != null && !isError) {
                // Queued candidates are added first, so the removal runs against a connection that
                // already has them.
                drainCandidates();
                peerConnection.removeIceCandidates(candidates);
            }
        });
    }

    private void drainCandidates() {
        if (queuedRemoteCandidates != null) {
            for (IceCandidate candidate : queuedRemoteCandidates) {
                peerConnection.addIceCandidate(candidate);
            }
            // Setting the list to null records that the drain has happened; later candidates are
            // added directly.
            queuedRemoteCandidates = null;
        }
    }

    public void setAudioEnabled(boolean enable) {
        executor.execute(() -> {
            // Muting only disables the track; nothing is sent while it stays in the connection.
            // Before the track exists the call does nothing.
            if (localAudioTrack != null) {
                localAudioTrack.setEnabled(enable);
            }
        });
    }

    /**
     * Caps the video send bitrate, in kbps; null removes the cap.
     */
    public void setVideoMaxBitrate(Integer maxBitrateKbps) {
        executor.execute(() -> {
            if (peerConnection == null || isError) {
                return;
            }
            for (RtpSender sender : peerConnection.getSenders()) {
                MediaStreamTrack track = sender.track();
                // Only senders that carry a video track are capped; the audio sender is left
                // alone.
                if (track != null && MediaStreamTrack.VIDEO_TRACK_KIND.equals(track.kind())) {
                    RtpParameters rtpParameters = sender.getParameters();
                    for (RtpParameters.Encoding encoding : rtpParameters.encodings) {
                        // The cap is converted to bits per second and applied to every encoding,
                        // so 1700 kbps becomes 1,700,000 bps, and null clears the cap.
                        encoding.maxBitrateBps = maxBitrateKbps == null ? null : maxBitrateKbps * 1000;
                    }
                    // The changed parameters take effect only when written back with
                    // setParameters.
                    sender.setParameters(rtpParameters);
                }
            }
        });
    }

    public void startVideoSource() {
        executor.execute(() -> {
            if (videoCapturer != null && !capturing) {
                // Capture size and rate come from parameters, which default to 1280x720 at 30 fps.
                videoCapturer.startCapture(parameters.videoWidth, parameters.videoHeight, parameters.videoFps);
                // The flag is set after the start, so a second call while capturing only
                // re-enables the track.
                capturing = true;
            }
            if (localVideoTrack != null) {
                localVideoTrack.setEnabled(true);
            }
        });
    }

    public void stopVideoSource() {
        executor.execute(() -> {
            if (videoCapturer != null && capturing) {
                try {
                    // If stopCapture throws InterruptedException, the wrapped RuntimeException
                    // leaves the task before capturing is reset, so the flag stays true.
                    videoCapturer.stopCapture();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                capturing = false;
            }
            if (localVideoTrack != null) {
                // The track is disabled as well, so nothing is sent even though it stays attached
                // to the connection.
                localVideoTrack.setEnabled(false);
            }
        });
    }

    public void switchCamera() {
        executor.execute(() -> {
            // Only camera capturers can switch; with the null handler no result of the switch is
            // reported.
            if (videoCapturer instanceof CameraVideoCapturer) {
                ((CameraVideoCapturer) videoCapturer).switchCamera(null);
            }
        });
    }

    public void changeCaptureFormat(int width, int height, int framerate) {
        executor.execute(() -> {
            if (videoSource != null) {
                // adaptOutputFormat changes the frames the source passes on, not the format the
                // capturer delivers.
                videoSource.adaptOutputFormat(width, height, framerate);
            }
        });
    }

    /**
     * Reports the connection's statistics every periodMs while enabled.
     */
    public void enableStatsEvents(boolean enable, int periodMs) {
        // Any running timer is cancelled first, so at most one stats timer exists; a call with
        // enable false only does this.
        if (statsTimer != null) {
            statsTimer.cancel();
            statsTimer = null;
        }
        if (!enable) {
            return;
        }
        // The timer runs on a daemon thread, so it does not keep the process alive.
        statsTimer = new Timer(true);
        // Delay 0 gives a first report at once; periodMs must be positive when enabling, because
        // Timer.schedule rejects a period of 0 or less with IllegalArgumentException.
        statsTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer thread only queues work, so getStats runs on the executor like every
                // other connection call.
                executor.execute(() -> {
                    if (peerConnection != null && !isError) {
                        // The null track asks for reports about the whole connection; the results
                        // go directly to onPeerConnectionStatsReady.
                        peerConnection.getStats(events::onPeerConnectionStatsReady, null);
                    }
                });
            }
        }, 0, periodMs);
    }

    public void close() {
        // Stats stop before the disposal task is queued; a stats task queued after it finds
        // peerConnection null and skips.
        enableStatsEvents(false, 0);
        executor.execute(() -> {
            if (peerConnection != null) {
                // The connection is disposed before the sources and the factory it was built from.
                peerConnection.dispose();
                peerConnection = null;
            }
            if (audioSource != null) {
                audioSource.dispose();
                audioSource = null;
            }
            if (videoCapturer != null) {
                try {
                    // Capture stops before the capturer is disposed.
                    videoCapturer.stopCapture();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                capturing = false;
                videoCapturer.dispose();
                videoCapturer = null;
            }
            if (videoSource != null) {
                videoSource.dispose();
                videoSource = null;
            }
            if (surfaceTextureHelper != null) {
                surfaceTextureHelper.dispose();
                surfaceTextureHelper = null;
            }
            // The factory goes last, after everything made from it.
            if (factory != null) {
                factory.dispose();
                factory = null;
            }
            // Reported after every disposal on the executor thread, whether or not an error
            // happened earlier.
            events.onPeerConnectionClosed();
        });
    }

    private void reportError(String description) {
        // Every error is logged, but only the first one reaches the events.
        Log.e(TAG, "Peer connection error: " + description);
        if (!isError) {
            // The flag is set before the callback, so any later error only logs.
            isError = true;
            events.onPeerConnectionError(description);
        }
    }

    private class PCObserver implements PeerConnection.Observer {
        @Override
        public void onIceCandidate(IceCandidate candidate) {
            // WebRTC calls the observer on its own threads; hopping onto the executor keeps these
            // events in order with the other queued work.
            executor.execute(() -> events.onIceCandidate(candidate));
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
            executor.execute(() -> events.onIceCandidatesRemoved(candidates));
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState newState) {
            Log.d(TAG, "SignalingState: " + newState);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            executor.execute(() -> {
                // Only CONNECTED, DISCONNECTED and FAILED are acted on; every other ICE state is
                // ignored.
                if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                    events.onIceConnected();
                } else if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                    events.onIceDisconnected();
                } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                    reportError("ICE connection failed.");
                }
            });
        }

        @Override
        public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
            executor.execute(() -> {
                if (newState == PeerConnection.PeerConnectionState.CONNECTED) {
                    events.onConnected();
                } else if (newState == PeerConnection.PeerConnectionState.DISCONNECTED) {
                    events.onDisconnected();
                } else if (newState == PeerConnection.PeerConnectionState.FAILED) {
                    // Failure of the overall connection state is reported as a DTLS failure.
                    reportError("DTLS connection failed.");
                }
            });
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
            Log.d(TAG, "IceGatheringState: " + newState);
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
        }

        @Override
        public void onAddStream(org.webrtc.MediaStream stream) {
        }

        @Override
        public void onRemoveStream(org.webrtc.MediaStream stream) {
        }

        @Override
        public void onDataChannel(org.webrtc.DataChannel dataChannel) {
        }

        @Override
        public void onRenegotiationNeeded() {
        }

        @Override
        public void onTrack(RtpTransceiver transceiver) {
            // The track is read on the callback thread and attached on the executor, where
            // remoteSinks is used.
            MediaStreamTrack track = transceiver.getReceiver().track();
            executor.execute(() -> attachRemoteVideo(track));
        }
    }

    private class SDPObserver implements SdpObserver {
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            executor.execute(() -> {
                // Only one local description may be created; a second one reports an error and is
                // not applied.
                if (localSdp != null) {
                    reportError("Multiple SDP create.");
                    return;
                }
                // Stored before setLocalDescription, because onSetSuccess sends this same
                // description.
                localSdp = sdp;
                if (peerConnection != null && !isError) {
                    // After an error the description is kept but not set, so onSetSuccess never
                    // sends it.
                    peerConnection.setLocalDescription(sdpObserver, sdp);
                }
            });
        }

        /**
         * The initiator sends its offer once it is set and takes candidates once the answer is;
         * the answering side takes candidates once the offer is set and sends its answer once set.
         */
        @Override
        public void onSetSuccess() {
            executor.execute(() -> {
                // Results that arrive after close or after an error are ignored.
                if (peerConnection == null || isError) {
                    return;
                }
                if (isInitiator) {
                    // For the initiator, a null remote description means this success belongs to
                    // its own offer; the next success belongs to the answer.
                    if (peerConnection.getRemoteDescription() == null) {
                        events.onLocalDescription(localSdp);
                    } else {
                        drainCandidates();
                    }
                } else {
                    // For the answering party, the first success (the remote offer) finds no local
                    // description and does nothing; the second, after the answer is set, sends it
                    // and releases the held candidates.
                    if (peerConnection.getLocalDescription() != null) {
                        events.onLocalDescription(localSdp);
                        drainCandidates();
                    }
                }
            });
        }

        @Override
        public void onCreateFailure(String error) {
            // Create and set failures both go through reportError, so only the first failure
            // reaches the events and later work stops.
            executor.execute(() -> reportError("createSDP error: " + error));
        }

        @Override
        public void onSetFailure(String error) {
            executor.execute(() -> reportError("setSDP error: " + error));
        }
    }
}
