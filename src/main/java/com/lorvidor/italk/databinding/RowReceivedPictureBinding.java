/*
 * Maps the row_received_picture layout onto typed fields, so code that fills a received picture
 * row can reach each child without its own lookups. Either inflate overload builds the layout and
 * passes the root to bind. bind resolves the children in a fixed order, stops at the first one
 * missing, and builds the binding only when all are found. Four of the children,
 * circleProgressLayout, llMsgTime, replay and rlHasEdit, are wrapped in their own binding classes;
 * the rest are held as plain views, including the custom RoundImageView and the GifImageView.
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

public final class RowReceivedPictureBinding implements ViewBinding {
  /**
   * The inflated row; it stays private and is exposed through getRoot for the ViewBinding
   * interface.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LayoutCircleRoundBinding built over the child with this id, so the views inside that
   * child are reached through it rather than through this class.
   */
  @NonNull
  public final LayoutCircleRoundBinding circleProgressLayout;

  @NonNull
  public final ImageView ivEit;

  /**
   * Typed as RoundImageView, so the view with this id in the layout must be that class or a
   * subclass of it.
   */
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
  public final TextView percentage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Another nested binding, a MsgRlReplyBinding, built over the child found under the replay id.
   */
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
  public final TextView tvGif;

  @NonNull
  public final TextView tvGroupRead;

  @NonNull
  public final TextView tvUserid;

  /**
   * Typed as GifImageView; the lookup in bind assigns straight into this type.
   */
  @NonNull
  public final GifImageView uploadLoad;

  /**
   * Only bind calls this constructor, after every lookup has returned a view, so no field is ever
   * null.
   */
  private RowReceivedPictureBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCircleRoundBinding circleProgressLayout, @NonNull ImageView ivEit,
      @NonNull RoundImageView ivSendPicture, @NonNull ImageView ivUserhead,
      @NonNull LinearLayout llLoading, @NonNull MsgTimeReadBinding llMsgTime,
      @NonNull LinearLayout llReplyBg, @NonNull TextView percentage,
      @NonNull ProgressBar progressBar, @NonNull MsgRlReplyBinding replay,
      @NonNull RelativeLayout rlBlankClick, @NonNull MsgHasEditReceiveBinding rlHasEdit,
      @NonNull RelativeLayout rtBg, @NonNull TextView timestamp, @NonNull TextView tvForwardFrom,
      @NonNull TextView tvGif, @NonNull TextView tvGroupRead, @NonNull TextView tvUserid,
      @NonNull GifImageView uploadLoad) {
    this.rootView = rootView;
    this.circleProgressLayout = circleProgressLayout;
    this.ivEit = ivEit;
    this.ivSendPicture = ivSendPicture;
    this.ivUserhead = ivUserhead;
    this.llLoading = llLoading;
    this.llMsgTime = llMsgTime;
    this.llReplyBg = llReplyBg;
    this.percentage = percentage;
    this.progressBar = progressBar;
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

  @NonNull
  public static RowReceivedPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container-derived layout params until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReceivedPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached by the addView below, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.row_received_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached.
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout that holds every listed id among its descendants; the
   * lookups run in the order written, and the first id that is missing ends the search.
   */
  @NonNull
  public static RowReceivedPictureBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.circleProgressLayout;
      // Looked up as a plain View, because only the nested binding built next needs to know its
      // contents.
      View circleProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it never receives null.
      LayoutCircleRoundBinding binding_circleProgressLayout = LayoutCircleRoundBinding.bind(circleProgressLayout);

      id = R.id.ivEit;
      ImageView ivEit = ViewBindings.findChildViewById(rootView, id);
      if (ivEit == null) {
        break missingId;
      }

      id = R.id.iv_sendPicture;
      // findChildViewById is generic, so its result is cast to the variable's type on assignment;
      // if a view with this id exists but is not a RoundImageView, this throws ClassCastException
      // rather than reporting a missing id.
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
      // The same pattern as circleProgressLayout: a null check first, then the wrap in a nested
      // binding.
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
      // The last lookup; only if it also succeeds does control reach the constructor call below.
      GifImageView uploadLoad = ViewBindings.findChildViewById(rootView, id);
      if (uploadLoad == null) {
        break missingId;
      }

      // The cast here throws ClassCastException if the inflated root is not a LinearLayout.
      return new RowReceivedPictureBinding((LinearLayout) rootView, binding_circleProgressLayout,
          ivEit, ivSendPicture, ivUserhead, llLoading, binding_llMsgTime, llReplyBg, percentage,
          progressBar, binding_replay, rlBlankClick, binding_rlHasEdit, rtBg, timestamp,
          tvForwardFrom, tvGif, tvGroupRead, tvUserid, uploadLoad);
    }
    // Example: if everything up to percentage is found but progressBar is absent, id still holds
    // R.id.progressBar, and the message ends with its name in package:type/entry form, ending in
    // id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required child fails at bind time with the id named, not later through
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
