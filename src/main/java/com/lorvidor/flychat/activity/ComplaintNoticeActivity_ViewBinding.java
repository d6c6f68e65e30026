/*
 * Finds the four view fields of ComplaintNoticeActivity by id inside a root view, which defaults
 * to the window's decor view, and assigns each one. unbind sets them back to null. A missing id or
 * a view of the wrong type makes findRequiredViewAsType throw, so the layout must keep these ids
 * and types.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ComplaintNoticeActivity_ViewBinding implements Unbinder {
  private ComplaintNoticeActivity target;

  public ComplaintNoticeActivity_ViewBinding(ComplaintNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintNoticeActivity_ViewBinding(ComplaintNoticeActivity target, View source) {
    this.target = target;

    target.ivLeftBar = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeftBar'", ImageView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitleBar'", TextView.class);
    target.tvComplaint = Utils.findRequiredViewAsType(source, R.id.tvComplaint, "field 'tvComplaint'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ComplaintNoticeActivity target = this.target;
    // target is set to null on the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBar = null;
    target.tvTitleBar = null;
    target.tvComplaint = null;
    target.smartRefreshLayout = null;
  }
}
