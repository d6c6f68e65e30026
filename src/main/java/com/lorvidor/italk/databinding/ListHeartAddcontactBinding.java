/*
 * Binds a list header layout with a LinearLayout root containing add-contact and share images
 * inside two RelativeLayout groups. inflate builds the tree and passes it to bind. bind resolves
 * four children by id, reuses the root for the llAddcontact field, and throws naming the first
 * missing id.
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

public final class ListHeartAddcontactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddContact;

  @NonNull
  public final ImageView ivShare;

  /**
   * Points at the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout llAddcontact;

  @NonNull
  public final RelativeLayout rlAddcontact;

  @NonNull
  public final RelativeLayout rlSharecontact;

  private ListHeartAddcontactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddContact, @NonNull ImageView ivShare,
      @NonNull LinearLayout llAddcontact, @NonNull RelativeLayout rlAddcontact,
      @NonNull RelativeLayout rlSharecontact) {
    this.rootView = rootView;
    this.ivAddContact = ivAddContact;
    this.ivShare = ivShare;
    this.llAddcontact = llAddcontact;
    this.rlAddcontact = rlAddcontact;
    this.rlSharecontact = rlSharecontact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeartAddcontactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeartAddcontactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root since attach is false. When attachToParent is true,
    // addView is called, so parent must then be non-null.
    View root = inflater.inflate(R.layout.list_heart_addcontact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeartAddcontactBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. With iv_AddContact and iv_share present but rl_addcontact
    // missing, the break leaves id at rl_addcontact and the message names it.
    missingId: {
      id = R.id.iv_AddContact;
      ImageView ivAddContact = ViewBindings.findChildViewById(rootView, id);
      if (ivAddContact == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it adds no failure path; a root of another type
      // throws ClassCastException.
      LinearLayout llAddcontact = (LinearLayout) rootView;

      id = R.id.rl_addcontact;
      RelativeLayout rlAddcontact = ViewBindings.findChildViewById(rootView, id);
      if (rlAddcontact == null) {
        break missingId;
      }

      id = R.id.rl_sharecontact;
      RelativeLayout rlSharecontact = ViewBindings.findChildViewById(rootView, id);
      if (rlSharecontact == null) {
        break missingId;
      }

      return new ListHeartAddcontactBinding((LinearLayout) rootView, ivAddContact, ivShare,
          llAddcontact, rlAddcontact, rlSharecontact);
    }
    // getResourceName converts the id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
