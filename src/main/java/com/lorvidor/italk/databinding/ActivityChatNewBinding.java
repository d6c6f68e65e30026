/*
 * Binds the views of the activity_chat_new layout into one object of typed, non-null references.
 * Callers either inflate the layout through one of the two inflate methods, both of which end in
 * bind, or call bind on a view they already hold. bind looks each view up by ID beneath the root,
 * and the private constructor stores them only when every lookup has succeeded. The root is kept
 * privately and handed out by getRoot, and it is also exposed a second time as rlRoot. One entry,
 * layoutChatStick, holds a nested PopupChatStickBinding rather than a view.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.SlideRecyclerView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances never change: every reference is final and set once by the constructor, so a binding
 * stays tied to the single view tree it was built from.
 */
public final class ActivityChatNewBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it is given to RelativeLayout, so the layout's root
   * must be that type or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flEmotionviewMain;

  @NonNull
  public final LinearLayout ivCopy;

  @NonNull
  public final LinearLayout ivDelete;

  @NonNull
  public final LinearLayout ivForward;

  @NonNull
  public final ImageView ivListUp;

  @NonNull
  public final ImageView ivNodataInput;

  @NonNull
  public final LinearLayout ivReply;

  @NonNull
  public final ImageView ivScrollReply;

  @NonNull
  public final ImageView ivSearchBottom;

  @NonNull
  public final ImageView ivSearchDate;

  @NonNull
  public final ImageView ivSearchTop;

  @NonNull
  public final ImageView ivSearchUser;

  @NonNull
  public final LinearLayout ivShare;

  /**
   * Not a view but the binding of an included sub-layout. PopupChatStickBinding.bind builds it
   * from the view with ID layout_chat_stick, and that layout's own child views are reached through
   * it.
   */
  @NonNull
  public final PopupChatStickBinding layoutChatStick;

  @NonNull
  public final SlideRecyclerView list;

  @NonNull
  public final LinearLayout llEditBottom;

  @NonNull
  public final LinearLayout llNewMsg;

  @NonNull
  public final ImageView micImage;

  @NonNull
  public final ProgressBar pbLoadMore;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView recordingHint;

  @NonNull
  public final ImageView rlChatBg;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlMoveBalck;

  @NonNull
  public final RelativeLayout rlNodataBack;

  @NonNull
  public final RelativeLayout rlReplyRoot;

  /**
   * Same object as rootView. bind assigns it by casting the root instead of searching, because the
   * child search only looks beneath the root and never checks the root itself.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlScrollBottom;

  @NonNull
  public final RelativeLayout rlStranger;

  @NonNull
  public final RelativeLayout rtBottomSearch;

  @NonNull
  public final LinearLayout rtCloud;

  @NonNull
  public final RelativeLayout rtLimit;

  @NonNull
  public final LinearLayout rtLoading;

  @NonNull
  public final RelativeLayout rtPrivateHint;

  @NonNull
  public final RelativeLayout rtVoiceTip;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvFriendName;

  @NonNull
  public final TextView tvNewMsg;

  @NonNull
  public final TextView tvScrollBottomNumber;

  @NonNull
  public final TextView tvScrollReplyTime;

  @NonNull
  public final TextView tvSearchPosition;

  @NonNull
  public final TextView tvSearchTotal;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTopFloatDate;

  @NonNull
  public final LinearLayout viewNeedOffset;

  @NonNull
  public final LinearLayout viewTalk;

  /**
   * Private so that bind is the only way to create an instance, which means every argument has
   * already passed a null check.
   */
  private ActivityChatNewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flEmotionviewMain, @NonNull LinearLayout ivCopy,
      @NonNull LinearLayout ivDelete, @NonNull LinearLayout ivForward, @NonNull ImageView ivListUp,
      @NonNull ImageView ivNodataInput, @NonNull LinearLayout ivReply,
      @NonNull ImageView ivScrollReply, @NonNull ImageView ivSearchBottom,
      @NonNull ImageView ivSearchDate, @NonNull ImageView ivSearchTop, @NonNull ImageView ivSearchUser,
      @NonNull LinearLayout ivShare, @NonNull PopupChatStickBinding layoutChatStick,
      @NonNull SlideRecyclerView list, @NonNull LinearLayout llEditBottom,
      @NonNull LinearLayout llNewMsg, @NonNull ImageView micImage, @NonNull ProgressBar pbLoadMore,
      @NonNull ProgressBar pbLoading, @NonNull TextView recordingHint, @NonNull ImageView rlChatBg,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlMoveBalck,
      @NonNull RelativeLayout rlNodataBack, @NonNull RelativeLayout rlReplyRoot,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlScrollBottom,
      @NonNull RelativeLayout rlStranger, @NonNull RelativeLayout rtBottomSearch,
      @NonNull LinearLayout rtCloud, @NonNull RelativeLayout rtLimit,
      @NonNull LinearLayout rtLoading, @NonNull RelativeLayout rtPrivateHint,
      @NonNull RelativeLayout rtVoiceTip, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvFriendName, @NonNull TextView tvNewMsg,
      @NonNull TextView tvScrollBottomNumber, @NonNull TextView tvScrollReplyTime,
      @NonNull TextView tvSearchPosition, @NonNull TextView tvSearchTotal, @NonNull TextView tvTip,
      @NonNull TextView tvTopFloatDate, @NonNull LinearLayout viewNeedOffset,
      @NonNull LinearLayout viewTalk) {
    this.rootView = rootView;
    this.flEmotionviewMain = flEmotionviewMain;
    this.ivCopy = ivCopy;
    this.ivDelete = ivDelete;
    this.ivForward = ivForward;
    this.ivListUp = ivListUp;
    this.ivNodataInput = ivNodataInput;
    this.ivReply = ivReply;
    this.ivScrollReply = ivScrollReply;
    this.ivSearchBottom = ivSearchBottom;
    this.ivSearchDate = ivSearchDate;
    this.ivSearchTop = ivSearchTop;
    this.ivSearchUser = ivSearchUser;
    this.ivShare = ivShare;
    this.layoutChatStick = layoutChatStick;
    this.list = list;
    this.llEditBottom = llEditBottom;
    this.llNewMsg = llNewMsg;
    this.micImage = micImage;
    this.pbLoadMore = pbLoadMore;
    this.pbLoading = pbLoading;
    this.recordingHint = recordingHint;
    this.rlChatBg = rlChatBg;
    this.rlContent = rlContent;
    this.rlMoveBalck = rlMoveBalck;
    this.rlNodataBack = rlNodataBack;
    this.rlReplyRoot = rlReplyRoot;
    this.rlRoot = rlRoot;
    this.rlScrollBottom = rlScrollBottom;
    this.rlStranger = rlStranger;
    this.rtBottomSearch = rtBottomSearch;
    this.rtCloud = rtCloud;
    this.rtLimit = rtLimit;
    this.rtLoading = rtLoading;
    this.rtPrivateHint = rtPrivateHint;
    this.rtVoiceTip = rtVoiceTip;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvFriendName = tvFriendName;
    this.tvNewMsg = tvNewMsg;
    this.tvScrollBottomNumber = tvScrollBottomNumber;
    this.tvScrollReplyTime = tvScrollReplyTime;
    this.tvSearchPosition = tvSearchPosition;
    this.tvSearchTotal = tvSearchTotal;
    this.tvTip = tvTip;
    this.tvTopFloatDate = tvTopFloatDate;
    this.viewNeedOffset = viewNeedOffset;
    this.viewTalk = viewTalk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that was passed to bind, unchanged; for a binding made by inflate this is
    // the freshly inflated layout root.
    return rootView;
  }

  @NonNull
  public static ActivityChatNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout file are not turned into
    // LayoutParams of any container. Use the three-argument form when the view will go into a
    // known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent, when given, only supplies the LayoutParams type
    // for the root. Attaching is done separately below so that bind always gets the layout's own
    // root, not the parent that inflate would return if it attached.
    View root = inflater.inflate(R.layout.activity_chat_new, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated root rather than the parent, so the ID search covers only the new
    // layout.
    return bind(root);
  }

  @NonNull
  public static ActivityChatNewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that when a break leaves the block it names the
    // first view that was missing.
    int id;
    // Each step assigns id, searches the descendants of rootView and breaks out of this labeled
    // block on null. The return at the end is reached only when all lookups succeed, and the code
    // after the block runs only on a break. Lookups stop at the first missing view, so later ones
    // never run.
    missingId: {
      id = R.id.fl_emotionview_main;
      // findChildViewById infers its return type from the variable. A view that has this ID but an
      // unrelated class therefore fails here with ClassCastException, not with the missing-view
      // error.
      FrameLayout flEmotionviewMain = ViewBindings.findChildViewById(rootView, id);
      if (flEmotionviewMain == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      LinearLayout ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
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

      id = R.id.ivListUp;
      ImageView ivListUp = ViewBindings.findChildViewById(rootView, id);
      if (ivListUp == null) {
        break missingId;
      }

      id = R.id.iv_NodataInput;
      ImageView ivNodataInput = ViewBindings.findChildViewById(rootView, id);
      if (ivNodataInput == null) {
        break missingId;
      }

      id = R.id.iv_reply;
      LinearLayout ivReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReply == null) {
        break missingId;
      }

      id = R.id.ivScrollReply;
      ImageView ivScrollReply = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollReply == null) {
        break missingId;
      }

      id = R.id.iv_search_bottom;
      ImageView ivSearchBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBottom == null) {
        break missingId;
      }

      id = R.id.iv_search_date;
      ImageView ivSearchDate = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchDate == null) {
        break missingId;
      }

      id = R.id.iv_search_top;
      ImageView ivSearchTop = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchTop == null) {
        break missingId;
      }

      id = R.id.iv_search_user;
      ImageView ivSearchUser = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchUser == null) {
        break missingId;
      }

      id = R.id.iv_share;
      LinearLayout ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_chat_stick;
      // Looked up as a plain View because it is the root of an included layout. The null check
      // covers only that root; the nested bind call that follows resolves the views inside it.
      View layoutChatStick = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatStick == null) {
        break missingId;
      }
      // Runs only after the null check above, so PopupChatStickBinding.bind always gets a real
      // view. Any exception thrown there passes straight out of this method, since nothing here
      // catches it.
      PopupChatStickBinding binding_layoutChatStick = PopupChatStickBinding.bind(layoutChatStick);

      id = R.id.list;
      SlideRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_edit_bottom;
      LinearLayout llEditBottom = ViewBindings.findChildViewById(rootView, id);
      if (llEditBottom == null) {
        break missingId;
      }

      id = R.id.llNewMsg;
      LinearLayout llNewMsg = ViewBindings.findChildViewById(rootView, id);
      if (llNewMsg == null) {
        break missingId;
      }

      id = R.id.mic_image;
      ImageView micImage = ViewBindings.findChildViewById(rootView, id);
      if (micImage == null) {
        break missingId;
      }

      id = R.id.pb_load_more;
      ProgressBar pbLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadMore == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.recording_hint;
      TextView recordingHint = ViewBindings.findChildViewById(rootView, id);
      if (recordingHint == null) {
        break missingId;
      }

      id = R.id.rl_chat_bg;
      ImageView rlChatBg = ViewBindings.findChildViewById(rootView, id);
      if (rlChatBg == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlMoveBalck;
      RelativeLayout rlMoveBalck = ViewBindings.findChildViewById(rootView, id);
      if (rlMoveBalck == null) {
        break missingId;
      }

      id = R.id.rlNodataBack;
      RelativeLayout rlNodataBack = ViewBindings.findChildViewById(rootView, id);
      if (rlNodataBack == null) {
        break missingId;
      }

      id = R.id.rlReplyRoot;
      RelativeLayout rlReplyRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlReplyRoot == null) {
        break missingId;
      }

      // No lookup and no null check: the root is taken as it is. This cast throws
      // ClassCastException if the root is not a RelativeLayout, and it is reached only after all
      // the earlier lookups have succeeded.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rlScrollBottom;
      RelativeLayout rlScrollBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlScrollBottom == null) {
        break missingId;
      }

      id = R.id.rlStranger;
      RelativeLayout rlStranger = ViewBindings.findChildViewById(rootView, id);
      if (rlStranger == null) {
        break missingId;
      }

      id = R.id.rt_bottom_search;
      RelativeLayout rtBottomSearch = ViewBindings.findChildViewById(rootView, id);
      if (rtBottomSearch == null) {
        break missingId;
      }

      id = R.id.rt_cloud;
      LinearLayout rtCloud = ViewBindings.findChildViewById(rootView, id);
      if (rtCloud == null) {
        break missingId;
      }

      id = R.id.rt_limit;
      RelativeLayout rtLimit = ViewBindings.findChildViewById(rootView, id);
      if (rtLimit == null) {
        break missingId;
      }

      id = R.id.rt_loading;
      LinearLayout rtLoading = ViewBindings.findChildViewById(rootView, id);
      if (rtLoading == null) {
        break missingId;
      }

      id = R.id.rt_private_hint;
      RelativeLayout rtPrivateHint = ViewBindings.findChildViewById(rootView, id);
      if (rtPrivateHint == null) {
        break missingId;
      }

      id = R.id.rt_voice_tip;
      RelativeLayout rtVoiceTip = ViewBindings.findChildViewById(rootView, id);
      if (rtVoiceTip == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_friend_name;
      TextView tvFriendName = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendName == null) {
        break missingId;
      }

      id = R.id.tvNewMsg;
      TextView tvNewMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMsg == null) {
        break missingId;
      }

      id = R.id.tvScrollBottom_number;
      TextView tvScrollBottomNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvScrollBottomNumber == null) {
        break missingId;
      }

      id = R.id.tvScrollReplyTime;
      TextView tvScrollReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScrollReplyTime == null) {
        break missingId;
      }

      id = R.id.tv_search_position;
      TextView tvSearchPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchPosition == null) {
        break missingId;
      }

      id = R.id.tv_search_total;
      TextView tvSearchTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTotal == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTopFloatDate;
      TextView tvTopFloatDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTopFloatDate == null) {
        break missingId;
      }

      id = R.id.view_need_offset;
      LinearLayout viewNeedOffset = ViewBindings.findChildViewById(rootView, id);
      if (viewNeedOffset == null) {
        break missingId;
      }

      id = R.id.view_talk;
      LinearLayout viewTalk = ViewBindings.findChildViewById(rootView, id);
      if (viewTalk == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Many neighbouring
      // parameters share a type, so swapping two would still compile but would bind views to the
      // wrong fields.
      return new ActivityChatNewBinding((RelativeLayout) rootView, flEmotionviewMain, ivCopy,
          ivDelete, ivForward, ivListUp, ivNodataInput, ivReply, ivScrollReply, ivSearchBottom,
          ivSearchDate, ivSearchTop, ivSearchUser, ivShare, binding_layoutChatStick, list,
          llEditBottom, llNewMsg, micImage, pbLoadMore, pbLoading, recordingHint, rlChatBg,
          rlContent, rlMoveBalck, rlNodataBack, rlReplyRoot, rlRoot, rlScrollBottom, rlStranger,
          rtBottomSearch, rtCloud, rtLimit, rtLoading, rtPrivateHint, rtVoiceTip, smartRefreshLayout,
          tvFriendName, tvNewMsg, tvScrollBottomNumber, tvScrollReplyTime, tvSearchPosition,
          tvSearchTotal, tvTip, tvTopFloatDate, viewNeedOffset, viewTalk);
    }
    // id still holds the last ID assigned before the break. getResourceName turns it into a full
    // name of the form package:id/entry; for example, it ends in id/iv_copy when the copy view is
    // the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so a caller never receives a binding
    // with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
