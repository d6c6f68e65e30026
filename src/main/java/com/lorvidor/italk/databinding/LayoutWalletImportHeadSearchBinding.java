/*
 * Binds a wallet import header layout rooted in a LinearLayout, holding an image, scan and search
 * containers, a RelativeLayout group and two labels. The inflate overloads create the view tree
 * and pass it to bind. bind looks up all six children by id in declaration order and returns a
 * holder only if each one exists; otherwise it throws with the missing id's name.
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

public final class LayoutWalletImportHeadSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RelativeLayout rlMulti;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView txtSearch;

  private LayoutWalletImportHeadSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHeart, @NonNull LinearLayout llScan, @NonNull LinearLayout llSearch,
      @NonNull RelativeLayout rlMulti, @NonNull TextView tvName, @NonNull TextView txtSearch) {
    this.rootView = rootView;
    this.ivHeart = ivHeart;
    this.llScan = llScan;
    this.llSearch = llSearch;
    this.rlMulti = rlMulti;
    this.tvName = tvName;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalletImportHeadSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalletImportHeadSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the layout root rather than the parent comes back for bind. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_wallet_import_head_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletImportHeadSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every failed lookup, and id keeps the last id tried. If
    // iv_heart, ll_scan and ll_search are found but rlMulti is not, the exception text names
    // rlMulti.
    missingId: {
      id = R.id.iv_heart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rlMulti;
      RelativeLayout rlMulti = ViewBindings.findChildViewById(rootView, id);
      if (rlMulti == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.txt_search;
      TextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null, which is what lets every field carry
      // @NonNull. The root cast fails for a root that is not a LinearLayout.
      return new LayoutWalletImportHeadSearchBinding((LinearLayout) rootView, ivHeart, llScan,
          llSearch, rlMulti, tvName, txtSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
