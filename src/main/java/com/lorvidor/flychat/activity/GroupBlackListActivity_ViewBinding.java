/*
 * Looks up GroupBlackListActivity's recyclerView and smartRefreshLayout by id, either in the
 * activity's decor view or in a given root view, and clears both fields on unbind.
 */
package com.lorvidor.flychat.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GroupBlackListActivity_ViewBinding implements Unbinder {
  private GroupBlackListActivity target;

  public GroupBlackListActivity_ViewBinding(GroupBlackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupBlackListActivity_ViewBinding(GroupBlackListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GroupBlackListActivity target = this.target;
    // Unbind works once only: target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
