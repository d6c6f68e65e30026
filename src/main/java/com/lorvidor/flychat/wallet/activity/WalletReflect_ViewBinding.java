/*
 * Attaches WalletReflect's thirty-eight view fields to views in its window and detaches them on
 * unbind. The constructor walks a fixed list of ids, each of which must exist, and writes the
 * results into the activity's fields; unbind drops its own activity reference and then nulls the
 * same fields. Ids with a trailing underscore, such as rlService_, are separate views from their
 * unsuffixed counterparts and go to their own fields.
 */
package com.lorvidor.flychat.wallet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletReflect_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks a binding that has been cleared.
   */
  private WalletReflect target;

  /**
   * Delegates with the decor view as the root, covering every view the activity's layout places in
   * its window.
   */
  public WalletReflect_ViewBinding(WalletReflect target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each failed lookup stops construction at that field with an exception naming it, so the fields
   * after it are left unset.
   */
  public WalletReflect_ViewBinding(WalletReflect target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txt_left, "field 'txtLeft'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // This layout's id is the lowercase rlcoin, and the field name matches it.
    target.rlcoin = Utils.findRequiredViewAsType(source, R.id.rlcoin, "field 'rlcoin'", RelativeLayout.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.ivQuestion, "field 'ivQuestion'", ImageView.class);
    target.tvPaste = Utils.findRequiredViewAsType(source, R.id.tvPaste, "field 'tvPaste'", TextView.class);
    target.ivPaste = Utils.findRequiredViewAsType(source, R.id.ivPaste, "field 'ivPaste'", ImageView.class);
    // Both input fields are bound as EditText, so the layout must use EditText or a subclass for
    // editAddress and editCoin.
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", EditText.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.editCoin = Utils.findRequiredViewAsType(source, R.id.editCoin, "field 'editCoin'", EditText.class);
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tvAvailable, "field 'tvAvailable'", TextView.class);
    target.tvCoinType = Utils.findRequiredViewAsType(source, R.id.tvCoinType, "field 'tvCoinType'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvFeeType = Utils.findRequiredViewAsType(source, R.id.tvFeeType, "field 'tvFeeType'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tvAccountType, "field 'tvAccountType'", TextView.class);
    target.ivHeart = Utils.findRequiredViewAsType(source, R.id.ivHeart, "field 'ivHeart'", ImageView.class);
    target.tvAliasName = Utils.findRequiredViewAsType(source, R.id.tvAliasName, "field 'tvAliasName'", TextView.class);
    target.rlWalletreflect = Utils.findRequiredViewAsType(source, R.id.rlWalletreflect, "field 'rlWalletreflect'", RelativeLayout.class);
    target.tvWalletreflect = Utils.findRequiredViewAsType(source, R.id.tvWalletreflect, "field 'tvWalletreflect'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.ivCoin, "field 'ivCoin'", ImageView.class);
    target.rlTvAddress = Utils.findRequiredViewAsType(source, R.id.rlTvAddress, "field 'rlTvAddress'", RelativeLayout.class);
    target.rlEditAddress = Utils.findRequiredViewAsType(source, R.id.rlEditAddress, "field 'rlEditAddress'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.llTip, "field 'llTip'", LinearLayout.class);
    // line_40 is fetched as a plain View with no type check, so any kind of view satisfies it;
    // every other field here is cast to its declared type.
    target.line_40 = Utils.findRequiredView(source, R.id.line_40, "field 'line_40'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    target.addressClear = Utils.findRequiredViewAsType(source, R.id.addressClear, "field 'addressClear'", ImageView.class);
    target.coinClear = Utils.findRequiredViewAsType(source, R.id.coinClear, "field 'coinClear'", ImageView.class);
    // The underscored ids rlService_, tvService_, ivQuestion_, tvFee_ and tvFeeType_ are looked up
    // apart from ivQuestion, tvFee and tvFeeType, so the layout must contain both sets.
    target.rlService_ = Utils.findRequiredViewAsType(source, R.id.rlService_, "field 'rlService_'", RelativeLayout.class);
    target.tvService_ = Utils.findRequiredViewAsType(source, R.id.tvService_, "field 'tvService_'", TextView.class);
    target.ivQuestion_ = Utils.findRequiredViewAsType(source, R.id.ivQuestion_, "field 'ivQuestion_'", ImageView.class);
    target.tvFee_ = Utils.findRequiredViewAsType(source, R.id.tvFee_, "field 'tvFee_'", TextView.class);
    target.tvFeeType_ = Utils.findRequiredViewAsType(source, R.id.tvFeeType_, "field 'tvFeeType_'", TextView.class);
    target.tvchainName = Utils.findRequiredViewAsType(source, R.id.tvchainName, "field 'tvchainName'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletReflect target = this.target;
    // Throws on a second unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding no longer holds the activity while its fields
    // are being nulled.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.txtLeft = null;
    target.smartRefreshLayout = null;
    target.rlcoin = null;
    target.ivQuestion = null;
    target.tvPaste = null;
    target.ivPaste = null;
    target.editAddress = null;
    target.tvAll = null;
    target.editCoin = null;
    target.tvAvailable = null;
    target.tvCoinType = null;
    target.tvFee = null;
    target.tvFeeType = null;
    target.tvAccount = null;
    target.tvAccountType = null;
    target.ivHeart = null;
    target.tvAliasName = null;
    target.rlWalletreflect = null;
    target.tvWalletreflect = null;
    target.tvNum = null;
    target.ivCoin = null;
    target.rlTvAddress = null;
    target.rlEditAddress = null;
    target.tvAddress = null;
    target.llTip = null;
    // line_40 is cleared like the typed fields; every field assigned in the constructor is nulled
    // here.
    target.line_40 = null;
    target.tvTip = null;
    target.tvAbout = null;
    target.addressClear = null;
    target.coinClear = null;
    target.rlService_ = null;
    target.tvService_ = null;
    target.ivQuestion_ = null;
    target.tvFee_ = null;
    target.tvFeeType_ = null;
    target.tvchainName = null;
  }
}
