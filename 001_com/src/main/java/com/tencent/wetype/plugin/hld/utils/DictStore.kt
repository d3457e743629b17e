package com.tencent.wetype.plugin.hld.utils

import android.content.Context
import android.graphics.Paint
import java.io.File as ApkFile
import storage.FileUtils
import com.tencent.wetype.plugin.hld.model.PanelTypeChecker
import com.tencent.wetype.plugin.hld.smiley.SmileyCodePointList
import com.tencent.wetype.plugin.hld.smiley.SmileyRegistry
import com.tencent.wxhld.info.EmojiInfo
import com.tencent.wxhld.info.PrefixTextAndEmojiOfPanelEvent
import app.log.Logger2 as Logger
import app.log.StringUtils
import app.log.AppContext2 as AppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import proto.MessageListContainer
import proto.StringFieldsMessage
import java.util.HashSet
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * 表情数据的读取、缓存与日志
 */
object DictStore {
    object PaintFactory : Function0<Paint> {
        override fun invoke(): Paint {
            // A new Paint is built on every call, with a text size of 10.
            return Paint().apply { textSize = 10f }
        }
    }

    class InitEmojiCoroutine {
        suspend operator fun invoke(scope: CoroutineScope) {
            init()
            val appCtx = AppContext.getContext()
            initEmojiAssets(appCtx, "emoji", true)
        }
    }

    object LogPreloadEmoji : Function0<String> {
        override fun invoke(): String = "onWindowShown preload emoji"
    }

    /**
     * Both history maps are cleared before the file is read, so they hold only this type's entries
     * afterwards. A missing or empty file still stores an empty container.
     */
    class ParseEmojiFileTask(private val emojiType: String) : Function0<Unit> {
        override fun invoke() {
            val fn = emojiDir() + emojiType + ".proto"
            val bytes = FileUtils.readBytes(fn, 0, -1)
            val msg = MessageListContainer()

            historyDataMap().clear()
            recentEmojiHistory().clear()

            if (bytes == null || bytes.isEmpty()) {
                historyDataMap().put(emojiType, msg)
                recentEmojiHistory().putAll(msg.emojiDataList.associateBy { it.unModifiedContent })
            } else {
                // A parse failure is swallowed here, and the partly filled or empty container is
                // stored anyway.
                runCatching { msg.parseFrom(bytes) }
                historyDataMap().put(emojiType, msg)
                // Entries are keyed by description, so when two entries share one, the later one
                // wins.
                recentEmojiHistory().putAll(msg.emojiDataList.associateBy { it.unModifiedContent })
            }
        }
    }

