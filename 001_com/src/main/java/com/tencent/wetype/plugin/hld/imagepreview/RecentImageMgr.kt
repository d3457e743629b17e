/*
 * Finds the newest image in the device media store and, if it qualifies, turns it into a small
 * round-cornered thumbnail kept in memory. launchCheckImage starts a background coroutine that
 * runs hasRecentImage. hasRecentImage checks storage permission, asks findRecentImage for a
 * candidate, decodes it and records its path. findRecentImage takes the newest row from
 * queryRecentImages and rejects images dated in the future, ones under the app folder, ones older
 * than maxAgeDays, and the one whose path is already stored under RECENT_PATH_KEY. That stored
 * path is the shared state that keeps the same image from being accepted twice in a row.
 */
package com.tencent.wetype.plugin.hld.imagepreview

import android.Manifest
import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.TypedValue

import app.log.AppContext2
import app.log.BitmapUtils
import app.log.Logger2
import app.log.StringUtils

import be.FileUtils

import com.tencent.mm.pluginsdk.permission.PermissionChecker
import com.tencent.wetype.plugin.hld.candidate.ImeClipBoardManager
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.debugLazy
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.voice.ScenePermissionTipsActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch


object RecentImageMgr : TagProvider {

    override val TAG: String
        get() = "WxIme.RecentImageMgr"

    /**
     * Last thumbnail produced by hasRecentImage; it is written only while the object lock is held.
     */
    private var recentBitmap: Bitmap? = null

    // 图片生成日期距今的最大天数
    private val maxAgeDays = 30L
    /**
     * Handle of the running check, so a new launch can cancel the previous one.
     */
    private var checkJob: Job? = null

    /**
     * Does nothing unless both image-group flags are on. Otherwise it cancels any pending check
     * and starts a new one on the Default dispatcher, which keeps media queries and decoding off
     * the caller's thread. The result is only logged.
     */
    fun launchCheckImage() {
        if (ImeConfig.isEnableImageGroup() && ImeConfig.isEnableImageGroupForImageCheck()) {
            checkJob?.cancel()
            checkJob = ViewScopes.get().launch(Dispatchers.Default) {
                debug("checkImage hasImage:${hasRecentImage()}")
            }
        }
    }

