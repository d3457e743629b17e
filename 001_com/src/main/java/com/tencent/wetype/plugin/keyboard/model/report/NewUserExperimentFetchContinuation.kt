/*
 * Reports which new-user experiment data was fetched, sending a UsageRecord whose count holds the
 * AB-test flag and whose total holds the feature flag, each converted by boolToLong.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.ext.boolToLong
import app.beltalio.UsageRecord

class NewUserExperimentFetchContinuation (
    private val hasAbTestData: Boolean,
    private val hasFeatureData: Boolean
) {

    private suspend fun reportNewUserExperimentFetch(timestamp: Long) {
        val id = "wt_new_user_experimental_data_fetch"
        val builder = UsageRecord.newBuilder()
            .setInfo(ImeLogReporter.getRequest(id, timestamp = timestamp))
            .setCount(hasAbTestData.boolToLong())
            .setTotal(hasFeatureData.boolToLong())
        ImeLogReporter.sendReport(id, builder)
    }
}
