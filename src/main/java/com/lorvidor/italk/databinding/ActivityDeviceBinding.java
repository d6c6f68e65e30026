/*
 * Inflates the activity_device layout and keeps typed references to its LinearLayout root and
 * three views: a SwipeRecyclerView, a MainToolbar and a SmartRefreshLayout. Either inflate
 * overload ends in bind, which must find all three ids before the private constructor runs. If one
 * is missing, bind throws a NullPointerException naming the first missing id.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView lvConversation;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView lvConversation, @NonNull MainToolbar mainToolbar,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.lvConversation = lvConversation;
    this.mainToolbar = mainToolbar;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the root is added
    // by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so the break path can name the missing view. The lookup order
    // (lvConversation, mainToolbar, smartRefreshLayout) decides which one is reported when several
    // are absent.
    int id;
    missingId: {
      id = R.id.lvConversation;
      SwipeRecyclerView lvConversation = ViewBindings.findChildViewById(rootView, id);
      if (lvConversation == null) {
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

      // The cast to LinearLayout throws a ClassCastException if the bound root is another view
      // type.
      return new ActivityDeviceBinding((LinearLayout) rootView, lvConversation, mainToolbar,
          smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
