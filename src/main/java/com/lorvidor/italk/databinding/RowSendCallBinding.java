/*
 * Binds the row_send_call layout. Unlike the received rows above, every field here is a view
 * looked up directly, with no nested binding objects. inflate creates the layout and delegates to
 * bind, which fails on the first missing id. On success, callers get an object whose fields are
 * all non-null and whose getRoot is the LinearLayout root.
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

public final class RowSendCallBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, already cast to LinearLayout there, and is returned unchanged
   * by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCallIcon;

  /**
   * This field is typed as plain View, so only View methods are available on it without a cast.
   * bind looks it up with that same type.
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
   * The constructor is private and called only from bind, after every lookup has returned
   * non-null.
   */
  private RowSendCallBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCallIcon,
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
  public static RowSendCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the row unattached, with its root layout attributes not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSendCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the returned view is the row, which bind requires, never
    // parent.
    View root = inflater.inflate(R.layout.row_send_call, parent, false);
    // parent must not be null when attachToParent is true, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSendCallBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out of the block with its id.
    int id;
    missingId: {
      // id is reassigned before each lookup. If ivCallIcon is found but ivCallIconBg is not, id
      // holds R.id.ivCallIconBg at the break, and the error reports that name.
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

      // The root is cast only after all twelve lookups pass. A non-LinearLayout root fails here
      // with ClassCastException.
      return new RowSendCallBinding((LinearLayout) rootView, ivCallIcon, ivCallIconBg, ivCallStatus,
          ivEit, ivRead, ivUserhead, llChatcontent, rlBlankClick, timestamp, tvCallTitle, tvTime,
          tvUserid);
    }
    // The resource name gives the message the readable package:type/entry form of the id that was
    // not found, instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
