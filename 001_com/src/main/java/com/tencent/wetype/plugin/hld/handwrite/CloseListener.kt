package com.tencent.wetype.plugin.hld.handwrite

/** Told of a tap (a touch that went down and up in place) that closes the handwriting popup. */
interface CloseListener {
    fun onCloseRequested()
}
