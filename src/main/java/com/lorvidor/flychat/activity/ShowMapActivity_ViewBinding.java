/*
 * Binds the six BindView fields of ShowMapActivity, from the back button and title to the
 * navigation icon and root layout, by id and expected type, and clears them on unbind. The
 * one-argument constructor searches the activity's decor view, so the content view must already be
 * set. findRequiredViewAsType fails when an id is missing or has another type, instead of leaving
 * a field null.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;

public class ShowMapActivity_ViewBinding implements Unbinder {
  private ShowMapActivity target;

  public ShowMapActivity_ViewBinding(ShowMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowMapActivity_ViewBinding(ShowMapActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tvAddressName, "field 'tvAddressName'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.ivNavigation = Utils.findRequiredViewAsType(source, R.id.iv_Navigation, "field 'ivNavigation'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShowMapActivity target = this.target;
    // Throws on a second unbind, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvAddressName = null;
    target.layoutTitle = null;
    target.ivNavigation = null;
    target.rlRoot = null;
  }
}
