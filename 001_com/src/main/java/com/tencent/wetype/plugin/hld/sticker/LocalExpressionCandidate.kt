package com.tencent.wetype.plugin.hld.sticker

import app.log.Logger2
import com.tencent.wxhld.info.CloudExpressionCandidate
import java.io.File
import org.json.JSONObject

/**
 * Represents a local expression candidate, holding data and loading state for UI display.
 */
class LocalExpressionCandidate : CloudExpressionCandidate() {

    /** Local file path for the sticker content */
    var localPath: String? = null
    /** Raw bytes of the sticker file, if loaded */
    @Transient
    var localFileBytes: ByteArray? = null
    var timestamp: Long = 0
    /** Path built from [localPath] and [localFileBytes], reused while its file exists */
    @Transient
    private var cachedLocalPath: String? = null
    /** Sticker type classification */
    var stickerType: Int = StickerType.STICKER_DEFAULT.value
    /** Current loading progress state */
    @Transient
    @Volatile
    var loadingStatus: LoadingStatus = LoadingStatus.LOADING
    /** Position index */
    @Transient
    var posIndex: Int = -1
    /** Whether the item view is attached to window */
    @Transient
    @Volatile
    var isAttachedToWindow: Boolean = false

    // Convenience accessors delegating to nested info objects
    val activityId: String get() = albumInfo?.activityId.takeUnless { it.isNullOrEmpty() }
        ?: itemInfo?.activityId.takeUnless { it.isNullOrEmpty() }
        ?: ""

    /**
     * Parses dataToReport as JSON on every read. A null or malformed string, a missing key or a
     * non-integer value all yield 0 rather than throwing.
     */
    val category: Int get() = reportInt("category", 0)

    /** The engine's recall type and the ip's type, from dataToReport like [category]. */
    fun getRecallType(): Int = reportInt("recall_type", 0)

    fun getIntellectualPropertyType(): Int = reportInt("intellectual_property_type", -1)

    /** A synthesized sticker, put in the place of a placeholder. */
    fun isPatch(): Boolean = globalSource == ExposureSourceType.SYNTHESIS_KB.ordinal

    fun getExpType(): Int = stickerType

    fun setExpType(type: Int) {
        stickerType = type
    }

    /** When the panel that shows this sticker was entered (the stat info's enter time). */
    fun setEnterTime(time: Long) {
        timestamp = time
    }

    private fun reportInt(key: String, missing: Int): Int = try {
        JSONObject(dataToReport).getInt(key)
    } catch (e: Exception) {
        missing
    }

    /**
     * Empty strings count as absent, so an empty albumInfo value falls through to itemInfo, and
     * the result is "" when neither has one.
     */
    val designerId: String get() = albumInfo?.designerId.takeUnless { it.isNullOrEmpty() }
        ?: itemInfo?.designerId.takeUnless { it.isNullOrEmpty() }
        ?: ""

    /**
     * Only albumInfo is consulted. Unlike activityId and designerId, there is no itemInfo
     * fallback.
     */
    val productId: String get() = albumInfo?.productId.takeUnless { it.isNullOrEmpty() } ?: ""

    /**
     * THUMBNAIL counts as not loaded, so only a full result (FINISHED or VIEW_FINISHED) satisfies
     * this.
     */
    val isLoaded: Boolean
        get() = loadingStatus == LoadingStatus.FINISHED || loadingStatus == LoadingStatus.VIEW_FINISHED

    /**
     * Compared by ordinal, so reordering ExposureSourceType changes which sources match.
     */
    val isSynthesisOrPlaceholder: Boolean
        get() = globalSource == ExposureSourceType.SYNTHESIS_KB.ordinal || isPlaceholder

    /**
     * Returns the cached path if its file exists, otherwise builds one from [localPath] and [localFileBytes].
     */
    fun resolveLocalPath(): String? {
        // Fields are read once into locals so the checks and the cache call below see the same
        // values even if the fields are reassigned meanwhile.
        val filePath = localPath
        val fileBytes = localFileBytes
        // The cached path is reused only while its file still exists. If the file is gone, the
        // path is rebuilt from the bytes, and the result is null when there are no bytes.
        if (!cachedLocalPath.isNullOrEmpty() && File(cachedLocalPath!!).exists()) {
            return cachedLocalPath
        } else if (!filePath.isNullOrEmpty() && fileBytes != null && fileBytes.isNotEmpty()) {
            val startTime = System.currentTimeMillis()
            // Stored even when the call returns null, so the next call will try again.
            cachedLocalPath = StickerStateManager.encryptAndCacheFile(filePath, fileBytes)
            Logger2.info("WxIme.StickerStateManager", "sendLocalPath duration:${System.currentTimeMillis() - startTime}")
            return cachedLocalPath
        } else {
            return null
        }
    }

