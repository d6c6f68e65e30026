/*
 * Maps the row_received_mixed layout onto one typed field per required child, so callers reach
 * each view without doing their own lookups. Both inflate overloads build the layout from
 * resources and pass its root to bind. bind searches for every child in a fixed order and creates
 * the binding only when all of them are present. llMsgTime and rlHasEdit are exposed as nested
 * bindings built over the view that was found. Each instance holds only final references, set once
 * by the private constructor.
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

public final class RowReceivedMixedBinding implements ViewBinding {
  /**
   * The inflated row itself; it stays private and is reached through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDirect;

  @NonNull
  public final ImageView ivEit;

  @NonNull
  public final ImageView ivUserhead;

  @NonNull
  public final LinearLayout llChatcontent;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Holds a MsgTimeReadBinding built over the child found under this id, not the raw view, so
   * callers reach that child's own views through it.
   */
  @NonNull
  public final MsgTimeReadBinding llMsgTime;

  @NonNull
  public final RelativeLayout rlBlankClick;

  /**
   * Like llMsgTime, this is a nested MsgHasEditReceiveBinding rather than the view itself.
   */
  @NonNull
  public final MsgHasEditReceiveBinding rlHasEdit;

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
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserid;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, which is
   * why every field can be marked non-null.
   */
  private RowReceivedMixedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDirect,
      @NonNull ImageView ivEit, @NonNull ImageView ivUserhead, @NonNull LinearLayout llChatcontent,
      @NonNull LinearLayout llContent, @NonNull MsgTimeReadBinding llMsgTime,
      @NonNull RelativeLayout rlBlankClick, @NonNull MsgHasEditReceiveBinding rlHasEdit,
      @NonNull TextView timestamp, @NonNull TextView tvChatcontent, @NonNull TextView tvForwardFrom,
      @NonNull TextView tvGroupRead, @NonNull TextView tvMark, @NonNull TextView tvTitle,
      @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.ivDirect = ivDirect;
    this.ivEit = ivEit;
    this.ivUserhead = ivUserhead;
    this.llChatcontent = llChatcontent;
    this.llContent = llContent;
    this.llMsgTime = llMsgTime;
    this.rlBlankClick = rlBlankClick;
    this.rlHasEdit = rlHasEdit;
    this.timestamp = timestamp;
    this.tvChatcontent = tvChatcontent;
    this.tvForwardFrom = tvForwardFrom;
    this.tvGroupRead = tvGroupRead;
    this.tvMark = tvMark;
    this.tvTitle = tvTitle;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReceivedMixedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until someone
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReceivedMixedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are generated from it, but attaching is
    // left to the explicit addView below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.row_received_mixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout, because of the cast at the end, and to contain every
   * listed id among its descendants; the first id that is missing stops the search.
   */
  @NonNull
  public static RowReceivedMixedBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.ivDirect;
      // findChildViewById searches rootView's children rather than rootView itself, and returns
      // null when no view carries the id.
      ImageView ivDirect = ViewBindings.findChildViewById(rootView, id);
      if (ivDirect == null) {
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

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llMsgTime;
      View llMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (llMsgTime == null) {
        break missingId;
      }
      // The wrap happens only after the null check, so the nested bind never receives null.
      MsgTimeReadBinding binding_llMsgTime = MsgTimeReadBinding.bind(llMsgTime);

      id = R.id.rl_blank_click;
      RelativeLayout rlBlankClick = ViewBindings.findChildViewById(rootView, id);
      if (rlBlankClick == null) {
        break missingId;
      }

      id = R.id.rl_has_edit;
      View rlHasEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlHasEdit == null) {
        break missingId;
      }
      MsgHasEditReceiveBinding binding_rlHasEdit = MsgHasEditReceiveBinding.bind(rlHasEdit);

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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new RowReceivedMixedBinding((LinearLayout) rootView, ivDirect, ivEit, ivUserhead,
          llChatcontent, llContent, binding_llMsgTime, rlBlankClick, binding_rlHasEdit, timestamp,
          tvChatcontent, tvForwardFrom, tvGroupRead, tvMark, tvTitle, tvUserid);
    }
    // Example: if ivDirect is found but ivEit is not, id still holds R.id.ivEit here, and the name
    // comes back in package:type/entry form, ending in id/ivEit.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required child therefore fails at bind time with the id named, not
    // later at some first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
