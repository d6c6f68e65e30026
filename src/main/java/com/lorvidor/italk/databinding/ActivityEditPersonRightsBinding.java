/*
 * Binds the views of the activity_edit_person_rights layout to typed fields so callers reach them
 * without their own id lookups. Either inflate overload reads the layout and passes its root to
 * bind. bind looks up nineteen descendant views by id in a fixed order and stops at the first one
 * absent. Only when all nineteen are found is the private constructor called, so every public
 * field of a returned instance holds a view.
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

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class ActivityEditPersonRightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final MainToolbar mainToolbar;

  /**
   * Five row containers; all but rlRemove have a SwitchButton field with the same suffix below,
   * and each of the five has a matching TextView field.
   */
  @NonNull
  public final RelativeLayout rlInvate;

  @NonNull
  public final RelativeLayout rlRemove;

  @NonNull
  public final RelativeLayout rlSendMedia;

  @NonNull
  public final RelativeLayout rlSendMessage;

  @NonNull
  public final RelativeLayout rlShowLink;

  @NonNull
  public final SwitchButton sbInvate;

  @NonNull
  public final SwitchButton sbSendMedia;

  @NonNull
  public final SwitchButton sbSendMessage;

  @NonNull
  public final SwitchButton sbShowLink;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvInvate;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvSendMedia;

  @NonNull
  public final TextView tvSendMessage;

  @NonNull
  public final TextView tvShowLink;

  @NonNull
  public final TextView tvStatus;

  private ActivityEditPersonRightsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeader,
      @NonNull MainToolbar mainToolbar, @NonNull RelativeLayout rlInvate, @NonNull RelativeLayout rlRemove,
      @NonNull RelativeLayout rlSendMedia, @NonNull RelativeLayout rlSendMessage,
      @NonNull RelativeLayout rlShowLink, @NonNull SwitchButton sbInvate,
      @NonNull SwitchButton sbSendMedia, @NonNull SwitchButton sbSendMessage,
      @NonNull SwitchButton sbShowLink, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvInvate, @NonNull TextView tvName2, @NonNull TextView tvRemove,
      @NonNull TextView tvSendMedia, @NonNull TextView tvSendMessage, @NonNull TextView tvShowLink,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.mainToolbar = mainToolbar;
    this.rlInvate = rlInvate;
    this.rlRemove = rlRemove;
    this.rlSendMedia = rlSendMedia;
    this.rlSendMessage = rlSendMessage;
    this.rlShowLink = rlShowLink;
    this.sbInvate = sbInvate;
    this.sbSendMedia = sbSendMedia;
    this.sbSendMessage = sbSendMessage;
    this.sbShowLink = sbShowLink;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvInvate = tvInvate;
    this.tvName2 = tvName2;
    this.tvRemove = tvRemove;
    this.tvSendMedia = tvSendMedia;
    this.tvSendMessage = tvSendMessage;
    this.tvShowLink = tvShowLink;
    this.tvStatus = tvStatus;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPersonRightsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_* attributes are not applied against any
    // container; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPersonRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which bind needs;
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_edit_person_rights, parent, false);
    // Attaching is done by hand afterwards, so attachToParent true needs a non-null parent or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any LinearLayout that carries all nineteen ids somewhere beneath it, not only one
   * made by inflate.
   */
  @NonNull
  public static ActivityEditPersonRightsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block, skipping the return and landing on the throw below;
    // the block never completes normally because it ends in return.
    missingId: {
      // Lookups follow field order, so when several ids are missing the exception names the first;
      // if iv_header is absent none of the other eighteen are searched.
      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.rl_invate;
      RelativeLayout rlInvate = ViewBindings.findChildViewById(rootView, id);
      if (rlInvate == null) {
        break missingId;
      }

      id = R.id.rl_remove;
      RelativeLayout rlRemove = ViewBindings.findChildViewById(rootView, id);
      if (rlRemove == null) {
        break missingId;
      }

      id = R.id.rl_send_media;
      RelativeLayout rlSendMedia = ViewBindings.findChildViewById(rootView, id);
      if (rlSendMedia == null) {
        break missingId;
      }

      id = R.id.rl_send_message;
      RelativeLayout rlSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlSendMessage == null) {
        break missingId;
      }

      id = R.id.rl_show_link;
      RelativeLayout rlShowLink = ViewBindings.findChildViewById(rootView, id);
      if (rlShowLink == null) {
        break missingId;
      }

      id = R.id.sb_invate;
      SwitchButton sbInvate = ViewBindings.findChildViewById(rootView, id);
      if (sbInvate == null) {
        break missingId;
      }

      id = R.id.sb_send_media;
      SwitchButton sbSendMedia = ViewBindings.findChildViewById(rootView, id);
      if (sbSendMedia == null) {
        break missingId;
      }

      id = R.id.sb_send_message;
      SwitchButton sbSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sbSendMessage == null) {
        break missingId;
      }

      id = R.id.sb_show_link;
      SwitchButton sbShowLink = ViewBindings.findChildViewById(rootView, id);
      if (sbShowLink == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_invate;
      TextView tvInvate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvate == null) {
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

      id = R.id.tv_send_media;
      TextView tvSendMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMedia == null) {
        break missingId;
      }

      id = R.id.tv_send_message;
      TextView tvSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMessage == null) {
        break missingId;
      }

      id = R.id.tv_show_link;
      TextView tvShowLink = ViewBindings.findChildViewById(rootView, id);
      if (tvShowLink == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here even when every id was found.
      return new ActivityEditPersonRightsBinding((LinearLayout) rootView, ivHeader, mainToolbar,
          rlInvate, rlRemove, rlSendMedia, rlSendMessage, rlShowLink, sbInvate, sbSendMedia,
          sbSendMessage, sbShowLink, smartRefreshLayout, tvInvate, tvName2, tvRemove, tvSendMedia,
          tvSendMessage, tvShowLink, tvStatus);
    }
    // id still holds the id whose lookup returned null; for example, if only tv_status is missing,
    // eighteen lookups succeed and getResourceName yields a name of the form package:id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws rather than returning null for an unknown id, so concat always
    // receives a string here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
