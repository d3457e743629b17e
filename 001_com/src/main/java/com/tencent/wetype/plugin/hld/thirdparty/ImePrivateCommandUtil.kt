/*
 * Builds the Bundles sent with the input method's private commands: text, images, emoji, music,
 * contacts, mini programs, auth cards, open-url requests, tokens and SDK message requests. Every
 * bundle builder starts with addBaseExtras or putCommandId, so each bundle carries a command id, a
 * timestamp and ThirdPartyMgr's file-verify flag. File payloads go through putFileOrPath, which
 * picks a read-only descriptor or a shared content URI from that same verify state.
 * createVerifyFile writes random bytes to a server-clock-named .txt in the vf cache directory,
 * while clearVerifyFile prunes old vf files and sweeps stale .txt files from the cache root until
 * a stored setting marks that sweep done.
 */
package com.tencent.wetype.plugin.hld.thirdparty

import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import app.log.AppContext2
import app.log.FileUriProvider
import app.log.Logger2
import app.log.StringUtils
import crypto.DigestUtils
import com.tencent.mm.model.ServerClock
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMusicVideoObject
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.LinkMidPrefixer
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warn
import java.io.File
import storage.FileUtils

object ImePrivateCommandUtil : TagProvider {

    override val TAG: String get() = "WxIme.ImePrivateCommandUtil"

    /**
     * A getter, so the path is rebuilt from WxElroDex's cache path on every read.
     */
    private val VerifyDir: String get() = "${WxElroDex.getCachePath()}/vf"

    private const val VerifyPrefix = "mm_kv_private_command_verify"

    /**
     * Two cleanups share one catch-all, so any throw outside the per-file handler is logged and
     * ends the call.
     */
    fun clearVerifyFile() {
        warn(this, "clearVerifyFile")
        try {
            if (FileUtils.isDirExists(VerifyDir)) {
                // 文件数达到10个时，删除一分钟前修改的文件
                val verifyFileList = FileUtils.listFiles(VerifyDir)
                // Nothing is deleted below 10 entries; at 10 or more, only files last modified
                // over 60 seconds ago go, so a file written within the last minute stays.
                if (verifyFileList != null && verifyFileList.size >= 10) {

                    verifyFileList.forEach {
                        if (it.exists() && it.lastModified() < System.currentTimeMillis() - 60 * 1000) {
                            it.delete()
                        }
                    }
                }
            }

            // 处理cache目录
            val clearFile = ImeSettingUtil.getBooleanSetting("${VerifyPrefix}_file_clear_old_file", false)
            // Once the flag is true this returns, so the cache-root sweep below runs only on calls
            // made before the flag is stored.
            if (clearFile) {
                return
            }
            warn(this, "clearVerifyFile clear old verify file!")
            FileUtils.listFiles(WxElroDex.getCachePath())?.forEach {
                try {
                    val fullName = it.name
                    // Only the first dot splits: 123.txt gives suffix txt and base 123, a.b.txt
                    // gives suffix b.txt and is skipped, and no dot, a leading dot or a trailing
                    // dot gives empty strings.
                    val dotPos = fullName.indexOf('.')
                    val suffix = if (dotPos > 0 && dotPos < (fullName.length -1)) {
                        fullName.substring(dotPos + 1)
                    } else {
                        ""
                    }

                    val baseName = if (dotPos > 0 && dotPos < (fullName.length -1)) {
                        fullName.substring(0, dotPos)
                    } else {
                        ""
                    }

                    // A .txt file is removed only when its base name, read as a long, is below the
                    // server clock in milliseconds, the same naming ensureVerifyFilePath uses for
                    // vf files.
                    if (StringUtils.isEqual("txt", suffix) && StringUtils.toLongOrZero(baseName) < ServerClock.nowInMillSeconds()) {
                        // 这是我们的私有文件，进行删除
                        if (it.exists()) {
                            it.delete()
                            debug(this, "clearVerifyFile delete old file, ${it.absolutePath}")
                        }
                    }
                } catch (e: Throwable) {
                    verbose(this, "clearVerifyFile handle file, $e")
                }
            } ?: verbose(this, "clearVerifyFile listFiles is null")
            // Not reached if the outer block throws earlier, so a failed sweep is attempted again
            // on the next call.
            ImeSettingUtil.setBooleanSetting("${VerifyPrefix}_file_clear_old_file", true)
            warn(this, "clearVerifyFile handle old file finish!!")
        } catch (e: Throwable) {
            verboseTag(TAG, "clearVerifyFile error = $e")
        }
    }

