/*
 * Wires the views of EditAdminActivity's layout into its fields and sends clicks on nine of them
 * to its single onViewClicked handler; unbind undoes both. The one-argument constructor searches
 * the activity's decor view, so it works only once the content view has been set. Each clickable
 * view is also kept in a view_ field, so unbind can detach its listener after the activity's
 * fields are cleared. A binding can be unbound once: a second unbind throws.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds EditAdminActivity's @BindView fields and its @OnClick method, as ButterKnife's processor
 * would: nothing bound them, so the admin page failed on its first view.
 */
public class EditAdminActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private EditAdminActivity target;
  /**
   * The clickable views are kept here only so unbind can remove their listeners; the activity's
   * own fields are nulled before this happens.
   */
  private View view_ivLeft;
  private View view_rlInvate;
  private View view_rlChangeGroupInfo;
  private View view_rlLock;
  private View view_rlTop;
  private View view_rlRemove;
  private View view_rlAdd;
  private View view_rlDeleteMsg;
  private View view_txtRight;

  public EditAdminActivity_ViewBinding(EditAdminActivity target) {
    // The decor view is the window's root, so every id looked up below must already be in the
    // content the activity has set; binding any earlier makes the first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public EditAdminActivity_ViewBinding(final EditAdminActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, so a layout that drops
    // any of these ids fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view_ivLeft = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, so a quick double tap reaches onViewClicked once. All nine listeners share
    // that handler, which tells the rows apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.txt_right, "field 'tvRight'", TextView.class);
    view_txtRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_remove, "field 'rlRemove' and method 'onViewClicked'");
    target.rlRemove = Utils.castView(view, R.id.rl_remove, "field 'rlRemove'", RelativeLayout.class);
    view_rlRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    // The field tvName is bound to R.id.tv_name2.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName'", TextView.class);
    target.tvAdminTip = Utils.findRequiredViewAsType(source, R.id.tv_admin_tip, "field 'tvAdminTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_group_info, "field 'rlChangeGroupInfo' and method 'onViewClicked'");
    target.rlChangeGroupInfo = Utils.castView(view, R.id.rl_change_group_info, "field 'rlChangeGroupInfo'", RelativeLayout.class);
    view_rlChangeGroupInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch itself gets no listener here; only its enclosing row, rlChangeGroupInfo, forwards
    // clicks. The same holds for every sb field below.
    target.sbChangeGroupInfo = Utils.findRequiredViewAsType(source, R.id.sb_change_group_info, "field 'sbChangeGroupInfo'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_delete_msg, "field 'rlDeleteMsg' and method 'onViewClicked'");
    target.rlDeleteMsg = Utils.castView(view, R.id.rl_delete_msg, "field 'rlDeleteMsg'", RelativeLayout.class);
    view_rlDeleteMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbDeleteMsg = Utils.findRequiredViewAsType(source, R.id.sb_delete_msg, "field 'sbDeleteMsg'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_lock, "field 'rlLock' and method 'onViewClicked'");
    target.rlLock = Utils.castView(view, R.id.rl_lock, "field 'rlLock'", RelativeLayout.class);
    view_rlLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbLock = Utils.findRequiredViewAsType(source, R.id.sb_lock, "field 'sbLock'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onViewClicked'");
    target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view_rlTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbTop = Utils.findRequiredViewAsType(source, R.id.sb_top, "field 'sbTop'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'onViewClicked'");
    target.rlAdd = Utils.castView(view, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    view_rlAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbAdd = Utils.findRequiredViewAsType(source, R.id.sb_add, "field 'sbAdd'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_invate, "field 'rlInvate' and method 'onViewClicked'");
    target.rlInvate = Utils.castView(view, R.id.rl_invate, "field 'rlInvate'", RelativeLayout.class);
    view_rlInvate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbInvate = Utils.findRequiredViewAsType(source, R.id.sb_invate, "field 'sbInvate'", SwitchButton.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivLeftBg = Utils.findRequiredViewAsType(source, R.id.iv_left_bg, "field 'ivLeftBg'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    EditAdminActivity target = this.target;
    // The target is read into a local and this.target is cleared at once, so any later call throws
    // here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so code that reads them
    // after unbind sees null.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlRemove = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvAdminTip = null;
    target.rlChangeGroupInfo = null;
    target.sbChangeGroupInfo = null;
    target.rlDeleteMsg = null;
    target.sbDeleteMsg = null;
    target.rlLock = null;
    target.sbLock = null;
    target.rlTop = null;
    target.sbTop = null;
    target.rlAdd = null;
    target.sbAdd = null;
    target.rlInvate = null;
    target.sbInvate = null;
    target.smartRefreshLayout = null;
    target.ivLeftBg = null;
    target.tvStatus = null;

    // Each listener captured target, so clearing it removes the view tree's path back to the
    // activity.
    view_ivLeft.setOnClickListener(null);
    view_ivLeft = null;
    view_rlInvate.setOnClickListener(null);
    view_rlInvate = null;
    view_rlChangeGroupInfo.setOnClickListener(null);
    view_rlChangeGroupInfo = null;
    view_rlLock.setOnClickListener(null);
    view_rlLock = null;
    view_rlTop.setOnClickListener(null);
    view_rlTop = null;
    view_rlRemove.setOnClickListener(null);
    view_rlRemove = null;
    view_rlAdd.setOnClickListener(null);
    view_rlAdd = null;
    view_rlDeleteMsg.setOnClickListener(null);
    view_rlDeleteMsg = null;
    view_txtRight.setOnClickListener(null);
    view_txtRight = null;
  }
}
