/*
 * Binds the item_them_bg layout, a LinearLayout root with a RoundImageView, an ImageView and a
 * RoundRelativeLayout below it. Both inflate overloads funnel into bind. bind looks up the three
 * children by id and either builds the binding or throws, naming the first id it could not find.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.RoundImageView;
import com.lorvidor.flychat.view.RoundRelativeLayout;
import com.lorvidor.italk.R;

public final class ItemThemBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivBg;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RoundRelativeLayout roundRl;

  private ItemThemBgBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView ivBg,
      @NonNull ImageView ivSelect, @NonNull RoundRelativeLayout roundRl) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivSelect = ivSelect;
    this.roundRl = roundRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_them_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemBgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Order matters for the error: iv_bg is checked first, so a layout missing both iv_bg and
    // roundRl reports only iv_bg.
    missingId: {
      id = R.id.iv_bg;
      RoundImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.roundRl;
      RoundRelativeLayout roundRl = ViewBindings.findChildViewById(rootView, id);
      if (roundRl == null) {
        break missingId;
      }

      // The root is cast only here, after the lookups, so a root that is not a LinearLayout throws
      // ClassCastException even when every child was found.
      return new ItemThemBgBinding((LinearLayout) rootView, ivBg, ivSelect, roundRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
