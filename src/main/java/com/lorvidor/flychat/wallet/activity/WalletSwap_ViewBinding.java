/*
 * Looks up 21 views of the swap screen by id and stores them in the fields of a WalletSwap
 * activity, then clears those fields again in unbind. One constructor searches the activity's
 * window decor view, and the other searches any root view passed in. Both fill every field before
 * returning. Lookups must happen after the layout is inflated, and unbind may be called only once
 * per binder.
 */
package com.lorvidor.flychat.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletSwap_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. unbind sets it to null, and that null is what marks the
   * bindings as cleared.
   */
  private WalletSwap target;

  @UiThread
  public WalletSwap_ViewBinding(WalletSwap target) {
    // The decor view is the root of the activity's window, so this must run after the content view
    // is set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletSwap_ViewBinding(WalletSwap target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the view under source and casts it to the given
    // class. It throws IllegalStateException if the id is absent or the view has another type. The
    // quoted field text only goes into that error message.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tvPayNum, "field 'tvPayNum'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.tvGetNum = Utils.findRequiredViewAsType(source, R.id.tvGetNum, "field 'tvGetNum'", TextView.class);
    target.ivPayCoin = Utils.findRequiredViewAsType(source, R.id.ivPayCoin, "field 'ivPayCoin'", ImageView.class);
    target.ivGetCoin = Utils.findRequiredViewAsType(source, R.id.ivGetCoin, "field 'ivGetCoin'", ImageView.class);
    target.tvGetType = Utils.findRequiredViewAsType(source, R.id.tvGetType, "field 'tvGetType'", TextView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.llPay, "field 'llPay'", LinearLayout.class);
    target.llGet = Utils.findRequiredViewAsType(source, R.id.llGet, "field 'llGet'", LinearLayout.class);
    target.tvWalletName = Utils.findRequiredViewAsType(source, R.id.tvWalletName, "field 'tvWalletName'", TextView.class);
    target.tvWalletAddress = Utils.findRequiredViewAsType(source, R.id.tvWalletAddress, "field 'tvWalletAddress'", TextView.class);
    target.rlApprove = Utils.findRequiredViewAsType(source, R.id.rlApprove, "field 'rlApprove'", RelativeLayout.class);
    target.tvProvider = Utils.findRequiredViewAsType(source, R.id.tvProvider, "field 'tvProvider'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvFee2 = Utils.findRequiredViewAsType(source, R.id.tvFee2, "field 'tvFee2'", TextView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.ivProgress, "field 'ivProgress'", ImageView.class);
    target.ivProgress2 = Utils.findRequiredViewAsType(source, R.id.ivProgress2, "field 'ivProgress2'", ImageView.class);
    target.ivProvider = Utils.findRequiredViewAsType(source, R.id.ivProvider, "field 'ivProvider'", ImageView.class);
    target.tvMaxSlippage = Utils.findRequiredViewAsType(source, R.id.tvMaxSlippage, "field 'tvMaxSlippage'", TextView.class);
    // The SmartRefreshLayout type comes from the refresh library, so the layout must declare that
    // class for the cast to pass.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local and nulling it before clearing the views means that a second
    // unbind fails fast instead of repeating the work.
    WalletSwap target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the view tree, so nothing
    // touches these views after unbinding.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvPayNum = null;
    target.tvPayType = null;
    target.tvGetNum = null;
    target.ivPayCoin = null;
    target.ivGetCoin = null;
    target.tvGetType = null;
    target.llPay = null;
    target.llGet = null;
    target.tvWalletName = null;
    target.tvWalletAddress = null;
    target.rlApprove = null;
    target.tvProvider = null;
    target.tvFee = null;
    target.tvFee2 = null;
    target.ivProgress = null;
    target.ivProgress2 = null;
    target.ivProvider = null;
    target.tvMaxSlippage = null;
    target.smartRefreshLayout = null;
  }
}
