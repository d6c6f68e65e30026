/*
 * Fills the activity's five view fields by looking up each required id under a root view, and sets
 * them back to null on unbind.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SwitchAccountsActivity_ViewBinding implements Unbinder {
  private SwitchAccountsActivity target;

  public SwitchAccountsActivity_ViewBinding(SwitchAccountsActivity target) {
    // The decor view is used as the root, so this only finds the views once the content layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public SwitchAccountsActivity_ViewBinding(SwitchAccountsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the field text
    // names the field in that error.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txt_left, "field 'txtLeft'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SwitchAccountsActivity target = this.target;
    // unbind may run only once, since a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.txtLeft = null;
    target.txtRight = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
