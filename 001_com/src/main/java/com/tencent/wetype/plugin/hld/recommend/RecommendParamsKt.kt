package com.tencent.wetype.plugin.hld.recommend

import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate

/**
 * 构建上报的参数
 */
fun CloudWeReadCandidate.Item.buildReportParams(): String {
    // Only sources 11 and 13 carry report params; any other source yields an empty string.
    return if (this.source == 11) {
        "rec_type=${this.recType}&category=${this.category}"
    } else if (this.source == 13) {
        "source=${this.extInfo.getDomainKV().getSource()}&card_type=${this.extInfo.getDomainKV().getCardType()}"
    } else {
        ""
    }
}
