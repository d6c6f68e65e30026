/*
 * Holds typed references to the four required views of the activity_wallet_add_token layout, whose
 * root is a RelativeLayout. The inflate methods inflate that layout and defer to bind, which finds
 * each view by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWalletAddTokenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView lvContact;

  @NonNull
  public final RelativeLayout rlSearchView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvnoting;

  /**
   * Only bind calls this, after confirming all four views are non-null.
   */
  private ActivityWalletAddTokenBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView lvContact, @NonNull RelativeLayout rlSearchView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvnoting) {
    this.rootView = rootView;
    this.lvContact = lvContact;
    this.rlSearchView = rlSearchView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvnoting = tvnoting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletAddTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletAddTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallet_add_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletAddTokenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // E.g. if lvContact and rlSearchView exist but smartRefreshLayout does not, the block is left
    // with id equal to R.id.smartRefreshLayout.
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

      id = R.id.tvnoting;
      TextView tvnoting = ViewBindings.findChildViewById(rootView, id);
      if (tvnoting == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root given to bind must be a
      // RelativeLayout for this cast.
      return new ActivityWalletAddTokenBinding((RelativeLayout) rootView, lvContact, rlSearchView,
          smartRefreshLayout, tvnoting);
    }
    // Names the first missing id by its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