    /**
     * Passes true so no identity token is added; the caller's token goes under str instead.
     */
    fun getTokenBundle(commandId: String, token: String) : Bundle {
        val bundle = Bundle()
        bundle.putCommandId(commandId, true)
        bundle.putString("str", token)
        return bundle
    }

    /**
     * 微信消息卡片所需参数，包括最终发送卡片图片信息
     */
    fun getMessageToWxBundle(message: WXMediaMessage, extraInfo: Map<String, Any>?) : Bundle {
        Logger2.info(TAG, "getMessageToWxBundle message type:${message.mediaObject?.type()}")
        // Scene 0 and a millisecond transaction string are fixed; toBundle runs after the extras
        // are copied, so any key the request writes replaces the same key from extraInfo.
        val launchRequest = SendMessageToWX.Req()
        launchRequest.transaction = System.currentTimeMillis().toString()
        launchRequest.message = message
        launchRequest.scene = 0
        val ret = Bundle().apply { addBaseExtras() }
        extraInfo?.forEach {
            // Only Boolean, Int, Long, String and Parcelable values are copied; anything else,
            // such as a Double or a List, is logged and left out.
            when (val value = it.value) {
                is Boolean -> {
                    ret.putBoolean(it.key, value)
                }
                is Int -> {
                    ret.putInt(it.key, value)
                }
                is Long -> {
                    ret.putLong(it.key, value)
                }
                is String -> {
                    ret.putString(it.key, value)
                }
                is Parcelable -> {
                    ret.putParcelable(it.key, value)
                }
                else -> {
                    Logger2.warn(TAG, "getMessageToWxBundle value not support ${it.value}")
                }
            }
        }
        launchRequest.toBundle(ret)

        // Set after toBundle and the extras, so for music-video messages this appId replaces any
        // appId from either.
        if (message.mediaObject is WXMusicVideoObject) {
            ret.putString("appId", "YOUR_WECHAT_APP_ID")
        }
        return ret
    }

    fun getTextBundle(text: String): Bundle {
        return Bundle().apply {
            addBaseExtras()
            putString("content", text)
        }
    }

    /**
     * Source types 0 to 4 and 11 map to fixed mini-program user names; any other type, such as 5
     * or -1, returns userName unchanged.
     */
    fun getAppUserNameByType(type: Int, userName: String) : String {
        return when (type) {
            0 -> "YOUR_MINI_PROGRAM_ID_0@app"
            1 -> "YOUR_MINI_PROGRAM_ID_1@app"
            2 -> "YOUR_MINI_PROGRAM_ID_2@app"
            3 -> "YOUR_MINI_PROGRAM_ID_3@app"
            4 -> "YOUR_MINI_PROGRAM_ID_4@app"
            11 -> "YOUR_MINI_PROGRAM_ID_11@app"
            else -> {
                userName
            }
        }
    }

