/*
 * Holds typed references to the views of a small video-player layout rooted in a LinearLayout:
 * close, play, scale and thumbnail images, a progress bar, a player container, a seek bar and an
 * IMVideoView. Both inflate overloads route through bind. bind resolves the eight children in a
 * fixed order and either returns the filled holder or throws, naming the first absent id. All
 * fields are final, so a binding reflects the single view tree it was built from, and a new tree
 * needs another call to bind.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.browser.IMVideoView;
import com.lorvidor.italk.R;

public final class LayoutVideoSmallPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ProgressBar pbLoadLocal;

  @NonNull
  public final RelativeLayout rlPlayer;

  @NonNull
  public final SeekBar sbVideo;

  /**
   * bind assigns its lookup result to this IMVideoView type, so a view of another class under the
   * videoView id makes bind throw ClassCastException.
   */
  @NonNull
  public final IMVideoView videoView;

  private LayoutVideoSmallPlayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivPlayer, @NonNull ImageView ivScale, @NonNull ImageView ivThumb,
      @NonNull ProgressBar pbLoadLocal, @NonNull RelativeLayout rlPlayer,
      @NonNull SeekBar sbVideo, @NonNull IMVideoView videoView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPlayer = ivPlayer;
    this.ivScale = ivScale;
    this.ivThumb = ivThumb;
    this.pbLoadLocal = pbLoadLocal;
    this.rlPlayer = rlPlayer;
    this.sbVideo = sbVideo;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoSmallPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoSmallPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent for layout parameters
    // while still returning the layout root. Adding to parent happens separately when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_small_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoSmallPlayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id at the missing view. With iv_close and
    // iv_player found but iv_scale absent, the exception names iv_scale and the later ids are
    // never checked.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.iv_scale;
      ImageView ivScale = ViewBindings.findChildViewById(rootView, id);
      if (ivScale == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.pb_load_local;
      ProgressBar pbLoadLocal = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadLocal == null) {
        break missingId;
      }

      id = R.id.rlPlayer;
      RelativeLayout rlPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayer == null) {
        break missingId;
      }

      id = R.id.sbVideo;
      SeekBar sbVideo = ViewBindings.findChildViewById(rootView, id);
      if (sbVideo == null) {
        break missingId;
      }

      id = R.id.videoView;
      IMVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new LayoutVideoSmallPlayBinding((LinearLayout) rootView, ivClose, ivPlayer, ivScale,
          ivThumb, pbLoadLocal, rlPlayer, sbVideo, videoView);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. Throwing
    // here means no binding with a null field is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
