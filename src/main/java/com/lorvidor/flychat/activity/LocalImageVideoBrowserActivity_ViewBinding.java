/*
 * Connects the views of the local image and video browser screen to the matching fields of
 * LocalImageVideoBrowserActivity in the style of ButterKnife. The constructor looks up each view
 * by id under a root view, checks its type and stores it in the activity field. unbind sets each
 * of those fields and the stored target to null, and a second unbind throws because the target is
 * already gone.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.PasteEditText;
import com.lorvidor.flychat.view.browser.FlyGestureView;
import com.lorvidor.flychat.view.browser.FlyViewPager;
import com.lorvidor.italk.R;

/**
 * The activity keeps this Unbinder and calls unbind when its views are no longer needed.
 */
public class LocalImageVideoBrowserActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private LocalImageVideoBrowserActivity target;

  /**
   * Searches from the window's decor view, so the whole activity layout is covered; the content
   * view must already be set or the lookups fail.
   */
  public LocalImageVideoBrowserActivity_ViewBinding(LocalImageVideoBrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view; every id below must be found under it.
   */
  public LocalImageVideoBrowserActivity_ViewBinding(LocalImageVideoBrowserActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the quoted field text names the field in that error.
    target.rlBrowserRoot = Utils.findRequiredViewAsType(source, R.id.rlBrowserRoot, "field 'rlBrowserRoot'", RelativeLayout.class);
    target.rlTopView = Utils.findRequiredViewAsType(source, R.id.rlTopView, "field 'rlTopView'", RelativeLayout.class);
    target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rlBottomView, "field 'rlBottomView'", RelativeLayout.class);
    target.mnGestureView = Utils.findRequiredViewAsType(source, R.id.mnGestureView, "field 'mnGestureView'", FlyGestureView.class);
    target.viewPagerBrowser = Utils.findRequiredViewAsType(source, R.id.viewPagerBrowser, "field 'viewPagerBrowser'", FlyViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivForward = Utils.findRequiredViewAsType(source, R.id.iv_forward, "field 'ivForward'", ImageView.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'ivAction'", ImageView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivScale = Utils.findRequiredViewAsType(source, R.id.iv_scale, "field 'ivScale'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    // The id cb_item does not match the field name checkBox, so the id given here decides which
    // view is bound.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_item, "field 'checkBox'", CheckBox.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.topBack = Utils.findRequiredViewAsType(source, R.id.top_back, "field 'topBack'", ImageView.class);
    target.topTime1 = Utils.findRequiredViewAsType(source, R.id.top_time1, "field 'topTime1'", TextView.class);
    target.topTime2 = Utils.findRequiredViewAsType(source, R.id.top_time2, "field 'topTime2'", TextView.class);
    target.topCheck = Utils.findRequiredViewAsType(source, R.id.top_check, "field 'topCheck'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bottomEdit = Utils.findRequiredViewAsType(source, R.id.bottom_edit, "field 'bottomEdit'", ImageView.class);
    target.bottomSelect = Utils.findRequiredViewAsType(source, R.id.bottom_select, "field 'bottomSelect'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.llAddCaption = Utils.findRequiredViewAsType(source, R.id.llAddCaption, "field 'llAddCaption'", LinearLayout.class);
    target.capEt = Utils.findRequiredViewAsType(source, R.id.capEt, "field 'capEt'", PasteEditText.class);
    target.ivcapEmoticons = Utils.findRequiredViewAsType(source, R.id.ivcapEmoticons, "field 'ivcapEmoticons'", ImageView.class);
    target.capEmoticons = Utils.findRequiredViewAsType(source, R.id.capEmoticons, "field 'capEmoticons'", LinearLayout.class);
    target.flEmotionview = Utils.findRequiredViewAsType(source, R.id.fl_emotionview, "field 'flEmotionview'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LocalImageVideoBrowserActivity target = this.target;
    // Reading target into a local first lets the null check make a second unbind fail instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are cleared, and the local copy is used
    // for the assignments below.
    this.target = null;

    // Each view field is set to null so the activity no longer refers to views from this layout.
    target.rlBrowserRoot = null;
    target.rlTopView = null;
    target.rlBottomView = null;
    target.mnGestureView = null;
    target.viewPagerBrowser = null;
    target.ivBack = null;
    target.ivForward = null;
    target.ivAction = null;
    target.tvIndex = null;
    target.tvDetail = null;
    target.tvTime = null;
    target.ivShare = null;
    target.ivScale = null;
    target.ivEdit = null;
    target.checkBox = null;
    target.top = null;
    target.bottom = null;
    target.topBack = null;
    target.topTime1 = null;
    target.topTime2 = null;
    target.topCheck = null;
    target.recyclerView = null;
    target.bottomEdit = null;
    target.bottomSelect = null;
    target.tvSelect = null;
    target.llAddCaption = null;
    target.capEt = null;
    target.ivcapEmoticons = null;
    target.capEmoticons = null;
    target.flEmotionview = null;
  }
}
