/*
 * Opens local files in other apps and launches a few system screens. openFile turns an existing
 * path into a share URI, gets a MIME type from getMimeType's extension table and passes both to
 * openWithThirdApp. openWithThirdApp queries the matching handlers, grants each one read access,
 * then starts either a chooser or the plain view intent. A path that does not exist is parsed as a
 * URI and typed by the platform MimeTypeMap instead.
 */
package com.tencent.wetype.plugin.hld.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.webkit.MimeTypeMap
import app.ext.getFileExtension
import app.log.AppContext2
import app.log.FileUriProvider
import java.io.File
import com.tencent.mm.pluginsdk.permission.PermissionChecker
import com.tencent.wetype.plugin.resources.WxHldService
import java.util.Locale

object FileIntentHelper : TagProvider {

    /**
     * getMimeType scans these pairs in order and compares index 0 exactly, so case matters. The
     * scan does not stop at a match, so a later duplicate key wins: "js" maps to
     * application/x-javascript.
     */
    private val mimeTypes: Array<Array<String>> = arrayOf(
        arrayOf("apk", "application/vnd.android.package-archive"),
        arrayOf("3gp", "video/3gpp"),
        arrayOf("asf", "video/x-ms-asf"),
        arrayOf("avi", "video/x-msvideo"),
        arrayOf("m4v", "video/x-m4v"),
        arrayOf("mov", "video/quicktime"),
        arrayOf("m4u", "video/vnd.mpegurl"),
        arrayOf("mp4", "video/mp4"),
        arrayOf("mpe", "video/mpeg"),
        arrayOf("mpeg", "video/mpeg"),
        arrayOf("mpg", "video/mpeg"),
        arrayOf("mpg4", "video/mp4"),
        arrayOf("flv", "video/flv"),
        arrayOf("wmv", "video/wmv"),
        arrayOf("rmvb", "video/rmvb"),
        arrayOf("rm", "video/rm"),
        arrayOf("swf", "video/swf"),
        arrayOf("mkv", "video/mkv"),
        arrayOf("m3u", "audio/x-mpegurl"),
        arrayOf("m4a", "audio/mp4a-latm"),
        arrayOf("m4b", "audio/mp4a-latm"),
        arrayOf("m4p", "audio/mp4a-latm"),
        arrayOf("ogg", "audio/ogg"),
        arrayOf("mp2", "audio/x-mpeg"),
        arrayOf("mp3", "audio/x-mpeg"),
        arrayOf("wav", "audio/x-wav"),
        arrayOf("wma", "audio/x-ms-wma"),
        arrayOf("mpga", "audio/mpeg"),
        arrayOf("aiff", "audio/aiff"),
        arrayOf("bmp", "image/bmp"),
        arrayOf("tiff", "image/tiff"),
        arrayOf("tif", "image/tif"),
        arrayOf("gif", "image/gif"),
        arrayOf("jpeg", "image/jpeg"),
        arrayOf("jpg", "image/jpeg"),
        arrayOf("png", "image/png"),
        arrayOf("psd", "image/psd"),
        arrayOf("ico", "image/ico"),
        arrayOf("c", "text/plain"),
        arrayOf("conf", "text/plain"),
        arrayOf("cpp", "text/plain"),
        arrayOf("h", "text/plain"),
        arrayOf("htm", "text/html"),
        arrayOf("html", "text/html"),
        arrayOf("log", "text/plain"),
        arrayOf("java", "text/plain"),
        arrayOf("txt", "text/plain"),
        arrayOf("prop", "text/plain"),
        arrayOf("rc", "text/plain"),
        arrayOf("sh", "text/plain"),
        arrayOf("xml", "text/plain"),
        arrayOf("chm", "application/x-chm"),
        arrayOf("ini", "text/plain"),
        arrayOf("m", "text/plain"),
        arrayOf("plist", "text/plain"),
        arrayOf("mpc", "application/vnd.mpohun.certificate"),
        arrayOf("msg", "application/vnd.ms-outlook"),
        arrayOf("pdf", "application/pdf"),
        arrayOf("pptm", "application/vnd.ms-powerpoint"),
        arrayOf("pps", "application/vnd.ms-powerpoint"),
        arrayOf("ppt", "application/vnd.ms-powerpoint"),
        arrayOf("pot", "application/vnd.ms-powerpoint"),
        arrayOf("potx", "application/vnd.ms-powerpoint"),
        arrayOf("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
        arrayOf("docm", "application/msword"),
        arrayOf("rtf", "application/msword"),
        arrayOf("doc", "application/msword"),
        arrayOf("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
        arrayOf("dotx", "application/msword"),
        arrayOf("xls", "application/vnd.ms-excel"),
        arrayOf("xlt", "application/vnd.ms-excel"),
        arrayOf("xltx", "application/vnd.ms-excel"),
        arrayOf("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
        arrayOf("wps", "application/vnd.ms-works"),
        arrayOf("csv", "application/vnd.ms-works"),
        arrayOf("xlsm", "application/vnd.ms-excel"),
        arrayOf("gtar", "application/gtar"),
        arrayOf(".gz", "application/gzip"),
        arrayOf("jar", "application/java-archive"),
        arrayOf("js", "application/javascript"),
        arrayOf(".rtf", "application/rtf"),
        arrayOf("tar", "application/tar"),
        arrayOf(".tgz", "application/tgz"),
        arrayOf("z", "application/z"),
        arrayOf(".zip", "application/zip"),
        arrayOf("7z", "application/7z"),
        arrayOf("bz2", "application/bz2"),
        arrayOf("rar", "application/rar"),
        arrayOf("eps", "application/postscript"),
        arrayOf("js", "application/x-javascript"),
        arrayOf("flash", "application/fla"),
        arrayOf("eml", "application/eml"),
        arrayOf("ics", "application/calendar"),
    )

    override val TAG get() = "IntentUtil"

    /**
     * Every resolved handler gets read permission on uri, and every handler except one hard-coded
     * package also gets an explicit intent. The first explicit intent becomes the chooser's target
     * and the rest become its initial intents. The chooser is started only when that package was
     * among the handlers; otherwise the implicit intent is started.
     */
    private fun openWithThirdApp(context: Context, uri: Uri?, type: String) {
        var hasQQ = false
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setAction(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, type)
        // API 33 added the ResolveInfoFlags overload, while older releases take int flags; both
        // calls pass no extra flags.
        val resolveInfoList = if (Build.VERSION.SDK_INT >= 33) {
            context.packageManager.queryIntentActivities(
                intent,
                PackageManager.ResolveInfoFlags.of(0L)
            )
        } else {
            context.packageManager.queryIntentActivities(
                intent,
                0
            )
        }
        IntentLogger.warn(this, "urlThirdOpen type: $type, resolveInfos = ${resolveInfoList.size}")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val targetIntent = ArrayList<Intent>()
        for (info in resolveInfoList) {
            val activityInfo = info.activityInfo
            val packName = activityInfo.packageName
            val activityClass = activityInfo.name
            // The grant comes before the package check, so even the package that gets no explicit
            // intent can read uri if the implicit intent reaches it.
            context.grantUriPermission(packName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if ("com.tencent.mobileqq" == packName) {
                hasQQ = true
            } else {
                val in4 = Intent()
                in4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                in4.setAction(Intent.ACTION_VIEW)
                in4.setDataAndType(uri, type)
                in4.setClassName(packName, activityClass)
                in4.setComponent(ComponentName(packName, activityClass))
                in4.setPackage(packName)
                IntentLogger.info(this, "ackage-name add: $packName")
                targetIntent.add(in4)
            }
        }

        // Reached when nothing resolved or only the skipped package did. This start is outside any
        // try, so a missing handler throws to openFile, which shows the toast.
        if (targetIntent.isEmpty()) {
            IntentLogger.fatal(this, "uriThirdOpen targetIntents isEmpty")
            intent.setDataAndType(uri, type)
            context.startActivity(intent)
            return
        }

        // removeAt(0) keeps the main target out of the extra list. With targets A, B and C, the
        // chooser wraps A and offers B and C as initial intents.
        var chooser = Intent.createChooser(targetIntent.removeAt(0), "选择要使用的应用")
        if (chooser == null) {
            IntentLogger.fatal(this, "uriThirdOpen chooser is null")
            intent.setDataAndType(uri, type)
            context.startActivity(intent)
            return
        }

        chooser.addCategory(Intent.CATEGORY_DEFAULT)
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetIntent.toTypedArray())

        // If the skipped package was not among the handlers, the assembled chooser is dropped and
        // the implicit intent, which carries the read-grant flag, is launched instead.
        if (!hasQQ) {
            chooser = intent
        }
        // A failure here is printed and swallowed, so openFile still logs success.
        try {
            context.startActivity(chooser)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any exception from either branch, including a missing handler, is caught here and becomes a
     * toast plus a verbose log instead of propagating.
     */
    fun openFile(context: Context, href: String) {
        try {
            val file = File(href)
            if (file.exists()) {
                val type = getMimeType(href.getFileExtension())
                // The share URI is built with the application context; the context passed in is
                // used only to start activities.
                val ctx = AppContext2.getContext()
                val sessionId = WxHldService.callbackProxy?.getSessionId() ?: ""
                val appUri = FileUriProvider.getShareUriForPackage(ctx, file, sessionId)
                openWithThirdApp(context, appUri, type)
                IntentLogger.warn(this, "fileThirdOpen succ, path: $href type: $type appPathUri=$appUri")
            } else {
                IntentLogger.warn(this, "fileThirdOpen file not exists, filepath: $href")
                // MimeTypeMap may return null, which leaves the intent without a type, and no URI
                // permission is granted on this path.
                val extension = MimeTypeMap.getFileExtensionFromUrl(href)
                val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(Uri.parse(href), type)
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            showShortToast("暂无应用打开此文件！")
            IntentLogger.verbose(this, "file third open fail, msg: ${e.message}")
        }
    }

    /**
     * The fallback is "application/" plus the text after the first dot, or the whole string when
     * there is no dot: "pdf" gives application/pdf and "a.b" gives application/b. An empty string
     * returns "application/" at once; otherwise a table entry equal to end replaces the fallback.
     */
    fun getMimeType(end: String): String {
        val start = end.indexOf(".") + 1
        val middle = end.substring(start)
        var type = "application/$middle"
        if (end.lowercase(Locale.getDefault()).isEmpty())
            return type
        for (kData in mimeTypes) {
            if (end == kData[0])
                type = kData[1]
        }
        return type
    }

    /**
     * Starts the default messaging app. Nothing here catches the exception thrown when no activity
     * handles CATEGORY_APP_MESSAGING.
     */
    fun openMessagingApp(context: Context) {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_APP_MESSAGING)
        context.startActivity(intent)
    }

    fun openSettings(context: Context) {
        val intent = Intent(Settings.ACTION_SETTINGS)
        context.startActivity(intent)
    }

    /**
     * Opens this app's details page in system settings through a package: URI and launches it via
     * PermissionChecker, which routes the result to onPermissionResult.
     */
    fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.parse("package:" + AppContext2.getContext().packageName)
        PermissionChecker.startForResult(intent) { requestCode, resultCode, data -> onPermissionResult(requestCode, resultCode, data) }
    }

    /**
     * Ignores all three values, so returning from settings triggers nothing here.
     */
    private fun onPermissionResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
