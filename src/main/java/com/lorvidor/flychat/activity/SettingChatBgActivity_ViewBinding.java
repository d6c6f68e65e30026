/*
 * Binds the two BindView fields of SettingChatBgActivity, the grid and the refresh layout, and
 * clears them on unbind. The one-argument constructor searches the window's decor view.
 */
package com.lorvidor.flychat.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SettingChatBgActivity_ViewBinding implements Unbinder {
  private SettingChatBgActivity target;

  public SettingChatBgActivity_ViewBinding(SettingChatBgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingChatBgActivity_ViewBinding(SettingChatBgActivity target, View source) {
    this.target = target;

    target.gvTheme = Utils.findRequiredViewAsType(source, R.id.gv_theme, "field 'gvTheme'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SettingChatBgActivity target = this.target;
    // A null target means unbind already ran once, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvTheme = null;
    target.smartRefreshLayout = null;
  }
}
