/*
 * Wraps the layout_fly_bottom view tree and keeps final typed references to its 25 required child
 * views: six ImageViews, two LinearLayouts, seven RelativeLayouts and ten TextViews. inflate
 * builds the tree without letting the inflater attach it, optionally adds it to the parent, then
 * calls bind. bind looks up each view by id in the same order as the constructor parameters and,
 * once all 25 are found, passes them with the root to the private constructor. On the first miss
 * it stops and throws with that id's resource name; each instance stays tied to the one tree given
 * to bind.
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

public final class LayoutFlyBottomBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout; ViewBindings.findChildViewById searches only
   * below the root, so mainBottom and lineBut are separate views from it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is non-null once constructed, because bind reaches the constructor only
   * after every lookup has returned a view.
   */
  @NonNull
  public final ImageView ivApplet;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivRecentCall;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final LinearLayout lineBut;

  @NonNull
  public final LinearLayout mainBottom;

  @NonNull
  public final RelativeLayout msgEit;

  @NonNull
  public final RelativeLayout rtApplet;

  @NonNull
  public final RelativeLayout rtContact;

  @NonNull
  public final RelativeLayout rtMessage;

  @NonNull
  public final RelativeLayout rtRecentCall;

  @NonNull
  public final RelativeLayout rtSetting;

  @NonNull
  public final RelativeLayout rtWallet;

  @NonNull
  public final TextView tvApplet;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvRecentCall;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvWallet;

  @NonNull
  public final TextView unreadContactNumber;

  @NonNull
  public final TextView unreadMsgNumber;

  /**
   * Private, so instances come only from bind; arguments are stored as given, in the order bind
   * finds them.
   */
  private LayoutFlyBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivApplet,
      @NonNull ImageView ivContact, @NonNull ImageView ivMessage, @NonNull ImageView ivRecentCall,
      @NonNull ImageView ivSetting, @NonNull ImageView ivWallet, @NonNull LinearLayout lineBut,
      @NonNull LinearLayout mainBottom, @NonNull RelativeLayout msgEit,
      @NonNull RelativeLayout rtApplet, @NonNull RelativeLayout rtContact,
      @NonNull RelativeLayout rtMessage, @NonNull RelativeLayout rtRecentCall,
      @NonNull RelativeLayout rtSetting, @NonNull RelativeLayout rtWallet,
      @NonNull TextView tvApplet, @NonNull TextView tvContact, @NonNull TextView tvDel,
      @NonNull TextView tvMessage, @NonNull TextView tvRead, @NonNull TextView tvRecentCall,
      @NonNull TextView tvSetting, @NonNull TextView tvWallet,
      @NonNull TextView unreadContactNumber, @NonNull TextView unreadMsgNumber) {
    this.rootView = rootView;
    this.ivApplet = ivApplet;
    this.ivContact = ivContact;
    this.ivMessage = ivMessage;
    this.ivRecentCall = ivRecentCall;
    this.ivSetting = ivSetting;
    this.ivWallet = ivWallet;
    this.lineBut = lineBut;
    this.mainBottom = mainBottom;
    this.msgEit = msgEit;
    this.rtApplet = rtApplet;
    this.rtContact = rtContact;
    this.rtMessage = rtMessage;
    this.rtRecentCall = rtRecentCall;
    this.rtSetting = rtSetting;
    this.rtWallet = rtWallet;
    this.tvApplet = tvApplet;
    this.tvContact = tvContact;
    this.tvDel = tvDel;
    this.tvMessage = tvMessage;
    this.tvRead = tvRead;
    this.tvRecentCall = tvRecentCall;
    this.tvSetting = tvSetting;
    this.tvWallet = tvWallet;
    this.unreadContactNumber = unreadContactNumber;
    this.unreadMsgNumber = unreadMsgNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root bind stored, whether or not inflate attached it to a parent.
    return rootView;
  }

  @NonNull
  public static LayoutFlyBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root itself, which bind needs; the
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_fly_bottom, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutFlyBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break out of this labeled block leaves id naming
    // the first missing view and skips every lookup after it.
    missingId: {
      id = R.id.iv_applet;
      ImageView ivApplet = ViewBindings.findChildViewById(rootView, id);
      if (ivApplet == null) {
        break missingId;
      }

      id = R.id.iv_contact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_recent_call;
      ImageView ivRecentCall = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentCall == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_wallet;
      ImageView ivWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.line_but;
      LinearLayout lineBut = ViewBindings.findChildViewById(rootView, id);
      if (lineBut == null) {
        break missingId;
      }

      id = R.id.main_bottom;
      LinearLayout mainBottom = ViewBindings.findChildViewById(rootView, id);
      if (mainBottom == null) {
        break missingId;
      }

      id = R.id.msgEit;
      RelativeLayout msgEit = ViewBindings.findChildViewById(rootView, id);
      if (msgEit == null) {
        break missingId;
      }

      id = R.id.rt_applet;
      RelativeLayout rtApplet = ViewBindings.findChildViewById(rootView, id);
      if (rtApplet == null) {
        break missingId;
      }

      id = R.id.rt_contact;
      RelativeLayout rtContact = ViewBindings.findChildViewById(rootView, id);
      if (rtContact == null) {
        break missingId;
      }

      id = R.id.rt_message;
      RelativeLayout rtMessage = ViewBindings.findChildViewById(rootView, id);
      if (rtMessage == null) {
        break missingId;
      }

      id = R.id.rt_recent_call;
      RelativeLayout rtRecentCall = ViewBindings.findChildViewById(rootView, id);
      if (rtRecentCall == null) {
        break missingId;
      }

      id = R.id.rt_setting;
      RelativeLayout rtSetting = ViewBindings.findChildViewById(rootView, id);
      if (rtSetting == null) {
        break missingId;
      }

      id = R.id.rt_wallet;
      RelativeLayout rtWallet = ViewBindings.findChildViewById(rootView, id);
      if (rtWallet == null) {
        break missingId;
      }

      id = R.id.tv_applet;
      TextView tvApplet = ViewBindings.findChildViewById(rootView, id);
      if (tvApplet == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvDel;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Example: in a tree lacking tvRead, the nineteen lookups before this one succeed, id
      // becomes R.id.tvRead, the search returns null and the break sends control to the throw with
      // that id.
      id = R.id.tvRead;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_recent_call;
      TextView tvRecentCall = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentCall == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_wallet;
      TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      id = R.id.unread_contact_number;
      TextView unreadContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (unreadContactNumber == null) {
        break missingId;
      }

      id = R.id.unread_msg_number;
      TextView unreadMsgNumber = ViewBindings.findChildViewById(rootView, id);
      if (unreadMsgNumber == null) {
        break missingId;
      }

      // The root is cast only after all 25 lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than a missing-id error.
      return new LayoutFlyBottomBinding((LinearLayout) rootView, ivApplet, ivContact, ivMessage,
          ivRecentCall, ivSetting, ivWallet, lineBut, mainBottom, msgEit, rtApplet, rtContact,
          rtMessage, rtRecentCall, rtSetting, rtWallet, tvApplet, tvContact, tvDel, tvMessage,
          tvRead, tvRecentCall, tvSetting, tvWallet, unreadContactNumber, unreadMsgNumber);
    }
    // Reachable only by a break; getResourceName turns the numeric id into its package:type/entry
    // name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
