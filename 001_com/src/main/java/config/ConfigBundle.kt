/*
 * A read-only, iterable set of typed configuration values keyed by Int, where each entry reports
 * its ValueType and can be read as a scalar or as a nested bundle.
 */
package config

interface ConfigBundle : Iterable<ConfigBundle.ConfigEntry> {

    enum class ValueType {
        BOOL,
        INT,
        DOUBLE,
        STRING,
        MAP;
    }

    val count: Int

    interface ConfigEntry {
        val key: Int
        val type: ValueType

        fun asString(): String
        fun asInt(): Int
        fun asDouble(): Double
        fun asBoolean(): Boolean
        fun getChild(): ConfigBundle
    }

    companion object Defaults {
        /**
         * Inclusive IntRange from 0 to 0xFFFF, which holds 65536 values.
         */
        val fullRange = 0.rangeTo(0xFFFF)
    }

    fun getBoolean(key: Int): Boolean
    fun getInt(key: Int): Int
    fun getDouble(key: Int): Double
    /**
     * Unlike the other scalar getters, this one returns a nullable result.
     */
    fun getString(key: Int): String?
    fun hasKey(key: Int): Boolean
    fun getSection(key: Int): ConfigBundle?
}
