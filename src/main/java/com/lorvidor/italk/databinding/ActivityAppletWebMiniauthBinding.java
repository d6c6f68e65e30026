/*
 * Builds and binds the activity_applet_web_miniauth layout. Its LinearLayout root holds the
 * btn_auth LinearLayout, a RoundImageView and a SmartRefreshLayout. inflate creates the tree and
 * always goes through bind, so both entry points apply the same checks. If a view is missing, bind
 * throws a NullPointerException naming its id, so no field is ever left null.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.RoundImageView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAppletWebMiniauthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAuth;

  @NonNull
  public final RoundImageView ivHeart;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityAppletWebMiniauthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAuth, @NonNull RoundImageView ivHeart,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.ivHeart = ivHeart;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppletWebMiniauthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppletWebMiniauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Attaching is done by hand below, which keeps
    // root as the inflated layout root.
    View root = inflater.inflate(R.layout.activity_applet_web_miniauth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppletWebMiniauthBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and the first null ends the block, so only one missing id is
      // reported even when several are absent.
      id = R.id.btn_auth;
      LinearLayout btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      RoundImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. A bind call on any other root type
      // throws ClassCastException here, after all three lookups have passed.
      return new ActivityAppletWebMiniauthBinding((LinearLayout) rootView, btnAuth, ivHeart,
          smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
