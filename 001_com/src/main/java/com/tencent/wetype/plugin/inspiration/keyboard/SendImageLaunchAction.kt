/*
 * Success callback for sending an image. Unless keepPanelOpen is set, it closes the panel on the
 * main thread. It then always runs succAction.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.os.Looper
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *  发送图片成功：若未保持面板打开，则关闭面板，然后执行成功回调
 */
internal class SendImageLaunchAction(
    private val keepPanelOpen: Boolean,
    private val succAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!keepPanelOpen) {
            // On the main thread the coroutine starts undispatched, so the panel closes before
            // succAction. From any other thread it is dispatched to main, so succAction may run
            // first.
            ViewScopes.appScope.launch(
                Dispatchers.Main.immediate,
                if ((Thread.currentThread().id != Looper.getMainLooper().thread.id)) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
            ) {
                ImeKeyboardSwitch.closePanel()
            }
        }
        succAction()
    }
}
