/*
 * Binds SearchGroupMemberActivity's view fields to views found by id under a root view and sends
 * clicks on tvEnd to the activity's onViewClicked. unbind undoes both, so the activity no longer
 * holds those views.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchGroupMemberActivity_ViewBinding implements Unbinder {
  private SearchGroupMemberActivity target;

  private View view7f0805d4;

  /**
   * Uses the window's decor view as the root, so views are looked up across the whole activity
   * layout.
   */
  public SearchGroupMemberActivity_ViewBinding(SearchGroupMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchGroupMemberActivity_ViewBinding(final SearchGroupMemberActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.lvMember = Utils.findRequiredViewAsType(source, R.id.lv_member, "field 'lvMember'", RecyclerView.class);
    target.rvSection = Utils.findRequiredViewAsType(source, R.id.rv_Section, "field 'rvSection'", RecyclerView.class);
    target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rlSearchView, "field 'rlSearchView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvEnd, "method 'onViewClicked'");
    view7f0805d4 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchGroupMemberActivity target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.lvMember = null;
    target.rvSection = null;
    target.rlSearchView = null;

    // Removes the listener before dropping the reference, so the view stops calling into the
    // activity.
    view7f0805d4.setOnClickListener(null);
    view7f0805d4 = null;
  }
}
