/*
 * Holds typed references to the views of the activity_account_show layout: one toolbar, one
 * refresh container, seven RelativeLayout rows, five text views and an icon. Either inflate
 * overload creates the view tree and passes its root to bind. bind looks up each child by id in a
 * fixed order and builds the holder only when all sixteen are present. Otherwise it throws a
 * NullPointerException that names the first absent id. The layout root must be a LinearLayout,
 * because bind casts it before construction.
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

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAccountShowBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view a caller places on screen, while the public fields are
   * descendants of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final RelativeLayout rlAccountOffline;

  @NonNull
  public final RelativeLayout rlBindingAccount;

  @NonNull
  public final RelativeLayout rlCancelAccount;

  @NonNull
  public final RelativeLayout rlChangeAccount;

  @NonNull
  public final RelativeLayout rlChangePass;

  /**
   * Looked up under rl_change_password, an id separate from rl_change_pass used for rlChangePass;
   * both ids must resolve in this layout or binding fails.
   */
  @NonNull
  public final RelativeLayout rlChangePassword;

  @NonNull
  public final RelativeLayout rlLock;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountHint;

  @NonNull
  public final TextView tvAccountOffline;

  @NonNull
  public final TextView tvBinding;

  @NonNull
  public final TextView tvBindingAccount;

  /**
   * Bound from the id tvlockStatus, which keeps the lowercase l, so the field name and the id
   * match exactly.
   */
  @NonNull
  public final TextView tvlockStatus;

  /**
   * Only bind calls this, so a caller never receives an instance with a missing view.
   */
  private ActivityAccountShowBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconRight,
      @NonNull MainToolbar mainToolbar, @NonNull RelativeLayout rlAccountOffline,
      @NonNull RelativeLayout rlBindingAccount, @NonNull RelativeLayout rlCancelAccount,
      @NonNull RelativeLayout rlChangeAccount, @NonNull RelativeLayout rlChangePass,
      @NonNull RelativeLayout rlChangePassword, @NonNull RelativeLayout rlLock,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvAccount,
      @NonNull TextView tvAccountHint, @NonNull TextView tvAccountOffline,
      @NonNull TextView tvBinding, @NonNull TextView tvBindingAccount,
      @NonNull TextView tvlockStatus) {
    this.rootView = rootView;
    this.iconRight = iconRight;
    this.mainToolbar = mainToolbar;
    this.rlAccountOffline = rlAccountOffline;
    this.rlBindingAccount = rlBindingAccount;
    this.rlCancelAccount = rlCancelAccount;
    this.rlChangeAccount = rlChangeAccount;
    this.rlChangePass = rlChangePass;
    this.rlChangePassword = rlChangePassword;
    this.rlLock = rlLock;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAccount = tvAccount;
    this.tvAccountHint = tvAccountHint;
    this.tvAccountOffline = tvAccountOffline;
    this.tvBinding = tvBinding;
    this.tvBindingAccount = tvBindingAccount;
    this.tvlockStatus = tvlockStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; the returned root is not in any
    // hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the parent shape the root's layout
    // parameters, and still returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_account_show, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountShowBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the error path below reports exactly the id whose lookup
    // returned null.
    int id;
    // Any break leaves this block and falls through to the exception; the only way out without
    // throwing is the return inside it.
    missingId: {
      // Lookups follow field order; with two views missing, for example icon_right and tv_account,
      // only icon_right is named in the message.
      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.rl_account_offline;
      RelativeLayout rlAccountOffline = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountOffline == null) {
        break missingId;
      }

      id = R.id.rl_binding_account;
      RelativeLayout rlBindingAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlBindingAccount == null) {
        break missingId;
      }

      id = R.id.rl_cancel_account;
      RelativeLayout rlCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlCancelAccount == null) {
        break missingId;
      }

      id = R.id.rl_change_account;
      RelativeLayout rlChangeAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeAccount == null) {
        break missingId;
      }

      id = R.id.rl_change_pass;
      RelativeLayout rlChangePass = ViewBindings.findChildViewById(rootView, id);
      if (rlChangePass == null) {
        break missingId;
      }

      id = R.id.rl_change_password;
      RelativeLayout rlChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (rlChangePassword == null) {
        break missingId;
      }

      id = R.id.rl_lock;
      RelativeLayout rlLock = ViewBindings.findChildViewById(rootView, id);
      if (rlLock == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvAccountHint;
      TextView tvAccountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountHint == null) {
        break missingId;
      }

      id = R.id.tv_account_offline;
      TextView tvAccountOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountOffline == null) {
        break missingId;
      }

      id = R.id.tv_binding;
      TextView tvBinding = ViewBindings.findChildViewById(rootView, id);
      if (tvBinding == null) {
        break missingId;
      }

      id = R.id.tv_bindingAccount;
      TextView tvBindingAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBindingAccount == null) {
        break missingId;
      }

      id = R.id.tvlockStatus;
      TextView tvlockStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvlockStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is some other ViewGroup, such as a
      // RelativeLayout.
      return new ActivityAccountShowBinding((LinearLayout) rootView, iconRight, mainToolbar,
          rlAccountOffline, rlBindingAccount, rlCancelAccount, rlChangeAccount, rlChangePass,
          rlChangePassword, rlLock, smartRefreshLayout, tvAccount, tvAccountHint, tvAccountOffline,
          tvBinding, tvBindingAccount, tvlockStatus);
    }
    // Converts the stored int id into its full resource name, so the exception message reads as
    // the layout's id text rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
