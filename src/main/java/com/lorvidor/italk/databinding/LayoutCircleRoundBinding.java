/*
 * Binds the R.layout.layout_circle_round tree. inflate builds the tree and passes its root to
 * bind, which fetches the circleProgress and ivUploadClose children by id and builds the binding,
 * or throws naming the first id it could not find. The RelativeLayout root is kept private, and
 * the two children are exposed as final fields fixed at construction.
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

import com.lorvidor.flychat.view.CircularProgressView;
import com.lorvidor.italk.R;

public final class LayoutCircleRoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with id circleProgress must be a CircularProgressView, because findChildViewById
   * casts without checking and a mismatch throws ClassCastException in bind.
   */
  @NonNull
  public final CircularProgressView circleProgress;

  @NonNull
  public final ImageView ivUploadClose;

  private LayoutCircleRoundBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressView circleProgress, @NonNull ImageView ivUploadClose) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.ivUploadClose = ivUploadClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCircleRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCircleRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's own root and not parent;
    // attachToParent true needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_circle_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCircleRoundBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // circleProgress is looked up first, so when both children are missing the message names
    // circleProgress.
    missingId: {
      id = R.id.circleProgress;
      CircularProgressView circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.ivUploadClose;
      ImageView ivUploadClose = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadClose == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root class throws ClassCastException here,
      // after both lookups have succeeded.
      return new LayoutCircleRoundBinding((RelativeLayout) rootView, circleProgress,
          ivUploadClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
