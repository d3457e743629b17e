/*
 * Reads the system clipboard into ClipBoardItem entries and writes plain text back to it. Text is
 * sized by its UTF-8 byte count, and images are recognised by file extension or MIME type.
 * getClipboardContents drives the other helpers: text items pass through the size check, while
 * items with empty text and an image URI are copied into the cache and checked against a file-size
 * setting. A debug formatter for the protobuf clipboard message sits at the end.
 */
package com.tencent.wetype.plugin.hld.candidate

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import app.log.AppContext2
import app.log.Logger2
import app.log.StringUtils
import storage.FileUtils
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.pb.GetGroupInfo
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.WxImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.fatalTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import java.util.ArrayList
import java.util.Locale

fun getClipboardContents(): List<ClipBoardItem> {
    val clipboard = AppContext2.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val currentClipboardContents = ArrayList<ClipBoardItem>()
    // Read once, so every item from this read gets the same pasteTime.
    val nowTimeStamp = ServerClock.currentTime()
    val clip: ClipData? = clipboard.primaryClip
    if (clip != null) {
        val clipItemCount = clip.itemCount
        Logger2.debug(ImeClipBoardManager.TAG, "getClipboardContents count:$clipItemCount")

        if (clipItemCount <= 0) {
            return currentClipboardContents
        }

        for (i in 0 until clipItemCount) {
            // Any Throwable raised while handling one item is caught and ignored, and the loop
            // moves on to the next index.
            try {
                val item = clip.getItemAt(i)
                // Items with null or empty text take the image path, which runs only when the
                // image group is enabled and the URI looks like an image. Any other such item is
                // logged and skipped, and a null cache copy adds nothing.
                if (item.text.isNullOrEmpty()) {
                    // get content from uri
                    if (ImeConfig.isEnableImageGroup() && (item.uri != null) && isImageUri(item.uri)) {
                        val imagePath = WxElroDex.copyUriToCache(item.uri)
                        if (imagePath != null) {
                            // An oversized image file is deleted from the cache and a tip is
                            // shown. The loop then stops, so items after it are not read.
                            if (isImageFileExceedingLimit(imagePath)) {
                                FileUtils.deleteFile(imagePath)
                                fatalTag(ImeClipBoardManager.TAG, "onPrimaryClipChanged image exceed size")
                                ImeClipBoardManager.showClipboardExceedTip(false, 1)
                                break
                            }
                            warnTag(ImeClipBoardManager.TAG, "onPrimaryClipChanged image, uri:${item.uri}, path:$imagePath")
                            // An image replaces any text items gathered so far and ends the loop,
                            // so the result holds that single image entry.
                            currentClipboardContents.clear()
                            val clipBoardItem = ClipBoardItem(1, "[\u56fe\u7247]", imagePath)
                            clipBoardItem.pasteTime = nowTimeStamp
                            currentClipboardContents.add(clipBoardItem)
                            break
                        }
                    } else {
                        fatalTag(ImeClipBoardManager.TAG, "getClipboardContents item:$item not handle")
                    }
                } else {
                    // Oversized text is only logged here; the item is still added below.
                    if (isTextExceedingLimit(item.text)) {
                        fatalTag(ImeClipBoardManager.TAG, "onPrimaryClipChanged text exceed size")
                    }
                    WxElroDex.logUserClickData(ImeClipBoardManager.TAG) {
                        "getClipboardContents msg:${item.text}"
                    }
                    val clipBoardItem = ClipBoardItem(0, item.text)
                    clipBoardItem.pasteTime = nowTimeStamp
                    currentClipboardContents.add(clipBoardItem)
                }
            } catch (err: Throwable) {
            }
        }
    }
    return currentClipboardContents
}

/**
 * Compares whole kilobytes, so text of 2047 bytes counts as 1 KB against the feature limit. Null
 * text never exceeds the limit.
 */
fun isTextExceedingLimit(text: CharSequence?): Boolean {
    return if (text != null) {
        if ((getTextKiloBytes(text)) > FeatureUtil.getClipboardTextMaxSizeNew()) {
            true
        } else {
            false
        }
    } else {
        false
    }
}

