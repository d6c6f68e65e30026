/*
 * Binds the activity_flymainexcess layout to typed fields. inflate builds the view tree from that
 * layout resource and hands its root to bind. bind looks up the single required child, wraps it in
 * its own nested binding, and returns an instance holding both. Instances come only from bind,
 * since the constructor is private, and every field is final, so a binding never changes after it
 * is created.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ActivityFlymainexcessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutFlymainexcessBinding layoutFlyMainExcess;

  private ActivityFlymainexcessBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutFlymainexcessBinding layoutFlyMainExcess) {
    this.rootView = rootView;
    this.layoutFlyMainExcess = layoutFlyMainExcess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlymainexcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlymainexcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachToRoot false even when a parent is given, so the parent
    // only supplies layout parameters. Attaching is done separately below, so the view returned is
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_flymainexcess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlymainexcessBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutFlyMainExcess;
      View layoutFlyMainExcess = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlyMainExcess == null) {
        break missingId;
      }
      LayoutFlymainexcessBinding binding_layoutFlyMainExcess = LayoutFlymainexcessBinding.bind(layoutFlyMainExcess);

      return new ActivityFlymainexcessBinding((LinearLayout) rootView, binding_layoutFlyMainExcess
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
