/*
 * Binds the R.layout.layout_common_line tree: a RelativeLayout root holding the TextViews
 * lineBottom, lineTop, tvContent and tvTopContent. The ids, types and lookup order match
 * LayoutCommonLine40Binding; only the layout resource inflated differs. inflate builds the tree
 * and passes its root to bind, and bind finds the four children or throws naming the first missing
 * one. The constructor only stores what bind found, so the fields are never re-queried.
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

public final class LayoutCommonLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lineBottom;

  @NonNull
  public final TextView lineTop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTopContent;

  /**
   * Private so that every instance comes through bind, which has already rejected null children;
   * nothing here checks the arguments again.
   */
  private LayoutCommonLineBinding(@NonNull RelativeLayout rootView, @NonNull TextView lineBottom,
      @NonNull TextView lineTop, @NonNull TextView tvContent, @NonNull TextView tvTopContent) {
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
  public static LayoutCommonLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; attaching is done afterwards,
    // and attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_common_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view throws from bind after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCommonLineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // lineBottom is checked first, so a layout missing all four views reports lineBottom.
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

      // A root that is not a RelativeLayout throws ClassCastException here, even though all four
      // children were found.
      return new LayoutCommonLineBinding((RelativeLayout) rootView, lineBottom, lineTop, tvContent,
          tvTopContent);
    }
    // The lookup id becomes a full name such as com.lorvidor.italk:id/lineBottom; an id unknown to
    // rootView's Resources throws Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
