/*
 * Binds the activity_bighead_image layout: a RelativeLayout root that contains a FlyGestureView
 * and a PinchImageView. The root is exposed both through getRoot and as rlBrowserRoot. bind finds
 * the two children by id and either returns the full binding or throws a NullPointerException for
 * the first id that is absent.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.album.view.PinchImageView;
import com.lorvidor.flychat.view.browser.FlyGestureView;
import com.lorvidor.italk.R;

public final class ActivityBigheadImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlyGestureView mnGestureView;

  @NonNull
  public final PinchImageView pinImage;

  /**
   * Always the same instance as rootView.
   */
  @NonNull
  public final RelativeLayout rlBrowserRoot;

  private ActivityBigheadImageBinding(@NonNull RelativeLayout rootView,
      @NonNull FlyGestureView mnGestureView, @NonNull PinchImageView pinImage,
      @NonNull RelativeLayout rlBrowserRoot) {
    this.rootView = rootView;
    this.mnGestureView = mnGestureView;
    this.pinImage = pinImage;
    this.rlBrowserRoot = rlBrowserRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBigheadImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBigheadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the root is added to parent
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_bighead_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBigheadImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mnGestureView;
      FlyGestureView mnGestureView = ViewBindings.findChildViewById(rootView, id);
      if (mnGestureView == null) {
        break missingId;
      }

      // Checked after mnGestureView, so if both are missing the error names mnGestureView.
      id = R.id.pinImage;
      PinchImageView pinImage = ViewBindings.findChildViewById(rootView, id);
      if (pinImage == null) {
        break missingId;
      }

      // The root is the view this field refers to, and findChildViewById does not match the root
      // itself, so it is taken by cast instead of lookup. No null check is needed.
      RelativeLayout rlBrowserRoot = (RelativeLayout) rootView;

      return new ActivityBigheadImageBinding((RelativeLayout) rootView, mnGestureView, pinImage,
          rlBrowserRoot);
    }
    // id here is always one of the two searched ids, because the cast step never breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
