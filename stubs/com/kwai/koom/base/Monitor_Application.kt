// Stand-in for KOOM's base module (not served by Maven Central): whether the app is in the
// foreground, as the monitors see it.
package com.kwai.koom.base

@Volatile
internal var _isForeground = false

val isForeground: Boolean
    get() = _isForeground
