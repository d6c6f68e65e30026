/*
 * Inflates the activity_edit_admin layout and exposes its LinearLayout root and 25 views inside it
 * as typed fields. These are one ImageView, seven RelativeLayouts, six SwitchButtons, a
 * SmartRefreshLayout and ten TextViews. Both inflate overloads lead to bind, which looks each id
 * up in field order. It calls the private constructor only after all 25 are found, so no field of
 * a built instance is null. The first id that cannot be found stops binding with a
 * NullPointerException carrying that id's resource name.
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
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityEditAdminBinding implements ViewBinding {
  /**
   * Root that bind receives and casts to LinearLayout; getRoot returns it, and it is the only
   * private view field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlChangeGroupInfo;

  @NonNull
  public final RelativeLayout rlDeleteMsg;

  @NonNull
  public final RelativeLayout rlInvate;

  @NonNull
  public final RelativeLayout rlLock;

  @NonNull
  public final RelativeLayout rlRemove;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Six SwitchButton fields follow, named after six of the seven RelativeLayout suffixes; remove
   * has no SwitchButton of its own.
   */
  @NonNull
  public final SwitchButton sbAdd;

  @NonNull
  public final SwitchButton sbChangeGroupInfo;

  @NonNull
  public final SwitchButton sbDeleteMsg;

  @NonNull
  public final SwitchButton sbInvate;

  @NonNull
  public final SwitchButton sbLock;

  @NonNull
  public final SwitchButton sbTop;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Ten TextView fields follow. tvAdminTip, tvName2 and tvStatus have no RelativeLayout or
   * SwitchButton with the same suffix.
   */
  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAdminTip;

  @NonNull
  public final TextView tvChangeGroupInfo;

  @NonNull
  public final TextView tvDeleteMsg;

  @NonNull
  public final TextView tvInvate;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTop;

  /**
   * Private, so bind is the only caller. The 26 arguments must follow the field order, because
   * many share a type and a swapped pair would still compile.
   */
  private ActivityEditAdminBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeader,
      @NonNull RelativeLayout rlAdd, @NonNull RelativeLayout rlChangeGroupInfo,
      @NonNull RelativeLayout rlDeleteMsg, @NonNull RelativeLayout rlInvate,
      @NonNull RelativeLayout rlLock, @NonNull RelativeLayout rlRemove,
      @NonNull RelativeLayout rlTop, @NonNull SwitchButton sbAdd,
      @NonNull SwitchButton sbChangeGroupInfo, @NonNull SwitchButton sbDeleteMsg,
      @NonNull SwitchButton sbInvate, @NonNull SwitchButton sbLock, @NonNull SwitchButton sbTop,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvAdd,
      @NonNull TextView tvAdminTip, @NonNull TextView tvChangeGroupInfo,
      @NonNull TextView tvDeleteMsg, @NonNull TextView tvInvate, @NonNull TextView tvLock,
      @NonNull TextView tvName2, @NonNull TextView tvRemove, @NonNull TextView tvStatus,
      @NonNull TextView tvTop) {
    // Plain assignments with no checks; non-null values are guaranteed by bind's lookups, not
    // here.
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.rlAdd = rlAdd;
    this.rlChangeGroupInfo = rlChangeGroupInfo;
    this.rlDeleteMsg = rlDeleteMsg;
    this.rlInvate = rlInvate;
    this.rlLock = rlLock;
    this.rlRemove = rlRemove;
    this.rlTop = rlTop;
    this.sbAdd = sbAdd;
    this.sbChangeGroupInfo = sbChangeGroupInfo;
    this.sbDeleteMsg = sbDeleteMsg;
    this.sbInvate = sbInvate;
    this.sbLock = sbLock;
    this.sbTop = sbTop;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAdd = tvAdd;
    this.tvAdminTip = tvAdminTip;
    this.tvChangeGroupInfo = tvChangeGroupInfo;
    this.tvDeleteMsg = tvDeleteMsg;
    this.tvInvate = tvInvate;
    this.tvLock = tvLock;
    this.tvName2 = tvName2;
    this.tvRemove = tvRemove;
    this.tvStatus = tvStatus;
    this.tvTop = tvTop;
  }

  /**
   * Returns the root passed into bind, the LinearLayout that holds all 25 views.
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
  public static ActivityEditAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is left to the next step.
    // attachToParent true requires a non-null parent for that addView.
    View root = inflater.inflate(R.layout.activity_edit_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attaching, so if a lookup throws, the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditAdminBinding bind(@NonNull View rootView) {
    // Set before each of the 25 lookups, so the break path reports the id that just returned null.
    // Lookups before it succeeded; those after it never ran.
    int id;
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.rl_add;
      RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.rl_change_group_info;
      RelativeLayout rlChangeGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeGroupInfo == null) {
        break missingId;
      }

      id = R.id.rl_delete_msg;
      RelativeLayout rlDeleteMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteMsg == null) {
        break missingId;
      }

      id = R.id.rl_invate;
      RelativeLayout rlInvate = ViewBindings.findChildViewById(rootView, id);
      if (rlInvate == null) {
        break missingId;
      }

      id = R.id.rl_lock;
      RelativeLayout rlLock = ViewBindings.findChildViewById(rootView, id);
      if (rlLock == null) {
        break missingId;
      }

      id = R.id.rl_remove;
      RelativeLayout rlRemove = ViewBindings.findChildViewById(rootView, id);
      if (rlRemove == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // For example, if every view through rl_top is present but sb_add is missing, id is
      // R.id.sb_add at the break and the message ends with package:id/sb_add. Only the first
      // absent view is reported per call.
      id = R.id.sb_add;
      SwitchButton sbAdd = ViewBindings.findChildViewById(rootView, id);
      if (sbAdd == null) {
        break missingId;
      }

      id = R.id.sb_change_group_info;
      SwitchButton sbChangeGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (sbChangeGroupInfo == null) {
        break missingId;
      }

      id = R.id.sb_delete_msg;
      SwitchButton sbDeleteMsg = ViewBindings.findChildViewById(rootView, id);
      if (sbDeleteMsg == null) {
        break missingId;
      }

      id = R.id.sb_invate;
      SwitchButton sbInvate = ViewBindings.findChildViewById(rootView, id);
      if (sbInvate == null) {
        break missingId;
      }

      id = R.id.sb_lock;
      SwitchButton sbLock = ViewBindings.findChildViewById(rootView, id);
      if (sbLock == null) {
        break missingId;
      }

      id = R.id.sb_top;
      SwitchButton sbTop = ViewBindings.findChildViewById(rootView, id);
      if (sbTop == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_admin_tip;
      TextView tvAdminTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminTip == null) {
        break missingId;
      }

      id = R.id.tv_change_group_info;
      TextView tvChangeGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeGroupInfo == null) {
        break missingId;
      }

      id = R.id.tv_delete_msg;
      TextView tvDeleteMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteMsg == null) {
        break missingId;
      }

      id = R.id.tv_invate;
      TextView tvInvate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvate == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeed. The cast assumes the layout root is a
      // LinearLayout and throws a ClassCastException otherwise.
      return new ActivityEditAdminBinding((LinearLayout) rootView, ivHeader, rlAdd,
          rlChangeGroupInfo, rlDeleteMsg, rlInvate, rlLock, rlRemove, rlTop, sbAdd, sbChangeGroupInfo,
          sbDeleteMsg, sbInvate, sbLock, sbTop, smartRefreshLayout, tvAdd, tvAdminTip,
          tvChangeGroupInfo, tvDeleteMsg, tvInvate, tvLock, tvName2, tvRemove, tvStatus, tvTop);
    }
    // getResourceName turns the numeric id into package:type/entry text, so the message names the
    // view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
