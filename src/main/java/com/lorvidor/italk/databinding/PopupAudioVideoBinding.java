/*
 * Binds the popup_audio_video layout to typed references for one ImageView, six LinearLayouts and
 * a RecyclerView, plus its LinearLayout root. Both inflate methods hand the inflated root to bind.
 * bind searches below the root for each ID in a fixed order and throws NullPointerException naming
 * the first one it cannot find. Only when all eight are present does it construct the binding,
 * whose fields are then final and non-null.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class PopupAudioVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed root to LinearLayout, so a layout with any other
   * root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llAudioBut;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final LinearLayout llRecyclerview;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llVideo;

  /**
   * Typed as the androidx RecyclerView, so callers can set its adapter and layout manager without
   * a cast.
   */
  @NonNull
  public final RecyclerView recyclerview;

  private PopupAudioVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRight,
      @NonNull LinearLayout llAudio, @NonNull LinearLayout llAudioBut, @NonNull LinearLayout llLive,
      @NonNull LinearLayout llRecyclerview, @NonNull LinearLayout llRight,
      @NonNull LinearLayout llVideo, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.llAudio = llAudio;
    this.llAudioBut = llAudioBut;
    this.llLive = llLive;
    this.llRecyclerview = llRecyclerview;
    this.llRight = llRight;
    this.llVideo = llVideo;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAudioVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAudioVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns this layout's root rather than the parent; the
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.popup_audio_video, parent, false);
    // A true flag with a null parent throws here, so callers that attach must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAudioVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.llAudio;
      LinearLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      // Example: with iv_right and llAudio found but ll_Audio_But missing, id is R.id.ll_Audio_But
      // when the block ends, and llLive onward are never searched.
      id = R.id.ll_Audio_But;
      LinearLayout llAudioBut = ViewBindings.findChildViewById(rootView, id);
      if (llAudioBut == null) {
        break missingId;
      }

      id = R.id.llLive;
      LinearLayout llLive = ViewBindings.findChildViewById(rootView, id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.ll_recyclerview;
      LinearLayout llRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (llRecyclerview == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.llVideo;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Reached only if all eight lookups returned views; the root cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new PopupAudioVideoBinding((LinearLayout) rootView, ivRight, llAudio, llAudioBut,
          llLive, llRecyclerview, llRight, llVideo, recyclerview);
    }
    // Turns the failing integer ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