    /**
     * Returns a string representation of this candidate.
     */
    override fun toString(): String {
        val bytesString = localFileBytes?.contentToString()
        return "LocalGeneraCandidate(title:$id sentiment:$sentiment " +
            "isAttachToWindow=$isAttachedToWindow, " +
            "loadingStatus=$loadingStatus, " +
            "localPath=$localPath, " +
            "localFileByte=$bytesString, " +
            "posIndex=$posIndex, " +
            "ip=${intellectualProperty.length})"
    }

    /**
     * Indicates the current loading state of the sticker.
     */
    enum class LoadingStatus(value: Int) {
        LOADING(0),
        THUMBNAIL(1),
        FINISHED(2),
        ERROR(3),
        VIEW_FINISHED(4)
    }

    /**
     * Defines the sticker origin type.
     */
    enum class StickerType(val value: Int) {
        /** Invalid sticker type */
        INVALID(0),
        /** Frequently used */
        STICKER_COMMON(1),
        /** Recently used */
        STICKER_LATEST(2),
        /** Default */
        STICKER_DEFAULT(3);

        companion object {
            /** Returns a human-readable stat name for a sticker type value. */
            fun toStatName(value: Int): String = when {
                // INVALID, STICKER_DEFAULT and any unknown value all map to "else".
                value == STICKER_LATEST.value -> "recent"
                value == STICKER_COMMON.value -> "frequent"
                else -> "else"
            }
        }
    }

    companion object {
        /**
         * Converts a list of local candidates back to a base CloudExpressionCandidate array.
         */
        fun toCandidateArray(localCloudExpressionCandidates: List<LocalExpressionCandidate>): Array<CloudExpressionCandidate> {
            // Slots are prefilled only to build the array. Each is then replaced by the same
            // candidate object, upcast and not copied.
            val candidates = Array(localCloudExpressionCandidates.size) { CloudExpressionCandidate() }
            localCloudExpressionCandidates.forEachIndexed { index, _ ->
                candidates[index] = localCloudExpressionCandidates[index]
            }
            return candidates
        }

        /**
         * Creates a LocalExpressionCandidate by copying fields from a CloudExpressionCandidate.
         */
        fun fromCloudCandidate(cloudGeneralCandidate: CloudExpressionCandidate): LocalExpressionCandidate {
            // Shallow copy: albumInfo, itemInfo and the other nested objects are shared with the
            // source. Local-only fields keep their defaults: localPath null, stickerType
            // STICKER_DEFAULT and loadingStatus LOADING.
            return LocalExpressionCandidate().apply {
                this.id = cloudGeneralCandidate.id
                this.cloudExpressionResourceType = cloudGeneralCandidate.cloudExpressionResourceType
                this.resource = cloudGeneralCandidate.resource
                this.text = cloudGeneralCandidate.text
                this.icon_flag = cloudGeneralCandidate.icon_flag
                this.aesKey = cloudGeneralCandidate.aesKey
                this.md5 = cloudGeneralCandidate.md5
                this.thumbUrl = cloudGeneralCandidate.thumbUrl
                this.tmplMd5 = cloudGeneralCandidate.tmplMd5
                this.score = cloudGeneralCandidate.score
                this.searchKeyWord = cloudGeneralCandidate.searchKeyWord
                this.albumInfo = cloudGeneralCandidate.albumInfo
                this.itemInfo = cloudGeneralCandidate.itemInfo
                this.thirdInfo = cloudGeneralCandidate.thirdInfo
                this.mpInfo = cloudGeneralCandidate.mpInfo
                this.sentiment = cloudGeneralCandidate.sentiment
                this.toRecommend = cloudGeneralCandidate.toRecommend
                this.isPlaceholder = cloudGeneralCandidate.isPlaceholder
                this.globalSource = cloudGeneralCandidate.globalSource
                this.intellectualProperty = cloudGeneralCandidate.intellectualProperty
                this.dataToReport = cloudGeneralCandidate.dataToReport
            }
        }
    }
}
