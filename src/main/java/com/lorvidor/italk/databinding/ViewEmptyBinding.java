/*
 * Connects the view_empty layout to typed fields. inflate builds the tree from R.layout.view_empty
 * and passes the root to bind. bind fetches the buttonEmpty Button and the textViewMessage
 * TextView by id and keeps them, with the LinearLayout root, in final fields. bind throws rather
 * than returning a partial binding when either view is absent.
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

public final class ViewEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonEmpty;

  @NonNull
  public final TextView textViewMessage;

  private ViewEmptyBinding(@NonNull LinearLayout rootView, @NonNull Button buttonEmpty,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.buttonEmpty = buttonEmpty;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The addView below attaches, and it requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // buttonEmpty is looked up first. If both views are missing, the exception names
      // buttonEmpty, and textViewMessage is never searched.
      id = R.id.buttonEmpty;
      Button buttonEmpty = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmpty == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ViewEmptyBinding((LinearLayout) rootView, buttonEmpty, textViewMessage);
    }
    // id is the lookup that broke out of the block, converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
