/*
 * Binds AboutActivity's annotated fields and click handler to views in its layout, and clears them
 * again. The constructor looks up each required id in the source view, casts it to the field's
 * type and stores it on the activity. Each clickable id gets a listener that forwards the click to
 * onViewClicked, and the view is kept in a field of this class. unbind then nulls the activity's
 * fields and removes those listeners, and it may run once only.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private AboutActivity target;

  /**
   * Clickable views are kept here, separate from the activity's fields, because some of them, such
   * as rl_official, have no activity field and unbind still has to clear their listeners.
   */
  private View rlDownView;

  private View rlWalletView;

  private View rlOfficialView;

  private View rlServiceView;

  private View rlFeedbackView;

  private View rlScoreView;

  private View rlUpdateView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root, so every id is found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different type; the
    // quoted text names the field in that failure message.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    // rl_down is both a field and a click target, so it is found once, cast for the field and kept
    // for the listener.
    view = Utils.findRequiredView(source, R.id.rl_down, "field 'rlDown' and method 'onViewClicked'");
    target.rlDown = Utils.castView(view, R.id.rl_down, "field 'rlDown'", RelativeLayout.class);
    rlDownView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession before passing the
    // click, with its view, to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallet, "field 'rlWallet' and method 'onViewClicked'");
    target.rlWallet = Utils.castView(view, R.id.rl_wallet, "field 'rlWallet'", RelativeLayout.class);
    rlWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The line field is a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.rl_downline, "field 'line'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivDian = Utils.findRequiredViewAsType(source, R.id.iv_dian, "field 'ivDian'", ImageView.class);
    target.ivInput = Utils.findRequiredViewAsType(source, R.id.ivInput, "field 'ivInput'", ImageView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.layout_loading_view, "field 'llNodata'", LinearLayout.class);
    target.llllNodataBack = Utils.findRequiredViewAsType(source, R.id.llllNodataBack, "field 'llllNodataBack'", LinearLayout.class);
    // Click-only targets are found with the message "method 'onViewClicked'" and kept only in this
    // class.
    view = Utils.findRequiredView(source, R.id.rl_official, "method 'onViewClicked'");
    rlOfficialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service, "method 'onViewClicked'");
    rlServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_score, "method 'onViewClicked'");
    rlScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'onViewClicked'");
    rlUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Calling unbind a second time throws instead of clearing already cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above holds even if a later step throws.
    this.target = null;

    target.tvVersion = null;
    target.rlDown = null;
    target.rlWallet = null;
    target.line = null;
    target.smartRefreshLayout = null;
    target.ivDian = null;
    target.ivInput = null;
    target.llNodata = null;
    target.llllNodataBack = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by views
    // that may outlive it.
    rlDownView.setOnClickListener(null);
    rlDownView = null;
    rlWalletView.setOnClickListener(null);
    rlWalletView = null;
    rlOfficialView.setOnClickListener(null);
    rlOfficialView = null;
    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlScoreView.setOnClickListener(null);
    rlScoreView = null;
    rlUpdateView.setOnClickListener(null);
    rlUpdateView = null;
  }
}
