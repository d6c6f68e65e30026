/*
 * Holds typed references to the views of the activity_manage_group layout that the screen reaches
 * by id, under a CoordinatorLayout root. The inflate overloads turn the layout resource into a
 * view tree and pass it to bind. bind looks up each id in a fixed order and builds the binding
 * only when every one of them is found. bind can also be called directly on a tree inflated
 * elsewhere, as long as its root is a CoordinatorLayout containing every listed id. The first id
 * not found stops the lookups and ends in a NullPointerException naming that id's resource, so
 * bind never returns a partly filled binding.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, because the constructor is private, and every field is final.
 * Each public field points at a view inside the tree that getRoot returns, and none of them can be
 * reassigned after construction.
 */
public final class ActivityManageGroupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding interface can hand back the root.
   * rlRoot below holds the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final EditText etGroupName;

  @NonNull
  public final EditText etIntruduct;

  @NonNull
  public final ImageView fmHeadImg;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llLeaderPermissions;

  @NonNull
  public final LinearLayout llLeaderPermissions2;

  @NonNull
  public final LinearLayout llLength;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlAdmin;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlBlackList;

  @NonNull
  public final RelativeLayout rlDelMsg;

  @NonNull
  public final RelativeLayout rlForbidChat;

  @NonNull
  public final RelativeLayout rlForbidSend;

  @NonNull
  public final RelativeLayout rlGroupDissolution;

  @NonNull
  public final RelativeLayout rlNotice;

  @NonNull
  public final RelativeLayout rlPermission;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so rlRoot and getRoot
   * return the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTransfer;

  @NonNull
  public final RelativeLayout rlType;

  /**
   * Like every field here, these switches are only located by bind. The binding sets no listeners,
   * checked state or text on any view.
   */
  @NonNull
  public final SwitchButton sbDelMsg;

  @NonNull
  public final SwitchButton sbForbidChat;

  @NonNull
  public final SwitchButton sbForbidSend;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final TextView tvAdminCount;

  @NonNull
  public final TextView tvBlackList;

  @NonNull
  public final TextView tvForbidChat;

  @NonNull
  public final TextView tvForbidSend;

  @NonNull
  public final TextView tvLastcall;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvLengthGroup;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvTransfer;

  /**
   * Only stores references. It performs no lookups or null checks and relies on bind having
   * already found every argument.
   */
  private ActivityManageGroupBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull EditText etGroupName, @NonNull EditText etIntruduct, @NonNull ImageView fmHeadImg,
      @NonNull ImageView ivClear, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout llLeaderPermissions, @NonNull LinearLayout llLeaderPermissions2,
      @NonNull LinearLayout llLength, @NonNull MainToolbar mainToolbar,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout rlAdmin,
      @NonNull RelativeLayout rlAvatar, @NonNull RelativeLayout rlBlackList,
      @NonNull RelativeLayout rlDelMsg, @NonNull RelativeLayout rlForbidChat,
      @NonNull RelativeLayout rlForbidSend, @NonNull RelativeLayout rlGroupDissolution,
      @NonNull RelativeLayout rlNotice, @NonNull RelativeLayout rlPermission,
      @NonNull CoordinatorLayout rlRoot, @NonNull RelativeLayout rlTransfer,
      @NonNull RelativeLayout rlType, @NonNull SwitchButton sbDelMsg,
      @NonNull SwitchButton sbForbidChat, @NonNull SwitchButton sbForbidSend,
      @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvAdmin,
      @NonNull TextView tvAdminCount, @NonNull TextView tvBlackList, @NonNull TextView tvForbidChat,
      @NonNull TextView tvForbidSend, @NonNull TextView tvLastcall, @NonNull TextView tvLength,
      @NonNull TextView tvLengthGroup, @NonNull TextView tvPermission,
      @NonNull TextView tvTransfer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.etGroupName = etGroupName;
    this.etIntruduct = etIntruduct;
    this.fmHeadImg = fmHeadImg;
    this.ivClear = ivClear;
    this.ivPhoto = ivPhoto;
    this.llLeaderPermissions = llLeaderPermissions;
    this.llLeaderPermissions2 = llLeaderPermissions2;
    this.llLength = llLength;
    this.mainToolbar = mainToolbar;
    this.nestedScrollView = nestedScrollView;
    this.rlAdmin = rlAdmin;
    this.rlAvatar = rlAvatar;
    this.rlBlackList = rlBlackList;
    this.rlDelMsg = rlDelMsg;
    this.rlForbidChat = rlForbidChat;
    this.rlForbidSend = rlForbidSend;
    this.rlGroupDissolution = rlGroupDissolution;
    this.rlNotice = rlNotice;
    this.rlPermission = rlPermission;
    this.rlRoot = rlRoot;
    this.rlTransfer = rlTransfer;
    this.rlType = rlType;
    this.sbDelMsg = sbDelMsg;
    this.sbForbidChat = sbForbidChat;
    this.sbForbidSend = sbForbidSend;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvAdmin = tvAdmin;
    this.tvAdminCount = tvAdminCount;
    this.tvBlackList = tvBlackList;
    this.tvForbidChat = tvForbidChat;
    this.tvForbidSend = tvForbidSend;
    this.tvLastcall = tvLastcall;
    this.tvLength = tvLength;
    this.tvLengthGroup = tvLengthGroup;
    this.tvPermission = tvPermission;
    this.tvTransfer = tvTransfer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The return type is narrowed to CoordinatorLayout, so callers can use the root's
    // layout-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityManageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root's layout parameters are resolved without
    // a container. The caller must place the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false even when attaching, and the view is added by hand below. The
    // parent is still used to build the root's layout parameters, while the inflater returns the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_manage_group, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before the lookups, so if an id is missing the exception is thrown after
    // the view has already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one built by inflate. Its root must be a CoordinatorLayout, or
   * the cast for rlRoot fails with a ClassCastException once the lookups before it have succeeded.
   */
  @NonNull
  public static ActivityManageGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call straight to the
    // error path. At that point id still holds the value that was not found.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the root's descendants for the id. The result is assigned to
      // the declared view type, so a view of another class under this id fails with a
      // ClassCastException rather than yielding null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Ids are checked in this fixed order, so when several are absent the error names the
      // earliest one. For example, a tree lacking both et_groupName and iv_clear reports
      // et_groupName.
      id = R.id.et_groupName;
      EditText etGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.et_intruduct;
      EditText etIntruduct = ViewBindings.findChildViewById(rootView, id);
      if (etIntruduct == null) {
        break missingId;
      }

      id = R.id.fm_head_img;
      ImageView fmHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (fmHeadImg == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.llLeaderPermissions;
      LinearLayout llLeaderPermissions = ViewBindings.findChildViewById(rootView, id);
      if (llLeaderPermissions == null) {
        break missingId;
      }

      id = R.id.llLeaderPermissions2;
      LinearLayout llLeaderPermissions2 = ViewBindings.findChildViewById(rootView, id);
      if (llLeaderPermissions2 == null) {
        break missingId;
      }

      id = R.id.ll_length;
      LinearLayout llLength = ViewBindings.findChildViewById(rootView, id);
      if (llLength == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rl_admin;
      RelativeLayout rlAdmin = ViewBindings.findChildViewById(rootView, id);
      if (rlAdmin == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rl_black_list;
      RelativeLayout rlBlackList = ViewBindings.findChildViewById(rootView, id);
      if (rlBlackList == null) {
        break missingId;
      }

      id = R.id.rl_delMsg;
      RelativeLayout rlDelMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlDelMsg == null) {
        break missingId;
      }

      id = R.id.rl_forbid_chat;
      RelativeLayout rlForbidChat = ViewBindings.findChildViewById(rootView, id);
      if (rlForbidChat == null) {
        break missingId;
      }

      id = R.id.rl_forbid_send;
      RelativeLayout rlForbidSend = ViewBindings.findChildViewById(rootView, id);
      if (rlForbidSend == null) {
        break missingId;
      }

      id = R.id.rl_group_dissolution;
      RelativeLayout rlGroupDissolution = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupDissolution == null) {
        break missingId;
      }

      id = R.id.rl_notice;
      RelativeLayout rlNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlNotice == null) {
        break missingId;
      }

      id = R.id.rl_permission;
      RelativeLayout rlPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlPermission == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so rlRoot needs no null check. Once this cast
      // succeeds, rlRoot is the same object as the rootView field.
      CoordinatorLayout rlRoot = (CoordinatorLayout) rootView;

      id = R.id.rl_transfer;
      RelativeLayout rlTransfer = ViewBindings.findChildViewById(rootView, id);
      if (rlTransfer == null) {
        break missingId;
      }

      id = R.id.rl_type;
      RelativeLayout rlType = ViewBindings.findChildViewById(rootView, id);
      if (rlType == null) {
        break missingId;
      }

      id = R.id.sb_delMsg;
      SwitchButton sbDelMsg = ViewBindings.findChildViewById(rootView, id);
      if (sbDelMsg == null) {
        break missingId;
      }

      id = R.id.sb_forbid_chat;
      SwitchButton sbForbidChat = ViewBindings.findChildViewById(rootView, id);
      if (sbForbidChat == null) {
        break missingId;
      }

      id = R.id.sb_forbid_send;
      SwitchButton sbForbidSend = ViewBindings.findChildViewById(rootView, id);
      if (sbForbidSend == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_admin;
      TextView tvAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tv_admin_count;
      TextView tvAdminCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminCount == null) {
        break missingId;
      }

      id = R.id.tv_black_list;
      TextView tvBlackList = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackList == null) {
        break missingId;
      }

      id = R.id.tv_forbid_chat;
      TextView tvForbidChat = ViewBindings.findChildViewById(rootView, id);
      if (tvForbidChat == null) {
        break missingId;
      }

      id = R.id.tv_forbid_send;
      TextView tvForbidSend = ViewBindings.findChildViewById(rootView, id);
      if (tvForbidSend == null) {
        break missingId;
      }

      id = R.id.tv_lastcall;
      TextView tvLastcall = ViewBindings.findChildViewById(rootView, id);
      if (tvLastcall == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_length_group;
      TextView tvLengthGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthGroup == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_transfer;
      TextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The root is cast again here to fill
      // the private rootView field.
      return new ActivityManageGroupBinding((CoordinatorLayout) rootView, appBar, etGroupName,
          etIntruduct, fmHeadImg, ivClear, ivPhoto, llLeaderPermissions, llLeaderPermissions2,
          llLength, mainToolbar, nestedScrollView, rlAdmin, rlAvatar, rlBlackList, rlDelMsg,
          rlForbidChat, rlForbidSend, rlGroupDissolution, rlNotice, rlPermission, rlRoot, rlTransfer,
          rlType, sbDelMsg, sbForbidChat, sbForbidSend, smartRefreshLayout, toolbarLayout, tvAdmin,
          tvAdminCount, tvBlackList, tvForbidChat, tvForbidSend, tvLastcall, tvLength,
          tvLengthGroup, tvPermission, tvTransfer);
    }
    // Reached only through a break, so id is the first id that was not found. getResourceName
    // turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull promise made by bind and by
    // both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
