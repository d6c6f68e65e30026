/*
 * Binds the msg_has_edit_receive layout into a holder of nine required views under a LinearLayout
 * root, plus the html-preview section, which is exposed as its own LayoutHtmlPreviewBinding.
 * inflate builds the tree and calls bind, which looks up each id in a fixed order and stops at the
 * first absent one, reporting that id's resource name. Every field is final and set once in the
 * private constructor.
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

import pl.droidsonroids.gif.GifImageView;

public final class MsgHasEditReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEditRead;

  @NonNull
  public final GifImageView ivLoadEdit;

  @NonNull
  public final LinearLayout llEditContent;

  @NonNull
  public final LinearLayout llEditTime;

  /**
   * The ll prefix does not match the type: this is a RelativeLayout, and bind throws
   * ClassCastException if the view found under llMsgTime is of another class.
   */
  @NonNull
  public final RelativeLayout llMsgTime;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final TextView tvEditMsgTime;

  @NonNull
  public final TextView tvEditStatus;

  @NonNull
  public final TextView tvEditcontent;

  /**
   * Unlike the other fields this is a nested binding, not a view, so the preview section's
   * children are reached through it.
   */
  @NonNull
  public final LayoutHtmlPreviewBinding viewHtml;

  private MsgHasEditReceiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEditRead,
      @NonNull GifImageView ivLoadEdit, @NonNull LinearLayout llEditContent,
      @NonNull LinearLayout llEditTime, @NonNull RelativeLayout llMsgTime,
      @NonNull RelativeLayout rlEdit, @NonNull TextView tvEditMsgTime,
      @NonNull TextView tvEditStatus, @NonNull TextView tvEditcontent,
      @NonNull LayoutHtmlPreviewBinding viewHtml) {
    this.rootView = rootView;
    this.ivEditRead = ivEditRead;
    this.ivLoadEdit = ivLoadEdit;
    this.llEditContent = llEditContent;
    this.llEditTime = llEditTime;
    this.llMsgTime = llMsgTime;
    this.rlEdit = rlEdit;
    this.tvEditMsgTime = tvEditMsgTime;
    this.tvEditStatus = tvEditStatus;
    this.tvEditcontent = tvEditcontent;
    this.viewHtml = viewHtml;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgHasEditReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgHasEditReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent layout parameters apply, but the view is added only on request, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.msg_has_edit_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgHasEditReceiveBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets the error path name the exact missing view. For example,
    // if only tv_editcontent is absent, the first eight lookups succeed and id ends as
    // R.id.tv_editcontent.
    missingId: {
      id = R.id.ivEditRead;
      ImageView ivEditRead = ViewBindings.findChildViewById(rootView, id);
      if (ivEditRead == null) {
        break missingId;
      }

      id = R.id.iv_load_edit;
      // Because each local is typed, a view of the wrong class throws ClassCastException instead
      // of yielding null.
      GifImageView ivLoadEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadEdit == null) {
        break missingId;
      }

      id = R.id.llEditContent;
      LinearLayout llEditContent = ViewBindings.findChildViewById(rootView, id);
      if (llEditContent == null) {
        break missingId;
      }

      id = R.id.llEditTime;
      LinearLayout llEditTime = ViewBindings.findChildViewById(rootView, id);
      if (llEditTime == null) {
        break missingId;
      }

      id = R.id.llMsgTime;
      RelativeLayout llMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (llMsgTime == null) {
        break missingId;
      }

      id = R.id.rlEdit;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.tvEditMsgTime;
      TextView tvEditMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEditMsgTime == null) {
        break missingId;
      }

      id = R.id.tvEditStatus;
      TextView tvEditStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEditStatus == null) {
        break missingId;
      }

      id = R.id.tv_editcontent;
      TextView tvEditcontent = ViewBindings.findChildViewById(rootView, id);
      if (tvEditcontent == null) {
        break missingId;
      }

      id = R.id.viewHtml;
      // This is looked up as a plain View because LayoutHtmlPreviewBinding.bind builds the nested
      // holder from it.
      View viewHtml = ViewBindings.findChildViewById(rootView, id);
      if (viewHtml == null) {
        break missingId;
      }
      LayoutHtmlPreviewBinding binding_viewHtml = LayoutHtmlPreviewBinding.bind(viewHtml);

      // The root is cast only after every lookup succeeds, so a missing id is reported ahead of a
      // wrong root type.
      return new MsgHasEditReceiveBinding((LinearLayout) rootView, ivEditRead, ivLoadEdit,
          llEditContent, llEditTime, llMsgTime, rlEdit, tvEditMsgTime, tvEditStatus, tvEditcontent,
          binding_viewHtml);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
