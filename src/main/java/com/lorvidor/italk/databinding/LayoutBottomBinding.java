/*
 * Gives typed access to the twelve required views of the layout_bottom layout: three ImageViews,
 * three RelativeLayouts, five TextViews, and the LinearLayout mainBottom. Both inflate overloads
 * build the tree and pass its root to bind. bind looks the views up one by one and either returns
 * a binding with every field set or throws naming the first missing view.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class LayoutBottomBinding implements ViewBinding {
  /**
   * The root of this {@link LinearLayout}.
   */
  private final LinearLayout rootView;

  public final ImageView ibContactList;

  public final ImageView ibProfile;

  public final ImageView ibWeixin;

  public final LinearLayout mainBottom;

  public final RelativeLayout reContactList;

  public final RelativeLayout reProfile;

  public final RelativeLayout reWeixin;

  public final TextView tvContactList;

  public final TextView tvProfile;

  public final TextView tvWeixin;

  public final TextView unreadAddressNumber;

  public final TextView unreadMsgNumber;

  private LayoutBottomBinding(LinearLayout rootView, ImageView ibContactList, ImageView ibProfile,
      ImageView ibWeixin, LinearLayout mainBottom, RelativeLayout reContactList,
      RelativeLayout reProfile, RelativeLayout reWeixin, TextView tvContactList,
      TextView tvProfile, TextView tvWeixin, TextView unreadAddressNumber,
      TextView unreadMsgNumber) {
    this.rootView = rootView;
    this.ibContactList = ibContactList;
    this.ibProfile = ibProfile;
    this.ibWeixin = ibWeixin;
    this.mainBottom = mainBottom;
    this.reContactList = reContactList;
    this.reProfile = reProfile;
    this.reWeixin = reWeixin;
    this.tvContactList = tvContactList;
    this.tvProfile = tvProfile;
    this.tvWeixin = tvWeixin;
    this.unreadAddressNumber = unreadAddressNumber;
    this.unreadMsgNumber = unreadMsgNumber;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutBottomBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from a container until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  public static LayoutBottomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes LayoutParams. addView below
    // attaches and throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBottomBinding bind(View rootView) {
    int id;
    // With twelve lookups, a missing unread_msg_number is only reached after the first eleven
    // succeed. The break then leaves id at R.id.unread_msg_number, and the message names that ID.
    missingId: {
      id = R.id.ib_contact_list;
      // Lookups run in alphabetical order of the ID names, which decides which view is reported
      // when several are absent.
      ImageView ibContactList = ViewBindings.findChildViewById(rootView, id);
      if (ibContactList == null) {
        break missingId;
      }

      id = R.id.ib_profile;
      ImageView ibProfile = ViewBindings.findChildViewById(rootView, id);
      if (ibProfile == null) {
        break missingId;
      }

      id = R.id.ib_weixin;
      ImageView ibWeixin = ViewBindings.findChildViewById(rootView, id);
      if (ibWeixin == null) {
        break missingId;
      }

      id = R.id.main_bottom;
      // mainBottom is found among the root's descendants, so it is a view separate from the root,
      // not the root under another name.
      LinearLayout mainBottom = ViewBindings.findChildViewById(rootView, id);
      if (mainBottom == null) {
        break missingId;
      }

      id = R.id.re_contact_list;
      RelativeLayout reContactList = ViewBindings.findChildViewById(rootView, id);
      if (reContactList == null) {
        break missingId;
      }

      id = R.id.re_profile;
      RelativeLayout reProfile = ViewBindings.findChildViewById(rootView, id);
      if (reProfile == null) {
        break missingId;
      }

      id = R.id.re_weixin;
      RelativeLayout reWeixin = ViewBindings.findChildViewById(rootView, id);
      if (reWeixin == null) {
        break missingId;
      }

      id = R.id.tv_contact_list;
      TextView tvContactList = ViewBindings.findChildViewById(rootView, id);
      if (tvContactList == null) {
        break missingId;
      }

      id = R.id.tv_profile;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.tv_weixin;
      TextView tvWeixin = ViewBindings.findChildViewById(rootView, id);
      if (tvWeixin == null) {
        break missingId;
      }

      id = R.id.unread_address_number;
      TextView unreadAddressNumber = ViewBindings.findChildViewById(rootView, id);
      if (unreadAddressNumber == null) {
        break missingId;
      }

      id = R.id.unread_msg_number;
      TextView unreadMsgNumber = ViewBindings.findChildViewById(rootView, id);
      if (unreadMsgNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even after
      // all twelve children were found.
      return new LayoutBottomBinding((LinearLayout) rootView, ibContactList, ibProfile, ibWeixin,
          mainBottom, reContactList, reProfile, reWeixin, tvContactList, tvProfile, tvWeixin,
          unreadAddressNumber, unreadMsgNumber);
    }
    // getResourceName converts the numeric ID into its package:type/entry name, so the
    // NullPointerException says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
