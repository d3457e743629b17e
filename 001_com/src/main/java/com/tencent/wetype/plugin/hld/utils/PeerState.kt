package com.tencent.wetype.plugin.hld.utils

/**
 * Which filtered symbol list the common symbol candidates start with, picked from the main
 * keyboard and the number or symbol keyboard it is switching to.
 */
enum class PeerState {
    DEFAULT,
    ENGLISH_NUMBER_T9_FILTER,
    ENGLISH_NUMBER_T26_FILTER,
    ENGLISH_SYMBOL_T26_FILTER,
    CHINESE_NUMBER_T9_FILTER,
    CHINESE_NUMBER_T26_FILTER,
    CHINESE_SYMBOL_T26_FILTER,
    CHINESE_NUMBER_FILTER,
    COMMON_NUMBER_T26_FILTER
}
