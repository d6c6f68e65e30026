/*
 * Gives typed access to the five required child views of the layout_attach_view layout: two
 * ImageViews, two LinearLayouts and a TextView. Either inflate overload builds the tree and defers
 * to bind. bind checks the views in the order ivClose, ivMore, llMove, llView, tvLine and returns
 * a binding only when all are present.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class LayoutAttachViewBinding implements ViewBinding {
  /**
   * The root of this {@link LinearLayout}.
   */
  private final LinearLayout rootView;

  public final ImageView ivClose;

  public final ImageView ivMore;

  public final LinearLayout llMove;

  public final LinearLayout llView;

  public final TextView tvLine;

  private LayoutAttachViewBinding(LinearLayout rootView, ImageView ivClose, ImageView ivMore,
      LinearLayout llMove, LinearLayout llView, TextView tvLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.llMove = llMove;
    this.llView = llView;
    this.tvLine = tvLine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutAttachViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAttachViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left to addView below rather than to the inflater; with attachToParent true, a
    // null parent fails there.
    View root = inflater.inflate(R.layout.layout_attach_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAttachViewBinding bind(View rootView) {
    int id;
    // id is set before every lookup, and a null result breaks here with id still holding that
    // view's ID. Only the first missing view, in lookup order, is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_move;
      LinearLayout llMove = ViewBindings.findChildViewById(rootView, id);
      if (llMove == null) {
        break missingId;
      }

      id = R.id.ll_view;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById only matches
      // descendants. A root that is not a LinearLayout throws ClassCastException.
      return new LayoutAttachViewBinding((LinearLayout) rootView, ivClose, ivMore, llMove, llView,
          tvLine);
    }
    // The exception message carries the resource name; when ivMore is absent, for instance, it
    // ends with iv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
