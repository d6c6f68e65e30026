/*
 * Runs the app's main screen. Four tab fragments for contacts, conversations, recent calls and
 * applets share one container, and a fifth bottom entry opens the wallet in another activity.
 * Startup is chained: onCreate checks for a local data update, getDomains waits for the domain
 * list, and its callback runs toConfigure (EventBus registration and a 500 ms delayed setup) and
 * then initView (fragments, toolbar widgets). Main-thread EventBus subscribers route app-wide
 * events to whichever fragment is built. The tab position lives in currentTabIndex, the requested
 * tab in index, and conversation and call edit modes in isEid, isShowDelete and isShowDelete2.
 * Static helpers start this screen and, on a timer, bring the app's task back to the front.
 */
package com.lorvidor.flychat.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.AddGroup;
import com.lorvidor.flychat.event.AppletEvent;
import com.lorvidor.flychat.event.BlackUserEvent;
import com.lorvidor.flychat.event.ChatMsgReadEvent;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.event.ConversationFragmentEitEvent;
import com.lorvidor.flychat.event.FileProgressEvent;
import com.lorvidor.flychat.event.FlyMessageEvent;
import com.lorvidor.flychat.event.InputEvent;
import com.lorvidor.flychat.event.LinkConnectEvent;
import com.lorvidor.flychat.event.MiniGlideEvent;
import com.lorvidor.flychat.event.Msg31Event;
import com.lorvidor.flychat.event.NetworkChangeEvent;
import com.lorvidor.flychat.event.PhotoMediaEven;
import com.lorvidor.flychat.event.StartChatEvent;
import com.lorvidor.flychat.event.StartMainActEven;
import com.lorvidor.flychat.event.UpdateUserInfoEvent;
import com.lorvidor.flychat.event.broadcast.HomeKeyReceive;
import com.lorvidor.flychat.event.broadcast.NetworkChangeReceiver;
import com.lorvidor.flychat.fragment.AppletFragment;
import com.lorvidor.flychat.fragment.ContactFragment;
import com.lorvidor.flychat.fragment.ConversationFragment;
import com.lorvidor.flychat.fragment.RecentCallFragment;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.framework.common.IMDownloadManager;
import com.lorvidor.flychat.framework.common.RecMsgManager;
import com.lorvidor.flychat.https.http.FileTransferManager;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.listener.ConversationListCallBack;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.ContactCallBack;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.listener.ScreenListener;
import com.lorvidor.flychat.listener.ShowTabsCallBack;
import com.lorvidor.flychat.listener.StringCallBack;
import com.lorvidor.flychat.listener.SystemServiceMsgModelsCallBack;
import com.lorvidor.flychat.manager.ChatAnimHelper;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.ChatSendMsgHelper;
import com.lorvidor.flychat.manager.ContactAdapterHelper;
import com.lorvidor.flychat.manager.ConversationAdapterHelper;
import com.lorvidor.flychat.manager.DatabaseUpdateManager;
import com.lorvidor.flychat.manager.DestroyMsgManager;
import com.lorvidor.flychat.manager.DetailsActivityDialogHelper;
import com.lorvidor.flychat.manager.DomainsHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.FireBaseManager;
import com.lorvidor.flychat.manager.FlyMainExcessHelper;
import com.lorvidor.flychat.manager.GroupChangeManager;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpsGetRequestHelper;
import com.lorvidor.flychat.manager.NecessaryRequestHelper;
import com.lorvidor.flychat.manager.PasswordLockHelper;
import com.lorvidor.flychat.manager.PictureSelectorHelper;
import com.lorvidor.flychat.manager.QRCodeAnalysisHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.manager.UnreadNotificationHelper;
import com.lorvidor.flychat.manager.VersionDataChangeHelper;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.ShowTabsModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.MobileContactModel;
import com.lorvidor.flychat.model.litepalmodel.SystemServiceMsgModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.queue.FetchUserMsgPicker;
import com.lorvidor.flychat.service.PhotoMediaContentObserver;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.ChangeLanguageUtils;
import com.lorvidor.flychat.utils.CheckUpdateUtils;
import com.lorvidor.flychat.utils.ContactStatusUtils;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MobileContactUtil;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.RecentTabEnum;
import com.lorvidor.flychat.utils.RomUtils.FloatWindowManager;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.view.WithBackgroundTextView;
import com.lorvidor.flychat.view.dialog.ActionItem;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.view.dialog.ConversationDialog;
import com.lorvidor.flychat.view.dialog.ImportantDataDialog;
import com.lorvidor.flychat.view.dialog.ScanXDialog;
import com.lorvidor.flychat.view.dialog.StartMainDialog;
import com.lorvidor.flychat.view.dialog.TitlePopup;
import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.flychat.view.search.AppletSearchView;
import com.lorvidor.flychat.view.search.ContactSearchView;
import com.lorvidor.flychat.view.search.ConversationSearchView;
import com.lorvidor.flychat.viewModel.FlyMainViewModel;
import com.lorvidor.flychat.wallet.WalletPicker;
import com.lorvidor.flychat.wallet.activity.WalletActivity;
import com.lorvidor.flychat.wallet.event.WalletCloseEvent;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.italk.R;
import com.network.link.LinkService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends BaseActivity, whose toolbar getters (getTvTitle, getIvStart, getTvStart, getIvEnd,
 * getTvEnd, getTvLink, getMainToolbar) this class reconfigures on every tab switch; BaseActivity
 * inflates the layout returned by setContentView at the end of this class.
 */
public class FlyMainActivity extends BaseActivity {
    /**
     * Static and overwritten in onCreate with the name UCManager supplies, so every instance
     * shares one value; it tags HTTP requests and helper calls so they can be cancelled per page.
     */
    public static String ACT_NAME = "FlyMainActivity";
    /**
     * Assigned only in toConfigure, which runs inside the domain request callback, so getInstance
     * returns null until that callback has fired.
     */
    private static FlyMainActivity instance;

    /**
     * Returns the last instance that reached toConfigure; callers must handle null during early
     * startup.
     */
    public static FlyMainActivity getInstance() {
        return instance;
    }

    /**
     * Exposes the bound root layout so other classes can reach this screen's views.
     */
    public View getLayoutMain() {
        return layoutMain;
    }

    public ImageView getImg() {
        return img;
    }

