/*
 * Butter Knife view binding that fills the view fields of a WalletSwapAddToken from the same ids
 * as the Tow binding. findRequiredViewAsType rejects a missing or wrongly typed view. unbind nulls
 * every field once, and a second call throws.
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

public class WalletSwapAddToken_ViewBinding implements Unbinder {
  private WalletSwapAddToken target;

  public WalletSwapAddToken_ViewBinding(WalletSwapAddToken target) {
    // Defaults to the activity's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public WalletSwapAddToken_ViewBinding(WalletSwapAddToken target, View source) {
    this.target = target;

    // The label text appears only in the exception raised for a missing view.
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
    WalletSwapAddToken target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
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
