/*
 * Binds the activity_mixed_message_detaile layout. inflate builds the tree unattached and may add
 * it to a parent, then bind finds the RecyclerView and SmartRefreshLayout children by id and
 * passes them to the private constructor, or throws a NullPointerException naming the first absent
 * id.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMixedMessageDetaileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView lvMixed;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Only bind calls this, after both children were found non-null.
   */
  private ActivityMixedMessageDetaileBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lvMixed, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.lvMixed = lvMixed;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMixedMessageDetaileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMixedMessageDetaileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the new root is returned; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_mixed_message_detaile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMixedMessageDetaileBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.lvMixed;
      // A view with this id that is not a RecyclerView fails the cast here rather than reaching
      // the missing-id message.
      RecyclerView lvMixed = ViewBindings.findChildViewById(rootView, id);
      if (lvMixed == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new ActivityMixedMessageDetaileBinding((LinearLayout) rootView, lvMixed,
          smartRefreshLayout);
    }
    // id still holds whichever lookup failed, for example R.id.smartRefreshLayout if only lvMixed
    // was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
