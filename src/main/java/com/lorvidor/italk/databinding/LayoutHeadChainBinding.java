/*
 * Binds layout_head_chain, giving typed access to ivHeart, ll and tvName under a LinearLayout
 * root. The inflate overloads inflate that layout without attaching it, attach it themselves when
 * asked, and pass it to bind. bind checks the three ids in order and throws a NullPointerException
 * naming the first one that is missing.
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

import com.lorvidor.italk.R;

public final class LayoutHeadChainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeart;

  /**
   * Typed as RelativeLayout, so the view with id ll must be a RelativeLayout or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final TextView tvName;

  private LayoutHeadChainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeart,
      @NonNull RelativeLayout ll, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHeart = ivHeart;
    this.ll = ll;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeadChainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets parent shape the root's layout parameters
    // without attaching it during inflation.
    View root = inflater.inflate(R.layout.layout_head_chain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadChainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_heart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.ll;
      RelativeLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // Checked last: a missing tv_name is reported only after iv_heart and ll have both been
      // found.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutHeadChainBinding((LinearLayout) rootView, ivHeart, ll, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
