/*
 * Reads basic device facts: a CPU description from the first two lines of /proc/cpuinfo, and the
 * manufacturer, model and brand from android.os.Build. manufacturer() and deviceModel() only
 * delegate to getManufacturer() and getModel(). Each call reads afresh and nothing is cached.
 */
package app.device

import android.os.Build
import app.io.FileUtils
import app.log.IoUtils
import app.log.Logger2
import java.io.BufferedReader
import java.io.InputStreamReader

object DeviceInfo {

    fun getFirstCpuCoreDescs(): Array<String> {
        var reader: BufferedReader? = null
        return try {
            reader = BufferedReader(InputStreamReader(FileUtils.openInputStream("/proc/cpuinfo"), "UTF-8"))
            val sb = StringBuilder()
            // Keeps the third and later whitespace-separated tokens of the first line, each
            // followed by a space, so "Processor : ARMv7 rev 1" gives "ARMv7 rev 1 ".
            reader.readLine().split("\\s+".toRegex()).toTypedArray().forEachIndexed { index, s ->
                if (index >= 2) sb.append(s).append(' ')
            }
            val first = sb.toString()
            val s = reader.readLine().split("\\s+".toRegex()).toTypedArray()
            val second = try {
                // Third token of the second line, or empty when that line has fewer than three
                // tokens.
                s[2]
            } catch (e: Exception) {
                ""
            }
            arrayOf(first, second)
        } catch (e: Throwable) {
            // Any failure, including a file too short to give a second line, returns ("", "0").
            Logger2.logThrowable("MicroMsg.DeviceInfo", e, "getFirstCPUCoreDescs() failed."); arrayOf("", "0")
        } finally {
            IoUtils.closeQuietly(reader)
        }
    }

    fun getManufacturer(): String = Build.MANUFACTURER

    fun manufacturer(): String = getManufacturer()

    fun getModel(): String = Build.MODEL

    fun deviceModel(): String = getModel()

    fun brand(): String = Build.BRAND

    fun getDeviceDesc(flag: Boolean): String {
        return ""
    }
}
