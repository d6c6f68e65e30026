/*
 * Binds views from an ImagePickerActivity layout into that activity's fields, and later clears
 * them. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root view. Each lookup uses ButterKnife's findRequiredViewAsType, which
 * throws an exception naming the field if the id is absent or has another view type. unbind works
 * once per binding, and afterwards every bound field is null.
 */
package com.lorvidor.flychat.album.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ImagePickerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private ImagePickerActivity target;

  public ImagePickerActivity_ViewBinding(ImagePickerActivity target) {
    // The decor view is the window's top view, so the activity's content layout must already be
    // set for these ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  public ImagePickerActivity_ViewBinding(ImagePickerActivity target, View source) {
    this.target = target;

    target.mTvImageTime = Utils.findRequiredViewAsType(source, R.id.tv_image_time, "field 'mTvImageTime'", TextView.class);
    target.mTvImageFolders = Utils.findRequiredViewAsType(source, R.id.tv_main_imageFolders, "field 'mTvImageFolders'", TextView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_main_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main_images, "field 'mRecyclerView'", RecyclerView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.translucent = Utils.findRequiredViewAsType(source, R.id.translucent, "field 'translucent'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rlRv = Utils.findRequiredViewAsType(source, R.id.rl_rv, "field 'rlRv'", RelativeLayout.class);
    target.llAddCaption = Utils.findRequiredViewAsType(source, R.id.llAddCaption, "field 'llAddCaption'", LinearLayout.class);
    target.capEt = Utils.findRequiredViewAsType(source, R.id.capEt, "field 'capEt'", EditText.class);
    target.capEmoticons = Utils.findRequiredViewAsType(source, R.id.capEmoticons, "field 'capEmoticons'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImagePickerActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once unbinding is done.
    target.mTvImageTime = null;
    target.mTvImageFolders = null;
    target.mRlBottom = null;
    target.mRecyclerView = null;
    target.rlRoot = null;
    target.translucent = null;
    target.smartRefreshLayout = null;
    target.rlRv = null;
    target.llAddCaption = null;
    target.capEt = null;
    target.capEmoticons = null;
  }
}
