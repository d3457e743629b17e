// Stand-in for the host chat app's native binary patcher. There is no native patcher here: every
// patch fails with -1, so callers take their failure path (drop the patch, fetch the whole file).
package com.tencent.mm.plugin.appbrand.appcache

object WABSPatch {
    @JvmStatic
    fun bspatch(oldPath: String, newPath: String, patchPath: String): Int = -1
}
