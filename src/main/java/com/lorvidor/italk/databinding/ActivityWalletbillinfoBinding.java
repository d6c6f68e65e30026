/*
 * Wraps the activity_walletbillinfo layout so callers get typed, non-null references to its 30
 * named views plus the LinearLayout root. Callers either use inflate, which builds the view tree
 * and hands it to bind, or call bind directly on a view they already hold. bind resolves every ID
 * before the private constructor runs, so a binding exists only when all views were found;
 * otherwise it throws NullPointerException naming the first absent ID. Every field is final and
 * set once, so a binding always refers to the one view tree it was built from.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds one field per looked-up view; the fields, the constructor parameters and the lookups in
 * bind must stay in step, since each lookup feeds exactly one constructor argument.
 */
public final class ActivityWalletbillinfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is typed LinearLayout because bind casts
   * the view it receives, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGetCoin;

  @NonNull
  public final ImageView ivPayCoin;

  @NonNull
  public final LinearLayout llGet;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llSwap;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlId;

  @NonNull
  public final RelativeLayout rlOfficial;

  @NonNull
  public final RelativeLayout rlTv1;

  @NonNull
  public final RelativeLayout rlTv2;

  @NonNull
  public final RelativeLayout rlTv3;

  @NonNull
  public final RelativeLayout rlTv6;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv41;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv51;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvGetChainName;

  @NonNull
  public final TextView tvGetNum;

  @NonNull
  public final TextView tvGetType;

  @NonNull
  public final TextView tvPayChainName;

  @NonNull
  public final TextView tvPayNum;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvTip;

  /**
   * Private so that instances come only from bind, which passes a non-null view for each of the 31
   * parameters.
   */
  private ActivityWalletbillinfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGetCoin,
      @NonNull ImageView ivPayCoin, @NonNull LinearLayout llGet, @NonNull LinearLayout llPay,
      @NonNull LinearLayout llSwap, @NonNull LinearLayout llTip, @NonNull RelativeLayout rlAddress,
      @NonNull RelativeLayout rlId, @NonNull RelativeLayout rlOfficial,
      @NonNull RelativeLayout rlTv1, @NonNull RelativeLayout rlTv2, @NonNull RelativeLayout rlTv3,
      @NonNull RelativeLayout rlTv6, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tv41, @NonNull TextView tv5, @NonNull TextView tv51, @NonNull TextView tv6,
      @NonNull TextView tvBalance, @NonNull TextView tvGetChainName, @NonNull TextView tvGetNum,
      @NonNull TextView tvGetType, @NonNull TextView tvPayChainName, @NonNull TextView tvPayNum,
      @NonNull TextView tvPayType, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivGetCoin = ivGetCoin;
    this.ivPayCoin = ivPayCoin;
    this.llGet = llGet;
    this.llPay = llPay;
    this.llSwap = llSwap;
    this.llTip = llTip;
    this.rlAddress = rlAddress;
    this.rlId = rlId;
    this.rlOfficial = rlOfficial;
    this.rlTv1 = rlTv1;
    this.rlTv2 = rlTv2;
    this.rlTv3 = rlTv3;
    this.rlTv6 = rlTv6;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv41 = tv41;
    this.tv5 = tv5;
    this.tv51 = tv51;
    this.tv6 = tv6;
    this.tvBalance = tvBalance;
    this.tvGetChainName = tvGetChainName;
    this.tvGetNum = tvGetNum;
    this.tvGetType = tvGetType;
    this.tvPayChainName = tvPayChainName;
    this.tvPayNum = tvPayNum;
    this.tvPayType = tvPayType;
    this.tvTip = tvTip;
  }

  /**
   * Returns the same root view that bind received, not a copy, so the caller can attach it
   * wherever the screen is hosted.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityWalletbillinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is then
   * called on it.
   */
  @NonNull
  public static ActivityWalletbillinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent but false lets the inflater build layout params from parent without
    // attaching; attaching in the next step means bind always gets the layout's own root, not the
    // parent that inflate would return if attachToRoot were true.
    View root = inflater.inflate(R.layout.activity_walletbillinfo, parent, false);
    // The root is added with no index, so it becomes the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletbillinfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block is an early exit: any break skips the constructor call and lands on the
    // throw below, with id still holding the ID that failed.
    missingId: {
      // Lookup order decides which ID is reported when several are missing: ivGetCoin is checked
      // first and tvTip last.
      id = R.id.ivGetCoin;
      ImageView ivGetCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivGetCoin == null) {
        break missingId;
      }

      id = R.id.ivPayCoin;
      ImageView ivPayCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivPayCoin == null) {
        break missingId;
      }

      id = R.id.llGet;
      LinearLayout llGet = ViewBindings.findChildViewById(rootView, id);
      if (llGet == null) {
        break missingId;
      }

      id = R.id.llPay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.llSwap;
      LinearLayout llSwap = ViewBindings.findChildViewById(rootView, id);
      if (llSwap == null) {
        break missingId;
      }

      id = R.id.llTip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.rlAddress;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rlId;
      RelativeLayout rlId = ViewBindings.findChildViewById(rootView, id);
      if (rlId == null) {
        break missingId;
      }

      // The field rlOfficial is filled from the ID rl_official; field names and IDs do not always
      // match letter for letter.
      id = R.id.rl_official;
      RelativeLayout rlOfficial = ViewBindings.findChildViewById(rootView, id);
      if (rlOfficial == null) {
        break missingId;
      }

      id = R.id.rlTv1;
      RelativeLayout rlTv1 = ViewBindings.findChildViewById(rootView, id);
      if (rlTv1 == null) {
        break missingId;
      }

      id = R.id.rlTv2;
      RelativeLayout rlTv2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTv2 == null) {
        break missingId;
      }

      id = R.id.rlTv3;
      RelativeLayout rlTv3 = ViewBindings.findChildViewById(rootView, id);
      if (rlTv3 == null) {
        break missingId;
      }

      id = R.id.rlTv6;
      RelativeLayout rlTv6 = ViewBindings.findChildViewById(rootView, id);
      if (rlTv6 == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // tv41 is filled from the ID tv4_ and looked up before tv4, so if both are absent the error
      // names tv4_.
      id = R.id.tv4_;
      TextView tv41 = ViewBindings.findChildViewById(rootView, id);
      if (tv41 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      // Likewise tv51 comes from the ID tv5_, checked before tv5.
      id = R.id.tv5_;
      TextView tv51 = ViewBindings.findChildViewById(rootView, id);
      if (tv51 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvGetChainName;
      TextView tvGetChainName = ViewBindings.findChildViewById(rootView, id);
      if (tvGetChainName == null) {
        break missingId;
      }

      id = R.id.tvGetNum;
      TextView tvGetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGetNum == null) {
        break missingId;
      }

      id = R.id.tvGetType;
      TextView tvGetType = ViewBindings.findChildViewById(rootView, id);
      if (tvGetType == null) {
        break missingId;
      }

      id = R.id.tvPayChainName;
      TextView tvPayChainName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayChainName == null) {
        break missingId;
      }

      id = R.id.tvPayNum;
      TextView tvPayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPayNum == null) {
        break missingId;
      }

      id = R.id.tvPayType;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after all 30 lookups succeed; the cast assumes the layout's root is a
      // LinearLayout.
      return new ActivityWalletbillinfoBinding((LinearLayout) rootView, ivGetCoin, ivPayCoin,
          llGet, llPay, llSwap, llTip, rlAddress, rlId, rlOfficial, rlTv1, rlTv2, rlTv3, rlTv6,
          smartRefreshLayout, tv1, tv2, tv3, tv4, tv41, tv5, tv51, tv6, tvBalance, tvGetChainName,
          tvGetNum, tvGetType, tvPayChainName, tvPayNum, tvPayType, tvTip);
    }
    // Example: a layout without rlTv3 passes the first eleven checks, sets id to R.id.rlTv3 and
    // breaks, and getResourceName turns that ID into a name of the form package:id/rlTv3 for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind and so also from both inflate overloads, which end by calling it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
