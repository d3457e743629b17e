/*
 * Wraps a hit executor for the delete key. It passes the same button and two ints through and
 * returns the executor's result, and it reports the delete voice-input scene only when that result
 * is true.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr
import app.beltalio.SceneType2 as SceneType

/**
 * 删除键命中后上报语音输入场景
 */
internal class DeleteHitHandler(
    private val hitBtnExecutor: (ImeButton, Int, Int) -> Boolean
) : (ImeButton, Int, Int) -> Boolean {
    override fun invoke(deleteBtn: ImeButton, i1: Int, i2: Int): Boolean {
        val ret = hitBtnExecutor(deleteBtn, i1, i2)
        if (ret) {
            ImeVoiceInputMgr.reportVoiceScene(true, true, SceneType.voice_input_scene_delete)
        }
        return ret
    }
}
