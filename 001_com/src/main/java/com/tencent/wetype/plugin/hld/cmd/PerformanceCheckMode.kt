package com.tencent.wetype.plugin.hld.cmd

/** Which process a remote performance check runs in: the main thread's, another, or none set. */
enum class PerformanceCheckMode {
    Invalid,
    Main,
    Other,
}
