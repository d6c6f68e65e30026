/*
 * Binds the dialog_img_bottom4 layout. Its views come in four sets named one, tow, three and four,
 * each with an ll_dialog_, an iv_, an img_ and a tv_ view, plus a cancel text and the root.
 * inflate builds the view tree and passes its root to bind. bind searches seventeen ids in a fixed
 * order and stops at the first absent one with a NullPointerException naming it. Otherwise it
 * hands every view to the private constructor, whose final fields are set once.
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

public final class DialogImgBottom4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * The img_ and iv_ views of each set are both ImageViews, so each set carries two images that
   * bind tells apart only by id.
   */
  @NonNull
  public final ImageView imgFour;

  @NonNull
  public final ImageView imgOne;

  @NonNull
  public final ImageView imgThree;

  @NonNull
  public final ImageView imgTow;

  @NonNull
  public final ImageView ivFour;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivTow;

  /**
   * The four per-set containers are RelativeLayouts while the root is a LinearLayout. A view with
   * one of these ids of another type fails at the lookup's assignment with ClassCastException.
   */
  @NonNull
  public final RelativeLayout llDialogFour;

  @NonNull
  public final RelativeLayout llDialogOne;

  @NonNull
  public final RelativeLayout llDialogThree;

  @NonNull
  public final RelativeLayout llDialogTow;

  /**
   * Same object as rootView, taken from the root rather than looked up.
   */
  @NonNull
  public final LinearLayout shareDialog;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTow;

  /**
   * Takes nineteen views: the root, the seventeen looked-up views and the root again as
   * shareDialog. It is private, so only bind creates instances, after every lookup has succeeded.
   */
  private DialogImgBottom4Binding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView imgFour, @NonNull ImageView imgOne, @NonNull ImageView imgThree,
      @NonNull ImageView imgTow, @NonNull ImageView ivFour, @NonNull ImageView ivOne,
      @NonNull ImageView ivThree, @NonNull ImageView ivTow, @NonNull RelativeLayout llDialogFour,
      @NonNull RelativeLayout llDialogOne, @NonNull RelativeLayout llDialogThree,
      @NonNull RelativeLayout llDialogTow, @NonNull LinearLayout shareDialog,
      @NonNull TextView tvFour, @NonNull TextView tvOne, @NonNull TextView tvThree,
      @NonNull TextView tvTow) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.imgFour = imgFour;
    this.imgOne = imgOne;
    this.imgThree = imgThree;
    this.imgTow = imgTow;
    this.ivFour = ivFour;
    this.ivOne = ivOne;
    this.ivThree = ivThree;
    this.ivTow = ivTow;
    this.llDialogFour = llDialogFour;
    this.llDialogOne = llDialogOne;
    this.llDialogThree = llDialogThree;
    this.llDialogTow = llDialogTow;
    this.shareDialog = shareDialog;
    this.tvFour = tvFour;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTow = tvTow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImgBottom4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImgBottom4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind, with parent used
    // only for layout params. Passing attachToParent as true adds the root to parent afterwards
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_img_bottom4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImgBottom4Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the field names rather than going set by set.
      // This order decides which id is reported when several are missing.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.img_four;
      ImageView imgFour = ViewBindings.findChildViewById(rootView, id);
      if (imgFour == null) {
        break missingId;
      }

      id = R.id.img_one;
      ImageView imgOne = ViewBindings.findChildViewById(rootView, id);
      if (imgOne == null) {
        break missingId;
      }

      id = R.id.img_three;
      ImageView imgThree = ViewBindings.findChildViewById(rootView, id);
      if (imgThree == null) {
        break missingId;
      }

      id = R.id.img_tow;
      ImageView imgTow = ViewBindings.findChildViewById(rootView, id);
      if (imgTow == null) {
        break missingId;
      }

      id = R.id.iv_four;
      ImageView ivFour = ViewBindings.findChildViewById(rootView, id);
      if (ivFour == null) {
        break missingId;
      }

      id = R.id.iv_one;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_three;
      ImageView ivThree = ViewBindings.findChildViewById(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.iv_tow;
      ImageView ivTow = ViewBindings.findChildViewById(rootView, id);
      if (ivTow == null) {
        break missingId;
      }

      id = R.id.ll_dialog_four;
      RelativeLayout llDialogFour = ViewBindings.findChildViewById(rootView, id);
      if (llDialogFour == null) {
        break missingId;
      }

      id = R.id.ll_dialog_one;
      RelativeLayout llDialogOne = ViewBindings.findChildViewById(rootView, id);
      if (llDialogOne == null) {
        break missingId;
      }

      id = R.id.ll_dialog_three;
      RelativeLayout llDialogThree = ViewBindings.findChildViewById(rootView, id);
      if (llDialogThree == null) {
        break missingId;
      }

      id = R.id.ll_dialog_tow;
      RelativeLayout llDialogTow = ViewBindings.findChildViewById(rootView, id);
      if (llDialogTow == null) {
        break missingId;
      }

      // The cast sits between the ll_dialog_ and tv_ lookups, so a root that is not a LinearLayout
      // fails here with ClassCastException before any tv_ view is searched.
      LinearLayout shareDialog = (LinearLayout) rootView;

      id = R.id.tv_four;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_tow;
      TextView tvTow = ViewBindings.findChildViewById(rootView, id);
      if (tvTow == null) {
        break missingId;
      }

      // rootView and shareDialog receive the same object.
      return new DialogImgBottom4Binding((LinearLayout) rootView, cancel, imgFour, imgOne,
          imgThree, imgTow, ivFour, ivOne, ivThree, ivTow, llDialogFour, llDialogOne, llDialogThree,
          llDialogTow, shareDialog, tvFour, tvOne, tvThree, tvTow);
    }
    // Example: if img_one and tv_tow are both absent, the message names only img_one, the third id
    // checked after cancel and img_four, because the block is left at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
