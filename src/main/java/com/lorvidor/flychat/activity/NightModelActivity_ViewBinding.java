/*
 * Finds NightModelActivity's views by id in a root view and assigns them to its fields. It
 * attaches debounced click listeners on the day and night rows, which forward to onViewClicked.
 * unbind nulls those fields and removes the listeners. The listener views are kept in their own
 * fields so unbind can reach them after the activity's references are cleared.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NightModelActivity_ViewBinding implements Unbinder {
  private NightModelActivity target;

  private View rlDayView;
  private View rlNightView;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * window.
   */
  public NightModelActivity_ViewBinding(NightModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required view is fetched with findRequiredView or findRequiredViewAsType; the string
   * passed with it names the field, and the click method for rows, for use in the error when the
   * id is not found.
   */
  public NightModelActivity_ViewBinding(final NightModelActivity target, View source) {
    this.target = target;

    View view;
    target.sbFlowSystem = Utils.findRequiredViewAsType(source, R.id.sbFlowSystem, "field 'sbFlowSystem'", SwitchButton.class);
    target.llHandle = Utils.findRequiredViewAsType(source, R.id.llHandle, "field 'llHandle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlDay, "field 'rlDay' and method 'onViewClicked'");
    target.rlDay = Utils.castView(view, R.id.rlDay, "field 'rlDay'", RelativeLayout.class);
    rlDayView = view;
    // DebouncingOnClickListener passes the click to doClick, which hands the clicked view to
    // onViewClicked, where view.getId() chooses the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNight, "field 'rlNight' and method 'onViewClicked'");
    target.rlNight = Utils.castView(view, R.id.rlNight, "field 'rlNight'", RelativeLayout.class);
    rlNightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivDaySelect = Utils.findRequiredViewAsType(source, R.id.ivDaySelect, "field 'ivDaySelect'", ImageView.class);
    target.ivNightSelect = Utils.findRequiredViewAsType(source, R.id.ivNightSelect, "field 'ivNightSelect'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NightModelActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbFlowSystem = null;
    target.llHandle = null;
    target.rlDay = null;
    target.rlNight = null;
    target.ivDaySelect = null;
    target.ivNightSelect = null;
    target.smartRefreshLayout = null;

    // The listeners are removed through the saved row views, because target.rlDay and
    // target.rlNight were already set to null above.
    rlDayView.setOnClickListener(null);
    rlDayView = null;
    rlNightView.setOnClickListener(null);
    rlNightView = null;
  }
}
