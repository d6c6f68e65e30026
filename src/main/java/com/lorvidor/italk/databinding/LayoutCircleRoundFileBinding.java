/*
 * Binds the R.layout.layout_circle_round_file tree to a RelativeLayout root and two typed
 * children, circleProgress and ivUploadClose. Creation goes through inflate, which builds the tree
 * and passes the root to bind, or through bind directly on an existing root. bind either returns a
 * binding whose fields stay fixed or throws on the first id it cannot find. The lookup code
 * matches LayoutCircleRoundBinding; only the inflated layout resource differs.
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

import com.lorvidor.flychat.view.CircularProgressView;
import com.lorvidor.italk.R;

public final class LayoutCircleRoundFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressView circleProgress;

  @NonNull
  public final ImageView ivUploadClose;

  private LayoutCircleRoundFileBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressView circleProgress, @NonNull ImageView ivUploadClose) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.ivUploadClose = ivUploadClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCircleRoundFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCircleRoundFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root rather than parent; the
    // root is added by hand below, which requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_circle_round_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failed lookup leaves the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCircleRoundFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // ivUploadClose is only searched for after circleProgress is found, so at most one missing id
    // is ever reported.
    missingId: {
      id = R.id.circleProgress;
      CircularProgressView circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.ivUploadClose;
      ImageView ivUploadClose = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadClose == null) {
        break missingId;
      }

      return new LayoutCircleRoundFileBinding((RelativeLayout) rootView, circleProgress,
          ivUploadClose);
    }
    // The message carries the full resource name, such as com.lorvidor.italk:id/ivUploadClose,
    // taken from rootView's Resources; an id those resources do not know throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
