/*
 * Wraps the activity_switch_accounts layout. inflate builds the tree, optionally adds it to a
 * parent, and calls bind. bind locates an ImageView, a title LinearLayout, a RecyclerView, a
 * SmartRefreshLayout and two text views by id. It returns them in final public fields with the
 * LinearLayout root. A lookup that finds nothing ends bind with a NullPointerException naming that
 * id, so a returned binding has every view present.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("ALL")
public final class ActivitySwitchAccountsBinding implements ViewBinding {
  /**
   * Top view of the tree, returned by getRoot. It is cast to LinearLayout only once all six
   * children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView txtLeft;

  @NonNull
  public final TextView txtRight;

  /**
   * Private and called only from bind, after all six lookups have succeeded.
   */
  private ActivitySwitchAccountsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull LinearLayout layoutTitle, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView txtLeft,
      @NonNull TextView txtRight) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.txtLeft = txtLeft;
    this.txtRight = txtRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so it is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false. Attaching happens after inflation, and only on request,
    // which makes a non-null parent a requirement in that case.
    View root = inflater.inflate(R.layout.activity_switch_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchAccountsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. A null result breaks out with id naming that view, and
    // any later ids are never checked.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // The lookup's result type comes from the assignment, so a view under layout_title that is
      // not a LinearLayout throws ClassCastException here instead of reaching the null check.
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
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

      id = R.id.txt_left;
      TextView txtLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtLeft == null) {
        break missingId;
      }

      id = R.id.txt_right;
      TextView txtRight = ViewBindings.findChildViewById(rootView, id);
      if (txtRight == null) {
        break missingId;
      }

      // Runs only when every lookup returned a view, so the constructor gets no nulls.
      return new ActivitySwitchAccountsBinding((LinearLayout) rootView, ivLeft, layoutTitle,
          recyclerView, smartRefreshLayout, txtLeft, txtRight);
    }
    // For example, with txt_left absent, id holds R.id.txt_left, and the message ends with that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
