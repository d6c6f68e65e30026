/*
 * View binding for one layout: inflate loads it and hands the root to bind, which wraps it, and
 * getRoot returns that same LinearLayout. Inflation passes attachToRoot false and attaches
 * afterwards if asked, so the returned root is always the inflated view, not the parent.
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

/**
 * Binding for layout_chat_neterror_item, the "no network" row of the conversation list header. The
 * layout has no view with an id, so only the root is held.
 */
public final class LayoutChatNeterrorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutChatNeterrorItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatNeterrorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatNeterrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_neterror_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatNeterrorItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any view that is not a LinearLayout, so bind only
    // accepts this layout's root.
    return new LayoutChatNeterrorItemBinding((LinearLayout) rootView);
  }
}
