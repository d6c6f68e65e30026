/*
 * Binds item_recyclerview_folder, a RelativeLayout root with two ImageViews and two TextViews
 * exposed as final fields. inflate builds the tree from the layout and hands it to bind. bind
 * checks the four child ids in order and builds the instance only if all are present. Otherwise it
 * throws NullPointerException carrying the resource name of the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ItemRecyclerviewFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Read from the layout id iv_item_check. The other fields likewise come from iv_item_imageCover,
   * tv_item_folderName and tv_item_imageSize.
   */
  @NonNull
  public final ImageView ivItemCheck;

  @NonNull
  public final ImageView ivItemImageCover;

  @NonNull
  public final TextView tvItemFolderName;

  @NonNull
  public final TextView tvItemImageSize;

  private ItemRecyclerviewFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemCheck, @NonNull ImageView ivItemImageCover,
      @NonNull TextView tvItemFolderName, @NonNull TextView tvItemImageSize) {
    this.rootView = rootView;
    this.ivItemCheck = ivItemCheck;
    this.ivItemImageCover = ivItemImageCover;
    this.tvItemFolderName = tvItemFolderName;
    this.tvItemImageSize = tvItemImageSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerviewFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerviewFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; attaching root is done separately
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recyclerview_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerviewFolderBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the failure path can name it. For example, if
    // tv_item_imageSize is the only absent id, the first three lookups succeed and the message
    // ends with its resource name.
    int id;
    missingId: {
      id = R.id.iv_item_check;
      ImageView ivItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCheck == null) {
        break missingId;
      }

      id = R.id.iv_item_imageCover;
      ImageView ivItemImageCover = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImageCover == null) {
        break missingId;
      }

      id = R.id.tv_item_folderName;
      TextView tvItemFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFolderName == null) {
        break missingId;
      }

      id = R.id.tv_item_imageSize;
      TextView tvItemImageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvItemImageSize == null) {
        break missingId;
      }

      // All four children are non-null here. The cast requires a RelativeLayout root.
      return new ItemRecyclerviewFolderBinding((RelativeLayout) rootView, ivItemCheck,
          ivItemImageCover, tvItemFolderName, tvItemImageSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
