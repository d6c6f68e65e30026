/*
 * Binds the activity_google_map layout, rooted in a LinearLayout, to typed fields. The fields are
 * an EditText, two RecyclerViews, a LinearLayout, a RelativeLayout, a TextView and a nested
 * LayoutHeadSearchBinding for the included layoutSearch view. inflate creates the tree from the
 * layout resource and forwards the root to bind. bind resolves each of the seven ids in the order
 * they are declared and constructs the binding only once every one is found.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ActivityGoogleMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LayoutHeadSearchBinding layoutSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView lvAddress;

  @NonNull
  public final RecyclerView lvAddressSearch;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView tvCancel;

  private ActivityGoogleMapBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull LayoutHeadSearchBinding layoutSearch, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView lvAddress, @NonNull RecyclerView lvAddressSearch,
      @NonNull RelativeLayout rlSearch, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layoutSearch = layoutSearch;
    this.llSearch = llSearch;
    this.lvAddress = lvAddress;
    this.lvAddressSearch = lvAddressSearch;
    this.rlSearch = rlSearch;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only so the root's layout parameters are built for that
    // container type. With attachToRoot false, the inflater returns the layout's root itself.
    View root = inflater.inflate(R.layout.activity_google_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleMapBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup first stores its id, so whichever lookup breaks out leaves that id behind for
      // the error message. If lvAddress is absent, for example, id holds R.id.lvAddress and
      // lvAddressSearch onward are never searched.
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      View layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }
      // The included view is bound right away, in sequence with the other lookups. If a later id
      // such as tvCancel is missing, this nested binding is built and then dropped when the
      // exception is thrown.
      LayoutHeadSearchBinding binding_layoutSearch = LayoutHeadSearchBinding.bind(layoutSearch);

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.lvAddress;
      RecyclerView lvAddress = ViewBindings.findChildViewById(rootView, id);
      if (lvAddress == null) {
        break missingId;
      }

      id = R.id.lvAddressSearch;
      RecyclerView lvAddressSearch = ViewBindings.findChildViewById(rootView, id);
      if (lvAddressSearch == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other type fails here
      // with a ClassCastException, not the missing-view exception.
      return new ActivityGoogleMapBinding((LinearLayout) rootView, etSearch, binding_layoutSearch,
          llSearch, lvAddress, lvAddressSearch, rlSearch, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
