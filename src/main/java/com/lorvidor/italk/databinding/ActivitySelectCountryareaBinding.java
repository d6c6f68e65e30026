/*
 * Binds the activity_select_countryarea layout to typed view fields: inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up five required child views by
 * id and wraps them, with the root, in one immutable holder. Callers that already hold an inflated
 * root can call bind directly. A missing view is reported as a NullPointerException naming its
 * resource, so the layout and these fields must change together.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySelectCountryareaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView areaLv;

  @NonNull
  public final RecyclerView lvIndex;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final RelativeLayout rlSearchView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivitySelectCountryareaBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView areaLv, @NonNull RecyclerView lvIndex,
      @NonNull MainToolbar mainToolbar, @NonNull RelativeLayout rlSearchView,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.areaLv = areaLv;
    this.lvIndex = lvIndex;
    this.mainToolbar = mainToolbar;
    this.rlSearchView = rlSearchView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCountryareaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCountryareaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root itself afterwards, so the binding always
    // wraps the layout's own root and never the parent. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_countryarea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCountryareaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A failed lookup breaks out with id still holding
    // that view's id, so the code after the block names the first missing view, and later views
    // are not searched.
    missingId: {
      id = R.id.areaLv;
      RecyclerView areaLv = ViewBindings.findChildViewById(rootView, id);
      if (areaLv == null) {
        break missingId;
      }

      id = R.id.lvIndex;
      RecyclerView lvIndex = ViewBindings.findChildViewById(rootView, id);
      if (lvIndex == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.rlSearchView;
      RelativeLayout rlSearchView = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySelectCountryareaBinding((RelativeLayout) rootView, areaLv, lvIndex,
          mainToolbar, rlSearchView, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
