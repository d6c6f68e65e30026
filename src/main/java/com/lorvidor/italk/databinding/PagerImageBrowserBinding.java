/*
 * Binds the pager_image_browser layout, a RelativeLayout root with seven required children: a
 * ZoomImageView, a thumbnail ImageView, a ProgressBar, three RelativeLayouts and a TextView. Both
 * inflate overloads hand the inflated root to bind. bind resolves the ids one by one in a fixed
 * order. Only when all seven are present does it call the private constructor, so every public
 * field of a returned binding is non-null. The first absent id stops the lookups and becomes the
 * subject of a NullPointerException.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.ZoomImageView;
import com.lorvidor.italk.R;

public final class PagerImageBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZoomImageView image;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rtImageExpired;

  @NonNull
  public final RelativeLayout rtLoading;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final TextView tvLoading;

  private PagerImageBrowserBinding(@NonNull RelativeLayout rootView, @NonNull ZoomImageView image,
      @NonNull ImageView ivThumb, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rtImageExpired, @NonNull RelativeLayout rtLoading,
      @NonNull RelativeLayout topRl, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.image = image;
    this.ivThumb = ivThumb;
    this.pbLoading = pbLoading;
    this.rtImageExpired = rtImageExpired;
    this.rtLoading = rtLoading;
    this.topRl = topRl;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerImageBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or layout params and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerImageBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachToRoot stays false so the returned
    // view is the layout's own RelativeLayout root. That root is then added manually when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.pager_image_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerImageBrowserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order image, ivThumb, pb_loading, rt_image_expired, rt_loading, top_Rl,
    // tv_loading. When several views are missing, the earliest one in this order is the one
    // reported.
    missingId: {
      id = R.id.image;
      ZoomImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rt_image_expired;
      RelativeLayout rtImageExpired = ViewBindings.findChildViewById(rootView, id);
      if (rtImageExpired == null) {
        break missingId;
      }

      id = R.id.rt_loading;
      RelativeLayout rtLoading = ViewBindings.findChildViewById(rootView, id);
      if (rtLoading == null) {
        break missingId;
      }

      id = R.id.top_Rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // All seven views resolved. The cast throws ClassCastException unless rootView is a
      // RelativeLayout.
      return new PagerImageBrowserBinding((RelativeLayout) rootView, image, ivThumb, pbLoading,
          rtImageExpired, rtLoading, topRl, tvLoading);
    }
    // For example, if image, ivThumb and pb_loading resolve but rt_image_expired does not, id is
    // R.id.rt_image_expired and the message ends with package:id/rt_image_expired.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
