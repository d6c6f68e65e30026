/*
 * Binds the row_received_card layout, exposing thirteen plain child views and three included
 * sections, each section through its own binding type. inflate builds the layout and passes the
 * root to bind, which looks up each id in a fixed order. For llMsgTime, replay and rl_has_edit,
 * bind finds the container view and hands it to that type's bind, so the nested bindings are built
 * during this one call. If any id is missing, bind throws a NullPointerException naming it;
 * otherwise the result holds all sixteen references.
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

public final class RowReceivedCardBinding implements ViewBinding {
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
   * A nested binding, built from the view found under R.id.llMsgTime; the views inside that
   * section are reached through it rather than through fields here.
   */
  @NonNull
  public final MsgTimeReadBinding llMsgTime;

  @NonNull
  public final MsgRlReplyBinding replay;

  @NonNull
  public final RelativeLayout rlBlankClick;

  @NonNull
  public final MsgHasEditReceiveBinding rlHasEdit;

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
   * Takes seventeen arguments, the root plus one per field, all already checked by bind.
   */
  private RowReceivedCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCardHeader,
      @NonNull ImageView ivEit, @NonNull ImageView ivUserhead,
      @NonNull LinearLayout llChatcontent, @NonNull MsgTimeReadBinding llMsgTime,
      @NonNull MsgRlReplyBinding replay, @NonNull RelativeLayout rlBlankClick,
      @NonNull MsgHasEditReceiveBinding rlHasEdit, @NonNull TextView timestamp,
      @NonNull TextView tvCardAccount, @NonNull TextView tvCardName, @NonNull TextView tvCardTip,
      @NonNull TextView tvCardType, @NonNull TextView tvForwardFrom,
      @NonNull TextView tvGroupRead, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.ivCardHeader = ivCardHeader;
    this.ivEit = ivEit;
    this.ivUserhead = ivUserhead;
    this.llChatcontent = llChatcontent;
    this.llMsgTime = llMsgTime;
    this.replay = replay;
    this.rlBlankClick = rlBlankClick;
    this.rlHasEdit = rlHasEdit;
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
  public static RowReceivedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReceivedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the card row itself. When attachToParent is
    // true, the addView call needs a non-null parent.
    View root = inflater.inflate(R.layout.row_received_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReceivedCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its search, so a break reports the first gap. For example, if
    // ivCardHeader through ll_chatcontent resolve but llMsgTime does not, id is R.id.llMsgTime at
    // the break, and the message names it even if later ids are also missing.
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
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested binding made next.
      View llMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (llMsgTime == null) {
        break missingId;
      }
      // The nested bind runs after the null check and before any later id is searched. An
      // exception it throws therefore surfaces before any later missing id in this layout is
      // reported.
      MsgTimeReadBinding binding_llMsgTime = MsgTimeReadBinding.bind(llMsgTime);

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

      // Same pattern as llMsgTime and replay: the container view is checked first, then wrapped by
      // MsgHasEditReceiveBinding.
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

      // Arguments follow the constructor's order, passing the three nested bindings, not the raw
      // container views, into their slots.
      return new RowReceivedCardBinding((LinearLayout) rootView, ivCardHeader, ivEit, ivUserhead,
          llChatcontent, binding_llMsgTime, binding_replay, rlBlankClick, binding_rlHasEdit,
          timestamp, tvCardAccount, tvCardName, tvCardTip, tvCardType, tvForwardFrom, tvGroupRead,
          tvUserid);
    }
    // Reached only by a break, with id set to the first required view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
