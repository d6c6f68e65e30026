/*
 * Binds the views of the activity_password_lock_set_foot layout to typed fields. Both inflate
 * methods build the view tree and pass its root to bind, which looks up six required children by
 * ID and hands them, with the root, to the private constructor. A layout lacking any of the six
 * IDs therefore fails with a NullPointerException naming that ID rather than producing a partly
 * filled object.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ActivityPasswordLockSetFootBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it is given to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFinger;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvOption;

  private ActivityPasswordLockSetFootBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFinger, @NonNull RelativeLayout rlInput, @NonNull TextView tvBottom,
      @NonNull TextView tvCancel, @NonNull TextView tvDelete, @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.ivFinger = ivFinger;
    this.rlInput = rlInput;
    this.tvBottom = tvBottom;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordLockSetFootBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordLockSetFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and the
    // returned view is the layout's own root; attaching is done by hand below so that bind never
    // receives the parent instead.
    View root = inflater.inflate(R.layout.activity_password_lock_set_foot, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordLockSetFootBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in a fixed order and the first null breaks out of this block. For example,
    // if ivFinger is found but rlInput is not, id is left as R.id.rlInput and the exception below
    // names that ID.
    missingId: {
      id = R.id.ivFinger;
      ImageView ivFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivFinger == null) {
        break missingId;
      }

      id = R.id.rlInput;
      RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvOption;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      return new ActivityPasswordLockSetFootBinding((LinearLayout) rootView, ivFinger, rlInput,
          tvBottom, tvCancel, tvDelete, tvOption);
    }
    // This is reached only through a break, so id is the first missing ID, and its resource name
    // becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
