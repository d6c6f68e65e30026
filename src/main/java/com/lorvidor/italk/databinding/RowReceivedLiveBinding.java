/*
 * Binds the row_received_live layout: a LinearLayout root and fifteen child views exposed as typed
 * final fields. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * every required child by id and calls the private constructor only when all of them are found. A
 * missing child aborts binding with a NullPointerException that names its id, so a caller gets
 * either a fully populated binding or none.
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

public final class RowReceivedLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCallIcon;

  /**
   * Typed as a plain View, so the layout may use any view class under this id; bind checks only
   * that the view exists.
   */
  @NonNull
  public final View ivCallIconBg;

  @NonNull
  public final ImageView ivEit;

  @NonNull
  public final ImageView ivUserhead;

  @NonNull
  public final LinearLayout llChatcontent;

  @NonNull
  public final LinearLayout llEndtime;

  @NonNull
  public final RelativeLayout rlBlankClick;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView timestampEnd;

  @NonNull
  public final TextView timestampExplain;

  @NonNull
  public final TextView tvCallTip;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvGroupRead;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserid;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * stored as given, with no further checks.
   */
  private RowReceivedLiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCallIcon,
      @NonNull View ivCallIconBg, @NonNull ImageView ivEit, @NonNull ImageView ivUserhead,
      @NonNull LinearLayout llChatcontent, @NonNull LinearLayout llEndtime,
      @NonNull RelativeLayout rlBlankClick, @NonNull TextView timestamp,
      @NonNull TextView timestampEnd, @NonNull TextView timestampExplain,
      @NonNull TextView tvCallTip, @NonNull TextView tvExplain, @NonNull TextView tvGroupRead,
      @NonNull TextView tvTime, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.ivCallIcon = ivCallIcon;
    this.ivCallIconBg = ivCallIconBg;
    this.ivEit = ivEit;
    this.ivUserhead = ivUserhead;
    this.llChatcontent = llChatcontent;
    this.llEndtime = llEndtime;
    this.rlBlankClick = rlBlankClick;
    this.timestamp = timestamp;
    this.timestampEnd = timestampEnd;
    this.timestampExplain = timestampExplain;
    this.tvCallTip = tvCallTip;
    this.tvExplain = tvExplain;
    this.tvGroupRead = tvGroupRead;
    this.tvTime = tvTime;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, which is the view callers place into a
    // hierarchy.
    return rootView;
  }

  @NonNull
  public static RowReceivedLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout parameters from, so the root
    // keeps only what it declares itself and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReceivedLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so the root's layout
    // parameters are built for it, and attaching happens separately below.
    View root = inflater.inflate(R.layout.row_received_live, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReceivedLiveBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so when the block is left early id still holds the
    // id that was not found.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the throw
    // below; lookups run in a fixed order and stop at the first missing view.
    missingId: {
      id = R.id.ivCallIcon;
      // findChildViewById searches beneath rootView and yields null when no descendant carries the
      // id.
      ImageView ivCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCallIcon == null) {
        break missingId;
      }

      id = R.id.ivCallIconBg;
      View ivCallIconBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCallIconBg == null) {
        break missingId;
      }

      id = R.id.ivEit;
      ImageView ivEit = ViewBindings.findChildViewById(rootView, id);
      if (ivEit == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      ImageView ivUserhead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.ll_chatcontent;
      LinearLayout llChatcontent = ViewBindings.findChildViewById(rootView, id);
      if (llChatcontent == null) {
        break missingId;
      }

      id = R.id.ll_endtime;
      LinearLayout llEndtime = ViewBindings.findChildViewById(rootView, id);
      if (llEndtime == null) {
        break missingId;
      }

      id = R.id.rl_blank_click;
      RelativeLayout rlBlankClick = ViewBindings.findChildViewById(rootView, id);
      if (rlBlankClick == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.timestamp_end;
      TextView timestampEnd = ViewBindings.findChildViewById(rootView, id);
      if (timestampEnd == null) {
        break missingId;
      }

      id = R.id.timestamp_explain;
      TextView timestampExplain = ViewBindings.findChildViewById(rootView, id);
      if (timestampExplain == null) {
        break missingId;
      }

      id = R.id.tvCallTip;
      TextView tvCallTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTip == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvGroupRead;
      TextView tvGroupRead = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupRead == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      // The cast assumes the root handed to bind is a LinearLayout; any other root type fails here
      // with ClassCastException even when every child exists.
      return new RowReceivedLiveBinding((LinearLayout) rootView, ivCallIcon, ivCallIconBg, ivEit,
          ivUserhead, llChatcontent, llEndtime, rlBlankClick, timestamp, timestampEnd,
          timestampExplain, tvCallTip, tvExplain, tvGroupRead, tvTime, tvUserid);
    }
    // Example: if every view up to ll_chatcontent is present but ll_endtime is absent, id is
    // R.id.ll_endtime, and getResourceName gives a name of the form package:id/ll_endtime, which
    // becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
