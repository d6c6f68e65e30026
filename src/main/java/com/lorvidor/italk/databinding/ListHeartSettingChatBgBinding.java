/*
 * Wraps the list_heart_setting_chat_bg layout in a holder of typed references. inflate builds the
 * view tree, then bind looks up three required children by id and stores them, along with the
 * LinearLayout root, in final fields. Callers read imgNext, imgPhoto and rlPic directly, and
 * getRoot returns the top view for placing on screen.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ListHeartSettingChatBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final RelativeLayout rlPic;

  private ListHeartSettingChatBgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgNext, @NonNull ImageView imgPhoto, @NonNull RelativeLayout rlPic) {
    this.rootView = rootView;
    this.imgNext = imgNext;
    this.imgPhoto = imgPhoto;
    this.rlPic = rlPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeartSettingChatBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeartSettingChatBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without adding
    // the view yet. The view is added below only when asked, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_heart_setting_chat_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeartSettingChatBgBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the id that was tried last.
    missingId: {
      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_photo;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.rl_pic;
      RelativeLayout rlPic = ViewBindings.findChildViewById(rootView, id);
      if (rlPic == null) {
        break missingId;
      }

      return new ListHeartSettingChatBgBinding((LinearLayout) rootView, imgNext, imgPhoto, rlPic);
    }
    // For example, if img_photo is absent, id is R.id.img_photo here and the message ends with its
    // name in package:id/img_photo form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
