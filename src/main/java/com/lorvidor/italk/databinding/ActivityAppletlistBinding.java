/*
 * Gives typed access to the activity_appletlist layout: a LinearLayout root that contains the
 * gv_theme RecyclerView and a SmartRefreshLayout. Callers either use inflate, which builds the
 * tree and then binds it, or call bind on a view already inflated from this layout. Both paths end
 * in the same id checks, which reject a tree lacking either child.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAppletlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gvTheme;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityAppletlistBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView gvTheme,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.gvTheme = gvTheme;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppletlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent and without
    // layout params derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppletlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_appletlist, parent, false);
    // Because attaching happens after inflation rather than through the inflater, parent must be
    // non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppletlistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // gv_theme is checked before smartRefreshLayout, so when both are absent the error names
      // gv_theme.
      id = R.id.gv_theme;
      RecyclerView gvTheme = ViewBindings.findChildViewById(rootView, id);
      if (gvTheme == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new ActivityAppletlistBinding((LinearLayout) rootView, gvTheme, smartRefreshLayout);
    }
    // getResourceName turns the int id kept from the failed lookup into a readable entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
