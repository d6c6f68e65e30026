/*
 * Connects the share_item layout to typed fields. inflate builds the tree from R.layout.share_item
 * and hands the root to bind. bind fetches the shareImg ImageView and the shareTv TextView by id
 * and keeps them, with the LinearLayout root, in final fields. If either view is missing, bind
 * throws instead of returning, so a held instance never has null fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ShareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final TextView shareTv;

  private ShareItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView shareImg,
      @NonNull TextView shareTv) {
    this.rootView = rootView;
    this.shareImg = shareImg;
    this.shareTv = shareTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params only. Attaching happens separately below, so a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // shareImg is checked before shareTv. If both are missing, only share_img is reported.
    missingId: {
      id = R.id.share_img;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ShareItemBinding((LinearLayout) rootView, shareImg, shareTv);
    }
    // id holds whichever lookup broke out of the block, and that id is converted to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
