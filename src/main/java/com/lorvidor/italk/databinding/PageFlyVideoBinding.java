/*
 * Binds the page_fly_video layout: a LinearLayout root and one required JzvdStd child exposed as
 * jzvdStd. inflate feeds its result into bind. bind returns a binding only if that child exists,
 * and otherwise throws with the child's resource name.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JzvdStd;

import com.lorvidor.italk.R;

public final class PageFlyVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JzvdStd jzvdStd;

  private PageFlyVideoBinding(@NonNull LinearLayout rootView, @NonNull JzvdStd jzvdStd) {
    this.rootView = rootView;
    this.jzvdStd = jzvdStd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageFlyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageFlyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the root itself is returned and bound. Attaching happens
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_fly_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFlyVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.jzvdStd;
      JzvdStd jzvdStd = ViewBindings.findChildViewById(rootView, id);
      if (jzvdStd == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PageFlyVideoBinding((LinearLayout) rootView, jzvdStd);
    }
    // Converts the id into a readable resource name of the form package:id/jzvdStd for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
