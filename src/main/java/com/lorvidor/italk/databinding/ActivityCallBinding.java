/*
 * Binds the activity_call layout. Its FrameLayout root contains two fragment container
 * FrameLayouts, the flBlurring FrameLayout, the ivBlurring ImageView and two WebRTC
 * SurfaceViewRenderer surfaces. inflate builds the tree and defers to bind, which looks up six
 * required children in order and throws a NullPointerException naming the first id not found. The
 * root itself is exposed twice, through getRoot and as callView, and both refer to the same
 * FrameLayout.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

import org.webrtc.SurfaceViewRenderer;

public final class ActivityCallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout callFragmentContainer;

  /**
   * Always the same instance as rootView, because the root view is the one this field refers to.
   */
  @NonNull
  public final FrameLayout callView;

  @NonNull
  public final FrameLayout flBlurring;

  @NonNull
  public final SurfaceViewRenderer fullscreenVideoView;

  @NonNull
  public final FrameLayout hudFragmentContainer;

  @NonNull
  public final ImageView ivBlurring;

  @NonNull
  public final SurfaceViewRenderer pipVideoView;

  /**
   * Only bind calls this, after all six lookups have succeeded. Every field is then non-null, as
   * the annotations state.
   */
  private ActivityCallBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout callFragmentContainer, @NonNull FrameLayout callView,
      @NonNull FrameLayout flBlurring, @NonNull SurfaceViewRenderer fullscreenVideoView,
      @NonNull FrameLayout hudFragmentContainer, @NonNull ImageView ivBlurring,
      @NonNull SurfaceViewRenderer pipVideoView) {
    this.rootView = rootView;
    this.callFragmentContainer = callFragmentContainer;
    this.callView = callView;
    this.flBlurring = flBlurring;
    this.fullscreenVideoView = fullscreenVideoView;
    this.hudFragmentContainer = hudFragmentContainer;
    this.ivBlurring = ivBlurring;
    this.pipVideoView = pipVideoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so root remains the FrameLayout root. parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow field order: call_fragment_container, flBlurring, fullscreen_video_view,
      // hud_fragment_container, ivBlurring, pip_video_view.
      id = R.id.call_fragment_container;
      FrameLayout callFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (callFragmentContainer == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so callView is taken by casting the
      // root. id keeps the previous value, but this step cannot break.
      FrameLayout callView = (FrameLayout) rootView;

      id = R.id.flBlurring;
      FrameLayout flBlurring = ViewBindings.findChildViewById(rootView, id);
      if (flBlurring == null) {
        break missingId;
      }

      // Both video surfaces are required. A layout without either one makes bind throw instead of
      // returning a binding with a null renderer.
      id = R.id.fullscreen_video_view;
      SurfaceViewRenderer fullscreenVideoView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenVideoView == null) {
        break missingId;
      }

      id = R.id.hud_fragment_container;
      FrameLayout hudFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (hudFragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivBlurring;
      ImageView ivBlurring = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurring == null) {
        break missingId;
      }

      id = R.id.pip_video_view;
      SurfaceViewRenderer pipVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pipVideoView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout twice, once here and once for callView above, and both
      // casts yield the same object.
      return new ActivityCallBinding((FrameLayout) rootView, callFragmentContainer, callView,
          flBlurring, fullscreenVideoView, hudFragmentContainer, ivBlurring, pipVideoView);
    }
    // For example, if every view but pip_video_view is found, id holds R.id.pip_video_view and the
    // message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
