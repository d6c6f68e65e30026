/*
 * Binds the chat_file_item_select layout, a RelativeLayout with a checkbox, an icon area, a video
 * play overlay, file name and size texts and an inner container. Creation goes through inflate
 * into bind, which looks up seven children by ID and takes the root itself as the rl field. bind
 * throws naming the first missing ID, and a built holder keeps its references unchanged.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ChatFileItemSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbItem;

  @NonNull
  public final ImageView ivFileVideoPlay;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Refers to the root view itself, so rl and getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvSize;

  private ChatFileItemSelectBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbItem,
      @NonNull ImageView ivFileVideoPlay, @NonNull ImageView ivIcon, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlIcon,
      @NonNull TextView tvFileName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.cbItem = cbItem;
    this.ivFileVideoPlay = ivFileVideoPlay;
    this.ivIcon = ivIcon;
    this.rl = rl;
    this.rlContainer = rlContainer;
    this.rlIcon = rlIcon;
    this.tvFileName = tvFileName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFileItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFileItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root, which bind both casts and
    // searches.
    View root = inflater.inflate(R.layout.chat_file_item_select, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFileItemSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.cb_item;
      // The first failed lookup exits the block; later IDs are not checked, so only one missing
      // view is reported.
      CheckBox cbItem = ViewBindings.findChildViewById(rootView, id);
      if (cbItem == null) {
        break missingId;
      }

      id = R.id.iv_file_video_play;
      ImageView ivFileVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivFileVideoPlay == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, since findChildViewById searches only
      // below rootView and cannot return the root itself; a root that is not a RelativeLayout
      // throws ClassCastException here, before the remaining lookups.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The same rootView is passed twice: once as the root and once as rl.
      return new ChatFileItemSelectBinding((RelativeLayout) rootView, cbItem, ivFileVideoPlay,
          ivIcon, rl, rlContainer, rlIcon, tvFileName, tvSize);
    }
    // id is never set for rl, since that view is not looked up, so its name cannot appear in this
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