    /**
     * The same random characters go into the file and, as hex, under content; verify_ability
     * records the type, which also decides how the file is attached.
     */
    fun createVerifyFile(commandId: String, verifyType: Int) : Pair<Bundle, String> {
        val verifyFile = ensureVerifyFilePath()

        val retBundle = Bundle().apply {
            putCommandId(commandId, true)
        }

        // Both the hex and the file use the same default-charset bytes, so 16 single-byte
        // characters give 16 file bytes and 32 hex digits.
        val factorName = StringUtils.randomString(16)
        retBundle.putInt("verify_ability", verifyType)
        retBundle.putString("content", DigestUtils.toHexString(factorName.toByteArray()))
        FileUtils.writeBytes(verifyFile, factorName.toByteArray())

        when (verifyType) {
            // Type 1 sends a content URI from FileUriProvider; an empty session token is used when
            // callbackProxy is null or returns null.
            1 -> {
                FileUriProvider.instance.getShareUriForPackage(AppContext2.getContext(), File(verifyFile), WxHldService.callbackProxy?.getSessionToken() ?: "").let {
                    retBundle.putString("path", it.toString())
                }
            }
            // Type 2 sends a read-only descriptor; if opening fails the bundle goes out without
            // pfd and the error is only logged.
            2 -> {
                try {
                    retBundle.putParcelable("pfd", ParcelFileDescriptor.open(File(verifyFile), ParcelFileDescriptor.MODE_READ_ONLY))
                } catch (e: Exception) {
                    Logger2.error(TAG, e.message.toString())
                }
            }
            else -> {
                Logger2.warn(TAG, "getVerifyFile verifyType($verifyType) unknow")
            }
        }
        return Pair(retBundle, verifyFile)
    }

    /**
     * Creates vf if needed and names the file after server-clock milliseconds, so two calls in the
     * same millisecond get the same path.
     */
    private fun ensureVerifyFilePath() : String {
        if (!FileUtils.isDirExists(VerifyDir)) {
            FileUtils.mkdirs(VerifyDir)
        }

        val verifyFile = "${VerifyDir}/${ServerClock.nowInMillSeconds()}.txt"
        FileUtils.createFile(verifyFile)
        return verifyFile
    }

