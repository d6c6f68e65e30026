/*
 * Butter Knife view binding for WalletSwapAddTokenTow. Each constructor looks up every bound view
 * by id in the source view, and findRequiredViewAsType fails if the view is missing or of the
 * wrong type. unbind clears those fields and can run only once.
 */
package com.lorvidor.flychat.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletSwapAddTokenTow_ViewBinding implements Unbinder {
  private WalletSwapAddTokenTow target;

  public WalletSwapAddTokenTow_ViewBinding(WalletSwapAddTokenTow target) {
    // Uses the window's decor view as the source, so every id must exist in the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public WalletSwapAddTokenTow_ViewBinding(WalletSwapAddTokenTow target, View source) {
    this.target = target;

    // The string names the field in the error findRequiredViewAsType raises when the view is
    // missing.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txt_left, "field 'txtLeft'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.lvContact = Utils.findRequiredViewAsType(source, R.id.lvContact, "field 'lvContact'", RecyclerView.class);
    target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rlSearchView, "field 'rlSearchView'", RelativeLayout.class);
    target.tvnoting = Utils.findRequiredViewAsType(source, R.id.tvnoting, "field 'tvnoting'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletSwapAddTokenTow target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.txtLeft = null;
    target.smartRefreshLayout = null;
    target.lvContact = null;
    target.rlSearchView = null;
    target.tvnoting = null;
  }
}
