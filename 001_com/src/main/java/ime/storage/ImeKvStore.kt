/*
 * Stores typed values under string keys across three key-value stores: "wxkb" takes every write,
 * while "wx_ime" and "wx_ime_0" serve as fallbacks on reads. Each typed getter checks wxkb first.
 * When wxkb lacks the key, the getter reads a fallback store, and if that store held the key it
 * copies the value into wxkb and removes it there, so a key moves over on its first read. Optional
 * ConcurrentHashMap caches are checked before any store and filled after the read. All three
 * stores are opened lazily by private getters.
 */
package ime.storage

import app.log.KvStore
import app.log.Logger2
import java.util.concurrent.ConcurrentHashMap

object ImeKvStore {
    /** Itself, for callers that write ImeKvStore.instance.x. */
    val instance: ImeKvStore get() = this

    /**
     * Null until its getter first succeeds; likewise for the two fields below.
     */
    private var imeStore: KvStore? = null
    private var imeSecondaryStore: KvStore? = null
    private var wxkb: KvStore? = null

    /** The wxkb store itself, opened on first use (see getWxkbStore). */
    val wxkbStore: KvStore?
        @JvmName("wxkbStoreOrNull") get() = getWxkbStore()

    /**
     * Checks wx_ime and wxkb only; wx_ime_0 is not consulted.
     */
    fun containsKey(key: String): Boolean {
        val imeValue = getImeStore()?.containsKey(key) == true
        val wxkbValue = getWxkbStore()?.containsKey(key) == true
        return imeValue || wxkbValue
    }

    /**
     * Reads from wxkb when it has the key; otherwise reads wx_ime and, if the key was there, moves
     * the bytes into wxkb.
     */
    fun getBytes(key: String): ByteArray? {
        val wxkbStore = getWxkbStore()
        if (wxkbStore?.containsKey(key) == true) {
            return wxkbStore.decodeBytes(key)
        }
        val imeStore = getImeStore()
        val bytes = imeStore?.decodeBytes(key)
        // The bytes are read before this check, so the same value is both returned and copied.
        if (imeStore?.containsKey(key) == true) {
            wxkbStore?.encode(key, bytes)
            imeStore.removeKey(key)
        }
        return bytes
    }

    fun putBytes(key: String, value: ByteArray) {
        // Logs only the key and the byte count, not the content.
        Logger2.log("ImeMMKV", "encode $key:${value.size}")
        getWxkbStore()?.encode(key, value)
    }

    /**
     * containsSecondary picks the fallback store: wx_ime_0 when true, wx_ime when false.
     */
    fun getBoolean(
        key: String,
        defValue: Boolean = false,
        containsSecondary: Boolean = true,
        cacheMap: ConcurrentHashMap<String, Boolean>? = null,
    ): Boolean {
        // A cached entry wins even over wxkb, and it changes only through calls that pass the same
        // map.
        cacheMap?.get(key)?.let { return it }
        var res = defValue
        val wxkbStore = getWxkbStore()
        if (wxkbStore?.containsKey(key) == true) {
            res = wxkbStore.getBoolean(key, defValue)
        } else {
            val store = if (containsSecondary) getImeSecondaryStore() else getImeStore()
            // The fallback's default is defValue, so a key missing from every store yields
            // defValue.
            res = store?.getBoolean(key, res) ?: res
            if (store?.containsKey(key) == true) {
                wxkbStore?.putBoolean(key, res)
                store.removeKey(key)
            }
        }
        // The default is cached too: getBoolean("k", true, cacheMap = m) with no stored "k" puts
        // true in m, and later calls return true without checking any store.
        cacheMap?.put(key, res)
        return res
    }

    /**
     * Same lookup and migration as getBoolean, but the fallback is always wx_ime_0.
     */
    fun getFloat(key: String, defValue: Float, cacheMap: ConcurrentHashMap<String, Float>?): Float {
        cacheMap?.get(key)?.let { return it }
        var res = defValue
        val wxkbStore = getWxkbStore()
        if (wxkbStore?.containsKey(key) == true) {
            res = wxkbStore.getFloat(key, defValue)
        } else {
            val store = getImeSecondaryStore()
            res = store?.getFloat(key, res) ?: res
            if (store?.containsKey(key) == true) {
                wxkbStore?.putFloat(key, res)
                store.removeKey(key)
            }
        }
        cacheMap?.put(key, res)
        return res
    }

    /** The store writes go to: wxkb. */
    fun getDefaultKv(): KvStore? = getWxkbStore()

    /**
     * While the field is still null, each call tries KvStore.open again.
     */
    fun getWxkbStore(): KvStore? {
        if (wxkb == null) {
            wxkb = KvStore.open("wxkb")
        }
        return wxkb
    }

