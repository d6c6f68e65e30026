/*
 * Binds custom_camera_view, a FrameLayout root holding a CameraView preview, a TextureView, a
 * PhotoView, flash and switch ImageViews, a top LinearLayout and the app's CaptureLayout. Camera
 * code obtains the binding from inflate or bind and then works only through these fields. bind
 * looks up all seven ids in field order, and construction succeeds only when every view is
 * present, so no field needs a null check after that.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.lorvidor.flychat.camera.CaptureLayout;
import com.lorvidor.italk.R;
import com.otaliastudios.cameraview.CameraView;

public final class CustomCameraViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CaptureLayout captureLayout;

  @NonNull
  public final ImageView imageFlash;

  @NonNull
  public final PhotoView imagePhoto;

  @NonNull
  public final ImageView imageSwitch;

  @NonNull
  public final TextureView mVideo;

  @NonNull
  public final LinearLayout topView;

  /**
   * Comes from the otaliastudios cameraview library. As with the other fields, the view in the
   * layout must be this class, or the typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CameraView videoPreview;

  /**
   * Private, so only bind, after its null checks, can supply the views.
   */
  private CustomCameraViewBinding(@NonNull FrameLayout rootView,
      @NonNull CaptureLayout captureLayout, @NonNull ImageView imageFlash,
      @NonNull PhotoView imagePhoto, @NonNull ImageView imageSwitch, @NonNull TextureView mVideo,
      @NonNull LinearLayout topView, @NonNull CameraView videoPreview) {
    this.rootView = rootView;
    this.captureLayout = captureLayout;
    this.imageFlash = imageFlash;
    this.imagePhoto = imagePhoto;
    this.imageSwitch = imageSwitch;
    this.mVideo = mVideo;
    this.topView = topView;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is attached separately so that bind always
    // gets the FrameLayout root, not the parent.
    View root = inflater.inflate(R.layout.custom_camera_view, parent, false);
    // Needs a non-null parent when true; addView on a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCameraViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first missing view ends the search. Example: if capture_layout, image_flash, image_photo
    // and image_switch are found but mVideo is absent, id is left at R.id.mVideo and the exception
    // names that view.
    missingId: {
      id = R.id.capture_layout;
      CaptureLayout captureLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureLayout == null) {
        break missingId;
      }

      id = R.id.image_flash;
      ImageView imageFlash = ViewBindings.findChildViewById(rootView, id);
      if (imageFlash == null) {
        break missingId;
      }

      id = R.id.image_photo;
      PhotoView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.image_switch;
      ImageView imageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitch == null) {
        break missingId;
      }

      id = R.id.mVideo;
      TextureView mVideo = ViewBindings.findChildViewById(rootView, id);
      if (mVideo == null) {
        break missingId;
      }

      id = R.id.topView;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.video_preview;
      CameraView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      // All seven views are known to be non-null here; the cast requires the layout's root to be a
      // FrameLayout.
      return new CustomCameraViewBinding((FrameLayout) rootView, captureLayout, imageFlash,
          imagePhoto, imageSwitch, mVideo, topView, videoPreview);
    }
    // Reached only through a break, with id naming the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
