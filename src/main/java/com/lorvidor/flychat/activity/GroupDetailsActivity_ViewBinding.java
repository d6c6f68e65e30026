/*
 * Binds GroupDetailsActivity's views for ButterKnife. The constructor looks up each required view
 * by ID under a source view and stores it into the activity's fields. It also wires fifteen
 * clickable views to the activity's single onViewClicked(View) handler through debouncing
 * listeners. Each of those fifteen views is kept in a private field of this binder so that unbind
 * can later detach its listener. unbind nulls every field the constructor set on the activity and
 * every listener it installed; a second call throws.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GroupDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which makes that null the marker that
   * bindings are already cleared.
   */
  private GroupDetailsActivity target;

  /**
   * This field and the fourteen like it below hold each view that got a click listener, so unbind
   * can remove the listener even for views the activity has no field for.
   */
  private View view7f0a01de;

  private View view7f0a03e1;

  private View view7f0a03ad;

  private View view7f0a03d7;

  private View view7f0a02b5;

  private View view7f0a02b4;

  private View view7f0a02b6;

  private View view7f0a0627;

  private View view7f0a02ee;

  private View view7f0a080b;

  private View view7f0a078f;

  private View view7f0a0286;

  private View view7f0a0346;

  private View view7f0a02ff;

  private View view7f0a0328;

  /**
   * Searches the whole window decor view, so the activity's layout must already be inflated, or
   * the first required lookup fails.
   */
  public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call and each cast throws IllegalStateException, carrying the quoted
   * description, when the ID is missing from the source view or the view has another type. A
   * layout change therefore fails here at bind time, not later as a NullPointerException in the
   * activity.
   */
  public GroupDetailsActivity_ViewBinding(final GroupDetailsActivity target, View source) {
    this.target = target;

    // Temporary reused for every view that needs both a field and a click listener, or only a
    // listener.
    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.bigView = Utils.findRequiredView(source, R.id.bigView, "field 'bigView'");
    target.smallView = Utils.findRequiredView(source, R.id.smallView, "field 'smallView'");
    target.ivScaleHeader = Utils.findRequiredViewAsType(source, R.id.ivScaleHeader, "field 'ivScaleHeader'", ImageView.class);
    target.tvScaleName = Utils.findRequiredViewAsType(source, R.id.tvScaleName, "field 'tvScaleName'", TextView.class);
    target.tvScaleStatus = Utils.findRequiredViewAsType(source, R.id.tvScaleStatus, "field 'tvScaleStatus'", TextView.class);
    // Clickable views with a field follow one pattern: find as a plain View, cast to the field's
    // type, remember it in this binder's field, then attach the listener. The description names
    // both field and method so the error message covers either use.
    view = Utils.findRequiredView(source, R.id.fm_head_img, "field 'mFmHeadImg' and method 'onViewClicked'");
    target.mFmHeadImg = Utils.castView(view, R.id.fm_head_img, "field 'mFmHeadImg'", ImageView.class);
    view7f0a01de = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick.
    // Every handler passes the clicked view, so onViewClicked must tell the fifteen sources apart
    // by their IDs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fmNickName = Utils.findRequiredViewAsType(source, R.id.fm_nick_name, "field 'fmNickName'", TextView.class);
    target.tvContactStatus = Utils.findRequiredViewAsType(source, R.id.tvContactStatus, "field 'tvContactStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llQRcode, "field 'llQRcode' and method 'onViewClicked'");
    target.llQRcode = Utils.castView(view, R.id.llQRcode, "field 'llQRcode'", LinearLayout.class);
    view7f0a03e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddNum, "field 'llAddNum' and method 'onViewClicked'");
    target.llAddNum = Utils.castView(view, R.id.llAddNum, "field 'llAddNum'", LinearLayout.class);
    view7f0a03ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llGlink is only stored on the activity; no listener is attached to it here.
    target.llGlink = Utils.findRequiredViewAsType(source, R.id.llGlink, "field 'llGlink'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llMore, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.llMore, "field 'llMore'", LinearLayout.class);
    view7f0a03d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScaleQrcode, "field 'ivScaleQrcode' and method 'onViewClicked'");
    target.ivScaleQrcode = Utils.castView(view, R.id.ivScaleQrcode, "field 'ivScaleQrcode'", ImageView.class);
    view7f0a02b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScaleMore, "field 'ivScaleMore' and method 'onViewClicked'");
    target.ivScaleMore = Utils.castView(view, R.id.ivScaleMore, "field 'ivScaleMore'", ImageView.class);
    view7f0a02b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScaleaAdd, "field 'ivScaleaAdd' and method 'onViewClicked'");
    target.ivScaleaAdd = Utils.castView(view, R.id.ivScaleaAdd, "field 'ivScaleaAdd'", ImageView.class);
    view7f0a02b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivScaleLink and the three switches are bound as fields only; any listener for the switches
    // has to be set outside this binder.
    target.ivScaleLink = Utils.findRequiredViewAsType(source, R.id.ivScaleLink, "field 'ivScaleLink'", ImageView.class);
    target.chatToTop = Utils.findRequiredViewAsType(source, R.id.chat_to_top, "field 'chatToTop'", SwitchButton.class);
    target.messageFree = Utils.findRequiredViewAsType(source, R.id.message_free, "field 'messageFree'", SwitchButton.class);
    target.saveGroupChat = Utils.findRequiredViewAsType(source, R.id.save_group_chat, "field 'saveGroupChat'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rt_remark, "field 'rtRemark' and method 'onViewClicked'");
    target.rtRemark = Utils.castView(view, R.id.rt_remark, "field 'rtRemark'", RelativeLayout.class);
    view7f0a0627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rtDesc = Utils.findRequiredViewAsType(source, R.id.rt_desc, "field 'rtDesc'", RelativeLayout.class);
    target.llDescAndNotice = Utils.findRequiredViewAsType(source, R.id.llDescAndNotice, "field 'llDescAndNotice'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mPager'", ViewPager2.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.lineNotice = Utils.findRequiredView(source, R.id.line_rt_notice, "field 'lineNotice'");
    target.rtNotice = Utils.findRequiredViewAsType(source, R.id.rt_notice, "field 'rtNotice'", RelativeLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.llEditBottom = Utils.findRequiredViewAsType(source, R.id.ll_edit_bottom, "field 'llEditBottom'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // The activity field is cast to LinearLayout, so the layout element with this ID must be a
    // LinearLayout or castView throws.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", LinearLayout.class);
    view7f0a02ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rtLoading = Utils.findRequiredViewAsType(source, R.id.rt_loading, "field 'rtLoading'", LinearLayout.class);
    target.bigViewBcak = Utils.findRequiredViewAsType(source, R.id.bigViewBcak, "field 'bigViewBcak'", ImageView.class);
    // From here on, views get only a click listener and no activity field; the description names
    // just the method, and this binder's field is the only reference kept to each view.
    view = Utils.findRequiredView(source, R.id.tvStart, "method 'onViewClicked'");
    view7f0a080b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnd, "method 'onViewClicked'");
    view7f0a078f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnd, "method 'onViewClicked'");
    view7f0a0286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view7f0a0346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forward, "method 'onViewClicked'");
    view7f0a02ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_num, "method 'onViewClicked'");
    view7f0a0328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must follow a successful bind, and may run only once.
   */
  @Override
  public void unbind() {
    GroupDetailsActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so the binder no longer refers to the activity once unbinding
    // starts.
    this.target = null;

    // Nulls every field the constructor set, so the activity stops holding views once unbinding is
    // done.
    target.appBarLayout = null;
    target.tabLayout = null;
    target.bigView = null;
    target.smallView = null;
    target.ivScaleHeader = null;
    target.tvScaleName = null;
    target.tvScaleStatus = null;
    target.mFmHeadImg = null;
    target.fmNickName = null;
    target.tvContactStatus = null;
    target.llQRcode = null;
    target.llAddNum = null;
    target.llGlink = null;
    target.llMore = null;
    target.ivScaleQrcode = null;
    target.ivScaleMore = null;
    target.ivScaleaAdd = null;
    target.ivScaleLink = null;
    target.chatToTop = null;
    target.messageFree = null;
    target.saveGroupChat = null;
    target.rtRemark = null;
    target.tvRemark = null;
    target.rtDesc = null;
    target.llDescAndNotice = null;
    target.tvDesc = null;
    target.mPager = null;
    target.smartRefreshLayout = null;
    target.lineNotice = null;
    target.rtNotice = null;
    target.tvNotice = null;
    target.llEditBottom = null;
    target.tvNumber = null;
    target.ivDelete = null;
    target.rtLoading = null;
    target.bigViewBcak = null;

    // Every listener captures the final target parameter. Removing each one breaks the reference
    // from the views back to the activity before the binder drops its own references.
    view7f0a01de.setOnClickListener(null);
    view7f0a01de = null;
    view7f0a03e1.setOnClickListener(null);
    view7f0a03e1 = null;
    view7f0a03ad.setOnClickListener(null);
    view7f0a03ad = null;
    view7f0a03d7.setOnClickListener(null);
    view7f0a03d7 = null;
    view7f0a02b5.setOnClickListener(null);
    view7f0a02b5 = null;
    view7f0a02b4.setOnClickListener(null);
    view7f0a02b4 = null;
    view7f0a02b6.setOnClickListener(null);
    view7f0a02b6 = null;
    view7f0a0627.setOnClickListener(null);
    view7f0a0627 = null;
    view7f0a02ee.setOnClickListener(null);
    view7f0a02ee = null;
    view7f0a080b.setOnClickListener(null);
    view7f0a080b = null;
    view7f0a078f.setOnClickListener(null);
    view7f0a078f = null;
    view7f0a0286.setOnClickListener(null);
    view7f0a0286 = null;
    view7f0a0346.setOnClickListener(null);
    view7f0a0346 = null;
    view7f0a02ff.setOnClickListener(null);
    view7f0a02ff = null;
    view7f0a0328.setOnClickListener(null);
    view7f0a0328 = null;
  }
}
