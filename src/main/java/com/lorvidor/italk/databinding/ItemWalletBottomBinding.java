/*
 * Binds the item_wallet_bottom layout, a LinearLayout root with one LinearLayout child ll, through
 * inflate or bind.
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

import com.lorvidor.italk.R;

public final class ItemWalletBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll;

  private ItemWalletBottomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.ll = ll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_wallet_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletBottomBinding bind(@NonNull View rootView) {
    // With only one required child there is no labeled block; R.id.ll is used directly for both
    // the lookup and the error message, which ends in ":id/ll".
    LinearLayout ll = ViewBindings.findChildViewById(rootView, R.id.ll);
    if (ll == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ll);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // findChildViewById searches only descendants, so ll must be a child of the root, not the root
    // itself.
    return new ItemWalletBottomBinding((LinearLayout) rootView, ll);
  }
}
