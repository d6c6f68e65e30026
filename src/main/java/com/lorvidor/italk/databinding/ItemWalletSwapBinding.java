/*
 * Gives typed access to the item_wallet_swap layout: a LinearLayout root and six child views,
 * including line held as a plain View and an rl found by id. Callers either use one of the two
 * inflate methods, both of which end in bind, or call bind on an existing tree. bind requires
 * every child to be present and of the declared type, and it throws rather than return a partial
 * object, so code using the fields never sees null.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ItemWalletSwapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvAliasName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvchainName;

  private ItemWalletSwapBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeart,
      @NonNull View line, @NonNull RelativeLayout rl, @NonNull TextView tvAliasName,
      @NonNull TextView tvName, @NonNull TextView tvchainName) {
    this.rootView = rootView;
    this.ivHeart = ivHeart;
    this.line = line;
    this.rl = rl;
    this.tvAliasName = tvAliasName;
    this.tvName = tvName;
    this.tvchainName = tvchainName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletSwapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attachToRoot is false. Inflating with true would
    // instead return the parent, which bind could not use.
    View root = inflater.inflate(R.layout.item_wallet_swap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletSwapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Every lookup goes through findChildViewById, which searches the root's descendants but
      // never matches the root itself by id.
      id = R.id.ivHeart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Here rl is a child found by id, distinct from the root returned by getRoot.
      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tvAliasName;
      TextView tvAliasName = ViewBindings.findChildViewById(rootView, id);
      if (tvAliasName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvchainName;
      TextView tvchainName = ViewBindings.findChildViewById(rootView, id);
      if (tvchainName == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A root that is not a ViewGroup yields
      // null lookups, so it is reported as a missing id before the cast can fail.
      return new ItemWalletSwapBinding((LinearLayout) rootView, ivHeart, line, rl, tvAliasName,
          tvName, tvchainName);
    }
    // Reached only through a break; id holds the resource id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
