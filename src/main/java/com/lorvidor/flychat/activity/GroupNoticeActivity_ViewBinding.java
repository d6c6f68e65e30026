/*
 * Binds GroupNoticeActivity's notice editor, empty-state text and counter, and routes clicks on
 * the toolbar start and end views to onViewClicked through debouncing listeners. unbind nulls
 * those three fields and removes both listeners, and may run only once.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;

public class GroupNoticeActivity_ViewBinding implements Unbinder {
  private GroupNoticeActivity target;

  /**
   * The two clickable views have no activity field, so these are the only references unbind can
   * use to detach their listeners.
   */
  private View view7f0a080b;

  private View view7f0a078f;

  public GroupNoticeActivity_ViewBinding(GroupNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException with the quoted description if its ID is missing or
   * has the wrong type.
   */
  public GroupNoticeActivity_ViewBinding(final GroupNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.etNotice = Utils.findRequiredViewAsType(source, R.id.et_notice, "field 'etNotice'", EditText.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tvNone, "field 'tvNone'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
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
  }

  @Override
  public void unbind() {
    GroupNoticeActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNotice = null;
    target.tvNone = null;
    target.tvCount = null;

    // Each listener captures the activity, so removing them drops the views' references back to
    // it.
    view7f0a080b.setOnClickListener(null);
    view7f0a080b = null;
    view7f0a078f.setOnClickListener(null);
    view7f0a078f = null;
  }
}
