/*
 * Holds typed references to the views of the activity_melon_down layout, under a LinearLayout
 * root. The inflate overloads inflate the layout and pass the tree to bind. bind looks up nine ids
 * in a fixed order and constructs the binding only if each one is found. The first missing id ends
 * in a NullPointerException naming it.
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

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMelonDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final LinearLayout llCopyLink;

  @NonNull
  public final LinearLayout llSaveImg;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final LinearLayout melonInfo;

  @NonNull
  public final TextView share;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNickName;

  /**
   * Private, so only bind creates instances. It stores the references without checking them.
   */
  private ActivityMelonDownBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCode,
      @NonNull LinearLayout llCopyLink, @NonNull LinearLayout llSaveImg,
      @NonNull MainToolbar mainToolbar, @NonNull LinearLayout melonInfo, @NonNull TextView share,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvHint,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivCode = ivCode;
    this.llCopyLink = llCopyLink;
    this.llSaveImg = llSaveImg;
    this.mainToolbar = mainToolbar;
    this.melonInfo = melonInfo;
    this.share = share;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvHint = tvHint;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMelonDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMelonDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so it returns the layout's own root, which is then added to parent
    // by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_melon_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMelonDownBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Each lookup that returns null breaks out with id naming the view not found. For example, a
    // tree missing both ivCode and share reports ivCode.
    missingId: {
      id = R.id.ivCode;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.llCopyLink;
      LinearLayout llCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (llCopyLink == null) {
        break missingId;
      }

      id = R.id.llSaveImg;
      LinearLayout llSaveImg = ViewBindings.findChildViewById(rootView, id);
      if (llSaveImg == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.melon_info;
      LinearLayout melonInfo = ViewBindings.findChildViewById(rootView, id);
      if (melonInfo == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root class fails this cast with a
      // ClassCastException, after all nine lookups have succeeded.
      return new ActivityMelonDownBinding((LinearLayout) rootView, ivCode, llCopyLink, llSaveImg,
          mainToolbar, melonInfo, share, smartRefreshLayout, tvHint, tvNickName);
    }
    // Only reached by a break, so id is the first id not found. Its resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
