/*
 * Holds typed references to seven children of a LinearLayout-rooted layout, among them two
 * RecyclerViews, a SmartRefreshLayout and a next button area. The flow is the same as in the swap
 * binding: inflate leads into bind, bind checks each id in turn, and only then is the private
 * constructor called. A missing child ends binding with a NullPointerException naming its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWalletTestmnemonicwordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved under iv_error; every other field here matches its id name exactly.
   */
  @NonNull
  public final ImageView ivError;

  @NonNull
  public final LinearLayout llTip;

  /**
   * Each RecyclerView is looked up on its own, so a layout lacking either one fails binding.
   */
  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvNext;

  /**
   * Adding a view needs a field, a parameter, an assignment and a lookup in matching order.
   * recyclerView1 and recyclerView2 share a type, so swapping them at the call in bind would still
   * compile.
   */
  private ActivityWalletTestmnemonicwordsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivError, @NonNull LinearLayout llTip, @NonNull RecyclerView recyclerView1,
      @NonNull RecyclerView recyclerView2, @NonNull RelativeLayout rlNext,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.llTip = llTip;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.rlNext = rlNext;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletTestmnemonicwordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletTestmnemonicwordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView. Binding runs after the attach.
    View root = inflater.inflate(R.layout.activity_wallet_testmnemonicwords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletTestmnemonicwordsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks here past the return, leaving id set to the view that was not found.
    missingId: {
      // The lookups run in field order; with iv_error present but llTip missing, binding stops at
      // llTip and the RecyclerViews are never searched.
      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.llTip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.rlNext;
      RelativeLayout rlNext = ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or ClassCastException follows
      // the successful lookups.
      return new ActivityWalletTestmnemonicwordsBinding((LinearLayout) rootView, ivError, llTip,
          recyclerView1, recyclerView2, rlNext, smartRefreshLayout, tvNext);
    }
    // For example com.lorvidor.italk:id/tvNext when tvNext is the only missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
