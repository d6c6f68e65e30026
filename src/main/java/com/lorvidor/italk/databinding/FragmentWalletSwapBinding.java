/*
 * Binds the fragment_wallet_swap layout to typed view fields, so callers reach its views without
 * looking each one up. Either inflate overload inflates the layout, optionally adds it to a
 * parent, and passes the new root to bind. bind resolves 37 child IDs in a fixed order and calls
 * the private constructor only after all of them are found, which stores each view in a final
 * field. If any ID is absent, no instance is made: bind throws a NullPointerException naming the
 * first missing ID. The binding holds no state besides these view references.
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

/**
 * Instances come only from bind, because the constructor is private, and each public field points
 * into the tree returned by getRoot.
 */
public final class FragmentWalletSwapBinding implements ViewBinding {
  /**
   * The same object bind received, narrowed to RelativeLayout; it is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final EditText editPayCoin;

  @NonNull
  public final ImageView ivGetCoin;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivLoading2;

  @NonNull
  public final ImageView ivPayCoin;

  @NonNull
  public final ImageView ivTvQuoteProgress;

  @NonNull
  public final LinearLayout llGet;

  @NonNull
  public final LinearLayout llIvSwap;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final TextView name;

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

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * This is the AndroidX AppCompat Toolbar, not android.widget.Toolbar, so a framework Toolbar
   * placed at R.id.toolbar fails the typed lookup in bind.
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

  private FragmentWalletSwapBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull EditText editPayCoin, @NonNull ImageView ivGetCoin, @NonNull ImageView ivLoading,
      @NonNull ImageView ivLoading2, @NonNull ImageView ivPayCoin,
      @NonNull ImageView ivTvQuoteProgress, @NonNull LinearLayout llGet,
      @NonNull LinearLayout llIvSwap, @NonNull LinearLayout llName, @NonNull LinearLayout llPay,
      @NonNull TextView name, @NonNull ImageView payClear, @NonNull RelativeLayout rlApprove,
      @NonNull RelativeLayout rlPreview, @NonNull RelativeLayout rlProgress,
      @NonNull RelativeLayout rlProvider, @NonNull RelativeLayout rlQuote,
      @NonNull RelativeLayout rlloading2, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tvApprove, @NonNull TextView tvApproveTip, @NonNull TextView tvGet,
      @NonNull TextView tvGetBalance, @NonNull TextView tvGetBalance2,
      @NonNull TextView tvGetName1, @NonNull TextView tvGetName2, @NonNull TextView tvPayBalance,
      @NonNull TextView tvPayBalance2, @NonNull TextView tvPayName1, @NonNull TextView tvPayName2,
      @NonNull TextView tvPreview, @NonNull TextView tvProvider, @NonNull TextView tvQuote,
      @NonNull TextView tvTip) {
    // Only references are stored; the views stay in the inflated tree, so a change made through a
    // field affects the displayed view directly.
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
    this.llName = llName;
    this.llPay = llPay;
    this.name = name;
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

  /**
   * Meets the ViewBinding contract, and the narrower RelativeLayout return type lets callers use
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_width and layout_height are not turned into
   * LayoutParams; use the three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentWalletSwapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because the addView call below would then
   * throw a NullPointerException.
   */
  @NonNull
  public static FragmentWalletSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that suit parent
    // while still returning the inflated root; with true it would return parent instead, which
    // bind cannot use.
    View root = inflater.inflate(R.layout.fragment_wallet_swap, parent, false);
    if (attachToParent) {
      // The root is added only after inflation, so it carries the LayoutParams that were built
      // from parent.
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a failed lookup can throw after the view
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere from this layout; rootView must be that layout's
   * RelativeLayout root.
   */
  @NonNull
  public static FragmentWalletSwapBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the ID that failed; for
    // example, if only tvTip is absent, 36 lookups succeed and id ends as R.id.tvTip.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById returns null when no view under rootView has this ID; its result is cast
      // to the declared type, so a view of another class throws ClassCastException instead of
      // reaching the missing-ID message.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.editPayCoin;
      // Any EditText subclass passes this lookup, including the AppCompatEditText that AppCompat
      // inflation may substitute.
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

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.llPay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      id = R.id.rlloading2;
      RelativeLayout rlloading2 = ViewBindings.findChildViewById(rootView, id);
      if (rlloading2 == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      // SmartRefreshLayout comes from the com.scwang refresh library, and the view at this ID must
      // be that class or a subclass of it.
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
      // Must be the Material CollapsingToolbarLayout; like appBar, it is only found here, not
      // configured.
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

      // This is the last lookup, so passing it means all 37 views were found.
      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child has been found, so a root
      // of another class fails with ClassCastException rather than the missing-ID error.
      return new FragmentWalletSwapBinding((RelativeLayout) rootView, appBar, editPayCoin,
          ivGetCoin, ivLoading, ivLoading2, ivPayCoin, ivTvQuoteProgress, llGet, llIvSwap, llName,
          llPay, name, payClear, rlApprove, rlPreview, rlProgress, rlProvider, rlQuote, rlloading2,
          smartRefreshLayout, toolbar, toolbarLayout, tvApprove, tvApproveTip, tvGet, tvGetBalance,
          tvGetBalance2, tvGetName1, tvGetName2, tvPayBalance, tvPayBalance2, tvPayName1,
          tvPayName2, tvPreview, tvProvider, tvQuote, tvTip);
    }
    // getResourceName returns the package:type/entry form, so the message names the layout ID,
    // ending in ":id/tvTip" for example, rather than printing the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so code that handles
    // layout mismatches must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
