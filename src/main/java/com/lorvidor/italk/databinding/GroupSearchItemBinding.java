/*
 * Binds the group_search_item layout to typed final fields: the same five views as the read-item
 * row plus the contactitemCatalog TextView. The one-argument inflate delegates to the
 * three-argument one, which always ends in bind. bind finds each child by id and calls the private
 * constructor only when all six are present. getRoot returns the LinearLayout root, which every
 * bound view sits under.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class GroupSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactitemCatalog;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTip;

  private GroupSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactitemCatalog, @NonNull ImageView ivHeader, @NonNull View line,
      @NonNull RelativeLayout llContent, @NonNull TextView tvName, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.contactitemCatalog = contactitemCatalog;
    this.ivHeader = ivHeader;
    this.line = line;
    this.llContent = llContent;
    this.tvName = tvName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result stands alone until a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point a given parent only supplies layout params. The view joins the parent through
    // addView below, so attachToParent with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.group_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupSearchItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order and stop at the first null. If several views are absent, only the
    // first is reported; for example, if both contactitem_catalog and tv_tip are missing, the
    // error names contactitem_catalog.
    missingId: {
      id = R.id.contactitem_catalog;
      TextView contactitemCatalog = ViewBindings.findChildViewById(rootView, id);
      if (contactitemCatalog == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // This cast is unchecked until it runs, so a root that is not a LinearLayout throws a
      // ClassCastException here rather than the missing-view error.
      return new GroupSearchItemBinding((LinearLayout) rootView, contactitemCatalog, ivHeader, line,
          llContent, tvName, tvTip);
    }
    // getResourceName returns the package:type/entry form. For example, a layout without tv_tip
    // ends with the message "Missing required view with ID: <package>:id/tv_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
