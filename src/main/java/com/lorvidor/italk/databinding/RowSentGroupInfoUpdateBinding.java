/*
 * Binds the row_sent_group_info_update layout, a row with a container, a timestamp and a group
 * update text. The inflate overloads build the root and delegate to bind, which looks up the three
 * ids in order and constructs the binding only when all of them are found. A missing view stops
 * the sequence and raises an exception naming that view's id.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class RowSentGroupInfoUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlNotifyBlack;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvGroupUpdate;

  /**
   * The constructor is private and used only by bind, so every field is non-null.
   */
  private RowSentGroupInfoUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlNotifyBlack, @NonNull TextView timestamp,
      @NonNull TextView tvGroupUpdate) {
    this.rootView = rootView;
    this.rlNotifyBlack = rlNotifyBlack;
    this.timestamp = timestamp;
    this.tvGroupUpdate = tvGroupUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSentGroupInfoUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no container params until
    // the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSentGroupInfoUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.row_sent_group_info_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSentGroupInfoUpdateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Lookups run in the order rlNotifyBlack, timestamp, tv_group_update. If the last two are both
    // absent, only timestamp is reported.
    missingId: {
      id = R.id.rlNotifyBlack;
      RelativeLayout rlNotifyBlack = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifyBlack == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_group_update;
      TextView tvGroupUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupUpdate == null) {
        break missingId;
      }

      return new RowSentGroupInfoUpdateBinding((LinearLayout) rootView, rlNotifyBlack, timestamp,
          tvGroupUpdate);
    }
    // id still holds the failed lookup's value, which getResourceName turns into the name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
