/*
 * Wraps the item_walletfragment_top layout and exposes only its ConstraintLayout root, through
 * getRoot; no child views are held as fields. Both inflate overloads end in bind, which only
 * checks the root for null and casts it.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvidor.italk.R;

public final class ItemWalletfragmentTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemWalletfragmentTopBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletfragmentTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletfragmentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply the root's layout params,
    // while bind still receives the new root.
    View root = inflater.inflate(R.layout.item_walletfragment_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletfragmentTopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a ConstraintLayout.
    return new ItemWalletfragmentTopBinding((ConstraintLayout) rootView);
  }
}
