/*
 * Binds the group_meber_item layout: a LinearLayout root with nine child views, covering text,
 * images, a RelativeLayout container and a plain View. Either inflate overload inflates the layout
 * and hands the root to bind. bind looks up the nine IDs in a fixed order, then passes them to the
 * private constructor, which stores each one in a final field. The first absent ID stops the
 * process with a NullPointerException that names it, so any binding that exists has all nine
 * views.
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

public final class GroupMeberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactitemCatalog;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivOptions;

  /**
   * Typed as plain View, so a widget of any class at R.id.line passes the lookup.
   */
  @NonNull
  public final View line;

  /**
   * The view at R.id.ll_content must be a RelativeLayout or a subclass of it; any other class
   * makes the typed lookup in bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so bind is the only caller, and it calls this only after all nine views have been
   * found.
   */
  private GroupMeberItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactitemCatalog, @NonNull ImageView ivHeader,
      @NonNull ImageView ivOptions, @NonNull View line, @NonNull RelativeLayout llContent,
      @NonNull TextView tv, @NonNull TextView tvName, @NonNull TextView tvOwner,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.contactitemCatalog = contactitemCatalog;
    this.ivHeader = ivHeader;
    this.ivOptions = ivOptions;
    this.line = line;
    this.llContent = llContent;
    this.tv = tv;
    this.tvName = tvName;
    this.tvOwner = tvOwner;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMeberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMeberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the layout root, which
    // bind needs, while LayoutParams still come from parent.
    View root = inflater.inflate(R.layout.group_meber_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMeberItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // The checks run in a fixed order, contactitem_catalog first and tv_status last, and only the
    // first missing ID is reported; for example, if both tv and tv_owner are absent, the message
    // names tv.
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

      id = R.id.iv_options;
      ImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.line;
      // Because this local is a plain View, no class check can fail here; only an absent ID breaks
      // out.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly; swapping two views of the
      // same type, such as tvName and tvOwner, would still compile but bind the wrong widgets.
      return new GroupMeberItemBinding((LinearLayout) rootView, contactitemCatalog, ivHeader,
          ivOptions, line, llContent, tv, tvName, tvOwner, tvStatus);
    }
    // The ID held in id is turned into its package:id/entry name, so the error names the layout ID
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
