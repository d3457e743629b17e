package com.tencent.wetype.plugin.hld.view.setting

/** What a [SpinnerItem] picks: the candidate word size gear or the key click volume. */
enum class SpinnerType {
    CANDIDATE_WORD,
    CLICK_VOLUME,
}
