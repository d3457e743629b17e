/*
 * Pairs an app version event type with an optional, untyped payload.
 */
package com.tencent.wetype.plugin.hld.upgrade.shiply

data class AppVersionEvent(val type: AppVersionEventType, val params: Any? = null)
