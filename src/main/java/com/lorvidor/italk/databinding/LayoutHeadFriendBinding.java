/*
 * Turns the friend-list header layout into typed view references. inflate builds
 * layout_head_friend and passes its root to bind. bind resolves seventeen child ids in a fixed
 * order and passes the results, together with the root, to the private constructor. The fields are
 * public and final, so callers read the company, add-friend, group, invite, new-friend and sort
 * views directly and cannot replace them. One absent child makes bind throw a NullPointerException
 * naming that id, and no binding is built.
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

/**
 * Because the constructor is private, the only way to get an instance is through bind, directly or
 * by way of inflate, so every field is a view that was actually found.
 */
public final class LayoutHeadFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView companyImage;

  @NonNull
  public final TextView companyText;

  @NonNull
  public final ImageView ivAddfriend;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final ImageView ivHasNew;

  @NonNull
  public final ImageView ivInvitefriend;

  @NonNull
  public final RelativeLayout layoutAddfriend;

  @NonNull
  public final LinearLayout layoutCompany;

  @NonNull
  public final RelativeLayout layoutGroup;

  /**
   * layoutGroupLine is typed only as View, so only View methods such as visibility changes are
   * available on it without a cast.
   */
  @NonNull
  public final View layoutGroupLine;

  @NonNull
  public final RelativeLayout layoutInvitefriend;

  /**
   * layoutInvitefriendLine is also a plain View, looked up the same way as the other separators.
   */
  @NonNull
  public final View layoutInvitefriendLine;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llSortType;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvNewFriend;

  @NonNull
  public final TextView tvSortType;

  /**
   * Several parameters share a type (four ImageView, three RelativeLayout, two View), so the
   * argument order in bind must match this list exactly. A swap still compiles but stores the
   * wrong view in a field.
   */
  private LayoutHeadFriendBinding(@NonNull LinearLayout rootView, @NonNull ImageView companyImage,
      @NonNull TextView companyText, @NonNull ImageView ivAddfriend, @NonNull ImageView ivGroup,
      @NonNull ImageView ivHasNew, @NonNull ImageView ivInvitefriend,
      @NonNull RelativeLayout layoutAddfriend, @NonNull LinearLayout layoutCompany,
      @NonNull RelativeLayout layoutGroup, @NonNull View layoutGroupLine,
      @NonNull RelativeLayout layoutInvitefriend, @NonNull View layoutInvitefriendLine,
      @NonNull LinearLayout llAll, @NonNull LinearLayout llSortType, @NonNull TextView tvGroup,
      @NonNull TextView tvNewFriend, @NonNull TextView tvSortType) {
    this.rootView = rootView;
    this.companyImage = companyImage;
    this.companyText = companyText;
    this.ivAddfriend = ivAddfriend;
    this.ivGroup = ivGroup;
    this.ivHasNew = ivHasNew;
    this.ivInvitefriend = ivInvitefriend;
    this.layoutAddfriend = layoutAddfriend;
    this.layoutCompany = layoutCompany;
    this.layoutGroup = layoutGroup;
    this.layoutGroupLine = layoutGroupLine;
    this.layoutInvitefriend = layoutInvitefriend;
    this.layoutInvitefriendLine = layoutInvitefriendLine;
    this.llAll = llAll;
    this.llSortType = llSortType;
    this.tvGroup = tvGroup;
    this.tvNewFriend = tvNewFriend;
    this.tvSortType = tvSortType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeadFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root has no parent layout params and is
    // left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false here, so parent only supplies layout params and
    // cannot attach the view twice. The real attach happens below and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_head_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadFriendBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The order of the lookups decides which id is reported when several are absent. Only the
    // first missing one in this sequence reaches the error.
    missingId: {
      id = R.id.company_image;
      ImageView companyImage = ViewBindings.findChildViewById(rootView, id);
      if (companyImage == null) {
        break missingId;
      }

      id = R.id.company_text;
      TextView companyText = ViewBindings.findChildViewById(rootView, id);
      if (companyText == null) {
        break missingId;
      }

      id = R.id.iv_addfriend;
      ImageView ivAddfriend = ViewBindings.findChildViewById(rootView, id);
      if (ivAddfriend == null) {
        break missingId;
      }

      id = R.id.iv_group;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.iv_has_new;
      ImageView ivHasNew = ViewBindings.findChildViewById(rootView, id);
      if (ivHasNew == null) {
        break missingId;
      }

      id = R.id.iv_invitefriend;
      ImageView ivInvitefriend = ViewBindings.findChildViewById(rootView, id);
      if (ivInvitefriend == null) {
        break missingId;
      }

      id = R.id.layout_addfriend;
      RelativeLayout layoutAddfriend = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddfriend == null) {
        break missingId;
      }

      id = R.id.layout_company;
      LinearLayout layoutCompany = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompany == null) {
        break missingId;
      }

      id = R.id.layout_group;
      RelativeLayout layoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup == null) {
        break missingId;
      }

      id = R.id.layout_group_line;
      View layoutGroupLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroupLine == null) {
        break missingId;
      }

      id = R.id.layout_invitefriend;
      RelativeLayout layoutInvitefriend = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvitefriend == null) {
        break missingId;
      }

      id = R.id.layout_invitefriend_line;
      View layoutInvitefriendLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvitefriendLine == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      // This id is written llSortType in camel case, unlike the underscored ids around it, so the
      // layout must declare it exactly that way for the lookup to succeed.
      id = R.id.llSortType;
      LinearLayout llSortType = ViewBindings.findChildViewById(rootView, id);
      if (llSortType == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_new_friend;
      TextView tvNewFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFriend == null) {
        break missingId;
      }

      // tvSortType is also a camel-case id and must match the layout's spelling.
      id = R.id.tvSortType;
      TextView tvSortType = ViewBindings.findChildViewById(rootView, id);
      if (tvSortType == null) {
        break missingId;
      }

      // The cast needs the top view of the layout to be a LinearLayout; any other root throws
      // ClassCastException after every child check has already passed.
      return new LayoutHeadFriendBinding((LinearLayout) rootView, companyImage, companyText,
          ivAddfriend, ivGroup, ivHasNew, ivInvitefriend, layoutAddfriend, layoutCompany,
          layoutGroup, layoutGroupLine, layoutInvitefriend, layoutInvitefriendLine, llAll,
          llSortType, tvGroup, tvNewFriend, tvSortType);
    }
    // id holds whichever lookup broke out. For example, if company_image is found but company_text
    // is not, id is R.id.company_text and the message reads "Missing required view with ID:
    // com.lorvidor.italk:id/company_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
