/*
 * Binds the activity_contact_select layout, with a RelativeLayout root, to six children: an
 * EmptyLayout, a SwipeRecyclerView, a MainToolbar, a RelativeLayout, a RecyclerView and a
 * SmartRefreshLayout. inflate builds the tree and calls bind. bind finds each child by id in a
 * fixed order and returns a binding only when all six are present. Otherwise it throws an
 * exception naming the first missing id.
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

import com.lorvidor.flychat.view.EmptyLayout;
import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityContactSelectBinding implements ViewBinding {
  /**
   * The root of the contact-select tree, returned by getRoot; bind sets it by casting its argument
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final SwipeRecyclerView lvContact;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final RelativeLayout rlSearchView;

  @NonNull
  public final RecyclerView rvSection;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Reached only from bind, after all six views have been found under rootView.
   */
  private ActivityContactSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull SwipeRecyclerView lvContact,
      @NonNull MainToolbar mainToolbar, @NonNull RelativeLayout rlSearchView,
      @NonNull RecyclerView rvSection, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.lvContact = lvContact;
    this.mainToolbar = mainToolbar;
    this.rlSearchView = rlSearchView;
    this.rvSection = rvSection;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the root joins parent only through the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_contact_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.emptyLayout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // The result is assigned to a SwipeRecyclerView, so a view with this id of any other class
      // throws ClassCastException here instead of breaking out with a missing-id message.
      id = R.id.lvContact;
      SwipeRecyclerView lvContact = ViewBindings.findChildViewById(rootView, id);
      if (lvContact == null) {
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

      // The resource id is rv_Section and the field is rvSection; the exception text uses the
      // resource name.
      id = R.id.rv_Section;
      RecyclerView rvSection = ViewBindings.findChildViewById(rootView, id);
      if (rvSection == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type fails here even after every
      // child lookup has succeeded.
      return new ActivityContactSelectBinding((RelativeLayout) rootView, emptyLayout, lvContact,
          mainToolbar, rlSearchView, rvSection, smartRefreshLayout);
    }
    // Names the id that was current at the break. If emptyLayout is missing, that is the name
    // reported, and no later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
