/*
 * Binds the settings RecyclerView and the SmartRefreshLayout of CommonSettingActivity into its
 * annotated fields and nulls them again on unbind. The one-argument constructor searches from the
 * window's decor view, so the content view must already be set. Unbind may run only once, because
 * it clears target and a second call throws.
 */
package com.lorvidor.flychat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommonSettingActivity_ViewBinding implements Unbinder {
  private CommonSettingActivity target;

  @UiThread
  public CommonSettingActivity_ViewBinding(CommonSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonSettingActivity_ViewBinding(CommonSettingActivity target, View source) {
    this.target = target;

    target.lvSetting = Utils.findRequiredViewAsType(source, R.id.lv_setting, "field 'lvSetting'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSetting = null;
    target.smartRefreshLayout = null;
  }
}
