/*
 * Binds the black_friend_item layout to typed fields, including a SwitchButton and a CheckBox
 * found under two distinct IDs, check_box and checkbox. inflate creates the tree and calls bind,
 * which checks eight child IDs in order and stops at the first absent one. On success it returns a
 * holder whose getRoot yields the top LinearLayout, and the holder's fields do not change after
 * construction.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.italk.R;

public final class BlackFriendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.check_box, not R.id.checkbox; mixing up the two IDs makes the lookup fail
   * with a ClassCastException, since each result is cast to its field's widget type.
   */
  @NonNull
  public final SwitchButton checkBox;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView contactitemAvatarIv;

  @NonNull
  public final TextView contactitemCatalog;

  @NonNull
  public final RelativeLayout contactitemLayout;

  @NonNull
  public final TextView contactitemNick;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tv;

  private BlackFriendItemBinding(@NonNull LinearLayout rootView, @NonNull SwitchButton checkBox,
      @NonNull CheckBox checkbox, @NonNull ImageView contactitemAvatarIv,
      @NonNull TextView contactitemCatalog, @NonNull RelativeLayout contactitemLayout,
      @NonNull TextView contactitemNick, @NonNull View line, @NonNull TextView tv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkbox = checkbox;
    this.contactitemAvatarIv = contactitemAvatarIv;
    this.contactitemCatalog = contactitemCatalog;
    this.contactitemLayout = contactitemLayout;
    this.contactitemNick = contactitemNick;
    this.line = line;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, not a new inflation.
    return rootView;
  }

  @NonNull
  public static BlackFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than the parent because attachToRoot is false;
    // attaching, if asked for, happens next with addView.
    View root = inflater.inflate(R.layout.black_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackFriendItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.check_box;
      // Each lookup assigns id before searching, so when a search returns null the break leaves id
      // naming exactly the missing view; lookup order decides which ID is reported when several
      // are missing.
      SwitchButton checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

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

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Runs only after all eight children were found; casting rootView to LinearLayout throws
      // ClassCastException if bind was handed a view of another type.
      return new BlackFriendItemBinding((LinearLayout) rootView, checkBox, checkbox,
          contactitemAvatarIv, contactitemCatalog, contactitemLayout, contactitemNick, line, tv);
    }
    // Converts the failed numeric ID to its resource name so the exception message is readable,
    // for instance ending in id/tv if tv is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
