/*
 * Binds the activity_password_lock_set_heart layout, an EditText, a GridView, an ImageView and two
 * TextViews under a LinearLayout root, to typed fields. inflate creates the tree and defers to
 * bind. bind resolves each ID in turn and builds the object only when all five views are present;
 * otherwise it throws, naming the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ActivityPasswordLockSetHeartBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is only set by bind's cast, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCustomPass;

  @NonNull
  public final GridView gvHasNum;

  @NonNull
  public final ImageView ivImge;

  @NonNull
  public final TextView tvPassError;

  @NonNull
  public final TextView tvSetPassLock;

  private ActivityPasswordLockSetHeartBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCustomPass, @NonNull GridView gvHasNum, @NonNull ImageView ivImge,
      @NonNull TextView tvPassError, @NonNull TextView tvSetPassLock) {
    this.rootView = rootView;
    this.etCustomPass = etCustomPass;
    this.gvHasNum = gvHasNum;
    this.ivImge = ivImge;
    this.tvPassError = tvPassError;
    this.tvSetPassLock = tvSetPassLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordLockSetHeartBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's layout parameters come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordLockSetHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so that it returns the layout root itself. The parent, if
    // given, only provides layout parameters until it is added by hand below.
    View root = inflater.inflate(R.layout.activity_password_lock_set_heart, parent, false);
    // attachToParent true with a null parent fails at addView, so callers pass a parent whenever
    // they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordLockSetHeartBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The field names differ from some IDs. For example, if etCustomPass and gvHasNum are found
    // but iv_imge is not, id stays R.id.iv_imge, and the message shows that ID's name rather than
    // ivImge.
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

      id = R.id.iv_imge;
      ImageView ivImge = ViewBindings.findChildViewById(rootView, id);
      if (ivImge == null) {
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

      // By this point every local has passed its null check, which is what lets the fields be
      // declared @NonNull.
      return new ActivityPasswordLockSetHeartBinding((LinearLayout) rootView, etCustomPass, gvHasNum,
          ivImge, tvPassError, tvSetPassLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
