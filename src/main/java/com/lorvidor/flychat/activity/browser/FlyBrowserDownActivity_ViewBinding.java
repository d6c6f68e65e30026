/*
 * Assigns FlyBrowserDownActivity's @BindView fields from its layout by id, and clears them again
 * on unbind.
 */
package com.lorvidor.flychat.activity.browser;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.browser.FlyGestureView;
import com.lorvidor.flychat.view.browser.FlyViewPager;
import com.lorvidor.italk.R;

public class FlyBrowserDownActivity_ViewBinding implements Unbinder {
  private FlyBrowserDownActivity target;

  public FlyBrowserDownActivity_ViewBinding(FlyBrowserDownActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public FlyBrowserDownActivity_ViewBinding(FlyBrowserDownActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // error message names the field.
    target.viewPagerBrowser = Utils.findRequiredViewAsType(source, R.id.viewPagerBrowser, "field 'viewPagerBrowser'", FlyViewPager.class);
    target.rlBrowserRoot = Utils.findRequiredViewAsType(source, R.id.rlBrowserRoot, "field 'rlBrowserRoot'", RelativeLayout.class);
    target.mnGestureView = Utils.findRequiredViewAsType(source, R.id.mnGestureView, "field 'mnGestureView'", FlyGestureView.class);
    target.rlTopView = Utils.findRequiredViewAsType(source, R.id.rlTopView, "field 'rlTopView'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    FlyBrowserDownActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerBrowser = null;
    target.rlBrowserRoot = null;
    target.mnGestureView = null;
    target.rlTopView = null;
    target.ivBack = null;
    target.tvIndex = null;
  }
}
