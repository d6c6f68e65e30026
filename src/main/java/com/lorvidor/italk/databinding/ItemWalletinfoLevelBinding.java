/*
 * Exposes ten child views of the item_walletinfo_level layout, under a LinearLayout root, as typed
 * final fields. inflate produces the view tree and passes its root to bind. bind resolves the ids
 * one at a time, in the order the fields are declared, and builds the binding only when all ten
 * are found. A missing view ends the sequence with a NullPointerException that names its id, so
 * callers receive either a complete binding or none.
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

public final class ItemWalletinfoLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout flHeart;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores what bind found without checks of its own, so bind is the only place that ensures the
   * fields are non-null.
   */
  private ItemWalletinfoLevelBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout flHeart, @NonNull ImageView ivHeart, @NonNull ImageView ivSelect,
      @NonNull View line, @NonNull LinearLayout llDetail, @NonNull LinearLayout llName,
      @NonNull RelativeLayout rl, @NonNull RelativeLayout rlBack, @NonNull TextView tvName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flHeart = flHeart;
    this.ivHeart = ivHeart;
    this.ivSelect = ivSelect;
    this.line = line;
    this.llDetail = llDetail;
    this.llName = llName;
    this.rl = rl;
    this.rlBack = rlBack;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletinfoLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item without a container; the caller attaches getRoot later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletinfoLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it is used only to build the root's layout params. addView below does
    // any attaching, so this call returns this layout's root.
    View root = inflater.inflate(R.layout.item_walletinfo_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletinfoLevelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every search, so when a break occurs it names the view being looked
    // for at that moment.
    missingId: {
      id = R.id.fl_heart;
      RelativeLayout flHeart = ViewBindings.findChildViewById(rootView, id);
      if (flHeart == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      // llDetail and llName must both be LinearLayouts; a view of another type with either id
      // makes the assignment throw ClassCastException.
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      // rl here is a descendant found by id, separate from the root that getRoot returns.
      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This uses R.id.tv_title, while ItemWalletinfoBinding reads its tvTitle from R.id.tvTitle,
      // so the two layouts' ids are not interchangeable.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last. findChildViewById returns null when the root is not a ViewGroup,
      // so such a root is reported as a missing id before this cast is reached.
      return new ItemWalletinfoLevelBinding((LinearLayout) rootView, flHeart, ivHeart, ivSelect,
          line, llDetail, llName, rl, rlBack, tvName, tvTitle);
    }
    // Reached only via a break. For example, a layout lacking rlBack passes seven lookups and then
    // reports R.id.rlBack by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
