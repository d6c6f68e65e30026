/*
 * Binds the activity_group_black_list layout, rooted in a LinearLayout, to six required views: an
 * ImageView, a MainToolbar, a RecyclerView, a RelativeLayout, a SmartRefreshLayout and a TextView.
 * inflate creates the tree and forwards the root to bind. bind checks the ids iv_icon,
 * mainToolbar, recyclerview, rl_no_data_tip, smartRefreshLayout and tv_text in that order. All
 * fields are final and are assigned once in the private constructor, which only bind calls.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityGroupBlackListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlNoDataTip;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvText;

  private ActivityGroupBlackListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull MainToolbar mainToolbar, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout rlNoDataTip, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.mainToolbar = mainToolbar;
    this.recyclerview = recyclerview;
    this.rlNoDataTip = rlNoDataTip;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added with
    // addView afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_group_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupBlackListBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Field names differ from the ids (iv_icon becomes ivIcon), but the lookups use the ids as
      // declared in the layout.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // If rl_no_data_tip is the first missing id, bind stops here and the message names
      // rl_no_data_tip; smartRefreshLayout and tv_text are never searched.
      id = R.id.rl_no_data_tip;
      RelativeLayout rlNoDataTip = ViewBindings.findChildViewById(rootView, id);
      if (rlNoDataTip == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and each is non-null because every
      // null lookup broke out above.
      return new ActivityGroupBlackListBinding((LinearLayout) rootView, ivIcon, mainToolbar,
          recyclerview, rlNoDataTip, smartRefreshLayout, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
