/*
 * Binds the row_sent_position layout's children, including a MapView, to final fields. Both
 * inflate overloads inflate the layout and pass its root to bind. bind checks the ids one by one,
 * wraps the three included sub-layouts in their own bindings, and builds the instance only if all
 * were found; otherwise it throws with the name of the first missing id. getRoot returns the
 * LinearLayout root.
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

import com.google.android.gms.maps.MapView;
import com.lorvidor.italk.R;

public final class RowSentPositionBinding implements ViewBinding {
  /**
   * Root handed to bind; bind casts it to LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id like the plain widgets; this class calls nothing on it beyond storing the
   * reference.
   */
  @NonNull
  public final MapView bdmapView;

  @NonNull
  public final ImageView ivEit;

  @NonNull
  public final ImageView ivUserhead;

  @NonNull
  public final LinearLayout llChatcontent;

  /**
   * Binding object wrapping an included layout. Its inner views are reached through it; replay and
   * rlHasEdit follow the same pattern.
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
  public final TextView tvClick;

  @NonNull
  public final TextView tvForwardFrom;

  @NonNull
  public final TextView tvGroupRead;

  @NonNull
  public final TextView tvMapAddress;

  @NonNull
  public final TextView tvUserid;

  /**
   * Only bind calls this, after every lookup has returned non-null, so the fields need no null
   * checks.
   */
  private RowSentPositionBinding(@NonNull LinearLayout rootView, @NonNull MapView bdmapView,
      @NonNull ImageView ivEit, @NonNull ImageView ivUserhead, @NonNull LinearLayout llChatcontent,
      @NonNull MsgTimeReadBinding llMsgTime, @NonNull ImageView msgStatus,
      @NonNull MsgRlReplyBinding replay, @NonNull RelativeLayout rlBlankClick,
      @NonNull MsgHasEditSentBinding rlHasEdit, @NonNull LinearLayout rlUserhead,
      @NonNull TextView timestamp, @NonNull TextView tvClick, @NonNull TextView tvForwardFrom,
      @NonNull TextView tvGroupRead, @NonNull TextView tvMapAddress, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.bdmapView = bdmapView;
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
    this.tvClick = tvClick;
    this.tvForwardFrom = tvForwardFrom;
    this.tvGroupRead = tvGroupRead;
    this.tvMapAddress = tvMapAddress;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSentPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSentPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row itself. When attaching is
    // requested, it is done below with addView, while the parent still provides layout params.
    View root = inflater.inflate(R.layout.row_sent_position, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSentPositionBinding bind(@NonNull View rootView) {
    // Each step writes the id here first; after a break, it tells the code after the block which
    // view was missing.
    int id;
    missingId: {
      id = R.id.bdmapView;
      MapView bdmapView = ViewBindings.findChildViewById(rootView, id);
      if (bdmapView == null) {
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

      // Example: if ll_chatcontent is absent, the block is left here with id equal to
      // R.id.ll_chatcontent and the message names it; llMsgTime and everything after it are not
      // looked up.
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
      // The included layout is found as a plain View and only then wrapped in its own binding
      // class.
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

      id = R.id.tvClick;
      TextView tvClick = ViewBindings.findChildViewById(rootView, id);
      if (tvClick == null) {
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

      id = R.id.tvMapAddress;
      TextView tvMapAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMapAddress == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      // Every required view was found; the cast needs the layout's root element to be a
      // LinearLayout.
      return new RowSentPositionBinding((LinearLayout) rootView, bdmapView, ivEit, ivUserhead,
          llChatcontent, binding_llMsgTime, msgStatus, binding_replay, rlBlankClick,
          binding_rlHasEdit, rlUserhead, timestamp, tvClick, tvForwardFrom, tvGroupRead,
          tvMapAddress, tvUserid);
    }
    // Converts the saved id into its readable resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
