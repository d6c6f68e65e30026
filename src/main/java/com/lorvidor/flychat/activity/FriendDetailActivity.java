/*
 * Shows the profile page for one contact and lets the user act on it. initData reads the intent
 * extras and loads the contact and its conversation from the local database. It shows that data at
 * once, then merges a server copy back into the database and the screen. It builds a pager of
 * fragments (an optional call-history tab, then common groups, images, videos and files) and wires
 * the switches for pinning, muting, blocking and starring. HTTP replies return through next/error
 * by request id, and EventBus subscribers keep the page in step with changes made elsewhere. The
 * fields contact, isFriend, isBlackFriend and mConversation are shared by all these paths, and
 * updateData/showFriendView/handleBlack redraw the screen from them.
 */
package com.lorvidor.flychat.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.entity.friend.AddFriend;
import com.lorvidor.flychat.entity.friend.AddToBlackList;
import com.lorvidor.flychat.entity.friend.CommonData;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.event.FlyMessageEvent;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.event.FriendOrStrangerEvent;
import com.lorvidor.flychat.event.MoveBlackEvent;
import com.lorvidor.flychat.fragment.CallDetailsFragment;
import com.lorvidor.flychat.fragment.CommonGroupFragment;
import com.lorvidor.flychat.fragment.FileFragment;
import com.lorvidor.flychat.fragment.ImageFragment;
import com.lorvidor.flychat.fragment.VideoFragment;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.listener.BlackFriendRequestCallBack;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.listener.ContactCallBcak;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.listener.SmartRefreshLayoutMultListener;
import com.lorvidor.flychat.manager.BlackUserHelper;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.ContactModelHelper;
import com.lorvidor.flychat.manager.DetailsActivityDialogHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.FriendManager;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.HttpsGetRequestHelper;
import com.lorvidor.flychat.manager.MediaGroupMsgHelper;
import com.lorvidor.flychat.manager.MsgAdapterHelper;
import com.lorvidor.flychat.manager.PictureSelectorHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.manager.ViewPager2Helper;
import com.lorvidor.flychat.model.BlackFriendRequest;
import com.lorvidor.flychat.model.ContactCommonGroup;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.AddFriendItemModel;
import com.lorvidor.flychat.model.litepalmodel.CallMsgModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.JoinSaveGroupsModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.AppBarLayoutUtils;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.ColorUtils;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.EmailUtil;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.StringUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.utils.share.FShare;
import com.lorvidor.flychat.view.dialog.ActionItem;
import com.lorvidor.flychat.view.dialog.BottomDialog;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.view.dialog.TitlePopup;
import com.lorvidor.flychat.view.scrollview.DetailFileAdapter;
import com.lorvidor.flychat.wallet.listener.CallBack;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class FriendDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, Response {
    /**
     * Static tag attached to every HTTP call this page makes. initData rewrites it to
     * "FriendDetailActivity" plus the contact id plus the privacy flag. Because it is static,
     * another detail page opened on top overwrites it, which is why ACT_NAME2 keeps this
     * instance's own copy.
     */
    public static String ACT_NAME = "FriendDetailActivity";
    public static final String CONTACT_USER_ID = "contact_user_id";
    public static final String COME_FROM_CONVERSATION = "come_from_conversation";
    public static final String IS_PRIVATE = "is_private";
    public static final String CHATTYPE = "chatType";

    /**
     * Call records passed in through the "CALLMSGS" extra. When non-empty, they add a call-history
     * tab at position 0 and make every tab selection collapse the app bar. initData replaces this
     * list with the extra, which is null when the extra is absent; the emptiness checks use
     * CollectionUtils.isEmpty on it.
     */
    List<CallMsgModel> msgCalls = new ArrayList<>();
    @BindView(R.id.smallView)
    View smallView;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.fm_head_img)
    ImageView mFmHeadImg;
    @BindView(R.id.ll_bg)
    RelativeLayout llBg;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 mPager;
    private DetailFileAdapter mPagerAdapter;
    @BindView(R.id.bigViewBcak)
    ImageView bigViewBcak;
    @BindView(R.id.ivScaleCall)
    ImageView ivScaleCall;
    @BindView(R.id.ivaddFriend)
    ImageView ivaddFriend;
    @BindView(R.id.tvScaleName)
    TextView tvScaleName;
    @BindView(R.id.ivScaleMessage)
    ImageView ivScaleMessage;
    @BindView(R.id.ivScaleMore)
    ImageView ivScaleMore;
    @BindView(R.id.ivScaleHeader)
    ImageView ivScaleHeader;
    @BindView(R.id.tvScaleStatus)
    TextView tvScaleStatus;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.fm_nick_name)
    TextView fmNickName;
    @BindView(R.id.tvReamrk)
    TextView tvReamrk;
    @BindView(R.id.swbStar)
    SwitchButton swbStar;
    @BindView(R.id.tvSignature)
    TextView tvSignature;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.llMessage)
    LinearLayout llMessage;
    @BindView(R.id.llCall)
    LinearLayout llCall;
    @BindView(R.id.llAdd)
    LinearLayout llAdd;
    @BindView(R.id.llMore)
    LinearLayout llMore;
    @BindView(R.id.tvContactStatus)
    TextView tvContactStatus;
    @BindView(R.id.line_message)
    View lineMessage;
    @BindView(R.id.line_add)
    View lineAdd;
    @BindView(R.id.line_call)
    View lineCall;
    @BindView(R.id.rt_top)
    RelativeLayout rtTop;
    @BindView(R.id.rt_notify)
    RelativeLayout rtNotify;
    @BindView(R.id.rt_star)
    RelativeLayout rtStar;
    @BindView(R.id.rt_add_black)
    RelativeLayout rtAddBlack;
    @BindView(R.id.rt_add_black_line)
    View rtAddBlackLine;
    @BindView(R.id.rt_remark)
    RelativeLayout rtRemark;
    @BindView(R.id.rt_signature)
    RelativeLayout rtSignature;
    @BindView(R.id.rt_account)
    RelativeLayout rtAccount;
    @BindView(R.id.lineAccount)
    View lineAccount;
    @BindView(R.id.rt_mobile)
    RelativeLayout rtMobile;
    @BindView(R.id.rt_mobile_line)
    View rtMobileLine;
    @BindView(R.id.rt_email)
    RelativeLayout rtEmail;
    @BindView(R.id.rt_email_line)
    View rtEmailLine;
    @BindView(R.id.rt_account_line)
    View rtAccountLine;
    @BindView(R.id.chat_to_top)
    SwitchButton chatToTop;
    @BindView(R.id.message_free)
    SwitchButton messageFree;
    @BindView(R.id.message_black)
    SwitchButton messageBlack;
    @BindView(R.id.rt_loading)
    LinearLayout rtLoading;
    @BindView(R.id.iv_forward)
    LinearLayout ll_forward;
    @BindView(R.id.bigView)
    View bigView;
    @BindView(R.id.ll_edit_bottom)
    LinearLayout llEditBottom;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    /**
     * Pixel size of 60dp, set in initView. Once the app bar's adjusted offset passes it while the
     * large avatar is showing, the page switches to the small header.
     */
    private int changeHeight;
    private int toolBarHeight;
    private int headViewHeight;
    /**
     * True while either header scale animation is running. Both scale methods return early while
     * it is set, so a second animation cannot start on top of the first.
     */
    private boolean isStartSmallAppBar = false;
    private Handler mhandler;
    /**
     * Set by mhandler after the avatar's brightness check. scaleSmallHead reads it, calls
     * setImmersionBar and then clears it.
     */
    private boolean revisestatusBarColor;
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ImageFragment imageFragment;
    private VideoFragment videoFragment;
    private FileFragment fileFragment;

    /**
     * Set through setExpanded(true) when a media item gets checked. While true, the offset
     * listener returns before it can hide the edit bar. It is cleared once the app bar reaches
     * full collapse.
     */
    boolean checkMedia = false;

    /**
     * Swallows the first tab selection, which happens when the mediator attaches, so the app bar
     * stays open when the page first opens. This only matters when there is no call-history tab;
     * with call records present, every selection collapses the bar.
     */
    boolean defaultOnTabSelected = true;

    private boolean isFriend;//是不是好友
    private ContactModel contact;
    private ConversationModel mConversation;
    private String avatar = "";
    private Bitmap bitmap = null;
    private List<ContactModel> blackListModels; //黑名单
    private CommonGroupFragment commonGroupFragment;
    /**
     * Sent as the "delOther" form field of the delete-friend request. deleteFriend only ever sets
     * it to "true", so after one "delete for both sides" choice it stays "true" for this page.
     */
    String delOther = "false";

    /**
     * Holds one of EXPANDED (0, the default int), COLLAPSED (1) or INTERMEDIATE (2). The offset
     * listener updates it, and setExpanded reads it to skip collapsing a bar that is already
     * collapsed.
     */
    private int appBarLayoutState;
    public static int EXPANDED;
    public static int COLLAPSED = 1;
    public static int INTERMEDIATE = 2;
    /**
     * This instance's own copy of the ACT_NAME tag. onPause saves it, onResume restores the static
     * field from it, and onDestroy uses it to mark this page's HTTP calls dead.
     */
    private String ACT_NAME2 = "";
    private boolean isBlackFriend;//是不是黑名单好友
    boolean isGetBlackFriendList = false;
    /**
     * 触屏恢复点击事件时间
     */
    private long touchReplaceClickTime; // 触屏恢复点击事件时间
    private String contactUserId;
    private int isPrivate;
    private int chatType;
    private boolean comeFromConversation;
    /**
     * Copied from the conversation. The value 1 selects the fixed-contact branch in initData and
     * the reduced layout in showFriendView.
     */
    private int conType;//1:小助手
    /**
     * 加入过的保存的群
     */
    private List<Long> joinSaveGroups = new ArrayList<>();

    /**
     * 展示好友信息
     *
     * @param context
     * @param bean
     * @param uid
     */
    public static void startContactDetail(Context context, List<CallMsgModel> bean, long uid) {
        // Opens the page with call records attached. No conversation or privacy extras are set, so
        // initData falls back to false, 0 and a chatType of 1.
        Intent i = new Intent(context, FriendDetailActivity.class);
        i.putExtra("CALLMSGS", (Serializable) bean);
        i.putExtra(CONTACT_USER_ID, String.valueOf(uid));
        context.startActivity(i);
    }

    /**
     * 从我的好友进入 或者 群成员
     *
     * @param clazz
     * @param uid
     * @param comeFromConversation 是否来着会话
     */
    public static void startContactDetail(Context clazz, String uid, boolean comeFromConversation, int isPrivate) {
        Intent intent = new Intent(clazz, FriendDetailActivity.class);
        intent.putExtra(CONTACT_USER_ID, uid);
        intent.putExtra(COME_FROM_CONVERSATION, comeFromConversation);
        intent.putExtra(IS_PRIVATE, isPrivate);
        clazz.startActivity(intent);
    }

    public static void startContactDetail(Context clazz, String uid, int chatType, boolean comeFromConversation, int isPrivate) {
        Intent intent = new Intent(clazz, FriendDetailActivity.class);
        intent.putExtra(CONTACT_USER_ID, uid);
        intent.putExtra(COME_FROM_CONVERSATION, comeFromConversation);
        intent.putExtra(IS_PRIVATE, isPrivate);
        intent.putExtra(CHATTYPE, chatType);
        clazz.startActivity(intent);
    }

    /**
     * 进入展示信息界面
     *
     * @param clazz
     * @param uid
     */
    public static void startContactDetail(Context clazz, String uid) {
        // Opens the page for a contact in normal (non-private) mode, as if not opened from a
        // conversation.
        startContactDetail(clazz, uid, false, 0);
    }

    /**
     * 搜索进入展示好友信息
     *
     * @param clazz
     * @param uid
     * @param contact
     */
    public static void startContactDetail(Context clazz, String uid, ContactModel contact) {
        // Carries a contact found by search. initData then uses this object as is, with no local
        // lookup and no server refresh.
        Intent intent = new Intent(clazz, FriendDetailActivity.class);
        intent.putExtra("searchNetFriend", (Serializable) contact);
        intent.putExtra(CONTACT_USER_ID, uid);
        clazz.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the @Subscribe handlers below; onDestroy unregisters them.
        EventBusHelper.register(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_friend_detail;
    }

    @Override
    protected void initView() {
        // Starts with the refresh layout pushed 50dp down under the toolbar, which is the
        // small-header layout. scaleBigHead sets the margin back to 0.
        topMargin(true);
        changeHeight = DensityUtil.dip2px(FriendDetailActivity.this, 60);
        toolBarHeight = DensityUtil.dip2px(FriendDetailActivity.this, 50);
        headViewHeight = DensityUtil.dip2px(FriendDetailActivity.this, 250);
        setDampingEffect(smartRefreshLayout);

        // Pulling the header down far enough, once the callback reports 100 or more, grows the
        // avatar into the large view, just like tapping it.
        smartRefreshLayout.setOnMultiListener(new SmartRefreshLayoutMultListener(new SmartRefreshLayoutMultListener.OnHeaderMovingCallBack() {
            @Override
            public void onHeaderMoving(int num) {
                if (num >= 100) {
                    scaleBigHead();
                }
            }
        }));

        int normalColor = ContextCompat.getColor(FriendDetailActivity.this, R.color.color_toolbar_bg); // 普通颜色
        int expandedColor = ContextCompat.getColor(FriendDetailActivity.this, R.color.color_toolbar_bg_high); // 展开颜色

        // The offset is 0 when the bar is fully open and grows negative as it folds. The listener
        // records the bar state, maps the offset to a 0..1 fraction for the colour and alpha
        // cross-fade between the profile header and the toolbar, and may hide the media edit bar.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> {
            if (offset == 0) {
                appBarLayoutState = EXPANDED;
            } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                appBarLayoutState = COLLAPSED;
                checkMedia = false;
                // Folded past the range (the small head took the big one's place as it folded): the layout clamps it.
                if (-offset > appBarLayout.getTotalScrollRange()) appBarLayout.requestLayout();
            } else {
                appBarLayoutState = INTERMEDIATE;
            }


            // A quarter of the scroll range, shadowing the field of the same name. Folding up to
            // this point leaves the fraction at 0; past it, previousOffset counts the extra
            // distance. Example: range 400 px gives 100; offset -150 gives previousOffset -50 and
            // fraction 0.5; offset -60 gives previousOffset 0 and fraction 0.
            int toolBarHeight = appBarLayout.getTotalScrollRange() / 4;
            if (-offset >= toolBarHeight) {
                previousOffset = offset + toolBarHeight;
            } else {
                previousOffset = 0;
            }

            // 计算渐变比例
            float fraction = (float) Math.abs(previousOffset) / toolBarHeight;
            // Clamped so that folding beyond two quarters of the range still gives a fraction of 1
            // and not a larger value.
            fraction = ColorUtils.INSTANCE.clamp(fraction, 0, 1);
            // 设置颜色渐变
            if (bigView.getVisibility() == View.VISIBLE) {
                if (previousOffset <= (-changeHeight) && !isStartSmallAppBar) {
                    scaleSmallHead();
                }
            } else {
                // Background blends from the expanded colour toward the normal toolbar colour. The
                // big name, avatar and status fade out as the toolbar title, link and icon fade in
                // by the same fraction.
                getRoot().setBackgroundColor(ColorUtils.INSTANCE.interpolateColor(expandedColor, normalColor, fraction));
                mFmHeadImg.setAlpha(1 - fraction);
                fmNickName.setAlpha(1 - fraction);
                tvContactStatus.setAlpha(1 - fraction);

                getTvTitle().setAlpha(fraction);
                getTvLink().setAlpha(fraction);
                getIvStart().setAlpha(fraction);
            }

            if (checkMedia) {
                return;
            }
            // Converts the offset to dp. With the bar open to within 110dp, the edit bar is hidden
            // unless a media check is in progress (checkMedia).
            if (Math.abs(DensityUtil.px2dip(FriendDetailActivity.this, offset)) < 110) {
                MediaGroupMsgHelper.getInstance().hideLlEditBottom(llEditBottom, imageFragment, videoFragment, fileFragment);
            }

        });

        chatToTop.setOnCheckedChangeListener(this);
        messageFree.setOnCheckedChangeListener(this);
        messageBlack.setOnCheckedChangeListener(this);
        swbStar.setOnCheckedChangeListener(this);

        // Returns false so the long-click copy popup still fires. The ACTION_UP case falls into
        // ACTION_CANCEL, which only breaks. Blacklisted contacts get no tap action.
        rtMobile.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchReplaceClickTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    if (System.currentTimeMillis() - touchReplaceClickTime <= 200 && !isBlackFriend) {
                        showCallDialog();
                    }
                case MotionEvent.ACTION_CANCEL:
                    break;
            }
            return false;
        });
        rtMobile.setOnLongClickListener(v -> {
            DetailsActivityDialogHelper.showCopyPop(FriendDetailActivity.this, rtMobile, new IntegerCallBack() {
                @Override
                public void callback(int size) {
                    // Copies only the bare mobile number, without the area code shown in tvMobile.
                    StringUtils.copyStr(FriendDetailActivity.this, contact.getMobile());

                    Utils.showShortToast(FriendDetailActivity.this, getResources().getString(R.string.contact_phone_copy));
                }
            });

            return true;
        });
        rtEmail.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchReplaceClickTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    if (System.currentTimeMillis() - touchReplaceClickTime <= 200 && !isBlackFriend) {
                        EmailUtil.sendEmail(FriendDetailActivity.this, "", "", contact.getEmail(),
                                new String[]{UCManager.getInstance().getUserInfoEmail()});
                    }
                case MotionEvent.ACTION_CANCEL:
                    break;
            }
            return false;
        });
        rtEmail.setOnLongClickListener(v -> {
            DetailsActivityDialogHelper.showCopyPop(FriendDetailActivity.this, rtEmail, new IntegerCallBack() {
                @Override
                public void callback(int size) {
                    StringUtils.copyStr(FriendDetailActivity.this, contact.getEmail());
                    Utils.showShortToast(FriendDetailActivity.this, getResources().getString(R.string.contact_email_copy));
                }
            });

            return true;
        });
        rtAccount.setOnLongClickListener(v -> {
            DetailsActivityDialogHelper.showCopyPop(FriendDetailActivity.this, rtAccount, new IntegerCallBack() {
                @Override
                public void callback(int size) {
                    // Copies the contact's link, built by appending the account name to the fixed
                    // base address; the tap handler below opens the link dialog with the same
                    // text.
                    StringUtils.copyStr(FriendDetailActivity.this, "https://chat.example/contact/" + contact.getAccountName());

                    Utils.showShortToast(FriendDetailActivity.this, getResources().getString(R.string.contact_name_copy));
                }
            });

            return true;
        });
        rtAccount.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchReplaceClickTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    if (System.currentTimeMillis() - touchReplaceClickTime <= 200 && !isBlackFriend) {
                        DetailsActivityDialogHelper.showLinkDialog(FriendDetailActivity.this, "https://chat.example/contact/" + contact.getAccountName());
                    }
                case MotionEvent.ACTION_CANCEL:
                    break;
            }
            return false;
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // With a call-history tab, every selection collapses the bar. Without one, the
                // first selection is skipped (see defaultOnTabSelected) and later ones collapse
                // it.
                if (!CollectionUtils.isEmpty(msgCalls)) {
                    setExpanded(false);
                } else {
                    if (defaultOnTabSelected) {
                        defaultOnTabSelected = false;
                    } else {
                        setExpanded(false);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        setTopHeadColor(false, R.color.tint_007ce6);

        // Receives the result of the background brightness check in setTopHeadColor. Message 0
        // means a light avatar and 1 a dark one. Each sets revisestatusBarColor only when it
        // disagrees with the current night-mode setting (light in night mode, dark in day mode).
        mhandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    case 0:
                        if (ChatHelper.isAppNightModel(FriendDetailActivity.this)) {
                            revisestatusBarColor = true;
                        }
                        break;
                    case 1:
                        if (!ChatHelper.isAppNightModel(FriendDetailActivity.this)) {
                            revisestatusBarColor = true;
                        }
                        break;
                }
            }
        };
    }

    private int previousOffset = 0;

    /**
     * Always collapses the app bar, whatever the argument. The argument only records whether the
     * collapse came from checking a media item. Nothing happens when the bar is already collapsed,
     * so checkMedia keeps its old value then.
     */
    private void setExpanded(boolean checkMedia) {
        if (appBarLayoutState != COLLAPSED) {
            appBar.setExpanded(false);
            this.checkMedia = checkMedia;
        }
    }

    @Override
    protected void initData() {
        ContactModel contactModel = null;

        // Reads all launch extras. A missing contact id becomes "". chatType defaults to 1,
        // isPrivate to 0 and comeFromConversation to false.
        if (getIntent() != null) {
            msgCalls = (List<CallMsgModel>) getIntent().getSerializableExtra("CALLMSGS");
            contactUserId = TextUtils.isEmpty(getIntent().getStringExtra(CONTACT_USER_ID)) ? "" : getIntent().getStringExtra(CONTACT_USER_ID);
            comeFromConversation = getIntent().getBooleanExtra(COME_FROM_CONVERSATION, false);
            isPrivate = getIntent().getIntExtra(IS_PRIVATE, 0);
            chatType = getIntent().getIntExtra(CHATTYPE, 1);
            contactModel = (ContactModel) getIntent().getExtras().getSerializable("searchNetFriend");
        }

        // Without a contact id there is nothing to show, so the page closes before any tag,
        // request or view setup happens.
        if (TextUtils.isEmpty(contactUserId)) {
            finish();
            return;
        }

        ACT_NAME = "FriendDetailActivity" + contactUserId + isPrivate;
        ACT_NAME2 = ACT_NAME;
        // Marks the tag alive so calls made under it are delivered. onDestroy marks the saved copy
        // (ACT_NAME2) destroyed.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);

        // 是否加入过群组;
        fetchJoinSaveGroups(contactUserId);

        if (isPrivate == 1) {
            ll_forward.setVisibility(View.GONE);
        }

        // Loads the conversation for this privacy mode only. When it exists, conType comes from
        // it; otherwise conType stays 0.
        mConversation = DbHelper.getInstance().getConversationByLocalId(contactUserId, isPrivate); // 隐私模式单聊
        if (mConversation != null) {
            conType = mConversation.getConType();
        }
        contact = DbHelper.getInstance().getFriendContact(contactUserId);
        blackListModels = DbHelper.getInstance().getBlackContacts();

        // Four entry cases. A stored friend is shown and then refreshed with no loading spinner. A
        // conversation with conType 1 gets a synthetic contact with no server fetch. A searched
        // contact is shown as passed in. In the last case, any local row is shown first and then
        // refreshed; the spinner appears only when no local row exists.
        if (contact != null) {//好友
            isFriend = true;

            if (contact.getBlackFriend() == 1) {//是不是黑名单好友
                isBlackFriend = true;
            }
            updateData();
            getFriendInfo(false, false);
        } else {//非好友
            isFriend = false;
            if (conType == 1) {//小助手
                // Builds the contact in memory from fixed avatar and username strings and the
                // numeric id. Long.valueOf throws if contactUserId is not numeric.
                contact = new ContactModel();
                contact.setAvatar("ItalkMind");
                contact.setUsername("ItalkMind");
                contact.setUid(Long.valueOf(contactUserId));
                updateData();
            } else {//非好友
                //从加好友列表或群成员过来
                if (contactModel == null) {
                    ContactModel localContact = DbHelper.getInstance().getContactById(contactUserId);
                    boolean stranger = true;
                    if (localContact != null) {
                        stranger = localContact.getStranger() == 1;
                        contact = localContact;
                        if (contact.getBlackFriend() == 1) {//是不是黑名单好友
                            isBlackFriend = true;
                        }
                        updateData();
                    }
                    // A missing local row counts as a stranger, so the merged result is stored
                    // through setFriendToStranger. The loading spinner is shown because nothing is
                    // on screen yet.
                    getFriendInfo(stranger, localContact == null);
                } else {//从搜索界面过来
                    contact = contactModel;
                    if (contact.getBlackFriend() == 1) {//是不是黑名单好友
                        isBlackFriend = true;
                    }
                    updateData();
                }
            }
        }

        // The helper fills tvContactStatus itself; the callback then copies that text to the small
        // header and the toolbar link so all three agree.
        HttpsGetRequestHelper.getContactStatus(FriendDetailActivity.this, ACT_NAME, contactUserId, tvContactStatus, data -> {
            String status = tvContactStatus.getText().toString();
            tvScaleStatus.setText(status);
            getTvLink().setText(status);
        });

        // Pin and mute only make sense with an existing conversation; without one,
        // onCheckedChanged shows a toast when they are toggled.
        if (mConversation != null) {//会话置顶和消息免打扰
            messageFree.setFocusable(true);
            chatToTop.setFocusable(true);
        } else {
            messageFree.setFocusable(false);
            chatToTop.setFocusable(false);
        }

        chatToTop.setBackColorRes((chatToTop.isChecked()) ? R.color.tint_007ce6 : R.color.tint_e5e5e5);
        messageFree.setBackColorRes(messageFree.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);

        // One Bundle is set as the arguments of every fragment, so they all read the same contact
        // id, tag, privacy flag and group list.
        Bundle joinBundle = new Bundle();
        joinBundle.putString("User_ID", contactUserId);
        joinBundle.putString("actName", ACT_NAME);
        joinBundle.putInt("isPrivate", isPrivate);
        joinBundle.putSerializable("join_groups", (Serializable) joinSaveGroups);

        // The call tab is added before the others so it sits at position 0. tabTitles and
        // fragments must be built in the same order, because the mediator labels tab N with
        // tabTitles.get(N).
        if (!CollectionUtils.isEmpty(msgCalls)) {
            tabTitles.add(getString(R.string.detail_new_call));
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE); // five tabs: each label whole at its own width
            joinBundle.putSerializable("msgCalls", (Serializable) msgCalls);
            CallDetailsFragment callDetailsFragment = new CallDetailsFragment();
            callDetailsFragment.setArguments(joinBundle);
            fragments.add(callDetailsFragment);
        }
        commonGroupFragment = new CommonGroupFragment();
        commonGroupFragment.setArguments(joinBundle);
        imageFragment = new ImageFragment();
        imageFragment.setArguments(joinBundle);
        videoFragment = new VideoFragment();
        videoFragment.setArguments(joinBundle);
        fileFragment = new FileFragment();
        fileFragment.setArguments(joinBundle);

        fragments.add(commonGroupFragment);
        fragments.add(imageFragment);
        fragments.add(videoFragment);
        fragments.add(fileFragment);
        tabTitles.add(getString(R.string.contact_join_save_group));
        tabTitles.add(getString(R.string.chat_file_image));
        tabTitles.add(getString(R.string.chat_file_video));
        tabTitles.add(getString(R.string.chat_file_file));

        // The same pattern holds for all three media tabs. A tap in check mode collapses the bar
        // with checkMedia set, toggles the item and recounts the bar. A plain tap opens the
        // browser (or, for files, the file handler).
        imageFragment.setCallback(new GroupDetailsActivity.MediaMsgModelCallBack() {
            @Override
            public void itemClick(MediaMsgModel msgModel, boolean checkMedia) {
                if (checkMedia) {
                    setExpanded(true);
                    imageFragment.updataCheck(msgModel);
                    showLlEditBottom();
                } else {
                    MsgAdapterHelper.startBrowserActivity(FriendDetailActivity.this, msgModel, imageFragment.getCurrentImages());
                }
            }
        });
        videoFragment.setCallback(new GroupDetailsActivity.MediaMsgModelCallBack() {
            @Override
            public void itemClick(MediaMsgModel msgModel, boolean checkMedia) {
                if (checkMedia) {
                    setExpanded(true);
                    videoFragment.updataCheck(msgModel);
                    showLlEditBottom();
                } else {
                    MsgAdapterHelper.startBrowserActivity(FriendDetailActivity.this, msgModel, videoFragment.getCurrentImages());
                }
            }
        });
        fileFragment.setCallback(new GroupDetailsActivity.MediaMsgModelCallBack() {
            @Override
            public void itemClick(MediaMsgModel msgModel, boolean checkMedia) {
                if (checkMedia) {
                    setExpanded(true);
                    fileFragment.updataCheck(msgModel);
                    showLlEditBottom();
                } else {
                    MsgAdapterHelper.fileFragmentClick(FriendDetailActivity.this, ACT_NAME, msgModel);
                }
            }
        });

        mPagerAdapter = new DetailFileAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        mPager.setAdapter(mPagerAdapter);
        // Attaching selects the first tab, which triggers the first onTabSelected that
        // defaultOnTabSelected swallows.
        new TabLayoutMediator(tabLayout, mPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        tab.setText(tabTitles.get(position));
                    }
                }).attach();

        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        //去除ViewPager2内部的侧滑
        ViewPager2Helper.setTouchSlop(mPager);
    }

    /**
     * isPerson picks how the merged contact is stored. showLoading is forwarded unchanged to getUserInfo.
     */
    private void getFriendInfo(boolean isPerson, boolean showLoading) {
        // Fetches the server copy with an extra true flag. The callback ignores a null model and
        // closes the page when the model carries the 80006 code.
        FriendManager.getUserInfo(FriendDetailActivity.this, ACT_NAME, contactUserId, showLoading, true, new ContactCallBcak() {

            @Override
            public void callback(ConversationModel conversationModel, ContactModel contactModel) {
                if (contactModel == null) {
                    return;
                }
                if (contactModel.isCode_80006()) {
                    finish();
                    return;
                }
                // When the reply has no star object, the local star, blacklist, stranger and
                // friend flags are copied onto it so the merge below does not wipe them.
                if (contactModel.getStarObj() == null && contact != null) {
                    contactModel.setStar(contact.getStar());
                    contactModel.setBlackFriend(contact.getBlackFriend());
                    contactModel.setStranger(contact.getStranger());
                    contactModel.setFriend(contact.isFriend());
                }
                // Merges the server values into the current contact. If no contact was loaded, the
                // server model becomes the contact. It is then stored through the stranger or
                // friend path according to isPerson.
                ContactModelHelper.getInstance().upDateContactModel(contact, contactModel);
                if (contact == null) {
                    contact = contactModel;
                }
                if (isPerson) {
                    DbHelper.getInstance().setFriendToStranger(contact);
                } else {
                    DbHelper.getInstance().updateContact(contact);
                }
                // Re-reads the stored row, so names and avatars compared below reflect what was
                // actually saved. For example, ShowNameUtils.showName may give a remark priority
                // over the nickname.
                ContactModel lastContactModel = DbHelper.getInstance().getContactById(String.valueOf(contactModel.getUid()));

                // Empty names and URLs are treated as "" so a null and an empty value compare
                // equal. Only a real change updates the conversation and saves it.
                boolean isDifferent = false;
                List<ConversationModel> conversationModels = new ArrayList<>();
                if (mConversation != null) {
                    String converName = TextUtils.isEmpty(mConversation.getUsername()) ? "" : mConversation.getUsername();
                    String lastConverName = TextUtils.isEmpty(ShowNameUtils.showName(lastContactModel)) ? "" : ShowNameUtils.showName(lastContactModel);
                    if (!converName.equals(lastConverName)) {
                        isDifferent = true;
                        mConversation.setUsername(lastConverName);
                    }
                    String converImUrl = TextUtils.isEmpty(mConversation.getImgurl()) ? "" : mConversation.getImgurl();
                    String lastConverImUrl = TextUtils.isEmpty(lastContactModel.getAvatar()) ? "" : lastContactModel.getAvatar();
                    if (!converImUrl.equals(lastConverImUrl)) {
                        isDifferent = true;
                        mConversation.setImgurl(lastConverImUrl);
                    }
                    if (isDifferent) {
                        conversationModels.add(mConversation);
                        DbHelper.getInstance().saveConversation(mConversation);
                    }
                }
                // Checks the conversation in the opposite privacy mode: isPrivate 1 looks up mode
                // 0, and 0 looks up mode 1. isDifferent carries over from the first block, so when
                // the first conversation changed, this one is saved too.
                ConversationModel lastMConversation = DbHelper.getInstance().getConversationByLocalId(contactUserId, isPrivate == 1 ? 0 : 1);
                if (lastMConversation != null) {
                    String converName = TextUtils.isEmpty(lastMConversation.getUsername()) ? "" : lastMConversation.getUsername();
                    String lastConverName = TextUtils.isEmpty(ShowNameUtils.showName(lastContactModel)) ? "" : ShowNameUtils.showName(lastContactModel);
                    if (!converName.equals(lastConverName)) {
                        isDifferent = true;
                        lastMConversation.setUsername(lastConverName);
                    }
                    String converImUrl = TextUtils.isEmpty(lastMConversation.getImgurl()) ? "" : lastMConversation.getImgurl();
                    String lastConverImUrl = TextUtils.isEmpty(lastContactModel.getAvatar()) ? "" : lastContactModel.getAvatar();
                    if (!converImUrl.equals(lastConverImUrl)) {
                        isDifferent = true;
                        lastMConversation.setImgurl(lastConverImUrl);
                    }
                    if (isDifferent && lastMConversation != null) {
                        conversationModels.add(lastMConversation);
                        DbHelper.getInstance().saveConversation(lastMConversation);
                    }
                }
                if (isDifferent) {
                    // One event carries every conversation saved above, so conversation lists can
                    // refresh their rows together.
                    EventBus.getDefault().post(new CommentEvent("update_friend_info", Long.valueOf(contactUserId), conversationModels));
                }
                if (lastContactModel.getBlackFriend() == 1) {//是不是黑名单好友
                    isBlackFriend = true;
                }
                updateData();
            }
        });
    }

    /**
     * Redraws the page from contact. The star and block switches are set with their listener
     * detached. The pin and mute switches are set directly, so a change there runs
     * onCheckedChanged and writes the same value back to the conversation. A blacklisted contact
     * ends with handleBlack overriding the buttons.
     */
    private void updateData() {
        if (contact == null) {
            return;
        }
        setCheckBySwb(messageBlack, (contact.getBlackFriend() == 1));
        setCheckBySwb(swbStar, (contact.getStar() == 1));
        swbStar.setBackColorRes(swbStar.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);
        messageBlack.setBackColorRes(messageBlack.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);

        // Starts the one-time blacklist refresh; its callback calls updateData2 rather than
        // updateData, so no second fetch follows.
        getBlackFriendList();

        if (mConversation != null) {
            chatToTop.setChecked(mConversation.isMsgsettop());
            chatToTop.setBackColorRes((chatToTop.isChecked()) ? R.color.tint_007ce6 : R.color.tint_e5e5e5);
            messageFree.setChecked(mConversation.isDisturb());
            messageFree.setBackColorRes(messageFree.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);
        }

        showFriendView();
        if (isBlackFriend) {//如果是黑名单好友
            handleBlack();
        }
    }

    private void showFriendView() {

        // Three layouts: friends get message, call and more without add; conType 1 hides more,
        // mobile, block and add; other contacts also get the add button but no star or remark
        // rows. Row backgrounds are swapped so the first and last visible rows keep rounded
        // corners.
        if (isFriend) {
            //显示 [发消息] [通话] [主页菜单]
            llMessage.setVisibility(View.VISIBLE);
            llCall.setVisibility(View.VISIBLE);
            llAdd.setVisibility(View.GONE);//加好友
            llMore.setVisibility(View.VISIBLE);
            lineMessage.setVisibility(View.VISIBLE);
            lineAdd.setVisibility(View.GONE);
            lineCall.setVisibility(View.VISIBLE);

            ivScaleMessage.setVisibility(View.VISIBLE);
            ivScaleCall.setVisibility(View.VISIBLE);
            ivScaleMore.setVisibility(View.VISIBLE);
            ivaddFriend.setVisibility(View.GONE);
            rtNotify.setVisibility(View.VISIBLE);
            rtStar.setVisibility(View.VISIBLE);
            rtAddBlack.setVisibility(View.VISIBLE);
            rtRemark.setVisibility(View.VISIBLE);
            rtNotify.setBackground(ContextCompat.getDrawable(FriendDetailActivity.this, R.drawable.selector_item_top));
            rtStar.setBackground(ContextCompat.getDrawable(FriendDetailActivity.this, R.drawable.selector_item_centre));
            rtAddBlack.setBackground(ContextCompat.getDrawable(FriendDetailActivity.this, R.drawable.selector_item_centre));
            rtRemark.setBackground(ContextCompat.getDrawable(FriendDetailActivity.this, R.drawable.selector_item_bottom));
        } else if (conType == 1) {
            //只显示聊天界面
            llMore.setVisibility(View.GONE);
            ivScaleMore.setVisibility(View.GONE);
            rtMobile.setVisibility(View.GONE);
            rtMobileLine.setVisibility(View.GONE);
            rtAddBlack.setVisibility(View.GONE);
            llAdd.setVisibility(View.GONE);
            lineAdd.setVisibility(View.GONE);
        } else {
            // 未添加的好友 显示 [发消息] [通话] [去加好友] [主页菜单]
            llMessage.setVisibility(View.VISIBLE);
            llCall.setVisibility(View.VISIBLE);
            llAdd.setVisibility(View.VISIBLE);//加好友
            llMore.setVisibility(View.VISIBLE);
            lineMessage.setVisibility(View.VISIBLE);
            lineAdd.setVisibility(View.VISIBLE);
            lineCall.setVisibility(View.VISIBLE);

            ivScaleMessage.setVisibility(View.VISIBLE);
            ivScaleCall.setVisibility(View.VISIBLE);
            ivScaleMore.setVisibility(View.VISIBLE);
            ivaddFriend.setVisibility(View.VISIBLE);

            rtNotify.setVisibility(View.VISIBLE);
            rtAddBlack.setVisibility(View.VISIBLE);
            rtAddBlack.setBackground(ContextCompat.getDrawable(FriendDetailActivity.this, R.drawable.selector_item_bottom));
            rtStar.setVisibility(View.GONE);
            rtRemark.setVisibility(View.GONE);
            rtAddBlackLine.setVisibility(View.GONE);
        }
        // Remembered so the "request_friend_info" event handler can tell whether the avatar URL
        // changed and the cached bitmap must be dropped.
        avatar = TextUtils.isEmpty(contact.getAvatar()) ? "" : contact.getAvatar();
        setFriendInfor();
    }

    private void setTopHeadColor(boolean isShow, int colorId) {
        // Runs only when asked and when the avatar bitmap has already loaded. The pixel check runs
        // on a new thread, and its light or dark result comes back to mhandler on the main thread.
        // colorId is not read.
        if (isShow && bitmap != null) {
            new Thread(() -> {
                boolean isLight = ImageUtils.getBitmapPixColor(bitmap);
                if (isLight) {
                    if (mhandler != null) {
                        mhandler.sendEmptyMessage(0);
                    }
                } else {
                    if (mhandler != null) {
                        mhandler.sendEmptyMessage(1);
                    }
                }
            }).start();
        }
    }

    /**
     * 填写个人资料
     */
    private void setFriendInfor() {
        MyGlideUtil.setImageByGlide(this, contact, mFmHeadImg);
        MyGlideUtil.setImageByGlide(this, contact, getIvStart());
        // Loads the avatar as a bitmap once per URL for the brightness check. The
        // "request_friend_info" handler resets bitmap to null when the URL changes, so the next
        // call loads it again.
        if (bitmap == null && !TextUtils.isEmpty(contact.getAvatar())) {
            Glide.with(FriendDetailActivity.this).asBitmap().load(contact.getAvatar()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    bitmap = resource;
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }

        String showNaem = ShowNameUtils.showName(contact);

        fmNickName.setText(showNaem);
        tvScaleName.setText(showNaem);
        getTvTitle().setText(showNaem);

        if (!TextUtils.isEmpty(contact.getRemark())) {
            tvReamrk.setText(contact.getRemark());
        } else {
            tvReamrk.setText("");
        }

        if (!TextUtils.isEmpty(contact.getSignature())) {
            rtSignature.setVisibility(View.VISIBLE);
            tvSignature.setText(contact.getSignature());
        } else {
            rtSignature.setVisibility(View.GONE);
            rtAccountLine.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(contact.getAccountName())) {
            tvAccount.setText("@" + contact.getAccountName());
            rtAccount.setVisibility(View.VISIBLE);
        } else {
            rtAccount.setVisibility(View.GONE);
            rtAccountLine.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(contact.getMobile())) {
            // Adds the area code when present; for example area code 44 and mobile 7700 show as
            // "+44 7700".
            if (TextUtils.isEmpty(contact.getAreaCode())) {
                tvMobile.setText(contact.getMobile());
            } else {
                tvMobile.setText("+" + contact.getAreaCode() + " " + contact.getMobile());
            }
            rtMobile.setVisibility(View.VISIBLE);
            rtMobileLine.setVisibility(View.VISIBLE);
            rtMobile.setOnClickListener(FriendDetailActivity.this);
        } else {
            rtMobile.setVisibility(View.GONE);
            rtMobileLine.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(contact.getEmail())) {
            tvEmail.setText(contact.getEmail());
            rtEmail.setVisibility(View.VISIBLE);
            rtEmailLine.setVisibility(View.VISIBLE);
        } else {
            rtEmail.setVisibility(View.GONE);
            rtEmailLine.setVisibility(View.GONE);
        }
        // The divider above the info block stays only while at least one of the four info rows is
        // visible.
        if (rtSignature.getVisibility() == View.VISIBLE
                || rtAccount.getVisibility() == View.VISIBLE
                || rtMobile.getVisibility() == View.VISIBLE
                || rtEmail.getVisibility() == View.VISIBLE) {
            lineAccount.setVisibility(View.VISIBLE);

        } else {
            lineAccount.setVisibility(View.GONE);

        }

    }

    @OnClick({R.id.fm_head_img, R.id.ivScaleCall, R.id.llCall, R.id.ivScaleMessage, R.id.llMessage, R.id.llMore, R.id.ivScaleMore, R.id.iv_delete, R.id.iv_num, R.id.iv_share, R.id.rt_remark, R.id.iv_forward, R.id.ivaddFriend, R.id.llAdd, R.id.tvStart})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.fm_head_img:
                scaleBigHead();
                break;
            case R.id.ivScaleCall:
            case R.id.llCall:
                // The dialog's callback value 1 chooses video and any other value voice. The call
                // starts only when the network alert reports a non-zero count.
                DetailsActivityDialogHelper.showCallVideoDialog(FriendDetailActivity.this, new IntegerCallBack() {
                    @Override
                    public void callback(int size) {
                        HttpErrorManager.showNetWorkCallAlert(FriendDetailActivity.this, new HttpErrorManager.NetCallback() {
                            @Override
                            public void callResult(int count) {
                                if (count != 0) {
                                    CallUtils.startOutgoingCall(FriendDetailActivity.this, isPrivate, size == 1, null, 0, contact.getUid());
                                }
                            }
                        });
                    }
                });

                break;
            case R.id.ivScaleMessage:
            case R.id.llMessage: {
                // noFastClick returns false for a repeated tap, and the tap is then dropped.
                if (!FastClickUtil.noFastClick()) {
                    return;
                }
                gotoMessage();

                break;
            }
            case R.id.ivaddFriend:
            case R.id.llAdd: {
                addFriend();
                break;
            }
            case R.id.llMore:
            case R.id.ivScaleMore: {
                showMorePopup(view);
                break;
            }
            case R.id.tvStart:
                MediaGroupMsgHelper.getInstance().finishActivity(FriendDetailActivity.this, llEditBottom, imageFragment, videoFragment, fileFragment);
                break;
            case R.id.iv_delete:
                // Collects the items checked across the image, video and file tabs. Deletion needs
                // both a non-empty selection and an existing conversation for this privacy mode.
                List<MsgTemporaryModel> models = MediaGroupMsgHelper.getInstance().getMsgTemporaryModels(imageFragment, videoFragment, fileFragment);
                ConversationModel conversation = DbHelper.getInstance().getConversationByLocalId(contactUserId, isPrivate);// 隐私模式单聊
                if (models == null || models.size() == 0 || conversation == null) {
                    return;
                }
                DetailsActivityDialogHelper.showMoreMsgsDeleteDialog(FriendDetailActivity.this, ACT_NAME, models, conversation, null, new CommonCallBack() {
                    @Override
                    public void callback() {
                        // 删除本地数据库和内存中的消息
                        DbHelper.getInstance().deleteMsgs(models);
                        // After the confirmed delete, the messages are removed from the database
                        // and from memory, all checks are cleared, and the bar is recounted (now
                        // 0).
                        MediaGroupMsgHelper.getInstance().delMsg(models, contactUserId, isPrivate);
                        MediaGroupMsgHelper.getInstance().updataCheckClearMedia(imageFragment, videoFragment, fileFragment);
                        showLlEditBottom();
                    }
                });
                break;
            case R.id.iv_forward:
                List<MsgTemporaryModel> fowardModels = MediaGroupMsgHelper.getInstance().getMsgTemporaryModels(imageFragment, videoFragment, fileFragment);
                if (fowardModels == null || fowardModels.size() == 0) {
                    return;
                }
                //判断失败
                if (ChatHelper.failMsg(FriendDetailActivity.this, fowardModels)) {
                    return;
                }
                DetailsActivityDialogHelper.showForwardDialog(FriendDetailActivity.this, fowardModels, null);
                break;
            case R.id.iv_num:
                MediaGroupMsgHelper.getInstance().updataCheckClearMedia(imageFragment, videoFragment, fileFragment);
                showLlEditBottom();
                break;
            case R.id.iv_share:
                List<MsgTemporaryModel> resultModels = MediaGroupMsgHelper.getInstance().getShareMsgTemporaryModels(imageFragment, videoFragment, fileFragment);
                // A result of 1 shares at once and 2 shows the manual-permission dialog; any other
                // value does nothing here. requestPermission may be called twice, once per
                // comparison.
                if (FShare.requestPermission(FriendDetailActivity.this) == 1) {
                    MediaGroupMsgHelper.getInstance().shareFile(FriendDetailActivity.this, ACT_NAME, resultModels, rtLoading);
                } else if (FShare.requestPermission(FriendDetailActivity.this) == 2) {
                    popuPermissionDialog(this, getResources().getString(R.string.please_turn_on_the_storage_permission_manually_otherwise_melon_will_not_be_able_to_share_files), 1);
                }
                break;
            case R.id.rt_remark: {
                if (!FastClickUtil.noFastClick()) {
                    return;
                }
                Intent intent = new Intent(FriendDetailActivity.this, SetRemarkActivity.class);
                // The remark screen gets the id, current remark and privacy flag; the stored
                // remark reaches this page again through the update events.
                intent.putExtra("User_ID", "" + contact.getUid());
                intent.putExtra("REMARK", contact.getRemark());
                intent.putExtra("ISPRIVATE", isPrivate);
                startActivity(intent);
                break;
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed; finishActivity receives the edit bar and all three media
        // fragments to decide what to do.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MediaGroupMsgHelper.getInstance().finishActivity(FriendDetailActivity.this, llEditBottom, imageFragment, videoFragment, fileFragment);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions == null) {
            return;
        }
        switch (requestCode) {
            case PictureSelectorHelper.REQUEST_PERMISSION_TAKECALL2:
                // Every requested permission must be granted (three results for one code, four for
                // the other); anything less shows the matching manual-permission dialog.
                if (!(grantResults.length == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED)) {
                    popuPermissionDialog(FriendDetailActivity.this, getResources().getString(R.string.please_turn_on_the_camera_permission_manually2), 1);
                }
                break;
            case PictureSelectorHelper.REQUEST_PERMISSION_TAKECALL:
                if (!(grantResults.length == 4 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED)) {
                    popuPermissionDialog(FriendDetailActivity.this, getResources().getString(R.string.please_turn_on_the_camera_permission_manually3), 1);
                }
                break;
            case 106:
                // Places the phone call once for each granted entry, passing "" for an empty area
                // code.
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        DetailsActivityDialogHelper.phoneCall(FriendDetailActivity.this, TextUtils.isEmpty(contact.getAreaCode()) ? "" : contact.getAreaCode(), String.valueOf(contact.getMobile()));
                    }
                }
                break;
            case 1160:
                // Shares the checked media only when both storage permissions are held now;
                // otherwise a toast reports failure.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    List<MsgTemporaryModel> resultModels = MediaGroupMsgHelper.getInstance().getShareMsgTemporaryModels(imageFragment, videoFragment, fileFragment);
                    MediaGroupMsgHelper.getInstance().shareFile(FriendDetailActivity.this, ACT_NAME, resultModels, rtLoading);
                } else {
                    Utils.showShortToast(this, this.getResources().getString(R.string.storage_permission_acquisition_failed));
                }
                break;
        }
    }

    private void showLlEditBottom() {
        // Sums checked items over the three media tabs and caps the label: 5 checked shows "5",
        // 120 shows "99+". The uncapped count goes to the helper.
        int count = 0;
        if (videoFragment != null) {
            count += videoFragment.checkNum();
        }
        if (imageFragment != null) {
            count += imageFragment.checkNum();
        }
        if (fileFragment != null) {
            count += fileFragment.checkNum();
        }
        tvNumber.setText(count > 99 ? "99+" : count + "");
        MediaGroupMsgHelper.getInstance().showLlEditBottom(llEditBottom, count);
    }

    private int hasBlackFriend() {  // 通过contact 和 blackListModels 是不是包含拉黑的朋友
        int blackType = 0;//0:不在黑名单 1:在黑名单
        // A null or empty list returns 0. Otherwise the contact's uid is compared with each entry,
        // and 1 is returned on the first match.
        if (blackListModels != null && blackListModels.size() != 0) {
            for (ContactModel model : blackListModels) {
                if (model.getUid() == contact.getUid()) {//在黑名单
                    blackType = 1;
                    break;
                }
            }
        }
        return blackType;
    }

    /**
     * 弹出popwindow
     *
     * @param view
     */
    private void showMorePopup(View view) {
        TitlePopup mTitlePopup = new TitlePopup(FriendDetailActivity.this, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Item types: 0 opens the private-space chat, 1 deletes the friend, 2 files a complaint.
        // Blacklisted contacts see only the complaint item. In private mode the private-space item
        // is left out, and delete appears only for friends.
        if (isBlackFriend) {
            mTitlePopup.addAction(new ActionItem(this, R.string.yx_complaint_title, R.drawable.icon_complaint, 2));
        } else {
            if (isPrivate == 1) {
                if (isFriend) {
                    mTitlePopup.addAction(new ActionItem(FriendDetailActivity.this, R.string.delete_frieng, R.drawable.icon_delete, 1));//删除好友
                }
                mTitlePopup.addAction(new ActionItem(FriendDetailActivity.this, R.string.yx_complaint_title, R.drawable.icon_complaint, 2));
            } else {
                mTitlePopup.addAction(new ActionItem(FriendDetailActivity.this, R.string.menu_addprivate, R.drawable.icon_maintop_private, 0));
                if (isFriend) {
                    mTitlePopup.addAction(new ActionItem(FriendDetailActivity.this, R.string.delete_frieng, R.drawable.icon_delete, 1));//删除好友
                }
                mTitlePopup.addAction(new ActionItem(FriendDetailActivity.this, R.string.yx_complaint_title, R.drawable.icon_complaint, 2));
            }
        }
        mTitlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                switch (item.type) {
                    case 1:
                        showDeleteDialog();
                        break;
                    case 0:
                        gotoPrivate();
                        break;
                    case 2:
                        ComplaintTypeActivity.startComplaintType(FriendDetailActivity.this, Long.parseLong(contactUserId), 1);
                        break;
                }
            }
        });
        mTitlePopup.showCenterBottom(view);
    }

    /**
     * 单聊跳转
     */
    private void gotoMessage() {
        // From a conversation, closing this page returns to the chat underneath. Otherwise this
        // page is closed and the chat opens on a found or newly created conversation for this
        // privacy mode.
        if (comeFromConversation) {
            Utils.finish(FriendDetailActivity.this);
            return;
        }
        Utils.finish(FriendDetailActivity.this);
        ConversationModel conversationModel = DbHelper.getInstance().getConversationByLocalId(String.valueOf(contact.getUid()), isPrivate);
        if (conversationModel == null) {
            String showName = ShowNameUtils.showName(contact);
            conversationModel = DbHelper.getInstance().foundFriendsConversation(
                    contact.getUid() + "", isPrivate, showName, contact.getAvatar(), contact.getStar(), true);
        }
        ChatExcessActivity.startChatExcess(FriendDetailActivity.this, conversationModel.getLocalId(), isPrivate, conversationModel.getChatType());
    }

    /**
     * 弹出隐私空间
     */
    private void gotoPrivate() {
        // Always uses privacy mode 1 and chat type 1, creating the private conversation when it
        // does not exist yet.
        String uid = contact.getUid() + "";
        ConversationModel conversationModel = DbHelper.getInstance().getConversationByLocalId(uid, 1);
        if (conversationModel == null) {
            String showName = ShowNameUtils.showName(contact);
            conversationModel = DbHelper.getInstance().foundFriendsConversation(
                    contact.getUid() + "", 1, showName, contact.getAvatar(), contact.getStar(), true);
        }
        ChatExcessActivity.startChatExcess(FriendDetailActivity.this, conversationModel.getLocalId(), 1, 1);
    }

    private void showDeleteDialog() {
        BottomDialog commonDialog = new BottomDialog(FriendDetailActivity.this,
                getString(R.string.delete_friend1, " " + ShowNameUtils.showName(contact) + " "),
                getString(R.string.delete_friend2, " " + ShowNameUtils.showName(contact) + " "),
                getString(R.string.delete_friend3),
                ContextCompat.getColor(this, R.color.tint_999999),
                ContextCompat.getColor(this, R.color.red),
                ContextCompat.getColor(this, R.color.red),
                new BottomDialog.ComommonItemClick() {

                    @Override
                    public void callback(int position) {
                        // Position 0 or COMMON_DIALOG_ONE closes without action. TOW deletes with
                        // delOther "true"; THREE deletes with delOther left at its current value.
                        if (position == BottomDialog.COMMON_DIALOG_ONE || position == 0) {
                            return;
                        }
                        if (position == BottomDialog.COMMON_DIALOG_TOW) {
                            deleteFriend(true);
                        } else if (position == BottomDialog.COMMON_DIALOG_THREE) {
                            deleteFriend(false);
                        }
                    }
                });
        commonDialog.show();//设置显示
    }

    /**
     * 删除、解除好友
     */
    private void deleteFriend(boolean isOther) {
        if (isOther) {
            delOther = "true";
        }
        Map<String, String> param = new HashMap<>();
        param.put("fuid", String.valueOf(contact.getUid()));
        param.put("tokenId", UCManager.getInstance().getTokenId());
        param.put("delOther", delOther);
        // Request id 9; the reply lands in next() case 9, which turns the contact into a stranger.
        HttpUtils.doPostFormMap(FriendDetailActivity.this, ACT_NAME, "api/v2/friend/delFriend", param, true, 9, FriendDetailActivity.this);


    }

    /**
     * 申请加好友
     */
    private void addFriend() {
        HashMap<String, String> param = new HashMap<>();
        param.put("tokenId", UCManager.getInstance().getTokenId());
        param.put("uid", String.valueOf(contact.getUid()));
        param.put("info", ShowNameUtils.showName(contact));
        // Request id 7; the reply lands in next() case 7, which records the pending request
        // locally.
        HttpUtils.doPostFormMap(FriendDetailActivity.this, ACT_NAME, "api/v2/friend/addFriend",
                param, true, 7, FriendDetailActivity.this);
    }

    /**
     * 音视频通话
     */
    private void melonCall(final int callType) {
        HttpErrorManager.showNetWorkCallAlert(FriendDetailActivity.this, new HttpErrorManager.NetCallback() {
            @Override
            public void callResult(int count) {
                if (count != 0) {
                    // callType 1 starts a video call and anything else a voice call, to the
                    // numeric contactUserId.
                    CallUtils.startOutgoingCall(FriendDetailActivity.this, isPrivate, callType == 1, null, 0, Long.parseLong(contactUserId));
                }
            }
        });
    }

    /**
     * 拨打电话(melon和系统)dialog
     */
    private void showCallDialog() {
        DetailsActivityDialogHelper.popupCallDialog(FriendDetailActivity.this, getString(R.string.app_call_num_melon), getString(R.string.app_call_num_phone), new IntegerCallBack() {
            @Override
            public void callback(int size) {
                // Choice 2 dials the system phone with area code and mobile; any other choice
                // places an in-app voice call (callType 0).
                if (size == 2) {
                    DetailsActivityDialogHelper.sureToPhoneCall(FriendDetailActivity.this, contact.getAreaCode(), contact.getMobile());
                } else {
                    melonCall(0);
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.chat_to_top: { //置顶
                // Without a conversation, a toast shows and the switch is left at the user's new
                // position with its colour unchanged. With one, the flag is saved to the database
                // at once.
                if (mConversation == null) {
                    Utils.showShortToast(this, getString(R.string.yx_chat_file_none));
                    return;
                }
                if (mConversation != null) {
                    mConversation.setMsgsettop(isChecked);
                    DbHelper.getInstance().updateConversation(mConversation);
                }
                chatToTop.setBackColorRes((!isChecked) ? R.color.tint_e5e5e5 : R.color.tint_007ce6);
                break;
            }
            case R.id.message_free: {
                if (mConversation == null) {
                    Utils.showShortToast(this, getString(R.string.yx_chat_file_none));
                    return;
                }
                if (mConversation != null) {
                    mConversation.setDisturb(isChecked);
                    DbHelper.getInstance().updateConversation(mConversation);
                }
                messageFree.setBackColorRes((!isChecked) ? R.color.tint_e5e5e5 : R.color.tint_007ce6);
                break;
            }
            case R.id.message_black: {
                // Offline, only the colour follows the switch and nothing is sent.
                if (NetUtils.checkNoNet(FriendDetailActivity.this, true)) {
                    messageBlack.setBackColorRes((!isChecked) ? R.color.tint_e5e5e5 : R.color.tint_007ce6);
                    return;
                }
                messageBlack.setBackColorRes((!isChecked) ? R.color.tint_e5e5e5 : R.color.tint_007ce6);
                // Turning on asks for confirmation first: confirm calls addToBlackList, and cancel
                // puts the switch back off without firing this listener again.
                if (isChecked) {
                    // 弹窗提示
                    CommonDialog commonDialog = new CommonDialog(this, getResources().getString(R.string.commondialog_title),
                            getResources().getString(R.string.alertadd_black_content), new CommonDialog.ComommonItemClick() {
                        @Override
                        public void callback(int position) {
                            if (position == CommonDialog.COMMON_DIALOG_SURE) {
                                addToBlackList();
                            } else {
                                setCheckBySwb(messageBlack, false);
                            }
                            messageBlack.setBackColorRes(position == CommonDialog.COMMON_DIALOG_SURE ? R.color.tint_007ce6 : R.color.tint_e5e5e5);
                        }
                    });
                    commonDialog.show();
                } else {
                    // Turning off asks the helper to remove the block. Callback 1 means success:
                    // flags are cleared, the layout is redrawn and a MoveBlackEvent is posted.
                    // Other values set the switch back on quietly, and the colour is blue only for
                    // 0.
                    DetailsActivityDialogHelper.moveBlack(FriendDetailActivity.this, ACT_NAME, contactUserId, new IntegerCallBack() {
                        @Override
                        public void callback(int size) {
                            if (size == 1) {
                                isBlackFriend = false;
                                contact.setBlackFriend(0);
                                DbHelper.getInstance().shiftOutBlackFriend(contact);
                                showFriendView();
                                EventBus.getDefault().post(new MoveBlackEvent(true));
                            } else {
                                setCheckBySwb(messageBlack, true);
                            }
                            messageBlack.setBackColorRes((size == 0) ? R.color.tint_007ce6 : R.color.tint_e5e5e5);
                        }
                    });
                }
                break;
            }
            case R.id.swbStar: {
                if (NetUtils.checkNoNet(FriendDetailActivity.this, true)) {
                    swbStar.setBackColorRes((!isChecked) ? R.color.tint_e5e5e5 : R.color.tint_007ce6);
                    return;
                }
                // Sends the new star value; next() case 120 stores it by reading swbStar's state
                // when the reply arrives.
                setStar(isChecked ? 1 : 0);
                swbStar.setBackColorRes((!isChecked) ? R.color.tint_e5e5e5 : R.color.tint_007ce6);
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another detail page may have overwritten the static tag while this one was hidden.
        if (!TextUtils.isEmpty(ACT_NAME2)) {
            ACT_NAME = ACT_NAME2;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the tag while this page is current, so a later onResume or onDestroy still has
        // this instance's own value after another page rewrites the static field.
        ACT_NAME2 = ACT_NAME;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MsgAdapterHelper.disProgressDialog();
        DetailsActivityDialogHelper.dissDialog();
        // Uses the saved copy, not the static field, so only this page's pending calls are marked
        // dead.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME2);
        EventBusHelper.unregister(this);
    }

    /**
     * 从服务器拉取数据，加入黑名单
     */
    private void addToBlackList() {

        // On success it does the same as next() case 12: set the flags, store the contact, notify
        // contact listeners, switch to the blocked layout, post a MoveBlackEvent and show the
        // toast.
        BlackUserHelper.getInstance().addToBlackFriend(FriendDetailActivity.this, ACT_NAME, String.valueOf(contact.getUid()), new CallBack() {
            @Override
            public void callBack() {
                isBlackFriend = true;
                messageBlack.setChecked(true);
                contact.setBlackFriend(1);
                DbHelper.getInstance().updateContact(contact);
                EventBus.getDefault().post(new FlyMessageEvent("event_update_contact", contact.getUid(), false));
                handleBlack();
                EventBus.getDefault().post(new MoveBlackEvent(false));
                Utils.showLongToast(FriendDetailActivity.this, getResources().getString(R.string.black_add_success));

            }
        });
    }

    private void handleBlack() {
        //隐藏 [发消息] [通话] [加好友]，保留 [主页菜单]
        llMessage.setVisibility(View.GONE);
        llCall.setVisibility(View.GONE);
        llAdd.setVisibility(View.GONE);//加好友
        llMore.setVisibility(View.VISIBLE);
        lineMessage.setVisibility(View.GONE);
        lineAdd.setVisibility(View.GONE);
        lineCall.setVisibility(View.GONE);

        ivScaleMessage.setVisibility(View.GONE);
        ivScaleCall.setVisibility(View.GONE);

        rtNotify.setVisibility(View.GONE);
        rtStar.setVisibility(View.GONE);
        rtRemark.setVisibility(View.GONE);
        rtAddBlackLine.setVisibility(View.GONE);
        rtAddBlack.setVisibility(View.VISIBLE);
        rtAddBlack.setBackground(ContextCompat.getDrawable(FriendDetailActivity.this, R.drawable.selector_item));
    }

    private void getBlackFriendList() {
        // The flag is set only when the reply arrives, so this fetch reaches the server until one
        // reply has been handled.
        if (isGetBlackFriendList) {
            return;
        }
        BlackUserHelper.getInstance().getBlackFriendList(new BlackFriendRequestCallBack() {
            @Override
            public void callback(BlackFriendRequest data) {//只为更新黑名单列表
                isGetBlackFriendList = true;
                blackListModels = data.getBlackUsers();
                // The server list decides the flag. Absent contacts are removed from the local
                // blacklist, present ones are stored as blacklisted, the layout is redrawn, and a
                // MoveBlackEvent with the new state is posted. Conversations are then updated from
                // the same list.
                int blackType = hasBlackFriend(); // 0:不在黑名单 1:在黑名单
                if (blackType == 0) {
                    isBlackFriend = false;
                    contact.setBlackFriend(0);
                    DbHelper.getInstance().removeBlackFriendByContactById(String.valueOf(contact.getUid()));
                    showFriendView();
                    updateData2();
                    EventBus.getDefault().post(new MoveBlackEvent(true));
                } else {
                    isBlackFriend = true;
                    contact.setBlackFriend(1);
                    DbHelper.getInstance().updateContact(contact);
                    handleBlack();
                    updateData2();
                    EventBus.getDefault().post(new MoveBlackEvent(false));
                }

                //更新ConversationModel是否是黑名单
                BlackUserHelper.getInstance().updateConversationModel(data.getBlackUsers());
            }
        });
    }

    /**
     * Same redraw as updateData except the blacklist fetch, so calling it from that fetch's
     * callback starts no further request.
     */
    private void updateData2() {
        if (contact == null) {
            return;
        }
        setCheckBySwb(messageBlack, (contact.getBlackFriend() == 1));
        setCheckBySwb(swbStar, (contact.getStar() == 1));
        swbStar.setBackColorRes(swbStar.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);
        messageBlack.setBackColorRes(messageBlack.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);

        if (mConversation != null) {
            chatToTop.setChecked(mConversation.isMsgsettop());
            chatToTop.setBackColorRes((chatToTop.isChecked()) ? R.color.tint_007ce6 : R.color.tint_e5e5e5);
            messageFree.setChecked(mConversation.isDisturb());
            messageFree.setBackColorRes(messageFree.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);
        }

        showFriendView();
        if (isBlackFriend) {//如果是黑名单好友
            handleBlack();
        }
    }


    /**
     * 为Swb设置监听器时先解除监听，再加入监听
     * 用于从服务器拉取好友信息的时候根据本地数据库更新UI
     *
     * @param swb
     * @param checked
     */
    private void setCheckBySwb(SwitchButton swb, boolean checked) {
        // Detaching the listener keeps this code-driven change from reaching onCheckedChanged,
        // where it would send a star request or open the block dialog.
        swb.setOnCheckedChangeListener(null);
        swb.setChecked(checked);
        swb.setOnCheckedChangeListener(this);
    }

    /**
     * 设置好友标星
     *
     * @param i
     */
    private void setStar(int i) {
        // Request id 120; fuid is the raw intent id string.
        HashMap<String, String> param = new HashMap<>();
        param.put("tokenId", UCManager.getInstance().getTokenId());
        param.put("star", String.valueOf(i));
        param.put("fuid", contactUserId);
        HttpUtils.doPostFormMap(FriendDetailActivity.this, ACT_NAME, "api/v2/friend/setStar", param, true, 120, FriendDetailActivity.this);
    }

    @Override
    public void next(Object object, int id) {
        // Replies that arrive after the page is destroyed are dropped before touching any view.
        if (Utils.isDestroy(FriendDetailActivity.this)) {
            return;
        }
        switch (id) {
            case 7:
                // An existing item with status 1 only gets a new timestamp in seconds; the page
                // stays open. Otherwise a new item is saved, and the page closes unless it was
                // opened from a conversation.
                AddFriendItemModel existingItem = DbHelper.getInstance().getAddFriendItem(contact.getUid(), "followAuthId");
                if (existingItem != null && existingItem.getStatus() == 1) {
                    existingItem.setTimestamp(System.currentTimeMillis() / 1000);
                    existingItem.setStatus(1);
                    DbHelper.getInstance().saveOrUpdateAddFriendItem(existingItem);
                    Utils.showLongToast(FriendDetailActivity.this, getResources().getString(R.string.toast_verification_send_success));
                } else {
                    AddFriendItemModel newItem = new AddFriendItemModel();
                    newItem.setAvatar(contact.getAvatar());
                    newItem.setUsername(ShowNameUtils.showName(contact));
                    newItem.setInfo(ShowNameUtils.showName(contact));
                    newItem.setUid(contact.getUid());
                    newItem.setFollowAuthId("followAuthId");
                    newItem.setStatus(1);
                    newItem.setTimestamp(System.currentTimeMillis() / 1000);
                    DbHelper.getInstance().saveAddFriendItem(newItem);
                    Utils.showLongToast(FriendDetailActivity.this, getResources().getString(R.string.toast_verification_send_success));
                    if (!comeFromConversation) {
                        Utils.finish(FriendDetailActivity.this);
                    }

                }


                break;
            case 9:
                DbHelper.getInstance().setFriendToStranger(contact);
                isFriend = false;
                showFriendView();
                EventBus.getDefault().post(new FlyMessageEvent("event_update_contact", contact.getUid(), false));
                break;
            case 120:
                // The star value is read from the switch, not from the request, so it matches what
                // the user sees when the reply arrives.
                int star = swbStar.isChecked() ? 1 : 0;
                //修改本地数据库
                contact.setStar(star);
                DbHelper.getInstance().updateContact(contact);
                EventBus.getDefault().post(new CommentEvent("update_friend_info", contact.getUid()));//更新star
                //修改会话列表是否隐私空间星标朋友
                List<ConversationModel> conversationModels = DbHelper.getInstance().getConversationsByLocalId(String.valueOf(contact.getUid())); // 隐私模式单聊，某个好友可能存在2个会话
                if (conversationModels != null && conversationModels.size() > 0) {
                    ConversationModel model = null;
                    for (ConversationModel conversationModel : conversationModels) {
                        if (conversationModel.getStart() != star) {
                            conversationModel.setStart(star);
                            DbHelper.getInstance().saveConversation(conversationModel);
                            model = conversationModel;//虽然循环，但是只需要一个就行  改变了就取最后一个 没改变就不取
                        }
                    }
                    if (model != null) {//只需要用localId刷新，不需要用yxid刷新
                        EventBus.getDefault().post(new FlyMessageEvent("event_update_conversation", Long.valueOf(model.getLocalId()), model.getIsPrivate(), model.getChatType()));
                    }
                }
                break;
            case 12:
                isBlackFriend = true;
                messageBlack.setChecked(true);
                contact.setBlackFriend(1);
                DbHelper.getInstance().updateContact(contact);
                EventBus.getDefault().post(new FlyMessageEvent("event_update_contact", contact.getUid(), false));
                handleBlack();
                EventBus.getDefault().post(new MoveBlackEvent(false));
                Utils.showLongToast(FriendDetailActivity.this, getResources().getString(R.string.black_add_success));

                break;
            case 13://只为更新黑名单列表
                // A missing reply or list leaves everything as it is. Otherwise this matches
                // getBlackFriendList's callback, but redraws through updateData, whose fetch is
                // skipped once isGetBlackFriendList is set.
                BlackFriendRequest request = (BlackFriendRequest) object;
                if (request == null || request.getBlackUsers() == null) {
                    return;
                }
                blackListModels = request.getBlackUsers();
                int blackType = hasBlackFriend(); // 0:不在黑名单 1:在黑名单
                if (blackType == 0) {
                    isBlackFriend = false;
                    contact.setBlackFriend(0);
                    DbHelper.getInstance().removeBlackFriendByContactById(String.valueOf(contact.getUid()));
                    showFriendView();
                    updateData();
                    EventBus.getDefault().post(new MoveBlackEvent(true));
                } else {
                    isBlackFriend = true;
                    contact.setBlackFriend(1);
                    DbHelper.getInstance().updateContact(contact);
                    handleBlack();
                    updateData();
                    EventBus.getDefault().post(new MoveBlackEvent(false));
                }

                //更新ConversationModel是否是黑名单
                BlackUserHelper.getInstance().updateConversationModel(request.getBlackUsers());
                break;
        }
    }

    private void topMargin(boolean isTop) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
        // 50dp leaves room for the toolbar above the small header; 0 lets the large avatar reach
        // the top.
        layoutParams.topMargin = isTop ? DensityUtil.dip2px(FriendDetailActivity.this, 50) : 0;
        smartRefreshLayout.setLayoutParams(layoutParams);
    }

    /**
     * 开启缩小动画并且隐藏bigview展示smallView
     */
    private void scaleSmallHead() {
        // Returns while either animation runs. banAppBarScroll is called with false when the
        // animation starts and true when it ends. At the end the large view is hidden and the
        // small header shown.
        if (isStartSmallAppBar) return;
        if (revisestatusBarColor) {
            setImmersionBar();
            revisestatusBarColor = false;
        }


        topMargin(true);
        setTopHeadColor(false, R.color.tint_007ce6);

        isStartSmallAppBar = true;
        Animation animation = AnimationUtils.loadAnimation(FriendDetailActivity.this, R.anim.anim_scale_small);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                MyGlideUtil.setImageByGlideCircle(FriendDetailActivity.this, contact, ivScaleHeader, false);
                AppBarLayoutUtils.banAppBarScroll(appBar, false);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bigView.setVisibility(View.GONE);
                smallView.setVisibility(View.VISIBLE);
                isStartSmallAppBar = false;
                AppBarLayoutUtils.banAppBarScroll(appBar, true);
                bigView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bigView.startAnimation(animation);
    }


    private void setImmersionBar() {



    }

    /**
     * 开启放大动画并且启用bigView
     */
    public void scaleBigHead() {
        // Does nothing without a contact or an avatar URL, or while an animation runs. When the
        // large view already shows, a tap opens the full-screen image page instead.
        if (contact == null) {
            return;
        }
        if (TextUtils.isEmpty(contact.getAvatar())) {
            return;
        }
        if (isStartSmallAppBar) return;
        if (bigView.getVisibility() == View.VISIBLE) {//当前大图展示
            BigHeadImageActivity.startBigHeadImageActivity(FriendDetailActivity.this, 1, contactUserId, bigView);
            return;
        }

        topMargin(false);
        // Starts the brightness check on the cached avatar bitmap, which may set
        // revisestatusBarColor for the next shrink.
        setTopHeadColor(true, R.color.tint_007ce6);
        isStartSmallAppBar = true;
        Animation animation = AnimationUtils.loadAnimation(FriendDetailActivity.this, R.anim.anim_scale_big);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                MyGlideUtil.setImageByGlideCircle(FriendDetailActivity.this, contact, ivScaleHeader, false);
                AppBarLayoutUtils.banAppBarScroll(appBar, false);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bigView.setVisibility(View.VISIBLE);
                smallView.setVisibility(View.GONE);
                isStartSmallAppBar = false;
                // Opens the app bar fully after the swap, so the large avatar starts unfolded.
                appBar.setExpanded(true);
                AppBarLayoutUtils.banAppBarScroll(appBar, true);
                mFmHeadImg.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mFmHeadImg.startAnimation(animation);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ClearAllMessages(CommentEvent event) {
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getMessage())) {
            return;
        }
        // Only updates for this contact. "ONLINE" shows the online string, and any other non-empty
        // status shows offline, copied to all three status views.
        if (event.getMessage().equals("refresh_contact_status")) {//刷新对方的在线
            if (String.valueOf(event.getParamLong()).equals(contactUserId)) {
                String status = event.getParam();
                if (!TextUtils.isEmpty(status)) {
                    if (status.equals("ONLINE")) {
                        tvContactStatus.setText(getResources().getString(R.string.setting_online));
                    } else {
                        tvContactStatus.setText(getResources().getString(R.string.setting_offline));
                    }
                    String statusText = tvContactStatus.getText().toString();
                    tvScaleStatus.setText(statusText);
                    getTvLink().setText(statusText);
                }
            }
        } else if (event.getMessage().equals("update_friend_info")) {
            if (!String.valueOf(event.getParamLong()).equals(contactUserId)) return;

            // Friend status follows the local row: stranger 0 means friend. With no row, contact
            // becomes null and updateData returns without drawing.
            ContactModel localContact = DbHelper.getInstance().getContactById(contactUserId);
            if (localContact != null && localContact.getStranger() == 0) {
                isFriend = true;
            } else {
                isFriend = false;
            }

            contact = localContact;
            updateData();
        } else if (event.getMessage().equals("request_friend_info")) {
            long uid = event.getParamLong();
            if (!String.valueOf(uid).equals(contactUserId)) return;

            // getAvatar is called on the looked-up row with no null check; a missing row for this
            // uid throws here.
            ContactModel localContact = DbHelper.getInstance().getContactById(String.valueOf(uid));
            contact = localContact;

            String avatarUrl = TextUtils.isEmpty(localContact.getAvatar()) ? "" : localContact.getAvatar();

            if (!avatarUrl.equals(avatar)) {//因为bitmap决定顶部的颜色，所以如果头像改变了，缓存的bitmap就不行了，需要置为空
                bitmap = null;
                avatar = avatarUrl;
            }
            setFriendInfor(); //刷新头像，昵称
        } else if (event.getMessage().equals("notify_delete_friend")) {
            if (String.valueOf(event.getParamLong()).equals(contactUserId)) {
                // Only the button layout changes; the stored contact and the blacklist state are
                // not touched.
                isFriend = false;
                showFriendView();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FriendOrStrangerEvent(FriendOrStrangerEvent event) {
        if (event == null)
            return;
        if (TextUtils.isEmpty(event.getType()))
            return;
        // 同步所有
        if (event.getType().equals("type_detail") && contact != null) {
            // 需要处理的好友uid
            List<String> uids = event.getUids();
            if (uids == null || uids.size() == 0) {
                return;
            }
            boolean isSameUid = false;
            for (String uid : uids) {
                if (uid.equals(String.valueOf(contact.getUid()))) {
                    isSameUid = true;
                    break;
                }
            }
            if (!isSameUid) {
                return;
            }
            ItalkLog.e("FriendOrStrangerEvent", event.isFriend() ? "好友" : "陌生人");
            if (event.isFriend()) {
                if (contact.getStranger() == 1) {
                    if (DbHelper.getInstance().getFriendContact(contactUserId) != null) {
                        isFriend = true;
                        contact = DbHelper.getInstance().getFriendContact(contactUserId);
                        updateData();
                    }
                }
            } else {
                if (contact.getStranger() == 0) {
                    ContactModel localContact = DbHelper.getInstance().getContactById(contactUserId);
                    if (localContact != null) {
                        isFriend = false;
                        contact = localContact;
                        if (!isBlackFriend) updateData();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownMsg(FlyMsgEvent event) {
        if (event == null)
            return;
        if (TextUtils.isEmpty(event.getType()))
            return;
        if (event.getType().equals("imdownloadmanager_update_msg")) {//更新下载消息状态
            // Handles only download updates that have a local path and were started for sharing.
            // The loading overlay is hidden first, even when the message turns out to belong to
            // another chat.
            if (event.isLoaclPath() && event.isShare()) {
                if (rtLoading != null && rtLoading.getVisibility() == View.VISIBLE) {
                    rtLoading.setVisibility(View.GONE);
                }
                MediaMsgModel model = event.getMediaMsgModel();
                if (model == null)
                    return;
                // noChat returns true for messages outside this contact and privacy mode, which
                // stops the share.
                if (ChatHelper.noChat(Long.valueOf(contactUserId), isPrivate, model.getLocalId(), model.getIsPrivate()))
                    return;
                String path = model.getLocalPath();
                if (TextUtils.isEmpty(path)) return;
                if (!new File(path).exists()) return;

                int type = 0;
                if (model.getMsgType() == 6) {
                    type = 6;
                } else {
                    if (model.getMsgType() == 3) {
                        type = 3;
                    } else if (model.getMsgType() == 60) {
                        type = model.getVideoType();
                    }
                }
                if (type == 0) return;
                ChatHelper.shareMedia(this, path, type == 6 ? "file/*" : "video/*");
            }
        }
    }

    private void fetchJoinSaveGroups(String uid) {
        // Fills the list from the database first, so the fragments built next see stored groups
        // before the network replies.
        List<JoinSaveGroupsModel> allJoinSaveGroupsModelByUid = DbHelper.getInstance().getAllJoinSaveGroupsModelByUid(uid);
        for (JoinSaveGroupsModel joinSaveGroupsModel : allJoinSaveGroupsModelByUid) {
            joinSaveGroups.add(joinSaveGroupsModel.getGroupId());
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("tokenId", UCManager.getInstance().getTokenId());
        param.put("uid", uid);

        ThirdLibs.getInstanceGet().fetchJoinSaveGroups(ACT_NAME, param, new retrofit2.Callback<BaseResponse<ContactCommonGroup>>() {
            @Override
            public void onResponse(Call<BaseResponse<ContactCommonGroup>> call, retrofit2.Response<BaseResponse<ContactCommonGroup>> response) {
                if (Utils.isDestroy(FriendDetailActivity.this)) {
                    return;
                }
                BaseResponse<ContactCommonGroup> body = response.body();
                if (body == null || body.getData() == null) return;

                ContactCommonGroup resultData = body.getData();
                if (resultData == null || resultData.getGroups() == null) {
                    return;
                }

                // The server list replaces the stored and in-memory lists and is pushed to the
                // common-group fragment.
                DbHelper.getInstance().saveOrUpdateJoinSaveGroupsModel(Long.valueOf(uid), resultData.getGroups());

                joinSaveGroups.clear();
                joinSaveGroups.addAll(resultData.getGroups());

                if (commonGroupFragment != null) {
                    commonGroupFragment.setJoinGroups(joinSaveGroups);
                }
                // 更新 共同群组标识
                if (joinSaveGroups.size() > 0) {
                    // Stores the ids comma-joined under a key per contact; for example ids 11 and
                    // 22 store "11,22". An empty reply leaves the stored value as it was.
                    StringBuffer stringBuffer = new StringBuffer();
                    String joinSaveKey = "sharekey_join_same_group" + contactUserId;
                    for (int i = 0; i < joinSaveGroups.size(); i++) {
                        stringBuffer.append(joinSaveGroups.get(i));
                        if (i != joinSaveGroups.size() - 1) {
                            stringBuffer.append(",");
                        }
                    }
                    SharedPreferencesUtils.setParam(FriendDetailActivity.this, joinSaveKey, stringBuffer.toString());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ContactCommonGroup>> call, Throwable t) {

            }
        });
    }

    @Override
    public void error(ResponseErrorException e, int id) {
        if (Utils.isDestroy(FriendDetailActivity.this)) {
            return;
        }
        // Error code 80006 is also passed to handleUserNotExist with the contact id before the
        // usual error toast.
        if (e.getErrorCode() == 80006) {
            HttpErrorManager.handleUserNotExist(e.getErrorCode(), Long.valueOf(contactUserId));
        }
        HttpErrorManager.showErrorToast(e);
    }

    @Override
    public Type getTypeToken(int id) {
        // Ids match the requests above: 7 add friend, 9 delete, 120 star; 12 and 13 map to the
        // blacklist types handled in next(). Unknown ids give null.
        switch (id) {
            case 7:
                return new TypeToken<BaseResponse<AddFriend>>() {
                }.getType();
            case 9:
                return new TypeToken<BaseResponse<Object>>() {
                }.getType();
            case 120:
                return new TypeToken<BaseResponse<CommonData>>() {
                }.getType();
            case 12:
                return new TypeToken<BaseResponse<AddToBlackList>>() {
                }.getType();
            case 13:
                return new TypeToken<BaseResponse<BlackFriendRequest>>() {
                }.getType();
            default:
                return null;

        }
    }

}
