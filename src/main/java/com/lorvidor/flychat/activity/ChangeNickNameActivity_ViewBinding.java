/*
 * Looks up three views of a nickname editing layout and stores them in the activity's fields. It
 * also routes clicks on the tvEnd view to onViewClicked, keeping that view so unbind can detach
 * the listener. unbind clears all of this and may run only once.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChangeNickNameActivity_ViewBinding implements Unbinder {
  private ChangeNickNameActivity target;

  /**
   * Kept only so unbind can remove the click listener, because the activity has no field for this
   * view.
   */
  private View tvEndView;

  public ChangeNickNameActivity_ViewBinding(ChangeNickNameActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeNickNameActivity_ViewBinding(final ChangeNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.editNickName = Utils.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'editNickName'", EditText.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvEnd, "method 'onViewClicked'");
    tvEndView = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeNickNameActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNickName = null;
    target.smartRefreshLayout = null;
    target.ivClear = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvEndView.setOnClickListener(null);
    tvEndView = null;
  }
}
