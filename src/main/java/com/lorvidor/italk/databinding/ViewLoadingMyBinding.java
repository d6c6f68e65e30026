/*
 * Connects the view_loading_my layout to typed fields. inflate builds the tree from
 * R.layout.view_loading_my and passes the root to bind. bind fetches the pbLoadMore ProgressBar
 * and the tvDgTitle TextView by id and keeps them, with the LinearLayout root, in final fields.
 * Either view being absent makes bind throw, so a returned binding always has both fields set.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ViewLoadingMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbLoadMore;

  @NonNull
  public final TextView tvDgTitle;

  private ViewLoadingMyBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbLoadMore,
      @NonNull TextView tvDgTitle) {
    this.rootView = rootView;
    this.pbLoadMore = pbLoadMore;
    this.tvDgTitle = tvDgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingMyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. addView below performs the attach, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_loading_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingMyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // pb_load_more is checked first. If both views are missing, the exception names
      // pb_load_more, and tvDgTitle is never searched.
      id = R.id.pb_load_more;
      ProgressBar pbLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadMore == null) {
        break missingId;
      }

      id = R.id.tvDgTitle;
      TextView tvDgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDgTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ViewLoadingMyBinding((LinearLayout) rootView, pbLoadMore, tvDgTitle);
    }
    // id names the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
