/*
 * Connects SetRemarkActivity to its layout through ButterKnife. The constructor finds the remark
 * EditText and the tvEnd view in source and stores the field. It routes tvEnd clicks through a
 * DebouncingOnClickListener to onViewClicked. unbind clears the field and the listener, and a
 * second call throws.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;

public class SetRemarkActivity_ViewBinding implements Unbinder {
  private SetRemarkActivity target;

  private View tvEndView;

  public SetRemarkActivity_ViewBinding(SetRemarkActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SetRemarkActivity_ViewBinding(final SetRemarkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is absent or of another
    // type.
    target.mRemarkName = Utils.findRequiredViewAsType(source, R.id.et_remark_name, "field 'mRemarkName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvEnd, "method 'onViewClicked'");
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SetRemarkActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRemarkName = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
  }
}
