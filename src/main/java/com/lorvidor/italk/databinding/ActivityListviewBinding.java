/*
 * Gives typed access to the views of the activity_listview layout, whose root is a LinearLayout.
 * Both inflate paths end in bind, which resolves eight children in a fixed order. bind either
 * returns a binding with all of them set or throws for the first one missing, so no binding ever
 * has an unset view. Some fields use view classes from the application's own view package; this
 * class only stores references to them.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.EmptyLayout;
import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final ImageView ivAddContact;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final SwipeRecyclerView lvConversation;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityListviewBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull ImageView ivAddContact,
      @NonNull ImageView ivShare, @NonNull SwipeRecyclerView lvConversation,
      @NonNull MainToolbar mainToolbar, @NonNull RelativeLayout rlAdd,
      @NonNull RelativeLayout rlShare, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.ivAddContact = ivAddContact;
    this.ivShare = ivShare;
    this.lvConversation = lvConversation;
    this.mainToolbar = mainToolbar;
    this.rlAdd = rlAdd;
    this.rlShare = rlShare;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With attachToRoot false, the returned View is
    // the layout's root, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Each id is written to id before its lookup, so the failure branch after the block always
      // knows which lookup came back null.
      id = R.id.emptyLayout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_AddContact;
      ImageView ivAddContact = ViewBindings.findChildViewById(rootView, id);
      if (ivAddContact == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.lvConversation;
      // findChildViewById is generic and does not check the type. If the view under this id is not
      // a SwipeRecyclerView, the ClassCastException is raised at this assignment.
      SwipeRecyclerView lvConversation = ViewBindings.findChildViewById(rootView, id);
      if (lvConversation == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.rl_add;
      RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The constructor call is the only exit from the block that does not throw. rootView is cast
      // once here, after every child check has passed.
      return new ActivityListviewBinding((LinearLayout) rootView, emptyLayout, ivAddContact,
          ivShare, lvConversation, mainToolbar, rlAdd, rlShare, smartRefreshLayout);
    }
    // getResourceName gives the full package:type/entry name, so the message names the missing
    // layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
