/*
 * Binds the row_sent_file layout to typed fields covering the file icon, name, size and state, the
 * upload progress widgets and the shared message-row parts. Both inflate methods end in bind, and
 * bind can also wrap a root the caller has already inflated. bind looks up twenty-four ids in
 * field order and passes four of the found views to nested binding classes, including the same
 * time, reply and edit classes used for sent card rows. It constructs the object only when every
 * lookup succeeds, and otherwise throws with the resource name of the first missing id.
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

import com.lorvidor.italk.R;

/**
 * Instances can only be created through bind, since the constructor is private. Once built, every
 * field refers to a view or nested binding that was present in the row.
 */
public final class RowSentFileBinding implements ViewBinding {
  /**
   * This is the root given to bind, stored as a LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds the binding built from the view with id circleProgressLayout, not the view
   * itself. Callers reach that view's children through LayoutCircleRoundFileBinding.
   */
  @NonNull
  public final LayoutCircleRoundFileBinding circleProgressLayout;

  @NonNull
  public final ImageView ivEit;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final ImageView ivFileVideoPlay;

  @NonNull
  public final ImageView ivUserhead;

  @NonNull
  public final LinearLayout llFileContainer;

  @NonNull
  public final LinearLayout llLoading;

  /**
   * Along with replay and rlHasEdit, this field holds a nested binding built from the found view,
   * so its sub-views are accessed one level down.
   */
  @NonNull
  public final MsgTimeReadBinding llMsgTime;

  @NonNull
  public final ImageView msgStatus;

  @NonNull
  public final ProgressBar pbSending;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final MsgRlReplyBinding replay;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlBlankClick;

  @NonNull
  public final MsgHasEditSentBinding rlHasEdit;

  @NonNull
  public final LinearLayout rlUserhead;

  @NonNull
  public final LinearLayout rtFileContainer;

  @NonNull
  public final RelativeLayout rtStatus;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileState;

  @NonNull
  public final TextView tvForwardFrom;

  @NonNull
  public final TextView tvGroupRead;

  /**
   * The constructor assigns fields one to one from its arguments and performs no checks, so it
   * relies on bind having verified every view.
   */
  private RowSentFileBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCircleRoundFileBinding circleProgressLayout, @NonNull ImageView ivEit,
      @NonNull ImageView ivFileIcon, @NonNull ImageView ivFileVideoPlay,
      @NonNull ImageView ivUserhead, @NonNull LinearLayout llFileContainer,
      @NonNull LinearLayout llLoading, @NonNull MsgTimeReadBinding llMsgTime,
      @NonNull ImageView msgStatus, @NonNull ProgressBar pbSending, @NonNull TextView percentage,
      @NonNull MsgRlReplyBinding replay, @NonNull RelativeLayout rlBg,
      @NonNull RelativeLayout rlBlankClick, @NonNull MsgHasEditSentBinding rlHasEdit,
      @NonNull LinearLayout rlUserhead, @NonNull LinearLayout rtFileContainer,
      @NonNull RelativeLayout rtStatus, @NonNull TextView timestamp, @NonNull TextView tvFileName,
      @NonNull TextView tvFileSize, @NonNull TextView tvFileState, @NonNull TextView tvForwardFrom,
      @NonNull TextView tvGroupRead) {
    this.rootView = rootView;
    this.circleProgressLayout = circleProgressLayout;
    this.ivEit = ivEit;
    this.ivFileIcon = ivFileIcon;
    this.ivFileVideoPlay = ivFileVideoPlay;
    this.ivUserhead = ivUserhead;
    this.llFileContainer = llFileContainer;
    this.llLoading = llLoading;
    this.llMsgTime = llMsgTime;
    this.msgStatus = msgStatus;
    this.pbSending = pbSending;
    this.percentage = percentage;
    this.replay = replay;
    this.rlBg = rlBg;
    this.rlBlankClick = rlBlankClick;
    this.rlHasEdit = rlHasEdit;
    this.rlUserhead = rlUserhead;
    this.rtFileContainer = rtFileContainer;
    this.rtStatus = rtStatus;
    this.timestamp = timestamp;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFileState = tvFileState;
    this.tvForwardFrom = tvForwardFrom;
    this.tvGroupRead = tvGroupRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSentFileBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the root's layout_ attributes get no
    // container params until the caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the layout params match the parent type, and
    // attachment happens below. attachToParent true requires a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.row_sent_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSentFileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Each id is assigned before its lookup, so id always names the view whose lookup failed when
    // control breaks out. If pb_sending and tv_file_name are both missing, only pb_sending is
    // reported because it comes first.
    missingId: {
      id = R.id.circleProgressLayout;
      View circleProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressLayout == null) {
        break missingId;
      }
      // This nested binding is built immediately, so any failure inside
      // LayoutCircleRoundFileBinding.bind surfaces before ivEit and the later ids are looked up.
      LayoutCircleRoundFileBinding binding_circleProgressLayout = LayoutCircleRoundFileBinding.bind(circleProgressLayout);

      id = R.id.ivEit;
      ImageView ivEit = ViewBindings.findChildViewById(rootView, id);
      if (ivEit == null) {
        break missingId;
      }

      id = R.id.iv_file_icon;
      ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.iv_file_video_play;
      ImageView ivFileVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivFileVideoPlay == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      ImageView ivUserhead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.ll_file_container;
      LinearLayout llFileContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFileContainer == null) {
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

      id = R.id.pb_sending;
      ProgressBar pbSending = ViewBindings.findChildViewById(rootView, id);
      if (pbSending == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.replay;
      View replay = ViewBindings.findChildViewById(rootView, id);
      if (replay == null) {
        break missingId;
      }
      // The reply view found here is wrapped the same way as llMsgTime, so the field exposes
      // MsgRlReplyBinding rather than a plain View.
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
      // The sent-variant edit binding is used here, matching the type of the rlHasEdit field.
      MsgHasEditSentBinding binding_rlHasEdit = MsgHasEditSentBinding.bind(rlHasEdit);

      id = R.id.rl_userhead;
      LinearLayout rlUserhead = ViewBindings.findChildViewById(rootView, id);
      if (rlUserhead == null) {
        break missingId;
      }

      id = R.id.rt_file_container;
      LinearLayout rtFileContainer = ViewBindings.findChildViewById(rootView, id);
      if (rtFileContainer == null) {
        break missingId;
      }

      id = R.id.rt_status;
      RelativeLayout rtStatus = ViewBindings.findChildViewById(rootView, id);
      if (rtStatus == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_file_state;
      TextView tvFileState = ViewBindings.findChildViewById(rootView, id);
      if (tvFileState == null) {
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

      // Control reaches this line only when none of the twenty-four lookups returned null. Several
      // adjacent arguments share a type, such as the four ImageViews and the text views, so their
      // order must match the constructor exactly.
      return new RowSentFileBinding((LinearLayout) rootView, binding_circleProgressLayout, ivEit,
          ivFileIcon, ivFileVideoPlay, ivUserhead, llFileContainer, llLoading, binding_llMsgTime,
          msgStatus, pbSending, percentage, binding_replay, rlBg, rlBlankClick, binding_rlHasEdit,
          rlUserhead, rtFileContainer, rtStatus, timestamp, tvFileName, tvFileSize, tvFileState,
          tvForwardFrom, tvGroupRead);
    }
    // getResourceName converts the int id left from the failed step into the id's full resource
    // name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that name. Callers see a NullPointerException
    // rather than a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
