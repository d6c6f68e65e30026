/*
 * Binds the item_add_mobile_contact layout, a LinearLayout root with an ImageView, a plain View
 * and four TextViews, and gives callers typed fields in place of findViewById. inflate builds the
 * tree and passes it to bind. bind checks the six ids in field order and throws on the first
 * missing one, so a returned binding has every field non-null.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ItemAddMobileContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Typed as View, so any view class in the layout satisfies the line lookup and no cast can fail
   * for it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCatalog;

  @NonNull
  public final TextView tvMelon;

  @NonNull
  public final TextView tvName;

  private ItemAddMobileContactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHeader, @NonNull View line, @NonNull TextView tvAdd,
      @NonNull TextView tvCatalog, @NonNull TextView tvMelon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.line = line;
    this.tvAdd = tvAdd;
    this.tvCatalog = tvCatalog;
    this.tvMelon = tvMelon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddMobileContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddMobileContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. addView attaches it only when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_add_mobile_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddMobileContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records its id first. For example, a row missing tvAdd reports tvAdd, and
      // tvCatalog, tvMelon and tvName are never searched.
      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvCatalog;
      TextView tvCatalog = ViewBindings.findChildViewById(rootView, id);
      if (tvCatalog == null) {
        break missingId;
      }

      id = R.id.tvMelon;
      TextView tvMelon = ViewBindings.findChildViewById(rootView, id);
      if (tvMelon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after all six children are found.
      return new ItemAddMobileContactBinding((LinearLayout) rootView, ivHeader, line, tvAdd,
          tvCatalog, tvMelon, tvName);
    }
    // Builds the message from the id left by the failed step, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
