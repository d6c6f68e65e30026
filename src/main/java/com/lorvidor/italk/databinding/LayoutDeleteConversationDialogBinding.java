/*
 * Wraps the layout_delete_conversation_dialog view tree and keeps one final reference per required
 * view, so callers use fields instead of repeated lookups. Both inflate overloads end in bind.
 * bind searches the tree by id in a fixed order, then either passes every view to the private
 * constructor or throws naming the first id it could not find. The references are set once in the
 * constructor, so each instance stays tied to the tree it was bound with, and a new tree needs a
 * new bind or inflate call.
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

public final class LayoutDeleteConversationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView emptyChat;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final TextView leaveGroup;

  @NonNull
  public final LinearLayout llClearPrivate;

  @NonNull
  public final LinearLayout llEmptyChat;

  @NonNull
  public final LinearLayout llLeaveGroup;

  /**
   * Not looked up by id: bind stores the root itself here.
   */
  @NonNull
  public final LinearLayout shareDialog;

  @NonNull
  public final TextView tvClearPrivate;

  @NonNull
  public final View view;

  private LayoutDeleteConversationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull TextView emptyChat, @NonNull ImageView ivHeart,
      @NonNull TextView leaveGroup, @NonNull LinearLayout llClearPrivate,
      @NonNull LinearLayout llEmptyChat, @NonNull LinearLayout llLeaveGroup,
      @NonNull LinearLayout shareDialog, @NonNull TextView tvClearPrivate, @NonNull View view) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.emptyChat = emptyChat;
    this.ivHeart = ivHeart;
    this.leaveGroup = leaveGroup;
    this.llClearPrivate = llClearPrivate;
    this.llEmptyChat = llEmptyChat;
    this.llLeaveGroup = llLeaveGroup;
    this.shareDialog = shareDialog;
    this.tvClearPrivate = tvClearPrivate;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeleteConversationDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeleteConversationDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the inflater take layout params from
    // the parent while still returning the new root. Attaching by hand below keeps bind working on
    // that root rather than on the parent.
    View root = inflater.inflate(R.layout.layout_delete_conversation_dialog, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeleteConversationDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // set to the first view not found, and the views after it are never searched.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.empty_chat;
      TextView emptyChat = ViewBindings.findChildViewById(rootView, id);
      if (emptyChat == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.leave_group;
      TextView leaveGroup = ViewBindings.findChildViewById(rootView, id);
      if (leaveGroup == null) {
        break missingId;
      }

      id = R.id.ll_clear_private;
      LinearLayout llClearPrivate = ViewBindings.findChildViewById(rootView, id);
      if (llClearPrivate == null) {
        break missingId;
      }

      id = R.id.ll_empty_chat;
      LinearLayout llEmptyChat = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyChat == null) {
        break missingId;
      }

      id = R.id.ll_leave_group;
      LinearLayout llLeaveGroup = ViewBindings.findChildViewById(rootView, id);
      if (llLeaveGroup == null) {
        break missingId;
      }

      // The cast runs after seven successful lookups, so a root that is not a LinearLayout throws
      // ClassCastException here rather than a missing-id error.
      LinearLayout shareDialog = (LinearLayout) rootView;

      id = R.id.tv_clear_private;
      TextView tvClearPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvClearPrivate == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new LayoutDeleteConversationDialogBinding((LinearLayout) rootView, cancel, emptyChat,
          ivHeart, leaveGroup, llClearPrivate, llEmptyChat, llLeaveGroup, shareDialog,
          tvClearPrivate, view);
    }
    // Reached only by a break. For example, a tree holding every view except the one with id view
    // fails only at the last lookup, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
