/*
 * Wraps the layout_dialog_warntip view tree and keeps typed references to its seven required child
 * views: three TextViews and four LinearLayouts. inflate builds the tree and passes it to bind.
 * bind finds each view by id in a fixed order, then either builds the instance or throws naming
 * the first missing id. Each reference is final and tied to the tree given to bind.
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

public final class LayoutDialogWarntipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView dialogGenericHtvMessage;

  @NonNull
  public final LinearLayout dialogGenericLayoutBottom;

  @NonNull
  public final LinearLayout dialogGenericLayoutContent;

  /**
   * ViewBindings.findChildViewById searches only the root's descendants, so this view is found
   * among them by its own id and is a separate view from getRoot(), even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout dialogGenericLayoutRoot;

  @NonNull
  public final LinearLayout dialogGenericLayoutTop;

  private LayoutDialogWarntipBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull TextView dialogGenericHtvMessage,
      @NonNull LinearLayout dialogGenericLayoutBottom,
      @NonNull LinearLayout dialogGenericLayoutContent,
      @NonNull LinearLayout dialogGenericLayoutRoot, @NonNull LinearLayout dialogGenericLayoutTop) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.dialogGenericHtvMessage = dialogGenericHtvMessage;
    this.dialogGenericLayoutBottom = dialogGenericLayoutBottom;
    this.dialogGenericLayoutContent = dialogGenericLayoutContent;
    this.dialogGenericLayoutRoot = dialogGenericLayoutRoot;
    this.dialogGenericLayoutTop = dialogGenericLayoutTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogWarntipBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false, so no layout params come from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogWarntipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than the parent; the
    // parent only lends its layout params.
    View root = inflater.inflate(R.layout.layout_dialog_warntip, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogWarntipBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so a break out of this labeled block carries the id of
    // the first view that was not found; the remaining lookups are skipped.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.dialog_generic_htv_message;
      TextView dialogGenericHtvMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogGenericHtvMessage == null) {
        break missingId;
      }

      id = R.id.dialog_generic_layout_bottom;
      LinearLayout dialogGenericLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (dialogGenericLayoutBottom == null) {
        break missingId;
      }

      id = R.id.dialog_generic_layout_content;
      LinearLayout dialogGenericLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogGenericLayoutContent == null) {
        break missingId;
      }

      id = R.id.dialog_generic_layout_root;
      LinearLayout dialogGenericLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogGenericLayoutRoot == null) {
        break missingId;
      }

      id = R.id.dialog_generic_layout_top;
      LinearLayout dialogGenericLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (dialogGenericLayoutTop == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new LayoutDialogWarntipBinding((LinearLayout) rootView, btnCancel, btnOk,
          dialogGenericHtvMessage, dialogGenericLayoutBottom, dialogGenericLayoutContent,
          dialogGenericLayoutRoot, dialogGenericLayoutTop);
    }
    // Only a break reaches this line. For example, a tree missing just dialog_generic_layout_top
    // passes six checks and fails at the last, so that resource name ends up in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
