/*
 * Binds the item_applet_father_nodata layout, whose LinearLayout root is exposed both as the root
 * and as the ll field, plus one required TextView found by ID. inflate produces the view tree and
 * bind checks it, throwing if the TextView is absent.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ItemAppletFatherNodataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvnoting;

  private ItemAppletFatherNodataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull TextView tvnoting) {
    this.rootView = rootView;
    this.ll = ll;
    this.tvnoting = tvnoting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppletFatherNodataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppletFatherNodataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_applet_father_nodata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppletFatherNodataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // ll is the root itself, not a child lookup, so ll and getRoot() return the same object; a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.tvnoting;
      TextView tvnoting = ViewBindings.findChildViewById(rootView, id);
      if (tvnoting == null) {
        break missingId;
      }

      return new ItemAppletFatherNodataBinding((LinearLayout) rootView, ll, tvnoting);
    }
    // Reached only when tvnoting was not found, since it is the single lookup that can break out
    // of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
