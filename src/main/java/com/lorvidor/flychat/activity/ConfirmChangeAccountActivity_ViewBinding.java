/*
 * Binds tvNext, tvTips and smartRefreshLayout of ConfirmChangeAccountActivity from a root view,
 * and clears those fields on unbind.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ConfirmChangeAccountActivity_ViewBinding implements Unbinder {
  private ConfirmChangeAccountActivity target;

  public ConfirmChangeAccountActivity_ViewBinding(ConfirmChangeAccountActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmChangeAccountActivity_ViewBinding(ConfirmChangeAccountActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view's type differs, so layout errors show
    // up when binding happens.
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ConfirmChangeAccountActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNext = null;
    target.tvTips = null;
    target.smartRefreshLayout = null;
  }
}
