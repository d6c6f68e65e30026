/*
 * Binds the activity_setting_chatbg layout to typed fields: a RecyclerView gvTheme, a toolbar and
 * a refresh layout below a LinearLayout root. inflate builds the views from the layout resource
 * and passes the root to bind. bind resolves the three children in order and throws a
 * NullPointerException naming the first missing id. The caller gets back an immutable holder whose
 * fields are all non-null.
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

public final class ActivitySettingChatbgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gvTheme;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivitySettingChatbgBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gvTheme, @NonNull MainToolbar mainToolbar,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.gvTheme = gvTheme;
    this.mainToolbar = mainToolbar;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached, because it delegates with a null parent and attach set to false.
   */
  @NonNull
  public static ActivitySettingChatbgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingChatbgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the explicit addView below does it. The returned
    // binding is therefore always built around the layout root itself, even when it has been added
    // to parent.
    View root = inflater.inflate(R.layout.activity_setting_chatbg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingChatbgBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so on a break it still names the view that was not found.
    // If gv_theme is missing, neither mainToolbar nor smartRefreshLayout is searched.
    missingId: {
      id = R.id.gv_theme;
      RecyclerView gvTheme = ViewBindings.findChildViewById(rootView, id);
      if (gvTheme == null) {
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

      return new ActivitySettingChatbgBinding((LinearLayout) rootView, gvTheme, mainToolbar,
          smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
