/*
 * Finds the four @BindView views of MyGroupActivity under a root view and assigns them to its
 * fields, and unbind sets them back to null. The one-argument constructor uses the activity
 * window's decor view as the root.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyGroupActivity_ViewBinding implements Unbinder {
  private MyGroupActivity target;

  public MyGroupActivity_ViewBinding(MyGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGroupActivity_ViewBinding(MyGroupActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error that ButterKnife raises when a required view is
    // missing or has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvSection = Utils.findRequiredViewAsType(source, R.id.rv_Section, "field 'rvSection'", RecyclerView.class);
    target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rlSearchView, "field 'rlSearchView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyGroupActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.rvSection = null;
    target.rlSearchView = null;
  }
}
