/*
 * Binds the views of the activity_clear_down_file layout, including a TabLayout and a ViewPager2,
 * into one object of typed, non-null references. Both inflate methods end in bind, which finds
 * each view by ID under the root and builds the instance only when all are found. If any is
 * missing, it throws with the name of the first missing ID. The root, a LinearLayout, is stored
 * privately for getRoot and exposed again as rlRoot.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lorvidor.italk.R;

public final class ActivityClearDownFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLeftBg;

  @NonNull
  public final LinearLayout layoutTitle;

  /**
   * Same object as the root; bind takes it by a cast, not a lookup.
   */
  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView txtLeft;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityClearDownFileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgRight, @NonNull ImageView ivLeft, @NonNull ImageView ivLeftBg,
      @NonNull LinearLayout layoutTitle, @NonNull LinearLayout rlRoot, @NonNull TabLayout tabLayout,
      @NonNull TextView txtLeft, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imgRight = imgRight;
    this.ivLeft = ivLeft;
    this.ivLeftBg = ivLeftBg;
    this.layoutTitle = layoutTitle;
    this.rlRoot = rlRoot;
    this.tabLayout = tabLayout;
    this.txtLeft = txtLeft;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClearDownFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClearDownFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root itself. When attachToParent is true,
    // the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_clear_down_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClearDownFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_left_bg;
      ImageView ivLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBg == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // Cast without a null check. It throws ClassCastException if the view passed in is not a
      // LinearLayout, and it runs only after the four lookups before it have succeeded.
      LinearLayout rlRoot = (LinearLayout) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.txt_left;
      TextView txtLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtLeft == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityClearDownFileBinding((LinearLayout) rootView, imgRight, ivLeft, ivLeftBg,
          layoutTitle, rlRoot, tabLayout, txtLeft, viewPager);
    }
    // id holds the ID set just before the failing lookup, so the message names the first view that
    // is absent in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
