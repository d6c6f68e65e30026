/*
 * Finds the seven views the password-setting screen uses, by id and expected type, and assigns
 * them to the activity's fields. These are the keypad list, the refresh layout, an image, the
 * prompt text, the dot grid, the mode-option text and the free-text field. The lookup fails if any
 * id is missing or its view has another type. The one-argument constructor searches the window's
 * decor view. unbind nulls every field, after which the activity no longer holds any of these
 * views.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PasswordLockSetActivity_ViewBinding implements Unbinder {
  private PasswordLockSetActivity target;

  public PasswordLockSetActivity_ViewBinding(PasswordLockSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordLockSetActivity_ViewBinding(PasswordLockSetActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivImge = Utils.findRequiredViewAsType(source, R.id.iv_imge, "field 'ivImge'", ImageView.class);
    target.tvSetPassLock = Utils.findRequiredViewAsType(source, R.id.tvSetPassLock, "field 'tvSetPassLock'", TextView.class);
    target.gvHasNum = Utils.findRequiredViewAsType(source, R.id.gvHasNum, "field 'gvHasNum'", GridView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tvOption, "field 'tvOption'", TextView.class);
    target.etCustomPass = Utils.findRequiredViewAsType(source, R.id.etCustomPass, "field 'etCustomPass'", EditText.class);
  }

  @Override
  public void unbind() {
    PasswordLockSetActivity target = this.target;
    // A second unbind throws because the first one set target to null, so bindings can only be
    // cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivImge = null;
    target.tvSetPassLock = null;
    target.gvHasNum = null;
    target.tvOption = null;
    target.etCustomPass = null;
  }
}
