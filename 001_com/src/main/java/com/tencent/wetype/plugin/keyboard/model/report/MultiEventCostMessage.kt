/*
 * Lazily builds a log line giving the event type, cost time and extra text for a multi-event cost
 * report, only when invoked.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import kotlin.jvm.functions.Function0

class MultiEventCostMessage(private val eventType: CloudInputType, private val costTime: Long, private val extra: String) : Function0<String> {
    override fun invoke(): String {
        return "reportMultiEventCost: eventType=$eventType, costTime=$costTime, extra=$extra"
    }

}
