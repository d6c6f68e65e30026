/*
 * Binds the row_received_message layout: a LinearLayout root plus fifteen children. Three of those
 * children are held through their own binding classes rather than as raw views. inflate produces
 * the root and hands it to bind. bind looks up each id in a fixed order and passes the llMsgTime,
 * replay and viewHtml views to the bind methods of MsgTimeReadBinding, MsgRlReplyBinding and
 * LayoutHtmlPreviewBinding. It constructs the binding only after the last lookup succeeds, and any
 * missing id ends the process with a NullPointerException naming that id.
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

public final class RowReceivedMessageBinding implements ViewBinding {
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

  /**
   * Holds a nested binding object rather than the view itself; the llMsgTime view is reached
   * through that object.
   */
  @NonNull
  public final MsgTimeReadBinding llMsgTime;

  @NonNull
  public final MsgRlReplyBinding replay;

  @NonNull
  public final RelativeLayout rlBlankClick;

  @NonNull
  public final RelativeLayout rlContent;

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
  public final TextView tvUserid;

  @NonNull
  public final LayoutHtmlPreviewBinding viewHtml;

  /**
   * Private, so the only way to obtain an instance is through bind once all lookups and nested
   * binds have succeeded.
   */
  private RowReceivedMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEit,
      @NonNull ImageView ivUserhead, @NonNull LinearLayout llChatcontent,
      @NonNull LinearLayout llContent, @NonNull MsgTimeReadBinding llMsgTime,
      @NonNull MsgRlReplyBinding replay, @NonNull RelativeLayout rlBlankClick,
      @NonNull RelativeLayout rlContent, @NonNull TextView timestamp,
      @NonNull TextView tvChatcontent, @NonNull TextView tvForwardFrom,
      @NonNull TextView tvGroupRead, @NonNull TextView tvMark, @NonNull TextView tvUserid,
      @NonNull LayoutHtmlPreviewBinding viewHtml) {
    this.rootView = rootView;
    this.ivEit = ivEit;
    this.ivUserhead = ivUserhead;
    this.llChatcontent = llChatcontent;
    this.llContent = llContent;
    this.llMsgTime = llMsgTime;
    this.replay = replay;
    this.rlBlankClick = rlBlankClick;
    this.rlContent = rlContent;
    this.timestamp = timestamp;
    this.tvChatcontent = tvChatcontent;
    this.tvForwardFrom = tvForwardFrom;
    this.tvGroupRead = tvGroupRead;
    this.tvMark = tvMark;
    this.tvUserid = tvUserid;
    this.viewHtml = viewHtml;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout that was handed to bind.
    return rootView;
  }

  @NonNull
  public static RowReceivedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no layout parameters come from a container, and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReceivedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the parent only shapes the root's layout
    // parameters here.
    View root = inflater.inflate(R.layout.row_received_message, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReceivedMessageBinding bind(@NonNull View rootView) {
    // Each step updates id before its lookup, so an early exit leaves the id of the first view
    // that was not found.
    int id;
    // Leaving this labeled block early skips the constructor and reaches the throw after it; the
    // order of the steps decides which missing id gets reported.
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
      // Looked up as a plain View because only its presence is checked here; its contents are
      // resolved by MsgTimeReadBinding.bind on the next line.
      View llMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (llMsgTime == null) {
        break missingId;
      }
      // The nested bind runs as soon as this view is found, so anything it throws propagates
      // before the remaining ids are checked.
      MsgTimeReadBinding binding_llMsgTime = MsgTimeReadBinding.bind(llMsgTime);

      id = R.id.replay;
      View replay = ViewBindings.findChildViewById(rootView, id);
      if (replay == null) {
        break missingId;
      }
      // The replay view is wrapped the same way, in a MsgRlReplyBinding, before rl_blank_click is
      // looked up.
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

      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      id = R.id.viewHtml;
      View viewHtml = ViewBindings.findChildViewById(rootView, id);
      if (viewHtml == null) {
        break missingId;
      }
      // viewHtml is the last id checked, so reaching the constructor means all fifteen lookups and
      // the three nested binds completed.
      LayoutHtmlPreviewBinding binding_viewHtml = LayoutHtmlPreviewBinding.bind(viewHtml);

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException at this point.
      return new RowReceivedMessageBinding((LinearLayout) rootView, ivEit, ivUserhead,
          llChatcontent, llContent, binding_llMsgTime, binding_replay, rlBlankClick, rlContent,
          timestamp, tvChatcontent, tvForwardFrom, tvGroupRead, tvMark, tvUserid,
          binding_viewHtml);
    }
    // Example: if every earlier view exists but tv_mark is absent, id was last set to
    // R.id.tv_mark, and the message ends with its resource name, of the form package:id/tv_mark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
