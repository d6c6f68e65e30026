/*
 * Binds the activity_add_mobile_contact layout, with a list, an upload button, two LinearLayout
 * panels, a toolbar, a refresh container and a text view. The inflate overloads inflate the layout
 * without attaching it, attach only on request, and then call bind. bind resolves all seven
 * children in order and constructs the holder only if none is missing. On the first absent view it
 * throws a NullPointerException naming that view's resource.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAddMobileContactBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot; bind's cast requires the layout root to be that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llUpload;

  /**
   * R.id.lvContact is the same id the group-chat binding uses for a SwipeRecyclerView. Here the
   * view under it must be a ListView, since the assignment from the generic lookup throws
   * ClassCastException for any other class.
   */
  @NonNull
  public final ListView lvContact;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvMelon;

  private ActivityAddMobileContactBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpload,
      @NonNull LinearLayout llNoData, @NonNull LinearLayout llUpload, @NonNull ListView lvContact,
      @NonNull MainToolbar mainToolbar, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvMelon) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.llNoData = llNoData;
    this.llUpload = llUpload;
    this.lvContact = lvContact;
    this.mainToolbar = mainToolbar;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvMelon = tvMelon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMobileContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent-based layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMobileContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forced to false so inflate returns this layout's root rather than the parent; the
    // attachToParent flag is applied below instead.
    View root = inflater.inflate(R.layout.activity_add_mobile_contact, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMobileContactBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id so the exception after the block can name whichever view was
    // absent.
    int id;
    missingId: {
      id = R.id.btn_upload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.llNoData;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.llUpload;
      LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.lvContact;
      ListView lvContact = ViewBindings.findChildViewById(rootView, id);
      if (lvContact == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvMelon;
      TextView tvMelon = ViewBindings.findChildViewById(rootView, id);
      if (tvMelon == null) {
        break missingId;
      }

      // Construction is reached only after all seven checks passed; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityAddMobileContactBinding((LinearLayout) rootView, btnUpload, llNoData,
          llUpload, lvContact, mainToolbar, smartRefreshLayout, tvMelon);
    }
    // getResourceName maps the int id back to its resource name, giving a readable message instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
