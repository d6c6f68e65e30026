/*
 * Holds typed references to the twelve views of the fragment_email_login layout, whose root is a
 * DampingReboundNestedScrollView. inflate loads the layout and hands the root to bind, which looks
 * up eleven children by id in a fixed order. bind stops at the first child not found and throws
 * with that id's resource name. The smartRefreshLayout field is not looked up: bind fills it with
 * the root itself, so it and getRoot return the same view.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.DampingReboundNestedScrollView;
import com.lorvidor.flychat.view.EmailAutoCompleteTextView;
import com.lorvidor.italk.R;

public final class FragmentEmailLoginBinding implements ViewBinding {
  /**
   * Also stored in smartRefreshLayout; both fields refer to the one view bind was given.
   */
  @NonNull
  private final DampingReboundNestedScrollView rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EmailAutoCompleteTextView etInput;

  @NonNull
  public final EditText etInputPasword;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivPas;

  @NonNull
  public final ImageView ivPasword;

  @NonNull
  public final RelativeLayout rtPasswordLogin;

  @NonNull
  public final RelativeLayout rtResetPassword;

  /**
   * Not a separate child: bind assigns the root view here, so this field is never reported as
   * missing.
   */
  @NonNull
  public final DampingReboundNestedScrollView smartRefreshLayout;

  @NonNull
  public final TextView tvLengthPassword;

  @NonNull
  public final TextView tvRegisterEmail;

  @NonNull
  public final TextView tvTip;

  private FragmentEmailLoginBinding(@NonNull DampingReboundNestedScrollView rootView,
      @NonNull Button btnLogin, @NonNull EmailAutoCompleteTextView etInput,
      @NonNull EditText etInputPasword, @NonNull ImageView iv, @NonNull ImageView ivPas,
      @NonNull ImageView ivPasword, @NonNull RelativeLayout rtPasswordLogin,
      @NonNull RelativeLayout rtResetPassword,
      @NonNull DampingReboundNestedScrollView smartRefreshLayout,
      @NonNull TextView tvLengthPassword, @NonNull TextView tvRegisterEmail,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etInput = etInput;
    this.etInputPasword = etInputPasword;
    this.iv = iv;
    this.ivPas = ivPas;
    this.ivPasword = ivPasword;
    this.rtPasswordLogin = rtPasswordLogin;
    this.rtResetPassword = rtResetPassword;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvLengthPassword = tvLengthPassword;
    this.tvRegisterEmail = tvRegisterEmail;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public DampingReboundNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. Attaching is done by addView below, and a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_email_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailLoginBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order. If btnLogin and etInput are found but etInput_pasword is not,
      // id still holds R.id.etInput_pasword when the block exits.
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etInput;
      EmailAutoCompleteTextView etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.etInput_pasword;
      EditText etInputPasword = ViewBindings.findChildViewById(rootView, id);
      if (etInputPasword == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_pas;
      ImageView ivPas = ViewBindings.findChildViewById(rootView, id);
      if (ivPas == null) {
        break missingId;
      }

      id = R.id.iv_pasword;
      ImageView ivPasword = ViewBindings.findChildViewById(rootView, id);
      if (ivPasword == null) {
        break missingId;
      }

      id = R.id.rt_password_login;
      RelativeLayout rtPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (rtPasswordLogin == null) {
        break missingId;
      }

      id = R.id.rt_reset_password;
      RelativeLayout rtResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (rtResetPassword == null) {
        break missingId;
      }

      // The root is cast, not searched for, so no id is set here. A root of another type throws
      // ClassCastException rather than the missing-view error.
      DampingReboundNestedScrollView smartRefreshLayout = (DampingReboundNestedScrollView) rootView;

      id = R.id.tv_length_Password;
      TextView tvLengthPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthPassword == null) {
        break missingId;
      }

      id = R.id.tv_register_email;
      TextView tvRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterEmail == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // rootView and smartRefreshLayout receive the same object here.
      return new FragmentEmailLoginBinding((DampingReboundNestedScrollView) rootView, btnLogin,
          etInput, etInputPasword, iv, ivPas, ivPasword, rtPasswordLogin, rtResetPassword,
          smartRefreshLayout, tvLengthPassword, tvRegisterEmail, tvTip);
    }
    // Only reached by a break, so id names the first lookup that returned null. getResourceName
    // gives its full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
