/*
 * Binds SearchNetContactActivity's seven view fields and attaches a debouncing click listener to
 * six views, all of which call the activity's onViewClicked. Four of the clickable views are also
 * stored in activity fields. ll_scan and ivEnd are kept only here, so unbind can remove their
 * listeners. unbind throws if called twice, then clears the fields and the listeners.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchNetContactActivity_ViewBinding implements Unbinder {
  private SearchNetContactActivity target;

  /**
   * The six private View fields hold the clickable views so that unbind can detach their
   * listeners.
   */
  private View view7f0800d5;

  private View view7f0800d6;

  private View view7f0800d7;

  private View view7f0800d4;

  private View view7f0800d3;

  private View view7f0803db;

  /**
   * Looks up views across the whole window through its decor view.
   */
  public SearchNetContactActivity_ViewBinding(SearchNetContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchNetContactActivity_ViewBinding(final SearchNetContactActivity target, View source) {
    this.target = target;

    View view;
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txtSearch'", TextView.class);
    // findRequiredView followed by castView both finds the view and checks its type, so one lookup
    // serves both the field and the click method. A missing id or a wrong type throws, naming the
    // field and method.
    view = Utils.findRequiredView(source, R.id.layout_scan, "field 'layoutScan' and method 'onViewClicked'");
    target.layoutScan = Utils.castView(view, R.id.layout_scan, "field 'layoutScan'", RelativeLayout.class);
    view7f0800d5 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, in addition
    // to the FastClickUtil check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invitefriend, "field 'llInviteFriend' and method 'onViewClicked'");
    target.llInviteFriend = Utils.castView(view, R.id.layout_invitefriend, "field 'llInviteFriend'", RelativeLayout.class);
    view7f0800d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_contactfriend, "field 'llcontactfriend' and method 'onViewClicked'");
    target.llcontactfriend = Utils.castView(view, R.id.layout_contactfriend, "field 'llcontactfriend'", RelativeLayout.class);
    view7f0800d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rlSearchView, "field 'rlSearchView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'layoutSearch' and method 'onViewClicked'");
    target.layoutSearch = Utils.castView(view, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    view7f0800d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // ll_scan and ivEnd have no field in the activity, only this click binding.
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onViewClicked'");
    view7f0800d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnd, "method 'onViewClicked'");
    view7f0803db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchNetContactActivity target = this.target;
    // Fails on a second call because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSearch = null;
    target.layoutScan = null;
    target.llInviteFriend = null;
    target.llcontactfriend = null;
    target.rlSearchView = null;
    target.layoutSearch = null;
    target.smartRefreshLayout = null;

    // Each listener is removed before its reference is nulled, so the views stop calling back into
    // the activity.
    view7f0800d5.setOnClickListener(null);
    view7f0800d5 = null;
    view7f0800d7.setOnClickListener(null);
    view7f0800d7 = null;
    view7f0800d6.setOnClickListener(null);
    view7f0800d6 = null;
    view7f0800d3.setOnClickListener(null);
    view7f0800d3 = null;
    view7f0800d4.setOnClickListener(null);
    view7f0800d4 = null;
    view7f0803db.setOnClickListener(null);
    view7f0803db = null;
  }
}
