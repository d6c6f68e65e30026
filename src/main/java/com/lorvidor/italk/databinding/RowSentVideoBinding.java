/*
 * Binds the views of the row_sent_video layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind, or a caller
 * passes an existing tree to bind directly. bind looks up each required id beneath the root, wraps
 * four included sub-layouts in their own binding classes, and passes everything to the private
 * constructor. A missing id ends the lookup at once with a NullPointerException naming that id, so
 * a returned instance has every field set. The fields never change after construction and the
 * instance holds no other state.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.RoundImageView;
import com.lorvidor.italk.R;

import pl.droidsonroids.gif.GifImageView;

public final class RowSentVideoBinding implements ViewBinding {
  /**
   * The top view of the bound tree; kept private and exposed only through getRoot, which narrows
   * the ViewBinding return type to LinearLayout.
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
   * Holds the binding object of an included layout rather than a view, so that layout's own
   * children are reached through this object's fields.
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
  public final LinearLayout llLoading;

  /**
   * Like circleProgressLayout, an included layout wrapped in its own binding; replay and rlHasEdit
   * below follow the same pattern.
   */
  @NonNull
  public final MsgTimeReadBinding llMsgTime;

  @NonNull
  public final ImageView msgStatus;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MsgRlReplyBinding replay;

  @NonNull
  public final RelativeLayout rlBlankClick;

  @NonNull
  public final MsgHasEditSentBinding rlHasEdit;

  @NonNull
  public final LinearLayout rlUserhead;

  @NonNull
  public final RelativeLayout rtBg;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvForwardFrom;

  @NonNull
  public final TextView tvGroupRead;

  @NonNull
  public final GifImageView uploadLoad;

  /**
   * Private, and the only caller in this class is bind, which passes arguments only after every
   * lookup succeeded; that is what keeps the non-null annotations true, since the constructor
   * itself checks nothing and only stores references.
   */
  private RowSentVideoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chattingClickArea, @NonNull RoundImageView chattingContentIv,
      @NonNull TextView chattingLengthIv, @NonNull ImageView chattingStatusBtn,
      @NonNull LinearLayout chattingVideoDataArea,
      @NonNull LayoutCircleRoundBinding circleProgressLayout,
      @NonNull LinearLayout containerStatusBtn, @NonNull ImageView ivEit,
      @NonNull ImageView ivUserhead, @NonNull LinearLayout llClickArea,
      @NonNull LinearLayout llLoading, @NonNull MsgTimeReadBinding llMsgTime,
      @NonNull ImageView msgStatus, @NonNull TextView percentage, @NonNull ProgressBar progressBar,
      @NonNull MsgRlReplyBinding replay, @NonNull RelativeLayout rlBlankClick,
      @NonNull MsgHasEditSentBinding rlHasEdit, @NonNull LinearLayout rlUserhead,
      @NonNull RelativeLayout rtBg, @NonNull TextView timestamp, @NonNull TextView tvForwardFrom,
      @NonNull TextView tvGroupRead, @NonNull GifImageView uploadLoad) {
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
    this.llLoading = llLoading;
    this.llMsgTime = llMsgTime;
    this.msgStatus = msgStatus;
    this.percentage = percentage;
    this.progressBar = progressBar;
    this.replay = replay;
    this.rlBlankClick = rlBlankClick;
    this.rlHasEdit = rlHasEdit;
    this.rlUserhead = rlUserhead;
    this.rtBg = rtBg;
    this.timestamp = timestamp;
    this.tvForwardFrom = tvForwardFrom;
    this.tvGroupRead = tvGroupRead;
    this.uploadLoad = uploadLoad;
  }

  /**
   * Returns exactly the view that bind received, so a caller that did not attach during inflate
   * adds this view to its parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to generate layout params from, so the root's layout
   * attributes from XML are not applied and the view is left detached.
   */
  @NonNull
  public static RowSentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params for the root; the
    // inflater never attaches it, because attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.row_sent_video, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if an id is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  /**
   * Looks up the required ids in a fixed order and stops at the first one not found. For example,
   * if chatting_click_area is found but chatting_content_iv is not, the second break leaves id at
   * R.id.chatting_content_iv, no later id is checked, and the exception names chatting_content_iv.
   */
  @NonNull
  public static RowSentVideoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path can still read the id that was being
    // looked up when the block was left.
    int id;
    // Each failed lookup breaks out of this block to the error path; the block's last statement
    // returns, so code after it runs only through a break.
    missingId: {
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
      // Included layouts are found as a plain View and then wrapped by their binding's bind; the
      // nested binding is built before the next id is looked up, so it is created even if a later
      // id turns out to be missing.
      View circleProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressLayout == null) {
        break missingId;
      }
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

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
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

      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.uploadLoad;
      GifImageView uploadLoad = ViewBindings.findChildViewById(rootView, id);
      if (uploadLoad == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here even after every id was found.
      return new RowSentVideoBinding((LinearLayout) rootView, chattingClickArea, chattingContentIv,
          chattingLengthIv, chattingStatusBtn, chattingVideoDataArea, binding_circleProgressLayout,
          containerStatusBtn, ivEit, ivUserhead, llClickArea, llLoading, binding_llMsgTime,
          msgStatus, percentage, progressBar, binding_replay, rlBlankClick, binding_rlHasEdit,
          rlUserhead, rtBg, timestamp, tvForwardFrom, tvGroupRead, uploadLoad);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
