/*
 * Finds the keypad RecyclerView and the refresh layout in the activity's view tree and assigns
 * them to the activity's fields. The lookup fails if either id is missing or its view has another
 * type. The one-argument constructor searches the window's decor view. unbind clears both fields.
 */
package com.lorvidor.flychat.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PasswordLockCheckActivity_ViewBinding implements Unbinder {
  private PasswordLockCheckActivity target;

  public PasswordLockCheckActivity_ViewBinding(PasswordLockCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordLockCheckActivity_ViewBinding(PasswordLockCheckActivity target, View source) {
    this.target = target;

    target.gvNum = Utils.findRequiredViewAsType(source, R.id.gvNum, "field 'gvNum'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PasswordLockCheckActivity target = this.target;
    // A second unbind throws because the first one nulled target. Nulling the fields means the
    // activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvNum = null;
    target.smartRefreshLayout = null;
  }
}
