/*
 * Binds the popup_group_audio_video layout to typed references for an ImageView, a LinearLayout, a
 * RecyclerView and two TextViews under a LinearLayout root. Both inflate methods end in bind,
 * which looks the five children up by ID in a fixed order. A missing child stops the search and
 * triggers a NullPointerException with its resource name. Otherwise bind builds an instance whose
 * fields are final and non-null.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class PopupGroupAudioVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final LinearLayout llAdd;

  /**
   * The androidx RecyclerView found by R.id.recyclerview, the same ID constant that the
   * popup_audio_video binding searches for in its own layout.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvLeader;

  @NonNull
  public final TextView tvNum;

  private PopupGroupAudioVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAdd,
      @NonNull LinearLayout llAdd, @NonNull RecyclerView recyclerview, @NonNull TextView tvLeader,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.llAdd = llAdd;
    this.recyclerview = recyclerview;
    this.tvLeader = tvLeader;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGroupAudioVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGroupAudioVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from it while the inflater
    // still returns the root rather than the parent.
    View root = inflater.inflate(R.layout.popup_group_audio_video, parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGroupAudioVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      // Example: if img_add and ll_add are found but recyclerview is not, id is R.id.recyclerview
      // at the break, and tv_leader and tv_num are never searched.
      id = R.id.img_add;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_leader;
      TextView tvLeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLeader == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a LinearLayout for the cast.
      return new PopupGroupAudioVideoBinding((LinearLayout) rootView, imgAdd, llAdd, recyclerview,
          tvLeader, tvNum);
    }
    // Turns the first missing ID into its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
