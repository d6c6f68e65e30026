/*
 * Holds typed references to the views of the item_wallet_coin layout, so callers reach them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind can also wrap a tree inflated elsewhere: it finds each required child by id, checks
 * that it exists and wraps everything in one instance whose fields are final. The root must be a
 * RelativeLayout, and rl is that same root object, not a separate child.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ItemWalletCoinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivHerat;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvchainName;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private ItemWalletCoinBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChoose,
      @NonNull ImageView ivHerat, @NonNull RelativeLayout rl, @NonNull TextView tvName,
      @NonNull TextView tvchainName) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivHerat = ivHerat;
    this.rl = rl;
    this.tvName = tvName;
    this.tvchainName = tvchainName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and any attaching is done afterwards with addView, so bind
    // receives this layout's root. Passing parent still lets the inflater build the root's layout
    // params from it. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_wallet_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletCoinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so a break leaves id naming the first missing
      // view, which the error path below reports.
      id = R.id.ivChoose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.ivHerat;
      ImageView ivHerat = ViewBindings.findChildViewById(rootView, id);
      if (ivHerat == null) {
        break missingId;
      }

      // No lookup here: rl is the root itself, so the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      RelativeLayout rl = (RelativeLayout) rootView;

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

      return new ItemWalletCoinBinding((RelativeLayout) rootView, ivChoose, ivHerat, rl, tvName,
          tvchainName);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
