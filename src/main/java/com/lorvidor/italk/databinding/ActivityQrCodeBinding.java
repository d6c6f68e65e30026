/*
 * Binds the activity_qr_code layout to typed fields: three ImageViews, two separate LinearLayouts,
 * a MainToolbar, a SmartRefreshLayout and three TextViews, under a LinearLayout root. inflate
 * creates the tree and passes its root to bind. bind resolves ten IDs in sequence and calls the
 * private constructor only when every one is present. Otherwise it throws a NullPointerException
 * carrying the resource name of the first ID it could not find.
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

public final class ActivityQrCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set only through bind's cast, so the layout's root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView erWeiMa;

  @NonNull
  public final ImageView headerImg;

  @NonNull
  public final ImageView headerImgCode;

  /**
   * Bound from ID ll_userinfo. It is a different view from userInfo, which uses ID user_info, and
   * both are required.
   */
  @NonNull
  public final LinearLayout llUserinfo;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNum;

  /**
   * Bound from ID user_info. It is kept apart from llUserinfo, and a missing user_info is the last
   * failure bind can report.
   */
  @NonNull
  public final LinearLayout userInfo;

  private ActivityQrCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView erWeiMa,
      @NonNull ImageView headerImg, @NonNull ImageView headerImgCode,
      @NonNull LinearLayout llUserinfo, @NonNull MainToolbar mainToolbar,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvHint,
      @NonNull TextView tvNickName, @NonNull TextView tvNum, @NonNull LinearLayout userInfo) {
    this.rootView = rootView;
    this.erWeiMa = erWeiMa;
    this.headerImg = headerImg;
    this.headerImgCode = headerImgCode;
    this.llUserinfo = llUserinfo;
    this.mainToolbar = mainToolbar;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvHint = tvHint;
    this.tvNickName = tvNickName;
    this.tvNum = tvNum;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so root is always the layout's own root and can be
    // passed to bind. The optional parent only lends layout parameters.
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    // The caller must supply a non-null parent if attachToParent is true, since addView is invoked
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Ten lookups in a fixed order, each ending the block on its first null. For example, a layout
    // with everything except tv_nick_name passes seven checks, breaks with id set to
    // R.id.tv_nick_name, and never looks up tv_num or user_info.
    missingId: {
      id = R.id.er_wei_ma;
      ImageView erWeiMa = ViewBindings.findChildViewById(rootView, id);
      if (erWeiMa == null) {
        break missingId;
      }

      id = R.id.header_img;
      ImageView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.header_img_code;
      ImageView headerImgCode = ViewBindings.findChildViewById(rootView, id);
      if (headerImgCode == null) {
        break missingId;
      }

      id = R.id.ll_userinfo;
      LinearLayout llUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserinfo == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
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

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.user_info;
      LinearLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Three ImageViews, two
      // LinearLayouts and three TextViews share types, so reordering them would still compile but
      // bind the wrong views.
      return new ActivityQrCodeBinding((LinearLayout) rootView, erWeiMa, headerImg, headerImgCode,
          llUserinfo, mainToolbar, smartRefreshLayout, tvHint, tvNickName, tvNum, userInfo);
    }
    // Only a break reaches here, so id names the first missing view. getResourceName turns it into
    // the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
