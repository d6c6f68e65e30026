/*
 * Sets 34 view fields of WalletSwapSpecificCoin from views found by id under a root view, and sets
 * the same 34 fields back to null on unbind.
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

public class WalletSwapSpecificCoin_ViewBinding implements Unbinder {
  /**
   * Holds the target until unbind; null means unbind has already run.
   */
  private WalletSwapSpecificCoin target;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole window.
   */
  public WalletSwapSpecificCoin_ViewBinding(WalletSwapSpecificCoin target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent or the view is not of the listed class, so a layout
   * change that drops or retypes any of these views fails here, naming the field in the message.
   */
  public WalletSwapSpecificCoin_ViewBinding(WalletSwapSpecificCoin target, View source) {
    this.target = target;

    // Several ids differ from their field names, such as iv_left for ivLeft and txt_title for
    // tvTitle; the mapping is only what these lines say.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivPayCoin = Utils.findRequiredViewAsType(source, R.id.ivPayCoin, "field 'ivPayCoin'", ImageView.class);
    target.tvPayName1 = Utils.findRequiredViewAsType(source, R.id.tvPayName1, "field 'tvPayName1'", TextView.class);
    target.tvPayName2 = Utils.findRequiredViewAsType(source, R.id.tvPayName2, "field 'tvPayName2'", TextView.class);
    target.tvPayBalance = Utils.findRequiredViewAsType(source, R.id.tvPayBalance, "field 'tvPayBalance'", TextView.class);
    target.tvPayBalance2 = Utils.findRequiredViewAsType(source, R.id.tvPayBalance2, "field 'tvPayBalance2'", TextView.class);
    // editPay is bound to the id editPayCoin, so renaming either the field or the layout id means
    // changing this line.
    target.editPay = Utils.findRequiredViewAsType(source, R.id.editPayCoin, "field 'editPay'", EditText.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.llPay, "field 'llPay'", LinearLayout.class);
    // ivSwap holds a LinearLayout found by the id ll_ivSwap, so code using this field can rely
    // only on LinearLayout.
    target.ivSwap = Utils.findRequiredViewAsType(source, R.id.ll_ivSwap, "field 'ivSwap'", LinearLayout.class);
    target.ivGetCoin = Utils.findRequiredViewAsType(source, R.id.ivGetCoin, "field 'ivGetCoin'", ImageView.class);
    target.tvGetName1 = Utils.findRequiredViewAsType(source, R.id.tvGetName1, "field 'tvGetName1'", TextView.class);
    target.tvGetName2 = Utils.findRequiredViewAsType(source, R.id.tvGetName2, "field 'tvGetName2'", TextView.class);
    target.tvGetBalance = Utils.findRequiredViewAsType(source, R.id.tvGetBalance, "field 'tvGetBalance'", TextView.class);
    target.tvGetBalance2 = Utils.findRequiredViewAsType(source, R.id.tvGetBalance2, "field 'tvGetBalance2'", TextView.class);
    target.ivTvQuoteProgress = Utils.findRequiredViewAsType(source, R.id.ivTvQuoteProgress, "field 'ivTvQuoteProgress'", ImageView.class);
    target.llGet = Utils.findRequiredViewAsType(source, R.id.llGet, "field 'llGet'", LinearLayout.class);
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tvGet, "field 'tvGet'", TextView.class);
    target.tvQuote = Utils.findRequiredViewAsType(source, R.id.tvQuote, "field 'tvQuote'", TextView.class);
    target.payClear = Utils.findRequiredViewAsType(source, R.id.payClear, "field 'payClear'", ImageView.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
    // ivLoading and ivLoading2 map to iv_loading and iv_loading2, while rlloading2 keeps its id
    // spelled exactly as the field.
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.rlApprove = Utils.findRequiredViewAsType(source, R.id.rlApprove, "field 'rlApprove'", RelativeLayout.class);
    target.rlPreview = Utils.findRequiredViewAsType(source, R.id.rlPreview, "field 'rlPreview'", RelativeLayout.class);
    target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tvPreview, "field 'tvPreview'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvApproveTip = Utils.findRequiredViewAsType(source, R.id.tvApproveTip, "field 'tvApproveTip'", TextView.class);
    target.tvApprove = Utils.findRequiredViewAsType(source, R.id.tvApprove, "field 'tvApprove'", TextView.class);
    target.rlQuote = Utils.findRequiredViewAsType(source, R.id.rlQuote, "field 'rlQuote'", RelativeLayout.class);
    target.rlProvider = Utils.findRequiredViewAsType(source, R.id.rlProvider, "field 'rlProvider'", RelativeLayout.class);
    target.tvProvider = Utils.findRequiredViewAsType(source, R.id.tvProvider, "field 'tvProvider'", TextView.class);
    target.rlloading2 = Utils.findRequiredViewAsType(source, R.id.rlloading2, "field 'rlloading2'", RelativeLayout.class);
    target.ivLoading2 = Utils.findRequiredViewAsType(source, R.id.iv_loading2, "field 'ivLoading2'", ImageView.class);
  }

  /**
   * Clears target before the fields, so a repeated call throws rather than clearing twice.
   */
  @Override
  public void unbind() {
    WalletSwapSpecificCoin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is set to null here; a binding added above needs a
    // matching line in this list.
    target.ivLeft = null;
    target.tvTitle = null;
    target.smartRefreshLayout = null;
    target.ivPayCoin = null;
    target.tvPayName1 = null;
    target.tvPayName2 = null;
    target.tvPayBalance = null;
    target.tvPayBalance2 = null;
    target.editPay = null;
    target.llPay = null;
    target.ivSwap = null;
    target.ivGetCoin = null;
    target.tvGetName1 = null;
    target.tvGetName2 = null;
    target.tvGetBalance = null;
    target.tvGetBalance2 = null;
    target.ivTvQuoteProgress = null;
    target.llGet = null;
    target.tvGet = null;
    target.tvQuote = null;
    target.payClear = null;
    target.rlProgress = null;
    target.ivLoading = null;
    target.rlApprove = null;
    target.rlPreview = null;
    target.tvPreview = null;
    target.tvTip = null;
    target.tvApproveTip = null;
    target.tvApprove = null;
    target.rlQuote = null;
    target.rlProvider = null;
    target.tvProvider = null;
    target.rlloading2 = null;
    target.ivLoading2 = null;
  }
}
