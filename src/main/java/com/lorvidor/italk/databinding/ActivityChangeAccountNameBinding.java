/*
 * Binds the activity_change_account_name layout to typed fields in the same way: inflate builds
 * the layout and calls bind, and bind finds each required child before constructing. If a child is
 * missing, the first absent id in lookup order is reported through an exception rather than a null
 * field.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityChangeAccountNameBinding implements ViewBinding {
  /**
   * Private root view. bind casts the passed root to LinearLayout, so other root types are
   * rejected there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountLink;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llLength;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvLeftAccount;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTips3;

  /**
   * Only bind calls this constructor, after all thirteen lookups have returned views.
   */
  private ActivityChangeAccountNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountLink, @NonNull EditText etName, @NonNull ImageView ivClear,
      @NonNull ImageView ivLoading, @NonNull LinearLayout llLength, @NonNull LinearLayout llTip,
      @NonNull MainToolbar mainToolbar, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvLeftAccount, @NonNull TextView tvLength, @NonNull TextView tvTips,
      @NonNull TextView tvTips2, @NonNull TextView tvTips3) {
    this.rootView = rootView;
    this.accountLink = accountLink;
    this.etName = etName;
    this.ivClear = ivClear;
    this.ivLoading = ivLoading;
    this.llLength = llLength;
    this.llTip = llTip;
    this.mainToolbar = mainToolbar;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvLeftAccount = tvLeftAccount;
    this.tvLength = tvLength;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeAccountNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is unattached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeAccountNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself. Attaching, when
    // requested, happens on the next line, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_account_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids in the order written and returns a fully populated binding. Otherwise
   * it throws NullPointerException for the first id with no matching descendant of rootView.
   */
  @NonNull
  public static ActivityChangeAccountNameBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before the lookup means a break leaves it naming the missing view. For example,
      // if et_name is absent, id still equals R.id.et_name at the throw.
      id = R.id.account_link;
      // The search covers only views below rootView; a view whose id matches rootView alone is not
      // found.
      TextView accountLink = ViewBindings.findChildViewById(rootView, id);
      if (accountLink == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_length;
      LinearLayout llLength = ViewBindings.findChildViewById(rootView, id);
      if (llLength == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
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

      id = R.id.tv_left_account;
      TextView tvLeftAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftAccount == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tips3;
      TextView tvTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips3 == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so no constructor argument is null.
      return new ActivityChangeAccountNameBinding((LinearLayout) rootView, accountLink, etName,
          ivClear, ivLoading, llLength, llTip, mainToolbar, smartRefreshLayout, tvLeftAccount,
          tvLength, tvTips, tvTips2, tvTips3);
    }
    // Converts the stored id to its package:id/entry name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
