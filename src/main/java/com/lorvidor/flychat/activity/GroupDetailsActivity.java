/*
 * Shows a group's detail screen: a header with avatar, name and member count, switches for pin,
 * mute and saving the group, and four ViewPager2 tabs for members, images, videos and files.
 * initData reads the group id from the intent and loads the conversation, profile, own role
 * record, rights and members from the local database. It also starts network requests, whose
 * answers come back through next and error, matched by request code. The role level, the group's
 * rights value and the user's own role rights together decide which invite, link, QR code and
 * manage controls are visible; updateMasterView, updateUIByRights and changeEditOrAdd make that
 * decision. EventBus handlers keep rights, roles and membership current while the screen is open,
 * and the app bar offset listener drives the switch between the large and small header.
 */
package com.lorvidor.flychat.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.dao.AesKeyDao;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.event.ActivityFinishEvent;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.event.RightsEvent;
import com.lorvidor.flychat.event.RoleEvent;
import com.lorvidor.flychat.fragment.FileFragment;
import com.lorvidor.flychat.fragment.GroupMemberFragment;
import com.lorvidor.flychat.fragment.ImageFragment;
import com.lorvidor.flychat.fragment.VideoFragment;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.GroupAdminCallBack;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.GroupRightsCallBack;
import com.lorvidor.flychat.listener.SmartRefreshLayoutMultListener;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.ConversationAdapterHelper;
import com.lorvidor.flychat.manager.DetailsActivityDialogHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.GroupChangeManager;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.HttpsGetRequestHelper;
import com.lorvidor.flychat.manager.MediaGroupMsgHelper;
import com.lorvidor.flychat.manager.MsgAdapterHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.manager.ViewPager2Helper;
import com.lorvidor.flychat.model.GroupListModel;
import com.lorvidor.flychat.model.MemberListModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.model.litepalmodel.GroupItemModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.model.litepalmodel.GroupRightsModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.AppBarLayoutUtils;
import com.lorvidor.flychat.utils.ColorUtils;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.GMSettingUtil;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.StringUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.utils.share.FShare;
import com.lorvidor.flychat.view.dialog.ActionItem;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.view.dialog.GetRequestProgress;
import com.lorvidor.flychat.view.dialog.TitlePopup;
import com.lorvidor.flychat.view.scrollview.DetailGroupFileAdapter;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own click, switch and HTTP response listener. Every HttpUtils call here
 * passes this, so each result returns to next, error and getTypeToken with the request code that
 * was sent.
 */
