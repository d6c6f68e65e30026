/*
 * Binds the row_received_gruop_call layout to fifteen typed, non-null view references. The inflate
 * methods create the tree from that layout and pass its root to bind. bind checks each id in a
 * fixed order and calls the private constructor only once every lookup has succeeded. Unlike the
 * two other row bindings here, no child is wrapped in a nested binding; all fifteen are plain
 * views.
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

import com.lorvidor.italk.R;

public final class RowReceivedGruopCallBinding implements ViewBinding {
  /**
   * Root of the row, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCallIcon;

  /**
   * Typed as plain View, so any view class at id ivCallIconBg is accepted; the only requirement is
   * that it exists.
   */
  @NonNull
  public final View ivCallIconBg;

  @NonNull
  public final ImageView ivEit;

  @NonNull
  public final ImageView ivUserhead;

  @NonNull
  public final LinearLayout llChatcontent;

  @NonNull
  public final LinearLayout llEndtime;

  @NonNull
  public final RelativeLayout rlBlankClick;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView timestampEnd;

  @NonNull
  public final TextView timestampExplain;

  @NonNull
  public final TextView tvCallTip;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvGroupRead;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserid;

  /**
   * Private; bind is the only caller, and it passes only views it has already found, which keeps
   * every field non-null.
   */
  private RowReceivedGruopCallBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCallIcon,
      @NonNull View ivCallIconBg, @NonNull ImageView ivEit, @NonNull ImageView ivUserhead,
      @NonNull LinearLayout llChatcontent, @NonNull LinearLayout llEndtime,
      @NonNull RelativeLayout rlBlankClick, @NonNull TextView timestamp,
      @NonNull TextView timestampEnd, @NonNull TextView timestampExplain,
      @NonNull TextView tvCallTip, @NonNull TextView tvExplain, @NonNull TextView tvGroupRead,
      @NonNull TextView tvTime, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.ivCallIcon = ivCallIcon;
    this.ivCallIconBg = ivCallIconBg;
    this.ivEit = ivEit;
    this.ivUserhead = ivUserhead;
    this.llChatcontent = llChatcontent;
    this.llEndtime = llEndtime;
    this.rlBlankClick = rlBlankClick;
    this.timestamp = timestamp;
    this.timestampEnd = timestampEnd;
    this.timestampExplain = timestampExplain;
    this.tvCallTip = tvCallTip;
    this.tvExplain = tvExplain;
    this.tvGroupRead = tvGroupRead;
    this.tvTime = tvTime;
    this.tvUserid = tvUserid;
  }

  /**
   * Returns the root as a LinearLayout rather than a View, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are dropped and the caller must
   * attach the row.
   */
  @NonNull
  public static RowReceivedGruopCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static RowReceivedGruopCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater never attaches here; a non-null parent only supplies LayoutParams, and
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.row_received_gruop_call, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReceivedGruopCallBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this block to the throw, with id left at the missing view's
    // id. If ivCallIcon and tv_userid were both absent, ivCallIcon would be reported because it is
    // checked first.
    missingId: {
      id = R.id.ivCallIcon;
      ImageView ivCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCallIcon == null) {
        break missingId;
      }

      id = R.id.ivCallIconBg;
      // The lookup returns null when no descendant of rootView has this id, which is the only way
      // this check fails.
      View ivCallIconBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCallIconBg == null) {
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

      id = R.id.ll_chatcontent;
      LinearLayout llChatcontent = ViewBindings.findChildViewById(rootView, id);
      if (llChatcontent == null) {
        break missingId;
      }

      id = R.id.ll_endtime;
      LinearLayout llEndtime = ViewBindings.findChildViewById(rootView, id);
      if (llEndtime == null) {
        break missingId;
      }

      id = R.id.rl_blank_click;
      RelativeLayout rlBlankClick = ViewBindings.findChildViewById(rootView, id);
      if (rlBlankClick == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.timestamp_end;
      TextView timestampEnd = ViewBindings.findChildViewById(rootView, id);
      if (timestampEnd == null) {
        break missingId;
      }

      id = R.id.timestamp_explain;
      TextView timestampExplain = ViewBindings.findChildViewById(rootView, id);
      if (timestampExplain == null) {
        break missingId;
      }

      id = R.id.tvCallTip;
      TextView tvCallTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTip == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvGroupRead;
      TextView tvGroupRead = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupRead == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout; any other root type throws
      // ClassCastException at this cast.
      return new RowReceivedGruopCallBinding((LinearLayout) rootView, ivCallIcon, ivCallIconBg,
          ivEit, ivUserhead, llChatcontent, llEndtime, rlBlankClick, timestamp, timestampEnd,
          timestampExplain, tvCallTip, tvExplain, tvGroupRead, tvTime, tvUserid);
    }
    // Resolves the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers must catch that type to
    // handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
