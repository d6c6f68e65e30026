/*
 * Wraps the views of the activity_multi_call layout so callers reach them as typed fields instead
 * of repeated findViewById calls. Either inflate overload builds the layout and hands its root to
 * bind, which checks for the one child it searches for and builds the holder. bind also works on a
 * view inflated elsewhere.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ActivityMultiCallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout callFragmentContainer;

  @NonNull
  public final FrameLayout callView;

  private ActivityMultiCallBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout callFragmentContainer, @NonNull FrameLayout callView) {
    this.rootView = rootView;
    this.callFragmentContainer = callFragmentContainer;
    this.callView = callView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false leaves attaching to
    // the step below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_multi_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiCallBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, reported below.
    int id;
    missingId: {
      id = R.id.call_fragment_container;
      FrameLayout callFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (callFragmentContainer == null) {
        break missingId;
      }

      // The root itself fills callView, so it is not searched for; a root that is not a
      // FrameLayout fails here with a ClassCastException.
      FrameLayout callView = (FrameLayout) rootView;

      return new ActivityMultiCallBinding((FrameLayout) rootView, callFragmentContainer, callView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
