package app.log

import android.os.Build
import android.provider.Settings

/** What reports and the engine are told about the device. */
object DeviceInfo {
    /** Manufacturer, brand, model, Android release and API level, separated by '|'. */
    fun getInfo(): String =
        "${Build.MANUFACTURER}|${Build.BRAND}|${Build.MODEL}|${Build.VERSION.RELEASE}|${Build.VERSION.SDK_INT}"

    fun getDeviceInfo(): String = getInfo()

    fun getPhoneInfo(): String = getInfo()

    fun current(): String = getInfo()

    fun snapshot(): String = getInfo()

    /** The name the user gave the device, else its model. */
    fun getDeviceName(): String {
        val context = AppContext2.getContext()
        val name = if (context == null) null else Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)
        return if (name.isNullOrEmpty()) Build.MODEL else name
    }

    fun deviceName(): String = getDeviceName()

    fun getVersion(): String = Build.VERSION.RELEASE

    /** PHONE, PAD or FOLD. */
    fun getDeviceType(): String = DeviceType.getDeviceType()
}
