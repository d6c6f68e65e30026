/*
 * Connects StorageAndUseActivity's eight annotated view fields to views found by id under a root,
 * and clears them in unbind. The one-argument constructor takes the window's decor view as the
 * root. Each lookup throws if the id is absent or the view has another type. No click listeners
 * are attached here; the activity sets its own for ivLeft, tvAll and tvDel.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StorageAndUseActivity_ViewBinding implements Unbinder {
  private StorageAndUseActivity target;

  @UiThread
  public StorageAndUseActivity_ViewBinding(StorageAndUseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorageAndUseActivity_ViewBinding(StorageAndUseActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorageAndUseActivity target = this.target;
    // Unbinding twice throws because target is cleared on the first call. Afterwards the
    // activity's view fields are null, so code that uses them after unbind would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvAll = null;
    target.tvDel = null;
    target.tvTip = null;
    target.smartRefreshLayout = null;
    target.rlRoot = null;
  }
}
