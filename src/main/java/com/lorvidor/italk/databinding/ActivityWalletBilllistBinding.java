/*
 * Holds typed references to the views of the activity_wallet_billlist layout, whose root is a
 * LinearLayout. Both inflate methods inflate that layout and pass it to bind. bind looks up the 10
 * required views by id in declaration order, building the binding only when all are found. On the
 * first missing id it throws a NullPointerException carrying that id's resource name, so no partly
 * filled binding is returned.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWalletBilllistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final LinearLayout llTime;

  /**
   * Declared as NestedScrollView, so the view under this id must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAllTip;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSort;

  private ActivityWalletBilllistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAll, @NonNull LinearLayout llSort, @NonNull LinearLayout llTime,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvAll,
      @NonNull TextView tvAllTip, @NonNull TextView tvDate, @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.llAll = llAll;
    this.llSort = llSort;
    this.llTime = llTime;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAll = tvAll;
    this.tvAllTip = tvAllTip;
    this.tvDate = tvDate;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBilllistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBilllistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only to build layout params; the explicit addView below
    // attaches it, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallet_billlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBilllistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // E.g. if llAll, llSort and llTime exist but nestedScrollView does not, the block is left with
    // id equal to R.id.nestedScrollView and later ids are never checked.
    missingId: {
      id = R.id.llAll;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.llSort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // Each lookup searches below rootView and casts the result to the declared type at the
      // assignment, so a wrong view class throws ClassCastException here rather than reaching the
      // missing-view path.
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

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvAllTip;
      TextView tvAllTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTip == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // Reached only when all 10 lookups succeed; the root given to bind must be a LinearLayout
      // for this cast.
      return new ActivityWalletBilllistBinding((LinearLayout) rootView, llAll, llSort, llTime,
          nestedScrollView, recyclerView, smartRefreshLayout, tvAll, tvAllTip, tvDate, tvSort);
    }
    // Converts the id left by the break into its package:type/entry name so the thrown message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
