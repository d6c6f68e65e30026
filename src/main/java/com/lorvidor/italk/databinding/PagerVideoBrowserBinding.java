/*
 * Binds the pager_video_browser layout. Its RelativeLayout root holds fourteen required children:
 * a ZoomImageView and an IMVideoView as the media surfaces, a SeekBar with two duration TextViews,
 * loading and expired overlays, and several image buttons and containers. Both inflate overloads
 * pass the root to bind. bind looks up each id in a fixed sequence and constructs the binding only
 * when all fourteen are present. Otherwise it throws a NullPointerException naming the first id
 * that failed. Several of these ids (image, ivThumb, pb_loading, rt_image_expired, rt_loading,
 * top_Rl, tv_loading) are also the ones the pager_image_browser binding in this package requires.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.ZoomImageView;
import com.lorvidor.flychat.view.browser.IMVideoView;
import com.lorvidor.italk.R;

public final class PagerVideoBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZoomImageView image;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final ImageView ivSeekPlay;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlSeekbar;

  @NonNull
  public final RelativeLayout rtImageExpired;

  @NonNull
  public final RelativeLayout rtLoading;

  @NonNull
  public final SeekBar sbVideo;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final TextView tvCurDuration;

  @NonNull
  public final TextView tvEndDuration;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final IMVideoView videoView;

  private PagerVideoBrowserBinding(@NonNull RelativeLayout rootView, @NonNull ZoomImageView image,
      @NonNull ImageView ivPlayer, @NonNull ImageView ivSeekPlay, @NonNull ImageView ivThumb,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlSeekbar,
      @NonNull RelativeLayout rtImageExpired, @NonNull RelativeLayout rtLoading,
      @NonNull SeekBar sbVideo, @NonNull RelativeLayout topRl, @NonNull TextView tvCurDuration,
      @NonNull TextView tvEndDuration, @NonNull TextView tvLoading,
      @NonNull IMVideoView videoView) {
    this.rootView = rootView;
    this.image = image;
    this.ivPlayer = ivPlayer;
    this.ivSeekPlay = ivSeekPlay;
    this.ivThumb = ivThumb;
    this.pbLoading = pbLoading;
    this.rlSeekbar = rlSeekbar;
    this.rtImageExpired = rtImageExpired;
    this.rtLoading = rtLoading;
    this.sbVideo = sbVideo;
    this.topRl = topRl;
    this.tvCurDuration = tvCurDuration;
    this.tvEndDuration = tvEndDuration;
    this.tvLoading = tvLoading;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerVideoBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, leaving the root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerVideoBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's RelativeLayout root,
    // which bind then casts. The parent only contributes layout params here. When attachToParent
    // is true, the parent is also the container it is added to and so must not be null.
    View root = inflater.inflate(R.layout.pager_video_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerVideoBrowserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Fourteen lookups run in this order: image, iv_player, ivSeekPlay, ivThumb, pb_loading,
    // rlSeekbar, rt_image_expired, rt_loading, sbVideo, top_Rl, tvCurDuration, tvEndDuration,
    // tv_loading, videoView. Views later in the list are never checked once an earlier one is
    // missing.
    missingId: {
      id = R.id.image;
      ZoomImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.ivSeekPlay;
      ImageView ivSeekPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekPlay == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rlSeekbar;
      RelativeLayout rlSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (rlSeekbar == null) {
        break missingId;
      }

      id = R.id.rt_image_expired;
      RelativeLayout rtImageExpired = ViewBindings.findChildViewById(rootView, id);
      if (rtImageExpired == null) {
        break missingId;
      }

      id = R.id.rt_loading;
      RelativeLayout rtLoading = ViewBindings.findChildViewById(rootView, id);
      if (rtLoading == null) {
        break missingId;
      }

      id = R.id.sbVideo;
      SeekBar sbVideo = ViewBindings.findChildViewById(rootView, id);
      if (sbVideo == null) {
        break missingId;
      }

      id = R.id.top_Rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.tvCurDuration;
      TextView tvCurDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCurDuration == null) {
        break missingId;
      }

      id = R.id.tvEndDuration;
      TextView tvEndDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDuration == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // Checked last, so a layout without videoView still passes the thirteen earlier lookups
      // before failing here with R.id.videoView.
      id = R.id.videoView;
      IMVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Every lookup succeeded. The root must be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new PagerVideoBrowserBinding((RelativeLayout) rootView, image, ivPlayer, ivSeekPlay,
          ivThumb, pbLoading, rlSeekbar, rtImageExpired, rtLoading, sbVideo, topRl, tvCurDuration,
          tvEndDuration, tvLoading, videoView);
    }
    // For example, if the first eight views resolve but sbVideo does not, id is R.id.sbVideo and
    // the exception text ends with a name of the form package:id/sbVideo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
