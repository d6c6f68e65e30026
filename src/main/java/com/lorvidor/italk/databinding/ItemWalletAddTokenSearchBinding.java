/*
 * Binds the item_wallet_add_token_search layout, a LinearLayout root with two LinearLayouts, a
 * plain View and a TextView beneath it. inflate builds the view tree and passes it to bind. bind
 * resolves the four children by id and either returns the binding or throws, naming the first
 * missing id.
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

public final class ItemWalletAddTokenSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final TextView txtSearch;

  private ItemWalletAddTokenSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSearch, @NonNull View line, @NonNull LinearLayout llScan,
      @NonNull TextView txtSearch) {
    this.rootView = rootView;
    this.layoutSearch = layoutSearch;
    this.line = line;
    this.llScan = llScan;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletAddTokenSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater generates no layout params for the root element, and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletAddTokenSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Callers passing attachToParent as true must supply a non-null parent, because the view is
    // added to it with addView.
    View root = inflater.inflate(R.layout.item_wallet_add_token_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletAddTokenSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // All four lookups must succeed to reach the return; any break leaves id on the failed lookup
    // for the message below.
    missingId: {
      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.txt_search;
      TextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      return new ItemWalletAddTokenSearchBinding((LinearLayout) rootView, layoutSearch, line,
          llScan, txtSearch);
    }
    // getResourceName yields a package:type/entry string, so a missing ll_scan is reported as
    // ":id/ll_scan" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
