/*
 * Wraps an inflated item_wallet_setpassword layout, whose root is a LinearLayout, in an object
 * that exposes four named child views as final fields. inflate creates the views and passes the
 * root to bind. bind searches under the root for del, llBg, tvChar and tvNum in that order and
 * throws a NullPointerException naming the first id it cannot find. getRoot returns the root for
 * placing in a view hierarchy.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ItemWalletSetpasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView del;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvChar;

  @NonNull
  public final TextView tvNum;

  private ItemWalletSetpasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView del,
      @NonNull LinearLayout llBg, @NonNull TextView tvChar, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.del = del;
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
  public static ItemWalletSetpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletSetpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and attaching is done by hand, because inflating with true
    // would return the parent rather than this layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.item_wallet_setpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletSetpasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing only the first one listed
      // is reported.
      id = R.id.del;
      ImageView del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.llBg;
      // findChildViewById is typed by the variable it is assigned to; if the view with this id is
      // not a LinearLayout, the assignment throws ClassCastException instead of breaking out.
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

      // Reached only when all four children were found; the cast requires the layout's top element
      // to be a LinearLayout.
      return new ItemWalletSetpasswordBinding((LinearLayout) rootView, del, llBg, tvChar, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
