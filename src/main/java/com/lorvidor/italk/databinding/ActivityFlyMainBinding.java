/*
 * Binds the activity_fly_main layout, rooted at a RelativeLayout, to typed fields, one of which is
 * itself a binding for an included search layout. inflate creates the tree and hands the root to
 * bind. bind looks up each id below the root and throws with the name of the first missing one.
 * The root is stored twice, as rootView and as rlMain, and the search view is wrapped by
 * delegating to ConversationSearhLayoutBinding.bind, whose own checks can also throw.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;

public final class ActivityFlyMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final MainToolbar mainToolbar;

  /**
   * Always the same object as rootView, because bind assigns the root here directly instead of
   * looking it up.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlSearchView;

  /**
   * Holds a nested binding rather than a View, which gives typed access to the views inside the
   * included layout.
   */
  @NonNull
  public final ConversationSearhLayoutBinding searchLayout;

  private ActivityFlyMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView img,
      @NonNull LinearLayout layoutMain, @NonNull MainToolbar mainToolbar,
      @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlSearchView,
      @NonNull ConversationSearhLayoutBinding searchLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.img = img;
    this.layoutMain = layoutMain;
    this.mainToolbar = mainToolbar;
    this.rlMain = rlMain;
    this.rlSearchView = rlSearchView;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fly_main, parent, false);
    // attachToParent true requires a non-null parent. The root is added before bind runs, so it
    // stays attached if bind later throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlyMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // rlMain is taken to be the root itself. findChildViewById searches only descendants, so
      // rlMain is cast from rootView directly and needs no null check. id is left unchanged, which
      // does not matter because nothing here can break.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.rlSearchView;
      RelativeLayout rlSearchView = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchView == null) {
        break missingId;
      }

      id = R.id.search_layout;
      // Looked up as a plain View, since only the nested binding needs its type. This null check
      // reports search_layout itself before the nested bind checks anything inside it.
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if a view inside the included layout
      // is missing. That exception propagates straight out of this method and does not pass
      // through the missingId label.
      ConversationSearhLayoutBinding binding_searchLayout = ConversationSearhLayoutBinding.bind(searchLayout);

      // The root is passed twice, as rootView and as rlMain, both casts of the same object. The
      // cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityFlyMainBinding((RelativeLayout) rootView, fragmentContainer, img,
          layoutMain, mainToolbar, rlMain, rlSearchView, binding_searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
