/*
 * ButterKnife binding that fills SetGroupNameActivity's list and refresh layout fields from its
 * view tree and clears them again; the name field is not bound here.
 */
package com.lorvidor.flychat.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SetGroupNameActivity_ViewBinding implements Unbinder {
  private SetGroupNameActivity target;

  public SetGroupNameActivity_ViewBinding(SetGroupNameActivity target) {
    // With no source given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SetGroupNameActivity_ViewBinding(SetGroupNameActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SetGroupNameActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.smartRefreshLayout = null;
  }
}
