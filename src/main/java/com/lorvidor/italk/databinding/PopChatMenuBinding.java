/*
 * Binds the pop_chat_menu layout to typed references for two plain View children, four TextViews
 * and the root itself. The inflate methods end in bind, which looks up each child by ID in order.
 * It throws with the name of the first one that is absent; otherwise it returns an instance with
 * every field set. The root serves twice, as getRoot's value and as popContent.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class PopChatMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineQR;

  @NonNull
  public final View lineShare;

  /**
   * The same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout popContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvQR;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  private PopChatMenuBinding(@NonNull LinearLayout rootView, @NonNull View lineQR,
      @NonNull View lineShare, @NonNull LinearLayout popContent, @NonNull TextView tvDelete,
      @NonNull TextView tvQR, @NonNull TextView tvSave, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.lineQR = lineQR;
    this.lineShare = lineShare;
    this.popContent = popContent;
    this.tvDelete = tvDelete;
    this.tvQR = tvQR;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and attach stays false so
    // the inflated root is returned. The next step attaches it on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pop_chat_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChatMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      // Example: if line_QR is found but line_share is not, the block is left with id equal to
      // R.id.line_share and the message names it. The text views are then never searched.
      id = R.id.line_QR;
      View lineQR = ViewBindings.findChildViewById(rootView, id);
      if (lineQR == null) {
        break missingId;
      }

      id = R.id.line_share;
      View lineShare = ViewBindings.findChildViewById(rootView, id);
      if (lineShare == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so the root's own view is taken here by cast
      // instead. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout popContent = (LinearLayout) rootView;

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_QR;
      TextView tvQR = ViewBindings.findChildViewById(rootView, id);
      if (tvQR == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      return new PopChatMenuBinding((LinearLayout) rootView, lineQR, lineShare, popContent, tvDelete,
          tvQR, tvSave, tvShare);
    }
    // Reached only by a break, so id holds the ID of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
