/*
 * Collects the eleven child views of the activity_password_lock layout, under a LinearLayout root,
 * into one immutable holder. A caller inflates through either inflate overload or passes an
 * existing root to bind. bind resolves every id in a fixed order and throws on the first absent
 * one, so after construction all fields are non-null and final. Each call to bind makes a new
 * holder over the given tree.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPasswordLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSetPass;

  @NonNull
  public final LinearLayout llHasSet;

  @NonNull
  public final LinearLayout llNoset;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final RelativeLayout rlLockAuto;

  @NonNull
  public final SwitchButton sbEasyPass;

  @NonNull
  public final SwitchButton sbOpenFinger;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAutoTime;

  /**
   * Typed as RelativeLayout, like tvPassClose; bind's assignment casts the found view to this
   * type.
   */
  @NonNull
  public final RelativeLayout tvPassChange;

  @NonNull
  public final RelativeLayout tvPassClose;

  /**
   * Takes the views in the same order bind finds them; only bind calls it.
   */
  private ActivityPasswordLockBinding(@NonNull LinearLayout rootView, @NonNull Button btnSetPass,
      @NonNull LinearLayout llHasSet, @NonNull LinearLayout llNoset, @NonNull MainToolbar mainToolbar,
      @NonNull RelativeLayout rlLockAuto, @NonNull SwitchButton sbEasyPass,
      @NonNull SwitchButton sbOpenFinger, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvAutoTime, @NonNull RelativeLayout tvPassChange,
      @NonNull RelativeLayout tvPassClose) {
    this.rootView = rootView;
    this.btnSetPass = btnSetPass;
    this.llHasSet = llHasSet;
    this.llNoset = llNoset;
    this.mainToolbar = mainToolbar;
    this.rlLockAuto = rlLockAuto;
    this.sbEasyPass = sbEasyPass;
    this.sbOpenFinger = sbOpenFinger;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAutoTime = tvAutoTime;
    this.tvPassChange = tvPassChange;
    this.tvPassClose = tvPassClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the returned root has not been added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params even though attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_password_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordLockBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, reported below.
    int id;
    // Eleven lookups follow, each setting id and then searching; if sbEasyPass and tvAutoTime were
    // both absent, the sixth lookup breaks first and the error names sbEasyPass.
    missingId: {
      id = R.id.btnSetPass;
      Button btnSetPass = ViewBindings.findChildViewById(rootView, id);
      if (btnSetPass == null) {
        break missingId;
      }

      id = R.id.llHasSet;
      LinearLayout llHasSet = ViewBindings.findChildViewById(rootView, id);
      if (llHasSet == null) {
        break missingId;
      }

      id = R.id.llNoset;
      LinearLayout llNoset = ViewBindings.findChildViewById(rootView, id);
      if (llNoset == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.rlLockAuto;
      RelativeLayout rlLockAuto = ViewBindings.findChildViewById(rootView, id);
      if (rlLockAuto == null) {
        break missingId;
      }

      id = R.id.sbEasyPass;
      // Both SwitchButton lookups rely on the generic find returning the declared type; a view
      // with this id of another class fails with ClassCastException, not with the missing-view
      // error.
      SwitchButton sbEasyPass = ViewBindings.findChildViewById(rootView, id);
      if (sbEasyPass == null) {
        break missingId;
      }

      id = R.id.sbOpenFinger;
      SwitchButton sbOpenFinger = ViewBindings.findChildViewById(rootView, id);
      if (sbOpenFinger == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvAutoTime;
      TextView tvAutoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTime == null) {
        break missingId;
      }

      id = R.id.tvPassChange;
      RelativeLayout tvPassChange = ViewBindings.findChildViewById(rootView, id);
      if (tvPassChange == null) {
        break missingId;
      }

      id = R.id.tvPassClose;
      RelativeLayout tvPassClose = ViewBindings.findChildViewById(rootView, id);
      if (tvPassClose == null) {
        break missingId;
      }

      // Reached only when none of the eleven lookups broke out, so every argument is non-null.
      return new ActivityPasswordLockBinding((LinearLayout) rootView, btnSetPass, llHasSet, llNoset,
          mainToolbar, rlLockAuto, sbEasyPass, sbOpenFinger, smartRefreshLayout, tvAutoTime,
          tvPassChange, tvPassClose);
    }
    // The numeric id is turned into its package:id/name form so the message shows which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
