/*
 * Sets WalletSwapSmart's view fields from the views with matching ids under a root view, and sets
 * the same fields back to null on unbind.
 */
package com.lorvidor.flychat.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletSwapSmart_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here means the bindings are already cleared.
   */
  private WalletSwapSmart target;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole window.
   */
  public WalletSwapSmart_ViewBinding(WalletSwapSmart target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws when an id is missing or its view has another type, so every id
   * here must exist in the layout with the listed class; the quoted field name appears in that
   * error.
   */
  public WalletSwapSmart_ViewBinding(WalletSwapSmart target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvWalletName = Utils.findRequiredViewAsType(source, R.id.tvWalletName, "field 'tvWalletName'", TextView.class);
    target.tvWalletAddress = Utils.findRequiredViewAsType(source, R.id.tvWalletAddress, "field 'tvWalletAddress'", TextView.class);
    target.tvContractAddress = Utils.findRequiredViewAsType(source, R.id.tvContractAddress, "field 'tvContractAddress'", TextView.class);
    target.rlApprove = Utils.findRequiredViewAsType(source, R.id.rlApprove, "field 'rlApprove'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivProvider = Utils.findRequiredViewAsType(source, R.id.ivProvider, "field 'ivProvider'", ImageView.class);
    target.tvProvider = Utils.findRequiredViewAsType(source, R.id.tvProvider, "field 'tvProvider'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvFee2 = Utils.findRequiredViewAsType(source, R.id.tvFee2, "field 'tvFee2'", TextView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.ivProgress, "field 'ivProgress'", ImageView.class);
    target.rlBalanceTip = Utils.findRequiredViewAsType(source, R.id.rlBalanceTip, "field 'rlBalanceTip'", RelativeLayout.class);
    target.tvBalanceTip = Utils.findRequiredViewAsType(source, R.id.tvBalanceTip, "field 'tvBalanceTip'", TextView.class);
  }

  /**
   * A second call throws, because target is cleared first. Afterwards the activity's view fields
   * are null, which callbacks arriving later must allow for.
   */
  @Override
  public void unbind() {
    WalletSwapSmart target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.tvWalletName = null;
    target.tvWalletAddress = null;
    target.tvContractAddress = null;
    target.rlApprove = null;
    target.smartRefreshLayout = null;
    target.ivProvider = null;
    target.tvProvider = null;
    target.tvFee = null;
    target.tvFee2 = null;
    target.ivProgress = null;
    target.rlBalanceTip = null;
    target.tvBalanceTip = null;
  }
}
