/*
 * Binds three views of a BigHeadImageActivity to its fields by finding each required id under a
 * source view, and nulls them on unbind. The one-argument constructor uses the window's decor
 * view, so the content view must already be set. A second unbind throws IllegalStateException.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.album.view.PinchImageView;
import com.lorvidor.flychat.view.browser.FlyGestureView;
import com.lorvidor.italk.R;

public class BigHeadImageActivity_ViewBinding implements Unbinder {
  private BigHeadImageActivity target;

  public BigHeadImageActivity_ViewBinding(BigHeadImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BigHeadImageActivity_ViewBinding(BigHeadImageActivity target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is missing or the view is of another class.
    target.rlBrowserRoot = Utils.findRequiredViewAsType(source, R.id.rlBrowserRoot, "field 'rlBrowserRoot'", RelativeLayout.class);
    target.pinImage = Utils.findRequiredViewAsType(source, R.id.pinImage, "field 'pinImage'", PinchImageView.class);
    target.mnGestureView = Utils.findRequiredViewAsType(source, R.id.mnGestureView, "field 'mnGestureView'", FlyGestureView.class);
  }

  @Override
  public void unbind() {
    BigHeadImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any repeated unbind fail loudly.
    this.target = null;

    target.rlBrowserRoot = null;
    target.pinImage = null;
    target.mnGestureView = null;
  }
}
