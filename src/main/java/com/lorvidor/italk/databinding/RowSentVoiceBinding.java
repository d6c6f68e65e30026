/*
 * Binds the views of the row_sent_voice layout to typed fields, following the same
 * inflate-then-bind path as the other row bindings. inflate builds the tree and calls bind; bind
 * looks up each required id under the root in a fixed order, wraps the three included layouts
 * (llMsgTime, replay, rlHasEdit) in their binding classes, and passes all results to the private
 * constructor. The first id not found ends the lookups and raises a NullPointerException naming
 * it, so every field of a returned instance is set and stays fixed.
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
import com.lorvidor.flychat.view.SoundWaveView;
import com.lorvidor.italk.R;

public final class RowSentVoiceBinding implements ViewBinding {
  /**
   * The top view passed to bind; reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEit;

  @NonNull
  public final ImageView ivUserhead;

  @NonNull
  public final RoundImageView ivVoice;

  @NonNull
  public final LinearLayout llBg;

  /**
   * A binding object for an included layout, not a view; replay and rlHasEdit below are the same
   * kind.
   */
  @NonNull
  public final MsgTimeReadBinding llMsgTime;

  @NonNull
  public final ImageView msgStatus;

  @NonNull
  public final ProgressBar pbSending;

  @NonNull
  public final MsgRlReplyBinding replay;

  @NonNull
  public final RelativeLayout rlBlankClick;

  @NonNull
  public final MsgHasEditSentBinding rlHasEdit;

  @NonNull
  public final LinearLayout rlUserhead;

  @NonNull
  public final RelativeLayout rlVoiceBg;

  @NonNull
  public final SoundWaveView soundWaveView;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvGroupRead;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvMark;

  /**
   * Called only from bind after every lookup succeeded; it stores the references without checking
   * them.
   */
  private RowSentVoiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEit,
      @NonNull ImageView ivUserhead, @NonNull RoundImageView ivVoice, @NonNull LinearLayout llBg,
      @NonNull MsgTimeReadBinding llMsgTime, @NonNull ImageView msgStatus,
      @NonNull ProgressBar pbSending, @NonNull MsgRlReplyBinding replay,
      @NonNull RelativeLayout rlBlankClick, @NonNull MsgHasEditSentBinding rlHasEdit,
      @NonNull LinearLayout rlUserhead, @NonNull RelativeLayout rlVoiceBg,
      @NonNull SoundWaveView soundWaveView, @NonNull TextView timestamp,
      @NonNull TextView tvGroupRead, @NonNull TextView tvLength, @NonNull TextView tvMark) {
    this.rootView = rootView;
    this.ivEit = ivEit;
    this.ivUserhead = ivUserhead;
    this.ivVoice = ivVoice;
    this.llBg = llBg;
    this.llMsgTime = llMsgTime;
    this.msgStatus = msgStatus;
    this.pbSending = pbSending;
    this.replay = replay;
    this.rlBlankClick = rlBlankClick;
    this.rlHasEdit = rlHasEdit;
    this.rlUserhead = rlUserhead;
    this.rlVoiceBg = rlVoiceBg;
    this.soundWaveView = soundWaveView;
    this.timestamp = timestamp;
    this.tvGroupRead = tvGroupRead;
    this.tvLength = tvLength;
    this.tvMark = tvMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from one and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static RowSentVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attaching happens through the addView call
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_sent_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ivEit first and tv_mark last; id always holds the id currently being checked, so a
   * break reports the first missing one. For example, with ivEit and iv_userhead present but
   * iv_voice absent, the message names iv_voice and ll_bg is never checked.
   */
  @NonNull
  public static RowSentVoiceBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.iv_voice;
      RoundImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.llMsgTime;
      View llMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (llMsgTime == null) {
        break missingId;
      }
      // The included layout is wrapped at once, before pb_sending and the later ids are looked up.
      MsgTimeReadBinding binding_llMsgTime = MsgTimeReadBinding.bind(llMsgTime);

      id = R.id.msg_status;
      ImageView msgStatus = ViewBindings.findChildViewById(rootView, id);
      if (msgStatus == null) {
        break missingId;
      }

      id = R.id.pb_sending;
      ProgressBar pbSending = ViewBindings.findChildViewById(rootView, id);
      if (pbSending == null) {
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

      id = R.id.rlVoiceBg;
      RelativeLayout rlVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (rlVoiceBg == null) {
        break missingId;
      }

      id = R.id.soundWaveView;
      SoundWaveView soundWaveView = ViewBindings.findChildViewById(rootView, id);
      if (soundWaveView == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tvGroupRead;
      TextView tvGroupRead = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupRead == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // here.
      return new RowSentVoiceBinding((LinearLayout) rootView, ivEit, ivUserhead, ivVoice, llBg,
          binding_llMsgTime, msgStatus, pbSending, binding_replay, rlBlankClick, binding_rlHasEdit,
          rlUserhead, rlVoiceBg, soundWaveView, timestamp, tvGroupRead, tvLength, tvMark);
    }
    // Reached only through a break, with id still set to the view that was not found;
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
