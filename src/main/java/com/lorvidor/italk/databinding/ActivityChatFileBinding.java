/*
 * Binds the activity_chat_file layout to typed references for its title bar, tabs, pager and send
 * row. inflate builds the layout and passes the root to bind. bind finds each child in a fixed
 * order and constructs the binding only if none is missing. Unlike the other children, rlRoot is
 * not looked up: it is the root itself, cast to LinearLayout.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lorvidor.flychat.view.PasteEditText;
import com.lorvidor.italk.R;

public final class ActivityChatFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout capEmoticons;

  @NonNull
  public final PasteEditText capEt;

  @NonNull
  public final ViewPager2 fileViewpage;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLeftBg;

  @NonNull
  public final ImageView ivcapEmoticons;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Refers to the same object as rootView, since bind assigns it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final LinearLayout rlSend;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final ImageView tvSend;

  @NonNull
  public final TextView txtLeft;

  /**
   * Only bind calls this constructor, after every looked-up child has been found.
   */
  private ActivityChatFileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout capEmoticons, @NonNull PasteEditText capEt,
      @NonNull ViewPager2 fileViewpage, @NonNull ImageView imgRight, @NonNull ImageView ivLeft,
      @NonNull ImageView ivLeftBg, @NonNull ImageView ivcapEmoticons,
      @NonNull LinearLayout layoutTitle, @NonNull LinearLayout llTitle, @NonNull LinearLayout rlRoot,
      @NonNull LinearLayout rlSend, @NonNull TabLayout tabLayout, @NonNull TextView tvNumber,
      @NonNull ImageView tvSend, @NonNull TextView txtLeft) {
    this.rootView = rootView;
    this.capEmoticons = capEmoticons;
    this.capEt = capEt;
    this.fileViewpage = fileViewpage;
    this.imgRight = imgRight;
    this.ivLeft = ivLeft;
    this.ivLeftBg = ivLeftBg;
    this.ivcapEmoticons = ivcapEmoticons;
    this.layoutTitle = layoutTitle;
    this.llTitle = llTitle;
    this.rlRoot = rlRoot;
    this.rlSend = rlSend;
    this.tabLayout = tabLayout;
    this.tvNumber = tvNumber;
    this.tvSend = tvSend;
    this.txtLeft = txtLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the layout root. Adding it to the
    // parent then happens here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatFileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out with id set to the view that was missing, skipping construction
    // and reaching the throw below.
    missingId: {
      id = R.id.capEmoticons;
      LinearLayout capEmoticons = ViewBindings.findChildViewById(rootView, id);
      if (capEmoticons == null) {
        break missingId;
      }

      id = R.id.capEt;
      PasteEditText capEt = ViewBindings.findChildViewById(rootView, id);
      if (capEt == null) {
        break missingId;
      }

      id = R.id.file_viewpage;
      ViewPager2 fileViewpage = ViewBindings.findChildViewById(rootView, id);
      if (fileViewpage == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_left_bg;
      ImageView ivLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBg == null) {
        break missingId;
      }

      id = R.id.ivcapEmoticons;
      ImageView ivcapEmoticons = ViewBindings.findChildViewById(rootView, id);
      if (ivcapEmoticons == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // rlRoot gets no id lookup or null check. The root's own id would not be found by
      // findChildViewById, which searches only below rootView, so the root is used directly. The
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rlRoot = (LinearLayout) rootView;

      id = R.id.rl_send;
      LinearLayout rlSend = ViewBindings.findChildViewById(rootView, id);
      if (rlSend == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_send;
      ImageView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.txt_left;
      TextView txtLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtLeft == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rlRoot, so getRoot() and rlRoot
      // return the same view.
      return new ActivityChatFileBinding((LinearLayout) rootView, capEmoticons, capEt, fileViewpage,
          imgRight, ivLeft, ivLeftBg, ivcapEmoticons, layoutTitle, llTitle, rlRoot, rlSend,
          tabLayout, tvNumber, tvSend, txtLeft);
    }
    // Reports the first missing id in lookup order by its package:id/entry name; a missing
    // tv_send, for instance, is named rather than shown as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