    /**
     * Always 0 to 3 (contacts, conversations, recent calls, applets); the wallet value 4 never
     * reaches changeTab, so it is never stored here.
     */
    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    /**
     * ButterKnife bindings for the bottom tab bar; each tab has a container, an icon and a label,
     * and the icon and label are recoloured together in changeTab.
     */
    @BindView(R.id.rt_recent_call)
    RelativeLayout rlRecentCall;
    @BindView(R.id.rt_applet)
    RelativeLayout rtApplet;
    @BindView(R.id.rt_wallet)
    RelativeLayout rtWallet;
    @BindView(R.id.iv_contact)
    ImageView ivContact;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_recent_call)
    ImageView ivRecentCall;
    @BindView(R.id.iv_applet)
    ImageView ivApplet;
    @BindView(R.id.iv_wallet)
    ImageView ivWallet;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_recent_call)
    TextView tvRecentCall;
    @BindView(R.id.tv_applet)
    TextView tvApplet;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    /**
     * Conversation unread badge; updatMsgEdit reads its visibility to decide whether "all read" is
     * offered when edit mode opens.
     */
    @BindView(R.id.unread_msg_number)
    TextView unreadMsgNumber;
    /**
     * New-friend badge, toggled by the show_new_friend CommentEvent and read in onResume to tell
     * the transition page whether to show a new-friend mark.
     */
    @BindView(R.id.unread_contact_number)
    TextView unreadContactNumber;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    /**
     * Exposed through getImg for use outside this class.
     */
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.layout_main)
    View layoutMain;
    /**
     * Host for the one search view open at a time; each show*SearchView method clears it before
     * adding its own view.
     */
    @BindView(R.id.rlSearchView)
    RelativeLayout rlSearchView;

    /****************************** 过渡页 ******************************/
    @BindView(R.id.excess)
    RelativeLayout excess;
    /**
     * Transition-page views, all handed to FlyMainExcessHelper.setData in onResume when an EXCESS
     * StartMainActEven has left a model in startMainActEvenModel.
     */
    @BindView(R.id.excessApplet)
    RelativeLayout excessApplet;
    @BindView(R.id.excessBottom)
    LinearLayout excessBottom;
    @BindView(R.id.excessCall)
    RelativeLayout excessCall;
    @BindView(R.id.excessContact)
    RelativeLayout excessContact;
    @BindView(R.id.excessConversation)
    SwipeRecyclerView excessConversation;
    @BindView(R.id.excessError)
    RelativeLayout excessError;
    @BindView(R.id.excessErrormsg)
    TextView excessErrormsg;
    @BindView(R.id.excessInput)
    ImageView excessInput;
    @BindView(R.id.excessLeft)
    TextView excessLeft;
    @BindView(R.id.excessMessage)
    RelativeLayout excessMessage;
    @BindView(R.id.excessPassLock)
    ImageView excessPassLock;
    @BindView(R.id.excessRight)
    ImageView excessRight;
    @BindView(R.id.excessSsearch)
    TextView excessSsearch;
    @BindView(R.id.excessSsearchBcak)
    LinearLayout excessSsearchBcak;
    @BindView(R.id.excessSsearchiv)
    ImageView excessSsearchiv;
    @BindView(R.id.excessTitle)
    TextView excessTitle;
    @BindView(R.id.excessTop)
    LinearLayout excessTop;
    @BindView(R.id.excessTv)
    TextView excessTv;
    @BindView(R.id.excessTvnoting)
    TextView excessTvnoting;
    @BindView(R.id.tv_excess_unread_contact_number)
    TextView excessUnreadContactNumber;
    @BindView(R.id.tv_excess_unread_msg_number)
    TextView excessUnreadMsgNumber;
    @BindView(R.id.excessWallet)
    RelativeLayout excessWallet;
    @BindView(R.id.ivExcessMessage)
    ImageView ivExcessMessage;
    @BindView(R.id.tvExcessApplet)
    TextView tvExcessApplet;
    @BindView(R.id.tvExcessCall)
    TextView tvExcessCall;
    @BindView(R.id.tvExcessContact)
    TextView tvExcessContact;
    @BindView(R.id.tvExcessMessage)
    TextView tvExcessMessage;
    @BindView(R.id.tvExcessWallet)
    TextView tvExcessWallet;

    /****************************** 消息tab ******************************/
    //编辑,全部已读,删除
    @BindView(R.id.tvRead)
    TextView tvRead;
    /**
     * Delete button of the conversation edit bar; enabled only while at least one conversation is
     * checked.
     */
    @BindView(R.id.tvDel)
    TextView tvDel;
    /**
     * Edit-mode bottom bar; showBottom slides it in over lineBut when editing starts and back out
     * when it ends.
     */
    @BindView(R.id.msgEit)
    RelativeLayout msgEit;
    /**
     * Normal bottom tab bar, swapped with msgEit by showBottom.
     */
    @BindView(R.id.line_but)
    LinearLayout lineBut;

    /**
     * Shown once while a data update reports status 3, dismissed on status 2 or in onDestroy; the
     * null check keeps a second status-3 callback from stacking dialogs.
     */
    ImportantDataDialog importantDataDialog;
    /**
     * Order matches the tab indices used by onTabClicked and changeTab, and the imagebuttons and
     * textviews arrays: contacts, conversations, recent calls, applets.
     */
    private Fragment[] fragments;
    //当前底部Tab的索引
    private int currentTabIndex = 1;
    //底部tab的索引
    private int index;

    //启动方式
    private int startMainActivityType = 0;

    /**
     * Read by the rl_result click, which opens the own profile editor when its uid equals the
     * signed-in user's id and the contact's click path otherwise.
     */
    private ContactModel contact;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context such as a notification start this screen;
     * EXCLUDE_FROM_RECENTS keeps a newly created task out of the recents list. No extras are
     * passed, so onCreate keeps startMainActivityType at 0.
     */
    public static void startMainActivityVyNorify(Context context) {
        Intent intent = new Intent(context, FlyMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK together with CLEAR_TASK wipes the existing task, so this screen becomes its only
     * activity; onCreate reads the type back from the "startMainActivityType" extra.
     */
    public static void startMainActivity(Context context, int startMainActivityType) {
        Intent intent = new Intent(context, FlyMainActivity.class);
        intent.putExtra("startMainActivityType", startMainActivityType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Same task clearing as above; a null bundle is allowed and simply adds no extras.
     */
    public static void startMainActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FlyMainActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

    }

    /**
     * No task flags, so the screen joins the caller's task; the "FlySplashActivity" extra is read
     * into fromFlySplashActivity and cleared again in onStop.
     */
    public static void startMainActivityFlySplash(Activity context, Bundle bundle) {
        Intent intent = new Intent(context, FlyMainActivity.class);
        intent.putExtra("FlySplashActivity", true);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Starts the screen with no flags and no extras; from a non-Activity context Android requires
     * FLAG_ACTIVITY_NEW_TASK, which this variant does not set.
     */
    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, FlyMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * All four fragments are created in initView, so they stay null until the domain callback has
     * run; that is why the event handlers below check them for null.
     */
    private ContactFragment contactFragment;
    private ConversationFragment conversationFragment;
    private RecentCallFragment recentCallFragment;
    private AppletFragment appletFragment;
    /**
     * Its screen receiver is unregistered by hand in onDestroy.
     */
    ScreenListener screenListener;
    /**
     * Obtained through ViewModelProvider, so it survives configuration changes and is shared by
     * onCreate and onResume for the device-key fetch.
     */
    private FlyMainViewModel viewModel;

    /**
     * Order matters: the page name must be set before it is marked alive, and getDomains, which
     * builds the UI, only runs from the data-update callback, so views and fragments do not exist
     * when onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(FlyMainViewModel.class);
        // Replaced before markPageAlive so that the alive mark, the copy made in onPause
        // (ACT_NAME2) and the destroy mark in onDestroy all use the same name.
        ACT_NAME = UCManager.getInstance().getFlyMainActivityName();
        //标记页面是否活着
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        //启动屏幕状态监听
        screenListener = new ScreenListener(FlyMainActivity.this);
        // Only onUserPresent acts: once the user unlocks, a pending call count above zero reopens
        // the call activity; screen on and off are only logged.
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {//屏幕打开
                ItalkLog.d("screenListener", "屏幕打开了" + App.getInstance2().getCallLockScreenNum());
            }

            @Override
            public void onScreenOff() {//屏幕关闭
                ItalkLog.d("screenListener", "屏幕关闭了" + App.getInstance2().getCallLockScreenNum());
            }

            @Override
            public void onUserPresent() {//屏幕解锁
                ItalkLog.d("screenListener", "解锁了" + App.getInstance2().getCallLockScreenNum());
                if (App.getInstance2().getCallLockScreenNum() > 0) {
                    App.getInstance2().startCallActivity(2);
                }
            }
        });


        Intent intent = getIntent();
        // startMainActivity(Context) and startMainActivityVyNorify pass no extras, so the defaults
        // stay in place (type 0, not from the splash screen).
        if (intent.getExtras() != null) {
            startMainActivityType = intent.getIntExtra("startMainActivityType", 0);
            fromFlySplashActivity = intent.getBooleanExtra("FlySplashActivity", false);
        }

        /** 监听相册数据库 */
        listenPhotoAlbumDB();

        /** 获取用户消息表第一条和最后一条数据的ID、时间 */
        RecMsgManager.getInstance().getFirstLastModels();

        // Status 3 means an update is running and shows the blocking dialog; status 2 means it
        // finished, so the dialog is closed on the UI thread and domains are fetched; any other
        // status fetches domains at once. In both cases the main UI is only built after getDomains
        // succeeds.
        VersionDataChangeHelper.checkDataUpdate(this, status -> {
            if (status == 3) {
                if (importantDataDialog == null) {
                    importantDataDialog = new ImportantDataDialog(FlyMainActivity.this);
                    importantDataDialog.show();
                }
            } else if (status == 2) {
                // The status-2 branch hops to the UI thread before touching the dialog; the
                // status-3 branch creates its dialog directly in the callback.
                runOnUiThread(() -> {
                    if (importantDataDialog != null && importantDataDialog.isShowing()) {
                        importantDataDialog.dismiss();
                        importantDataDialog = null;
                    }
                    getDomains();
                });
            } else {
                getDomains();
            }
        });

        // Also refreshed in every onResume.
        viewModel.fetchMyDeviceKey(this);
    }

    /**
     * Set in listenPhotoAlbumDB and nulled in onDestroy once the observer is unregistered.
     */
    public ContentResolver photoMediaContentResolver;
    /**
     * 相册更新监听
     */
    private PhotoMediaContentObserver photoMediaContentObserver;

    /**
     * 相册更新监听
     */
    private void listenPhotoAlbumDB() {
        // The null check makes registration happen at most once per activity instance, even if
        // this is called again.
        if (null == photoMediaContentObserver) {
            // A Handler built with the no-argument constructor binds to the calling thread's
            // looper, here the main thread; its handleMessage only calls super.
            PhotoAlbumHandler handler = new PhotoAlbumHandler();
            photoMediaContentObserver = new PhotoMediaContentObserver(handler, this);
            photoMediaContentResolver = getContentResolver();
            registerContentObserver();
        }
    }

    /**
     * Static, so the handler holds no reference to the activity.
     */
    private static class PhotoAlbumHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * 注册相册数据库监听
     */
    private void registerContentObserver() {
        // Guards against registering before the observer exists.
        if (null == photoMediaContentObserver) {
            return;
        }
        Uri mVideoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // 注册内容观察者
        photoMediaContentResolver.registerContentObserver(mImageUri, true, photoMediaContentObserver);
        // notifyForDescendants is true for both collections, so a change to any single image or
        // video item URI also reaches the observer.
        photoMediaContentResolver.registerContentObserver(mVideoUri, true, photoMediaContentObserver);
        // The changed path is ignored; every change posts a sticky PhotoMediaEven, so a subscriber
        // that registers later still receives the latest one.
        photoMediaContentObserver.setOnChangeListener(path -> {
            ItalkLog.sysOut("registerContentObserver：相册变化");

            EventBus.getDefault().postSticky(new PhotoMediaEven());
        });
    }

    /**
     * Called at the end of the domain callback; does nothing here.
     */
    @Override
    protected void initData() {

    }

    /**
     * 获取域名
     */
    private void getDomains() {
        // Resets the request state first so the calls in the callback below are allowed to run
        // again after a retry.
        NecessaryRequestHelper.setAgainHttps();//每次获取新的域名前，初始化请求状态，允许再次请求
        // On success the callback runs in this order: the public-account fetch, the token check,
        // toConfigure (sets instance and registers EventBus), initView (builds the fragments) and
        // initData.
        DomainsHelper.getDomains(this, ACT_NAME, 1, true, () -> {
            getPublicAccountMessageFetchLatestMessage();
            checkToken(false);
            toConfigure();
            initView();
            initData();
        });
    }

    /**
     * Split into an immediate part (link event, app link, share handling) and a part delayed by
     * 500 ms on the main looper.
     */
    private void toConfigure() {
        instance = this; // 首页
        App.getInstance2().setMainActivity(this);
        // From here on, this activity's @Subscribe methods receive events, including sticky ones
        // already posted, even though initView has not yet built the fragments.
        EventBusHelper.register(this);

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            //刷新app角标
            DbHelper.getInstance().updateGroupUnreadMsg();

            // The rest of this block runs 500 ms later, after initView has created the fragments
            // and toolbar widgets that checkPassLock and showTabs use.
            ChangeLanguageUtils.initCurrentLanguage();

            // Asks about contact upload or requests contact permissions, as described at
            // initContactPermission.
            initContactPermission();
            // The App flags tell apart a fresh start, a start after an account switch, and a
            // recreate after a theme or language change.
            if (!App.getInstance2().isRecreate()) {
                // After an account switch the applet and wallet tabs are hidden until getShowTabs
                // answers for the new account, and the early return skips the float-window prompt,
                // the privacy settings and the destroy timer.
                if (App.getInstance2().isChangeAccount()) {
                    rtApplet.setVisibility(View.GONE);
                    rtWallet.setVisibility(View.GONE);
                    checkPassLock();
                    getShowTabs();//底部tab动态显示
                    App.getInstance2().setChangeAccount(false);
                    return;
                } else {
                    // Normal start: the password lock, a server request for which tabs to show,
                    // and the floating-window permission prompt.
                    checkPassLock();
                    getShowTabs();//底部tab动态显示
                    FloatWindowManager.getInstance().applyOrShowFloatWindow(this);
                }
            } else {
                if (!App.getInstance2().isShowApplet()) {
                    rtApplet.setVisibility(View.GONE);
                }
                if (App.getInstance2().isShowWallet()) {
                    rtWallet.setVisibility(View.VISIBLE);
                } else {
                    rtWallet.setVisibility(View.GONE);
                }
                App.getInstance2().setRecreate(false);
                App.getInstance2().setChangeAccount(false);
            }
            // Reached on a normal start and on a recreate, but not after an account switch.
            PrivacyPermissionActivity.getPrivacySettings(this, ACT_NAME, false);
            //自毁计时器
            DestroyMsgManager.getInstance().startTimer();
        }, 500);

        // Posted at once rather than after the delay.
        EventBus.getDefault().post(new LinkConnectEvent(6));
        // Acts only when a pending app link is marked for execution; onAppLink clears that mark,
        // so each link is handled once.
        onAppLink();//深度链接，url直接打开群或者打开聊天窗口

        // Opens the share screen when App holds a pending share intent.
        handleShareActivity();

    }

    /**
     * One Bundle instance becomes the arguments of all four fragments; "isShowSoryBy" is false and
     * "actName" is this page's name.
     */
    @Override
    protected void initView() {

        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowSoryBy", false);
        bundle.putString("actName", ACT_NAME);

        contactFragment = new ContactFragment();
        contactFragment.setArguments(bundle);

        conversationFragment = new ConversationFragment();
        conversationFragment.setArguments(bundle);
        //本地会话列表为空时刷新数据
        if (ConversationAdapterHelper.getInstance().getLocalConversationList() == null) {
            conversationFragment.refresh(1);
        }

        recentCallFragment = new RecentCallFragment();
        recentCallFragment.setArguments(bundle);

        appletFragment = new AppletFragment();
        appletFragment.setArguments(bundle);
        // Committing on a destroyed FragmentManager throws IllegalStateException, hence the guard;
        // this commit is a plain commit(), while changeTab allows state loss.
        if (!getSupportFragmentManager().isDestroyed()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, contactFragment, "contactFragment")
                    .add(R.id.fragment_container, conversationFragment, "conversationFragment")
                    .add(R.id.fragment_container, recentCallFragment, "recentCallFragment")
                    .add(R.id.fragment_container, appletFragment, "appletFragment")
                    .hide(contactFragment)
                    .hide(recentCallFragment)
                    .hide(appletFragment)
                    .show(conversationFragment)
                    .commit();
        }
        // The recent-call fragment reports sub-tab changes and edit toggles back here so the
        // toolbar label and segment colours stay in sync.
        recentCallFragment.setIntegerCallBack(selectTab -> updateTab(selectTab));
        // Sub-tab 0 (all calls) uses isShowDelete and any other value uses isShowDelete2; after
        // the flip the toolbar label is recomputed for that sub-tab.
        recentCallFragment.setDelIntegerCallBack(selectTab -> {
            if (selectTab == 0) {
                isShowDelete = !isShowDelete;
            } else {
                isShowDelete2 = !isShowDelete2;
            }
            setRecentCallFragmentTvLeft(selectTab);
        });
        recentCallFragment.setAllCallTvLeft(tabIndex -> {
            setRecentCallFragmentTvLeft(tabIndex);
        });
        recentCallFragment.setNoAnswerCall(tabIndex -> {
            setRecentCallFragmentTvLeft(tabIndex);
        });
        // Indices must match onTabClicked: 0 contacts, 1 conversations, 2 recent calls, 3 applets.
        fragments = new Fragment[]{contactFragment, conversationFragment, recentCallFragment, appletFragment};

        // The wallet has no entry because it opens an activity instead of a fragment.
        imagebuttons = new ImageView[]{ivContact, ivMessage, ivRecentCall, ivApplet};
        textviews = new TextView[]{tvContact, tvMessage, tvRecentCall, tvApplet};
        // 把当前tab设为选中状态
        getTvTitle().setText(R.string.msg); // the conversations tab shows first, under its title as onTabClicked sets it
        // Only the starting tab (index 1) is highlighted here; changeTab repaints all four tabs on
        // the first switch.
        imagebuttons[currentTabIndex].setColorFilter(Color.parseColor("#0088ea"));
        textviews[currentTabIndex].setTextColor(Color.parseColor("#0088ea"));

        // Two dp converted to pixels with DensityUtil, so the avatar shown on the contacts tab
        // sits inset inside ivStart.
        int indent2Padding = DensityUtil.dip2px(this, 2);
        getIvStart().setPadding(indent2Padding, indent2Padding, indent2Padding, indent2Padding);


        // onClick dispatches all three by view id.
        getIvStart().setOnClickListener(this);
        getTvStart().setOnClickListener(this);
        getIvEnd().setOnClickListener(this);


        setConversationFragmentTvLeft();

        //初始化消息、通话左上tab
        initSwitchTab();
        // initSwitchTab and initPassWordLock must run before updateTab and before any changeTab,
        // because those touch tvSwitchLeft, vSwitch and ivPasswordLock.
        initPassWordLock();
        // At this point currentTabIndex is 1, so setRecentCallFragmentTvLeft returns early and
        // only the segment colours and the tvStart visibility change.
        updateTab(RecentTabEnum.ALL.getType());//默认显示全部
    }

    /**
     * Records the call sub-tab and highlights its half of the segmented switch; the ALL sub-tab
     * shows tvStart and MISSED hides it, while any other value only updates the field.
     */
    private void updateTab(int selectTab) {
        currentRecentTabSelected = selectTab;
        if (currentRecentTabSelected == RecentTabEnum.ALL.getType()) {
            tvSwitchLeft.setWithBackgroundColor(ContextCompat.getColor(this, R.color.color_switch_focus));
            tvSwitchRight.setWithBackgroundColor(0);
            getTvStart().setVisibility(View.VISIBLE);
        } else if (currentRecentTabSelected == RecentTabEnum.MISSED.getType()) {
            tvSwitchLeft.setWithBackgroundColor(0);
            tvSwitchRight.setWithBackgroundColor(ContextCompat.getColor(this, R.color.color_switch_focus));
            getTvStart().setVisibility(View.GONE);
        }
        // Only has an effect while the call tab is showing, because of the guard in
        // setRecentCallFragmentTvLeft.
        setRecentCallFragmentTvLeft(currentRecentTabSelected);
    }

    /**
     * Pushes the sub-tab chosen in the toolbar into the fragment; the instanceof check also fails
     * if fragments[2] is null.
     */
    private void updateRecentFragnetTab() {
        Fragment recentFragment = fragments[2];
        if (recentFragment instanceof RecentCallFragment) {
            RecentCallFragment recentCallFragment = (RecentCallFragment) recentFragment;
            recentCallFragment.setCurrentSelect(currentRecentTabSelected);
            recentCallFragment.updateTab();
        }
    }

    /**
     * Maps the tapped bottom-tab container to index and sets the toolbar title; the wallet entry
     * (4) only opens the wallet activity, and a tap on the tab already shown changes nothing.
     * Example: on conversations (1), tapping contacts sets index 0, and since 1 differs from 0 and
     * 0 is not 4, changeTab runs.
     */
    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.rt_contact:
                index = 0;

                getTvTitle().setText(R.string.contacts);
                break;
            case R.id.rt_message:
                index = 1;
                getTvTitle().setText(R.string.msg);
                break;
            case R.id.rt_recent_call:
                index = 2;
                // The title is cleared because the call tab shows the segmented switch in the
                // toolbar instead.
                getTvTitle().setText("");
                break;
            case R.id.rt_applet:
                index = 3;
                getTvTitle().setText(R.string.recreation);
                break;
            case R.id.rt_wallet:
                index = 4;
                //钱包频繁点击时屏蔽点击事件
                if (!FastClickUtil.noFastClick()) {
                    // A quick second tap returns here before the tab-switch check, leaving index
                    // at 4.
                    ItalkLog.sysOut("WalletHelper：currentTabIndex:多次点击");
                    return;
                }
                WalletPicker.getInstance().startWalletActivity(this);
                break;
        }
        //点击当前页面或钱包时不切换
        if (currentTabIndex != index && index != 4) {
            // changeTab reads the index field, so index must be set before this call.
            changeTab();
        } else {
            ItalkLog.sysOut("WalletHelper：currentTabIndex:" + currentTabIndex + "  index:" + index);
        }
    }

    /**
     * Switches from currentTabIndex to index: hides the old fragment, adds the new one if it is
     * not yet added (without a tag), shows it, recolours all four tabs, stores the new position
     * and rebuilds the toolbar for it. Index 3 has no toolbar case, so the toolbar keeps what the
     * previous tab set.
     */
    private void changeTab() {
        if (!getSupportFragmentManager().isDestroyed()) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            // commitAllowingStateLoss lets the switch go through even after onSaveInstanceState,
            // for instance when an event arrives while the screen is in the background.
            trx.show(fragments[index]).commitAllowingStateLoss();
            // Walks all four tabs, painting the selected one blue and the others grey, so no
            // earlier highlight survives.
            for (int i = 0; i < imagebuttons.length; i++) {
                if (i == index) {
                    imagebuttons[i].setColorFilter(Color.parseColor("#007ce6"));
                    textviews[i].setTextColor(getColor(R.color.tint_007ce6));
                } else {
                    imagebuttons[i].setColorFilter(Color.parseColor("#b8b8b8"));
                    textviews[i].setTextColor(getColor(R.color.tint_b8b8b8));
                }
            }
            currentTabIndex = index;
            switch (index) {
                // Contacts tab: ivStart shows the own avatar and opens the profile, ivEnd becomes
                // the add-contact button, and the switch and lock icon are hidden.
                case 0:
                    getIvStart().setVisibility(View.VISIBLE);
                    getTvStart().setText("");
                    getIvEnd().setImageResource(R.drawable.im_icon_btn_contact_add);
                    getTvEnd().setVisibility(View.GONE);
                    vSwitch.setVisibility(View.GONE);
                    ivPasswordLock.setVisibility(View.GONE);

                    UserInfoModel infoModel = UCManager.getInstance().getUserInfo();
                    if (infoModel != null) {
                        MyGlideUtil.setImageByGlide(this, infoModel, getIvStart());
                    }
                    break;
                // Conversations tab: the edit label comes back and setConversationFragmentTvLeft
                // decides whether it is enabled.
                case 1:
                    //设置状态
                    getIvStart().setVisibility(View.GONE);
                    getTvStart().setText(R.string.edit_group_info_title);
                    getIvEnd().setVisibility(View.VISIBLE);
                    getIvEnd().setImageResource(R.drawable.im_main_more);
                    getTvEnd().setVisibility(View.GONE);
                    vSwitch.setVisibility(View.GONE);

                    setConversationFragmentTvLeft();
                    // The lock icon appears only when a password-lock hash is stored.
                    if (!TextUtils.isEmpty(PasswordLockHelper.getMd5PassLock())) {
                        ivPasswordLock.setVisibility(View.VISIBLE);
                    } else {
                        ivPasswordLock.setVisibility(View.GONE);
                    }
                    break;
                // Call tab: ivEnd starts a new call, and the segmented switch replaces the title.
                case 2:
                    //设置状态
                    getIvStart().setVisibility(View.GONE);
                    getTvStart().setText(R.string.edit_group_info_title);
                    getIvEnd().setVisibility(View.VISIBLE);
                    getIvEnd().setImageResource(R.drawable.new_call);
                    vSwitch.setVisibility(View.VISIBLE);
                    ivPasswordLock.setVisibility(View.GONE);
                    // Restores the edit label for whichever sub-tab the fragment currently shows.
                    if (recentCallFragment != null) {
                        setRecentCallFragmentTvLeft(recentCallFragment.currentSelect);
                    }
                    break;
            }
        }
    }


    /**
     * Set in onPause and cleared in onResume.
     */
    boolean onPause;
    /**
     * Sum of unread counts across the conversations checked in edit mode, kept by
     * onConversationFragmentEitEvent and reset to 0 when edit mode closes. Example: checking A (3
     * unread) and B (2) gives 5; unchecking A leaves 2.
     */
    private int numNoRead;
    /**
     * onRequestPermissionsResult has no case for this code, so the answer only reaches super.
     */
    private static final int REQUEST_CODE_POST_NOTIFICATIONS = 107;

    /**
     * Wrapped in runOnUiThread so it can be called from any thread; it returns silently once the
     * activity is being destroyed.
     */
    public void setConversationFragmentTvLeft() {
        runOnUiThread(() -> {
            if (Utils.isDestroy(this)) {
                return;
            }
            // The edit label is live only when the fragment's list holds a conversation (hasCon);
            // otherwise it is greyed and its click listener removed, so taps do nothing.
            if (conversationFragment != null && ConversationAdapterHelper.hasCon(conversationFragment.conversationList)) {
                //重新开启编辑监听
                getTvStart().setTextColor(ContextCompat.getColor(FlyMainActivity.this, R.color.color_main));
                getTvStart().setOnClickListener(FlyMainActivity.this);
                if (conversationFragment.isEit()) {
                    getTvStart().setText(R.string.fly_btn_complete);
                } else {
                    getTvStart().setText(R.string.edit_group_info_title);
                }
            } else {
                getTvStart().setTextColor(ContextCompat.getColor(FlyMainActivity.this, R.color.tint_666666));
                getTvStart().setOnClickListener(null);
                getTvStart().setText(R.string.edit_group_info_title);
            }
        });
    }

    /**
     * Selected call sub-tab, starting at ALL; updateTab changes it and updateRecentFragnetTab
     * pushes it into the fragment.
     */
    private int currentRecentTabSelected = RecentTabEnum.ALL.getType();
    /**
     * Which call list last had its edit label set; the tvStart click uses it to pick which list's
     * edit mode to toggle.
     */
    private int recentPage = 0;

    /**
     * Acts only while the call tab is showing. For page 0 or 1 it makes tvStart visible, greys and
     * disables it when that list is empty, and labels it "complete" while that list is in delete
     * mode. recentPage changes only if the sub-fragment exists.
     */
    private void setRecentCallFragmentTvLeft(int page) {
        if (recentCallFragment == null || currentTabIndex != 2) {
            return;
        }
        if (page == 0 && recentCallFragment.allCallsFragment != null) {
            recentPage = 0;
            getTvStart().setVisibility(View.VISIBLE);
            if (recentCallFragment.allCallsFragment.msgItems.isEmpty()) {
                getTvStart().setTextColor(ContextCompat.getColor(FlyMainActivity.this, R.color.tint_666666));
                getTvStart().setOnClickListener(null);
            } else {
                getTvStart().setTextColor(ContextCompat.getColor(FlyMainActivity.this, R.color.color_main));
                getTvStart().setOnClickListener(FlyMainActivity.this);
            }

            getTvStart().setText(isShowDelete ? R.string.fly_btn_complete : R.string.edit_group_info_title);
        }
        if (page == 1 && recentCallFragment.noAnswerCallsFragment != null) {
            recentPage = 1;
            getTvStart().setVisibility(View.VISIBLE);
            if (recentCallFragment.noAnswerCallsFragment.sortData.isEmpty()) {
                getTvStart().setTextColor(ContextCompat.getColor(FlyMainActivity.this, R.color.tint_666666));
                getTvStart().setOnClickListener(null);
            } else {
                getTvStart().setTextColor(ContextCompat.getColor(FlyMainActivity.this, R.color.color_main));
                getTvStart().setOnClickListener(FlyMainActivity.this);
            }
            getTvStart().setText(isShowDelete2 ? R.string.fly_btn_complete : R.string.edit_group_info_title);
        }
    }

    /**
     * Positions follow the addAction order in showPopWindow: 0 creates a group chat, 1 opens
     * contact selection for a private chat.
     */
    private TitlePopup.OnItemOnClickListener onitemClick = (item, position) -> {
        switch (position) {
            case 0:
                Utils.startActivity(this, AddGroupChatActivity.class);
                break;
            case 1:
                ContactSelectActivity.startContactSelect(this, getResources().getString(R.string.add_private_title), "private");
                break;
            default:
                break;
        }
    };

    private void showPopWindow(View view) {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup sizes to its content in both
        // directions.
        TitlePopup titlePopup = new TitlePopup(this, -2, -2);
        titlePopup.setItemOnClickListener(onitemClick);
        titlePopup.addAction(new ActionItem(this, R.string.menu_groupchat, R.drawable.icon_maintop_create, 0));
        titlePopup.addAction(new ActionItem(this, R.string.menu_addprivate, R.drawable.icon_maintop_private, 0));
        // On dismiss, the ivEnd icon animates back, pairing with the rightImageAnima(…, true) call
        // made before the popup opens.
        titlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChatAnimHelper.rightImageAnima(getIvEnd(), false);
            }
        });
        titlePopup.show(view);
    }

    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables"})
    @Override
    public void onClick(View view) {
        // A single handler for the toolbar, the segmented switch, the edit bar, the lock icon and
        // the search result row, dispatched by view id.
        switch (view.getId()) {
            // Updates the toolbar first, then tells the fragment to show the chosen list.
            case R.id.tvSwitchLeft:
                updateTab(RecentTabEnum.ALL.getType());
                updateRecentFragnetTab();
                break;
            case R.id.tvSwitchRight:
                updateTab(RecentTabEnum.MISSED.getType());
                updateRecentFragnetTab();
                break;
            // Conversation edit toggles on the conversation tab whatever list the call tab last
            // showed, and only while the list is not empty. It opens edit mode when the bottom bar
            // is hidden and closes it otherwise.
            case R.id.tvStart:
                // On the call tab, recentPage picks the list: 0 toggles all-calls delete mode and
                // 1 toggles missed-calls delete mode.
                if (recentPage == 0 || currentTabIndex == 1) {
                    if (currentTabIndex == 1) {
                        if (conversationFragment != null && conversationFragment.conversationList != null && !conversationFragment.conversationList.isEmpty()) {
                            updatMsgEdit(msgEit.getVisibility() == View.GONE, false, 0, true);
                        }
                    } else if (currentTabIndex == 2) {
                        updateCallsEdit();
                    }
                } else if (recentPage == 1) {
                    if (currentTabIndex == 2) {
                        updateCallsEdit2();
                    }
                }
                break;
            // ivEnd depends on the tab: on conversations it opens the create popup, on contacts
            // the network contact search, on calls new-call contact selection, and on applets
            // nothing; the last two ignore fast repeat taps.
            case R.id.ivEnd:
                if (currentTabIndex == 1) {
                    ChatAnimHelper.rightImageAnima(getIvEnd(), true);
                    showPopWindow(view);
                } else if (currentTabIndex == 0) {
                    if (!FastClickUtil.noFastClick()) {
                        return;
                    }
                    Utils.startActivity(this, SearchNetContactActivity.class);
                } else if (currentTabIndex == 2) {
                    if (!FastClickUtil.noFastClick()) {
                        return;
                    }
                    ContactSelectActivity.startContactSelect(this, getResources().getString(R.string.new_call), "new_call");
                }
                break;
            // With numNoRead above 0, some checked conversations carry unread messages, so only
            // checked ones with unread are cleared; otherwise every conversation-type item with
            // unread is cleared. In both cases each conversation item is replaced by a copy with
            // its check mark removed.
            case R.id.tvRead:
                //全部已读
                if (numNoRead > 0) {
                    int j = 0;
                    // j counts every list entry, including non-conversation rows, so the
                    // replaceAll index stays equal to the entry's position in the list.
                    for (ConversationModel entity : conversationFragment.conversationList) {
                        if (entity.getType() == ConversationAdapterHelper.CON_TYPE) {
                            ConversationModel model = ConversationAdapterHelper.newConversation(entity, false);
                            model.setCheck(false);
                            // For each cleared entry, the stored count is zeroed, its messages are
                            // marked read in the database, and a read receipt for the last
                            // received message is sent, passing the user's privacy setting.
                            if (entity.isCheck() && entity.getUnreadMsgCount() > 0) {
                                //设置未读数0
                                model.setUnreadMsgCount(0);
                                //更新会话
                                DbHelper.getInstance().updateConversation(model);
                                //更新消息已读
                                DbHelper.getInstance().updateConversationUnread(model.getLocalId(), model.getIsPrivate(), model.getChatType());
                                //发送当前消息已读
                                ChatSendMsgHelper.sendLastReceiveHasReaded(this, model, DbHelper.getInstance().getPrivactSetting(UCManager.getInstance().getUserId()));
                            }
                            //更新数组等
                            ChatHelper.replaceAll(conversationFragment.conversationList, j, model);
                        }
                        j++;
                    }
                } else {
                    int j = 0;
                    for (ConversationModel entity : conversationFragment.conversationList) {
                        if (entity.getType() == ConversationAdapterHelper.CON_TYPE) {
                            ConversationModel model = ConversationAdapterHelper.newConversation(entity, false);
                            model.setCheck(false);
                            if (entity.getUnreadMsgCount() > 0) {
                                //设置未读数0
                                model.setUnreadMsgCount(0);
                                //更新会话
                                DbHelper.getInstance().updateConversation(model);
                                //更新消息已读
                                DbHelper.getInstance().updateConversationUnread(model.getLocalId(), model.getIsPrivate(), model.getChatType());
                                //发送当前消息已读
                                ChatSendMsgHelper.sendLastReceiveHasReaded(this, model, DbHelper.getInstance().getPrivactSetting(UCManager.getInstance().getUserId()));
                            }
                            //更新数组等
                            ChatHelper.replaceAll(conversationFragment.conversationList, j, model);
                        }
                        j++;
                    }
                }
                // Type 0 makes onShowEventMessage recount the badge from the database; edit mode
                // then closes.
                EventBus.getDefault().post(new FlyMessageEvent(0, "event_update_tabbar"));
                updatMsgEdit(false, false, 0, true);
                break;
            case R.id.tvDel:
                // Collects the checked conversations; with none checked nothing happens (the
                // button is disabled then anyway).
                final List<ConversationModel> delConversationList = new ArrayList<>();
                for (ConversationModel model : conversationFragment.conversationList) {
                    if (model.isCheck()) {
                        delConversationList.add(model);
                    }
                }
                if (delConversationList.size() > 0) {
                    // The dialog asks for confirmation; deletion happens only in its callback.
                    new ConversationDialog(FlyMainActivity.this, ACT_NAME, delConversationList,
                            conversationFragment.adapter, true, confirmed -> {
                        for (ConversationModel model : delConversationList) {
                            // A conType 1 (temporary) conversation also has its fetched-latest
                            // record removed.
                            if (model.getConType() == 1) {//临时会话需要在这里删除
                                DbHelper.getInstance().deleteFetchLatestMessageModelByLocalId(model.getLocalId());
                            }
                            // For group chats the messages are deleted only when
                            // GroupChangeManager grants delete power; otherwise just the
                            // conversation row goes. Non-group conversations always lose both.
                            if (model.getChatType() == 2) {//群聊
                                if (GroupChangeManager.hasDelPower(model.getLocalId())) {//有删除权限
                                    DbHelper.getInstance().deleteConversationAndMsgs(model);
                                } else {
                                    DbHelper.getInstance().deleteConversation(model);
                                }
                            } else {
                                DbHelper.getInstance().deleteConversationAndMsgs(model);
                            }
                        }
                        // Removes the rows from the list, refreshes the badge and leaves edit
                        // mode.
                        conversationFragment.delConversation(delConversationList);
                        EventBus.getDefault().post(new FlyMessageEvent(0, "event_update_tabbar"));
                        updatMsgEdit(false, false, 0, true);
                    }).show();
                }
                break;
            case R.id.rl_result:
                if (!FastClickUtil.noFastClick()) {
                    return;
                }
                // Compares the selected contact's uid with the signed-in user's id.
                if ((contact.getUid() == UCManager.getInstance().getUserId())) {
                    Intent intent = new Intent(FlyMainActivity.this, EditUserInfoActivity.class);
                    startActivity(intent);
                } else {
                    ContactAdapterHelper.converClick(FlyMainActivity.this, contact, false);
                }
                break;
            case R.id.ivStart:
                Utils.startActivity(this, MineInfoActivity.class);


                break;


            case R.id.ivPasswordLock:
                if (!FastClickUtil.noFastClick()) {
                    return;
                }
                // Mode 4 is the same mode checkPassLock uses at startup.
                PasswordLockCheckActivity.startPassLockSet(this, 4);
                break;
        }
    }

    /**
     * Flips delete mode of the all-calls list and swaps the label between "complete" and "edit".
     */
    private void updateCallsEdit() {
        if (!isShowDelete) {
            getTvStart().setText(R.string.fly_btn_complete);
            recentCallFragment.allCallsFragment.setShowDelete(true);
            isShowDelete = true;
        } else {
            getTvStart().setText(R.string.edit_group_info_title);
            recentCallFragment.allCallsFragment.setShowDelete(false);
            isShowDelete = false;
        }
    }

    /**
     * Same toggle for the missed-calls list, using isShowDelete2.
     */
    private void updateCallsEdit2() {
        if (!isShowDelete2) {
            getTvStart().setText(R.string.fly_btn_complete);
            recentCallFragment.noAnswerCallsFragment.setShowDelete(true);
            isShowDelete2 = true;
        } else {
            getTvStart().setText(R.string.edit_group_info_title);
            recentCallFragment.noAnswerCallsFragment.setShowDelete(false);
            isShowDelete2 = false;
        }
    }

    /**
     * 消息编辑
     *
     * @param state       开关
     * @param isSelection 是否为选中条目变化
     * @param number      选中条目
     * @param isAnim      是否动画
     */
    public void updatMsgEdit(boolean state, boolean isSelection, int number, boolean isAnim) {
        //编辑
        if (state) {
            // getChildCount covers only the rows currently laid out, so swipe menus are disabled
            // for the visible rows.
            for (int i = 0; i < conversationFragment.lvConversation.getChildCount(); i++) {
                conversationFragment.lvConversation.setShowSwipeMenuCreator(i, false);
            }

            // "All read" is offered only while the tab badge shows unread messages.
            if (unreadMsgNumber.getVisibility() == View.VISIBLE) {
                tvRead.setTextColor(ContextCompat.getColor(this, R.color.color_main));
                tvRead.setText(R.string.all_read);
                tvRead.setOnClickListener(this);
            } else {
                tvRead.setTextColor(ContextCompat.getColor(this, R.color.tint_999999));
                tvRead.setOnClickListener(null);
            }
            //选择多条或者全部
            if (isSelection) {
                // With at least one item checked, delete is enabled, the read button changes to
                // "read" and is enabled only when numNoRead is above 0, and the title shows the
                // count (3 checked gives selec_chat filled with "3"). With none checked, delete
                // greys out and the title returns to "msg".
                if (number > 0) {
                    tvDel.setTextColor(ContextCompat.getColor(this, R.color.color_main));
                    tvDel.setOnClickListener(this);
                    tvRead.setText(R.string.read);
                    if (numNoRead > 0) {
                        tvRead.setTextColor(ContextCompat.getColor(this, R.color.color_main));
                        //重新开启编辑监听
                        tvRead.setOnClickListener(this);
                    } else {
                        tvRead.setTextColor(ContextCompat.getColor(this, R.color.tint_999999));
                        tvRead.setOnClickListener(null);
                    }
                    getTvTitle().setText(getResources().getString(R.string.selec_chat, number + ""));
                } else {
                    tvDel.setTextColor(ContextCompat.getColor(this, R.color.tint_999999));
                    tvDel.setOnClickListener(null);
                    getTvTitle().setText(R.string.msg);
                }
            } else {
                // Entering edit mode: the fragment shows check boxes, the edit bar slides in over
                // the tab bar, the label reads "complete", the add button hides, and isEid is set
                // for onKeyDown.
                conversationFragment.setEit(true, isAnim);
                showBottom(lineBut, msgEit);
                getTvStart().setText(R.string.fly_btn_complete);
                getIvEnd().setVisibility(View.GONE);
                isEid = true;
            }
        } else {
            // Leaving edit mode reverses every step, re-enables swipe menus, resets numNoRead and
            // greys both edit buttons.
            for (int i = 0; i < conversationFragment.lvConversation.getChildCount(); i++) {
                conversationFragment.lvConversation.setShowSwipeMenuCreator(i, true);
            }
            getTvTitle().setText(R.string.msg);
            numNoRead = 0;
            conversationFragment.setEit(false, isAnim);
            showBottom(msgEit, lineBut);

            getTvStart().setText(R.string.edit_group_info_title);
            getIvEnd().setVisibility(View.VISIBLE);

            isEid = false;
            tvRead.setTextColor(ContextCompat.getColor(this, R.color.tint_999999));
            tvDel.setTextColor(ContextCompat.getColor(this, R.color.tint_999999));
            tvRead.setText(R.string.all_read);
        }
    }

    /**
     * Swaps two stacked bars over 300 ms: topView slides down by its own height and is set GONE
     * when its animation ends, while bottomView becomes visible at once and slides up from one
     * height below.
     */
    private void showBottom(View topView, View bottomView) {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setRepeatMode(Animation.REVERSE);
        mHiddenAction.setDuration(300);
        topView.startAnimation(mHiddenAction);

        // Hiding waits for onAnimationEnd so the bar stays visible while it slides out.
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                topView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setRepeatMode(Animation.REVERSE);
        mShowAction.setDuration(300);
        bottomView.startAnimation(mShowAction);
        // Made visible immediately so the slide-in is drawn.
        bottomView.setVisibility(View.VISIBLE);

    }

    /**
     * 编辑状态，新消息变动
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationFragmentEitEvent(ConversationFragmentEitEvent entity) {
        // isEit marks the entry as newly checked (its unread count is added); otherwise it was
        // unchecked and the count is subtracted.
        if (entity.isEit()) {
            numNoRead = numNoRead + entity.getUnreadMsgCount();
        } else {
            numNoRead = numNoRead - entity.getUnreadMsgCount();
        }
        // Passes selection mode with the fragment's checked count and no animation, so the edit
        // bar stays in place and only its buttons and the title update.
        updatMsgEdit(true, true, entity.getEitNum(), false);
    }

    /**
     * 是否进行中的编辑
     */
    private boolean isEid;
    /**
     * 全部通话是否处于编辑状态
     */
    private boolean isShowDelete;
    /**
     * 未接通话是否处于编辑状态
     */
    private boolean isShowDelete2;

    /**
     * The main screen opts out of BaseActivity's swipe-back.
     */
    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Holds the boolean returned by bindService; it is checked before every unbindService so an
     * unbound connection is never released.
     */
    private boolean isBind = false;
    /**
     * Copy of ACT_NAME taken in onPause; onDestroy uses it to mark the page destroyed and cancel
     * its tasks, and it is the empty string until the first pause.
     */
    private String ACT_NAME2 = "";
    /**
     * -100 means no transition-page request is pending; an EXCESS event stores its model here and
     * onResume consumes it and resets it to -100.
     */
    private int startMainActEvenModel = -100;
    private ServiceConnection connection;

    /**
     * Keeps a single binding to LinkService: any earlier connection is unbound first, and a new
     * one is created for each call.
     */
    public void onBindService() {
        if (connection != null && isBind) {
            unbindService(connection);
            connection = null;
            isBind = false;
        }
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // On connect, if the link banner is visible, App asked for a reconnect, and the
                // network is up, the request flag is cleared and LinkConnectEvent(4) is posted.
                if (getTvLink().getVisibility() == View.VISIBLE && App.getInstance2().isServiceConnectionCall()) {
                    if (CallUtils.isNetOk()) {
                        App.getInstance2().setServiceConnectionCall(false);
                        EventBus.getDefault().post(new LinkConnectEvent(4));
                    }
                }

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                ItalkLog.e("ServiceConnection", "link client onServiceDisconnected...");
            }
        };
        // BIND_AUTO_CREATE creates the service if it is not running.
        isBind = bindService(new Intent(this, LinkService.class), connection, Context.BIND_AUTO_CREATE);
        ItalkLog.d("nettyclient", "开启服务");
    }


    private void showSoft(View v) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // The input method only opens for a focused view, so focus is requested first.
        v.requestFocus();
        imm.showSoftInput(v, 0);
    }

    private void hideSoft(View v) {

        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Uses the view's window token, so the view must be attached to a window.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Only one search view is asked: the conversation search if open, otherwise the contact
     * search.
     */
    public void hiddenKeyboard() {
        if (conversationSearchView != null) {
            conversationSearchView.hiddenKeyboard();
        } else if (contactSearchView != null) {
            contactSearchView.hiddenKeyboard();
        }
    }


    /**
     * 向左旋转180度又转回来的动画
     */
    private void leftImageAnima(final View view, final boolean isSearch) {
        // Rotates the view from 0 to 180 degrees about its centre over 300 ms with acceleration;
        // the listener only logs.
        final RotateAnimation animLeft = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animLeft.setFillAfter(true);
        animLeft.setDuration(300);
        animLeft.setInterpolator(new AccelerateInterpolator());// 设置动画的插入器
        // This later setFillAfter(false) overrides the earlier true, so the view returns to its
        // unrotated state when the animation ends.
        animLeft.setFillAfter(false);

        animLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ItalkLog.i("lgq", "re==logtest===onAnimationStart==");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ItalkLog.i("lgq", "re==logtest===onAnimationEnd==");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                ItalkLog.i("lgq", "re==logtest===onAnimationRepeat==");
            }
        });
        view.startAnimation(animLeft);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (onPause) {
            onPause = false;
        }
        // Refreshes the device key on every return to the screen.
        if (viewModel != null) viewModel.fetchMyDeviceKey(this);
        // Runs only when no transition-page request is pending and no FlyMainExcessActivity is
        // open: it selects the current user's database, clears the stored notification item and
        // checks for a forced update.
        if (startMainActEvenModel == -100 && !FlyMainExcessHelper.getInstance().hsaFlyMainExcessActivity()) {
            DatabaseUpdateManager.setCurUserDb();
            App.getInstance2().setMsgItemNotify(null);
            CheckUpdateUtils.showFouseUpdate(this, ACT_NAME, false);//版本更新提醒
        }
        // Call-tab visibility comes from the "Show_Call_Panel" preference; a missing or false
        // value hides it.
        Boolean isCall = (Boolean) SharedPreferencesUtils.getParam(this, "Show_Call_Panel", false);
        if (isCall == null || !isCall) {
            rlRecentCall.setVisibility(View.GONE);
        } else {
            rlRecentCall.setVisibility(View.VISIBLE);
        }
        if (!WalletHelper.getInstance().isWalletOpen(this)) {//钱包关闭状态
            rtWallet.setVisibility(View.GONE);
        } else {
            rtWallet.setVisibility(View.VISIBLE);
        }
        // Repeated here so a link that arrives while the screen is already open is still handled;
        // the implement flag keeps it to one run per link.
        onAppLink();//深度链接，url直接打开群或者打开聊天窗口
        // From here on, a transition page is shown only when no FlyMainExcessActivity exists and
        // an EXCESS event left a model.
        if (FlyMainExcessHelper.getInstance().hsaFlyMainExcessActivity()) {
            ItalkLog.i("Debug", "hsaFlyMainExcessActivity1");
            return;
        }
        if (startMainActEvenModel == -100) {
            return;
        }
        // The new-friend mark is passed on only when the contact badge is showing and the request
        // did not come from an account switch (model -2).
        boolean newFrend = false;
        if (startMainActEvenModel != -2 && unreadContactNumber != null && unreadContactNumber.getVisibility() == View.VISIBLE) {
            newFrend = true;
        }
        FlyMainExcessHelper.getInstance().showNnreadContactNumber(newFrend);
        FlyMainExcessHelper.getInstance().setData(FlyMainActivity.this,
                excess, excessBottom, excessContact, excessCall, excessMessage, excessApplet, excessWallet,
                excessTop, excessLeft, excessRight, excessPassLock, excessSsearchiv, excessTitle, excessSsearch, excessTv,
                excessInput, tvExcessContact, tvExcessCall, tvExcessApplet, tvExcessMessage, tvExcessWallet,
                ivExcessMessage, excessSsearchBcak, excessError,
                excessErrormsg, excessConversation, excessTvnoting, excessUnreadContactNumber, excessUnreadMsgNumber, startMainActEvenModel);
        // Copied into a local so the callback can use it after the field is reset to -100, which
        // keeps this block to one run per request.
        int evenModel = startMainActEvenModel;
        startMainActEvenModel = -100;
        // When the helper's callback fires for the transition list, FlyMainExcessActivity starts
        // with the saved model.
        ChatHelper.monitorRecyclerView(excessConversation, new CommonCallBack() {
            @Override
            public void callback() {
                FlyMainExcessActivity.startActivity(FlyMainActivity.this, evenModel);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ItalkLog.i("Debug", "FlyMainActivity活动onRestart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPause = true;
        hiddenKeyboard();
        // Keeps the page name for onDestroy and for the applet search view.
        ACT_NAME2 = ACT_NAME;
    }

    private NetworkChangeReceiver networkChangeReceiver;
    private HomeKeyReceive homeReceive;

    private boolean fromFlySplashActivity;

    /**
     * The three handle* calls come from BaseActivity and run on every start. The receivers
     * registered here are released in onStop, and the null checks keep them from being registered
     * twice.
     */
    @Override
    protected void onStart() {
        super.onStart();
        handleLocalMsgTopNotifyClick();
        handleFirebaseMsgClick();
        handleStartCall();

        // Listens for the connectivity broadcast by its action string.
        if (networkChangeReceiver == null) {
            networkChangeReceiver = new NetworkChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(networkChangeReceiver, intentFilter);
        }

        if (homeReceive == null) {
            homeReceive = new HomeKeyReceive();
            // From API 26 the flags overload is used to register the home-key receiver as not
            // exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(homeReceive, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(homeReceive, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            }
        }
    }

    /**
     * Dismissed in onDestroy if it is showing.
     */
    StartMainDialog startMainDialog;

    /**
     * Opens a chat for an account name, checking in order: the own account opens the personal
     * conversation, a locally known contact opens through the contact click path, and anything
     * else is searched on the server. An empty name or missing own profile does nothing.
     */
    private void StartChat(String accountName) {
        if (TextUtils.isEmpty(accountName)) {
            return;
        }
        UserInfoModel userInfo = UCManager.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        String ownAccountName = "";
        if (!TextUtils.isEmpty(userInfo.getAccountName())) {
            ownAccountName = userInfo.getAccountName();
        }
        // The own account opens the conversation whose local id is the own uid; a stored one with
        // a conType other than 5 is deleted and created again.
        if (ownAccountName.equals(accountName)) {//点击自己的消息平台
            UserInfoModel infoModel = UCManager.getInstance().getUserInfo();
            if (infoModel != null) {
                String localId = "" + infoModel.getUid();
                ConversationModel conversationModel = DbHelper.getInstance().getConversationByLocalId(localId, 0);
                if (conversationModel != null) {
                    if (conversationModel.getConType() != 5) {
                        conversationModel.delete();
                        conversationModel = null;
                    }
                }
                if (conversationModel == null) {
                    DbHelper.getInstance().foundCloundConversation(this, localId, infoModel.getAvatar());
                }
                ChatActivity.startChatActivity(this, localId, 1);
            }
            return;
        }

        // A contact already in the local database opens without a network request.
        ContactModel contactModel = DbHelper.getInstance().getContactByAccountName(accountName);
        if (contactModel != null) {
            ContactAdapterHelper.converClick(this, contactModel, false);
            return;
        }

        // Search type "1" is used for digits-only input, treated as a phone number; any other
        // input uses type "2". For example, a value containing letters searches with type "2".
        String searchType = "2";
        if (Utils.isNumeric(accountName)) {//电话号码
            searchType = "1";
        }
        // The chat opens only if the callback reports the contact loaded.
        HttpsGetRequestHelper.getContactSearchResult(this, ACT_NAME, true, searchType, accountName, new ContactCallBack() {
            @Override
            public void callBAack(boolean load, ContactModel model) {
                if (load) {
                    ContactAdapterHelper.converClick(FlyMainActivity.this, model, false);
                }
            }
        });

    }

    /**
     * Only forwards to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * android 13可以单独设置使用消息通知
     */
    public void requestNotificationPermissionIfNeeded() {
        // Below API 33 (TIRAMISU), notifications need no runtime permission, so nothing is
        // requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        // Asks only when the permission is not yet granted; the result arrives with code 107.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    REQUEST_CODE_POST_NOTIFICATIONS);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Returns when the permissions array is null.
        if (permissions == null) {
            return;
        }
        switch (requestCode) {
            // Code 1: each granted entry opens the scanner with the "refresh_add_group" extra, and
            // a denial marked "don't ask again" shows the manual-permission dialog. This runs once
            // per entry in grantResults.
            case 1:
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {//权限 通过
                        Intent intent = new Intent(this, ScanXNewActivity.class);
                        intent.putExtra("add_group", "refresh_add_group");
                        startActivity(intent);
                    } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {//禁止弹出框 ,最后选择禁止之后的逻辑 弹出提示框
                        popuPermissionDialog(this, getResources().getString(R.string.please_turn_on_the_camera_permission_manually), 0);
                    }
                }
                break;
            // Code 105 (READ_CONTACTS): a grant scans the phone contacts, and a denial stores "NO"
            // under the per-user key, which initContactPermission reads so it does not ask again.
            case 105:
                for (int result : grantResults) {
                    ItalkLog.sysOut("联系人动态权限获取");
                    if (result == PackageManager.PERMISSION_GRANTED) {//权限 通过
                        MobileContactUtil.getInstance().checkMobileContacts(this, ACT_NAME);
                    } else {
                        SharedPreferencesUtils.setParam(this, UCManager.getInstance().getUserId() + "sharekey_upload_contact", "NO");
                    }
                }
                break;
            // Code 106 (WRITE_CONTACTS): registered phone contacts are paired with friend contacts
            // by uid, and the pairs are written as app links into the phone's contacts.
            case 106:
                for (int result : grantResults) {
                    ItalkLog.sysOut("联系人动态权限获取");
                    if (result == PackageManager.PERMISSION_GRANTED) {//权限 通过
                        List<MobileContactModel> mobileContactModelList = DbHelper.getInstance().getUploadAndRegisterContacts();
                        List<ContactModel> contactModels = DbHelper.getInstance().getFriendContacts();
                        List<MobileContactModel> mobileContactModels = new ArrayList<>();
                        // A nested loop; each phone contact is added once per friend with the same
                        // uid.
                        for (MobileContactModel mobileContactModel : mobileContactModelList) {
                            for (ContactModel contactModel : contactModels) {
                                if (contactModel.getUid() == mobileContactModel.getUid()) {
                                    mobileContactModel.setContact(contactModel);
                                    mobileContactModels.add(mobileContactModel);
                                }
                            }
                        }
                        MobileContactUtil.setAppLinkToPhone(this, mobileContactModels);
                    }
                }
                break;
            // Exactly four results are expected and all must be granted; a shorter array or any
            // denial shows the manual-permission dialog.
            case PictureSelectorHelper.REQUEST_PERMISSION_TAKECALL:
                if (grantResults.length != 4 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED || grantResults[3] != PackageManager.PERMISSION_GRANTED) {
                    popuPermissionDialog(this, getResources().getString(R.string.please_turn_on_the_camera_permission_manually3), 1);
                    break;
                }
                break;
            // The same check for the three-permission request.
            case PictureSelectorHelper.REQUEST_PERMISSION_TAKECALL2:
                if (grantResults.length != 3 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                    popuPermissionDialog(this, getResources().getString(R.string.please_turn_on_the_camera_permission_manually2), 1);
                }
                break;
        }
    }

    /**
     * Mirrors onStart, so receivers are active only while the screen is started; the splash flag
     * lasts for the first started period only.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
            networkChangeReceiver = null;
        }

        if (homeReceive != null) {
            unregisterReceiver(homeReceive);
            homeReceive = null;
        }
        if (fromFlySplashActivity) {
            fromFlySplashActivity = false;
        }
    }

    /**
     * When a RECREATE event has set the App flag, all four fragments are removed before the state
     * is saved, so the recreated activity builds fresh ones in initView instead of restoring old
     * copies next to the new ones.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // The flag is cleared first, so removal happens once per recreate.
        if (App.getInstance2().isRemoveFragment()) {
            App.getInstance2().setRemoveFragment(false);
            ItalkLog.i("Debug", "recreate() 删除目标fragment");
            // Removal needs a live FragmentManager; once it is destroyed, only super runs.
            if (getSupportFragmentManager().isDestroyed()) return;
            if (contactFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(contactFragment).commitAllowingStateLoss();
            }
            if (conversationFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(conversationFragment).commitAllowingStateLoss();
            }
            if (recentCallFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(recentCallFragment).commitAllowingStateLoss();
            }
            if (appletFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(appletFragment).commitAllowingStateLoss();
            }
        }

        // super runs after the removals so the saved state does not contain the removed fragments.
        super.onSaveInstanceState(outState);
    }

    /**
     * Releases everything this screen started: pending requests and tasks, dialogs, the service
     * binding, EventBus, the App reference, the destroy timer, receivers, the media observer and
     * temporary files. super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        // Closes any black-list dialog the helper may still show.
        DetailsActivityDialogHelper.dissShowBlackDialog();
        //标记页面销毁
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME2);
        // Uses ACT_NAME2, the name copied in onPause.
        FetchUserMsgPicker.getInstance().deleteTaskNoAll(ACT_NAME2);
        if (conversationFragment != null) {
            conversationFragment.delAllTask(ACT_NAME2);
        }
        if (importantDataDialog != null && importantDataDialog.isShowing()) {
            importantDataDialog.dismiss();
            importantDataDialog = null;
        }
        // Unbinds only when bindService reported success.
        if (connection != null && isBind) {
            ItalkLog.sysOut("link client unbindService...");
            unbindService(connection);
            isBind = false;
        }
        if (startMainDialog != null && startMainDialog.isShowing()) {
            startMainDialog.dismiss();
            startMainDialog = null;
        }
        // After this no events reach this instance, so handlers cannot touch views being torn
        // down.
        EventBusHelper.unregister(this);//解除事件
        App.getInstance2().setMainActivity(null);

        DestroyMsgManager.getInstance().stopTimer();
        // Checked again in case onStop did not release them; unregistering a receiver twice throws
        // IllegalArgumentException, which the null fields prevent.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
            networkChangeReceiver = null;
        }

        if (homeReceive != null) {
            unregisterReceiver(homeReceive);
            homeReceive = null;
        }

        // The observer's listener is cleared too, so a late change cannot post another
        // PhotoMediaEven from here.
        if (null != photoMediaContentObserver) {
            // 解除相册内容观察监听
            getContentResolver().unregisterContentObserver(photoMediaContentObserver);
            photoMediaContentObserver.setOnChangeListener(null);
            photoMediaContentResolver = null;
        }
        // Dialogs held in static or singleton fields are dismissed so their windows do not outlive
        // this activity.
        if (CheckUpdateUtils.appHintUpdateDialog != null && CheckUpdateUtils.appHintUpdateDialog.isShowing()) {
            CheckUpdateUtils.appHintUpdateDialog.dismiss();
            CheckUpdateUtils.appHintUpdateDialog = null;
        }
        if (FloatWindowManager.getInstance().dialog != null && FloatWindowManager.getInstance().dialog.isShowing()) {
            FloatWindowManager.getInstance().dialog.dismiss();
            FloatWindowManager.getInstance().dialog = null;
        }
        if (MobileContactUtil.getInstance().dialog != null && MobileContactUtil.getInstance().dialog.isShowing()) {
            MobileContactUtil.getInstance().dialog.dismiss();
            MobileContactUtil.getInstance().dialog = null;
        }
        // The screen receiver that screenListener.begin registered is released here, and its field
        // is nulled to avoid a second unregister.
        if (screenListener != null && screenListener.mScreenReceiver != null) {
            unregisterReceiver(screenListener.mScreenReceiver);
            screenListener.mScreenReceiver = null;
        }
        // Removes temporary download files and clears file data received for conversations.
        IMDownloadManager.getInstance().clearTemporaryFile();
        FileTransferManager.clear();//清除回话时接收文件数据
        super.onDestroy();
    }

    /**
     * Ignores the requested animations and always passes 0 and 0, so every transition this
     * activity asks for, including finish, has no animation.
     */
    @Override
    public void overridePendingTransition(int showAnim, int finishAnim) {
        super.overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Tab icons and labels in fragments order, filled in initView.
     */
    private ImageView[] imagebuttons;
    private TextView[] textviews;

    /**
     * Safe to call from any thread: the update is posted to the badge view's queue. A count above
     * 0 shows its decimal text (12 gives "12"); 0 or less hides the badge. The launcher badge is
     * synced afterwards in both cases.
     */
    public void applyContactBadger(final int unRead) {
        if (unreadMsgNumber != null) {
            unreadMsgNumber.post(new Runnable() {
                @Override
                public void run() {
                    //设置未读数
                    if (unRead > 0) {
                        unreadMsgNumber.setVisibility(View.VISIBLE);
                        String str = String.valueOf(unRead);
                        unreadMsgNumber.setText(str);
                    } else {
                        unreadMsgNumber.setVisibility(View.GONE);
                    }
                    //同步角标
                    UnreadNotificationHelper.sync(FlyMainActivity.this);
                }
            });
        }
    }

    /**
     * Dispatches on the event's message string. For the conversation and tab-bar keys, a uid of 0
     * applies to any account, while a non-zero uid must be the default account or the event is
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowEventMessage(FlyMessageEvent message) {
        if (message == null) {
            return;
        }
        if (TextUtils.isEmpty(message.getMessage())) {
            return;
        }

        // Type 1 only marks a new friend on the contacts tab, type 2 uses the count carried by the
        // event, and any other type recounts the badge from the database.
        if (message.getMessage().equals("event_update_tabbar")) {
            if (message.getUid() != 0 && !UCManager.getInstance().isDefaultAccount(message.getUid())) {
                return;
            }
            //type = 1，表示收到好友请求
            if (message.getType() == 1) {
                if (contactFragment != null) {
                    contactFragment.tipsHasNewFriend();
                }
            } else if (message.getType() == 2) {
                applyContactBadger(message.getUnReadCount());
            } else {
                applyContactBadger(DbHelper.getInstance().getUnreadCountForBadge());
            }
        } else if (message.getMessage().equals("event_update_conversation")) {//更新message数据
            if (message.getUid() != 0 && !UCManager.getInstance().isDefaultAccount(message.getUid())) {
                return;
            }


            if (conversationFragment != null) {
                // Deletion can remove every conversation or a single one; in the single case a
                // toast explains the removal before the row goes.
                if (message.isDelConversation()) {
                    if (message.isDelAllConversation()) {
                        conversationFragment.delAllConversation();
                    } else {
                        int msgType = message.getMsgType();
                        String nick = message.getName();
                        if (TextUtils.isEmpty(nick)) {
                            nick = "";
                        }
                        String result = "";
                        // msgType -1 and 10 build "you were removed" texts followed by the
                        // nickname, 65 formats its own text with the nickname, and any other type
                        // leaves the text empty, so no toast appears.
                        if (msgType == -1) {
                            String you = getString(R.string.remove_group_tint4, getString(R.string.you_str));
                            result = you + ":" + nick;
                        } else if (msgType == 10) {
                            String you = getString(R.string.remove_group_tint, getString(R.string.you_str), getString(R.string.remove_group_tint5));
                            result = you + ":" + nick;
                        } else if (msgType == 65) {
                            result = getString(R.string.remove_group_tint7, nick);
                        }
                        // No toast while the chat activity for this same conversation is open.
                        if (MyActivityManager.getInstance().isActivityExist("ChatActivity")) {
                            ChatActivity fmActivity = (ChatActivity) MyActivityManager.getInstance().getChatActivity(this);
                            if (fmActivity != null && fmActivity.getLocalId() == message.getLocalId()) {
                                result = "";
                            }
                        }
                        // No toast when the signed-in user performed the operation.
                        if (!TextUtils.isEmpty(result) && message.getOprId() != UCManager.getInstance().getUserId()) {
                            Utils.showLongToast(this, result);

                        }
                        conversationFragment.delConversation(message.getLocalId(), message.getIsPtivate(), message.isRealTime());
                    }
                } else {
                    // A batch of conversation models refreshes each of them; without a batch, the
                    // single conversation is found by local id, private flag and chat type.
                    if (message.getConversationModels() != null && message.getConversationModels().size() > 0) {
                        conversationFragment.notifyConversation(message.getConversationModels(), message.isRealTime());
                    } else {
                        conversationFragment.notifyConversation(message.getLocalId(), message.getIsPtivate(), message.getChatType(), message.isRealTime());
                    }
                }
            }
        } else if (message.getMessage().equals("event_update_conversation_noName")) {//更新message数据  用户名为空
            if (message.getUid() != 0 && !UCManager.getInstance().isDefaultAccount(message.getUid())) {
                return;
            }

            if (conversationFragment != null) {
                conversationFragment.notifyConversationName();
            }
        } else if (message.getMessage().equals("event_update_conversation_check")) {//检查会话列表
            if (message.getUid() != 0 && !UCManager.getInstance().isDefaultAccount(message.getUid())) {
                return;
            }

            if (conversationFragment != null) {
                conversationFragment.checkConversationList();
            }
        } else if (message.getMessage().equals("event_update_conversation_check_update")) {//重置检查状态
            if (message.getUid() != 0 && !UCManager.getInstance().isDefaultAccount(message.getUid())) {
                return;
            }

            if (conversationFragment != null) {
                conversationFragment.checkReset();
            }
        } else if (message.getMessage().equals("event_update_LINK_conversation")) {//更新message数据
            // Sets linkCon whenever a non-empty batch arrives from the link connection.
            if (conversationFragment != null) {
                if (message.getConversationModels() != null && message.getConversationModels().size() > 0) {
                    linkCon = true;
                    conversationFragment.notifyLinkConversation(message.getConversationModels());
                }
            }
        } else if (message.getMessage().equals("event_update_contact")) {
            // uid 0 triggers a full comparison of the contact list; any other uid adds or removes
            // that single contact.
            if (contactFragment != null) {
                if (message.getUid() == 0) {
                    contactFragment.getContactsCompare();
                } else {
                    contactFragment.addOrDelContact(message.getUid(), message.isAdd());
                }
            }
        } else if (message.getMessage().equals("event_update_setting")) {
        } else if (message.getMessage().equals("event_clear_call")) {//清空全部通话列表
            // Reloads the call lists after they were cleared.
            if (recentCallFragment != null) {
                recentCallFragment.refreshCall();
            }
        }
    }

    /**
     * Set by link conversation updates in onShowEventMessage.
     */
    boolean linkCon;

    /**
     * Dispatches on the event's message string; unknown and empty strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(CommentEvent message) {
        if (message == null) {
            return;
        }
        if (TextUtils.isEmpty(message.getMessage())) {
            return;
        }
        // Shows the new-friend badge only for the parameter "1"; any other or empty value hides
        // it.
        if (message.getMessage().equals("show_new_friend")) {
            if (!TextUtils.isEmpty(message.getParam()) && "1".equals(message.getParam())) {
                unreadContactNumber.setVisibility(View.VISIBLE);
            } else {
                unreadContactNumber.setVisibility(View.GONE);
            }
        } else if (message.getMessage().equals("refresh_contact_status")) {
        } else if (message.getMessage().equals("show_error_toast")) {
            // Error dialogs appear only when this screen is the top activity, so they never pop up
            // over another page.
            if (!Utils.getActivityName(MyActivityManager.getInstance().getCurrentActivity()).contains("FlyMainActivity")) {
                return;
            }
            // Error types 1, 2 and 3 pick fixed dialog texts; any other type shows the event's own
            // text as a toast when it is not empty.
            long errorType = message.getParamLong();
            if (errorType == 1L) {
                DetailsActivityDialogHelper.showLimitedDialog(this, getString(R.string.code_90015_audio));
            } else if (errorType == 2L) {
                DetailsActivityDialogHelper.showLimitedDialog(this, getString(R.string.yx_black_friend_call_fail));
            } else if (errorType == 3L) {
                DetailsActivityDialogHelper.showLimitedDialog(this, getString(R.string.send_error_not_friend));
            } else {
                String tips = message.getParam();
                if (!TextUtils.isEmpty(tips)) {
                    Utils.showShortToastCenter(this, tips);
                }
            }
        } else if (message.getMessage().equals("request_friend_info")) {
            if ("stranger".equals(message.getParam())) {
                // the sender is no friend: its conversation is a stranger's (the chat offers add and block)
                DbHelper.getInstance().setFriendToStranger(DbHelper.getInstance().getContactById(String.valueOf(message.getParamLong())));
            }
            // Reloads the friend's data into the conversations and contacts; see getFriendInfo.
            getFriendInfo(message.getParamLong());
        } else if (message.getMessage().equals("update_friend_info")) {
            // The contact row is refreshed by uid, and the conversations carried by the event are
            // refreshed in real-time mode.
            if (contactFragment != null) {
                contactFragment.localRefreshData(message.getParamLong());
            }
            if (conversationFragment != null) {
                if (message.getEventConversations() != null && message.getEventConversations().size() > 0) {
                    conversationFragment.notifyConversation(message.getEventConversations(), true);
                }
            }
        } else if (message.getMessage().equals("clear_message")) {
            if (conversationFragment != null) {
                conversationFragment.clearMsg(message);
            }
        } else if (message.getMessage().equals("refresh_add_group")) {
            // The group id travels as the event's long parameter.
            GroupChangeManager.getGroupInfo(this, ACT_NAME, String.valueOf(message.getParamLong()), false);
        } else if (message.getMessage().equals("refresh_group_member")) {
        }
    }

    /**
     * 输入状态更新
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleInputEvent(InputEvent message) {
        // Typing-state updates go straight to the conversation list.
        if (conversationFragment != null) {
            conversationFragment.updateInput(message);
        }
    }

    /**
     * Named after its event class; forwards file transfer progress to the conversation list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FileProgressEvent(FileProgressEvent message) {
        if (conversationFragment != null) {
            conversationFragment.updateFileProgress(message);
        }
    }


    /**
     * The sticky read event is removed only once the fragment has consumed it, so one delivered
     * before initView stays sticky and is delivered again to the next subscriber that registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleReadEvent(ChatMsgReadEvent event) {
        if (event == null) {
            return;
        }
        if (conversationFragment != null) {
            conversationFragment.upUnReadNum(event);
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * 首页事件：扫码登录、过渡页、页面重建
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scanXLoginEven(StartMainActEven event) {
        // Handles three kinds: scan login, transition-page requests, and recreation for theme,
        // language or account changes.
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getType())) {
            return;
        }
        // A scan login needs a unique id, a device type and an activity name, and the confirm
        // dialog appears only when that name contains "FlyMainActivity".
        if (event.getType().equals(StartMainActEven.SCANXACTIVITY)) {//扫一扫
            if (TextUtils.isEmpty(event.getUniqueId())) {
                return;
            }
            if (TextUtils.isEmpty(event.getDeviceType())) {
                return;
            }
            if (TextUtils.isEmpty(event.getActivityName())) {
                return;
            }
            String activityName = event.getActivityName();
            if (activityName.contains("FlyMainActivity")) {
                new ScanXDialog(FlyMainActivity.this, event.getDeviceType(), new ScanXDialog.ComommonItemClick() {
                    @Override
                    public void callback(int confirmed) {
                        QRCodeAnalysisHelper.getInstance().qrLogin(FlyMainActivity.this, ACT_NAME, event.getUniqueId());
                    }
                }).show();
            }
        } else if (event.getType().equals(StartMainActEven.EXCESS)) {
            // Stored for onResume, which shows the transition page and clears the value.
            startMainActEvenModel = event.getModel();
            // Read by onServiceConnected to post a reconnect once the link service binds.
            App.getInstance2().setServiceConnectionCall(true);
            // Forces the conversations tab; changeTab runs even when it is already showing.
            index = 1;
            getTvTitle().setText(R.string.msg);
            changeTab();
            // Model -2 (account switch) drops the fragment's adapter and reloads the conversation
            // list; any other model keeps the current list as the local copy.
            if (startMainActEvenModel == -2) {
                if (conversationFragment != null) {
                    conversationFragment.adapter = null;
                }
                ConversationAdapterHelper.getInstance().setConversationList(new ConversationListCallBack() {
                    @Override
                    public void callback(List<ConversationModel> conversationModels) {
                    }
                });
            } else {
                if (conversationFragment != null) {
                    ConversationAdapterHelper.getInstance().setLocalConversationList(conversationFragment.getConversationList());
                }
            }
        } else if (event.getType().equals(StartMainActEven.RECREATE)) {

            // Makes onSaveInstanceState remove the fragments before the activity is recreated.
            App.getInstance2().setRemoveFragment(true);
            // Models 1, 2 and 0 pick light, dark and system night modes; AppCompat recreates
            // started activities when the default night mode changes, so no recreate call is made
            // here.
            if (event.getModel() == 1) {
                App.getInstance2().setRecreate(true);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            } else if (event.getModel() == 2) {
                App.getInstance2().setRecreate(true);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else if (event.getModel() == 0) {//跟随系统
                App.getInstance2().setRecreate(true);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            } else if (event.getModel() == -1) {//刷新语言
                App.getInstance2().setRecreate(true);
                // Language change: recreate with the recreate flag set, so toConfigure takes the
                // recreate path.
                recreate();
            } else if (event.getModel() == -2) {//切换账号刷新
                // Account switch: the changeAccount flag makes toConfigure hide the applet and
                // wallet tabs and ask the server again.
                App.getInstance2().setChangeAccount(true);
                recreate();
            }
        }
    }


    /**
     * Events with no local id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStartChatEvent(StartChatEvent event) {
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getLocalId())) {
            return;
        }

        //延时200毫秒，让退出弹出框
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Started 200 ms later from whichever activity is on top at that moment, not from this
            // one.
            ChatActivity.startChatActivity(MyActivityManager.getInstance().getCurrentActivity(), event.getLocalId(), event.getIsPrivate());
        }, 200);


    }

    /**
     * An empty account together with the avatar flag means the own avatar changed, so the
     * contacts-tab avatar in ivStart is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfoEvent(UpdateUserInfoEvent event) {
        if (TextUtils.isEmpty(event.getAccount()) && event.isAvatar()) {
            //更新自己头像
            UserInfoModel infoModel = UCManager.getInstance().getUserInfo();
            if (infoModel != null) {
                MyGlideUtil.setImageByGlide(this, infoModel, getIvStart());
            }
        }
    }

    /*****************************分享********************************************************/
    private void handleShareActivity() {

        // A share intent stored in App is opened once this screen is configured.
        if (App.getInstance2().getHandleSharIntent() != null) {
            startActivity(new Intent(this, HandleShareActivity.class));
        }
    }

    /*****************************深度链接********************************************************/
    /**
     * h5，点击邀请加好友 跳进消息界面，打开指定聊天窗口
     */
    private void onAppLink() {
        // The app-link model is consumed once: it returns unless marked for execution, closes
        // other activities, clears the mark, then handles "contact" (open chat by account name) or
        // "group" (load group info); "meeting" does nothing.
        if (!App.getInstance2().getOnlyonceModel().isImplement()) {
            return;
        }
        ItalkLog.sysOut("onAppLink：host" + App.getInstance2().getOnlyonceModel().getHost());
        MyActivityManager.getInstance().clearOtherActivity();
        App.getInstance2().getOnlyonceModel().setImplement(false);
        if ("contact".equals(App.getInstance2().getOnlyonceModel().getHost())) {
            StartChat(App.getInstance2().getOnlyonceModel().getValue());
        }
        if ("group".equals(App.getInstance2().getOnlyonceModel().getHost())) {
            GroupChangeManager.getGroupInfo(this, ACT_NAME, App.getInstance2().getOnlyonceModel().getValue(), false);
        }
        if ("meeting".equals(App.getInstance2().getOnlyonceModel().getHost())) {
        }
    }

    /**
     * link连接成功后，再去走其它接口
     */
    public void userLinkinfo() {
        // Clears the user-link-info flag and requests it again; state 1 binds the link service.
        ItalkLog.sysOut("msg-pull：userLinkinfo:");
        NecessaryRequestHelper.getInstance().setUserLinkInfo(false);
        NecessaryRequestHelper.getInstance().userLinkinfo(this, ACT_NAME, new IntegerCallBack() {
            @Override
            public void callback(int state) {
                if (state == 1) {
                    onBindService();
                }
            }
        });
    }

    public void checkToken(boolean isInit) {
        ItalkLog.sysOut("msg-pull：checkToken:");
        // Runs on startup (isInit false from the domain callback) and after the network returns;
        // state 1 binds the link service and fetches the Firebase device token.
        NecessaryRequestHelper.getInstance().CheckToken(this, ACT_NAME, isInit, new IntegerCallBack() {
            @Override
            public void callback(int state) {
                if (state == 1) {
                    onBindService();
                    FireBaseManager.getDeviceToken(FlyMainActivity.this, ACT_NAME);//获取消息令牌设备
                }
            }
        });
    }

    /**
     * Refreshes the name and avatar of the conversations stored for this uid with second argument
     * 0 and 1, then updates the conversation list and the contact row.
     */
    private void getFriendInfo(long uid) {
        // Returns without changes when no own profile is loaded.
        UserInfoModel myInfoModel = UCManager.getInstance().getUserInfo();
        if (myInfoModel == null) {
            return;
        }
        //待刷新会话
        List<ConversationModel> conversationModels = new ArrayList<>();
        // The contact is looked up by the uid string and its uid is used for both conversation
        // lookups.
        ContactModel model = DbHelper.getInstance().getContactById(String.valueOf(uid));
        ConversationModel conversationModel = DbHelper.getInstance().getConversationByLocalId(String.valueOf(model.getUid()), 0);
        if (conversationModel != null) {
            conversationModel.setUsername(ShowNameUtils.showName(model));
            conversationModel.setImgurl(model.getAvatar());
            DbHelper.getInstance().updateConversation(conversationModel);
            conversationModels.add(conversationModel);
        }
        // Only this second conversation also asks the server for online status; status 1 posts
        // "ONLINE" and any other value "OFFLINE".
        ConversationModel model2 = DbHelper.getInstance().getConversationByLocalId(String.valueOf(model.getUid()), 1);
        if (model2 != null) {
            model2.setUsername(ShowNameUtils.showName(model));
            model2.setImgurl(model.getAvatar());
            DbHelper.getInstance().updateConversation(model2);
            conversationModels.add(model2);
            //更新在线状态
            HttpsGetRequestHelper.getContactStatus(this, ACT_NAME, model.getUid() + "", new ContactStatusUtils.StatusCallback() {//获取朋友状态
                @Override
                public void callback(int status) {
                    ContactStatusUtils.sendLineStatusEvent(model.getUid(), status == 1 ? "ONLINE" : "OFFLINE", 1);
                }
            });
        }

        // The list is refreshed only when at least one conversation changed; the contact row is
        // refreshed in every case.
        if (conversationModels.size() > 0) {
            if (conversationFragment != null) {
                conversationFragment.notifyConversation(conversationModels, true);
            }
        }
        if (contactFragment != null) {
            //刷新本地联系人
            contactFragment.localRefreshData(uid);
        }
    }


    /**
     * 初始化联系人权限
     */
    private void initContactPermission() {
        // The per-user preference holds the upload answer: empty means never asked, "NO" means
        // refused, and any other value means accepted.
        String shareKey = UCManager.getInstance().getUserId() + "sharekey_upload_contact";
        String isUpload = "";
        if (SharedPreferencesUtils.getParam(this, shareKey, "") != null) {
            isUpload = (String) SharedPreferencesUtils.getParam(this, shareKey, "");
        }
        // With no answer yet, the prompt appears only when the user has no stored privacy setting;
        // otherwise nothing happens here.
        if (TextUtils.isEmpty(isUpload)) {//跳出询问框。
            if (DbHelper.getInstance().getPrivactSetting(UCManager.getInstance().getUserId()) == null) {
                MobileContactUtil.getInstance().showUploadAlert(this, ACT_NAME, shareKey, new StringCallBack() {
                    @Override
                    public void callback(String value) {
                        // Accepting requests WRITE_CONTACTS (result code 106) when it is missing;
                        // otherwise the app links are written to the phone at once.
                        if (value.contains("YES")) {//获取权限
                            if (ContextCompat.checkSelfPermission(FlyMainActivity.this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {//弹出权限
                                ActivityCompat.requestPermissions(FlyMainActivity.this, new String[]{Manifest.permission.WRITE_CONTACTS}, 106);
                            } else {
                                //设置在手机上显示app
                                List<MobileContactModel> mobileContactModelList = DbHelper.getInstance().getUploadAndRegisterContacts();
                                List<ContactModel> contactModels = DbHelper.getInstance().getFriendContacts();
                                List<MobileContactModel> mobileContactModels = new ArrayList<>();
                                for (MobileContactModel mobileContactModel : mobileContactModelList) {
                                    for (ContactModel contactModel : contactModels) {
                                        // Only friends with an account name are written as app
                                        // links.
                                        if (contactModel.getUid() == mobileContactModel.getUid() && contactModel.getAccountName() != null) {
                                            mobileContactModel.setContact(contactModel);
                                            mobileContactModels.add(mobileContactModel);
                                        }
                                    }
                                }
                                MobileContactUtil.setAppLinkToPhone(FlyMainActivity.this, mobileContactModels);
                            }
                        }
                    }
                });
            }
        } else {
            // A stored "NO" suppresses all contact prompts.
            if ("NO".equals(isUpload)) {
                ItalkLog.sysOut("已经取取消过上传通讯录,不再提示");
            } else {
                // Read and write permissions are checked separately: each missing one is requested
                // with its own code (105, 106), and each granted one runs its action immediately.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {//弹出权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 105);
                } else {
                    MobileContactUtil.getInstance().checkMobileContacts(this, ACT_NAME);
                }
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {//弹出权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CONTACTS}, 106);
                } else {
                    //设置在手机上显示app
                    List<MobileContactModel> mobileContactModelList = DbHelper.getInstance().getUploadAndRegisterContacts();
                    List<ContactModel> contactModels = DbHelper.getInstance().getFriendContacts();
                    List<MobileContactModel> mobileContactModels = new ArrayList<>();
                    for (MobileContactModel mobileContactModel : mobileContactModelList) {
                        for (ContactModel contactModel : contactModels) {
                            if (contactModel.getUid() == mobileContactModel.getUid() && contactModel.getAccountName() != null) {
                                mobileContactModel.setContact(contactModel);
                                mobileContactModels.add(mobileContactModel);
                            }
                        }
                    }
                    MobileContactUtil.setAppLinkToPhone(this, mobileContactModels);
                }
            }
        }

    }

    /**
     * 获取官方账号消息、未读信息
     */
    public void getPublicAccountMessageFetchLatestMessage() {
        // Skipped while App is recreating, because the data is already loaded.
        if (App.getInstance2().isRecreate()) {//刷新中不走接口
            return;
        }
        ItalkLog.sysOut("msg-pull：getPublicAccountMessageFetchLatestMessage:");
        // Each returned item is saved, the system conversation with id 10000 is created, and the
        // list is refreshed using the first item's account id.
        NecessaryRequestHelper.getInstance().getPublicAccountMessageFetchLatestMessage(this, new SystemServiceMsgModelsCallBack() {
            @Override
            public void callback(List<SystemServiceMsgModel> items) {
                if (items != null && items.size() > 0) {
                    for (SystemServiceMsgModel item : items) {
                        DbHelper.getInstance().saveFetchLatestMessageModel(item);
                    }
                    //创建系统会话
                    DbHelper.getInstance().foundSystemConversation(String.valueOf(10000L));
                    if (conversationFragment != null) {
                        ItalkLog.e("msg-pull", "服务号:" + items.get(0).getAccountId());
                        conversationFragment.notifyConversation(items.get(0).getAccountId(), 0, 1, false);
                    }
                }
            }
        });

        // Runs whether or not the callback above has returned.
        NecessaryRequestHelper.getInstance().getCloudDisk(this, 0L);

    }


    /**
     * Looks for any tracked activity whose class name contains "Applet"; null entries are skipped,
     * and an empty or missing list gives false.
     */
    private boolean hasAppletActivity() {
        List<Activity> activities = MyActivityManager.getInstance().getActivities();
        if (activities == null || activities.size() <= 0) {
            return false;
        }
        for (Activity activity : activities) {
            if (activity == null) {
                continue;
            }
            String act = activity.getLocalClassName();
            if (act.contains("Applet")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭Applet相关页面
     */
    public void finishAboutAppletActivity() {
        // Finishes every tracked activity whose class name contains "Applet".
        List<Activity> activities = MyActivityManager.getInstance().getActivities();
        if (activities == null || activities.size() <= 0) {
            return;
        }
        for (Activity activity : activities) {
            if (activity == null) {
                continue;
            }
            String act = activity.getLocalClassName();
            if (act.contains("Applet")) {
                activity.finish();
            }
        }
    }


    /**
     * 获取显示标签
     */
    public void getShowTabs() {
        // The server answer is applied by showTabs.
        ItalkLog.sysOut("msg-pull：getShowTabs:");
        NecessaryRequestHelper.getInstance().getShowTabs(this, ACT_NAME, new ShowTabsCallBack() {
            @Override
            public void callBack(ShowTabsModel showTabs) {
                showTabs(showTabs);
            }
        });
    }

    /**
     * Stores the server's answer for the applet and wallet tabs. Turning the applet tab off closes
     * open applet pages, the applet search or the applet tab, each raising the notice.
     */
    private void showTabs(ShowTabsModel showTabs) {

        // Tracks whether the user lost something visible, so the notice shows at most once per
        // section. Example: the applet switch turns off while the applet tab and its search are
        // open; the search closes, the tab moves to conversations, and one dialog and one toast
        // appear.
        boolean showDialog = false;
        //小程序
        if (!showTabs.isMiniProgram()) {
            // Applet pages are closed as soon as the server turns applets off.
            if (hasAppletActivity()) {
                finishAboutAppletActivity();
                showDialog = true;
            }
            //搜索框收起键盘
            if (appletSearchView != null) {
                // The keyboard is hidden before the applet search view is removed.
                hiddenKeyboard(appletSearchView.getEtSearch());
                rlSearchView.setVisibility(View.GONE);
                rlSearchView.removeAllViews();
                appletSearchView = null;
                showDialog = true;
            }
            //当前在Applet页面
            if (currentTabIndex == 3) {
                // Leaves the applet tab by switching to conversations.
                index = 1;
                getTvTitle().setText(R.string.msg);
                changeTab();
                showDialog = true;
            }
            if (showDialog) {
                String reasonMsg = getString(R.string.recreation_tip);
                showDialog(reasonMsg);
                Utils.showLongToast(this, reasonMsg);
            }
            // The choice is stored in App and in a preference, so a recreate restores it without
            // asking the server.
            rtApplet.setVisibility(View.GONE);
            App.getInstance2().setShowApplet(false);
            SharedPreferencesUtils.setParam(getApplicationContext(), "Show_Applet_Panel", false);
        } else {
            rtApplet.setVisibility(View.VISIBLE);
            App.getInstance2().setShowApplet(true);
            SharedPreferencesUtils.setParam(getApplicationContext(), "Show_Applet_Panel", true);
        }

        //钱包
        if (showTabs.isWallet()) {
            rtWallet.setVisibility(View.VISIBLE);
            App.getInstance2().setShowWallet(true);
            SharedPreferencesUtils.setParam(FlyMainActivity.this, "Show_Wallet_Panel", true);
        } else {
            // Reset so the wallet notice depends only on wallet changes.
            showDialog = false;
            // Open wallet dialogs are dismissed and their fields cleared.
            if (WalletHelper.getInstance().dialog != null) {
                WalletHelper.getInstance().dialog.dismiss();
                WalletHelper.getInstance().dialog = null;
                showDialog = true;
            }
            if (WalletHelper.getInstance().warnTipDialog != null) {
                WalletHelper.getInstance().warnTipDialog.dismiss();
                WalletHelper.getInstance().warnTipDialog = null;
                showDialog = true;
            }
            boolean hasWalletActivity = WalletHelper.getInstance().hasWalletAboutActivity();
            if (hasWalletActivity) {
                // Brings up WalletActivity unless it is already on top, then posts
                // WalletCloseEvent so the wallet pages close themselves.
                String act = MyActivityManager.getInstance().getCurrentActivity().getLocalClassName();
                if (!act.contains("WalletActivity")) {
                    WalletActivity.startWalletActivity(this);
                }
                EventBus.getDefault().post(new WalletCloseEvent());
                showDialog = true;
            }
            if (showDialog) {
                String reasonMsg = getString(R.string.wallet_tip21);
                showDialog(reasonMsg);
                Utils.showShortToast(this, reasonMsg);
            }
            // Stored the same way as the applet choice.
            rtWallet.setVisibility(View.GONE);
            App.getInstance2().setShowWallet(false);
            SharedPreferencesUtils.setParam(FlyMainActivity.this, "Show_Wallet_Panel", false);
        }
    }

    private void showDialog(String msg) {
        new CommonDialog(FlyMainActivity.this, getResources().getString(
                R.string.commondialog_title), msg,
                getResources().getString(R.string.i_know), "hide", true,
                new CommonDialog.ComommonItemClick() {
                    @Override
                    public void callback(int confirmed) {

                    }
                }).show();
    }


    /**
     * 刷新临时消息对应的会话
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage31(Msg31Event event) {
        // Acts only for the default account and a present temporary-message model.
        if (event == null) {
            return;
        }
        final long defaultUid = event.getDefaultUid();
        if (defaultUid != UCManager.getInstance().getDefaultUid()) {//不是默认帐号，关闭
            return;
        }
        MsgTemporaryModel msgTemporaryModel = event.getMsgTemporaryModel();
        if (msgTemporaryModel == null) {
            return;
        }
        Utils.getActivityName(MyActivityManager.getInstance().getCurrentActivity()).contains("FlyMainActivity");
        // Refreshes the conversation the temporary message belongs to, in real-time mode.
        if (conversationFragment != null) {
            ItalkLog.d("onMessage31:", "FlyMain " + msgTemporaryModel.getLocalId());
            conversationFragment.notifyConversation(msgTemporaryModel.getLocalId(), msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType(), true);
        }

    }


    /**
     * 监听网络状态,1.没网状态，接口全部因为没网停止了，监听到有网，立马重新再请求一次接口
     *
     * @param changeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NetworkChangeEvent(NetworkChangeEvent changeEvent) {
        if (changeEvent == null) {
            return;
        }
        // State 0 means no network: the link banner is shown and the conversation list is told.
        if (changeEvent.getNetWrokState() == 0) {
            getTvLink().setText(R.string.network_status_connecting); // the lost network's text, as setLinkComponent shows it
            getTvLink().setVisibility(View.VISIBLE);
            if (conversationFragment != null) {
                conversationFragment.changeNetUpdate(changeEvent.getNetWrokState());
            }
        } else {
            if (changeEvent.getNetWrokState() != 0) {
                getTvLink().setVisibility(View.GONE);
                if (conversationFragment != null) {
                    conversationFragment.changeNetUpdate(changeEvent.getNetWrokState());
                }
                // Each request that failed for lack of network set a flag; the flag is cleared
                // before the retry, so a later network event does not repeat a request that is
                // already running.
                if (NecessaryRequestHelper.isCheckTokenNoNetwork()) {
                    NecessaryRequestHelper.setCheckTokenNoNetwork(false);
                    checkToken(false);
                }
                if (NecessaryRequestHelper.isUserLinkinfoNoNetwork()) {
                    NecessaryRequestHelper.setUserLinkinfoNoNetwork(false);
                    userLinkinfo();
                }


                if (NecessaryRequestHelper.isGetShowTabsNoNetwork()) {
                    NecessaryRequestHelper.setGetShowTabsNoNetwork(false);
                    getShowTabs();
                }

                // Contacts are reloaded only if the contacts fragment exists.
                if (NecessaryRequestHelper.isGetContactsNoNetwork()) {
                    NecessaryRequestHelper.setGetContactsNoNetwork(false);
                    if (contactFragment != null) {
                        contactFragment.getContacts();
                    }
                }

                if (NecessaryRequestHelper.isGetPublicAccountMessageFetchLatestMessageNoNetwork()) {
                    NecessaryRequestHelper.setGetPublicAccountMessageFetchLatestMessageNoNetwork(false);
                    getPublicAccountMessageFetchLatestMessage();
                }
            }
        }
    }

    /********************************** 小程序********************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowEventMessage(AppletEvent message) {
        if (message == null) {
            return;
        }
        if (TextUtils.isEmpty(message.getType())) {
            return;
        }
        // Both types reload the applet fragment's local data.
        if (message.getType().equals("refresh_local")) {
            if (appletFragment != null) {
                appletFragment.upDataLocalData();
            }
        } else if (message.getType().equals("refresh_local_list")) {
            if (appletFragment != null) {
                appletFragment.upDataLocalData();
            }
        }
    }

    /**
     * 小程序，邀请进群
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddGroup(AddGroup event) {
        // Needs a group id, a group profile and an activity name.
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getmGroupId())) {
            return;
        }
        if (event.getGroupProfile() == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getActivityName())) {
            return;
        }
        String activityName = event.getActivityName();
        // The join dialog appears only when the invite came from this screen.
        if (activityName.contains("FlyMainActivity")) {
            GroupChangeManager.showAddGroupDialog(this, ACT_NAME, event.getGroupProfile(), event.getmGroupId());
        }
    }

    /**
     * 小程序图片加载事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MiniGlideEvent(MiniGlideEvent event) {
        if (event == null) {
            return;
        }
        // Ignores events raised on other screens.
        String activityName = event.getActivityName();
        if (!activityName.contains("FlyMainActivity")) {
            return;
        }
        if (appletFragment == null) {
            return;
        }
        appletFragment.miniGlideEvent(event.getProgramId(), event.getCategoryId(), event.getGlide());
    }


    /**
     * 黑名单
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBlockUsers(BlackUserEvent event) {
        if (event == null) {
            return;
        }

        // Black-list updates are not handled here; only the problem-account branch refreshes the
        // affected conversation.
        if (event.isUpdateblacklist()) {//更新黑名单
        } else {//问题账号
            if (conversationFragment != null) {
                conversationFragment.updateBlackConversation(event.getOprType(), event.getBlackUid());
            }
        }
    }


    /**
     * Linear scan of the contacts fragment's online uid list; returns false when the fragment or
     * the list is missing or empty.
     */
    public boolean getOnlineByUid(long uid) {
        if (contactFragment != null) {
            List<Long> onlineList = contactFragment.getFriendOnlineList();
            if (onlineList != null && !onlineList.isEmpty()) {
                for (long resultUid : onlineList) {
                    if (resultUid == uid) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 密码锁检测
     */
    private void checkPassLock() {
        // A stored lock hash opens the lock screen at once in mode 4 and shows the lock icon;
        // without one the icon is hidden.
        if (!TextUtils.isEmpty(PasswordLockHelper.getMd5PassLock())) {
            PasswordLockCheckActivity.startPassLockSet(this, 4);
            ivPasswordLock.setVisibility(View.VISIBLE);
        } else {
            ivPasswordLock.setVisibility(View.GONE);
        }
    }

    /**
     * Only one search view lives in rlSearchView; closing it restores the fragment's own search
     * bar and clears the field that onKeyDown and hiddenKeyboard check.
     */
    public void showSearchView() {
        rlSearchView.removeAllViews();
        rlSearchView.setVisibility(View.VISIBLE);
        ContactSearchView contactSearchView = new ContactSearchView(this, () -> {
            rlSearchView.setVisibility(View.GONE);
            rlSearchView.removeAllViews();
            contactFragment.setSearchBarViewVisiable(true);
            this.contactSearchView = null;
        });
        rlSearchView.addView(contactSearchView);
        this.contactSearchView = contactSearchView;
        contactFragment.setSearchBarViewVisiable(false);
    }

    private ContactSearchView contactSearchView;
    public ConversationSearchView conversationSearchView;
    public AppletSearchView appletSearchView;

    /**
     * The close callback's name and clear arguments are ignored.
     */
    public void showConversationView() {
        rlSearchView.removeAllViews();
        rlSearchView.setVisibility(View.VISIBLE);
        ConversationSearchView conversationSearchView = new ConversationSearchView(this, (actName, isClear) -> {
            rlSearchView.setVisibility(View.GONE);
            rlSearchView.removeAllViews();
            conversationFragment.setSearchBarViewVisiable(true);
            this.conversationSearchView = null;
        });
        rlSearchView.addView(conversationSearchView);
        this.conversationSearchView = conversationSearchView;
        conversationFragment.setSearchBarViewVisiable(false);
    }

    /**
     * Passes ACT_NAME2, the name copied in onPause, as the page name.
     */
    public void showAppletSearchView() {
        rlSearchView.removeAllViews();
        rlSearchView.setVisibility(View.VISIBLE);
        AppletSearchView appletSearchView = new AppletSearchView(this, ACT_NAME2, () -> {
            rlSearchView.setVisibility(View.GONE);
            rlSearchView.removeAllViews();
            this.appletSearchView = null;
            appletFragment.setSearchBarView(true);
        });
        rlSearchView.addView(appletSearchView);
        this.appletSearchView = appletSearchView;
        appletFragment.setSearchBarView(false);
    }


    /**
     * Back steps out of one state per press: an open search view, then conversation edit mode,
     * then call delete mode, and only then moves the task to the back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://点击返回按钮
                if (conversationSearchView != null) {
                    conversationSearchView.hiddenSearchAnim();
                    return false;
                }
                if (contactSearchView != null) {
                    contactSearchView.hiddenSearchAnim();
                    return false;
                }
                if (appletSearchView != null) {
                    appletSearchView.hiddenSearchAnim();
                    return false;
                }
                if (currentTabIndex == 1 && isEid) {
                    updatMsgEdit(false, false, 0, true);
                    return false;
                }

                if (currentTabIndex == 2) {
                    if (isShowDelete) {
                        updateCallsEdit();
                        return false;
                    } else if (isShowDelete2) {
                        updateCallsEdit2();
                        return false;
                    }

                }

                // The task goes to the background instead of the activity finishing, so the main
                // screen stays alive.
                moveTaskToBack(true);//将该activity最小化不退出
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Replaces any running timer; from now on, every 500 ms its own timer thread checks
     * App.isActive and tries to bring the app forward while it is inactive.
     */
    public static void startTopTimer(final Context pContext) {
        stopTopTimer();
        App.topTimer = new Timer();
        TimerTask myTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (!App.getInstance2().isActive()) {
                    setTopApp(pContext);
                    ItalkLog.e("Debug:", "setTopApp");
                }
            }
        };
        App.topTimer.schedule(myTimerTask,
                0, 500);
    }

    /**
     * Cancels and clears the shared timer; setTopApp also calls it once the app is on top.
     */
    public static void stopTopTimer() {
        if (App.topTimer != null) {
            App.topTimer.cancel();
            App.topTimer = null;
        }
    }

    /**
     * Walks the running tasks in the order ActivityManager returns them, newest first: if the
     * first task's top activity belongs to this package, the timer stops; if a later task does,
     * that task is moved to the front.
     */
    public static void setTopApp(Context pContext) {
        // 获取ActivityManager
        ActivityManager activityManager = (ActivityManager) pContext.getSystemService(
                Context.ACTIVITY_SERVICE);
        // 获得当前运行的task
        List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(100);
        String topPackageName = "";
        int i = 0;
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
            // An empty package name is treated as "", which never equals this package.
            topPackageName = TextUtils.isEmpty(taskInfo.topActivity.getPackageName()) ? "" : taskInfo.topActivity.getPackageName();
            if (topPackageName.equals(pContext.getPackageName())) {
                // 将自己移到前台
                if (i == 0) {
                    //应用在前台，关闭计时
                    stopTopTimer();
                    return;
                }
                // Only the first matching task is moved, then the loop ends.
                activityManager.moveTaskToFront(taskInfo.id, 0);
                break;

            }
            // i counts tasks, so i == 0 means the app's task is already the newest.
            i++;
        }
    }

    /**
     * Segmented switch for the call sub-tabs, added to the toolbar at runtime and visible only on
     * the call tab.
     */
    private View vSwitch;
    private WithBackgroundTextView tvSwitchLeft, tvSwitchRight;

    @SuppressLint("InflateParams")
    private void initSwitchTab() {
        // Inflated with no parent, so the XML root's layout params are dropped; the params below
        // centre it in the toolbar's ConstraintLayout through all four parent constraints.
        vSwitch = LayoutInflater.from(this).inflate(R.layout.layout_switch_2_tab, null);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftToLeft = ConstraintSet.PARENT_ID;
        params.rightToRight = ConstraintSet.PARENT_ID;
        params.topToTop = ConstraintSet.PARENT_ID;
        params.bottomToBottom = ConstraintSet.PARENT_ID;
        vSwitch.setLayoutParams(params);
        getMainToolbar().getRoot().addView(vSwitch);

        tvSwitchLeft = vSwitch.findViewById(R.id.tvSwitchLeft);
        tvSwitchRight = vSwitch.findViewById(R.id.tvSwitchRight);
        tvSwitchLeft.setText(R.string.recent_call_all);
        tvSwitchRight.setText(R.string.recent_call_not_answer);
        tvSwitchLeft.setOnClickListener(FlyMainActivity.this);
        tvSwitchRight.setOnClickListener(FlyMainActivity.this);
        // Stays hidden until changeTab shows the call tab.
        vSwitch.setVisibility(View.GONE);
    }

    /**
     * Toolbar lock icon created in initPassWordLock; changeTab and checkPassLock toggle it.
     */
    private ImageView ivPasswordLock;

    /**
     * Places the icon right of the title, vertically centred, hidden by default; a click reaches
     * onClick, which opens the lock screen.
     */
    @SuppressLint("InflateParams")
    private void initPassWordLock() {

        ivPasswordLock = (ImageView) LayoutInflater.from(this).inflate(R.layout.view_toolbar_password_lock, null);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftToRight = getTvTitle().getId();
        params.topToTop = ConstraintSet.PARENT_ID;
        params.bottomToBottom = ConstraintSet.PARENT_ID;
        ivPasswordLock.setLayoutParams(params);

        getMainToolbar().getRoot().addView(ivPasswordLock);

        ivPasswordLock.setOnClickListener(this);
        ivPasswordLock.setVisibility(View.GONE);
    }

    /**
     * Back is handled in onKeyDown, and this override does nothing, so a call here leaves the
     * screen as it is.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * BaseActivity inflates this layout for the screen.
     */
    @Override
    protected int setContentView() {
        return R.layout.activity_fly_main;
    }

    /**
     * Does nothing here.
     */
    public void setImmersionBar() {
    }

}
