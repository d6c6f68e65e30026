/*
 * Gives typed access to the loading layout's views: inflate inflates the layout and hands its root
 * to bind, which looks up each required child by id and either returns the holder or throws,
 * naming the id it could not find.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

/**
 * Holds the views of layout_loading_view, the loading page that screens include. Each public field is
 * non-null once built, because bind throws instead of building with a missing view.
 */
public final class LayoutLoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInput;

  @NonNull
  public final LinearLayout llllNodataBack;

  private LayoutLoadingViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivInput,
      @NonNull LinearLayout llllNodataBack) {
    this.rootView = rootView;
    this.ivInput = ivInput;
    this.llllNodataBack = llllNodataBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that bind sees its own root. With attachToParent
    // true, the root is added afterwards, so parent must then be non-null or addView fails.
    View root = inflater.inflate(R.layout.layout_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. ivInput is
    // checked first, so it is named when both views are missing.
    missingId: {
      id = R.id.ivInput;
      ImageView ivInput = ViewBindings.findChildViewById(rootView, id);
      if (ivInput == null) {
        break missingId;
      }

      id = R.id.llllNodataBack;
      LinearLayout llllNodataBack = ViewBindings.findChildViewById(rootView, id);
      if (llllNodataBack == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout; a root of any other type throws
      // ClassCastException.
      return new LayoutLoadingViewBinding((LinearLayout) rootView, ivInput, llllNodataBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
