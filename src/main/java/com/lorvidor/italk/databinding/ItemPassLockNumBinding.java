/*
 * Binds item_pass_lock_num: a LinearLayout root holding an inner LinearLayout llBg and two
 * TextViews, tvChar and tvNum. Construction always goes inflate, then bind. bind returns an
 * instance only after all three children resolve, and otherwise throws NullPointerException naming
 * the first one not found.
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

public final class ItemPassLockNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child layout separate from the root, found by its own id; it is not the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvChar;

  @NonNull
  public final TextView tvNum;

  private ItemPassLockNumBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBg,
      @NonNull TextView tvChar, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.tvChar = tvChar;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPassLockNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPassLockNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pass_lock_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPassLockNumBinding bind(@NonNull View rootView) {
    // Lookups run llBg, then tvChar, then tvNum. The first one to come back null is named in the
    // exception, and later ones are never tried. For example, if both tvChar and tvNum are absent,
    // only tvChar is reported.
    int id;
    missingId: {
      id = R.id.llBg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tvChar;
      TextView tvChar = ViewBindings.findChildViewById(rootView, id);
      if (tvChar == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new ItemPassLockNumBinding((LinearLayout) rootView, llBg, tvChar, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
