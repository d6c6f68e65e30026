/*
 * Gives typed access to the image_pager_item layout: a FrameLayout root, an IMGView canvas, a
 * thumbnail ImageView and a ViewSwitcher. Both inflate overloads build the tree and hand it to
 * bind. bind resolves each child by id in turn, then either builds the holder or throws naming the
 * first id it could not find. Fields are final and set only by the private constructor.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.picediting.view.IMGView;
import com.lorvidor.italk.R;

public final class ImagePagerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, so the layout's root is exposed under this name rather than found as
   * a child.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final IMGView imageCanvas;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ViewSwitcher vsOp;

  private ImagePagerItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull IMGView imageCanvas, @NonNull ImageView ivThumb, @NonNull ViewSwitcher vsOp) {
    this.rootView = rootView;
    this.frame = frame;
    this.imageCanvas = imageCanvas;
    this.ivThumb = ivThumb;
    this.vsOp = vsOp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that parent only supplies layout params. Attaching, when asked for, is
    // done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.image_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePagerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done for frame: the root is cast directly, so a root that is not a
      // FrameLayout throws ClassCastException before any child is checked.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.image_canvas;
      IMGView imageCanvas = ViewBindings.findChildViewById(rootView, id);
      if (imageCanvas == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.vs_op;
      ViewSwitcher vsOp = ViewBindings.findChildViewById(rootView, id);
      if (vsOp == null) {
        break missingId;
      }

      return new ImagePagerItemBinding((FrameLayout) rootView, frame, imageCanvas, ivThumb, vsOp);
    }
    // id still holds the last id tried, so a layout lacking ivThumb reports ivThumb and vs_op is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
