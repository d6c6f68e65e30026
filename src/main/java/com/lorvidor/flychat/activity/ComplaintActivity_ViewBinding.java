/*
 * Finds each view field of ComplaintActivity by id inside a root view and assigns it to the field,
 * and sets those fields back to null on unbind. The one-argument constructor uses the window's
 * decor view as that root. findRequiredViewAsType throws when an id is missing or the view has
 * another type, so layout ids and field types must stay in step with the activity's annotations.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A view field added to the activity needs an assignment here and a matching null-out in unbind.
   */
  public ComplaintActivity_ViewBinding(ComplaintActivity target, View source) {
    this.target = target;

    target.ivLeftBar = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeftBar'", ImageView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitleBar'", TextView.class);
    target.tvRightBar = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'tvRightBar'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.rlComplaint = Utils.findRequiredViewAsType(source, R.id.rlComplaint, "field 'rlComplaint'", RelativeLayout.class);
    target.ivComplaint = Utils.findRequiredViewAsType(source, R.id.ivComplaint, "field 'ivComplaint'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.etComplaint = Utils.findRequiredViewAsType(source, R.id.etComplaint, "field 'etComplaint'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplaintActivity target = this.target;
    // target is cleared on the first unbind, so any second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBar = null;
    target.tvTitleBar = null;
    target.tvRightBar = null;
    target.ivAdd = null;
    target.rlComplaint = null;
    target.ivComplaint = null;
    target.ivClose = null;
    target.etComplaint = null;
    target.tvCount = null;
  }
}
