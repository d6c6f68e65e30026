/*
 * Provides the shared base for the app's screens. onCreate checks the app status, installs the
 * layout, wraps the window in a swipe-to-close sliding pane and, for every screen but
 * FlyMainActivity, runs the subclass's initView and initData hooks. EventBus handlers react to
 * link-status and link-code events: they update a title tip view, pull or resend messages through
 * RecMsgManager and ChatSendMsgHelper, and show a single dialog. Notification helpers use
 * singleton state on App to route push and local-notification taps to a call or chat screen. The
 * context, configuration and finish overrides fix language, font scale and transitions for every
 * subclass.
 */
package com.lorvidor.flychat.framework.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import butterknife.ButterKnife

import com.eltaria.IMCall
import com.lorvidor.dao.DbHelper
import com.lorvidor.flychat.activity.AddTextVideoActivity
import com.lorvidor.flychat.activity.AppletWebActivity
import com.lorvidor.flychat.activity.BigHeadImageActivity
import com.lorvidor.flychat.activity.CallActivity
import com.lorvidor.flychat.activity.ChatActivity
import com.lorvidor.flychat.activity.ChooseActivity
import com.lorvidor.flychat.activity.ClearDownFileActivity
import com.lorvidor.flychat.activity.EditUserInfoActivity
import com.lorvidor.flychat.activity.FlyMainActivity
import com.lorvidor.flychat.activity.FlySplashActivity
import com.lorvidor.flychat.activity.FriendDetailActivity
import com.lorvidor.flychat.activity.GoogleMapActivity
import com.lorvidor.flychat.activity.GroupDetailsActivity
import com.lorvidor.flychat.activity.ImageVideoBrowserActivity
import com.lorvidor.flychat.activity.LiveAvtivity
import com.lorvidor.flychat.activity.LocalImageVideoBrowserActivity
import com.lorvidor.flychat.activity.MineInfoActivity
import com.lorvidor.flychat.activity.MultiCallActivity
import com.lorvidor.flychat.activity.RecentCallActivity
import com.lorvidor.flychat.activity.SMSVerifyActivity
import com.lorvidor.flychat.activity.SearchNetContactActivity
import com.lorvidor.flychat.activity.ShowMapActivity
import com.lorvidor.flychat.activity.TakePicVideoActivity
import com.lorvidor.flychat.activity.browser.FlyBrowserActivity
import com.lorvidor.flychat.activity.browser.FlyBrowserDownActivity
import com.lorvidor.flychat.base.App
import com.lorvidor.flychat.base.MyActivityManager
import com.lorvidor.flychat.base.config.ConstantConfig
import com.lorvidor.flychat.event.LinkCodeEvent
import com.lorvidor.flychat.event.LinkConnectEvent
import com.lorvidor.flychat.event.ResendFailMsgsEvent
import com.lorvidor.flychat.event.WalletReflectEvent
import com.lorvidor.flychat.framework.common.RecMsgManager
import com.lorvidor.flychat.manager.ChatSendMsgHelper
import com.lorvidor.flychat.manager.HttpCallCancelHelper
import com.lorvidor.flychat.manager.UCManager
import com.lorvidor.flychat.picediting.activity.IMGViewPagerActivity
import com.lorvidor.flychat.service.call.FireNotifyParam
import com.lorvidor.flychat.utils.ItalkLog
import com.lorvidor.flychat.utils.MultiLanguageUtil
import com.lorvidor.flychat.utils.NetUtils
import com.lorvidor.flychat.utils.NotificationUtil
import com.lorvidor.flychat.utils.RomUtil
import com.lorvidor.flychat.utils.Utils
import com.lorvidor.flychat.view.MySlidingPaneLayout
import com.lorvidor.flychat.view.PagerEnabledSlidingPaneLayout
import com.lorvidor.flychat.view.dialog.CommonDialog
import com.lorvidor.flychat.view.dialog.LinkCodeDialog
import com.lorvidor.flychat.wallet.activity.WalletBillList
import com.lorvidor.flychat.wallet.activity.WalletImportSpecific
import com.lorvidor.flychat.wallet.activity.WalletMnemonicWords
import com.lorvidor.flychat.wallet.activity.WalletPrivateKey
import com.lorvidor.flychat.wallet.activity.WalletReflect
import com.lorvidor.flychat.wallet.activity.WalletTestMnemonicWords
import com.lorvidor.flychat.wallet.activity.WalletTransfeAccountsActivity
import com.lorvidor.italk.R
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses supply initView and initData. Both run from onCreate only when the activity is not
 * FlyMainActivity, so the main screen must start its own setup.
 */
