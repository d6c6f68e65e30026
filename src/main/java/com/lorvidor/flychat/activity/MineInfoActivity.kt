/*
 * Shows the signed-in user's profile screen: a header that collapses with the app bar and can
 * switch between a small avatar layout and an enlarged avatar layout, plus settings rows that open
 * other screens. initView wires the scroll and pull listeners, the long-press copy popup, a
 * main-thread handler and the click handlers, and then requests the device list; initData
 * re-renders from the cached UCManager user and requests fresh user data. The isStartSmallAppBar
 * flag lets only one of the two scale animations run at a time, and bigView's visibility tells
 * scrolling, long-press and avatar updates which header mode is active. EventBus events refresh
 * the device count, the name or avatar and a newly picked head image. EventBus registration and
 * ACT_NAME page marking in initView are undone in onDestroy.
 */
package com.lorvidor.flychat.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.material.appbar.AppBarLayout
import com.lorvidor.flychat.base.App
import com.lorvidor.flychat.event.DeviceUpdateEvent
import com.lorvidor.flychat.event.PictureSelectorEvent
import com.lorvidor.flychat.event.UpdateUserInfoEvent
import com.lorvidor.flychat.framework.base.BaseActivity
import com.lorvidor.flychat.https.http.BaseResponse
import com.lorvidor.flychat.https.http.ThirdLibs
import com.lorvidor.flychat.listener.SmartRefreshLayoutMultListener
import com.lorvidor.flychat.manager.ActivityNameHelper
import com.lorvidor.flychat.manager.ChatHelper
import com.lorvidor.flychat.manager.ContactAdapterHelper
import com.lorvidor.flychat.manager.EventBusHelper
import com.lorvidor.flychat.manager.HttpCallCancelHelper
import com.lorvidor.flychat.manager.NecessaryRequestHelper
import com.lorvidor.flychat.manager.PictureSelectorHelper
import com.lorvidor.flychat.manager.UCManager
import com.lorvidor.flychat.model.DeviceModel
import com.lorvidor.flychat.model.DeviceRootModel
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel
import com.lorvidor.flychat.utils.AppBarLayoutUtils
import com.lorvidor.flychat.utils.ColorUtils
import com.lorvidor.flychat.utils.DensityUtil
import com.lorvidor.flychat.utils.ImageUtils
import com.lorvidor.flychat.utils.ItalkLog
import com.lorvidor.flychat.utils.MultiLanguageUtil
import com.lorvidor.flychat.utils.MyGlideUtil
import com.lorvidor.flychat.utils.ShowNameUtils
import com.lorvidor.flychat.utils.StringUtils
import com.lorvidor.flychat.utils.Utils
import com.lorvidor.flychat.utils.fast.FastClickUtil
import com.lorvidor.italk.R
import com.lorvidor.italk.databinding.ActivityMineInfoBinding
import com.yalantis.ucrop.UCrop

import java.io.Serializable

