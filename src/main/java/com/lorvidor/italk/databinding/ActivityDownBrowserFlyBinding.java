/*
 * Inflates the activity_down_browser_fly layout and keeps typed references to its RelativeLayout
 * root and the views inside it, among them a FlyGestureView and a FlyViewPager. inflate hands the
 * new root to bind, which looks up each child id in turn and builds the binding only when all are
 * found. The first missing id ends in a NullPointerException naming it. Unlike the other fields,
 * rlBrowserRoot is the root itself rather than a view found inside it.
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

import com.lorvidor.flychat.view.browser.FlyGestureView;
import com.lorvidor.flychat.view.browser.FlyViewPager;
import com.lorvidor.italk.R;

public final class ActivityDownBrowserFlyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FlyGestureView mnGestureView;

  /**
   * Refers to the same object as rootView and getRoot, exposed as a public field.
   */
  @NonNull
  public final RelativeLayout rlBrowserRoot;

  @NonNull
  public final RelativeLayout rlTopView;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final FlyViewPager viewPagerBrowser;

  private ActivityDownBrowserFlyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull FlyGestureView mnGestureView, @NonNull RelativeLayout rlBrowserRoot,
      @NonNull RelativeLayout rlTopView, @NonNull TextView tvIndex, @NonNull TextView tvRight,
      @NonNull FlyViewPager viewPagerBrowser) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.mnGestureView = mnGestureView;
    this.rlBrowserRoot = rlBrowserRoot;
    this.rlTopView = rlTopView;
    this.tvIndex = tvIndex;
    this.tvRight = tvRight;
    this.viewPagerBrowser = viewPagerBrowser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownBrowserFlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownBrowserFlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_down_browser_fly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownBrowserFlyBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. For example, if iv_back and mnGestureView are found but
    // rlTopView is not, the break leaves id at R.id.rlTopView and the message names it.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mnGestureView;
      FlyGestureView mnGestureView = ViewBindings.findChildViewById(rootView, id);
      if (mnGestureView == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, so it cannot be missing and needs no
      // break. A root that is not a RelativeLayout fails here with a ClassCastException.
      RelativeLayout rlBrowserRoot = (RelativeLayout) rootView;

      id = R.id.rlTopView;
      RelativeLayout rlTopView = ViewBindings.findChildViewById(rootView, id);
      if (rlTopView == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.viewPagerBrowser;
      FlyViewPager viewPagerBrowser = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBrowser == null) {
        break missingId;
      }

      return new ActivityDownBrowserFlyBinding((RelativeLayout) rootView, ivBack, mnGestureView,
          rlBrowserRoot, rlTopView, tvIndex, tvRight, viewPagerBrowser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
