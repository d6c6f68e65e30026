/*
 * Joins a CameraView preview and a capture bar into one camera screen. The capture bar's shutter
 * starts either a picture or a time-limited video snapshot. The camera listener then stores the
 * resulting file in photoFile or videoFile, clears the other, and switches the bar to its confirm
 * state. Confirm hands the pending file to the FlowCameraListener, while cancel deletes it and
 * restores the preview. Every new file goes into saveDir, so setSaveVideoPath must come before a
 * capture to take effect.
 */
package com.lorvidor.flychat.camera;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.lorvidor.flychat.camera.listener.ClickListener;
import com.lorvidor.flychat.camera.listener.FlowCameraListener;
import com.lorvidor.italk.databinding.CustomCameraViewBinding;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Flash;

import java.io.File;

/**
 * A camera screen: live preview, shutter, flash and facing switches. A photo or video is saved
 * to the save folder, shown for review, and reported through {@link FlowCameraListener} once kept.
 */
public class CustomCameraView extends FrameLayout {
    /** Only photos. */
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    /** Only videos. */
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    /** Photos and videos. */
    public static final int BUTTON_STATE_BOTH = 0x103;

    /**
     * Inflated with this view as parent and attached, so the layout becomes this FrameLayout's
     * child.
     */
    private final CustomCameraViewBinding binding;
    private FlowCameraListener flowCameraListener;
    /**
     * Defaults to the app's external files folder; newFile creates it on demand.
     */
    private File saveDir;
    /**
     * In seconds; the default 10 gives a 10000 ms snapshot limit.
     */
    private int recordVideoMaxTime = 10;
    /**
     * At most one of photoFile and videoFile is set: each capture callback sets one and nulls the
     * other, and deleteFile nulls both.
     */
    private File photoFile;
    private File videoFile;
    /**
     * The reported recording length, capped at the maximum time.
     */
    private long videoDurationMs;

    public CustomCameraView(Context context) {
        this(context, null);
    }

    public CustomCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = CustomCameraViewBinding.inflate(LayoutInflater.from(context), this, true);
        saveDir = context.getExternalFilesDir(null);
        binding.videoPreview.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult result) {
                File file = newFile(".jpg");
                // The write runs asynchronously; the callback receives the written file, or null
                // when writing failed.
                result.toFile(file, saved -> {
                    if (saved == null) {
                        reportError(CameraException.REASON_PICTURE_FAILED, "Picture not saved", null);
                        return;
                    }
                    photoFile = saved;
                    videoFile = null;
                    // Only photos get an image preview; videos go straight to the confirm state.
                    binding.imagePhoto.setImageBitmap(BitmapFactory.decodeFile(saved.getPath()));
                    binding.imagePhoto.setVisibility(VISIBLE);
                    binding.captureLayout.showConfirm();
                });
            }

            @Override
            public void onVideoTaken(VideoResult result) {
                // This is the file chosen in recordStart, written by the snapshot.
                videoFile = result.getFile();
                photoFile = null;
                binding.captureLayout.showConfirm();
            }

            @Override
            public void onCameraError(CameraException exception) {
                reportError(exception.getReason(), exception.getMessage(), exception);
            }
        });
        binding.captureLayout.setCaptureListener(new CaptureLayout.CaptureListener() {
            @Override
            public void takePictures() {
                binding.videoPreview.takePicture();
            }

            @Override
            public void recordStart() {
                // The duration limit is in milliseconds, so 10 seconds becomes 10000.
                binding.videoPreview.takeVideoSnapshot(newFile(".mp4"), recordVideoMaxTime * 1000);
            }

            @Override
            public void recordEnd(long durationMs) {
                // Clamp with a long product: with a 10 s maximum, a reported 10350 ms is stored as
                // 10000.
                videoDurationMs = Math.min(durationMs, recordVideoMaxTime * 1000L);
                binding.videoPreview.stopVideo();
            }
        });
        binding.captureLayout.setTypeListener(new CaptureLayout.TypeListener() {
            @Override
            public void cancel() {
                // Discards the pending file first, so a later confirm finds nothing to report.
                deleteFile();
                resetStateView();
            }

            @Override
            public void confirm() {
                // Without a listener, confirm does nothing and the file stays on disk.
                if (flowCameraListener == null) {
                    return;
                }
                // Photo is checked first, though the fields never hold both at once.
                if (photoFile != null) {
                    flowCameraListener.captureSuccess(photoFile);
                } else if (videoFile != null) {
                    flowCameraListener.recordSuccess(videoFile, (int) videoDurationMs);
                }
            }
        });
        binding.imageSwitch.setOnClickListener(v -> binding.videoPreview.toggleFacing());
        binding.imageFlash.setOnClickListener(v -> {
            // Cycles OFF to AUTO to ON to OFF; any other mode returns to OFF.
            Flash next = binding.videoPreview.getFlash() == Flash.OFF ? Flash.AUTO
                    : binding.videoPreview.getFlash() == Flash.AUTO ? Flash.ON : Flash.OFF;
            binding.videoPreview.setFlash(next);
            // Marks the button selected for every mode except OFF.
            v.setSelected(next != Flash.OFF);
        });
    }

    /**
     * Creates the folder and its parents if missing, then names the file by the current time in
     * milliseconds plus the extension.
     */
    private File newFile(String extension) {
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        return new File(saveDir, System.currentTimeMillis() + extension);
    }

    /**
     * Errors are dropped when no listener is set.
     */
    private void reportError(int reason, String message, Throwable cause) {
        if (flowCameraListener != null) {
            flowCameraListener.onError(reason, message, cause);
        }
    }

    /** The camera opens and closes with the owner's resume and pause. */
    public void setBindToLifecycle(LifecycleOwner owner) {
        binding.videoPreview.setLifecycleOwner(owner);
    }

    /** One of the BUTTON_STATE_ values. */
    public void setFeatures(int features) {
        binding.captureLayout.setButtonFeatures(features);
    }

    /** The folder photos and videos are saved in. */
    public void setSaveVideoPath(String path) {
        saveDir = new File(path);
    }

    /** Longest video, in seconds. */
    public void setRecordVideoMaxTime(int seconds) {
        this.recordVideoMaxTime = seconds;
    }

    /**
     * Holds a single listener; setting a new one replaces the previous one.
     */
    public void setFlowCameraListener(FlowCameraListener flowCameraListener) {
        this.flowCameraListener = flowCameraListener;
    }

    /**
     * Passed straight to the capture layout, which owns the left button.
     */
    public void setLeftClickListener(ClickListener clickListener) {
        binding.captureLayout.setLeftClickListener(clickListener);
    }

    /** Drops the photo or video taken and not yet kept. */
    public void deleteFile() {
        if (photoFile != null) {
            photoFile.delete();
            // Cleared so confirm cannot report a deleted file.
            photoFile = null;
        }
        if (videoFile != null) {
            videoFile.delete();
            videoFile = null;
        }
    }

    /** Back to the live preview, stopping a recording in progress. */
    public void resetStateView() {
        // Stops only while a recording runs.
        if (binding.videoPreview.isTakingVideo()) {
            binding.videoPreview.stopVideo();
        }
        binding.imagePhoto.setVisibility(View.GONE);
        binding.captureLayout.resetCaptureLayout();
    }
}
