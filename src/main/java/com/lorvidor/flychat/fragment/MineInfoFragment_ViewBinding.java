/*
 * Binds the views of an inflated layout into the fields of a MineInfoFragment and connects three
 * clickable views to its single onViewClicked handler. The constructor takes the fragment and the
 * root view and fills every field at once, failing with an exception naming the field if a
 * required id is absent or has the wrong type. unbind() reverses the work by nulling the
 * fragment's fields and detaching the three click listeners, and it may run only once per binding.
 */
package com.lorvidor.flychat.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can clear the fragment's fields; it becomes null after the first unbind,
   * which is how a second call is detected.
   */
  private MineInfoFragment target;

  /**
   * The three views that received click listeners, kept uncast so unbind() can remove those
   * listeners.
   */
  private View tvUserEditView;
  private View ivTopHeadView;
  private View fmHeadImgView;

  public MineInfoFragment_ViewBinding(final MineInfoFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bigView = Utils.findRequiredView(source, R.id.bigView, "field 'bigView'");
    target.smallView = Utils.findRequiredView(source, R.id.smallView, "field 'smallView'");
    target.ivScaleHeader = Utils.findRequiredViewAsType(source, R.id.ivScaleHeader, "field 'ivScaleHeader'", ImageView.class);
    // The same view is both a field and a click source, so it is looked up once and then cast; the
    // description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tvUserEdit, "field 'tvUserEdit' and method 'onViewClicked'");
    target.tvUserEdit = Utils.castView(view, R.id.tvUserEdit, "field 'tvUserEdit'", TextView.class);
    tvUserEditView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so rapid taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, which must tell the views apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tvNameTitle, "field 'tvNameTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_head, "field 'ivTopHead' and method 'onViewClicked'");
    target.ivTopHead = Utils.castView(view, R.id.iv_top_head, "field 'ivTopHead'", ImageView.class);
    ivTopHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);
    target.headItem = Utils.findRequiredViewAsType(source, R.id.head_item, "field 'headItem'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fm_head_img, "field 'mFmHeadImg' and method 'onViewClicked'");
    target.mFmHeadImg = Utils.castView(view, R.id.fm_head_img, "field 'mFmHeadImg'", ImageView.class);
    fmHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFmNickName = Utils.findRequiredViewAsType(source, R.id.fm_nick_name, "field 'mFmNickName'", TextView.class);
    target.mFmPhoneNumber = Utils.findRequiredViewAsType(source, R.id.fm_phone_nmuber, "field 'mFmPhoneNumber'", TextView.class);
    target.tvScaleName = Utils.findRequiredViewAsType(source, R.id.tvScaleName, "field 'tvScaleName'", TextView.class);
    target.tvScalePhone = Utils.findRequiredViewAsType(source, R.id.tvScalePhone, "field 'tvScalePhone'", TextView.class);
    target.tvScaleAccount = Utils.findRequiredViewAsType(source, R.id.tvScaleAccount, "field 'tvScaleAccount'", TextView.class);
    target.bigViewBcak = Utils.findRequiredViewAsType(source, R.id.bigViewBcak, "field 'bigViewBcak'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineInfoFragment target = this.target;
    // A second unbind() throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.smartRefreshLayout = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.bigView = null;
    target.smallView = null;
    target.ivScaleHeader = null;
    target.tvUserEdit = null;
    target.tvNameTitle = null;
    target.ivTopHead = null;
    target.tvAccountName = null;
    target.headItem = null;
    target.mFmHeadImg = null;
    target.mFmNickName = null;
    target.mFmPhoneNumber = null;
    target.tvScaleName = null;
    target.tvScalePhone = null;
    target.tvScaleAccount = null;
    target.bigViewBcak = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the fragment, reachable after unbinding.
    tvUserEditView.setOnClickListener(null);
    tvUserEditView = null;
    ivTopHeadView.setOnClickListener(null);
    ivTopHeadView = null;
    fmHeadImgView.setOnClickListener(null);
    fmHeadImgView = null;
  }
}
