/*
 * Binds the activity_show_map layout. It finds an ImageView and a TextView by id and exposes the
 * root RelativeLayout twice, through getRoot() and through rlRoot. bind looks up the two children
 * and builds the holder; a missing child causes a NullPointerException naming its resource.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ActivityShowMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNavigation;

  /**
   * Holds the same instance as rootView, so changes made through either one affect the same view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvAddressName;

  private ActivityShowMapBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNavigation, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvAddressName) {
    this.rootView = rootView;
    this.ivNavigation = ivNavigation;
    this.rlRoot = rlRoot;
    this.tvAddressName = tvAddressName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_show_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only two ids are checked here. If iv_Navigation is missing, the method fails without
      // looking for tvAddressName.
      id = R.id.iv_Navigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      // The root view itself is the rlRoot layout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvAddressName;
      TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      return new ActivityShowMapBinding((RelativeLayout) rootView, ivNavigation, rlRoot,
          tvAddressName);
    }
    // id here is iv_Navigation or tvAddressName, whichever lookup failed first. A root of the
    // wrong type throws ClassCastException at the rlRoot cast and never reaches this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
