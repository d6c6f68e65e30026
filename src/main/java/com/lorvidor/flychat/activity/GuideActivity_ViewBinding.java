/*
 * Assigns GuideActivity's three @BindView fields from a source view, which defaults to the
 * window's decor view, and throws if an id is missing or has the wrong type. It nulls the fields
 * again in unbind, which may run only once.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.VariableWidthIndicator;
import com.lorvidor.italk.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.variableWidthIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'variableWidthIndicator'", VariableWidthIndicator.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.viewPager = null;
    target.variableWidthIndicator = null;
    target.tvStart = null;
  }
}
