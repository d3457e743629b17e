/*
 * Holds a private command's action name together with its optional request Bundle and its callback
 * listener.
 */
package com.tencent.wetype.plugin.resources

import android.os.Bundle

data class PrivateCommandContainer(
    val action: String,
    val request: Bundle?,
    val appPrivateCommandCallback: SearchEventListener?
)
