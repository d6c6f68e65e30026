/*
 * Binds the activity_privact_set layout to typed fields: five ImageViews, five RelativeLayout
 * rows, a plain divider View, a SmartRefreshLayout, eight TextViews and a nested
 * LayoutTitleBinding, under a LinearLayout root. inflate builds the tree and calls bind. bind
 * resolves twenty-one IDs in a fixed order and wraps the title view in its own binding as soon as
 * it is found. Only when every lookup succeeds is the private constructor called; the first
 * missing ID ends the process with a NullPointerException naming it.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPrivactSetBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from an unchecked cast in bind, so the layout root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivAllow;

  @NonNull
  public final ImageView ivFriend;

  @NonNull
  public final ImageView ivNone;

  @NonNull
  public final ImageView ivNotAllow;

  /**
   * Holds a binding object built from the view with ID layout_title, not the raw view. Callers
   * reach the title's children through it.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final RelativeLayout rtAll;

  @NonNull
  public final RelativeLayout rtAllow;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View rtAllowLine;

  @NonNull
  public final RelativeLayout rtFriend;

  @NonNull
  public final RelativeLayout rtNone;

  @NonNull
  public final RelativeLayout rtNotAllow;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvNone;

  @NonNull
  public final TextView tvNotAllow;

  @NonNull
  public final TextView tvTop;

  private ActivityPrivactSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAll,
      @NonNull ImageView ivAllow, @NonNull ImageView ivFriend, @NonNull ImageView ivNone,
      @NonNull ImageView ivNotAllow, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull RelativeLayout rtAll, @NonNull RelativeLayout rtAllow, @NonNull View rtAllowLine,
      @NonNull RelativeLayout rtFriend, @NonNull RelativeLayout rtNone,
      @NonNull RelativeLayout rtNotAllow, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvAll, @NonNull TextView tvAllow, @NonNull TextView tvBottom,
      @NonNull TextView tvCenter, @NonNull TextView tvFriend, @NonNull TextView tvNone,
      @NonNull TextView tvNotAllow, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.ivAll = ivAll;
    this.ivAllow = ivAllow;
    this.ivFriend = ivFriend;
    this.ivNone = ivNone;
    this.ivNotAllow = ivNotAllow;
    this.layoutTitle = layoutTitle;
    this.rtAll = rtAll;
    this.rtAllow = rtAllow;
    this.rtAllowLine = rtAllowLine;
    this.rtFriend = rtFriend;
    this.rtNone = rtNone;
    this.rtNotAllow = rtNotAllow;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAll = tvAll;
    this.tvAllow = tvAllow;
    this.tvBottom = tvBottom;
    this.tvCenter = tvCenter;
    this.tvFriend = tvFriend;
    this.tvNone = tvNone;
    this.tvNotAllow = tvNotAllow;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivactSetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivactSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so root is always this layout's own root.
    // That matters because bind casts it and searches beneath it.
    View root = inflater.inflate(R.layout.activity_privact_set, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivactSetBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Twenty-one lookups run in this order. The first null breaks out, and any later IDs are not
    // checked. For example, if the five ImageViews and layout_title are found but rt_all is not,
    // id ends as R.id.rt_all, and rt_allow through tv_top are never looked up.
    missingId: {
      id = R.id.iv_all;
      ImageView ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.iv_allow;
      ImageView ivAllow = ViewBindings.findChildViewById(rootView, id);
      if (ivAllow == null) {
        break missingId;
      }

      id = R.id.iv_friend;
      ImageView ivFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivFriend == null) {
        break missingId;
      }

      id = R.id.iv_none;
      ImageView ivNone = ViewBindings.findChildViewById(rootView, id);
      if (ivNone == null) {
        break missingId;
      }

      id = R.id.iv_not_allow;
      ImageView ivNotAllow = ViewBindings.findChildViewById(rootView, id);
      if (ivNotAllow == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Fetched as a plain View because it is wrapped in its own binding type, not stored
      // directly.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Runs right after the null check and before any later lookup, so the nested binding is
      // created while the remaining IDs are still unverified. If a later ID is missing, this
      // object is discarded along with the others.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.rt_all;
      RelativeLayout rtAll = ViewBindings.findChildViewById(rootView, id);
      if (rtAll == null) {
        break missingId;
      }

      id = R.id.rt_allow;
      RelativeLayout rtAllow = ViewBindings.findChildViewById(rootView, id);
      if (rtAllow == null) {
        break missingId;
      }

      // The null check still applies to this plain View, so the divider is as required as the
      // other views.
      id = R.id.rt_allow_line;
      View rtAllowLine = ViewBindings.findChildViewById(rootView, id);
      if (rtAllowLine == null) {
        break missingId;
      }

      id = R.id.rt_friend;
      RelativeLayout rtFriend = ViewBindings.findChildViewById(rootView, id);
      if (rtFriend == null) {
        break missingId;
      }

      id = R.id.rt_none;
      RelativeLayout rtNone = ViewBindings.findChildViewById(rootView, id);
      if (rtNone == null) {
        break missingId;
      }

      id = R.id.rt_not_allow;
      RelativeLayout rtNotAllow = ViewBindings.findChildViewById(rootView, id);
      if (rtNotAllow == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_allow;
      TextView tvAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_friend;
      TextView tvFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tv_none;
      TextView tvNone = ViewBindings.findChildViewById(rootView, id);
      if (tvNone == null) {
        break missingId;
      }

      id = R.id.tv_not_allow;
      TextView tvNotAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAllow == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. Several
      // parameters share a type, such as eight TextViews, so a swap would compile and bind the
      // wrong view to a field.
      return new ActivityPrivactSetBinding((LinearLayout) rootView, ivAll, ivAllow, ivFriend, ivNone,
          ivNotAllow, binding_layoutTitle, rtAll, rtAllow, rtAllowLine, rtFriend, rtNone, rtNotAllow,
          smartRefreshLayout, tvAll, tvAllow, tvBottom, tvCenter, tvFriend, tvNone, tvNotAllow,
          tvTop);
    }
    // Reached only through a break, with id holding the first absent ID. Its resource name is put
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
