package app.norrotia

/**
 * Lookups return a fallback instead of throwing: null for records, -1 for ints, "" for strings.
 */
object NorroTiaUtils {
    @JvmStatic
    fun getFieldRecord(
        instance: shark.c_2.c_3,
        declaringClass: String,
        filedName: String
    ): shark.c_2.c_3? {
        val field = instance.c(declaringClass, filedName)
        return field?.c()?.b()?.a()
    }

    /**
     * Searches the class named by e(). A stored -1 looks the same as a null instance or a missing
     * field.
     */
    @JvmStatic
    fun getIntField(instance: shark.c_2.c_3?, filedName: String): Int {
        if (instance == null) return -1
        val field = instance.c(instance.e(), filedName)
        return field?.c()?.a() ?: -1
    }

    @JvmStatic
    fun getIntFieldIn(
        instance: shark.c_2.c_3?,
        declaringClass: String,
        filedName: String
    ): Int {
        if (instance == null) return -1
        val field = instance.c(declaringClass, filedName)
        return field?.c()?.a() ?: -1
    }

    /**
     * Searches the class named by e(). A null instance or a missing field also gives "".
     */
    @JvmStatic
    fun getStringField(
        instance: shark.c_2.c_3?,
        filedName: String
    ): String {
        if (instance == null) return ""
        val field = instance.c(instance.e(), filedName)
        return field?.c()?.c() ?: ""
    }

    @JvmStatic
    fun getStringFieldIn(
        instance: shark.c_2.c_3,
        declaringClass: String,
        filedName: String
    ): String {
        val field = instance.c(declaringClass, filedName)
        return field?.c()?.c() ?: ""
    }
}
