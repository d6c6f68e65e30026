/*
 * Binds include_layout_actionbar, whose LinearLayout root is also exposed as layoutTitle, along
 * with an ImageView, an inner LinearLayout and four TextViews. bind looks up the six children by
 * id but skips the lookup for layoutTitle, and throws naming the first child it cannot find.
 * Fields are final and set once by the private constructor.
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

import com.lorvidor.italk.R;

public final class IncludeLayoutActionbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActionBarBack;

  /**
   * The same object as rootView, not a separate child, so getRoot() and layoutTitle are
   * interchangeable.
   */
  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Uses the id tv_actionBar_commit, which ImageSendLayoutBinding also looks up.
   */
  @NonNull
  public final TextView tvActionBarCommit;

  @NonNull
  public final TextView tvActionBarTitle;

  @NonNull
  public final TextView tvTitleLinkStatus;

  @NonNull
  public final TextView txtLeft;

  private IncludeLayoutActionbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivActionBarBack, @NonNull LinearLayout layoutTitle,
      @NonNull LinearLayout llTitle, @NonNull TextView tvActionBarCommit,
      @NonNull TextView tvActionBarTitle, @NonNull TextView tvTitleLinkStatus,
      @NonNull TextView txtLeft) {
    this.rootView = rootView;
    this.ivActionBarBack = ivActionBarBack;
    this.layoutTitle = layoutTitle;
    this.llTitle = llTitle;
    this.tvActionBarCommit = tvActionBarCommit;
    this.tvActionBarTitle = tvActionBarTitle;
    this.tvTitleLinkStatus = tvTitleLinkStatus;
    this.txtLeft = txtLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards only when asked for. That path needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.include_layout_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutActionbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_actionBar_back;
      ImageView ivActionBarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBarBack == null) {
        break missingId;
      }

      // Taken from a root cast placed between two lookups, so it can never take the missing-id
      // path. A non-LinearLayout root throws ClassCastException here, after iv_actionBar_back has
      // already been found.
      LinearLayout layoutTitle = (LinearLayout) rootView;

      // The remaining lookups follow field order. For example, a layout lacking both
      // tvTitleLinkStatus and txt_left reports tvTitleLinkStatus.
      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_actionBar_commit;
      TextView tvActionBarCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBarCommit == null) {
        break missingId;
      }

      id = R.id.tv_actionBar_title;
      TextView tvActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBarTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleLinkStatus;
      TextView tvTitleLinkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLinkStatus == null) {
        break missingId;
      }

      id = R.id.txt_left;
      TextView txtLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtLeft == null) {
        break missingId;
      }

      return new IncludeLayoutActionbarBinding((LinearLayout) rootView, ivActionBarBack,
          layoutTitle, llTitle, tvActionBarCommit, tvActionBarTitle, tvTitleLinkStatus, txtLeft);
    }
    // id is the last one assigned before the break. getResourceName gives its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
