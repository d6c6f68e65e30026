/*
 * ButterKnife binding for SetLanguageActivity: the constructor writes its five language rows, five
 * check icons and refresh layout into the activity's fields, and unbind sets them all back to
 * null. Each lookup is by view id inside the given source view and requires a view of the stated
 * class. Otherwise it throws an exception that names the field.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SetLanguageActivity_ViewBinding implements Unbinder {
  private SetLanguageActivity target;

  public SetLanguageActivity_ViewBinding(SetLanguageActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SetLanguageActivity_ViewBinding(SetLanguageActivity target, View source) {
    this.target = target;

    // The string argument is only the field description used in the failure message.
    target.rl_followsytem = Utils.findRequiredViewAsType(source, R.id.rl_followsytem, "field 'rl_followsytem'", RelativeLayout.class);
    target.rl_simplified_chinese = Utils.findRequiredViewAsType(source, R.id.rl_simplified_chinese, "field 'rl_simplified_chinese'", RelativeLayout.class);
    target.rl_traditional_chinese = Utils.findRequiredViewAsType(source, R.id.rl_traditional_chinese, "field 'rl_traditional_chinese'", RelativeLayout.class);
    target.rl_english = Utils.findRequiredViewAsType(source, R.id.rl_english, "field 'rl_english'", RelativeLayout.class);
    target.rl_vietnam = Utils.findRequiredViewAsType(source, R.id.rl_vietnam, "field 'rl_vietnam'", RelativeLayout.class);
    target.iv_followsystem = Utils.findRequiredViewAsType(source, R.id.iv_followsystem, "field 'iv_followsystem'", ImageView.class);
    target.iv_english = Utils.findRequiredViewAsType(source, R.id.iv_english, "field 'iv_english'", ImageView.class);
    target.iv_simplified_chinese = Utils.findRequiredViewAsType(source, R.id.iv_simplified_chinese, "field 'iv_simplified_chinese'", ImageView.class);
    target.iv_traditional_chinese = Utils.findRequiredViewAsType(source, R.id.iv_traditional_chinese, "field 'iv_traditional_chinese'", ImageView.class);
    target.iv_vietnam = Utils.findRequiredViewAsType(source, R.id.iv_vietnam, "field 'iv_vietnam'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SetLanguageActivity target = this.target;
    // The target is cleared before the fields, so a second unbind fails this check and throws
    // instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_followsytem = null;
    target.rl_simplified_chinese = null;
    target.rl_traditional_chinese = null;
    target.rl_english = null;
    target.rl_vietnam = null;
    target.iv_followsystem = null;
    target.iv_english = null;
    target.iv_simplified_chinese = null;
    target.iv_traditional_chinese = null;
    target.iv_vietnam = null;
    target.smartRefreshLayout = null;
  }
}
