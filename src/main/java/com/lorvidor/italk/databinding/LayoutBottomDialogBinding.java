/*
 * Gives typed access to the layout_bottom_dialog layout's ListView, plain View and TextView. Both
 * inflate overloads build the tree and call bind. bind resolves lvContent, titleLine and tvTitle
 * in that order and either returns a binding holding all three or throws naming the first missing
 * one.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class LayoutBottomDialogBinding implements ViewBinding {
  /**
   * The root of this {@link LinearLayout}.
   */
  private final LinearLayout rootView;

  public final ListView lvContent;

  public final View titleLine;

  public final TextView tvTitle;

  private LayoutBottomDialogBinding(LinearLayout rootView, ListView lvContent, View titleLine,
      TextView tvTitle) {
    this.rootView = rootView;
    this.lvContent = lvContent;
    this.titleLine = titleLine;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutBottomDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutBottomDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so a parent only shapes LayoutParams. addView below attaches
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBottomDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.lvContent;
      ListView lvContent = ViewBindings.findChildViewById(rootView, id);
      if (lvContent == null) {
        break missingId;
      }

      id = R.id.titleLine;
      // titleLine is typed as plain View, so its lookup accepts any widget type carrying this ID.
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutBottomDialogBinding((LinearLayout) rootView, lvContent, titleLine, tvTitle);
    }
    // When, for example, only tvTitle is absent, id is still R.id.tvTitle here and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
