/*
 * Connects the setgroupname_item layout to typed fields. Either inflate method builds the view
 * tree from R.layout.setgroupname_item and passes its root to bind. bind looks up
 * contactitemAvatarIv, contactitemLayout, contactitemNick and line by id and stores them, with the
 * LinearLayout root, in final fields. An instance exists only after all four views are found, so
 * callers can read every field without a null check.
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

public final class SetgroupnameItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contactitemAvatarIv;

  @NonNull
  public final RelativeLayout contactitemLayout;

  @NonNull
  public final TextView contactitemNick;

  @NonNull
  public final View line;

  private SetgroupnameItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView contactitemAvatarIv, @NonNull RelativeLayout contactitemLayout,
      @NonNull TextView contactitemNick, @NonNull View line) {
    this.rootView = rootView;
    this.contactitemAvatarIv = contactitemAvatarIv;
    this.contactitemLayout = contactitemLayout;
    this.contactitemNick = contactitemNick;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetgroupnameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetgroupnameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies layout params
    // for the root, and attaching is done by hand below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.setgroupname_item, parent, false);
    // A true attachToParent needs a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetgroupnameItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Example: if contactitem_nick is absent, id still holds R.id.contactitem_nick at the break.
    // The line lookup is then skipped, and the exception names contactitem_nick.
    missingId: {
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new SetgroupnameItemBinding((LinearLayout) rootView, contactitemAvatarIv,
          contactitemLayout, contactitemNick, line);
    }
    // Reached only through a break, so id is always the first lookup that returned null.
    // getResourceName turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
