/*
 * Binds the add_local_contact_item layout, giving typed access to a CheckBox, an avatar image,
 * catalog and nick text views, a LinearLayout and an add text view, all under a LinearLayout root.
 * inflate builds the tree and passes it to bind, which finds all six views in a fixed order and
 * throws NullPointerException naming the first missing one. Because the constructor is private and
 * fed only by bind, each field of a binding is non-null.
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

public final class AddLocalContactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CheckBox, so unlike the image in add_group_item it carries its own checked state that
   * callers can read or set.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView contactitemAvatarIv;

  @NonNull
  public final TextView contactitemCatalog;

  @NonNull
  public final LinearLayout contactitemLayout;

  @NonNull
  public final TextView contactitemNick;

  @NonNull
  public final TextView txtAdd;

  private AddLocalContactItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView contactitemAvatarIv, @NonNull TextView contactitemCatalog,
      @NonNull LinearLayout contactitemLayout, @NonNull TextView contactitemNick,
      @NonNull TextView txtAdd) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.contactitemAvatarIv = contactitemAvatarIv;
    this.contactitemCatalog = contactitemCatalog;
    this.contactitemLayout = contactitemLayout;
    this.contactitemNick = contactitemNick;
    this.txtAdd = txtAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddLocalContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is then
   * called on it.
   */
  @NonNull
  public static AddLocalContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so the inflater returns the item's root for bind; attaching, if
    // requested, is done next by addView.
    View root = inflater.inflate(R.layout.add_local_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddLocalContactItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks to the throw below, leaving id set to the ID that was not found.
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

      id = R.id.contactitem_catalog;
      TextView contactitemCatalog = ViewBindings.findChildViewById(rootView, id);
      if (contactitemCatalog == null) {
        break missingId;
      }

      // Same ID contactitem_layout as in add_group_item, but typed LinearLayout here; each
      // binding's field type follows its own layout, so a view from one layout cannot be bound
      // with the other class.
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

      // The field txtAdd is filled from the ID txt_add.
      id = R.id.txt_add;
      TextView txtAdd = ViewBindings.findChildViewById(rootView, id);
      if (txtAdd == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the root to be a
      // LinearLayout, or ClassCastException follows.
      return new AddLocalContactItemBinding((LinearLayout) rootView, checkbox, contactitemAvatarIv,
          contactitemCatalog, contactitemLayout, contactitemNick, txtAdd);
    }
    // Example: if txt_add is absent, the first five lookups pass, id becomes R.id.txt_add, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
