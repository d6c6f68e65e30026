/*
 * Binds the dialog_edittext layout, a RelativeLayout root with a PasteEditText, two image views, a
 * LinearLayout and a ViewPager2, to final fields. inflate produces the root and passes it to bind.
 * bind resolves five children by id and takes the root itself as rlBrowserRoot, then either builds
 * the binding or throws naming the first missing id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.lorvidor.flychat.view.PasteEditText;
import com.lorvidor.italk.R;

public final class DialogEdittextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PasteEditText etSendmessage;

  @NonNull
  public final ImageView ivBardown;

  @NonNull
  public final ImageView ivEmoticonsNormal;

  @NonNull
  public final LinearLayout llFaceContainer;

  /**
   * The same object as the root returned by getRoot, because bind passes the root view for both
   * this field and rootView.
   */
  @NonNull
  public final RelativeLayout rlBrowserRoot;

  @NonNull
  public final ViewPager2 vPager;

  private DialogEdittextBinding(@NonNull RelativeLayout rootView,
      @NonNull PasteEditText etSendmessage, @NonNull ImageView ivBardown,
      @NonNull ImageView ivEmoticonsNormal, @NonNull LinearLayout llFaceContainer,
      @NonNull RelativeLayout rlBrowserRoot, @NonNull ViewPager2 vPager) {
    this.rootView = rootView;
    this.etSendmessage = etSendmessage;
    this.ivBardown = ivBardown;
    this.ivEmoticonsNormal = ivEmoticonsNormal;
    this.llFaceContainer = llFaceContainer;
    this.rlBrowserRoot = rlBrowserRoot;
    this.vPager = vPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; attaching happens in the
    // next step under attachToParent.
    View root = inflater.inflate(R.layout.dialog_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEdittextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_sendmessage;
      PasteEditText etSendmessage = ViewBindings.findChildViewById(rootView, id);
      if (etSendmessage == null) {
        break missingId;
      }

      id = R.id.ivBardown;
      ImageView ivBardown = ViewBindings.findChildViewById(rootView, id);
      if (ivBardown == null) {
        break missingId;
      }

      // The variable is named ivEmoticonsNormal while its id is iv_emoticons_normal; the exception
      // message uses the id's resource name, not the variable name.
      id = R.id.iv_emoticons_normal;
      ImageView ivEmoticonsNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoticonsNormal == null) {
        break missingId;
      }

      id = R.id.ll_face_container;
      LinearLayout llFaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFaceContainer == null) {
        break missingId;
      }

      // The root is cast here, between the lookups, without any id check. A root that is not a
      // RelativeLayout throws ClassCastException before vPager is looked up.
      RelativeLayout rlBrowserRoot = (RelativeLayout) rootView;

      // vPager is the only lookup after the cast, so a missing vPager is reported only when the
      // root has the expected type.
      id = R.id.vPager;
      ViewPager2 vPager = ViewBindings.findChildViewById(rootView, id);
      if (vPager == null) {
        break missingId;
      }

      return new DialogEdittextBinding((RelativeLayout) rootView, etSendmessage, ivBardown,
          ivEmoticonsNormal, llFaceContainer, rlBrowserRoot, vPager);
    }
    // getResourceName throws Resources.NotFoundException instead of returning when the id is
    // unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
