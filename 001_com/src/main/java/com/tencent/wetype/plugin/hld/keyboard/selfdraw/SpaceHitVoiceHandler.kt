/*
 * Wraps a hit test. When the space button is hit at (x, y), it starts voice input with the
 * space-press scene, and it returns the wrapped hit result unchanged.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr

import kotlin.jvm.functions.Function3

import app.beltalio.SceneType2

// 命中空格键时以 voice_input_scene_space_press 场景调用语音输入管理器
internal class SpaceHitVoiceHandler(private val hitBtnExecutor: Function3<ImeButton, Int, Int, Boolean>) : Function3<ImeButton, Int, Int, Boolean> {
    override fun invoke(spaceBtn: ImeButton, x: Int, y: Int): Boolean {
        val isHit = hitBtnExecutor(spaceBtn, x, y)
        if(isHit) ImeVoiceInputMgr.triggerVoiceInput(scene = SceneType2.voice_input_scene_space_press)
        return isHit
    }
}
