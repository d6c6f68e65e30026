/*
 * Gathers the views of the activity_mine_info layout into one object whose fields are final,
 * non-null references to each child that has an id. Control runs from either inflate overload,
 * which inflates the layout unattached and may then add it to a parent, into bind. bind finds
 * every child under the root one by one and hands them all to the private constructor. If any
 * child is absent, bind stops at that id and throws a NullPointerException naming its resource, so
 * no partly filled binding is ever returned. The root itself must be a RelativeLayout, since bind
 * casts it.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Each public field is assigned once in the constructor and never reassigned, so a binding stays
 * tied to the one view tree bind was given. Callers reach views through these fields rather than
 * through repeated id lookups.
 */
public final class ActivityMineInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout, not a child found
   * by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * appBar and toolbarLayout come from the Material appbar package and are looked up like every
   * other child, with no check of how they are nested.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout bigView;

  @NonNull
  public final ImageView bigViewBcak;

  @NonNull
  public final TextView fmAccount;

  @NonNull
  public final TextView fmCommom;

  @NonNull
  public final ImageView fmHeadImg;

  @NonNull
  public final TextView fmNickName;

  @NonNull
  public final TextView fmPhoneNmuber;

  @NonNull
  public final RelativeLayout headItem;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final ImageView ivCommon;

  @NonNull
  public final ImageView ivDataAndStorage;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivLastcall;

  @NonNull
  public final ImageView ivNotifyAndVoice;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivScaleHeader;

  @NonNull
  public final ImageView ivUserName;

  /**
   * Declared as plain View, so bind accepts any view class carrying the line id, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View line;

  /**
   * MainToolbar is a view class from this project's own view package; bind checks only that a view
   * with this id exists and has that type.
   */
  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final LinearLayout otherL;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final RelativeLayout rlCloud;

  @NonNull
  public final RelativeLayout rlCommon;

  @NonNull
  public final RelativeLayout rlDataAndStorage;

  @NonNull
  public final RelativeLayout rlDevice;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlLastcall;

  @NonNull
  public final RelativeLayout rlNotifyAndVoice;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final RelativeLayout rlUserName;

  @NonNull
  public final LinearLayout smallView;

  /**
   * Comes from the SmartRefresh library and is found by id like the others; nothing in this class
   * configures it.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvCurLanguage;

  @NonNull
  public final TextView tvDataAndStorage;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLastcall;

  @NonNull
  public final TextView tvNotifyAndVoice;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvScaleAccount;

  @NonNull
  public final TextView tvScaleName;

  @NonNull
  public final TextView tvScalePhone;

  /**
   * Private so that bind is the only way in, which guarantees every argument was found non-null.
   * Parameters and the call in bind are matched by position. Many share a type, such as the
   * TextViews, so swapping two in either list still compiles but wires a field to the wrong view.
   */
  private ActivityMineInfoBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout bigView, @NonNull ImageView bigViewBcak, @NonNull TextView fmAccount,
      @NonNull TextView fmCommom, @NonNull ImageView fmHeadImg, @NonNull TextView fmNickName,
      @NonNull TextView fmPhoneNmuber, @NonNull RelativeLayout headItem,
      @NonNull ImageView ivAbout, @NonNull ImageView ivAccount, @NonNull ImageView ivCloud,
      @NonNull ImageView ivCommon, @NonNull ImageView ivDataAndStorage,
      @NonNull ImageView ivDevice, @NonNull ImageView ivHead, @NonNull ImageView ivLanguage,
      @NonNull ImageView ivLastcall, @NonNull ImageView ivNotifyAndVoice,
      @NonNull ImageView ivPrivacy, @NonNull ImageView ivScaleHeader, @NonNull ImageView ivUserName,
      @NonNull View line, @NonNull MainToolbar mainToolbar, @NonNull LinearLayout otherL,
      @NonNull RelativeLayout rlAbout, @NonNull RelativeLayout rlAccount,
      @NonNull RelativeLayout rlCloud, @NonNull RelativeLayout rlCommon,
      @NonNull RelativeLayout rlDataAndStorage, @NonNull RelativeLayout rlDevice,
      @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rlLanguage,
      @NonNull RelativeLayout rlLastcall, @NonNull RelativeLayout rlNotifyAndVoice,
      @NonNull RelativeLayout rlPrivacy, @NonNull RelativeLayout rlUserName,
      @NonNull LinearLayout smallView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvAbout,
      @NonNull TextView tvAccountName, @NonNull TextView tvCloud, @NonNull TextView tvCurLanguage,
      @NonNull TextView tvDataAndStorage, @NonNull TextView tvDevice,
      @NonNull TextView tvDeviceCount, @NonNull TextView tvHead, @NonNull TextView tvLanguage,
      @NonNull TextView tvLastcall, @NonNull TextView tvNotifyAndVoice,
      @NonNull TextView tvPrivacy, @NonNull TextView tvScaleAccount,
      @NonNull TextView tvScaleName, @NonNull TextView tvScalePhone) {
    // Plain stores with no checking; the @NonNull promise rests on bind having rejected nulls
    // first.
    this.rootView = rootView;
    this.appBar = appBar;
    this.bigView = bigView;
    this.bigViewBcak = bigViewBcak;
    this.fmAccount = fmAccount;
    this.fmCommom = fmCommom;
    this.fmHeadImg = fmHeadImg;
    this.fmNickName = fmNickName;
    this.fmPhoneNmuber = fmPhoneNmuber;
    this.headItem = headItem;
    this.ivAbout = ivAbout;
    this.ivAccount = ivAccount;
    this.ivCloud = ivCloud;
    this.ivCommon = ivCommon;
    this.ivDataAndStorage = ivDataAndStorage;
    this.ivDevice = ivDevice;
    this.ivHead = ivHead;
    this.ivLanguage = ivLanguage;
    this.ivLastcall = ivLastcall;
    this.ivNotifyAndVoice = ivNotifyAndVoice;
    this.ivPrivacy = ivPrivacy;
    this.ivScaleHeader = ivScaleHeader;
    this.ivUserName = ivUserName;
    this.line = line;
    this.mainToolbar = mainToolbar;
    this.otherL = otherL;
    this.rlAbout = rlAbout;
    this.rlAccount = rlAccount;
    this.rlCloud = rlCloud;
    this.rlCommon = rlCommon;
    this.rlDataAndStorage = rlDataAndStorage;
    this.rlDevice = rlDevice;
    this.rlHead = rlHead;
    this.rlLanguage = rlLanguage;
    this.rlLastcall = rlLastcall;
    this.rlNotifyAndVoice = rlNotifyAndVoice;
    this.rlPrivacy = rlPrivacy;
    this.rlUserName = rlUserName;
    this.smallView = smallView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvAbout = tvAbout;
    this.tvAccountName = tvAccountName;
    this.tvCloud = tvCloud;
    this.tvCurLanguage = tvCurLanguage;
    this.tvDataAndStorage = tvDataAndStorage;
    this.tvDevice = tvDevice;
    this.tvDeviceCount = tvDeviceCount;
    this.tvHead = tvHead;
    this.tvLanguage = tvLanguage;
    this.tvLastcall = tvLastcall;
    this.tvNotifyAndVoice = tvNotifyAndVoice;
    this.tvPrivacy = tvPrivacy;
    this.tvScaleAccount = tvScaleAccount;
    this.tvScaleName = tvScaleName;
    this.tvScalePhone = tvScalePhone;
  }

  /**
   * Overrides the ViewBinding method with the narrower RelativeLayout return type, which bind's
   * cast guarantees.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attachToParent false, so the inflated root gets no layout params from
   * a parent and must be given its place by the caller.
   */
  @NonNull
  public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * to add the view.
   */
  @NonNull
  public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is asked for. The call then returns the
    // new root rather than the parent, and a non-null parent still lends its layout params to that
    // root; the add is done by hand below.
    View root = inflater.inflate(R.layout.activity_mine_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only once the view is already inside
    // the parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one made by inflate, as long as rootView is the root of an
   * activity_mine_info tree.
   */
  @NonNull
  public static ActivityMineInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // The labelled block lets each failed lookup leave with break while id still holds the id just
    // searched. For example, if app_bar is found but bigView is not, the break at the second check
    // leaves id as R.id.bigView. The message after the block then names that resource, and the
    // lookups after it are never tried.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the descendants of rootView, and its generic result is cast to
      // the local's type. A view that has the id but another class fails here with
      // ClassCastException instead of the missing-id message.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Every step repeats the same three moves: set id, look up, break on null. Adding a view
      // needs all three, plus a field, a constructor parameter and a matching spot in the
      // constructor call.
      id = R.id.bigView;
      LinearLayout bigView = ViewBindings.findChildViewById(rootView, id);
      if (bigView == null) {
        break missingId;
      }

      id = R.id.bigViewBcak;
      ImageView bigViewBcak = ViewBindings.findChildViewById(rootView, id);
      if (bigViewBcak == null) {
        break missingId;
      }

      id = R.id.fm_account;
      TextView fmAccount = ViewBindings.findChildViewById(rootView, id);
      if (fmAccount == null) {
        break missingId;
      }

      id = R.id.fm_commom;
      TextView fmCommom = ViewBindings.findChildViewById(rootView, id);
      if (fmCommom == null) {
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

      id = R.id.fm_phone_nmuber;
      TextView fmPhoneNmuber = ViewBindings.findChildViewById(rootView, id);
      if (fmPhoneNmuber == null) {
        break missingId;
      }

      id = R.id.head_item;
      RelativeLayout headItem = ViewBindings.findChildViewById(rootView, id);
      if (headItem == null) {
        break missingId;
      }

      id = R.id.iv_about;
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.iv_account;
      ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.iv_cloud;
      ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud == null) {
        break missingId;
      }

      id = R.id.iv_common;
      ImageView ivCommon = ViewBindings.findChildViewById(rootView, id);
      if (ivCommon == null) {
        break missingId;
      }

      id = R.id.iv_data_and_storage;
      ImageView ivDataAndStorage = ViewBindings.findChildViewById(rootView, id);
      if (ivDataAndStorage == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_language;
      ImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.iv_lastcall;
      ImageView ivLastcall = ViewBindings.findChildViewById(rootView, id);
      if (ivLastcall == null) {
        break missingId;
      }

      id = R.id.iv_notify_and_voice;
      ImageView ivNotifyAndVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyAndVoice == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      ImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.ivScaleHeader;
      ImageView ivScaleHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleHeader == null) {
        break missingId;
      }

      id = R.id.iv_UserName;
      ImageView ivUserName = ViewBindings.findChildViewById(rootView, id);
      if (ivUserName == null) {
        break missingId;
      }

      id = R.id.line;
      // The one lookup typed as View, so only absence of the id can make it fail.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.otherL;
      LinearLayout otherL = ViewBindings.findChildViewById(rootView, id);
      if (otherL == null) {
        break missingId;
      }

      id = R.id.rl_about;
      RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_account;
      RelativeLayout rlAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.rl_cloud;
      RelativeLayout rlCloud = ViewBindings.findChildViewById(rootView, id);
      if (rlCloud == null) {
        break missingId;
      }

      id = R.id.rl_common;
      RelativeLayout rlCommon = ViewBindings.findChildViewById(rootView, id);
      if (rlCommon == null) {
        break missingId;
      }

      id = R.id.rl_data_and_storage;
      RelativeLayout rlDataAndStorage = ViewBindings.findChildViewById(rootView, id);
      if (rlDataAndStorage == null) {
        break missingId;
      }

      id = R.id.rl_device;
      RelativeLayout rlDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlDevice == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rl_language;
      RelativeLayout rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.rl_lastcall;
      RelativeLayout rlLastcall = ViewBindings.findChildViewById(rootView, id);
      if (rlLastcall == null) {
        break missingId;
      }

      id = R.id.rl_notify_and_voice;
      RelativeLayout rlNotifyAndVoice = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifyAndVoice == null) {
        break missingId;
      }

      id = R.id.rl_privacy;
      RelativeLayout rlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacy == null) {
        break missingId;
      }

      // Ids mix naming styles (rl_about but rlUserName, iv_UserName), so each id must be spelled
      // exactly as in the layout whenever a lookup is edited.
      id = R.id.rlUserName;
      RelativeLayout rlUserName = ViewBindings.findChildViewById(rootView, id);
      if (rlUserName == null) {
        break missingId;
      }

      id = R.id.smallView;
      LinearLayout smallView = ViewBindings.findChildViewById(rootView, id);
      if (smallView == null) {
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

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_cloud;
      TextView tvCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvCloud == null) {
        break missingId;
      }

      id = R.id.tv_cur_language;
      TextView tvCurLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurLanguage == null) {
        break missingId;
      }

      id = R.id.tv_data_and_storage;
      TextView tvDataAndStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvDataAndStorage == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_count;
      TextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      id = R.id.tv_head;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_lastcall;
      TextView tvLastcall = ViewBindings.findChildViewById(rootView, id);
      if (tvLastcall == null) {
        break missingId;
      }

      id = R.id.tv_notify_and_voice;
      TextView tvNotifyAndVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyAndVoice == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvScaleAccount;
      TextView tvScaleAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleAccount == null) {
        break missingId;
      }

      id = R.id.tvScaleName;
      TextView tvScaleName = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleName == null) {
        break missingId;
      }

      // The last lookup; its failure, like any earlier one, skips the constructor entirely.
      id = R.id.tvScalePhone;
      TextView tvScalePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvScalePhone == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The RelativeLayout cast comes last, so a root of
      // another class throws ClassCastException only after every child was found, not the
      // missing-id error.
      return new ActivityMineInfoBinding((RelativeLayout) rootView, appBar, bigView, bigViewBcak,
          fmAccount, fmCommom, fmHeadImg, fmNickName, fmPhoneNmuber, headItem, ivAbout, ivAccount,
          ivCloud, ivCommon, ivDataAndStorage, ivDevice, ivHead, ivLanguage, ivLastcall,
          ivNotifyAndVoice, ivPrivacy, ivScaleHeader, ivUserName, line, mainToolbar, otherL,
          rlAbout, rlAccount, rlCloud, rlCommon, rlDataAndStorage, rlDevice, rlHead, rlLanguage,
          rlLastcall, rlNotifyAndVoice, rlPrivacy, rlUserName, smallView, smartRefreshLayout,
          toolbarLayout, tvAbout, tvAccountName, tvCloud, tvCurLanguage, tvDataAndStorage, tvDevice,
          tvDeviceCount, tvHead, tvLanguage, tvLastcall, tvNotifyAndVoice, tvPrivacy,
          tvScaleAccount, tvScaleName, tvScalePhone);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; it
    // throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException type keeps the failure unchecked, so callers of bind and inflate
    // need no throws clause, and a layout mismatch fails at the point of binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
