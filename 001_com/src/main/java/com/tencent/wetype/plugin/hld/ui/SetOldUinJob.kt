/*
 * Suspending entry that shows the old-uin dialog on the main dispatcher, using the application
 * context from AppContext2.
 */
package com.tencent.wetype.plugin.hld.ui

import app.log.AppContext2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun setOldUinJob() {
    val appContext = AppContext2.getContext()
    withContext(Dispatchers.Main) {
        oldUinDialogBlock(appContext)
    }
}
