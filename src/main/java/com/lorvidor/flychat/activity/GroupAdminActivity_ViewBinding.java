/*
 * Binds GroupAdminActivity's recycler view and refresh layout from the given root view into the
 * activity's fields, and unbind nulls them. The one-argument constructor uses the activity
 * window's decor view as that root.
 */
package com.lorvidor.flychat.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GroupAdminActivity_ViewBinding implements Unbinder {
  private GroupAdminActivity target;

  public GroupAdminActivity_ViewBinding(GroupAdminActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupAdminActivity_ViewBinding(GroupAdminActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GroupAdminActivity target = this.target;
    // The binding can be cleared once. A second unbind call throws here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
