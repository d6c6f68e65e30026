/*
 * Wraps the root inflated from R.layout.dialog_walletpassword, together with its ten required
 * children, in final fields so callers reach them without their own lookups. Both inflate
 * overloads end in bind. bind looks up each child id in a fixed order, casts the root to
 * LinearLayout and passes everything to the private constructor. Because that constructor is only
 * reached after every lookup succeeds, no field of a built instance is null.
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

import com.lorvidor.flychat.view.InputSixPwdView;
import com.lorvidor.italk.R;

public final class DialogWalletpasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout lltip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final InputSixPwdView sixPas;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTip4;

  /**
   * Private so that only bind can build an instance, after it has checked every view; it only
   * stores the references.
   */
  private DialogWalletpasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivTip, @NonNull LinearLayout lltip, @NonNull RecyclerView recyclerView,
      @NonNull InputSixPwdView sixPas, @NonNull TextView tvErrorTip, @NonNull TextView tvTip,
      @NonNull TextView tvTip2, @NonNull TextView tvTip3, @NonNull TextView tvTip4) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTip = ivTip;
    this.lltip = lltip;
    this.recyclerView = recyclerView;
    this.sixPas = sixPas;
    this.tvErrorTip = tvErrorTip;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTip4 = tvTip4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWalletpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWalletpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. The parent, if given, still supplies layout params, and attaching is left to the
    // flag below.
    View root = inflater.inflate(R.layout.dialog_walletpassword, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWalletpasswordBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id`.
    int id;
    // Each lookup sets id first, and the first null breaks past the constructor, so only the
    // earliest missing view in this order is reported. For example, if ivTip and tvTip are both
    // absent, the error names ivTip.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.lltip;
      LinearLayout lltip = ViewBindings.findChildViewById(rootView, id);
      if (lltip == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sixPas;
      InputSixPwdView sixPas = ViewBindings.findChildViewById(rootView, id);
      if (sixPas == null) {
        break missingId;
      }

      id = R.id.tvErrorTip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tvTip3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tvTip4;
      TextView tvTip4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout; by this point all
      // ten children are non-null.
      return new DialogWalletpasswordBinding((LinearLayout) rootView, ivClose, ivTip, lltip,
          recyclerView, sixPas, tvErrorTip, tvTip, tvTip2, tvTip3, tvTip4);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
