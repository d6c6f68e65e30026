/*
 * Attaches the account screen's views to an activity's fields by looking each one up by resource
 * id, then detaches them when the screen is torn down. A constructor finds every view under a root
 * view, casts it, and stores it in a field of the activity. Calling unbind afterwards nulls those
 * same fields. Bind comes first and unbind runs at most once, since a second unbind throws.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AccountShowActivity_ViewBinding implements Unbinder {
  private AccountShowActivity target;

  /**
   * Uses the activity window's decor view as the search root, so the lookups only succeed once the
   * activity's layout has been placed in that window.
   */
  public AccountShowActivity_ViewBinding(AccountShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountShowActivity_ViewBinding(AccountShowActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the given class under the root; otherwise Butterknife fails
    // with an exception whose message includes the quoted field description.
    target.rlLock = Utils.findRequiredViewAsType(source, R.id.rl_lock, "field 'rlLock'", RelativeLayout.class);
    target.tvlockStatus = Utils.findRequiredViewAsType(source, R.id.tvlockStatus, "field 'tvlockStatus'", TextView.class);
    target.tvAccountHint = Utils.findRequiredViewAsType(source, R.id.tvAccountHint, "field 'tvAccountHint'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.rlChangeAccount = Utils.findRequiredViewAsType(source, R.id.rl_change_account, "field 'rlChangeAccount'", RelativeLayout.class);
    target.rlChangePass = Utils.findRequiredViewAsType(source, R.id.rl_change_pass, "field 'rlChangePass'", RelativeLayout.class);
    target.rlCancelAccount = Utils.findRequiredViewAsType(source, R.id.rl_cancel_account, "field 'rlCancelAccount'", RelativeLayout.class);
    target.rlAccountOffline = Utils.findRequiredViewAsType(source, R.id.rl_account_offline, "field 'rlAccountOffline'", RelativeLayout.class);
    target.tvAccountOffline = Utils.findRequiredViewAsType(source, R.id.tv_account_offline, "field 'tvAccountOffline'", TextView.class);
    // The refresh container is a third-party SmartRefreshLayout, so the layout must declare that
    // exact class (or a subclass) under this id.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rlChangePassword = Utils.findRequiredViewAsType(source, R.id.rl_change_password, "field 'rlChangePassword'", RelativeLayout.class);
    target.rlBindingAccount = Utils.findRequiredViewAsType(source, R.id.rl_binding_account, "field 'rlBindingAccount'", RelativeLayout.class);
    target.tvBinding = Utils.findRequiredViewAsType(source, R.id.tv_binding, "field 'tvBinding'", TextView.class);
    target.tvBindingAccount = Utils.findRequiredViewAsType(source, R.id.tv_bindingAccount, "field 'tvBindingAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountShowActivity target = this.target;
    // A second unbind call on the same binding reaches this check and fails, because the stored
    // target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later unbind hits the check above
    // instead of clearing the fields again.
    this.target = null;

    // Nulling every bound field means the activity keeps no references to the views once they are
    // unbound.
    target.rlLock = null;
    target.tvlockStatus = null;
    target.tvAccountHint = null;
    target.tvAccount = null;
    target.rlChangeAccount = null;
    target.rlChangePass = null;
    target.rlCancelAccount = null;
    target.rlAccountOffline = null;
    target.tvAccountOffline = null;
    target.smartRefreshLayout = null;
    target.rlChangePassword = null;
    target.rlBindingAccount = null;
    target.tvBinding = null;
    target.tvBindingAccount = null;
  }
}
