/*
 * Wraps one SharedPreferences file per name: open resolves the name through the context
 * AppContext2 holds, and each typed getter and setter maps straight onto that file. Every write
 * opens its own editor and applies it, so the value is visible in memory at once while the disk
 * write happens later. Byte arrays go in through encode and come out through decodeBytes as Base64
 * text.
 */
package app.log

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

/** A named, persistent key-value store of the app, kept in the app's private preferences. */
class KvStore private constructor(private val prefs: SharedPreferences) {

    fun containsKey(key: String): Boolean = prefs.contains(key)

    fun removeKey(key: String) = prefs.edit().remove(key).apply()

    /**
     * Like the other typed getters, reading a key that holds a different type throws
     * ClassCastException, as SharedPreferences does.
     */
    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    fun getLong(key: String, defValue: Long): Long = prefs.getLong(key, defValue)

    fun getFloat(key: String, defValue: Float): Float = prefs.getFloat(key, defValue)

    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun putFloat(key: String, value: Float) = prefs.edit().putFloat(key, value).apply()

    /**
     * A null value removes the key, as SharedPreferences defines.
     */
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    /** Bytes are kept as Base64 text; null removes the key. */
    fun encode(key: String, value: ByteArray?) {
        if (value == null) removeKey(key) else putString(key, Base64.encodeToString(value, Base64.NO_WRAP))
    }

    fun decodeBytes(key: String): ByteArray? = getString(key, null)?.let { Base64.decode(it, Base64.NO_WRAP) }

    fun getBytes(key: String): ByteArray? = decodeBytes(key)

    fun putBytes(key: String, value: ByteArray) = encode(key, value)

    fun remove(key: String) = removeKey(key)

    companion object {
        /** Null until AppContext2 holds the application context. */
        @JvmStatic
        fun open(name: String): KvStore? {
            val context = AppContext2.getContext() ?: return null
            // Stores opened under the same name share the same preferences file.
            return KvStore(context.getSharedPreferences(name, Context.MODE_PRIVATE))
        }
    }
}
