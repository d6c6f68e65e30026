/*
 * Binds the image_color_layout layout, whose root is an IMGColorGroup. The root is exposed both as
 * getRoot() and as cgColors, and one IMGColorRadio descendant is exposed as crRed. Each inflate
 * path ends in bind, which checks a single id before building the instance.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.picediting.view.IMGColorGroup;
import com.lorvidor.flychat.picediting.view.IMGColorRadio;
import com.lorvidor.italk.R;

public final class ImageColorLayoutBinding implements ViewBinding {
  @NonNull
  private final IMGColorGroup rootView;

  @NonNull
  public final IMGColorGroup cgColors;

  @NonNull
  public final IMGColorRadio crRed;

  private ImageColorLayoutBinding(@NonNull IMGColorGroup rootView,
      @NonNull IMGColorGroup cgColors, @NonNull IMGColorRadio crRed) {
    this.rootView = rootView;
    this.cgColors = cgColors;
    this.crRed = crRed;
  }

  @Override
  @NonNull
  public IMGColorGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageColorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; adding to parent happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.image_color_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageColorLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // cgColors is the cast root, not a lookup, so cgColors and getRoot() are the same object. A
      // root of another type throws a ClassCastException instead of the missing-view error.
      IMGColorGroup cgColors = (IMGColorGroup) rootView;

      id = R.id.cr_red;
      IMGColorRadio crRed = ViewBindings.findChildViewById(rootView, id);
      if (crRed == null) {
        break missingId;
      }

      return new ImageColorLayoutBinding((IMGColorGroup) rootView, cgColors, crRed);
    }
    // Only reached when cr_red is absent, since it is the one id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
