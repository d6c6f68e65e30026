/*
 * Connects the title_popup layout to typed fields. inflate builds the tree from
 * R.layout.title_popup and passes the root to bind. bind resolves cardView, ivIcon, llWith,
 * titleList and txtTitle by id and stores them in final fields. popRoot is taken from the root
 * itself rather than looked up, so popRoot and getRoot() hold the same LinearLayout.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class TitlePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llWith;

  @NonNull
  public final LinearLayout popRoot;

  @NonNull
  public final ListView titleList;

  @NonNull
  public final TextView txtTitle;

  private TitlePopupBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llWith, @NonNull LinearLayout popRoot,
      @NonNull ListView titleList, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivIcon = ivIcon;
    this.llWith = llWith;
    this.popRoot = popRoot;
    this.titleList = titleList;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView below attaches, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.title_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlePopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Example: if iv_icon is absent, cardView is still found, and the block breaks with id set
      // to R.id.iv_icon. ll_with, title_list and txt_title are then never looked up.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_with;
      LinearLayout llWith = ViewBindings.findChildViewById(rootView, id);
      if (llWith == null) {
        break missingId;
      }

      // No lookup happens for popRoot, so this step cannot break out of the block. It does throw
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout popRoot = (LinearLayout) rootView;

      id = R.id.title_list;
      ListView titleList = ViewBindings.findChildViewById(rootView, id);
      if (titleList == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast repeats the one made for popRoot, so both fields refer to one object.
      return new TitlePopupBinding((LinearLayout) rootView, cardView, ivIcon, llWith, popRoot,
          titleList, txtTitle);
    }
    // Only a break reaches here, and id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
