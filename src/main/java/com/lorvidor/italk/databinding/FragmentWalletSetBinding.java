/*
 * Holds typed references to the views of the fragment_wallet_set layout, with the root typed as
 * LinearLayout. An instance comes from inflate, which builds R.layout.fragment_wallet_set and
 * hands the root to bind, or from bind on a tree built elsewhere. bind resolves every required id
 * in a fixed order and constructs the binding only after all of them are found. The first missing
 * id ends the search and is reported by its resource name in a NullPointerException. Unlike the
 * wallet binding, it holds no nested binding, so every field is a direct view reference.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Every public field is final and assigned once, so the references stay fixed for the life of the
 * binding.
 */
public final class FragmentWalletSetBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout; a root of any other view type fails
   * that cast at the end of bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final RelativeLayout rlRiseFall;

  @NonNull
  public final RelativeLayout rlUnit;

  @NonNull
  public final RelativeLayout rlWalletList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvRiseFall;

  @NonNull
  public final TextView tvRiseFallTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitTitle;

  @NonNull
  public final TextView tvWalletName;

  @NonNull
  public final TextView tvWalletNameTip;

  /**
   * The constructor is private so that it runs only from bind, once all seventeen child lookups
   * have returned non-null views.
   */
  private FragmentWalletSetBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout llName, @NonNull TextView name, @NonNull RelativeLayout rlPlay,
      @NonNull RelativeLayout rlRiseFall, @NonNull RelativeLayout rlUnit,
      @NonNull RelativeLayout rlWalletList, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tvCloud, @NonNull TextView tvRiseFall, @NonNull TextView tvRiseFallTitle,
      @NonNull TextView tvUnit, @NonNull TextView tvUnitTitle, @NonNull TextView tvWalletName,
      @NonNull TextView tvWalletNameTip) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.llName = llName;
    this.name = name;
    this.rlPlay = rlPlay;
    this.rlRiseFall = rlRiseFall;
    this.rlUnit = rlUnit;
    this.rlWalletList = rlWalletList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvCloud = tvCloud;
    this.tvRiseFall = tvRiseFall;
    this.tvRiseFallTitle = tvRiseFallTitle;
    this.tvUnit = tvUnit;
    this.tvUnitTitle = tvUnitTitle;
    this.tvWalletName = tvWalletName;
    this.tvWalletNameTip = tvWalletNameTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root exactly as bind received it, typed as LinearLayout.
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static FragmentWalletSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets parent supply layout params for the root. A
    // null parent is fine here unless attachToParent is true, in which case addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wallet_set, parent, false);
    if (attachToParent) {
      // Adding the root by hand keeps bind working on the layout root, since inflate with
      // attachToRoot set to true would return the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id left at the value that failed, which the
    // code after the block turns into an error message.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById looks under the children of rootView, so the root's own id is never
      // matched here.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rlPlay;
      RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.rlRiseFall;
      RelativeLayout rlRiseFall = ViewBindings.findChildViewById(rootView, id);
      if (rlRiseFall == null) {
        break missingId;
      }

      id = R.id.rlUnit;
      RelativeLayout rlUnit = ViewBindings.findChildViewById(rootView, id);
      if (rlUnit == null) {
        break missingId;
      }

      id = R.id.rlWalletList;
      RelativeLayout rlWalletList = ViewBindings.findChildViewById(rootView, id);
      if (rlWalletList == null) {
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

      // The ids mix naming styles, such as tv_cloud and tv_RiseFallTitle beside tvRiseFall. Each
      // lookup must use the exact id from the layout, even though the fields all use camel case.
      id = R.id.tv_cloud;
      TextView tvCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvCloud == null) {
        break missingId;
      }

      id = R.id.tvRiseFall;
      TextView tvRiseFall = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseFall == null) {
        break missingId;
      }

      id = R.id.tv_RiseFallTitle;
      TextView tvRiseFallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseFallTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvUnitTitle;
      TextView tvUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTitle == null) {
        break missingId;
      }

      id = R.id.tvWalletName;
      TextView tvWalletName = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletName == null) {
        break missingId;
      }

      id = R.id.tvWalletNameTip;
      TextView tvWalletNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletNameTip == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a complete tree under a non-LinearLayout
      // root still fails here with ClassCastException.
      return new FragmentWalletSetBinding((LinearLayout) rootView, appBar, llName, name, rlPlay,
          rlRiseFall, rlUnit, rlWalletList, smartRefreshLayout, toolbar, toolbarLayout, tvCloud,
          tvRiseFall, tvRiseFallTitle, tvUnit, tvUnitTitle, tvWalletName, tvWalletNameTip);
    }
    // Turns the stored numeric id into a readable name of the form package:id/entry. For example,
    // a missing toolbar_layout is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, because the binding promises
    // non-null views in every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
