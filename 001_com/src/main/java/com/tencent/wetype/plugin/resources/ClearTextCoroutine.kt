package com.tencent.wetype.plugin.resources

import android.view.inputmethod.InputConnection
import app.textinput.CommitTextExtraParams
import com.tencent.wetype.plugin.inspiration.keyboard.Keyboard
import com.tencent.wetype.plugin.hld.key.KeyManager

/**
 * Selects all text, then commits a single space marked as not from the engine. Paging with status
 * Last is sent both before and after the commit.
 */
internal fun clearTextCoroutine(
    inputConnection: InputConnection,
    service: WxHldService,
) {
    inputConnection.performContextMenuAction(android.R.id.selectAll)
    KeyManager.handlePaging(
        android.view.KeyEvent.ACTION_UP,
        Keyboard.PagingInfo(
            highlightHistory = 2,
            pageDirection = 1,
            status = Keyboard.PagingStatus.Last
        )
    )
    service.commitTextWithCallback(
        " ",
        CommitTextExtraParams(
            isNoFromEngine = true
        )
    )

        // Same paging info as before the commit, sent again once the space has been committed.
        KeyManager.handlePaging(
            android.view.KeyEvent.ACTION_UP,
            Keyboard.PagingInfo(
                highlightHistory = 2,
                pageDirection = 1,
                status = Keyboard.PagingStatus.Last
            )
        )
}
