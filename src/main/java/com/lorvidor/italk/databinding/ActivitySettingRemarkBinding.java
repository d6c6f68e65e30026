/*
 * Binds the activity_setting_remark layout, which holds an EditText and a toolbar under a
 * LinearLayout root. inflate builds the views from the layout resource, and bind requires both ids
 * to resolve before it creates the holder.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;

public final class ActivitySettingRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRemarkName;

  @NonNull
  public final MainToolbar mainToolbar;

  private ActivitySettingRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRemarkName, @NonNull MainToolbar mainToolbar) {
    this.rootView = rootView;
    this.etRemarkName = etRemarkName;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation; the root is added to parent afterwards only if requested,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_setting_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingRemarkBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups are made, et_remark_name first. If both views are missing, the message
    // names et_remark_name, because the toolbar is never searched.
    missingId: {
      id = R.id.et_remark_name;
      EditText etRemarkName = ViewBindings.findChildViewById(rootView, id);
      if (etRemarkName == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivitySettingRemarkBinding((LinearLayout) rootView, etRemarkName, mainToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
