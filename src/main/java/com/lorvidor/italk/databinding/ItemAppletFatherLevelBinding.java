/*
 * Binds the item_applet_father_level layout to typed view fields: inflate builds the view tree and
 * passes its root to bind, which looks up a RecyclerView, a divider View, a RelativeLayout and two
 * TextViews by ID and wraps them with the LinearLayout root. A binding exists only if every lookup
 * succeeds, so the public fields can be used without null checks.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ItemAppletFatherLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gvTheme;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout topBack;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  private ItemAppletFatherLevelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gvTheme, @NonNull View line, @NonNull RelativeLayout topBack,
      @NonNull TextView tvMore, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.gvTheme = gvTheme;
    this.line = line;
    this.topBack = topBack;
    this.tvMore = tvMore;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppletFatherLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppletFatherLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's own root; parent only
    // supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.item_applet_father_level, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppletFatherLevelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set just before each lookup, so a break leaves it holding the first ID not found, and
    // the later lookups are skipped.
    missingId: {
      id = R.id.gv_theme;
      RecyclerView gvTheme = ViewBindings.findChildViewById(rootView, id);
      if (gvTheme == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.top_back;
      RelativeLayout topBack = ViewBindings.findChildViewById(rootView, id);
      if (topBack == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemAppletFatherLevelBinding((LinearLayout) rootView, gvTheme, line, topBack,
          tvMore, tvName);
    }
    // Example: if gv_theme, line and top_back are found but tv_more is not, id holds R.id.tv_more
    // and the message ends with its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
