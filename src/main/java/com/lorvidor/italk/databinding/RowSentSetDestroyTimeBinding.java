/*
 * Keeps typed references to the three child views of the row_sent_set_destroy_time layout. The
 * inflate overloads inflate that layout and pass its root to bind. bind finds each id in turn and
 * builds the instance only when all three are present; otherwise it throws with the first missing
 * id's name. getRoot returns the LinearLayout root.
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

public final class RowSentSetDestroyTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlNotifyBlack;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvDestroyTime;

  private RowSentSetDestroyTimeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlNotifyBlack, @NonNull TextView timestamp,
      @NonNull TextView tvDestroyTime) {
    this.rootView = rootView;
    this.rlNotifyBlack = rlNotifyBlack;
    this.timestamp = timestamp;
    this.tvDestroyTime = tvDestroyTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSentSetDestroyTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSentSetDestroyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the row root. The optional addView
    // below does the attaching, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_sent_set_destroy_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSentSetDestroyTimeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that the code after the labeled block can name the one that
    // was missing.
    int id;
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

      // Checked last. If only tv_destroy_time is missing, every earlier lookup succeeds, the break
      // happens here, and the exception names this id.
      id = R.id.tv_destroy_time;
      TextView tvDestroyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDestroyTime == null) {
        break missingId;
      }

      // All three views exist. The cast throws ClassCastException if the layout's root element is
      // not a LinearLayout.
      return new RowSentSetDestroyTimeBinding((LinearLayout) rootView, rlNotifyBlack, timestamp,
          tvDestroyTime);
    }
    // getResourceName maps the numeric id to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
