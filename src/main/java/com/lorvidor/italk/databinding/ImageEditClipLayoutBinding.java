/*
 * Binds the image_edit_clip_layout layout: three ImageButtons and a TextView under a LinearLayout
 * root. Both inflate overloads funnel into bind, which looks up the four children by id and only
 * then calls the private constructor. Every field is final, so one binding always refers to the
 * same view objects. bind can also wrap a tree a caller inflated itself, as long as it holds all
 * four ids.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ImageEditClipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibClipCancel;

  @NonNull
  public final ImageButton ibClipDone;

  @NonNull
  public final ImageButton ibClipRotate;

  @NonNull
  public final TextView tvClipReset;

  private ImageEditClipLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibClipCancel, @NonNull ImageButton ibClipDone,
      @NonNull ImageButton ibClipRotate, @NonNull TextView tvClipReset) {
    this.rootView = rootView;
    this.ibClipCancel = ibClipCancel;
    this.ibClipDone = ibClipDone;
    this.ibClipRotate = ibClipRotate;
    this.tvClipReset = tvClipReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditClipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the new tree unattached, and its root has no
    // parent to resolve layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditClipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The manual addView below attaches the view, and a null
    // parent with attachToParent true makes it throw a NullPointerException.
    View root = inflater.inflate(R.layout.image_edit_clip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditClipLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Checks go cancel, done, rotate, then reset. The first one not found is the one named in the
    // exception.
    missingId: {
      id = R.id.ib_clip_cancel;
      ImageButton ibClipCancel = ViewBindings.findChildViewById(rootView, id);
      if (ibClipCancel == null) {
        break missingId;
      }

      id = R.id.ib_clip_done;
      ImageButton ibClipDone = ViewBindings.findChildViewById(rootView, id);
      if (ibClipDone == null) {
        break missingId;
      }

      id = R.id.ib_clip_rotate;
      ImageButton ibClipRotate = ViewBindings.findChildViewById(rootView, id);
      if (ibClipRotate == null) {
        break missingId;
      }

      id = R.id.tv_clip_reset;
      TextView tvClipReset = ViewBindings.findChildViewById(rootView, id);
      if (tvClipReset == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null. The cast throws a ClassCastException
      // for a root that is not a LinearLayout.
      return new ImageEditClipLayoutBinding((LinearLayout) rootView, ibClipCancel, ibClipDone,
          ibClipRotate, tvClipReset);
    }
    // For example, a layout without ib_clip_rotate ends with "Missing required view with ID:
    // <package>:id/ib_clip_rotate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
