/*
 * Binds layout_friend_search: a LinearLayout root holding an included top-search layout, a
 * SwipeRecyclerView and a MainToolbar. The inflate overloads feed bind, which looks the children
 * up in order and stops at the first one missing, reporting it by resource name in a
 * NullPointerException. The included layout is wrapped in its own LayoutTopSearchBinding, so its
 * inner views are reached through includeTopSearch.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;

public final class LayoutFriendSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; its root is the view found under include_top_search.
   */
  @NonNull
  public final LayoutTopSearchBinding includeTopSearch;

  /**
   * Same object as rootView: bind casts the root itself for this field instead of searching for
   * it.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final SwipeRecyclerView lvContact;

  @NonNull
  public final MainToolbar mainToolbar;

  private LayoutFriendSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTopSearchBinding includeTopSearch, @NonNull LinearLayout llRoot,
      @NonNull SwipeRecyclerView lvContact, @NonNull MainToolbar mainToolbar) {
    this.rootView = rootView;
    this.includeTopSearch = includeTopSearch;
    this.llRoot = llRoot;
    this.lvContact = lvContact;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFriendSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_friend_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.include_top_search;
      // Found as a plain View and handed to LayoutTopSearchBinding.bind, which is called only
      // after this null check passes.
      View includeTopSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeTopSearch == null) {
        break missingId;
      }
      LayoutTopSearchBinding binding_includeTopSearch = LayoutTopSearchBinding.bind(includeTopSearch);

      LinearLayout llRoot = (LinearLayout) rootView;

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

      // The argument order must match the constructor, which takes the root twice: as rootView and
      // as llRoot.
      return new LayoutFriendSearchBinding((LinearLayout) rootView, binding_includeTopSearch, llRoot,
          lvContact, mainToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
