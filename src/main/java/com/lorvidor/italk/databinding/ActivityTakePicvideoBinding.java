/*
 * Wraps the activity_take_picvideo layout, whose root is a RelativeLayout. inflate creates the
 * tree and delegates to bind, which requires an ImageView and a CustomCameraView found by id. bind
 * exposes the root twice, through getRoot and through the root field. An absent child makes bind
 * throw a NullPointerException naming its id.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.camera.CustomCameraView;
import com.lorvidor.italk.R;

@SuppressWarnings("ALL")
public final class ActivityTakePicvideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final CustomCameraView mnGestureView;

  /**
   * The same instance as rootView. It is not looked up, so it is never absent.
   */
  @NonNull
  public final RelativeLayout root;

  private ActivityTakePicvideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull CustomCameraView mnGestureView, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.iv = iv;
    this.mnGestureView = mnGestureView;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePicvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePicvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. When attachToParent is true, addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_take_picvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakePicvideoBinding bind(@NonNull View rootView) {
    int id;
    // iv is checked before mnGestureView, and id is set first each time, so a break reports the
    // first absent view.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.mnGestureView;
      CustomCameraView mnGestureView = ViewBindings.findChildViewById(rootView, id);
      if (mnGestureView == null) {
        break missingId;
      }

      // Cast from the root rather than found by id. A non-RelativeLayout root throws
      // ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ActivityTakePicvideoBinding((RelativeLayout) rootView, iv, mnGestureView, root);
    }
    // Reached only through a break. id then holds R.id.iv or R.id.mnGestureView, and
    // getResourceName expands it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
