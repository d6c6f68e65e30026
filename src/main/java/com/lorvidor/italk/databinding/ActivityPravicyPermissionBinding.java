/*
 * Binds the activity_pravicy_permission layout, a ListView, a MainToolbar and a SmartRefreshLayout
 * under a LinearLayout root, to typed fields. Both inflate variants end in bind. bind finds all
 * three views by ID or throws a NullPointerException naming the first one it cannot find.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPravicyPermissionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvPravicy;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityPravicyPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvPravicy, @NonNull MainToolbar mainToolbar,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.lvPravicy = lvPravicy;
    this.mainToolbar = mainToolbar;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPravicyPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the view is built on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPravicyPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always forwarded so that the inflater returns this layout's root and never the
    // parent. Attachment happens by hand just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pravicy_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPravicyPermissionBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups go lv_pravicy, mainToolbar, smartRefreshLayout. If the ListView is present but
    // mainToolbar is not, the break leaves id at R.id.mainToolbar, and the smartRefreshLayout
    // lookup is never made.
    missingId: {
      id = R.id.lv_pravicy;
      ListView lvPravicy = ViewBindings.findChildViewById(rootView, id);
      if (lvPravicy == null) {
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

      // The cast is unchecked here, so a root that is not a LinearLayout fails with
      // ClassCastException even when all three IDs were found.
      return new ActivityPravicyPermissionBinding((LinearLayout) rootView, lvPravicy, mainToolbar,
          smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
