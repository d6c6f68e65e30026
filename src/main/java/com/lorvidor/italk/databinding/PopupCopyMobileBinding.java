/*
 * Binds the popup_copy_mobile layout to its LinearLayout root and two TextViews, tvCopyMobile and
 * tvCopyName. Both inflate methods route through bind. bind checks the two IDs in order and throws
 * NullPointerException naming the first one absent. If both are found, it returns an instance
 * whose fields stay fixed.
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

public final class PopupCopyMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCopyMobile;

  @NonNull
  public final TextView tvCopyName;

  private PopupCopyMobileBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCopyMobile,
      @NonNull TextView tvCopyName) {
    this.rootView = rootView;
    this.tvCopyMobile = tvCopyMobile;
    this.tvCopyName = tvCopyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCopyMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCopyMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attach is false so the inflated root is returned.
    View root = inflater.inflate(R.layout.popup_copy_mobile, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCopyMobileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      // Example: if tvCopyMobile is found but tvCopyName is not, id is R.id.tvCopyName at the
      // break and the message names it.
      id = R.id.tvCopyMobile;
      TextView tvCopyMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyMobile == null) {
        break missingId;
      }

      id = R.id.tvCopyName;
      TextView tvCopyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyName == null) {
        break missingId;
      }

      // Reached only with both views found; the cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new PopupCopyMobileBinding((LinearLayout) rootView, tvCopyMobile, tvCopyName);
    }
    // Converts the failing ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
