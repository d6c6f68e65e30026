/*
 * Wraps the item_walletprice layout, a LinearLayout root containing llRise, tvRise and tvRiseStr,
 * in an object with those views as final fields. inflate builds the views and passes the root to
 * bind. bind checks each id in turn and throws NullPointerException with the resource name of the
 * first missing id. Calling bind again on the same tree yields a separate binding over the same
 * views.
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

public final class ItemWalletpriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRise;

  @NonNull
  public final TextView tvRise;

  @NonNull
  public final TextView tvRiseStr;

  private ItemWalletpriceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRise,
      @NonNull TextView tvRise, @NonNull TextView tvRiseStr) {
    this.rootView = rootView;
    this.llRise = llRise;
    this.tvRise = tvRise;
    this.tvRiseStr = tvRiseStr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletpriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletpriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets this layout's root; addView attaches it only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_walletprice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletpriceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The search order llRise, tvRise, tvRiseStr decides which id is reported when more than one
      // is missing.
      id = R.id.llRise;
      LinearLayout llRise = ViewBindings.findChildViewById(rootView, id);
      if (llRise == null) {
        break missingId;
      }

      id = R.id.tvRise;
      TextView tvRise = ViewBindings.findChildViewById(rootView, id);
      if (tvRise == null) {
        break missingId;
      }

      id = R.id.tvRiseStr;
      TextView tvRiseStr = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseStr == null) {
        break missingId;
      }

      // All three lookups succeeded; only now is the root cast to LinearLayout, which throws
      // ClassCastException for any other type.
      return new ItemWalletpriceBinding((LinearLayout) rootView, llRise, tvRise, tvRiseStr);
    }
    // getResourceName gives the missing id's full name, made of package, type and entry, for the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
