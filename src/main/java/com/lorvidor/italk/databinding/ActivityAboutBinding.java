/*
 * Wraps the activity_about layout in an object whose final fields point at its views, so callers
 * reach them without repeated lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds each required child by id, wraps the loading-view include in its own
 * binding, and calls the private constructor only when every view was found. A missing view ends
 * binding with a NullPointerException that names the resource, so no instance ever holds a null
 * field.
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

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot; it is typed LinearLayout because
   * bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDian;

  /**
   * A nested binding rather than a raw view, built in bind from the child found under
   * layout_loading_view, so the included layout's views are reached through it.
   */
  @NonNull
  public final LayoutLoadingViewBinding layoutLoadingView;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final RelativeLayout rlDown;

  /**
   * Held as a plain View, unlike the other rl fields, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View rlDownline;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlOfficial;

  @NonNull
  public final RelativeLayout rlScore;

  @NonNull
  public final RelativeLayout rlService;

  @NonNull
  public final RelativeLayout rlUpdate;

  @NonNull
  public final RelativeLayout rlWallet;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind after every argument has been checked non-null.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDian,
      @NonNull LayoutLoadingViewBinding layoutLoadingView, @NonNull MainToolbar mainToolbar,
      @NonNull RelativeLayout rlDown, @NonNull View rlDownline, @NonNull RelativeLayout rlFeedback,
      @NonNull RelativeLayout rlOfficial, @NonNull RelativeLayout rlScore,
      @NonNull RelativeLayout rlService, @NonNull RelativeLayout rlUpdate,
      @NonNull RelativeLayout rlWallet, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tv, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivDian = ivDian;
    this.layoutLoadingView = layoutLoadingView;
    this.mainToolbar = mainToolbar;
    this.rlDown = rlDown;
    this.rlDownline = rlDownline;
    this.rlFeedback = rlFeedback;
    this.rlOfficial = rlOfficial;
    this.rlScore = rlScore;
    this.rlService = rlService;
    this.rlUpdate = rlUpdate;
    this.rlWallet = rlWallet;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tv = tv;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so no parent is used to build layout parameters for the
    // inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, because an attaching inflate returns the parent instead
    // of the new root, and bind needs the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed lookup breaks out it still holds the id that was
    // not found.
    int id;
    // Labelled block: each null result breaks to the error path below, and success returns from
    // inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.iv_dian;
      ImageView ivDian = ViewBindings.findChildViewById(rootView, id);
      if (ivDian == null) {
        break missingId;
      }

      id = R.id.layout_loading_view;
      View layoutLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingView == null) {
        break missingId;
      }
      // The wrap happens as soon as the include is found, before the toolbar lookup; if a later
      // lookup fails, this nested binding is discarded.
      LayoutLoadingViewBinding binding_layoutLoadingView = LayoutLoadingViewBinding.bind(layoutLoadingView);

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.rl_down;
      RelativeLayout rlDown = ViewBindings.findChildViewById(rootView, id);
      if (rlDown == null) {
        break missingId;
      }

      id = R.id.rl_downline;
      View rlDownline = ViewBindings.findChildViewById(rootView, id);
      if (rlDownline == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      RelativeLayout rlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.rl_official;
      RelativeLayout rlOfficial = ViewBindings.findChildViewById(rootView, id);
      if (rlOfficial == null) {
        break missingId;
      }

      id = R.id.rl_score;
      RelativeLayout rlScore = ViewBindings.findChildViewById(rootView, id);
      if (rlScore == null) {
        break missingId;
      }

      id = R.id.rl_service;
      RelativeLayout rlService = ViewBindings.findChildViewById(rootView, id);
      if (rlService == null) {
        break missingId;
      }

      id = R.id.rl_update;
      RelativeLayout rlUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = R.id.rl_wallet;
      RelativeLayout rlWallet = ViewBindings.findChildViewById(rootView, id);
      if (rlWallet == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, ivDian, binding_layoutLoadingView,
          mainToolbar, rlDown, rlDownline, rlFeedback, rlOfficial, rlScore, rlService, rlUpdate,
          rlWallet, smartRefreshLayout, tv, tvVersion);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form. If
    // several views are absent, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
