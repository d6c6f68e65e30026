/*
 * Binds views from the IMGViewPagerActivity layout into that activity's fields, then releases them
 * when unbind runs. The one-argument constructor searches the whole window under its decor view.
 * The two-argument constructor does every lookup against the given root. unbind clears the same
 * fields and can run only once per binding, so create the binding after the activity's layout is
 * in place.
 */
package com.lorvidor.flychat.picediting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.picediting.view.IMGViewPager;
import com.lorvidor.italk.R;

public class IMGViewPagerActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private IMGViewPagerActivity target;

  public IMGViewPagerActivity_ViewBinding(IMGViewPagerActivity target) {
    // Using the decor view as the root lets lookups reach any view in the window. This only works
    // once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public IMGViewPagerActivity_ViewBinding(IMGViewPagerActivity target, View source) {
    this.target = target;

    // Each lookup needs a view with that id under source, of the given class. If the view is
    // missing, binding fails with a message naming the quoted field.
    target.rb_box = Utils.findRequiredViewAsType(source, R.id.rb_box, "field 'rb_box'", RadioButton.class);
    target.rb_round = Utils.findRequiredViewAsType(source, R.id.rb_round, "field 'rb_round'", RadioButton.class);
    target.rb_arrow = Utils.findRequiredViewAsType(source, R.id.rb_arrow, "field 'rb_arrow'", RadioButton.class);
    target.rb_mosaic = Utils.findRequiredViewAsType(source, R.id.rb_mosaic, "field 'rb_mosaic'", RadioButton.class);
    target.btn_clip = Utils.findRequiredViewAsType(source, R.id.btn_clip, "field 'btn_clip'", ImageButton.class);
    target.btn_text = Utils.findRequiredViewAsType(source, R.id.btn_text, "field 'btn_text'", ImageButton.class);
    target.tvActionBarCommit = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_commit, "field 'tvActionBarCommit'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", LinearLayout.class);
    // Field and id names differ here: mModeGroup is filled from rg_modes.
    target.mModeGroup = Utils.findRequiredViewAsType(source, R.id.rg_modes, "field 'mModeGroup'", RadioGroup.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", LinearLayout.class);
    target.ivItemCheck = Utils.findRequiredViewAsType(source, R.id.iv_item_check, "field 'ivItemCheck'", ImageView.class);
    target.imgViewPager = Utils.findRequiredViewAsType(source, R.id.image_viewPage, "field 'imgViewPager'", IMGViewPager.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rlSend = Utils.findRequiredViewAsType(source, R.id.rl_send, "field 'rlSend'", RelativeLayout.class);
    target.rlDone = Utils.findRequiredViewAsType(source, R.id.rl_done, "field 'rlDone'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llAddCaption = Utils.findRequiredViewAsType(source, R.id.llAddCaption, "field 'llAddCaption'", LinearLayout.class);
    target.capEt = Utils.findRequiredViewAsType(source, R.id.capEt, "field 'capEt'", EditText.class);
    target.capEmoticons = Utils.findRequiredViewAsType(source, R.id.capEmoticons, "field 'capEmoticons'", ImageView.class);
  }

  @Override
  public void unbind() {
    IMGViewPagerActivity target = this.target;
    // A second unbind throws, so unbind must be called at most once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference first means this binding no longer holds the activity, even
    // while the fields are being cleared.
    this.target = null;

    // Nulling every field set in the constructor stops the activity from keeping views alive after
    // their hierarchy is released.
    target.rb_box = null;
    target.rb_round = null;
    target.rb_arrow = null;
    target.rb_mosaic = null;
    target.btn_clip = null;
    target.btn_text = null;
    target.tvActionBarCommit = null;
    target.topView = null;
    target.mModeGroup = null;
    target.send = null;
    target.ivItemCheck = null;
    target.imgViewPager = null;
    target.rlBack = null;
    target.rlSend = null;
    target.rlDone = null;
    target.recyclerView = null;
    target.llAddCaption = null;
    target.capEt = null;
    target.capEmoticons = null;
  }
}
