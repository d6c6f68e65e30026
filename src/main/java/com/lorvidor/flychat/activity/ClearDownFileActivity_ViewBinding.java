/*
 * Fills four view fields of ClearDownFileActivity from its layout and clears them again on unbind.
 * The one-argument constructor searches from the window's decor view, so the activity's content
 * view must already be set when it runs.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lorvidor.italk.R;

public class ClearDownFileActivity_ViewBinding implements Unbinder {
  private ClearDownFileActivity target;

  @UiThread
  public ClearDownFileActivity_ViewBinding(ClearDownFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClearDownFileActivity_ViewBinding(ClearDownFileActivity target, View source) {
    this.target = target;

    // Each lookup throws during construction if its id is absent under source or the view is not
    // of the stated class, so layout ids and field types must agree.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearDownFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind fails on the check above instead of
    // running again.
    this.target = null;

    target.ivLeft = null;
    target.mPager = null;
    target.tabLayout = null;
    target.rlRoot = null;
  }
}
