/*
 * Holds typed references to the views of the activity_edit_user_info layout, so callers reach each
 * one without repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind, and bind can also be called on its own for a tree inflated elsewhere. bind searches below
 * the root for each required id in a fixed order and stops at the first one it cannot find,
 * throwing with that resource's name. Only when every lookup succeeds does it call the private
 * constructor, which stores the views. The root must be a CoordinatorLayout.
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
import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Final and implements ViewBinding, so code that only knows the ViewBinding interface can still
 * get the root view through getRoot.
 */
public final class ActivityEditUserInfoBinding implements ViewBinding {
  /**
   * Private and typed as CoordinatorLayout. getRoot is the only way to reach the root, because no
   * public field refers to it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and set once by the constructor, and it points into the one tree
   * given to bind. Another call to inflate produces another tree with different view objects.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Field names are the ids in camel case: id et_firstName gives etFirstName, and
   * rl_setting_accountname gives rlSettingAccountname. Lookups in bind use the ids exactly as
   * spelled.
   */
  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final ImageView fmHeadImg;

  @NonNull
  public final TextView fmNickName;

  @NonNull
  public final RelativeLayout fmSettingBirthday;

  @NonNull
  public final RelativeLayout fmSettingGender;

  @NonNull
  public final RelativeLayout fmSettingNickname;

  @NonNull
  public final ImageView ivArea;

  @NonNull
  public final ImageView ivFitstClear;

  @NonNull
  public final ImageView ivLastClear;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivSettingQrcode;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTip;

