/*
 * Binds six views of an AppletWebMiniAuthActivity to its fields by finding each required id under
 * a source view, and nulls those fields on unbind. The one-argument constructor searches the
 * window's decor view, so the content view must already be set. Unbinding is allowed once; a
 * second call throws IllegalStateException.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AppletWebMiniAuthActivity_ViewBinding implements Unbinder {
  private AppletWebMiniAuthActivity target;

  public AppletWebMiniAuthActivity_ViewBinding(AppletWebMiniAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppletWebMiniAuthActivity_ViewBinding(AppletWebMiniAuthActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw with the quoted field name,
    // so a layout mismatch surfaces at bind time.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.ivHeart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
    target.btnAuth = Utils.findRequiredViewAsType(source, R.id.btn_auth, "field 'btnAuth'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AppletWebMiniAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first is what makes a repeated unbind throw instead of clearing
    // fields twice.
    this.target = null;

    target.ivLeft = null;
    target.imgRight = null;
    target.tvTitle = null;
    target.ivHeart = null;
    target.btnAuth = null;
    target.smartRefreshLayout = null;
  }
}
