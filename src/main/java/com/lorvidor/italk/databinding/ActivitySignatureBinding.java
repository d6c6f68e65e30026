/*
 * Wraps the activity_signature layout. inflate builds the view tree and hands its root to bind; a
 * caller can also pass an existing tree straight to bind. bind looks up each required child by id
 * and returns a binding whose public fields hold those views, with the top view returned by
 * getRoot. If any required id is not found under the root, no binding is made and a
 * NullPointerException naming that id's resource is thrown.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("ALL")
public final class ActivitySignatureBinding implements ViewBinding {
  /**
   * Holds the view passed to bind. It is cast to LinearLayout only after every lookup has
   * succeeded, so a root of another type fails with ClassCastException rather than a missing-view
   * error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSignature;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvLength;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only once every view is
   * non-null.
   */
  private ActivitySignatureBinding(@NonNull LinearLayout rootView, @NonNull EditText etSignature,
      @NonNull MainToolbar mainToolbar, @NonNull RelativeLayout rlContainer,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvLength) {
    this.rootView = rootView;
    this.etSignature = etSignature;
    this.mainToolbar = mainToolbar;
    this.rlContainer = rlContainer;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvLength = tvLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout params while the attach happens in the next
    // step. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id just tried.
    // Lookups run in field order, so the first absent view is the one reported.
    missingId: {
      id = R.id.et_signature;
      EditText etSignature = ViewBindings.findChildViewById(rootView, id);
      if (etSignature == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      return new ActivitySignatureBinding((LinearLayout) rootView, etSignature, mainToolbar,
          rlContainer, smartRefreshLayout, tvLength);
    }
    // For example, if et_signature is found but mainToolbar is not, id still holds
    // R.id.mainToolbar, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
