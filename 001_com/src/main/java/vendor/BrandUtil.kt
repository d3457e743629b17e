/*
 * Detects the phone vendor and its custom system build once, when the object is first used. Brand
 * checks match substrings of the lowercased brand or manufacturer. The init block reads ROM
 * properties from build.prop, falling back to SystemProperties, and derives a ROM name, major
 * version numbers and an app market package from the first vendor key found.
 */
package vendor

import android.os.Build
import android.os.Environment
import android.text.TextUtils
import app.log.Logger2
import app.log.StringUtils
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Method
import java.util.Locale
import java.util.Properties

object BrandUtil {
    private const val MAX = 2
    private const val MIN = 1

    private const val KEY_VERSION_MIUI = "ro.miui.ui.version.name"
    private const val KEY_VERSION_EMUI = "ro.build.version.emui"
    private const val KEY_VERSION_OPPO = "ro.build.version.opporom"
    private const val KEY_VERSION_SMARTISAN = "ro.smartisan.version"
    private const val KEY_VERSION_VIVO = "ro.vivo.os.build.display.id"
    private const val KEY_HW_VERSION_EMUI = "ro.build.hw_emui_api_level"
    private const val KEY_ROM_VERSION = "ro.rom.version"
    private const val KEY_DISPLAY = "ro.build.display.id"
    private const val KEY_LETV = "ro.letv.eui"

    /**
     * Substring matches, so any brand that merely contains the word also counts.
     */
    fun isOppo() = brand.contains("oppo")
    fun isVivo() = brand.contains("vivo") || brand.contains("bbk")
    fun isHuawei() = brand.contains("huawei")
    fun isHonor() = brand.contains("honor")
    fun isSamsung() = brand.contains("samsung")
    fun isOneplus() = brand.contains("oneplus")
    fun isXiaomi() = brand.contains("xiaomi")
    fun isXiaomiManufacturer() = manufacturer.contains("xiaomi") || brand.contains("xiaomi")

    /**
     * These fields sit above init so their initializers run first; one declared below init would
     * reset what loadRomInfo stores.
     */
    private var miuiVersionName: String? = null
    private var miuiMajorVersion: Int = 0

    private var displayId: String? = null
    private var oppoVersion: String? = null

    private var emuiVersion: String? = null
    private var hwEmuiApiLevel: String? = null
    private var emuiMajorVersion: Int = 0

    private var vivoDisplayId: String? = null
    private var letvVersion: String? = null

    private var smartisanVersion: String? = null

    private var romVersion: String? = null

    private var romName: String = ""
    private var marketPackage: String? = null

    private val brand = Build.BRAND.lowercase(Locale.getDefault())
    /**
     * trim drops every leading and trailing character up to and including the space before
     * lowercasing.
     */
    private val manufacturer = Build.MANUFACTURER.trim { it <= ' ' }.lowercase(Locale.getDefault())

    init {
        var stream: FileInputStream? = null
        try {
            // A missing or unreadable file lands in the catch, which still calls loadRomInfo(null)
            // so values can come from SystemProperties alone.
            stream = FileInputStream(File(Environment.getRootDirectory(), "build.prop"))
            val prop = Properties()
            prop.load(stream)
            loadRomInfo(prop)
        } catch (e: Exception) {
            loadRomInfo(null)
            Logger2.warn("WxIme.BrandUtil", "Error static{}:$e")
        } finally {
            // Any failure while closing, including when no stream was opened, is ignored.
            try {
                stream!!.close()
            } catch (e3: Exception) {
            }
        }
    }

    // 优先读取 build.prop，取不到时通过 SystemProperties.get 读取
    private fun readProperty(prop: Properties?, get: Method?, name: String): String? {
        // The build.prop value wins; SystemProperties is asked only when the key is absent there
        // or prop is null.
        var out: String? = prop?.getProperty(name)
        if (out == null) {
            try {
                // Static method, so the receiver is null; a reflection or cast failure is
                // swallowed and out stays null.
                out = get?.invoke(null, name) as String
            } catch (e: Exception) {
            }
        }
        // Lowercasing here is why isFlyme can compare against lowercase text.
        return out?.lowercase(Locale.getDefault())
    }

    private fun loadRomInfo(prop: Properties?) {
        var get: Method? = null
        try {
            get = Class.forName("android.os.SystemProperties")
                .getDeclaredMethod("get", String::class.java)
        } catch (_: Exception) {
        }

        // With no source at all every field keeps its default and romName stays empty.
        if (prop == null && get == null) return

        miuiVersionName = readProperty(prop, get, KEY_VERSION_MIUI)
        displayId = readProperty(prop, get, KEY_DISPLAY)
        oppoVersion = readProperty(prop, get, KEY_VERSION_OPPO)
        emuiVersion = readProperty(prop, get, KEY_VERSION_EMUI)
        hwEmuiApiLevel = readProperty(prop, get, KEY_HW_VERSION_EMUI)
        vivoDisplayId = readProperty(prop, get, KEY_VERSION_VIVO)
        letvVersion = readProperty(prop, get, KEY_LETV)
        smartisanVersion = readProperty(prop, get, KEY_VERSION_SMARTISAN)
        romVersion = readProperty(prop, get, KEY_ROM_VERSION)

        // Branch order sets priority: MIUI wins over EMUI, then OPPO, vivo, Letv, Flyme,
        // Smartisan, and finally ro.rom.version.
        if (!TextUtils.isEmpty(miuiVersionName)) {
            romName = "MIUI$miuiVersionName"
            try {
                val key: String? = miuiVersionName

                key?.run {
                    // Takes positions 1 to 2, then 1 to 3 when the name is long enough: v12 gives
                    // 1, then 12. A non-digit slice throws, is swallowed, and leaves the last
                    // value.
                    miuiMajorVersion = StringUtils.substring(this, MIN, MAX).toInt()
                    if (3 <= length) {
                        miuiMajorVersion = StringUtils.substring(this, MIN, MAX + 1).toInt()
                    }
                }
            } catch (_: Exception) {
            }
        } else if (!TextUtils.isEmpty(emuiVersion)) {
            marketPackage = "com.huawei.appmarket"
            romName = emuiVersion ?: ""
            try {
                emuiVersion?.let {
                    // Reads the single character at index 10 as the major version; a shorter or
                    // non-numeric string throws and emuiMajorVersion stays 0.
                    emuiMajorVersion = StringUtils.substring(it, 10, 11).toInt()
                }
            } catch (_: Exception) {
            }
        } else if (!TextUtils.isEmpty(oppoVersion)) {
            marketPackage = "com.oppo.market"
            romName = "COLOROS$oppoVersion"
        } else if (!TextUtils.isEmpty(vivoDisplayId)) {
            marketPackage = "com.bbk.appstore"
            romName = vivoDisplayId ?: ""
        } else if (!TextUtils.isEmpty(letvVersion)) {
            romName = "LetvEUI$letvVersion"
        } else if (isFlyme && !TextUtils.isEmpty(displayId)) {
            romName = displayId ?: ""
        } else if (!TextUtils.isEmpty(smartisanVersion)) {
            romName = smartisanVersion ?: ""
        } else {
            romName = romVersion ?: ""
        }
    }

    private val isFlyme get() = !TextUtils.isEmpty(displayId) && displayId!!.contains("flyme")
}
