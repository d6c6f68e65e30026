/*
 * Wraps the row_sent_live layout. It does the same lookups as RowSentGruopCallBinding, for the
 * same ids and view types, but over a different layout file, so both layouts must provide all of
 * those ids. Control runs inflate, then bind, then the private constructor, and bind either fills
 * every field or throws, naming the first missing id.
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

public final class RowSentLiveBinding implements ViewBinding {
  /**
   * Kept private behind getRoot and typed LinearLayout because bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCallIcon;

  /**
   * Typed as plain View, so the XML may place any view here; callers cast for type-specific
   * methods.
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
  public final TextView tvExplain;

  @NonNull
  public final TextView tvGroupRead;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserid;

  /**
   * Only bind calls this, after confirming every view exists, which is why the fields can be final
   * and non-null.
   */
  private RowSentLiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCallIcon,
      @NonNull View ivCallIconBg, @NonNull ImageView ivEit, @NonNull ImageView ivUserhead,
      @NonNull LinearLayout llChatcontent, @NonNull LinearLayout llEndtime,
      @NonNull RelativeLayout rlBlankClick, @NonNull TextView timestamp,
      @NonNull TextView timestampEnd, @NonNull TextView timestampExplain,
      @NonNull TextView tvExplain, @NonNull TextView tvGroupRead, @NonNull TextView tvTime,
      @NonNull TextView tvUserid) {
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
    this.tvExplain = tvExplain;
    this.tvGroupRead = tvGroupRead;
    this.tvTime = tvTime;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from its XML layout_ attributes at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so the inflater returns the layout root, not parent; parent still
    // shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.row_sent_live, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes this throw even though root may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static RowSentLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks here with id unchanged, so the one throw below reports the first
    // missing view in lookup order.
    missingId: {
      id = R.id.ivCallIcon;
      // Returns null when no descendant of rootView has this id, which ends the block before later
      // views are looked up.
      ImageView ivCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCallIcon == null) {
        break missingId;
      }

      id = R.id.ivCallIconBg;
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

      // Reached only when all views exist; the cast throws ClassCastException if the layout root
      // is not a LinearLayout.
      return new RowSentLiveBinding((LinearLayout) rootView, ivCallIcon, ivCallIconBg, ivEit,
          ivUserhead, llChatcontent, llEndtime, rlBlankClick, timestamp, timestampEnd,
          timestampExplain, tvExplain, tvGroupRead, tvTime, tvUserid);
    }
    // Example: when ll_endtime is absent, id equals R.id.ll_endtime, and the message shows its
    // full resource name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A runtime exception, so no throws clause spreads to inflate or to callers of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
