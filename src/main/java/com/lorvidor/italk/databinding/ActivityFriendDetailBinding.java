/*
 * Wraps the friend-detail screen's layout in one object that holds a typed, non-null reference to
 * each of its views. The `inflate` overloads build the view tree from
 * `R.layout.activity_friend_detail`, optionally add it to a parent, and hand the root to `bind`.
 * `bind` looks up each required child by id, one after another, and then either builds the object
 * through the private constructor or throws, naming the first id it could not find. The root, a
 * `RelativeLayout`, is stored twice: as `rootView` for `getRoot` and as `llBg`, which is taken
 * from the root itself rather than searched for. After construction the object only holds final
 * references and does no further lookups.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Final, with a private constructor, so every instance comes from `bind`, either directly or
 * through `inflate`, and has passed all of `bind`'s null checks. Implementing `ViewBinding` means
 * `getRoot` must return the top of the bound tree.
 */
public final class ActivityFriendDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through `getRoot`; it holds the same object as `llBg`.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields, constructor parameters, assignments, the lookups in `bind` and the constructor call in
   * `bind` all follow one order. Adding or removing a view means changing all five places, and the
   * constructor call must keep its positional order. Several arguments share a type, so a swap
   * still compiles but binds the wrong view.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout bigView;

  @NonNull
  public final ImageView bigViewBcak;

  /**
   * `SwitchButton` comes from the `com.kyleduo` library, so its API is that library's, not a
   * platform `Switch`.
   */
  @NonNull
  public final SwitchButton chatToTop;

  @NonNull
  public final ImageView fmHeadImg;

  @NonNull
  public final TextView fmNickName;

  @NonNull
  public final RelativeLayout headItem;

  /**
   * Declared as `LinearLayout`, not `ImageView`, because `bind` assigns the view found under
   * `R.id.iv_delete` to this type. Code using it must treat it as a container. The same holds for
   * `ivForward`, `ivNum` and `ivShare`.
   */
  @NonNull
  public final LinearLayout ivDelete;

  @NonNull
  public final LinearLayout ivForward;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout ivNum;

  @NonNull
  public final ImageView ivScaleCall;

  @NonNull
  public final ImageView ivScaleHeader;

  @NonNull
  public final ImageView ivScaleMessage;

  @NonNull
  public final ImageView ivScaleMore;

  @NonNull
  public final LinearLayout ivShare;

  @NonNull
  public final ImageView ivaddFriend;

  /**
   * Typed as plain `View`, so any view class carrying this id satisfies `bind`. The other line
   * fields and `rtAccountLine`, `rtAddBlackLine`, `rtEmailLine` and `rtMobileLine` are the same.
   */
  @NonNull
  public final View lineAccount;

  @NonNull
  public final View lineAdd;

  @NonNull
  public final View lineCall;

  @NonNull
  public final View lineMessage;

  @NonNull
  public final LinearLayout llAdd;

  /**
   * Not found by id. `bind` casts the root view into this field, so it is the same instance that
   * `getRoot` returns.
   */
  @NonNull
  public final RelativeLayout llBg;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llEditBottom;

  @NonNull
  public final LinearLayout llImgview;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llMore;

  /**
   * `MainToolbar` comes from the `com.lorvidor.flychat.view` package, not from this module's
   * package.
   */
  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final SwitchButton messageBlack;

  @NonNull
  public final SwitchButton messageFree;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlHeadItem;

  @NonNull
  public final RelativeLayout rtAccount;

  @NonNull
  public final View rtAccountLine;

  @NonNull
  public final RelativeLayout rtAddBlack;

  @NonNull
  public final View rtAddBlackLine;

  @NonNull
  public final RelativeLayout rtEmail;

  @NonNull
  public final View rtEmailLine;

  /**
   * Declared as `LinearLayout`, unlike the `RelativeLayout` rows around it, because that is the
   * type `bind` assigns from `R.id.rt_loading`.
   */
  @NonNull
  public final LinearLayout rtLoading;

  @NonNull
  public final RelativeLayout rtMobile;

  @NonNull
  public final View rtMobileLine;

  @NonNull
  public final RelativeLayout rtNotify;

  @NonNull
  public final RelativeLayout rtRemark;

  @NonNull
  public final RelativeLayout rtSignature;

  @NonNull
  public final RelativeLayout rtStar;

  @NonNull
  public final RelativeLayout rtTop;

  @NonNull
  public final LinearLayout smallView;

  /**
   * `SmartRefreshLayout` is from the `com.scwang.smart.refresh` library and is bound like any
   * other child.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final SwitchButton swbStar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvContactStatus;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvReamrk;

  @NonNull
  public final TextView tvReamrkTip;

  @NonNull
  public final TextView tvScaleName;

  @NonNull
  public final TextView tvScaleStatus;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvSignatureHint;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores the references it is given. It never touches the views, so it cannot fail.
   * Non-null arguments are guaranteed because its only caller, `bind`, checks each lookup first.
   */
  private ActivityFriendDetailBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout bigView, @NonNull ImageView bigViewBcak,
      @NonNull SwitchButton chatToTop, @NonNull ImageView fmHeadImg, @NonNull TextView fmNickName,
      @NonNull RelativeLayout headItem, @NonNull LinearLayout ivDelete,
      @NonNull LinearLayout ivForward, @NonNull ImageView ivNext, @NonNull LinearLayout ivNum,
      @NonNull ImageView ivScaleCall, @NonNull ImageView ivScaleHeader,
      @NonNull ImageView ivScaleMessage, @NonNull ImageView ivScaleMore,
      @NonNull LinearLayout ivShare, @NonNull ImageView ivaddFriend, @NonNull View lineAccount,
      @NonNull View lineAdd, @NonNull View lineCall, @NonNull View lineMessage,
      @NonNull LinearLayout llAdd, @NonNull RelativeLayout llBg, @NonNull LinearLayout llCall,
      @NonNull LinearLayout llEditBottom, @NonNull LinearLayout llImgview,
      @NonNull LinearLayout llMessage, @NonNull LinearLayout llMore,
      @NonNull MainToolbar mainToolbar, @NonNull SwitchButton messageBlack,
      @NonNull SwitchButton messageFree, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rlHeadItem, @NonNull RelativeLayout rtAccount,
      @NonNull View rtAccountLine, @NonNull RelativeLayout rtAddBlack,
      @NonNull View rtAddBlackLine, @NonNull RelativeLayout rtEmail, @NonNull View rtEmailLine,
      @NonNull LinearLayout rtLoading, @NonNull RelativeLayout rtMobile,
      @NonNull View rtMobileLine, @NonNull RelativeLayout rtNotify,
      @NonNull RelativeLayout rtRemark, @NonNull RelativeLayout rtSignature,
      @NonNull RelativeLayout rtStar, @NonNull RelativeLayout rtTop,
      @NonNull LinearLayout smallView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull SwitchButton swbStar, @NonNull TabLayout tabLayout,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tv,
      @NonNull TextView tvAccount, @NonNull TextView tvContactStatus, @NonNull TextView tvEmail,
      @NonNull TextView tvMobile, @NonNull TextView tvNumber, @NonNull TextView tvReamrk,
      @NonNull TextView tvReamrkTip, @NonNull TextView tvScaleName, @NonNull TextView tvScaleStatus,
      @NonNull TextView tvSignature, @NonNull TextView tvSignatureHint,
      @NonNull ViewPager2 viewPager) {
    // Plain field stores with no copying. The binding and the view tree share the same view
    // objects, so changes made through a field are visible on screen.
    this.rootView = rootView;
    this.appBar = appBar;
    this.bigView = bigView;
    this.bigViewBcak = bigViewBcak;
    this.chatToTop = chatToTop;
    this.fmHeadImg = fmHeadImg;
    this.fmNickName = fmNickName;
    this.headItem = headItem;
    this.ivDelete = ivDelete;
    this.ivForward = ivForward;
    this.ivNext = ivNext;
    this.ivNum = ivNum;
    this.ivScaleCall = ivScaleCall;
    this.ivScaleHeader = ivScaleHeader;
    this.ivScaleMessage = ivScaleMessage;
    this.ivScaleMore = ivScaleMore;
    this.ivShare = ivShare;
    this.ivaddFriend = ivaddFriend;
    this.lineAccount = lineAccount;
    this.lineAdd = lineAdd;
    this.lineCall = lineCall;
    this.lineMessage = lineMessage;
    this.llAdd = llAdd;
    this.llBg = llBg;
    this.llCall = llCall;
    this.llEditBottom = llEditBottom;
    this.llImgview = llImgview;
    this.llMessage = llMessage;
    this.llMore = llMore;
    this.mainToolbar = mainToolbar;
    this.messageBlack = messageBlack;
    this.messageFree = messageFree;
    this.pbLoading = pbLoading;
    this.rlHeadItem = rlHeadItem;
    this.rtAccount = rtAccount;
    this.rtAccountLine = rtAccountLine;
    this.rtAddBlack = rtAddBlack;
    this.rtAddBlackLine = rtAddBlackLine;
    this.rtEmail = rtEmail;
    this.rtEmailLine = rtEmailLine;
    this.rtLoading = rtLoading;
    this.rtMobile = rtMobile;
    this.rtMobileLine = rtMobileLine;
    this.rtNotify = rtNotify;
    this.rtRemark = rtRemark;
    this.rtSignature = rtSignature;
    this.rtStar = rtStar;
    this.rtTop = rtTop;
    this.smallView = smallView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.swbStar = swbStar;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.tv = tv;
    this.tvAccount = tvAccount;
    this.tvContactStatus = tvContactStatus;
    this.tvEmail = tvEmail;
    this.tvMobile = tvMobile;
    this.tvNumber = tvNumber;
    this.tvReamrk = tvReamrk;
    this.tvReamrkTip = tvReamrkTip;
    this.tvScaleName = tvScaleName;
    this.tvScaleStatus = tvScaleStatus;
    this.tvSignature = tvSignature;
    this.tvSignatureHint = tvSignatureHint;
    this.viewPager = viewPager;
  }

  /**
   * Returns the `RelativeLayout` that `inflate` built or `bind` received, not a copy. The return
   * type is narrowed from `View` so callers can use it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: when `attachToParent` is true, `parent` must be non-null, or `parent.addView`
   * throws a `NullPointerException` before any binding happens. When it is false, `parent` may be
   * null and is used only during inflation.
   */
  @NonNull
  public static ActivityFriendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` lets the inflater build layout params for the root from the parent's type.
    // Passing false keeps the inflater from adding the view itself, so the add happens at most
    // once, below.
    View root = inflater.inflate(R.layout.activity_friend_detail, parent, false);
    if (attachToParent) {
      // The view is added before `bind` runs. If a required child is missing, the root stays
      // attached to `parent` even though `bind` throws.
      parent.addView(root);
    }
    // The same checks run whether or not the view was attached, so both paths yield either a
    // complete binding or an exception.
    return bind(root);
  }

  /**
   * Uses no parent and no attach. The root's layout attributes are not turned into layout params,
   * so the caller's later `addView` or `setContentView` decides how the root is laid out.
   */
  @NonNull
  public static ActivityFriendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: `rootView` must be a `RelativeLayout` whose descendants carry every required id
   * with a matching type. A non-`RelativeLayout` root passes the first lookups and then fails with
   * a `ClassCastException` when `llBg` is assigned from it. A descendant with a required id but
   * the wrong class also fails with a `ClassCastException`, not the missing-id exception.
   */
  @NonNull
  public static ActivityFriendDetailBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the first view that could not be found.
    int id;
    // A labeled block used as a jump target. Falling off its end is impossible because it ends in
    // a `return`, so control reaches the code after it only through `break missingId`.
    missingId: {
      // `id` is updated before each lookup so that a break leaves the failing id in place. For
      // example, if `app_bar` is found but `bigView` is not, the break leaves `id` equal to
      // `R.id.bigView`. The message then names that resource, in the form `package:id/bigView`.
      id = R.id.app_bar;
      // `ViewBindings.findChildViewById` searches the descendants of `rootView`, not `rootView`
      // itself, and returns null instead of throwing when no view has the id. The generic return
      // type takes its type from the assignment, which is where a type mismatch would throw.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bigView;
      LinearLayout bigView = ViewBindings.findChildViewById(rootView, id);
      if (bigView == null) {
        break missingId;
      }

      id = R.id.bigViewBcak;
      ImageView bigViewBcak = ViewBindings.findChildViewById(rootView, id);
      if (bigViewBcak == null) {
        break missingId;
      }

      id = R.id.chat_to_top;
      SwitchButton chatToTop = ViewBindings.findChildViewById(rootView, id);
      if (chatToTop == null) {
        break missingId;
      }

      id = R.id.fm_head_img;
      ImageView fmHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (fmHeadImg == null) {
        break missingId;
      }

      id = R.id.fm_nick_name;
      TextView fmNickName = ViewBindings.findChildViewById(rootView, id);
      if (fmNickName == null) {
        break missingId;
      }

      id = R.id.head_item;
      RelativeLayout headItem = ViewBindings.findChildViewById(rootView, id);
      if (headItem == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      LinearLayout ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      LinearLayout ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_num;
      LinearLayout ivNum = ViewBindings.findChildViewById(rootView, id);
      if (ivNum == null) {
        break missingId;
      }

      id = R.id.ivScaleCall;
      ImageView ivScaleCall = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleCall == null) {
        break missingId;
      }

      id = R.id.ivScaleHeader;
      ImageView ivScaleHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleHeader == null) {
        break missingId;
      }

      id = R.id.ivScaleMessage;
      ImageView ivScaleMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleMessage == null) {
        break missingId;
      }

      id = R.id.ivScaleMore;
      ImageView ivScaleMore = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleMore == null) {
        break missingId;
      }

      id = R.id.iv_share;
      LinearLayout ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivaddFriend;
      ImageView ivaddFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivaddFriend == null) {
        break missingId;
      }

      // Lookups continue in the same order as the fields. Every check above this one has already
      // passed when this line runs, so a failure here reports `lineAccount` even if later ids are
      // also missing.
      id = R.id.lineAccount;
      View lineAccount = ViewBindings.findChildViewById(rootView, id);
      if (lineAccount == null) {
        break missingId;
      }

      id = R.id.line_add;
      View lineAdd = ViewBindings.findChildViewById(rootView, id);
      if (lineAdd == null) {
        break missingId;
      }

      id = R.id.line_call;
      View lineCall = ViewBindings.findChildViewById(rootView, id);
      if (lineCall == null) {
        break missingId;
      }

      id = R.id.line_message;
      View lineMessage = ViewBindings.findChildViewById(rootView, id);
      if (lineMessage == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      // No lookup and no `id` update, because the root cannot be missing. This cast is where a
      // root of another class fails, after the twenty lookups before it have succeeded.
      RelativeLayout llBg = (RelativeLayout) rootView;

      id = R.id.llCall;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.ll_edit_bottom;
      LinearLayout llEditBottom = ViewBindings.findChildViewById(rootView, id);
      if (llEditBottom == null) {
        break missingId;
      }

      id = R.id.ll_imgview;
      LinearLayout llImgview = ViewBindings.findChildViewById(rootView, id);
      if (llImgview == null) {
        break missingId;
      }

      id = R.id.llMessage;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.llMore;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.message_black;
      SwitchButton messageBlack = ViewBindings.findChildViewById(rootView, id);
      if (messageBlack == null) {
        break missingId;
      }

      id = R.id.message_free;
      SwitchButton messageFree = ViewBindings.findChildViewById(rootView, id);
      if (messageFree == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rlHeadItem;
      RelativeLayout rlHeadItem = ViewBindings.findChildViewById(rootView, id);
      if (rlHeadItem == null) {
        break missingId;
      }

      id = R.id.rt_account;
      RelativeLayout rtAccount = ViewBindings.findChildViewById(rootView, id);
      if (rtAccount == null) {
        break missingId;
      }

      id = R.id.rt_account_line;
      View rtAccountLine = ViewBindings.findChildViewById(rootView, id);
      if (rtAccountLine == null) {
        break missingId;
      }

      id = R.id.rt_add_black;
      RelativeLayout rtAddBlack = ViewBindings.findChildViewById(rootView, id);
      if (rtAddBlack == null) {
        break missingId;
      }

      id = R.id.rt_add_black_line;
      View rtAddBlackLine = ViewBindings.findChildViewById(rootView, id);
      if (rtAddBlackLine == null) {
        break missingId;
      }

      id = R.id.rt_email;
      RelativeLayout rtEmail = ViewBindings.findChildViewById(rootView, id);
      if (rtEmail == null) {
        break missingId;
      }

      id = R.id.rt_email_line;
      View rtEmailLine = ViewBindings.findChildViewById(rootView, id);
      if (rtEmailLine == null) {
        break missingId;
      }

      // Bound as a `LinearLayout`, so an `R.id.rt_loading` view of another layout class would fail
      // with a `ClassCastException` here.
      id = R.id.rt_loading;
      LinearLayout rtLoading = ViewBindings.findChildViewById(rootView, id);
      if (rtLoading == null) {
        break missingId;
      }

      id = R.id.rt_mobile;
      RelativeLayout rtMobile = ViewBindings.findChildViewById(rootView, id);
      if (rtMobile == null) {
        break missingId;
      }

      id = R.id.rt_mobile_line;
      View rtMobileLine = ViewBindings.findChildViewById(rootView, id);
      if (rtMobileLine == null) {
        break missingId;
      }

      id = R.id.rt_notify;
      RelativeLayout rtNotify = ViewBindings.findChildViewById(rootView, id);
      if (rtNotify == null) {
        break missingId;
      }

      id = R.id.rt_remark;
      RelativeLayout rtRemark = ViewBindings.findChildViewById(rootView, id);
      if (rtRemark == null) {
        break missingId;
      }

      id = R.id.rt_signature;
      RelativeLayout rtSignature = ViewBindings.findChildViewById(rootView, id);
      if (rtSignature == null) {
        break missingId;
      }

      id = R.id.rt_star;
      RelativeLayout rtStar = ViewBindings.findChildViewById(rootView, id);
      if (rtStar == null) {
        break missingId;
      }

      id = R.id.rt_top;
      RelativeLayout rtTop = ViewBindings.findChildViewById(rootView, id);
      if (rtTop == null) {
        break missingId;
      }

      id = R.id.smallView;
      LinearLayout smallView = ViewBindings.findChildViewById(rootView, id);
      if (smallView == null) {
        break missingId;
      }

      // A library view is checked the same way as platform views. A layout without the refresh
      // container fails here and reports `smartRefreshLayout`.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.swbStar;
      SwitchButton swbStar = ViewBindings.findChildViewById(rootView, id);
      if (swbStar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvContactStatus;
      TextView tvContactStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvContactStatus == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvReamrk;
      TextView tvReamrk = ViewBindings.findChildViewById(rootView, id);
      if (tvReamrk == null) {
        break missingId;
      }

      id = R.id.tvReamrkTip;
      TextView tvReamrkTip = ViewBindings.findChildViewById(rootView, id);
      if (tvReamrkTip == null) {
        break missingId;
      }

      id = R.id.tvScaleName;
      TextView tvScaleName = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleName == null) {
        break missingId;
      }

      id = R.id.tvScaleStatus;
      TextView tvScaleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleStatus == null) {
        break missingId;
      }

      id = R.id.tvSignature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tvSignatureHint;
      TextView tvSignatureHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureHint == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means every field argument in the constructor call
      // below is non-null.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when no break was taken, so every argument is non-null as the constructor's
      // annotations require. The root is cast again here for `rootView`, and `llBg` receives the
      // same object.
      return new ActivityFriendDetailBinding((RelativeLayout) rootView, appBar, bigView, bigViewBcak,
          chatToTop, fmHeadImg, fmNickName, headItem, ivDelete, ivForward, ivNext, ivNum,
          ivScaleCall, ivScaleHeader, ivScaleMessage, ivScaleMore, ivShare, ivaddFriend,
          lineAccount, lineAdd, lineCall, lineMessage, llAdd, llBg, llCall, llEditBottom,
          llImgview, llMessage, llMore, mainToolbar, messageBlack, messageFree, pbLoading,
          rlHeadItem, rtAccount, rtAccountLine, rtAddBlack, rtAddBlackLine, rtEmail, rtEmailLine,
          rtLoading, rtMobile, rtMobileLine, rtNotify, rtRemark, rtSignature, rtStar, rtTop,
          smallView, smartRefreshLayout, swbStar, tabLayout, toolbarLayout, tv, tvAccount,
          tvContactStatus, tvEmail, tvMobile, tvNumber, tvReamrk, tvReamrkTip, tvScaleName,
          tvScaleStatus, tvSignature, tvSignatureHint, viewPager);
    }
    // Turns the failing numeric id back into its resource name so the message names a view in the
    // layout. The id always comes from an `R.id` constant assigned above, so it resolves in this
    // app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a `NullPointerException` with the resource name appended. Callers see a failure at
    // bind time rather than a null field later, and only the first missing id is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
