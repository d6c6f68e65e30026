/*
 * Binds the item_applet_son_no layout, which exposes only its LinearLayout root, also as the rlBg
 * field. No child lookups occur, so bind can fail only on a null or wrongly typed root.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvidor.italk.R;

public final class ItemAppletSonNoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlBg;

  private ItemAppletSonNoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlBg) {
    this.rootView = rootView;
    this.rlBg = rlBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppletSonNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppletSonNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_applet_son_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppletSonNoBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-ID path, so a null root is rejected directly with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rlBg is the root itself; a root that is not a LinearLayout throws ClassCastException.
    LinearLayout rlBg = (LinearLayout) rootView;

    return new ItemAppletSonNoBinding((LinearLayout) rootView, rlBg);
  }
}
