/*
 * Gives typed access to the views of the fragment_imagepicker layout, built either by inflating
 * that layout or by binding a root view that is already inflated. Both inflate overloads end in
 * bind. bind looks up each required child by id and throws if any is absent, so a binding it
 * returns has every field filled. The root view also serves as rlMain: bind casts the root to
 * RelativeLayout rather than searching for a child with that id.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class FragmentImagepickerBinding implements ViewBinding {
  @NonNull
  public final ImageView ivBigscreen;

  /**
   * Top-level view of the layout, returned by getRoot. It is the same object as rlMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlMainBottom;

  @NonNull
  public final RecyclerView rvMainImages;

  @NonNull
  public final TextView tvImageTime;

  @NonNull
  public final TextView tvMainImageFolders;

  @NonNull
  public final TextView tvSelect;

  private FragmentImagepickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBigscreen, @NonNull RelativeLayout rlMain,
      @NonNull RelativeLayout rlMainBottom, @NonNull RecyclerView rvMainImages,
      @NonNull TextView tvImageTime, @NonNull TextView tvMainImageFolders,
      @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.ivBigscreen = ivBigscreen;
    this.rlMain = rlMain;
    this.rlMainBottom = rlMainBottom;
    this.rvMainImages = rvMainImages;
    this.tvImageTime = tvImageTime;
    this.tvMainImageFolders = tvMainImageFolders;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagepickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root is not attached and receives no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent is used only to build layout
    // params. Attaching happens through addView instead.
    View root = inflater.inflate(R.layout.fragment_imagepicker, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent whenever attachToParent is true, or this call
      // fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagepickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block with id still holding the id that
    // failed, which skips the return. Lookups run in a fixed order, so only the first missing view
    // is reported.
    missingId: {
      id = R.id.iv_bigscreen;
      ImageView ivBigscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivBigscreen == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants, so the root is cast
      // instead of looked up. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.rl_main_bottom;
      RelativeLayout rlMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlMainBottom == null) {
        break missingId;
      }

      id = R.id.rv_main_images;
      RecyclerView rvMainImages = ViewBindings.findChildViewById(rootView, id);
      if (rvMainImages == null) {
        break missingId;
      }

      id = R.id.tv_image_time;
      TextView tvImageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTime == null) {
        break missingId;
      }

      id = R.id.tv_main_imageFolders;
      TextView tvMainImageFolders = ViewBindings.findChildViewById(rootView, id);
      if (tvMainImageFolders == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      return new FragmentImagepickerBinding((RelativeLayout) rootView, ivBigscreen, rlMain,
          rlMainBottom, rvMainImages, tvImageTime, tvMainImageFolders, tvSelect);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
