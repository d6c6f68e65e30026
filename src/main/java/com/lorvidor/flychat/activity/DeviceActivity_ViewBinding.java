/*
 * Binds DeviceActivity's list and refresh layout: the constructor finds both views under the given
 * root, the window's decor view by default, and assigns them to the activity's fields, failing if
 * either is absent. unbind nulls those fields and throws if called a second time.
 */
package com.lorvidor.flychat.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DeviceActivity_ViewBinding implements Unbinder {
  private DeviceActivity target;

  public DeviceActivity_ViewBinding(DeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceActivity_ViewBinding(DeviceActivity target, View source) {
    this.target = target;

    target.lvConversation = Utils.findRequiredViewAsType(source, R.id.lvConversation, "field 'lvConversation'", SwipeRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind hits the check above.
    this.target = null;

    target.lvConversation = null;
    target.smartRefreshLayout = null;
  }
}
