/*
 * Binds the views of FriendDetailActivity's layout to that activity's fields and routes every
 * click it wires to the activity's single onViewClicked(View) handler. The constructor looks up
 * each required view under a root view and casts it where the field has a narrower type. For
 * clickable views it keeps its own reference so the listener can be detached later. The activity's
 * view fields and the listeners stay live until unbind() nulls them, and unbind() may be called
 * only once per instance.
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
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the activity being bound plus one reference per clickable view; those references exist
 * only so unbind() can remove the listeners it installed.
 */
public class FriendDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect a second call.
   */
  private FriendDetailActivity target;

  /**
   * Each viewXXXX field below keeps the exact view that received a DebouncingOnClickListener,
   * including views with no matching activity field, so unbind() can clear that listener.
   */
  private View view7f0a01de;

  private View view7f0a03d7;

  private View view7f0a03b6;

  private View view7f0a03d6;

  private View view7f0a03ab;

  private View view7f0a02b3;

  private View view7f0a02b0;

  private View view7f0a02b1;

  private View view7f0a02b4;

  private View view7f0a0627;

  private View view7f0a02ff;

  private View view7f0a080b;

  private View view7f0a02ee;

  private View view7f0a0346;

  private View view7f0a0328;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window; this only
   * works after the activity's content view is set, otherwise the required lookups throw.
   */
  public FriendDetailActivity_ViewBinding(FriendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any required id missing from source makes the lookup throw IllegalStateException, and a wrong
   * type makes the cast throw. The quoted description string only feeds that error message, so a
   * layout change surfaces here rather than as a later NullPointerException.
   */
  public FriendDetailActivity_ViewBinding(final FriendDetailActivity target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found once, then both cast into the field
    // and given a listener, instead of being looked up twice.
    View view;
    // Finds and casts in one step; a view that exists but is not an AppBarLayout fails here with
    // the field name in the message.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // bigView and smallView are plain View fields, so no cast is needed and any view type with
    // this id is accepted.
    target.bigView = Utils.findRequiredView(source, R.id.bigView, "field 'bigView'");
    target.smallView = Utils.findRequiredView(source, R.id.smallView, "field 'smallView'");
    target.ivScaleHeader = Utils.findRequiredViewAsType(source, R.id.ivScaleHeader, "field 'ivScaleHeader'", ImageView.class);
    target.tvScaleName = Utils.findRequiredViewAsType(source, R.id.tvScaleName, "field 'tvScaleName'", TextView.class);
    target.tvScaleStatus = Utils.findRequiredViewAsType(source, R.id.tvScaleStatus, "field 'tvScaleStatus'", TextView.class);
    // The description mentions both the field and the method because this one view is used for
    // both; an error message then tells the maintainer which binding failed.
    view = Utils.findRequiredView(source, R.id.fm_head_img, "field 'mFmHeadImg' and method 'onViewClicked'");
    // castView checks the already-found view against ImageView and throws if the layout declares
    // another type.
    target.mFmHeadImg = Utils.castView(view, R.id.fm_head_img, "field 'mFmHeadImg'", ImageView.class);
    // Stored before the listener is set so unbind() can later detach it even though the activity
    // also holds the same view in mFmHeadImg.
    view7f0a01de = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not reach
    // onViewClicked twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every wired view calls this same method with itself as v, so the activity can only tell
        // the sources apart by inspecting v, typically its id.
        target.onViewClicked(v);
      }
    });
    target.fmNickName = Utils.findRequiredViewAsType(source, R.id.fm_nick_name, "field 'fmNickName'", TextView.class);
    target.tvContactStatus = Utils.findRequiredViewAsType(source, R.id.tvContactStatus, "field 'tvContactStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMore, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.llMore, "field 'llMore'", LinearLayout.class);
    view7f0a03d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCall, "field 'llCall' and method 'onViewClicked'");
    target.llCall = Utils.castView(view, R.id.llCall, "field 'llCall'", LinearLayout.class);
    view7f0a03b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMessage, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.llMessage, "field 'llMessage'", LinearLayout.class);
    view7f0a03d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAdd, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.llAdd, "field 'llAdd'", LinearLayout.class);
    view7f0a03ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These divider lines are plain View fields, so they are found without a type check.
    target.lineAdd = Utils.findRequiredView(source, R.id.line_add, "field 'lineAdd'");
    target.lineMessage = Utils.findRequiredView(source, R.id.line_message, "field 'lineMessage'");
    target.lineCall = Utils.findRequiredView(source, R.id.line_call, "field 'lineCall'");
    view = Utils.findRequiredView(source, R.id.ivScaleMessage, "field 'ivScaleMessage' and method 'onViewClicked'");
    target.ivScaleMessage = Utils.castView(view, R.id.ivScaleMessage, "field 'ivScaleMessage'", ImageView.class);
    view7f0a02b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScaleCall, "field 'ivScaleCall' and method 'onViewClicked'");
    target.ivScaleCall = Utils.castView(view, R.id.ivScaleCall, "field 'ivScaleCall'", ImageView.class);
    view7f0a02b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivaddFriend, "field 'ivaddFriend' and method 'onViewClicked'");
    target.ivaddFriend = Utils.castView(view, R.id.ivaddFriend, "field 'ivaddFriend'", ImageView.class);
    view7f0a02b1 = view;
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
    target.rtSignature = Utils.findRequiredViewAsType(source, R.id.rt_signature, "field 'rtSignature'", RelativeLayout.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tvSignature, "field 'tvSignature'", TextView.class);
    target.rtAccount = Utils.findRequiredViewAsType(source, R.id.rt_account, "field 'rtAccount'", RelativeLayout.class);
    target.rtAccountLine = Utils.findRequiredView(source, R.id.rt_account_line, "field 'rtAccountLine'");
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.rtMobile = Utils.findRequiredViewAsType(source, R.id.rt_mobile, "field 'rtMobile'", RelativeLayout.class);
    target.rtMobileLine = Utils.findRequiredView(source, R.id.rt_mobile_line, "field 'rtMobileLine'");
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    // SwitchButton comes from an external library; the layout must declare that exact class, or a
    // subclass, for the cast to pass.
    target.chatToTop = Utils.findRequiredViewAsType(source, R.id.chat_to_top, "field 'chatToTop'", SwitchButton.class);
    target.messageFree = Utils.findRequiredViewAsType(source, R.id.message_free, "field 'messageFree'", SwitchButton.class);
    target.messageBlack = Utils.findRequiredViewAsType(source, R.id.message_black, "field 'messageBlack'", SwitchButton.class);
    target.swbStar = Utils.findRequiredViewAsType(source, R.id.swbStar, "field 'swbStar'", SwitchButton.class);
    target.rtAddBlack = Utils.findRequiredViewAsType(source, R.id.rt_add_black, "field 'rtAddBlack'", RelativeLayout.class);
    target.rtAddBlackLine = Utils.findRequiredView(source, R.id.rt_add_black_line, "field 'rtAddBlackLine'");
    target.rtStar = Utils.findRequiredViewAsType(source, R.id.rt_star, "field 'rtStar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rt_remark, "field 'rtRemark' and method 'onViewClicked'");
    target.rtRemark = Utils.castView(view, R.id.rt_remark, "field 'rtRemark'", RelativeLayout.class);
    view7f0a0627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReamrk = Utils.findRequiredViewAsType(source, R.id.tvReamrk, "field 'tvReamrk'", TextView.class);
    target.rtTop = Utils.findRequiredViewAsType(source, R.id.rt_top, "field 'rtTop'", RelativeLayout.class);
    target.rtNotify = Utils.findRequiredViewAsType(source, R.id.rt_notify, "field 'rtNotify'", RelativeLayout.class);
    target.rtEmail = Utils.findRequiredViewAsType(source, R.id.rt_email, "field 'rtEmail'", RelativeLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.rtEmailLine = Utils.findRequiredView(source, R.id.rt_email_line, "field 'rtEmailLine'");
    // The field mPager is bound to the id viewPager; the field name and the id differ, so a search
    // by one will not find the other.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mPager'", ViewPager2.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", RelativeLayout.class);
    target.lineAccount = Utils.findRequiredView(source, R.id.lineAccount, "field 'lineAccount'");
    target.llEditBottom = Utils.findRequiredViewAsType(source, R.id.ll_edit_bottom, "field 'llEditBottom'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.rtLoading = Utils.findRequiredViewAsType(source, R.id.rt_loading, "field 'rtLoading'", LinearLayout.class);
    target.bigViewBcak = Utils.findRequiredViewAsType(source, R.id.bigViewBcak, "field 'bigViewBcak'", ImageView.class);
    // The id iv_forward is cast to LinearLayout for the field ll_forward, so the layout element
    // with this id must be a LinearLayout despite the id's prefix.
    view = Utils.findRequiredView(source, R.id.iv_forward, "field 'll_forward' and method 'onViewClicked'");
    target.ll_forward = Utils.castView(view, R.id.iv_forward, "field 'll_forward'", LinearLayout.class);
    view7f0a02ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views get a click listener but no activity field; the only reference to them
    // is view7f0a080b and its siblings, which unbind() needs.
    view = Utils.findRequiredView(source, R.id.tvStart, "method 'onViewClicked'");
    view7f0a080b = view;
    // Clicks on tvStart arrive at the same onViewClicked as the other views, so adding a case for
    // it means handling its view in that shared method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern for iv_delete: the lookup still throws if the id is absent, even though no
    // field receives it.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    view7f0a02ee = view;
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
    // Last wired view; adding another click binding needs a new view field here and a matching
    // detach step in unbind().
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
   * Call once, typically when the activity is destroyed. It clears the activity's view fields and
   * removes the listeners so the anonymous listeners, which capture target, stop keeping the
   * activity reachable through its views.
   */
  @Override
  public void unbind() {
    FriendDetailActivity target = this.target;
    // A second call finds target already null and fails fast instead of silently repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above holds even if a later step throws.
    this.target = null;

    // Only the activity's fields are nulled; the views themselves stay in the hierarchy untouched,
    // and any use of these fields after unbind() throws NullPointerException.
    target.appBar = null;
    target.tabLayout = null;
    target.bigView = null;
    target.smallView = null;
    target.ivScaleHeader = null;
    target.tvScaleName = null;
    target.tvScaleStatus = null;
    target.mFmHeadImg = null;
    target.fmNickName = null;
    target.tvContactStatus = null;
    target.llMore = null;
    target.llCall = null;
    target.llMessage = null;
    target.llAdd = null;
    target.lineAdd = null;
    target.lineMessage = null;
    target.lineCall = null;
    target.ivScaleMessage = null;
    target.ivScaleCall = null;
    target.ivaddFriend = null;
    target.ivScaleMore = null;
    target.rtSignature = null;
    target.tvSignature = null;
    target.rtAccount = null;
    target.rtAccountLine = null;
    target.tvAccount = null;
    target.rtMobile = null;
    target.rtMobileLine = null;
    target.tvMobile = null;
    target.chatToTop = null;
    target.messageFree = null;
    target.messageBlack = null;
    target.swbStar = null;
    target.rtAddBlack = null;
    target.rtAddBlackLine = null;
    target.rtStar = null;
    target.rtRemark = null;
    target.tvReamrk = null;
    target.rtTop = null;
    target.rtNotify = null;
    target.rtEmail = null;
    target.tvEmail = null;
    target.rtEmailLine = null;
    target.mPager = null;
    target.smartRefreshLayout = null;
    target.toolbarLayout = null;
    target.llBg = null;
    target.lineAccount = null;
    target.llEditBottom = null;
    target.tvNumber = null;
    target.rtLoading = null;
    target.bigViewBcak = null;
    target.ll_forward = null;

    // Each listener is removed before its reference is dropped, covering the views that have no
    // activity field as well, such as view7f0a080b for tvStart. Without these steps the views
    // would still hold listeners pointing at the activity.
    view7f0a01de.setOnClickListener(null);
    view7f0a01de = null;
    view7f0a03d7.setOnClickListener(null);
    view7f0a03d7 = null;
    view7f0a03b6.setOnClickListener(null);
    view7f0a03b6 = null;
    view7f0a03d6.setOnClickListener(null);
    view7f0a03d6 = null;
    view7f0a03ab.setOnClickListener(null);
    view7f0a03ab = null;
    view7f0a02b3.setOnClickListener(null);
    view7f0a02b3 = null;
    view7f0a02b0.setOnClickListener(null);
    view7f0a02b0 = null;
    view7f0a02b1.setOnClickListener(null);
    view7f0a02b1 = null;
    view7f0a02b4.setOnClickListener(null);
    view7f0a02b4 = null;
    view7f0a0627.setOnClickListener(null);
    view7f0a0627 = null;
    view7f0a02ff.setOnClickListener(null);
    view7f0a02ff = null;
    view7f0a080b.setOnClickListener(null);
    view7f0a080b = null;
    view7f0a02ee.setOnClickListener(null);
    view7f0a02ee = null;
    view7f0a0346.setOnClickListener(null);
    view7f0a0346 = null;
    view7f0a0328.setOnClickListener(null);
    view7f0a0328 = null;
  }
}