    /**
     *  检查是否有可显示的recentImage，有则生成圆角缩略图
     */
    private fun hasRecentImage(): Boolean = synchronized(this) {
        // 检测权限部分 打标记 不再检查输入法权限
        if (ImeConfig.isEnableImagePermissionDebug() && !ImeSettingUtil.getBooleanSetting("ime_read_permission_denied", false)) {
            // Permission prompting runs only when the debug flag is on and read access has not
            // been marked as denied. On R and above, lacking all-files access opens the tips
            // screen and the check continues. Below R, lacking READ_EXTERNAL_STORAGE opens the
            // same screen and returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    fatal("check >= Build.VERSION_CODES.R, isExternalStorageManager == false")
                    val context = AppContext2.context
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from an
                    // application context rather than an activity.
                    val intent = Intent(AppContext2.context,
                        ScenePermissionTipsActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        .putExtra(
                            "bundle_key_scene",
                            "bundle_value_scene_image"
                        )
                    context.startActivity(intent)
                }
            } else if (!PermissionChecker.checkPermission(AppContext2.context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                fatal("check < Build.VERSION_CODES.R, checkPermissionWithoutRequest == false")
                val context = AppContext2.context
                val intent =  Intent(AppContext2.context,
                    ScenePermissionTipsActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    .putExtra("bundle_key_scene",
                        "bundle_value_scene_image")
                context.startActivity(intent)
                return false
            }
        }
        // Both a candidate and its file path are needed; if either is missing, the check ends with
        // false.
        val recentImageItem = findRecentImage() ?: return false
        val recentImage = recentImageItem.path ?: return false
        debug("check:$recentImage")

        // Sizes are given in dp and converted to pixels for the current display. For example, at
        // density 3.0, 4 dp becomes 12 px, 70 dp becomes 210 px and 120 dp becomes 360 px.
        val roundCornerScope = this.dpToPx(4).toInt()
        val width = this.dpToPx(70).toInt()
        val height = this.dpToPx(120).toInt()
        var bitmap: Bitmap? = null

        // The media store's MINI_KIND thumbnail is tried first. Any exception is logged and leaves
        // bitmap null, so the original file is decoded below.
        try {
            bitmap = BitmapUtils.extractThumbnail(MediaStore.Images.Thumbnails.getThumbnail(AppContext2.context.contentResolver, recentImageItem.id, MediaStore.Images.Thumbnails.MINI_KIND, null), height, width, true, true)
        } catch (e: Exception) {
            Logger2.error(TAG, e, null)
        }

        // Fallback: decode a downsampled copy of the original file at the same target size.
        if (bitmap == null) {
            getFileSizeOrZero(recentImage)
            bitmap = BitmapUtils.decodeSampledFile(recentImage, height, width, true)
        }

        // On success the path is saved as the last shown image, so findRecentImage returns null
        // for it on the next check. The clipboard manager is also told that a new image arrived.
        return if (bitmap != null) {
            bitmap = BitmapUtils.rotate(bitmap, 0)
            bitmap = BitmapUtils.roundCorners(bitmap, true, roundCornerScope)
            recentBitmap = bitmap
            recentImageItem.path?.let {
                ImeSettingUtil.setStringSetting(RECENT_PATH_KEY, it)
                ImeClipBoardManager.onMediaImageAdd(it)
            }
            Logger2.info(TAG, "check ok")
            true
        } else {
            Logger2.warn(TAG, "image hits hole.")
            false
        }
    }

    /**
     *  判断图片的创建日期与当前时间之间的天数，有最长限制，
     *  如果超出了maxAgeDays天，则返回false，
     *  其他时候返回true
     */
    private fun isWithinMaxAge(generateDate: Long): Boolean {
        // A day count of 30 still passes and 31 fails. A negative count also passes here, because
        // future dates are handled separately by isFromFuture.
        return StringUtils.daysSince(generateDate) <= this.maxAgeDays
    }

    /**
     * Uses the application's display metrics, so the result depends on device density rather than
     * on any particular view.
     */
    private fun dpToPx(n: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, n.toFloat(), AppContext2.resources.displayMetrics)

    private fun externalContentUri(): Uri {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }

    /**
     * A negative day count means the added date lies after the current time; findRecentImage drops
     * such images.
     */
    private fun isFromFuture(generateDate: Long): Boolean {
        // 这里进行未来图片过滤
        return StringUtils.daysSince(generateDate) < 0L
    }

    /**
     *  从MediaStore中找到最近的一张图，并判断这张图
     *  是否创建时间过早，以至于不应该在输入法中展示出来。
     *  @return 返回最近创建的一张图
     */
    fun findRecentImage(): ImagePreviewItem? {
        // Only the newest row is requested, with the not-after-now filter. When that single
        // candidate is rejected below, no older image is tried.
        val imagePreviewItems = queryRecentImages(1, true)
        if (imagePreviewItems == null || imagePreviewItems.size == 0) {
            Logger2.info(TAG, "because of items == null || items.size() == 0")
            return null
        }
        val recentImageItem: ImagePreviewItem = imagePreviewItems[0]
        if (isFromFuture(recentImageItem.dateAdded)) {
            Logger2.warnFormat(TAG, "we found u have a future pic that lead to forbid this featur. file : %s", recentImageItem.path)
            return null
        }
        // Images whose path starts with the app's own folder are never offered.
        recentImageItem.path?.let {
            if (it.startsWith(WxElroDex.getAppFolderName())) {
                return null
            }
        }

        val check_addata = isWithinMaxAge(recentImageItem.dateAdded)
        return if (check_addata) {
            // Comparing against the path saved by hasRecentImage keeps an image that was already
            // shown from being returned again.
            val recentImage = ImeSettingUtil.getStringSetting(RECENT_PATH_KEY, "")
            if (recentImage == recentImageItem.path) {
                Logger2.info(TAG, "because of recentImage.equals(imageItem.orginalPath)")
                null
            } else {
                recentImageItem
            }
        } else {
            Logger2.infoFormat(TAG, "because of checkAddDate(generateDate) == false, or imageItem == null : %s", (recentImageItem == null))
            null
        }
    }

    /**
     * Returns null only when the query throws. A null cursor, or rows that are all filtered out,
     * yield an empty list.
     */
    fun queryRecentImages(limit: Int, duplicatedExcludeFilter: Boolean): ArrayList<ImagePreviewItem>? {
        val contentResolver = AppContext2.context.contentResolver
        val list = ArrayList<ImagePreviewItem>()
        // Used only by the pre-R queries, where the limit is appended to the sort clause. The
        // R-and-above branch passes the limit and sort through query arguments instead.
        val orderBy = "date_added desc limit $limit"

        val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED)
        // DATE_ADDED is stored in seconds, so milliseconds are divided by 1000 before the
        // comparison.
        val curTime = StringUtils.currentTimeMillis() / 1000
        var cursor: Cursor? = null

        try {
            // The Bundle-based query is used only when both the device and the app's target SDK
            // are R or higher. Otherwise the selection and sortOrder overload is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && AppContext2.context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.R) {
                val queryArgs = Bundle()
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
                queryArgs.putStringArray(
                    ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(
                        MediaStore.Images.Media.DATE_ADDED))
                queryArgs.putInt(
                    ContentResolver.QUERY_ARG_SORT_DIRECTION,
                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
                // With the filter flag set, rows added after now are excluded. For example, with
                // curTime 1000, a row added at 1001 is skipped and one added at 1000 is kept.
                if (duplicatedExcludeFilter) {
                    queryArgs.putString(
                        ContentResolver.QUERY_ARG_SQL_SELECTION,
                        MediaStore.Images.Media.DATE_ADDED + " <= ?")
                    queryArgs.putStringArray(
                        ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                        arrayOf("" + curTime))
                }
                cursor = contentResolver.query(
                    externalContentUri(), projection, queryArgs, null)
            } else {
                if (duplicatedExcludeFilter) {
                    Logger2.warn(TAG, "query excludeImageWithFeatureDate")
                    cursor = contentResolver.query(
                        externalContentUri(),
                        projection,
                        MediaStore.Images.Media.DATE_ADDED + " <= ?",
                        arrayOf("" + curTime),
                        orderBy)
                } else {
                    debugLazy { "queryRecentPhoto SDK_INT:${Build.VERSION.SDK_INT}, targetSdkVersion:${AppContext2.context.applicationInfo.targetSdkVersion}" }
                    cursor = contentResolver.query(
                        externalContentUri(), projection, null, null, orderBy)
                }
            }
        } catch (e: Exception) {
            Logger2.warnFormat(TAG, "query photo exception e : %s", e.toString())
            return null
        }

        if (cursor == null) {
            return list
        }

        // Rows whose file is missing, or that lie inside the app's pictures directory, are
        // skipped, so the list can be shorter than limit.
        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                val realPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                val generateDate = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED))
                if (StringUtils.isNullOrEmpty(realPath) || !FileUtils.isFileExist(realPath)) {
                    Logger2.warn(TAG, "file not exist")
                } else if (realPath.contains(WxElroDex.getPicturesDir())) {
                    // 排除wetype路径下的图片
                    Logger2.debug(TAG, "exclude wetype path image, mediaPath:$realPath")
                } else {
                    val item = ImagePreviewItem()
                    // An id or date string that cannot be parsed becomes 0.
                    item.id = StringUtils.toLongOrDefault(id, 0L)
                    item.dateAdded = StringUtils.toLongOrDefault(generateDate, 0L)
                    if (!StringUtils.isNullOrEmpty(realPath) && FileUtils.isFileExist(realPath)) {
                        item.path = realPath
                    }
                    if (!StringUtils.isNullOrEmpty(item.path) || !StringUtils.isNullOrEmpty(item.path)) {
                        list.add(item)
                    } else {
                        Logger2.warn(TAG, "thumb file and orignal file both not exist")
                    }
                }
            } while (cursor.moveToNext())
        }

        cursor.close()

        return list
    }

    /**
     * Returns the file size truncated to Int, or 0 when the path is empty or no file exists there.
     */
    fun getFileSizeOrZero(filePath: String): Int {
        if (StringUtils.isNullOrEmpty(filePath)) {
            Logger2.info(TAG,"filepath is null or nil")
            return 0
        } else if (!FileUtils.isFileExist(filePath)) {
            Logger2.infoFormat(TAG, "file not exist:[%s]", filePath)
            return 0
        }

        return FileUtils.getFileSize(filePath).toInt()
    }

    /**
     * Setting key that holds the path of the last image accepted by hasRecentImage.
     */
    private const val RECENT_PATH_KEY = "chattingui_recent_shown_image_path"
}
