/*
 * Builds the action-key log message lazily, so the editor's extras bundle is read only when the
 * message is requested. If the extras are null, the message prints null.
 */
package com.tencent.wetype.plugin.resources

import android.view.inputmethod.EditorInfo
import app.log.AppBuildInfo

internal class EditorExtrasDump(
    private val currentEditor: EditorInfo,
) : () -> String {
    override fun invoke(): String {
        val extras = currentEditor.extras
        val extrasString = if (extras != null) {
            buildString {
                // Extras are only dumped on test, debug and daily builds
                if (AppBuildInfo.isTest || AppBuildInfo.isDebug || AppBuildInfo.IS_DAILY) {
                    extras.keySet().forEach { key ->
                        runCatching {
                            // If a value cannot be read or printed, its key is logged as failed
                            // and the loop continues with the next key.
                            append("key:$key, value:${extras.get(key)}\n")
                        }.onFailure {
                            append("key:$key, failed \n")
                        }
                    }
                }
            }
        } else {
            null
        }
        return "handleActionKey extras:$extrasString"
    }
}
