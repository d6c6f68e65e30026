/*
 * Binds the activity_recent_call layout to ten typed, final view fields so callers skip repeated
 * id lookups. Both inflate overloads build the view tree and pass its root to bind. bind resolves
 * every required child in a fixed order and calls the private constructor only after all of them
 * are found, so a returned binding never has an unset field. The root is held privately and handed
 * out by getRoot. A layout whose root is not a LinearLayout, or which lacks any listed id, makes
 * bind throw instead of returning.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRecentCallBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the inflated root to that class before storing it
   * here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivNewcall;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlNewCall;

  @NonNull
  public final LinearLayout rlToolbar;

  @NonNull
  public final SwitchButton switchBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityRecentCallBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView ivNewcall, @NonNull MainToolbar mainToolbar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlNewCall,
      @NonNull LinearLayout rlToolbar, @NonNull SwitchButton switchBtn, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivNewcall = ivNewcall;
    this.mainToolbar = mainToolbar;
    this.refreshLayout = refreshLayout;
    this.rlNewCall = rlNewCall;
    this.rlToolbar = rlToolbar;
    this.switchBtn = switchBtn;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same view every public field was found under, so the whole tree stays reachable
    // from it.
    return rootView;
  }

  @NonNull
  public static ActivityRecentCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no parent layout params apply and nothing is attached, so the caller must
    // place getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind needs; parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_recent_call, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id naming the
    // first view not found. Lookups run in field order: if both iv_newcall and viewPager were
    // absent, the error names iv_newcall, because the block exits at the second check and
    // viewPager is never searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_newcall;
      ImageView ivNewcall = ViewBindings.findChildViewById(rootView, id);
      if (ivNewcall == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_newCall;
      RelativeLayout rlNewCall = ViewBindings.findChildViewById(rootView, id);
      if (rlNewCall == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      LinearLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      SwitchButton switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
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

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivityRecentCallBinding((LinearLayout) rootView, appBar, ivNewcall, mainToolbar,
          refreshLayout, rlNewCall, rlToolbar, switchBtn, toolbar, toolbarLayout, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
