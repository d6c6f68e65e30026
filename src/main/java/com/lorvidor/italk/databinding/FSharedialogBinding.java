/*
 * Binds the LinearLayout root of R.layout.f_sharedialog to three required children: two TextViews
 * and a RecyclerView. bind looks them up as share_cancel, share_lv and share_title, in that order.
 * It stops at the first absent one, so the exception names only that id. The inflate overloads
 * differ only in whether a parent supplies layout params and receives the root.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class FSharedialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shareCancel;

  @NonNull
  public final RecyclerView shareLv;

  @NonNull
  public final TextView shareTitle;

  private FSharedialogBinding(@NonNull LinearLayout rootView, @NonNull TextView shareCancel,
      @NonNull RecyclerView shareLv, @NonNull TextView shareTitle) {
    this.rootView = rootView;
    this.shareCancel = shareCancel;
    this.shareLv = shareLv;
    this.shareTitle = shareTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FSharedialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FSharedialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, so bind receives the view
    // it casts.
    View root = inflater.inflate(R.layout.f_sharedialog, parent, false);
    if (attachToParent) {
      // parent must not be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FSharedialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.share_cancel;
      TextView shareCancel = ViewBindings.findChildViewById(rootView, id);
      if (shareCancel == null) {
        break missingId;
      }

      id = R.id.share_lv;
      RecyclerView shareLv = ViewBindings.findChildViewById(rootView, id);
      if (shareLv == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than with the
      // missing-view message.
      return new FSharedialogBinding((LinearLayout) rootView, shareCancel, shareLv, shareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
