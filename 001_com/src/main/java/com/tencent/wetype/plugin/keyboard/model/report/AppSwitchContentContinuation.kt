/*
 * Reports an app switch: the constructor captures the switch details, and reportAppSwitchContent
 * fills an AppSwitchContent builder with a header for logId, the switch type's value, the last
 * sent query and time, the bundle id and the input level, then sends it.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import emoji.AppSwitchContent

class AppSwitchContentContinuation (
    private val logId: String,
    private val action: ImeLogReporter.SwitchType,
    private val lastAppSendQuery: String,
    private val lastAppSendClientTime: String,
    private val bundleId: String,
    private val searchWord: String?
) {

    private suspend fun reportAppSwitchContent(timestamp: Long) {
        val context =
            AppSwitchContent.newBuilder()
                .setTarget(ImeLogReporter.getRequest(logId, timestamp = timestamp))
                .setAction(action.value)
                .setQuery(lastAppSendQuery)
                .setClientTime(lastAppSendClientTime)
                .setBundleId(bundleId)
                .setInputLevel(ImeLogReporter.getInputLevel())
        // A null searchWord leaves that field unset rather than setting an empty value.
        if (searchWord != null) {
            context.setSearchWord(searchWord)
        }
        ImeLogReporter.sendReport(logId, message = context)
    }
}
