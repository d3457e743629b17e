// Stand-in for KOOM's native leak record (not served by Maven Central).
package com.kwai.koom.nativeoom.leakmonitor

class LeakRecord(val address: Long, val size: Int, val threadName: String) {
    override fun toString() = "LeakRecord(address=0x${address.toString(16)}, size=$size, thread=$threadName)"
}
