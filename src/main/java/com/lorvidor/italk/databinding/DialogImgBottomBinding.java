/*
 * Binds the dialog_img_bottom layout. inflate builds the view tree and passes its root to bind,
 * which finds four TextViews by id and reuses the root as shareDialog. The first absent id ends
 * bind with a NullPointerException naming it. Otherwise the private constructor stores every view
 * in a final field.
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

public final class DialogImgBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView emptyChat;

  /**
   * emptyChat and emptyChat2 come from separate ids, empty_chat and empty_chat2, and each is
   * checked on its own.
   */
  @NonNull
  public final TextView emptyChat2;

  /**
   * Same object as rootView; no lookup is made for it.
   */
  @NonNull
  public final LinearLayout shareDialog;

  private DialogImgBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView dialogTitle, @NonNull TextView emptyChat, @NonNull TextView emptyChat2,
      @NonNull LinearLayout shareDialog) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.dialogTitle = dialogTitle;
    this.emptyChat = emptyChat;
    this.emptyChat2 = emptyChat2;
    this.shareDialog = shareDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImgBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImgBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than the parent. A true
    // attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_img_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImgBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.empty_chat;
      TextView emptyChat = ViewBindings.findChildViewById(rootView, id);
      if (emptyChat == null) {
        break missingId;
      }

      id = R.id.empty_chat2;
      TextView emptyChat2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyChat2 == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing view is reported before
      // a wrong root type would be.
      LinearLayout shareDialog = (LinearLayout) rootView;

      return new DialogImgBottomBinding((LinearLayout) rootView, cancel, dialogTitle, emptyChat,
          emptyChat2, shareDialog);
    }
    // Example: if dialog_title is absent, id holds R.id.dialog_title and empty_chat and
    // empty_chat2 are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
