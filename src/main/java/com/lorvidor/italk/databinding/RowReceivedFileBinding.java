/*
 * Gives typed, non-null references to the views of the row_received_file layout. The two inflate
 * methods build the view tree from that layout and hand its root to bind. bind looks up each
 * required child by id in a fixed order, then passes them all to the private constructor. Four of
 * the children are passed to the bind methods of their own binding types:
 * LayoutCircleRoundFileBinding, MsgTimeReadBinding, MsgRlReplyBinding and
 * MsgHasEditReceiveBinding. bind also accepts a tree inflated elsewhere, as long as its root is a
 * LinearLayout holding every listed id. Each instance keeps only the references found when it was
 * built.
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

public final class RowReceivedFileBinding implements ViewBinding {
  /**
   * Root of the row, cast to LinearLayout in bind; it stays private and is reached only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a nested binding rather than a View: bind finds the view with this id and passes it to
   * LayoutCircleRoundFileBinding.bind, so that layout's children are reached through this object.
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

  /**
   * Also a nested binding, built from the view with id llMsgTime through MsgTimeReadBinding.bind.
   */
  @NonNull
  public final MsgTimeReadBinding llMsgTime;

  @NonNull
  public final ProgressBar pbSending;

  @NonNull
  public final TextView percentage;

  /**
   * Nested binding built from the view with id replay through MsgRlReplyBinding.bind.
   */
  @NonNull
  public final MsgRlReplyBinding replay;

  @NonNull
  public final RelativeLayout rlBlankClick;

  /**
   * Nested binding built from the view with id rl_has_edit through MsgHasEditReceiveBinding.bind.
   */
  @NonNull
  public final MsgHasEditReceiveBinding rlHasEdit;

  @NonNull
  public final LinearLayout rtFileContainer;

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

  @NonNull
  public final TextView tvUserid;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * has returned a view; that is what lets every field be marked NonNull.
   */
  private RowReceivedFileBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCircleRoundFileBinding circleProgressLayout, @NonNull ImageView ivEit,
      @NonNull ImageView ivFileIcon, @NonNull ImageView ivFileVideoPlay,
      @NonNull ImageView ivUserhead, @NonNull LinearLayout llFileContainer,
      @NonNull MsgTimeReadBinding llMsgTime, @NonNull ProgressBar pbSending,
      @NonNull TextView percentage, @NonNull MsgRlReplyBinding replay,
      @NonNull RelativeLayout rlBlankClick, @NonNull MsgHasEditReceiveBinding rlHasEdit,
      @NonNull LinearLayout rtFileContainer, @NonNull TextView timestamp,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvFileState,
      @NonNull TextView tvForwardFrom, @NonNull TextView tvGroupRead, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.circleProgressLayout = circleProgressLayout;
    this.ivEit = ivEit;
    this.ivFileIcon = ivFileIcon;
    this.ivFileVideoPlay = ivFileVideoPlay;
    this.ivUserhead = ivUserhead;
    this.llFileContainer = llFileContainer;
    this.llMsgTime = llMsgTime;
    this.pbSending = pbSending;
    this.percentage = percentage;
    this.replay = replay;
    this.rlBlankClick = rlBlankClick;
    this.rlHasEdit = rlHasEdit;
    this.rtFileContainer = rtFileContainer;
    this.timestamp = timestamp;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFileState = tvFileState;
    this.tvForwardFrom = tvForwardFrom;
    this.tvGroupRead = tvGroupRead;
    this.tvUserid = tvUserid;
  }

  /**
   * Narrows the return type from View to LinearLayout, so callers need no cast to use the row's
   * root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root element's layout_* attributes, and the returned
   * root is not attached anywhere; the caller adds it to a parent.
   */
  @NonNull
  public static RowReceivedFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToRoot is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static RowReceivedFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false stops the inflater from attaching. A non-null parent is still used to build
    // matching LayoutParams for the root, and the attaching is done separately below.
    View root = inflater.inflate(R.layout.row_received_file, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    // Throws NullPointerException if the layout lacks any required id, so renaming or removing a
    // view in row_received_file fails here at runtime.
    return bind(root);
  }

  @NonNull
  public static RowReceivedFileBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the throw
    // below, while id still holds the id being looked up. Because lookups run in order, if both
    // ivEit and tv_userid were missing, the message would name ivEit.
    missingId: {
      id = R.id.circleProgressLayout;
      // findChildViewById searches below rootView and returns null when no descendant has this id.
      // Its generic result is cast to the declared type, so a view of the wrong class fails with
      // ClassCastException, not the missing-view error.
      View circleProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressLayout == null) {
        break missingId;
      }
      // Converted right after its own lookup, before any later id is checked.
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

      id = R.id.llMsgTime;
      View llMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (llMsgTime == null) {
        break missingId;
      }
      // Same pattern as circleProgressLayout: the found view is handed to the nested type's bind
      // before the next lookup.
      MsgTimeReadBinding binding_llMsgTime = MsgTimeReadBinding.bind(llMsgTime);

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

      id = R.id.rt_file_container;
      LinearLayout rtFileContainer = ViewBindings.findChildViewById(rootView, id);
      if (rtFileContainer == null) {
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

      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails with ClassCastException here.
      return new RowReceivedFileBinding((LinearLayout) rootView, binding_circleProgressLayout,
          ivEit, ivFileIcon, ivFileVideoPlay, ivUserhead, llFileContainer, binding_llMsgTime,
          pbSending, percentage, binding_replay, rlBlankClick, binding_rlHasEdit, rtFileContainer,
          timestamp, tvFileName, tvFileSize, tvFileState, tvForwardFrom, tvGroupRead, tvUserid);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so a caller that wants to handle a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
