/*
 * Binds the activity_forward_msgs layout, whose root is a RelativeLayout, to typed fields for
 * eight required children. One of them, search_layout, is wrapped in a nested
 * ConversationSearhLayoutBinding. inflate builds the tree and passes the root to bind, which looks
 * each id up in a fixed order and builds the instance only when all of them are found. The first
 * missing id stops the lookup and is reported by resource name in a NullPointerException.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;

public final class ActivityForwardMsgsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * Holds the nested binding for the included search_layout view, not the raw View returned by the
   * lookup.
   */
  @NonNull
  public final ConversationSearhLayoutBinding searchLayout;

  @NonNull
  public final View vBottomLine;

  private ActivityForwardMsgsBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivCancel,
      @NonNull MainToolbar mainToolbar, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlSearch, @NonNull ConversationSearhLayoutBinding searchLayout,
      @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.fragmentContainer = fragmentContainer;
    this.ivCancel = ivCancel;
    this.mainToolbar = mainToolbar;
    this.rlBottom = rlBottom;
    this.rlSearch = rlSearch;
    this.searchLayout = searchLayout;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForwardMsgsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not built for any container
    // and the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForwardMsgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forward_msgs, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForwardMsgsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.etSearch;
      // findChildViewById searches the root's descendants. A null result means no view has this
      // id, and the break leaves the block with id still set to it.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.search_layout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // The nested layout is bound before vBottomLine is looked up, so this binding is built even
      // if that later lookup fails.
      ConversationSearhLayoutBinding binding_searchLayout = ConversationSearhLayoutBinding.bind(searchLayout);

      id = R.id.vBottomLine;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new ActivityForwardMsgsBinding((RelativeLayout) rootView, etSearch, fragmentContainer,
          ivCancel, mainToolbar, rlBottom, rlSearch, binding_searchLayout, vBottomLine);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name, so a
    // missing ivCancel, for example, is reported by its id name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
