/*
 * Screen that reads an integer mode from its launch Intent and hands that mode, together with a
 * long list of views from binding.layoutFlyMainExcess, to the FlyMainExcessHelper singleton. The
 * activity is registered on EventBus from onCreate until onDestroy, and a
 * FlyMainExcessActivityEvent closes it after a 300 ms delay. The companion startActivity is the
 * launch path: it writes the extra under the same key that onCreate reads. Its Context is wrapped
 * by MultiLanguageUtil for language handling.
 */
package com.lorvidor.flychat.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.lorvidor.flychat.event.FlyMainExcessActivityEvent
import com.lorvidor.flychat.event.StartMainActEven
import com.lorvidor.flychat.framework.base.BaseInsetsActivity
import com.lorvidor.flychat.manager.ChatHelper
import com.lorvidor.flychat.manager.EventBusHelper
import com.lorvidor.flychat.manager.FlyMainExcessHelper
import com.lorvidor.flychat.utils.MultiLanguageUtil
import com.lorvidor.italk.R
import com.lorvidor.italk.databinding.ActivityFlymainexcessBinding
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FlyMainExcessActivity : BaseInsetsActivity<ActivityFlymainexcessBinding>() {

    /**
     * Defaults to 0 when the extra is missing; it is forwarded unchanged to the helper and to the
     * RECREATE event.
     */
    private var startMainActEvenModel: Int = 0

    override fun attachBaseContext(newBase: Context?) {
        // The base context has to be wrapped before super receives it, so that resources resolve
        // with the language chosen by MultiLanguageUtil.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        MultiLanguageUtil.onConfigurationChanged(this)
        super.onConfigurationChanged(newConfig)
    }

    override fun setContentView(): Int {
       return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // Registering before setup means events posted while the helper initialises are already
        // delivered; onDestroy undoes this.
        EventBusHelper.register(this)
        initContentView();
        if (intent != null) {
            // The key must match the one written in startActivity below, otherwise the mode
            // silently falls back to 0.
            startMainActEvenModel=intent.getIntExtra("startMainActEvenModel",0)
        }
        // This call has to come after the Intent is read, because the mode is the final argument.
        FlyMainExcessHelper.getInstance().setData(this, binding.layoutFlyMainExcess.excess,
            binding.layoutFlyMainExcess.excessBottom,
            binding.layoutFlyMainExcess.excessContact, binding.layoutFlyMainExcess.excessCall,
            binding.layoutFlyMainExcess.excessMessage, binding.layoutFlyMainExcess.excessApplet,
            binding.layoutFlyMainExcess.excessWallet, binding.layoutFlyMainExcess.excessTop,
            binding.layoutFlyMainExcess.excessLeft, binding.layoutFlyMainExcess.excessRight,
            binding.layoutFlyMainExcess.excessPassLock, binding.layoutFlyMainExcess.excessSsearchiv,
            binding.layoutFlyMainExcess.excessTitle, binding.layoutFlyMainExcess.excessSsearch,
            binding.layoutFlyMainExcess.excessTv, binding.layoutFlyMainExcess.excessInput,
            binding.layoutFlyMainExcess.tvExcessContact, binding.layoutFlyMainExcess.tvExcessCall,
            binding.layoutFlyMainExcess.tvExcessApplet, binding.layoutFlyMainExcess.tvExcessMessage,
            binding.layoutFlyMainExcess.tvExcessWallet, binding.layoutFlyMainExcess.ivExcessMessage,
            binding.layoutFlyMainExcess.excessSsearchBcak, binding.layoutFlyMainExcess.excessError, binding.layoutFlyMainExcess.excessErrormsg
            ,binding.layoutFlyMainExcess.excessConversation, binding.layoutFlyMainExcess.excessTvnoting,binding.layoutFlyMainExcess.tvExcessUnreadContactNumber
            ,binding.layoutFlyMainExcess.tvExcessUnreadMsgNumber,startMainActEvenModel
            )
    
        // Each time ChatHelper invokes this callback for the conversation list, a RECREATE
        // StartMainActEven carrying this screen's mode is posted.
        ChatHelper.monitorRecyclerView(binding.layoutFlyMainExcess.excessConversation) {
            EventBus.getDefault().post(StartMainActEven(StartMainActEven.RECREATE,startMainActEvenModel))
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun flyMainExcessActivityEvent(event: FlyMainExcessActivityEvent?){
        // A null event is ignored rather than closing the screen.
        if(event==null){
            return
        }
        // The finish is delayed by 300 ms on the main looper instead of running immediately.
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
            // overrideActivityTransition exists only from API 34, so older devices close with the
            // default animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, R.anim.zoomin, R.anim.zoomout)
            }
        }, 300L)

    }

    override fun onStop() {
        super.onStop()
    }

    companion object{
        @JvmStatic
        fun startActivity(context: Activity,startMainActEvenModel:Int) {
            val intent = Intent(context, FlyMainExcessActivity::class.java);
            intent.putExtra("startMainActEvenModel",startMainActEvenModel)
            context.startActivity(intent);
            // The same zoomin/zoomout pair is used both when opening and when closing this screen,
            // and again only on API 34 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                context.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.zoomin, R.anim.zoomout)
            }
        }
    }
}
