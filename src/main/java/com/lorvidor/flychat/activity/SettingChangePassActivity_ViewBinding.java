/*
 * Connects SettingChangePassActivity's layout to its fields through ButterKnife. The constructor
 * finds the two FlyInputView inputs, the login Button and the two hint TextViews in source and
 * stores each one in the matching field. No listeners are attached here, because the button's
 * click is wired in the activity's initView. unbind nulls all five fields once, and a second call
 * throws IllegalStateException.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.FlyInputView;
import com.lorvidor.italk.R;

public class SettingChangePassActivity_ViewBinding implements Unbinder {
  private SettingChangePassActivity target;

  public SettingChangePassActivity_ViewBinding(SettingChangePassActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingChangePassActivity_ViewBinding(SettingChangePassActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if its id is missing or the view is of another
    // type.
    target.inputPassward = Utils.findRequiredViewAsType(source, R.id.inputPassward, "field 'inputPassward'", FlyInputView.class);
    target.inputPasswardSure = Utils.findRequiredViewAsType(source, R.id.inputPasswardSure, "field 'inputPasswardSure'", FlyInputView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.tvPasHint = Utils.findRequiredViewAsType(source, R.id.tv_pas_hint, "field 'tvPasHint'", TextView.class);
    target.tvPasHint2 = Utils.findRequiredViewAsType(source, R.id.tv_pas_hint2, "field 'tvPasHint2'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingChangePassActivity target = this.target;
    // target is cleared before the fields, so any later unbind call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPassward = null;
    target.inputPasswardSure = null;
    target.btnLogin = null;
    target.tvPasHint = null;
    target.tvPasHint2 = null;
  }
}
