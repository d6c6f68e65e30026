/*
 * Gives typed access to the views of the wallet screen layout. inflate() builds
 * R.layout.activity_wallet and passes its root to bind(), or a caller can hand an already inflated
 * root straight to bind(). bind() looks up each required child by id in a fixed order. It then
 * either builds one instance holding all of them or throws naming the first id it could not find.
 * Every field is final and set once by the private constructor, whose only caller is bind(), so a
 * binding keeps pointing at the same views.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.lodingShap.LodingShapLayout;
import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWalletBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot(), which meets the ViewBinding contract while
   * returning the concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSwap;

  @NonNull
  public final ImageView ivTopHead;

  @NonNull
  public final ImageView ivWallet;

  /**
   * Holds a nested binding for the included loading layout rather than the raw view, so callers
   * reach that layout's children through its own fields.
   */
  @NonNull
  public final LayoutLoadingViewBinding layoutLoadingView;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTvNameTitle;

  @NonNull
  public final LodingShapLayout lodingShapLayout;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlCoin;

  @NonNull
  public final RelativeLayout rtSetting;

  @NonNull
  public final RelativeLayout rtSwap;

  @NonNull
  public final RelativeLayout rtWallet;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RelativeLayout topHead;

  @NonNull
  public final TextView tvMoney2;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvNameTitle2;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvSwap;

  @NonNull
  public final TextView tvTitleLinkStatus;

  @NonNull
  public final TextView tvUnit2;

  @NonNull
  public final TextView tvWallet;

  /**
   * Private so that bind() is the only way to get an instance; by the time it runs, bind() has
   * checked every child view for null, so each field it assigns is non-null.
   */
  private ActivityWalletBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout back,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivSetting,
      @NonNull ImageView ivSwap, @NonNull ImageView ivTopHead, @NonNull ImageView ivWallet,
      @NonNull LayoutLoadingViewBinding layoutLoadingView, @NonNull RelativeLayout layoutTitle,
      @NonNull View line, @NonNull LinearLayout llBottom, @NonNull LinearLayout llTvNameTitle,
      @NonNull LodingShapLayout lodingShapLayout, @NonNull SwipeRecyclerView recyclerView,
      @NonNull RelativeLayout rlCoin, @NonNull RelativeLayout rtSetting,
      @NonNull RelativeLayout rtSwap, @NonNull RelativeLayout rtWallet,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RelativeLayout topHead,
      @NonNull TextView tvMoney2, @NonNull TextView tvNameTitle, @NonNull TextView tvNameTitle2,
      @NonNull TextView tvSetting, @NonNull TextView tvSwap, @NonNull TextView tvTitleLinkStatus,
      @NonNull TextView tvUnit2, @NonNull TextView tvWallet) {
    this.rootView = rootView;
    this.back = back;
    this.fragmentContainer = fragmentContainer;
    this.ivSetting = ivSetting;
    this.ivSwap = ivSwap;
    this.ivTopHead = ivTopHead;
    this.ivWallet = ivWallet;
    this.layoutLoadingView = layoutLoadingView;
    this.layoutTitle = layoutTitle;
    this.line = line;
    this.llBottom = llBottom;
    this.llTvNameTitle = llTvNameTitle;
    this.lodingShapLayout = lodingShapLayout;
    this.recyclerView = recyclerView;
    this.rlCoin = rlCoin;
    this.rtSetting = rtSetting;
    this.rtSwap = rtSwap;
    this.rtWallet = rtWallet;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topHead = topHead;
    this.tvMoney2 = tvMoney2;
    this.tvNameTitle = tvNameTitle;
    this.tvNameTitle2 = tvNameTitle2;
    this.tvSetting = tvSetting;
    this.tvSwap = tvSwap;
    this.tvTitleLinkStatus = tvTitleLinkStatus;
    this.tvUnit2 = tvUnit2;
    this.tvWallet = tvWallet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind(), cast to RelativeLayout there.
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and the
    // caller must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater create layout
    // parameters for the root from parent without adding it yet; the explicit addView below
    // attaches only when asked.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs in both cases, so a layout missing any required id fails here, after the root
    // may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    // Each lookup assigns id before searching, so when a check breaks out, id still names the view
    // that was not found; the checks stop at the first absence, so only one missing id is ever
    // reported even if several are absent.
    missingId: {
      id = R.id.back;
      // findChildViewById returns a generic type, so the cast to RelativeLayout happens at this
      // assignment; a view of another class under this id throws ClassCastException instead of
      // reaching the null check.
      RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_swap;
      ImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
      if (ivSwap == null) {
        break missingId;
      }

      id = R.id.iv_top_head;
      ImageView ivTopHead = ViewBindings.findChildViewById(rootView, id);
      if (ivTopHead == null) {
        break missingId;
      }

      id = R.id.iv_wallet;
      ImageView ivWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.layout_loading_view;
      View layoutLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a found view; the
      // nested binding object, not the raw view, is what the constructor stores.
      LayoutLoadingViewBinding binding_layoutLoadingView = LayoutLoadingViewBinding.bind(layoutLoadingView);

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llTvNameTitle;
      LinearLayout llTvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTvNameTitle == null) {
        break missingId;
      }

      id = R.id.lodingShapLayout;
      LodingShapLayout lodingShapLayout = ViewBindings.findChildViewById(rootView, id);
      if (lodingShapLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlCoin;
      RelativeLayout rlCoin = ViewBindings.findChildViewById(rootView, id);
      if (rlCoin == null) {
        break missingId;
      }

      id = R.id.rt_setting;
      RelativeLayout rtSetting = ViewBindings.findChildViewById(rootView, id);
      if (rtSetting == null) {
        break missingId;
      }

      id = R.id.rt_swap;
      RelativeLayout rtSwap = ViewBindings.findChildViewById(rootView, id);
      if (rtSwap == null) {
        break missingId;
      }

      id = R.id.rt_wallet;
      RelativeLayout rtWallet = ViewBindings.findChildViewById(rootView, id);
      if (rtWallet == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.top_head;
      RelativeLayout topHead = ViewBindings.findChildViewById(rootView, id);
      if (topHead == null) {
        break missingId;
      }

      id = R.id.tvMoney2;
      TextView tvMoney2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney2 == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvNameTitle2;
      TextView tvNameTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_swap;
      TextView tvSwap = ViewBindings.findChildViewById(rootView, id);
      if (tvSwap == null) {
        break missingId;
      }

      id = R.id.tvTitleLinkStatus;
      TextView tvTitleLinkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLinkStatus == null) {
        break missingId;
      }

      id = R.id.tvUnit2;
      TextView tvUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit2 == null) {
        break missingId;
      }

      id = R.id.tv_wallet;
      TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast of rootView is unchecked until here: a
      // root that is not a RelativeLayout throws ClassCastException rather than the missing-view
      // error.
      return new ActivityWalletBinding((RelativeLayout) rootView, back, fragmentContainer,
          ivSetting, ivSwap, ivTopHead, ivWallet, binding_layoutLoadingView, layoutTitle, line,
          llBottom, llTvNameTitle, lodingShapLayout, recyclerView, rlCoin, rtSetting, rtSwap,
          rtWallet, smartRefreshLayout, topHead, tvMoney2, tvNameTitle, tvNameTitle2, tvSetting,
          tvSwap, tvTitleLinkStatus, tvUnit2, tvWallet);
    }
    // Only reached via break. getResourceName turns the numeric id into its package:type/entry
    // form, so a missing fragment_container yields a message ending in id/fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null because bind() is declared @NonNull and has no partial
    // result to return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
