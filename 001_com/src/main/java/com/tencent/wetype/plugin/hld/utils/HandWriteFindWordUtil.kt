/*
 * Gates, builds and starts the handwriting find-word flow for the keyboard. The two predicates
 * read keyboard and engine state from ImeKeyboardSwitch and WxEngineMgr. createFindWordCandidate
 * produces the candidate entry that offers the feature. switchToHandWriteFindWord does the switch
 * itself. It records the cursor offset and the enter-tracked flag in HandWriteFindWordManager
 * before any pending input is committed. It then opens the T9 or T26 variant and refreshes the
 * toolbar usage timestamp. isFindWordCandidateVisible reads that stored flag afterwards.
 */
package com.tencent.wetype.plugin.hld.utils

import android.os.Bundle
import app.log.AppContext2
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.handwrite.HandWriteFindWordManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.toolbar.IntelligentToolbarAbTest
import com.tencent.wetype.plugin.hld.toolbar.ToolbarMgr
import util.DensityUtil

object HandWriteFindWordUtil : TagProvider {
    override val TAG: String
        get() = "HandWriteFindWordUtil"

    fun isHandwriteFindWordAvailable(): Boolean {
        // && binds tighter than ||, so this is true for any Chinese typing main keyboard, or for a
        // QWERTY main keyboard that is not the English QWERTY.
        return ImeKeyboardSwitch.isChineseTypingKeyboard(ImeKeyboardSwitch.currentMainKeyboard()) || ImeKeyboardSwitch.isQwertyKeyboard(ImeKeyboardSwitch.currentMainKeyboard()) && !ImeKeyboardSwitch.isEnglishQwerty()
    }

    /**
     * 九键键盘下，引擎缓冲区非空且输入状态空闲时返回 true
     */
    fun isHandwriteFindWordPending(): Boolean {
        return ImeKeyboardSwitch.isChineseT9Keyboard() && WxEngineMgr.let { !it.isBufferEmpty() && it.isInputStateIdle() }
    }

    fun createFindWordCandidate(): CandidateWithExtra {
        val context = AppContext2.getContext()
        val findWordText = DensityUtil.getString(context, StringIds.ime_s10_handwrite_find_word)
        // The label and the description both come from the same string id, so the candidate shows
        // identical text in both roles.
        val findWordDescribe = DensityUtil.getString(AppContext2.getContext(), StringIds.ime_s10_handwrite_find_word)
        return CandidateWithExtra.newTextCandidate(
            findWordText,
            findWordDescribe,
            Pair(ApngCache.CandidateIcon.CANDIDATE_HANDWRITE_FIND_WORD.value, null)
        )
    }

    /**
     * 当前或上一个键盘为手写找字键盘，且未记录进入状态时返回 true
     */
    fun isFindWordCandidateVisible(): Boolean {
        return (ImeKeyboardSwitch.isHandwriteFindWord(ImeKeyboardSwitch.currentKeyboardValue()) || ImeKeyboardSwitch.isHandwriteFindWord(ImeKeyboardSwitch.getPreviousKeyboardValue())) && !HandWriteFindWordManager.isEnterTracked()
    }

    /**
     * 切换到手写找字键盘
     * @param isDirect - true 时不带动画切换键盘
     * @param enterTracked - 为 true 且存在未上屏输入时，保留未上屏输入并记录进入状态
     */
    fun switchToHandWriteFindWord(
        isDirect: Boolean = false,
        bundle: Bundle = Bundle(),
        forceOpen: Boolean,
        enterTracked: Boolean = false
    ) {
        if (ImeKeyboardSwitch.isHandwriteFindWordCurrent()) {
            // Calling this while the find-word keyboard is already showing is logged as fatal and
            // ignored, so no state is recorded and no keyboard is opened twice.
            fatal(
                HandWriteFindWordUtil,
                "switchToHandWriteFindWord current keyboard already is hand write find word keyboard"
            )
            return
        }
        // The flag is true only when the caller asked for tracking and the T9 engine holds idle,
        // uncommitted input; otherwise it is false.
        val errorInfo = if (enterTracked) isHandwriteFindWordPending() else false
        val restoreText =
            WxHldService.callbackProxy?.getAroundTextAt(2000)
        // 进手写找字前记录光标位置
        HandWriteFindWordManager.setCursorOffset(restoreText?.getSelectionStart() ?: 0)
        HandWriteFindWordManager.setEnterTracked(errorInfo)
        // When tracking is on, the pending input stays in the engine buffer for later; in every
        // other case it is committed and cleared here.
        if (!errorInfo) {
            // 上屏并清空pending input区域
            WxEngineMgr.emitPendingInput(
                isFinishCompose = true
            )
        }
        // 标记从其他场景进入手写找字
        bundle.putBoolean("key_enter_hand_write_find_word_scene_from_other_scene", true)
        // The choice depends on the main keyboard, not the current one, so a Chinese typing main
        // keyboard gets the T9 variant and every other keyboard gets T26.
        if (ImeKeyboardSwitch.isChineseTypingKeyboard(ImeKeyboardSwitch.currentMainKeyboard())) {
            // 九键
            if (isDirect) {
                ImeKeyboardSwitch.switchKeyboardNoAnimation(
                    KeyboardType.HandwriteFindWordT9,
                    bundle
                )
            } else {
                ImeKeyboardSwitch.openKeyboard(KeyboardType.HandwriteFindWordT9, bundle)
            }
        } else {
            // 其他键盘
            if (isDirect) {
                ImeKeyboardSwitch.switchKeyboardNoAnimation(
                    KeyboardType.HandwriteFindWordT26,
                    bundle
                )
            } else {
                ImeKeyboardSwitch.openKeyboard(KeyboardType.HandwriteFindWordT26, bundle)
            }
        }
        // forceOpen is only forwarded to the toolbar refresh here; it does not affect which
        // keyboard is opened.
        ToolbarMgr.refreshToolbarItemUseTimestamp(
            16,
            IntelligentToolbarAbTest.getIntelligentFindWordNum(),
            forceOpen
        )
    }
}
