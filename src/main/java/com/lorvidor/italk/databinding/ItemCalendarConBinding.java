/*
 * Binds the item_calendar_con layout, whose root is a RelativeLayout rather than a LinearLayout:
 * an ImageView and two TextViews are found by ID, and the rl field is the root itself. inflate
 * creates the views and hands them to bind, which throws naming the first missing ID instead of
 * returning a partial binding.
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

public final class ItemCalendarConBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvTitle;

  private ItemCalendarConBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull RelativeLayout rl, @NonNull TextView tvNow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.rl = rl;
    this.tvNow = tvNow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout type, narrowing the plain View that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ItemCalendarConBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarConBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives this item's root; parent, when given, only provides
    // layout params.
    View root = inflater.inflate(R.layout.item_calendar_con, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarConBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // rl is the root cast to RelativeLayout, so rl and getRoot() are one object; a root of
      // another type throws ClassCastException.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.tvNow;
      TextView tvNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCalendarConBinding((RelativeLayout) rootView, iv, rl, tvNow, tvTitle);
    }
    // Example: when iv is found but tvNow is missing, id is R.id.tvNow and tvTitle is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
