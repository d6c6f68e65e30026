/*
 * Binds the activity_setting_change_pass layout to typed fields: a Button, two FlyInputView
 * fields, two TextViews and a toolbar inside a LinearLayout root. inflate creates the hierarchy
 * from the layout resource. bind then fetches each of the six children by id, in order, and
 * produces a holder whose fields are final and non-null. The holder only keeps references; reading
 * input or handling the button is done by the code that uses it.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.FlyInputView;
import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;

public final class ActivitySettingChangePassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final FlyInputView inputPassward;

  @NonNull
  public final FlyInputView inputPasswardSure;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final TextView tvPasHint;

  @NonNull
  public final TextView tvPasHint2;

  /**
   * Private and called only from bind, after all six views have been found.
   */
  private ActivitySettingChangePassBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLogin, @NonNull FlyInputView inputPassward,
      @NonNull FlyInputView inputPasswardSure, @NonNull MainToolbar mainToolbar,
      @NonNull TextView tvPasHint, @NonNull TextView tvPasHint2) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.inputPassward = inputPassward;
    this.inputPasswardSure = inputPasswardSure;
    this.mainToolbar = mainToolbar;
    this.tvPasHint = tvPasHint;
    this.tvPasHint2 = tvPasHint2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingChangePassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root to parent only when attachToParent is set.
    // parent must then be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_setting_change_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingChangePassBinding bind(@NonNull View rootView) {
    int id;
    // Ids are tried in field order, and the first missing one ends the search. For example, if
    // only tv_pas_hint2 is absent, five lookups succeed, the sixth breaks out, and the message
    // ends with that id's resource name.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.inputPassward;
      FlyInputView inputPassward = ViewBindings.findChildViewById(rootView, id);
      if (inputPassward == null) {
        break missingId;
      }

      id = R.id.inputPasswardSure;
      FlyInputView inputPasswardSure = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswardSure == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.tv_pas_hint;
      TextView tvPasHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPasHint == null) {
        break missingId;
      }

      id = R.id.tv_pas_hint2;
      TextView tvPasHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPasHint2 == null) {
        break missingId;
      }

      return new ActivitySettingChangePassBinding((LinearLayout) rootView, btnLogin, inputPassward,
          inputPasswardSure, mainToolbar, tvPasHint, tvPasHint2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning a partial binding, so no instance ever exists
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
