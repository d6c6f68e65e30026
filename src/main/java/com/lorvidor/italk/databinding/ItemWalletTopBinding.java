/*
 * Binds the item_wallet_top layout, whose only exposed view is its RelativeLayout root. inflate
 * creates the tree and bind wraps it. No child lookups are made, so bind fails only on a null
 * argument or a root of another type.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvidor.italk.R;

public final class ItemWalletTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rl;

  /**
   * bind passes the same object as both rootView and rl.
   */
  private ItemWalletTopBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rl) {
    this.rootView = rootView;
    this.rl = rl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wallet_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletTopBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup below would fail first; a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    RelativeLayout rl = (RelativeLayout) rootView;

    return new ItemWalletTopBinding((RelativeLayout) rootView, rl);
  }
}
