/*
 * Wraps the activity_splash layout, whose root is a RelativeLayout. inflate creates the tree and
 * passes it to bind, which requires an ImageView and an inner RelativeLayout found by id. If
 * either is absent, bind throws a NullPointerException naming it instead of returning a binding.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

@SuppressWarnings("ALL")
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final RelativeLayout rlMainShow;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSplash,
      @NonNull RelativeLayout rlMainShow) {
    this.rootView = rootView;
    this.ivSplash = ivSplash;
    this.rlMainShow = rlMainShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps parent's layout params. A true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // ivSplash is checked before rl_main_show. If both are absent, only ivSplash is reported.
    missingId: {
      id = R.id.ivSplash;
      ImageView ivSplash = ViewBindings.findChildViewById(rootView, id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.rl_main_show;
      RelativeLayout rlMainShow = ViewBindings.findChildViewById(rootView, id);
      if (rlMainShow == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after both lookups have succeeded. A different
      // root type throws ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, ivSplash, rlMainShow);
    }
    // id still holds the id of the lookup that broke out. getResourceName expands it for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
