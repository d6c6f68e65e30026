/*
 * Binds the views of the fragment_mine_child layout into typed final fields so callers can reach
 * them without calling findViewById themselves. A caller gets an instance from either inflate
 * overload, which inflates that layout and passes its root to bind, or by calling bind directly on
 * a view already inflated from it. bind looks up every required child by resource ID in a fixed
 * order and calls the private constructor only when all of them are found. The first missing ID
 * stops the lookup with a NullPointerException that names it. The root must be a LinearLayout, and
 * the binding holds no state beyond these view references.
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

import com.lorvidor.italk.R;

public final class FragmentMineChildBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; unlike the public fields it is not looked up by
   * ID, and it is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final and set once by the constructor, so each keeps the same view
   * object for the life of this binding, and none is null once bind has returned.
   */
  @NonNull
  public final TextView fmAccount;

  @NonNull
  public final TextView fmCommom;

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

  /**
   * Found under R.id.iv_UserName, whose casing differs from the other iv_ IDs, so renaming that ID
   * in the layout changes this lookup.
   */
  @NonNull
  public final ImageView ivUserName;

  /**
   * Typed as plain View, so bind accepts any view class that carries R.id.line.
   */
  @NonNull
  public final View line;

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

  /**
   * Found under R.id.rlUserName, which has no underscore, unlike the other rl_ IDs.
   */
  @NonNull
  public final RelativeLayout rlUserName;

  @NonNull
  public final TextView tvAbout;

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

  /**
   * Private so that instances come only from bind, which has checked every argument before it is
   * stored; the parameter order must match the call at the end of bind.
   */
  private FragmentMineChildBinding(@NonNull LinearLayout rootView, @NonNull TextView fmAccount,
      @NonNull TextView fmCommom, @NonNull ImageView ivAbout, @NonNull ImageView ivAccount,
      @NonNull ImageView ivCloud, @NonNull ImageView ivCommon,
      @NonNull ImageView ivDataAndStorage, @NonNull ImageView ivDevice,
      @NonNull ImageView ivHead, @NonNull ImageView ivLanguage, @NonNull ImageView ivLastcall,
      @NonNull ImageView ivNotifyAndVoice, @NonNull ImageView ivPrivacy,
      @NonNull ImageView ivUserName, @NonNull View line, @NonNull LinearLayout otherL,
      @NonNull RelativeLayout rlAbout, @NonNull RelativeLayout rlAccount,
      @NonNull RelativeLayout rlCloud, @NonNull RelativeLayout rlCommon,
      @NonNull RelativeLayout rlDataAndStorage, @NonNull RelativeLayout rlDevice,
      @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rlLanguage,
      @NonNull RelativeLayout rlLastcall, @NonNull RelativeLayout rlNotifyAndVoice,
      @NonNull RelativeLayout rlPrivacy, @NonNull RelativeLayout rlUserName,
      @NonNull TextView tvAbout, @NonNull TextView tvCloud, @NonNull TextView tvCurLanguage,
      @NonNull TextView tvDataAndStorage, @NonNull TextView tvDevice,
      @NonNull TextView tvDeviceCount, @NonNull TextView tvHead, @NonNull TextView tvLanguage,
      @NonNull TextView tvLastcall, @NonNull TextView tvNotifyAndVoice,
      @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.fmAccount = fmAccount;
    this.fmCommom = fmCommom;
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
    this.ivUserName = ivUserName;
    this.line = line;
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
    this.tvAbout = tvAbout;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, which for both inflate overloads is the freshly
    // inflated layout root.
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not turned into LayoutParams,
   * and the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentMineChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. With attach set to true it would return parent instead
    // of the layout root, and bind would then search and cast the wrong view. This way the view is
    // added once, by the step below.
    View root = inflater.inflate(R.layout.fragment_mine_child, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly; with
    // a null parent this throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child surfaces here as the exception from bind, after the root may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Expects a view inflated from fragment_mine_child. A root of another class fails the
   * LinearLayout cast at the end, and a child whose class differs from its field type fails its
   * assignment with a ClassCastException.
   */
  @NonNull
  public static FragmentMineChildBinding bind(@NonNull View rootView) {
    // Declared without a value; the compiler accepts its use after the block because every break
    // follows an assignment, so on the error path it always holds the ID whose lookup failed.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below; control can
    // only leave the block through a break or the final return.
    missingId: {
      // Each ID is stored in id before its lookup so that a break leaves the failing ID behind for
      // the message; lookups run in field order and stop at the first absence, so only one missing
      // view is ever reported.
      id = R.id.fm_account;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when the ID is absent.
      TextView fmAccount = ViewBindings.findChildViewById(rootView, id);
      if (fmAccount == null) {
        break missingId;
      }

      id = R.id.fm_commom;
      TextView fmCommom = ViewBindings.findChildViewById(rootView, id);
      if (fmCommom == null) {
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

      id = R.id.iv_UserName;
      ImageView ivUserName = ViewBindings.findChildViewById(rootView, id);
      if (ivUserName == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.rlUserName;
      RelativeLayout rlUserName = ViewBindings.findChildViewById(rootView, id);
      if (rlUserName == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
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

      // Reached only when all lookups have succeeded. The cast is the one check on the root's
      // class, so a root that is not a LinearLayout throws a ClassCastException here rather than
      // the missing-view error.
      return new FragmentMineChildBinding((LinearLayout) rootView, fmAccount, fmCommom, ivAbout,
          ivAccount, ivCloud, ivCommon, ivDataAndStorage, ivDevice, ivHead, ivLanguage, ivLastcall,
          ivNotifyAndVoice, ivPrivacy, ivUserName, line, otherL, rlAbout, rlAccount, rlCloud,
          rlCommon, rlDataAndStorage, rlDevice, rlHead, rlLanguage, rlLastcall, rlNotifyAndVoice,
          rlPrivacy, rlUserName, tvAbout, tvCloud, tvCurLanguage, tvDataAndStorage, tvDevice,
          tvDeviceCount, tvHead, tvLanguage, tvLastcall, tvNotifyAndVoice, tvPrivacy);
    }
    // Example: if the layout lacks iv_cloud, the four lookups before it succeed, id is set to
    // R.id.iv_cloud, the null check breaks out, and getResourceName gives a name of the form
    // package:id/iv_cloud for the message. The local missingId does not clash with the label
    // because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
