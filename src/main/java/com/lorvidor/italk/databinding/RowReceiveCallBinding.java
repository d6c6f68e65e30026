/*
 * Holds typed references to the twelve child views of the row_receive_call layout under a
 * LinearLayout root, so code filling in a call row reads fields instead of searching the tree.
 * Construction runs through inflate, which creates the layout and can add it to a parent, and then
 * bind, which resolves every id in a fixed order and builds the instance through the private
 * constructor. All fields are final and set once there. bind throws a NullPointerException naming
 * the first missing id, so it never returns a partly filled binding.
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

public final class RowReceiveCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCallIcon;

  /**
   * Typed as plain View rather than ImageView, so bind accepts any view class for this id and
   * callers can use only View methods on it.
   */
  @NonNull
  public final View ivCallIconBg;

  @NonNull
  public final ImageView ivCallStatus;

  @NonNull
  public final ImageView ivEit;

  @NonNull
  public final ImageView ivRead;

  @NonNull
  public final ImageView ivUserhead;

  @NonNull
  public final LinearLayout llChatcontent;

  @NonNull
  public final RelativeLayout rlBlankClick;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvCallTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserid;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private RowReceiveCallBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCallIcon,
      @NonNull View ivCallIconBg, @NonNull ImageView ivCallStatus, @NonNull ImageView ivEit,
      @NonNull ImageView ivRead, @NonNull ImageView ivUserhead,
      @NonNull LinearLayout llChatcontent, @NonNull RelativeLayout rlBlankClick,
      @NonNull TextView timestamp, @NonNull TextView tvCallTitle, @NonNull TextView tvTime,
      @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.ivCallIcon = ivCallIcon;
    this.ivCallIconBg = ivCallIconBg;
    this.ivCallStatus = ivCallStatus;
    this.ivEit = ivEit;
    this.ivRead = ivRead;
    this.ivUserhead = ivUserhead;
    this.llChatcontent = llChatcontent;
    this.rlBlankClick = rlBlankClick;
    this.timestamp = timestamp;
    this.tvCallTitle = tvCallTitle;
    this.tvTime = tvTime;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReceiveCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReceiveCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView gives the same tree as letting the inflater
    // attach. It also keeps bind's argument the layout root rather than the parent the inflater
    // would return.
    View root = inflater.inflate(R.layout.row_receive_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReceiveCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in declaration order, so when several views are missing only the first one,
    // ivCallIcon before ivCallIconBg and so on, appears in the exception message.
    missingId: {
      id = R.id.ivCallIcon;
      ImageView ivCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCallIcon == null) {
        break missingId;
      }

      id = R.id.ivCallIconBg;
      View ivCallIconBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCallIconBg == null) {
        break missingId;
      }

      id = R.id.ivCallStatus;
      ImageView ivCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCallStatus == null) {
        break missingId;
      }

      id = R.id.ivEit;
      ImageView ivEit = ViewBindings.findChildViewById(rootView, id);
      if (ivEit == null) {
        break missingId;
      }

      id = R.id.ivRead;
      ImageView ivRead = ViewBindings.findChildViewById(rootView, id);
      if (ivRead == null) {
        break missingId;
      }

      // The ids mix camel-case and underscore names, and each must match the layout exactly; a
      // mismatch makes that lookup return null, so bind throws.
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

      id = R.id.tv_call_title;
      TextView tvCallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTitle == null) {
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

      // The root cast assumes row_receive_call has a LinearLayout root, which is also the type
      // getRoot returns.
      return new RowReceiveCallBinding((LinearLayout) rootView, ivCallIcon, ivCallIconBg,
          ivCallStatus, ivEit, ivRead, ivUserhead, llChatcontent, rlBlankClick, timestamp,
          tvCallTitle, tvTime, tvUserid);
    }
    // getResourceName turns the integer id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
