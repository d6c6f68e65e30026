/*
 * Binds the yx_friend_detail_bmenu layout: a LinearLayout root with five TextView entries. Both
 * inflate overloads inflate the same layout and hand the root to bind. bind resolves all five
 * entries by id and either returns a binding with every field set or throws naming the first entry
 * it could not find.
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

public final class YxFriendDetailBmenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComplaint;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvRemark;

  private YxFriendDetailBmenuBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBlack,
      @NonNull TextView tvCancel, @NonNull TextView tvComplaint, @NonNull TextView tvDelete,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.tvBlack = tvBlack;
    this.tvCancel = tvCancel;
    this.tvComplaint = tvComplaint;
    this.tvDelete = tvDelete;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YxFriendDetailBmenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YxFriendDetailBmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is passed as false and done by addView instead, so the same bind path runs whether
    // or not the view is attached; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.yx_friend_detail_bmenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YxFriendDetailBmenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id always holds the id searched last; when tvComplaint is
    // missing after tvBlack and tvCancel were found, the message names tvComplaint's resource.
    missingId: {
      id = R.id.tvBlack;
      TextView tvBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvBlack == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvComplaint;
      TextView tvComplaint = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaint == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // The root is cast directly, so the layout root must be a LinearLayout or a
      // ClassCastException is thrown.
      return new YxFriendDetailBmenuBinding((LinearLayout) rootView, tvBlack, tvCancel,
          tvComplaint, tvDelete, tvRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
