/*
 * Connects the six @BindView fields of SMSVerifyForChangeAccountActivity to views looked up by id
 * in a source view, and sets them back to null on unbind.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.verificationInputView.VerificationCodeInputView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SMSVerifyForChangeAccountActivity_ViewBinding implements Unbinder {
  private SMSVerifyForChangeAccountActivity target;

  public SMSVerifyForChangeAccountActivity_ViewBinding(
      SMSVerifyForChangeAccountActivity target) {
    // With no source given, views are searched from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SMSVerifyForChangeAccountActivity_ViewBinding(
      SMSVerifyForChangeAccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when an id is missing or has a different view
    // type, so the layout must contain all six ids.
    target.verifyInputView = Utils.findRequiredViewAsType(source, R.id.verifyInputView, "field 'verifyInputView'", VerificationCodeInputView.class);
    target.tvResend = Utils.findRequiredViewAsType(source, R.id.tv_resend, "field 'tvResend'", TextView.class);
    target.hint1 = Utils.findRequiredViewAsType(source, R.id.hint1, "field 'hint1'", TextView.class);
    target.hint2 = Utils.findRequiredViewAsType(source, R.id.hint2, "field 'hint2'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SMSVerifyForChangeAccountActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyInputView = null;
    target.tvResend = null;
    target.hint1 = null;
    target.hint2 = null;
    target.tvTimer = null;
    target.smartRefreshLayout = null;
  }
}
