/*
 * Resolves the app's storage directories from the application context held by AppContext2 and
 * returns them as strings that callers concatenate further. Most getters are synchronized on the
 * object and cache their first result in a single-slot array, so later calls reuse that path. The
 * internal storage paths (xlog, MicroMsg, public files) hang off getRootDir. The external paths
 * (cache root, wetap MicroMsg, parent dir) come from the external cache directory. getRootDir and
 * the private external-cache resolver throw if no context has been set.
 */
package app.cache

import android.content.Context
import android.os.Build
import android.os.Environment
import app.log.AppContext2
import java.io.File

object StoragePaths {
    private const val wetapDir = "/wetap/"
    private val osVersionTag = "android-${Build.VERSION.SDK_INT}"

    // Single-slot caches for lazily resolved paths
    private val parentDirCache = arrayOfNulls<String>(1)
    /**
     * Shared by getExternalCacheDir2 and getCacheDir, so whichever runs first fills it for both.
     */
    private val externalCacheDirCache = arrayOfNulls<String>(1)
    private val subDirCache = arrayOfNulls<String>(1)
    private val rootDirCache = arrayOfNulls<String>(1)

    /**
     * Prefers the context's external cache directory and falls back to a path built by hand under
     * external storage.
     */
    @Synchronized
    private fun resolveExternalCacheDir(): String {
        val context: Context = AppContext2.getContext()
            ?: throw RuntimeException("MMApplicationContext not initialized.")

        var externalDir: File? = null
        try {
            val cacheDir = context.externalCacheDir
            // A directory that already exists, or that mkdirs manages to create, is kept. A null
            // directory also passes here, but it leaves externalDir null, so the fallback below
            // still runs.
            if (cacheDir == null || cacheDir.exists() || cacheDir.mkdirs()) {
                externalDir = cacheDir
            }
        } catch (e: Throwable) {
            // ignore
        }

        if (externalDir == null) {
            val base = if (AppContext2.isExternalStorageAvailable()) {
                Environment.getExternalStorageDirectory() ?: File("/sdcard/")
            } else {
                File("/sdcard/")
            }
            // For example, a base of /sdcard/ gives /sdcard/Android/data/<package>/cache.
            externalDir = File(base, "Android/data/${AppContext2.getPackageName()}/cache")
            if (!externalDir.exists()) {
                externalDir.mkdirs()
            }
        }

        // The canonical form resolves symlinks and dot segments. If that throws, the plain
        // absolute path is returned.
        return try {
            externalDir.canonicalPath
        } catch (e: Throwable) {
            externalDir.absolutePath
        }
    }

    @Synchronized
    fun getXlogDir(): String = "${getRootDir()}xlog/"

    /** The same directories as properties, for callers that read StoragePaths.xlogDir / rootDir. */
    val xlogDir: String @JvmName("xlogDirValue") get() = getXlogDir()

    val rootDir: String @JvmName("rootDirValue") get() = getRootDir()

    @Synchronized
    fun getMicroMsgDir(): String {
        val path = "${getRootDir()}MicroMsg/"
        try {
            val dir = File(path)
            if (!dir.exists()) dir.mkdirs()
        } catch (e: Throwable) {
            // ignore
        }
        return path
    }

    @Synchronized
    fun getPublicFilesDir(): String = "${getRootDir()}files/public/"

    @Synchronized
    fun getCacheRoot(): String = "${getCacheDir()}${getWetapDir()}"

    @Synchronized
    fun getRootDir(): String {
        if (rootDirCache[0] == null) {
            val context: Context = AppContext2.getContext() ?: throw RuntimeException("MMApplicationContext not initialized.")
            // The parent of filesDir with a trailing slash. If filesDir is /data/data/pkg/files,
            // the root is /data/data/pkg/.
            rootDirCache[0] = "${context.filesDir.parentFile.absolutePath}/"
        }
        return rootDirCache[0]!!
    }

    @Synchronized
    fun getWetapDir(): String {
        if (subDirCache[0] == null) {
            subDirCache[0] = wetapDir
        }
        return subDirCache[0]!!
    }

    @Synchronized
    fun getParentDir(): String {
        if (parentDirCache[0] == null) {
            val file = File(resolveExternalCacheDir())
            // One level above the resolved cache dir. For example, .../Android/data/pkg/cache
            // gives .../Android/data/pkg.
            parentDirCache[0] = file.parentFile.absolutePath
        }
        return parentDirCache[0]!!
    }

    @Synchronized
    fun getExternalCacheDir2(): String? {
        if (externalCacheDirCache[0] == null) {
            val appContext = AppContext2.getContext()
            // When the context reports no external cache dir, this returns null without filling
            // the cache, so the next call tries again.
            externalCacheDirCache[0] = appContext.externalCacheDir?.absolutePath ?: return null
        }
        return externalCacheDirCache[0]
    }

    @Synchronized
    fun getCacheDir(): String? {
        // Delegates to getExternalCacheDir2, which fills the same slot, so both return the same
        // cached value.
        if (externalCacheDirCache[0] == null) {
            externalCacheDirCache[0] = getExternalCacheDir2()
        }
        return externalCacheDirCache[0]
    }

    /**
     * Not synchronized and not cached. It asks PackageManager for this package's info on every
     * call.
     */
    fun getVersionName(): String {
        val appContext = AppContext2.getContext()
    val version = appContext.packageManager.getPackageInfo(
            appContext.packageName,
            0
        )
        return version.versionName
    }

    fun getWetapMicroMsgDir():String{
        return getCacheDir() +"/wetap/MicroMsg/"
    }
}
