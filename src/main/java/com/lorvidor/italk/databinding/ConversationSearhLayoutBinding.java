/*
 * Binds conversation_searh_layout, whose root is a RelativeLayout. It gives typed access to an
 * avatar, two LinearLayouts, a SwipeRecyclerView from the app's own view package, a standard
 * RecyclerView, a result RelativeLayout and five TextViews. Both inflate overloads end in bind,
 * which resolves all eleven ids in field order and returns an instance only when every one is
 * found, so each public final field is non-null for the binding's whole life. getRoot hands back
 * the RelativeLayout for adding to a screen or container.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;

public final class ConversationSearhLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSearchHoriziontal;

  /**
   * Typed as SwipeRecyclerView, so the generic result of findChildViewById is cast to that class
   * when bind assigns it. If the view with id lv_search were of another class, that assignment
   * would throw a ClassCastException rather than return null.
   */
  @NonNull
  public final SwipeRecyclerView lvSearch;

  /**
   * A plain RecyclerView, kept apart from lvSearch. Each needs its own adapter and layout manager
   * set by the caller.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlResult;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNameSdf;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  private ConversationSearhLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llSearchHoriziontal, @NonNull SwipeRecyclerView lvSearch,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlResult, @NonNull TextView tvId,
      @NonNull TextView tvNameSdf, @NonNull TextView tvTitle, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llSearch = llSearch;
    this.llSearchHoriziontal = llSearchHoriziontal;
    this.lvSearch = lvSearch;
    this.recyclerview = recyclerview;
    this.rlResult = rlResult;
    this.tvId = tvId;
    this.tvNameSdf = tvNameSdf;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationSearhLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationSearhLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root RelativeLayout gets layout params
    // that match the parent, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.conversation_searh_layout, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationSearhLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first view that is missing.
    // Example: if iv_avatar, ll_search and ll_search_horiziontal are found but lv_search is not,
    // id equals R.id.lv_search and the message names it. Later ids are never checked in that case.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_horiziontal;
      LinearLayout llSearchHoriziontal = ViewBindings.findChildViewById(rootView, id);
      if (llSearchHoriziontal == null) {
        break missingId;
      }

      id = R.id.lv_search;
      SwipeRecyclerView lvSearch = ViewBindings.findChildViewById(rootView, id);
      if (lvSearch == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_result;
      RelativeLayout rlResult = ViewBindings.findChildViewById(rootView, id);
      if (rlResult == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name_sdf;
      TextView tvNameSdf = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSdf == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout to match getRoot's return type; a layout with a
      // different root class fails here.
      return new ConversationSearhLayoutBinding((RelativeLayout) rootView, ivAvatar, llSearch,
          llSearchHoriziontal, lvSearch, recyclerview, rlResult, tvId, tvNameSdf, tvTitle, tvTitle2,
          tvTitle3);
    }
    // Builds the error text from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
