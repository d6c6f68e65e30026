/*
 * Connects the toast_call_tipsstr layout to typed fields. inflate builds the tree from
 * R.layout.toast_call_tipsstr and hands the root to bind. bind takes llToast from the root itself
 * and looks up only the tvMessage TextView by id. llToast and getRoot() therefore return the same
 * LinearLayout, and tv_message is the only view that can be reported missing.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ToastCallTipsstrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llToast;

  @NonNull
  public final TextView tvMessage;

  private ToastCallTipsstrBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llToast,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.llToast = llToast;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCallTipsstrBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCallTipsstrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent shapes the root's layout params. Attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.toast_call_tipsstr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCallTipsstrBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    LinearLayout llToast = (LinearLayout) rootView;

    // tv_message is the only id assigned, so a missing-view failure can only ever name tv_message.
    int id;
    missingId: {
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // rootView fills two slots, the root and llToast, both cast to LinearLayout.
      return new ToastCallTipsstrBinding((LinearLayout) rootView, llToast, tvMessage);
    }
    // Reached only when the tv_message lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
