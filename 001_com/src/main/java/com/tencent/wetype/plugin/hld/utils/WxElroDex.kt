package com.tencent.wetype.plugin.hld.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import app.beltalio.ReportAction
import app.beltalio.ReportScene
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.inputmethodservice.InputMethodService
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.ResultReceiver
import android.os.SystemClock
import android.provider.Settings
import android.text.InputType
import android.text.TextUtils
import android.util.Base64
import android.util.StringBuilderPrinter
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.log.AppBuildInfo
import app.log.AppContext2
import base.ImageUtils
import app.log.Logger2
import app.log.StringUtils
import channel.ChannelReader
import com.google.protobuf.ByteString
import com.tencent.matrix.lifecycle.owners.ProcessUILifecycleOwner
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.ipcinvoker.type.IPCBoolean
import com.tencent.mm.ipcinvoker.type.IPCString
import com.tencent.mm.ipcinvoker.type.IPCVoid
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService
import com.tencent.wetype.ipcinvoker.service.MainProcessIPCService
import com.tencent.wetype.pb.WtRemoteCommend
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.isNormalType
import com.tencent.wetype.plugin.hld.cmd.RemoteCommandManager
import com.tencent.wetype.plugin.hld.coroutine.appScope
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.model.TouchEventType
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.WxImeInterService
import com.tencent.wetype.plugin.hld.reactnative.activity.ImeMainSettingActivity
import com.tencent.wetype.plugin.hld.reactnative.activity.ReactScene
import com.tencent.wetype.plugin.hld.reactnative.activity.SimpleReactActivity
import com.tencent.wetype.plugin.hld.rescenter.getJsonDictDirPath
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictJsonItem
import com.tencent.wetype.plugin.hld.scheme.ImeProcessSchemeAction
import com.tencent.wetype.plugin.hld.scheme.ImeScheme
import com.tencent.wetype.plugin.hld.scheme.SchemeHandler
import com.tencent.wetype.plugin.hld.thirdparty.AbilityChecker
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.ui.HldActivationUI
import com.tencent.wetype.plugin.hld.ui.HldChooseKeyboardUI
import com.tencent.wetype.plugin.hld.ui.HldPrivacyInfoUI
import com.tencent.wetype.plugin.hld.ui.HldSettingsKeyboardsSettingUI
import com.tencent.wetype.plugin.hld.ui.HldStandaloneModeUI
import com.tencent.wetype.plugin.hld.ui.ImeNoTryEditUI
import com.tencent.wetype.plugin.hld.ui.ImeTryEditUI
import com.tencent.wetype.plugin.hld.upgrade.shiply.AppUpgradeDelegate
import com.tencent.wetype.plugin.ime.view.KeyView
import com.tencent.wxhld.info.AuxiliaryData
import com.tencent.wxhld.info.DisplayCandidates
import crypto.MD5
import app.ext.boolToInt
import app.ext.computeCode
import app.ext.getFileExtension
import android.webkit.MimeTypeMap.getFileExtensionFromUrl as getExtensionFromUrl
import app.network.NetworkUtil
import files.FileUtils
import java.io.File as VfsFile
import ime.ProcessNames
import app.textinput.TouchTrace
import json.JsonUtil
import kotlinx.coroutines.launch
import ime.storage.ImeKvStore
import service.ServiceStarter
import org.json.JSONObject
import vendor.BrandUtil
import com.tencent.mm.model.AccountManager as AccountInfo
import app.cache.StoragePaths
import app.thread.ThreadPoolManager as ThreadPool
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import ipc.IpcCallback
import ipc.IpcHandler
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Holds state only in pendingParams, cachedFlag, memoCache and the private fields at the bottom.
 * Being a Kotlin object, there is one instance per process, so the main process and the keyboard
 * process each keep their own copy of that state.
 */
object WxElroDex {
    /**
     * Root for most of the paths below: the MicroMsg folder from StoragePaths with "wxime"
     * appended, created on demand. No separator is inserted, so "wxime" is only a child folder
     * when getMicroMsgDir already ends with one.
     */
    fun getBaseDir(): String {
        val file = StoragePaths.getMicroMsgDir() + "wxime"
        if (!FileUtils.exists(file)) {
            FileUtils.mkdirs(file)
        }
        return file
    }

    fun getAutomationLogPath(): String {
        val context = AppContext2.getContext()
        val dirPath = context.getExternalFilesDir(null)
        // The name depends on the calling process, so the keyboard process and the main process
        // write to separate automation logs in the app's external files folder.
        val fileName = if (AppContext2.isImeProcess()) {
            "/automation_test_ime_log.txt"
        } else {
            "/automation_test_main_log.txt"
        }
        return "${dirPath}/${fileName}"
    }

    fun getPlatformCode(): Int {
        return 1003
    }

    /**
     * In-memory flag with no persistence. Each process starts with false and only setCachedFlag
     * changes it.
     */
    fun getCachedFlag(): Boolean {
        return cachedFlag
    }

    fun setCachedFlag(value: Boolean) {
        cachedFlag = value
    }

    /**
     * Hard-wired to false, so any branch guarded by this check always takes the non-test path.
     */
    fun isTestMode(): Boolean {
        return false
    }

    /**
     * Always false, like isTestMode.
     */
    fun isTrialMode(): Boolean {
        return false
    }

    /**
     * Always false, so callers never treat the platform as unsupported.
     */
    fun isPlatformUnsupported(): Boolean {
        return false
    }

    /** Try-edit params held while the user picks this IME; applyPendingParams hands them on. */
    var pendingParams: Map<String, Any?>? = null
        /**
         * Only startImeSetting writes it. It is set when the system IME picker is shown and
         * cleared to null once a try-edit or no-try screen is launched. The branch that sends
         * params over IPC leaves it unchanged.
         */
        private set

    /**
     * Despite the name, this returns whether the privacy info has been accepted in ImeSettingUtil.
     * markNeedsRefresh sets that same flag to true.
     */
    fun isDebugSwitchOn(): Boolean {
        return ImeSettingUtil.isPrivacyInfoAccepted()
    }

    /**
     * Only reports network availability. isNetworkAvailable further down forwards here.
     */
    fun isFeatureEnabled(): Boolean {
        return NetworkUtil.isNetworkAvailable()
    }

    /**
     * Needs privacy acceptance and this IME in the system's enabled list. It does not check that
     * the IME is the currently selected one; isImeEnabledAndActive adds that check.
     */
    fun isDebugAndImeEnabled(context: Context): Boolean {
        return isDebugSwitchOn() && isImeEnabled(context)
    }

    /**
     * Sits under the internal files folder rather than getBaseDir, and is neither checked nor
     * created here.
     */
    fun getXlogDir(): String {
        val context = AppContext2.getContext()
        val filesDir = context.filesDir
        return "$filesDir/xlog"
    }

    /**
     * Returns the cache folder itself when the downloader subfolder is missing or is not a
     * directory. This method never creates the subfolder.
     */
    fun getDownloaderDir(): String {
        val context = AppContext2.getContext()
        val downloaderDir = File(context.cacheDir.absolutePath + File.separator + "downloader")
        if (!downloaderDir.isDirectory) {
            return context.cacheDir.absolutePath
        }
        return downloaderDir.absolutePath
    }

    /**
     * Internal files folder plus "wechat-backtrace". It is not created here.
     */
    fun getBacktraceDir(): String {
        val context = AppContext2.getContext()
        val filesDir = context.filesDir
        return "$filesDir/wechat-backtrace"
    }

    /** The file [name] in the cache folder. */
    fun getCachePath(name: String): String = getCachePath() + "/" + name

    /**
     * Creates <base>/cache on demand. getCacheCPath, getMaDir, getNetworkResDir and the image
     * helpers all build on this, so each of their calls checks the file system again.
     */
    fun getCachePath(): String {
        val path = getBaseDir() + "/cache"
        if (!FileUtils.exists(path)) {
            FileUtils.mkdirs(path)
        }
        return path
    }

    /**
     * <base>/net, created on first request.
     */
    fun getNetDir(): String {
        val path = getBaseDir() + "/net"
        if (!FileUtils.exists(path)) {
            FileUtils.mkdirs(path)
        }
        return path
    }

    /**
     * Builds <base>/cache/ma, creating each missing level through getCachePath and then mkdirs.
     */
    fun getMaDir(context: Context): String {
        val path = getCachePath() + "/ma"
        if (!FileUtils.exists(path)) {
            FileUtils.mkdirs(path)
        }
        return path
    }

    /**
     * <base>/common, created on demand like the other folders under the base.
     */
    fun getCommonDir(): String {
        val path = getBaseDir() + "/common"
        if (!FileUtils.exists(path)) {
            FileUtils.mkdirs(path)
        }
        return path
    }

    /**
     * <base>/cache/c. Both levels exist once this returns, unless mkdirs fails.
     */
    fun getCacheCPath(): String {
        val path = getCachePath() + "/c"
        if (!FileUtils.exists(path)) {
            FileUtils.mkdirs(path)
        }
        return path
    }

    /**
     * useOld picks the short folder name "b" instead of "business". Both sit directly under the
     * base, so flipping the flag points to a different folder and leaves the other untouched.
     */
    fun getBusinessDir(useOld: Boolean): String {
        var suffix = "/business"
        if (useOld) {
            suffix = "/b"
        }
        val path = getBaseDir() + suffix
        if (!FileUtils.exists(path)) {
            FileUtils.mkdirs(path)
        }
        return path
    }

    /**
     * isSafety picks "enginesafety" instead of "engine". These are two separate sibling folders
     * under the base.
     */
    fun getEngineDir(isSafety: Boolean): String {
        var suffix = "/engine"
        if (isSafety) {
            suffix = "/enginesafety"
        }
        val path = getBaseDir() + suffix
        if (!FileUtils.exists(path)) {
            FileUtils.mkdirs(path)
        }
        return path
    }

    /**
     * Directory named after the MD5 of the current uin, or null when there is no uin.
     */
    fun getUinDir(): String? {
        val uin = AccountInfo.getUin()
        // A uin of 0 is treated as "no account", so callers must handle null.
        if (uin == 0L) {
            return null
        }
        // The folder name is the MD5 digest of the text "ime_" followed by the uin. For example,
        // uin 42 hashes "ime_42". The same account always maps to the same folder.
        val path = getBaseDir() + "/" + MD5.getMessageDigest("ime_$uin".toByteArray())
        if (!FileUtils.exists(path)) {
            FileUtils.mkdirs(path)
        }
        return path
    }

    /**
     * Reads the channel from the installed APK on every call, with no caching, so each
     * selectByChannel call pays for an APK read.
     */
    fun getChannel(): Int {
        val context = AppContext2.getContext(false)
        return getChannelFromApk(context)
    }

