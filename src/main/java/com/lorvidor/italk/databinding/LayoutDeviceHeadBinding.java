/*
 * Wraps the layout_device_head view tree and keeps typed references to its seven required child
 * views, one of them a CommonLine custom view. inflate creates the tree and hands it to bind. bind
 * finds each view by id in a fixed order and builds the instance, or throws naming the first id
 * not found. References are final, so one instance serves only the tree it was bound with.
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

import com.lorvidor.flychat.view.CommonLine;
import com.lorvidor.italk.R;

public final class LayoutDeviceHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found with a generic lookup that casts to CommonLine, so the view with this id must be of that
   * class or bind fails with ClassCastException.
   */
  @NonNull
  public final CommonLine commonLine;

  @NonNull
  public final RelativeLayout rlDeleteAll;

  @NonNull
  public final TextView tvDeleteAll;

  @NonNull
  public final TextView tvDeviceContent;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceTime;

  @NonNull
  public final TextView tvScan;

  private LayoutDeviceHeadBinding(@NonNull LinearLayout rootView, @NonNull CommonLine commonLine,
      @NonNull RelativeLayout rlDeleteAll, @NonNull TextView tvDeleteAll,
      @NonNull TextView tvDeviceContent, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceTime, @NonNull TextView tvScan) {
    this.rootView = rootView;
    this.commonLine = commonLine;
    this.rlDeleteAll = rlDeleteAll;
    this.tvDeleteAll = tvDeleteAll;
    this.tvDeviceContent = tvDeviceContent;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceTime = tvDeviceTime;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the new root, which bind needs;
    // the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_device_head, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceHeadBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the view that was missing; views
    // after it are not searched.
    missingId: {
      id = R.id.commonLine;
      CommonLine commonLine = ViewBindings.findChildViewById(rootView, id);
      if (commonLine == null) {
        break missingId;
      }

      id = R.id.rl_deleteAll;
      RelativeLayout rlDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteAll == null) {
        break missingId;
      }

      id = R.id.tvDeleteAll;
      TextView tvDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAll == null) {
        break missingId;
      }

      id = R.id.tvDeviceContent;
      TextView tvDeviceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceContent == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceTime;
      TextView tvDeviceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTime == null) {
        break missingId;
      }

      id = R.id.tvScan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout; this happens only
      // after all seven lookups succeed.
      return new LayoutDeviceHeadBinding((LinearLayout) rootView, commonLine, rlDeleteAll,
          tvDeleteAll, tvDeviceContent, tvDeviceName, tvDeviceTime, tvScan);
    }
    // Only reached by a break. For example, a tree lacking tvScan passes the other six checks and
    // reports the tvScan resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
