/*
 * Binds the dialog_forward layout to typed view references. inflate builds the view tree and
 * passes its root to bind, which looks up three TextViews by id and stops at the first one it
 * cannot find with a NullPointerException naming it. Otherwise the private constructor stores the
 * root LinearLayout and the three TextViews in final fields, set once.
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

public final class DialogForwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMixed;

  @NonNull
  public final TextView tvOnebyOne;

  /**
   * Private, so instances come only from bind, and only after all three lookups have returned
   * non-null views.
   */
  private DialogForwardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvMixed, @NonNull TextView tvOnebyOne) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvMixed = tvMixed;
    this.tvOnebyOne = tvOnebyOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root, which bind
    // needs, while parent still supplies its layout params. Attaching is done separately below, so
    // a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForwardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvMixed;
      TextView tvMixed = ViewBindings.findChildViewById(rootView, id);
      if (tvMixed == null) {
        break missingId;
      }

      id = R.id.tvOnebyOne;
      TextView tvOnebyOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOnebyOne == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only once every child has been found.
      return new DialogForwardBinding((LinearLayout) rootView, tvCancel, tvMixed, tvOnebyOne);
    }
    // Example: if only tvMixed is absent, id holds R.id.tvMixed here and the message ends with its
    // resource name, of the form package:id/tvMixed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
