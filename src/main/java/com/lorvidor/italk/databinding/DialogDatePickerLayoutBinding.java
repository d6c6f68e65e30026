/*
 * Binds the four views of the dialog_date_picker_layout layout, a DatePicker plus the back, ensure
 * and splitLineV views, to final fields under a LinearLayout root. The inflate methods inflate the
 * layout and pass the root to bind. bind checks each child in turn and either builds the binding
 * or throws NullPointerException naming the first missing id.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class DialogDatePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final DatePicker datePickerView;

  @NonNull
  public final TextView ensure;

  /**
   * Kept as a plain View because bind looks it up without a narrower type, so only View methods
   * are available on it.
   */
  @NonNull
  public final View splitLineV;

  private DialogDatePickerLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull DatePicker datePickerView, @NonNull TextView ensure, @NonNull View splitLineV) {
    this.rootView = rootView;
    this.back = back;
    this.datePickerView = datePickerView;
    this.ensure = ensure;
    this.splitLineV = splitLineV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout params,
    // while attaching stays under the caller's flag.
    View root = inflater.inflate(R.layout.dialog_date_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.datePickerView;
      DatePicker datePickerView = ViewBindings.findChildViewById(rootView, id);
      if (datePickerView == null) {
        break missingId;
      }

      id = R.id.ensure;
      TextView ensure = ViewBindings.findChildViewById(rootView, id);
      if (ensure == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the three views before it were all found.
      id = R.id.splitLineV;
      View splitLineV = ViewBindings.findChildViewById(rootView, id);
      if (splitLineV == null) {
        break missingId;
      }

      return new DialogDatePickerLayoutBinding((LinearLayout) rootView, back, datePickerView,
          ensure, splitLineV);
    }
    // Reached only through a break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
