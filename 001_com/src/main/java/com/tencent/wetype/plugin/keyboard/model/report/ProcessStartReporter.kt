package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.InputConfig2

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
    /**
     * timeMs stamps the report header; it is separate from process_start_time, which is sent as an
     * ordinary field.
     */
    override suspend fun invoke(timeMs: Long) {
        // Every value is copied unchanged, with no unit conversion, so each field carries whatever
        // unit the caller measured.
        val builder = InputConfig2.newBuilder()
            .setNestedConfig(
                ImeLogReporter.getRequest(
                    logId = "wt_process_start",
                    timestamp = timeMs
                )
            )
            .setInt64Field4(initialize_time)
            .setInt64Field5(create_session_time)
            .setInt64Field6(session_type.toLong())
            .setInt64Field7(config_dict_time)
            .setInt64Field8(add_cell_dict_time)
            .setInt64Field9(init_network_time)
            .setInt64Field10(total_time)
            .setInt64Field11(process_start_time)
            .setInt64Field12(dict_get_time)
            .setInt64Field14(first_kb_time)
            .setInt64Field16(click_cache_len)
            .setInt64Field17(first_click_callback_cost)
            .setInt64Field18(click_cache_time)
        // This log id must match the one given to getRequest above.
        ImeLogReporter.sendReport("wt_process_start", builder)
    }
}
