// Stand-in for the host chat app's cached display information. Screen sizes are read from Android
// whenever they are needed here, so there is no cache to bring up to date.
package com.tencent.mm.ui

object UiDisplayInfo {
    @JvmStatic
    fun update() {
    }
}
