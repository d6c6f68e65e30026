/*
 * Binds the item_wallet_center layout, whose RelativeLayout root itself carries the rl id. Both
 * inflate overloads end in bind. bind resolves thirteen descendants by id (two ImageViews, a
 * divider View, a LinearLayout and nine TextViews) and passes them, with the root, to the private
 * constructor. A missing child stops the lookups and raises a NullPointerException naming that id,
 * so a returned binding has every field set.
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

public final class ItemWalletCenterBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the layout's root, so getRoot returns that type rather than a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHerat;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llRefresh;

  /**
   * Same object as rootView and getRoot(), because bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvAllPrice;

  @NonNull
  public final TextView tvAllPriceType;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceType;

  @NonNull
  public final TextView tvGain;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPriceInUsd;

  @NonNull
  public final TextView tvPriceInUsdType;

  @NonNull
  public final TextView tvchainName;

  /**
   * Receives the root twice, as rootView and as rl; only bind calls it, after every lookup
   * succeeds.
   */
  private ItemWalletCenterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHerat,
      @NonNull ImageView ivRefresh, @NonNull View line, @NonNull LinearLayout llRefresh,
      @NonNull RelativeLayout rl, @NonNull TextView tvAllPrice, @NonNull TextView tvAllPriceType,
      @NonNull TextView tvBalance, @NonNull TextView tvBalanceType, @NonNull TextView tvGain,
      @NonNull TextView tvName, @NonNull TextView tvPriceInUsd,
      @NonNull TextView tvPriceInUsdType, @NonNull TextView tvchainName) {
    this.rootView = rootView;
    this.ivHerat = ivHerat;
    this.ivRefresh = ivRefresh;
    this.line = line;
    this.llRefresh = llRefresh;
    this.rl = rl;
    this.tvAllPrice = tvAllPrice;
    this.tvAllPriceType = tvAllPriceType;
    this.tvBalance = tvBalance;
    this.tvBalanceType = tvBalanceType;
    this.tvGain = tvGain;
    this.tvName = tvName;
    this.tvPriceInUsd = tvPriceInUsd;
    this.tvPriceInUsdType = tvPriceInUsdType;
    this.tvchainName = tvchainName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached and without layout params
    // built from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; when attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.item_wallet_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Thirteen lookups run in field order inside this labeled block; any break carries id to the
    // error path, and only a full pass reaches the return.
    missingId: {
      id = R.id.ivHerat;
      ImageView ivHerat = ViewBindings.findChildViewById(rootView, id);
      if (ivHerat == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llRefresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      // rl needs no null check because it is the root cast to RelativeLayout, and
      // findChildViewById never matches the root itself. id is not updated here, so a root of
      // another type fails with ClassCastException, not the missing-view error.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.tvAllPrice;
      TextView tvAllPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAllPrice == null) {
        break missingId;
      }

      id = R.id.tvAllPriceType;
      TextView tvAllPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvAllPriceType == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceType;
      TextView tvBalanceType = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceType == null) {
        break missingId;
      }

      id = R.id.tvGain;
      TextView tvGain = ViewBindings.findChildViewById(rootView, id);
      if (tvGain == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPriceInUsd;
      TextView tvPriceInUsd = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceInUsd == null) {
        break missingId;
      }

      id = R.id.tvPriceInUsdType;
      TextView tvPriceInUsdType = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceInUsdType == null) {
        break missingId;
      }

      id = R.id.tvchainName;
      TextView tvchainName = ViewBindings.findChildViewById(rootView, id);
      if (tvchainName == null) {
        break missingId;
      }

      return new ItemWalletCenterBinding((RelativeLayout) rootView, ivHerat, ivRefresh, line,
          llRefresh, rl, tvAllPrice, tvAllPriceType, tvBalance, tvBalanceType, tvGain, tvName,
          tvPriceInUsd, tvPriceInUsdType, tvchainName);
    }
    // For example, if tvGain is the first missing child, id still holds R.id.tvGain and the
    // message reads "Missing required view with ID: " followed by the package name and
    // ":id/tvGain".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
