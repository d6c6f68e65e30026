/*
 * Holds typed references to the views of the fragment_wallet layout, so callers can reach them
 * without repeated lookups. An instance comes either from inflate, which builds
 * R.layout.fragment_wallet and passes the root to bind, or from calling bind directly on a view
 * tree that already exists. bind looks up every required child id in a fixed order and wraps the
 * layout_loading_view child in its own LayoutLoadingViewBinding. Only after all lookups succeed
 * does it call the private constructor, so a returned instance never holds a null field. The first
 * id that is not found stops the lookups and is reported by name in a NullPointerException.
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances do not change after construction: every view reference is final and is set once by the
 * constructor, which only bind calls.
 */
public final class FragmentWalletBinding implements ViewBinding {
  /**
   * The root is the view passed to bind, cast to RelativeLayout, so a layout whose root is another
   * view type fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout headItem;

  @NonNull
  public final ImageView ivEyes;

  /**
   * This is a nested binding rather than a plain view: bind wraps the layout_loading_view child
   * with LayoutLoadingViewBinding.bind, so that layout's own children are resolved as well.
   */
  @NonNull
  public final LayoutLoadingViewBinding layoutLoadingView;

  @NonNull
  public final LinearLayout llAddToken;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llCreat;

  @NonNull
  public final LinearLayout llImport;

  @NonNull
  public final LinearLayout llMdify;

  @NonNull
  public final LinearLayout llRecharge;

  @NonNull
  public final LinearLayout llReflect;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llShowPrice;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * The constructor is private so that instances come only from bind, after every argument has
   * been checked for null; here the values are stored as given, with no further checks.
   */
  private FragmentWalletBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout headItem, @NonNull ImageView ivEyes,
      @NonNull LayoutLoadingViewBinding layoutLoadingView, @NonNull LinearLayout llAddToken,
      @NonNull LinearLayout llCollection, @NonNull LinearLayout llCreat,
      @NonNull LinearLayout llImport, @NonNull LinearLayout llMdify,
      @NonNull LinearLayout llRecharge, @NonNull LinearLayout llReflect,
      @NonNull LinearLayout llScan, @NonNull LinearLayout llShowPrice,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull SmartRefreshLayout smartRefreshLayout2,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull LinearLayout top, @NonNull TextView tvMoney, @NonNull TextView tvNameTitle,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headItem = headItem;
    this.ivEyes = ivEyes;
    this.layoutLoadingView = layoutLoadingView;
    this.llAddToken = llAddToken;
    this.llCollection = llCollection;
    this.llCreat = llCreat;
    this.llImport = llImport;
    this.llMdify = llMdify;
    this.llRecharge = llRecharge;
    this.llReflect = llReflect;
    this.llScan = llScan;
    this.llShowPrice = llShowPrice;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.smartRefreshLayout2 = smartRefreshLayout2;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.top = top;
    this.tvMoney = tvMoney;
    this.tvNameTitle = tvNameTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root gets no layout params from a
   * parent and is not added to any view group.
   */
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build layout params for the
    // root from parent while leaving attachment to the next step. A null parent is allowed only
    // when attachToParent is false; otherwise the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the inflated layout root, not the parent, as the
      // view handed to bind. inflate with attachToRoot set to true would return the parent
      // instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id that failed.
    // Reaching the return statement inside the block means every lookup succeeded.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so each id must belong to a view below the root.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.head_item;
      LinearLayout headItem = ViewBindings.findChildViewById(rootView, id);
      if (headItem == null) {
        break missingId;
      }

      id = R.id.ivEyes;
      ImageView ivEyes = ViewBindings.findChildViewById(rootView, id);
      if (ivEyes == null) {
        break missingId;
      }

      id = R.id.layout_loading_view;
      View layoutLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingView == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, so a failure inside
      // LayoutLoadingViewBinding.bind surfaces before any later id in this list is checked.
      LayoutLoadingViewBinding binding_layoutLoadingView = LayoutLoadingViewBinding.bind(layoutLoadingView);

      id = R.id.llAddToken;
      LinearLayout llAddToken = ViewBindings.findChildViewById(rootView, id);
      if (llAddToken == null) {
        break missingId;
      }

      id = R.id.llCollection;
      LinearLayout llCollection = ViewBindings.findChildViewById(rootView, id);
      if (llCollection == null) {
        break missingId;
      }

      id = R.id.llCreat;
      LinearLayout llCreat = ViewBindings.findChildViewById(rootView, id);
      if (llCreat == null) {
        break missingId;
      }

      id = R.id.llImport;
      LinearLayout llImport = ViewBindings.findChildViewById(rootView, id);
      if (llImport == null) {
        break missingId;
      }

      id = R.id.llMdify;
      LinearLayout llMdify = ViewBindings.findChildViewById(rootView, id);
      if (llMdify == null) {
        break missingId;
      }

      id = R.id.llRecharge;
      LinearLayout llRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llRecharge == null) {
        break missingId;
      }

      id = R.id.llReflect;
      LinearLayout llReflect = ViewBindings.findChildViewById(rootView, id);
      if (llReflect == null) {
        break missingId;
      }

      id = R.id.llScan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.llShowPrice;
      LinearLayout llShowPrice = ViewBindings.findChildViewById(rootView, id);
      if (llShowPrice == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout2;
      SmartRefreshLayout smartRefreshLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout2 == null) {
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

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast comes only after all ids are found. For example, a LinearLayout root with every
      // child present passes all the checks and then fails here with ClassCastException.
      return new FragmentWalletBinding((RelativeLayout) rootView, appBar, headItem, ivEyes,
          binding_layoutLoadingView, llAddToken, llCollection, llCreat, llImport, llMdify,
          llRecharge, llReflect, llScan, llShowPrice, nestedScrollView, recyclerView,
          smartRefreshLayout, smartRefreshLayout2, toolbar, toolbarLayout, top, tvMoney, tvNameTitle,
          tvUnit);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry. For
    // example, a failure at the first lookup reports the entry app_bar rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is thrown as an exception instead of returning null, because every
    // constructor parameter and field is marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
