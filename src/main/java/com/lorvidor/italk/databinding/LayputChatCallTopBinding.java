/*
 * Binds the top bar of a chat screen, all in a LinearLayout root. It holds a back image; call,
 * find and menu images; a user-head container and image; name and count labels; and an
 * unread-number label. The inflate overloads build the view tree and pass it to bind, which fills
 * ten fields in one fixed pass, nine through id lookups and one by reusing the root. The first
 * absent id stops the pass with an exception naming it.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class LayputChatCallTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The same object as rootView; bind assigns the root to it rather than looking it up.
   */
  @NonNull
  public final LinearLayout llCallTop;

  @NonNull
  public final ImageView llIvCall;

  @NonNull
  public final ImageView llIvFind;

  @NonNull
  public final ImageView llIvMenu;

  @NonNull
  public final LinearLayout llViUserhead;

  @NonNull
  public final TextView topTvCount;

  @NonNull
  public final TextView topTvName;

  @NonNull
  public final ImageView topViUserhead;

  @NonNull
  public final TextView unreadMsgNumber;

  private LayputChatCallTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llCallTop, @NonNull ImageView llIvCall, @NonNull ImageView llIvFind,
      @NonNull ImageView llIvMenu, @NonNull LinearLayout llViUserhead,
      @NonNull TextView topTvCount, @NonNull TextView topTvName, @NonNull ImageView topViUserhead,
      @NonNull TextView unreadMsgNumber) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llCallTop = llCallTop;
    this.llIvCall = llIvCall;
    this.llIvFind = llIvFind;
    this.llIvMenu = llIvMenu;
    this.llViUserhead = llViUserhead;
    this.topTvCount = topTvCount;
    this.topTvName = topTvName;
    this.topViUserhead = topViUserhead;
    this.unreadMsgNumber = unreadMsgNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayputChatCallTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayputChatCallTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root because attach is false. When attachToParent is true, a
    // non-null parent is required for addView.
    View root = inflater.inflate(R.layout.layput_chat_call_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayputChatCallTopBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the break path knows which one failed. For example, a
    // layout without top_tv_count passes ll_vi_userhead and then fails, and the message names
    // top_tv_count.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root needs no lookup; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout llCallTop = (LinearLayout) rootView;

      id = R.id.ll_iv_call;
      ImageView llIvCall = ViewBindings.findChildViewById(rootView, id);
      if (llIvCall == null) {
        break missingId;
      }

      id = R.id.ll_iv_find;
      ImageView llIvFind = ViewBindings.findChildViewById(rootView, id);
      if (llIvFind == null) {
        break missingId;
      }

      id = R.id.ll_iv_Menu;
      ImageView llIvMenu = ViewBindings.findChildViewById(rootView, id);
      if (llIvMenu == null) {
        break missingId;
      }

      id = R.id.ll_vi_userhead;
      LinearLayout llViUserhead = ViewBindings.findChildViewById(rootView, id);
      if (llViUserhead == null) {
        break missingId;
      }

      id = R.id.top_tv_count;
      TextView topTvCount = ViewBindings.findChildViewById(rootView, id);
      if (topTvCount == null) {
        break missingId;
      }

      id = R.id.top_tv_name;
      TextView topTvName = ViewBindings.findChildViewById(rootView, id);
      if (topTvName == null) {
        break missingId;
      }

      id = R.id.top_vi_userhead;
      ImageView topViUserhead = ViewBindings.findChildViewById(rootView, id);
      if (topViUserhead == null) {
        break missingId;
      }

      id = R.id.unread_msg_number;
      TextView unreadMsgNumber = ViewBindings.findChildViewById(rootView, id);
      if (unreadMsgNumber == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, so every @NonNull field is set.
      // rootView is cast again here to fill the rootView field.
      return new LayputChatCallTopBinding((LinearLayout) rootView, ivBack, llCallTop, llIvCall,
          llIvFind, llIvMenu, llViUserhead, topTvCount, topTvName, topViUserhead, unreadMsgNumber);
    }
    // getResourceName yields the package:type/entry name for the failing id, so the message is
    // readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