import kotlin.math.abs

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MineInfoActivity : BaseActivity<ActivityMineInfoBinding>() {

    companion object {
        /**
         * Kept in the companion, so there is one handler for the class; initView replaces it and
         * onDestroy nulls it, and the color-check thread posts through it with ?. so a message
         * sent after destroy is dropped.
         */
        private var mHandler: Handler? = null
        const val ACT_NAME = "MineInfoActivity"
    }

    /**
     * Decoded avatar loaded by Glide in showUserInfo or setAvatarBitmap; setTopHeadColor(true)
     * samples it on a worker thread, and setAvatarBitmap resets it to null when the avatar is
     * removed.
     */
    private var bitmap: Bitmap? = null

    /**
     * 40dp in pixels; in enlarged mode, once the app bar has scrolled this far past the halfway
     * point of its range, the header collapses back to the small layout.
     */
    private var changeHeight: Int = 0

    /**
     * Offset beyond half the scroll range from the latest app bar callback; zero or negative.
     */
    private var previousOffset: Int = 0
    private var reviseStatusBarColor = false//是否需要调整状态栏颜色
    private var isStartSmallAppBar = false//正在执行动画
    /**
     * Latest list from getDevices or a DeviceUpdateEvent, handed to DeviceActivity; stays null
     * until one of them supplies a list.
     */
    private var deviceModels: MutableList<DeviceModel>? = null

    override fun setContentView(): Int = -1


    override fun initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME)
        EventBusHelper.register(this)

        // Must be set before the offset listener below can fire, because the listener compares
        // against it.
        changeHeight = DensityUtil.dip2px(this, 40.0f)

        setDampingEffect(binding.smartRefreshLayout)
        // Pulling down on the refresh layout enlarges the avatar, or opens the full image when the
        // header is already enlarged (see scaleBigHead).
        binding.smartRefreshLayout.setOnMultiListener(SmartRefreshLayoutMultListener {
            scaleBigHead()
        })
        // The backdrop behind the enlarged header spans the status bar plus 40dp, so it sits under
        // the translucent top area; scaleBigHead makes it visible.
        val layoutParams = binding.bigViewBcak.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height =
            App.getInstance2().statusBarHeight + DensityUtil.dip2px(this, 40.0f)
        binding.bigViewBcak.layoutParams = layoutParams

        val color = ContextCompat.getColor(this, R.color.color_toolbar_bg)
        val color2 = ContextCompat.getColor(this, R.color.color_toolbar_bg_high)

        // i is the app bar offset: 0 when fully expanded and negative while scrolling up. Only
        // movement past half the total range counts. With a range of 400, distanceTouch is 200; at
        // i = -300, reWait = -100 and smoothScrollY = 0.5, while at i = -150, reWait stays 0 and
        // nothing fades. ColorUtils.clamp keeps the ratio within 0 to 1.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            val distanceTouch = binding.appBar.totalScrollRange / 2 //滑动总距离的一半，一个像素一个像素的变化

            var reWait = 0
            if (-i >= distanceTouch) {
                reWait = i + distanceTouch
            }
            previousOffset = reWait
            val smoothScrollY = abs(reWait).toFloat() / distanceTouch
            val clamp: Float = ColorUtils.clamp(smoothScrollY, 0.0f, 1.0f)
            val bigView = binding.bigView
            // In enlarged mode, scrolling changeHeight past halfway collapses the header, and the
            // flag check stops each offset callback from restarting the animation. In small mode,
            // clamp fades the header's avatar, nickname and phone out while the toolbar title,
            // link and bottom line fade in, and it blends the root background from the high
            // toolbar color toward the normal one.
            if (bigView.visibility == View.VISIBLE) {
                if (previousOffset <= -changeHeight) {
                    if (!isStartSmallAppBar) {
                        scaleSmallHead()
                    }
                }
            } else {
                //设置底部颜色
                root.setBackgroundColor(ColorUtils.interpolateColor(color2, color, clamp))

                binding.fmHeadImg.alpha = 1 - clamp
                binding.fmNickName.alpha = 1 - clamp
                binding.fmPhoneNmuber.alpha = 1 - clamp
                tvTitle.alpha = clamp
                tvLink.alpha = clamp
                vBottomLine.alpha = clamp
            }
        })

        // The popup anchors to the name view of whichever header mode is showing, so it appears
        // above the visible text.
        binding.headItem.setOnLongClickListener {
            val bigView = binding.bigView

            if (bigView.visibility == View.VISIBLE) {
                showCopyPop(binding.tvScaleName)
            } else {
                showCopyPop(binding.fmNickName)
            }
            //这里需要返回false,因为会覆盖onclick的点击事件,这里判断结束后会放过
            false
        }

        setTopHeadColor(false)

        // Receives the result of setTopHeadColor's worker thread: 0 when ImageUtils reports a
        // light avatar, 1 otherwise. reviseStatusBarColor becomes true only for a light avatar in
        // night mode or a dark avatar in day mode; scaleSmallHead clears it again.
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    0 -> {
                        if (ChatHelper.isAppNightModel(this@MineInfoActivity)) {
                            reviseStatusBarColor = true
                        }
                    }

                    1 -> {
                        if (!ChatHelper.isAppNightModel(this@MineInfoActivity)) {
                            reviseStatusBarColor = true
                        }
                    }

                }

            }
        }

        initClick()

        //获取设备列表
        getDevices()
        // Fills the prompt rows from whatever user info is already cached, before the network
        // refresh in initData.
        showHeart()

        // The screen starts in small-header mode, which uses the 50dp top margin.
        topMargin(true)
    }

    private fun initClick() {
        tvEnd.setOnClickListener(this)
        ivStart.setOnClickListener(this)
        binding.fmHeadImg.setOnClickListener(this)
        binding.rlLanguage.setOnClickListener(this)
        binding.rlCloud.setOnClickListener(this)
        binding.rlCommon.setOnClickListener(this)
        binding.rlLastcall.setOnClickListener(this)
        binding.rlAccount.setOnClickListener(this)
        binding.rlDataAndStorage.setOnClickListener(this)
        binding.rlNotifyAndVoice.setOnClickListener(this)
        binding.rlAbout.setOnClickListener(this)
        binding.rlPrivacy.setOnClickListener(this)
        binding.rlDevice.setOnClickListener(this)
        binding.rlHead.setOnClickListener(this)
        binding.rlUserName.setOnClickListener(this)
    }

    /**
     * Decides whether the section with the set-avatar and set-username rows shows. notHead is true
     * when there is no avatar, and notOnlyName is true when there is no account name; both stay
     * true when userInfo is null. The section is hidden only when both values are present. If just
     * the avatar is missing, only rlHead shows; if just the name is missing, only rlUserName
     * shows. In either of these cases the divider is hidden and the remaining row takes the
     * selector_item background. If both are missing, both rows show.
     */
    fun showHeart() {
        var notHead = true//是否有头像
        var notOnlyName = true//是否只有用户名而已
        if (UCManager.getInstance().userInfo != null) {
            notHead = TextUtils.isEmpty(UCManager.getInstance().userInfo.avatar)
            notOnlyName = TextUtils.isEmpty(UCManager.getInstance().userInfo.accountName)
        }

        binding.otherL.visibility = if (notHead or notOnlyName) View.VISIBLE else View.GONE

        if (notHead && !notOnlyName) {
            binding.rlHead.visibility = View.VISIBLE
            binding.rlUserName.visibility = View.GONE
            binding.line.visibility = View.GONE
            binding.rlHead.setBackground(
                ContextCompat.getDrawable(
                    this, R.drawable.selector_item
                )
            )
        } else if (!notHead && notOnlyName) {
            binding.rlHead.visibility = View.GONE
            binding.line.visibility = View.GONE

            binding.rlUserName.visibility = View.VISIBLE
            binding.rlUserName.setBackground(
                ContextCompat.getDrawable(
                    this, R.drawable.selector_item
                )
            )
        } else {
            binding.rlHead.visibility = View.VISIBLE
            binding.rlUserName.visibility = View.VISIBLE
        }
    }


    /**
     * showUserInfo paints the cached data at once; getUserInfo's callback paints again when fresh
     * data arrives.
     */
    override fun initData() {
        //请求 UC 获取用户个人信息
        getUserInfo()
        showUserInfo()
    }


    /**
     * 判断顶部的头像背景颜色是什么
     */
    private fun setTopHeadColor(big: Boolean) {
        // Works only for the enlarged header and only once the avatar bitmap has loaded. The pixel
        // check runs on a plain thread so the scan stays off the UI thread, and the result returns
        // through mHandler as message 0 or 1.
        if (big) {
            if (bitmap != null) {
                Thread {
                    //判断颜色是否较浅
                    val white = ImageUtils.getBitmapPixColor(bitmap)
                    if (white) {
                        mHandler?.sendEmptyMessage(0)
                    } else {
                        mHandler?.sendEmptyMessage(1)
                    }
                }.start()
            }
        }
    }

    /**
     * The small header needs the list pushed down 50dp; the enlarged header sets it to 0 so the
     * big view can reach the top.
     */
    private fun topMargin(show: Boolean) {
        val layoutParams = binding.smartRefreshLayout.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = if (show) {
            DensityUtil.dip2px(this, 50f)
        } else {
            0
        }
        binding.smartRefreshLayout.layoutParams = layoutParams
    }

    /**
     * Returns at once while either scale animation runs. It restores the 50dp margin and plays the
     * shrink animation on bigView. banAppBarScroll gets false when the animation starts and true
     * when it ends. At the end the layouts swap to smallView, the flag is cleared, and
     * clearAnimation drops the finished animation from bigView.
     */
    private fun scaleSmallHead() {
        if (isStartSmallAppBar) {
            //已经启动动画方法
            return
        }
        if (reviseStatusBarColor) {
            //如果需要更改状态栏的颜色，那么复原状态
            reviseStatusBarColor = false
        }
        topMargin(true)
        isStartSmallAppBar = true
        val anim = AnimationUtils.loadAnimation(this, R.anim.anim_scale_small)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                MyGlideUtil.setImageByGlide(
                    this@MineInfoActivity,
                    UCManager.getInstance().userInfo,
                    binding.ivScaleHeader
                )
                AppBarLayoutUtils.banAppBarScroll(binding.appBar, false)
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.bigView.visibility = View.GONE
                binding.smallView.visibility = View.VISIBLE
                isStartSmallAppBar = false
                setTopHeadColor(false)
                AppBarLayoutUtils.banAppBarScroll(binding.appBar, true)
                binding.bigView.clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        binding.bigView.startAnimation(anim)
    }

    /**
     * There is nothing to enlarge without user info or an avatar, and a running animation blocks a
     * second one. When already enlarged, it opens BigHeadImageActivity with bigView as the source
     * view. Otherwise it removes the top margin, shows the backdrop and plays the grow animation
     * on fmHeadImg. At the end it shows bigView, starts the avatar color check and re-expands the
     * app bar.
     */
    fun scaleBigHead() {
        if (UCManager.getInstance().userInfo == null) {
            return
        }
        if (TextUtils.isEmpty(UCManager.getInstance().userInfo.avatar)) {
            //没有头像
            return
        }
        if (isStartSmallAppBar) {
            //正在变化大头像中
            return
        }
        val bigView = binding.bigView

        if (bigView.visibility == View.VISIBLE) {
            BigHeadImageActivity.startBigHeadImageActivity(this, 0, "0", binding.bigView)
            return
        }

        topMargin(false)
        binding.bigViewBcak.visibility = View.VISIBLE
        isStartSmallAppBar = true

        val anim = AnimationUtils.loadAnimation(this, R.anim.anim_scale_big)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                MyGlideUtil.setImageByGlide(
                    this@MineInfoActivity,
                    UCManager.getInstance().userInfo,
                    binding.ivScaleHeader,
                    false
                )
                AppBarLayoutUtils.banAppBarScroll(binding.appBar, false)
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.bigView.visibility = View.VISIBLE
                binding.smallView.visibility = View.GONE
                setTopHeadColor(true)
                isStartSmallAppBar = false
                binding.appBar.setExpanded(true)
                AppBarLayoutUtils.banAppBarScroll(binding.appBar, true)
                binding.fmHeadImg.clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        binding.fmHeadImg.startAnimation(anim)
    }

    /**
     * 展示复制的弹窗
     */
    private fun showCopyPop(showView: View?) {
        // The popup offers copying the phone number (or the email for accounts that are not logged
        // in by phone) and the nickname. It is measured with UNSPECIFIED before it is shown,
        // because it has no layout yet, and then placed centred above the anchor. For example,
        // with an anchor at x 100 that is 200 wide and a popup 120 wide, x = 100 + 100 - 60 = 140;
        // y is the anchor top minus the popup height minus 32dp.
        if (showView == null) {
            return
        }
        val contentView = View.inflate(this, R.layout.popup_copy_mobile, null)
        val tvMobile = contentView.findViewById<TextView>(R.id.tvCopyMobile)
        val tvName = contentView.findViewById<TextView>(R.id.tvCopyName)

        if (!UCManager.getInstance().getLoginTypeByPhono(this)) {
            //邮箱登录的话展示邮箱
            tvMobile.text = getString(R.string.menu_copy_email)
        }

        //设置大小,这里需要在测量高度
        val popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tvMobile.setOnClickListener {
            // Copies whatever fmPhoneNmuber shows, which setName and showUserInfo fill with the
            // email when the login is not by phone; the toast wording follows the same login
            // check.
            StringUtils.copyStr(this, binding.fmPhoneNmuber.text.toString())
            if (UCManager.getInstance().getLoginTypeByPhono(this)) {
                Utils.showShortToast(this, resources.getString(R.string.contact_phone_copy))
            } else {
                Utils.showShortToast(this, resources.getString(R.string.contact_email_copy))
            }
            popupWindow.dismiss()
        }
        tvName.setOnClickListener {
            StringUtils.copyStr(this, binding.fmNickName.text.toString())
            Utils.showShortToast(this, resources.getString(R.string.contact_name_copy))
            popupWindow.dismiss()
        }
        //计算out 屏幕的位置
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val height = contentView.measuredHeight

        val location = IntArray(2)
        //设置背景色
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //点击外部消失
        popupWindow.isOutsideTouchable = true
        //获取焦点,如果false  点击menu会使窗口消失
        popupWindow.isFocusable = true
        popupWindow.isTouchable = true
        showView.getLocationOnScreen(location)
        //showAsDropDown 会根据控件的位置基于控件展示,showAtLocation 是基于当前页面的展示
        //根据gravity 确定x，y是基于那个方向的
        popupWindow.showAtLocation(
            showView,
            Gravity.NO_GRAVITY,
            location[0] + showView.width / 2 - contentView.measuredWidth / 2,
            location[1] - height - DensityUtil.dip2px(this, 32.0f)
        )

    }

    /**
     * 展示我的信息到界面
     */
    private fun showUserInfo() {
        // Renders the cached user into both header layouts and the toolbar. When the display name
        // is null or empty, an empty string is shown. Both avatar views are loaded, and the raw
        // bitmap used for color sampling is fetched only if none is held yet. The account name
        // gets an "@" prefix, so "abc" becomes "@abc", and the phone is built as "+" + areaCode +
        // " " + mobile, for example "+84 912345678". The login type then decides whether the phone
        // or the email ends up in the phone fields.
        ItalkLog.sysOut("用户信息更新")
        val userInfo = UCManager.getInstance().userInfo
        if (userInfo != null) {
            val showName = if (TextUtils.isEmpty(ShowNameUtils.showName(userInfo))) {
                ""
            } else {
                ShowNameUtils.showName(userInfo)
            }
            //头像
            MyGlideUtil.setImageByGlide(this, userInfo, binding.fmHeadImg)
            MyGlideUtil.setImageByGlide(this, userInfo, binding.ivScaleHeader, false)

            if (bitmap == null) {
                if (!TextUtils.isEmpty(userInfo.avatar)) {
                    Glide.with(this).asBitmap().load(userInfo.avatar)
                        .into(object : CustomTarget<Bitmap?>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap?>?
                            ) {
                                bitmap = resource
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                }
            }


            binding.fmNickName.text = showName
            tvTitle.text = showName

            //显示用户名
            var userName = ""
            if (!TextUtils.isEmpty(userInfo.accountName)) {
                userName = "@" + userInfo.accountName
            }
            //显示手机号
            val phoneNumber = "+" + userInfo.areaCode + " " + userInfo.mobile
            binding.tvAccountName.text = userName
            binding.fmPhoneNmuber.text = phoneNumber

            binding.tvScaleName.text = showName
            binding.tvScaleAccount.text = userName
            binding.tvScalePhone.text = phoneNumber

            //手机号登录显示手机号，否则显示邮箱
            if (UCManager.getInstance().getLoginTypeByPhono(this)) {
                binding.fmPhoneNmuber.text = phoneNumber
                binding.tvScalePhone.text = phoneNumber
            } else {
                binding.fmPhoneNmuber.text = UCManager.getInstance().userInfoEmail
                binding.tvScalePhone.text = UCManager.getInstance().userInfoEmail
            }
        }
    }


    /**
     * changeImg means the avatar itself changed. In enlarged mode, a removed avatar collapses the
     * header and refreshes the small image, while a new avatar refreshes the enlarged image. The
     * color-sampling bitmap is reloaded or cleared to match. The names are refreshed either way,
     * and showHeart("") re-evaluates the prompt rows without touching tvAccountName.
     */
    fun setAvatarBitmap(changeImg: Boolean) {
        val userInfo = UCManager.getInstance().userInfo
        if (userInfo != null) {
            if (changeImg) {
                val bigView = binding.bigView

                if (bigView.visibility == View.VISIBLE) {
                    //这里需要判断一下时哪个界面
                    if (TextUtils.isEmpty(userInfo.avatar)) {
                        //没有头像
                        scaleSmallHead()
                        MyGlideUtil.setImageByGlide(this, userInfo, binding.fmHeadImg)
                    } else {
                        MyGlideUtil.setImageByGlide(this, userInfo, binding.ivScaleHeader)
                    }
                } else {
                    MyGlideUtil.setImageByGlide(this, userInfo, binding.fmHeadImg)
                }

                if (TextUtils.isEmpty(userInfo.avatar)) {
                    bitmap = null
                } else {
                    Glide.with(this).asBitmap().load(userInfo.avatar)
                        .into(object : CustomTarget<Bitmap?>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap?>?
                            ) {
                                bitmap = resource
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                }
                setName(userInfo)

            } else {
                setName(userInfo)

            }
            showHeart("")
        }

    }

    //只更改 用户名
    fun showHeart(accountName: String) {
        if (!TextUtils.isEmpty(accountName)) {
            binding.tvAccountName.text = "@$accountName"
        }
        showHeart()
    }

    /**
     * 更新名字
     */
    private fun setName(userInfo: UserInfoModel) {
        val showName = ShowNameUtils.showName(userInfo)

        binding.fmNickName.text = showName
        tvTitle.text = showName

        //显示用户名
        var userName = ""
        if (!TextUtils.isEmpty(userInfo.accountName)) {
            userName = "@" + userInfo.accountName
        }
        //显示手机号
        val phoneNumber = "+" + userInfo.areaCode + " " + userInfo.mobile
        binding.tvAccountName.text = userName

        binding.tvScaleName.text = showName
        binding.tvScaleAccount.text = userName

        if (UCManager.getInstance().getLoginTypeByPhono(this)) {
            binding.fmPhoneNmuber.text = phoneNumber
            binding.tvScalePhone.text = phoneNumber
        } else {
            binding.fmPhoneNmuber.text = UCManager.getInstance().userInfoEmail
            binding.tvScalePhone.text = UCManager.getInstance().userInfoEmail
        }

    }

    /**
     * Runs on every resume, so the label reflects a language picked on SetLanguageActivity after
     * returning.
     */
    override fun onResume() {
        super.onResume()
        setCurrentLanguage()
    }

    private fun setCurrentLanguage() {
        // Values other than 0 to 4 fall back to the same label as 2.
        val language = when (MultiLanguageUtil.getInstance().languageType) {
            0 -> {
                R.string.setting_language_auto
            }

            1 -> {
                R.string.setting_language_english
            }

            2 -> {
                R.string.setting_simplified_chinese
            }

            3 -> {
                R.string.setting_traditional_chinese
            }

            4 -> {
                R.string.setting_vietnam
            }

            else -> {
                R.string.setting_simplified_chinese
            }
        }

        binding.tvCurLanguage.text = resources.getString(language)
    }




    /**
     * Rapid repeat clicks are discarded by FastClickUtil after the base class handles the click;
     * the toolbar views are matched by identity and the rows by equality.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (!FastClickUtil.noFastClick()) {
            return
        }

        if (v === ivStart) {
            //二维码
            Utils.startActivity(this, QRCodeActivity::class.java)
        } else if (v === tvEnd) {
            Utils.startActivity(this, EditUserInfoActivity::class.java)
        } else if (v === binding.fmHeadImg) {
            scaleBigHead()
        } else if (v == binding.rlCloud) {
            ContactAdapterHelper.gotoCloud(this)
        } else if (v == binding.rlLanguage) {
            Utils.startActivity(this, SetLanguageActivity::class.java)
        } else if (v == binding.rlCommon) {
            Utils.startActivity(this, CommonSettingActivity::class.java)
        } else if (v == binding.rlLastcall) {
            Utils.startActivity(this, RecentCallActivity::class.java)
        } else if (v == binding.rlAccount) {
            Utils.startActivity(this, AccountShowActivity::class.java)
        } else if (v == binding.rlDataAndStorage) {
            Utils.startActivity(this, DataAndStorageActivity::class.java)
        } else if (v == binding.rlNotifyAndVoice) {
            Utils.startActivity(this, NotifyAndVoiceActivity::class.java)
        } else if (v == binding.rlAbout) {
            Utils.startActivity(this, AboutActivity::class.java)
        } else if (v == binding.rlPrivacy) {
            Utils.startActivity(this, PrivacyPermissionActivity::class.java)
        } else if (v == binding.rlUserName) {
            Utils.startActivity(this, ChangeAccountNameActivity::class.java)
        } else if (v == binding.rlDevice) {
            // The current list, or null, goes to DeviceActivity under the "DEVICEMODELS" key.
            val intent = Intent(this, DeviceActivity::class.java)
            intent.putExtra("DEVICEMODELS", deviceModels as Serializable?)
            startActivity(intent)
        } else if (v == binding.rlHead) {
            // The helper singleton is configured with type "str" and cropping before the dialog
            // opens; pictureSelectorEvent later accepts only "str" results tagged with this
            // ACT_NAME.
            PictureSelectorHelper.getInstance().setType("str")
            PictureSelectorHelper.getInstance().setCorpPic(true)
            PictureSelectorHelper.getInstance().setDate(this)
            PictureSelectorHelper.getInstance()
                .setUserHeadImageDialog(this, ACT_NAME, false, null)
        }

    }

    /**
     * Responses that arrive after the activity is destroyed are ignored. A missing body or data
     * keeps the previous list and count, and a failure changes nothing.
     */
    private fun getDevices() {
        ThirdLibs.getInstanceGet().getDevices(
            ACT_NAME,
            object : Callback<BaseResponse<DeviceRootModel>> {

                override fun onResponse(
                    call: Call<BaseResponse<DeviceRootModel>>,
                    response: Response<BaseResponse<DeviceRootModel>>,
                ) {
                    if (Utils.isDestroy(this@MineInfoActivity)) {
                        return
                    }
                    val body: BaseResponse<DeviceRootModel>? = response.body()
                    if (body != null && body.data != null) {
                        val data = body.data
                        deviceModels = data?.devices
                        updateDeviceData(deviceModels)
                    }

                }

                override fun onFailure(call: Call<BaseResponse<DeviceRootModel>>, t: Throwable) {

                }
            }
        )
    }


    /**
     * Stores the list for the device row and shows its size; a null or empty list shows 1 rather
     * than 0.
     */
    fun updateDeviceData(deviceModels: MutableList<DeviceModel>?) {
        this.deviceModels = deviceModels
        if (!CollectionUtils.isEmpty(deviceModels)) {
            binding.tvDeviceCount.text = deviceModels?.size.toString()
        } else {
            binding.tvDeviceCount.text = "1"
        }
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo() {
        // The fresh user is saved into UCManager first, because showUserInfo reads from there.
        NecessaryRequestHelper.getInstance()
            .getUserInfo(this, ACT_NAME) { userInfo ->
                UCManager.getInstance().updateUserInfoSetting(userInfo)
                showUserInfo()
            }
    }


    /**
     * Results without data are ignored. Successful results are routed by request code to the
     * gallery, camera or crop handling in PictureSelectorHelper, and request code 96 goes to its
     * crop-error handler. A crop that ends with UCrop.RESULT_ERROR also goes to the crop-error
     * handler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val from = ActivityNameHelper.activityName((this as Activity))
        if (data == null) {
            return
        }
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureSelectorHelper.GALLERY_REQUEST_CODE -> {
                    //相册
                    PictureSelectorHelper.getInstance().setGalleryRequestCode(data, this, from)
                }

                PictureSelectorHelper.CAMERA_REQUEST_CODE -> {
                    //拍照的
                    PictureSelectorHelper.getInstance().setCameraRequestCode(data, this, from)
                }

                UCrop.REQUEST_CROP -> {
                    //裁剪的头像
                    PictureSelectorHelper.getInstance().handleCropResult(this, data, from)
                }

                96 -> {
                    //裁剪失败
                    PictureSelectorHelper.getInstance().handleCropError(this, data, from)
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            //裁剪失败
            PictureSelectorHelper.getInstance().handleCropError(this, data, from)
        }
    }

    /**
     * Undoes initView's registration and page marking, and drops pending color-check messages so
     * none reach this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME)
        EventBusHelper.unregister(this)
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
    }


    /**
     * Keeps the device count in step when a DeviceUpdateEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDevices(deviceUpdateEvent: DeviceUpdateEvent) {
        updateDeviceData(deviceUpdateEvent.deviceModels)
    }

    /**
     * An event carrying an account name updates only the username; otherwise isAvatar tells
     * setAvatarBitmap whether the image changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserInfoEvent(event: UpdateUserInfoEvent) {
        if (!TextUtils.isEmpty(event.account)) {
            showHeart(event.account)
        } else {
            setAvatarBitmap(event.isAvatar)
        }
    }

    /**
     * Ignores events without a type, with a type other than "str", or whose activityName does not
     * contain ACT_NAME, so pictures picked for other screens are not applied here; a match passes
     * the picked path to setImageToHeadView for the current user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pictureSelectorEvent(pictureSelectorEvent: PictureSelectorEvent?) {
        if (pictureSelectorEvent == null) {
            return
        }
        if (TextUtils.isEmpty(pictureSelectorEvent.type)) {
            return
        }
        if (pictureSelectorEvent.type == "str") {
            val path = pictureSelectorEvent.path
            val activityName = pictureSelectorEvent.activityName
            if (activityName.contains(ACT_NAME)) {
                PictureSelectorHelper.getInstance()
                    .setImageToHeadView(
                        this,
                        ACT_NAME,
                        UCManager.getInstance().userInfo,
                        path,
                        null,
                        0
                    )
            }
        }
    }


}
