package com.tencent.wetype.plugin.hld.symbol

/**
 * Where a key's content goes: committed as it is, typed into the engine, or given to the engine
 * as a symbol.
 */
enum class SymbolTarget {
    CommitSelf,
    ToEngine,
    ToEngineSymbol
}
