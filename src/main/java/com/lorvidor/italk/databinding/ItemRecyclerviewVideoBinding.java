/*
 * Binds item_recyclerview_video, whose SquareRelativeLayout root contains a check icon, a square
 * thumbnail, a video marker and a duration label. bind looks up the four child ids in turn and
 * throws NullPointerException naming the first one absent. srlItem is simply the root cast to its
 * type, so it always refers to the same object as getRoot.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.album.view.SquareImageView;
import com.lorvidor.flychat.album.view.SquareRelativeLayout;
import com.lorvidor.italk.R;

public final class ItemRecyclerviewVideoBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView ivItemCheck;

  @NonNull
  public final SquareImageView ivItemImage;

  @NonNull
  public final ImageView ivItemVideo;

  @NonNull
  public final SquareRelativeLayout srlItem;

  /**
   * Read from the layout id tv_item_videoDuration; ivItemCheck, ivItemImage and ivItemVideo come
   * from iv_item_check, iv_item_image and iv_item_video.
   */
  @NonNull
  public final TextView tvItemVideoDuration;

  private ItemRecyclerviewVideoBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ImageView ivItemCheck, @NonNull SquareImageView ivItemImage,
      @NonNull ImageView ivItemVideo, @NonNull SquareRelativeLayout srlItem,
      @NonNull TextView tvItemVideoDuration) {
    this.rootView = rootView;
    this.ivItemCheck = ivItemCheck;
    this.ivItemImage = ivItemImage;
    this.ivItemVideo = ivItemVideo;
    this.srlItem = srlItem;
    this.tvItemVideoDuration = tvItemVideoDuration;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent with attach set to false applies its layout params to root; attachToParent
    // alone decides whether root is added.
    View root = inflater.inflate(R.layout.item_recyclerview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerviewVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_item_check;
      ImageView ivItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCheck == null) {
        break missingId;
      }

      id = R.id.iv_item_image;
      // The assignment casts the lookup result to SquareImageView, so a different view type under
      // iv_item_image throws ClassCastException here instead of reaching the missing-view message.
      SquareImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      id = R.id.iv_item_video;
      ImageView ivItemVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVideo == null) {
        break missingId;
      }

      // srlItem is the root cast to its type, so its position among the lookups does not change
      // which id gets reported. A root of another type fails here, before tv_item_videoDuration is
      // checked.
      SquareRelativeLayout srlItem = (SquareRelativeLayout) rootView;

      id = R.id.tv_item_videoDuration;
      TextView tvItemVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVideoDuration == null) {
        break missingId;
      }

      return new ItemRecyclerviewVideoBinding((SquareRelativeLayout) rootView, ivItemCheck,
          ivItemImage, ivItemVideo, srlItem, tvItemVideoDuration);
    }
    // If tv_item_videoDuration alone is absent, id was set to it just before the break, so the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
