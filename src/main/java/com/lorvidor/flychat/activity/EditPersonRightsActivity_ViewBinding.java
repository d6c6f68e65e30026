/*
 * Connects EditPersonRightsActivity's fields and tap handler to the views of its layout, and
 * undoes that on unbind. The constructor finds each view by id and casts it to the field's type.
 * For the five rows and tvEnd it also keeps the view and sets a DebouncingOnClickListener that
 * calls onViewClicked. unbind nulls every field and clears those listeners; a second call throws
 * IllegalStateException.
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

public class EditPersonRightsActivity_ViewBinding implements Unbinder {
  private EditPersonRightsActivity target;

  /**
   * view7f0a05e6 through view7f0a078f hold the six clickable views, from rl_send_message to tvEnd,
   * so unbind can detach their listeners.
   */
  private View view7f0a05e6;

  private View view7f0a05e5;

  private View view7f0a05eb;

  private View view7f0a05c8;

  private View view7f0a05db;

  private View view7f0a078f;

  public EditPersonRightsActivity_ViewBinding(EditPersonRightsActivity target) {
    // Binds against the activity's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public EditPersonRightsActivity_ViewBinding(final EditPersonRightsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // Each row is found once, cast into its field, kept for unbind and wired to onViewClicked; the
    // other rows repeat these steps.
    view = Utils.findRequiredView(source, R.id.rl_send_message, "field 'rlSendMessage' and method 'onViewClicked'");
    target.rlSendMessage = Utils.castView(view, R.id.rl_send_message, "field 'rlSendMessage'", RelativeLayout.class);
    view7f0a05e6 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not toggle a switch
    // twice or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbSendMessage = Utils.findRequiredViewAsType(source, R.id.sb_send_message, "field 'sbSendMessage'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_send_media, "field 'rlSendMedia' and method 'onViewClicked'");
    target.rlSendMedia = Utils.castView(view, R.id.rl_send_media, "field 'rlSendMedia'", RelativeLayout.class);
    view7f0a05e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbSendMedia = Utils.findRequiredViewAsType(source, R.id.sb_send_media, "field 'sbSendMedia'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_show_link, "field 'rlShowLink' and method 'onViewClicked'");
    target.rlShowLink = Utils.castView(view, R.id.rl_show_link, "field 'rlShowLink'", RelativeLayout.class);
    view7f0a05eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbShowLink = Utils.findRequiredViewAsType(source, R.id.sb_show_link, "field 'sbShowLink'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_invate, "field 'rlInvate' and method 'onViewClicked'");
    target.rlInvate = Utils.castView(view, R.id.rl_invate, "field 'rlInvate'", RelativeLayout.class);
    view7f0a05c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbInvate = Utils.findRequiredViewAsType(source, R.id.sb_invate, "field 'sbInvate'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_remove, "field 'rlRemove' and method 'onViewClicked'");
    target.rlRemove = Utils.castView(view, R.id.rl_remove, "field 'rlRemove'", RelativeLayout.class);
    view7f0a05db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // tvEnd has no field, only the click binding, so unbind clears its listener but nulls no field
    // for it.
    view = Utils.findRequiredView(source, R.id.tvEnd, "method 'onViewClicked'");
    view7f0a078f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPersonRightsActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvStatus = null;
    target.rlSendMessage = null;
    target.sbSendMessage = null;
    target.rlSendMedia = null;
    target.sbSendMedia = null;
    target.rlShowLink = null;
    target.sbShowLink = null;
    target.rlInvate = null;
    target.sbInvate = null;
    target.rlRemove = null;
    target.smartRefreshLayout = null;

    // Detaching the listeners drops the anonymous listeners' reference to target, so these views
    // no longer reach the activity.
    view7f0a05e6.setOnClickListener(null);
    view7f0a05e6 = null;
    view7f0a05e5.setOnClickListener(null);
    view7f0a05e5 = null;
    view7f0a05eb.setOnClickListener(null);
    view7f0a05eb = null;
    view7f0a05c8.setOnClickListener(null);
    view7f0a05c8 = null;
    view7f0a05db.setOnClickListener(null);
    view7f0a05db = null;
    view7f0a078f.setOnClickListener(null);
    view7f0a078f = null;
  }
}
