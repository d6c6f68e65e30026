/*
 * Gives typed access to the views of the activity_live layout, whose root is a FrameLayout.
 * inflate creates the tree and hands it to bind, which checks five children in turn and fails at
 * the first missing one with a NullPointerException naming its id. One field is a WebRTC
 * SurfaceViewRenderer; bind only finds it and does no renderer setup.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.ReverFrameLayout;
import com.lorvidor.italk.R;

import org.webrtc.SurfaceViewRenderer;

public final class ActivityLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ReverFrameLayout flFullscreen;

  @NonNull
  public final SurfaceViewRenderer fullscreenVideoView;

  @NonNull
  public final FrameLayout liveFragmentContainer;

  @NonNull
  public final TextView livepusherTvError;

  @NonNull
  public final LinearLayout previewHolder;

  private ActivityLiveBinding(@NonNull FrameLayout rootView,
      @NonNull ReverFrameLayout flFullscreen, @NonNull SurfaceViewRenderer fullscreenVideoView,
      @NonNull FrameLayout liveFragmentContainer, @NonNull TextView livepusherTvError,
      @NonNull LinearLayout previewHolder) {
    this.rootView = rootView;
    this.flFullscreen = flFullscreen;
    this.fullscreenVideoView = fullscreenVideoView;
    this.liveFragmentContainer = liveFragmentContainer;
    this.livepusherTvError = livepusherTvError;
    this.previewHolder = previewHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent leaves the root detached, so the caller must add getRoot() to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is returned rather than the parent because attachToRoot is false. The
    // later addView attaches it only on request.
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // This is the first id checked. If the root has no children at all, this id is the one the
      // exception reports.
      id = R.id.fl_fullscreen;
      ReverFrameLayout flFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (flFullscreen == null) {
        break missingId;
      }

      id = R.id.fullscreen_video_view;
      // Only the lookup happens here. Any setup the renderer needs is left to the code that uses
      // the binding.
      SurfaceViewRenderer fullscreenVideoView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenVideoView == null) {
        break missingId;
      }

      id = R.id.live_fragment_container;
      FrameLayout liveFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveFragmentContainer == null) {
        break missingId;
      }

      id = R.id.livepusher_tv_error;
      TextView livepusherTvError = ViewBindings.findChildViewById(rootView, id);
      if (livepusherTvError == null) {
        break missingId;
      }

      id = R.id.previewHolder;
      LinearLayout previewHolder = ViewBindings.findChildViewById(rootView, id);
      if (previewHolder == null) {
        break missingId;
      }

      // Cast to FrameLayout after all lookups pass. A root of another type throws
      // ClassCastException instead of the missing-view exception.
      return new ActivityLiveBinding((FrameLayout) rootView, flFullscreen, fullscreenVideoView,
          liveFragmentContainer, livepusherTvError, previewHolder);
    }
    // id is left holding the id that failed, because each check assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
