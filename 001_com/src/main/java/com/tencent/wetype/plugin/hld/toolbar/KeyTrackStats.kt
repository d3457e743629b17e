package com.tencent.wetype.plugin.hld.toolbar

/** Whether the toolbar is bound again although its item list is unchanged (a guide or red dot changed). */
object KeyTrackStats {
    @Volatile
    private var needRefresh = false

    fun isNeedRefresh(): Boolean = needRefresh

    fun setNeedRefresh(value: Boolean) {
        needRefresh = value
    }
}
