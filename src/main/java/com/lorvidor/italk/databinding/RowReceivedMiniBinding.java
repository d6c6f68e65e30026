/*
 * Binds the row_received_mini layout: a LinearLayout root and fifteen children. llMsgTime, replay
 * and rlHasEdit are wrapped by MsgTimeReadBinding, MsgRlReplyBinding and MsgHasEditReceiveBinding,
 * and the other twelve are stored as plain views. The inflate overloads create the root and
 * delegate to bind. bind resolves each id in a fixed order, binds each nested layout as soon as
 * its view is found, and builds the instance only when nothing is missing. The first missing id
 * stops binding with a NullPointerException carrying that id's resource name.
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

public final class RowReceivedMiniBinding implements ViewBinding {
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

  @NonNull
  public final MsgTimeReadBinding llMsgTime;

  @NonNull
  public final MsgRlReplyBinding replay;

  @NonNull
  public final RelativeLayout rlBlankClick;

  /**
   * A nested binding for the rl_has_edit child, built by MsgHasEditReceiveBinding.bind inside this
   * class's bind.
   */
  @NonNull
  public final MsgHasEditReceiveBinding rlHasEdit;

  @NonNull
  public final TextView timestamp;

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
   * Private, so callers obtain instances only through bind or inflate, which guarantees that every
   * argument was found.
   */
  private RowReceivedMiniBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCardHeader,
      @NonNull ImageView ivEit, @NonNull ImageView ivUserhead,
      @NonNull LinearLayout llChatcontent, @NonNull MsgTimeReadBinding llMsgTime,
      @NonNull MsgRlReplyBinding replay, @NonNull RelativeLayout rlBlankClick,
      @NonNull MsgHasEditReceiveBinding rlHasEdit, @NonNull TextView timestamp,
      @NonNull TextView tvCardName, @NonNull TextView tvCardTip, @NonNull TextView tvCardType,
      @NonNull TextView tvForwardFrom, @NonNull TextView tvGroupRead,
      @NonNull TextView tvUserid) {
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
    // Returns the LinearLayout root that bind received.
    return rootView;
  }

  @NonNull
  public static RowReceivedMiniBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent leaves the root unattached and without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReceivedMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.row_received_mini, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReceivedMiniBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on an early exit it names the first view that was
    // not found.
    int id;
    // A break from this labeled block bypasses the constructor and lands on the throw below; later
    // ids are not checked after the first miss.
    missingId: {
      id = R.id.ivCardHeader;
      // findChildViewById returns null when no view beneath rootView has this id, which triggers
      // the break.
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

      id = R.id.rl_has_edit;
      // Fetched as a plain View; MsgHasEditReceiveBinding.bind then resolves its inner children.
      View rlHasEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlHasEdit == null) {
        break missingId;
      }
      // Nested binds run inside the sequence, so an exception from one propagates before timestamp
      // and the later ids are looked up.
      MsgHasEditReceiveBinding binding_rlHasEdit = MsgHasEditReceiveBinding.bind(rlHasEdit);

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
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

      // tv_userid is the final lookup, so passing it means every required view and all three
      // nested bindings are ready.
      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type fails here with
      // ClassCastException.
      return new RowReceivedMiniBinding((LinearLayout) rootView, ivCardHeader, ivEit, ivUserhead,
          llChatcontent, binding_llMsgTime, binding_replay, rlBlankClick, binding_rlHasEdit,
          timestamp, tvCardName, tvCardTip, tvCardType, tvForwardFrom, tvGroupRead, tvUserid);
    }
    // Example: if ivCardHeader through tvCardName are found but tvCardTip is absent, id holds
    // R.id.tvCardTip, and the message ends with a name of the form package:id/tvCardTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
