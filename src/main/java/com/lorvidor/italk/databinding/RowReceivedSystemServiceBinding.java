/*
 * Maps the row_received_system_service layout onto typed fields, so callers can reach the row's
 * children directly. Either inflate overload builds the layout and passes its root to bind. bind
 * looks each child up in a fixed order and constructs the binding only if all are found. Only
 * llMsgTime is wrapped in a nested binding class; the other children are plain views.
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

public final class RowReceivedSystemServiceBinding implements ViewBinding {
  /**
   * The inflated row, kept private and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEit;

  @NonNull
  public final ImageView ivUserhead;

  @NonNull
  public final LinearLayout llChatcontent;

  /**
   * A nested MsgTimeReadBinding over the child with this id, not the view itself.
   */
  @NonNull
  public final MsgTimeReadBinding llMsgTime;

  @NonNull
  public final RelativeLayout rlBlankClick;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvChatcontent;

  /**
   * Called only from bind once every lookup has succeeded, so no field is null.
   */
  private RowReceivedSystemServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEit,
      @NonNull ImageView ivUserhead, @NonNull LinearLayout llChatcontent,
      @NonNull MsgTimeReadBinding llMsgTime, @NonNull RelativeLayout rlBlankClick,
      @NonNull TextView timestamp, @NonNull TextView tvChatcontent) {
    this.rootView = rootView;
    this.ivEit = ivEit;
    this.ivUserhead = ivUserhead;
    this.llChatcontent = llChatcontent;
    this.llMsgTime = llMsgTime;
    this.rlBlankClick = rlBlankClick;
    this.timestamp = timestamp;
    this.tvChatcontent = tvChatcontent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReceivedSystemServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container-derived layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReceivedSystemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_received_system_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root that holds every listed id among its descendants; the search
   * stops at the first one absent.
   */
  @NonNull
  public static RowReceivedSystemServiceBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.ivEit;
      // findChildViewById looks among rootView's children rather than at rootView itself, and
      // yields null when no view carries the id.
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

      id = R.id.llMsgTime;
      View llMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (llMsgTime == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the nested bind never gets null.
      MsgTimeReadBinding binding_llMsgTime = MsgTimeReadBinding.bind(llMsgTime);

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

      id = R.id.tv_chatcontent;
      TextView tvChatcontent = ViewBindings.findChildViewById(rootView, id);
      if (tvChatcontent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new RowReceivedSystemServiceBinding((LinearLayout) rootView, ivEit, ivUserhead,
          llChatcontent, binding_llMsgTime, rlBlankClick, timestamp, tvChatcontent);
    }
    // Example: if ivEit and iv_userhead are found but ll_chatcontent is not, id holds
    // R.id.ll_chatcontent, and the reported name ends in id/ll_chatcontent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
