/*
 * Binds the image_viewpager_activity layout: a RelativeLayout root holding an IMGViewPager and an
 * included send view. bind finds both by id, then wraps the send view in its own
 * ImageSendLayoutBinding. The result therefore exposes a nested binding in place of the plain send
 * view.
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

import com.lorvidor.flychat.picediting.view.IMGViewPager;
import com.lorvidor.italk.R;

public final class ImageViewpagerActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMGViewPager imageViewPage;

  /**
   * Nested binding of the send view. Its fields point into the same view tree as this binding's
   * root.
   */
  @NonNull
  public final ImageSendLayoutBinding send;

  private ImageViewpagerActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull IMGViewPager imageViewPage, @NonNull ImageSendLayoutBinding send) {
    this.rootView = rootView;
    this.imageViewPage = imageViewPage;
    this.send = send;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewpagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewpagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_viewpager_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewpagerActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_viewPage;
      IMGViewPager imageViewPage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPage == null) {
        break missingId;
      }

      id = R.id.send;
      // Looked up as a plain View because the nested binding does the typed checks.
      View send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }
      // Runs the full ImageSendLayoutBinding check. A child missing there, such as rl_send, throws
      // from that bind with the inner id rather than from here. That bind also requires the send
      // view to be a LinearLayout.
      ImageSendLayoutBinding binding_send = ImageSendLayoutBinding.bind(send);

      // Reached only when the pager and the whole send subtree have resolved. The RelativeLayout
      // cast on the root comes last.
      return new ImageViewpagerActivityBinding((RelativeLayout) rootView, imageViewPage,
          binding_send);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
