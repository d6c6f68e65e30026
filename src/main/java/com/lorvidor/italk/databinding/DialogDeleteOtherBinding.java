/*
 * Binds the dialog_delete_other layout, a LinearLayout root holding an image, a nested
 * LinearLayout and five text views, to typed final fields. Callers use inflate, which inflates the
 * layout and passes its root to bind, or call bind directly on a root they already hold. bind
 * checks each id in declaration order, stops at the first that is not found and throws naming it;
 * otherwise it passes all seven views to the private constructor.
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

public final class DialogDeleteOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Found by id under the root, so it is a child container and a different object from the root
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout llDeleteOther;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDeleteOther;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private DialogDeleteOtherBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull LinearLayout llDeleteOther, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvDeleteOther, @NonNull TextView tvSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.llDeleteOther = llDeleteOther;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvDeleteOther = tvDeleteOther;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here, which stops the view from being added twice when
    // addView runs below.
    View root = inflater.inflate(R.layout.dialog_delete_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteOtherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ll_delete_other;
      LinearLayout llDeleteOther = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteOther == null) {
        break missingId;
      }

      // The same ids as in other bindings, such as tv_cancel and tv_title, are resolved only under
      // this root, so views with those ids elsewhere are not picked up.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // If iv_check and ll_delete_other are found but tv_delete_other is not, the message names
      // tv_delete_other even when tv_sure is absent too, because checking stops at the first miss.
      id = R.id.tv_delete_other;
      TextView tvDeleteOther = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteOther == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, which is what the @NonNull fields
      // assume.
      return new DialogDeleteOtherBinding((LinearLayout) rootView, ivCheck, llDeleteOther, tvCancel,
          tvContent, tvDeleteOther, tvSure, tvTitle);
    }
    // The numeric id is turned into its resource name so that the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
