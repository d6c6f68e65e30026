/*
 * Binds six views of WalletImport by id, searching the window decor view when only the activity is
 * given, and nulls them again in unbind, which throws IllegalStateException if called twice. The
 * layout must provide each id with the listed view type.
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

public class WalletImport_ViewBinding implements Unbinder {
  private WalletImport target;

  public WalletImport_ViewBinding(WalletImport target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletImport_ViewBinding(WalletImport target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txt_left, "field 'txtLeft'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // lvContact is looked up as a RecyclerView; a view of another class under that id fails the
    // bind.
    target.lvContact = Utils.findRequiredViewAsType(source, R.id.lvContact, "field 'lvContact'", RecyclerView.class);
    target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rlSearchView, "field 'rlSearchView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WalletImport target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind fail at the check above.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.txtLeft = null;
    target.smartRefreshLayout = null;
    target.lvContact = null;
    target.rlSearchView = null;
  }
}
