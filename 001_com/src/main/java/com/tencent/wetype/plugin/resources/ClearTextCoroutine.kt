/*
 * Replaces the editor's content with a single space. Everything is selected through the select-all
 * context action, and then a space is committed over that selection. The same final-page paging
 * info (first 1, last 2, status Last) is dispatched to KeyManager as a key-up both before and
 * after the commit.
 */
package com.tencent.wetype.plugin.resources

import android.view.inputmethod.InputConnection
import app.textinput.CommitTextExtraParams
import com.tencent.wetype.plugin.inspiration.keyboard.Keyboard
import com.tencent.wetype.plugin.hld.key.KeyManager

internal fun clearTextCoroutine(
    inputConnection: InputConnection,
    service: WxHldService,
) {
    inputConnection.performContextMenuAction(android.R.id.selectAll)
    KeyManager.dispatchPagingInfo(
        android.view.KeyEvent.ACTION_UP,
        Keyboard.PagingInfo(
            last = 2,
            first = 1,
            status = Keyboard.PagingStatus.Last
        )
    )
    service.commitTextWithCallback(
        " ",
        CommitTextExtraParams(
            noFromEngine = true
        )
    )

        KeyManager.dispatchPagingInfo(
            android.view.KeyEvent.ACTION_UP,
            Keyboard.PagingInfo(
                last = 2,
                first = 1,
                status = Keyboard.PagingStatus.Last
            )
        )
}
