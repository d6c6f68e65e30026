/*
 * Binds the activity_register_email layout, a LinearLayout root holding eighteen required child
 * views, to typed final fields. The fields cover input fields, icons, text labels, a button and a
 * scroll container. Either inflate overload produces the view tree and delegates to bind. bind
 * looks up every child in declaration order, stops at the first one absent, and throws with that
 * view's resource name. Only a fully resolved tree reaches the private constructor, so every
 * public field of a returned binding is non-null and fixed for the binding's lifetime. getRoot
 * returns the root LinearLayout that all fields live under.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.DampingReboundNestedScrollView;
import com.lorvidor.flychat.view.EmailAutoCompleteTextView;
import com.lorvidor.italk.R;

public final class ActivityRegisterEmailBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot; its type matches the cast applied in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EmailAutoCompleteTextView etInput;

  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final EditText etInputPasword;

  @NonNull
  public final EditText etInputPasword2;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivPas;

  @NonNull
  public final ImageView ivPas2;

  @NonNull
  public final ImageView ivPasword;

  @NonNull
  public final ImageView ivPasword2;

  @NonNull
  public final RelativeLayout rtCode;

  /**
   * Despite its name this field holds a DampingReboundNestedScrollView, the class bind requests
   * for the smartRefreshLayout id.
   */
  @NonNull
  public final DampingReboundNestedScrollView smartRefreshLayout;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvLengthPassword;

  @NonNull
  public final TextView tvLengthPassword2;

  @NonNull
  public final TextView tvPasHint;

  @NonNull
  public final TextView tvTimer;

  private ActivityRegisterEmailBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull EmailAutoCompleteTextView etInput, @NonNull EditText etInputCode,
      @NonNull EditText etInputPasword, @NonNull EditText etInputPasword2, @NonNull ImageView iv,
      @NonNull ImageView ivCode, @NonNull ImageView ivPas, @NonNull ImageView ivPas2,
      @NonNull ImageView ivPasword, @NonNull ImageView ivPasword2, @NonNull RelativeLayout rtCode,
      @NonNull DampingReboundNestedScrollView smartRefreshLayout, @NonNull TextView tvCode,
      @NonNull TextView tvLengthPassword, @NonNull TextView tvLengthPassword2,
      @NonNull TextView tvPasHint, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etInput = etInput;
    this.etInputCode = etInputCode;
    this.etInputPasword = etInputPasword;
    this.etInputPasword2 = etInputPasword2;
    this.iv = iv;
    this.ivCode = ivCode;
    this.ivPas = ivPas;
    this.ivPas2 = ivPas2;
    this.ivPasword = ivPasword;
    this.ivPasword2 = ivPasword2;
    this.rtCode = rtCode;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCode = tvCode;
    this.tvLengthPassword = tvLengthPassword;
    this.tvLengthPassword2 = tvLengthPassword2;
    this.tvPasHint = tvPasHint;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Callers pass this root to the activity as its content; the eighteen fields stay valid as
    // long as this tree is used.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflated root is returned detached and
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so inflate returns the layout root itself, which bind
    // casts; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_register_email, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView is invoked on
      // parent without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding that lookup's id. With eighteen lookups in field order, a layout missing only
    // tv_timer passes the first seventeen checks and fails on the last one, so the message names
    // tv_timer.
    missingId: {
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

      id = R.id.etInput_code;
      EditText etInputCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputCode == null) {
        break missingId;
      }

      id = R.id.etInput_pasword;
      EditText etInputPasword = ViewBindings.findChildViewById(rootView, id);
      if (etInputPasword == null) {
        break missingId;
      }

      id = R.id.etInput_pasword2;
      EditText etInputPasword2 = ViewBindings.findChildViewById(rootView, id);
      if (etInputPasword2 == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_pas;
      ImageView ivPas = ViewBindings.findChildViewById(rootView, id);
      if (ivPas == null) {
        break missingId;
      }

      id = R.id.iv_pas2;
      ImageView ivPas2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPas2 == null) {
        break missingId;
      }

      id = R.id.iv_pasword;
      ImageView ivPasword = ViewBindings.findChildViewById(rootView, id);
      if (ivPasword == null) {
        break missingId;
      }

      id = R.id.iv_pasword2;
      ImageView ivPasword2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPasword2 == null) {
        break missingId;
      }

      id = R.id.rt_code;
      RelativeLayout rtCode = ViewBindings.findChildViewById(rootView, id);
      if (rtCode == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      // The lookup is typed to DampingReboundNestedScrollView, so a view with this id of an
      // incompatible class would fail at this assignment rather than return null.
      DampingReboundNestedScrollView smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_length_Password;
      TextView tvLengthPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthPassword == null) {
        break missingId;
      }

      id = R.id.tv_length_Password2;
      TextView tvLengthPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthPassword2 == null) {
        break missingId;
      }

      id = R.id.tv_pas_hint;
      TextView tvPasHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPasHint == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ActivityRegisterEmailBinding((LinearLayout) rootView, btnLogin, etInput,
          etInputCode, etInputPasword, etInputPasword2, iv, ivCode, ivPas, ivPas2, ivPasword,
          ivPasword2, rtCode, smartRefreshLayout, tvCode, tvLengthPassword, tvLengthPassword2,
          tvPasHint, tvTimer);
    }
    // Converts the numeric id of the first missing view into its package:type/name resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
