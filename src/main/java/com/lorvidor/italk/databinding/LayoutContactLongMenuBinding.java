/*
 * Binds the views of the layout_contact_long_menu layout: eighteen child views, six
 * RelativeLayouts, six ImageViews and six TextViews, under a LinearLayout root. The inflate
 * overloads create the tree and delegate to bind, which resolves all eighteen ids in a fixed order
 * and builds the binding only when every one is found. Any absent id stops the search and produces
 * a NullPointerException naming that id, so a caller holding an instance can use every public
 * field without null checks.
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

public final class LayoutContactLongMenuBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it with the narrower LinearLayout type that bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields are assigned once in the constructor and are non-null once bind succeeds;
   * callers reach the views directly through them.
   */
  @NonNull
  public final ImageView ivBlock;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivDeleteContact;

  @NonNull
  public final ImageView ivPrivate;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivVideoCall;

  @NonNull
  public final RelativeLayout rlBlock;

  @NonNull
  public final RelativeLayout rlCall;

  @NonNull
  public final RelativeLayout rlDeleteContact;

  @NonNull
  public final RelativeLayout rlPrivate;

  @NonNull
  public final RelativeLayout rlSend;

  @NonNull
  public final RelativeLayout rlVideoCall;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvDeleteContact;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvVideoCall;

  /**
   * Private, so instances come only from bind, which has already checked that each argument
   * exists.
   */
  private LayoutContactLongMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBlock,
      @NonNull ImageView ivCall, @NonNull ImageView ivDeleteContact, @NonNull ImageView ivPrivate,
      @NonNull ImageView ivSend, @NonNull ImageView ivVideoCall, @NonNull RelativeLayout rlBlock,
      @NonNull RelativeLayout rlCall, @NonNull RelativeLayout rlDeleteContact,
      @NonNull RelativeLayout rlPrivate, @NonNull RelativeLayout rlSend,
      @NonNull RelativeLayout rlVideoCall, @NonNull TextView tvBlock, @NonNull TextView tvCall,
      @NonNull TextView tvDeleteContact, @NonNull TextView tvPrivate, @NonNull TextView tvSend,
      @NonNull TextView tvVideoCall) {
    this.rootView = rootView;
    this.ivBlock = ivBlock;
    this.ivCall = ivCall;
    this.ivDeleteContact = ivDeleteContact;
    this.ivPrivate = ivPrivate;
    this.ivSend = ivSend;
    this.ivVideoCall = ivVideoCall;
    this.rlBlock = rlBlock;
    this.rlCall = rlCall;
    this.rlDeleteContact = rlDeleteContact;
    this.rlPrivate = rlPrivate;
    this.rlSend = rlSend;
    this.rlVideoCall = rlVideoCall;
    this.tvBlock = tvBlock;
    this.tvCall = tvCall;
    this.tvDeleteContact = tvDeleteContact;
    this.tvPrivate = tvPrivate;
    this.tvSend = tvSend;
    this.tvVideoCall = tvVideoCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactLongMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactLongMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the returned view the layout root; passing true
    // would make inflate return parent instead.
    View root = inflater.inflate(R.layout.layout_contact_long_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactLongMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivBlock;
      // findChildViewById returns null when no view under rootView carries id; the lookups run in
      // the same order the constructor takes its arguments.
      ImageView ivBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivBlock == null) {
        break missingId;
      }

      id = R.id.ivCall;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ivDeleteContact;
      ImageView ivDeleteContact = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteContact == null) {
        break missingId;
      }

      id = R.id.ivPrivate;
      ImageView ivPrivate = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivate == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ivVideoCall;
      ImageView ivVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCall == null) {
        break missingId;
      }

      // The RelativeLayouts are checked only after all six ImageViews, so with several views
      // absent the message names the earliest one in this sequence, e.g. an ImageView before any
      // RelativeLayout.
      id = R.id.rlBlock;
      RelativeLayout rlBlock = ViewBindings.findChildViewById(rootView, id);
      if (rlBlock == null) {
        break missingId;
      }

      id = R.id.rlCall;
      RelativeLayout rlCall = ViewBindings.findChildViewById(rootView, id);
      if (rlCall == null) {
        break missingId;
      }

      id = R.id.rlDeleteContact;
      RelativeLayout rlDeleteContact = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteContact == null) {
        break missingId;
      }

      id = R.id.rlPrivate;
      RelativeLayout rlPrivate = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivate == null) {
        break missingId;
      }

      id = R.id.rlSend;
      RelativeLayout rlSend = ViewBindings.findChildViewById(rootView, id);
      if (rlSend == null) {
        break missingId;
      }

      id = R.id.rlVideoCall;
      RelativeLayout rlVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoCall == null) {
        break missingId;
      }

      id = R.id.tvBlock;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tvCall;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tvDeleteContact;
      TextView tvDeleteContact = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteContact == null) {
        break missingId;
      }

      id = R.id.tvPrivate;
      TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Last lookup; getting past it means all eighteen ids resolved.
      id = R.id.tvVideoCall;
      TextView tvVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCall == null) {
        break missingId;
      }

      // The root itself is not looked up by id; it is cast, which throws ClassCastException if the
      // layout's root element is not a LinearLayout.
      return new LayoutContactLongMenuBinding((LinearLayout) rootView, ivBlock, ivCall,
          ivDeleteContact, ivPrivate, ivSend, ivVideoCall, rlBlock, rlCall, rlDeleteContact,
          rlPrivate, rlSend, rlVideoCall, tvBlock, tvCall, tvDeleteContact, tvPrivate, tvSend,
          tvVideoCall);
    }
    // id still holds the value set before the failed lookup, e.g. R.id.rlCall if rlBlock was found
    // but rlCall was not; the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
