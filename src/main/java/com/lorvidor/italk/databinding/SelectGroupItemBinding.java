/*
 * Binds the select_group_item layout's five child views to typed fields. inflate builds the tree
 * and passes it to bind, which looks up each id in a fixed order and hands the results to the
 * private constructor. If any id is missing, bind throws a NullPointerException naming the first
 * one not found, so a returned instance has all five fields set; they never change afterwards.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class SelectGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView contactitemAvatarIv;

  @NonNull
  public final LinearLayout contactitemLayout;

  @NonNull
  public final TextView contactitemNick;

  @NonNull
  public final TextView memberCount;

  /**
   * Private, and called only from bind after every view was found.
   */
  private SelectGroupItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView contactitemAvatarIv, @NonNull LinearLayout contactitemLayout,
      @NonNull TextView contactitemNick, @NonNull TextView memberCount) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.contactitemAvatarIv = contactitemAvatarIv;
    this.contactitemLayout = contactitemLayout;
    this.contactitemNick = contactitemNick;
    this.memberCount = memberCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; the root is added to it solely by the
   * addView below, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static SelectGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id keeps the id being checked when a lookup fails. For example, if checkbox is found but
   * contactitem_avatar_iv is not, the exception names contactitem_avatar_iv and the last three ids
   * are never checked.
   */
  @NonNull
  public static SelectGroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.contactitem_avatar_iv;
      ImageView contactitemAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (contactitemAvatarIv == null) {
        break missingId;
      }

      id = R.id.contactitem_layout;
      LinearLayout contactitemLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactitemLayout == null) {
        break missingId;
      }

      id = R.id.contactitem_nick;
      TextView contactitemNick = ViewBindings.findChildViewById(rootView, id);
      if (contactitemNick == null) {
        break missingId;
      }

      id = R.id.member_count;
      TextView memberCount = ViewBindings.findChildViewById(rootView, id);
      if (memberCount == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind was given a root of
      // another type.
      return new SelectGroupItemBinding((LinearLayout) rootView, checkbox, contactitemAvatarIv,
          contactitemLayout, contactitemNick, memberCount);
    }
    // getResourceName turns the saved id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
