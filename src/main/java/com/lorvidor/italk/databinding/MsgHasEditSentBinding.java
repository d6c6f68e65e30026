/*
 * Builds a holder for the msg_has_edit_sent layout: ten view references plus a nested
 * LayoutHtmlPreviewBinding for the html-preview section. inflate creates the tree and defers to
 * bind, which resolves ten children by id in a fixed order, fails on the first absent one, and
 * takes llEditBg from the root rather than from a lookup. The constructor is private, so bind is
 * the only way a holder is created here, and every field it sets is non-null.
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

public final class MsgHasEditSentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEditRead;

  @NonNull
  public final GifImageView ivLoadEdit;

  /**
   * llEditBg and getRoot() return the same LinearLayout object, so a change made through one, such
   * as a background, shows through the other.
   */
  @NonNull
  public final LinearLayout llEditBg;

  @NonNull
  public final LinearLayout llEditContent;

  @NonNull
  public final LinearLayout llEditTime;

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

  @NonNull
  public final LayoutHtmlPreviewBinding viewHtml;

  private MsgHasEditSentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEditRead,
      @NonNull GifImageView ivLoadEdit, @NonNull LinearLayout llEditBg,
      @NonNull LinearLayout llEditContent, @NonNull LinearLayout llEditTime,
      @NonNull RelativeLayout llMsgTime, @NonNull RelativeLayout rlEdit,
      @NonNull TextView tvEditMsgTime, @NonNull TextView tvEditStatus,
      @NonNull TextView tvEditcontent, @NonNull LayoutHtmlPreviewBinding viewHtml) {
    this.rootView = rootView;
    this.ivEditRead = ivEditRead;
    this.ivLoadEdit = ivLoadEdit;
    this.llEditBg = llEditBg;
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
  public static MsgHasEditSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgHasEditSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent layout parameters apply without attaching. Adding happens below only on request, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.msg_has_edit_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgHasEditSentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search so the error path can name it. For example, if
    // tvEditStatus is missing, the earlier lookups pass and the message names tvEditStatus.
    missingId: {
      id = R.id.ivEditRead;
      ImageView ivEditRead = ViewBindings.findChildViewById(rootView, id);
      if (ivEditRead == null) {
        break missingId;
      }

      id = R.id.iv_load_edit;
      GifImageView ivLoadEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadEdit == null) {
        break missingId;
      }

      // llEditBg is the root layout itself
      LinearLayout llEditBg = (LinearLayout) rootView;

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
      // This is fetched as a plain View and handed to LayoutHtmlPreviewBinding.bind, which turns
      // it into the nested holder.
      View viewHtml = ViewBindings.findChildViewById(rootView, id);
      if (viewHtml == null) {
        break missingId;
      }
      LayoutHtmlPreviewBinding binding_viewHtml = LayoutHtmlPreviewBinding.bind(viewHtml);

      // The same root object is passed twice, once as rootView and once as llEditBg.
      return new MsgHasEditSentBinding((LinearLayout) rootView, ivEditRead, ivLoadEdit, llEditBg,
          llEditContent, llEditTime, llMsgTime, rlEdit, tvEditMsgTime, tvEditStatus, tvEditcontent,
          binding_viewHtml);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
