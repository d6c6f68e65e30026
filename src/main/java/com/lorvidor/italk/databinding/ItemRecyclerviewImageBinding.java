/*
 * Binds item_recyclerview_image, whose root is a SquareRelativeLayout from the album view package.
 * Three children are looked up by id: iv_item_check, iv_item_gif and iv_item_image. The fourth
 * field, srlItem, is the root itself, so srlItem and getRoot return the same object.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.album.view.SquareImageView;
import com.lorvidor.flychat.album.view.SquareRelativeLayout;
import com.lorvidor.italk.R;

public final class ItemRecyclerviewImageBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView ivItemCheck;

  @NonNull
  public final ImageView ivItemGif;

  @NonNull
  public final SquareImageView ivItemImage;

  @NonNull
  public final SquareRelativeLayout srlItem;

  private ItemRecyclerviewImageBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ImageView ivItemCheck, @NonNull ImageView ivItemGif,
      @NonNull SquareImageView ivItemImage, @NonNull SquareRelativeLayout srlItem) {
    this.rootView = rootView;
    this.ivItemCheck = ivItemCheck;
    this.ivItemGif = ivItemGif;
    this.ivItemImage = ivItemImage;
    this.srlItem = srlItem;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives root parent's layout params; it is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recyclerview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerviewImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_item_check;
      ImageView ivItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCheck == null) {
        break missingId;
      }

      id = R.id.iv_item_gif;
      ImageView ivItemGif = ViewBindings.findChildViewById(rootView, id);
      if (ivItemGif == null) {
        break missingId;
      }

      id = R.id.iv_item_image;
      // The generic lookup result is assigned as a SquareImageView, so a plain ImageView under
      // iv_item_image would fail here with ClassCastException rather than with the missing-view
      // exception.
      SquareImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      // srlItem is taken by casting rootView rather than by a child lookup, since it is the root
      // view itself. It therefore needs no null check and never triggers the missing-view path.
      SquareRelativeLayout srlItem = (SquareRelativeLayout) rootView;

      // The same root object is passed twice, once as rootView and once as srlItem.
      return new ItemRecyclerviewImageBinding((SquareRelativeLayout) rootView, ivItemCheck,
          ivItemGif, ivItemImage, srlItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
