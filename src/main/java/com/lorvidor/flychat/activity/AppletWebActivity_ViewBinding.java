/*
 * Binds seven views of an AppletWebActivity to its fields by looking each required id up under a
 * source view, and clears those fields again on unbind. The one-argument constructor uses the
 * window's decor view as the source, so it only finds views once the content view has been set.
 * Unbinding works once; a second call throws because the target reference is already gone.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.AttachView;
import com.lorvidor.italk.R;

public class AppletWebActivity_ViewBinding implements Unbinder {
  private AppletWebActivity target;

  public AppletWebActivity_ViewBinding(AppletWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppletWebActivity_ViewBinding(AppletWebActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name in its message if the id is missing under the
    // source or the view is not of the given class, so a layout change fails here rather than
    // leaving a null field.
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.attachView = Utils.findRequiredViewAsType(source, R.id.attachView, "field 'attachView'", AttachView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    target.ivForward = Utils.findRequiredViewAsType(source, R.id.iv_forward, "field 'ivForward'", ImageView.class);
    target.ivLink = Utils.findRequiredViewAsType(source, R.id.iv_link, "field 'ivLink'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppletWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind call hit the
    // IllegalStateException above instead of silently nulling fields twice.
    this.target = null;

    target.frame = null;
    target.progressbar = null;
    target.attachView = null;
    target.rlMain = null;
    target.ivRefresh = null;
    target.ivForward = null;
    target.ivLink = null;
  }
}
