/*
 * Binds the item_applet_son_vertical layout: an ImageView, a RoundImageView icon, and two
 * TextViews for description and name are looked up by ID, and rlBg is the LinearLayout root
 * itself. inflate creates the tree and passes its root to bind, which returns a binding only when
 * all four children are present and otherwise throws naming the first one missing.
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

import com.lorvidor.flychat.view.RoundImageView;
import com.lorvidor.italk.R;

public final class ItemAppletSonVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivForbid;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final LinearLayout rlBg;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvName;

  private ItemAppletSonVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivForbid, @NonNull RoundImageView ivIcon, @NonNull LinearLayout rlBg,
      @NonNull TextView tvDescribe, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivForbid = ivForbid;
    this.ivIcon = ivIcon;
    this.rlBg = rlBg;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppletSonVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppletSonVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root is returned and handed to bind; parent,
    // if given, only shapes its layout params.
    View root = inflater.inflate(R.layout.item_applet_son_vertical, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppletSonVerticalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run iv_forbid, iv_icon, tv_describe, tv_name; for example, if only tv_describe is
    // absent, the first two succeed, id becomes R.id.tv_describe, and tv_name is never looked up.
    missingId: {
      id = R.id.iv_forbid;
      ImageView ivForbid = ViewBindings.findChildViewById(rootView, id);
      if (ivForbid == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // rlBg is taken from the root without a lookup, so it never triggers the missing-ID path.
      LinearLayout rlBg = (LinearLayout) rootView;

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemAppletSonVerticalBinding((LinearLayout) rootView, ivForbid, ivIcon, rlBg,
          tvDescribe, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
