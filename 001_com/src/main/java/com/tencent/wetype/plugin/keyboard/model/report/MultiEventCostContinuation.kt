/*
 * Reports how long a cloud input event took, sending an EngineEvent with the shared header, app
 * version, a type mapped from eventType.type, and the extra string as event name.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.log.AppBuildInfo
import app.beltalio.EngineEvent
import app.beltalio.EventType

class MultiEventCostContinuation (
    private val eventType: CloudInputType,
    private val costTime: Long,
    private val extra: String
) {

    suspend fun reportMultiEventCostTime(timestamp: Long) {
        val id = "wt_event_cost_time_report"
        // costTime goes into the event's timestamp field, while the timestamp argument only feeds
        // the header.
        val eventReq = EngineEvent.newBuilder()
            .setContext(ImeLogReporter.getRequest(id, timestamp = timestamp))
            .setEngineVersion(AppBuildInfo.appVersion)
            .setEventType(EventType.forNumber(eventType.type))
            .setTimestamp(costTime)
            .setEventName(extra)
        ImeLogReporter.sendReport(id, message = eventReq)
    }

}
