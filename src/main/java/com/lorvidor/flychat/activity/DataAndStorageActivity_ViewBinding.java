/*
 * ButterKnife binding that fills the activity's @BindView fields by id from a root view and clears
 * them again on unbind.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.ShanView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DataAndStorageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; kept until unbind so a second unbind can be detected.
   */
  private DataAndStorageActivity target;

  /**
   * Uses the window's decor view as the root, so every id must exist in the inflated layout.
   */
  public DataAndStorageActivity_ViewBinding(DataAndStorageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DataAndStorageActivity_ViewBinding(DataAndStorageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.tvMediaSize = Utils.findRequiredViewAsType(source, R.id.tv_MediaSize, "field 'tvMediaSize'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.llClear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'llClear'", RelativeLayout.class);
    target.tvAdminis = Utils.findRequiredViewAsType(source, R.id.tv_adminis, "field 'tvAdminis'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivLoad = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'ivLoad'", ImageView.class);
    target.lineTip = Utils.findRequiredViewAsType(source, R.id.line_tip, "field 'lineTip'", LinearLayout.class);
    target.rlMedia = Utils.findRequiredViewAsType(source, R.id.rl_Media, "field 'rlMedia'", RelativeLayout.class);
    target.shanView = Utils.findRequiredViewAsType(source, R.id.shanView, "field 'shanView'", ShanView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DataAndStorageActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views so the activity no longer references them after
    // unbinding.
    target.tvMediaSize = null;
    target.tvCache = null;
    target.tvClear = null;
    target.llClear = null;
    target.tvAdminis = null;
    target.tvAll = null;
    target.tvTip = null;
    target.ivLoad = null;
    target.lineTip = null;
    target.rlMedia = null;
    target.shanView = null;
    target.smartRefreshLayout = null;
  }
}
