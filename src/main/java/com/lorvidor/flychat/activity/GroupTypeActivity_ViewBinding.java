/*
 * Connects GroupTypeActivity's @BindView fields to views found under a source view, wires the back
 * icon's click to onViewClicked, and undoes all of it in unbind. The one-argument constructor uses
 * the window's decor view as the source, so it must run after the activity's content view has been
 * set. Each lookup throws with a message naming the field if the id is missing or the view has the
 * wrong type. unbind nulls every field and detaches the click listener, and it may be called only
 * once.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.MyRadioGroup;
import com.lorvidor.italk.R;

public class GroupTypeActivity_ViewBinding implements Unbinder {
  private GroupTypeActivity target;

  /**
   * Kept only so unbind can remove the click listener that the constructor sets on iv_left.
   */
  private View ivLeftView;

  public GroupTypeActivity_ViewBinding(GroupTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupTypeActivity_ViewBinding(final GroupTypeActivity target, View source) {
    this.target = target;

    View view;
    // The view is found and cast in two steps because it is needed both as the ivLeft field and as
    // the click target below.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivLeftBg = Utils.findRequiredViewAsType(source, R.id.iv_left_bg, "field 'ivLeftBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'tvRight'", TextView.class);
    target.myRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'myRadioGroup'", MyRadioGroup.class);
    target.rbPublic = Utils.findRequiredViewAsType(source, R.id.rb_public, "field 'rbPublic'", RadioButton.class);
    target.llPublic = Utils.findRequiredViewAsType(source, R.id.ll_public, "field 'llPublic'", LinearLayout.class);
    target.rbPrivate = Utils.findRequiredViewAsType(source, R.id.rb_private, "field 'rbPrivate'", RadioButton.class);
    target.llPrivate = Utils.findRequiredViewAsType(source, R.id.ll_private, "field 'llPrivate'", LinearLayout.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
    target.etPublicInput = Utils.findRequiredViewAsType(source, R.id.et_public_input, "field 'etPublicInput'", EditText.class);
    target.tvInputTip = Utils.findRequiredViewAsType(source, R.id.tv_input_tip, "field 'tvInputTip'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.llPrivateView = Utils.findRequiredViewAsType(source, R.id.ll_private_view, "field 'llPrivateView'", LinearLayout.class);
    target.myRadioGroupSub = Utils.findRequiredViewAsType(source, R.id.sub_radio_group, "field 'myRadioGroupSub'", MyRadioGroup.class);
    target.rbShow = Utils.findRequiredViewAsType(source, R.id.rb_show, "field 'rbShow'", RadioButton.class);
    target.llShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'llShow'", LinearLayout.class);
    target.rbHide = Utils.findRequiredViewAsType(source, R.id.rb_hide, "field 'rbHide'", RadioButton.class);
    target.llHide = Utils.findRequiredViewAsType(source, R.id.ll_hide, "field 'llHide'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupTypeActivity target = this.target;
    // A second unbind throws, so each binding must be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so using any of them after
    // unbind fails with a NullPointerException.
    target.ivLeft = null;
    target.ivLeftBg = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.myRadioGroup = null;
    target.rbPublic = null;
    target.llPublic = null;
    target.rbPrivate = null;
    target.llPrivate = null;
    target.tvLink = null;
    target.etPublicInput = null;
    target.tvInputTip = null;
    target.tvTips = null;
    target.llPrivateView = null;
    target.myRadioGroupSub = null;
    target.rbShow = null;
    target.llShow = null;
    target.rbHide = null;
    target.llHide = null;

    // Detaching the listener stops a late click from calling onViewClicked on an activity that is
    // already unbound.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
