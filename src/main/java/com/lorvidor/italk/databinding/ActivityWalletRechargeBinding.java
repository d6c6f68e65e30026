/*
 * Wraps the activity_wallet_recharge layout so that its root LinearLayout and fourteen child views
 * (images, containers, texts and a SmartRefreshLayout) can be reached through typed final fields
 * instead of repeated ID lookups. Both inflate overloads build the view tree and hand it to bind,
 * and bind can also be called directly on a tree inflated elsewhere. bind resolves every field
 * before the private constructor runs. A returned instance therefore never holds a null view, and
 * a tree that lacks any required ID raises an exception instead of producing a partial binding.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWalletRechargeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed as LinearLayout because bind casts the inflated root
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCade;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llPayCode;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final RelativeLayout rlCoin;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAliasName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvchainName;

  /**
   * Private, so bind is the only way to build an instance. The views it receives have already been
   * found and type-checked, and are stored as given.
   */
  private ActivityWalletRechargeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCade,
      @NonNull ImageView ivHeart, @NonNull ImageView ivProgress, @NonNull LinearLayout llCopy,
      @NonNull LinearLayout llPayCode, @NonNull LinearLayout llSave, @NonNull RelativeLayout rlCoin,
      @NonNull RelativeLayout rlPlay, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvAddress, @NonNull TextView tvAliasName, @NonNull TextView tvCount,
      @NonNull TextView tvTip, @NonNull TextView tvchainName) {
    this.rootView = rootView;
    this.ivCade = ivCade;
    this.ivHeart = ivHeart;
    this.ivProgress = ivProgress;
    this.llCopy = llCopy;
    this.llPayCode = llPayCode;
    this.llSave = llSave;
    this.rlCoin = rlCoin;
    this.rlPlay = rlPlay;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAddress = tvAddress;
    this.tvAliasName = tvAliasName;
    this.tvCount = tvCount;
    this.tvTip = tvTip;
    this.tvchainName = tvchainName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is not
    // attached anywhere; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root, while
    // attaching is always false here. Attaching happens in the next step through addView, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallet_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. A layout missing a required ID therefore throws even though the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWalletRechargeBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried.
    // Only a complete set of views reaches the return inside it.
    missingId: {
      id = R.id.ivCade;
      // findChildViewById returns null when no view below rootView has this ID. Assigning the
      // result to ImageView casts it, so a view with this ID but another type throws
      // ClassCastException instead.
      ImageView ivCade = ViewBindings.findChildViewById(rootView, id);
      if (ivCade == null) {
        break missingId;
      }

      id = R.id.ivHeart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.ivProgress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.llCopy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.llPayCode;
      LinearLayout llPayCode = ViewBindings.findChildViewById(rootView, id);
      if (llPayCode == null) {
        break missingId;
      }

      id = R.id.llSave;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.rlCoin;
      RelativeLayout rlCoin = ViewBindings.findChildViewById(rootView, id);
      if (rlCoin == null) {
        break missingId;
      }

      id = R.id.rlPlay;
      RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAliasName;
      TextView tvAliasName = ViewBindings.findChildViewById(rootView, id);
      if (tvAliasName == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvchainName;
      TextView tvchainName = ViewBindings.findChildViewById(rootView, id);
      if (tvchainName == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all fourteen lookups have passed.
      return new ActivityWalletRechargeBinding((LinearLayout) rootView, ivCade, ivHeart,
          ivProgress, llCopy, llPayCode, llSave, rlCoin, rlPlay, smartRefreshLayout, tvAddress,
          tvAliasName, tvCount, tvTip, tvchainName);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable name; for
    // example, if ivHeart is absent, the name has the form package:id/ivHeart.
    String missingId = rootView.getResources().getResourceName(id);
    // The error surfaces when bind is called, not later when a field is first used, so a layout
    // edit that drops or renames one of these IDs is caught immediately.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
