/*
 * Connects WalletBillInfo's view fields to the views of its layout and later releases them. A
 * constructor looks up each of the 29 @BindView fields by id under a root view, casts it to the
 * field's type and stores it on the activity; unbind sets those same fields back to null. The
 * binding must be built after the activity's content view exists, and unbind may run only once.
 */
package com.lorvidor.flychat.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletBillInfo_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which marks the binding as cleared.
   */
  private WalletBillInfo target;

  public WalletBillInfo_ViewBinding(WalletBillInfo target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated or
    // every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public WalletBillInfo_ViewBinding(WalletBillInfo target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has another
    // type, naming the field given in the third argument; each id here must match the id in that
    // field's @BindView annotation in WalletBillInfo.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.llTip, "field 'llTip'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
    target.rlId = Utils.findRequiredViewAsType(source, R.id.rlId, "field 'rlId'", RelativeLayout.class);
    target.rlTv1 = Utils.findRequiredViewAsType(source, R.id.rlTv1, "field 'rlTv1'", RelativeLayout.class);
    target.rlTv2 = Utils.findRequiredViewAsType(source, R.id.rlTv2, "field 'rlTv2'", RelativeLayout.class);
    target.rlTv3 = Utils.findRequiredViewAsType(source, R.id.rlTv3, "field 'rlTv3'", RelativeLayout.class);
    target.rlTv6 = Utils.findRequiredViewAsType(source, R.id.rlTv6, "field 'rlTv6'", RelativeLayout.class);
    target.llSwap = Utils.findRequiredViewAsType(source, R.id.llSwap, "field 'llSwap'", LinearLayout.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.llPay, "field 'llPay'", LinearLayout.class);
    target.ivPayCoin = Utils.findRequiredViewAsType(source, R.id.ivPayCoin, "field 'ivPayCoin'", ImageView.class);
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tvPayNum, "field 'tvPayNum'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.llGet = Utils.findRequiredViewAsType(source, R.id.llGet, "field 'llGet'", LinearLayout.class);
    target.ivGetCoin = Utils.findRequiredViewAsType(source, R.id.ivGetCoin, "field 'ivGetCoin'", ImageView.class);
    target.tvGetNum = Utils.findRequiredViewAsType(source, R.id.tvGetNum, "field 'tvGetNum'", TextView.class);
    target.tvGetType = Utils.findRequiredViewAsType(source, R.id.tvGetType, "field 'tvGetType'", TextView.class);
    target.tvPayChainName = Utils.findRequiredViewAsType(source, R.id.tvPayChainName, "field 'tvPayChainName'", TextView.class);
    target.tvGetChainName = Utils.findRequiredViewAsType(source, R.id.tvGetChainName, "field 'tvGetChainName'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared before anything else, so a second
    // unbind call finds null and throws instead of running the nulling again.
    WalletBillInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled, so the activity holds no view references after unbind; any later
    // use of them in WalletBillInfo would meet null.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvBalance = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.smartRefreshLayout = null;
    target.llTip = null;
    target.tvTip = null;
    target.rlAddress = null;
    target.rlId = null;
    target.rlTv1 = null;
    target.rlTv2 = null;
    target.rlTv3 = null;
    target.rlTv6 = null;
    target.llSwap = null;
    target.llPay = null;
    target.ivPayCoin = null;
    target.tvPayNum = null;
    target.tvPayType = null;
    target.llGet = null;
    target.ivGetCoin = null;
    target.tvGetNum = null;
    target.tvGetType = null;
    target.tvPayChainName = null;
    target.tvGetChainName = null;
  }
}
