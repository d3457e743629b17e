/*
 * Runs a caller's native-library load and, if it throws, tries to recover by extracting the named
 * .so from the installed APK into a private directory and loading it by absolute path.
 * safeLoadLibrary runs the Runnable. On failure, retryLoad reads a library name from the error
 * text, copySo unzips the entry that findLibraryPath picks, and System.load loads it. Copies live
 * under recover_lib/versionCode/processName, and the version code and process name are cached in
 * fields. If recovery does not succeed, the original throwable is rethrown.
 */
package app.nativeloader

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.tencent.weread.easylog.ELog
import java.io.File
import java.util.jar.JarFile
import java.util.regex.Pattern
import moai.core.utilities.ZipUtil

@SuppressLint("UnsafeDynamicallyLoadedCode")
object SafeLibLoader {
    private val TAG = "NativeSafeLoader"
    private var libDirName = "recover_lib"

    /**
     * Int.MIN_VALUE means the version code has not been looked up yet.
     */
    private var cachedVersionCode: Int = Int.MIN_VALUE
    /**
     * An empty string means the process name has not been looked up yet.
     */
    private var cachedProcessName = ""

    /**
     * Returns true only when ZipUtil.unzip reports success. Any old copy is deleted first, and a
     * partial file is removed if extraction throws.
     */
    private fun copySo(context: Context, safeLoaderLibPath: String, soName: String?): Boolean {
        var files = false
        val ends = soName != null && soName.startsWith("lib") && soName.endsWith(".so")
        ELog.log(Log.INFO, TAG, "try copySo:$soName")
        val pm = context.packageManager
        val packinfo =
            try {
                pm.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
            } catch (e: PackageManager.NameNotFoundException) {
                ELog.log(Log.INFO, TAG, "copySo getPackageInfo err:$e")
                null
            }
        if (packinfo != null) {
            val desPath = safeLoaderLibPath + File.separator + soName
            try {
                if (File(desPath).exists()) {
                    File(desPath).delete()
                }
                // sourceDir is the installed APK, which is a zip archive, so the entry read is,
                // for example, lib/arm64-v8a/libfoo.so.
                val sourceDir = packinfo.applicationInfo!!.sourceDir
                val source = findLibraryPath(sourceDir, soName)
                files = ZipUtil.unzip(
                    sourceDir,
                    source + soName,
                    desPath,
                )
            } catch (e: Throwable) {
                if (File(desPath).exists()) {
                    File(desPath).delete()
                }
                ELog.log(Log.INFO, TAG, "copy so fail:$e")
            }
        }
        return files
    }

    /**
     * Returns the requested group of the first match, or an empty string when nothing matches or
     * the group is null.
     */
    private fun matchGroup(pattern: Pattern, line: String, group: Int): String {
        val matcher = pattern.matcher(line)
        var s = ""
        if (matcher.find()) {
            val found: String? = matcher.toMatchResult().group(group)
            ELog.log(Log.INFO, TAG, "found so name:$found")
            if (found != null) {
                s = found
            }
        }
        return s
    }

    /**
     * First looks for a quoted name such as "libbar.so" and strips the quotes. If none is found,
     * it falls back to a greedy unquoted lib...so match.
     */
    private fun extractSoName(err: String): String {
        val pattern = Pattern.compile("\"lib\\w{1,}?\\.so\"")
        var s = matchGroup(pattern, err, 0)
        if (s.length > 0) {
            return "\"".toRegex().replace(s, "")
        }

        val pattern2 = Pattern.compile("lib\\w.*\\.so")
        s = matchGroup(pattern2, err, 0)
        return s
    }

    /**
     * For text like Couldn't load foo from loader, this returns foo, which retryLoad turns into
     * libfoo.so.
     */
    private fun extractMissingLibName(err: String): String {
        val pattern = Pattern.compile("Couldn't load (\\w.*) from loader")
        val s = matchGroup(pattern, err, 1)
        return s
    }

    /**
     * Joins the throwable's message and its cause's message with a space so both can be searched
     * for a library name. A null throwable gives an empty string.
     */
    private fun buildErrorMessage(e: Throwable?): String {
        return e?.let {
            buildString {
                append("${it.message} ")
                append(if (it.cause != null) it.cause!!.message else "")
            }
        } ?: ""
    }

    /**
     * If the lookup fails, "main" is cached and returned from then on.
     */
    @SuppressLint("NewApi")
    private fun getProcessName(context: Context): String {
        if (cachedProcessName.length > 0) {
            return cachedProcessName
        }

        val pm = context.packageManager
        try {
            cachedProcessName = pm
                .getPackageInfo(context.packageName, 0)
                .applicationInfo!!
                .processName
        } catch (e: Exception) {
            cachedProcessName = "main"
        }
        return cachedProcessName
    }