    fun getChannelFromApk(context: Context): Int {
        // Int.MIN_VALUE is the "unknown" result, returned when the package lookup fails or the APK
        // carries no channel entry.
        var channel = Int.MIN_VALUE
        var sourcePath: String?

        try {
            val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
            sourcePath = applicationInfo.sourceDir
        } catch (e: Exception) {
            Logger2.logError(
                "WxIme.WxElroDex",
                "get applicatoininfo failed",
                e
            )
            sourcePath = null
        }

        if (sourcePath == null) {
            return channel
        }

        val channelInfo = ChannelReader.get(File(sourcePath))
        val channelValue = channelInfo?.channel
        if (channelValue != null) {
            // Integer.valueOf throws NumberFormatException for a non-numeric channel string. That
            // exception is not caught in this method.
            channel = Integer.valueOf(channelValue)
        }

        Logger2.info(
            "WxIme.WxElroDex",
            "getChannelV2 channel:$channel"
        )

        return channel
    }

    /**
     * Only the chosen lambda runs, so the other branch's work and side effects never happen. For
     * example, channel 5 against an unknown APK channel (Int.MIN_VALUE) runs defaultResult.
     */
    fun <T> selectByChannel(channel: Int, targetResult: () -> T, defaultResult: () -> T): T {
        return if (channel == getChannel()) targetResult.invoke() else defaultResult.invoke()
    }

    /**
     * Prefers the public Pictures folder. If the platform returns null, it falls back to
     * StoragePaths' root plus "Pictures/". getAppFolderName already ends in "/", and the result
     * gets another trailing "/" so generateFileName can append a file name directly.
     */
    fun getPicturesDir(): String {
        val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

        val dirFile: File

        if (picturesDir != null) {
            dirFile = File(picturesDir, getAppFolderName())
            if (!dirFile.isDirectory) {
                dirFile.mkdirs()
            }
        } else {
            dirFile = File(StoragePaths.getRootDir(), "Pictures/${getAppFolderName()}")
            val isDirCreate = dirFile.exists() || dirFile.mkdirs()
            if (!isDirCreate) {
                errorTag("WxIme.WxElroDex", "GET_NEW_SDCARD_CAMERA_PATH mkdirs fail")
            }
        }

        // The canonical path resolves links. If that throws, the absolute path is used instead, so
        // this method does not fail on that step.
        return try {
            dirFile.getCanonicalPath() + "/"
        } catch (e: Throwable) {
            dirFile.getAbsolutePath() + "/"
        }
    }

    /**
     * The trailing slash belongs to the name; paths joined with it rely on that slash.
     */
    fun getAppFolderName(): String = "WeType/"

    /**
     * Deletes files in the image folder whose last change is more than 600000 ms (10 minutes) ago;
     * newer files stay. Any error is logged and never thrown to the caller.
     */
    fun clearImageCacheFile() {
        warnTag("WxIme.WxElroDex", "clearImageCacheFile")
        runCatching {
            val files = FileUtils.listFiles(getImageDir())
            if (files == null || files.isEmpty()) {
                // This return leaves clearImageCacheFile itself from inside the inline runCatching
                // block, so an empty or unreadable folder ends the call quietly.
                return
            }

            for (file in files) {
                if (file.exists() && file.lastModified() < System.currentTimeMillis() - 600000L) {
                    file.delete()
                }
            }
        }.onFailure {
            errorTag(
                "WxIme.WxElroDex",
                "clearImageCacheFile error = $it"
            )
        }
    }

    fun getImageFilePath(ext: String? = null): String {
        // The file is named after ServerClock's milliseconds, so two calls in the same millisecond
        // give the same path. For example, ext "png" at time 1700 gives <image dir>/1700.png. A
        // null or empty ext gives no dot and no suffix.
        return getImageDir() + "/" + ServerClock.getTimeMillis() + if (ext.isNullOrEmpty()) { "" } else { ".$ext" }
    }

    fun generateFileName(extName: String): String {
        // Builds <Pictures dir>mmexport<currentTimeMillis>.<ext>. Locale.US keeps the digits ASCII
        // whatever the device locale.
        return getPicturesDir() + String.format(Locale.US, "%s%d.%s", "mmexport", System.currentTimeMillis(), extName)
    }

    fun getExtensionFileName(srcFilePath: String): String {
        // An empty extension and "pic" in any letter case both become "jpg"; anything else is
        // kept. For example, "a/b.PIC" leads to a name like mmexport123.jpg in the Pictures
        // folder.
        var ext = srcFilePath.getFileExtension()
        if (StringUtils.isEmpty(ext)) {
            ext = "jpg"
        } else if (ext.equals("pic", true)) {
            ext = "jpg"
        }

        return generateFileName(ext!!)
    }

    /**
     * Copies a content URI into the image folder and returns the new path. It returns null when
     * the resolver gives no stream or the target file is missing afterwards. The extension comes
     * first from the URI text, then from the resolver's MIME type through getImageExtension.
     */
    fun copyUriToCache(uri: Uri): String? {
        val iStream = AppContext2.getContext().contentResolver.openInputStream(uri)
        var targetPath: String? = null
        if (iStream != null) {
            val fileName = getExtensionFromUrl(uri.toString())
            var extension = fileName

            if (extension.isNullOrEmpty()) {
                extension = getImageExtension(AppContext2.getContext(), uri)
            }
            targetPath = getImageFilePath(extension)
            val outStream = FileOutputStream(targetPath)
            // Copy errors are swallowed here. The result depends only on whether the target file
            // exists afterwards, not on how much was written.
            runCatching {
                val bytes = ByteArray(1024)
                var read = 0
                // read returns -1 at end of stream. The "> 0" test also ends the loop on a
                // zero-byte read.
                while (iStream.read(bytes).also { read = it } > 0) {
                    outStream.write(bytes, 0, read)
                }
            }
            iStream.close()
            outStream.close()

            if (!FileUtils.exists(targetPath)) {
                targetPath = null
            }
        }

        return targetPath
    }

    /**
     * Asks the controller for the text around the cursor with a 2000 limit and returns computeCode
     * of the text after the cursor, not its length; getAfterTextLength is the length version. The
     * result is 0 when there is no controller, no result or empty text.
     */
    fun getAfterTextCount(isRichTextEditor: Boolean = false, useUTF32: Boolean = false): Int {
        val ime = WxHldService.callbackProxy
        if (ime != null) {
            val atw = ime.queryAroundText(2000, isRichTextEditor, useUTF32)
            val text = atw?.getAfter()
            if (text != null && text.isNotEmpty()) {
                return text.toString().computeCode();
            }
        }
        return 0
    }

    /**
     * Mirror of getAfterTextCount for the text before the cursor, with the same 2000 query and the
     * same 0 cases.
     */
    fun getBeforeTextCount(isRichTextEditor: Boolean = false, useUTF32: Boolean = false): Int {
        val ime = WxHldService.callbackProxy
        if (ime != null) {
            val atw = ime.queryAroundText(2000, isRichTextEditor, useUTF32)
            val text = atw?.getBefore()
            if (text != null && text.isNotEmpty()) {
                return text.toString().computeCode();
            }
        }
        return 0
    }

    /**
     * Returns the UTF-16 length of the text after the cursor from the same 2000 query. Empty text
     * gives 0 through its length, and a missing controller or result also gives 0.
     */
    fun getAfterTextLength(isRichTextEditor: Boolean = false, useUTF32: Boolean = false): Int {
        val ime = WxHldService.callbackProxy
        if (ime != null) {
            val atw: ImeAroundText? = ime.queryAroundText(2000, isRichTextEditor, useUTF32)
            val text = atw?.getAfter()
            if (text != null) {
                return text.length
            }
        }
        return 0
    }

    /**
     * Length of the text before the cursor, with the same 0 results as getAfterTextLength.
     */
    fun getBeforeTextLength(isRichTextEditor: Boolean = false, useUTF32: Boolean = false): Int {
        val ime = WxHldService.callbackProxy
        if (ime != null) {
            val atw = ime.queryAroundText(2000, isRichTextEditor, useUTF32)
            val text = atw?.getBefore()
            if (text != null) {
                return text.length
            }
        }
        return 0
    }

    /**
     * Length of the selected text from the same query. It is 0 when nothing is selected or no
     * controller is bound.
     */
    fun getSelectedTextLength(isRichTextEditor: Boolean = false, useUTF32: Boolean = false): Int {
        val ime = WxHldService.callbackProxy
        if (ime != null) {
            val atw = ime.queryAroundText(2000, isRichTextEditor, useUTF32)
            val text = atw?.getSelection()
            if (text != null) {
                return text.length
            }
        }
        return 0
    }

