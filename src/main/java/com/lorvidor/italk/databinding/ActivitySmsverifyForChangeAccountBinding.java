/*
 * Wraps the activity_smsverify_for_change_account layout. inflate creates the tree, optionally
 * attaches it to a parent, and delegates to bind. bind resolves seven required children, including
 * a MainToolbar, a SmartRefreshLayout and a VerificationCodeInputView. It stores them in final
 * public fields next to the LinearLayout root. Any child not found by its id aborts with a
 * NullPointerException naming that id, and bind never returns a binding with null fields.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.flychat.view.verificationInputView.VerificationCodeInputView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("ALL")
public final class ActivitySmsverifyForChangeAccountBinding implements ViewBinding {
  /**
   * The tree's top view, handed back by getRoot. The LinearLayout cast happens only after every
   * child has been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hint1;

  @NonNull
  public final TextView hint2;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final VerificationCodeInputView verifyInputView;

  /**
   * bind is the only caller, and it arrives here only after all seven lookups are non-null.
   */
  private ActivitySmsverifyForChangeAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hint1, @NonNull TextView hint2, @NonNull MainToolbar mainToolbar,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvResend,
      @NonNull TextView tvTimer, @NonNull VerificationCodeInputView verifyInputView) {
    this.rootView = rootView;
    this.hint1 = hint1;
    this.hint2 = hint2;
    this.mainToolbar = mainToolbar;
    this.smartRefreshLayout = smartRefreshLayout;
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
  public static ActivitySmsverifyForChangeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is created detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsverifyForChangeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, whatever the flag is. Attaching is done
    // separately below, so a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_smsverify_for_change_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsverifyForChangeAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id and then breaks out on null, leaving id pointing at the
    // first absent view. The order runs from hint1 through verifyInputView.
    missingId: {
      id = R.id.hint1;
      TextView hint1 = ViewBindings.findChildViewById(rootView, id);
      if (hint1 == null) {
        break missingId;
      }

      id = R.id.hint2;
      TextView hint2 = ViewBindings.findChildViewById(rootView, id);
      if (hint2 == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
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

      // If hint1 through tv_timer are all present but this one is not, the error still names
      // verifyInputView, because id was set just before this lookup.
      id = R.id.verifyInputView;
      VerificationCodeInputView verifyInputView = ViewBindings.findChildViewById(rootView, id);
      if (verifyInputView == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument here is non-null.
      return new ActivitySmsverifyForChangeAccountBinding((LinearLayout) rootView, hint1, hint2,
          mainToolbar, smartRefreshLayout, tvResend, tvTimer, verifyInputView);
    }
    // For example, an absent tv_resend leaves id at R.id.tv_resend, and its resource name is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
