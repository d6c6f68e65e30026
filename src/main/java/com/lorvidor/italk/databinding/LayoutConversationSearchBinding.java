/*
 * Binds the views of the layout_conversation_search layout, which holds a MainToolbar, two
 * RecyclerViews, a SmartRefreshLayout, two TextViews and a child LinearLayout. The inflate
 * overloads create the tree and delegate to bind, which checks seven child ids in order, reuses
 * the root as llRoot, and throws a NullPointerException naming the first absent id.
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

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutConversationSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContacts;

  /**
   * Same object as rootView and getRoot(): bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final RecyclerView recyclerCons;

  @NonNull
  public final RecyclerView recyclerviewSearch;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvTitp;

  private LayoutConversationSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContacts, @NonNull LinearLayout llRoot,
      @NonNull MainToolbar mainToolbar, @NonNull RecyclerView recyclerCons,
      @NonNull RecyclerView recyclerviewSearch, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvNodata, @NonNull TextView tvTitp) {
    this.rootView = rootView;
    this.llContacts = llContacts;
    this.llRoot = llRoot;
    this.mainToolbar = mainToolbar;
    this.recyclerCons = recyclerCons;
    this.recyclerviewSearch = recyclerviewSearch;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvNodata = tvNodata;
    this.tvTitp = tvTitp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConversationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConversationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets parent only for layout params; attaching is left to addView below so that root
    // stays the layout's own root view.
    View root = inflater.inflate(R.layout.layout_conversation_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConversationSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_Contacts;
      LinearLayout llContacts = ViewBindings.findChildViewById(rootView, id);
      if (llContacts == null) {
        break missingId;
      }

      // No lookup, so this step cannot break out and id is left at R.id.ll_Contacts; the cast runs
      // before the remaining checks and throws ClassCastException if the root isn't a
      // LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.mainToolbar;
      // findChildViewById's result is generic, so assigning it to MainToolbar casts; a view of
      // another class under this id would throw ClassCastException rather than break.
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerCons;
      RecyclerView recyclerCons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCons == null) {
        break missingId;
      }

      id = R.id.recyclerviewSearch;
      RecyclerView recyclerviewSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSearch == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvNodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tvTitp;
      TextView tvTitp = ViewBindings.findChildViewById(rootView, id);
      if (tvTitp == null) {
        break missingId;
      }

      return new LayoutConversationSearchBinding((LinearLayout) rootView, llContacts, llRoot,
          mainToolbar, recyclerCons, recyclerviewSearch, smartRefreshLayout, tvNodata, tvTitp);
    }
    // Only reached by break; with ll_Contacts present but mainToolbar absent, id holds
    // R.id.mainToolbar and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
