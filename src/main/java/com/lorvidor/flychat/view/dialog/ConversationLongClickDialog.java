/*
 * Shows a long-press preview for either a conversation or a contact, laid over a blurred copy of
 * the bitmap passed in. The constructor that is used fixes the mode: a non-null contact gives the
 * contact menu, and otherwise it is the conversation menu with a message preview. onCreate sets up
 * a transparent full-screen window, then calls initView to bind the views for that mode and apply
 * the chat background and title colors. It then calls initData to fill the title, the status and
 * the menu labels and to load the preview through setData, which may also fetch cloud messages. A
 * click on a menu item passes the view id to ClickItemListener, and every click closes the dialog.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.SettingChatBgActivity;
import com.lorvidor.flychat.adapter.ChatAdapter;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.CloudMsgHelper;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.utils.ContactStatusUtils;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.flychat.view.CornersLinearLayout;
import com.lorvidor.italk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ConversationLongClickDialog extends Dialog implements View.OnClickListener {
    private Activity context;
    private RelativeLayout rlRoot;
    private RelativeLayout rlTitle;
    private View viewConversation, viewContact;
    private RelativeLayout rlUnread, rlTop, rlNotify, rlDelete, rlDeleteContact;
    private RelativeLayout rlCall, rlSend, rlPrivate, rlBlock, rlVideoCall;
    private View rlUnreadLine, rlTopLine, rlNotifyLine;
    private TextView tvUnread, tvTop, tvNotify, tvDelete, tvNane, tvNick;
    private TextView tv, tvSend, tvPrivate, tvCall, tvTitle, tvStatus;
    private ImageView ivUnread, ivTop, ivNotify, ivDelete, ivHeat, ivSend, ivPrivate, ivCall, ivHeader;
    /**
     * Created in setData, so it stays null in contact mode and in conversation mode until initData
     * has run.
     */
    public ChatAdapter adapter;
    private RecyclerView lvMsgs;
    private ClickItemListener clickItemListener;
    /**
     * Source image for the blurred backdrop drawn in iv_bg.
     */
    private Bitmap bitmap;
    private String actName;
    /**
     * Only one of conversationLocal and contact is set, depending on the constructor. A null
     * contact is what selects conversation mode everywhere below.
     */
    private ConversationModel conversationLocal;
    private ContactModel contact;
    private CornersLinearLayout cornersLinearLayout;
    private LinearLayout llMenu;
    private RelativeLayout chatBg;
    private ImageView recylerImg, ivBg;
    private TextView tvFriendName;
    private RelativeLayout rtPrivateHint;
    private LinearLayout rt_cloud;
    private LinearLayout llContact;

    /**
     * Conversation mode. conversationLocal must be non-null, because initView reads its unread
     * count without a null check.
     */
    public ConversationLongClickDialog(Activity context, String actName, Bitmap bitmap,
                                       ConversationModel conversationLocal,
                                       ClickItemListener clickItemListener) {
        super(context);
        this.context = context;
        this.conversationLocal = conversationLocal;
        this.clickItemListener = clickItemListener;
        this.bitmap = bitmap;
        this.actName = actName;
    }

    /**
     * Contact mode. conversationLocal stays null, so the message preview and setData are skipped.
     */
    public ConversationLongClickDialog(Activity context, String actName, Bitmap bitmap,
                                       ContactModel contact,
                                       ClickItemListener clickItemListener) {
        super(context);
        this.context = context;
        this.contact = contact;
        this.bitmap = bitmap;
        this.actName = actName;
        this.clickItemListener = clickItemListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_conversation_long_click);

        // A tap outside the dialog content cancels it, apart from the onClick path.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Filling the whole window lets the blurred backdrop cover the entire screen.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        View decorView = window.getDecorView();
        // Lays the content out behind the status bar, and the transparent status bar set below
        // lets the backdrop show through it.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // initView must run first, because initData writes into views such as tvTitle and tvTop
        // that only initView looks up.
        initView();

        initData();
    }

    /**
     * Hides both the status bar and the navigation bar in sticky immersive mode, where a swipe
     * brings them back only for a moment.
     */
    private void fullScreenImmersive(View view) {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        view.setSystemUiVisibility(uiOptions);
    }

    private void initView() {

        rlRoot = findViewById(R.id.rlRoot);
        // A tap on the root falls through onClick without notifying the listener, so it only
        // closes the dialog.
        rlRoot.setOnClickListener(this);

        Bitmap blurBitmap = ImageUtils.blur(context, bitmap);
        ivBg = findViewById(R.id.iv_bg);
        ivBg.setImageBitmap(blurBitmap);

        rlTitle = findViewById(R.id.rlTitle);
        rlTitle.setOnClickListener(this);
        viewConversation = findViewById(R.id.viewConversation);
        viewContact = findViewById(R.id.viewContact);
        chatBg = findViewById(R.id.rl_chat_bg);
        // Contact mode and conversation mode share one layout. This branch shows one section,
        // hides the other and binds only that section's rows.
        if (contact == null) {
            viewConversation.setVisibility(View.VISIBLE);
            viewContact.setVisibility(View.GONE);
            rlUnread = findViewById(R.id.rlUnread);
            rlTop = findViewById(R.id.rlTop);
            rlNotify = findViewById(R.id.rlNotify);
            rlDelete = findViewById(R.id.rlDelete);

            rlUnread.setOnClickListener(this);
            rlUnreadLine = findViewById(R.id.rlUnread_line);
            rlTopLine = findViewById(R.id.rlTop_line);
            rlNotifyLine = findViewById(R.id.rlNotify_line);
            rlTop.setOnClickListener(this);
            rlNotify.setOnClickListener(this);
            rlDelete.setOnClickListener(this);
            tvUnread = findViewById(R.id.tvUnread);
            tvTop = findViewById(R.id.tvTop);
            tvNotify = findViewById(R.id.tvNotify);
            tvDelete = findViewById(R.id.tvDelete);
            ivUnread = findViewById(R.id.ivUnread);
            ivTop = findViewById(R.id.ivTop);
            ivNotify = findViewById(R.id.ivNotify);
            ivDelete = findViewById(R.id.ivDelete);

            // The label offers "mark read" when the conversation has unread messages or a positive
            // mark status, and "mark unread" otherwise. For example, count 0 with mark status 1
            // still gives "mark read".
            if (conversationLocal.getUnreadMsgCount() > 0) {
                tvUnread.setText(context.getString(R.string.conversation_mark_read));
                ivUnread.setImageResource(R.drawable.swipe_icon_read);
            } else {
                if (conversationLocal.getMarkStatus() > 0) {
                    tvUnread.setText(context.getString(R.string.conversation_mark_read));
                    ivUnread.setImageResource(R.drawable.swipe_icon_read);
                } else {
                    tvUnread.setText(context.getString(R.string.conversation_mark_unread));
                    ivUnread.setImageResource(R.drawable.swipe_icon_unread);
                }
            }
            // Makes the same read/unread choice again through ImageUtils.getDrawable with
            // R.color.black. This drawable replaces the image resource set just above, so it is
            // the icon that stays.
            Drawable drawable = ImageUtils.getDrawable(context, R.color.black,
                    (conversationLocal.getUnreadMsgCount() > 0 || conversationLocal.getMarkStatus() > 0)
                            ? R.drawable.swipe_icon_read : R.drawable.swipe_icon_unread);
            ivUnread.setImageDrawable(drawable);

        } else {
            cornersLinearLayout = findViewById(R.id.cornersLinearLayout);

            // The contact card spans the width with 20dp side and bottom margins, and its top
            // margin is a quarter of the screen height. For example, a 2400px-tall screen gives a
            // 600px top margin.
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            DisplayMetrics displayMetrics = DensityUtil.getScreenRelatedInformation(context);

            if (displayMetrics == null) {
                dismiss();
            }
            linearParams.setMargins(DensityUtil.dip2px(context, 20), displayMetrics.heightPixels / 4,
                    DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 20));
            cornersLinearLayout.setLayoutParams(linearParams);

            llMenu = findViewById(R.id.llMenu);
            // The contact menu is 220dp wide and is anchored below the card through the BELOW
            // rule.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 220),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.cornersLinearLayout);
            params.setMargins(DensityUtil.dip2px(context, 20), 0,
                    DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 20));
            llMenu.setLayoutParams(params);
            // Contact mode shows no chat background behind the card.
            chatBg.setVisibility(View.GONE);

            llContact = findViewById(R.id.llContact);
            llContact.setVisibility(View.VISIBLE);
            llContact.setOnClickListener(this);
            ivHeat = findViewById(R.id.ivHeat);
            tvNane = findViewById(R.id.tvNane);
            tvNick = findViewById(R.id.tvNick);
            MyGlideUtil.setImageByGlide(context, contact, ivHeat);

            tvNane.setText(ShowNameUtils.showName(contact));
            // An empty or null signature shows as a blank line.
            tvNick.setText(TextUtils.isEmpty(contact.getSignature()) ? "" : contact.getSignature());


            viewConversation.setVisibility(View.GONE);
            viewContact.setVisibility(View.VISIBLE);
            rlSend = findViewById(R.id.rlSend);
            rlPrivate = findViewById(R.id.rlPrivate);
            rlCall = findViewById(R.id.rlCall);

            rlSend.setOnClickListener(this);
            rlPrivate.setOnClickListener(this);
            rlCall.setOnClickListener(this);

            rlVideoCall = findViewById(R.id.rlVideoCall);
            rlVideoCall.setOnClickListener(this);

            rlBlock = findViewById(R.id.rlBlock);
            rlDeleteContact = findViewById(R.id.rlDeleteContact);

            rlBlock.setOnClickListener(this);
            rlDeleteContact.setOnClickListener(this);
        }
        // These views exist in both modes and are filled later by initData.
        tvTitle = findViewById(R.id.tvTitle);
        tvStatus = findViewById(R.id.tvStatus);
        ivHeader = findViewById(R.id.ivHeader);

        lvMsgs = findViewById(R.id.lvMsgs);
        recylerImg = findViewById(R.id.recylerImg);

        // Night mode uses a flat background color and forces the night title colors, with no
        // lightness check.
        if (ChatHelper.isAppNightModel(context)) {
            chatBg.setBackgroundColor(context.getColor(R.color.chat_night_bg));
            updateTitleBarTextColor(true, false);

        } else {
            int selectedSatatus;
            // Reads the saved background choice, which defaults to 0 and falls back to 0 if the
            // stored value is null.
            if (SharedPreferencesUtils.getParam(App.getInstance(),
                    "key_bg_select", 0) != null) {
                selectedSatatus = (int) SharedPreferencesUtils.getParam(App.getInstance(),
                        "key_bg_select", 0);
            } else {
                selectedSatatus = 0;
            }
            // The value 100 selects the custom image whose path is saved separately. Any other
            // value maps straight to a built-in drawable through
            // SettingChatBgActivity.getChatBgResId.
            if (selectedSatatus == 100) {
                String path = "";
                if (SharedPreferencesUtils.getParam(App.getInstance(),
                        "key_zdy_bg_select", "") != null) {
                    path = (String) SharedPreferencesUtils.getParam(App.getInstance(),
                            "key_zdy_bg_select", "");
                }
                // If the custom file is missing, the resource that getChatBgResId gives for 100 is
                // used instead.
                if (new File(path).exists()) {
                    Bitmap customBitmap = BitmapFactory.decodeFile(path);

                    chatBg.setBackground(new BitmapDrawable(context.getResources(), customBitmap));
                    // The title text color is chosen by whether a pixel sampled from the
                    // background counts as light, so the title stays readable on it.
                    updateTitleBarTextColor(false, ImageUtils.isLightColor(ImageUtils.getColorPixel(customBitmap)));
                } else {
                    int resId = SettingChatBgActivity.getChatBgResId(selectedSatatus);
                    chatBg.setBackground(context.getDrawable(resId));
                    updateTitleBarTextColor(false, ImageUtils.isLightColor(ImageUtils.getColorPixel(resId, context)));
                }
            } else {
                int resId = SettingChatBgActivity.getChatBgResId(selectedSatatus);
                chatBg.setBackground(context.getDrawable(resId));
                updateTitleBarTextColor(false, ImageUtils.isLightColor(ImageUtils.getColorPixel(resId, context)));
            }
        }
    }


    /**
     * Night mode overrides isLight. Otherwise a light background gets chat_text_333 text and a
     * dark one gets color_newmsg.
     */
    private void updateTitleBarTextColor(boolean isNightMode, boolean isLight) {
        if (isNightMode) {
            tvTitle.setTextColor(context.getColor(R.color.color_newmsg));
            tvStatus.setTextColor(context.getColor(R.color.color_newmsg));
            return;
        }
        if (isLight) {
            tvTitle.setTextColor(context.getColor(R.color.chat_text_333));
            tvStatus.setTextColor(context.getColor(R.color.chat_text_333));
        } else {
            tvTitle.setTextColor(context.getColor(R.color.color_newmsg));
            tvStatus.setTextColor(context.getColor(R.color.color_newmsg));
        }
    }

    /**
     * In contact mode this fills only the title, the avatar and the status. In conversation mode
     * it also sets the menu labels and icons and loads the message preview.
     */
    private void initData() {

        if (contact != null) {
            String showName = ShowNameUtils.showName(contact);
            tvTitle.setText(showName);
            MyGlideUtil.setImageByGlide(context, contact, ivHeader);

            // The status is chosen in this order: a status of exactly "ONLINE", then lastOnline if
            // positive, then lastLogin if positive, then offline. For example, status "OFFLINE"
            // with lastOnline 0 and lastLogin 5 shows the time derived from lastLogin.
            if (!TextUtils.isEmpty(contact.getStatus()) &&
                    contact.getStatus().equals("ONLINE")) {
                tvStatus.setText(App.getInstance().getResources().getString(R.string.setting_online));

            } else if (contact != null && contact.getLastOnline() > 0) {
                String statusTime = ContactStatusUtils.getLastOnlineTime(context, contact.getLastOnline());
                tvStatus.setText(statusTime);
            } else if (contact != null && contact.getLastLogin() > 0) {
                String statusTime = ContactStatusUtils.getLastOnlineTime(context, contact.getLastLogin());
                tvStatus.setText(statusTime);
            } else {
                tvStatus.setText(context.getString(R.string.setting_offline));
            }
        } else {
            if (conversationLocal != null) {
                // Each toggle label shows the opposite action of the current state, so a pinned
                // conversation offers "cancel top".
                tvTop.setText(conversationLocal.isMsgsettop() ? context.getString(R.string.conversation_cancel_top) : context.getString(R.string.conversation_top));

                tvNotify.setText(conversationLocal.isDisturb() ? context.getString(R.string.conversation_cancel_notify) : context.getString(R.string.conversation_notify));
                ivNotify.setImageResource(conversationLocal.isDisturb() ?
                        R.drawable.swipe_icon_msg : R.drawable.swipe_icon_msgclose);
                ivTop.setImageResource(conversationLocal.isMsgsettop() ?
                        R.drawable.swipe_icon_unpin : R.drawable.swipe_icon_pin);

                // chat type 2 is a group chat
                if (conversationLocal.getChatType() == 2) {
                    tvTitle.setText(!TextUtils.isEmpty(conversationLocal.getUsername()) ?
                            conversationLocal.getUsername() : context.getString(R.string.group));
                } else {
                    tvTitle.setText(!TextUtils.isEmpty(conversationLocal.getUsername()) ?
                            conversationLocal.getUsername() : context.getString(R.string.good_friend));
                }
                // Cloud conversations get a rounded built-in icon and no status line. The notify
                // row and its divider are hidden here.
                if (conversationLocal.getConType() == 5) { // cloud conversation
                    Bitmap bit = ImageUtils.toRoundCorner(context, R.drawable.setting_m_icloud, 2);
                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bit);
                    MyGlideUtil.setImageByGlide(context, drawable, ivHeader);
                    rlNotify.setVisibility(View.GONE);
                    rlNotifyLine.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.GONE);
                    tvTitle.setText(context.getString(R.string.cloud_disk));
                    // With the status hidden, the title gets full-size params centered in its
                    // parent so it sits in the middle of the header.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    tvTitle.setLayoutParams(layoutParams);
                } else if (conversationLocal.getConType() == 1) { // Service conversation
                    ivHeader.setImageResource(R.drawable.logo);
                    tvTitle.setText(context.getString(R.string.service_number));
                    tvStatus.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    tvTitle.setLayoutParams(layoutParams);
                } else {
                    MyGlideUtil.setImageByGlide(context, conversationLocal, ivHeader);
                }

                // Private conversations hide the notify row. Cloud ones keep the hidden state set
                // above, and all others show it.
                if (conversationLocal.getIsPrivate() == 1) {
                    rlNotify.setVisibility(View.GONE);
                } else if (conversationLocal.getConType() != 5) {
                    rlNotify.setVisibility(View.VISIBLE);
                }

                if (conversationLocal.getChatType() == 2) {
                    // The status shows the group's member count from the database. localId must
                    // parse as a long, because Long.valueOf throws NumberFormatException
                    // otherwise.
                    List<GroupMemberModel> allMembers = DbHelper.getInstance().getMembersByGId(Long.valueOf(conversationLocal.getLocalId()));
                    if (allMembers != null) {
                        tvStatus.setText(context.getString(R.string.group_chat_members, String.valueOf(allMembers.size())));
                    } else {
                        tvStatus.setText("");
                    }
                } else {
                    // A one-to-one chat shows online only when the contact exists locally, the
                    // main activity is present and that activity reports the uid online. Every
                    // other case shows offline.
                    ContactModel contactItem = DbHelper.getInstance().getContactById(conversationLocal.getUserId());
                    if (contactItem != null && App.getInstance2().getMainActivity() != null && App.getInstance2().getMainActivity().getOnlineByUid(contactItem.getUid())) {
                        tvStatus.setText(context.getString(R.string.setting_online));
                    } else {
                        tvStatus.setText(context.getString(R.string.setting_offline));
                    }
                }
                // The preview is keyed by localId, not by userId.
                setData(conversationLocal.getLocalId(), conversationLocal.getIsPrivate(), conversationLocal.getChatType());
            }
        }
    }

    /**
     * Loads a first page of stored messages into conversationLocal, builds a click-disabled
     * ChatAdapter over it, and may start a cloud fetch or show the private-chat hint.
     */
    private void setData(String userId, int isPrivate, int chatType) {

        // The DB query gets the arguments 0 and 30, and its result replaces any message list the
        // conversation already held.
        List<MsgTemporaryModel> dataList = DbHelper.getInstance().getMsgItemsOffset(userId, 0, 30, isPrivate, chatType);
        conversationLocal.setMsgTemporaryModels(dataList);
        // Stacking from the end keeps the newest messages at the bottom, as in the chat screen.
        RecyclerView.LayoutManager layoutManager = new ScrollLinearLayoutManager(context);
        ((ScrollLinearLayoutManager) layoutManager).setStackFromEnd(true);
        ((ScrollLinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        lvMsgs.setLayoutManager(layoutManager);

        adapter = new ChatAdapter(context, actName, conversationLocal);
        // The preview is read-only, so taps on message rows do nothing.
        adapter.setDisableClickItem(true);
        lvMsgs.setAdapter(adapter);

        // Sorting happens before setConversation hands the list to the adapter, so the adapter
        // gets it in sorted order.
        ChatHelper.msgSort(conversationLocal);
        // Group rows need the member list, presumably to resolve each sender.
        if (chatType == 2) {
            List<GroupMemberModel> allMembers = DbHelper.getInstance().getMembersByGId(Long.valueOf(conversationLocal.getLocalId()));
            adapter.setMembers(allMembers);
        }
        adapter.setConversation(conversationLocal, true);

        // A cloud conversation with no local messages fetches from the cloud starting at timestamp
        // 0. rt_cloud is bound only here, and it is the view the callback toggles.
        if (conversationLocal.getConType() == 5 &&
                (conversationLocal.getMsgTemporaryModels() == null ||
                        conversationLocal.getMsgTemporaryModels().size() == 0)) {  // cloud
            rt_cloud = findViewById(R.id.rt_cloud);
            getCloudDisk(actName, 0);
        }

        // The hint needs a non-null but empty list. It reads tvTitle, so it depends on initData
        // having set the title before this call.
        if (conversationLocal.getIsPrivate() == 1 &&
                conversationLocal.getMsgTemporaryModels() != null &&
                conversationLocal.getMsgTemporaryModels().size() == 0) {
            rtPrivateHint = findViewById(R.id.rt_private_hint);
            tvFriendName = findViewById(R.id.tv_friend_name);
            tvFriendName.setText(context.getResources().getString(
                    R.string.private_hint_0, tvTitle.getText().toString()));
            rtPrivateHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The callback puts the fetched messages in front of the local list and refreshes the adapter.
     * It shows the empty-cloud view when the result is null or the combined list is empty.
     */
    private void getCloudDisk(String uname, long sinceTimestamp) {
        CloudMsgHelper.getCloudDisk(context, uname, sinceTimestamp, true, new CloudMsgHelper.CloudMsgActionCall() {
            @Override
            public void cloudActionBack(int type, List<MsgTemporaryModel> dataList) {

                if (dataList != null) {
                    // Creates the list when it is null, so that addAll below has something to add
                    // to.
                    if (conversationLocal.getMsgTemporaryModels() == null) {
                        ArrayList<MsgTemporaryModel> dataListLocal = new ArrayList<>();
                        conversationLocal.setMsgTemporaryModels(dataListLocal);
                    }
                    // Inserting at index 0 places the fetched items before any messages already in
                    // the list.
                    conversationLocal.getMsgTemporaryModels().addAll(0, dataList);
                    if (conversationLocal.getMsgTemporaryModels().size() == 0) {
                        rt_cloud.setVisibility(View.VISIBLE);
                    } else {
                        rt_cloud.setVisibility(View.GONE);
                    }
                    adapter.replaceData(conversationLocal.getMsgTemporaryModels());
                } else {
                    rt_cloud.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the root is excluded. Every other registered view, including the title bar and the
        // contact card, reports its id.
        if (view != rlRoot) {
            if (clickItemListener != null)
                clickItemListener.itemClick(view.getId());
        }
        // The dialog closes on every click, whether or not a listener is set.
        dismiss();
    }

    /**
     * Receives the R.id of the clicked view, for example R.id.rlDelete, and the caller decides
     * what each id does.
     */
    public interface ClickItemListener {
        public void itemClick(int itemType);
    }
}
