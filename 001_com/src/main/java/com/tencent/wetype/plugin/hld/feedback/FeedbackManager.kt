/*
 * Singleton that manages the feedback attachment directory. It copies image and video streams into
 * uniquely named files there, and it reports the directory's size or deletes it. It also builds a
 * user-agent string and decides whether a chat item is a pending image. The last sequence and
 * unique-id values are read from IME settings once, when the object is first initialised.
 */
package com.tencent.wetype.plugin.hld.feedback

import android.os.Build
import app.log.AppBuildInfo
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.verboseTag
import app.beltalio.MsgType
import files.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import streams.StreamUtils

object FeedbackManager {
    private const val KEY_LAST_SEQ_VALUE = "ime_feedback_last_seq_value"
    private const val KEY_LAST_UNIQID_VALUE = "ime_feedback_last_uniqid_value"

    private var lastSeq: Long = loadLastSeq()
    private var lastUniqId = AtomicLong(loadLastUniqId())
    private var nextCodeCounter = 0
    /**
     * Each code takes the counter and then increments it, so in declaration order codeFirst to
     * codeFourth are 0, 1, 2 and 3.
     */
    private val codeFirst = nextCodeCounter++
    private val codeSecond = nextCodeCounter++
    private val codeThird = nextCodeCounter++
    private val codeFourth = nextCodeCounter++
    val feedbackDir = "${WxElroDex.getBaseDir()}/feedback${WxElroDex.getEmojiUserDirName()}"

    fun loadLastSeq(): Long {
        return ImeSettingUtil.getLongSetting(KEY_LAST_SEQ_VALUE, 0L, false)
    }

    private fun loadLastUniqId(): Long {
        return ImeSettingUtil.getLongSetting(KEY_LAST_UNIQID_VALUE, 0L)
    }

    fun buildUserAgent(): String {
        val wxVersion = AppBuildInfo.versionName
        // The http.agent property can be absent, so a fixed label is used in its place.
        val ua = System.getProperty("http.agent") ?: "(Android WeType)"
        return "WeType/$wxVersion Brand/${Build.BRAND} ${ua}"
    }

    private fun saveToFeedbackFile(stream: InputStream, suffix: String): File {
        // Each call uses a fresh random UUID, so repeated saves with the same suffix get distinct
        // file names.
        val uuidName = UUID.randomUUID().toString()
        val targetPath = "$feedbackDir$uuidName$suffix"
        // The directory is created before the output stream is opened, because FileOutputStream
        // fails when the parent directory does not exist.
        FileUtils.mkdirs(feedbackDir)
        val targetFile = File(targetPath)
        val fos = FileOutputStream(targetFile)
        StreamUtils.copy(stream, fos)
        return targetFile
    }

    fun saveImage(input: InputStream): File {
        return saveToFeedbackFile(input, ".png")
    }

    fun saveVideo(input: InputStream): File {
        return saveToFeedbackFile(input, ".mp4")
    }

    /**
     * An item is a pending image only when it is an image, its content holds a path (contains
     * "/"), its status is 0 and its count is 1.
     */
    fun isPendingImage(chatItem: FeedbackChatItem): Boolean {
        return chatItem.msgType == MsgType.MsgTypeImage &&
            chatItem.content.contains("/") &&
            chatItem.status == 0L &&
            chatItem.count == 1
    }

    fun deleteFeedbackDir() {
        // Any failure is logged and swallowed, so callers never see an exception from this call.
        runCatching {
            FileUtils.delete(feedbackDir)
        }.onFailure {
            "deleteFeedbackDir".verboseTag("error=$it")
        }
    }

    fun dirSize(): Long {
        return FileUtils.dirSize(feedbackDir)
    }
}
