package app.loader

import dalvik.system.BaseDexClassLoader
import java.util.concurrent.ConcurrentHashMap

/**
 * Loads the app's native libraries, each at most once per process. A library that cannot be found
 * throws UnsatisfiedLinkError, as System.loadLibrary does, and is tried again on the next call.
 */
object LibraryLoader {
    private val loaded = ConcurrentHashMap.newKeySet<String>()

    @JvmStatic
    fun loadLibrary(name: String) {
        if (name in loaded) return
        System.loadLibrary(name)
        loaded.add(name)
    }

    /** Looks the library up through classLoader first, so one shipped beside a patched dex is found there. */
    @JvmStatic
    fun loadWithClassLoader(name: String, classLoader: ClassLoader?) {
        if (name in loaded) return
        val path = (classLoader as? BaseDexClassLoader)?.findLibrary(name)
        if (path != null) System.load(path) else System.loadLibrary(name)
        loaded.add(name)
    }
}
