/*
 * Maps the phone_call_records_item layout onto typed references so callers can reach its thirteen
 * child views without repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * looks each child up by ID in a fixed order and stops at the first one it cannot find, throwing
 * with that ID's resource name. If every child is found, it builds an instance whose fields are
 * set once and never reassigned.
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

public final class PhoneCallRecordsItemBinding implements ViewBinding {
  /**
   * The inflated root, typed as LinearLayout because bind casts it to that; getRoot hands it out
   * for adding to a list or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allNumber;

  @NonNull
  public final ImageView contactitemAvatarIv;

  @NonNull
  public final RelativeLayout contactitemLayout;

  @NonNull
  public final TextView contactitemNick;

  @NonNull
  public final TextView contactitemTime;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivForbid;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Typed as a plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so instances come only from bind, after every child lookup has returned non-null.
   */
  private PhoneCallRecordsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView allNumber,
      @NonNull ImageView contactitemAvatarIv, @NonNull RelativeLayout contactitemLayout,
      @NonNull TextView contactitemNick, @NonNull TextView contactitemTime,
      @NonNull ImageView ivCall, @NonNull ImageView ivDetail, @NonNull ImageView ivForbid,
      @NonNull ImageView ivStatus, @NonNull View line, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llDetail, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.allNumber = allNumber;
    this.contactitemAvatarIv = contactitemAvatarIv;
    this.contactitemLayout = contactitemLayout;
    this.contactitemNick = contactitemNick;
    this.contactitemTime = contactitemTime;
    this.ivCall = ivCall;
    this.ivDetail = ivDetail;
    this.ivForbid = ivForbid;
    this.ivStatus = ivStatus;
    this.line = line;
    this.llContent = llContent;
    this.llDetail = llDetail;
    this.tvStatus = tvStatus;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneCallRecordsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to none.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneCallRecordsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the inflated root rather than the parent; attaching is left to
    // the next step.
    View root = inflater.inflate(R.layout.phone_call_records_item, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below the root by ID, and the checks run in declaration order, so only
   * the first absent view is reported and later ones are never searched. rootView must be a
   * LinearLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static PhoneCallRecordsItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      // Example: if all_number and contactitem_avatar_iv are found but contactitem_layout is not,
      // id still holds R.id.contactitem_layout when the block is left, and the error names that
      // resource.
      id = R.id.all_number;
      TextView allNumber = ViewBindings.findChildViewById(rootView, id);
      if (allNumber == null) {
        break missingId;
      }

      id = R.id.contactitem_avatar_iv;
      ImageView contactitemAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (contactitemAvatarIv == null) {
        break missingId;
      }

      id = R.id.contactitem_layout;
      RelativeLayout contactitemLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactitemLayout == null) {
        break missingId;
      }

      id = R.id.contactitem_nick;
      TextView contactitemNick = ViewBindings.findChildViewById(rootView, id);
      if (contactitemNick == null) {
        break missingId;
      }

      id = R.id.contactitem_time;
      TextView contactitemTime = ViewBindings.findChildViewById(rootView, id);
      if (contactitemTime == null) {
        break missingId;
      }

      id = R.id.iv_call;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.iv_forbid;
      ImageView ivForbid = ViewBindings.findChildViewById(rootView, id);
      if (ivForbid == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every field of the new instance is
      // non-null.
      return new PhoneCallRecordsItemBinding((LinearLayout) rootView, allNumber,
          contactitemAvatarIv, contactitemLayout, contactitemNick, contactitemTime, ivCall, ivDetail,
          ivForbid, ivStatus, line, llContent, llDetail, tvStatus);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
