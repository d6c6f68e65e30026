/*
 * Binds the group-management screen's views to fields of a ManageGroupActivity and sends taps on
 * twelve of them to its single onViewClicked handler. The constructor resolves each id under a
 * root view, assigns 26 fields and attaches a debouncing click listener to each tappable view. It
 * also keeps its own reference to every tappable view so that unbind can later detach those
 * listeners. Unbind may be called only once: it nulls the activity's fields first, then removes
 * each listener and drops the stored reference.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ManageGroupActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses null here to detect a repeated call.
   */
  private ManageGroupActivity target;

  /**
   * Kept so unbind can remove the click listener from the head image; each of the fields below
   * serves the same purpose for its own view.
   */
  private View headImgClickable;

  private View rlTypeClickable;

  private View rlPermissionClickable;

  private View rlBlackListClickable;

  private View rlAdminClickable;

  private View rlForbidChatClickable;

  private View rlForbidSendClickable;

  private View rlTransferClickable;

  private View rlGroupDissolutionClickable;

  private View rlNoticeClickable;

  private View rlDelMsgClickable;

  /**
   * Only the click is bound for tvEnd and the activity has no field for it, so this reference is
   * the only handle unbind has on that view.
   */
  private View tvEndClickable;

  @UiThread
  public ManageGroupActivity_ViewBinding(ManageGroupActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it; they keep calling into the
   * activity until unbind removes them, which is why unbind clears listeners as well as fields.
   */
  @UiThread
  public ManageGroupActivity_ViewBinding(final ManageGroupActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: it carries the untyped view from findRequiredView into
    // castView, the stored reference and setOnClickListener.
    View view;
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rlAvatar, "field 'rlAvatar'", RelativeLayout.class);
    // Looked up as a plain View first so that the same object can receive the listener after
    // castView checks it against ImageView; the description names both the field and the method,
    // so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.fm_head_img, "field 'IvheadImg' and method 'onViewClicked'");
    target.IvheadImg = Utils.castView(view, R.id.fm_head_img, "field 'IvheadImg'", ImageView.class);
    headImgClickable = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // does not run onViewClicked twice; the handler receives the tapped view and can tell the
    // twelve sources apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields with no click binding go through the single typed lookup, which throws on a missing
    // id or a wrong class.
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_groupName, "field 'etGroupName'", EditText.class);
    target.tvLengthGroup = Utils.findRequiredViewAsType(source, R.id.tv_length_group, "field 'tvLengthGroup'", TextView.class);
    target.etIntroduct = Utils.findRequiredViewAsType(source, R.id.et_intruduct, "field 'etIntroduct'", EditText.class);
    target.tvLengthIntro = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLengthIntro'", TextView.class);
    // Same sequence as the head image: find, cast, remember, attach.
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onViewClicked'");
    target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    rlTypeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_permission, "field 'rlPermission' and method 'onViewClicked'");
    target.rlPermission = Utils.castView(view, R.id.rl_permission, "field 'rlPermission'", RelativeLayout.class);
    rlPermissionClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_black_list, "field 'rlBlackList' and method 'onViewClicked'");
    target.rlBlackList = Utils.castView(view, R.id.rl_black_list, "field 'rlBlackList'", RelativeLayout.class);
    rlBlackListClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_admin, "field 'rlAdmin' and method 'onViewClicked'");
    target.rlAdmin = Utils.castView(view, R.id.rl_admin, "field 'rlAdmin'", RelativeLayout.class);
    rlAdminClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only; no listener is attached to this count label.
    target.tvAdminCount = Utils.findRequiredViewAsType(source, R.id.tv_admin_count, "field 'tvAdminCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_forbid_chat, "field 'rlForbidChat' and method 'onViewClicked'");
    target.rlForbidChat = Utils.castView(view, R.id.rl_forbid_chat, "field 'rlForbidChat'", RelativeLayout.class);
    rlForbidChatClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The switch itself gets no listener here; taps on the rlForbidChat row are what reach
    // onViewClicked.
    target.sbForbidChat = Utils.findRequiredViewAsType(source, R.id.sb_forbid_chat, "field 'sbForbidChat'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_forbid_send, "field 'rlForbidSend' and method 'onViewClicked'");
    target.rlForbidSend = Utils.castView(view, R.id.rl_forbid_send, "field 'rlForbidSend'", RelativeLayout.class);
    rlForbidSendClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sbForbidSend = Utils.findRequiredViewAsType(source, R.id.sb_forbid_send, "field 'sbForbidSend'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_transfer, "field 'rlTransfer' and method 'onViewClicked'");
    target.rlTransfer = Utils.castView(view, R.id.rl_transfer, "field 'rlTransfer'", RelativeLayout.class);
    rlTransferClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_dissolution, "field 'rlGroupDissolution' and method 'onViewClicked'");
    target.rlGroupDissolution = Utils.castView(view, R.id.rl_group_dissolution, "field 'rlGroupDissolution'", RelativeLayout.class);
    rlGroupDissolutionClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rlNotice' and method 'onViewClicked'");
    target.rlNotice = Utils.castView(view, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    rlNoticeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound before its row, unlike the two switches above; each lookup is independent, so the
    // order does not change the result.
    target.sbDelMsg = Utils.findRequiredViewAsType(source, R.id.sb_delMsg, "field 'sbDelMsg'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_delMsg, "field 'rlDelMsg' and method 'onViewClicked'");
    target.rlDelMsg = Utils.castView(view, R.id.rl_delMsg, "field 'rlDelMsg'", RelativeLayout.class);
    rlDelMsgClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two layouts are looked up separately and both ids must exist in the layout.
    target.llLeaderPermissions = Utils.findRequiredViewAsType(source, R.id.llLeaderPermissions, "field 'llLeaderPermissions'", LinearLayout.class);
    target.llLeaderPermissions2 = Utils.findRequiredViewAsType(source, R.id.llLeaderPermissions2, "field 'llLeaderPermissions2'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    // The description names only the method, so a missing tvEnd id is reported against
    // 'onViewClicked' rather than a field.
    view = Utils.findRequiredView(source, R.id.tvEnd, "method 'onViewClicked'");
    tvEndClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so the check and the field resets below use the same reference
    // after this.target is cleared.
    ManageGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing it here is what makes any later call hit the check above.
    this.target = null;

    // Releases every view reference the constructor assigned; this list must stay in step with the
    // constructor or a dropped binding would leave a view held after unbind.
    target.appBar = null;
    target.rlAvatar = null;
    target.IvheadImg = null;
    target.etGroupName = null;
    target.tvLengthGroup = null;
    target.etIntroduct = null;
    target.tvLengthIntro = null;
    target.rlType = null;
    target.rlPermission = null;
    target.rlBlackList = null;
    target.rlAdmin = null;
    target.tvAdminCount = null;
    target.rlForbidChat = null;
    target.sbForbidChat = null;
    target.rlForbidSend = null;
    target.sbForbidSend = null;
    target.rlTransfer = null;
    target.rlGroupDissolution = null;
    target.rlNotice = null;
    target.sbDelMsg = null;
    target.rlDelMsg = null;
    target.llLeaderPermissions = null;
    target.llLeaderPermissions2 = null;
    target.smartRefreshLayout = null;
    target.nestedScrollView = null;
    target.ivClear = null;

    // These references live in the binding rather than the activity, so they are handled
    // separately; removing each listener stops a tap from reaching the activity after unbind and
    // drops the view's hold on the captured target.
    headImgClickable.setOnClickListener(null);
    headImgClickable = null;
    rlTypeClickable.setOnClickListener(null);
    rlTypeClickable = null;
    rlPermissionClickable.setOnClickListener(null);
    rlPermissionClickable = null;
    rlBlackListClickable.setOnClickListener(null);
    rlBlackListClickable = null;
    rlAdminClickable.setOnClickListener(null);
    rlAdminClickable = null;
    rlForbidChatClickable.setOnClickListener(null);
    rlForbidChatClickable = null;
    rlForbidSendClickable.setOnClickListener(null);
    rlForbidSendClickable = null;
    rlTransferClickable.setOnClickListener(null);
    rlTransferClickable = null;
    rlGroupDissolutionClickable.setOnClickListener(null);
    rlGroupDissolutionClickable = null;
    rlNoticeClickable.setOnClickListener(null);
    rlNoticeClickable = null;
    rlDelMsgClickable.setOnClickListener(null);
    rlDelMsgClickable = null;
    // tvEnd gets the same treatment even though the activity never had a field for it.
    tvEndClickable.setOnClickListener(null);
    tvEndClickable = null;
  }
}
