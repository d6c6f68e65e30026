/*
 * Binds the activity_complaint_type layout, with a LinearLayout root, to a ListView and a
 * SmartRefreshLayout. Callers either inflate the layout, which then calls bind, or call bind on a
 * tree they already hold. bind checks the two ids in order and throws an exception naming the
 * first one it cannot find.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityComplaintTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvComplain;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityComplaintTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvComplain, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.lvComplain = lvComplain;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplaintTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaintTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here; the explicit addView is the one attach, and it
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_complaint_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplaintTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Setting id before the search keeps it pointing at the view being sought. If lvComplain is
      // absent, id equals R.id.lvComplain when the block is left.
      id = R.id.lvComplain;
      ListView lvComplain = ViewBindings.findChildViewById(rootView, id);
      if (lvComplain == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout matches the type of rootView and getRoot; a different root type
      // throws here after both children were found.
      return new ActivityComplaintTypeBinding((LinearLayout) rootView, lvComplain,
          smartRefreshLayout);
    }
    // Produces the readable name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
