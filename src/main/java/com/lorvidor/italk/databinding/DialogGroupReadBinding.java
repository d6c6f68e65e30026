/*
 * Binds the dialog_group_read layout. inflate builds the view tree and passes its root to bind,
 * which finds seven child views by id and exposes the root itself a second time as rlMain. Lookups
 * run in a fixed order, and the first absent id ends them with a NullPointerException naming that
 * resource. The binding holds only final references, set once in the private constructor.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class DialogGroupReadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, as is lineRead, so a view of any type carrying this id satisfies the
   * lookup.
   */
  @NonNull
  public final View lineNoRead;

  @NonNull
  public final View lineRead;

  @NonNull
  public final LinearLayout noRead;

  @NonNull
  public final LinearLayout read;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout rlMain;

  @NonNull
  public final TextView tvNoRead;

  @NonNull
  public final TextView tvRead;

  private DialogGroupReadBinding(@NonNull LinearLayout rootView, @NonNull View lineNoRead,
      @NonNull View lineRead, @NonNull LinearLayout noRead, @NonNull LinearLayout read,
      @NonNull RecyclerView recyclerview, @NonNull LinearLayout rlMain, @NonNull TextView tvNoRead,
      @NonNull TextView tvRead) {
    this.rootView = rootView;
    this.lineNoRead = lineNoRead;
    this.lineRead = lineRead;
    this.noRead = noRead;
    this.read = read;
    this.recyclerview = recyclerview;
    this.rlMain = rlMain;
    this.tvNoRead = tvNoRead;
    this.tvRead = tvRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root. A true attachToParent adds it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_group_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupReadBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.line_no_read;
      View lineNoRead = ViewBindings.findChildViewById(rootView, id);
      if (lineNoRead == null) {
        break missingId;
      }

      id = R.id.line_read;
      View lineRead = ViewBindings.findChildViewById(rootView, id);
      if (lineRead == null) {
        break missingId;
      }

      id = R.id.no_read;
      LinearLayout noRead = ViewBindings.findChildViewById(rootView, id);
      if (noRead == null) {
        break missingId;
      }

      id = R.id.read;
      LinearLayout read = ViewBindings.findChildViewById(rootView, id);
      if (read == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // This cast runs before tv_no_read and tv_read are searched. A root that is not a
      // LinearLayout therefore throws ClassCastException here, even if those later views are also
      // missing.
      LinearLayout rlMain = (LinearLayout) rootView;

      id = R.id.tv_no_read;
      TextView tvNoRead = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRead == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      // rootView and rlMain are passed the same object.
      return new DialogGroupReadBinding((LinearLayout) rootView, lineNoRead, lineRead, noRead,
          read, recyclerview, rlMain, tvNoRead, tvRead);
    }
    // Example: a layout lacking recyclerview arrives here with id equal to R.id.recyclerview, so
    // tv_no_read and tv_read are never searched and the message names recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
