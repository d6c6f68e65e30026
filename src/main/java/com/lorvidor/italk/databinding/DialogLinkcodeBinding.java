/*
 * Binds the dialog_linkcode layout. inflate builds the view tree and hands its root to bind, which
 * finds the code and sure TextViews by id and takes the root itself as shareDialog. A missing id
 * ends bind with a NullPointerException naming that resource.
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

public final class DialogLinkcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView code;

  /**
   * Same object as rootView, not looked up.
   */
  @NonNull
  public final LinearLayout shareDialog;

  @NonNull
  public final TextView sure;

  private DialogLinkcodeBinding(@NonNull LinearLayout rootView, @NonNull TextView code,
      @NonNull LinearLayout shareDialog, @NonNull TextView sure) {
    this.rootView = rootView;
    this.code = code;
    this.shareDialog = shareDialog;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root. A true attachToParent adds it afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_linkcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException before sure is searched.
      LinearLayout shareDialog = (LinearLayout) rootView;

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      return new DialogLinkcodeBinding((LinearLayout) rootView, code, shareDialog, sure);
    }
    // Example: if code is absent, id holds R.id.code and the message ends with id/code, whether or
    // not sure exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
