/*
 * Binds the activity_applet_web layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which finds each required child by id and either returns a binding holding
 * every view or throws a NullPointerException naming the first id it could not find. The root
 * RelativeLayout is held twice, as rootView for getRoot and as rlMain, and both refer to the same
 * object. A binding's fields are fixed once it is built, and callers read the public final fields
 * directly.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.AttachView;
import com.lorvidor.italk.R;

public final class ActivityAppletWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AttachView attachView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Always the same instance as rootView, exposed under its own name.
   */
  @NonNull
  public final RelativeLayout rlMain;

  private ActivityAppletWebBinding(@NonNull RelativeLayout rootView, @NonNull AttachView attachView,
      @NonNull FrameLayout frame, @NonNull ImageView ivForward, @NonNull ImageView ivLink,
      @NonNull ImageView ivRefresh, @NonNull ProgressBar progressbar,
      @NonNull RelativeLayout rlMain) {
    this.rootView = rootView;
    this.attachView = attachView;
    this.frame = frame;
    this.ivForward = ivForward;
    this.ivLink = ivLink;
    this.ivRefresh = ivRefresh;
    this.progressbar = progressbar;
    this.rlMain = rlMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppletWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root is created detached and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppletWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root is the layout's own root rather than the
    // parent. Passing parent still lets the inflater size the root's layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_applet_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppletWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.attachView;
      AttachView attachView = ViewBindings.findChildViewById(rootView, id);
      if (attachView == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.iv_link;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the view this field refers to, the root
      // itself, is taken by cast. This step cannot fail a lookup.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      return new ActivityAppletWebBinding((RelativeLayout) rootView, attachView, frame, ivForward,
          ivLink, ivRefresh, progressbar, rlMain);
    }
    // Reached only through a break, with id holding the first lookup that returned null. For
    // example, if attachView is found but frame is not, the message ends with a name of the form
    // package:id/frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
