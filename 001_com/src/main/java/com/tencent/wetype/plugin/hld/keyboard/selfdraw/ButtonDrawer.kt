package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.graphics.Canvas
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.FloatTypeDrawMethod
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.HandwriteDrawer
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.ImageDrawer
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.KeyboardDrawMethod
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.NormalAlphaDrawer
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.NormalDrawer
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod.VoiceDrawMethod

/**
 * Draws a self-drawn keyboard's buttons. Each button is drawn by the draw method whose name is the
 * button's label ("normalType", "floatType" ...); a keyboard adds its own methods with
 * [addDrawMethod], the common ones are made on first use. Hint buttons are drawn last, over the
 * others.
 */
class ButtonDrawer(val keyboard: SelfDrawKeyboardView) {

    private val methods = HashMap<String, KeyboardDrawMethod>()

    fun addDrawMethod(method: KeyboardDrawMethod) {
        methods[method.getDrawName()] = method
    }

    fun methodOf(button: ImeButton): KeyboardDrawMethod = methods.getOrPut(button.label) {
        when (button.label) {
            "floatType" -> FloatTypeDrawMethod(keyboard)
            "imageType" -> ImageDrawer(keyboard)
            "voiceType" -> VoiceDrawMethod(keyboard)
            "handwriteType" -> HandwriteDrawer(keyboard)
            "normalAlphaType" -> NormalAlphaDrawer(keyboard)
            else -> methods.getOrPut("normalType") { NormalDrawer(keyboard) }
        }
    }

    fun draw(canvas: Canvas, buttons: List<ImeButton>) {
        buttons.forEach { if (!it.isVisibleHint) methodOf(it).draw(canvas, it) }
        buttons.forEach { if (it.isVisibleHint) methodOf(it).draw(canvas, it) }
    }
}
