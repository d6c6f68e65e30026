/*
 * Holds direct references to the views of the row_received_video layout so callers reach them
 * without repeated lookups. Instances come only from bind, either on an existing view or through
 * the two inflate overloads, which inflate the layout and then pass its root to bind. bind
 * resolves every required id under the root in a fixed order and wraps four of the found views in
 * their own binding classes. It throws on the first id it cannot find, so a returned object never
 * carries a null field. The root must be a LinearLayout, the type getRoot returns.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.RoundImageView;
import com.lorvidor.italk.R;

import pl.droidsonroids.gif.GifImageView;

public final class RowReceivedVideoBinding implements ViewBinding {
  /**
   * The top-level view passed to bind. It is private and reached only through getRoot, and is
   * typed LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chattingClickArea;

  @NonNull
  public final RoundImageView chattingContentIv;

  @NonNull
  public final TextView chattingLengthIv;

  @NonNull
  public final ImageView chattingStatusBtn;

  @NonNull
  public final LinearLayout chattingVideoDataArea;

  /**
   * This holds a binding object over a nested view rather than the view itself, as do llMsgTime,
   * replay and rlHasEdit. The inner views are reached through that object's own fields.
   */
  @NonNull
  public final LayoutCircleRoundBinding circleProgressLayout;

  @NonNull
  public final LinearLayout containerStatusBtn;

  @NonNull
  public final ImageView ivEit;

  @NonNull
  public final ImageView ivUserhead;

  @NonNull
  public final LinearLayout llClickArea;

  @NonNull
  public final MsgTimeReadBinding llMsgTime;

  @NonNull
  public final MsgRlReplyBinding replay;

  @NonNull
  public final RelativeLayout rlBlankClick;

  @NonNull
  public final MsgHasEditReceiveBinding rlHasEdit;

  @NonNull
  public final RelativeLayout rtBg;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvForwardFrom;

  @NonNull
  public final TextView tvGroupRead;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final GifImageView uploadLoad;

  /**
   * The constructor is private, so bind is the only way to obtain an instance. It stores each
   * argument unchanged, and bind has already rejected any null lookup before calling it.
   */
  private RowReceivedVideoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chattingClickArea, @NonNull RoundImageView chattingContentIv,
      @NonNull TextView chattingLengthIv, @NonNull ImageView chattingStatusBtn,
      @NonNull LinearLayout chattingVideoDataArea,
      @NonNull LayoutCircleRoundBinding circleProgressLayout,
      @NonNull LinearLayout containerStatusBtn, @NonNull ImageView ivEit,
      @NonNull ImageView ivUserhead, @NonNull LinearLayout llClickArea,
      @NonNull MsgTimeReadBinding llMsgTime, @NonNull MsgRlReplyBinding replay,
      @NonNull RelativeLayout rlBlankClick, @NonNull MsgHasEditReceiveBinding rlHasEdit,
      @NonNull RelativeLayout rtBg, @NonNull TextView timestamp, @NonNull TextView tvForwardFrom,
      @NonNull TextView tvGroupRead, @NonNull TextView tvUserid, @NonNull GifImageView uploadLoad) {
    this.rootView = rootView;
    this.chattingClickArea = chattingClickArea;
    this.chattingContentIv = chattingContentIv;
    this.chattingLengthIv = chattingLengthIv;
    this.chattingStatusBtn = chattingStatusBtn;
    this.chattingVideoDataArea = chattingVideoDataArea;
    this.circleProgressLayout = circleProgressLayout;
    this.containerStatusBtn = containerStatusBtn;
    this.ivEit = ivEit;
    this.ivUserhead = ivUserhead;
    this.llClickArea = llClickArea;
    this.llMsgTime = llMsgTime;
    this.replay = replay;
    this.rlBlankClick = rlBlankClick;
    this.rlHasEdit = rlHasEdit;
    this.rtBg = rtBg;
    this.timestamp = timestamp;
    this.tvForwardFrom = tvForwardFrom;
    this.tvGroupRead = tvGroupRead;
    this.tvUserid = tvUserid;
    this.uploadLoad = uploadLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReceivedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container and
    // nothing is attached. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReceivedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // never left to the inflater, because with attachToRoot true it would return parent instead of
    // the inflated row, and bind needs the row.
    View root = inflater.inflate(R.layout.row_received_video, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If an id is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static RowReceivedVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out of the block with its id.
    int id;
    // Every lookup sits inside this labelled block. Reaching the return at its end means all ids
    // were found, so the code after the block runs only when a view is missing.
    missingId: {
      // The lookups run in this fixed order, and id is overwritten before each one. For example,
      // if chatting_click_area is found but chatting_content_iv is not, id still holds
      // R.id.chatting_content_iv when the break runs. The error then names that id even if later
      // views are missing too.
      id = R.id.chatting_click_area;
      FrameLayout chattingClickArea = ViewBindings.findChildViewById(rootView, id);
      if (chattingClickArea == null) {
        break missingId;
      }

      id = R.id.chatting_content_iv;
      RoundImageView chattingContentIv = ViewBindings.findChildViewById(rootView, id);
      if (chattingContentIv == null) {
        break missingId;
      }

      id = R.id.chatting_length_iv;
      TextView chattingLengthIv = ViewBindings.findChildViewById(rootView, id);
      if (chattingLengthIv == null) {
        break missingId;
      }

      id = R.id.chatting_status_btn;
      ImageView chattingStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (chattingStatusBtn == null) {
        break missingId;
      }

      id = R.id.chatting_video_data_area;
      LinearLayout chattingVideoDataArea = ViewBindings.findChildViewById(rootView, id);
      if (chattingVideoDataArea == null) {
        break missingId;
      }

      id = R.id.circleProgressLayout;
      View circleProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressLayout == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found. If that bind throws, the
      // exception leaves this method before the remaining ids are checked.
      LayoutCircleRoundBinding binding_circleProgressLayout = LayoutCircleRoundBinding.bind(circleProgressLayout);

      id = R.id.container_status_btn;
      LinearLayout containerStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerStatusBtn == null) {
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

      id = R.id.ll_click_area;
      LinearLayout llClickArea = ViewBindings.findChildViewById(rootView, id);
      if (llClickArea == null) {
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

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // a ClassCastException, after all lookups have succeeded.
      return new RowReceivedVideoBinding((LinearLayout) rootView, chattingClickArea,
          chattingContentIv, chattingLengthIv, chattingStatusBtn, chattingVideoDataArea,
          binding_circleProgressLayout, containerStatusBtn, ivEit, ivUserhead, llClickArea,
          binding_llMsgTime, binding_replay, rlBlankClick, binding_rlHasEdit, rtBg, timestamp,
          tvForwardFrom, tvGroupRead, tvUserid, uploadLoad);
    }
    // The resource name, in package:type/entry form, makes the message readable instead of showing
    // the raw integer id left over from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
