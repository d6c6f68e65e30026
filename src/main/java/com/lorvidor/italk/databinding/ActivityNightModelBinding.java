/*
 * Binds the nine child views of the activity_night_model layout, under a LinearLayout root, to
 * typed final fields. The two inflate overloads share one path: inflate the layout without
 * attaching, optionally add it to the parent, then call bind. bind searches rootView's descendants
 * for each id in turn and stops at the first absent one, so a returned binding never holds a null
 * field.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityNightModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDaySelect;

  @NonNull
  public final ImageView ivNightSelect;

  @NonNull
  public final LinearLayout llHandle;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final RelativeLayout rlDay;

  @NonNull
  public final RelativeLayout rlNight;

  @NonNull
  public final SwitchButton sbFlowSystem;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvsystem;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private ActivityNightModelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDaySelect,
      @NonNull ImageView ivNightSelect, @NonNull LinearLayout llHandle,
      @NonNull MainToolbar mainToolbar, @NonNull RelativeLayout rlDay,
      @NonNull RelativeLayout rlNight, @NonNull SwitchButton sbFlowSystem,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvsystem) {
    this.rootView = rootView;
    this.ivDaySelect = ivDaySelect;
    this.ivNightSelect = ivNightSelect;
    this.llHandle = llHandle;
    this.mainToolbar = mainToolbar;
    this.rlDay = rlDay;
    this.rlNight = rlNight;
    this.sbFlowSystem = sbFlowSystem;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvsystem = tvsystem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNightModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a window
    // or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNightModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_night_model, parent, false);
    // A true flag with a null parent would fail on addView, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNightModelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, reported below.
    int id;
    // Lookups run in alphabetical order of field name, from ivDaySelect to tvsystem; id always
    // holds the id of the view being searched when a break occurs.
    missingId: {
      id = R.id.ivDaySelect;
      ImageView ivDaySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivDaySelect == null) {
        break missingId;
      }

      id = R.id.ivNightSelect;
      ImageView ivNightSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivNightSelect == null) {
        break missingId;
      }

      id = R.id.llHandle;
      LinearLayout llHandle = ViewBindings.findChildViewById(rootView, id);
      if (llHandle == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.rlDay;
      RelativeLayout rlDay = ViewBindings.findChildViewById(rootView, id);
      if (rlDay == null) {
        break missingId;
      }

      id = R.id.rlNight;
      RelativeLayout rlNight = ViewBindings.findChildViewById(rootView, id);
      if (rlNight == null) {
        break missingId;
      }

      id = R.id.sbFlowSystem;
      // The find call is generic, so this declaration sets the result type; a view with this id
      // but of another class fails with a ClassCastException rather than a null.
      SwitchButton sbFlowSystem = ViewBindings.findChildViewById(rootView, id);
      if (sbFlowSystem == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvsystem;
      TextView tvsystem = ViewBindings.findChildViewById(rootView, id);
      if (tvsystem == null) {
        break missingId;
      }

      return new ActivityNightModelBinding((LinearLayout) rootView, ivDaySelect, ivNightSelect,
          llHandle, mainToolbar, rlDay, rlNight, sbFlowSystem, smartRefreshLayout, tvsystem);
    }
    // Only reached through a break, so id names the first missing view, for example the message
    // ends in package:id/ivNightSelect when that view is the first absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
