/*
 * Turns the common group list item layout into typed references to its photo, name text and
 * divider line. inflate builds layout_item_common_group and calls bind, which checks each child by
 * id. The root RelativeLayout is also exposed as rlItem. A missing child makes bind throw a
 * NullPointerException naming it.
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

public final class LayoutItemCommonGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final View line;

  /**
   * rlItem is the same RelativeLayout that getRoot returns, not a separate child view.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView txtName;

  private LayoutItemCommonGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgPhoto, @NonNull View line, @NonNull RelativeLayout rlItem,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.line = line;
    this.rlItem = rlItem;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCommonGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCommonGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; addView attaches the root when asked,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_item_common_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCommonGroupBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Children are checked as img_photo, line, then txt_name; the first missing one stops the
    // block and is the one reported.
    missingId: {
      id = R.id.img_photo;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is not looked up, so id still holds R.id.line. A root of another type throws
      // ClassCastException here, before txt_name is checked.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new LayoutItemCommonGroupBinding((RelativeLayout) rootView, imgPhoto, line, rlItem,
          txtName);
    }
    // If txt_name is absent, id is R.id.txt_name, and the message reads "Missing required view
    // with ID: com.lorvidor.italk:id/txt_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
