/*
 * Builds its four controls in code, sized in dp from the display density, and shows one of two
 * states: shutter and back button, or cancel and confirm. The shutter's click, long-click and
 * touch listeners together turn a tap into takePictures and a hold into recordStart and then
 * recordEnd with the held time, while buttonFeatures, compared with CustomCameraView's
 * BUTTON_STATE constants, decides which of the two may run. showConfirm and resetCaptureLayout
 * switch between the states.
 */
package com.lorvidor.flychat.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvidor.flychat.camera.listener.ClickListener;

/**
 * The camera's bottom bar: the shutter (tap for a photo, hold to record when allowed), a back
 * button, and after a capture the buttons to retake or keep it.
 */
public class CaptureLayout extends FrameLayout {

    /** The shutter's actions. */
    public interface CaptureListener {
        void takePictures();

        void recordStart();

        void recordEnd(long durationMs);
    }

    /** The choice made on a capture. */
    public interface TypeListener {
        void cancel();

        void confirm();
    }

    private final View captureButton;
    private final ImageView cancelButton;
    private final ImageView confirmButton;
    private final ImageView backButton;
    private CaptureListener captureListener;
    private TypeListener typeListener;
    private ClickListener leftClickListener;
    /**
     * BOTH lets a tap take a photo and a hold record.
     */
    private int buttonFeatures = CustomCameraView.BUTTON_STATE_BOTH;
    private boolean recording;
    /**
     * elapsedRealtime is monotonic, so the duration is unaffected by wall-clock changes.
     */
    private long recordStart;

    public CaptureLayout(Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 72 dp shutter and 48 dp buttons and margin; at density 2.0 the shutter is 144 px with an
        // 18 px ring from size / 8.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        int small = (int) (48 * getResources().getDisplayMetrics().density);
        int margin = (int) (48 * getResources().getDisplayMetrics().density);

        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(Color.WHITE);
        ring.setStroke(size / 8, Color.LTGRAY);
        captureButton = new View(context);
        captureButton.setBackground(ring);
        addView(captureButton, new LayoutParams(size, size, Gravity.CENTER));

        backButton = button(context, android.R.drawable.ic_menu_revert);
        LayoutParams backParams = new LayoutParams(small, small, Gravity.CENTER_VERTICAL | Gravity.START);
        backParams.setMarginStart(margin);
        addView(backButton, backParams);

        // Cancel sits at the same start position as back; only one of them is visible in either
        // state.
        cancelButton = button(context, android.R.drawable.ic_menu_close_clear_cancel);
        LayoutParams cancelParams = new LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.START);
        cancelParams.setMarginStart(margin);
        addView(cancelButton, cancelParams);

        confirmButton = button(context, android.R.drawable.ic_menu_send);
        LayoutParams confirmParams = new LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.END);
        confirmParams.setMarginEnd(margin);
        addView(confirmButton, confirmParams);

        // In ONLY_RECORDER mode a tap does nothing. After a long click that returns true the view
        // performs no click, so a hold does not also take a photo.
        captureButton.setOnClickListener(v -> {
            if (buttonFeatures != CustomCameraView.BUTTON_STATE_ONLY_RECORDER && captureListener != null) {
                captureListener.takePictures();
            }
        });
        // Returning false in ONLY_CAPTURE mode leaves the press a plain click, so lifting after a
        // long hold still takes a photo.
        captureButton.setOnLongClickListener(v -> {
            if (buttonFeatures == CustomCameraView.BUTTON_STATE_ONLY_CAPTURE || captureListener == null) {
                return false;
            }
            recording = true;
            // The record time starts when the long click fires, not at the first touch.
            recordStart = SystemClock.elapsedRealtime();
            captureListener.recordStart();
            return true;
        });
        captureButton.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            // Ends a recording on lift or cancel: pressed at 10000 ms, long click at 10500, lifted
            // at 13500 gives recordEnd(3000). The flag makes it fire once per hold.
            if (recording && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                recording = false;
                captureListener.recordEnd(SystemClock.elapsedRealtime() - recordStart);
            }
            // Returning false lets the view's own click and long-click handling see every event.
            return false;
        });
        backButton.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        cancelButton.setOnClickListener(v -> {
            // The layout returns to the shutter before the listener hears of the cancel.
            resetCaptureLayout();
            if (typeListener != null) {
                typeListener.cancel();
            }
        });
        confirmButton.setOnClickListener(v -> {
            if (typeListener != null) {
                typeListener.confirm();
            }
        });
        // Starts in the shutter state with cancel and confirm hidden.
        resetCaptureLayout();
    }

    private static ImageView button(Context context, int icon) {
        ImageView view = new ImageView(context);
        view.setImageResource(icon);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return view;
    }

    public void setCaptureListener(CaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    public void setTypeListener(TypeListener typeListener) {
        this.typeListener = typeListener;
    }

    public void setLeftClickListener(ClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setButtonFeatures(int buttonFeatures) {
        this.buttonFeatures = buttonFeatures;
    }

    /** After a capture: offer to retake or keep it. */
    public void showConfirm() {
        captureButton.setVisibility(GONE);
        backButton.setVisibility(GONE);
        cancelButton.setVisibility(VISIBLE);
        confirmButton.setVisibility(VISIBLE);
    }

    /** Back to the shutter. */
    public void resetCaptureLayout() {
        // Clearing the flag here means a hold still in progress ends without recordEnd.
        recording = false;
        captureButton.setVisibility(VISIBLE);
        backButton.setVisibility(VISIBLE);
        cancelButton.setVisibility(GONE);
        confirmButton.setVisibility(GONE);
    }
}
