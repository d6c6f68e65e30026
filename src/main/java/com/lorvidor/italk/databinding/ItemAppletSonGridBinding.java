/*
 * Binds the item_applet_son_grid layout: an icon of the app's RoundImageView type and a name
 * TextView are looked up by ID, while rlBg is the LinearLayout root itself. inflate creates the
 * tree and defers to bind, which either returns a complete binding or throws naming the missing
 * view.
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

import com.lorvidor.flychat.view.RoundImageView;
import com.lorvidor.italk.R;

public final class ItemAppletSonGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final LinearLayout rlBg;

  @NonNull
  public final TextView tvName;

  private ItemAppletSonGridBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivIcon, @NonNull LinearLayout rlBg, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlBg = rlBg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppletSonGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppletSonGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; with attachToParent true it is
    // added to parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_applet_son_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppletSonGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_icon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // rlBg needs no lookup because it is the root; the cast sits between the two lookups, so a
      // wrong root type fails only after iv_icon is found.
      LinearLayout rlBg = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemAppletSonGridBinding((LinearLayout) rootView, ivIcon, rlBg, tvName);
    }
    // id names the view that broke out: R.id.iv_icon if the icon is missing, otherwise
    // R.id.tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
