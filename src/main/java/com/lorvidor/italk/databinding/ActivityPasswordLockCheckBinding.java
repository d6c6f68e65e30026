/*
 * Binds the activity_password_lock_check layout, whose FrameLayout root is exposed twice: through
 * getRoot and as the root field. Only gvNum and smartRefreshLayout are searched for by id.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPasswordLockCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView gvNum;

  /**
   * Same object as rootView, set from the root in bind rather than found by id.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityPasswordLockCheckBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView gvNum, @NonNull FrameLayout root,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.gvNum = gvNum;
    this.root = root;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordLockCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordLockCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_password_lock_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordLockCheckBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, reported below.
    int id;
    // Order is gvNum, the root, then smartRefreshLayout; a missing gvNum is reported even if
    // smartRefreshLayout is also absent.
    missingId: {
      id = R.id.gvNum;
      RecyclerView gvNum = ViewBindings.findChildViewById(rootView, id);
      if (gvNum == null) {
        break missingId;
      }

      // Cast rather than searched because the id search covers only views below rootView; a root
      // of another type throws ClassCastException here, after gvNum was found.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new ActivityPasswordLockCheckBinding((FrameLayout) rootView, gvNum, root,
          smartRefreshLayout);
    }
    // id still holds the id of whichever search returned null, since the root step sets no id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
