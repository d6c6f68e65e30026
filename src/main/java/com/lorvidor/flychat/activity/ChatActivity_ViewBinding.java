/*
 * Looks up the views of a chat screen layout by resource id and stores each one in the matching
 * field of a ChatActivity. The constructor binds all of them in a single pass. Every lookup is
 * required, so a missing id or a view of the wrong class stops construction with an exception.
 * Unlike the nickname binding, no click listeners are attached, so unbind only has to null the
 * fields. The binding holds the activity until unbind, which may run only once.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.SlideRecyclerView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The target reference is the only state, and it is non-null exactly while the activity's fields
 * are bound.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Convenience constructor for an activity that searches from the window's decor view, so
   * setContentView must have run first or every required lookup fails.
   */
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, such as a separately inflated layout. Each description string appears
   * only in the exception message when a lookup fails.
   */
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent, and it casts the
    // found view to the given class. A layout change that swaps a widget type therefore fails here
    // at bind time, not later at first use.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    // The field and id names differ here (recyclerView bound from list), as they do for rlTop from
    // layout_title and llTopBar from top_bar. Renaming either side must keep this pairing intact.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", SlideRecyclerView.class);
    target.tvTopFloatDate = Utils.findRequiredViewAsType(source, R.id.tvTopFloatDate, "field 'tvTopFloatDate'", TextView.class);
    target.micImage = Utils.findRequiredViewAsType(source, R.id.mic_image, "field 'micImage'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'rlTop'", RelativeLayout.class);
    target.llCall = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    target.llGroupCall = Utils.findRequiredViewAsType(source, R.id.ll_group_call, "field 'llGroupCall'", LinearLayout.class);
    target.llLiveCall = Utils.findRequiredViewAsType(source, R.id.ll_live_call, "field 'llLiveCall'", LinearLayout.class);
    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'llTopBar'", LinearLayout.class);
    target.rtTitle = Utils.findRequiredViewAsType(source, R.id.rt_title, "field 'rtTitle'", RelativeLayout.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.ivUserhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'ivUserhead'", ImageView.class);
    target.ivCallMenu = Utils.findRequiredViewAsType(source, R.id.ivCallMenu, "field 'ivCallMenu'", ImageView.class);
    target.ivSearchMenu = Utils.findRequiredViewAsType(source, R.id.ivSearchMenu, "field 'ivSearchMenu'", ImageView.class);
    target.ivDetailMenu = Utils.findRequiredViewAsType(source, R.id.ivDetailMenu, "field 'ivDetailMenu'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.tvTitleLinkStatus = Utils.findRequiredViewAsType(source, R.id.tvTitleLinkStatus, "field 'tvTitleLinkStatus'", TextView.class);
    target.rlEditBar = Utils.findRequiredViewAsType(source, R.id.rl_edit_bar, "field 'rlEditBar'", RelativeLayout.class);
    target.llEditBottom = Utils.findRequiredViewAsType(source, R.id.ll_edit_bottom, "field 'llEditBottom'", LinearLayout.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    // These five fields are bound as LinearLayout even though their names start with iv. The
    // layout must declare them as LinearLayout or a subclass for the cast to succeed.
    target.ivReply = Utils.findRequiredViewAsType(source, R.id.iv_reply, "field 'ivReply'", LinearLayout.class);
    target.ivshare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivshare'", LinearLayout.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", LinearLayout.class);
    target.ivForward = Utils.findRequiredViewAsType(source, R.id.iv_forward, "field 'ivForward'", LinearLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", LinearLayout.class);
    target.imgRightBg = Utils.findRequiredViewAsType(source, R.id.img_right_bg, "field 'imgRightBg'", ImageView.class);
    target.ivLeftBg = Utils.findRequiredViewAsType(source, R.id.iv_left_bg, "field 'ivLeftBg'", ImageView.class);
    target.rlTopSearch = Utils.findRequiredViewAsType(source, R.id.rlTopSearch, "field 'rlTopSearch'", RelativeLayout.class);
    target.tvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tvSearchCancel, "field 'tvSearchCancel'", TextView.class);
    target.rtBottomSearch = Utils.findRequiredViewAsType(source, R.id.rt_bottom_search, "field 'rtBottomSearch'", RelativeLayout.class);
    target.svSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'svSearch'", EditText.class);
    target.ivSearchDate = Utils.findRequiredViewAsType(source, R.id.iv_search_date, "field 'ivSearchDate'", ImageView.class);
    target.ivSearchUser = Utils.findRequiredViewAsType(source, R.id.iv_search_user, "field 'ivSearchUser'", ImageView.class);
    target.ivSearchBottom = Utils.findRequiredViewAsType(source, R.id.iv_search_bottom, "field 'ivSearchBottom'", ImageView.class);
    target.ivSearchTop = Utils.findRequiredViewAsType(source, R.id.iv_search_top, "field 'ivSearchTop'", ImageView.class);
    target.tvSearchPosition = Utils.findRequiredViewAsType(source, R.id.tv_search_position, "field 'tvSearchPosition'", TextView.class);
    target.tvSearchTotal = Utils.findRequiredViewAsType(source, R.id.tv_search_total, "field 'tvSearchTotal'", TextView.class);
    // The two unread-count views come from distinct ids, unread_msg_number and unread_msg_number2,
    // so the layout needs both.
    target.unreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadMsgNumber'", TextView.class);
    target.unreadMsgNumber2 = Utils.findRequiredViewAsType(source, R.id.unread_msg_number2, "field 'unreadMsgNumber2'", TextView.class);
    target.groupNumberName = Utils.findRequiredViewAsType(source, R.id.group_number_name, "field 'groupNumberName'", TextView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.rtLimit = Utils.findRequiredViewAsType(source, R.id.rt_limit, "field 'rtLimit'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    // txt_title and img_right keep underscores in their field names, matching their ids directly.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.loadmorePB = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'loadmorePB'", ProgressBar.class);
    target.rlScrollBottom = Utils.findRequiredViewAsType(source, R.id.rlScrollBottom, "field 'rlScrollBottom'", RelativeLayout.class);
    target.tvScrollBottomNumber = Utils.findRequiredViewAsType(source, R.id.tvScrollBottom_number, "field 'tvScrollBottomNumber'", TextView.class);
    target.ivScrollReply = Utils.findRequiredViewAsType(source, R.id.ivScrollReply, "field 'ivScrollReply'", ImageView.class);
    target.tvScrollReplyTime = Utils.findRequiredViewAsType(source, R.id.tvScrollReplyTime, "field 'tvScrollReplyTime'", TextView.class);
    target.rlStranger = Utils.findRequiredViewAsType(source, R.id.rlStranger, "field 'rlStranger'", RelativeLayout.class);
    target.ivStrangerClose = Utils.findRequiredViewAsType(source, R.id.ivStrangerClose, "field 'ivStrangerClose'", ImageView.class);
    target.tvAddStrangerBlack = Utils.findRequiredViewAsType(source, R.id.tvAddStrangerBlack, "field 'tvAddStrangerBlack'", TextView.class);
    target.tvAddStrangerContact = Utils.findRequiredViewAsType(source, R.id.tvAddStrangerContact, "field 'tvAddStrangerContact'", TextView.class);
    target.rlMoveBalck = Utils.findRequiredViewAsType(source, R.id.rlMoveBalck, "field 'rlMoveBalck'", RelativeLayout.class);
    target.ivMoveBlackClose = Utils.findRequiredViewAsType(source, R.id.ivMoveBlackClose, "field 'ivMoveBlackClose'", ImageView.class);
    target.tvMoveBlack = Utils.findRequiredViewAsType(source, R.id.tvMoveBlack, "field 'tvMoveBlack'", TextView.class);
    // Bound with the untyped findRequiredView, so recordingContainer receives a plain View and any
    // widget class at view_talk is accepted.
    target.recordingContainer = Utils.findRequiredView(source, R.id.view_talk, "field 'recordingContainer'");
    target.rtVoiceTip = Utils.findRequiredViewAsType(source, R.id.rt_voice_tip, "field 'rtVoiceTip'", RelativeLayout.class);
    target.recordingHint = Utils.findRequiredViewAsType(source, R.id.recording_hint, "field 'recordingHint'", TextView.class);
    target.rtPrivateHint = Utils.findRequiredViewAsType(source, R.id.rt_private_hint, "field 'rtPrivateHint'", RelativeLayout.class);
    target.tvFriendName = Utils.findRequiredViewAsType(source, R.id.tv_friend_name, "field 'tvFriendName'", TextView.class);
    // rlChatBg is bound as ImageView despite its rl prefix, so turning that layout element into a
    // RelativeLayout would throw here.
    target.rlChatBg = Utils.findRequiredViewAsType(source, R.id.rl_chat_bg, "field 'rlChatBg'", ImageView.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.llInput, "field 'llInput'", LinearLayout.class);
    target.tvInput = Utils.findRequiredViewAsType(source, R.id.tvInput, "field 'tvInput'", TextView.class);
    target.ivInput = Utils.findRequiredViewAsType(source, R.id.ivInput, "field 'ivInput'", ImageView.class);
    target.ivListUp = Utils.findRequiredViewAsType(source, R.id.ivListUp, "field 'ivListUp'", ImageView.class);
    target.rlReplyRoot = Utils.findRequiredViewAsType(source, R.id.rlReplyRoot, "field 'rlReplyRoot'", RelativeLayout.class);
    target.llNewMsg = Utils.findRequiredViewAsType(source, R.id.llNewMsg, "field 'llNewMsg'", LinearLayout.class);
    target.tvNewMsg = Utils.findRequiredViewAsType(source, R.id.tvNewMsg, "field 'tvNewMsg'", TextView.class);
    // rtLoading and rtCloud are also LinearLayout bindings, because the declared class decides the
    // cast, not the name's prefix.
    target.rtLoading = Utils.findRequiredViewAsType(source, R.id.rt_loading, "field 'rtLoading'", LinearLayout.class);
    target.rtCloud = Utils.findRequiredViewAsType(source, R.id.rt_cloud, "field 'rtCloud'", LinearLayout.class);
    target.layoutChatStick = Utils.findRequiredViewAsType(source, R.id.layout_chat_stick, "field 'layoutChatStick'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rlNodataBack = Utils.findRequiredViewAsType(source, R.id.rlNodataBack, "field 'rlNodataBack'", RelativeLayout.class);
    // The id iv_NodataInput has a capital N, and resource ids are case-sensitive, so the layout id
    // must match it exactly.
    target.ivNodataInput = Utils.findRequiredViewAsType(source, R.id.iv_NodataInput, "field 'ivNodataInput'", ImageView.class);
  }

  /**
   * Every bound field of the activity is null once this returns, so any code that touches those
   * fields afterwards must check for null first.
   */
  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // Repeated calls throw instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding stops referencing the activity, while the local copy is used
    // for the field resets below.
    this.target = null;

    // Fields are reset in the order they were bound. Any field added to the constructor needs a
    // matching null here, or the activity keeps that view after unbind.
    target.rlRoot = null;
    target.rlContent = null;
    target.recyclerView = null;
    target.tvTopFloatDate = null;
    target.micImage = null;
    target.rlTop = null;
    target.llCall = null;
    target.llGroupCall = null;
    target.llLiveCall = null;
    target.llTopBar = null;
    target.rtTitle = null;
    target.llName = null;
    target.ivUserhead = null;
    target.ivCallMenu = null;
    target.ivSearchMenu = null;
    target.ivDetailMenu = null;
    target.tvName = null;
    target.tvCount = null;
    target.ivLock = null;
    target.tvTitleLinkStatus = null;
    target.rlEditBar = null;
    target.llEditBottom = null;
    target.tvClose = null;
    target.tvClear = null;
    target.tvMsgCount = null;
    target.ivReply = null;
    target.ivshare = null;
    target.ivCopy = null;
    target.ivForward = null;
    target.ivDelete = null;
    target.imgRightBg = null;
    target.ivLeftBg = null;
    target.rlTopSearch = null;
    target.tvSearchCancel = null;
    target.rtBottomSearch = null;
    target.svSearch = null;
    target.ivSearchDate = null;
    target.ivSearchUser = null;
    target.ivSearchBottom = null;
    target.ivSearchTop = null;
    target.tvSearchPosition = null;
    target.tvSearchTotal = null;
    target.unreadMsgNumber = null;
    target.unreadMsgNumber2 = null;
    target.groupNumberName = null;
    target.ivClear = null;
    target.rtLimit = null;
    target.tvTip = null;
    target.txt_title = null;
    target.img_right = null;
    target.imgBack = null;
    target.loadmorePB = null;
    target.rlScrollBottom = null;
    target.tvScrollBottomNumber = null;
    target.ivScrollReply = null;
    target.tvScrollReplyTime = null;
    target.rlStranger = null;
    target.ivStrangerClose = null;
    target.tvAddStrangerBlack = null;
    target.tvAddStrangerContact = null;
    target.rlMoveBalck = null;
    target.ivMoveBlackClose = null;
    target.tvMoveBlack = null;
    // Cleared like the typed fields, because the untyped lookup makes no difference when
    // resetting.
    target.recordingContainer = null;
    target.rtVoiceTip = null;
    target.recordingHint = null;
    target.rtPrivateHint = null;
    target.tvFriendName = null;
    target.rlChatBg = null;
    target.llInput = null;
    target.tvInput = null;
    target.ivInput = null;
    target.ivListUp = null;
    target.rlReplyRoot = null;
    target.llNewMsg = null;
    target.tvNewMsg = null;
    target.rtLoading = null;
    target.rtCloud = null;
    target.layoutChatStick = null;
    target.smartRefreshLayout = null;
    target.rlNodataBack = null;
    // This is the last reset, and since the constructor attached no listeners, nothing else needs
    // undoing.
    target.ivNodataInput = null;
  }
}
