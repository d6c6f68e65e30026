/*
 * Binds the item_area layout to seven required child views found by ID, four TextViews, an
 * ImageView, a divider View and a RelativeLayout, kept together with the LinearLayout root.
 * inflate builds the tree and hands its root to bind, which checks every child before constructing
 * the binding, so a returned binding never holds a null field.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ItemAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryNumber;

  @NonNull
  public final ImageView ivArea;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlArea;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvCode;

  private ItemAreaBinding(@NonNull LinearLayout rootView, @NonNull TextView countryNumber,
      @NonNull ImageView ivArea, @NonNull View line, @NonNull RelativeLayout rlArea,
      @NonNull TextView tvArea, @NonNull TextView tvChat, @NonNull TextView tvCode) {
    this.rootView = rootView;
    this.countryNumber = countryNumber;
    this.ivArea = ivArea;
    this.line = line;
    this.rlArea = rlArea;
    this.tvArea = tvArea;
    this.tvChat = tvChat;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the row is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.item_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in field order from country_number to tvCode; id is updated before each,
    // so a break leaves it naming the first child not found.
    missingId: {
      id = R.id.country_number;
      TextView countryNumber = ViewBindings.findChildViewById(rootView, id);
      if (countryNumber == null) {
        break missingId;
      }

      id = R.id.iv_area;
      ImageView ivArea = ViewBindings.findChildViewById(rootView, id);
      if (ivArea == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rl_area;
      RelativeLayout rlArea = ViewBindings.findChildViewById(rootView, id);
      if (rlArea == null) {
        break missingId;
      }

      // These IDs are camel case (tvArea, tvChat, tvCode) unlike the snake case ones above; each
      // must match the layout's ID exactly.
      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout, and only after all seven
      // children were found.
      return new ItemAreaBinding((LinearLayout) rootView, countryNumber, ivArea, line, rlArea,
          tvArea, tvChat, tvCode);
    }
    // Example: with country_number and iv_area present but line absent, id is R.id.line and the
    // exception message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
