/*
 * Holds direct references to the views of the window_image_folders layout: a RelativeLayout root,
 * a RecyclerView, an inner RelativeLayout and a title TextView. Both inflate methods end in bind,
 * which looks up each child once so callers reach the views through the public fields without
 * further lookups. bind either returns a complete binding or throws, so every field of a built
 * instance is non-null.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class WindowImageFoldersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvMainImageFolders;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tvTitle;

  private WindowImageFoldersBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvMainImageFolders, @NonNull RelativeLayout top,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvMainImageFolders = rvMainImageFolders;
    this.top = top;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowImageFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowImageFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params; the view
    // is added only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.window_image_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowImageFoldersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so after any break the id names the first child
    // that was not found; for example, if the RecyclerView is found but top is not, the exception
    // names top.
    missingId: {
      id = R.id.rv_main_imageFolders;
      RecyclerView rvMainImageFolders = ViewBindings.findChildViewById(rootView, id);
      if (rvMainImageFolders == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a layout whose root is not a RelativeLayout throws
      // ClassCastException.
      return new WindowImageFoldersBinding((RelativeLayout) rootView, rvMainImageFolders, top,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
