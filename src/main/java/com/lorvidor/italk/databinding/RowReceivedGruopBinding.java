/*
 * Binds the row_received_gruop layout. The inflate methods build the tree and forward its root to
 * bind, which looks up sixteen required children by id in a fixed order and only then calls the
 * private constructor. Three of them (llMsgTime, replay, rl_has_edit) are passed to the bind
 * methods of their own binding types. Two are custom widget classes, NineGridView and
 * GifImageView, found the same way as the platform widgets. An instance holds only the references
 * found at bind time.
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

import com.lorvidor.flychat.view.NineGridView;
import com.lorvidor.italk.R;

import pl.droidsonroids.gif.GifImageView;

public final class RowReceivedGruopBinding implements ViewBinding {
  /**
   * Root of the row, cast to LinearLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEit;

  @NonNull
  public final ImageView ivUserhead;

  /**
   * Nested binding made from the view with id llMsgTime via MsgTimeReadBinding.bind, not a plain
   * View.
   */
  @NonNull
  public final MsgTimeReadBinding llMsgTime;

  @NonNull
  public final LinearLayout llReplay;

  @NonNull
  public final LinearLayout llReplyBg;

  /**
   * Typed as NineGridView, so the view with id ninegrid must be that class or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final NineGridView ninegrid;

  /**
   * Nested binding made from the view with id replay via MsgRlReplyBinding.bind.
   */
  @NonNull
  public final MsgRlReplyBinding replay;

  @NonNull
  public final RelativeLayout rlBlankClick;

  /**
   * Nested binding made from the view with id rl_has_edit via MsgHasEditReceiveBinding.bind.
   */
  @NonNull
  public final MsgHasEditReceiveBinding rlHasEdit;

  @NonNull
  public final RelativeLayout rtBg;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvForwardFrom;

  @NonNull
  public final TextView tvGif;

  @NonNull
  public final TextView tvGroupRead;

  @NonNull
  public final TextView tvUserid;

  /**
   * Must be a GifImageView in the layout, for the same reason as ninegrid.
   */
  @NonNull
  public final GifImageView uploadLoad;

  /**
   * Private, so only bind creates instances, and it does so only once every lookup has found its
   * view.
   */
  private RowReceivedGruopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEit,
      @NonNull ImageView ivUserhead, @NonNull MsgTimeReadBinding llMsgTime,
      @NonNull LinearLayout llReplay, @NonNull LinearLayout llReplyBg,
      @NonNull NineGridView ninegrid, @NonNull MsgRlReplyBinding replay,
      @NonNull RelativeLayout rlBlankClick, @NonNull MsgHasEditReceiveBinding rlHasEdit,
      @NonNull RelativeLayout rtBg, @NonNull TextView timestamp, @NonNull TextView tvForwardFrom,
      @NonNull TextView tvGif, @NonNull TextView tvGroupRead, @NonNull TextView tvUserid,
      @NonNull GifImageView uploadLoad) {
    this.rootView = rootView;
    this.ivEit = ivEit;
    this.ivUserhead = ivUserhead;
    this.llMsgTime = llMsgTime;
    this.llReplay = llReplay;
    this.llReplyBg = llReplyBg;
    this.ninegrid = ninegrid;
    this.replay = replay;
    this.rlBlankClick = rlBlankClick;
    this.rlHasEdit = rlHasEdit;
    this.rtBg = rtBg;
    this.timestamp = timestamp;
    this.tvForwardFrom = tvForwardFrom;
    this.tvGif = tvGif;
    this.tvGroupRead = tvGroupRead;
    this.tvUserid = tvUserid;
    this.uploadLoad = uploadLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_* attributes are not applied and the root is left
   * unattached.
   */
  @NonNull
  public static RowReceivedGruopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToRoot is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static RowReceivedGruopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Attaching is kept out of the inflater and done below, while a non-null parent still supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.row_received_gruop, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReceivedGruopBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // A failed lookup jumps past the return to the throw, and id still names the view that was
    // missing. With several views missing, only the first in this order is reported; for example,
    // ivEit is reported before uploadLoad.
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

      id = R.id.llMsgTime;
      View llMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (llMsgTime == null) {
        break missingId;
      }
      // The nested binding is built at once, before the lookups after it run.
      MsgTimeReadBinding binding_llMsgTime = MsgTimeReadBinding.bind(llMsgTime);

      id = R.id.ll_replay;
      LinearLayout llReplay = ViewBindings.findChildViewById(rootView, id);
      if (llReplay == null) {
        break missingId;
      }

      id = R.id.llReplyBg;
      LinearLayout llReplyBg = ViewBindings.findChildViewById(rootView, id);
      if (llReplyBg == null) {
        break missingId;
      }

      id = R.id.ninegrid;
      // The generic lookup result is cast to NineGridView here; a view of another class at this id
      // throws ClassCastException instead of the missing-view error.
      NineGridView ninegrid = ViewBindings.findChildViewById(rootView, id);
      if (ninegrid == null) {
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
      MsgHasEditReceiveBinding binding_rlHasEdit = MsgHasEditReceiveBinding.bind(rlHasEdit);

      id = R.id.rt_bg;
      RelativeLayout rtBg = ViewBindings.findChildViewById(rootView, id);
      if (rtBg == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tvForwardFrom;
      TextView tvForwardFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardFrom == null) {
        break missingId;
      }

      id = R.id.tvGif;
      TextView tvGif = ViewBindings.findChildViewById(rootView, id);
      if (tvGif == null) {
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

      id = R.id.uploadLoad;
      GifImageView uploadLoad = ViewBindings.findChildViewById(rootView, id);
      if (uploadLoad == null) {
        break missingId;
      }

      // The root element of row_received_gruop must be a LinearLayout for this cast to succeed.
      return new RowReceivedGruopBinding((LinearLayout) rootView, ivEit, ivUserhead,
          binding_llMsgTime, llReplay, llReplyBg, ninegrid, binding_replay, rlBlankClick,
          binding_rlHasEdit, rtBg, timestamp, tvForwardFrom, tvGif, tvGroupRead, tvUserid,
          uploadLoad);
    }
    // Converts the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as NullPointerException, the type a caller has to catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
