package platform

/**
 * Tells a system that is not plain Android apart: HarmonyOS sets its platform version property.
 */
object SystemChecker {
    fun isSpecialSystem(): Boolean = runCatching {
        val get = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
        (get.invoke(null, "hw_sc.build.platform.version") as? String).isNullOrEmpty().not()
    }.getOrDefault(false)
}
