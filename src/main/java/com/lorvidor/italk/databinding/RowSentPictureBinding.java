/*
 * Holds direct references to the child views of the row_sent_picture layout so callers need no
 * repeated lookups. Instances come only from bind, which both inflate overloads call after
 * inflating the layout. bind looks up each required id under the root, wraps the four included
 * sub-layouts in their own binding objects, and hands everything to the private constructor. If
 * any id is absent, bind stops at that id and throws with its resource name, so a returned binding
 * has every field set. getRoot returns the LinearLayout root that bind was given.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class RowSentPictureBinding implements ViewBinding {
  /**
   * The view passed to bind. It is exposed only through getRoot. bind casts it to LinearLayout, so
   * a root of any other type fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Sub-binding for an included layout: bind found the include's root view by id and wrapped it.
   * The views inside it are reached through this object rather than as fields here, and the same
   * holds for llMsgTime, replay and rlHasEdit.
   */
  @NonNull
  public final LayoutCircleRoundBinding circleProgressLayout;

  @NonNull
  public final ImageView ivEit;

  @NonNull
  public final RoundImageView ivSendPicture;

  @NonNull
  public final ImageView ivUserhead;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final MsgTimeReadBinding llMsgTime;

  @NonNull
  public final LinearLayout llReplyBg;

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
  public final TextView tvGif;

  @NonNull
  public final TextView tvGroupRead;

  @NonNull
  public final GifImageView uploadLoad;

  /**
   * Private so that the only way in is bind, which has already checked that each view argument was
   * found; the constructor just stores them.
   */
  private RowSentPictureBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCircleRoundBinding circleProgressLayout, @NonNull ImageView ivEit,
      @NonNull RoundImageView ivSendPicture, @NonNull ImageView ivUserhead,
      @NonNull LinearLayout llLoading, @NonNull MsgTimeReadBinding llMsgTime,
      @NonNull LinearLayout llReplyBg, @NonNull ImageView msgStatus, @NonNull TextView percentage,
      @NonNull ProgressBar progressBar, @NonNull MsgRlReplyBinding replay,
      @NonNull RelativeLayout rlBlankClick, @NonNull MsgHasEditSentBinding rlHasEdit,
      @NonNull LinearLayout rlUserhead, @NonNull RelativeLayout rtBg, @NonNull TextView timestamp,
      @NonNull TextView tvForwardFrom, @NonNull TextView tvGif, @NonNull TextView tvGroupRead,
      @NonNull GifImageView uploadLoad) {
    this.rootView = rootView;
    this.circleProgressLayout = circleProgressLayout;
    this.ivEit = ivEit;
    this.ivSendPicture = ivSendPicture;
    this.ivUserhead = ivUserhead;
    this.llLoading = llLoading;
    this.llMsgTime = llMsgTime;
    this.llReplyBg = llReplyBg;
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
    this.tvGif = tvGif;
    this.tvGroupRead = tvGroupRead;
    this.uploadLoad = uploadLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the row unattached and gives it no parent for layout params; the same as the
   * three-argument form with null and false.
   */
  @NonNull
  public static RowSentPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSentPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. That way the parent only supplies
    // layout params, and inflate returns the row root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.row_sent_picture, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSentPictureBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the labeled block, it still holds the
    // id of the first view not found.
    int id;
    missingId: {
      id = R.id.circleProgressLayout;
      // findChildViewById searches the views below rootView and returns null when the id is
      // absent, which is the signal to leave the block.
      View circleProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressLayout == null) {
        break missingId;
      }
      LayoutCircleRoundBinding binding_circleProgressLayout = LayoutCircleRoundBinding.bind(circleProgressLayout);

      id = R.id.ivEit;
      ImageView ivEit = ViewBindings.findChildViewById(rootView, id);
      if (ivEit == null) {
        break missingId;
      }

      // Checks run in this order. If circleProgressLayout and ivEit exist but iv_sendPicture does
      // not, id stays R.id.iv_sendPicture, the exception names that id, and the later ids are
      // never looked up.
      id = R.id.iv_sendPicture;
      RoundImageView ivSendPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivSendPicture == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      ImageView ivUserhead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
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

      id = R.id.llReplyBg;
      LinearLayout llReplyBg = ViewBindings.findChildViewById(rootView, id);
      if (llReplyBg == null) {
        break missingId;
      }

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

      id = R.id.uploadLoad;
      // Last check; only when this passes as well does control reach the constructor call.
      GifImageView uploadLoad = ViewBindings.findChildViewById(rootView, id);
      if (uploadLoad == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout's root element to
      // be a LinearLayout.
      return new RowSentPictureBinding((LinearLayout) rootView, binding_circleProgressLayout, ivEit,
          ivSendPicture, ivUserhead, llLoading, binding_llMsgTime, llReplyBg, msgStatus, percentage,
          progressBar, binding_replay, rlBlankClick, binding_rlHasEdit, rlUserhead, rtBg, timestamp,
          tvForwardFrom, tvGif, tvGroupRead, uploadLoad);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example a name
    // ending in id/iv_sendPicture, so the exception message points at the view missing from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
