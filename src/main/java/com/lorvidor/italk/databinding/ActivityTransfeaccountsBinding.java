/*
 * Holds typed references to the views of the activity_transfeaccounts layout, whose root is a
 * LinearLayout, so callers reach them through fields instead of repeated lookups. Callers either
 * inflate the layout with one of the two inflate methods or pass an already inflated tree to bind.
 * Both routes end in bind, which looks up the 25 required child views by id in a fixed order and
 * hands them to the private constructor. If any of them is absent, bind throws instead of
 * returning, so a binding that exists has every field set.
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

/**
 * Each public field is final and set once by the private constructor, so the references stay tied
 * to the view tree given to bind for the life of the binding.
 */
public final class ActivityTransfeaccountsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addressClear;

  @NonNull
  public final EditText editCoin;

  @NonNull
  public final ImageView ivHeat;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivQuestion1;

  /**
   * Filled from the resource id line_40 and looked up as a plain View, so any view class under
   * that id satisfies it.
   */
  @NonNull
  public final View line40;

  @NonNull
  public final LinearLayout llTip;

  /**
   * Filled from the id rlService_, while rlServiceLine below comes from the separate id
   * rlService_line.
   */
  @NonNull
  public final RelativeLayout rlService;

  @NonNull
  public final View rlServiceLine;

  @NonNull
  public final RelativeLayout rlWalletreflect;

  /**
   * Declared as SmartRefreshLayout, so the view under id smartRefreshLayout must be that class or
   * a subclass; otherwise bind fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFee1;

  @NonNull
  public final TextView tvFeeType;

  @NonNull
  public final TextView tvFeeType1;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvService1;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipName;

  @NonNull
  public final TextView tvTipName2;

  @NonNull
  public final TextView tvWalletreflect;

  @NonNull
  public final TextView tvchainName;

  private ActivityTransfeaccountsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addressClear, @NonNull EditText editCoin, @NonNull ImageView ivHeat,
      @NonNull ImageView ivQuestion, @NonNull ImageView ivQuestion1, @NonNull View line40,
      @NonNull LinearLayout llTip, @NonNull RelativeLayout rlService, @NonNull View rlServiceLine,
      @NonNull RelativeLayout rlWalletreflect, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvAccountType, @NonNull TextView tvFee, @NonNull TextView tvFee1,
      @NonNull TextView tvFeeType, @NonNull TextView tvFeeType1, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvService, @NonNull TextView tvService1,
      @NonNull TextView tvTip, @NonNull TextView tvTipName, @NonNull TextView tvTipName2,
      @NonNull TextView tvWalletreflect, @NonNull TextView tvchainName) {
    this.rootView = rootView;
    this.addressClear = addressClear;
    this.editCoin = editCoin;
    this.ivHeat = ivHeat;
    this.ivQuestion = ivQuestion;
    this.ivQuestion1 = ivQuestion1;
    this.line40 = line40;
    this.llTip = llTip;
    this.rlService = rlService;
    this.rlServiceLine = rlServiceLine;
    this.rlWalletreflect = rlWalletreflect;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAccountType = tvAccountType;
    this.tvFee = tvFee;
    this.tvFee1 = tvFee1;
    this.tvFeeType = tvFeeType;
    this.tvFeeType1 = tvFeeType1;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvService = tvService;
    this.tvService1 = tvService1;
    this.tvTip = tvTip;
    this.tvTipName = tvTipName;
    this.tvTipName2 = tvTipName2;
    this.tvWalletreflect = tvWalletreflect;
    this.tvchainName = tvchainName;
  }

  /**
   * Returns the LinearLayout that bind received, narrowing the View return type of ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must place getRoot() in the
   * hierarchy itself.
   */
  @NonNull
  public static ActivityTransfeaccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly.
   */
  @NonNull
  public static ActivityTransfeaccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent, while the attach itself is left to the step below so it happens only on
    // request.
    View root = inflater.inflate(R.layout.activity_transfeaccounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing a required view fails the same way as a
    // direct bind call.
    return bind(root);
  }

  @NonNull
  public static ActivityTransfeaccountsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup jumps past the return to the error code with id still holding the id not
    // found; e.g. if addressClear and editCoin exist but ivHeat does not, the block is left with
    // id equal to R.id.ivHeat.
    missingId: {
      id = R.id.addressClear;
      // The lookup searches the children of rootView and their descendants and gives null on no
      // match; the result is cast to the declared type at this assignment, so a view of another
      // class throws here.
      ImageView addressClear = ViewBindings.findChildViewById(rootView, id);
      if (addressClear == null) {
        break missingId;
      }

      id = R.id.editCoin;
      EditText editCoin = ViewBindings.findChildViewById(rootView, id);
      if (editCoin == null) {
        break missingId;
      }

      id = R.id.ivHeat;
      ImageView ivHeat = ViewBindings.findChildViewById(rootView, id);
      if (ivHeat == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      // The id ivQuestion_ is stored in the field ivQuestion1; tvFee_, tvFeeType_ and tvService_
      // below follow the same pattern.
      id = R.id.ivQuestion_;
      ImageView ivQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion1 == null) {
        break missingId;
      }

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

      id = R.id.rlService_;
      RelativeLayout rlService = ViewBindings.findChildViewById(rootView, id);
      if (rlService == null) {
        break missingId;
      }

      id = R.id.rlService_line;
      View rlServiceLine = ViewBindings.findChildViewById(rootView, id);
      if (rlServiceLine == null) {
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

      id = R.id.tvAccountType;
      TextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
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

      id = R.id.tvTipName;
      TextView tvTipName = ViewBindings.findChildViewById(rootView, id);
      if (tvTipName == null) {
        break missingId;
      }

      id = R.id.tvTipName2;
      TextView tvTipName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipName2 == null) {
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

      // Reached only when all 25 lookups succeeded; the cast requires the root given to bind to be
      // a LinearLayout.
      return new ActivityTransfeaccountsBinding((LinearLayout) rootView, addressClear, editCoin,
          ivHeat, ivQuestion, ivQuestion1, line40, llTip, rlService, rlServiceLine, rlWalletreflect,
          smartRefreshLayout, tvAccountType, tvFee, tvFee1, tvFeeType, tvFeeType1, tvName, tvNum,
          tvService, tvService1, tvTip, tvTipName, tvTipName2, tvWalletreflect, tvchainName);
    }
    // Turns the numeric id left by the break into its full package:type/entry resource name for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
