/*
 * Binds the three @BindView fields of GroupPermissionActivity by looking up their ids under the
 * given view root, which is the window's decor view by default. unbind nulls those fields again.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GroupPermissionActivity_ViewBinding implements Unbinder {
  private GroupPermissionActivity target;

  public GroupPermissionActivity_ViewBinding(GroupPermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupPermissionActivity_ViewBinding(GroupPermissionActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.lvMember = Utils.findRequiredViewAsType(source, R.id.lv_member, "field 'lvMember'", ListView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupPermissionActivity target = this.target;
    // A second unbind finds target already null and throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.lvMember = null;
    target.ll_main = null;
  }
}
