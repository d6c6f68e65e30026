/*
 * Connects a WalletProperty activity's view fields to the views in its window and later detaches
 * them. The constructor looks up each id under the source view and writes the typed result
 * straight into the activity's field, so the activity's layout must already be set; unbind drops
 * the activity reference and then nulls every field the constructor filled.
 */
package com.lorvidor.flychat.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletProperty_ViewBinding implements Unbinder {
  /**
   * The bound activity, set in the constructor and cleared by unbind, which treats null as
   * "already unbound".
   */
  private WalletProperty target;

  /**
   * Uses the window's decor view as the search root, so a view anywhere in the activity's layout
   * can be found.
   */
  public WalletProperty_ViewBinding(WalletProperty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is missing under source or the view
   * has another type, so a layout change that drops or retypes one of these ids fails here rather
   * than leaving a null field.
   */
  public WalletProperty_ViewBinding(WalletProperty target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txt_left, "field 'txtLeft'", TextView.class);
    target.tvPriceInUsd = Utils.findRequiredViewAsType(source, R.id.tvPriceInUsd, "field 'tvPriceInUsd'", TextView.class);
    target.tvPriceInUsdType = Utils.findRequiredViewAsType(source, R.id.tvPriceInUsdType, "field 'tvPriceInUsdType'", TextView.class);
    target.tvGain = Utils.findRequiredViewAsType(source, R.id.tvGain, "field 'tvGain'", TextView.class);
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tvAvailable, "field 'tvAvailable'", TextView.class);
    target.tvAvailableType = Utils.findRequiredViewAsType(source, R.id.tvAvailableType, "field 'tvAvailableType'", TextView.class);
    target.tvPending = Utils.findRequiredViewAsType(source, R.id.tvPending, "field 'tvPending'", TextView.class);
    target.tvPendingType = Utils.findRequiredViewAsType(source, R.id.tvPendingType, "field 'tvPendingType'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.tvAllType = Utils.findRequiredViewAsType(source, R.id.tvAllType, "field 'tvAllType'", TextView.class);
    // Bound as the refresh library's own type, so this layout element must be a SmartRefreshLayout
    // or a subclass.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llRecharg = Utils.findRequiredViewAsType(source, R.id.llRecharg, "field 'llRecharg'", LinearLayout.class);
    target.llReflect = Utils.findRequiredViewAsType(source, R.id.llReflect, "field 'llReflect'", LinearLayout.class);
    target.llSwap = Utils.findRequiredViewAsType(source, R.id.llSwap, "field 'llSwap'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WalletProperty target = this.target;
    // A second unbind throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields means the binding stops holding the
    // activity.
    this.target = null;

    target.ivLeft = null;
    target.txtRight = null;
    target.tvTitle = null;
    target.txtLeft = null;
    target.tvPriceInUsd = null;
    target.tvPriceInUsdType = null;
    target.tvGain = null;
    target.tvAvailable = null;
    target.tvAvailableType = null;
    target.tvPending = null;
    target.tvPendingType = null;
    target.iv = null;
    target.tvAbout = null;
    target.tvAll = null;
    target.tvAllType = null;
    target.smartRefreshLayout = null;
    target.llRecharg = null;
    target.llReflect = null;
    target.llSwap = null;
  }
}
