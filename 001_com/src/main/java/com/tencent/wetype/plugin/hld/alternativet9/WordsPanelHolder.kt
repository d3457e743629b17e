/*
 * Keeps one lazily inflated candidate-words panel and moves it between parent views. getPanel
 * creates it on first use, and attachTo and detachFrom place and remove it. updateGravity aligns
 * it to the start or end side according to the association switch and then re-runs keyboard
 * switching. release drops the panel, so the next getPanel inflates a fresh one.
 */
package com.tencent.wetype.plugin.hld.alternativet9

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.log.AppContext2
import app.textinput.ClipboardArgs
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S12EnglishNumberSymbolKeyboard
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S4NumberKeyboard
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.AssociationFlags
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.getColor

/**
 * 候选词相关方法单例
 */
object WordsPanelHolder {
    private var panel: ImeAlternativeWordsPanel? = null
    /**
     * Reused on every drawShadow call instead of being allocated in the draw path.
     */
    private val rect = RectF()
    private val paint = Paint().apply {
        isAntiAlias = true
    }

    fun attachTo(parent: ViewGroup, data: ClipboardArgs?) {
        // A view can have only one parent, so the panel is taken out of any previous parent before
        // it is added here.
        if (getPanel().parent is ViewGroup) {
            (getPanel().parent as ViewGroup).removeView(panel)
        }
        parent.addView(getPanel())
        getPanel().attach()
        getPanel().bind(data)
    }

    fun detachFrom(parent: ViewGroup) {
        // Removes the panel only from the parent that actually holds it, and not while the
        // RecordPermission keyboard is shown. Otherwise the panel stays and detach is not called.
        if (parent == getPanel().parent && !ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.RecordPermission)) {
            parent.removeView(panel)
            getPanel().detach()
        }
    }

    fun drawShadow(canvas: Canvas) {
        val lineWidth = KeyboardLayoutHelper.scaleBySize(4)
        val radius = KeyboardLayoutHelper.scaleToPx(16)
        // The shadow is a filled rounded rect 2 * radius tall whose bottom edge sits half a line
        // width below the bottom padding; e.g. a radius of 20 px gives a rect 40 px tall.
        val bottom = getPanel().height - getPanel().paddingBottom + lineWidth / 2f

        rect.set(
            getPanel().left + getPanel().paddingLeft.toFloat(),
            bottom - radius * 2,
            getPanel().right.toFloat() - getPanel().paddingRight,
            bottom
        )

        val shadowColor =
            getColor(AppContext2.getContext(), AttrIds.ime_key_grey_shadow_color)
        paint.style = Paint.Style.FILL
        paint.color = shadowColor
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
    }

    /**
     * 根据联想开关调整面板的对齐方向
     */
    fun updateGravity(current: SelfDrawKeyboardView, callback: (() -> Unit)? = null) {
        val associateEnabled = AssociationFlags.isAssociateEnabled()
        val lp = getPanel().layoutParams as? FrameLayout.LayoutParams
        // Nothing to do when the side already matches: association on with keyboardGravity 1 and
        // END, or association off with keyboardGravity 2 and START. On this early return the
        // callback is not invoked.
        if (associateEnabled && current.keyboardGravity == 1 && lp?.gravity == Gravity.END
            || !associateEnabled && current.keyboardGravity == 2 && lp?.gravity == Gravity.START
        ) {
            return
        }

        // A panel inflated without a root has no layout params until it is added to a parent, so
        // new WRAP_CONTENT params are created in that case.
        if (getPanel().layoutParams != null) {
            getPanel().layoutParams = (getPanel().layoutParams as FrameLayout.LayoutParams).apply {
                gravity = if (associateEnabled) Gravity.END else Gravity.START
            }
        } else {
            getPanel().layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = if (associateEnabled) Gravity.END else Gravity.START
            }
        }

        current.switchKeyboard {
            current.setInputEnabled()
            if (ImeSettingUtil.isFullKeyboardMode() || !ImeSettingUtil.isSwitchAllowed()) {
                if (current !is S4NumberKeyboard && current !is S12EnglishNumberSymbolKeyboard) {
                    current.dynamicAdjustKeyboard(false)
                }
            }
            ImeKeyboardSwitch.clearKeyboardState()
        }
        callback?.invoke()
    }

    fun getLastExposureCandidate(): CandidateWithExtra? {
        // Returns null when no panel has been created yet; it does not inflate one.
        return panel?.getLastExposureEngineCandidate()
    }

    fun getPanel(): ImeAlternativeWordsPanel {
        if (panel == null) {
            val inflater = LayoutInflaterHelper.getInflater(AppContext2.getContext())
            panel = inflater.inflate(
                LayoutRes.ime_t9_landscape_alternative_words_layout,
                null,
                false
            ) as ImeAlternativeWordsPanel
        }
        return panel!!
    }

    fun release() {
        // The next getPanel call inflates a new panel. The engine is reset only while association
        // is active.
        panel = null
        if (AssociationFlags.isAssociateActive()) {
            WxEngineMgr.resetWithType()
        }
    }

    fun refreshPanel() {
        panel?.reset()
    }
}
