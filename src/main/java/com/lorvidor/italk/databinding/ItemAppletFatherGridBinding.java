/*
 * Binds the item_applet_father_grid layout: a LinearLayout root with a RecyclerView, an ImageView,
 * a LinearLayout and a TextView. bind looks these up in that order and throws on the first missing
 * id. A complete binding exposes them as final, non-null fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ItemAppletFatherGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as RecyclerView, so the gv_theme element must be a RecyclerView or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView gvTheme;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final TextView tvName;

  private ItemAppletFatherGridBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gvTheme, @NonNull ImageView ivRight, @NonNull LinearLayout llMore,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.gvTheme = gvTheme;
    this.ivRight = ivRight;
    this.llMore = llMore;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppletFatherGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppletFatherGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added with addView only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_applet_father_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppletFatherGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search beneath the root in field order. For example, a layout lacking both
      // iv_right and tv_name reports iv_right.
      id = R.id.gv_theme;
      RecyclerView gvTheme = ViewBindings.findChildViewById(rootView, id);
      if (gvTheme == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root is cast here, last.
      return new ItemAppletFatherGridBinding((LinearLayout) rootView, gvTheme, ivRight, llMore,
          tvName);
    }
    // id holds the failed lookup, which getResourceName turns into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
