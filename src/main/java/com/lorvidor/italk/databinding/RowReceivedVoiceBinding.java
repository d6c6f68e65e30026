/*
 * Binds the row_received_voice layout. The inflate overloads inflate it and hand the root to bind,
 * which resolves each required id under the root in a fixed order. bind wraps the views at
 * llMsgTime, replay and rlHasEdit in their own binding classes and throws on the first id it
 * cannot find. A returned object therefore has every field set, and getRoot returns the root cast
 * to LinearLayout.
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

public final class RowReceivedVoiceBinding implements ViewBinding {
  /**
   * The root given to bind. It is exposed only through getRoot and is typed LinearLayout because
   * bind casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEit;

  @NonNull
  public final ImageView ivUnreadVoice;

  @NonNull
  public final ImageView ivUserhead;

  @NonNull
  public final RoundImageView ivVoice;

  @NonNull
  public final LinearLayout llBg;

  /**
   * This is a binding object, not a view; replay and rlHasEdit are the other two such fields here.
   * Each was built by calling the matching class's bind on the view found under this root.
   */
  @NonNull
  public final MsgTimeReadBinding llMsgTime;

  @NonNull
  public final ProgressBar pbSending;

  @NonNull
  public final MsgRlReplyBinding replay;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlBlankClick;

  @NonNull
  public final MsgHasEditReceiveBinding rlHasEdit;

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

  @NonNull
  public final TextView tvUserid;

  /**
   * The constructor is private, so bind is the only source of instances. Every argument has
   * already been checked for null before it is stored.
   */
  private RowReceivedVoiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEit,
      @NonNull ImageView ivUnreadVoice, @NonNull ImageView ivUserhead,
      @NonNull RoundImageView ivVoice, @NonNull LinearLayout llBg,
      @NonNull MsgTimeReadBinding llMsgTime, @NonNull ProgressBar pbSending,
      @NonNull MsgRlReplyBinding replay, @NonNull RelativeLayout rlBg,
      @NonNull RelativeLayout rlBlankClick, @NonNull MsgHasEditReceiveBinding rlHasEdit,
      @NonNull RelativeLayout rlVoiceBg, @NonNull SoundWaveView soundWaveView,
      @NonNull TextView timestamp, @NonNull TextView tvGroupRead, @NonNull TextView tvLength,
      @NonNull TextView tvMark, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.ivEit = ivEit;
    this.ivUnreadVoice = ivUnreadVoice;
    this.ivUserhead = ivUserhead;
    this.ivVoice = ivVoice;
    this.llBg = llBg;
    this.llMsgTime = llMsgTime;
    this.pbSending = pbSending;
    this.replay = replay;
    this.rlBg = rlBg;
    this.rlBlankClick = rlBlankClick;
    this.rlHasEdit = rlHasEdit;
    this.rlVoiceBg = rlVoiceBg;
    this.soundWaveView = soundWaveView;
    this.timestamp = timestamp;
    this.tvGroupRead = tvGroupRead;
    this.tvLength = tvLength;
    this.tvMark = tvMark;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReceivedVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not applied against a container and the
    // row is left unattached. The caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReceivedVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the row itself rather than parent.
    // parent only supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.row_received_voice, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReceivedVoiceBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out of the block with its id.
    int id;
    // Leaving this block by break is the only way to reach the throw below. Falling through to the
    // return means every lookup succeeded.
    missingId: {
      // The order of these steps decides which id is reported. If ivEit and iv_unread_voice
      // resolve but iv_userhead does not, the break leaves id at R.id.iv_userhead, so that name
      // appears in the message even if later ids are absent as well.
      id = R.id.ivEit;
      ImageView ivEit = ViewBindings.findChildViewById(rootView, id);
      if (ivEit == null) {
        break missingId;
      }

      id = R.id.iv_unread_voice;
      ImageView ivUnreadVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadVoice == null) {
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
      // The nested binding is created immediately after its view is found. An exception from that
      // bind propagates before the later ids are looked up.
      MsgTimeReadBinding binding_llMsgTime = MsgTimeReadBinding.bind(llMsgTime);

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

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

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

      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass. A root that is not a LinearLayout fails here
      // with ClassCastException rather than with the missing-view error.
      return new RowReceivedVoiceBinding((LinearLayout) rootView, ivEit, ivUnreadVoice, ivUserhead,
          ivVoice, llBg, binding_llMsgTime, pbSending, binding_replay, rlBg, rlBlankClick,
          binding_rlHasEdit, rlVoiceBg, soundWaveView, timestamp, tvGroupRead, tvLength, tvMark,
          tvUserid);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message points
    // at the specific layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