fun isImageFileExceedingLimit(path: String): Boolean {
    // The file size is compared with a long setting read under this key, with 10485760 passed as
    // its default.
    return if (FileUtils.getFileSize(path) > WxImeSettingUtil.getLongSetting("kv_key_clipboard_image_file_size_limit_in_kb", 10485760L)) {
        true
    } else {
        false
    }
}

fun getTextKiloBytes(text: CharSequence?): Long {
    val length = getTextByteSize(text)
    // Integer division drops the remainder: 1023 bytes give 0 and 1024 bytes give 1.
    return (length / 1024)
}

fun getTextByteSize(text: CharSequence?): Long {
    return if (text.isNullOrEmpty()) {
        0
    } else {
        computeUtf8Length(text)
    }
}

/**
 * Counts the bytes UTF-8 would need without encoding the text. 'a' adds 1, 'é' (U+00E9) adds 2 and
 * a CJK character adds 3. A high-low surrogate pair, such as an emoji, adds 4 in one step by also
 * skipping the low half.
 */
private fun computeUtf8Length(cs: CharSequence): Long {
    var count: Long = 0
    val len = cs.length
    var i = 0
    while (i < len) {
        val c = cs[i]
        if (c < 0x80.toChar()) {
            count++
        } else if (c < 0x800.toChar()) {
            count += 2
        } else {
            /* c >= 0x800 */
            if (Character.isHighSurrogate(c)) {
                // a complete surrogate pair takes 4 bytes, a lone high surrogate 3
                if (i + 1 < len && Character.isLowSurrogate(cs[i + 1])) {
                    count += 4
                    ++i
                } else {
                    count += 3
                }
            } else {
                // A lone low surrogate also lands here and counts as 3.
                count += 3
            }
        }
        i++
    }
    return count
}

fun isImageUri(uri: Uri): Boolean {
    // The extension test runs first, and the content resolver is queried only when the URI string
    // does not end in a known image extension.
    return isImageFileName(uri.toString()) || isImageUriByMimeType(AppContext2.getContext(), uri)
}

fun isImageFileName(filename: String): Boolean {
    if (StringUtils.isEmpty(filename)) {
        return false
    }

    // Only the text after the last dot matters, so "a.b.PNG" is accepted and a name ending in a
    // dot is rejected.
    val indexOf = filename.lastIndexOf(".")
    if (indexOf == -1) {
        return false
    }

    val substring = filename.substring(indexOf + 1)
    return if (StringUtils.isEmpty(substring)) {
        false
    } else {
        when (substring.lowercase(Locale.getDefault())) {
            "jpg", "jpeg", "gif", "png", "bmp", "heic", "heif" -> true
            else -> false
        }
    }
}

fun isImageUriByMimeType(context: Context?, uri: Uri?): Boolean {
    if (context == null || uri == null) {
        return false
    }
    // A URI whose type the resolver cannot report is treated as not an image.
    val mimeType: String = context.contentResolver.getType(uri) ?: return false
    return if (!mimeType.startsWith("image/")) {
        false
    } else {
        val lowerMimeType = mimeType.lowercase(Locale.getDefault())
        when (lowerMimeType) {
            "image/jpg", "image/jpeg", "image/bmp", "image/heic", "image/heif", "image/png", "image/gif" -> true
            else -> {
                fatalTag(ImeClipBoardManager.TAG, "isImageUriByMimeTypeForClipboard uri:$uri, no support mimetype($lowerMimeType)")
                false
            }
        }
    }
}

fun setClipboardText(label: String, content: String) {
    val clipboard = AppContext2.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, content)
    clipboard.setPrimaryClip(clip)
}


fun GetGroupInfo.ClipboardMsg.toDebugString(): String {
    // data is printed as hex, but binaryData only by its size.
    return "ClipboardMsg[version:${version}, type:${type}, data:${StringUtils.toHex(data)}, binaryData:${binaryData.size()}, expireAt:${expireAt}, expiration:${expiration}], fromUin:${fromUin}"
}