    /**
     * 已校验时直接传文件描述符，否则传分享给微信的文件路径
     */
    private fun putFileOrPath(bundle: Bundle, path: String, pfdKey: String, pathKey: String) {
        // Verify state is read again here, separately from the flag putCommandId already stored in
        // the bundle.
        if (ThirdPartyMgr.fileVerifyFinish()) {
            bundle.putParcelable(pfdKey, ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY))
        } else {
            FileUriProvider.instance.getShareUriForPackage(AppContext2.getContext(), File(path), WxHldService.callbackProxy?.getSessionToken()
                    ?: "").let {
                bundle.putString(pathKey, it.toString())
            }
        }
    }

    /**
     * Same as getTokenBundle plus wt_id, the account's valid uin as a string.
     */
    fun getWtTokenBundle(commandId: String, token: String): Bundle {
        val bundle = Bundle()
        bundle.putCommandId(commandId, true)
        bundle.putString("str", token)
        bundle.putString("wt_id", ImeBusinessMgr.Account.getValidUin().toString())
        return bundle
    }

    fun getMiniProgramBundle(item: CloudWeReadCandidate, isOfficialAccount: Boolean): Bundle {
        return Bundle().apply {
            addBaseExtras()
            // Each field prefers the game item's miniProgInfo and falls back to the candidate.
            putString("appid", item.gameItem?.miniProgInfo?.appid?:item.id)
            // Only the fallback path is unescaped, e.g. pages\/index becomes pages/index.
            putString("wxaPath", item.gameItem?.miniProgInfo?.path?: item.wxaPath.replace("\\/", "/"))
            putString("title", item.gameItem?.miniProgInfo?.shareTitle?: item.title)
            // miniProgInfo's username overrides this below; without it, official accounts keep
            // userName and others go through getAppUserNameByType.
            var name = if (isOfficialAccount) item.userName else getAppUserNameByType(item.source, item.userName)
            item.gameItem?.miniProgInfo?.let {
                name = it.username
                // Appends @app only when missing, so foo becomes foo@app and foo@app is kept.
                if (!it.username.contains("@app")) {
                    name = "${it.username}@app"
                }
            }
            putString("appName", name)
        }
    }

    /**
     * country and headImgUrl are always empty and brandFlag is 0; sex and verifyFlag are parsed
     * from strings with 0 as the default.
     */
    fun getContactBundle(item: CloudWeReadCandidate) : Bundle {
        return Bundle().apply {
            addBaseExtras()
            putString("username", item.id)
            putString("nickname", item.nickname)
            putString("fullPy", item.fullpy)
            putString("aliasName", item.alias)
            putString("country", "")
            putString("province", item.province)
            putString("city", item.city)
            putString("signature", item.sign)
            putString("brandIconUrl", item.cover)
            putString("headImgUrl", "")
            putInt("sex", StringUtils.parseIntOrDefault(item.sex, 0))
            putInt("verifyFlag", StringUtils.parseIntOrDefault(item.certflag, 0))
            putInt("brandFlag", 0)
            putString("certInfo", item.certinfo)
            putString("externalInfo", item.externalInfo)
            // The brandInfo key takes the candidate's branchInfo field.
            putString("brandInfo", item.branchInfo)
        }
    }

    /**
     * The emoji file goes under thumbPFD when verified and thumbPath otherwise; the three ids may
     * be null and are stored as null entries.
     */
    fun getEmojiBundle(emojiPath: String, activity: String?, product: String?, designerId: String?) : Bundle {
        val retBundle = Bundle().apply {
            addBaseExtras()
        }

        putFileOrPath(retBundle, emojiPath, "thumbPFD", "thumbPath")
        retBundle.putString("activity_id", activity)
        retBundle.putString("product_id", product)
        retBundle.putString("designer_id", designerId)
        return retBundle
    }

    /**
     * isSkipIdCheck goes straight to putCommandId, so false adds the identity token when identity
     * mode is on.
     */
    fun getCommandBundle(commandId: String, isSkipIdCheck: Boolean) : Bundle {
        return Bundle().apply {
            putCommandId(commandId, isSkipIdCheck)
        }
    }

    fun getAuthBundle(item: CloudWeReadCandidate): Bundle {
        return Bundle().apply {
            addBaseExtras()
            // The candidate's sign is sent as title, and its title as nickname.
            putString("title", item.sign)
            putString("username", item.id)
            putString("headerUrl", item.cover)
            putString("nickname", item.title)
            putString("authJob", item.authJob)
            putString("authIcon", item.authIcon)
            putString("authIconUrl", item.authIconUrl)
        }
    }

    fun getImageBundle(imgPath: String): Bundle {
        val retBundle = Bundle().apply {
            addBaseExtras()
        }

        putFileOrPath(retBundle, imgPath, "imgPfd", "imgPath")
        return retBundle
    }

    fun getMusicBundle(cloudWeReadCandidate: CloudWeReadCandidate, thumbPath: String): Bundle {
        val retBundle = Bundle().apply {
            addBaseExtras()
            putString("appId", "YOUR_WECHAT_APP_ID")
            putString("musicUrl", cloudWeReadCandidate.h5Url)
            putString("musicDataUrl", cloudWeReadCandidate.dataUrl)
            putString("songLyric", cloudWeReadCandidate.lyrics)
            putString("singerName", cloudWeReadCandidate.author)
            putString("identification", "")
            putString("musicGenre", cloudWeReadCandidate.genre)
            putString("albumName", cloudWeReadCandidate.albumName)
            putString("title", cloudWeReadCandidate.title);
            putString("description", cloudWeReadCandidate.description)
        }
        // Thumbnail goes under thumbPFD or thumbPath, as in getEmojiBundle.
        putFileOrPath(retBundle, thumbPath, "thumbPFD", "thumbPath")
        // musicId is the String hashCode of dataUrl followed by cover, so the same pair always
        // gives the same id, which may be negative, e.g. -12345.
        retBundle.putString("musicId", (cloudWeReadCandidate.dataUrl + cloudWeReadCandidate.cover).hashCode().toString())
        retBundle.putString("songMid", LinkMidPrefixer.prefixLinkMid(cloudWeReadCandidate.mid))
        retBundle.putString("thumbUrl", cloudWeReadCandidate.cover)
        return retBundle
    }

    /**
     * nickname and icon keys are left out when null, so a receiver finds them absent rather than
     * mapped to null.
     */
    fun getOpenUrlBundle(url: String, title: String, nickname: String?, icon: String?) : Bundle {
        return Bundle().apply {
            addBaseExtras()
            putString("pc_open_url", url)
            putString("pc_open_title", title)
            if (nickname != null) {
                putString("pc_open_nickname", nickname)
            }
            if (icon != null) {
                putString("pc_open_icon", icon)
            }
        }
    }
}
