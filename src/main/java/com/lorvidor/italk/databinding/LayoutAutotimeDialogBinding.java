/*
 * Gives typed access to the layout_autotime_dialog layout: a cancel TextView, five further
 * TextViews, a plain View, and the root LinearLayout, which is also exposed as shareDialog. Both
 * inflate overloads build the tree and call bind. bind resolves each child in a fixed order and
 * either returns a fully populated binding or throws on the first missing view.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class LayoutAutotimeDialogBinding implements ViewBinding {
  /**
   * The root of this {@link LinearLayout}.
   */
  private final LinearLayout rootView;

  public final TextView cancel;

  public final LinearLayout shareDialog;

  public final TextView tvFiveHour;

  public final TextView tvFiveMin;

  public final TextView tvOneHour;

  public final TextView tvOneMin;

  public final TextView tvStop;

  public final View view;

  private LayoutAutotimeDialogBinding(LinearLayout rootView, TextView cancel,
      LinearLayout shareDialog, TextView tvFiveHour, TextView tvFiveMin, TextView tvOneHour,
      TextView tvOneMin, TextView tvStop, View view) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.shareDialog = shareDialog;
    this.tvFiveHour = tvFiveHour;
    this.tvFiveMin = tvFiveMin;
    this.tvOneHour = tvOneHour;
    this.tvOneMin = tvOneMin;
    this.tvStop = tvStop;
    this.view = view;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutAutotimeDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAutotimeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, and a supplied parent only shapes LayoutParams. addView below
    // does the attaching and fails with a null parent.
    View root = inflater.inflate(R.layout.layout_autotime_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAutotimeDialogBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so on a break id names the view that was not found. For example,
    // a missing tvOneMin leaves id at R.id.tvOneMin, and no later lookup runs.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The root view itself is the share dialog container.
      LinearLayout shareDialog = (LinearLayout) rootView;

      // The shareDialog step just above sets no ID and cannot fail, since findChildViewById checks
      // only the root's descendants. As a result, shareDialog and getRoot() return the same
      // object.
      id = R.id.tvFiveHour;
      TextView tvFiveHour = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveHour == null) {
        break missingId;
      }

      id = R.id.tvFiveMin;
      TextView tvFiveMin = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveMin == null) {
        break missingId;
      }

      id = R.id.tvOneHour;
      TextView tvOneHour = ViewBindings.findChildViewById(rootView, id);
      if (tvOneHour == null) {
        break missingId;
      }

      id = R.id.tvOneMin;
      TextView tvOneMin = ViewBindings.findChildViewById(rootView, id);
      if (tvOneMin == null) {
        break missingId;
      }

      id = R.id.tvStop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.view;
      // view is typed as plain View, so any widget carrying this ID is accepted. The TextView
      // lookups, by contrast, throw ClassCastException when their ID belongs to another widget
      // type.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new LayoutAutotimeDialogBinding((LinearLayout) rootView, cancel, shareDialog,
          tvFiveHour, tvFiveMin, tvOneHour, tvOneMin, tvStop, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
