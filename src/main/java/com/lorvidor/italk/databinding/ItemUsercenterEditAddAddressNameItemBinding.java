/*
 * Binds the item_usercenter_edit_add_address_name_item layout, a LinearLayout root holding two
 * TextViews. inflate creates the view tree and hands it to bind. bind resolves both text views by
 * id and returns a binding only when both exist; otherwise it throws a NullPointerException naming
 * the absent id.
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

public final class ItemUsercenterEditAddAddressNameItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUsercenterEditAddAddressAddress;

  @NonNull
  public final TextView tvUsercenterEditAddAddressBlockname;

  private ItemUsercenterEditAddAddressNameItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvUsercenterEditAddAddressAddress,
      @NonNull TextView tvUsercenterEditAddAddressBlockname) {
    this.rootView = rootView;
    this.tvUsercenterEditAddAddressAddress = tvUsercenterEditAddAddressAddress;
    this.tvUsercenterEditAddAddressBlockname = tvUsercenterEditAddAddressBlockname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsercenterEditAddAddressNameItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root gets
    // params only once some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsercenterEditAddAddressNameItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params even when not attaching; if attachToParent is true it must
    // be non-null, since the view is added with addView.
    View root = inflater.inflate(R.layout.item_usercenter_edit_add_address_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsercenterEditAddAddressNameItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // id is reassigned before each lookup so that, after a break, getResourceName names the
    // missing child; for example, it names tv_usercenter_edit_add_address_blockname when only the
    // address view exists.
    missingId: {
      id = R.id.tv_usercenter_edit_add_address_address;
      TextView tvUsercenterEditAddAddressAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvUsercenterEditAddAddressAddress == null) {
        break missingId;
      }

      id = R.id.tv_usercenter_edit_add_address_blockname;
      TextView tvUsercenterEditAddAddressBlockname = ViewBindings.findChildViewById(rootView, id);
      if (tvUsercenterEditAddAddressBlockname == null) {
        break missingId;
      }

      return new ItemUsercenterEditAddAddressNameItemBinding((LinearLayout) rootView,
          tvUsercenterEditAddAddressAddress, tvUsercenterEditAddAddressBlockname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
