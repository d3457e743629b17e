/*
 * Success callback that shows the keyboard's save tip on the main thread, then runs the wrapped
 * success action. Unless keepPanelOpen is set, it also records the auto-exit question source and
 * then closes the panel. The source is written before closePanel is called.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.os.Looper
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.beltalio.AiQuestionSource

/**
 * 自动退出动作（成功回调）
 */
internal class AutoExitAction(
    private val succAction: () -> Unit,
    private val keyboard: S35RequestAIKeyboard,
    private val keepPanelOpen: Boolean
) : () -> Unit {
    override fun invoke() {
        // On the main thread the coroutine starts undispatched, so the tip and panel close run
        // inline before succAction. From any other thread it is dispatched to main, so succAction
        // may run first.
        ViewScopes.appScope.launch(
            Dispatchers.Main.immediate,
            if ((Thread.currentThread().id != Looper.getMainLooper().thread.id)) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ) {
            WxImeUIUtil.showTip(keyboard.saveTip)
            if (!keepPanelOpen) {
                keyboard.questionSource = AiQuestionSource.wt_ai_question_source_auto_exit
                ImeKeyboardSwitch.closePanel()
            }
        }
        succAction()
    }
}
