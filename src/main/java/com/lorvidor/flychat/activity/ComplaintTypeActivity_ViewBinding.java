/*
 * Binds the four views ComplaintTypeActivity marks with @BindView. Each one is looked up by its id
 * under a root view and cast to its field type, and all four are set to null again on unbind.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ComplaintTypeActivity_ViewBinding implements Unbinder {
  private ComplaintTypeActivity target;

  public ComplaintTypeActivity_ViewBinding(ComplaintTypeActivity target) {
    // The one-argument form uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintTypeActivity_ViewBinding(ComplaintTypeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails when binding happens.
    target.ivLeftBar = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeftBar'", ImageView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitleBar'", TextView.class);
    target.lvComplain = Utils.findRequiredViewAsType(source, R.id.lvComplain, "field 'lvComplain'", ListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ComplaintTypeActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBar = null;
    target.tvTitleBar = null;
    target.lvComplain = null;
    target.smartRefreshLayout = null;
  }
}
