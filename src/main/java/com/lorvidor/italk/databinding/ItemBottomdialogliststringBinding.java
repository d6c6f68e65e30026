/*
 * Binds the item_bottomdialogliststring layout: a divider View and a TextView are found by ID
 * under a LinearLayout root and exposed as fields. bind fails with an exception naming the missing
 * ID rather than returning a partly filled binding.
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

public final class ItemBottomdialogliststringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvNum;

  private ItemBottomdialogliststringBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.line1 = line1;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomdialogliststringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomdialogliststringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; the optional attach below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_bottomdialogliststring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomdialogliststringBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Two lookups, line1 then tvNum; id names the one checked last, which is the missing one when
    // the block is left early.
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemBottomdialogliststringBinding((LinearLayout) rootView, line1, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the name from getResourceName, so a layout lacking tvNum
    // reports that ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
