package com.tencent.wetype.plugin.hld.abtest

/**
 * Which items of an experiment response a lookup reads: those for the engine, those for the
 * client, or both (engine items first).
 */
enum class SelectItemType {
    EngineItem,
    ClientItem,
    All
}
