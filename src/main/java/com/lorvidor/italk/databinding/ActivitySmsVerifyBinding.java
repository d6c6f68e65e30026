/*
 * Wraps the activity_sms_verify layout. Both inflate overloads inflate the layout, optionally add
 * it to a parent, and pass the root to bind. bind finds eight required children by id: a title
 * container, six text views and a VerificationCodeInputView. It returns them as final public
 * fields alongside the LinearLayout root. The first id that cannot be found stops the lookups and
 * raises a NullPointerException that carries the resource name, so a binding never holds a null
 * view.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.verificationInputView.VerificationCodeInputView;
import com.lorvidor.italk.R;

@SuppressWarnings("ALL")
public final class ActivitySmsVerifyBinding implements ViewBinding {
  /**
   * The tree's top view, returned by getRoot. bind casts it to LinearLayout after all eight
   * lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final VerificationCodeInputView verifyInputView;

  /**
   * Reached only from bind, after all eight lookups have returned non-null views.
   */
  private ActivitySmsVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView tvBack, @NonNull TextView tvHint1,
      @NonNull TextView tvHint2, @NonNull TextView tvMobile, @NonNull TextView tvResend,
      @NonNull TextView tvTimer, @NonNull VerificationCodeInputView verifyInputView) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.tvBack = tvBack;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvMobile = tvMobile;
    this.tvResend = tvResend;
    this.tvTimer = tvTimer;
    this.verifyInputView = verifyInputView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attach, so the caller adds getRoot() wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the next line adds the view
    // itself, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sms_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsVerifyBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // The check order is fixed, from layout_title to verifyInputView, and later ids are never
    // tried once one fails.
    missingId: {
      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The last check. If only this view is absent, every earlier lookup has already succeeded,
      // yet the error still reports verifyInputView.
      id = R.id.verifyInputView;
      VerificationCodeInputView verifyInputView = ViewBindings.findChildViewById(rootView, id);
      if (verifyInputView == null) {
        break missingId;
      }

      // The constructor runs only when execution reaches the end of the block, meaning no break
      // fired.
      return new ActivitySmsVerifyBinding((LinearLayout) rootView, layoutTitle, tvBack, tvHint1,
          tvHint2, tvMobile, tvResend, tvTimer, verifyInputView);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
