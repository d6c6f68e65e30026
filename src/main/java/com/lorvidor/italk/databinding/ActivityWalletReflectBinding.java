/*
 * Binds the activity_wallet_reflect layout to thirty-eight typed child fields under a LinearLayout
 * root. The fields cover two EditText inputs, several icons, labels and containers, a plain View
 * and a SmartRefreshLayout. inflate builds the tree from the layout resource and passes it to
 * bind, and bind can also wrap a tree that was inflated elsewhere. bind looks up all thirty-eight
 * IDs in a fixed order and only then calls the private constructor. A caller therefore receives
 * either a fully populated object or an exception naming the first ID that could not be found. Six
 * fields take a name that differs from their resource ID, so a search by ID should use the lookups
 * in bind.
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

public final class ActivityWalletReflectBinding implements ViewBinding {
  /**
   * Returned by getRoot; its LinearLayout type comes from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, it is final and set once by the constructor. Its non-null
   * guarantee rests on the null check for its ID in bind.
   */
  @NonNull
  public final ImageView addressClear;

  @NonNull
  public final ImageView coinClear;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final EditText editCoin;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivPaste;

  @NonNull
  public final ImageView ivQuestion;

  /**
   * Filled from R.id.ivQuestion_, not from an ID spelled ivQuestion1.
   */
  @NonNull
  public final ImageView ivQuestion1;

  /**
   * Filled from R.id.line_40. Its type is plain View, so any widget carrying that ID is accepted
   * without a type cast that could fail.
   */
  @NonNull
  public final View line40;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final RelativeLayout rlEditAddress;

  @NonNull
  public final RelativeLayout rlRiseFall;

  /**
   * Filled from R.id.rlService_, while the similar tvService field below uses R.id.tvService
   * without the trailing underscore.
   */
  @NonNull
  public final RelativeLayout rlService;

  @NonNull
  public final RelativeLayout rlTvAddress;

  @NonNull
  public final RelativeLayout rlUnit;

  @NonNull
  public final RelativeLayout rlWalletreflect;

  @NonNull
  public final RelativeLayout rlcoin;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAliasName;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvCoinType;

  @NonNull
  public final TextView tvFee;

  /**
   * Filled from R.id.tvFee_, alongside tvFee, which reads R.id.tvFee.
   */
  @NonNull
  public final TextView tvFee1;

  @NonNull
  public final TextView tvFeeType;

  /**
   * Filled from R.id.tvFeeType_.
   */
  @NonNull
  public final TextView tvFeeType1;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPaste;

  @NonNull
  public final TextView tvService;

  /**
   * Filled from R.id.tvService_.
   */
  @NonNull
  public final TextView tvService1;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWalletreflect;

  @NonNull
  public final TextView tvchainName;

  /**
   * The parameter order must match the one call in bind. Many parameters share a type (nineteen
   * are TextView, eight RelativeLayout, six ImageView), so swapping two of them still compiles but
   * binds each field to the wrong view.
   */
  private ActivityWalletReflectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addressClear, @NonNull ImageView coinClear, @NonNull EditText editAddress,
      @NonNull EditText editCoin, @NonNull ImageView ivCoin, @NonNull ImageView ivHeart,
      @NonNull ImageView ivPaste, @NonNull ImageView ivQuestion, @NonNull ImageView ivQuestion1,
      @NonNull View line40, @NonNull LinearLayout llTip, @NonNull RelativeLayout rlEditAddress,
      @NonNull RelativeLayout rlRiseFall, @NonNull RelativeLayout rlService,
      @NonNull RelativeLayout rlTvAddress, @NonNull RelativeLayout rlUnit,
      @NonNull RelativeLayout rlWalletreflect, @NonNull RelativeLayout rlcoin,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvAbout,
      @NonNull TextView tvAccount, @NonNull TextView tvAccountType, @NonNull TextView tvAddress,
      @NonNull TextView tvAliasName, @NonNull TextView tvAll, @NonNull TextView tvAvailable,
      @NonNull TextView tvCoinType, @NonNull TextView tvFee, @NonNull TextView tvFee1,
      @NonNull TextView tvFeeType, @NonNull TextView tvFeeType1, @NonNull TextView tvNum,
      @NonNull TextView tvPaste, @NonNull TextView tvService, @NonNull TextView tvService1,
      @NonNull TextView tvTip, @NonNull TextView tvWalletreflect, @NonNull TextView tvchainName) {
    this.rootView = rootView;
    this.addressClear = addressClear;
    this.coinClear = coinClear;
    this.editAddress = editAddress;
    this.editCoin = editCoin;
    this.ivCoin = ivCoin;
    this.ivHeart = ivHeart;
    this.ivPaste = ivPaste;
    this.ivQuestion = ivQuestion;
    this.ivQuestion1 = ivQuestion1;
    this.line40 = line40;
    this.llTip = llTip;
    this.rlEditAddress = rlEditAddress;
    this.rlRiseFall = rlRiseFall;
    this.rlService = rlService;
    this.rlTvAddress = rlTvAddress;
    this.rlUnit = rlUnit;
    this.rlWalletreflect = rlWalletreflect;
    this.rlcoin = rlcoin;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAbout = tvAbout;
    this.tvAccount = tvAccount;
    this.tvAccountType = tvAccountType;
    this.tvAddress = tvAddress;
    this.tvAliasName = tvAliasName;
    this.tvAll = tvAll;
    this.tvAvailable = tvAvailable;
    this.tvCoinType = tvCoinType;
    this.tvFee = tvFee;
    this.tvFee1 = tvFee1;
    this.tvFeeType = tvFeeType;
    this.tvFeeType1 = tvFeeType1;
    this.tvNum = tvNum;
    this.tvPaste = tvPaste;
    this.tvService = tvService;
    this.tvService1 = tvService1;
    this.tvTip = tvTip;
    this.tvWalletreflect = tvWalletreflect;
    this.tvchainName = tvchainName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletReflectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no layout params from a container and is not
    // attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletReflectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when present, only lets the inflater produce
    // matching layout params for the root.
    View root = inflater.inflate(R.layout.activity_wallet_reflect, parent, false);
    // Attaching is done by hand with addView. That call needs parent to be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind run after the root may already have been added to parent. A missing ID
    // therefore throws while the partly built tree stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivityWalletReflectBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Breaking out of this labeled block skips the constructor and jumps to the error path. The
    // variable id keeps the ID of the failed lookup, because each step assigns id before
    // searching.
    missingId: {
      id = R.id.addressClear;
      // The checks run in the same order as the constructor parameters. When several IDs are
      // absent, the first in this sequence is the one reported; for example, if addressClear and
      // tvTip are both missing, the message names addressClear.
      ImageView addressClear = ViewBindings.findChildViewById(rootView, id);
      if (addressClear == null) {
        break missingId;
      }

      id = R.id.coinClear;
      ImageView coinClear = ViewBindings.findChildViewById(rootView, id);
      if (coinClear == null) {
        break missingId;
      }

      id = R.id.editAddress;
      // The returned view is cast to EditText at this assignment. A view with this ID that is not
      // an EditText throws ClassCastException rather than leading to the null branch.
      EditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.editCoin;
      EditText editCoin = ViewBindings.findChildViewById(rootView, id);
      if (editCoin == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivHeart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.ivPaste;
      ImageView ivPaste = ViewBindings.findChildViewById(rootView, id);
      if (ivPaste == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      // The ID carries a trailing underscore, but the value is stored in ivQuestion1; the same
      // pattern repeats for tvFee1, tvFeeType1 and tvService1 further down.
      id = R.id.ivQuestion_;
      ImageView ivQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion1 == null) {
        break missingId;
      }

      id = R.id.line_40;
      // The target is plain View, so this lookup can fail only when the ID is absent, never
      // because of a type mismatch.
      View line40 = ViewBindings.findChildViewById(rootView, id);
      if (line40 == null) {
        break missingId;
      }

      id = R.id.llTip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.rlEditAddress;
      RelativeLayout rlEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlEditAddress == null) {
        break missingId;
      }

      id = R.id.rlRiseFall;
      RelativeLayout rlRiseFall = ViewBindings.findChildViewById(rootView, id);
      if (rlRiseFall == null) {
        break missingId;
      }

      // The resource ID is rlService_, but the local variable and field are named rlService.
      id = R.id.rlService_;
      RelativeLayout rlService = ViewBindings.findChildViewById(rootView, id);
      if (rlService == null) {
        break missingId;
      }

      id = R.id.rlTvAddress;
      RelativeLayout rlTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlTvAddress == null) {
        break missingId;
      }

      id = R.id.rlUnit;
      RelativeLayout rlUnit = ViewBindings.findChildViewById(rootView, id);
      if (rlUnit == null) {
        break missingId;
      }

      id = R.id.rlWalletreflect;
      RelativeLayout rlWalletreflect = ViewBindings.findChildViewById(rootView, id);
      if (rlWalletreflect == null) {
        break missingId;
      }

      id = R.id.rlcoin;
      RelativeLayout rlcoin = ViewBindings.findChildViewById(rootView, id);
      if (rlcoin == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      // findChildViewById searches the views below rootView, so a SmartRefreshLayout nested at any
      // depth under the root is found here.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvAccountType;
      TextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAliasName;
      TextView tvAliasName = ViewBindings.findChildViewById(rootView, id);
      if (tvAliasName == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvAvailable;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tvCoinType;
      TextView tvCoinType = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinType == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvFee_;
      TextView tvFee1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFee1 == null) {
        break missingId;
      }

      id = R.id.tvFeeType;
      TextView tvFeeType = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeType == null) {
        break missingId;
      }

      id = R.id.tvFeeType_;
      TextView tvFeeType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeType1 == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPaste;
      TextView tvPaste = ViewBindings.findChildViewById(rootView, id);
      if (tvPaste == null) {
        break missingId;
      }

      id = R.id.tvService;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tvService_;
      TextView tvService1 = ViewBindings.findChildViewById(rootView, id);
      if (tvService1 == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvWalletreflect;
      TextView tvWalletreflect = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletreflect == null) {
        break missingId;
      }

      id = R.id.tvchainName;
      TextView tvchainName = ViewBindings.findChildViewById(rootView, id);
      if (tvchainName == null) {
        break missingId;
      }

      // Reached only after all thirty-eight lookups return non-null. The cast to LinearLayout is
      // the one remaining check and throws ClassCastException if the root is of another type.
      return new ActivityWalletReflectBinding((LinearLayout) rootView, addressClear, coinClear,
          editAddress, editCoin, ivCoin, ivHeart, ivPaste, ivQuestion, ivQuestion1, line40, llTip,
          rlEditAddress, rlRiseFall, rlService, rlTvAddress, rlUnit, rlWalletreflect, rlcoin,
          smartRefreshLayout, tvAbout, tvAccount, tvAccountType, tvAddress, tvAliasName, tvAll,
          tvAvailable, tvCoinType, tvFee, tvFee1, tvFeeType, tvFeeType1, tvNum, tvPaste, tvService,
          tvService1, tvTip, tvWalletreflect, tvchainName);
    }
    // Runs only after a break. getResourceName converts the failed numeric id into a full resource
    // name of the form package:id/entry, so the message shows the layout ID rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying that name is thrown, so no instance exists with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
