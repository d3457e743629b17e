package app.norrotia

import shark.HeapObject.HeapInstance

/**
 * Lookups return a fallback instead of throwing: null for records, -1 for ints, "" for strings.
 */
object NorroTiaUtils {
    @JvmStatic
    fun getFieldRecord(
        instance: HeapInstance,
        declaringClass: String,
        filedName: String
    ): HeapInstance? {
        val field = instance[declaringClass, filedName]
        return field?.value?.asObject?.asInstance
    }

    /**
     * Searches the instance's own class. A stored -1 looks the same as a null instance or a missing
     * field.
     */
    @JvmStatic
    fun getIntField(instance: HeapInstance?, filedName: String): Int {
        if (instance == null) return -1
        val field = instance[instance.instanceClassName, filedName]
        return field?.value?.asInt ?: -1
    }

    @JvmStatic
    fun getIntFieldIn(
        instance: HeapInstance?,
        declaringClass: String,
        filedName: String
    ): Int {
        if (instance == null) return -1
        val field = instance[declaringClass, filedName]
        return field?.value?.asInt ?: -1
    }

    /**
     * Searches the instance's own class. A null instance or a missing field also gives "".
     */
    @JvmStatic
    fun getStringField(
        instance: HeapInstance?,
        filedName: String
    ): String {
        if (instance == null) return ""
        val field = instance[instance.instanceClassName, filedName]
        return field?.value?.readAsJavaString() ?: ""
    }

    @JvmStatic
    fun getStringFieldIn(
        instance: HeapInstance,
        declaringClass: String,
        filedName: String
    ): String {
        val field = instance[declaringClass, filedName]
        return field?.value?.readAsJavaString() ?: ""
    }
}
