/*
 * Binds the R.layout.layout_common_line_40 tree, whose RelativeLayout root holds four TextViews:
 * lineBottom, lineTop, tvContent and tvTopContent. Either inflate overload builds the tree and
 * hands its root to bind; bind looks up the four ids in order and calls the private constructor
 * only when all are present. Otherwise it throws with the name of the first absent id. The
 * resulting fields are final and never refreshed, so they keep pointing at the views found at bind
 * time.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class LayoutCommonLine40Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be a TextView in the layout, as must the other three fields; findChildViewById casts
   * without checking, so a view of another class throws ClassCastException in bind.
   */
  @NonNull
  public final TextView lineBottom;

  @NonNull
  public final TextView lineTop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTopContent;

  private LayoutCommonLine40Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView lineBottom, @NonNull TextView lineTop, @NonNull TextView tvContent,
      @NonNull TextView tvTopContent) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.tvContent = tvContent;
    this.tvTopContent = tvTopContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonLine40Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonLine40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while still
    // returning the layout's own root for bind to search.
    View root = inflater.inflate(R.layout.layout_common_line_40, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonLine40Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Order matters for the error only: if lineTop and tvContent are both absent, the exception
    // names lineTop, and tvContent is never searched for.
    missingId: {
      id = R.id.lineBottom;
      TextView lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineTop;
      TextView lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTopContent;
      TextView tvTopContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopContent == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four lookups succeed; a different root
      // class throws ClassCastException here.
      return new LayoutCommonLine40Binding((RelativeLayout) rootView, lineBottom, lineTop, tvContent,
          tvTopContent);
    }
    // Produces a name such as com.lorvidor.italk:id/tvTopContent for the message; if rootView's
    // Resources do not know the id, getResourceName throws Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
