/*
 * Wraps the inflated layout_foot_black_list layout, whose root LinearLayout is the only view
 * exposed; the inflate overloads feed bind, which only checks for null and casts.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvidor.italk.R;

public final class LayoutFootBlackListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutFootBlackListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFootBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFootBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_foot_black_list, parent, false);
    // Attaching needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFootBlackListBinding bind(@NonNull View rootView) {
    // There are no child ids to look up, so a null root is the only failure this checks for; a
    // root of another type fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutFootBlackListBinding((LinearLayout) rootView);
  }
}
