/*
 * Shows an editing page: a full-screen mask image with an edit box that is moved to sit just above
 * the soft keyboard. onCreate sets up the window and the mask, wires the mask taps, then posts the
 * start of a KeyboardHeightProvider and a request for the keyboard. Each height report moves
 * editTextContainer up by that height and passes the height to the open hook. When the keyboard
 * goes from shown to hidden and shouldHideInputOnHide allows it, requestHideInput clears focus,
 * hides the keyboard, closes the provider and finishes. The keyboardShown flag is shared by the
 * height callback and the mask's click handler. onPause hides the decor view, and onResume shows
 * it again and requests the keyboard twice.
 */
package com.tencent.wetype.plugin.hld.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.mm.ui.HostActivity
import com.tencent.mm.ui.widget.input.KeyboardHeightObserver
import com.tencent.mm.ui.widget.input.KeyboardHeightProvider
import com.tencent.wetype.plugin.resources.AnimRes
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.StatusBarHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import app.log.BitmapUtils
import app.log.Logger2
import ext.isTrue
import app.ext.setNavigationBarColor2

abstract class ImeSimpleEditActivity : HostActivity(), KeyboardHeightObserver {
    /**
     * True only after a height report with a positive height while the host callback proxy reports
     * input as active.
     */
    private var keyboardShown: Boolean = false
    protected val maskView: ImageView by lazy { findViewById(HldResourceIds.mask) }
    private val containerView: ConstraintLayout by lazy { findViewById(HldResourceIds.container_view) }
    protected val editTextContainer: View by lazy { findViewById(HldResourceIds.edittext_container) }
    protected val editText: EditText by lazy { findViewById(HldResourceIds.simple_edittext) }
    /**
     * Reports keyboard height back to this activity through onKeyboardHeightChanged. It is started
     * in onCreate's posted block and closed in requestHideInput.
     */
    protected val inputHelper: KeyboardHeightProvider by lazy { KeyboardHeightProvider(this).apply { setKeyboardHeightObserver(this@ImeSimpleEditActivity) } }

    override fun getLayoutId(): Int {
        // The content view is set explicitly in onCreate with ime_simple_edit_ui.
        return -1
    }

    /**
     * Receives the same height as the observer callback, after the container animation has
     * started.
     */
    open fun onKeyboardHeightChanged(visibleBottom: Int) {}

    /** 隐藏键盘时，是否同时隐藏输入模块 */
    open fun shouldHideInputOnHide(): Boolean {
        return true
    }

    protected fun showInputMethod() {
        Logger2.info(TAG, "requestShowInputMethod")
        // The edit box takes focus before the keyboard is requested for it.
        editText.requestFocus()
        WxElroDex.showInputMethod(this, editText)
    }

    protected fun hideInputMethod() {
        Logger2.info(TAG, "hideInputMethod")
        WxElroDex.hideInputMethod(this, editText)
    }

    /**
     * The order is: drop focus, hide the keyboard, close the height provider started in onCreate,
     * then finish.
     */
    protected fun requestHideInput() {
        Logger2.info(TAG, "requestHideInputMethod")
        editText.clearFocus()
        hideInputMethod()
        inputHelper.close()
        finish()
    }

    open fun hideWindow() {
        window.decorView.visibility = View.GONE
    }

    open override fun onBackPressed() {
        super.onBackPressed()
        // The keyboard is hidden after the default back handling has run.
        hideInputMethod()
    }

    override fun onCreate(saveInstance: Bundle?) {
        super.onCreate(saveInstance)
        // Fade-in on open; onDestroy pairs it with alpha_out.
        overridePendingTransition(AnimRes.alpha_in, 0)
        setContentView(LayoutRes.ime_simple_edit_ui)
        StatusBarHelper.setTransparentStatusBar(this)
        setNavigationBarColor2(this, AttrIds.keyboard_background)
        supportActionBar?.hide()

        initWindowFlags()
        // Uses the KEY_SYSTEM_DARK_MODE extra if present; with no extras or no such key, the
        // current system dark mode is used.
        val isDarkMode = intent?.extras?.getBoolean("KEY_SYSTEM_DARK_MODE", KeyboardLayoutHelper.isSystemDarkMode()) ?: KeyboardLayoutHelper.isSystemDarkMode()
        updateDarkMode(isDarkMode)

        // A tap while the keyboard is up only hides it; the next height report then sees
        // shown-to-hidden and may close the page. A tap with no keyboard closes the page directly.
        maskView?.setOnClickListener {
            if (keyboardShown) {
                hideInputMethod()
            } else {
                requestHideInput()
            }
        }

        editTextContainer.setOnClickListener {
            //消费掉点击事件,防止透传给背后MaskView
        }

        // Posted to the edit box, so the provider starts and the keyboard is requested only after
        // onCreate has returned and the view is set up.
        editText.post {
            inputHelper.start()
            showInputMethod()
        }

        Logger2.infoFormat(TAG, "checktask onCreate:%s", this)
    }

    override fun onDestroy() {
        overridePendingTransition(0, AnimRes.alpha_out)
        super.onDestroy()
        Logger2.infoFormat(TAG, "checktask onDestroy:%s", this)
    }

    override fun onPause() {
        Logger2.info(TAG, "onPause")
        super.onPause()
        hideWindow()
    }

    override fun onResume() {
        Logger2.info(TAG, "onResume")
        super.onResume()
        window.decorView.visibility = View.VISIBLE
        // The keyboard is requested on the next post and again 200 ms later.
        editText.post { showInputMethod() }
        editText.postDelayed({ showInputMethod() }, 200)
    }

    /**
     * Example: height 800 moves the container to translationY -800 over 150 ms, and height 0
     * returns it to 0. If keyboardShown goes from true to false, the page closes unless
     * shouldHideInputOnHide returns false.
     */
    override fun onKeyboardHeightChanged(
        height: Int,
        isKeyboardVisible: Boolean,
    ) {
        val lastIsKeyboardShow = keyboardShown
        // Example: height 0 always gives false, even with input active. A positive height gives
        // true only if the proxy reports active input.
        keyboardShown = WxHldService.callbackProxy?.isInputActive().isTrue && height > 0
        Logger2.info(
            TAG,
            "onKeyboardHeightChanged height:$height, isResized:$isKeyboardVisible, isFloating:${FloatingKeyboardManager.isFloatingShowing()}, isKeyboardShow:$keyboardShown, lastIsKeyboardShow:$lastIsKeyboardShow",
        )
        // 动画移动容器，使其紧贴键盘顶部
        editTextContainer.animate()
            .translationY(-height.toFloat())
            .setDuration(150)
            .start()

        onKeyboardHeightChanged(height)

        //键盘关闭时，关闭页面
        if (lastIsKeyboardShow && !keyboardShown && shouldHideInputOnHide()) {
            requestHideInput()
        }
    }

    /**
     * The mask bitmap is decoded at the full display width and height, using the dark drawable in
     * dark mode. A null result is logged and set as is.
     */
    private fun updateDarkMode(isDarkMode: Boolean) {
        val dm = BitmapUtils.getDisplayMetrics()
        val bitmap = WxElroDex.decodeBitmapResource(
            if (isDarkMode) DrawableIds.ime_simple_edit_mask_dark else DrawableIds.ime_simple_edit_mask,
            dm.widthPixels,
            dm.heightPixels,
            null,
        )
        Logger2.info(TAG, "updateDarkMode btp:${bitmap?.byteCount}")
        maskView.setImageBitmap(bitmap)
    }

    companion object
}
