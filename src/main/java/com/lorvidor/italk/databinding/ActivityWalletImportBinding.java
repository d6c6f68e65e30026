/*
 * Binds the wallet import layout: inflate() builds R.layout.activity_wallet_import and passes the
 * root to bind(), which requires three children under a RelativeLayout root and throws on the
 * first missing one.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWalletImportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView lvContact;

  @NonNull
  public final RelativeLayout rlSearchView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityWalletImportBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView lvContact, @NonNull RelativeLayout rlSearchView,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.lvContact = lvContact;
    this.rlSearchView = rlSearchView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, possibly null, only supplies layout parameters here; the root is added by addView
    // below and only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_wallet_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletImportBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    // Checked in the order lvContact, rlSearchView, smartRefreshLayout; with rlSearchView and
    // smartRefreshLayout both missing, id is left at rlSearchView and that is the one reported.
    missingId: {
      id = R.id.lvContact;
      RecyclerView lvContact = ViewBindings.findChildViewById(rootView, id);
      if (lvContact == null) {
        break missingId;
      }

      id = R.id.rlSearchView;
      RelativeLayout rlSearchView = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Casting here assumes the layout's root is a RelativeLayout; any other root type fails with
      // ClassCastException.
      return new ActivityWalletImportBinding((RelativeLayout) rootView, lvContact, rlSearchView,
          smartRefreshLayout);
    }
    // The numeric id becomes its resource name so the exception text names the view, for example
    // ending in id/rlSearchView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
