/*
 * Gives typed access to the views of the activity_imagepicker layout, so callers do not repeat
 * findViewById calls. Both inflate overloads build the view tree from that layout and pass its
 * root to bind. bind looks up each required child by id, stops at the first one that is absent,
 * and creates the immutable binding only once every child has been found. bind can also be called
 * directly on a tree that was inflated elsewhere, as long as its root is a RelativeLayout that
 * contains every listed id. getRoot and rlRoot both return the same root object.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityImagepickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView capEmoticons;

  @NonNull
  public final EditText capEt;

  @NonNull
  public final LinearLayout llAddCaption;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final RelativeLayout rlMainBottom;

  /**
   * This field is not looked up by id: bind assigns the root view itself here, so rlRoot and
   * getRoot() are the same instance.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlRv;

  @NonNull
  public final RecyclerView rvMainImages;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ImageView translucent;

  @NonNull
  public final TextView tvImageTime;

  @NonNull
  public final TextView tvMainImageFolders;

  /**
   * The constructor is private, so instances come only from bind, after every child has been found
   * non-null.
   */
  private ActivityImagepickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView capEmoticons, @NonNull EditText capEt, @NonNull LinearLayout llAddCaption,
      @NonNull MainToolbar mainToolbar, @NonNull RelativeLayout rlMainBottom,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlRv,
      @NonNull RecyclerView rvMainImages, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull ImageView translucent, @NonNull TextView tvImageTime,
      @NonNull TextView tvMainImageFolders) {
    this.rootView = rootView;
    this.capEmoticons = capEmoticons;
    this.capEt = capEt;
    this.llAddCaption = llAddCaption;
    this.mainToolbar = mainToolbar;
    this.rlMainBottom = rlMainBottom;
    this.rlRoot = rlRoot;
    this.rlRv = rlRv;
    this.rvMainImages = rvMainImages;
    this.smartRefreshLayout = smartRefreshLayout;
    this.translucent = translucent;
    this.tvImageTime = tvImageTime;
    this.tvMainImageFolders = tvMainImageFolders;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagepickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller wants attachment, because the inflater would then
    // return the parent instead of the inflated root that bind needs. The parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_imagepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagepickerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // The checks run in the order below, so when several views are absent, the first one reached
    // is named in the error. For example, if both capEt and translucent are gone, the message
    // reports capEt.
    missingId: {
      id = R.id.capEmoticons;
      // findChildViewById searches only the descendants of rootView, never rootView itself. It
      // returns null when rootView is not a ViewGroup, so a leaf root fails here and capEmoticons
      // is reported.
      ImageView capEmoticons = ViewBindings.findChildViewById(rootView, id);
      if (capEmoticons == null) {
        break missingId;
      }

      id = R.id.capEt;
      EditText capEt = ViewBindings.findChildViewById(rootView, id);
      if (capEt == null) {
        break missingId;
      }

      id = R.id.llAddCaption;
      LinearLayout llAddCaption = ViewBindings.findChildViewById(rootView, id);
      if (llAddCaption == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.rl_main_bottom;
      RelativeLayout rlMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlMainBottom == null) {
        break missingId;
      }

      // A child search cannot find the root's own id, so the root is cast instead. A root of
      // another type throws ClassCastException here rather than the missing-view message.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_rv;
      RelativeLayout rlRv = ViewBindings.findChildViewById(rootView, id);
      if (rlRv == null) {
        break missingId;
      }

      id = R.id.rv_main_images;
      RecyclerView rvMainImages = ViewBindings.findChildViewById(rootView, id);
      if (rvMainImages == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.translucent;
      ImageView translucent = ViewBindings.findChildViewById(rootView, id);
      if (translucent == null) {
        break missingId;
      }

      id = R.id.tv_image_time;
      TextView tvImageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTime == null) {
        break missingId;
      }

      id = R.id.tv_main_imageFolders;
      TextView tvMainImageFolders = ViewBindings.findChildViewById(rootView, id);
      if (tvMainImageFolders == null) {
        break missingId;
      }

      return new ActivityImagepickerBinding((RelativeLayout) rootView, capEmoticons, capEt,
          llAddCaption, mainToolbar, rlMainBottom, rlRoot, rlRv, rvMainImages, smartRefreshLayout,
          translucent, tvImageTime, tvMainImageFolders);
    }
    // This line is reached only after a break. id still holds the id that failed, and
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
