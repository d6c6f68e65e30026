/*
 * Binds the item_mixed_video layout, whose root is a RelativeLayout, to eight public fields. Seven
 * of them are child views; the eighth is a nested LayoutCircleRoundBinding for the included
 * progress block. Callers get an instance through either inflate overload, or by passing an
 * already inflated tree to bind. Because the constructor is private, bind's id checks stand
 * between the view tree and every instance.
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

public final class ItemMixedVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the included progress layout as its own binding, so its inner views are reached as
   * fields of circleProgressLayout.
   */
  @NonNull
  public final LayoutCircleRoundBinding circleProgressLayout;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemMixedVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutCircleRoundBinding circleProgressLayout, @NonNull ImageView ivContent,
      @NonNull ImageView ivHeader, @NonNull LinearLayout llContent, @NonNull TextView tvContent,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.circleProgressLayout = circleProgressLayout;
    this.ivContent = ivContent;
    this.ivHeader = ivHeader;
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * The return type is narrowed to RelativeLayout to match the cast in bind, so callers need no
   * cast of their own.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMixedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMixedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching it lets root take parent's layout params.
    // Attaching is decided by attachToParent just below.
    View root = inflater.inflate(R.layout.item_mixed_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMixedVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included block is located first and wrapped at once, before any plain child is
      // checked. The remaining lookups then follow in the order written, and the first null among
      // them ends the block.
      id = R.id.circleProgressLayout;
      View circleProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressLayout == null) {
        break missingId;
      }
      LayoutCircleRoundBinding binding_circleProgressLayout = LayoutCircleRoundBinding.bind(circleProgressLayout);

      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // By this point all eight lookups have succeeded. The cast assumes the layout's root is a
      // RelativeLayout.
      return new ItemMixedVideoBinding((RelativeLayout) rootView, binding_circleProgressLayout,
          ivContent, ivHeader, llContent, tvContent, tvName, tvTime, tvTitle);
    }
    // If ivContent is absent, id still equals R.id.ivContent when the break jumps here, so its
    // resource name ends the exception message. The ids after it were never assigned or tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
