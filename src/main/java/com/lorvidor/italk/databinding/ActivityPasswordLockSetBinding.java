/*
 * Holds typed references to the nine child views of the activity_password_lock_set layout, under a
 * LinearLayout root. inflate builds the tree detached, optionally attaches it, and calls bind.
 * bind finds each view by id, and any absent id aborts with an exception naming it, so callers
 * receive every view or none.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPasswordLockSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCustomPass;

  @NonNull
  public final GridView gvHasNum;

  @NonNull
  public final ImageView ivImge;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvOption;

  @NonNull
  public final TextView tvPassError;

  @NonNull
  public final TextView tvSetPassLock;

  /**
   * Arguments arrive in lookup order; rootView is the only one not found by id.
   */
  private ActivityPasswordLockSetBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCustomPass, @NonNull GridView gvHasNum, @NonNull ImageView ivImge,
      @NonNull MainToolbar mainToolbar, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvOption,
      @NonNull TextView tvPassError, @NonNull TextView tvSetPassLock) {
    this.rootView = rootView;
    this.etCustomPass = etCustomPass;
    this.gvHasNum = gvHasNum;
    this.ivImge = ivImge;
    this.mainToolbar = mainToolbar;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvOption = tvOption;
    this.tvPassError = tvPassError;
    this.tvSetPassLock = tvSetPassLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordLockSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the other overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordLockSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_password_lock_set, parent, false);
    // Reached only with attachToParent true, where parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordLockSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, reported below.
    int id;
    // Nine id searches run in field-name order; the first that returns null breaks out, so later
    // ids are never searched.
    missingId: {
      id = R.id.etCustomPass;
      EditText etCustomPass = ViewBindings.findChildViewById(rootView, id);
      if (etCustomPass == null) {
        break missingId;
      }

      id = R.id.gvHasNum;
      GridView gvHasNum = ViewBindings.findChildViewById(rootView, id);
      if (gvHasNum == null) {
        break missingId;
      }

      // Looked up under the resource name iv_imge, which differs from the field name ivImge;
      // rv_Section-style differences like this mean a renamed id must be changed here too.
      id = R.id.iv_imge;
      ImageView ivImge = ViewBindings.findChildViewById(rootView, id);
      if (ivImge == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // If tvOption, tvPassError and tvSetPassLock were all absent, the break here would leave id
      // set to R.id.tvOption and the error would name only that view.
      id = R.id.tvOption;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.tvPassError;
      TextView tvPassError = ViewBindings.findChildViewById(rootView, id);
      if (tvPassError == null) {
        break missingId;
      }

      id = R.id.tvSetPassLock;
      TextView tvSetPassLock = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPassLock == null) {
        break missingId;
      }

      // Every argument is non-null at this point; the cast of rootView throws ClassCastException
      // when the root is not a LinearLayout.
      return new ActivityPasswordLockSetBinding((LinearLayout) rootView, etCustomPass, gvHasNum,
          ivImge, mainToolbar, recyclerView, smartRefreshLayout, tvOption, tvPassError,
          tvSetPassLock);
    }
    // getResourceName yields a package:id/name string, appended to the fixed prefix to form the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
