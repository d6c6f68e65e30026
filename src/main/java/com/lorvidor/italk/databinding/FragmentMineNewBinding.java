/*
 * Binds the views of the fragment_mine_new layout into typed final fields, among them an
 * AppBarLayout, a CollapsingToolbarLayout, a Toolbar, a SmartRefreshLayout and a ViewPager2. The
 * inflate overloads inflate that layout and pass its root to bind. bind looks up twenty required
 * children by ID in a fixed order and builds the binding only if all of them are present. The
 * first absent ID stops the lookup and is reported in a NullPointerException, and the root must be
 * a LinearLayout. The binding holds only these references, taken once at construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMineNewBinding implements ViewBinding {
  /**
   * The root handed to bind; it is not searched for by ID and is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout bigView;

  @NonNull
  public final ImageView bigViewBcak;

  @NonNull
  public final ImageView fmHeadImg;

  @NonNull
  public final TextView fmNickName;

  @NonNull
  public final TextView fmPhoneNmuber;

  @NonNull
  public final RelativeLayout headItem;

  @NonNull
  public final ImageView ivScaleHeader;

  @NonNull
  public final ImageView ivTopHead;

  @NonNull
  public final LinearLayout smallView;

  /**
   * A class from the com.scwang smart refresh library; bind only requires that a view with
   * R.id.smartRefreshLayout exists and can be assigned to this type.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvScaleAccount;

  @NonNull
  public final TextView tvScaleName;

  @NonNull
  public final TextView tvScalePhone;

  @NonNull
  public final TextView tvUserEdit;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; only bind calls it, after every lookup has succeeded, and its parameter order must
   * match that call.
   */
  private FragmentMineNewBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout bigView, @NonNull ImageView bigViewBcak,
      @NonNull ImageView fmHeadImg, @NonNull TextView fmNickName,
      @NonNull TextView fmPhoneNmuber, @NonNull RelativeLayout headItem,
      @NonNull ImageView ivScaleHeader, @NonNull ImageView ivTopHead,
      @NonNull LinearLayout smallView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tvAccountName, @NonNull TextView tvNameTitle,
      @NonNull TextView tvScaleAccount, @NonNull TextView tvScaleName,
      @NonNull TextView tvScalePhone, @NonNull TextView tvUserEdit,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bigView = bigView;
    this.bigViewBcak = bigViewBcak;
    this.fmHeadImg = fmHeadImg;
    this.fmNickName = fmNickName;
    this.fmPhoneNmuber = fmPhoneNmuber;
    this.headItem = headItem;
    this.ivScaleHeader = ivScaleHeader;
    this.ivTopHead = ivTopHead;
    this.smallView = smallView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvAccountName = tvAccountName;
    this.tvNameTitle = tvNameTitle;
    this.tvScaleAccount = tvScaleAccount;
    this.tvScaleName = tvScaleName;
    this.tvScalePhone = tvScalePhone;
    this.tvUserEdit = tvUserEdit;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no LayoutParams are generated for the root and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; with true the inflater would return parent, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_mine_new, parent, false);
    // Requires a non-null parent when true; the view is added once, after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup so that after a break it names the failing view; the
      // twenty lookups run in field order, so only the first gap is reported.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bigView;
      LinearLayout bigView = ViewBindings.findChildViewById(rootView, id);
      if (bigView == null) {
        break missingId;
      }

      id = R.id.bigViewBcak;
      ImageView bigViewBcak = ViewBindings.findChildViewById(rootView, id);
      if (bigViewBcak == null) {
        break missingId;
      }

      id = R.id.fm_head_img;
      ImageView fmHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (fmHeadImg == null) {
        break missingId;
      }

      id = R.id.fm_nick_name;
      TextView fmNickName = ViewBindings.findChildViewById(rootView, id);
      if (fmNickName == null) {
        break missingId;
      }

      id = R.id.fm_phone_nmuber;
      TextView fmPhoneNmuber = ViewBindings.findChildViewById(rootView, id);
      if (fmPhoneNmuber == null) {
        break missingId;
      }

      id = R.id.head_item;
      RelativeLayout headItem = ViewBindings.findChildViewById(rootView, id);
      if (headItem == null) {
        break missingId;
      }

      id = R.id.ivScaleHeader;
      ImageView ivScaleHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleHeader == null) {
        break missingId;
      }

      id = R.id.iv_top_head;
      ImageView ivTopHead = ViewBindings.findChildViewById(rootView, id);
      if (ivTopHead == null) {
        break missingId;
      }

      id = R.id.smallView;
      LinearLayout smallView = ViewBindings.findChildViewById(rootView, id);
      if (smallView == null) {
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

      id = R.id.tvAccountName;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvScaleAccount;
      TextView tvScaleAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleAccount == null) {
        break missingId;
      }

      id = R.id.tvScaleName;
      TextView tvScaleName = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleName == null) {
        break missingId;
      }

      id = R.id.tvScalePhone;
      TextView tvScalePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvScalePhone == null) {
        break missingId;
      }

      id = R.id.tvUserEdit;
      TextView tvUserEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEdit == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all children are found, so a root of the wrong class
      // shows up as a ClassCastException, not as a missing ID.
      return new FragmentMineNewBinding((LinearLayout) rootView, appBar, bigView, bigViewBcak,
          fmHeadImg, fmNickName, fmPhoneNmuber, headItem, ivScaleHeader, ivTopHead, smallView,
          smartRefreshLayout, toolbar, toolbarLayout, tvAccountName, tvNameTitle, tvScaleAccount,
          tvScaleName, tvScalePhone, tvUserEdit, viewPager);
    }
    // Example: a layout without a toolbar_layout view passes the first twelve lookups and breaks
    // at R.id.toolbar_layout. The message then ends with that ID's full resource name as returned
    // by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means bind and both inflate overloads never hand a null
    // binding to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
