/*
 * Binds a layout whose root is itself a single ImageView, so the same view is exposed both through
 * getRoot and as ivPasswordLock. Both inflate methods end in bind, and bind can also wrap a view
 * that is already inflated.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvidor.italk.R;

public final class ViewToolbarPasswordLockBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivPasswordLock;

  private ViewToolbarPasswordLockBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivPasswordLock) {
    this.rootView = rootView;
    this.ivPasswordLock = ivPasswordLock;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarPasswordLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarPasswordLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_toolbar_password_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarPasswordLockBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched, so a root that is not an ImageView throws
    // ClassCastException here.
    ImageView ivPasswordLock = (ImageView) rootView;

    return new ViewToolbarPasswordLockBinding((ImageView) rootView, ivPasswordLock);
  }
}
