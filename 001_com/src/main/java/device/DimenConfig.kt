package device

/**
 * Reads Android system properties (android.os.SystemProperties, hidden from apps, so through
 * reflection). A property that is unset or cannot be read gives "".
 */
object DimenConfig {
    fun getSystemProperty(key: String): String {
        return try {
            val get = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            (get.invoke(null, key) as? String) ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
