/*
 * Wraps one inflated swap-screen layout as typed view references, so callers reach each widget
 * through a field instead of repeated id lookups. Both inflate overloads lead into bind. bind
 * resolves every child by resource id and only then calls the private constructor, so an instance
 * exists only when all thirty-five children were found. The fields are final and assigned once,
 * which makes the object a fixed view of one inflated tree. If any child is absent, bind throws a
 * NullPointerException naming the first missing id instead of returning a partly filled object.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWalletSwapspecificcoinBinding implements ViewBinding {
  /**
   * The top of the tree, held as the LinearLayout that bind casts it to; getRoot hands this same
   * reference back.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved under the id app_bar; like toolbarLayout (toolbar_layout) and ivLoading (iv_loading),
   * the field name is the camel-cased form of an underscored id, so search the layout by the
   * underscored spelling.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final EditText editPayCoin;

  @NonNull
  public final ImageView ivGetCoin;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Comes from iv_loading2, whereas rlloading2 keeps its lowercase "l" because its id has no
   * underscore to turn into a capital.
   */
  @NonNull
  public final ImageView ivLoading2;

  @NonNull
  public final ImageView ivPayCoin;

  @NonNull
  public final ImageView ivTvQuoteProgress;

  @NonNull
  public final LinearLayout llGet;

  /**
   * Bound from the id ll_ivSwap; the underscore is dropped and the following letter capitalised.
   */
  @NonNull
  public final LinearLayout llIvSwap;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final ImageView payClear;

  @NonNull
  public final RelativeLayout rlApprove;

  @NonNull
  public final RelativeLayout rlPreview;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final RelativeLayout rlProvider;

  @NonNull
  public final RelativeLayout rlQuote;

  @NonNull
  public final RelativeLayout rlloading2;

  /**
   * Uses the same id name, smartRefreshLayout, as the mnemonic-words binding; R.id constants are
   * app-wide, so one constant serves both layouts.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * This is the appcompat Toolbar, not android.widget.Toolbar, so the layout must declare the
   * appcompat class or the cast in bind fails.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvApprove;

  @NonNull
  public final TextView tvApproveTip;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvGetBalance;

  @NonNull
  public final TextView tvGetBalance2;

  @NonNull
  public final TextView tvGetName1;

  @NonNull
  public final TextView tvGetName2;

  @NonNull
  public final TextView tvPayBalance;

  @NonNull
  public final TextView tvPayBalance2;

  @NonNull
  public final TextView tvPayName1;

  @NonNull
  public final TextView tvPayName2;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvProvider;

  @NonNull
  public final TextView tvQuote;

  @NonNull
  public final TextView tvTip;

  private ActivityWalletSwapspecificcoinBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull EditText editPayCoin, @NonNull ImageView ivGetCoin,
      @NonNull ImageView ivLoading, @NonNull ImageView ivLoading2, @NonNull ImageView ivPayCoin,
      @NonNull ImageView ivTvQuoteProgress, @NonNull LinearLayout llGet,
      @NonNull LinearLayout llIvSwap, @NonNull LinearLayout llPay, @NonNull ImageView payClear,
      @NonNull RelativeLayout rlApprove, @NonNull RelativeLayout rlPreview,
      @NonNull RelativeLayout rlProgress, @NonNull RelativeLayout rlProvider,
      @NonNull RelativeLayout rlQuote, @NonNull RelativeLayout rlloading2,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvApprove,
      @NonNull TextView tvApproveTip, @NonNull TextView tvGet, @NonNull TextView tvGetBalance,
      @NonNull TextView tvGetBalance2, @NonNull TextView tvGetName1, @NonNull TextView tvGetName2,
      @NonNull TextView tvPayBalance, @NonNull TextView tvPayBalance2, @NonNull TextView tvPayName1,
      @NonNull TextView tvPayName2, @NonNull TextView tvPreview, @NonNull TextView tvProvider,
      @NonNull TextView tvQuote, @NonNull TextView tvTip) {
    // Adding a view means adding a field, a parameter, an assignment here and a lookup in bind, in
    // matching positions. The call in bind passes arguments by position and many share a type, so
    // a swapped pair of TextViews would still compile.
    this.rootView = rootView;
    this.appBar = appBar;
    this.editPayCoin = editPayCoin;
    this.ivGetCoin = ivGetCoin;
    this.ivLoading = ivLoading;
    this.ivLoading2 = ivLoading2;
    this.ivPayCoin = ivPayCoin;
    this.ivTvQuoteProgress = ivTvQuoteProgress;
    this.llGet = llGet;
    this.llIvSwap = llIvSwap;
    this.llPay = llPay;
    this.payClear = payClear;
    this.rlApprove = rlApprove;
    this.rlPreview = rlPreview;
    this.rlProgress = rlProgress;
    this.rlProvider = rlProvider;
    this.rlQuote = rlQuote;
    this.rlloading2 = rlloading2;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvApprove = tvApprove;
    this.tvApproveTip = tvApproveTip;
    this.tvGet = tvGet;
    this.tvGetBalance = tvGetBalance;
    this.tvGetBalance2 = tvGetBalance2;
    this.tvGetName1 = tvGetName1;
    this.tvGetName2 = tvGetName2;
    this.tvPayBalance = tvPayBalance;
    this.tvPayBalance2 = tvPayBalance2;
    this.tvPayName1 = tvPayName1;
    this.tvPayName2 = tvPayName2;
    this.tvPreview = tvPreview;
    this.tvProvider = tvProvider;
    this.tvQuote = tvQuote;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root on every call; repeated calls never create a new view.
    return rootView;
  }

  @NonNull
  public static ActivityWalletSwapspecificcoinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are not applied until the caller attaches the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletSwapspecificcoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size LayoutParams for the parent's type
    // without adding the view yet. When attachToParent is true, parent must be non-null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_wallet_swapspecificcoin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if a child is missing the exception comes with the view
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any View, but the final cast requires a LinearLayout root; any other root type throws
   * ClassCastException only after all lookups succeed.
   */
  @NonNull
  public static ActivityWalletSwapspecificcoinBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labelled block gives every failed lookup one exit: break skips the return and falls
    // through to the error path, with id still holding the id that failed.
    missingId: {
      // id is set before each lookup so that, at a break, it names that view. For example, if
      // app_bar and editPayCoin resolve but ivGetCoin does not, id equals R.id.ivGetCoin and the
      // lookups from iv_loading onward never run.
      id = R.id.app_bar;
      // findChildViewById returns null when no view with that id lies below rootView. Its generic
      // result is cast to the variable's type, so a view of the wrong class under this id throws
      // ClassCastException rather than breaking out.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.editPayCoin;
      EditText editPayCoin = ViewBindings.findChildViewById(rootView, id);
      if (editPayCoin == null) {
        break missingId;
      }

      id = R.id.ivGetCoin;
      ImageView ivGetCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivGetCoin == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_loading2;
      ImageView ivLoading2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading2 == null) {
        break missingId;
      }

      id = R.id.ivPayCoin;
      ImageView ivPayCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivPayCoin == null) {
        break missingId;
      }

      id = R.id.ivTvQuoteProgress;
      ImageView ivTvQuoteProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivTvQuoteProgress == null) {
        break missingId;
      }

      id = R.id.llGet;
      LinearLayout llGet = ViewBindings.findChildViewById(rootView, id);
      if (llGet == null) {
        break missingId;
      }

      id = R.id.ll_ivSwap;
      LinearLayout llIvSwap = ViewBindings.findChildViewById(rootView, id);
      if (llIvSwap == null) {
        break missingId;
      }

      id = R.id.llPay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.payClear;
      ImageView payClear = ViewBindings.findChildViewById(rootView, id);
      if (payClear == null) {
        break missingId;
      }

      id = R.id.rlApprove;
      RelativeLayout rlApprove = ViewBindings.findChildViewById(rootView, id);
      if (rlApprove == null) {
        break missingId;
      }

      id = R.id.rlPreview;
      RelativeLayout rlPreview = ViewBindings.findChildViewById(rootView, id);
      if (rlPreview == null) {
        break missingId;
      }

      id = R.id.rlProgress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.rlProvider;
      RelativeLayout rlProvider = ViewBindings.findChildViewById(rootView, id);
      if (rlProvider == null) {
        break missingId;
      }

      id = R.id.rlQuote;
      RelativeLayout rlQuote = ViewBindings.findChildViewById(rootView, id);
      if (rlQuote == null) {
        break missingId;
      }

      // The id has no underscore, so the field name matches it exactly, unlike its image view
      // iv_loading2.
      id = R.id.rlloading2;
      RelativeLayout rlloading2 = ViewBindings.findChildViewById(rootView, id);
      if (rlloading2 == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvApprove;
      TextView tvApprove = ViewBindings.findChildViewById(rootView, id);
      if (tvApprove == null) {
        break missingId;
      }

      id = R.id.tvApproveTip;
      TextView tvApproveTip = ViewBindings.findChildViewById(rootView, id);
      if (tvApproveTip == null) {
        break missingId;
      }

      id = R.id.tvGet;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tvGetBalance;
      TextView tvGetBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvGetBalance == null) {
        break missingId;
      }

      id = R.id.tvGetBalance2;
      TextView tvGetBalance2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGetBalance2 == null) {
        break missingId;
      }

      id = R.id.tvGetName1;
      TextView tvGetName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGetName1 == null) {
        break missingId;
      }

      id = R.id.tvGetName2;
      TextView tvGetName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGetName2 == null) {
        break missingId;
      }

      id = R.id.tvPayBalance;
      TextView tvPayBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvPayBalance == null) {
        break missingId;
      }

      id = R.id.tvPayBalance2;
      TextView tvPayBalance2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPayBalance2 == null) {
        break missingId;
      }

      id = R.id.tvPayName1;
      TextView tvPayName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPayName1 == null) {
        break missingId;
      }

      id = R.id.tvPayName2;
      TextView tvPayName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPayName2 == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvProvider;
      TextView tvProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvProvider == null) {
        break missingId;
      }

      id = R.id.tvQuote;
      TextView tvQuote = ViewBindings.findChildViewById(rootView, id);
      if (tvQuote == null) {
        break missingId;
      }

      // This is the last check; passing it means all thirty-five locals are non-null.
      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order one for one.
      return new ActivityWalletSwapspecificcoinBinding((LinearLayout) rootView, appBar, editPayCoin,
          ivGetCoin, ivLoading, ivLoading2, ivPayCoin, ivTvQuoteProgress, llGet, llIvSwap, llPay,
          payClear, rlApprove, rlPreview, rlProgress, rlProvider, rlQuote, rlloading2,
          smartRefreshLayout, toolbar, toolbarLayout, tvApprove, tvApproveTip, tvGet, tvGetBalance,
          tvGetBalance2, tvGetName1, tvGetName2, tvPayBalance, tvPayBalance2, tvPayName1, tvPayName2,
          tvPreview, tvProvider, tvQuote, tvTip);
    }
    // getResourceName yields package:type/entry, for example com.lorvidor.italk:id/tvTip when tvTip
    // is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, is what lets bind keep its @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
