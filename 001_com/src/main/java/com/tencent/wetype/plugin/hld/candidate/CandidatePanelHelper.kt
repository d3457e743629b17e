/*
 * Starts the find-words entry from the candidate panel. It logs the click twice, as a scene report
 * and as a find-words click report, both under the same click action and candidate-panel scene. It
 * then resets keyboard state and switches to handwriting find-word mode.
 */
package com.tencent.wetype.plugin.hld.candidate

import android.view.View
import app.beltalio.ClickScene
import app.beltalio.FindWordsAction
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.HandWriteFindWordUtil

/**
 * 查找同款功能实现
 */
fun showFindWords(view: View, isClick: Boolean = true) {
    val action = FindWordsAction.find_words_action_click

    ImeLogReporter.reportSceneWithDefaults(
        action = action,
        scene = ClickScene.find_words_scene_candidate_panel
    )

    ImeLogReporter.reportFindWordsClick(
        action = action,
        position = ClickScene.find_words_scene_candidate_panel
    )

    ImeKeyboardSwitch.resetKeyboardState()
    // isDirect is always true here, while isClick is passed through as forceOpen.
    HandWriteFindWordUtil.switchToHandWriteFindWord(isDirect = true, forceOpen = isClick)
}
