/*
 * Binds a wallet add-token header layout whose LinearLayout root holds scan and search containers
 * plus a search label. inflate loads the layout and delegates to bind. bind fetches the three
 * children by id in order and builds the holder only when every one is present.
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

public final class LayoutWalletAddTokenHeadSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView txtSearch;

  private LayoutWalletAddTokenHeadSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llScan, @NonNull LinearLayout llSearch, @NonNull TextView txtSearch) {
    this.rootView = rootView;
    this.llScan = llScan;
    this.llSearch = llSearch;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalletAddTokenHeadSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalletAddTokenHeadSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false, so the inflater returns the layout root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_wallet_add_token_head_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletAddTokenHeadSearchBinding bind(@NonNull View rootView) {
    int id;
    // On a missing child, the break carries the last assigned id out of the block. For example, a
    // layout lacking txt_search fails after ll_scan and ll_search resolve, and the message names
    // txt_search.
    missingId: {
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

      id = R.id.txt_search;
      TextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // This root cast requires the layout's top element to be a LinearLayout; any other class
      // throws ClassCastException here.
      return new LayoutWalletAddTokenHeadSearchBinding((LinearLayout) rootView, llScan, llSearch,
          txtSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
