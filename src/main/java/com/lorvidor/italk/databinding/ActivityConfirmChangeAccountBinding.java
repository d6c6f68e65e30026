/*
 * Binds the activity_confirm_change_account layout, with a LinearLayout root, to five children: an
 * ImageView, a MainToolbar, a SmartRefreshLayout and two TextViews. inflate builds the tree from
 * the layout resource and hands it to bind. bind resolves the ids in order and builds the binding
 * only if all five are present. Otherwise it throws an exception naming the first missing id, so a
 * binding object always has every field set.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityConfirmChangeAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTips;

  /**
   * Called only from bind with views that have already been found, so no argument is null.
   */
  private ActivityConfirmChangeAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMain, @NonNull MainToolbar mainToolbar,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvNext,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivMain = ivMain;
    this.mainToolbar = mainToolbar;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvNext = tvNext;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmChangeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmChangeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach; the addView below attaches
    // once, and only when attachToParent is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_confirm_change_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmChangeAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The resource id is iv_main while the field is ivMain. The exception reports the resource
      // name, so a failure here reads as id/iv_main, not ivMain.
      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // tv_next and tv_tips follow the same pattern as iv_main: snake-case resource ids bound to
      // camel-case fields.
      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityConfirmChangeAccountBinding((LinearLayout) rootView, ivMain, mainToolbar,
          smartRefreshLayout, tvNext, tvTips);
    }
    // Resolves the id held at the break, for example R.id.tv_tips when only that view is missing,
    // into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
