/*
 * Gives typed access to the views of the activity_invite_friend layout, whose root must be a
 * LinearLayout. inflate creates the tree and passes its root to bind, which finds each required
 * child, or throws a NullPointerException naming the first id it cannot find. The resulting
 * binding holds fixed references and exposes the root through getRoot.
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

public final class ActivityInviteFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llInviteCount;

  @NonNull
  public final RecyclerView lvMobileContact;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvInviteCount;

  private ActivityInviteFriendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llInviteCount, @NonNull RecyclerView lvMobileContact,
      @NonNull MainToolbar mainToolbar, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvInviteCount) {
    this.rootView = rootView;
    this.llInviteCount = llInviteCount;
    this.lvMobileContact = lvMobileContact;
    this.mainToolbar = mainToolbar;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvInviteCount = tvInviteCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated view. Attachment happens
    // afterwards only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in declaration order, so if llInviteCount and tvInviteCount are both missing,
      // only llInviteCount appears in the error.
      id = R.id.llInviteCount;
      LinearLayout llInviteCount = ViewBindings.findChildViewById(rootView, id);
      if (llInviteCount == null) {
        break missingId;
      }

      id = R.id.lvMobileContact;
      RecyclerView lvMobileContact = ViewBindings.findChildViewById(rootView, id);
      if (lvMobileContact == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvInviteCount;
      TextView tvInviteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCount == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all five children are found. A root of another
      // type therefore fails with ClassCastException, not with the missing-view message.
      return new ActivityInviteFriendBinding((LinearLayout) rootView, llInviteCount, lvMobileContact,
          mainToolbar, smartRefreshLayout, tvInviteCount);
    }
    // id is the last value assigned before the break, which is always the id of the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
