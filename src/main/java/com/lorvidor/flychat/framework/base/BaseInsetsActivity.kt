/*
 * Draws the window edge to edge and turns system-bar insets into padding on android.R.id.content.
 * It stores the status and navigation bar heights and the cutout flag on App, and reports keyboard
 * show and hide to an optional KeyBoardListener. The insets listener is installed in onCreate, but
 * the content view is set only when a subclass calls initContentView(). If setContentView()
 * returns -1, the VB binding is inflated by reflection and exposed through binding; any other
 * value is a layout id inflated by rootContentView().
 */
package com.lorvidor.flychat.framework.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBinding
import com.lorvidor.flychat.base.App
import com.lorvidor.italk.R
import java.lang.reflect.ParameterizedType

/**
 * 处理沉浸式状态和覆盖键盘
 */
abstract class BaseInsetsActivity<VB : ViewBinding> : BaseToolbarActivity() {

    interface KeyBoardListener {
        fun onShowKeyBoard(keyBoardHeight: Int)
        fun onHideKeyBoard()
    }

    /**
     * Called from the insets listener on each insets dispatch while the keyboard state is read;
     * when it is null, keyboard heights are still written to preferences.
     */
    @JvmField
    var keyBoardListener: KeyBoardListener? = null

    private var vb: VB? = null

    @LayoutRes
    protected abstract fun setContentView(): Int

    /**
     * This throws while vb is null: before initContentView(), and always when setContentView()
     * returns a layout id rather than -1.
     */
    val binding: VB
        get() = vb!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val content = findViewById<View>(android.R.id.content)
        // If either the window or the content view is missing, no insets listener is installed and
        // the activity gets no padding or keyboard callbacks.
        val window = window ?: return
        content ?: return

        // The measured keyboard height is kept in this file under "soft_input_height", so it stays
        // available after the keyboard closes.
        val emotionKeyBoardSp = getSharedPreferences("EmotionKeyboard", MODE_PRIVATE)

        // 1. 开启 Edge-to-Edge
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // 2. 监听窗口插入
        ViewCompat.setOnApplyWindowInsetsListener(content) { view, windowInsets ->

            // 检测刘海屏
            val displayCutout = windowInsets.displayCutout
            App.getInstance2().setIsHasSafeInsetTop(displayCutout != null && displayCutout.safeInsetTop > 0)

            val statusAndNavBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val top = statusAndNavBarInsets.top
            val bottom = statusAndNavBarInsets.bottom
            val left = statusAndNavBarInsets.left
            val right = statusAndNavBarInsets.right

            App.getInstance2().setStatusBarHeight(top)
            App.getInstance2().setNavigationBarHeight(bottom)

            // 3. 动态调整 Padding
            view.updatePadding(left = left, right = right, top = top, bottom = bottom)
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            val isKeyboardVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())

            // 4. 获取输入法高度并分发给监听者
            if (isKeyboardVisible) {
                // 键盘弹出时的处理：
                // 记录 bottom 的 padding 差值，这通常就是输入法的真实高度
                val keyboardHeight = imeInsets.bottom - bottom

                // The IME bottom inset includes the navigation bar, so that is subtracted. For
                // example, an IME inset of 900 with a bar of 120 gives 780. A result of 0 or less
                // is not saved, but it is still passed to onShowKeyBoard.
                if (keyboardHeight > 0) {
                    emotionKeyBoardSp.edit {
                        putInt("soft_input_height", keyboardHeight)
                    }
                }

                // 回调给业务层
                keyBoardListener?.onShowKeyBoard(keyboardHeight)
            } else {
                // 键盘收起时的处理
                keyBoardListener?.onHideKeyBoard()
            }

            // 5. 消费掉这些 Insets
            WindowInsetsCompat.CONSUMED
        }

    }

    fun initContentView() {
        if (setContentView() == -1) {
            // 反射调用 inflate(LayoutInflater)
            val superclass = javaClass.genericSuperclass
            if (superclass != null) {
                // 获取泛型 <VB> 的实际 Class (例如 ActivityMainBinding.class)
                val clazz = (superclass as ParameterizedType).actualTypeArguments[0] as Class<*>
                try {
                    // 找到它的 inflate 方法并调用
                    val method =
                        clazz.getMethod("inflate", LayoutInflater::class.java)
                    // inflate is a static method, hence the null receiver; any reflection failure
                    // is rethrown as a RuntimeException.
                    vb = method.invoke(null, layoutInflater) as VB
                    setContentView(binding.root)
                } catch (e: Exception) {
                    throw RuntimeException("ViewBinding inflate failed", e)
                }
            }
        } else {
            val view = rootContentView()
            setContentView(view)
        }
    }

    open fun rootContentView(): View {
        // 安全处理 RootLayoutId：如果为 0，退化到 default
        val targetLayoutId = if (setContentView() != 0) setContentView() else R.layout.page_default
        val rootView = View.inflate(this, targetLayoutId, null)
        return rootView
    }
}
