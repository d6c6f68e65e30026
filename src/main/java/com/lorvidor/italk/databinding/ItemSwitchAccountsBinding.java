/*
 * Holds typed references to the views of the item_switch_accounts layout, whose LinearLayout root
 * carries the background id itself. Both inflate overloads end in bind. bind looks up eight
 * descendants by id and passes them, with the root, to the private constructor. A missing child
 * raises a NullPointerException naming its id, so a returned binding has every field set.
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

public final class ItemSwitchAccountsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and getRoot(), because bind takes it from the root directly rather
   * than through a child lookup.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llNow;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  private ItemSwitchAccountsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull ImageView ivHeart, @NonNull View line,
      @NonNull LinearLayout llDel, @NonNull LinearLayout llMain, @NonNull LinearLayout llNow,
      @NonNull TextView tvEmail, @NonNull TextView tvMobile, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.background = background;
    this.ivHeart = ivHeart;
    this.line = line;
    this.llDel = llDel;
    this.llMain = llMain;
    this.llNow = llNow;
    this.tvEmail = tvEmail;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached, and the inflater builds no
    // parent layout params for the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_switch_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchAccountsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A failed lookup breaks out to the error path with id still naming the view not found; only a
    // full pass through all eight lookups reaches the return.
    missingId: {
      // findChildViewById searches only below the root, so the root-level view is taken by cast; a
      // root that is not a LinearLayout fails here with ClassCastException before any lookup.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.ivHeart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llDel;
      LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.llNow;
      LinearLayout llNow = ViewBindings.findChildViewById(rootView, id);
      if (llNow == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSwitchAccountsBinding((LinearLayout) rootView, background, ivHeart, line,
          llDel, llMain, llNow, tvEmail, tvMobile, tvName);
    }
    // For example, with tvMobile absent, id holds R.id.tvMobile and the message ends in
    // ":id/tvMobile" after the package name; checks run in field order, so only the first absent
    // view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
