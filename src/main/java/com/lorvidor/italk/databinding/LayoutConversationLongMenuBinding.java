/*
 * Binds the views of the layout_conversation_long_menu layout: four ImageViews, four
 * RelativeLayouts, three plain Views and four TextViews under a LinearLayout root. The two inflate
 * methods create the tree and pass it to bind, which resolves the fifteen ids one after another
 * and only then calls the private constructor. If any id is absent, bind throws a
 * NullPointerException carrying the resource name of the first one missing, so no partially filled
 * binding is returned.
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

public final class LayoutConversationLongMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivNotify;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivUnread;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlNotify;

  /**
   * Typed as plain View: bind asks only that a view with this id exists, not what class it is.
   */
  @NonNull
  public final View rlNotifyLine;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final View rlTopLine;

  @NonNull
  public final RelativeLayout rlUnread;

  @NonNull
  public final View rlUnreadLine;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvUnread;

  /**
   * Parameters mirror the public fields; the only caller is bind.
   */
  private LayoutConversationLongMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivNotify, @NonNull ImageView ivTop,
      @NonNull ImageView ivUnread, @NonNull RelativeLayout rlDelete,
      @NonNull RelativeLayout rlNotify, @NonNull View rlNotifyLine, @NonNull RelativeLayout rlTop,
      @NonNull View rlTopLine, @NonNull RelativeLayout rlUnread, @NonNull View rlUnreadLine,
      @NonNull TextView tvDelete, @NonNull TextView tvNotify, @NonNull TextView tvTop,
      @NonNull TextView tvUnread) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivNotify = ivNotify;
    this.ivTop = ivTop;
    this.ivUnread = ivUnread;
    this.rlDelete = rlDelete;
    this.rlNotify = rlNotify;
    this.rlNotifyLine = rlNotifyLine;
    this.rlTop = rlTop;
    this.rlTopLine = rlTopLine;
    this.rlUnread = rlUnread;
    this.rlUnreadLine = rlUnreadLine;
    this.tvDelete = tvDelete;
    this.tvNotify = tvNotify;
    this.tvTop = tvTop;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so the binding's root and the inflated
    // view are one object.
    return rootView;
  }

  @NonNull
  public static LayoutConversationLongMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached and no container layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConversationLongMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here lets inflate return the layout root; when attachToParent is true, the addView
    // call then adds it to parent.
    View root = inflater.inflate(R.layout.layout_conversation_long_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConversationLongMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivDelete;
      // Every lookup below follows one pattern: store id, look up, break on null, so after a break
      // id names the first view not found.
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivNotify;
      ImageView ivNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivNotify == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ivUnread;
      ImageView ivUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.rlDelete;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rlNotify;
      RelativeLayout rlNotify = ViewBindings.findChildViewById(rootView, id);
      if (rlNotify == null) {
        break missingId;
      }

      // The resource id keeps its underscore, rlNotify_line, while the field drops it as
      // rlNotifyLine.
      id = R.id.rlNotify_line;
      View rlNotifyLine = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifyLine == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rlTop_line;
      View rlTopLine = ViewBindings.findChildViewById(rootView, id);
      if (rlTopLine == null) {
        break missingId;
      }

      id = R.id.rlUnread;
      RelativeLayout rlUnread = ViewBindings.findChildViewById(rootView, id);
      if (rlUnread == null) {
        break missingId;
      }

      id = R.id.rlUnread_line;
      View rlUnreadLine = ViewBindings.findChildViewById(rootView, id);
      if (rlUnreadLine == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvNotify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tvUnread;
      TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root element is not a LinearLayout.
      return new LayoutConversationLongMenuBinding((LinearLayout) rootView, ivDelete, ivNotify,
          ivTop, ivUnread, rlDelete, rlNotify, rlNotifyLine, rlTop, rlTopLine, rlUnread,
          rlUnreadLine, tvDelete, tvNotify, tvTop, tvUnread);
    }
    // Runs only after a break; getResourceName converts id into the name used in the exception
    // text, e.g. the one for rlTop_line if that view is the first absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
