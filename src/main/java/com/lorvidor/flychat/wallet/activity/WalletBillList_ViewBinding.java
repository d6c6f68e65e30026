/*
 * Binds the activity's package-private view fields to views in its layout by id and clears them
 * again. The one-argument constructor searches the window's decor view; the two-argument one
 * searches any given root. unbind nulls the same fields and can run only once.
 */
package com.lorvidor.flychat.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletBillList_ViewBinding implements Unbinder {
  private WalletBillList target;

  /**
   * Uses the window's decor view, so setContentView must already have run.
   */
  public WalletBillList_ViewBinding(WalletBillList target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletBillList_ViewBinding(WalletBillList target, View source) {
    this.target = target;

    // findRequiredViewAsType looks each view up by id and casts it, and the quoted field name
    // labels the error if a view is missing or of another type.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.llSort, "field 'llSort'", LinearLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.tvAllTip = Utils.findRequiredViewAsType(source, R.id.tvAllTip, "field 'tvAllTip'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    WalletBillList target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.txtRight = null;
    target.tvTitle = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.llAll = null;
    target.llSort = null;
    target.llTime = null;
    target.tvAll = null;
    target.tvAllTip = null;
    target.tvSort = null;
    target.tvDate = null;
    target.nestedScrollView = null;
  }
}
