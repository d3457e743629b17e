/*
 * Holds thirteen startup measurements captured at construction. On invoke, it copies each one
 * unchanged into a ProcessStartInfo message stamped with the invoke time and sends it under
 * "wt_process_start". No values are read or computed here, so every number must already be final
 * when the reporter is built.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.ProcessStartInfo

/**
 * Reports the timings collected while the process started.
 */
internal class ProcessStartReporter(
    private val initialize_time: Long,
    private val create_session_time: Long,
    private val session_type: Int,
    private val config_dict_time: Long,
    private val add_cell_dict_time: Long,
    private val init_network_time: Long,
    private val total_time: Long,
    private val process_start_time: Long,
    private val dict_get_time: Long,
    private val first_kb_time: Long,
    private val click_cache_len: Long,
    private val first_click_callback_cost: Long,
    private val click_cache_time: Long
) : suspend (Long) -> Unit {
    override suspend fun invoke(timeMs: Long) {
        // Each constructor value maps to the setter with the matching name. session_type is the
        // only Int and is passed without widening. click_cache_len is a count, not a duration.
        val builder = ProcessStartInfo.newBuilder()
            .setRequestInfo(
                ImeLogReporter.getRequest(
                    logId = "wt_process_start",
                    timestamp = timeMs
                )
            )
            .setInitializeTime(initialize_time)
            .setCreateSessionTime(create_session_time)
            .setSessionType(session_type)
            .setConfigDictTime(config_dict_time)
            .setAddCellDictTime(add_cell_dict_time)
            .setInitNetworkTime(init_network_time)
            .setTotalTime(total_time)
            .setProcessStartTime(process_start_time)
            .setDictGetTime(dict_get_time)
            .setFirstKbTime(first_kb_time)
            .setClickCacheLen(click_cache_len)
            .setFirstClickCallbackCost(first_click_callback_cost)
            .setClickCacheTime(click_cache_time)
        // The log id must match the one passed to getRequest above.
        ImeLogReporter.sendReport("wt_process_start", builder)
    }
}