    class ParseHistoryCoroutine(
        private val execute: () -> Unit,
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            execute()
        }
    }

    object EmojiUnicodeLookup : Function1<String, StringFieldsMessage> {
        override fun invoke(emojiUnicode: String): StringFieldsMessage {
            return findEmojiData(emojiUnicode)
        }
    }

    class EmojiUnicodeResolver(
        private val subTypeName: String,
        private val context: Context,
    ) : Function1<String, StringFieldsMessage> {
        override fun invoke(emojiUnicode: String): StringFieldsMessage {
            val key = toKey(emojiUnicode)
            // The hit is checked before the lookup, so the registration below runs once per key.
            // Later calls return the cached object unchanged.
            val cacheHit = allEmojiMap().contains(key)
            val emojiData = allEmojiMap()[key]
                ?: findEmojiData(emojiUnicode)

            if (!cacheHit) {
                val codeKey = emojiData.content.toCodePoints()
                SmileyRegistry.getInstance().register(SmileyCodePointList(codeKey, emojiData.content))

                // A failure while registering the FE0F-free form is logged only; the main
                // registration above has already happened.
                runCatching {
                    // 同时注册去掉末尾FE0F后的表情码位
                    if (isSpecialModifyEmoji(emojiUnicode)) {
                        // The suffix is stripped and trimmed before conversion, so "XXXX FE0F"
                        // registers as the code points of "XXXX".
                        val withoutFe0F = toKey(emojiUnicode.removeSuffix("FE0F").trim())
                        val noFe0fKey = withoutFe0F.toCodePoints()
                        SmileyRegistry.getInstance().register(SmileyCodePointList(noFe0fKey, withoutFe0F))
                    }
                }.onFailure {
                    Logger.warn("WxIme.WxImeEmojiUtil", "isSpecialModifyEmoji ${it.message}")
                }
                // Skin variants are expanded only for non-skin panels.
                if (subTypeName != "skins" && subTypeName != "emoji_skin") {
                    if (hasSkinEmoji(context, emojiUnicode)) {
                        skinEmojis(emojiUnicode).forEach { skinEmoji ->
                            val skinKey = skinEmoji.content.toCodePoints()
                            SmileyRegistry.getInstance().register(SmileyCodePointList(skinKey, skinEmoji.content))
                            // Skin entries are cached under their raw content, not under a
                            // converted key.
                            allEmojiMap()[skinEmoji.content] = skinEmoji
                        }
                    }
                    val recentMap = recentEmojiMap()
                    // A recent entry that also has skins overrides the shown content, its code and
                    // unmodified code, and clears the flags.
                    if (recentMap.containsKey(emojiUnicode) && hasSkinEmoji(context, emojiUnicode)) {
                        recentMap[emojiUnicode]?.let { skinEmoji ->
                            emojiData.content = skinEmoji.content
                            emojiData.oriContent = skinEmoji.oriContent
                            emojiData.unModifiedContent = skinEmoji.unModifiedContent
                            emojiData.flags = 0
                        }
                    }
                }
                // Cached after the recent override, so later hits return the overridden data.
                allEmojiMap()[key] = emojiData
            }
            return emojiData
        }
    }

    class ReadEmojiFromFile(
        private val key: String,
        private val emojiTypeName: String,
        private val needUpdate: Boolean,
        private val context: Context,
    ) : Function0<MessageListContainer?> {
        override fun invoke(): MessageListContainer? {
            Logger.info("WxIme.WxImeEmojiUtil", "read $key from file")
            // "recent" is tested before the sticker check, so it always reads recent history.
            val emojis = when {
                StringUtils.equals(emojiTypeName, "recent") -> readRecentEmojis(needUpdate)
                PanelTypeChecker.EmojiPanel.isStickerType(emojiTypeName) -> readStickerEmojis(context, emojiTypeName)
                else -> readEmojis(context, emojiTypeName)
            }
            // The result is cached even when null, so a failed read is not retried through this
            // key.
            emojiFileCache()[key] = emojis
            return emojis
        }
    }

    class LogEmojiDataSize(
        private val data: MessageListContainer,
    ) : Function0<String> {
        override fun invoke(): String = "${data.emojiDataList.size} ${data.emojiDataList}"
    }

    class LogEmojiPaths(
        private val content: String,
        private val pathContent: String,
        private val imgPath: String,
    ) : Function0<String> {
        override fun invoke(): String {
            return "content:$content, pathContent:$pathContent, imgPath:$imgPath"
        }
    }

    class LogUnsupportedEmoji(
        private val emojiData: StringFieldsMessage,
    ) : Function0<String> {
        override fun invoke(): String {
            return "Not supported emoji: oriContent:${emojiData.oriContent}, content:${emojiData.content}"
        }
    }

    class UnzipEmojiFileCoroutine(private val output: ApkFile) {
        suspend operator fun invoke(): Boolean {
            // On failure this waits one second and still returns false; the caller decides what to
            // do next.
            val result = output.deleteRecursively()
            if (!result) {
                Logger.warn("WxIme.WxImeEmojiUtil", "unZipEmojiFile delete exist dir fail")
                delay(1000)
            }
            return result
        }
    }

    class LogFindSkinEmojiByUnicode(
        private val content: String,
        private val result: String,
    ) : Function0<String> {
        override fun invoke(): String = "findSkinEmojiByUnicode $content $result"
    }

    class LogFindSkinEmojiData(
        private val oriContent: String,
    ) : Function0<String> {
        override fun invoke(): String {
            val key = toKey(oriContent)
            // The map is read with the raw text; the converted key is only logged.
            val data = skinEmojiDataMap()[oriContent]
            return "findSkinEmojiData $oriContent $key $data"
        }
    }

    class LogRecentEmojiByEngine(
        private val existEmoji: HashSet<String>,
        private val lastEmojis: Array<EmojiInfo>?,
        private val commonEmojis: Array<EmojiInfo>?,
    ) : Function0<String> {
        override fun invoke(): String {
            // Only whether each array is null is logged, not its size.
            return "getRecentEmojiByEngine ${existEmoji.size} lastEmojis:${lastEmojis == null} commonEmojis:${commonEmojis == null}"
        }
    }

    class LogAppendToEngine(
        private val event: PrefixTextAndEmojiOfPanelEvent,
    ) : Function0<String> {
        override fun invoke(): String {
            return "appendToEngine ${event.emoji} type:${event.emojiType} ${event.prefixText}"
        }
    }

    class LogAppendHistory(
        private val emojiData: StringFieldsMessage,
    ) : Function0<String> {
        override fun invoke(): String = "appendHistoryToEngine ${emojiData.unModifiedContent} ${emojiData.content}"
    }

    class LogRecentEmojiHistory(
        private val lastEmojis: MessageListContainer,
    ) : Function0<String> {
        override fun invoke(): String = "hasRecentEmojiHistory ${lastEmojis.emojiDataList.size}"
    }

    class LogAppendToEngineEvent(
        private val event: PrefixTextAndEmojiOfPanelEvent,
    ) : Function0<String> {
        override fun invoke(): String {
            return "appendToEngine ${event.emoji} type:${event.emojiType} ${event.prefixText}"
        }
    }

    class LogAppendToEngineAlt(
        private val event: PrefixTextAndEmojiOfPanelEvent,
    ) : Function0<String> {
        override fun invoke(): String {
            return "appendToEngine ${event.emoji} type:${event.emojiType} ${event.prefixText}"
        }
    }

    class LogNeedUpdateEmoji(
        private val emojiKeyboardHeight: Int,
        private val currentWeChantScene: Boolean,
    ) : Function0<String> {
        override fun invoke(): String {
            // The first flag is true when the cached keyboard height differs from the given one.
            // The second is true when the cached scene flag differs.
            val weChantScene = cachedKeyboardHeight() != emojiKeyboardHeight
            val cloudSession = cachedWeChantScene() != currentWeChantScene
            return "needUpdateEmoji ${isEmojiUpdateNeeded()} $weChantScene $cloudSession"
        }
    }
}
