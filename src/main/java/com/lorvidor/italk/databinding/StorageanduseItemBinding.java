/*
 * Connects the storageanduse_item layout to typed fields. inflate builds the tree from
 * R.layout.storageanduse_item and passes the root to bind. bind resolves eight child views by id:
 * three ImageViews, the view with id line, lineCheck (a LinearLayout), llContent (a
 * RelativeLayout) and two TextViews. It stores them, with the LinearLayout root, in final fields.
 * The lookups run in a fixed order and stop at the first absent id, so an instance is created only
 * when all eight exist.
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

public final class StorageanduseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout lineCheck;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  private StorageanduseItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkIv,
      @NonNull ImageView ivHeader, @NonNull ImageView ivNext, @NonNull View line,
      @NonNull LinearLayout lineCheck, @NonNull RelativeLayout llContent,
      @NonNull TextView tvName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.ivHeader = ivHeader;
    this.ivNext = ivNext;
    this.line = line;
    this.lineCheck = lineCheck;
    this.llContent = llContent;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageanduseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageanduseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, only shapes the root's layout params here. The explicit addView below
    // does the attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.storageanduse_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageanduseItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in the order checkIv, iv_header, iv_next, line, line_check, ll_content, tv_name,
    // tv_size. Example: if iv_next and tv_size are both missing, the block breaks at iv_next, and
    // only iv_next is named.
    missingId: {
      id = R.id.checkIv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_check;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another class under line_check, or ll_content below, throws ClassCastException
      // rather than taking the null path.
      LinearLayout lineCheck = ViewBindings.findChildViewById(rootView, id);
      if (lineCheck == null) {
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

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new StorageanduseItemBinding((LinearLayout) rootView, checkIv, ivHeader, ivNext, line,
          lineCheck, llContent, tvName, tvSize);
    }
    // Reached only by a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
