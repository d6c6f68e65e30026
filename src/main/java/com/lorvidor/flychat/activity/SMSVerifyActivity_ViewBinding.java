/*
 * Binds SMSVerifyActivity's seven view fields to the views with matching ids under a root view,
 * and clears them again on unbind. The single-argument constructor uses the activity window's
 * decor view as that root. unbind may run only once; a second call throws IllegalStateException.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.verificationInputView.VerificationCodeInputView;
import com.lorvidor.italk.R;

public class SMSVerifyActivity_ViewBinding implements Unbinder {
  private SMSVerifyActivity target;

  public SMSVerifyActivity_ViewBinding(SMSVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SMSVerifyActivity_ViewBinding(SMSVerifyActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception raised when a required view is
    // missing or has the wrong type.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.verifyInputView = Utils.findRequiredViewAsType(source, R.id.verifyInputView, "field 'verifyInputView'", VerificationCodeInputView.class);
    target.tvResend = Utils.findRequiredViewAsType(source, R.id.tv_resend, "field 'tvResend'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.hint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'hint1'", TextView.class);
    target.hint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'hint2'", TextView.class);
  }

  @Override
  public void unbind() {
    SMSVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the bindings as released, which is what the check above detects.
    this.target = null;

    target.tvBack = null;
    target.tvMobile = null;
    target.verifyInputView = null;
    target.tvResend = null;
    target.tvTimer = null;
    target.hint1 = null;
    target.hint2 = null;
  }
}
