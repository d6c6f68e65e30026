/*
 * Binds the msg_rl_reply layout, whose RelativeLayout root holds eight required children: a
 * FrameLayout, two ImageViews, a nested RelativeLayout and four TextViews. inflate builds the
 * views from the resource and passes the root to bind. bind resolves each id in turn and returns
 * the immutable holder only if all eight are found; otherwise it throws with the resource name of
 * the first absent id.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class MsgRlReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivStatusBtn;

  @NonNull
  public final RelativeLayout rlReply;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNomsg;

  @NonNull
  public final TextView tvUser;

  /**
   * Despite its generic name this field is a TextView, and bind requires the view with id view to
   * be one.
   */
  @NonNull
  public final TextView view;

  private MsgRlReplyBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView ivContent, @NonNull ImageView ivStatusBtn,
      @NonNull RelativeLayout rlReply, @NonNull TextView tvContent, @NonNull TextView tvNomsg,
      @NonNull TextView tvUser, @NonNull TextView view) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivContent = ivContent;
    this.ivStatusBtn = ivStatusBtn;
    this.rlReply = rlReply;
    this.tvContent = tvContent;
    this.tvNomsg = tvNomsg;
    this.tvUser = tvUser;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgRlReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgRlReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only. The view is attached afterward when requested, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.msg_rl_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgRlReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow this order, so if both tv_nomsg and tv_user are absent, the message names
      // tv_nomsg because it is tried first.
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_status_btn;
      ImageView ivStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusBtn == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so rl_reply must be a descendant even though
      // the root is also a RelativeLayout.
      id = R.id.rl_reply;
      RelativeLayout rlReply = ViewBindings.findChildViewById(rootView, id);
      if (rlReply == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_nomsg;
      TextView tvNomsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNomsg == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.view;
      TextView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups pass. A non-RelativeLayout root then throws
      // ClassCastException rather than the missing-id error.
      return new MsgRlReplyBinding((RelativeLayout) rootView, flContent, ivContent, ivStatusBtn,
          rlReply, tvContent, tvNomsg, tvUser, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
