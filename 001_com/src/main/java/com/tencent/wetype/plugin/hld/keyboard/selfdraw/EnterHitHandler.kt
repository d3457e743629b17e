/*
 * Wraps a hit executor for the enter key and returns its result unchanged. Only when the result is
 * true does it report a voice-input scene, with false as the first argument.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr
import app.beltalio.SceneType2 as SceneType

/**
 * 回车键命中后按回车类型上报语音输入场景
 */
internal class EnterHitHandler(
    private val hitBtnExecutor: (ImeButton, Int, Int) -> Boolean,
    private val isEnterConfirmText: (ImeButton) -> Boolean
) : (ImeButton, Int, Int) -> Boolean {
    override fun invoke(enterBtn: ImeButton, i1: Int, i2: Int): Boolean {
        val ret = hitBtnExecutor(enterBtn, i1, i2)
        if (ret) {
            // An enter key that confirms text reports the defined scene, and any other enter key
            // reports the send scene.
            val scene = if (isEnterConfirmText(enterBtn))
                SceneType.voice_input_scene_defined else SceneType.voice_input_scene_send
            ImeVoiceInputMgr.reportVoiceScene(false, scene = scene)
        }
        return ret
    }
}
