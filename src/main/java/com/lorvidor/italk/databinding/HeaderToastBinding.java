/*
 * Wraps the header_toast layout in a binding with eight public final fields. Callers either
 * inflate through one of the two inflate methods or pass an existing tree to bind. Both paths
 * reach the private constructor only after every required id is found. rlRootview is not searched
 * for: bind reuses the root view for it, so rlRootview and getRoot() return the same LinearLayout
 * object.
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

public final class HeaderToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headerToast;

  @NonNull
  public final ImageView headerToastBigimg;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout ll;

  /**
   * Same object as rootView, because bind assigns it from the cast root rather than from an id
   * lookup.
   */
  @NonNull
  public final LinearLayout rlRootview;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvTitle;

  private HeaderToastBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout headerToast,
      @NonNull ImageView headerToastBigimg, @NonNull ImageView ivHeader, @NonNull LinearLayout ll,
      @NonNull LinearLayout rlRootview, @NonNull TextView tvContent, @NonNull TextView tvContent2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.headerToast = headerToast;
    this.headerToastBigimg = headerToastBigimg;
    this.ivHeader = ivHeader;
    this.ll = ll;
    this.rlRootview = rlRootview;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides later where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the later addView needs a
    // non-null parent or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.header_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderToastBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // The checks run in the order below and stop at the first missing view, so the reported id is
    // the earliest absent one in this sequence.
    missingId: {
      id = R.id.header_toast;
      RelativeLayout headerToast = ViewBindings.findChildViewById(rootView, id);
      if (headerToast == null) {
        break missingId;
      }

      id = R.id.header_toast_bigimg;
      ImageView headerToastBigimg = ViewBindings.findChildViewById(rootView, id);
      if (headerToastBigimg == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // Taken directly from the root with no id check, and the id variable is left unchanged. A
      // root that is not a LinearLayout throws a ClassCastException here, before the tv_content
      // lookup runs.
      LinearLayout rlRootview = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HeaderToastBinding((LinearLayout) rootView, headerToast, headerToastBigimg,
          ivHeader, ll, rlRootview, tvContent, tvContent2, tvTitle);
    }
    // For example, if tv_content2 is missing, the message reads "Missing required view with ID:
    // <package>:id/tv_content2". This comes from the package:type/entry form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
