/*
 * Holds typed references to the views of the row_sent_mini layout. The inflate overloads create
 * the layout and hand its root to bind. bind looks up seventeen child IDs in a fixed order, turns
 * the three included layouts (llMsgTime, replay, rl_has_edit) into their own binding objects, and
 * passes everything to the private constructor, which stores them as final fields. Any missing ID,
 * or a root that is not a LinearLayout, makes bind throw instead of returning a partly filled
 * binding.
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

public final class RowSentMiniBinding implements ViewBinding {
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
  public final ImageView msgStatus;

  @NonNull
  public final MsgRlReplyBinding replay;

  @NonNull
  public final RelativeLayout rlBlankClick;

  /**
   * A nested binding rather than a view. Its children were looked up by MsgHasEditSentBinding.bind
   * while this object was built, and its root comes from its getRoot.
   */
  @NonNull
  public final MsgHasEditSentBinding rlHasEdit;

  @NonNull
  public final LinearLayout rlUserhead;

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
   * Called only from bind, after every lookup has returned non-null.
   */
  private RowSentMiniBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCardHeader,
      @NonNull ImageView ivEit, @NonNull ImageView ivUserhead, @NonNull LinearLayout llChatcontent,
      @NonNull MsgTimeReadBinding llMsgTime, @NonNull ImageView msgStatus,
      @NonNull MsgRlReplyBinding replay, @NonNull RelativeLayout rlBlankClick,
      @NonNull MsgHasEditSentBinding rlHasEdit, @NonNull LinearLayout rlUserhead,
      @NonNull TextView timestamp, @NonNull TextView tvCardName, @NonNull TextView tvCardTip,
      @NonNull TextView tvCardType, @NonNull TextView tvForwardFrom, @NonNull TextView tvGroupRead,
      @NonNull TextView tvUserid) {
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
  public static RowSentMiniBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the row comes back unattached and without
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSentMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the call returns the row's own root. A requested
    // attach is done by the explicit addView instead.
    View root = inflater.inflate(R.layout.row_sent_mini, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSentMiniBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivCardHeader;
      // Example: if ivCardHeader is absent, the break happens at once, id stays R.id.ivCardHeader,
      // and no other view is looked up.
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
      // Fetched as a plain View because it is the root of an included layout. The next line binds
      // it, and that bind throws on its own missing children before this method's check runs.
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

      // The cast to LinearLayout fails with ClassCastException if the root is another kind of
      // view, even when every ID was found.
      return new RowSentMiniBinding((LinearLayout) rootView, ivCardHeader, ivEit, ivUserhead,
          llChatcontent, binding_llMsgTime, msgStatus, binding_replay, rlBlankClick, binding_rlHasEdit,
          rlUserhead, timestamp, tvCardName, tvCardTip, tvCardType, tvForwardFrom, tvGroupRead,
          tvUserid);
    }
    // Resolves the failed numeric ID to its package:type/entry resource name, so the message shows
    // which view is missing rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
