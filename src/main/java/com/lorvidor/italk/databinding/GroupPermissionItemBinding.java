/*
 * Binds the group_permission_item layout: a LinearLayout root with six children, whose IDs are a
 * subset of those group_meber_item binds. Either inflate overload inflates the layout and passes
 * the root to bind. bind looks up iv_header, iv_options, line, ll_content, tv_name and tv_status
 * in that order. It builds the binding only when all six are found, and otherwise throws a
 * NullPointerException naming the first missing one.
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

public final class GroupPermissionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivOptions;

  /**
   * Declared as plain View, so the view at R.id.line may be of any class.
   */
  @NonNull
  public final View line;

  /**
   * Must be a RelativeLayout at R.id.ll_content, or the typed lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private GroupPermissionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeader,
      @NonNull ImageView ivOptions, @NonNull View line, @NonNull RelativeLayout llContent,
      @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivOptions = ivOptions;
    this.line = line;
    this.llContent = llContent;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupPermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupPermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.group_permission_item, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, and it receives the view before bind
      // has checked it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupPermissionItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // Each lookup records its ID in id first, so if only tv_status is missing, five lookups
    // succeed and the message names tv_status.
    missingId: {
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

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed, so a root of another
      // class fails with ClassCastException rather than the missing-ID message.
      return new GroupPermissionItemBinding((LinearLayout) rootView, ivHeader, ivOptions, line,
          llContent, tvName, tvStatus);
    }
    // getResourceName resolves the failing ID to its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
