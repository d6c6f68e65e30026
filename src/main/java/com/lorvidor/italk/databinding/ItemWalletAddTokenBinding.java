/*
 * Binds the item_wallet_add_token layout, a LinearLayout root with nine descendant views: three
 * ImageViews, a divider View, a LinearLayout, a RelativeLayout and three TextViews. Callers go
 * through inflate or bind. bind checks the nine ids in field order and builds the binding only
 * when all are present; otherwise it throws a NullPointerException naming the first absent id.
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

public final class ItemWalletAddTokenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llSwitchBtn;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final ImageView switchBtn;

  @NonNull
  public final TextView tvAliasName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvchainName;

  private ItemWalletAddTokenBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeart,
      @NonNull ImageView ivLoading, @NonNull View line, @NonNull LinearLayout llSwitchBtn,
      @NonNull RelativeLayout rl, @NonNull ImageView switchBtn, @NonNull TextView tvAliasName,
      @NonNull TextView tvName, @NonNull TextView tvchainName) {
    this.rootView = rootView;
    this.ivHeart = ivHeart;
    this.ivLoading = ivLoading;
    this.line = line;
    this.llSwitchBtn = llSwitchBtn;
    this.rl = rl;
    this.switchBtn = switchBtn;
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
  public static ItemWalletAddTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached and has no layout params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletAddTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; attaching is done separately
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wallet_add_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletAddTokenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Each break jumps past the return to the error path; because the nine checks run in field
    // order, the reported id is the first one absent.
    missingId: {
      id = R.id.ivHeart;
      // findChildViewById takes its return type from this variable, so a view with this id but
      // another class fails here with ClassCastException instead of the missing-view error.
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llSwitch_btn;
      LinearLayout llSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchBtn == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      ImageView switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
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

      // The root is cast only after all nine lookups succeed, so a root that is not a LinearLayout
      // surfaces as ClassCastException, not as a missing-view error.
      return new ItemWalletAddTokenBinding((LinearLayout) rootView, ivHeart, ivLoading, line,
          llSwitchBtn, rl, switchBtn, tvAliasName, tvName, tvchainName);
    }
    // For example, if tvAliasName is absent, id still holds R.id.tvAliasName and the message ends
    // in ":id/tvAliasName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
