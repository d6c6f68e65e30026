/*
 * Splash screen that records any deep-link target and then routes the user onward. onCreate clears
 * the floating head toast and passes the launch intent to intentAction, which fills App's
 * onlyonceModel from ACTION_VIEW links. A duplicate launcher instance is finished instead. On the
 * first start, shown by a stored "app_first_start" of 0, runtime permissions are requested before
 * init runs; later starts call init directly. init checks the database through
 * DatabaseUpdateManager.IsolationData and, by its result code, opens the main screen, the guide or
 * login, or shows ImportantDataDialog. onRestart repeats the permission pass until the main screen
 * has been launched.
 */
package com.lorvidor.flychat.activity

import android.Manifest.permission
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager

import com.lorvidor.flychat.base.App
import com.lorvidor.flychat.base.MyActivityManager
import com.lorvidor.flychat.framework.base.BaseInsetsActivity
import com.lorvidor.flychat.manager.DatabaseUpdateManager
import com.lorvidor.flychat.utils.SharedPreferencesUtils
import com.lorvidor.flychat.view.dialog.ImportantDataDialog
import com.lorvidor.italk.R
import com.lorvidor.italk.databinding.ActivitySplashBinding

import java.util.Locale

class FlySplashActivity : BaseInsetsActivity<ActivitySplashBinding>() {
    /**
     * Stored "app_first_start" value; init passes firstInit != 0 as isLogin. On a first launch it
     * stays 0 in memory even after 1 is saved, so that run ends in GuideActivity.
     */
    private var firstInit = 0
    var importantDataDialog: ImportantDataDialog? = null
    /**
     * Set once the main screen is started, so that onRestart stops re-running the permission and
     * routing pass.
     */
    private var skip = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initContentView()
        App.getInstance2().setAppStatus(1)
        App.showWindowHeadToast = false
        // Dismisses any floating head toast with its animation and drops the reference, after new
        // ones have been turned off just above.
        if (App.windowHeadToast != null) {
            App.windowHeadToast?.animDismiss()
            App.windowHeadToast = null
        }
        // setUriNull is true here, so the intent's data is cleared once the link has been
        // recorded.
        intentAction(intent, true)
        // A splash that is not the task root and was opened by a plain launcher MAIN intent sits
        // on top of an existing task, so it just finishes.
        if (!isTaskRoot && intent != null && !TextUtils.isEmpty(intent.action)) {
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN == action
            ) {
                finish()
                return
            }
        }
        // getParam defaults to 0 and the result is cast to Int, so a missing key counts as a first
        // start.
        val obj = SharedPreferencesUtils.getParam(this, "app_first_start", 0)
        if (obj != null) {
            val objv = SharedPreferencesUtils.getParam(this, "app_first_start", 0)
            firstInit = objv as Int
        }
        if (firstInit == 0) {
            SharedPreferencesUtils.setParam(this, "app_first_start", 1)
            applyPermission()
        } else {
            init()
        }
    }

    fun getAccountName(uri: Uri) {
        var host = uri.host
        host = host?.lowercase(Locale.getDefault())
        val toString: String = uri.toString()
        val id = toString.substring(uri.toString().lastIndexOf("/") + 1)
        App.getInstance2().onlyonceModel.host = host
        App.getInstance2().onlyonceModel.value = id
        App.getInstance2().onlyonceModel.isImplement = true
    }

    fun getAccountName(uri: String) {
        val id = uri.substring(uri.lastIndexOf("/") + 1)
        val substring = uri.substring(0, uri.lastIndexOf("/"))
        val id2 = substring.substring(substring.lastIndexOf("/") + 1)
        if (substring.contains("linkhost.example")) {
            App.getInstance2().onlyonceModel.host = id2
            App.getInstance2().onlyonceModel.value = id
            App.getInstance2().onlyonceModel.isImplement = true
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The default setUriNull of false leaves this intent's data in place.
        intentAction(intent)
    }

    // Handles deep links opened via ACTION_VIEW and stores the target for later use
    private fun intentAction(intent: Intent?, setUriNull: Boolean = false) {
        if (intent == null) {
            return
        }
        val action = intent.action
        if (action != null && action.contains(Intent.ACTION_VIEW)) {
            val uri = intent.data
            if (uri != null) {
                val host = uri.host?.lowercase(Locale.getDefault())
                if (host != null) {
                    // linkhost is checked first and uses the string overload. contact, group and
                    // meeting all use the Uri overload, and any other host records nothing.
                    if (host.contains("linkhost.example")) {
                        getAccountName(uri.toString())
                    } else if (host.lowercase(Locale.getDefault()).contains("contact")) {
                        getAccountName(uri)
                    } else if (host.lowercase(Locale.getDefault()).contains("group")) {
                        getAccountName(uri)
                    } else if (host.lowercase(Locale.getDefault()).contains("meeting")) {
                        getAccountName(uri)
                    }
                    // The data is cleared whenever the host is non-null, whether or not a branch
                    // matched.
                    if (setUriNull) {
                        intent.data = null
                    }
                }
            }
        }
    }

    private fun init() {
        startNextActivity(firstInit != 0)
    }

    private fun startNextActivity(isLogin: Boolean) {
        if (isLogin) {
            // The callback's result r picks the route: 0 shows the dialog, 2 goes to guide or
            // login, and any other value opens the main screen. All of this work is posted to the
            // UI thread.
            DatabaseUpdateManager.IsolationData(this) { r ->
                runOnUiThread {
                    if (r != 0) {
                        if (r != 2) {
                            if (importantDataDialog != null && importantDataDialog!!.isShowing) {
                                importantDataDialog?.dismiss()
                            }
                            // Launch extras are forwarded to the main screen, and an exception
                            // while reading them leaves extras null.
                            var extras: Bundle? = null
                            if (intent != null && intent.extras != null) {
                                try {
                                    extras = intent.extras
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            FlyMainActivity.startMainActivityFlySplash(this@FlySplashActivity, extras)
                            // The per-activity transition override is only available from API 34
                            // onward.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                overrideActivityTransition(
                                    OVERRIDE_TRANSITION_OPEN,
                                    R.anim.zoomin,
                                    R.anim.zoomout
                                )
                            }
                            skip = true
                        } else {
                            val intent = Intent()
                            // A feature_version below 1, or absent and so 0, sends the user to the
                            // guide. Otherwise the user goes to login or registration.
                            if (PreferenceManager.getDefaultSharedPreferences(this)
                                    .getInt("feature_version", 0) < 1
                            ) {
                                intent.setClass(this@FlySplashActivity, GuideActivity::class.java)
                            } else {
                                intent.setClass(this@FlySplashActivity, LoginRegisterActivity::class.java)
                            }
                            startActivity(intent)
                        }
                    } else {
                        // For r == 0 the main layout is shown and the dialog is kept in the field
                        // so that a later callback can dismiss it.
                        binding.rlMainShow.visibility = View.VISIBLE
                        importantDataDialog = ImportantDataDialog(this@FlySplashActivity)
                        importantDataDialog?.show()
                    }
                }
            }
        } else {
            val intent = Intent()
            intent.setClass(this, GuideActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onRestart() {
        super.onRestart()

        if (skip) return

        applyPermission()
    }

    private fun applyPermission() {
        val permissionInfo = applicationInfo
        val target = permissionInfo.targetSdkVersion
        // The list is filled in an init block. Media permissions replace READ_EXTERNAL_STORAGE
        // only when both the device and the target SDK are at least API 33.
        val permissionNeedList: MutableList<String?> = object : ArrayList<String?>() {
            init {
                add(permission.CAMERA)
                add(permission.READ_PHONE_STATE)
                add(permission.WRITE_EXTERNAL_STORAGE)
                add(permission.RECORD_AUDIO)
                add(permission.MODIFY_AUDIO_SETTINGS)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && target >= Build.VERSION_CODES.TIRAMISU) {
                    add(permission.READ_MEDIA_IMAGES)
                    add(permission.READ_MEDIA_VIDEO)
                } else {
                    add(permission.READ_EXTERNAL_STORAGE)
                }
            }
        }

        // Removing through the iterator leaves only permissions not yet granted, without a
        // concurrent-modification error.
        val iterator = permissionNeedList.iterator()
        while (iterator.hasNext()) {
            val permission = iterator.next()
            if (permission != null && ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                iterator.remove()
            }
        }

        val requestPermissionList = permissionNeedList.filterNotNull().toTypedArray()
        // Any ungranted permissions are requested, and the reply comes back through
        // onRequestPermissionsResult. If none remain, routing is skipped while
        // EditUserInfoActivity is open.
        if (requestPermissionList.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                this,
                requestPermissionList,
                REQUEST_ALL_PERMISSION
            )
        } else {
            if (MyActivityManager.getInstance().isActivityExist("EditUserInfoActivity")) return
            init()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Routing continues whatever the request code or grant results were.
        init()
    }

    companion object {
        private const val REQUEST_ALL_PERMISSION = 18
    }

    override fun setContentView(): Int {
        // Returns -1 instead of a layout resource id. The view is set up by initContentView in
        // onCreate.
        return -1
    }
}
