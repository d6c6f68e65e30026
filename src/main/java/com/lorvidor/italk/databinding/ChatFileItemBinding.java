/*
 * Binds the chat_file_item layout, whose RelativeLayout root contains a checkbox, an icon area
 * with a play overlay, file name and size texts, a content container and a separator. inflate
 * builds the tree and passes it to bind. bind resolves eight children in order and returns a
 * holder only when all are present, else throws with the missing ID.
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

public final class ChatFileItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbItem;

  @NonNull
  public final ImageView ivFileVideoPlay;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvSize;

  /**
   * Private so every instance passes through bind's null checks first.
   */
  private ChatFileItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbItem,
      @NonNull ImageView ivFileVideoPlay, @NonNull ImageView ivIcon, @NonNull View line,
      @NonNull RelativeLayout llContent, @NonNull RelativeLayout rlIcon,
      @NonNull TextView tvFileName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.cbItem = cbItem;
    this.ivFileVideoPlay = ivFileVideoPlay;
    this.ivIcon = ivIcon;
    this.line = line;
    this.llContent = llContent;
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
  public static ChatFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with no parent and no attaching; the root's layout params are not set from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; the parent only shapes layout
    // params here.
    View root = inflater.inflate(R.layout.chat_file_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFileItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.cb_item;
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

      id = R.id.line;
      // line is typed as plain View, so a view of any class with this ID is accepted; only its
      // absence makes the lookup fail.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      // The cast succeeds only if the root is a RelativeLayout; otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new ChatFileItemBinding((RelativeLayout) rootView, cbItem, ivFileVideoPlay, ivIcon,
          line, llContent, rlIcon, tvFileName, tvSize);
    }
    // Uses the ID last assigned, which is the failed one; with tv_size missing, the text ends in
    // package:id/tv_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
