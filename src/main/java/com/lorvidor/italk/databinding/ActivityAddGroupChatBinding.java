/*
 * Binds the activity_add_group_chat layout, a RelativeLayout root holding a toolbar, a refresh
 * container, a search area and two lists. The inflate overloads create the tree and hand its root
 * to bind. bind checks the five required children in turn and either returns a filled holder or
 * throws a NullPointerException naming the first missing id.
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
import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAddGroupChatBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to RelativeLayout, so another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  private ActivityAddGroupChatBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRecyclerView lvContact, @NonNull MainToolbar mainToolbar,
      @NonNull RelativeLayout rlSearchView, @NonNull RecyclerView rvSection,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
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
  public static ActivityAddGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, which leaves the new root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the layout's own root comes back; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_add_group_chat, parent, false);
    // Requires a non-null parent whenever attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGroupChatBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    missingId: {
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

      // The id rv_Section has a capital S; the field name drops the underscore and keeps the
      // capital.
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

      return new ActivityAddGroupChatBinding((RelativeLayout) rootView, lvContact, mainToolbar,
          rlSearchView, rvSection, smartRefreshLayout);
    }
    // Reached only by a break; getResourceName turns the int id into package:type/entry text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
