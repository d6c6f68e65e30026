/*
 * Wraps an inflated chat title bar tree and keeps a typed reference to its root and to 41 child
 * views found by id, so callers use fields instead of repeated lookups. Either inflate overload
 * builds R.layout.layout_chat_titlebar and passes its root to bind, or a caller passes an existing
 * root straight to bind. bind fetches every child in a fixed order. It then either builds the
 * binding through the private constructor or throws on the first id it cannot find. Once built,
 * the object only hands out the stored references and never searches the tree again.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class LayoutChatTitlebarBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root to RelativeLayout, so a
   * layout whose root is another class fails with a ClassCastException before this field is ever
   * set.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public view field below, assigned once in the constructor and non-null for the
   * binding's life, because bind refuses to build the binding when any lookup returns null.
   */
  @NonNull
  public final TextView groupNumberName;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgRightBg;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView ivCallMenu;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDetailMenu;

  @NonNull
  public final ImageView ivInput;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLeftBg;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivSearchMenu;

  @NonNull
  public final ImageView ivUserhead;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llGroupCall;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llIvbutton;

  @NonNull
  public final LinearLayout llLiveCall;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RelativeLayout rlEditBar;

  @NonNull
  public final RelativeLayout rlTopSearch;

  @NonNull
  public final RelativeLayout rtTitle;

  /**
   * The only EditText here; each field's declared type must match the class of the view with that
   * id in the layout, because findChildViewById casts without checking and a mismatch throws
   * ClassCastException inside bind instead of the missing-view error.
   */
  @NonNull
  public final EditText svSearch;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvChose;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final TextView tvTitleLinkStatus;

  @NonNull
  public final TextView txtLeft;

  @NonNull
  public final TextView txtRight;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView unreadMsgNumber;

  @NonNull
  public final TextView unreadMsgNumber2;

  /**
   * Private so that a binding can only come from bind, which has already checked every argument
   * for null; the constructor itself only stores the arguments and does no checks.
   */
  private LayoutChatTitlebarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView groupNumberName, @NonNull ImageView imgBack, @NonNull ImageView imgRight,
      @NonNull ImageView imgRightBg, @NonNull ImageView imgSearch, @NonNull ImageView ivCallMenu,
      @NonNull ImageView ivClear, @NonNull ImageView ivDetailMenu, @NonNull ImageView ivInput,
      @NonNull ImageView ivLeft, @NonNull ImageView ivLeftBg, @NonNull ImageView ivLock,
      @NonNull ImageView ivSearchMenu, @NonNull ImageView ivUserhead,
      @NonNull RelativeLayout layoutTitle, @NonNull LinearLayout llCall,
      @NonNull LinearLayout llGroupCall, @NonNull LinearLayout llInput,
      @NonNull LinearLayout llIvbutton, @NonNull LinearLayout llLiveCall,
      @NonNull LinearLayout llName, @NonNull LinearLayout llSearch,
      @NonNull RelativeLayout rlEditBar, @NonNull RelativeLayout rlTopSearch,
      @NonNull RelativeLayout rtTitle, @NonNull EditText svSearch, @NonNull LinearLayout topBar,
      @NonNull TextView tvChose, @NonNull TextView tvClear, @NonNull TextView tvClose,
      @NonNull TextView tvCount, @NonNull TextView tvInput, @NonNull TextView tvMsgCount,
      @NonNull TextView tvName, @NonNull TextView tvSearchCancel,
      @NonNull TextView tvTitleLinkStatus, @NonNull TextView txtLeft, @NonNull TextView txtRight,
      @NonNull TextView txtTitle, @NonNull TextView unreadMsgNumber,
      @NonNull TextView unreadMsgNumber2) {
    this.rootView = rootView;
    this.groupNumberName = groupNumberName;
    this.imgBack = imgBack;
    this.imgRight = imgRight;
    this.imgRightBg = imgRightBg;
    this.imgSearch = imgSearch;
    this.ivCallMenu = ivCallMenu;
    this.ivClear = ivClear;
    this.ivDetailMenu = ivDetailMenu;
    this.ivInput = ivInput;
    this.ivLeft = ivLeft;
    this.ivLeftBg = ivLeftBg;
    this.ivLock = ivLock;
    this.ivSearchMenu = ivSearchMenu;
    this.ivUserhead = ivUserhead;
    this.layoutTitle = layoutTitle;
    this.llCall = llCall;
    this.llGroupCall = llGroupCall;
    this.llInput = llInput;
    this.llIvbutton = llIvbutton;
    this.llLiveCall = llLiveCall;
    this.llName = llName;
    this.llSearch = llSearch;
    this.rlEditBar = rlEditBar;
    this.rlTopSearch = rlTopSearch;
    this.rtTitle = rtTitle;
    this.svSearch = svSearch;
    this.topBar = topBar;
    this.tvChose = tvChose;
    this.tvClear = tvClear;
    this.tvClose = tvClose;
    this.tvCount = tvCount;
    this.tvInput = tvInput;
    this.tvMsgCount = tvMsgCount;
    this.tvName = tvName;
    this.tvSearchCancel = tvSearchCancel;
    this.tvTitleLinkStatus = tvTitleLinkStatus;
    this.txtLeft = txtLeft;
    this.txtRight = txtRight;
    this.txtTitle = txtTitle;
    this.unreadMsgNumber = unreadMsgNumber;
    this.unreadMsgNumber2 = unreadMsgNumber2;
  }

  /**
   * Returns the same RelativeLayout instance that was passed to bind; after the one-argument
   * inflate, this is the view the caller must add to a hierarchy or set as content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the layout_
    // attributes on the root element are not applied until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given it is used to create the root's layout params; attachToParent true
   * requires a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static LayoutChatTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater returns parent rather
    // than the inflated root, and bind would then search the wrong tree and try to cast parent to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.layout_chat_titlebar, parent, false);
    if (attachToParent) {
      // The root is appended as the parent's last child and keeps the layout params that inflate
      // derived from parent.
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Also accepts a root inflated some other way, as long as it holds views with these ids and
   * types; findChildViewById searches the children of rootView, so a root that is not a ViewGroup
   * fails on the first id, group_number_name.
   */
  @NonNull
  public static LayoutChatTitlebarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run in field order and the first null ends the search: if both img_back and tv_name
    // are absent, the exception names img_back and tv_name is never searched for.
    missingId: {
      id = R.id.group_number_name;
      TextView groupNumberName = ViewBindings.findChildViewById(rootView, id);
      if (groupNumberName == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.img_right_bg;
      ImageView imgRightBg = ViewBindings.findChildViewById(rootView, id);
      if (imgRightBg == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      // Ids mix snake_case and camelCase, for example ivCallMenu after img_search; each field name
      // is the camelCase form of its id, so renaming an id in the layout also means changing the
      // R.id reference and the field here.
      id = R.id.ivCallMenu;
      ImageView ivCallMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivCallMenu == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivDetailMenu;
      ImageView ivDetailMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailMenu == null) {
        break missingId;
      }

      id = R.id.ivInput;
      ImageView ivInput = ViewBindings.findChildViewById(rootView, id);
      if (ivInput == null) {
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

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivSearchMenu;
      ImageView ivSearchMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchMenu == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      ImageView ivUserhead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.ll_call;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.ll_group_call;
      LinearLayout llGroupCall = ViewBindings.findChildViewById(rootView, id);
      if (llGroupCall == null) {
        break missingId;
      }

      id = R.id.llInput;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.ll_ivbutton;
      LinearLayout llIvbutton = ViewBindings.findChildViewById(rootView, id);
      if (llIvbutton == null) {
        break missingId;
      }

      id = R.id.ll_live_call;
      LinearLayout llLiveCall = ViewBindings.findChildViewById(rootView, id);
      if (llLiveCall == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rl_edit_bar;
      RelativeLayout rlEditBar = ViewBindings.findChildViewById(rootView, id);
      if (rlEditBar == null) {
        break missingId;
      }

      id = R.id.rlTopSearch;
      RelativeLayout rlTopSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlTopSearch == null) {
        break missingId;
      }

      id = R.id.rt_title;
      RelativeLayout rtTitle = ViewBindings.findChildViewById(rootView, id);
      if (rtTitle == null) {
        break missingId;
      }

      id = R.id.sv_search;
      EditText svSearch = ViewBindings.findChildViewById(rootView, id);
      if (svSearch == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_chose;
      TextView tvChose = ViewBindings.findChildViewById(rootView, id);
      if (tvChose == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvInput;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_msg_count;
      TextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSearchCancel;
      TextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      id = R.id.tvTitleLinkStatus;
      TextView tvTitleLinkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLinkStatus == null) {
        break missingId;
      }

      id = R.id.txt_left;
      TextView txtLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtLeft == null) {
        break missingId;
      }

      id = R.id.txt_right;
      TextView txtRight = ViewBindings.findChildViewById(rootView, id);
      if (txtRight == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.unread_msg_number;
      TextView unreadMsgNumber = ViewBindings.findChildViewById(rootView, id);
      if (unreadMsgNumber == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all 41 children were found and are
      // non-null.
      id = R.id.unread_msg_number2;
      TextView unreadMsgNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (unreadMsgNumber2 == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every child lookup has passed, so a root of
      // another class throws ClassCastException here rather than a missing-view error.
      return new LayoutChatTitlebarBinding((RelativeLayout) rootView, groupNumberName, imgBack,
          imgRight, imgRightBg, imgSearch, ivCallMenu, ivClear, ivDetailMenu, ivInput, ivLeft,
          ivLeftBg, ivLock, ivSearchMenu, ivUserhead, layoutTitle, llCall, llGroupCall, llInput,
          llIvbutton, llLiveCall, llName, llSearch, rlEditBar, rlTopSearch, rtTitle, svSearch,
          topBar, tvChose, tvClear, tvClose, tvCount, tvInput, tvMsgCount, tvName, tvSearchCancel,
          tvTitleLinkStatus, txtLeft, txtRight, txtTitle, unreadMsgNumber, unreadMsgNumber2);
    }
    // Turns the failing id back into its full resource name, such as
    // com.lorvidor.italk:id/img_back, through rootView's Resources; if those resources do not know
    // the id, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here turns a missing view into an immediate failure at bind time, with the view's
    // name in the message, instead of a later null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