    /**
     * On failure this returns Int.MAX_VALUE without caching it, so the next call tries the lookup
     * again.
     */
    private fun getVersionCode(context: Context): Int {
        if (cachedVersionCode != Int.MIN_VALUE) {
            return cachedVersionCode
        }
        val pm = context.packageManager
        try {
            val pi = pm.getPackageInfo(context.packageName, 0)
            cachedVersionCode = pi.versionCode
            return cachedVersionCode
        } catch (e: Exception) {
            return Int.MAX_VALUE
        }
    }

    /**
     * soName is the library whose own load just failed. If the new error names that same library,
     * recovery stops with false instead of recursing forever.
     */
    private fun retryLoad(
        context: Context,
        e: Throwable,
        soName: String? = null
    ): Boolean {
        val err = buildErrorMessage(e)
        ELog.log(Log.INFO, TAG, "safeLoadLibrary fail err:$err")

        var loadSoName = extractSoName(err)
        // try load extract so name
        if (loadSoName.isNullOrEmpty()) {
            val missingLibName = extractMissingLibName(err)
            if (missingLibName.length > 0) {
                loadSoName = "lib$missingLibName.so"
            }
        }
        val safeLoaderPath = getSafeLoaderDir(context)
        if (!loadSoName.isNullOrEmpty()) {
            if (loadSoName == soName) {
                return false
            }
            if (!copySo(context, safeLoaderPath, loadSoName)) {
                return false
            }
            val path = safeLoaderPath + File.separator + loadSoName
            if (File(path).exists()) {
                ELog.log(Log.INFO, TAG, "safeLoadLibrary retry load path:$path")
                // If loading the copy fails, for example because libA needs libB, the recursive
                // call tries to recover libB. If that fails, the libA copy is deleted and the new
                // error is thrown. If it succeeds, the original error is handled again so libA is
                // extracted and loaded once more.
                try {
                    System.load(path)
                } catch (err2: Throwable) {
                    val retry = retryLoad(context, err2, loadSoName)
                    if (!retry) {
                        File(path).delete()
                        throw err2
                    }
                    retryLoad(context, e)
                }
                ELog.log(Log.INFO, TAG, "safeLoadLibrary retry load end")
                return true
            }
        }
        return false
    }

    /**
     * Returns the APK directory prefix, with a trailing separator, that holds soName. arm64-v8a is
     * tried only on arm64 devices, then armeabi-v7a, then armeabi. If the APK cannot be read or no
     * entry exists, the prefix is chosen from the ABI alone.
     */
    private fun findLibraryPath(apk: String, soName: String?): String {
        try {
            JarFile(apk).use { jarFile ->
                val libraryPath =
                    "lib" + File.separator + "arm64-v8a" + File.separator
                if (AbiDetector.getAbi() === AbiDetector.AbiType.arm64_v8a) {
                    val entry = jarFile.getEntry(libraryPath + soName)
                    if (entry != null) {
                        ELog.log(Log.INFO, TAG, "libraryPath exist:$libraryPath")
                        return libraryPath
                    }
                }

                val libraryPathV7A =
                    "lib" + File.separator + "armeabi-v7a" + File.separator
                val entryV7a = jarFile.getEntry(libraryPathV7A + soName)
                if (entryV7a != null) {
                    ELog.log(Log.INFO, TAG, "libraryPath exist:$libraryPathV7A")
                    return libraryPathV7A
                }

                val libraryPathV7 =
                    "lib" + File.separator + "armeabi" + File.separator
                val entryV7 = jarFile.getEntry(libraryPathV7 + soName)
                if (entryV7 != null) {
                    ELog.log(Log.INFO, TAG, "libraryPath exist:$libraryPathV7")
                    return libraryPathV7
                }
            }
        } catch (e: Exception) {
        }
        val arch = AbiDetector.getAbi()
        ELog.log(Log.INFO, TAG, "libraryPath default arch:$arch")
        return if (arch === AbiDetector.AbiType.arm64_v8a) "lib" + File.separator + "arm64-v8a" + File.separator else "lib" + File.separator + "armeabi-v7a" + File.separator
    }

    /**
     * Each app version code gets its own subdirectory, created if missing.
     */
    private fun getLibDir(context: Context): File {
        val file = context.getDir(libDirName, 0)
        val d = File(file, getVersionCode(context).toString() + "")
        d.mkdirs()
        return d
    }

    /**
     * Each process gets its own subdirectory under the version directory, which is where copySo
     * writes and retryLoad loads from.
     */
    fun getSafeLoaderDir(context: Context): String {
        val d = File(getLibDir(context), getProcessName(context))
        d.mkdirs()
        return d.absolutePath
    }

    /**
     * Rethrows the original throwable when retryLoad cannot recover, so callers still see the
     * first load error.
     */
    fun safeLoadLibrary(context: Context, loadRunnable: Runnable) {
        try {
            loadRunnable.run()
        } catch (e: Throwable) {
            val retry = retryLoad(context, e)
            if (!retry) {
                throw e
            }
        }
    }

}
