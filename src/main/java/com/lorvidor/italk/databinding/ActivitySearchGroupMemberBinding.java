/*
 * Binds the activity_search_group_member layout, whose root is a RelativeLayout, to five required
 * child views. The views are two RecyclerViews, a toolbar, a search container and a refresh
 * layout. inflate creates the tree and calls bind, which finds each child in field order. bind
 * throws at the first missing id, so a binding is built only when every field can be set.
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

public final class ActivitySearchGroupMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView lvMember;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final RelativeLayout rlSearchView;

  @NonNull
  public final RecyclerView rvSection;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivitySearchGroupMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView lvMember, @NonNull MainToolbar mainToolbar,
      @NonNull RelativeLayout rlSearchView, @NonNull RecyclerView rvSection,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.lvMember = lvMember;
    this.mainToolbar = mainToolbar;
    this.rlSearchView = rlSearchView;
    this.rvSection = rvSection;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root under which all five fields were found.
    return rootView;
  }

  @NonNull
  public static ActivitySearchGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root is detached and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflate from attaching, so it returns the layout root that bind
    // expects; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_search_group_member, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchGroupMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of the block keeps the id of the failing lookup in id. If lv_member is absent,
    // the block exits at the first check and the remaining four views are never searched.
    missingId: {
      id = R.id.lv_member;
      RecyclerView lvMember = ViewBindings.findChildViewById(rootView, id);
      if (lvMember == null) {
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

      // Runs only when all five views were found; throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ActivitySearchGroupMemberBinding((RelativeLayout) rootView, lvMember, mainToolbar,
          rlSearchView, rvSection, smartRefreshLayout);
    }
    // Turns the failing numeric id into its package:type/name resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
