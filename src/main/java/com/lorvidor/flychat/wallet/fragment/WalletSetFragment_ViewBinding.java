/*
 * Binds a WalletSetFragment's views to its fields and routes clicks on four rows to its
 * onViewClicked method. The constructor looks up each view in source by id and stores it on the
 * fragment. For the four clickable rows it also keeps its own reference, so that unbind can detach
 * their listeners after the fragment's fields are nulled. unbind must run once after construction;
 * a second call throws.
 */
package com.lorvidor.flychat.wallet.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletSetFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; set to null by unbind, and that null is what marks the
   * bindings as already cleared.
   */
  private WalletSetFragment target;

  /**
   * Kept apart from target.rlPlay because unbind nulls the fragment fields before it detaches
   * listeners, and it still needs this view then.
   */
  private View rlPlayClick;

  private View rlUnitClick;

  private View rlRiseFallClick;

  private View rlWalletListClick;

  public WalletSetFragment_ViewBinding(final WalletSetFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not a
    // TextView; the quoted description is what the error message names.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The four clickable rows use the same steps: find as a plain View, cast it into the fragment
    // field, keep the View here, then attach the listener.
    view = Utils.findRequiredView(source, R.id.rlPlay, "field 'rlPlay' and method 'onViewClicked'");
    target.rlPlay = Utils.castView(view, R.id.rlPlay, "field 'rlPlay'", RelativeLayout.class);
    rlPlayClick = view;
    // The debouncing listener drops extra clicks that arrive before it re-enables itself. Every
    // row calls the same onViewClicked, which gets the clicked view and so must tell the rows
    // apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUnit, "field 'rlUnit' and method 'onViewClicked'");
    target.rlUnit = Utils.castView(view, R.id.rlUnit, "field 'rlUnit'", RelativeLayout.class);
    rlUnitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRiseFall, "field 'rlRiseFall' and method 'onViewClicked'");
    target.rlRiseFall = Utils.castView(view, R.id.rlRiseFall, "field 'rlRiseFall'", RelativeLayout.class);
    rlRiseFallClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvWalletName is plain binding without a listener, placed between the clickable rows as in
    // the field order.
    target.tvWalletName = Utils.findRequiredViewAsType(source, R.id.tvWalletName, "field 'tvWalletName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlWalletList, "field 'rlWalletList' and method 'onViewClicked'");
    target.rlWalletList = Utils.castView(view, R.id.rlWalletList, "field 'rlWalletList'", RelativeLayout.class);
    rlWalletListClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvRiseFall = Utils.findRequiredViewAsType(source, R.id.tvRiseFall, "field 'tvRiseFall'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletSetFragment target = this.target;
    // unbind is one-shot; calling it again after this null check has passed once throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a failure while nulling fields below still leaves the binding
    // marked as cleared.
    this.target = null;

    target.tvName = null;
    target.appBarLayout = null;
    target.smartRefreshLayout = null;
    target.llName = null;
    target.toolbar = null;
    target.rlPlay = null;
    target.rlUnit = null;
    target.rlRiseFall = null;
    target.tvWalletName = null;
    target.rlWalletList = null;
    target.tvUnit = null;
    target.tvRiseFall = null;

    // Each anonymous listener captured target, so removing the listeners stops the views from
    // holding on to the fragment; the view reference is then dropped as well.
    rlPlayClick.setOnClickListener(null);
    rlPlayClick = null;
    rlUnitClick.setOnClickListener(null);
    rlUnitClick = null;
    rlRiseFallClick.setOnClickListener(null);
    rlRiseFallClick = null;
    rlWalletListClick.setOnClickListener(null);
    rlWalletListClick = null;
  }
}
