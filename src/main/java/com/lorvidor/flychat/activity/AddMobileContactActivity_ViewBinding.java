/*
 * Binds the five views of AddMobileContactActivity to its fields by resource id, using
 * ButterKnife's required lookup with the window's decor view as the default root. unbind clears
 * those fields and fails on a second call.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AddMobileContactActivity_ViewBinding implements Unbinder {
  private AddMobileContactActivity target;

  public AddMobileContactActivity_ViewBinding(AddMobileContactActivity target) {
    // The decor view is the whole window, so all five ids are looked up in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public AddMobileContactActivity_ViewBinding(AddMobileContactActivity target, View source) {
    this.target = target;

    target.llUpload = Utils.findRequiredViewAsType(source, R.id.llUpload, "field 'llUpload'", LinearLayout.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
    target.lvContact = Utils.findRequiredViewAsType(source, R.id.lvContact, "field 'lvContact'", ListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddMobileContactActivity target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the binding holds no views after unbind.
    target.llUpload = null;
    target.btnUpload = null;
    target.lvContact = null;
    target.smartRefreshLayout = null;
    target.llNoData = null;
  }
}
