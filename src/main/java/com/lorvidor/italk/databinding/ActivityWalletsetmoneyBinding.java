/*
 * Binds the activity_walletsetmoney layout: an EditText, an ImageView, a LinearLayout, a
 * RelativeLayout, a SmartRefreshLayout, three TextViews and one plain View become final fields
 * beside the LinearLayout root. inflate builds the tree and delegates to bind, which looks up all
 * nine views and throws NullPointerException naming the first one not found, so a constructed
 * binding never holds a null view.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWalletsetmoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addressClear;

  @NonNull
  public final EditText editCoin;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View line40;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final RelativeLayout rlWalletreflect;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWalletreflect;

  private ActivityWalletsetmoneyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addressClear, @NonNull EditText editCoin, @NonNull View line40,
      @NonNull LinearLayout llTip, @NonNull RelativeLayout rlWalletreflect,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvNum,
      @NonNull TextView tvType, @NonNull TextView tvWalletreflect) {
    this.rootView = rootView;
    this.addressClear = addressClear;
    this.editCoin = editCoin;
    this.line40 = line40;
    this.llTip = llTip;
    this.rlWalletreflect = rlWalletreflect;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvNum = tvNum;
    this.tvType = tvType;
    this.tvWalletreflect = tvWalletreflect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletsetmoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, since parent.addView is then called
   * on it.
   */
  @NonNull
  public static ActivityWalletsetmoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is kept false here so that bind receives the layout root rather than the
    // parent; attaching, if asked for, happens afterwards.
    View root = inflater.inflate(R.layout.activity_walletsetmoney, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletsetmoneyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this block to the throw below, leaving id set to the ID that
    // was not found.
    missingId: {
      id = R.id.addressClear;
      ImageView addressClear = ViewBindings.findChildViewById(rootView, id);
      if (addressClear == null) {
        break missingId;
      }

      id = R.id.editCoin;
      EditText editCoin = ViewBindings.findChildViewById(rootView, id);
      if (editCoin == null) {
        break missingId;
      }

      // The field line40 is filled from the ID line_40.
      id = R.id.line_40;
      View line40 = ViewBindings.findChildViewById(rootView, id);
      if (line40 == null) {
        break missingId;
      }

      id = R.id.llTip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.rlWalletreflect;
      RelativeLayout rlWalletreflect = ViewBindings.findChildViewById(rootView, id);
      if (rlWalletreflect == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvWalletreflect;
      TextView tvWalletreflect = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletreflect == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ActivityWalletsetmoneyBinding((LinearLayout) rootView, addressClear, editCoin,
          line40, llTip, rlWalletreflect, smartRefreshLayout, tvNum, tvType, tvWalletreflect);
    }
    // Example: if editCoin is absent, addressClear is found, id becomes R.id.editCoin, the lookup
    // returns null, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
