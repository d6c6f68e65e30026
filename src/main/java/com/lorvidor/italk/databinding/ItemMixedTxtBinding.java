/*
 * Binds the item_mixed_txt layout: a LinearLayout root, one image, three text views, and an
 * included block exposed as its own LayoutHtmlPreviewBinding. inflate creates the tree and
 * delegates to bind. bind resolves the children in a fixed order and constructs the instance only
 * when all of them are found. Callers then read the public fields directly.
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

public final class ItemMixedTxtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Nested binding for the included viewHtml block. Its inner views are reached through this
   * object rather than as fields of the outer class.
   */
  @NonNull
  public final LayoutHtmlPreviewBinding viewHtml;

  private ItemMixedTxtBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeader,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull LayoutHtmlPreviewBinding viewHtml) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.viewHtml = viewHtml;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMixedTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMixedTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply parent's layout params to
    // root. Whether root is added is left to the check below.
    View root = inflater.inflate(R.layout.item_mixed_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMixedTxtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewHtml;
      // Looked up as a plain View because only its presence is checked here; the typed wrapper is
      // made after the null check.
      View viewHtml = ViewBindings.findChildViewById(rootView, id);
      if (viewHtml == null) {
        break missingId;
      }
      // The wrapper is built only after the null check and last in the sequence, so every other
      // required view of this layout has already been found.
      LayoutHtmlPreviewBinding binding_viewHtml = LayoutHtmlPreviewBinding.bind(viewHtml);

      return new ItemMixedTxtBinding((LinearLayout) rootView, ivHeader, tvContent, tvName, tvTime,
          binding_viewHtml);
    }
    // This line is reached only through a break. getResourceName turns the failing id into
    // readable text, so a layout without tvTime, for example, reports that name rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
