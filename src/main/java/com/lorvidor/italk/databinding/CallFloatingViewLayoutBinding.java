/*
 * Binds the call_floating_view_layout tree, which holds separate audio, video and live sections,
 * two WebRTC SurfaceViewRenderer surfaces and a RoundRelativeLayout wrapper. The inflate overloads
 * produce the root and forward it to bind. bind resolves twelve child IDs in a fixed sequence and
 * either builds the holder or throws, naming the first ID it could not find. getRoot exposes the
 * outer LinearLayout.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.RoundRelativeLayout;
import com.lorvidor.italk.R;

import org.webrtc.SurfaceViewRenderer;

public final class CallFloatingViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView audioCallDurationTime;

  @NonNull
  public final LinearLayout audioCallFloatingView;

  @NonNull
  public final RelativeLayout callFloatingView;

  /**
   * A WebRTC render surface; this holder only stores the reference and does no renderer setup, so
   * any initialisation is left to the caller.
   */
  @NonNull
  public final SurfaceViewRenderer callVideoRenderView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout liveFloatingView;

  @NonNull
  public final FrameLayout liveRenderFrag;

  /**
   * Second renderer, found by its own ID and held separately from callVideoRenderView.
   */
  @NonNull
  public final SurfaceViewRenderer liveRenderView;

  @NonNull
  public final RoundRelativeLayout roundrl;

  @NonNull
  public final ImageView smallCall;

  @NonNull
  public final LinearLayout videoCallFloatingView;

  /**
   * Takes every view as an argument so all fields can be final; only bind calls it.
   */
  private CallFloatingViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView audioCallDurationTime, @NonNull LinearLayout audioCallFloatingView,
      @NonNull RelativeLayout callFloatingView,
      @NonNull SurfaceViewRenderer callVideoRenderView, @NonNull ImageView imgAvatar,
      @NonNull ImageView ivLoading, @NonNull LinearLayout liveFloatingView,
      @NonNull FrameLayout liveRenderFrag, @NonNull SurfaceViewRenderer liveRenderView,
      @NonNull RoundRelativeLayout roundrl, @NonNull ImageView smallCall,
      @NonNull LinearLayout videoCallFloatingView) {
    this.rootView = rootView;
    this.audioCallDurationTime = audioCallDurationTime;
    this.audioCallFloatingView = audioCallFloatingView;
    this.callFloatingView = callFloatingView;
    this.callVideoRenderView = callVideoRenderView;
    this.imgAvatar = imgAvatar;
    this.ivLoading = ivLoading;
    this.liveFloatingView = liveFloatingView;
    this.liveRenderFrag = liveRenderFrag;
    this.liveRenderView = liveRenderView;
    this.roundrl = roundrl;
    this.smallCall = smallCall;
    this.videoCallFloatingView = videoCallFloatingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallFloatingViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflated layout gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallFloatingViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind needs; with
    // true the inflater would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.call_floating_view_layout, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent; parent must be non-null when attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallFloatingViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.audio_call_duration_time;
      // The lookup's result type is inferred from the variable, so a view with this ID but another
      // class fails with ClassCastException here rather than reaching the null check.
      TextView audioCallDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (audioCallDurationTime == null) {
        break missingId;
      }

      id = R.id.audio_call_floating_view;
      LinearLayout audioCallFloatingView = ViewBindings.findChildViewById(rootView, id);
      if (audioCallFloatingView == null) {
        break missingId;
      }

      id = R.id.call_floating_view;
      RelativeLayout callFloatingView = ViewBindings.findChildViewById(rootView, id);
      if (callFloatingView == null) {
        break missingId;
      }

      id = R.id.call_video_render_view;
      SurfaceViewRenderer callVideoRenderView = ViewBindings.findChildViewById(rootView, id);
      if (callVideoRenderView == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.live_floating_view;
      LinearLayout liveFloatingView = ViewBindings.findChildViewById(rootView, id);
      if (liveFloatingView == null) {
        break missingId;
      }

      id = R.id.live_render_frag;
      FrameLayout liveRenderFrag = ViewBindings.findChildViewById(rootView, id);
      if (liveRenderFrag == null) {
        break missingId;
      }

      id = R.id.live_render_view;
      SurfaceViewRenderer liveRenderView = ViewBindings.findChildViewById(rootView, id);
      if (liveRenderView == null) {
        break missingId;
      }

      id = R.id.roundrl;
      RoundRelativeLayout roundrl = ViewBindings.findChildViewById(rootView, id);
      if (roundrl == null) {
        break missingId;
      }

      // This ID is camel-case, unlike the underscored IDs around it; the lookup must match the
      // resource name exactly.
      id = R.id.smallCall;
      ImageView smallCall = ViewBindings.findChildViewById(rootView, id);
      if (smallCall == null) {
        break missingId;
      }

      id = R.id.video_call_floating_view;
      LinearLayout videoCallFloatingView = ViewBindings.findChildViewById(rootView, id);
      if (videoCallFloatingView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the LinearLayout cast throws if
      // rootView has another type.
      return new CallFloatingViewLayoutBinding((LinearLayout) rootView, audioCallDurationTime,
          audioCallFloatingView, callFloatingView, callVideoRenderView, imgAvatar, ivLoading,
          liveFloatingView, liveRenderFrag, liveRenderView, roundrl, smallCall,
          videoCallFloatingView);
    }
    // id last held the ID that failed, so with, say, live_render_view absent, the message reads
    // "Missing required view with ID: " followed by its package:id/live_render_view name, and no
    // holder is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
