/*
 * Gives callers typed references to the views of the group_read_item layout, so no one repeats
 * findViewById calls. Both inflate overloads build the view tree from R.layout.group_read_item and
 * pass its root to bind. bind locates each required child by id and creates the single instance
 * through the private constructor; it can also be called on a tree inflated elsewhere. Every field
 * is final and set once at construction, and getRoot returns the LinearLayout at the top of the
 * tree.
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

public final class GroupReadItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTip;

  private GroupReadItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeader,
      @NonNull View line, @NonNull RelativeLayout llContent, @NonNull TextView tvName,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.line = line;
    this.llContent = llContent;
    this.tvName = tvName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupReadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's layout_ attributes have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupReadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only to build layout params.
    // Attaching happens by hand below, so attachToParent must come with a non-null parent, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.group_read_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupReadItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // ViewBindings.findChildViewById searches the root's descendants, not the root view itself, so
    // each id here must belong to a child.
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the root of the bound tree is not a LinearLayout.
      return new GroupReadItemBinding((LinearLayout) rootView, ivHeader, line, llContent, tvName,
          tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
