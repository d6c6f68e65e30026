/*
 * Gives typed access to the child views of the add_special_item layout. Both inflate overloads
 * build the view tree and hand its root to bind. bind looks up seven required children by ID in a
 * fixed order and builds the holder only when every lookup succeeds; otherwise it throws. All
 * references are final and set once, so a holder stays tied to one inflated tree.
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

public final class AddSpecialItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final ImageView contactitemAvatarIv;

  @NonNull
  public final TextView contactitemCatalog;

  @NonNull
  public final RelativeLayout contactitemLayout;

  @NonNull
  public final TextView contactitemNick;

  @NonNull
  public final TextView contactitemStatus;

  @NonNull
  public final View line;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private AddSpecialItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkbox,
      @NonNull ImageView contactitemAvatarIv, @NonNull TextView contactitemCatalog,
      @NonNull RelativeLayout contactitemLayout, @NonNull TextView contactitemNick,
      @NonNull TextView contactitemStatus, @NonNull View line) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.contactitemAvatarIv = contactitemAvatarIv;
    this.contactitemCatalog = contactitemCatalog;
    this.contactitemLayout = contactitemLayout;
    this.contactitemNick = contactitemNick;
    this.contactitemStatus = contactitemStatus;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddSpecialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSpecialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, while
    // the parent still supplies layout params; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.add_special_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSpecialItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.checkbox;
      // findChildViewById searches the descendants of rootView but not rootView itself, and yields
      // null when nothing matches, which jumps past the return to the error path.
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.contactitem_avatar_iv;
      ImageView contactitemAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (contactitemAvatarIv == null) {
        break missingId;
      }

      id = R.id.contactitem_catalog;
      TextView contactitemCatalog = ViewBindings.findChildViewById(rootView, id);
      if (contactitemCatalog == null) {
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

      id = R.id.contactitem_status;
      TextView contactitemStatus = ViewBindings.findChildViewById(rootView, id);
      if (contactitemStatus == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new AddSpecialItemBinding((LinearLayout) rootView, checkbox, contactitemAvatarIv,
          contactitemCatalog, contactitemLayout, contactitemNick, contactitemStatus, line);
    }
    // id still holds the ID whose lookup failed; for example, if contactitem_nick is absent, the
    // message ends with that view's full resource name in the package:id/contactitem_nick form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
