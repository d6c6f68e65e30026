/*
 * Gives typed access to the twelve required views of the layout_applet_search layout, among them
 * an EditText, a RecyclerView, a MainToolbar and a SmartRefreshLayout. The inflate overloads build
 * the view tree and pass its root to bind. bind resolves the views one by one in a fixed order. It
 * either returns a binding whose public fields are all non-null or throws on the first view it
 * cannot find. getRoot returns the same root view that bind received.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutAppletSearchBinding implements ViewBinding {
  /**
   * The root of this {@link LinearLayout}.
   */
  private final LinearLayout rootView;

  public final EditText etSearch;

  public final RecyclerView gvTheme;

  public final ImageView ivClear;

  public final ImageView ivFind;

  public final LinearLayout llRoot;

  public final LinearLayout llSearchBg;

  public final MainToolbar mainToolbar;

  public final RelativeLayout rlTitle;

  public final LinearLayout searchTop;

  public final SmartRefreshLayout smartRefreshLayout;

  public final TextView tvCancel;

  public final TextView tvTitle;

  private LayoutAppletSearchBinding(LinearLayout rootView, EditText etSearch,
      RecyclerView gvTheme, ImageView ivClear, ImageView ivFind, LinearLayout llRoot,
      LinearLayout llSearchBg, MainToolbar mainToolbar, RelativeLayout rlTitle,
      LinearLayout searchTop, SmartRefreshLayout smartRefreshLayout, TextView tvCancel,
      TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.gvTheme = gvTheme;
    this.ivClear = ivClear;
    this.ivFind = ivFind;
    this.llRoot = llRoot;
    this.llSearchBg = llSearchBg;
    this.mainToolbar = mainToolbar;
    this.rlTitle = rlTitle;
    this.searchTop = searchTop;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutAppletSearchBinding inflate(LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams, so the
    // view has none until a container gives it some.
    return inflate(inflater, null, false);
  }

  public static LayoutAppletSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and a given parent only shapes the root's
    // LayoutParams. The explicit addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_applet_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAppletSearchBinding bind(View rootView) {
    int id;
    // Example: if every view up to smartRefreshLayout is found but tvCancel is not, the break
    // leaves id equal to R.id.tvCancel. The message then names tvCancel, and tvTitle is never
    // looked up.
    missingId: {
      id = R.id.etSearch;
      // findChildViewById searches only the descendants of rootView, never the root itself. If
      // rootView is not a ViewGroup, every lookup returns null and etSearch, the first ID, is
      // reported.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.gv_theme;
      RecyclerView gvTheme = ViewBindings.findChildViewById(rootView, id);
      if (gvTheme == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivFind;
      ImageView ivFind = ViewBindings.findChildViewById(rootView, id);
      if (ivFind == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.llSearchBg;
      LinearLayout llSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBg == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.searchTop;
      LinearLayout searchTop = ViewBindings.findChildViewById(rootView, id);
      if (searchTop == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even after
      // every child was found.
      return new LayoutAppletSearchBinding((LinearLayout) rootView, etSearch, gvTheme, ivClear,
          ivFind, llRoot, llSearchBg, mainToolbar, rlTitle, searchTop, smartRefreshLayout, tvCancel,
          tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
