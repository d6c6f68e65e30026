/*
 * Gives typed access to the seven views with ids in the main toolbar layout. The two inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each view by id in a fixed
 * order and either builds the binding or throws, naming the first id it could not find. Callers
 * keep the returned object and reach the views through its final fields; getRoot returns the
 * layout's top view.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

/**
 * Holds a direct reference to every view with an id in layout_main_toolbar, the bar that MainToolbar
 * adds to itself. Each public field is non-null once built, because bind throws instead of building
 * with a missing view.
 */
public final class LayoutMainToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomLine;

  private LayoutMainToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEnd,
      @NonNull ImageView ivStart,
      @NonNull TextView tvEnd,
      @NonNull TextView tvLink,
      @NonNull TextView tvStart,
      @NonNull TextView tvTitle,
      @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.ivEnd = ivEnd;
    this.ivStart = ivStart;
    this.tvEnd = tvEnd;
    this.tvLink = tvLink;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that the root view itself comes back. A
    // non-null parent still supplies its layout params, and the view is added to it separately
    // below.
    View root = inflater.inflate(R.layout.layout_main_toolbar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainToolbarBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the first view not found.
    int id;
    // Each failed lookup breaks out of this block to the throw that follows it, so only a complete
    // set of views reaches the return.
    missingId: {
      id = R.id.ivEnd;
      // findChildViewById searches the root's children and their descendants, so a matching id on
      // the root view itself is not found.
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvLink;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBottomLine;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; binding any other view that
      // has all seven ids throws ClassCastException here.
      return new LayoutMainToolbarBinding((ConstraintLayout) rootView, ivEnd, ivStart, tvEnd, tvLink, tvStart, tvTitle, vBottomLine);
    }
    // Turns the numeric id into its full resource name for the message, for example one ending in
    // id/tvLink when tvLink was the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
