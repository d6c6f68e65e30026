/*
 * Gives typed access to the three child views of the activity_notify_and_voice layout, rooted in a
 * LinearLayout. Inflation and binding are split, so bind also works on a view inflated by other
 * means as long as its root is a LinearLayout and it holds all three ids.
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

public final class ActivityNotifyAndVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvSetting;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityNotifyAndVoiceBinding(@NonNull LinearLayout rootView, @NonNull ListView lvSetting,
      @NonNull MainToolbar mainToolbar, @NonNull SmartRefreshLayout smartRefreshLayout) {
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
  public static ActivityNotifyAndVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifyAndVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, which bind needs;
    // attaching, when asked, happens next.
    View root = inflater.inflate(R.layout.activity_notify_and_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifyAndVoiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, reported below.
    int id;
    // Checks run lv_setting, mainToolbar, smartRefreshLayout; a null at any step jumps past the
    // return with id still set to that step's id.
    missingId: {
      id = R.id.lv_setting;
      ListView lvSetting = ViewBindings.findChildViewById(rootView, id);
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

      // Constructed only when all three lookups returned a view.
      return new ActivityNotifyAndVoiceBinding((LinearLayout) rootView, lvSetting, mainToolbar,
          smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than returning null, so callers never get a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
