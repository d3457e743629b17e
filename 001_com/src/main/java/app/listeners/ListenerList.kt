/*
 * Keeps an ordered list of listeners of one type with no duplicates. Each change or read of the
 * list is wrapped in runCatching, so an exception inside is swallowed instead of reaching the
 * caller.
 */
package app.listeners

import com.tencent.rmonitor.base.plugin.listener.IBaseListener

class ListenerList<T: IBaseListener>() {
    private val listeners = ArrayList<T>()

    fun add(listener: T) {
        runCatching {
            // Duplicates are found with equals, so adding the same listener twice keeps a single
            // entry.
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    fun first(): T? {
        when(listeners.isEmpty()) {
            true -> return null
            false -> {
                runCatching {
                    return listeners.first()
                }.onFailure {
                    return null
                }
            }
        }
        return null
    }

    /**
     * Returns a new list, so changes to it do not affect the registered listeners.
     */
    fun snapshot(): ArrayList<T> {
        val snapshot = ArrayList<T>()
        runCatching {
            snapshot.addAll(listeners)
        }
        return snapshot
    }

    fun isEmpty(): Boolean {
        return listeners.isEmpty()
    }

    fun remove(listener: T) {
        runCatching { listeners.remove(listener) }
    }
}
