/*
 * Binds thirty-five views of a WalletSwapFragment layout to fields on the fragment and clears them
 * again on unbind. The constructor only looks views up and stores them, and attaches no listeners,
 * so any click or text handling must be set up by the fragment itself after binding. unbind nulls
 * the same thirty-five fields in the same order and can be called only once.
 */
package com.lorvidor.flychat.wallet.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletSwapFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null once unbind has run, which the guard in unbind checks.
   */
  private WalletSwapFragment target;

  /**
   * source must already contain every id below; a single missing or wrongly typed view makes the
   * constructor throw part way, leaving earlier fields set and later ones unset.
   */
  public WalletSwapFragment_ViewBinding(WalletSwapFragment target, View source) {
    this.target = target;

    // Each lookup checks the view against the class given, and the quoted text names the field in
    // the error thrown when the id is absent or the type does not match.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivPayCoin = Utils.findRequiredViewAsType(source, R.id.ivPayCoin, "field 'ivPayCoin'", ImageView.class);
    target.tvPayName1 = Utils.findRequiredViewAsType(source, R.id.tvPayName1, "field 'tvPayName1'", TextView.class);
    target.tvPayName2 = Utils.findRequiredViewAsType(source, R.id.tvPayName2, "field 'tvPayName2'", TextView.class);
    target.tvPayBalance = Utils.findRequiredViewAsType(source, R.id.tvPayBalance, "field 'tvPayBalance'", TextView.class);
    target.tvPayBalance2 = Utils.findRequiredViewAsType(source, R.id.tvPayBalance2, "field 'tvPayBalance2'", TextView.class);
    // The field name and the layout id differ here (editPay versus editPayCoin), so renaming
    // either one means changing this line and the description together.
    target.editPay = Utils.findRequiredViewAsType(source, R.id.editPayCoin, "field 'editPay'", EditText.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.llPay, "field 'llPay'", LinearLayout.class);
    // ivSwap is bound as a LinearLayout from the ll_ivSwap id; the class passed must match the
    // field's declared type, or the cast fails.
    target.ivSwap = Utils.findRequiredViewAsType(source, R.id.ll_ivSwap, "field 'ivSwap'", LinearLayout.class);
    target.ivGetCoin = Utils.findRequiredViewAsType(source, R.id.ivGetCoin, "field 'ivGetCoin'", ImageView.class);
    target.tvGetName1 = Utils.findRequiredViewAsType(source, R.id.tvGetName1, "field 'tvGetName1'", TextView.class);
    target.tvGetName2 = Utils.findRequiredViewAsType(source, R.id.tvGetName2, "field 'tvGetName2'", TextView.class);
    target.tvGetBalance = Utils.findRequiredViewAsType(source, R.id.tvGetBalance, "field 'tvGetBalance'", TextView.class);
    target.tvGetBalance2 = Utils.findRequiredViewAsType(source, R.id.tvGetBalance2, "field 'tvGetBalance2'", TextView.class);
    target.llGet = Utils.findRequiredViewAsType(source, R.id.llGet, "field 'llGet'", LinearLayout.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tvGet, "field 'tvGet'", TextView.class);
    target.tvQuote = Utils.findRequiredViewAsType(source, R.id.tvQuote, "field 'tvQuote'", TextView.class);
    target.ivTvQuoteProgress = Utils.findRequiredViewAsType(source, R.id.ivTvQuoteProgress, "field 'ivTvQuoteProgress'", ImageView.class);
    target.payClear = Utils.findRequiredViewAsType(source, R.id.payClear, "field 'payClear'", ImageView.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
    // Layout ids that use underscores, such as iv_loading and iv_loading2, map onto camel-case
    // fields, so a search for the field name will not find the id.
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
    // rlloading2 keeps its lower-case spelling both as the field and as the id.
    target.rlloading2 = Utils.findRequiredViewAsType(source, R.id.rlloading2, "field 'rlloading2'", RelativeLayout.class);
    target.ivLoading2 = Utils.findRequiredViewAsType(source, R.id.iv_loading2, "field 'ivLoading2'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be nulled before the fields are cleared.
    WalletSwapFragment target = this.target;
    // A second unbind throws IllegalStateException rather than touching a fragment it no longer
    // holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected while the fragment lives on; fragment code
    // must not touch these fields after unbind, or it gets a NullPointerException.
    target.tvName = null;
    target.appBarLayout = null;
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
    target.llGet = null;
    target.llName = null;
    target.tvGet = null;
    target.tvQuote = null;
    target.ivTvQuoteProgress = null;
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
