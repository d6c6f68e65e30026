/*
 * Binds layout_group_admin_details_options, exposing rlRemove and tvDesc as non-null fields
 * alongside the LinearLayout root. Both inflate overloads end in bind. bind looks the two ids up
 * in order and either builds the binding or throws a NullPointerException naming the first id not
 * found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class LayoutGroupAdminDetailsOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlRemove;

  @NonNull
  public final TextView tvDesc;

  private LayoutGroupAdminDetailsOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlRemove, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.rlRemove = rlRemove;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupAdminDetailsOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupAdminDetailsOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_group_admin_details_options, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupAdminDetailsOptionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // If rl_remove is absent, the break leaves id at R.id.rl_remove and tv_desc is never looked
      // up; the message then carries rl_remove's full resource name.
      id = R.id.rl_remove;
      RelativeLayout rlRemove = ViewBindings.findChildViewById(rootView, id);
      if (rlRemove == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Both children were found, so the root is cast to LinearLayout; a root of another type
      // throws ClassCastException here.
      return new LayoutGroupAdminDetailsOptionsBinding((LinearLayout) rootView, rlRemove, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
