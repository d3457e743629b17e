/*
 * Sorts the device CPU into a small ABI enum by substring matching. It first reads the most
 * preferred entry of Build.SUPPORTED_ABIS, then falls back to the os.arch system property.
 */
package app.nativeloader

import android.os.Build
import java.util.Locale

object AbiDetector {

    private var cachedAbi: AbiType? = null

    // CPU架构
    enum class AbiType {
        armeabi,
        armeabi_v7a,
        arm64_v8a,
        x86,
        unknown,
    }

    /**
     * 获取CPU架构
     */
    fun getAbi(): AbiType {
        cachedAbi?.let { return it }
        var ABIs: String? = ""
        try {
            // Any failure, such as an empty array, is swallowed, so the os.arch fallback below
            // takes over.
            ABIs = Build.SUPPORTED_ABIS[0]
        } catch (e: Throwable) {
        }
        if (ABIs == null || ABIs.isEmpty()) {
            ABIs = System.getProperty("os.arch")
        }
        if (ABIs == null || ABIs.isEmpty()) {
            return AbiType.unknown
        }
        val abi = ABIs.lowercase(Locale.getDefault())
        // "arm64-v8a" gives arm64_v8a, "armeabi-v7a" gives armeabi_v7a, any other arm string gives
        // armeabi, and "x86_64" matches x86 below.
        if (abi.contains("arm")) {
            if (abi.contains("v8")) {
                return AbiType.arm64_v8a
            } else if (abi.contains("v7")) {
                return AbiType.armeabi_v7a
            }
            return AbiType.armeabi
        }
        if (abi.contains("x86")) {
            return AbiType.x86
        }
        return AbiType.unknown
    }
}
