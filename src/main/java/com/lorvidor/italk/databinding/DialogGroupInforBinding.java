/*
 * Binds the dialog_group_infor layout. inflate builds the view tree, then bind looks up seven
 * child views by id in a fixed order and builds the binding only when every one is found. A
 * missing view stops the lookups and raises a NullPointerException naming that view's resource. A
 * root that is not a LinearLayout fails the cast in the final constructor call. Callers read the
 * public final fields directly once bind returns.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class DialogGroupInforBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupDescribe;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ImageView ivHead;

  /**
   * Unlike the other looked-up fields, this one is typed LinearLayout. A view with this id of
   * another type fails at the lookup's assignment with ClassCastException, not with the
   * missing-view error.
   */
  @NonNull
  public final LinearLayout llDeleteOther;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitp;

  /**
   * Private, so instances are made only by bind after all seven lookups have succeeded.
   */
  private DialogGroupInforBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupDescribe, @NonNull TextView groupName, @NonNull ImageView ivHead,
      @NonNull LinearLayout llDeleteOther, @NonNull TextView tvCancel, @NonNull TextView tvSure,
      @NonNull TextView tvTitp) {
    this.rootView = rootView;
    this.groupDescribe = groupDescribe;
    this.groupName = groupName;
    this.ivHead = ivHead;
    this.llDeleteOther = llDeleteOther;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitp = tvTitp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupInforBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupInforBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root rather than the
    // parent. A true attachToParent then adds it below and so needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_group_infor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupInforBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.group_describe;
      TextView groupDescribe = ViewBindings.findChildViewById(rootView, id);
      if (groupDescribe == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_delete_other;
      LinearLayout llDeleteOther = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteOther == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_titp;
      TextView tvTitp = ViewBindings.findChildViewById(rootView, id);
      if (tvTitp == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups, so a wrong root type shows up only
      // once every child has been found.
      return new DialogGroupInforBinding((LinearLayout) rootView, groupDescribe, groupName, ivHead,
          llDeleteOther, tvCancel, tvSure, tvTitp);
    }
    // Example: if group_name and tv_sure are both absent, only group_name is reported, because it
    // is checked second and the block is left at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
