/*
 * Wraps the row_sent_gruop layout. Callers either inflate it or pass an already inflated view to
 * bind, which finds each required child by id and keeps it in a final public field so later code
 * reaches views without repeated lookups. Control runs inflate, then bind, then the private
 * constructor. The children under circleProgressLayout, llMsgTime, replay and rlHasEdit are not
 * kept as raw views: bind hands each one to that class's own bind and stores the resulting
 * binding. bind either returns an instance with every field set or throws, so a returned object
 * never holds a null field.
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

public final class RowSentGruopBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed LinearLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding: its root is the view found under this id, and its own children are reached
   * through its fields, not through this class.
   */
  @NonNull
  public final LayoutCircleRoundBinding circleProgressLayout;

  @NonNull
  public final ImageView ivEit;

  @NonNull
  public final ImageView ivUserhead;

  /**
   * Nested binding built like circleProgressLayout, from the view found under the llMsgTime id.
   */
  @NonNull
  public final MsgTimeReadBinding llMsgTime;

  @NonNull
  public final LinearLayout llReplyBg;

  @NonNull
  public final ImageView msgStatus;

  @NonNull
  public final NineGridView ninegrid;

  /**
   * Nested binding over the view found under the replay id.
   */
  @NonNull
  public final MsgRlReplyBinding replay;

  @NonNull
  public final RelativeLayout rlBlankClick;

  /**
   * Nested binding over the view found under the rl_has_edit id.
   */
  @NonNull
  public final MsgHasEditSentBinding rlHasEdit;

  @NonNull
  public final LinearLayout rlUserhead;

  @NonNull
  public final RelativeLayout rlreplybg;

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
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores references.
   */
  private RowSentGruopBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCircleRoundBinding circleProgressLayout, @NonNull ImageView ivEit,
      @NonNull ImageView ivUserhead, @NonNull MsgTimeReadBinding llMsgTime,
      @NonNull LinearLayout llReplyBg, @NonNull ImageView msgStatus, @NonNull NineGridView ninegrid,
      @NonNull MsgRlReplyBinding replay, @NonNull RelativeLayout rlBlankClick,
      @NonNull MsgHasEditSentBinding rlHasEdit, @NonNull LinearLayout rlUserhead,
      @NonNull RelativeLayout rlreplybg, @NonNull RelativeLayout rtBg, @NonNull TextView timestamp,
      @NonNull TextView tvForwardFrom, @NonNull TextView tvGif, @NonNull TextView tvGroupRead,
      @NonNull GifImageView uploadLoad) {
    this.rootView = rootView;
    this.circleProgressLayout = circleProgressLayout;
    this.ivEit = ivEit;
    this.ivUserhead = ivUserhead;
    this.llMsgTime = llMsgTime;
    this.llReplyBg = llReplyBg;
    this.msgStatus = msgStatus;
    this.ninegrid = ninegrid;
    this.replay = replay;
    this.rlBlankClick = rlBlankClick;
    this.rlHasEdit = rlHasEdit;
    this.rlUserhead = rlUserhead;
    this.rlreplybg = rlreplybg;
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

  @NonNull
  public static RowSentGruopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's
    // layout_ attributes from the XML are not applied until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSentGruopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false so the returned view is the layout root itself rather than
    // parent. Passing parent still lets the root's layout_ attributes become LayoutParams that
    // suit it.
    View root = inflater.inflate(R.layout.row_sent_gruop, parent, false);
    // Attaching by hand gives the same return value either way; when attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws after root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static RowSentGruopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and left as it is on break, so after the block it names the
    // first view not found. Lookups run in a fixed order, so when several are missing only the
    // earliest is reported, and all failures share the one throw below.
    missingId: {
      id = R.id.circleProgressLayout;
      View circleProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressLayout == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and can throw for its own missing ids before the
      // remaining views here are looked up.
      LayoutCircleRoundBinding binding_circleProgressLayout = LayoutCircleRoundBinding.bind(circleProgressLayout);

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

      id = R.id.ninegrid;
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
      MsgHasEditSentBinding binding_rlHasEdit = MsgHasEditSentBinding.bind(rlHasEdit);

      id = R.id.rl_userhead;
      LinearLayout rlUserhead = ViewBindings.findChildViewById(rootView, id);
      if (rlUserhead == null) {
        break missingId;
      }

      id = R.id.rlreplybg;
      RelativeLayout rlreplybg = ViewBindings.findChildViewById(rootView, id);
      if (rlreplybg == null) {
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
      GifImageView uploadLoad = ViewBindings.findChildViewById(rootView, id);
      if (uploadLoad == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; if the layout root is not a LinearLayout the
      // cast throws ClassCastException here.
      return new RowSentGruopBinding((LinearLayout) rootView, binding_circleProgressLayout, ivEit,
          ivUserhead, binding_llMsgTime, llReplyBg, msgStatus, ninegrid, binding_replay,
          rlBlankClick, binding_rlHasEdit, rlUserhead, rlreplybg, rtBg, timestamp, tvForwardFrom,
          tvGif, tvGroupRead, uploadLoad);
    }
    // Example: if tvGif is absent, the block exits with id equal to R.id.tvGif, and the message
    // carries its full resource name ending in id/tvGif instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as an unchecked NullPointerException, so callers of inflate and
    // bind need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
