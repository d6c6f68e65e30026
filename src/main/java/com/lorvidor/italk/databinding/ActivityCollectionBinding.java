/*
 * Holds direct references to the views of the activity_collection layout, so callers can reach
 * them without repeated id lookups. A caller either uses one of the two inflate methods or calls
 * bind on a tree that is already inflated. inflate builds the tree from
 * R.layout.activity_collection and hands its root to bind. bind looks up eighteen child ids in a
 * fixed order. It either returns a binding that holds all of them or throws an exception naming
 * the first id it could not find. The fields never change after construction, so every reference
 * points into the one tree whose root getRoot returns.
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

public final class ActivityCollectionBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as RelativeLayout because bind casts the view it receives to
   * that type; it is private and reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCade;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llBill;

  @NonNull
  public final LinearLayout llPayCode;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RelativeLayout rlCoin;

  @NonNull
  public final RelativeLayout rlSetmoney;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAliasName;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoney2;

  @NonNull
  public final TextView tvSetmoney;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTipChainName;

  @NonNull
  public final TextView tvchainName;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field holds a
   * view found under the same rootView.
   */
  private ActivityCollectionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCade,
      @NonNull ImageView ivHeart, @NonNull ImageView ivTip, @NonNull LinearLayout llBill,
      @NonNull LinearLayout llPayCode, @NonNull LinearLayout llSave, @NonNull LinearLayout llShare,
      @NonNull RelativeLayout rlCoin, @NonNull RelativeLayout rlSetmoney,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvAliasName,
      @NonNull TextView tvMoney, @NonNull TextView tvMoney2, @NonNull TextView tvSetmoney,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvTipChainName,
      @NonNull TextView tvchainName) {
    this.rootView = rootView;
    this.ivCade = ivCade;
    this.ivHeart = ivHeart;
    this.ivTip = ivTip;
    this.llBill = llBill;
    this.llPayCode = llPayCode;
    this.llSave = llSave;
    this.llShare = llShare;
    this.rlCoin = rlCoin;
    this.rlSetmoney = rlSetmoney;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAliasName = tvAliasName;
    this.tvMoney = tvMoney;
    this.tvMoney2 = tvMoney2;
    this.tvSetmoney = tvSetmoney;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTipChainName = tvTipChainName;
    this.tvchainName = tvchainName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must place getRoot into a hierarchy itself.
   */
  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater take layout params from parent without
    // attaching; the addView below is then the only attach and happens once. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required child is missing the exception is thrown while
    // the root already sits inside parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout that contains all eighteen ids. A tree that has every
   * child but a different root type passes every lookup and then fails with ClassCastException at
   * the cast.
   */
  @NonNull
  public static ActivityCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is written before each lookup, so when a break leaves the block it still holds the id
      // that came back null. For example, if ivCade is found but ivHeart is not, the message names
      // ivHeart and the later ids are never checked.
      id = R.id.ivCade;
      ImageView ivCade = ViewBindings.findChildViewById(rootView, id);
      if (ivCade == null) {
        break missingId;
      }

      id = R.id.ivHeart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.llBill;
      LinearLayout llBill = ViewBindings.findChildViewById(rootView, id);
      if (llBill == null) {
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

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rlCoin;
      RelativeLayout rlCoin = ViewBindings.findChildViewById(rootView, id);
      if (rlCoin == null) {
        break missingId;
      }

      id = R.id.rlSetmoney;
      RelativeLayout rlSetmoney = ViewBindings.findChildViewById(rootView, id);
      if (rlSetmoney == null) {
        break missingId;
      }

      // Every lookup, this one included, searches rootView's children and their descendants, so
      // the views after smartRefreshLayout are found whether they sit inside it or beside it.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvAliasName;
      TextView tvAliasName = ViewBindings.findChildViewById(rootView, id);
      if (tvAliasName == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvMoney2;
      TextView tvMoney2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney2 == null) {
        break missingId;
      }

      id = R.id.tvSetmoney;
      TextView tvSetmoney = ViewBindings.findChildViewById(rootView, id);
      if (tvSetmoney == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tvTipChainName;
      TextView tvTipChainName = ViewBindings.findChildViewById(rootView, id);
      if (tvTipChainName == null) {
        break missingId;
      }

      id = R.id.tvchainName;
      TextView tvchainName = ViewBindings.findChildViewById(rootView, id);
      if (tvchainName == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded.
      return new ActivityCollectionBinding((RelativeLayout) rootView, ivCade, ivHeart, ivTip,
          llBill, llPayCode, llSave, llShare, rlCoin, rlSetmoney, smartRefreshLayout, tvAliasName,
          tvMoney, tvMoney2, tvSetmoney, tvTip1, tvTip2, tvTipChainName, tvchainName);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message reads, for
    // example, as ending in id/ivHeart rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