abstract class BaseActivity<VB : ViewBinding> : BaseInsetsActivity<VB>(),
    View.OnClickListener,
    MySlidingPaneLayout.PanelSlideListener {

    /**
     * Holds the link-code dialog while it is showing. While it is non-null, LinkCodeEvent ignores
     * new codes. The dismiss listener sets it back to null.
     */
    var dialog: LinkCodeDialog? = null
    /**
     * Set by initSwipeBackFinish. It stays null when isSupportSwipeBack returns false, and
     * setCancelSliding then does nothing.
     */
    var slidingPaneLayout: MySlidingPaneLayout? = null
    /**
     * Exposed to Java as a plain field. popuPermissionDialog assigns it, and its button handler
     * clears it for codes 100 and 101.
     */
    @JvmField
    var permissiondialog: CommonDialog? = null

    open override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Sets the open transition before super.onCreate on API 34 and higher. Older versions
            // keep the default entrance animation.
            overrideActivityTransition(0, R.anim.zoomin, R.anim.zoomout)
        }
        super.onCreate(savedInstanceState)
        // Lock to portrait on every version except Android 8.0 (API 26)
        if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O) {
            this@BaseActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // These four wallet screens set FLAG_SECURE, so their window content cannot be captured in
        // screenshots or shown in the recents preview.
        if (this is WalletMnemonicWords ||this is WalletTestMnemonicWords ||this is WalletPrivateKey ||this is WalletImportSpecific ){
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }


        //检查app状态，调闪屏页
        validateAppStatus()

        // initContentView runs before binding and before initSwipeBackFinish. initSwipeBackFinish
        // reparents the decor view's first child, so whatever content is installed here ends up
        // inside the sliding pane.
        initContentView()
        // Compares the exact class, so only MineInfoActivity itself skips ButterKnife binding. A
        // subclass of it would still be bound.
        if (this.javaClass != MineInfoActivity::class.java) {

            ButterKnife.bind(this)
        }
        initSwipeBackFinish()
        // FlyMainActivity skips the back and link components and both hooks here. Its swipe-back
        // setup on the line above still runs unless it overrides isSupportSwipeBack.
        if (this !is FlyMainActivity) {
            setBackComponent()
            setLinkComponent()
            initView()
            initData()
        }
        // ClassicsHeader texts are static. Each activity creation therefore overwrites them for
        // every refresh header in the process, using strings resolved through the language context
        // set in attachBaseContext.
        ClassicsHeader.REFRESH_HEADER_PULLING =
            getString(R.string.xialakeyishuaxin)
        ClassicsHeader.REFRESH_HEADER_REFRESHING =
            getString(R.string.zhengzaishuaxin)
        ClassicsHeader.REFRESH_HEADER_RELEASE =
            getString(R.string.shifangshuaxin)
        ClassicsHeader.REFRESH_HEADER_FINISH =
            getString(R.string.shuanxinwancheng)
        ClassicsHeader.REFRESH_HEADER_FAILED =
            getString(R.string.shuaxinshibai)
        ClassicsHeader.REFRESH_HEADER_UPDATE =
            getString(R.string.shangcigengxin)
        ClassicsHeader.REFRESH_HEADER_LOADING =
            getString(R.string.zhengzaijiazhai)
    }


    /**
     * 检查app状态，调闪屏页
     */
    private fun validateAppStatus() {
        // An appStatus of -1 opens the splash screen and finishes this activity. finish does not
        // return from onCreate, so the rest of onCreate still runs afterwards.
        if (App.getInstance2().appStatus == -1) {
            protectApp()
        }
    }

    /**
     * 检查app状态，调闪屏页
     */
    private fun protectApp() {
        startActivity(Intent(this@BaseActivity, FlySplashActivity::class.java))
        finish()
    }

    /**
     * Ignores nonRoot and always passes true, so the whole task moves back even when this activity
     * is not its root.
     */
    override fun moveTaskToBack(nonRoot: Boolean): Boolean {
        return super.moveTaskToBack(true)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }

    protected abstract fun initData()
    /**
     * Returning false makes initSwipeBackFinish return at once. slidingPaneLayout then stays null
     * and the decor view is left unchanged.
     */
    protected open fun isSupportSwipeBack(): Boolean {
        return true
    }

    protected abstract fun initView()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }


    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped by MultiLanguageUtil before any resources are read, so every
        // getString later in onCreate uses that wrapped context.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase))
    }

    /**
     * Empty default handler. Subclasses that register this activity as a click listener override
     * it.
     */
    override fun onClick(view: View) {

    }


    /**
     * Returns early when the activity is destroyed or has no focused view or window token, because
     * hiding needs the focused window's token.
     */
    protected fun dismissKeyboard(activity: Activity) {
        if (Utils.isDestroy(activity)) {
            return
        }
        if (activity.currentFocus == null) {
            return
        }
        if (activity.currentFocus?.windowToken == null) {
            return
        }
        // The input method service comes from this activity even when another activity is passed
        // in. With HIDE_NOT_ALWAYS, a keyboard opened by showKeyboard with SHOW_FORCED stays up;
        // hiddenKeyboard passes 0 instead.
        try {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(
                    activity.currentFocus?.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Both showToast and showLongToast call Utils.showLongToast, so the two behave the same.
     */
    fun showToast(activity: Activity?, msg: String?) {
        Utils.showLongToast(activity, msg)
    }

    fun showLongToast(activity: Activity?, msg: String?) {
        Utils.showLongToast(activity, msg)
    }

    /**
     * Runs on the main thread. Any status other than 4 shows the title tip. Its text depends on
     * NetUtils returning 0 (no network) or not, and its background depends on the activity type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleLinkConnectStatus(event: LinkConnectEvent?) {
        if (event == null) return
        val linkStatus = event.linkStatus
        ItalkLog.e("msg-pull", "Link status change：$linkStatus")
        // Looked up by id on every event. Screens without tvTitleLinkStatus get null and skip only
        // the tip updates; the cancel, resend and pull logic below still runs.
        val textView2Tips = findViewById<TextView>(R.id.tvTitleLinkStatus)
        // 4: link connected and authenticated
        if (linkStatus != 4) {
            if (textView2Tips != null) {
                textView2Tips.visibility = View.VISIBLE
                if (NetUtils.getNetWorkState(this) == 0) { //无网络
                    textView2Tips.text = getString(R.string.network_status_connecting)
                    // With no network, ChatActivity also calls UpdateReceiveMsgs and gets a
                    // transparent tip background. The main and search screens get line_bg2
                    // instead.
                    if (this is ChatActivity) {
                        (this as ChatActivity).UpdateReceiveMsgs()
                        textView2Tips.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent))
                    }
                    if (this is FlyMainActivity || this is SearchNetContactActivity) {
                        textView2Tips.setBackgroundColor(ContextCompat.getColor(this, R.color.line_bg2))
                    }
                } else {
                    textView2Tips.text = getString(R.string.link_status_connecting)
                    if (this is FlyMainActivity || this is SearchNetContactActivity) {
                        textView2Tips.setBackgroundColor(ContextCompat.getColor(this, R.color.line_bg2))
                    }
                }
            }
            // For statuses 0 and 2, asks HttpCallCancelHelper to cancel calls for the fetchUserMsg
            // path registered under the main activity's name. Other non-4 statuses leave those
            // calls alone.
            if (linkStatus == 0 || linkStatus == 2) {
                HttpCallCancelHelper.getInstance().callCancelByGetList(
                    UCManager.getInstance()
                        .flyMainActivityName,
                    "api/v2/message/fetchUserMsg"
                )
            }
        } else {
            if (textView2Tips != null) {
                ItalkLog.e("msg-pull", "link连接正常")
                textView2Tips.visibility = View.GONE
            }
            // On status 4, the two wallet screens post a WalletReflectEvent carrying net_success.
            if (this is WalletReflect || this is WalletTransfeAccountsActivity) {
                EventBus.getDefault().post(WalletReflectEvent("net_success"))
            }
        }
        if (this is FlyMainActivity) {
            if (linkStatus == 4) {
                (this as FlyMainActivity).requestNotificationPermissionIfNeeded()

                // handleFirebaseMsgClick sets isFireBaseGetMsgList after it has already started a
                // pull. In that case the flag is cleared and only failed messages are resent.
                // Otherwise position resets to 0 and a full pull starts for the default uid before
                // the resend.
                if (RecMsgManager.getInstance().isFireBaseGetMsgList) {
                    RecMsgManager.getInstance().isFireBaseGetMsgList = false
                    ChatSendMsgHelper.sendReadFailedMsg() //3 发送失败消息
                } else {
                    ItalkLog.e("msg-pull", "link重新连接上，重新拉取消息")
                    RecMsgManager.getInstance().position = 0
                    RecMsgManager.getInstance().getMsgList(
                        UCManager.getInstance()
                            .defaultUid
                    )
                    ChatSendMsgHelper.sendReadFailedMsg() //3 发送失败消息
                }
            } else {
                // On the main screen, any status other than 4 clears hasHttpPullMsgFirst.
                RecMsgManager.hasHttpPullMsgFirst = false
            }
        } else if (this is ChatActivity) {
            // A connected ChatActivity posts ResendFailMsgsEvent only when it has a conversation.
            // For a group conversation it also refreshes group call info with all flags false and
            // 0.
            val conversation =
                (this as ChatActivity).conversation
            if (linkStatus == 4) {
                if (conversation == null) {
                    ItalkLog.d("NetListener:", "NetListener.STATUS_CONNECT_AUTH_SUCCESS")
                } else {
                    EventBus.getDefault().post(ResendFailMsgsEvent(linkStatus, "ChatActivity"))
                }
                // chat type 2: group chat
                if (conversation != null && conversation.chatType == 2) {
                    (this as ChatActivity).getGroupCallInfo(
                        null,
                        false,
                        false,
                        false,
                        0
                    )
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun LinkCodeEvent(event: LinkCodeEvent?) {
        // Ignores null events, empty codes and any event while a dialog is already showing, so
        // each activity has at most one LinkCodeDialog at a time.
        if (event == null || TextUtils.isEmpty(event.code) || dialog != null) {
            return
        }
        ItalkLog.d("msg-pull", "LinkCodeEvent：" + event.code) //连接码
        dialog =
            LinkCodeDialog(this, event.code)
        dialog?.show()
       // Attached after show(). Dismissing the dialog nulls the field, which lets the next event
       // open a new dialog.
       dialog?.setOnDismissListener {
            dialog = null //freed dialog
        }
    }

    /**
     * @param isCancel true cancel slide
     */
    fun setCancelSliding(isCancel: Boolean) {
        // Only PagerEnabledSlidingPaneLayout accepts the cancel flag. With the plain
        // MySlidingPaneLayout, or with no pane, the call has no effect.
        if (slidingPaneLayout != null && slidingPaneLayout is PagerEnabledSlidingPaneLayout) {
            (slidingPaneLayout as PagerEnabledSlidingPaneLayout?)!!.setCancelSlidingPanel(
                isCancel
            )
        }
    }

    /**
     * Initialize sliding window interface
     */
    private fun initSwipeBackFinish() {
        // Builds the swipe-back structure in this order: pick the pane type, tune it, add a blank
        // view at index 0, then move the window content in at index 1.
        if (!isSupportSwipeBack()) {
            return
        }
        // These pages use PagerEnabledSlidingPaneLayout to handle horizontal scroll conflicts
        if (this !is ChatActivity &&
            this !is RecentCallActivity &&
            this !is ChooseActivity && this !is FlyBrowserActivity && this !is FlyBrowserDownActivity && this !is ImageVideoBrowserActivity && this !is GroupDetailsActivity && this !is FriendDetailActivity && this !is AppletWebActivity && this !is ShowMapActivity && this !is SMSVerifyActivity && this !is ClearDownFileActivity && this !is IMGViewPagerActivity && this !is LocalImageVideoBrowserActivity && this !is AddTextVideoActivity && this !is WalletBillList && this !is MineInfoActivity && this !is TakePicVideoActivity && this !is EditUserInfoActivity && this !is GoogleMapActivity
        ) {
            slidingPaneLayout = MySlidingPaneLayout(this)
        } else {
            slidingPaneLayout = PagerEnabledSlidingPaneLayout(this)
        }
        try {
            // Writes 10 into the private mOverhangSize field declared on MySlidingPaneLayout. The
            // field exists on both pane types because PagerEnabledSlidingPaneLayout is assigned as
            // a MySlidingPaneLayout. If the lookup fails, the stack trace is printed and the
            // default overhang stays.
            val mOverhangSize = MySlidingPaneLayout::class.java.getDeclaredField("mOverhangSize")
            mOverhangSize.setAccessible(true)
            mOverhangSize[slidingPaneLayout] = 10
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (slidingPaneLayout != null) {
            slidingPaneLayout!!.setPanelSlideListener(this) // Listen for Panel status
        }
        // Set the sliding Layout
        if (slidingPaneLayout != null) {
            slidingPaneLayout!!.sliderFadeColor = ContextCompat.getColor(this, R.color.transparent)
        }
        // Set the sliding background display
        val leftView = View(this)
        // This blank full-size view sits behind the content at index 0 and is what shows as the
        // content is dragged aside.
        leftView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        if (slidingPaneLayout != null) {
            slidingPaneLayout!!.addView(leftView, 0)
        }
        val decor = window.decorView
        // Casts the decor view's first child to ViewGroup. That child holds the whole window
        // content, which is then moved into the sliding pane so it slides as one piece.
        val decorChild = (decor as ViewGroup).getChildAt(0) as ViewGroup
        // Image, video and browser screens get a transparent content background; every other
        // screen gets white.
        if (this is ImageVideoBrowserActivity || this is BigHeadImageActivity || this is LocalImageVideoBrowserActivity || this is FlyBrowserActivity || this is FlyBrowserDownActivity) {
            decorChild.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        } else {
            decorChild.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        }
        // decorChild must be removed from the decor view before the pane can add it, because a
        // view can have only one parent.
        decor.removeView(decorChild)
        decor.addView(slidingPaneLayout)

        if (slidingPaneLayout != null)slidingPaneLayout!!.addView(decorChild, 1)

    }

    override fun onPanelClosed(view: View) {
        ItalkLog.sysOut("SlidingPaneLayout---onPanelClosed")
        // When the panel closes, ChatActivity stops voice playback through fouseStopVoice.
        if (this is ChatActivity) {
            (this as ChatActivity).fouseStopVoice()
        }
    }

    override fun onPanelOpened(view: View) {
        ItalkLog.sysOut("SlidingPaneLayout---onPanelOpened")
        // When rolling to the opening state, the current Activity finish is required.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // A fully opened panel finishes the activity. finish() then sets the close transition
            // with the same pair of animations on API 34 and higher.
            overrideActivityTransition(0, R.anim.push_right_in, R.anim.push_right_out)
        }
        finish()
    }

    override fun onPanelSlide(view: View, v: Float) {
        ItalkLog.sysOut("SlidingPaneLayout---onPanelSlide")
    }

    /**
     * Handle Notification click
     */
    fun handleLocalMsgTopNotifyClick() {
        val applicationContext =
            App.getInstance2()
        // msgItemNotify is used once. It is cleared on App before the chat opens, so a second call
        // finds null and does nothing.
        val msgItemNotify = applicationContext.msgItemNotify
        if (msgItemNotify != null) {
            val localId = msgItemNotify.localId.toString()
            App.getInstance2().msgItemNotify = null
            ItalkLog.d("localNotify-localId", localId)
            // Creates a conversation through RecMsgManager only when no conversation exists for
            // this localId and private flag.
            if (DbHelper.getInstance()
                    .getConversationByLocalId(localId, msgItemNotify.isPrivate) == null
            ) {
                RecMsgManager.getInstance()
                    .createConversation(
                        UCManager.getInstance()
                            .flyMainActivityName, localId, msgItemNotify.isPrivate, msgItemNotify.chatType
                    )
            }
            // Finishes every tracked activity except FlyMainActivity, including this one unless it
            // is the main screen, then starts the chat from this context.
            val activityList = MyActivityManager.getInstance().activities
            if (activityList != null && !activityList.isEmpty()) {
                for (activity in activityList) {
                    if (activity != null) {
                        if (activity !is FlyMainActivity) {
                            activity.finish()
                        }
                    }
                }
            }
            ChatActivity.startChatActivity(
                this, localId, msgItemNotify.isPrivate, msgItemNotify.chatType
            )
        }
    }

    fun handleFirebaseMsgClick() {
        // Dismisses any head toast shown in the window with its animation, then clears the
        // reference on App.
        if (App.getWindowHeadToast() != null) {
            App.getWindowHeadToast().animDismiss()
            App.setWindowHeadToast(null)
        }
        ItalkLog.e("firebaseMsgClick", "getIntent():" + intent)
        ItalkLog.e("firebaseMsgClick", "getIntent().getExtras():" + getIntent().getExtras())
        ItalkLog.e(
            "firebaseMsgClick",
            "fireNotifyParamlist.size " + App.getInstance2().fireNotifyParamlist.size
        )
        val bundle = if (intent != null) intent.extras else null
        if (bundle != null) {
            val fireNotifyParam = FireNotifyParam(bundle)
            // A push is handled only when sendUid, recUid and msgId are all non-zero. msgId is
            // removed from the intent before routing, so later reads of the intent no longer carry
            // it.
            if (fireNotifyParam.sendUid != 0L && fireNotifyParam.recUid != 0L && fireNotifyParam.msgId != 0L) {
                intent.removeExtra("msgId")
                handleFirebaseMsgClick(fireNotifyParam)
            }
        }
    }

    private fun handleFirebaseMsgClick(fireNotifyParam: FireNotifyParam) {
        // Removes all notifications posted through NotificationUtil before routing.
        NotificationUtil.with(this).removeAll()
        try {
            // Only a positive sendUid is routed. Negative values pass the non-zero check above but
            // do nothing here.
            if (fireNotifyParam.sendUid > 0) {
                if (!TextUtils.isEmpty(fireNotifyParam.roomId)) { // There is a roomId. Push audio and video calls
                    // A non-empty roomId builds an incoming IMCall. This user is the target, the
                    // local uid and the only entry in uids; the sender is the initiator. The
                    // single call screen opens and the method returns without touching chat state.
                    val call = IMCall()
                    call.isIncomingCall = true
                    call.isPrivate = fireNotifyParam.isPrivate
                    call.roomId = fireNotifyParam.roomId
                    call.roomName = "Melon Call"
                    call.callType = 0
                    call.targetId = UCManager.getInstance().userId.toString()
                    call.isVideoCall = fireNotifyParam.isVideoChat()
                    call.initatorId = fireNotifyParam.sendUid.toString()
                    call.localUid = UCManager.getInstance().userId.toString()
                    call.uids = mutableListOf(UCManager.getInstance().userId.toString())
                    call.msgId = fireNotifyParam.msgId
                    CallActivity.startSingleCallActivity(this, call)
                    ItalkLog.d("firebaseCallActivity", "CallActivity:")
                    return
                }
                // No roomId, just create a chat record and jump to the chat page. No audio and video calls
                // recType 2: group chat, the conversation is keyed by the receiving group id
                val localId =
                    "" + (if (fireNotifyParam.recType == 2) fireNotifyParam.recUid else fireNotifyParam.sendUid)
                // Example: for recType 2 with recUid 500 and sendUid 42, localId is "500"; any
                // other recType gives "42". chatType is recType unchanged.
                val isPrivate = fireNotifyParam.isPrivate
                val chatType = fireNotifyParam.recType
                ItalkLog.d(
                    "firebaseMsgClick",
                    "localId:" + localId + "  isPrivate:" + isPrivate + "  chatType:" + chatType
                )
                // Runs only while the link is not at status 4. It creates a missing conversation
                // and starts an HTTP pull with isFireBaseGetMsgList set, which makes
                // handleLinkConnectStatus skip its own pull on the next status-4 event.
                if (ConstantConfig.CURRENT_LINK_CONTACT_STATUS != 4) {
                    if (DbHelper.getInstance()
                            .getConversationByLocalId(localId, isPrivate) == null
                    ) {
                        ItalkLog.d("firebase", "create conversation")
                        RecMsgManager.getInstance()
                            .createConversation(
                                UCManager.getInstance()
                                    .flyMainActivityName, localId, isPrivate, chatType
                            )
                    }
                    RecMsgManager.getInstance().isFireBaseGetMsgList = true
                    RecMsgManager.getInstance().getMsgList(
                        UCManager.getInstance()
                            .defaultUid
                    )
                }
                // When the current activity's class name contains ChatActivity and it shows the
                // same localId and private flag, nothing new is started. The name check comes
                // before the cast, and the surrounding catch prints any exception.
                val actiivty = MyActivityManager.getInstance().currentActivity
                if (actiivty != null) {
                    val className = actiivty.localClassName
                    if (className.contains("ChatActivity")) {
                        val chatActivity = actiivty as ChatActivity
                        if (chatActivity.localId == localId.toLong() && chatActivity.isPrivate == isPrivate) {
                            return
                        }
                    }
                }
                ChatActivity.startChatActivityFromFirebase(this, localId, isPrivate, chatType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleStartCall() {
        // isCallBackToFont is cleared before any screen starts, so each flag set triggers one
        // launch. A singleChat value other than 1, 2 or 3 starts nothing.
        if (App.getInstance2().isCallBackToFont) {
            App.getInstance2().isCallBackToFont = false
            // singleChat: 2 多人通话, 1 单人通话, 3 直播
            val singleChat = App.getInstance2().singleChat
            if (singleChat == 2) {
                val intent = Intent(this, MultiCallActivity::class.java)
                // All three call intents use NEW_TASK with EXCLUDE_FROM_RECENTS, so the relaunched
                // call screen does not appear as its own recents entry.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                startActivity(intent)
            } else if (singleChat == 1) {
                val intent = Intent(this, CallActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                startActivity(intent)
            } else if (singleChat == 3) {
                val intent = Intent(this, LiveAvtivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                startActivity(intent)
            }
        }
    }


    /**
     * Replaces any earlier dialog reference with a new CommonDialog titled from commondialog_title
     * and shows it. permissionSetting only matters for the close button.
     */
    fun popuPermissionDialog(
        context: Activity,
        commomString: String?,
        permissionSetting: Int
    ) {
        permissiondialog =
            CommonDialog(context, context.resources
                .getString(R.string.commondialog_title), commomString) {
                // Code 100 clears the field and opens the permission settings through RomUtil.
                // Code 101 clears it and, when permissionSetting is 1 on API 26 and higher,
                // reports a denied picture permission to ChatActivity. Any other code leaves
                // permissiondialog set.
                when (it) {
                    // right button: open the permission settings
                    100 -> {
                        run {
                            permissiondialog = null
                            RomUtil.PermissionSetting(context)
                        }
                    }

                    // close button
                    101 -> {
                        run {
                            permissiondialog = null
                            if (permissionSetting == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                ChatActivity.setPic_PermissionsResult(false)
                            }
                        }
                    }
                }
            }
        permissiondialog?.show()
    }

    /**
     * Turns the layout into a pure overscroll bounce. Refresh and load-more are off, but dragging
     * past either edge is allowed at a 0.3 drag rate, with 500 header and footer heights and a 600
     * ms rebound. A null layout is ignored.
     */
    fun setDampingEffect(smartRefreshLayout: SmartRefreshLayout?) {
        if (smartRefreshLayout == null) {
            return
        }

        // Set up the close behavior.
        smartRefreshLayout.setEnableRefresh(false) // Disable Drop down refresh
        smartRefreshLayout.setEnableLoadMore(false) // Disabling Drag up loading
        smartRefreshLayout.setEnableNestedScroll(true) // Enable nesting rolling effect
        smartRefreshLayout.setEnableOverScrollBounce(true) // Transcend the bounce effect
        smartRefreshLayout.setEnableOverScrollDrag(true) // Allows dragging to exceed the bounce
        smartRefreshLayout.setReboundDuration(600) // Set the final bouncing animation duration to the original position
        smartRefreshLayout.setDragRate(0.3f) // Reduce the speed of dragging
        smartRefreshLayout.setHeaderHeight(500f) //Set the dragged displacement header to obtain the spring
        smartRefreshLayout.setFooterHeight(500f) ///Set the dragged displacement footer to obtain the spring
    }

    /**
     * super.finish runs first, then the close transition is set on API 34 and higher. Every finish
     * path, including swipe-back and protectApp, uses these animations.
     */
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.push_right_in, R.anim.push_right_out)
        }
    }

    /**
     * Copies the base context's full configuration into the override, keeps the requested uiMode
     * and forces fontScale to 1.0. Text then ignores the system font size setting, while the
     * uiMode from the override still applies. A null override is passed on unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration())
            overrideConfiguration.uiMode = uiMode
            overrideConfiguration.fontScale =1.0f
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    companion object {


        /**
         * Returns on null. The nullable cast means a missing service is skipped too. Flags 0 hide
         * the keyboard however it was shown.
         */
        @JvmStatic
        fun hiddenKeyboard(view: View?) {
            if (view == null) return
            val imm =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * Returns on null. It uses SHOW_FORCED and casts the manager as non-null, unlike
         * hiddenKeyboard.
         */
        @JvmStatic
        fun showKeyboard(v: View?) {
            if (v == null) return
            val imm =
                v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(v, InputMethodManager.SHOW_FORCED)
        }
    }
}
