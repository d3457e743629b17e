/*
 * Removes each user hot word from the engine under a named job, with long toasts posted on the
 * main dispatcher before and after the work.
 */
package com.tencent.wetype.plugin.hld.ui

import android.widget.Toast
import app.log.AppContext2
import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateThousandPhraseCoroutine {
    suspend fun run()  {
        ConcurrencyShare.getMainInstance().cancelPreviousThenRun("createThousandCustomPhrase") {
            val clearHotWords = WxEngineMgr.userHotWord
            // Toast calls need the main thread, hence the switch away from the caller's context.
            withContext(Dispatchers.Main) {
                Toast.makeText(AppContext2.getContext(),"正在清空常用语", Toast.LENGTH_LONG).show()
            }
            // Remove every existing user hot word one by one
            clearHotWords.forEach {
                // Each word is addressed by its id and key, with null passed as the third
                // argument.
                WxEngineMgr.updateCloudAssociationCandidate(it.id, it.key, null)
            }
            withContext(Dispatchers.Main) {
                Toast.makeText(AppContext2.getContext(),"清空常用语完成", Toast.LENGTH_LONG).show()
            }
        }
    }
}
