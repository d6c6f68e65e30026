/*
 * Binds the activity_browser_fly layout: a RelativeLayout root that contains a FlyGestureView and
 * a FlyViewPager. The root also appears as rlBrowserRoot, and getRoot returns the same object.
 * inflate builds the tree and calls bind. bind checks mnGestureView, then takes the root by cast,
 * then checks viewPagerBrowser, and throws a NullPointerException for the first id that is absent.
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

import com.lorvidor.flychat.view.browser.FlyGestureView;
import com.lorvidor.flychat.view.browser.FlyViewPager;
import com.lorvidor.italk.R;

public final class ActivityBrowserFlyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlyGestureView mnGestureView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final RelativeLayout rlBrowserRoot;

  @NonNull
  public final FlyViewPager viewPagerBrowser;

  private ActivityBrowserFlyBinding(@NonNull RelativeLayout rootView,
      @NonNull FlyGestureView mnGestureView, @NonNull RelativeLayout rlBrowserRoot,
      @NonNull FlyViewPager viewPagerBrowser) {
    this.rootView = rootView;
    this.mnGestureView = mnGestureView;
    this.rlBrowserRoot = rlBrowserRoot;
    this.viewPagerBrowser = viewPagerBrowser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserFlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserFlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and, if requested, added to parent afterwards. parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_browser_fly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserFlyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mnGestureView;
      FlyGestureView mnGestureView = ViewBindings.findChildViewById(rootView, id);
      if (mnGestureView == null) {
        break missingId;
      }

      // Casting the root between two lookups leaves id at R.id.mnGestureView. That does no harm
      // because this step cannot break out of the block.
      RelativeLayout rlBrowserRoot = (RelativeLayout) rootView;

      // If this lookup fails, id has just been reassigned, so the error correctly names
      // viewPagerBrowser rather than mnGestureView.
      id = R.id.viewPagerBrowser;
      FlyViewPager viewPagerBrowser = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBrowser == null) {
        break missingId;
      }

      return new ActivityBrowserFlyBinding((RelativeLayout) rootView, mnGestureView, rlBrowserRoot,
          viewPagerBrowser);
    }
    // Reached only when one of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
