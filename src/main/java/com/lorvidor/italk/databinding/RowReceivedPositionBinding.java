/*
 * Maps the row_received_position layout onto typed fields for a received location row, among them
 * a Google Maps MapView. Both inflate overloads build the layout and hand its root to bind. bind
 * checks every required child in a fixed order and constructs the binding only when all are
 * present. llMsgTime, replay and rlHasEdit are wrapped in nested binding classes; the rest are
 * held as plain views.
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

public final class RowReceivedPositionBinding implements ViewBinding {
  /**
   * The inflated row; it stays private and is reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Maps MapView; this binding only finds it and makes none of the lifecycle calls that the Maps
   * library expects its host to forward to it.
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
   * A nested MsgTimeReadBinding over the child with this id, not the raw view.
   */
  @NonNull
  public final MsgTimeReadBinding llMsgTime;

  /**
   * A nested MsgRlReplyBinding over the child found under the replay id.
   */
  @NonNull
  public final MsgRlReplyBinding replay;

  @NonNull
  public final RelativeLayout rlBlankClick;

  /**
   * A nested MsgHasEditReceiveBinding over the child found under the rl_has_edit id.
   */
  @NonNull
  public final MsgHasEditReceiveBinding rlHasEdit;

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
   * Private, and called only from bind after every lookup has succeeded, so all fields hold real
   * views.
   */
  private RowReceivedPositionBinding(@NonNull LinearLayout rootView, @NonNull MapView bdmapView,
      @NonNull ImageView ivEit, @NonNull ImageView ivUserhead, @NonNull LinearLayout llChatcontent,
      @NonNull MsgTimeReadBinding llMsgTime, @NonNull MsgRlReplyBinding replay,
      @NonNull RelativeLayout rlBlankClick, @NonNull MsgHasEditReceiveBinding rlHasEdit,
      @NonNull TextView timestamp, @NonNull TextView tvClick, @NonNull TextView tvForwardFrom,
      @NonNull TextView tvGroupRead, @NonNull TextView tvMapAddress, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.bdmapView = bdmapView;
    this.ivEit = ivEit;
    this.ivUserhead = ivUserhead;
    this.llChatcontent = llChatcontent;
    this.llMsgTime = llMsgTime;
    this.replay = replay;
    this.rlBlankClick = rlBlankClick;
    this.rlHasEdit = rlHasEdit;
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
  public static RowReceivedPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container-derived layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReceivedPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below performs the attaching, and needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_received_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root that contains every listed id among its descendants; the first
   * missing id, in the order written, is the one that gets reported.
   */
  @NonNull
  public static RowReceivedPositionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.bdmapView;
      // The result is cast to MapView on assignment, so a view with this id of another class
      // throws ClassCastException instead of counting as missing.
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
      // Wrapped only after the null check, so MsgTimeReadBinding.bind never sees null.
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

      // Reached only when all lookups succeed; the cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new RowReceivedPositionBinding((LinearLayout) rootView, bdmapView, ivEit, ivUserhead,
          llChatcontent, binding_llMsgTime, binding_replay, rlBlankClick, binding_rlHasEdit,
          timestamp, tvClick, tvForwardFrom, tvGroupRead, tvMapAddress, tvUserid);
    }
    // Example: if bdmapView is found but ivEit is not, id holds R.id.ivEit, and the name comes
    // back in package:type/entry form, ending in id/ivEit.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces here, at bind time, with its id named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
