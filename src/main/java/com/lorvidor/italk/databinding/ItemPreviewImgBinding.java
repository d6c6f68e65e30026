/*
 * Binds item_preview_img, a RelativeLayout root holding three ImageViews: img, ivBlurring and
 * ivPlayer. bind resolves them in that order. It either returns a fully populated instance or
 * throws NullPointerException naming the first id not found.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ItemPreviewImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivBlurring;

  /**
   * The field name is camel-cased, but the layout id it is read from is iv_player, so searching
   * the layout for ivPlayer will not find it.
   */
  @NonNull
  public final ImageView ivPlayer;

  private ItemPreviewImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull ImageView ivBlurring, @NonNull ImageView ivPlayer) {
    this.rootView = rootView;
    this.img = img;
    this.ivBlurring = ivBlurring;
    this.ivPlayer = ivPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false applies parent's layout params to root without
    // adding it; adding happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_preview_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivBlurring;
      ImageView ivBlurring = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurring == null) {
        break missingId;
      }

      // The id here is R.id.iv_player, and that is the name getResourceName reports if this lookup
      // fails.
      id = R.id.iv_player;
      ImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ItemPreviewImgBinding((RelativeLayout) rootView, img, ivBlurring, ivPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
