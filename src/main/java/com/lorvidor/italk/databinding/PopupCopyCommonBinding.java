/*
 * Binds the popup_copy_common layout to its LinearLayout root and its single TextView,
 * tvCopyMobile. Both inflate paths end in bind, which throws with the ID's name if that view is
 * absent.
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

public final class PopupCopyCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCopyMobile;

  private PopupCopyCommonBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCopyMobile) {
    this.rootView = rootView;
    this.tvCopyMobile = tvCopyMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCopyCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCopyCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root, not the parent, comes back; the next step attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_copy_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCopyCommonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      // The popup_copy_mobile binding uses this same R.id.tvCopyMobile; each binding searches only
      // below its own root, so the two do not clash.
      id = R.id.tvCopyMobile;
      TextView tvCopyMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyMobile == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopupCopyCommonBinding((LinearLayout) rootView, tvCopyMobile);
    }
    // Reached only when the lookup above returned null, so id is R.id.tvCopyMobile here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
