/*
 * Builds the text of five stat views from each batch of WebRTC stats reports. Video ssrc reports
 * are split into send and receive by their id, the VideoBwe report fills bandwidth, the active
 * candidate pair fills connection, and the encoder line collects frame rate, bitrates and CPU
 * load. onStart reads the debug flag from the fragment arguments, so updates that arrive before
 * onStart, or while debugging is off, change nothing. The CPU monitor is optional and is set from
 * outside.
 */
package com.lorvidor.flychat.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;

import com.eltaria.CpuMonitor;
import com.lorvidor.italk.R;

import org.webrtc.StatsReport;

/**
 * The debug overlay of CallActivity: connection, bandwidth and video send/receive statistics
 * from the peer connection's stats reports, plus the CPU load. It shows only when the call was
 * started with debugging on ("com.belvelor.voip.DEBUG_ENABLE"); the toggle button shows or hides
 * the table.
 */
public class HudFragment extends Fragment {

    /**
     * The fragment-argument key of the debug flag; a missing bundle or key means off.
     */
    private static final String EXTRA_DEBUG = "com.belvelor.voip.DEBUG_ENABLE";

    private TextView encoderStatView;
    private TextView hudViewBwe;
    private TextView hudViewConnection;
    private TextView hudViewVideoSend;
    private TextView hudViewVideoRecv;
    private TableLayout hudViewContainer;
    private ImageButton toggleDebugButton;
    /**
     * debugEnabled gates everything. displayHud is the user's toggle and starts false, so the
     * table stays hidden until the button is pressed.
     */
    private boolean debugEnabled;
    private boolean displayHud;
    /**
     * Stays null unless setCpuMonitor is called; while it is null the CPU line is left out.
     */
    private CpuMonitor cpuMonitor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hud, container, false);
        encoderStatView = view.findViewById(R.id.encoder_stat_call);
        hudViewBwe = view.findViewById(R.id.hud_stat_bwe);
        hudViewConnection = view.findViewById(R.id.hud_stat_connection);
        hudViewVideoSend = view.findViewById(R.id.hud_stat_video_send);
        hudViewVideoRecv = view.findViewById(R.id.hud_stat_video_recv);
        hudViewContainer = view.findViewById(R.id.hudview_container);
        toggleDebugButton = view.findViewById(R.id.button_toggle_debug);
        // With debugging off the button is invisible and a press does nothing.
        toggleDebugButton.setOnClickListener(v -> {
            if (debugEnabled) {
                displayHud = !displayHud;
                showHud();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle args = getArguments();
        debugEnabled = args != null && args.getBoolean(EXTRA_DEBUG, false);
        // INVISIBLE, not GONE, so the button keeps its place in the layout.
        toggleDebugButton.setVisibility(debugEnabled ? View.VISIBLE : View.INVISIBLE);
        showHud();
    }

    public void setCpuMonitor(CpuMonitor cpuMonitor) {
        this.cpuMonitor = cpuMonitor;
    }

    private void showHud() {
        int visibility = displayHud ? View.VISIBLE : View.INVISIBLE;
        hudViewContainer.setVisibility(visibility);
        // The encoder line follows only the debug flag, not the toggle, so it stays visible while
        // the table is hidden.
        encoderStatView.setVisibility(debugEnabled ? View.VISIBLE : View.INVISIBLE);
    }

    /** Fills the overlay from one set of stats reports (called on the UI thread). */
    public void updateEncoderStatistics(StatsReport[] reports) {
        // isAdded drops reports that arrive after the fragment has been detached.
        if (!isAdded() || !debugEnabled || reports == null) {
            return;
        }
        StringBuilder encoder = new StringBuilder();
        StringBuilder bwe = new StringBuilder();
        StringBuilder connection = new StringBuilder();
        StringBuilder videoSend = new StringBuilder();
        StringBuilder videoRecv = new StringBuilder();
        // Each report goes to at most one view, tested in this order; several reports of one kind
        // are appended one after another.
        for (StatsReport report : reports) {
            // An ssrc report counts as video if it has a sent or received frame width or mediaType
            // "video", so audio ssrc reports are skipped. The id substrings "send" and "recv" give
            // the direction.
            if ("ssrc".equals(report.type) && report.id.contains("send") && isVideo(report)) {
                appendValues(videoSend, report);
                String fps = valueOf(report, "googFrameRateSent");
                if (fps != null) {
                    encoder.append("Fps: ").append(fps).append('\n');
                }
            } else if ("ssrc".equals(report.type) && report.id.contains("recv") && isVideo(report)) {
                appendValues(videoRecv, report);
            } else if ("VideoBwe".equals(report.type)) {
                appendValues(bwe, report);
                String target = valueOf(report, "googTargetEncBitrate");
                String actual = valueOf(report, "googActualEncBitrate");
                // Target and actual bitrate are shown only as a pair; if either is missing,
                // neither appears.
                if (target != null && actual != null) {
                    encoder.append("Target BR: ").append(target).append('\n');
                    encoder.append("Actual BR: ").append(actual).append('\n');
                }
            } else if ("googCandidatePair".equals(report.type) && "true".equals(valueOf(report, "googActiveConnection"))) {
                appendValues(connection, report);
            }
        }
        if (cpuMonitor != null) {
            encoder.append("CPU%: ").append(cpuMonitor.getCpuUsageCurrent()).append('\n');
        }
        encoderStatView.setText(encoder.toString());
        hudViewBwe.setText(bwe.toString());
        hudViewConnection.setText(connection.toString());
        hudViewVideoSend.setText(videoSend.toString());
        hudViewVideoRecv.setText(videoRecv.toString());
    }

    private static boolean isVideo(StatsReport report) {
        return valueOf(report, "googFrameWidthSent") != null || valueOf(report, "googFrameWidthReceived") != null
                || "video".equals(valueOf(report, "mediaType"));
    }

    /**
     * A linear scan that returns the first value whose name matches exactly, or null.
     */
    private static String valueOf(StatsReport report, String name) {
        for (StatsReport.Value value : report.values) {
            if (name.equals(value.name)) {
                return value.value;
            }
        }
        return null;
    }

    private static void appendValues(StringBuilder out, StatsReport report) {
        for (StatsReport.Value value : report.values) {
            // Removes "goog" wherever it appears in the name: googFrameRateSent with value 30
            // prints as FrameRateSent=30.
            out.append(value.name.replace("goog", "")).append('=').append(value.value).append('\n');
        }
    }
}