    /**
     * Returns false only when a composing text exists, is not empty and holds neither a space nor
     * a newline. A missing controller, null text or any space or newline gives true. For example,
     * "abc" gives false and "a b" gives true.
     */
    fun isTextBlank(): Boolean {
        val ime = WxHldService.callbackProxy
        if (ime != null) {
            val text = ime.getComposingText()
            if (text != null) {
                if (!StringUtils.isEmptyText(text) && !text.contains(" ") && !text.contains("\n")) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * The label is appended with no separator, so label "x" gives <base>/privatex rather than a
     * subfolder. A null or empty label gives <base>/private.
     */
    fun getPrivateDir(privateLabel: String?): String {
        var privatePath = getBaseDir() + "/private"
        if (!privateLabel.isNullOrEmpty()) {
            privatePath += privateLabel
        }
        if (!FileUtils.exists(privatePath)) {
            FileUtils.mkdirs(privatePath)
        }
        return privatePath
    }

    /**
     * Joined to the root with no separator and never created here, unlike the folders under the
     * base.
     */
    fun getAppBundlesDir(): String {
        return StoragePaths.getRootDir() + "app_bundles";
    }

    /**
     * Both null and "" give ""; any other string comes back unchanged. normalizeText forwards
     * here.
     */
    fun nullToEmpty(value: String?): String {
        if (value == null || value.isNullOrEmpty()) return "" else return value
    }

    /**
     * Carries slashes on both ends so it can be placed between two path parts without adding
     * separators.
     */
    fun getEmojiUserDirName(): String {
        return "/emojiuser1/";
    }

    /**
     * <base>/emoji_res, created on demand.
     */
    fun getEmojiResDir(): String {
        var resDir = getBaseDir() + "/emoji_res"
        if (!FileUtils.exists(resDir)) {
            FileUtils.mkdirs(resDir)
        }

        return resDir
    }

    /**
     * subPath is appended as given, so it must start with "/" as getImageDir's does. The result is
     * <base>/cache/network_res<subPath>, created on demand.
     */
    fun getNetworkResDir(subPath: String): String {
        var resDir = getCachePath() + "/network_res" + subPath
        if (!FileUtils.exists(resDir)) {
            FileUtils.mkdirs(resDir)
        }

        return resDir;
    }

    /**
     * <base>/cache/network_res/image. getImageFilePath and clearImageCacheFile both work inside
     * this folder.
     */
    fun getImageDir(): String {
        return getNetworkResDir("/image");
    }

    /**
     * Creates only <base>/e. The returned <base>/e/a is a path inside it that this method does not
     * create.
     */
    fun getEngineCacheDir(): String {
        var cacheDir = getBaseDir() + "/e"
        if (!FileUtils.exists(cacheDir)) {
            FileUtils.mkdirs(cacheDir)
        }

        return cacheDir + "/a"
    }

    /**
     * Returns <base>/e/bh when isH is true, otherwise <base>/e/bm. The parent e is created but the
     * returned entry is not. getEngineModeDir flips the flag, so forMain=true gives the bm path.
     */
    fun getEngineBinPath(isH: Boolean): String {
        val cacheDir = getBaseDir() + "/e"
        if (!FileUtils.exists(cacheDir)) {
            FileUtils.mkdirs(cacheDir)
        }

        return cacheDir + "/b" + if (isH) "h" else "m"
    }

    /**
     * Forwards to getWindowVisibleTop with its default window; the context is not passed on.
     */
    fun getOffsetTop(context: Context): Int {
        return getWindowVisibleTop()
    }

    /**
     * The default argument reads the IME's dialog window only when the controller is an
     * InputMethodService. Any other controller, or none, gives a null window and so 0.
     */
    fun getWindowVisibleTop(
        window: Window? = (WxHldService.callbackProxy as? InputMethodService)?.window?.window
    ): Int {
        if (window == null) {
            return 0
        }

        var rect: Rect = Rect();
        // The visible display frame's top is the y where the window's unobscured area begins, for
        // example just below a status bar.
        window.decorView.getWindowVisibleDisplayFrame(rect)

        return rect.top;
    }

    /**
     * Same external files folder as getAutomationLogPath, with a fixed file name for the keyboard
     * view tree dump.
     */
    fun getKeyboardViewTreePath(): String {
        val context = AppContext2.getContext()
        val dirPath = context.getExternalFilesDir(null)
        return "${dirPath}//automation_test_keyboard_view_tree.txt"
    }

    /**
     * The lambda builds the message only when the logger level is 1 or lower, so expensive strings
     * cost nothing at higher levels.
     */
    fun logDebug(tagName: String, dataStr: () -> String) {
        val level = Logger2.getLevel()
        if (level <= 1) {
            Logger2.debug(tagName, dataStr.invoke())
        }
    }

    /**
     * Splits the message into 4096-character pieces so each log line stays bounded. For example,
     * 9000 characters log [0,4096), [4096,8192) and [8192,9000), while rest goes 9000, 4904, 808,
     * then -3288 and stops. The do-while runs once even for empty text and logs one empty piece.
     */
    fun printDebugLongLog(tagName: String, dataStr: () -> String) {
        val level = Logger2.getLevel()
        if (level <= 1) {
            val data = dataStr.invoke()
            val len = data.length
            Logger2.debug(tagName, "printDebugLongLog log size:${len}")
            var group = 0
            var rest = len
            do {
                val start = group * 4096
                val end = min(start + 4096, len)
                val substr = data.substring(start, end)
                Logger2.debug(tagName, substr)
                group += 1
                rest -= 4096
            } while (rest > 0)
        }
    }

    fun logUserClickDataOr(
        tagName: String,
        dataStr: () -> String,
        tipStr: () -> Unit
    ) {
        // tipStr runs only when click data may not be printed. logUserClickData checks the same
        // switch again.
        if (ImeConfig.isCanPrintClickData()) {
            logUserClickData(tagName, dataStr)
        } else {
            tipStr.invoke()
        }
    }

    /**
     * Uses the same 4096-character chunking as printDebugLongLog, but at info level and gated by
     * ImeConfig's click-data switch. Exceptions from the lambda or the logger are caught and
     * logged as a warning, so callers never see them.
     */
    fun logUserClickData(tagName: String, dataStr: () -> String) {
        if (ImeConfig.isCanPrintClickData()) {
            try {
                val data = dataStr.invoke()
                val len = data.length
                var group = 0
                var rest = len
                do {
                    val start = group * 4096
                    val end = min(start + 4096, len)
                    val substr = data.substring(start, end)
                    Logger2.info(tagName, substr)
                    group += 1
                    rest -= 4096
                } while (rest > 0)
            } catch (e: Exception) {
                Logger2.warn("WxIme.WxElroDex", "logUserClickData exception, ${e.message}")
            }
        }
    }

    /** The user log keeps a clipboard push's event type and payload size. */
    fun reportClipboardNotify(eventType: Int, size: String) {
        logUserClickData("WxIme.ImeClipBoardManager") { "onReceiveNotify eventType:$eventType, size:$size" }
    }

    /**
     * Unlike the other chunked loggers, this one has no level or switch gate; the lambda always
     * runs. The size header goes out at error level before the info-level chunks.
     */
    fun logInfoLong(tagName: String, dataStr: () -> String): Unit {
        val data = dataStr.invoke()
        val len = data.length

        Logger2.error(tagName, "logInfoLong log size:${len}")

        var group = 0
        var rest = len
        do {
            val start = group * 4096
            val end = min(start + 4096, len)
            val substr = data.substring(start, end)
            Logger2.info(tagName, substr)
            group += 1
            rest -= 4096
        } while (rest > 0)
    }

    /**
     * Not gated, so the lambda always runs; use logDebug when the message is costly.
     */
    fun logInfo(tagName: String, dataStr: () -> String) {
        Logger2.info(
            tagName,
            dataStr.invoke()
        )
    }

    fun isImeCurrentlyActive(context: Context): Boolean {
        // Reads the system's DEFAULT_INPUT_METHOD string and compares it exactly with both
        // component strings from KeyboardPaddingManager. A read failure gives "" and so false.
        var imeComponentName: String = getCurrentDefaultIme(context);
        Logger2.debug("WxIme.WxElroDex", "isImeCurActive ime = $imeComponentName")

        return KeyboardPaddingManager.getShortServiceComponent().equals(imeComponentName)
                || KeyboardPaddingManager.getFullServiceComponent().equals(imeComponentName)
    }

    /**
     * Same exact match as isImeCurrentlyActive, but against the name passed in instead of the
     * system setting.
     */
    fun isImeNameActive(imeName: String): Boolean {
        val imeComponentName: String = imeName
        Logger2.debug("WxIme.WxElroDex", "isImeCurActive ime = $imeComponentName")

        return KeyboardPaddingManager.getShortServiceComponent().equals(imeComponentName)
                || KeyboardPaddingManager.getFullServiceComponent().equals(imeComponentName)
    }

    fun isImeReady(context: Context): Boolean {
        // Both checks always run, with the enabled list read first. The result is true only when
        // the IME is both enabled and currently selected.
        val enabled = isImeEnabled(context)
        return isImeCurrentlyActive(context) and enabled
    }

    fun getCurrentDefaultIme(context: Context): String {
        // Settings.Secure can return null. nullToDefault turns that into "", and any exception
        // also leaves "".
        var ime = ""
        try {
            ime = StringUtils.nullToDefault(
                Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.DEFAULT_INPUT_METHOD
                ), ""
            )
        } catch (e: Exception) {
            Logger2.warn("WxIme.WxElroDex", "getSystemCurrentDefaultIme ${e.javaClass.simpleName}, ${e.message}")
        }
        return ime
    }

    @SuppressLint("NewApi")
    fun isImeEnabled(context: Context): Boolean {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val inputMethods = imm.enabledInputMethodList
        for (inputMethodInfo in inputMethods) {
            Logger2.debug("WxIme.WxElroDex", "checking " + inputMethodInfo.id)
            if (inputMethodInfo.id == KeyboardPaddingManager.getShortServiceComponent()
                || inputMethodInfo.id == KeyboardPaddingManager.getFullServiceComponent()
            ) {
                return true
            }
        }

        return false
    }

    /**
     * Returns the dumped editor info from "packageName" up to "fieldName", followed by a suffix;
     * the suffix drops the input type when both the autofill id and the field id are valid.
     */
    fun getEditorInfoId(editorInfo: EditorInfo): String {
        // The default suffix keeps inputType, so fields without stable ids are still told apart by
        // type. For example, package com.x with inputType 1 gives "_com.x_1".
        var suffix = "_" + editorInfo.packageName + "_" + editorInfo.inputType
        val result = runCatching {
            val startTime = SystemClock.elapsedRealtime()
            val sb = StringBuilder()
            val stringBuilderPrinter = StringBuilderPrinter(sb)
            // dump writes the fields with the given prefix. Parsing relies on "packageName"
            // appearing before "fieldName" in that output.
            editorInfo.dump(stringBuilderPrinter, ", ")
            val str = sb.toString()

            val startIndex = str.indexOf("packageName", 0)
            val endIndex = str.indexOf("fieldName", 0)

            // If either marker is missing, indexOf gives -1 and substring throws, as it does for a
            // reversed range. runCatching then turns the result into "" followed by the default
            // suffix.
            val subStr = str.substring(startIndex, endIndex)

            var mAutofillId = "0"
            var mFieldId = "-1"

            if (!subStr.isBlank()) {
                val idx = parseAutofillAndFieldId(subStr.trim())
                mAutofillId = idx.first
                mFieldId = idx.second

                // Both ids must be valid (not blank, "0" or "-1") to drop inputType from the
                // suffix. Only then does the id stay the same when the field's type changes.
                if (isValidId(mAutofillId) && isValidId(mFieldId)) {
                    suffix = "_" + editorInfo.packageName
                }
            }

            val cost = SystemClock.elapsedRealtime() - startTime
            debugTag(
                "WxIme.WxElroDex",
                "getEditorInfoId startIndex:${startIndex}, endIndex:${endIndex}, subStr:${subStr}, diff:${cost}, mAutofillId:${mAutofillId}, mFieldId:${mFieldId}, suffix:${suffix}, editorInfo.inputType:${editorInfo.inputType}"
            )
            subStr
        }.onFailure {
            errorTag("WxIme.WxElroDex", "getEditorInfoId ${it.message}")
        }
        // The dumped slice from packageName up to fieldName, followed by the suffix, so two fields
        // differ whenever their dumped ids or package differ.
        return result.getOrDefault("") + suffix
    }

    private fun parseAutofillAndFieldId(subStr: String): Pair<String, String> {
        // Splits on single spaces and takes the first token that starts with each key. A missing
        // key gives "", which isValidId rejects. For example, "autofillId=7 fieldId=12" gives
        // ("7", "12").
        val infoArray = subStr.split(" ")
        val autofillId = infoArray.firstOrNull {
            it.startsWith("autofillId=")
        }?.substringAfter("autofillId=") ?: ""
        val fieldId = infoArray.firstOrNull {
            it.startsWith("fieldId=")
        }?.substringAfter("fieldId=") ?: ""
        return Pair(autofillId, fieldId)
    }

    fun isPasswordInputType(inputType: Int?): Boolean {
        if (inputType == null) {
            return false
        }
        // Masks out the variation bits and returns true for the email, web email, URI and three
        // password variations, so email and URL fields are grouped with passwords. A null input
        // type gives false.
        val varType = inputType and InputType.TYPE_MASK_VARIATION
        return varType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                || varType == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                || varType == InputType.TYPE_TEXT_VARIATION_URI
                || varType == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || varType == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                || varType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
    }

    private fun isValidId(id: String): Boolean {
        // "0" and "-1" are the starting values in getEditorInfoId, so they count as missing, as
        // does a blank string.
        return id.isNotBlank() && id != "-1" && id != "0"
    }

    fun createEditorInfo(inputType: Int): EditorInfo {
        // A minimal EditorInfo with only this app's package and the given input type; every other
        // field keeps its default.
        val info = EditorInfo()
        info.packageName = AppContext2.getApplicationId()
        info.inputType = inputType
        return info
    }

    fun isImeProcessForeground(): Boolean {
        // The meaning depends on the calling process. In the keyboard process it means an input
        // session is active. In the main process it means the process UI is in the foreground. In
        // any other process the result is false.
        val isImeProcess = AppContext2.isImeProcess()
        if (isImeProcess) {
            val c = WxHldService.callbackProxy
            if (c != null && c.isInputActive()) {
                return true
            }
        } else if (AppContext2.isMainProcess()) {
            val ret = ProcessUILifecycleOwner.isProcessForeground()
            return  ret
        }

        return false
    }

    fun isWithinTimeLimit(maxTime: Long): Boolean {
        // Compares available memory with three times the argument, whatever the parameter name
        // says. For example, maxTime 100 needs at least 300 in whatever unit availableMemory
        // reports.
        return StringUtils.availableMemory() >= maxTime * 3.0f
    }

    fun getMainProcessPid(): Int {
        // The main process's name equals the application id. getImePid adds
        // ProcessNames.IME_SUFFIX to find the keyboard process.
        return getPidByProcessName2(AppContext2.getApplicationId())
    }

    fun setImeDefault(isDefault: Boolean) {
        val s = ImeKvStore.getWxkbStore()
        // Nothing is stored when the KV store is unavailable.
        s?.putBoolean("ime_is_default", isDefault)
    }

    fun getImePid(): Int {
        return getPidByProcessName2(AppContext2.getApplicationId() + ProcessNames.IME_SUFFIX)
    }

    /**
     * Scans runningAppProcesses for an exact name match. -1 means an empty name, no list, no match
     * or an exception. The early returns for an empty name or a null list skip the timing line at
     * the end.
     */
    fun getPidByProcessName2(processName: String): Int {

        if (StringUtils.isEmpty(processName)) {
            Logger2.info("WxIme.WxElroDex", "getPicByProcessName() processName == null")
            return -1
        }

        var pid: Int = -1;

        var startTime = SystemClock.elapsedRealtime()
        try {
            val context = AppContext2.getContext()
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            val processes = am.runningAppProcesses
            if (processes == null) {
                Logger2.info("WxIme.WxElroDex", "getPicByProcessName() processes == null")
                return -1
            }

            for (process in processes) {
                if (process.processName == processName) {
                    pid = process.pid
                    break
                }
            }
        } catch (e: Exception) {
            Logger2.errorFormat(
                "WxIme.WxElroDex",
                "getPidByProcessName() %s %s %s",
                processName,
                e.javaClass.simpleName,
                e.message
            )
        }
        // Logged at warn level on every call that reaches here, with the elapsed milliseconds of
        // the lookup.
        warnTag("WxIme.WxElroDex", "getPidByProcessName processName:${processName}, pid:${pid}, diff_time:${SystemClock.elapsedRealtime() - startTime}")
        return pid
    }

    fun killMainProcess() {
        // If the main process is not found, the pid is -1 and is still passed to killProcess. Any
        // exception is swallowed by runCatching.
        runCatching {
            val mainProcessPid = getMainProcessPid()
            killProcess(mainProcessPid)
        }
    }

    fun killSelfProcess() {
        runCatching {
            // Acts only in the main process; in any other process this is a no-op.
            if (AppContext2.isMainProcess()) {
                killProcess(Process.myPid())
            }
        }
    }

    fun killImeProcess2() {
        val pid = getPidByProcessName2(AppContext2.getApplicationId() + ProcessNames.IME_SUFFIX)
        // Logs the caller's stack at error level before killing, so the log shows where each kill
        // came from.
        Logger2.errorFormat(
            "WxIme.WxElroDex",
            "killImeProcess() pid = %s, stack[%s]",
            pid,
            StringUtils.getStackTrace(),
        )
        killProcess(pid)
    }

    /**
     * Collects every running process whose name starts with the application id, then puts the
     * current process's pid last, so this process is signalled only after the others. Errors are
     * logged, not thrown.
     */
    fun killAllProcesses() {
        val currentProcessName = AppContext2.getProcessName()
        warnTag("WxIme.WxElroDex", "killAllProcess currentProcessName=$currentProcessName")

        runCatching {
            val ctx2 = AppContext2.getContext()
            val am = ctx2.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processes = am.runningAppProcesses
            if (processes == null) {
                fatalTag("WxIme.WxElroDex", "killAllProcess processes == null")
            } else {
                var currentProcessPid = -1
                val pids = arrayListOf<Int>()
                processes.forEachIndexed { _, pp ->
                    if (pp.processName == currentProcessName) {
                        currentProcessPid = pp.pid
                    } else if (pp.processName.startsWith(AppContext2.getApplicationId())) {
                        pids.add(pp.pid)
                    }
                }

                // Added last whatever its value. If the current process name was not found in the
                // list, -1 is added here.
                pids.add(currentProcessPid)
                pids.forEach {
                    warnTag("WxIme.WxElroDex", "killAllProcess killProcess pid=$it")
                    killProcess(it)
                }
            }
        }.onFailure {
            errorTag(
                "WxIme.WxElroDex",
                "killAllProcess currentProcessName=$currentProcessName, error=$it"
            )
        }
    }

    fun killProcessesInOrder() {
        runCatching {
            // The main pid is read once, before either kill. In the main process the keyboard
            // process goes first and the main process last. In any other process the main pid is
            // killed first and the keyboard process second, so a caller in the keyboard process
            // kills itself last.
            val mainProcessPid = getMainProcessPid()
            if (AppContext2.isMainProcess()) {
                killImeProcess2()
                killProcess(mainProcessPid)
            } else {
                killProcess(mainProcessPid)
                killImeProcess2()
            }
        }
    }

    /**
     * Exceptions from Process.killProcess are logged at error level and not rethrown, so callers
     * carry on.
     */
    fun killProcess(pid: Int) {
        Logger2.error("WxIme.WxElroDex", "killProcess pid:$pid")
        try {
            Process.killProcess(pid)
        } catch (e: Exception) {
            Logger2.errorFormat(
                "WxIme.WxElroDex",
                "killProcess %s, %s %s",
                pid,
                e.javaClass.simpleName,
                e.message,
            )
        }
    }

    fun preLoadProcess() {
        Logger2.info("WxIme.WxElroDex", "preLoadProcess")
        try {
            // Starts WxImeInterService through ServiceStarter with the ime_process_pre_load extra,
            // so that service is running before the keyboard needs it. A start failure is only
            // logged.
            val intent = Intent(AppContext2.getContext(), WxImeInterService::class.java)
            intent.putExtra("ime_process_pre_load", true)
            ServiceStarter.INSTANCE.startService2(intent)
        } catch (e: Exception) {
            Logger2.warn(
                "WxIme.WxElroDex",
                "preLoadProcess exception:${e.javaClass.simpleName}, ${e.message}"
            )
        }
    }

    /**
     * Privacy acceptance, enabled in the system, and currently selected must all hold.
     */
    fun isImeEnabledAndActive(context: Context): Boolean {
        return isDebugAndImeEnabled(context) && isImeCurrentlyActive(context)
    }

    /**
     * Convert candidate list to display candidates array
     */
    fun toDisplayCandidates(candidateList: List<CandidateWithExtra>?): Array<DisplayCandidates>? {
        // Keeps only candidates that pass isNormalType, in their original order. A null list gives
        // null; an empty list, or one with no normal candidates, gives an empty array.
        if (candidateList == null) {
            return null
        }

        val arrayList = ArrayList<DisplayCandidates>()
        for (candidateWithExtra in candidateList) {
            if (candidateWithExtra.isNormalType()) {
                val displayCandidate = toDisplayCandidate(candidateWithExtra)
                arrayList.add(displayCandidate)
            }
        }
        return arrayList.toTypedArray()
    }

    fun toDisplayCandidate(candidate: CandidateWithExtra): DisplayCandidates {
        // Copies text, kind into dict_kind, and id. Every other field keeps DisplayCandidates'
        // defaults.
        val displayCandidates = DisplayCandidates()
        displayCandidates.text = candidate.text
        displayCandidates.dict_kind = candidate.kind
        displayCandidates.id = candidate.id
        return displayCandidates
    }

    fun openPrivacyInfo(context: Context, b: Bundle?) {
        // No task flag is added, so the context must be one that can start activities without
        // NEW_TASK, such as an Activity. Extras from b are copied over unchanged.
        val intent = Intent(context, HldPrivacyInfoUI::class.java)
        if (b != null) {
            intent.putExtras(b)
        }
        context.startActivity(intent)
    }

    fun getEngineVersionType(): Int {
        // A three-way code from build flags: release builds give 1, debug test builds give 2,
        // other debug builds give 3.
        if (AppBuildInfo.isDebug) {
            return if (AppBuildInfo.isTest) {
                2
            } else 3
        }
        return 1
    }

    fun startUpgradeActivity(context: Context, platform: Int? = null) {
        val aboutActivityClass = AppUpgradeDelegate.getAboutActivityClass()
        // NEW_TASK lets any context start it, and CLEAR_TOP reuses an existing instance. platform
        // is put only when it is not null.
        val intent = Intent(context, aboutActivityClass).apply {
            flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            platform?.let { platform ->
                putExtra("platform", platform)
            }
        }

        context.startActivity(intent)
    }

    /**
     * Goes through openSchemeSetup, which wraps this setup scheme inside a main-setting scheme.
     */
    fun openVoiceInput() {
        val scheme = "wetype://rctView?bundleName=setup&moduleName=SetupVoiceInput"
        openSchemeSetup(scheme)
    }

    /**
     * Same wrapping as openVoiceInput; the context is not passed on.
     */
    fun openKeystrokeEffect(context: Context): Unit {
        val scheme = "wetype://rctView?bundleName=setup&moduleName=SetupKeystrokeEffect"
        openSchemeSetup(scheme)
    }

    fun openWbSetup(context: Context, fromScene: Int): Unit {
        // The %s is filled by openKeyboardSelectScheme with a sub path chosen from fromScene, not
        // with fromScene itself.
        val scheme = "wetype://rctView?bundleName=setup&moduleName=SetupWb&hideNavigationBar=1&underneathNavigationBar=1&fromScene=%s"
        openKeyboardSelectScheme(scheme, fromScene)
    }

    fun openSetupSp(context: Context, fromScene: Int) {
        // Same template handling as openWbSetup, for the SetupSp module.
        val scheme = "wetype://rctView?bundleName=setup&moduleName=SetupSp&hideNavigationBar=1&underneathNavigationBar=1&fromScene=%s"
        openKeyboardSelectScheme(scheme, fromScene)
    }

    fun openSecondaryKeyboardSetup(fromScene: Int) {
        // Same template handling, for the secondary keyboard setup module.
        val scheme =
            "wetype://rctView?bundleName=setup&moduleName=Setup_SetupSecondaryKeyboard&hideNavigationBar=1&underneathNavigationBar=1&fromScene=%s"
        openKeyboardSelectScheme(scheme, fromScene)
    }

    fun openMainSetting(context: Context, isScrollToSetting: Boolean) {
        val intent = Intent(context, ImeMainSettingActivity::class.java)
        // NEW_TASK with CLEAR_TASK wipes the target task before opening, so the settings screen
        // becomes its only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("ime_auto_scroll_to_setting", isScrollToSetting)
        intent.putExtra(
            "hld_settings_ui_jump_scene",
            "scene_settings_ui"
        )
        context.startActivity(intent)
    }

    fun openKeyboardsSettingWithScheme(
        context: Context,
        turnToScheme: String? = null,
        scheme: ImeScheme? = null,
        extras: Bundle? = null
    ) {
        // Extras are copied first, so the later initialProperties, nativeProperties and jump-scene
        // keys override extras with the same names. turnToScheme is added only when it is not
        // empty.
        val intent = Intent(context, ImeMainSettingActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        if (extras != null) {
            intent.putExtras(extras)
        }
        if (scheme != null) {
            // The scheme goes in twice: as its own bundle, and as initial properties built from
            // its decoded query parameters.
            intent.putExtra("initialProperties", scheme.toBundle())
            intent.putExtra("nativeProperties", SimpleReactActivity.buildInitialProperties(scheme.getDecodedQueryParameters()))
        }
        intent.putExtra("hld_settings_ui_jump_scene", "scene_settings_ui")
        if (!StringUtils.isEmpty(turnToScheme)) {
            intent.putExtra("turnToScheme", turnToScheme)
        }
        context.startActivity(intent)
    }

    fun openKeyboardsSettingUi(context: Context) {
        // Opens the native keyboards settings screen, not the main settings activity used by
        // openKeyboardsSettingWithScheme.
        val intent = Intent(context, HldSettingsKeyboardsSettingUI::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    fun toggleImeMainSetting(activity: Activity): Unit {
        // If the settings activity is already the base of a running task, the given activity is
        // finished instead of opening another copy.
        if (isActivityOnTop("com.tencent.wetype.plugin.hld.reactnative.activity.ImeMainSettingActivity")) {
            activity.finish();
            return;
        }
        // Otherwise a fresh settings task opens with a slide-in from the left and a slide-out to
        // the right.
        val intent = Intent(activity, ImeMainSettingActivity::class.java);
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK;
        activity.startActivity(intent);
        activity.overridePendingTransition(
            R.anim.slide_left_in, R.anim.slide_right_out
        );
    }

    fun isActivityOnTop(className: String): Boolean {
        // Checks the base activity, not the top one, of up to 10 running tasks. Recent platforms
        // return only the caller's own tasks from getRunningTasks. Class.forName throws if
        // className cannot be loaded.
        val componentName = Intent(AppContext2.getContext(), Class.forName(className))
            .resolveActivity(AppContext2.getContext().packageManager)
        if (componentName != null) {
            val am = AppContext2.getContext().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            for (task in am!!.getRunningTasks(10)) {
                if (task.baseActivity == componentName) {
                    return true
                }
            }
            return false
        }
        return false
    }

    fun openChooseKeyboard(context: Context) {
        // Same NEW_TASK and CLEAR_TOP launch as the other native screens.
        val intent = Intent(context, HldChooseKeyboardUI::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent)
    }

    fun openActivationUi(context: Context, extras: Bundle? = null, param: Boolean = false) {
        // When the IME is both enabled and selected, the keyboards settings screen opens with the
        // extras instead. Otherwise the activation screen opens, with ime_auto_open_choose_list
        // set to param.
        if (!isImeReady(context)) {
            val intent = Intent(context, HldActivationUI::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (extras != null) {
                intent.putExtras(extras);
            }
            intent.putExtra("ime_auto_open_choose_list", param)
            context.startActivity(intent);
        } else {
            openKeyboardsSettingWithScheme(context, null, null, extras);
        }
    }

    fun openStandaloneMode(context: Context): Unit {
        val intent = Intent(context, HldStandaloneModeUI::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("source", "plugin");
        context.startActivity(intent)
    }

    private fun goToMarket(context: Context, packageName: String): Boolean {
        val uriString = if (BrandUtil.isSamsung()) {
            "samsungapps://ProductDetail/$packageName"
        } else {
            "market://details?id=$packageName"
        }
        // False when no activity can open the URI or starting it throws. The store scheme depends
        // on BrandUtil.isSamsung.
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            Logger2.warn("WxIme.WxElroDex", "goToMarket ${e.message}")
            false
        }
    }

    /**
     * Uses this app's own package name for the store page.
     */
    fun goToAppMarket(context: Context): Boolean {
        return goToMarket(context, context.packageName)
    }

    fun openAiChat(
        context: Context,
        initQuery: String,
        autoSend: Boolean = true,
        initPluginContentSynckey: Long = 0L,
        displayQuery: String = "",
        encodeCookie: String = "",
        source: String = ""
    ) {
        // Only non-default values go into the scheme params, except autoSend, which is always sent
        // as 0 or 1. Zero or negative sync keys are left out.
        val params = HashMap<String, Any>()
        if (initQuery.isNotEmpty()) {
            params["initialQuery"] = initQuery
        }
        params["autoSend"] = autoSend.boolToInt()
        if (initPluginContentSynckey > 0L) {
            params["initPluginContentSynckey"] = initPluginContentSynckey
        }
        if (displayQuery.isNotEmpty()) {
            params["displayQuery"] = displayQuery
        }
        if (encodeCookie.isNotEmpty()) {
            params["encodeCookie"] = encodeCookie
        }
        if (source.isNotEmpty()) {
            params["source"] = source
        }
        val scheme = ImeScheme.generateSchemeString("aiChat", params)
        // In the main process the scheme is handled at once. From any other process it is sent
        // over IPC as a string to the main process, where ImeProcessSchemeAction runs it; the
        // empty callback ignores the reply.
        if (AppContext2.isMainProcess()) {
            SchemeHandler.handleScheme(context, scheme)
        } else {
            XIPCInvoker.invokeAsync(
                MainProcessIPCService.getProcessName(),
                IPCString(scheme),
                ImeProcessSchemeAction::class.java
            ) { _: IPCVoid -> }
        }
    }

    fun openFeedback(context: Context, defaultWord: String = "") {
        val params = HashMap<String, Any>()
        // defaultWord is always included, even when empty; the title comes from the app's
        // team-name string.
        params["defaultWord"] = defaultWord
        params["title"] = context.getString(R.string.wxime_team_name)
        params["scene"] = ReactScene.Feedback.value
        SchemeHandler.launchAction(context, "feedback", params)
    }

    /** Runs the start flow again with the params held while the user picked this IME. */
    fun applyPendingParams(activity: Activity, params: Map<String, Any?>?, isFocus: Boolean) {
        // isFocus=false opens the no-try screen. forceNewActivity keeps its default of true, so
        // the IPC branch of startImeSetting is skipped on this path.
        startImeSetting(activity, params, noTry = !isFocus)
    }

    fun startImeSetting(
        context: Context,
        params: Map<String, Any?>? = null,
        noTry: Boolean = true,
        requestCode: Int = 0,
        forceNewActivity: Boolean = true
    ) {
        // Lazy, so the InputMethodManager is fetched only in the picker branch.
        val imm by lazy {
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
        // The branches run in order. Not enabled opens the activation UI. Enabled but not the
        // current IME opens the picker. If the keyboard is already showing, params go to the IME
        // process; that check happens only when forceNewActivity is false, since && skips the
        // synchronous IPC call otherwise. In every other case the try-edit screen opens.
        if (!isImeEnabled(context)) {
            openActivationUi(context)
        } else if (!isImeCurrentlyActive(context)) {
            preLoadProcess()
            imm.showInputMethodPicker()
            // The params are kept in this process, because the picker itself carries nothing back.
            pendingParams = params
            showChooseImeToast(context)
        } else if (!forceNewActivity && (XIPCInvoker.invokeSync(
                HldProcessIPCService.getProcessName(),
                null,
                IpcImeCanSwitchKeyboard::class.java
            ) as IPCBoolean).value
        ) {
            warnTag("WxIme.WxElroDex", "in current keyboard switch")
            val bundle = Bundle()
            // Only Boolean, Int, Long and String values are copied. Any other value, for example a
            // Double, is logged and dropped.
            params?.entries?.forEach { entry ->
                when (val value = entry.value) {
                    is Boolean -> bundle.putBoolean(entry.key, value)
                    is Int -> bundle.putInt(entry.key, value)
                    is Long -> bundle.putLong(entry.key, value)
                    is String -> bundle.putString(entry.key, value)
                    else -> Logger2.error("WxIme.WxElroDex", "handleClickActivateOrTry value not support ${entry.value}")
                }
            }
            // Sent without a callback. SendTryEditParamsTask applies the bundle as editor extras
            // in the keyboard process.
            XIPCInvoker.invokeAsync(HldProcessIPCService.getProcessName(), bundle, SendTryEditParamsTask::class.java, null)
        } else {
            val intent: Intent
            // noTry picks ImeNoTryEditUI, which also gets the system dark-mode flag; otherwise
            // ImeTryEditUI opens.
            if (noTry) {
                intent = Intent(context, ImeNoTryEditUI::class.java)
                intent.putExtra("KEY_SYSTEM_DARK_MODE", KeyboardLayoutHelper.isSystemDarkMode())
            } else {
                intent = Intent(context, ImeTryEditUI::class.java)
            }
            // Uses the same four supported types as the bundle branch; other values are logged and
            // left off the intent.
            params?.entries?.forEach { entry ->
                when (val value = entry.value) {
                    is Boolean -> intent.putExtra(entry.key, value)
                    is Int -> intent.putExtra(entry.key, value)
                    is Long -> intent.putExtra(entry.key, value)
                    is String -> intent.putExtra(entry.key, value)
                    else -> Logger2.error("WxIme.WxElroDex", "handleClickActivateOrTry value not support ${entry.value}")
                }
            }
            // Only an Activity can receive a result, so requestCode is used only there. Other
            // contexts start the screen with no task flag.
            if (context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
            // Cleared after the launch, so later calls start with no held params until the picker
            // branch sets them again.
            pendingParams = null
            // Asks the keyboard process to preload, without waiting for a reply.
            XIPCInvoker.invokeAsync(HldProcessIPCService.getProcessName(), null, HldPreloadIpcHandler::class.java, null)
        }
    }

    fun showChooseImeToast(context: Context) {
        // A short toast centred on screen; its text is a fixed escaped literal.
        val toast = Toast.makeText(context, "\u8bf7\u9009\u62e9\u7cfb\u7edf\u8f93\u5165\u6cd5", Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun isGifPath(path: String): Boolean {
        // The suffix check is case-sensitive and needs no dot, so both "x.gif" and "xgif" match.
        // Otherwise ImageUtils inspects the path.
        return path.endsWith("gif") || ImageUtils.isGif(path)
    }

    fun getImageExtension(context: Context?, imageUri: Uri?): String {
        if (context == null || imageUri == null) return "";

        val cr = context.contentResolver
        // Maps a few image MIME types to extensions. A null context or URI, a null resolver type,
        // non-image types and unknown image types all give "".
        val mimeType = cr.getType(imageUri) ?: return ""

        // This prefix check runs before lowercasing, so "IMAGE/PNG" gives "". For example,
        // "image/jpeg" gives "jpeg" and "image/jpg" gives "jpg".
        if (!mimeType.startsWith("image/")) return "";

        val lowerType = mimeType.lowercase(Locale.getDefault())

        when (lowerType) {
            "image/jpeg" -> return "jpeg";
            "image/jpg" -> return "jpg";
            "image/png" -> return "png";
            "image/gif" -> return "gif";
            "image/bmp" -> return "bmp";
            "image/heif" -> return "heif";
            "image/heic" -> return "heic";
            else -> return "";
        }
    }

    fun getDefaultConfigKey(): String {
        return "60000_4"
    }

    fun isTranslatingText(forBeforeText: Boolean = false, lazyMode: Boolean = false): Boolean {
        // In lazy mode, during translation, the answer is whether the translation box has no
        // input, and the editor is not queried.
        if (lazyMode && TranslatingWhileWritingManager.isTranslating) {
            return !TranslatingWhileWritingManager.hasInputContent()
        }
        val controller = WxHldService.callbackProxy
        if (controller != null) {
            // Otherwise queries one character around the cursor and returns isEmptyAround. A
            // missing controller or result gives false.
            val aroundText = controller.queryAroundText(1, false, forBeforeText)
            return aroundText?.isEmptyAround() ?: false
        }
        return false
    }

    fun sendMemoryCheck(isFixKeyboard: Boolean) {
        // Builds a MemoryCheck command whose args are the JSON {"java":1} as UTF-8 bytes, then
        // dispatches it. sendMemoryCheckAgain sends the same command.
        val a2 = JSONObject()
        a2.put("java", 1)
        val c3 = WtRemoteCommend.Command.newBuilder().setType(WtRemoteCommend.CommandType.MemoryCheck)
            .setArgs(
                ByteString.copyFromUtf8(JsonUtil.toJsonString(a2))
            ).build()
        RemoteCommandManager.dispatchCommand(c3, isFixKeyboard)
    }

    fun triggerTestCrash(crashType: String) {
        errorTag("WxIme.WxElroDex", "testCrash crashType:$crashType")
        // "java" throws IndexOutOfBoundsException from listOf(3)[4] before anything is logged,
        // crashing the calling thread. The engine cases go to WxEngineMgr, and unknown types only
        // produce the error line above.
        when (crashType) {
            "java" -> Logger2.info(
                "WxIme.WxElroDex",
                "IME_TEST_CRASH " + listOf(3)[4]
            )

            "engine_1" -> WxEngineMgr.testCrash(1, "test 1")
            "engine_2" -> WxEngineMgr.testCrash(2, "test 2")
            "engine_3_dict" -> WxEngineMgr.testDictCrash()
            "engine_4_error" -> WxEngineMgr.testErrorCrash()
        }
    }

    fun markNeedsRefresh(context: Context): Unit {
        // Only sets the privacy-accepted flag that isDebugSwitchOn reads; the context is not used.
        ImeSettingUtil.setPrivacyInfoAccepted(true);
    }

    fun sendMemoryCheckAgain(isFixKeyboard: Boolean) {
        // Same command as sendMemoryCheck, built again from scratch.
        val a2 = JSONObject()
        a2.put("java", 1)
        val c3 = WtRemoteCommend.Command.newBuilder().setType(WtRemoteCommend.CommandType.MemoryCheck)
            .setArgs(
                ByteString.copyFromUtf8(JsonUtil.toJsonString(a2))
            ).build()
        RemoteCommandManager.dispatchCommand(c3, isFixKeyboard)
    }

    fun uploadLog(
        isFixKeyboard: Boolean,
        isForce: Boolean = false
    ) {
        // Standalone mode blocks uploads that are not forced. Forced uploads skip this check and
        // the time limit below, and they do not update the stored timestamp.
        if (!isForce && ImeSettingUtil.isStandaloneMode()) {
            fatalTag("WxIme.WxElroDex", "uploadLog isStandaloneMode, not upload log")
            return
        }

        Logger2.info(
            "WxIme.WxElroDex",
            "uploadLog----force:$isForce"
        )
        if (!isForce) {
            // A missing store or key reads as 0, so the first upload passes. With no store nothing
            // is saved either, so every call passes the time check.
            val last = ImeKvStore.getWxkbStore()?.getLong("ime_upload_log_last_time", 0L) ?: 0L

            // Allows at most one non-forced upload per 10800000 ms (3 hours) of server time.
            if (ServerClock.getTimeMillis() - last < 10800000L) {
                Logger2.info(
                    "WxIme.WxElroDex",
                    "Log not upload because of time limit"
                )
                return
            }
            // Saved before the dispatch, so even a dispatch that fails starts the three-hour wait.
            ImeKvStore.getWxkbStore()?.putLong("ime_upload_log_last_time", ServerClock.getTimeMillis())
        }
        val a2 = JSONObject()
        a2.put("uploadLog", 1)
        val c3 = WtRemoteCommend.Command.newBuilder()
            .setType(WtRemoteCommend.CommandType.LogUpload).setArgs(
                ByteString.copyFromUtf8(JsonUtil.toJsonString(a2))
            ).build()
        RemoteCommandManager.dispatchCommand(c3, isFixKeyboard)
    }

    fun getThirdPartyFlags(): Long {
        // Translates each supported ability bit into a different output bit; unsupported abilities
        // leave their bit clear. For example, abilities 1 and 32 supported give 128 or 2, which is
        // 130.
        val checker = AbilityChecker.instance
        var flags: Long = 0
        if (checker.supportsAbility(1L)) flags = flags or 128L
        if (checker.supportsAbility(2L)) flags = flags or 0x8000L
        if (checker.supportsAbility(4L)) flags = flags or 4L
        if (checker.supportsAbility(8L)) flags = flags or 0x1000000L
        if (checker.supportsAbility(16L)) flags = flags or 0x2000000L
        if (checker.supportsAbility(32L)) flags = flags or 2L
        return flags
    }

    fun isFunctionKeyView(view: KeyView): Boolean {
        // Needs bit 2 set in type and functionCode exactly 1. For example, type 3 passes the bit
        // test and type 4 does not.
        return (view.type and 2) == 2 && view.functionCode == 1
    }

    fun openKeyboardSelectScheme(schemeFormat: String, fromScene: Int) {
        // fromScene 2 fills the template's %s with "KeyboardStart"; any other value fills it with
        // "KeyboardTypeSelect".
        val subPath: String
        if (fromScene == 2) {
            subPath = "KeyboardStart"
        } else {
            subPath = "KeyboardTypeSelect"
        }

        // The three schemes are nested. The formatted target is Base64-encoded into nextScheme of
        // the keyboard-select page, and that page's scheme is encoded again into a main-setting
        // scheme. NO_WRAP keeps newlines out of the encoded text.
        val dest = String.format(schemeFormat, subPath)
        val scheme =
            "wetype://rctView?bundleName=setup&moduleName=SetupKeyboardSelect&hideNavigationBar=0&underneathNavigationBar=0&nextScheme=" + Base64.encodeToString(
                dest.toByteArray(),
                Base64.NO_WRAP
            )
        val nextScheme =
            "wetype://mainSetting?hideNavigationBar=1&underneathNavigationBar=1&nextScheme=" + Base64.encodeToString(
                scheme.toByteArray(),
                Base64.NO_WRAP
            )
        SchemeHandler.handleScheme(AppContext2.getContext(), nextScheme)
    }

    fun openKeyboardSelect(fromScene: Int) {
        // Uses the same two-level wrapping as openKeyboardSelectScheme, but the sub path goes
        // straight into fromScene of the keyboard-select page, with no inner target scheme.
        val scheme = "wetype://rctView?bundleName=setup&moduleName=SetupKeyboardSelect&hideNavigationBar=0&underneathNavigationBar=0&fromScene=" + if (fromScene == 2) {
            "KeyboardStart"
        } else {
            "KeyboardTypeSelect"
        }

        val nextScheme =
            "wetype://mainSetting?hideNavigationBar=1&underneathNavigationBar=1&nextScheme=" + Base64.encodeToString(
                scheme.toByteArray(),
                Base64.NO_WRAP
            )
        SchemeHandler.handleScheme(AppContext2.getContext(), nextScheme)
    }

    fun openSchemeSetup(scheme: String) {
        // One level of wrapping: the scheme's default-charset bytes are Base64-encoded with
        // NO_WRAP and sent as nextScheme of a main-setting scheme.
        SchemeHandler.handleScheme(
            AppContext2.getContext(),
            "wetype://mainSetting?hideNavigationBar=1&underneathNavigationBar=1&nextScheme=" + Base64.encodeToString(
                scheme.toByteArray(),
                Base64.NO_WRAP
            )
        )
    }

    /**
     * Maps package name to first install time and is safe for concurrent access. Entries last for
     * the process lifetime unless ignoreCache forces a fresh lookup.
     */
    private val memoCache: MutableMap<String, Long> = ConcurrentHashMap<String, Long>()

    fun getFirstInstallTime(pkgName: String, ignoreCache: Boolean = false): Long {
        // The returns inside the inline runCatching leave the whole method. An unknown package
        // throws inside the block and ends up as 0. Two threads that miss at once both query, and
        // the last write is kept.
        return Unit.runCatching {
            if (ignoreCache || !memoCache.containsKey(pkgName)) {
                val time = AppContext2.getContext().packageManager.getPackageInfo(pkgName, 0).firstInstallTime
                memoCache[pkgName] = time
                return time
            }
            return (memoCache[pkgName] ?: 0L)
        }.getOrDefault(0L)
    }

    fun getVersionCode(context: Context): Long {
        // Checked once outside and once inside the class lock, so only one thread fills the cache
        // at a time. The code is stored as a string.
        if (TextUtils.isEmpty(cachedVersionCode)) {
            synchronized(WxElroDex::class.java) {
                if (TextUtils.isEmpty(cachedVersionCode)) {
                    Unit.runCatching {
                        cachedVersionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
                    }.onFailure {
                        Logger2.logThrowable("WxIme.WxElroDex", it, "get version code fail")
                    }
                }
            }
        }

        val code = cachedVersionCode
        // If the lookup failed, the cache stays null, this call returns -1 and the next call tries
        // again.
        return if (code != null) code.toLong() else -1L
    }

    fun showInputMethod(ac: Activity, view: View) {
        val timestampMs = ServerClock.getTimeMillis()
        val imm = ac.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The ResultReceiver posts to the main looper, so its callback runs on the main thread
        // whichever thread calls this. The same timestamp tags both log lines so they can be
        // paired.
        val handler = Handler(Looper.getMainLooper())
        val result = imm.showSoftInput(view, 0, object : ResultReceiver(handler) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                Logger2.info("WxIme.WxElroDex", "showInputMethod resultCode:$resultCode, timestampMs:$timestampMs")
            }
        })
        Logger2.info("WxIme.WxElroDex", "showInputMethod view:$view, timestampMs:$timestampMs, result:$result")
    }

    fun hideInputMethod(activity: Activity, view: View): Unit {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the view's window token with no flags, so the view must be attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }

    suspend fun withMaxRetries(maxRetries: Int, block: suspend () -> Boolean) {
        // Runs block up to maxRetries times and stops at the first true. An exception counts as a
        // failed attempt and is logged at debug. After the last attempt the function returns
        // without reporting failure, and a maxRetries of 0 or less never runs block.
        for (i in 0 until maxRetries) {
            try {
                if (block()) return
            } catch (e: Exception) {
                Logger2.debug("WxIme.WxElroDex", "withMaxRetries ${e.message}")
            }
        }
    }

    fun scheduleTask(
        delay: Long,
        callback: () -> Unit
    ): Future<*> {
        // A delay of exactly 0 executes directly; any other delay goes through postDelayed. The
        // task itself is the returned Future, so cancelling it stops a run not yet started.
        val fetchTask = FutureTask<Unit> {
            // An exception from callback is captured inside the FutureTask and is only seen by
            // calling get() on the returned Future.
            callback.invoke()
        }
        if (delay == 0L) {
            ThreadPool.DEFAULT_EXECUTOR.execute(fetchTask)
        } else {
            ThreadPool.DEFAULT_EXECUTOR.postDelayed(fetchTask, delay)
        }
        return fetchTask
    }

    @Throws(IOException::class)
    fun copy(input: InputStream, output: OutputStream): Int {
        // Returns -1 when more than Int.MAX_VALUE bytes were copied; the stream is still copied in
        // full.
        val count = copyLarge(input, output)
        return if (count > Int.MAX_VALUE) -1 else count.toInt()
    }

    @Throws(IOException::class)
    fun copyLarge(input: InputStream, output: OutputStream): Long {
        // Copies with a 4096-byte buffer until read returns -1. Neither stream is flushed or
        // closed here.
        val buffer = ByteArray(4096)
        var count = 0L
        while (true) {
            val read = input.read(buffer)
            if (read == -1) {
                return count
            }
            output.write(buffer, 0, read)
            count += read.toLong()
        }
    }

    fun getAssetsCacheFile(context: Context, dictJsonItem: WxImeDictJsonItem, assetDirName: String): String {
        // When the target path already exists it is returned at once and the asset is not read.
        // Otherwise the asset named assetDirName plus the item's name is copied there.
        val path = dictJsonItem.getJsonDictDirPath()
        val file = VfsFile(path)
        if (file.exists()) {
            return path
        }
        try {
            context.assets.open(assetDirName + dictJsonItem.name).use { input ->
                FileOutputStream(file).use { output ->
                    val bytes = ByteArray(1024)
                    while (true) {
                        val read = input.read(bytes)
                        if (read <= 0) {
                            break
                        }
                        output.write(bytes, 0, read)
                    }
                }
            }
        } catch (e: IOException) {
            Logger2.warn("WxIme.WxElroDex", "getAssetsCacheFile ${e.javaClass.simpleName} ${e.message}")
        }
        Logger2.info("WxIme.WxElroDex", "getAssetsCacheFile ${file.absoluteFile}")
        return file.absolutePath
    }

    /**
     * Decodes a raw resource, downsampling it to fit the given bounds (orientation-agnostic).
     */
    fun decodeRawResourceBitmap(resId: Int, maxWidth: Int, maxHeight: Int, inPreferredConfig: Bitmap.Config?): Bitmap? {
        // Non-positive resource ids give null without any decoding.
        if (resId <= 0) {
            return null
        }
        val options = BitmapFactory.Options()
        var inputStream: InputStream? = null
        var bitmap: Bitmap? = null
        try {
            inputStream = AppContext2.getContext().resources.openRawResource(resId)
            // The first pass reads only the dimensions, and decodeStream returns no bitmap in this
            // mode, so bitmap is set again below.
            options.inJustDecodeBounds = true
            bitmap = BitmapFactory.decodeStream(inputStream, null, options)
            var outWidth = options.outWidth
            var outHeight = options.outHeight
            val decodeOptions = BitmapFactory.Options()
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
            // Swaps the measured sides when the source and the bounds differ in orientation, so a
            // portrait image is checked against landscape bounds as if rotated.
            if (maxWidth > maxHeight && outWidth < outHeight || maxWidth < maxHeight && outWidth > outHeight) {
                val temp = outWidth
                outWidth = outHeight
                outHeight = temp
            }
            if (outWidth > maxWidth || outHeight > maxHeight) {
                // The float ratio is truncated to an int. For example, 1000x500 into 300x300 gives
                // max(3.33, 1.67), which becomes 3. The decoder may round the sample size down to
                // a power of two.
                decodeOptions.inSampleSize = max(outWidth.toFloat() / maxWidth, outHeight.toFloat() / maxHeight).toInt()
            }
            if (inPreferredConfig != null) {
                decodeOptions.inPreferredConfig = inPreferredConfig
            }
            // The raw resource is opened again for the second pass, because the first stream has
            // already been read.
            inputStream = AppContext2.getContext().resources.openRawResource(resId)
            bitmap = BitmapFactory.decodeStream(inputStream, null, decodeOptions)
            Logger2.info("WxIme.WxElroDex", "btpTemp ${bitmap?.byteCount}")
        } catch (e: Exception) {
            Logger2.logThrowable("WxIme.WxElroDex", e, "")
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                Logger2.logThrowable("WxIme.WxElroDex", e, "")
            }
        }
        return bitmap
    }

    /**
     * Squared Euclidean distance, so no square root is needed for comparisons. For example, (0,0)
     * and (3,4) give 25.
     */
    fun getDistanceSquare(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x1 - x2
        val dy = y1 - y2
        return abs(dx) * abs(dx) + abs(dy) * abs(dy)
    }

    /**
     * Index of the occurrence of [subText] in [fullText] closest to [position], or null if none.
     */
    fun findNearestIndex(fullText: String, subText: String, position: Int): Int? {
        // Collects every start index, overlapping ones included, since the search resumes at index
        // + 1. minByOrNull keeps the first minimum, so ties go to the earlier index. For example,
        // "abab" and "ab" at position 2 give indexes [0, 2] and return 2.
        val indexes = ArrayList<Int>()
        var start = 0
        while (true) {
            val index = fullText.indexOf(subText, start)
            if (index == -1) {
                break
            }
            indexes.add(index)
            start = index + 1
        }
        if (indexes.isEmpty()) {
            return null
        }
        return indexes.minByOrNull { abs(it - position) }
    }

    fun traceKeyProcess(processType: TouchEventType, keyParam: TouchTrace): String {
        // The debug line is posted through the keyboard only when the current one is a self-draw
        // keyboard. The returned string is built in every case.
        val keyboard = ImeKeyboardSwitch.currentKeyboard() as? SelfDrawKeyboardView
        keyboard?.postDebugTask {
            Logger2.debug("WxIme.WxElroDex", "${processType.value} ${keyParam.label}")
        }
        return processType.value + " " + keyParam.label
    }

    fun loadTypeface(typefaceName: String): Typeface? {
        // Loads "fonts/<name>" from assets once per name and reuses it afterwards. If
        // createFromAsset throws, nothing is stored for that name.
        if (typeFaceMap.containsKey(typefaceName)) {
            return typeFaceMap[typefaceName]
        } else {
            val typeface = Typeface.createFromAsset(
                AppContext2.getContext().getResources().getAssets(),
                "fonts/" + typefaceName
            )
            typeFaceMap[typefaceName] = typeface
            return typeface
        }
    }

    fun chooseNonEmpty(passwordInfoStr: String, miniProgInfoStr: String): String {
        // Falls back to the second string only when the first one is empty.
        return if (passwordInfoStr.isNotEmpty()) passwordInfoStr else miniProgInfoStr
    }

    fun showTipCoroutine(shouldShow: Boolean, message: String): Unit {
        if (!shouldShow) return
        // The toast is made inside appScope.launch, so the thread it runs on depends on appScope's
        // dispatcher.
        appScope.launch {
            Toast.makeText(AppContext2.getContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    /** The intro's choose-keyboard page is left through its finish button. */
    fun reportExit(context: Context) {
        ImeLogReporter.reportAppSceneWithDefaults(ReportScene.wt_app_scene_intro_choose_keyboard, ReportAction.wt_app_action_click_finish)
    }

    /** The debug page's background task: the periodic reports, run now. */
    fun runDebugTask() {
        ImeLogReporter.runInBackground()
    }

    fun showSyncDebugToast(enabled: Boolean) {
        // Shows the boolean as text only while ImeConfig's sync debug switch is on.
        if (ImeConfig.isSyncDebugEnabled()) {
            appScope.launch {
                Toast.makeText(AppContext2.getContext(), enabled.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun showSyncMsgDebugToast(msgType: Int, msg: String) {
        if (ImeConfig.isSyncDebugEnabled()) {
            // Message types 1 to 10 map to fixed labels and anything else to "other". For example,
            // type 4 with msg "x" shows "SyncClipboardMsg x".
            val type = when (msgType) {
                1 -> "SyncBindReconfirm"
                2 -> "SyncBindSuccess"
                3 -> "SyncBindCancel"
                4 -> "SyncClipboardMsg"
                5 -> "SyncCommonWords"
                6 -> "SyncUnBind"
                7 -> "SyncClipboardMsgVersion"
                8 -> "SyncUserHotWordsVersion"
                9 -> "SyncGroupFuncSwitch"
                10 -> "SyncOnBoundListChange"
                else -> "other"
            }
            appScope.launch {
                Toast.makeText(AppContext2.getContext(), "$type $msg", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun showNotSupportedToast(context: Context): Unit {
        // Uses the shared "not supported" string resource with a short toast.
        showShortToastRes(R.string.wxime_no_support_function, context)
    }

    fun buildAuxiliaryBytesWithId(id: Int, timestamp: Long): ByteArray {
        // The id goes in the head's x slot with y set to 0. Unlike buildAuxiliaryBytesWithTime,
        // this is not gated by dynamic correction.
        return buildAuxiliaryData(id, 0, timestamp)
    }

    fun buildAuxiliaryBytesWithTime(timestampMs: Long): ByteArray? {
        // Returns null when dynamic correction is off; otherwise a head with x and y at 0 and no
        // points.
        if (!ImeConfig.isEnableDynamicCorrect()) {
            return null
        }
        return buildAuxiliaryData(0, 0, timestampMs)
    }

    private fun buildAuxiliaryData(x: Int, y: Int, timestampMs: Long): ByteArray {
        return buildAuxiliaryDataWithPoints(x, y, timestampMs, null)
    }

    fun buildKeyParamBytes(keyParam: TouchTrace): ByteArray? {
        if (ImeConfig.isEnableDynamicCorrect() == false) {
            return null
        }
        // Treats startTime as an elapsedRealtime reading and shifts it to wall-clock time: now
        // minus time since boot, plus startTime. For example, now 10000, elapsed 4000 and start
        // 3500 give 9500.
        val ts = System.currentTimeMillis() - SystemClock.elapsedRealtime() + keyParam.startTime
        return buildAuxiliaryDataWithPoints(keyParam.startX, keyParam.startY, ts, keyParam.points)
    }

    /**
     * Serializes the head and each point into consecutive 16-byte slots.
     */
    private fun buildAuxiliaryDataWithPoints(x: Int, y: Int, timestampMs: Long, list: List<Point>?): ByteArray {
        // One slot for the head plus one per point. For example, 3 points give 4 slots, which is
        // 64 bytes.
        val size = (list?.size ?: 0) + 1
        val buffer = ByteArray(size * 16)

        val head = AuxiliaryData(x, y, timestampMs).Serialize()
        // copyInto throws if the serialized data runs past the end of the buffer. Shorter data
        // leaves zeros in the rest of its slot.
        buffer.copyBytes(0, head)

        list?.forEachIndexed { index, point ->
            val itemData = AuxiliaryData(point.x, point.y).Serialize()
            buffer.copyBytes((index + 1) * 16, itemData)
        }
        return buffer
    }

    private fun ByteArray.copyBytes(startIndex: Int, data: ByteArray) {
        data.copyInto(this, startIndex)
    }

    private fun printKbInfo(logLabel: String) {
        // Writes one info line with the uin, build info, engine version and business version.
        val uin = ImeBusinessMgr.validUin
        val time = AppBuildInfo.buildTime
        Logger2.info(
            "WxIme.WxElroDex",
            "printKBInfo($logLabel) {uin:$uin, build_time:$time, ${AppBuildInfo.channel}, ver:${AppBuildInfo.versionName}}, ver_rfix:${AppBuildInfo.versionFix}, rev:${AppBuildInfo.revision}.${AppBuildInfo.revisionCount}.${time}, engine:${WxEngineMgr.getEngineVersion3()}, business:${ImeBusinessMgr.getBusinessVersion()}, is_google_play:${AppBuildInfo.isGooglePlay}}"
        )
    }

    fun printKbInfoAsync(logLabel: String): Unit {
        // Runs on DEFAULT_EXECUTOR, so the caller does not wait for the version lookups.
        ThreadPool.DEFAULT_EXECUTOR.execute {
            printKbInfo(logLabel)
        }
    }

    fun startAppByScheme(scheme: String) {
        warnTag("WxIme.WxElroDex", "startAppByScheme scheme:$scheme")
        runCatching {
            val context = AppContext2.getContext(true)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(scheme))
            // NEW_TASK with CLEAR_TASK clears the target's existing task. Failures such as no
            // activity for the scheme are logged and not thrown.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.setAction(Intent.ACTION_VIEW)
            context.startActivity(intent)
        }.onFailure {
            errorTag("WxIme.WxElroDex", "startAppByScheme scheme:$scheme error, ${it.message}")
        }
    }

    // The names callers use for the helpers above.
    fun logLazy(tagName: String, dataStr: () -> String) = logDebug(tagName, dataStr)
    fun logLazily(tagName: String, dataStr: () -> String) = logDebug(tagName, dataStr)
    fun logD(tagName: String, dataStr: () -> String) = logDebug(tagName, dataStr)
    fun log(tagName: String, dataStr: () -> String) = logDebug(tagName, dataStr)
    fun debugLog(tagName: String, dataStr: () -> String) = logDebug(tagName, dataStr)
    fun perfLog(tagName: String, dataStr: () -> String) = logDebug(tagName, dataStr)
    fun runWithTag(tagName: String, dataStr: () -> String) = logDebug(tagName, dataStr)
    fun logDebugLong(tagName: String, dataStr: () -> String) = printDebugLongLog(tagName, dataStr)
    fun logI(tagName: String, dataStr: () -> String) = logInfo(tagName, dataStr)
    fun logUserClick(tagName: String, dataStr: () -> String) = logUserClickData(tagName, dataStr)
    fun launchSyncMessage(msgType: Int, msg: String) = showSyncMsgDebugToast(msgType, msg)
    fun launchSyncIfEnabled(enabled: Boolean) = showSyncDebugToast(enabled)
    /**
     * Only clears ImeConfig's caches; nothing else is reloaded here.
     */
    fun reloadImeConfig() = ImeConfig.clearCaches()
    /**
     * Flips the flag, so forMain=true passes isH=false and gets the .../bm path.
     */
    fun getEngineModeDir(forMain: Boolean): String = getEngineBinPath(!forMain)
    fun getImeIdDir(): String? = getUinDir()
    fun getNet(): String = getNetDir()
    fun getTempFilePath(): String = getImageFilePath()
    fun getTempCoverPath(): String = getImageFilePath()
    fun getImeWindowTop(context: Context): Int = getOffsetTop(context)
    fun normalizeText(value: String?): String = nullToEmpty(value)
    fun getInstallTime(pkgName: String): Long = getFirstInstallTime(pkgName)
    fun getEditorId(editorInfo: EditorInfo): String = getEditorInfoId(editorInfo)
    /**
     * Returns null while dynamic correction is off, like buildAuxiliaryBytesWithTime.
     */
    fun longToByteArray(timestampMs: Long): ByteArray? = buildAuxiliaryBytesWithTime(timestampMs)
    fun describeProcess(processType: TouchEventType, keyParam: TouchTrace): String = traceKeyProcess(processType, keyParam)
    fun findReplaceIndex(fullText: String, subText: String, position: Int): Int? = findNearestIndex(fullText, subText, position)
    fun isGifFile(path: String): Boolean = isGifPath(path)
    fun isNetworkAvailable(): Boolean = isFeatureEnabled()
    fun getWechatAbility(): Long = getThirdPartyFlags()
    fun decodeBitmapResource(resId: Int, maxWidth: Int, maxHeight: Int, inPreferredConfig: Bitmap.Config?): Bitmap? =
        decodeRawResourceBitmap(resId, maxWidth, maxHeight, inPreferredConfig)
    fun copyAssetToCache(context: Context, dictJsonItem: WxImeDictJsonItem, assetDirName: String): String =
        getAssetsCacheFile(context, dictJsonItem, assetDirName)
    fun goToActivation(context: Context, extras: Bundle? = null) = openActivationUi(context, extras)
    fun openMainSettings(context: Context, isScrollToSetting: Boolean) = openMainSetting(context, isScrollToSetting)
    /**
     * extras is passed by name because the scheme parameter sits between turnToScheme and extras.
     */
    fun openImeMainSettingWithScheme(context: Context, turnToScheme: String? = null, extras: Bundle? = null) =
        openKeyboardsSettingWithScheme(context, turnToScheme, extras = extras)
    fun openMainSettingWithNext(turnToScheme: String) =
        openKeyboardsSettingWithScheme(AppContext2.getContext(), turnToScheme)
    fun openFeedbackPage(context: Context) = openFeedback(context)
    fun openUpgradeEntry(context: Context) = startUpgradeActivity(context)
    fun refreshIme(context: Context) = markNeedsRefresh(context)
    fun triggerMemoryCheck(isFixKeyboard: Boolean) = sendMemoryCheck(isFixKeyboard)
    /**
     * uploadLogFiles and the three aliases below all run a non-forced, throttled uploadLog.
     * Despite their names, none of them finishes, resets or refreshes anything else.
     */
    fun uploadLogFiles(isFixKeyboard: Boolean) = uploadLog(isFixKeyboard)
    fun finish(isFixKeyboard: Boolean) = uploadLog(isFixKeyboard)
    fun resetImeState(isFixKeyboard: Boolean) = uploadLog(isFixKeyboard)
    fun refreshState(isFixKeyboard: Boolean) = uploadLog(isFixKeyboard)
    fun isKeyboardChooseEnabled(): Boolean = ImeSettingUtil.isEnableKeyboardChoose()
    fun isFloatWindowMode(): Boolean = FloatingKeyboardManager.isFloating()
    fun getNavigationBarHeight(context: Context): Int = NavigationBarUtil.getPortraitNavBarHeight(context)

    /** Verbose lines are built only at level 0. */
    fun logVerbose(tagName: String, dataStr: () -> String) {
        if (Logger2.getLevel() <= 0) {
            Logger2.verbose(tagName, dataStr.invoke())
        }
    }

    fun logLazyVerbose(tagName: String, dataStr: () -> String) = logVerbose(tagName, dataStr)

    /**
     * A random UUID string, new on each call.
     */
    fun newSessionId(): String = UUID.randomUUID().toString()

    /** Chat hosts: WeChat always, WeWork and QQ when asked for. */
    fun isTargetApp(includeWeWork: Boolean, includeQQ: Boolean): Boolean {
        return ThirdPartyAppDetector.isWeChat() ||
            (includeWeWork && ThirdPartyAppDetector.isWeWork()) ||
            (includeQQ && ThirdPartyAppDetector.isQQ())
    }

    /** The editor asks for no personalised learning (an incognito field). */
    fun isIncognito(): Boolean {
        // A missing controller or editor info gives false.
        val imeOptions = WxHldService.callbackProxy?.getInputEditorInfo2(false)?.imeOptions ?: return false
        return (imeOptions and EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING) != 0
    }

    fun getComposingTextLength(isRichTextEditor: Boolean = false): Int {
        // isRichTextEditor is not passed on; a missing controller or composing text gives 0.
        return WxHldService.callbackProxy?.getComposingText()?.length ?: 0
    }

    /** Line breaks after the cursor, so 0 means the cursor is on the last line. */
    fun getLineCountAfter(isRichTextEditor: Boolean = false): Int {
        // Counts newlines only within what queryAroundText(2000, ...) returns, so line breaks
        // outside that range are not counted.
        val text = WxHldService.callbackProxy?.queryAroundText(2000, isRichTextEditor, false)?.getAfter() ?: return 0
        return text.count { it == '\n' }
    }

    /** Line breaks before the cursor, so 0 means the cursor is on the first line. */
    fun getLineCountBefore(isRichTextEditor: Boolean = false): Int {
        // Same counting as getLineCountAfter, on the text before the cursor.
        val text = WxHldService.callbackProxy?.queryAroundText(2000, isRichTextEditor, false)?.getBefore() ?: return 0
        return text.count { it == '\n' }
    }

    /**
     * Filled by getVersionCode; it stays null until the first successful lookup.
     */
    private var cachedVersionCode: String? = null
    /**
     * Backing field for getCachedFlag and setCachedFlag, so every process starts with false.
     */
    private var cachedFlag: Boolean = false
    private val intCache = HashMap<String, Int>()
    private val boolCache = HashMap<String, Boolean>()
    /**
     * Maps font name to Typeface for loadTypeface. Entries never expire, and there is no lock
     * around them.
     */
    private val typeFaceMap = HashMap<String, Typeface?>()
}

/**
 * Runs in the keyboard process: the try-edit params (switch_tag, source_tag...) reach the keyboard
 * already showing as editor extras, so it switches the way the try-edit screen would. Nothing is
 * done when no input session is active; no result is sent.
 */
class SendTryEditParamsTask : IpcHandler<Bundle, IPCVoid>, TagProvider {
    override fun handle(data: Bundle, callback: IpcCallback<IPCVoid>?) {
        // The controller is null when no keyboard is bound in this process, and the bundle is then
        // only logged. The warn line lists the bundle keys and whether a controller exists, so
        // dropped bundles show up in the log.
        val controller = WxHldService.callbackProxy
        warn("send try edit params ${data.keySet()}, hasController=${controller != null}")
        controller?.updateExtras(data)
    }
}
