/*
 * Binds the page_default layout, a LinearLayout root holding one Button exposed as
 * pageDefaultRefash. Both inflate overloads pass the inflated root to bind. bind checks the single
 * required id and either wraps root and button or throws naming that id.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class PageDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button pageDefaultRefash;

  private PageDefaultBinding(@NonNull LinearLayout rootView, @NonNull Button pageDefaultRefash) {
    this.rootView = rootView;
    this.pageDefaultRefash = pageDefaultRefash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, so the root view is what
    // gets bound. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.page_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.page_default_refash;
      Button pageDefaultRefash = ViewBindings.findChildViewById(rootView, id);
      if (pageDefaultRefash == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new PageDefaultBinding((LinearLayout) rootView, pageDefaultRefash);
    }
    // The integer id is turned into its resource name, giving a message like "Missing required
    // view with ID: package:id/page_default_refash".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
