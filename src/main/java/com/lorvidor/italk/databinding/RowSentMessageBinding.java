/*
 * Holds typed references to the views of the row_sent_message layout, so callers can use them
 * without looking them up. Either inflate overload builds the layout and passes its root to bind.
 * bind looks up seventeen child IDs in a fixed order, wraps the three included sub-layouts in
 * their own binding types, and passes everything to the private constructor. Every reference is
 * final and set once there. bind therefore needs a root that is a LinearLayout and a tree that
 * contains every ID, or it throws.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class RowSentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEit;

  @NonNull
  public final ImageView ivUserhead;

  @NonNull
  public final LinearLayout llChatcontent;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MsgTimeReadBinding llMsgTime;

  @NonNull
  public final ImageView msgStatus;

  @NonNull
  public final ProgressBar pbSending;

  @NonNull
  public final MsgRlReplyBinding replay;

  @NonNull
  public final RelativeLayout rlBlankClick;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final LinearLayout rlUserhead;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvChatcontent;

  @NonNull
  public final TextView tvForwardFrom;

  @NonNull
  public final TextView tvGroupRead;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final LayoutHtmlPreviewBinding viewHtml;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each stored argument is
   * non-null.
   */
  private RowSentMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEit,
      @NonNull ImageView ivUserhead, @NonNull LinearLayout llChatcontent,
      @NonNull LinearLayout llContent, @NonNull MsgTimeReadBinding llMsgTime,
      @NonNull ImageView msgStatus, @NonNull ProgressBar pbSending, @NonNull MsgRlReplyBinding replay,
      @NonNull RelativeLayout rlBlankClick, @NonNull RelativeLayout rlContent,
      @NonNull LinearLayout rlUserhead, @NonNull TextView timestamp,
      @NonNull TextView tvChatcontent, @NonNull TextView tvForwardFrom,
      @NonNull TextView tvGroupRead, @NonNull TextView tvMark,
      @NonNull LayoutHtmlPreviewBinding viewHtml) {
    this.rootView = rootView;
    this.ivEit = ivEit;
    this.ivUserhead = ivUserhead;
    this.llChatcontent = llChatcontent;
    this.llContent = llContent;
    this.llMsgTime = llMsgTime;
    this.msgStatus = msgStatus;
    this.pbSending = pbSending;
    this.replay = replay;
    this.rlBlankClick = rlBlankClick;
    this.rlContent = rlContent;
    this.rlUserhead = rlUserhead;
    this.timestamp = timestamp;
    this.tvChatcontent = tvChatcontent;
    this.tvForwardFrom = tvForwardFrom;
    this.tvGroupRead = tvGroupRead;
    this.tvMark = tvMark;
    this.viewHtml = viewHtml;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, not a parent, even when inflate attached it.
    return rootView;
  }

  @NonNull
  public static RowSentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes get no
    // LayoutParams, and the row is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams. Attaching is left to the
    // addView below, because inflating with attach set to true would return the parent instead of
    // the row.
    View root = inflater.inflate(R.layout.row_sent_message, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSentMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llMsgTime;
      // Fetched as a plain View because it is the root of an included layout. The next line hands
      // it to that layout's own bind, which throws first if one of the included layout's own
      // children is missing.
      View llMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (llMsgTime == null) {
        break missingId;
      }
      MsgTimeReadBinding binding_llMsgTime = MsgTimeReadBinding.bind(llMsgTime);

      id = R.id.msg_status;
      ImageView msgStatus = ViewBindings.findChildViewById(rootView, id);
      if (msgStatus == null) {
        break missingId;
      }

      id = R.id.pb_sending;
      ProgressBar pbSending = ViewBindings.findChildViewById(rootView, id);
      if (pbSending == null) {
        break missingId;
      }

      id = R.id.replay;
      View replay = ViewBindings.findChildViewById(rootView, id);
      if (replay == null) {
        break missingId;
      }
      MsgRlReplyBinding binding_replay = MsgRlReplyBinding.bind(replay);

      id = R.id.rl_blank_click;
      RelativeLayout rlBlankClick = ViewBindings.findChildViewById(rootView, id);
      if (rlBlankClick == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_userhead;
      LinearLayout rlUserhead = ViewBindings.findChildViewById(rootView, id);
      if (rlUserhead == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_chatcontent;
      TextView tvChatcontent = ViewBindings.findChildViewById(rootView, id);
      if (tvChatcontent == null) {
        break missingId;
      }

      id = R.id.tvForwardFrom;
      TextView tvForwardFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardFrom == null) {
        break missingId;
      }

      id = R.id.tvGroupRead;
      TextView tvGroupRead = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupRead == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.viewHtml;
      View viewHtml = ViewBindings.findChildViewById(rootView, id);
      if (viewHtml == null) {
        break missingId;
      }
      LayoutHtmlPreviewBinding binding_viewHtml = LayoutHtmlPreviewBinding.bind(viewHtml);

      // Reached only when all seventeen lookups and the three nested binds have succeeded.
      return new RowSentMessageBinding((LinearLayout) rootView, ivEit, ivUserhead, llChatcontent,
          llContent, binding_llMsgTime, msgStatus, pbSending, binding_replay, rlBlankClick,
          rlContent, rlUserhead, timestamp, tvChatcontent, tvForwardFrom, tvGroupRead, tvMark,
          binding_viewHtml);
    }
    // Example: if ivEit and iv_userhead exist but ll_chatcontent does not, id is
    // R.id.ll_chatcontent here. getResourceName then returns a package:type/entry name such as
    // com.lorvidor.italk:id/ll_chatcontent for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
