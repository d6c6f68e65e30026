/*
 * Holds typed references to the views of the fragment_contact layout under a FrameLayout root. The
 * search area is exposed as its own LayoutHeadFriendBinding rather than as a raw view. inflate
 * loads the layout and hands the root to bind, which checks five ids in order. bind stops at the
 * first id not found and throws with that id's resource name.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRecyclerView lvContact;

  @NonNull
  public final RecyclerView rvSection;

  /**
   * A nested binding that wraps the view with id search; callers reach that part of the layout
   * through this object.
   */
  @NonNull
  public final LayoutHeadFriendBinding search;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvnoting;

  private FragmentContactBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRecyclerView lvContact, @NonNull RecyclerView rvSection,
      @NonNull LayoutHeadFriendBinding search, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvnoting) {
    this.rootView = rootView;
    this.lvContact = lvContact;
    this.rvSection = rvSection;
    this.search = search;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvnoting = tvnoting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    // The inflater never attaches here; addView does it, which needs a non-null parent when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can be reported by name.
    int id;
    missingId: {
      id = R.id.lvContact;
      SwipeRecyclerView lvContact = ViewBindings.findChildViewById(rootView, id);
      if (lvContact == null) {
        break missingId;
      }

      id = R.id.rv_Section;
      RecyclerView rvSection = ViewBindings.findChildViewById(rootView, id);
      if (rvSection == null) {
        break missingId;
      }

      id = R.id.search;
      // Looked up as a plain View and wrapped by LayoutHeadFriendBinding.bind just below. The
      // wrapping happens before id moves on, so a null here is reported as search.
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      LayoutHeadFriendBinding binding_search = LayoutHeadFriendBinding.bind(search);

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvnoting;
      TextView tvnoting = ViewBindings.findChildViewById(rootView, id);
      if (tvnoting == null) {
        break missingId;
      }

      // Skipped if any lookup returns null. For example, a missing tvnoting leaves id at
      // R.id.tvnoting, and the exception names it.
      return new FragmentContactBinding((FrameLayout) rootView, lvContact, rvSection,
          binding_search, smartRefreshLayout, tvnoting);
    }
    // Builds the text "Missing required view with ID: " followed by the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
