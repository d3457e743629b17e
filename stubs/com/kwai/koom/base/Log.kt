// Stand-in for KOOM's base module (not served by Maven Central): where the monitors' log lines go.
package com.kwai.koom.base

interface Log {
    fun i(tag: String, msg: String): Int = android.util.Log.i(tag, msg)

    fun e(tag: String, msg: String): Int = android.util.Log.e(tag, msg)
}
