/*
 * Binds the activity's list and refresh-layout fields to views found by id under a root view, by
 * default the window's decor view. unbind clears both fields and forgets the activity.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NotifyAndVoiceActivity_ViewBinding implements Unbinder {
  private NotifyAndVoiceActivity target;

  public NotifyAndVoiceActivity_ViewBinding(NotifyAndVoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotifyAndVoiceActivity_ViewBinding(NotifyAndVoiceActivity target, View source) {
    this.target = target;

    target.lvSetting = Utils.findRequiredViewAsType(source, R.id.lv_setting, "field 'lvSetting'", ListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NotifyAndVoiceActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSetting = null;
    target.smartRefreshLayout = null;
  }
}
