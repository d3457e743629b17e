/*
 * Builds a query string of report parameters for a candidate, choosing fields by its source; any
 * other source yields an empty string.
 */
package com.tencent.wetype.plugin.hld.recommend

import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate

/**
 * 构建上报的参数
 */
fun buildReportParams(item: CloudWeReadCandidate): String {
    return if (item.source == 11) {
        "rec_type=${item.recType}&category=${item.category}"
    } else if (item.source == 13) {
        "source=${item.getExtInfo().getDomainKV().getSource()}&card_type=${item.getExtInfo().getDomainKV().getCardType()}"
    } else {
        ""
    }
}
