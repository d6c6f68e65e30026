/*
 * Binds the activity_privacy_add_special layout to typed fields: a SwipeRecyclerView, a
 * RelativeLayout, a RecyclerView and a SmartRefreshLayout, under a RelativeLayout root rather than
 * a LinearLayout one. Both inflate overloads end in bind. bind looks up the four IDs in order and
 * builds the object only if all are found; otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPrivacyAddSpecialBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout. bind casts the supplied root to that type, so any
   * other root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRecyclerView lvContact;

  @NonNull
  public final RelativeLayout rlSearchView;

  @NonNull
  public final RecyclerView rvSection;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityPrivacyAddSpecialBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRecyclerView lvContact, @NonNull RelativeLayout rlSearchView,
      @NonNull RecyclerView rvSection, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.lvContact = lvContact;
    this.rlSearchView = rlSearchView;
    this.rvSection = rvSection;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyAddSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyAddSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false, so root is this layout's root even when a parent is
    // supplied. If a parent is given, it contributes layout parameters only.
    View root = inflater.inflate(R.layout.activity_privacy_add_special, parent, false);
    // A true attachToParent with a null parent fails at addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyAddSpecialBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order is lvContact, rlSearchView, rv_Section, smartRefreshLayout. For example, a layout
    // lacking only smartRefreshLayout passes three checks, then breaks with id set to
    // R.id.smartRefreshLayout.
    missingId: {
      id = R.id.lvContact;
      SwipeRecyclerView lvContact = ViewBindings.findChildViewById(rootView, id);
      if (lvContact == null) {
        break missingId;
      }

      id = R.id.rlSearchView;
      RelativeLayout rlSearchView = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchView == null) {
        break missingId;
      }

      // The ID is spelled rv_Section, and the message for a missing view reports that spelling,
      // not the field name rvSection.
      id = R.id.rv_Section;
      RecyclerView rvSection = ViewBindings.findChildViewById(rootView, id);
      if (rvSection == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast here targets RelativeLayout, matching the field and getRoot. Binding a root of
      // another type fails at this point.
      return new ActivityPrivacyAddSpecialBinding((RelativeLayout) rootView, lvContact, rlSearchView,
          rvSection, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
