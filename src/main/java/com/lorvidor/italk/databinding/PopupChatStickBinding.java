/*
 * Binds the popup_chat_stick layout, whose root is a RelativeLayout, to typed references for eight
 * children: a FrameLayout, three ImageViews, three TextViews and a nested RelativeLayout. Both
 * inflate methods end in bind, which looks the children up by ID in order. A missing child stops
 * the search and raises NullPointerException with that ID's resource name. A full set of children
 * produces an instance whose fields never change.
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

public final class PopupChatStickBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout here, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivCloseReply;

  @NonNull
  public final ImageView ivContent;

  /**
   * Held as a TextView, matching its lookup in bind, so ImageView-only methods are not available
   * on it.
   */
  @NonNull
  public final TextView ivForwardIcon;

  @NonNull
  public final ImageView ivStatusBtn;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUser;

  /**
   * Private; bind is the only path that creates instances, after every child is confirmed present.
   */
  private PopupChatStickBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView ivCloseReply, @NonNull ImageView ivContent,
      @NonNull TextView ivForwardIcon, @NonNull ImageView ivStatusBtn,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvContent, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivCloseReply = ivCloseReply;
    this.ivContent = ivContent;
    this.ivForwardIcon = ivForwardIcon;
    this.ivStatusBtn = ivStatusBtn;
    this.rlContainer = rlContainer;
    this.tvContent = tvContent;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChatStickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChatStickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attach is false so the returned view is this
    // layout's root.
    View root = inflater.inflate(R.layout.popup_chat_stick, parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChatStickBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      // Example: if fl_content, iv_close_reply and iv_content are found but iv_forward_icon is
      // not, id is R.id.iv_forward_icon at the break and the message names it.
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_close_reply;
      ImageView ivCloseReply = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseReply == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_forward_icon;
      // findChildViewById returns whatever type the assignment asks for, so the view with this ID
      // must really be a TextView, or the assignment throws ClassCastException.
      TextView ivForwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivForwardIcon == null) {
        break missingId;
      }

      id = R.id.iv_status_btn;
      ImageView ivStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusBtn == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // Reached only with all eight children found; the root must be a RelativeLayout for this
      // cast to succeed.
      return new PopupChatStickBinding((RelativeLayout) rootView, flContent, ivCloseReply, ivContent,
          ivForwardIcon, ivStatusBtn, rlContainer, tvContent, tvUser);
    }
    // Converts the first missing ID to its resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
