/*
 * Binds the activity_base_newscan layout: a ConstraintLayout root with an ImageView, the ll_code
 * LinearLayout, a MainToolbar, the rim FrameLayout and a MyViewfinderView. Every child is
 * required. bind resolves them in the order iv_flight, ll_code, mainToolbar, rim, viewfinder_view
 * and stops at the first one not found. The binding keeps the root for getRoot and exposes the
 * five children as public final fields, which the private constructor sets once.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.flychat.view.MyViewfinderView;
import com.lorvidor.italk.R;

public final class ActivityBaseNewscanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFlight;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final FrameLayout rim;

  @NonNull
  public final MyViewfinderView viewfinderView;

  /**
   * Reached only from bind, once all five lookups have returned non-null views.
   */
  private ActivityBaseNewscanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFlight, @NonNull LinearLayout llCode, @NonNull MainToolbar mainToolbar,
      @NonNull FrameLayout rim, @NonNull MyViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.ivFlight = ivFlight;
    this.llCode = llCode;
    this.mainToolbar = mainToolbar;
    this.rim = rim;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseNewscanBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseNewscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the ConstraintLayout itself, then
    // attaches by hand if asked. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_base_newscan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseNewscanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block sends every failed lookup to one shared error path below. The block cannot
    // end normally because its last statement returns.
    missingId: {
      id = R.id.iv_flight;
      ImageView ivFlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlight == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.rim;
      FrameLayout rim = ViewBindings.findChildViewById(rootView, id);
      if (rim == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      MyViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; nothing checks this before the cast.
      return new ActivityBaseNewscanBinding((ConstraintLayout) rootView, ivFlight, llCode,
          mainToolbar, rim, viewfinderView);
    }
    // If iv_flight and ll_code resolve but mainToolbar does not, id still holds R.id.mainToolbar
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
