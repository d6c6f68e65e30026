/*
 * Binds the activity_common_setting layout. inflate builds the tree and passes it to bind, which
 * finds a RecyclerView, a MainToolbar and a SmartRefreshLayout by id, in that order. bind returns
 * a binding holding all three, or throws an exception naming the first absent id. getRoot yields
 * the LinearLayout root.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCommonSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView lvSetting;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityCommonSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lvSetting, @NonNull MainToolbar mainToolbar,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.lvSetting = lvSetting;
    this.mainToolbar = mainToolbar;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params; attaching is left to the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_common_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookups run in this order. If lv_setting is present but mainToolbar is absent, id
      // still holds R.id.mainToolbar at the break, and that name goes into the exception.
      id = R.id.lv_setting;
      RecyclerView lvSetting = ViewBindings.findChildViewById(rootView, id);
      if (lvSetting == null) {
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

      // The cast requires the root of the bound tree to be a LinearLayout; any other root throws
      // ClassCastException even when all three children were found.
      return new ActivityCommonSettingBinding((LinearLayout) rootView, lvSetting, mainToolbar,
          smartRefreshLayout);
    }
    // Resolves the failing id to its resource name, so the message identifies the missing view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
