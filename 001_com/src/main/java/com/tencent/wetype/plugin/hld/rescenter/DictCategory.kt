package com.tencent.wetype.plugin.hld.rescenter

/** The stored resources by owner: the engine's dictionaries, offline voice, product activities. */
enum class DictCategory {
    Dict,
    OfflineVoice,
    ProductActivity,
    Unknown,
}
