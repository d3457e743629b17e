package com.tencent.wetype.plugin.hld.aichat.model

/**
 * Where loading the AI chat page stands.
 */
enum class PageStatus {
    Loading,
    Success,
    Error
}
