package com.tencent.wetype

import android.os.Bundle
import android.os.Process

/**
 * Build facts of the base package, read from its manifest meta-data at start: whether it is the
 * 64-bit build and its client version (a number in any form Integer.decode reads, e.g. "0x23030000").
 * A key the manifest lacks leaves the value taken from the running process: its ABI, and version 0.
 */
object BasePackBuildInfoStub {
    var IS_ARM64: Boolean = Process.is64Bit()
        private set

    var CLIENT_VERSION: String = "0"
        private set

    fun init(bundle: Bundle) {
        IS_ARM64 = bundle.getBoolean("IS_ARM64", IS_ARM64)
        CLIENT_VERSION = bundle.get("CLIENT_VERSION")?.toString() ?: CLIENT_VERSION
    }
}