    /**
     * Same lookup and migration as getFloat, with wx_ime_0 as the fallback.
     */
    fun getInt(key: String, defValue: Int = 0, cacheMap: ConcurrentHashMap<String, Int>? = null): Int {
        cacheMap?.get(key)?.let { return it }
        var res = defValue
        val wxkbStore = getWxkbStore()
        if (wxkbStore?.containsKey(key) == true) {
            res = wxkbStore.getInt(key, defValue)
        } else {
            val store = getImeSecondaryStore()
            res = store?.getInt(key, res) ?: res
            if (store?.containsKey(key) == true) {
                wxkbStore?.putInt(key, res)
                store.removeKey(key)
            }
        }
        cacheMap?.put(key, res)
        return res
    }

    private fun getImeSecondaryStore(): KvStore? {
        if (imeSecondaryStore == null) {
            imeSecondaryStore = KvStore.open("wx_ime_0")
        }
        return imeSecondaryStore
    }

    private fun getImeStore(): KvStore? {
        if (imeStore == null) {
            imeStore = KvStore.open("wx_ime")
        }
        return imeStore
    }

    /**
     * Same lookup and migration as getFloat, with wx_ime_0 as the fallback.
     */
    fun getLong(key: String, defValue: Long = 0L, cacheMap: ConcurrentHashMap<String, Long>? = null): Long {
        cacheMap?.get(key)?.let { return it }
        var res = defValue
        val wxkbStore = getWxkbStore()
        if (wxkbStore?.containsKey(key) == true) {
            res = wxkbStore.getLong(key, defValue)
        } else {
            val store = getImeSecondaryStore()
            res = store?.getLong(key, res) ?: res
            if (store?.containsKey(key) == true) {
                wxkbStore?.putLong(key, res)
                store.removeKey(key)
            }
        }
        cacheMap?.put(key, res)
        return res
    }

    /**
     * Follows getBoolean; a null string from wxkb falls back to defValue.
     */
    fun getString(key: String, defValue: String = "", containsSecondary: Boolean = true, cacheMap: ConcurrentHashMap<String, String>? = null): String {
        cacheMap?.get(key)?.let { return it }
        var res = defValue
        val wxkbStore = getWxkbStore()
        if (wxkbStore?.containsKey(key) == true) {
            res = wxkbStore.getString(key, defValue) ?: res
        } else {
            val store = if (containsSecondary) getImeSecondaryStore() else getImeStore()
            res = store?.getString(key, res) ?: res
            if (store?.containsKey(key) == true) {
                wxkbStore?.putString(key, res)
                store.removeKey(key)
            }
        }
        cacheMap?.put(key, res)
        return res
    }

    /**
     * Clears the key from wx_ime and wxkb only; wx_ime_0 and any caller's cache map keep it, so a
     * later getter can still find it there.
     */
    fun remove(key: String) {
        getImeStore()?.removeKey(key)
        getWxkbStore()?.removeKey(key)
    }

    fun putBoolean(key: String, value: Boolean, cacheMap: ConcurrentHashMap<String, Boolean>? = null) {
        Logger2.log("ImeMMKV", "saveBooleanValue $key:$value")
        // The cache is updated before the store write, so cached reads see the new value even if
        // wxkb could not be opened.
        cacheMap?.put(key, value)
        getWxkbStore()?.putBoolean(key, value)
    }

    fun putFloat(key: String, value: Float, cacheMap: ConcurrentHashMap<String, Float>?) {
        Logger2.log("ImeMMKV", "saveFloatValue $key:$value")
        cacheMap?.put(key, value)
        getWxkbStore()?.putFloat(key, value)
    }

    /**
     * Unlike the other setters, the cache map is the first parameter, so callers skipping it need
     * named arguments.
     */
    fun putInt(cacheMap: ConcurrentHashMap<String, Int>? = null, key: String, value: Int) {
        Logger2.log("ImeMMKV", "saveIntValue $key:$value")
        cacheMap?.put(key, value)
        getWxkbStore()?.putInt(key, value)
    }

    fun putLong(key: String, value: Long, cacheMap: ConcurrentHashMap<String, Long>? = null) {
        Logger2.log("ImeMMKV", "saveLongValue $key:$value")
        cacheMap?.put(key, value)
        getWxkbStore()?.putLong(key, value)
    }

    fun putString(key: String, value: String, cacheMap: ConcurrentHashMap<String, String>? = null) {
        Logger2.log("ImeMMKV", "saveStringValue $key:$value")
        cacheMap?.put(key, value)
        getWxkbStore()?.putString(key, value)
    }
}
