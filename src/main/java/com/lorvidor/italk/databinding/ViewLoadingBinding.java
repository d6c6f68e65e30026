/*
 * Connects the view_loading layout to typed fields. inflate builds the tree from
 * R.layout.view_loading and passes the root to bind. bind resolves the buttonLoading Button, the
 * imageViewLoading ImageView and the textViewMessage TextView by id and keeps them, with the
 * LinearLayout root, in final fields. Lookups stop at the first absent id, so an instance exists
 * only when all three views are present.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonLoading;

  @NonNull
  public final ImageView imageViewLoading;

  @NonNull
  public final TextView textViewMessage;

  private ViewLoadingBinding(@NonNull LinearLayout rootView, @NonNull Button buttonLoading,
      @NonNull ImageView imageViewLoading, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.buttonLoading = buttonLoading;
    this.imageViewLoading = imageViewLoading;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params. Attaching is done below, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The order is buttonLoading, imageViewLoading, then textViewMessage. Example: if
      // imageViewLoading and textViewMessage are both missing, the break leaves id at
      // R.id.imageViewLoading, and textViewMessage is never searched.
      id = R.id.buttonLoading;
      Button buttonLoading = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoading == null) {
        break missingId;
      }

      id = R.id.imageViewLoading;
      ImageView imageViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLoading == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ViewLoadingBinding((LinearLayout) rootView, buttonLoading, imageViewLoading,
          textViewMessage);
    }
    // Reached only through a break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
