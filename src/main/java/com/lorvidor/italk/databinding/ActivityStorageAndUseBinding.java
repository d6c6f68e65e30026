/*
 * Wraps the activity_storage_and_use layout around a LinearLayout root. inflate creates the tree
 * and passes it to bind. bind looks up a RecyclerView, a SmartRefreshLayout and three text views
 * by id, and exposes the root a second time as rlRoot. The first id that is absent stops the
 * lookups and raises a NullPointerException with its resource name, so the binding's fields are
 * never null.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("ALL")
public final class ActivityStorageAndUseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvTip;

  private ActivityStorageAndUseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull LinearLayout rlRoot,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvAll,
      @NonNull TextView tvDel, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.rlRoot = rlRoot;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAll = tvAll;
    this.tvDel = tvDel;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorageAndUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorageAndUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. The optional addView below requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_storage_and_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorageAndUseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run from recyclerview to tv_tip, and each stores its id first. After a break, id
      // identifies the first view that was not found.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so there is no null check. The cast
      // throws ClassCastException if the root is not a LinearLayout, and that happens before the
      // remaining lookups run.
      LinearLayout rlRoot = (LinearLayout) rootView;

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as rlRoot, so getRoot() and rlRoot are the same
      // instance.
      return new ActivityStorageAndUseBinding((LinearLayout) rootView, recyclerview, rlRoot,
          smartRefreshLayout, tvAll, tvDel, tvTip);
    }
    // For example, if tv_del is absent, id is R.id.tv_del when the break fires, and that id's
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
