/*
 * Wraps fragment_recent_call: a LinearLayout root holding one ViewPager2 found under
 * phone_viewpage. inflate builds the tree and passes its root to bind. bind returns a binding
 * holding that pager, or throws naming the id when it is absent.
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
import androidx.viewpager2.widget.ViewPager2;

import com.lorvidor.italk.R;

public final class FragmentRecentCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null once constructed, since bind throws before construction if the lookup fails.
   */
  @NonNull
  public final ViewPager2 phoneViewpage;

  private FragmentRecentCallBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 phoneViewpage) {
    this.rootView = rootView;
    this.phoneViewpage = phoneViewpage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false resolves the root's layout params without attaching it.
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_recent_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentCallBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // With a single lookup, the break can only fire for phone_viewpage, so the thrown message
    // always names that id.
    missingId: {
      id = R.id.phone_viewpage;
      ViewPager2 phoneViewpage = ViewBindings.findChildViewById(rootView, id);
      if (phoneViewpage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown after the pager was found.
      return new FragmentRecentCallBinding((LinearLayout) rootView, phoneViewpage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
