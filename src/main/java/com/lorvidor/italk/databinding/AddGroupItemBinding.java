/*
 * Binds the add_group_item layout, giving typed access to a check image, an avatar image, catalog
 * and nick text views, a RelativeLayout and a View named line, all under a LinearLayout root.
 * inflate builds the tree and passes it to bind; bind can also wrap a view inflated by other code,
 * as long as the six IDs exist below that root. A missing ID ends bind with NullPointerException
 * naming it, so a binding never holds null fields.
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

public final class AddGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final ImageView contactitemAvatarIv;

  @NonNull
  public final TextView contactitemCatalog;

  @NonNull
  public final RelativeLayout contactitemLayout;

  @NonNull
  public final TextView contactitemNick;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  private AddGroupItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkIv,
      @NonNull ImageView contactitemAvatarIv, @NonNull TextView contactitemCatalog,
      @NonNull RelativeLayout contactitemLayout, @NonNull TextView contactitemNick,
      @NonNull View line) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.contactitemAvatarIv = contactitemAvatarIv;
    this.contactitemCatalog = contactitemCatalog;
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
  public static AddGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, since parent.addView is then called
   * on it; with false the root is returned unattached.
   */
  @NonNull
  public static AddGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here so that bind gets the item's own root; parent is still passed
    // so the inflater can build layout params from it.
    View root = inflater.inflate(R.layout.add_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddGroupItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks to the throw below with id holding the failed ID; checkIv is
    // checked first, so it is reported when several are missing.
    missingId: {
      id = R.id.checkIv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the item's root to be a
      // LinearLayout.
      return new AddGroupItemBinding((LinearLayout) rootView, checkIv, contactitemAvatarIv,
          contactitemCatalog, contactitemLayout, contactitemNick, line);
    }
    // getResourceName turns the failing ID into its package:id/name form, e.g. ending in
    // id/contactitem_nick if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
