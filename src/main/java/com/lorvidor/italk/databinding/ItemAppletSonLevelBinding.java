/*
 * Binds the item_applet_son_level layout to fields: a RoundImageView icon, a divider View and a
 * name TextView are found by ID under the root, and rlBg is the LinearLayout root itself. bind
 * builds the binding only when all three lookups succeed, otherwise it throws with the missing
 * view's resource name.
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

public final class ItemAppletSonLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout rlBg;

  @NonNull
  public final TextView tvName;

  private ItemAppletSonLevelBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivIcon, @NonNull View line, @NonNull LinearLayout rlBg,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.line = line;
    this.rlBg = rlBg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppletSonLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppletSonLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_applet_son_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppletSonLevelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order iv_icon, line, tv_name; each assigns id first so the exception
    // below reports the first one missing.
    missingId: {
      id = R.id.iv_icon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is also the rlBg field, so getRoot() and rlBg refer to one LinearLayout.
      LinearLayout rlBg = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The rootView and rlBg arguments are the same object, each cast to LinearLayout.
      return new ItemAppletSonLevelBinding((LinearLayout) rootView, ivIcon, line, rlBg, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
