/*
 * Turns the HTML preview layout into typed references to its image, title text, content text and
 * divider. inflate builds layout_html_preview and calls bind. bind checks each child by id and
 * also exposes the root ConstraintLayout as the root field. A missing child makes bind throw a
 * NullPointerException naming it.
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

public final class LayoutHtmlPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHtml;

  /**
   * root is the same ConstraintLayout object that getRoot returns; both point to the top of the
   * layout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvHtmlContent;

  @NonNull
  public final TextView tvHtmlTitle;

  @NonNull
  public final View vLine;

  private LayoutHtmlPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHtml,
      @NonNull ConstraintLayout root, @NonNull TextView tvHtmlContent,
      @NonNull TextView tvHtmlTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivHtml = ivHtml;
    this.root = root;
    this.tvHtmlContent = tvHtmlContent;
    this.tvHtmlTitle = tvHtmlTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHtmlPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent here, so parent must be non-null;
   * passing parent to the inflater only supplies layout params.
   */
  @NonNull
  public static LayoutHtmlPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_html_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHtmlPreviewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookups run as ivHtml, tvHtmlContent, tvHtmlTitle, then vLine, and the first absent one is
    // the one reported.
    missingId: {
      id = R.id.ivHtml;
      ImageView ivHtml = ViewBindings.findChildViewById(rootView, id);
      if (ivHtml == null) {
        break missingId;
      }

      // The root needs no lookup, so id keeps the previous value. A root that is not a
      // ConstraintLayout throws ClassCastException here, before tvHtmlContent is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvHtmlContent;
      TextView tvHtmlContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHtmlContent == null) {
        break missingId;
      }

      id = R.id.tvHtmlTitle;
      TextView tvHtmlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHtmlTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // rootView is passed twice in effect, once through this cast and once as root, so the two
      // fields hold the same view.
      return new LayoutHtmlPreviewBinding((ConstraintLayout) rootView, ivHtml, root, tvHtmlContent,
          tvHtmlTitle, vLine);
    }
    // id is the last lookup attempted. For example, a missing vLine gives "Missing required view
    // with ID: com.lorvidor.italk:id/vLine".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