public class GroupDetailsActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, Response {
    /**
     * Static, so the value is shared by all instances and the last initData to run sets it. It
     * gets the group id appended and is passed as the tag on each request and to
     * HttpCallCancelHelper.
     */
    public static String ACT_NAME = "GroupDetailsActivity";
    /**
     * Main-looper handler created in initView. The worker thread in setTopHeadColor posts what 0
     * or 1 to it, and it may set revisestatusBarColor, which scaleSmallHead consumes.
     */
    private Handler mhandler;
    /**
     * Stays empty until initData reads GROUP_ID. Many methods parse it with Long.valueOf or
     * Long.parseLong, so they rely on initData having finished the activity when it is empty.
     */
    private String mGroupId = "";
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 mPager;
    @BindView(R.id.fm_head_img)
    ImageView mFmHeadImg;
    @BindView(R.id.bigView)
    View bigView;
    @BindView(R.id.smallView)
    View smallView;
    @BindView(R.id.tvContactStatus)
    TextView tvContactStatus;
    @BindView(R.id.rt_desc)
    RelativeLayout rtDesc;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.rt_notice)
    RelativeLayout rtNotice;
    @BindView(R.id.line_rt_notice)
    View lineNotice;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.llDescAndNotice)
    LinearLayout llDescAndNotice;
    @BindView(R.id.rt_remark)
    RelativeLayout rtRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.fm_nick_name)
    TextView fmNickName;
    @BindView(R.id.save_group_chat)
    SwitchButton saveGroupChat;
    @BindView(R.id.message_free)
    SwitchButton messageFree;
    @BindView(R.id.chat_to_top)
    SwitchButton chatToTop;
    @BindView(R.id.bigViewBcak)
    ImageView bigViewBcak;
    @BindView(R.id.tvScaleName)
    TextView tvScaleName;
    @BindView(R.id.tvScaleStatus)
    TextView tvScaleStatus;
    @BindView(R.id.ivScaleHeader)
    ImageView ivScaleHeader;
    @BindView(R.id.ivScaleaAdd)
    ImageView ivScaleaAdd;
    @BindView(R.id.llAddNum)
    LinearLayout llAddNum;
    @BindView(R.id.ivScaleLink)
    ImageView ivScaleLink;
    @BindView(R.id.llGlink)
    LinearLayout llGlink;
    @BindView(R.id.ivScaleQrcode)
    ImageView ivScaleQrcode;
    @BindView(R.id.llQRcode)
    LinearLayout llQRcode;
    @BindView(R.id.ivScaleMore)
    ImageView ivScaleMore;
    @BindView(R.id.llMore)
    LinearLayout llMore;

    /**
     * Local conversation row for this group, loaded in initData. Its pin and mute flags back two
     * of the switches and are written back in onCheckedChanged.
     */
    private ConversationModel mConversation;
    /**
     * Comes from the intent, the database or the code 19 response. It is null until one of those
     * supplies it, and several UI methods return early while it is null.
     */
    private GroupProfile mGroupProfile;
    /**
     * Members read from the database in role-level descending order. The list is replaced on
     * member refreshes and rights events, and it is handed to the member tab and to the manage
     * screen.
     */
    private List<GroupMemberModel> members;
    /**
     * Set by setShowAddMember. changeEditOrAdd reads it to decide whether an admin gets the manage
     * text or the add row.
     */
    private boolean isShowAddMember;

    //刚进群时 onTabSelected 会默认先走一次第一个tab，这一次不收起 app bar，
    //之后再选中 tab 才收起
    boolean defaultOnTabSelected = true;

    /**
     * Indexed the same as fragments. The TabLayoutMediator reads it by position, so both lists
     * must be filled in the same order.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The three media fragments are also passed to MediaGroupMsgHelper for selection counts,
     * deletion and sharing, so they must exist before any selection callback fires.
     */
    private FileFragment fileFragment;
    private ImageFragment imageFragment;
    private VideoFragment videoFragment;
    private GroupMemberFragment groupMemberFragment;
    @BindView(R.id.ll_edit_bottom)
    LinearLayout llEditBottom;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_delete)
    LinearLayout ivDelete;
    @BindView(R.id.rt_loading)
    LinearLayout rtLoading;

    /**
     * 是图片，视频，文件选中
     */
    boolean checkMedia = false;


    @Override
    protected int setContentView() {
        return R.layout.activity_group_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    /**
     * Sets up view behaviour only: the header offset listener, the switch and link listeners, the
     * colour handler and the tab listener. The link handlers read mGroupId when tapped, because
     * the id is not known yet at this point.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void initView() {
        ConstraintLayout.LayoutParams iv = (ConstraintLayout.LayoutParams) getIvStart().getLayoutParams();

        iv.setMarginStart(DensityUtil.dip2px(this, 10));
        getIvStart().setLayoutParams(iv);
        // Starts with the 50dp top margin used by the small header; scaleBigHead removes the
        // margin and scaleSmallHead restores it.
        topMargin(true);
        //大头像切换成小头像的滑动距离
        changeHeight = DensityUtil.dip2px(this, 60);

        setDampingEffect(smartRefreshLayout);
        // A pull on the refresh layout calls scaleBigHead(true). That expands back to the large
        // header, or opens the full-size avatar when the large header is already showing.
        smartRefreshLayout.setOnMultiListener(new SmartRefreshLayoutMultListener(isRefresh -> scaleBigHead(true)));
        final int colorToolbar = ContextCompat.getColor(this, R.color.color_toolbar_bg);
        final int colorToolbarHigh = ContextCompat.getColor(this, R.color.color_toolbar_bg_high);
        // verticalOffset is 0 when the bar is fully expanded and falls to minus the total scroll
        // range when it is collapsed. The state derived from it is what setExpanded checks.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The three state constants are borrowed from FriendDetailActivity, so both
                // screens use the same values for appBarLayoutState.
                if (verticalOffset == 0) {
                    // 完全展开状态
                    appBarLayoutState = FriendDetailActivity.EXPANDED;
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    // 完全关闭状态
                    appBarLayoutState = FriendDetailActivity.COLLAPSED;
                    // Full collapse clears the media-selection flag, so the edit-bar hide check
                    // below runs again on later offset changes.
                    checkMedia = false;
                } else {
                    // 中间状态
                    appBarLayoutState = FriendDetailActivity.INTERMEDIATE;
                }
                //滑过总滑动范围的1/4之后才开始计算偏移
                int distance = appBarLayout.getTotalScrollRange() / 4;
                // previousOffset is the part of the offset beyond the first quarter of the range.
                // Example: range 400 gives distance 100. An offset of -250 gives previousOffset
                // -150, coef 1.5 and alpha clamped to 1. An offset of -50 gives 0 and alpha 0.
                if (-verticalOffset >= distance) {
                    previousOffset = verticalOffset + distance;
                } else {
                    previousOffset = 0;
                }
                float coef = (float) Math.abs(previousOffset) / (float) distance;
                float alpha = ColorUtils.INSTANCE.clamp(coef, 0f, 1f);
                // While the large header is visible, scrolling 60dp (changeHeight) past the
                // quarter mark switches to the small header. Otherwise the toolbar fades in while
                // the head image, name and status fade out by the same alpha.
                if (bigView.getVisibility() == View.VISIBLE) {
                    if (previousOffset <= -changeHeight && !isStartSmallAppBar) {
                        scaleSmallHead();
                    }
                } else {
                    // The background blends from the high colour at alpha 0 to the plain toolbar
                    // colour at alpha 1.
                    getRoot().setBackgroundColor(ColorUtils.INSTANCE.interpolateColor(colorToolbarHigh, colorToolbar, alpha));

                    mFmHeadImg.setAlpha(1f - alpha);
                    fmNickName.setAlpha(1f - alpha);
                    tvContactStatus.setAlpha(1f - alpha);

                    getTvTitle().setAlpha(alpha);
                    getTvLink().setAlpha(alpha);
                    getVBottomLine().setAlpha(alpha);
                    getIvStart().setAlpha(alpha);
                    getIvEnd().setAlpha(alpha);
                }
                // While media is selected (checkMedia set by setExpanded(true)), offset changes
                // leave the selection bar alone.
                if (checkMedia) {
                    return;
                }
                //偏移小于110dp时 llEditBottom 布局才隐藏
                if (Math.abs(DensityUtil.px2dip(GroupDetailsActivity.this, verticalOffset)) < 110) {
                    // verticalOffset is in pixels, so it is converted to dp before the 110
                    // comparison. The helper receives all three media fragments.
                    MediaGroupMsgHelper.getInstance().hideLlEditBottom(llEditBottom, imageFragment, videoFragment, fileFragment);
                }


            }
        });

        // All three switches report to onCheckedChanged. initData sets the mute and save switches
        // with setCheckedImmediatelyNoEvent so that loading them does not reach the listener;
        // chatToTop uses plain setChecked.
        chatToTop.setOnCheckedChangeListener(this);
        messageFree.setOnCheckedChangeListener(this);
        saveGroupChat.setOnCheckedChangeListener(this);
        // A long press copies the group link and shows a toast. Returning true consumes the event.
        llGlink.setOnLongClickListener(view -> {
            StringUtils.copyStr(this, "https://chats.example/group/" + mGroupId);
            Utils.showShortToast(this, getResources().getString(R.string.group_type_link_has_copy));
            return true;
        });
        // Touch timing acts as the tap: a press released within 200ms opens the link dialog, while
        // a long press releases later and so does not. Returning false lets the long-click
        // listener still receive the touch.
        llGlink.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchReplaceClickTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    if (System.currentTimeMillis() - touchReplaceClickTime <= 200) {
                        DetailsActivityDialogHelper.showLinkDialog(this, "https://chats.example/group/" + mGroupId);
                    }
                    break;

                default:
                    break;
            }
            return false;
        });

        // Same copy and tap handling for the small header's link icon. It shares
        // touchReplaceClickTime with the large header's link row.
        ivScaleLink.setOnLongClickListener(view -> {
            StringUtils.copyStr(this, "https://chats.example/group/" + mGroupId);
            Utils.showShortToast(this, getResources().getString(R.string.group_type_link_has_copy));
            return true;
        });
        ivScaleLink.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchReplaceClickTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    if (System.currentTimeMillis() - touchReplaceClickTime <= 200) {
                        DetailsActivityDialogHelper.showLinkDialog(this, "https://chats.example/group/" + mGroupId);
                    }
                    break;

                default:
                    break;
            }
            return false;
        });
        // Receives the result of the avatar brightness check. It sets revisestatusBarColor when
        // the check result matches the night-mode state: a true result (what 0) with night mode
        // on, or a false result (what 1) with night mode off.
        mhandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        if (ChatHelper.isAppNightModel(GroupDetailsActivity.this)) {
                            revisestatusBarColor = true;
                        }
                        break;
                    case 1:
                        if (!ChatHelper.isAppNightModel(GroupDetailsActivity.this)) {
                            revisestatusBarColor = true;
                        }
                        break;
                }

            }
        };

        // The first tab selection is skipped only when the page was opened with expanded true.
        // Every other selection collapses the app bar through setExpanded(false).
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!expanded) {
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
    }

    /**
     * Order matters. The group id and conversation must exist first, or the activity finishes. The
     * profile and myInfo are read before getGroupRights, so its callback knows whether myInfo
     * still needs fetching. Members are read before the fragments are built, so the member tab
     * receives them in its arguments.
     */
    @Override
    protected void initData() {
        if (null == getIntent()) {
            return;
        }
        // A missing or empty GROUP_ID becomes an empty string, which the next check turns into
        // finishing the activity.
        mGroupId = TextUtils.isEmpty(getIntent().getStringExtra("GROUP_ID")) ? "" : getIntent().getStringExtra("GROUP_ID");
        if (TextUtils.isEmpty(mGroupId)) {
            Utils.finish(GroupDetailsActivity.this);
            return;
        }
        mConversation = DbHelper.getInstance().getConversationByLocalId(mGroupId, 0);
        if (null == mConversation) {
            Utils.finish(GroupDetailsActivity.this);
            return;
        }
        // Appending the group id gives each group its own request tag. markPageAlive registers the
        // tag, and onDestroy marks the copy saved in onPause as destroyed.
        ACT_NAME = "GroupDetailsActivity" + mGroupId;
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        // The caller may pass the profile and the user's own member record. When myInfo is absent
        // the database copy is used. If that is also null, getGroupRights fetches the record after
        // the rights arrive.
        mGroupProfile = (GroupProfile) getIntent().getExtras().getSerializable("mGroupProfile");
        myInfo = (GroupAdminModel) getIntent().getExtras().getSerializable("myInfo");
        if (myInfo == null) {
            myInfo = DbHelper.getInstance().getmyInfoInGroup(mGroupId);
        }
        // A profile passed in is shown directly. Otherwise getGroupInfo(true) shows the database
        // copy and also requests a fresh one.
        if (mGroupProfile != null) {
            updateMasterView();
        } else {
            getGroupInfo(true);
        }
        // expanded defaults to false when the extra is absent. The tab listener uses it to decide
        // whether to skip the first selection.
        if (getIntent().getExtras() != null) {
            expanded = getIntent().getExtras().getBoolean("expanded");
        }

        updateInstru();
        // Applies any cached rights first, then requests fresh ones. The true argument lets the
        // callback fetch myInfo while it is still null.
        getGroupRights(true);
        chatToTop.setChecked(mConversation.isMsgsettop());
        chatToTop.setBackColorRes(mConversation.isMsgsettop() ? R.color.color_main : R.color.tint_e5e5e5);

        messageFree.setCheckedImmediatelyNoEvent(mConversation.isDisturb());
        messageFree.setBackColorRes(mConversation.isDisturb() ? R.color.color_main : R.color.tint_e5e5e5);

        setInfoView();
        // Holds the avatar URL currently shown, so getGroupInfo and next(19) can tell when it
        // changes and drop the cached bitmap.
        avatar = TextUtils.isEmpty(mConversation.getImgurl()) ? "" : mConversation.getImgurl();
        setTopHeadColor(false, R.color.color_main);

        // An empty database list triggers the member request (code 23), which fills the count
        // later through initMebersView. A non-empty list fills the same three count labels at
        // once.
        members = DbHelper.getInstance().getMembersByGIdDescRoleLevel(Long.valueOf(mGroupId));
        if (CollectionUtils.isEmpty(members)) {
            getMemberList();
        } else {
            groupNum = String.valueOf(members.size());
            tvContactStatus.setText(getString(R.string.group_chat_members, groupNum));
            getTvLink().setText(getString(R.string.group_chat_members, groupNum));
            tvScaleStatus.setText(getString(R.string.group_chat_members, groupNum));
            updateMyGroupRemark();
            // groupRights was already loaded from the database by getGroupRights above, so cached
            // rights apply here.
            if (null != groupRights) {
                updateUIByRights(groupRights.getRights());
            }
        }
        initGroupCheck();


        // One bundle is shared by all four fragments. It carries the group id, the member list as
        // Serializable, isPrivate 0 and the request tag.
        Bundle bundle = new Bundle();
        bundle.putString("User_ID", mGroupId);
        bundle.putSerializable("groupMembers", (Serializable) members);
        bundle.putInt("isPrivate", 0);
        bundle.putString("actName", ACT_NAME);

        groupMemberFragment = new GroupMemberFragment();
        groupMemberFragment.setArguments(bundle);

        imageFragment = new ImageFragment();
        imageFragment.setArguments(bundle);

        videoFragment = new VideoFragment();
        videoFragment.setArguments(bundle);

        fileFragment = new FileFragment();
        fileFragment.setArguments(bundle);

        // This order sets the tab order (members, images, videos, files), and tabTitles below must
        // match it.
        fragments.add(groupMemberFragment);
        fragments.add(imageFragment);
        fragments.add(videoFragment);
        fragments.add(fileFragment);

        tabTitles.add(getString(R.string.detail_group_member));
        tabTitles.add(getString(R.string.chat_file_image));
        tabTitles.add(getString(R.string.chat_file_video));
        tabTitles.add(getString(R.string.chat_file_file));


        DetailGroupFileAdapter adapter = new DetailGroupFileAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        mPager.setAdapter(adapter);
        // Attaching the mediator creates one tab per adapter page, with each title taken from
        // tabTitles by position.
        new TabLayoutMediator(tabLayout, mPager, new TabLayoutMediator.TabConfigurationStrategy() {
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


        /**
         * 图片被点击
         */
        imageFragment.setCallback(new MediaMsgModelCallBack() {
            @Override
            public void itemClick(MediaMsgModel mediaMsgModel, boolean isLongClick) {
                // A long press collapses the app bar with checkMedia set, passes the item to
                // updataCheck and recounts the bottom bar. A plain tap opens the browser over the
                // fragment's current images.
                if (isLongClick) {
                    setExpanded(true);
                    //底部显示
                    imageFragment.updataCheck(mediaMsgModel);
                    showLlEditBottom();
                } else {
                    MsgAdapterHelper.startBrowserActivity(GroupDetailsActivity.this, mediaMsgModel, imageFragment.getCurrentImages());
                }
            }
        });
        /**
         * 视频被点击
         */
        videoFragment.setCallback(new MediaMsgModelCallBack() {
            @Override
            public void itemClick(MediaMsgModel mediaMsgModel, boolean isLongClick) {
                // Videos follow the same long-press selection path. A tap opens the browser over
                // the video fragment's list.
                if (isLongClick) {
                    setExpanded(true);
                    //底部显示
                    videoFragment.updataCheck(mediaMsgModel);
                    showLlEditBottom();
                } else {
                    MsgAdapterHelper.startBrowserActivity(GroupDetailsActivity.this, mediaMsgModel, videoFragment.getCurrentImages());
                }
            }
        });
        /**
         * 点击文件
         */
        fileFragment.setCallback(new MediaMsgModelCallBack() {
            @Override
            public void itemClick(MediaMsgModel mediaMsgModel, boolean isLongClick) {
                // Files share the same selection path. A tap goes to
                // MsgAdapterHelper.fileFragmentClick with the request tag instead of opening the
                // browser.
                if (isLongClick) {
                    setExpanded(true);
                    //底部显示
                    fileFragment.updataCheck(mediaMsgModel);
                    showLlEditBottom();
                } else {
                    MsgAdapterHelper.fileFragmentClick(GroupDetailsActivity.this, ACT_NAME, mediaMsgModel);
                }

            }
        });

        ViewPager2Helper.setTouchSlop(mPager);

    }

    /**
     * Progress dialog shown while myInfo is fetched from getGroupRights. It is dismissed in
     * getInfo's callback and in onDestroy.
     */
    GetRequestProgress getRequestProgress;

    /**
     * Builds a new dialog on every call, replacing the field. It shows the dialog only while the
     * activity is alive and the dialog is not already showing.
     */
    private void showProgress() {
        getRequestProgress = new GetRequestProgress(GroupDetailsActivity.this, true, false);
        if (Utils.isDestroy(GroupDetailsActivity.this)) {
            return;
        }
        if (!(null == getRequestProgress || null == getRequestProgress.mDialog)) {
            if (!getRequestProgress.mDialog.isShowing()) {
                getRequestProgress.mDialog.show();
            }
        }
    }


    /**
     * Dismisses only the dialog last stored in the field, and does nothing once the activity is
     * destroyed.
     */
    private void dismissProgress() {
        if (Utils.isDestroy(GroupDetailsActivity.this)) {
            return;
        }
        if (!(null == getRequestProgress || null == getRequestProgress.mDialog)) {
            if (getRequestProgress.mDialog.isShowing()) {
                getRequestProgress.mDialog.dismiss();
            }
        }
    }

    /**
     * Fetches the current user's member record; the callback dismisses the progress dialog. On a
     * non-null result it stamps the group id and saves the record. It then reruns updateMasterView
     * and, when rights are known, updateUIByRights, so visibility follows the new role.
     */
    private void getInfo() {
        HttpsGetRequestHelper.getGroupFetchmemberinifo(GroupDetailsActivity.this, ACT_NAME, mGroupId, new GroupAdminCallBack() {
            @Override
            public void callBcak(GroupAdminModel GroupAdminModel) {
                dismissProgress();
                if (null != GroupAdminModel) {
                    myInfo = GroupAdminModel;
                    myInfo.setGid(mGroupId);
                    DbHelper.getInstance().saveMyInfoInGroup(myInfo);
                    updateMasterView();
                    if (null != groupRights) {
                        updateUIByRights(groupRights.getRights());
                    }
                }
            }
        });
    }

    /**
     * app bar layout 的状态
     */
    private int appBarLayoutState;

    /**
     * Collapses the app bar unless it is already collapsed. The checkMedia argument is stored only
     * in that same case, so a call on a collapsed bar leaves the flag unchanged.
     */
    private void setExpanded(boolean checkMedia) {
        if (appBarLayoutState != FriendDetailActivity.COLLAPSED) {
            appBarLayout.setExpanded(false);
            GroupDetailsActivity.this.checkMedia = checkMedia;
        }
    }

    /**
     * One handler for every bound click target. Several branches drop repeated taps with
     * FastClickUtil.noFastClick before opening another screen.
     */
    @OnClick({R.id.fm_head_img, R.id.llAddNum, R.id.ivScaleaAdd, R.id.ivEnd, R.id.rt_remark, R.id.ivScaleQrcode, R.id.llQRcode, R.id.ivScaleMore,
            R.id.llMore, R.id.tvEnd, R.id.tvStart, R.id.iv_share, R.id.iv_forward, R.id.iv_delete, R.id.iv_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fm_head_img:
                scaleBigHead(false);
                break;
            case R.id.iv_delete:
                // Collects the selected messages from all three media fragments and reloads the
                // conversation from the database instead of using the field. Nothing happens when
                // there is no selection or the row is gone.
                List<MsgTemporaryModel> delMsgs = MediaGroupMsgHelper.getInstance().getMsgTemporaryModels(imageFragment, videoFragment, fileFragment);
                ConversationModel mConversation = DbHelper.getInstance().getConversationByLocalId(mGroupId, 0);
                if (null == delMsgs || delMsgs.size() == 0 || null == mConversation) {
                    return;
                }
                // On confirmation, the messages are deleted from the database and through the
                // helper, all selections are cleared, and the bottom bar is recounted.
                DetailsActivityDialogHelper.showMoreMsgsDeleteDialog(GroupDetailsActivity.this, ACT_NAME, delMsgs, mConversation, myInfo, new CommonCallBack() {
                    @Override
                    public void callback() {
                        DbHelper.getInstance().deleteMsgs(delMsgs);
                        MediaGroupMsgHelper.getInstance().delMsg(delMsgs, mGroupId, 0);
                        MediaGroupMsgHelper.getInstance().updataCheckClearMedia(imageFragment, videoFragment, fileFragment);

                        showLlEditBottom();
                    }
                });
                break;
            case R.id.iv_forward:
                // Forwarding needs at least one selected message, and it stops when
                // ChatHelper.failMsg returns true for the list.
                List<MsgTemporaryModel> msgTemporaryModels = MediaGroupMsgHelper.getInstance().getMsgTemporaryModels(imageFragment, videoFragment, fileFragment);
                if (null == msgTemporaryModels || msgTemporaryModels.size() == 0) {
                    return;
                }
                if (ChatHelper.failMsg(GroupDetailsActivity.this, msgTemporaryModels)) {
                    return;
                }
                DetailsActivityDialogHelper.showForwardDialog(GroupDetailsActivity.this, msgTemporaryModels, null);
                break;
            case R.id.iv_share:


                // A requestPermission result of 1 shares right away. A result of 2 shows the
                // dialog asking the user to enable storage permission manually. Any other result
                // does nothing in this branch.
                List<MsgTemporaryModel> shareMsgTemporaryModels = MediaGroupMsgHelper.getInstance().getShareMsgTemporaryModels(imageFragment, videoFragment, fileFragment);
                if (FShare.requestPermission(this) == 1) {
                    MediaGroupMsgHelper.getInstance().shareFile(GroupDetailsActivity.this, ACT_NAME, shareMsgTemporaryModels, rtLoading);
                } else if (FShare.requestPermission(this) == 2) {
                    popuPermissionDialog(this, getResources().getString(R.string.please_turn_on_the_storage_permission_manually_otherwise_melon_will_not_be_able_to_share_files), 1);
                }
                break;
            case R.id.tvEnd:
                if (!FastClickUtil.noFastClick()) {
                    return;
                }
                // The group id is written into the profile before it is passed, so the manage
                // screen receives it even when the profile arrived without one.
                if (null != mGroupProfile) {
                    mGroupProfile.setGroupid(mGroupId);
                }
                Intent intent2 = new Intent(this, ManageGroupActivity.class);
                intent2.putExtra("MEMBER_LIST", (Serializable) members);
                intent2.putExtra("GROUP_PROFILE", mGroupProfile);
                intent2.putExtra("MYINFO", myInfo);
                intent2.putExtra("mGroupId", mGroupId);
                startActivity(intent2);
                break;
            case R.id.tvStart:
                // The toolbar start button and the hardware back key both go through
                // MediaGroupMsgHelper.finishActivity with the edit bar and the three fragments.
                MediaGroupMsgHelper.getInstance().finishActivity(this, llEditBottom, imageFragment, videoFragment, fileFragment);
                break;
            case R.id.iv_num:
                // Clears every media selection, then recounts the bar through showLlEditBottom.
                MediaGroupMsgHelper.getInstance().updataCheckClearMedia(imageFragment, videoFragment, fileFragment);
                showLlEditBottom();
                break;
            case R.id.ivEnd:
            case R.id.ivScaleaAdd:
            case R.id.llAddNum:
                if (!FastClickUtil.noFastClick()) {
                    return;
                }
                // Every uid from getMembersByGId is converted to a string and passed as
                // ADD_MEMBER, together with TYPE 5 and the group id.
                List<GroupMemberModel> membersExceptMe = DbHelper.getInstance().getMembersByGId(Long.valueOf(mGroupId));
                String[] groupMember = new String[membersExceptMe.size()];
                Intent intent = new Intent(this, AddGroupChatActivity.class);
                intent.putExtra("TYPE", 5);
                intent.putExtra("GROUP_ID", mGroupId);
                Bundle bundle2 = new Bundle();
                for (int i = 0; i < membersExceptMe.size(); i++) {
                    groupMember[i] = String.valueOf(membersExceptMe.get(i).getUid());
                }
                bundle2.putStringArray("ADD_MEMBER", groupMember);
                intent.putExtras(bundle2);
                startActivity(intent);
                break;
            case R.id.ivScaleQrcode:
            case R.id.llQRcode:
                if (!FastClickUtil.noFastClick()) {
                    return;
                }
                // groupNum stays null until a member count has been set, so this screen can
                // receive a null GROUP_NUM.
                Intent intent1 = new Intent(this, QRCodeActivity.class);
                intent1.putExtra("GROUP_ID", mGroupId);
                intent1.putExtra("GROUP_NUM", groupNum);
                startActivity(intent1);
                break;

            case R.id.ivScaleMore:
            case R.id.llMore:
                showMorePopup(view);

                break;

            case R.id.rt_remark:
                if (!FastClickUtil.noFastClick()) {
                    return;
                }
                // The current remark text is passed as oldRemark. tvRemark itself is updated by
                // the edit_group_remark event handler.
                Intent intent3 = new Intent(this, EditGroupRemarkActivity.class);
                intent3.putExtra("gid", mGroupId);
                String oldRemark = tvRemark.getText().toString().trim();
                intent3.putExtra("oldRemark", oldRemark == null ? "" : oldRemark);
                startActivity(intent3);
                break;
            default:
                break;

        }
    }


    //显示选中的数量
    private void showLlEditBottom() {
        // Sums checkNum over the three fragments, counting a missing fragment as 0. Counts above
        // 99 show as 99+; for example 60 + 30 + 15 = 105 shows 99+.
        int num = videoFragment != null ? videoFragment.checkNum() : 0;
        num += imageFragment != null ? imageFragment.checkNum() : 0;
        num += fileFragment != null ? fileFragment.checkNum() : 0;
        tvNumber.setText(num > 99 ? "99+" : num + "");
        // The delete button is hidden first and shown again only when
        // GroupChangeManager.hasDelPower allows it for this group.
        ivDelete.setVisibility(View.GONE);
        if (GroupChangeManager.hasDelPower(mGroupId)) {
            ivDelete.setVisibility(View.VISIBLE);
        }
        MediaGroupMsgHelper.getInstance().showLlEditBottom(llEditBottom, num);
    }

    /**
     * For the back key this always returns true after the helper call, so default back handling
     * never runs; any finishing is left to the helper.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //退出选中
                MediaGroupMsgHelper.getInstance().finishActivity(this, llEditBottom, imageFragment, videoFragment, fileFragment);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Request 0x488 shares the selected media only when both read and write storage permissions
     * are now granted. Otherwise a toast reports the failure.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (null == permissions) {
            return;
        }
        switch (requestCode) {
            case 0x488:
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    List<MsgTemporaryModel> shareMsgTemporaryModels = MediaGroupMsgHelper.getInstance().getShareMsgTemporaryModels(imageFragment, videoFragment, fileFragment);
                    MediaGroupMsgHelper.getInstance().shareFile(GroupDetailsActivity.this, ACT_NAME, shareMsgTemporaryModels, rtLoading);
                } else {
                    Utils.showShortToast(this, getResources().getString(R.string.storage_permission_acquisition_failed));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The popup has two actions: position 0 leaves the group and position 1 opens the complaint
     * screen with type 2.
     */
    private void showMorePopup(View view) {
        TitlePopup titlePopup = new TitlePopup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.addAction(new ActionItem(this, R.string.detail_group_exit, R.drawable.icon_delete, 1));
        titlePopup.addAction(new ActionItem(this, R.string.yx_complaint_title, R.drawable.icon_complaint, 1));
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            CommonDialog exitDialog;

            @Override
            public void onItemClick(ActionItem item, int position) {
                switch (position) {
                    case 1:
                        ComplaintTypeActivity.startComplaintType(GroupDetailsActivity.this, Long.parseLong(mGroupId), 2);
                        break;
                    case 0:
                        // The owner cannot leave: when the owner id equals the current user id, a
                        // toast is shown instead. A null profile or empty owner id gives an empty
                        // string, which never equals String.valueOf of the user id.
                        String owner_id = (null == mGroupProfile || TextUtils.isEmpty(mGroupProfile.getOwner_id()) ? "" : mGroupProfile.getOwner_id());
                        if (owner_id.equals(String.valueOf(UCManager.getInstance().getUserId()))) {
                            Utils.showShortToast(GroupDetailsActivity.this, getResources().getString(R.string.groupmaster_can_not_exit));
                            return;
                        }
                        // Confirming sends the leave request (code 26). The dialog is held in a
                        // field of the listener so the lambda can dismiss it.
                        exitDialog = new CommonDialog(GroupDetailsActivity.this, getResources().getString(R.string.commondialog_title), getResources().getString(R.string.detail_group_exit2), "", "", true, result -> {
                            if (result == CommonDialog.COMMON_DIALOG_SURE) {
                                exitGroupList();
                                exitDialog.dismiss();
                            }
                        });
                        exitDialog.show();
                        break;
                }
            }
        });
        titlePopup.showCenterBottom(view);
    }


    /**
     * Four cases, by which of description and announcement are non-empty. The divider shows only
     * when both are, and the container hides only when neither is. Nothing changes while the
     * profile is null.
     */
    private void updateInstru() {
        if (mGroupProfile != null) {
            if (!TextUtils.isEmpty(mGroupProfile.getDescription()) && !TextUtils.isEmpty(mGroupProfile.getAnnouncement())) {
                rtDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(mGroupProfile.getDescription());
                rtNotice.setVisibility(View.VISIBLE);
                tvNotice.setText(mGroupProfile.getAnnouncement());
                lineNotice.setVisibility(View.VISIBLE);
                llDescAndNotice.setVisibility(View.VISIBLE);
            } else if (TextUtils.isEmpty(mGroupProfile.getDescription()) && !TextUtils.isEmpty(mGroupProfile.getAnnouncement())) {
                rtDesc.setVisibility(View.GONE);
                tvDesc.setText("");
                lineNotice.setVisibility(View.GONE);
                rtNotice.setVisibility(View.VISIBLE);
                tvNotice.setText(mGroupProfile.getAnnouncement());
                llDescAndNotice.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(mGroupProfile.getDescription()) && TextUtils.isEmpty(mGroupProfile.getAnnouncement())) {
                rtDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(mGroupProfile.getDescription());
                lineNotice.setVisibility(View.GONE);
                rtNotice.setVisibility(View.GONE);
                tvNotice.setText(mGroupProfile.getAnnouncement());
                llDescAndNotice.setVisibility(View.VISIBLE);
            } else {
                rtDesc.setVisibility(View.GONE);
                rtNotice.setVisibility(View.GONE);
                lineNotice.setVisibility(View.GONE);
                llDescAndNotice.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The save switch reflects whether a local saved-group row exists for this id, and it is set
     * without reaching onCheckedChanged.
     */
    private void initGroupCheck() {
        GroupItemModel groupItemModel = DbHelper.getInstance().getGroupItemByGid(mGroupId);
        saveGroupChat.setCheckedImmediatelyNoEvent(null != groupItemModel);
        saveGroupChat.setBackColorRes(null != groupItemModel ? R.color.color_main : R.color.tint_e5e5e5);
    }

    /**
     * Finds the current user in members by uid and shows that member's remark, or empty text when
     * the user is not found or has none. An empty or null list leaves the label as it was.
     */
    private void updateMyGroupRemark() {
        if (members == null || members.size() == 0) {
            return;
        }
        long myId = UCManager.getInstance().getUserId();
        String remark = "";
        for (GroupMemberModel member : members) {
            if (member.getUid() == myId) {
                remark = member.getRemark();
                break;
            }
        }

        tvRemark.setText(TextUtils.isEmpty(remark) ? "" : remark);
    }

    /**
     * 更新管理面板布局
     */
    private void updateMasterView() {
        // The owner always gets the edit layout and the group buttons. Role level 2 with known
        // rights gets them when the 128 flag is set in the group rights or, failing that, in the
        // user's own role rights. Everyone else gets them hidden, including level 2 before the
        // rights load.
        if (mGroupProfile != null && !TextUtils.isEmpty(mGroupProfile.getOwner_id()) && mGroupProfile.getOwner_id().equals(String.valueOf(UCManager.getInstance().getUserId()))) {
            //加号和编辑布局显示
            changeEditOrAdd(true);
            showGroupButton(true);
        } else if (null != groupRights && null != myInfo && myInfo.getRoleLevel() == 2) {

            if (GMSettingUtil.getBoolByRight(128, groupRights.getRights())) {
                changeEditOrAdd(true);
                showGroupButton(true);
            } else {
                if (GMSettingUtil.getBoolByRight(128, myInfo.getRoleRights())) {
                    changeEditOrAdd(true);
                    showGroupButton(true);
                } else {
                    changeEditOrAdd(false);
                    showGroupButton(false);
                }
            }
        } else {
            changeEditOrAdd(false);
            showGroupButton(false);
        }
        // Ends by refreshing the description and announcement block, so any profile change also
        // updates it.
        updateInstru();
    }


    /**
     * Toggles the three small-header icons together. The QR icon stays hidden for role level 0
     * even when isShow is true.
     */
    private void showGroupButton(boolean isShow) {
        if (isShow) {
            ivScaleLink.setVisibility(View.VISIBLE);
            ivScaleaAdd.setVisibility(View.VISIBLE);
            ivScaleQrcode.setVisibility(View.VISIBLE);

            if (null != myInfo && myInfo.getRoleLevel() == 0) {
                ivScaleQrcode.setVisibility(View.GONE);
            }
        } else {
            ivScaleLink.setVisibility(View.GONE);
            ivScaleQrcode.setVisibility(View.GONE);
            ivScaleaAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Pin and mute are saved to the conversation row at once. Mute also posts the push setting: 0
     * when muted, 1 when not.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.chat_to_top:
                //置顶
                if (null != mConversation) {
                    mConversation.setMsgsettop(isChecked);
                    DbHelper.getInstance().updateConversation(mConversation);
                }
                chatToTop.setBackColorRes(isChecked ? R.color.color_main : R.color.tint_e5e5e5);
                break;
            case R.id.message_free:
                //消息免打扰
                if (null != mConversation) {
                    mConversation.setDisturb(isChecked);
                    DbHelper.getInstance().updateConversation(mConversation);
                }
                messageFree.setBackColorRes(isChecked ? R.color.color_main : R.color.tint_e5e5e5);

                ConversationAdapterHelper.postUpdatepushable(this, mGroupId, isChecked ? 0 : 1, true);
                break;
            case R.id.save_group_chat:
                //保存到 收藏列表
                if (NetUtils.checkNoNet(this, true)) {
                    // With no network no request is sent, and only the switch's background colour
                    // is updated to match its new state.
                    saveGroupChat.setBackColorRes(!isChecked ? R.color.tint_e5e5e5 : R.color.color_main);
                    return;
                }
                // Checking sends the save request (code 31), whose answer triggers a reload of the
                // saved list (code 18). Unchecking sends the remove request (code 32).
                if (isChecked) {
                    addGroupList();
                } else {
                    moveGroupList();
                }
                saveGroupChat.setBackColorRes(!isChecked ? R.color.tint_e5e5e5 : R.color.color_main);
                break;
            default:
                break;

        }
    }

    /**
     * Set by mhandler after the avatar brightness check, and cleared by scaleSmallHead once it has
     * called setImmersionBar.
     */
    private boolean revisestatusBarColor;

    /**
     * Time of the last ACTION_DOWN on either link control. It is compared on ACTION_UP to tell a
     * tap from a long press.
     */
    private long touchReplaceClickTime;

    /**
     * Copies the per-group tag, because the static ACT_NAME can be overwritten by another
     * instance's initData before this one reaches onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ACT_NAME2 = ACT_NAME;
    }

    private String ACT_NAME2 = "";

    /**
     * Closes this screen's own dialogs and the helpers' dialogs, marks its requests destroyed by
     * tag and unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        MsgAdapterHelper.disProgressDialog();
        DetailsActivityDialogHelper.dissDialog();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME2);
        EventBusHelper.unregister(this);
    }


    /**
     * Member count as text, set whenever members are loaded and passed to the QR screen.
     */
    private String groupNum;

    private String avatar = "";
    /**
     * Decoded avatar used by the brightness check. It is reset to null when the avatar URL
     * changes, so setInfoView loads it again.
     */
    private Bitmap bitmap = null;

    /**
     * Only the isGroupHead true path does any work: it needs a loaded bitmap, runs the pixel check
     * on a new thread and posts the answer to mhandler. The colour argument is not read.
     */
    private void setTopHeadColor(boolean isGroupHead, int defaultBackgroundCorlor) {
        if (isGroupHead) {
            if (null == bitmap) {
                return;
            }
            new Thread(() -> {
                if (ImageUtils.getBitmapPixColor(bitmap)) {
                    if (null != mhandler) {
                        mhandler.sendEmptyMessage(0);
                    }
                } else {
                    if (null != mhandler) {
                        mhandler.sendEmptyMessage(1);
                    }
                }
            }).start();
        }
    }

    /**
     * Shows the name in three labels and the avatar in three image views. It then loads the bitmap
     * only when none is cached and a URL exists. The load is asynchronous, so a later
     * setTopHeadColor(true) may still find the bitmap null.
     */
    private void setInfoView() {
        fmNickName.setText(mConversation.getUsername());
        getTvTitle().setText(mConversation.getUsername());
        tvScaleName.setText(mConversation.getUsername());

        MyGlideUtil.setImageByGlide(GroupDetailsActivity.this, mConversation, mFmHeadImg);
        MyGlideUtil.setImageByGlide(GroupDetailsActivity.this, mConversation, getIvStart());
        MyGlideUtil.setImageByGlideConCircle(GroupDetailsActivity.this, mConversation, ivScaleHeader, false);

        if (null == bitmap && !TextUtils.isEmpty(mConversation.getImgurl())) {
            Glide.with(this)
                    .asBitmap()
                    .load(mConversation.getImgurl())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            bitmap = resource;
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    //防止频繁刷新接口
    private int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    /**
     * Returns true when called within 1000ms of the previous call; the first call is never fast.
     * The time is recorded on every call, including rejected ones, so calls every 600ms keep being
     * rejected.
     */
    private boolean isFastGetGroupInfo() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if (lastClickTime != 0) {
            if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
                flag = true;
            }
        }
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * 更新群资料
     */
    private void getGroupInfo(boolean isNext) {
        // needLoading stays true only when there is no local profile, and it is passed to
        // doPostFormMap as its loading flag. Requests less than 1000ms apart are dropped by
        // isFastGetGroupInfo.
        boolean needLoading = true;
        // The database copy replaces the field first. If it has a name, the conversation's name
        // and avatar are refreshed, and the cached bitmap is dropped when the URL changed.
        mGroupProfile = DbHelper.getInstance().getGroupProfile(mGroupId);
        if (mGroupProfile != null) {
            if (!TextUtils.isEmpty(mGroupProfile.getName())) {
                mConversation.setUsername(mGroupProfile.getName());
                mConversation.setImgurl(null == mGroupProfile.getAvatar() ? "" : mGroupProfile.getAvatar());
                String newAvatar = TextUtils.isEmpty(mConversation.getImgurl()) ? "" : mConversation.getImgurl();
                if (!newAvatar.equals(avatar)) {
                    avatar = newAvatar;
                    bitmap = null;
                }
                setInfoView();
            }
            //群资料有地方 用到 群权限 所以先更新 群资料显示
            updateMasterView();
            saveGroupChat.setCheckedImmediatelyNoEvent(mGroupProfile.isHasCollect());
            needLoading = false;
        }
        // With a local profile and isNext false, the method stops after the local refresh. The
        // update_group_info event passes false when its int param is 1.
        if (mGroupProfile != null && !isNext) {
            return;
        }

        //防止点击太频繁
        if (isFastGetGroupInfo()) {
            ItalkLog.d("isFastGetInfo", "isFastGetInfo");
            return;
        }

        ItalkLog.d("isFastGetInfo", "doPostFormMap");
        HashMap<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        params.put("groupId", mGroupId);
        // Request code 19. The response is parsed with the GroupProfile type from getTypeToken and
        // handled in next.
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/group/fetchBaseInfo", params, needLoading, 19, this);
    }

    /**
     * 获取群权限
     *
     * @param isNext 是否需要紧接着获取我在群里的信息
     */
    private void getGroupRights(boolean isNext) {
        // Applies the cached rights first, then always asks the server. A non-null result is
        // stored and applied. When isNext is true and myInfo is still null, it fetches myInfo,
        // showing progress only when online.
        groupRights = DbHelper.getInstance().getGroupRights(mGroupId);
        if (null != groupRights) {
            updateUIByRights(groupRights.getRights());
        }
        ItalkLog.d("isFastGetInfo", "getGroupRights");
        HttpsGetRequestHelper.getGroupRights(this, ACT_NAME, mGroupId, true, new GroupRightsCallBack() {
            @Override
            public void callBcak(GroupRightsModel groupRightsModel) {
                if (null != groupRightsModel) {
                    groupRights = groupRightsModel;
                    groupRights.setGid(mGroupId);
                    DbHelper.getInstance().saveGroupRighits(groupRights);
                    updateUIByRights(groupRights.getRights());
                    ItalkLog.d("xxh", "" + groupRights);
                    if (!isNext) {
                        return;
                    }

                    if (null == myInfo) {

                        if (!NetUtils.checkNoNet(GroupDetailsActivity.this, false)) {
                            showProgress();
                        }
                        getInfo();
                    }
                }

            }
        });
    }

    /**
     * 获取群成员
     */
    private void getMemberList() {
        // Request code 23. The result is saved, re-read in role order and shown through
        // initMebersView.
        ItalkLog.e("123qwe", "mGroupId:" + mGroupId);
        HashMap<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        params.put("groupId", mGroupId);
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/group/fetchMembers", params, true, 23, this);
    }

    /**
     * 群收藏列表
     */
    private void getGroupList() {
        // Request code 18 without the loading flag. It sends no group id, because it asks for the
        // whole saved list.
        HashMap<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/group/fetchGroupCollectInfo", params, false, 18, this);
    }

    /**
     * 添加 群收藏列表
     */
    private void addGroupList() {
        // Request code 31. The switch has already changed before the answer arrives.
        HashMap<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        params.put("groupId", mGroupId);
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/group/saveGroupCollect", params, true, 31, this);
    }

    /**
     * 移除群收藏列表
     */
    private void moveGroupList() {
        // Request code 32. next removes the local row and posts DEL_group_ with the group id.
        HashMap<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        params.put("groupId", mGroupId);
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/group/delGroupCollect", params, true, 32, this);
    }

    /**
     * 退群
     */
    private void exitGroupList() {
        // Request code 26. Its success is handled on the UI thread in next.
        HashMap<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        params.put("groupId", mGroupId);
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/group/delMember", params, true, 26, this);
    }

    /**
     * Dispatches each response by request code and does nothing once the activity is destroyed.
     * Each code handled here has a matching case in getTypeToken, which supplies the type the
     * result is parsed into.
     */
    @Override
    public void next(Object result, int requestCode) {
        if (Utils.isDestroy(GroupDetailsActivity.this)) {
            return;
        }
        switch (requestCode) {
            case 23:
                MemberListModel memberList = (MemberListModel) result;
                if (null != memberList && null != memberList.getMembers()) {
                    // A null response or null member list becomes an empty list, which is still
                    // passed to saveGroupMembers.
                    members = memberList.getMembers();
                } else {
                    members = new ArrayList<>();
                }
                DbHelper.getInstance().saveGroupMembers(members, Long.parseLong(mGroupId));
                // Re-reading from the database gives the role-level order the rest of the screen
                // expects.
                members = DbHelper.getInstance().getMembersByGIdDescRoleLevel(Long.parseLong(mGroupId));
                initMebersView(members);
                break;
            case 18:
                //保存收藏列表
                GroupListModel groupList = (GroupListModel) result;
                // Only a non-empty info list is saved; otherwise the method returns.
                if (groupList.getInfo() != null && groupList.getInfo().size() != 0) {
                    DbHelper.getInstance().saveGroupItems(groupList.getInfo());
                } else {
                    return;
                }
                break;
            case 31:
                //更新收藏列表
                getGroupList();
                break;
            case 32:
                //移除收藏列表
                DbHelper.getInstance().deleteGroupItemByGid(mGroupId);//本地数据库群收藏列表，移除这一条群收藏
                CommentEvent commentEvent = new CommentEvent("DEL_group_");
                commentEvent.setParamLong(Long.valueOf(mGroupId));
                EventBus.getDefault().post(commentEvent);//发送一个事件,通知收藏页，刷新数据
                break;
            case 26:
                // Records the group id with GroupChangeManager and calls groupAbsent with the
                // current user id, both on the UI thread.
                runOnUiThread(() -> {
                    GroupChangeManager.getInstance().addGroupUid(Long.parseLong(mGroupId));
                    GroupChangeManager.groupAbsent(Long.parseLong(mGroupId), UCManager.getInstance().getUserId(), -1, false, true);
                });
                break;
            case 5:
                // Code 5 copies the returned mobile number onto the local contact, but only when
                // that contact already exists.
                ContactModel contactModel = (ContactModel) result;
                if (null == contactModel) {
                    return;
                }

                String Id = String.valueOf(contactModel.getUid());
                String mobile = contactModel.getMobile();
                ContactModel contact = DbHelper.getInstance().getContactById(Id);
                if (null != contact) {
                    contact.setMobile(mobile);
                    DbHelper.getInstance().updateContact(contact);
                }
                break;
            case 19:
                //更新数据库
                GroupProfile mGroupProfileBean = (GroupProfile) result;
                // A non-null profile replaces the field, gets the group id and is saved. Then the
                // same name, avatar and permission refresh as in getGroupInfo runs, and the save
                // switch follows isHasCollect without reaching its listener.
                if (mGroupProfileBean == null) {
                    return;
                } else {
                    this.mGroupProfile = mGroupProfileBean;
                    this.mGroupProfile.setGroupid(mGroupId);
                    DbHelper.getInstance().saveGroupProfile(mGroupProfile);
                }
                if (!TextUtils.isEmpty(mGroupProfile.getName())) {
                    mConversation.setImgurl(mGroupProfile.getAvatar());
                    mConversation.setUsername(mGroupProfile.getName());
                    String newAvatar = TextUtils.isEmpty(mConversation.getImgurl()) ? "" : mConversation.getImgurl();
                    if (!newAvatar.equals(avatar)) {
                        avatar = newAvatar;
                        bitmap = null;
                    }
                    setInfoView();
                }
                //修改群信息
                updateMasterView();
                //收藏
                saveGroupChat.setCheckedImmediatelyNoEvent(mGroupProfile.isHasCollect());
                break;
            default:
                break;
        }

    }

    /**
     * Sets the three count labels from the list size, the remark, rights-based visibility when
     * rights are known, and the member tab's data. For example, 12 members shows 12 in all three
     * labels.
     */
    private void initMebersView(List<GroupMemberModel> members) {
        if (members == null) {
            return;
        }
        groupNum = String.valueOf(members.size());
        tvContactStatus.setText(getString(R.string.group_chat_members, groupNum));
        getTvLink().setText(getString(R.string.group_chat_members, groupNum));
        tvScaleStatus.setText(getString(R.string.group_chat_members, groupNum));
        updateMyGroupRemark();

        if (null != groupRights) {
            updateUIByRights(groupRights.getRights());
        }
        if (null != groupMemberFragment) {
            groupMemberFragment.setData(members);
        }
    }

    /**
     * The 80001 case acts once per flag. The first time ChatActivity.leaveGroup is false, it sets
     * the flag, clears local last-message data, deletes the group's AES key, shows an alert and
     * posts notify_group_dissolution. Later 80001 errors do nothing while the flag is true; other
     * errors show a toast.
     */
    @Override
    public void error(ResponseErrorException e, int requestCode) {
        if (Utils.isDestroy(this)) {
            return;
        }
        if (e.getErrorCode() == 80001) {
            //您已被移出该群聊，您不能再发送消息至此群聊
            if (!ChatActivity.leaveGroup) {
                ChatActivity.leaveGroup = true;
                DbHelper.getInstance().clearRequestLastMsg(Long.parseLong(mGroupId), false);
                AesKeyDao.INSTANCE.deleteByUserOrGroupId(mGroupId);
                DetailsActivityDialogHelper.showErrorAlertDialog(this, getString(R.string.remove_group_tint3), mGroupId);

                CommentEvent commentEvent = new CommentEvent("notify_group_dissolution");
                EventBus.getDefault().post(commentEvent);
            }
        } else {
            HttpErrorManager.showErrorToast(e);
        }
    }

    /**
     * Needs a case for every request code sent from this class. An unknown code returns null.
     */
    @Override
    public Type getTypeToken(int requestCode) {
        switch (requestCode) {
            case 23:
                return new TypeToken<BaseResponse<MemberListModel>>() {
                }.getType();
            case 18:
                return new TypeToken<BaseResponse<GroupListModel>>() {
                }.getType();
            case 31:
                return new TypeToken<BaseResponse<Object>>() {
                }.getType();
            case 32:
                return new TypeToken<BaseResponse<Object>>() {
                }.getType();
            case 26:
                return new TypeToken<BaseResponse<Object>>() {
                }.getType();
            case 19:
                return new TypeToken<BaseResponse<GroupProfile>>() {
                }.getType();
            case 5:
                return new TypeToken<BaseResponse<ContactModel>>() {
                }.getType();
            default:
                break;
        }
        return null;
    }

    /**
     * Handles four message strings on the main thread; events that are null or have an empty
     * message are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGroupInfo(CommentEvent commentEvent) {
        if (null == commentEvent) {
            return;
        }
        if (TextUtils.isEmpty(commentEvent.getMessage())) {
            return;
        }
        if (commentEvent.getMessage().equals("update_group_info")) {
            // A paramInt of 1 passes isNext false, which gives a local refresh only. Any other
            // value also requests the server copy.
            getGroupInfo(commentEvent.getParamInt() == 1 ? false : true);
        } else if (commentEvent.getMessage().equals("refresh_group_member")) {

            // Events for another chat are filtered out by ChatHelper.noChat with this group id and
            // 0.
            if (ChatHelper.noChat(Long.valueOf(mGroupId), 0, commentEvent.getParamLong(), commentEvent.getIsPrivate())) {
                return;
            }
            members = DbHelper.getInstance().getMembersByGIdDescRoleLevel(Long.valueOf(mGroupId));
            if (members != null) {
                // If one member remains, the handler posts notify_disband and closes the screen.
                // If more than two remain, it refreshes the member view. With exactly two, the
                // views stay as they were.
                if (members.size() == 1) {
                    CommentEvent commentEvent2 = new CommentEvent("notify_disband");
                    commentEvent2.setParamLong(Long.valueOf(mGroupId));
                    EventBus.getDefault().post(commentEvent2);
                    finish();
                } else if (members.size() > 2) {
                    initMebersView(members);
                }

            }
        } else if (commentEvent.getMessage().equals("notify_remove")) {
            finish();//被踢出群：自己 所在的群
        } else if (commentEvent.getMessage().equals("edit_group_remark")) {
            if (!TextUtils.isEmpty(commentEvent.getParam())) {
                tvRemark.setText(commentEvent.getParam());
            }

        }
    }

    /**
     * The group's rights record, taken from the database or the server. Its int value is tested
     * with GMSettingUtil.getBoolByRight.
     */
    private GroupRightsModel groupRights;
    /**
     * The current user's record in this group, holding role level and role rights. While it is
     * null, the visibility methods treat the role as unknown.
     */
    private GroupAdminModel myInfo;

    /**
     * 更新群权限面板布局
     */
    private void updateUIByRights(int rightNum) {

        // Does nothing until myInfo is known. Role level above 0 shows the edit layout; level 2
        // then keeps add and buttons only with the 128 flag in the group rights or its own role
        // rights, while other non-zero levels always keep them. Level 0 gets them only from the
        // 128 flag in the group rights.
        ItalkLog.sysOut("更新群权限");
        //目前我的群权限还未知
        if (null == myInfo) {
            return;
        }

        if (myInfo.getRoleLevel() > 0) {
            //群管理员显示加号
            changeEditOrAdd(true);
            showGroupButton(true);
            if (myInfo.getRoleLevel() == 2) {
                if (GMSettingUtil.getBoolByRight(128, rightNum)) {
                    setShowAddMember(true);
                    showGroupButton(true);
                } else if (GMSettingUtil.getBoolByRight(128, myInfo.getRoleRights())) {
                    setShowAddMember(true);
                    showGroupButton(true);
                } else {
                    setShowAddMember(false);
                    showGroupButton(false);
                }
            } else {
                setShowAddMember(true);
                showGroupButton(true);
            }
        } else {
            changeEditOrAdd(false);
            showGroupButton(false);

            if (GMSettingUtil.getBoolByRight(128, rightNum)) {
                setShowAddMember(true);
                showGroupButton(true);
            } else {
                setShowAddMember(false);
                showGroupButton(false);
            }
        }
    }

    /**
     * Stores the flag. When it is false and the end icon is visible, it reruns
     * changeEditOrAdd(true), which for an admin shows the manage text and hides the icon.
     */
    public void setShowAddMember(boolean showAddMember) {
        isShowAddMember = showAddMember;
        if (!showAddMember) {
            //你没有邀请成员的权限 就把 管理消失
            if (getIvEnd().getVisibility() == View.VISIBLE) {
                changeEditOrAdd(true);
            }
        }
    }

    /**
     * Three paths. With no myInfo, the manage text and invite rows are hidden. Above level 0, the
     * manage text shows unless isEdit is false while adding is allowed, and level 2 with known
     * rights then rechecks the 128 flag for invites. Level 0 never shows the manage text.
     */
    public void changeEditOrAdd(boolean isEdit) {
        if (null == myInfo) {
            getTvEnd().setVisibility(View.GONE);
            showInvite(false);
        } else {
            if (myInfo.getRoleLevel() > 0) {
                if (isEdit || !isShowAddMember) {
                    getTvEnd().setVisibility(View.VISIBLE);
                    getIvEnd().setVisibility(View.GONE);
                    showInvite(true);
                } else {
                    getTvEnd().setVisibility(View.GONE);
                    llAddNum.setVisibility(View.VISIBLE);
                }

                if (null != groupRights && null != myInfo && myInfo.getRoleLevel() == 2) {

                    if (GMSettingUtil.getBoolByRight(128, groupRights.getRights())) {
                        showInvite(true);
                    } else {
                        if (GMSettingUtil.getBoolByRight(128, myInfo.getRoleRights())) {
                            showInvite(true);
                        } else {
                            showInvite(false);
                        }
                    }
                }

            } else {
                getTvEnd().setVisibility(View.GONE);
                if (null == groupRights || null == myInfo) {
                    showInvite(false);
                } else {
                    boolean isOpen = GMSettingUtil.getBoolByRight(128, groupRights.getRights());

                    boolean b = false;
                    // Role rights of 0 count as allowed, so the group flag alone decides. For
                    // example, with the group flag set and role rights 0, invites are shown.
                    if (myInfo.getRoleRights() == 0) {
                        b = true;
                    } else {
                        b = GMSettingUtil.getBoolByRight(128, myInfo.getRoleRights());
                    }

                    if (isOpen && b) {
                        if (isEdit) {
                            getIvEnd().setVisibility(View.GONE);
                        }
                        showInvite(true);
                    } else {
                        getIvEnd().setVisibility(View.GONE);
                        showInvite(false);
                    }
                }
            }
        }
    }

    /**
     * 显示邀请
     */
    private void showInvite(boolean isShow) {
        // Shows or hides the link, add and QR rows together. The QR row stays hidden for role
        // level 0.
        if (isShow) {
            llGlink.setVisibility(View.VISIBLE);
            llAddNum.setVisibility(View.VISIBLE);
            llQRcode.setVisibility(View.VISIBLE);

            if (null != myInfo && myInfo.getRoleLevel() == 0) {
                llQRcode.setVisibility(View.GONE);
            }

        } else {
            llAddNum.setVisibility(View.GONE);
            llGlink.setVisibility(View.GONE);
            llQRcode.setVisibility(View.GONE);
        }
    }

    public GroupAdminModel getMyInfo() {
        return myInfo;
    }

    /**
     * Any RoleEvent triggers a refetch of the current user's member record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRoleInfo(RoleEvent roleEvent) {
        getGroupFetchMemberInfo();
    }

    /**
     * On a non-null result it replaces myInfo, refreshes rights without the follow-up fetch, saves
     * the record with the group id and redraws the member view.
     */
    private void getGroupFetchMemberInfo() {
        HttpsGetRequestHelper.getGroupFetchmemberinifo(this, ACT_NAME, mGroupId, new GroupAdminCallBack() {
            @Override
            public void callBcak(GroupAdminModel GroupAdminModel) {
                if (null != GroupAdminModel) {
                    myInfo = GroupAdminModel;
                    ItalkLog.sysOut("my role level:" + myInfo.getRoleLevel());
                    getGroupRights(false);
                    myInfo.setGid(mGroupId);
                    DbHelper.getInstance().saveMyInfoInGroup(myInfo);
                    initMebersView(members);
                }
            }
        });
    }

    /**
     * Ignores events that have no type or belong to another group. Otherwise it updates the role,
     * rights or member list by event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rightsChanged(RightsEvent rightsEvent) {
        if (null == rightsEvent) {
            return;
        }
        if (TextUtils.isEmpty(rightsEvent.getType())) {
            return;
        }
        ItalkLog.sysOut("更新群权限11");
        if (!String.valueOf(rightsEvent.getGid()).equals(mGroupId)) {
            return;
        }
        if (rightsEvent.getType().equals("group_add_admin")) {
            // Role changes are applied only to the freshly read list in memory; this handler does
            // not write them back to the database.
            members = DbHelper.getInstance().getMembersByGIdDescRoleLevel(Long.valueOf(mGroupId));
            if (rightsEvent.getUid() == UCManager.getInstance().getUserId()) {

                //我成为了管理员
                if (null != myInfo) {
                    // The current user is set to level 2 with the event's rights before the layout
                    // is rebuilt.
                    myInfo.setRoleLevel(2);
                    myInfo.setRoleRights(rightsEvent.getRight());
                }

                changeEditOrAdd(true);
                showGroupButton(true);
            }
            for (GroupMemberModel member : members) {
                if (member.getUid() == rightsEvent.getUid()) {
                    member.setRoleLevel(2);
                    break;
                }
            }
            initMebersView(members);

        } else if (rightsEvent.getType().equals("group_del_admin")) {
            members = DbHelper.getInstance().getMembersByGIdDescRoleLevel(Long.valueOf(mGroupId));
            if (rightsEvent.getUid() == UCManager.getInstance().getUserId()) {
                //我不是管理员了
                showGroupButton(false);
                if (null != myInfo) {
                    myInfo.setRoleLevel(0);
                }
                changeEditOrAdd(false);
            }
            for (GroupMemberModel member : members) {
                if (member.getUid() == rightsEvent.getUid()) {
                    member.setRoleLevel(0);
                    break;
                }
            }
            initMebersView(members);

        } else if (rightsEvent.getType().equals("group_right_change")) {
            //群权限被更改
            if (null != groupRights) {
                groupRights.setRights(rightsEvent.getRight());
                updateUIByRights(groupRights.getRights());
            }
        } else if (rightsEvent.getType().equals("group_exceptionaluser_change")) {
            //群管理员权限变更的你，更新你的数据
            if (null != myInfo) {
                myInfo.setRoleRights(rightsEvent.getRight());
                DbHelper.getInstance().saveMyInfoInGroup(myInfo);
            }
            if (null != groupRights) {
                updateUIByRights(groupRights.getRights());
            }
        } else if (rightsEvent.getType().equals("group_change_master")) {
            //更新群主
            members = DbHelper.getInstance().getMembersByGIdDescRoleLevel(Long.valueOf(mGroupId));
            // Every member at level 1 is reset to 0 and the current user is set to 1. The current
            // user is treated as the new owner whatever the event's uid is.
            for (GroupMemberModel member : members) {

                if (member.getRoleLevel() == 1) {
                    //那是之前的群主
                    member.setRoleLevel(0);
                }

                if (member.getUid() == UCManager.getInstance().getUserId()) {
                    member.setRoleLevel(1);
                }
            }
            ItalkLog.sysOut("你成为新群主");
            if (null != mGroupProfile) {
                mGroupProfile.setOwner_id(String.valueOf(UCManager.getInstance().getUserId()));
                DbHelper.getInstance().saveGroupProfileByGroupProfile(mGroupProfile);
            }
            // The member view is redrawn only when myInfo exists.
            if (null != myInfo) {
                myInfo.setRoleLevel(1);
                initMebersView(members);
            }

        } else if (rightsEvent.getType().equals("group_admin_right_change")) {
            //群管理后台权限变更，更新你的数据
            if (rightsEvent.getUid() == UCManager.getInstance().getUserId()) {
                // Applies only when the event names the current user. The new role rights are
                // saved before visibility is recomputed.
                if (null != myInfo) {
                    myInfo.setRoleRights(rightsEvent.getRight());
                    DbHelper.getInstance().saveMyInfoInGroup(myInfo);
                }

                if (null != groupRights) {
                    updateUIByRights(groupRights.getRights());
                }
                changeEditOrAdd(true);
            }
        }
    }

    /**
     * Sets the refresh layout's top margin to 50dp when true and 0 when false.
     */
    private void topMargin(boolean isSet) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
        layoutParams.topMargin = isSet ? DensityUtil.dip2px(this, 50) : 0;
        smartRefreshLayout.setLayoutParams(layoutParams);
    }

    /**
     * 变成小头像动画
     */
    private void scaleSmallHead() {
        // Guarded by isStartSmallAppBar, so only one header animation runs at a time.
        // banAppBarScroll is called with false at the start and true at the end, when the large
        // view is hidden and the small one shown.
        if (isStartSmallAppBar) {
            return;
        }
        // Consumes the flag set by mhandler, so setImmersionBar runs once each time the flag is
        // set.
        if (revisestatusBarColor) {
            setImmersionBar();
            revisestatusBarColor = false;
        }
        topMargin(true);
        setTopHeadColor(false, R.color.color_main);
        isStartSmallAppBar = true;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_scale_small);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                MyGlideUtil.setImageByGlideConCircle(GroupDetailsActivity.this, mConversation, ivScaleHeader, false);

                AppBarLayoutUtils.banAppBarScroll(appBarLayout, false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bigView.setVisibility(View.GONE);
                smallView.setVisibility(View.VISIBLE);

                isStartSmallAppBar = false;
                AppBarLayoutUtils.banAppBarScroll(appBarLayout, true);
                bigView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bigView.startAnimation(animation);
    }

    /**
     * Read from the intent's expanded extra, and false when the extra is absent.
     */
    private boolean expanded;// 代表 状态栏Toolbar是不是拉伸出来的。

    /**
     * 头像变大
     */
    public void scaleBigHead(boolean isRefresh) {

        // Needs a profile with an avatar and no running animation. With the large header already
        // showing, it opens the full-size avatar. Otherwise it removes the top margin, starts the
        // brightness check and animates back to the large header, expanding the app bar at the
        // end.
        if (null == mGroupProfile) {
            return;
        }
        if (TextUtils.isEmpty(mGroupProfile.getAvatar())) {
            return;
        }
        if (isStartSmallAppBar) {
            return;
        }
        if (bigView.getVisibility() == View.VISIBLE) {
            BigHeadImageActivity.startBigHeadImageActivity(this, 2, mGroupId, bigView);
        } else {
            topMargin(false);
            setTopHeadColor(true, R.color.color_main);
            isStartSmallAppBar = true;
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_scale_big);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    MyGlideUtil.setImageByGlideConCircle(GroupDetailsActivity.this, mConversation, ivScaleHeader, false);
                    AppBarLayoutUtils.banAppBarScroll(appBarLayout, false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    bigView.setVisibility(View.VISIBLE);
                    // Makes the toolbar transparent and hides its title, link, line and back icon,
                    // matching the alpha 0 the offset listener uses at full expansion.
                    getRoot().setBackgroundColor(ContextCompat.getColor(GroupDetailsActivity.this, R.color.transparent));

                    getVBottomLine().setAlpha(0f);
                    getTvTitle().setAlpha(0f);
                    getTvLink().setAlpha(0f);

                    getIvStart().setAlpha(0f); //返回键


                    smallView.setVisibility(View.GONE);

                    isStartSmallAppBar = false;
                    appBarLayout.setExpanded(true);

                    mFmHeadImg.clearAnimation();

                    AppBarLayoutUtils.banAppBarScroll(appBarLayout, true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mFmHeadImg.startAnimation(animation);
        }
    }


    /**
     * Closes the screen when the event's gid matches this group.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateActivityFinishEven(ActivityFinishEvent commentEvent) {
        if (null == commentEvent) {
            return;
        }

        if (String.valueOf(commentEvent.getGid()).equals(mGroupId)) {
            Utils.finish(this);
        }

    }

    /**
     * For a shared download, the handler hides the loading view, checks that the message belongs
     * to this group and its file exists, then shares it. Types 6 and 3 map to themselves and type
     * 60 uses its video type; a result of 0 stops. Only 6 shares with the file pattern, for
     * example 60 with video type 3 shares as video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownMsg(FlyMsgEvent flyMsgEvent) {
        if (flyMsgEvent == null) {
            return;
        }
        if (TextUtils.isEmpty(flyMsgEvent.getType())) {
            return;
        }
        if (flyMsgEvent.getType().equals("imdownloadmanager_update_msg")) {
            if (flyMsgEvent.isLoaclPath()) {
                if (flyMsgEvent.isShare()) {
                    if (null != rtLoading && rtLoading.getVisibility() == View.VISIBLE) {
                        rtLoading.setVisibility(View.GONE);
                    }
                    MediaMsgModel mediaMsgModel = flyMsgEvent.getMediaMsgModel();
                    if (null == mediaMsgModel) {
                        return;
                    }
                    if (ChatHelper.noChat(Long.valueOf(mGroupId), 0, mediaMsgModel.getLocalId(), mediaMsgModel.getIsPrivate())) {
                        return;
                    }
                    String mLocalPath = mediaMsgModel.getLocalPath();
                    if (TextUtils.isEmpty(mLocalPath)) {
                        return;
                    }
                    File localFile = new File(mLocalPath);
                    if (!localFile.exists()) {
                        return;
                    }
                    int msgLoaclType = 0;
                    if (mediaMsgModel.getMsgType() == 6) {
                        msgLoaclType = 6;
                    } else if (mediaMsgModel.getMsgType() == 3) {
                        msgLoaclType = 3;
                    } else if (mediaMsgModel.getMsgType() == 60) {
                        msgLoaclType = mediaMsgModel.getVideoType();
                    }
                    if (msgLoaclType == 0) {
                        return;
                    }
                    ChatHelper.shareMedia(GroupDetailsActivity.this, mLocalPath, msgLoaclType == 6 ? "file/*" : "video/*");

                }
            }
        }

    }


    private void setImmersionBar() {
    }


    /**
     * True while either header animation runs. The offset listener and both scale methods check
     * it.
     */
    private boolean isStartSmallAppBar = false;

    /**
     * The offset beyond the first quarter of the scroll range, 0 or negative, recomputed by the
     * offset listener.
     */
    private int previousOffset = 0;
    /**
     * 60dp in pixels, set in initView. It is how far past the quarter mark the user must scroll to
     * switch to the small header.
     */
    private int changeHeight;

    /**
     * 图片，视频，文件点击左侧的item
     */
    public interface MediaMsgModelCallBack {
        /**
         * isLongClick true sends the item down the selection path; false opens or handles it
         * directly, as the three callbacks in initData show.
         */
        void itemClick(MediaMsgModel imMessage, boolean isLongClick);
    }
}
