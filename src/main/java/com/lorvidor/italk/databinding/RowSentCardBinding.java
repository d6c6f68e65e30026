/*
 * Binds the row_sent_card layout to typed references so a caller reaches each required child view
 * through a field instead of repeated lookups. Both inflate methods end in bind, and a caller that
 * already holds an inflated root can call bind directly. bind resolves the ids in a fixed order,
 * hands three of the found views to their own binding classes, and builds the object only after
 * every lookup has succeeded. Otherwise it throws, naming the first id that could not be found.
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

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an instance exists.
 */
public final class RowSentCardBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCardHeader;

  @NonNull
  public final ImageView ivEit;

  @NonNull
  public final ImageView ivUserhead;

  @NonNull
  public final LinearLayout llChatcontent;

  /**
   * This field holds a binding object rather than a view: the view under R.id.llMsgTime goes
   * through MsgTimeReadBinding.bind, and replay and rlHasEdit are treated the same way.
   */
  @NonNull
  public final MsgTimeReadBinding llMsgTime;

  @NonNull
  public final ImageView msgStatus;

  @NonNull
  public final MsgRlReplyBinding replay;

  @NonNull
  public final RelativeLayout rlBlankClick;

  @NonNull
  public final MsgHasEditSentBinding rlHasEdit;

  @NonNull
  public final LinearLayout rlUserhead;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvCardAccount;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardTip;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvForwardFrom;

  @NonNull
  public final TextView tvGroupRead;

  @NonNull
  public final TextView tvUserid;

  /**
   * The constructor only stores references that bind has already resolved and checks nothing
   * itself, so the non-null guarantee depends on bind.
   */
  private RowSentCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCardHeader,
      @NonNull ImageView ivEit, @NonNull ImageView ivUserhead, @NonNull LinearLayout llChatcontent,
      @NonNull MsgTimeReadBinding llMsgTime, @NonNull ImageView msgStatus,
      @NonNull MsgRlReplyBinding replay, @NonNull RelativeLayout rlBlankClick,
      @NonNull MsgHasEditSentBinding rlHasEdit, @NonNull LinearLayout rlUserhead,
      @NonNull TextView timestamp, @NonNull TextView tvCardAccount, @NonNull TextView tvCardName,
      @NonNull TextView tvCardTip, @NonNull TextView tvCardType, @NonNull TextView tvForwardFrom,
      @NonNull TextView tvGroupRead, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.ivCardHeader = ivCardHeader;
    this.ivEit = ivEit;
    this.ivUserhead = ivUserhead;
    this.llChatcontent = llChatcontent;
    this.llMsgTime = llMsgTime;
    this.msgStatus = msgStatus;
    this.replay = replay;
    this.rlBlankClick = rlBlankClick;
    this.rlHasEdit = rlHasEdit;
    this.rlUserhead = rlUserhead;
    this.timestamp = timestamp;
    this.tvCardAccount = tvCardAccount;
    this.tvCardName = tvCardName;
    this.tvCardTip = tvCardTip;
    this.tvCardType = tvCardType;
    this.tvForwardFrom = tvForwardFrom;
    this.tvGroupRead = tvGroupRead;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for a container, so the layout_
    // attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false lets the inflater create parent-typed layout
    // params and leaves attaching to the step below. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.row_sent_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSentCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first null. If both ivEit and timestamp are
    // absent, the message names only ivEit.
    missingId: {
      id = R.id.ivCardHeader;
      ImageView ivCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivCardHeader == null) {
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

      id = R.id.llMsgTime;
      View llMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (llMsgTime == null) {
        break missingId;
      }
      // The sub-binding is built as soon as its view is found, so a failure inside
      // MsgTimeReadBinding.bind appears before any later id is checked.
      MsgTimeReadBinding binding_llMsgTime = MsgTimeReadBinding.bind(llMsgTime);

      id = R.id.msg_status;
      ImageView msgStatus = ViewBindings.findChildViewById(rootView, id);
      if (msgStatus == null) {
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

      id = R.id.rl_has_edit;
      View rlHasEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlHasEdit == null) {
        break missingId;
      }
      MsgHasEditSentBinding binding_rlHasEdit = MsgHasEditSentBinding.bind(rlHasEdit);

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

      id = R.id.tvCardAccount;
      TextView tvCardAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCardAccount == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvCardTip;
      TextView tvCardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTip == null) {
        break missingId;
      }

      id = R.id.tvCardType;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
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

      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      // This line is reached only when all eighteen lookups have returned a view. The argument
      // order must match the constructor's parameter order, because several neighbouring
      // parameters share a type and a swap would still compile.
      return new RowSentCardBinding((LinearLayout) rootView, ivCardHeader, ivEit, ivUserhead,
          llChatcontent, binding_llMsgTime, msgStatus, binding_replay, rlBlankClick, binding_rlHasEdit,
          rlUserhead, timestamp, tvCardAccount, tvCardName, tvCardTip, tvCardType, tvForwardFrom,
          tvGroupRead, tvUserid);
    }
    // id still holds the value assigned just before the lookup that failed, and getResourceName
    // turns it into the full resource name. For example, a missing tvCardName produces the prefix
    // followed by that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as NullPointerException, so a caller that catches that type also catches
    // a mismatch between this class and the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