  /**
   * Declared as MainToolbar from another package. The lookup in bind casts to this type, so the
   * view with id mainToolbar must be that class or a subclass, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final RelativeLayout rlSettingAccountname;

  @NonNull
  public final RelativeLayout rtArea;

  @NonNull
  public final RelativeLayout rtEmail;

  @NonNull
  public final RelativeLayout rtPhone;

  @NonNull
  public final RelativeLayout rtSettingQrcode;

  @NonNull
  public final RelativeLayout rtSignature;

  /**
   * Typed as the imported SmartRefreshLayout, so that class must be on the classpath for this
   * binding to load and bind.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvAccountname;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvAreaTip;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailTip;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvLengthFitstName;

  @NonNull
  public final TextView tvLengthLastName;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTip;

  @NonNull
  public final TextView tvSettingAccountname;

  @NonNull
  public final TextView tvSettingBirthday;

  @NonNull
  public final TextView tvSettingGender;

  @NonNull
  public final TextView tvSettingNickname;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvSignatureShow;

  /**
   * Private, so instances come only from bind. bind has already rejected every null lookup, which
   * is why the constructor stores its arguments without checking them.
   */
  private ActivityEditUserInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull EditText etFirstName, @NonNull EditText etLastName,
      @NonNull ImageView fmHeadImg, @NonNull TextView fmNickName,
      @NonNull RelativeLayout fmSettingBirthday, @NonNull RelativeLayout fmSettingGender,
      @NonNull RelativeLayout fmSettingNickname, @NonNull ImageView ivArea,
      @NonNull ImageView ivFitstClear, @NonNull ImageView ivLastClear, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivSettingQrcode, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llTip, @NonNull MainToolbar mainToolbar,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout rlAvatar,
      @NonNull RelativeLayout rlNext, @NonNull RelativeLayout rlSettingAccountname,
      @NonNull RelativeLayout rtArea, @NonNull RelativeLayout rtEmail,
      @NonNull RelativeLayout rtPhone, @NonNull RelativeLayout rtSettingQrcode,
      @NonNull RelativeLayout rtSignature, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvAccountname,
      @NonNull TextView tvArea, @NonNull TextView tvAreaTip, @NonNull TextView tvChange,
      @NonNull TextView tvEmail, @NonNull TextView tvEmailTip, @NonNull TextView tvExit,
      @NonNull TextView tvLengthFitstName, @NonNull TextView tvLengthLastName,
      @NonNull TextView tvNext, @NonNull TextView tvNickname, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneTip, @NonNull TextView tvSettingAccountname,
      @NonNull TextView tvSettingBirthday, @NonNull TextView tvSettingGender,
      @NonNull TextView tvSettingNickname, @NonNull TextView tvSignature,
      @NonNull TextView tvSignatureShow) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.fmHeadImg = fmHeadImg;
    this.fmNickName = fmNickName;
    this.fmSettingBirthday = fmSettingBirthday;
    this.fmSettingGender = fmSettingGender;
    this.fmSettingNickname = fmSettingNickname;
    this.ivArea = ivArea;
    this.ivFitstClear = ivFitstClear;
    this.ivLastClear = ivLastClear;
    this.ivPhoto = ivPhoto;
    this.ivSettingQrcode = ivSettingQrcode;
    this.llContent = llContent;
    this.llTip = llTip;
    this.mainToolbar = mainToolbar;
    this.nestedScrollView = nestedScrollView;
    this.rlAvatar = rlAvatar;
    this.rlNext = rlNext;
    this.rlSettingAccountname = rlSettingAccountname;
    this.rtArea = rtArea;
    this.rtEmail = rtEmail;
    this.rtPhone = rtPhone;
    this.rtSettingQrcode = rtSettingQrcode;
    this.rtSignature = rtSignature;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvAccountname = tvAccountname;
    this.tvArea = tvArea;
    this.tvAreaTip = tvAreaTip;
    this.tvChange = tvChange;
    this.tvEmail = tvEmail;
    this.tvEmailTip = tvEmailTip;
    this.tvExit = tvExit;
    this.tvLengthFitstName = tvLengthFitstName;
    this.tvLengthLastName = tvLengthLastName;
    this.tvNext = tvNext;
    this.tvNickname = tvNickname;
    this.tvPhone = tvPhone;
    this.tvPhoneTip = tvPhoneTip;
    this.tvSettingAccountname = tvSettingAccountname;
    this.tvSettingBirthday = tvSettingBirthday;
    this.tvSettingGender = tvSettingGender;
    this.tvSettingNickname = tvSettingNickname;
    this.tvSignature = tvSignature;
    this.tvSignatureShow = tvSignatureShow;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers can use the root as
   * that type without a cast, for example when passing it to setContentView.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, which suits an activity that then passes
   * getRoot to setContentView.
   */
  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, the inflater uses it to build the root's layout parameters for that
   * container. Attaching is left to the addView call below.
   */
  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the root comes back as a standalone view and any
    // attaching happens only through attachToParent.
    View root = inflater.inflate(R.layout.activity_edit_user_info, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView has already run at this point. If bind then throws for a missing id, the root stays
    // attached to parent even though no binding is returned.
    return bind(root);
  }

  /**
   * Uses ViewBindings.findChildViewById, which searches only the descendants of rootView and skips
   * rootView itself. A view whose id matches the root is therefore never found here.
   */
  @NonNull
  public static ActivityEditUserInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call to the throw with
    // a single break, without nesting forty-odd if statements.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed. For example, if et_lastName is absent, the third check breaks with id holding
      // et_lastName, and the message names that resource.
      id = R.id.appBar;
      // findChildViewById is generic, so the cast to AppBarLayout happens at this assignment. A
      // view with this id but of another type throws ClassCastException here rather than reaching
      // the null check.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.et_firstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_lastName;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.fm_head_img;
      ImageView fmHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (fmHeadImg == null) {
        break missingId;
      }

      id = R.id.fm_nick_name;
      TextView fmNickName = ViewBindings.findChildViewById(rootView, id);
      if (fmNickName == null) {
        break missingId;
      }

      id = R.id.fm_setting_birthday;
      RelativeLayout fmSettingBirthday = ViewBindings.findChildViewById(rootView, id);
      if (fmSettingBirthday == null) {
        break missingId;
      }

      id = R.id.fm_setting_gender;
      RelativeLayout fmSettingGender = ViewBindings.findChildViewById(rootView, id);
      if (fmSettingGender == null) {
        break missingId;
      }

      id = R.id.fm_setting_nickname;
      RelativeLayout fmSettingNickname = ViewBindings.findChildViewById(rootView, id);
      if (fmSettingNickname == null) {
        break missingId;
      }

      id = R.id.iv_area;
      ImageView ivArea = ViewBindings.findChildViewById(rootView, id);
      if (ivArea == null) {
        break missingId;
      }

      id = R.id.iv_fitst_clear;
      ImageView ivFitstClear = ViewBindings.findChildViewById(rootView, id);
      if (ivFitstClear == null) {
        break missingId;
      }

      id = R.id.iv_last_clear;
      ImageView ivLastClear = ViewBindings.findChildViewById(rootView, id);
      if (ivLastClear == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_setting_qrcode;
      ImageView ivSettingQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingQrcode == null) {
        break missingId;
      }

      // Lookups run in the same order as the constructor parameters, which is alphabetical by
      // field name. When several views are absent, only the first in that order is reported.
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llTip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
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

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rlNext;
      RelativeLayout rlNext = ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.rl_setting_accountname;
      RelativeLayout rlSettingAccountname = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingAccountname == null) {
        break missingId;
      }

      id = R.id.rt_area;
      RelativeLayout rtArea = ViewBindings.findChildViewById(rootView, id);
      if (rtArea == null) {
        break missingId;
      }

      id = R.id.rt_email;
      RelativeLayout rtEmail = ViewBindings.findChildViewById(rootView, id);
      if (rtEmail == null) {
        break missingId;
      }

      id = R.id.rt_phone;
      RelativeLayout rtPhone = ViewBindings.findChildViewById(rootView, id);
      if (rtPhone == null) {
        break missingId;
      }

      id = R.id.rt_setting_qrcode;
      RelativeLayout rtSettingQrcode = ViewBindings.findChildViewById(rootView, id);
      if (rtSettingQrcode == null) {
        break missingId;
      }

      id = R.id.rt_signature;
      RelativeLayout rtSignature = ViewBindings.findChildViewById(rootView, id);
      if (rtSignature == null) {
        break missingId;
      }

      // Each id is searched from rootView, not from any container found earlier, so views nested
      // inside smartRefreshLayout or nestedScrollView are found the same way as top-level ones.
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

      id = R.id.tv_accountname;
      TextView tvAccountname = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountname == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_area_tip;
      TextView tvAreaTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaTip == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_tip;
      TextView tvEmailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTip == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_length_fitstName;
      TextView tvLengthFitstName = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthFitstName == null) {
        break missingId;
      }

      id = R.id.tv_length_lastName;
      TextView tvLengthLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthLastName == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_tip;
      TextView tvPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTip == null) {
        break missingId;
      }

      id = R.id.tv_setting_accountname;
      TextView tvSettingAccountname = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingAccountname == null) {
        break missingId;
      }

      id = R.id.tv_setting_birthday;
      TextView tvSettingBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingBirthday == null) {
        break missingId;
      }

      id = R.id.tv_setting_gender;
      TextView tvSettingGender = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingGender == null) {
        break missingId;
      }

      id = R.id.tv_setting_nickname;
      TextView tvSettingNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingNickname == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_signature_show;
      TextView tvSignatureShow = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureShow == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null. The cast assumes the root
      // is a CoordinatorLayout and throws ClassCastException otherwise, even after all lookups
      // have succeeded.
      return new ActivityEditUserInfoBinding((CoordinatorLayout) rootView, appBar, etFirstName,
          etLastName, fmHeadImg, fmNickName, fmSettingBirthday, fmSettingGender, fmSettingNickname,
          ivArea, ivFitstClear, ivLastClear, ivPhoto, ivSettingQrcode, llContent, llTip, mainToolbar,
          nestedScrollView, rlAvatar, rlNext, rlSettingAccountname, rtArea, rtEmail, rtPhone,
          rtSettingQrcode, rtSignature, smartRefreshLayout, toolbarLayout, tvAccountname, tvArea,
          tvAreaTip, tvChange, tvEmail, tvEmailTip, tvExit, tvLengthFitstName, tvLengthLastName,
          tvNext, tvNickname, tvPhone, tvPhoneTip, tvSettingAccountname, tvSettingBirthday,
          tvSettingGender, tvSettingNickname, tvSignature, tvSignatureShow);
    }
    // Reached only through a break. getResourceName returns the full name in package:type/entry
    // form, for example ending in id/et_lastName, and throws Resources.NotFoundException for an id
    // it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is thrown deliberately to report a required view that is absent
    // from the tree. No binding object has been created at this point, so none escapes half
    // filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
