/*
 * Connects the view_error layout to typed fields. inflate builds the tree from R.layout.view_error
 * and passes the root to bind. bind fetches the buttonError Button and the textViewMessage
 * TextView by id and keeps them, with the LinearLayout root, in final fields. A binding is created
 * only when both lookups succeed, so its fields are never null.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ViewErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonError;

  @NonNull
  public final TextView textViewMessage;

  private ViewErrorBinding(@NonNull LinearLayout rootView, @NonNull Button buttonError,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.buttonError = buttonError;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, only shapes the root's layout params. A true attachToParent relies on
    // it being non-null for the addView below.
    View root = inflater.inflate(R.layout.view_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // buttonError is checked before textViewMessage. If both are missing, only buttonError is
      // named in the exception.
      id = R.id.buttonError;
      Button buttonError = ViewBindings.findChildViewById(rootView, id);
      if (buttonError == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ViewErrorBinding((LinearLayout) rootView, buttonError, textViewMessage);
    }
    // Only a break reaches this point, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
