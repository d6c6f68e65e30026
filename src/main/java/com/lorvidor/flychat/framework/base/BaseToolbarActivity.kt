/*
 * Drives the shared MainToolbar: the back action and its label, a link-status text, and a
 * scroll-linked color and alpha blend. Every view accessor goes through mainToolbar, which repeats
 * the lookup of R.id.mainToolbar on each access. When the layout has no toolbar, each access
 * creates a new, detached MainToolbar, so changes made through it are not shown. previousOffset is
 * the only field, and only the AppBarLayout listener writes it.
 */
package com.lorvidor.flychat.framework.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.lorvidor.flychat.activity.AppletWebMiniAuthActivity
import com.lorvidor.flychat.activity.ChatActivity
import com.lorvidor.flychat.activity.GroupDetailsActivity
import com.lorvidor.flychat.activity.HandleShareActivity
import com.lorvidor.flychat.activity.MineInfoActivity
import com.lorvidor.flychat.manager.ActivityNameHelper
import com.lorvidor.flychat.manager.UCManager
import com.lorvidor.flychat.utils.ColorUtils
import com.lorvidor.flychat.utils.NetUtils
import com.lorvidor.flychat.utils.Utils
import com.lorvidor.flychat.view.MainToolbar
import com.lorvidor.italk.R
import com.network.link.LinkClient
import kotlin.math.abs

/**
 * 处理顶部栏状态和颜色
 */
abstract class BaseToolbarActivity : AppCompatActivity() {

    private var previousOffset = 0

    // 直接获取 View，找不到时返回新建的 MainToolbar
    val mainToolbar: MainToolbar
        get() = findViewById<MainToolbar>(R.id.mainToolbar) ?: MainToolbar(this)

    val root get() = mainToolbar.root
    val tvTitle get() = mainToolbar.tvTitle
    val tvLink get() = mainToolbar.tvLink
    val tvStart get() = mainToolbar.tvStart
    val tvEnd get() = mainToolbar.tvEnd
    val ivStart get() = mainToolbar.ivStart
    val ivEnd get() = mainToolbar.ivEnd
    val vBottomLine get() = mainToolbar.vBottomLine

    fun setBackComponent() {
        // ChatActivity and AppletWebMiniAuthActivity get neither the finish click nor the label.
        // MineInfoActivity gets the click but keeps its existing text.
        if (this is ChatActivity || this is AppletWebMiniAuthActivity) {
            return
        }
        tvStart.setOnClickListener { Utils.finish(this@BaseToolbarActivity) }

        if (this !is MineInfoActivity) {
            tvStart.text = ActivityNameHelper.getActivityName(this)
        }
    }

    fun setLinkComponent() {
        // HandleShareActivity always hides the link text, and GroupDetailsActivity always shows it
        // without touching its text. Both skip the login and connection checks below.
        when (this) {
            is HandleShareActivity -> {
                tvLink.visibility = View.GONE
                return
            }

            is GroupDetailsActivity -> {
                tvLink.visibility = View.VISIBLE
                return
            }
        }
        //非登录情况下
        if (UCManager.getInstance().isLoginOutStatus) {
            tvLink.text = ""
            tvLink.visibility = View.GONE
        } else {
            //避免初始化先显示Link链接
            if (!LinkClient.getInstance().connectStatus && UCManager.getInstance().userInfo != null) {
                tvLink.visibility = View.VISIBLE
                tvLink.text = if (NetUtils.getNetWorkState(this@BaseToolbarActivity) == 0) {
                    //显示断网状态
                    getString(R.string.network_status_connecting)
                } else {
                    //显示连接状态
                    getString(R.string.link_status_connecting)
                }

            } else {
                tvLink.visibility = View.GONE
            }

        }
    }

    fun addAppBarOnOffsetChangedListener(
        appBar: AppBarLayout,
        coefficient: Int,
        vararg views: View,
    ) {
        val startColor = ContextCompat.getColor(this, R.color.color_toolbar_bg_high)
        val endColor = ContextCompat.getColor(this, R.color.color_toolbar_bg)

        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollRange = appBarLayout.totalScrollRange / coefficient
            // The blend starts only after the bar has scrolled past scrollRange. With scrollRange
            // 150, an offset of -100 gives 0 (percent 0), -225 gives -75 (percent 0.5), and -300
            // gives -150 (percent 1).
            previousOffset =
                if (-verticalOffset < scrollRange) 0 else {
                    verticalOffset + scrollRange
                }
            var percent = abs(previousOffset).toFloat() / scrollRange
            percent = ColorUtils.clamp(percent, 0f, 1f)

            // At percent 0 the root uses color_toolbar_bg_high and the passed views are fully
            // opaque. At 1 it uses color_toolbar_bg, the passed views are invisible, and the
            // title, link and bottom line are fully shown.
            root.setBackgroundColor(
                ColorUtils.interpolateColor(
                    startColor, endColor, percent
                )
            )
            for (iv in views) {
                iv.alpha = 1 - percent
            }
            tvTitle.alpha = percent
            tvLink.alpha = percent
            vBottomLine.alpha = percent
        })
    }
}
