/*
 * Binds the dialog_important_data layout. inflate produces the view tree, and bind finds five
 * child views by id: an ImageView, a ProgressBar, a RelativeLayout and two TextViews. The private
 * constructor stores them with the root LinearLayout. The first absent id ends bind with a
 * NullPointerException naming its resource. A view that is found but has a type other than its
 * field's fails with ClassCastException instead.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class DialogImportantDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInput;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rtLoading;

  @NonNull
  public final TextView tvDgTitle;

  @NonNull
  public final TextView tvLoading;

  /**
   * Private, so instances come only from bind once all five lookups have returned views.
   */
  private DialogImportantDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivInput,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rtLoading,
      @NonNull TextView tvDgTitle, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.ivInput = ivInput;
    this.pbLoading = pbLoading;
    this.rtLoading = rtLoading;
    this.tvDgTitle = tvDgTitle;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportantDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportantDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind expects.
    // Attaching happens separately below, which makes a non-null parent a precondition when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_important_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportantDataBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The ids mix camel case (ivInput, tvDgTitle) with snake case (pb_loading, rt_loading,
      // tv_loading). Each must match the layout's id exactly, or bind reports it missing.
      id = R.id.ivInput;
      ImageView ivInput = ViewBindings.findChildViewById(rootView, id);
      if (ivInput == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rt_loading;
      RelativeLayout rtLoading = ViewBindings.findChildViewById(rootView, id);
      if (rtLoading == null) {
        break missingId;
      }

      id = R.id.tvDgTitle;
      TextView tvDgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDgTitle == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout fails only after every
      // child lookup has succeeded.
      return new DialogImportantDataBinding((LinearLayout) rootView, ivInput, pbLoading, rtLoading,
          tvDgTitle, tvLoading);
    }
    // Example: if pb_loading and tv_loading are both absent, only pb_loading is named, since it is
    // checked second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
