/*
 * Binds the privacy-settings screen's views to fields of PrivacySetActivity, looking each one up
 * by id under a root view, and clears those fields again in unbind. The one-argument constructor
 * uses the window's decor view as the root and hands off to the two-argument one. Call unbind at
 * most once: a second call finds the stored target already null and throws.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PrivacySetActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private PrivacySetActivity target;

  /**
   * Convenience constructor that searches the activity's whole window hierarchy for the ids.
   */
  public PrivacySetActivity_ViewBinding(PrivacySetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacySetActivity_ViewBinding(PrivacySetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'tvRight'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.rtAll = Utils.findRequiredViewAsType(source, R.id.rt_all, "field 'rtAll'", RelativeLayout.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    target.rtFriend = Utils.findRequiredViewAsType(source, R.id.rt_friend, "field 'rtFriend'", RelativeLayout.class);
    target.ivFriend = Utils.findRequiredViewAsType(source, R.id.iv_friend, "field 'ivFriend'", ImageView.class);
    target.rtNone = Utils.findRequiredViewAsType(source, R.id.rt_none, "field 'rtNone'", RelativeLayout.class);
    target.ivNone = Utils.findRequiredViewAsType(source, R.id.iv_none, "field 'ivNone'", ImageView.class);
    target.rtAllow = Utils.findRequiredViewAsType(source, R.id.rt_allow, "field 'rtAllow'", RelativeLayout.class);
    target.tvAllow = Utils.findRequiredViewAsType(source, R.id.tv_allow, "field 'tvAllow'", TextView.class);
    target.rtNotAllow = Utils.findRequiredViewAsType(source, R.id.rt_not_allow, "field 'rtNotAllow'", RelativeLayout.class);
    target.tvNotAllow = Utils.findRequiredViewAsType(source, R.id.tv_not_allow, "field 'tvNotAllow'", TextView.class);
    // Looked up without a type check, so rtAllowLine is filled as a plain View.
    target.rtAllowLine = Utils.findRequiredView(source, R.id.rt_allow_line, "field 'rtAllowLine'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PrivacySetActivity target = this.target;
    // A second unbind fails with IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that any later call trips the guard above.
    this.target = null;

    // Each field is set back to null so the activity no longer references the bound views after
    // unbind.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvTop = null;
    target.tvCenter = null;
    target.tvBottom = null;
    target.rtAll = null;
    target.ivAll = null;
    target.rtFriend = null;
    target.ivFriend = null;
    target.rtNone = null;
    target.ivNone = null;
    target.rtAllow = null;
    target.tvAllow = null;
    target.rtNotAllow = null;
    target.tvNotAllow = null;
    target.rtAllowLine = null;
    target.smartRefreshLayout = null;
  }
}
