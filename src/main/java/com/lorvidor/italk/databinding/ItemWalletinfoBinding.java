/*
 * Collects nine views of the item_walletinfo layout, under a LinearLayout root, into final fields
 * so callers can read and change them directly. Both inflate overloads build the tree and pass its
 * root to bind, and bind can also wrap a tree obtained elsewhere. bind looks up each view by id in
 * field order, stops at the first one that is absent and throws a NullPointerException carrying
 * that id's resource name. A returned instance therefore never holds a null field.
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

public final class ItemWalletinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout flHeart;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Private and called only from bind, after every argument has been found and checked.
   */
  private ItemWalletinfoBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout flHeart,
      @NonNull ImageView ivDetail, @NonNull ImageView ivHeart, @NonNull ImageView ivSelect,
      @NonNull View line, @NonNull RelativeLayout ll, @NonNull TextView tvName,
      @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.flHeart = flHeart;
    this.ivDetail = ivDetail;
    this.ivHeart = ivHeart;
    this.ivSelect = ivSelect;
    this.line = line;
    this.ll = ll;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that this call returns the new root, which bind needs. The
    // optional attach follows with addView and throws NullPointerException if attachToParent is
    // true but parent is null.
    View root = inflater.inflate(R.layout.item_walletinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletinfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The label lets any failed lookup jump past the return to the shared error path, with id
      // still set to the id that failed.
      id = R.id.fl_heart;
      RelativeLayout flHeart = ViewBindings.findChildViewById(rootView, id);
      if (flHeart == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // line and view are bound as plain View, so a widget of any type with these ids is accepted.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll;
      // ll must be a RelativeLayout in the layout; a view of another type with this id makes the
      // assignment throw ClassCastException instead of reaching the missing-id error.
      RelativeLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast happens only after all nine children are found, and it fails with
      // ClassCastException if the top element is not a LinearLayout.
      return new ItemWalletinfoBinding((LinearLayout) rootView, flHeart, ivDetail, ivHeart, ivSelect,
          line, ll, tvName, tvTitle, view);
    }
    // For example, if iv_select were absent, the three earlier lookups would succeed, the break
    // would leave id as R.id.iv_select, and the message would end with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
