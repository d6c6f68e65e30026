/*
 * Looks up each view of the wallet fragment's layout by resource id and stores it in the matching
 * package-visible field of the given WalletFragment, then clears those same fields again on
 * unbind. Each lookup goes through Utils.findRequiredViewAsType, so a missing id or a view of the
 * wrong class fails during construction, with the quoted field name in the message. The
 * constructor must run before the fragment touches any bound field, and unbind may run only once
 * per binding.
 */
package com.lorvidor.flychat.wallet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; it is set to null on the first unbind, which is
   * how a second call is detected.
   */
  private WalletFragment target;

  /**
   * source is the inflated root view; every id below must exist in it, because these required
   * lookups fail instead of returning null.
   */
  public WalletFragment_ViewBinding(WalletFragment target, View source) {
    this.target = target;

    // Each lookup is independent of the others, but the first missing or mistyped view stops the
    // constructor and leaves the later fields unset.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivEyes = Utils.findRequiredViewAsType(source, R.id.ivEyes, "field 'ivEyes'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headItem = Utils.findRequiredViewAsType(source, R.id.head_item, "field 'headItem'", LinearLayout.class);
    target.llShowPrice = Utils.findRequiredViewAsType(source, R.id.llShowPrice, "field 'llShowPrice'", LinearLayout.class);
    target.llMdify = Utils.findRequiredViewAsType(source, R.id.llMdify, "field 'llMdify'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llReflect = Utils.findRequiredViewAsType(source, R.id.llReflect, "field 'llReflect'", LinearLayout.class);
    target.llRecharge = Utils.findRequiredViewAsType(source, R.id.llRecharge, "field 'llRecharge'", LinearLayout.class);
    target.llCollection = Utils.findRequiredViewAsType(source, R.id.llCollection, "field 'llCollection'", LinearLayout.class);
    target.llScan = Utils.findRequiredViewAsType(source, R.id.llScan, "field 'llScan'", LinearLayout.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tvNameTitle, "field 'tvNameTitle'", TextView.class);
    // The llNodata field is bound to the layout_loading_view id, not to an id of its own name.
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.layout_loading_view, "field 'llNodata'", LinearLayout.class);
    target.llllNodataBack = Utils.findRequiredViewAsType(source, R.id.llllNodataBack, "field 'llllNodataBack'", LinearLayout.class);
    target.llAddToken = Utils.findRequiredViewAsType(source, R.id.llAddToken, "field 'llAddToken'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.ivInput = Utils.findRequiredViewAsType(source, R.id.ivInput, "field 'ivInput'", ImageView.class);
    target.llImport = Utils.findRequiredViewAsType(source, R.id.llImport, "field 'llImport'", LinearLayout.class);
    target.llCreat = Utils.findRequiredViewAsType(source, R.id.llCreat, "field 'llCreat'", LinearLayout.class);
    target.smartRefreshLayout2 = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout2, "field 'smartRefreshLayout2'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WalletFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment holds no views after
    // unbinding; any field added above needs a matching line here.
    target.recyclerView = null;
    target.ivEyes = null;
    target.tvMoney = null;
    target.tvUnit = null;
    target.toolbar = null;
    target.headItem = null;
    target.llShowPrice = null;
    target.llMdify = null;
    target.appBarLayout = null;
    target.smartRefreshLayout = null;
    target.llReflect = null;
    target.llRecharge = null;
    target.llCollection = null;
    target.llScan = null;
    target.tvNameTitle = null;
    target.llNodata = null;
    target.llllNodataBack = null;
    target.llAddToken = null;
    target.nestedScrollView = null;
    target.ivInput = null;
    target.llImport = null;
    target.llCreat = null;
    target.smartRefreshLayout2 = null;
  }
}
