/*
 * Binds R.layout.fragment_applet, whose RelativeLayout root holds a RecyclerView gvTheme, a
 * SmartRefreshLayout, a TextView tvnoting and a child under R.id.llNodata. Unlike the other
 * children, llNodata is not stored as a view. bind passes it to LayoutLoadingViewBinding.bind and
 * keeps that nested binding, so its inner views are reached through llNodata's own fields. bind
 * checks the ids in order and throws NullPointerException naming the first one missing.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAppletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView gvTheme;

  /**
   * A nested binding rather than a view; its root is the view found under R.id.llNodata.
   */
  @NonNull
  public final LayoutLoadingViewBinding llNodata;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvnoting;

  private FragmentAppletBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView gvTheme,
      @NonNull LayoutLoadingViewBinding llNodata, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvnoting) {
    this.rootView = rootView;
    this.gvTheme = gvTheme;
    this.llNodata = llNodata;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvnoting = tvnoting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppletBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_applet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppletBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.gv_theme;
      RecyclerView gvTheme = ViewBindings.findChildViewById(rootView, id);
      if (gvTheme == null) {
        break missingId;
      }

      id = R.id.llNodata;
      // Typed as a plain View because only the nested bind call uses it.
      View llNodata = ViewBindings.findChildViewById(rootView, id);
      if (llNodata == null) {
        break missingId;
      }
      // Runs before smartRefreshLayout and tvnoting are looked up, so anything this call throws
      // surfaces ahead of their checks.
      LayoutLoadingViewBinding binding_llNodata = LayoutLoadingViewBinding.bind(llNodata);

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

      // Passes the nested binding, not the raw llNodata view, to the constructor.
      return new FragmentAppletBinding((RelativeLayout) rootView, gvTheme, binding_llNodata,
          smartRefreshLayout, tvnoting);
    }
    // Reached only by a break; id then holds the first missing of gv_theme, llNodata,
    // smartRefreshLayout and tvnoting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
