/*
 * Inflates the activity_data_and_storage_activijt layout and holds direct references to its
 * LinearLayout root and thirteen views inside it, so callers reach them as typed fields instead of
 * repeated lookups. Both inflate overloads end in bind. bind looks up every required id in a fixed
 * order and calls the private constructor only after all of them are found, so no field of a built
 * instance is null. The first id that cannot be found stops binding with a NullPointerException
 * naming that id. An instance holds no other state; the views belong to the inflated hierarchy.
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

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.flychat.view.ShanView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityDataAndStorageActivijtBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so a root of
   * another type fails there with a ClassCastException and never reaches this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final LinearLayout lineTip;

  @NonNull
  public final RelativeLayout llClear;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final RelativeLayout rlMedia;

  @NonNull
  public final ShanView shanView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAdminis;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvMediaSize;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so bind is the only way to create an instance; it stores each argument unchanged and
   * does no checks of its own.
   */
  private ActivityDataAndStorageActivijtBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLoad, @NonNull LinearLayout lineTip, @NonNull RelativeLayout llClear,
      @NonNull MainToolbar mainToolbar, @NonNull RelativeLayout rlMedia,
      @NonNull ShanView shanView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvAdminis, @NonNull TextView tvAll, @NonNull TextView tvCache,
      @NonNull TextView tvClear, @NonNull TextView tvMediaSize, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivLoad = ivLoad;
    this.lineTip = lineTip;
    this.llClear = llClear;
    this.mainToolbar = mainToolbar;
    this.rlMedia = rlMedia;
    this.shanView = shanView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAdminis = tvAdminis;
    this.tvAll = tvAll;
    this.tvCache = tvCache;
    this.tvClear = tvClear;
    this.tvMediaSize = tvMediaSize;
    this.tvTip = tvTip;
  }

  /**
   * Returns the same root on every call, and that root contains every view held by the public
   * fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from
   * one.
   */
  @NonNull
  public static ActivityDataAndStorageActivijtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataAndStorageActivijtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_data_and_storage_activijt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup throws, the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDataAndStorageActivijtBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before each lookup, so after a break it
    // still holds the id whose lookup returned null.
    int id;
    missingId: {
      id = R.id.iv_load;
      ImageView ivLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivLoad == null) {
        break missingId;
      }

      id = R.id.line_tip;
      LinearLayout lineTip = ViewBindings.findChildViewById(rootView, id);
      if (lineTip == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      RelativeLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.rl_Media;
      RelativeLayout rlMedia = ViewBindings.findChildViewById(rootView, id);
      if (rlMedia == null) {
        break missingId;
      }

      id = R.id.shanView;
      ShanView shanView = ViewBindings.findChildViewById(rootView, id);
      if (shanView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_adminis;
      TextView tvAdminis = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminis == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_MediaSize;
      TextView tvMediaSize = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaSize == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views.
      return new ActivityDataAndStorageActivijtBinding((LinearLayout) rootView, ivLoad, lineTip,
          llClear, mainToolbar, rlMedia, shanView, smartRefreshLayout, tvAdminis, tvAll, tvCache,
          tvClear, tvMediaSize, tvTip);
    }
    // For example, if iv_load is found but line_tip is not, the break leaves id at R.id.line_tip.
    // The message then ends with that resource name in package:id/line_tip form, and later ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
