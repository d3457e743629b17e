/*
 * Keeps the emoji panel's data in one process-wide object: the emoji list read from assets, which
 * emoji have skin variants, the recent emoji and chosen skins kept as proto files under the app's
 * files folder, and emoji images unpacked from assets. initialize starts a background job that
 * runs init and then unpacks the images, and readers such as readEmojis, hasSkinEmoji and
 * getDefaultEmojiType call init before use. Panel data comes from loadEmojiData through
 * getEmojiGroup, which serves a cached group or reads one with ReadEmojiFromFile. There
 * EmojiUnicodeResolver turns each code-point string into a message, registers its code points with
 * SmileyRegistry and keeps it in allEmoji. A sent emoji goes through reportEmojiCommit, which, on
 * ioScope, updates and writes the recent list and chosen skins and reports the emoji to
 * WxEngineMgr.
 */
package com.tencent.wetype.plugin.hld.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import java.io.File
import storage.FileUtils
import com.tencent.wetype.plugin.hld.coroutine.ioScope
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager.PanelTypeChecker
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.ime.emoji.EmojiSubTypeInfo
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.smiley.SmileyCodePointList
import com.tencent.wetype.plugin.hld.smiley.SmileyRegistry
import com.tencent.wxhld.info.EmojiInfo
import com.tencent.wxhld.info.PrefixTextAndEmojiOfPanelEvent
import app.log.Logger2 as Logger
import app.log.StringUtils
import app.log.AppContext2 as AppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import proto.MessageListContainer
import proto.StringFieldsMessage
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * 表情数据的读取、缓存与日志
 */
object DictStore {
    object PaintFactory : Function0<Paint> {
        override fun invoke(): Paint {
            // A new Paint with a 10-unit text size is built on each invoke; no instance is shared
            // between callers.
            return Paint().apply { textSize = 10f }
        }
    }

    class InitEmojiCoroutine {
        suspend operator fun invoke(scope: CoroutineScope) {
            // init runs before the images are unpacked, and needUpdate is true, so every
            // initialize deletes the unpacked emoji folder and copies the assets' PNGs again.
            init()
            val appCtx = AppContext.getContext()
            initEmojiAssets(appCtx, "emoji", true)
        }
    }

    object LogPreloadEmoji : Function0<String> {
        override fun invoke(): String = "onWindowShown preload emoji"
    }

    class ParseEmojiFileTask(private val emojiType: String) : Function0<Unit> {
        override fun invoke() {
            // The history file of a type is its name plus ".proto" in the emoji folder, e.g.
            // "recent" reads recent.proto.
            val fn = emojiDir() + emojiType + ".proto"
            val bytes = FileUtils.readBytes(fn, 0, -1)
            val msg = MessageListContainer()

            // Both maps are cleared whole, not only this type's entry, so afterwards they hold
            // just this type's list.
            historyDataMap().clear()
            recentEmojiHistory().clear()

            // A missing or empty file still stores an empty container under the type, so
            // readRecentEmojis finds a non-null value after this runs.
            if (bytes == null || bytes.isEmpty()) {
                historyDataMap().put(emojiType, msg)
                // recentHistory is keyed by description; when two entries share one, the later
                // entry wins.
                recentEmojiHistory().putAll(msg.emojiDataList.associateBy { it.description })
            } else {
                // A parse error is swallowed and the container is stored anyway, so a damaged file
                // does not stop the panel from loading.
                runCatching { msg.parseFrom(bytes) }
                historyDataMap().put(emojiType, msg)
                recentEmojiHistory().putAll(msg.emojiDataList.associateBy { it.description })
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
            // Builds a fresh message each call; this lookup neither reads nor fills the allEmoji
            // cache.
            return findEmojiData(emojiUnicode)
        }
    }

    class EmojiUnicodeResolver(
        private val subTypeName: String,
        private val context: Context,
    ) : Function1<String, StringFieldsMessage> {
        override fun invoke(emojiUnicode: String): StringFieldsMessage {
            // The cache key is the emoji's text, e.g. "41 42" gives "AB", so the same emoji
            // written with extra spaces maps to one entry.
            val key = toKey(emojiUnicode)
            // cacheHit is taken before the lookup: a cached emoji is returned as stored, and none
            // of the registration below runs again for it.
            val cacheHit = allEmojiMap().contains(key)
            val emojiData = allEmojiMap()[key]
                ?: findEmojiData(emojiUnicode)

            if (!cacheHit) {
                val codeKey = emojiData.content.toCodePoints()
                // The emoji's text is registered with SmileyRegistry under its code points, one
                // per character or surrogate pair.
                SmileyRegistry.instance.register(SmileyCodePointList(codeKey, emojiData.content))

                // Any exception from this extra registration is only logged as a warning, and the
                // emoji still resolves and is cached.
                runCatching {
                    // 同时注册去掉末尾FE0F后的表情码位
                    if (isSpecialModifyEmoji(emojiUnicode)) {
                        // Example: "263A FE0F" loses its suffix and trailing space to become
                        // "263A", whose text is registered as well.
                        val withoutFe0F = toKey(emojiUnicode.removeSuffix("FE0F").trim())
                        val noFe0fKey = withoutFe0F.toCodePoints()
                        SmileyRegistry.instance.register(SmileyCodePointList(noFe0fKey, withoutFe0F))
                    }
                }.onFailure {
                    Logger.warn("WxIme.WxImeEmojiUtil", "isSpecialModifyEmoji ${it.message}")
                }
                // Groups named "skins" or "emoji_skin" skip the skin handling, so their entries
                // get no variants and no chosen-skin overlay.
                if (subTypeName != "skins" && subTypeName != "emoji_skin") {
                    if (hasSkinEmoji(context, emojiUnicode)) {
                        // Each variant from skinEmojis is registered and cached under its content,
                        // so a later lookup of a variant's text finds it in allEmoji.
                        skinEmojis(emojiUnicode).forEach { skinEmoji ->
                            val skinKey = skinEmoji.content.toCodePoints()
                            SmileyRegistry.instance.register(SmileyCodePointList(skinKey, skinEmoji.content))
                            allEmojiMap()[skinEmoji.content] = skinEmoji
                        }
                    }
                    val recentMap = recentEmojiMap()
                    // recentMap is the chosen-skins map keyed by code-point string; when a skin
                    // was chosen for this emoji, its content, title and description replace the
                    // default's and flags becomes 0, so the group shows the chosen skin.
                    if (recentMap.containsKey(emojiUnicode) && hasSkinEmoji(context, emojiUnicode)) {
                        recentMap[emojiUnicode]?.let { skinEmoji ->
                            emojiData.content = skinEmoji.content
                            emojiData.title = skinEmoji.title
                            emojiData.description = skinEmoji.description
                            emojiData.flags = 0
                        }
                    }
                }
                // Cached after the skin overlay, so later resolves return the emoji as shown here.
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
            // "recent" is read from the history file, sticker types give an empty labelled
            // container, and every other type comes from the asset list.
            val emojis = when {
                StringUtils.equals(emojiTypeName, "recent") -> readRecentEmojis(needUpdate)
                PanelTypeChecker.isStickerType(emojiTypeName) -> readStickerEmojis(context, emojiTypeName)
                else -> readEmojis(context, emojiTypeName)
            }
            // The result is cached even when null; getEmojiGroup tests containsKey, so a cached
            // null counts as a hit and is not read again.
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
            return "Not supported emoji: oriContent:${emojiData.title}, content:${emojiData.content}"
        }
    }

    class UnzipEmojiFileCoroutine(private val output: File) {
        suspend operator fun invoke(): Boolean {
            // deleteRecursively also returns true when the folder doesn't exist yet, so a first
            // run goes on to copy.
            val result = output.deleteRecursively()
            if (!result) {
                Logger.warn("WxIme.WxImeEmojiUtil", "unZipEmojiFile delete exist dir fail")
                // After a failed delete it waits a second and returns false; initEmojiAssets then
                // copies nothing and leaves isEnabled as it was.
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
            // The chosen skin is looked up by the raw code-point string, the same key
            // reportEmojiCommit stores it under.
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
        override fun invoke(): String = "appendHistoryToEngine ${emojiData.description} ${emojiData.content}"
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
            // weChantScene here holds whether the height changed and cloudSession whether the
            // scene flag changed since markEmojiOpened.
            val weChantScene = cachedKeyboardHeight() != emojiKeyboardHeight
            val cloudSession = cachedWeChantScene() != currentWeChantScene
            return "needUpdateEmoji ${isEmojiUpdateNeeded()} $weChantScene $cloudSession"
        }
    }

    private const val TAG = "WxIme.WxImeEmojiUtil"
    private const val RECENT = "recent"
    private const val STICKER = "sticker"
    private const val SKIN_LIST = "emoji_skin"
    /**
     * appendHistory trims the recent list to this many entries, dropping from the end.
     */
    private const val MAX_RECENT_COUNT = 32
    /**
     * skinEmojis appends each of these to an emoji's base code points, giving five variants after
     * the emoji itself.
     */
    private val SKIN_TONES = listOf("1F3FB", "1F3FC", "1F3FD", "1F3FE", "1F3FF")

    /** The panel's types in the type bar's order: the name shown and the icon. */
    private val subTypeRes = linkedMapOf(
        STICKER to (StringIds.ime_emoji_subtype_sticker to DrawableIds.icon_emojibar_sticker),
        RECENT to (StringIds.ime_emoji_subtype_recent to DrawableIds.icon_emojibar_recents),
        "smiles" to (StringIds.ime_emoji_subtype_smile_people to DrawableIds.icon_emojibar_smileys),
        "nature" to (StringIds.ime_emoji_subtype_animal_nature to DrawableIds.icon_emojibar_nature),
        "food" to (StringIds.ime_emoji_subtype_food_drink to DrawableIds.icon_emojibar_food),
        "activity" to (StringIds.ime_emoji_subtype_activity to DrawableIds.icon_emojibar_activity),
        "symbols" to (StringIds.ime_emoji_subtype_symbol to DrawableIds.icon_emojibar_symbols),
        "flags" to (StringIds.ime_emoji_subtype_flag to DrawableIds.icon_emojibar_flags),
    )

    /**
     * init reads this under its lock; while it is false, every init call runs InitTask.
     */
    @Volatile
    var isInitialized = false

    /** True once the emoji images are unpacked, so loadBitmap can draw emoji as images. */
    @Volatile
    var isEnabled = false
        /**
         * Set only by initEmojiAssets: true when at least one PNG was copied, false when the asset
         * folder had none.
         */
        private set

    /** The emoji of each type of the list file, as their code points (hex, space-separated). */
    private var emojiList: Map<String, List<String>> = emptyMap()
    /**
     * Code-point strings of the emoji that have skin variants, taken from the list file's
     * "emoji_skin" line; hasSkinEmoji tests exact membership.
     */
    private var skinBases: Set<String> = emptySet()
    /**
     * Built by getSubTypes on first use and rebuilt only on refresh.
     */
    private var subTypes: List<EmojiSubTypeInfo> = emptyList()
    /** Where each type's first column stands in the list loadEmojiData handed out. */
    @Volatile
    private var typePositions: Map<String, Int> = emptyMap()
    /**
     * The column each type was left at; getPositionByType prefers it unless fromStart, and release
     * does not clear it.
     */
    private val scrollPositions = ConcurrentHashMap<String, Int>()
    /**
     * Type name to history container; only the "recent" entry is read or written here.
     */
    private val historyData = ConcurrentHashMap<String, MessageListContainer>()
    private val recentHistory = ConcurrentHashMap<String, StringFieldsMessage>()
    /**
     * Resolved emoji by text key, plus skin variants by content; nothing here clears it.
     */
    private val allEmoji = ConcurrentHashMap<String, StringFieldsMessage>()
    /**
     * Chosen skin per emoji, keyed by the emoji's code-point string; filled by loadSkinHistory and
     * reportEmojiCommit.
     */
    private val skinEmojiData = ConcurrentHashMap<String, StringFieldsMessage>()
    /**
     * Groups keyed by subtype name, "_" and type name; null values are kept and count as hits.
     */
    private val fileCache: MutableMap<String, MessageListContainer?> = Collections.synchronizedMap(HashMap())
    /**
     * Decoded images keyed by loadBitmap's content argument, nulls for missing files included.
     */
    private val bitmapCache: MutableMap<String, Bitmap?> = Collections.synchronizedMap(HashMap())
    /**
     * Noted by markEmojiOpened; the -1 start makes the first shouldRefreshEmoji true unless the
     * helper itself reports -1.
     */
    private var openedKeyboardHeight = -1
    private var openedWeChatScene = false

    val dirPath: String get() = emojiDir()

    /**
     * Ends with a slash, so callers append file names directly.
     */
    private fun emojiDir(): String = AppContext.getContext().filesDir.absolutePath + "/emoji/"
    private fun historyDataMap() = historyData
    private fun recentEmojiHistory() = recentHistory
    private fun allEmojiMap() = allEmoji
    /**
     * Same map as recentEmojiMap; a skin saved through one name is seen through the other.
     */
    private fun skinEmojiDataMap() = skinEmojiData
    /** The skin last chosen for each emoji, by its code points without a tone. */
    private fun recentEmojiMap() = skinEmojiData
    private fun emojiFileCache() = fileCache
    private fun cachedKeyboardHeight() = openedKeyboardHeight
    private fun cachedWeChantScene() = openedWeChatScene
    /**
     * True when the keyboard height or the scene flag differs from what markEmojiOpened last
     * noted.
     */
    private fun isEmojiUpdateNeeded() =
        cachedKeyboardHeight() != KeyboardLayoutHelper.getKeyboardHeight() || cachedWeChantScene() != ThirdPartyAppDetector.isWeChat()

    /** Loads the emoji list, the skins, the recent emoji and the skins chosen, in the background. */
    fun initialize() {
        // Returns at once; init and the image copy run later on ioScope.
        ioScope.launch { InitEmojiCoroutine()(this) }
    }

    /**
     * Locks the DictStore object, so a concurrent caller waits for a running InitTask, and calls
     * return at once once isInitialized is true.
     */
    @Synchronized
    fun init() {
        if (!isInitialized) InitTask(AppContext.getContext())()
    }

    fun loadEmojiList(context: Context) {
        // Throws if the asset is missing; use closes the reader either way.
        val text = context.assets.open("emoji/emoji_list.txt").bufferedReader().use { it.readText() }
        emojiList = text.lines().filter { it.isNotBlank() && !it.startsWith("#") }.associate { line ->
            val words = line.trim().split(Regex("\\s+"))
            // Each line is a type name and its emoji, and '_' joins one emoji's code points:
            // "nature 41 42_43" gives "nature" to ["41", "42 43"]. Lines are trimmed and split on
            // whitespace runs, and a repeated type name keeps its last line.
            words[0] to words.drop(1).map { it.replace('_', ' ') }
        }
    }

    fun loadEmojiMapping(context: Context) {
        // Needs loadEmojiList first; without an "emoji_skin" line the set is empty and no emoji
        // offers skins.
        skinBases = emojiList[SKIN_LIST].orEmpty().toSet()
    }

    fun loadEmojiHistory(context: Context) {
        ParseEmojiFileTask(RECENT)()
    }

    fun loadSkinHistory() {
        // A missing file leaves the chosen-skins map as it is.
        val bytes = FileUtils.readBytes(emojiDir() + "skinEmoji.proto", 0, -1) ?: return
        val msg = MessageListContainer()
        runCatching { msg.parseFrom(bytes) }
        // Entries merge into the existing map rather than replace it; a saved skin overwrites one
        // with the same description.
        msg.entries.forEach { skinEmojiDataMap()[it.description] = it }
    }

    /** Unpacks the emoji images of the assets' [assetDir] for loadBitmap; an update replaces the old ones. */
    private suspend fun initEmojiAssets(context: Context, assetDir: String, needUpdate: Boolean) {
        val output = File(emojiDir(), assetDir)
        // With needUpdate the old folder is deleted first, and a failed delete stops here without
        // copying.
        if (needUpdate && !UnzipEmojiFileCoroutine(output)()) return
        // Only the folder's top-level names ending in .png are copied; anything else in it is
        // skipped.
        val images = context.assets.list(assetDir).orEmpty().filter { it.endsWith(".png") }
        output.mkdirs()
        images.forEach { name ->
            context.assets.open("$assetDir/$name").use { input -> File(output, name).outputStream().use { input.copyTo(it) } }
        }
        // With no PNG copied, loadBitmap returns no image for any emoji that isn't cached yet.
        isEnabled = images.isNotEmpty()
    }

    /** The emoji's text for its code points (hex, space-separated). */
    private fun toKey(unicode: String): String =
        unicode.split(' ').filter { it.isNotEmpty() }.joinToString("") { String(Character.toChars(it.toInt(16))) }

    fun convertEmojiContent(oriContent: String): String = toKey(oriContent)

    /**
     * A new message each call: name is the emoji's text, title and description are the code-point
     * string.
     */
    private fun findEmojiData(unicode: String) = StringFieldsMessage().apply {
        name = toKey(unicode)
        title = unicode
        description = unicode
    }

    private fun isSpecialModifyEmoji(unicode: String) = unicode.endsWith("FE0F")

    fun hasSkinEmoji(context: Context, unicode: String): Boolean {
        init()
        // Exact string match, so "263A FE0F" and "263A" are separate members.
        return unicode in skinBases
    }

    /** The emoji and its five skin tones; each keeps the emoji's own code points as description. */
    private fun skinEmojis(unicode: String): List<StringFieldsMessage> {
        val base = unicode.removeSuffix("FE0F").trim()
        // Example: "261D FE0F" gives itself plus "261D 1F3FB" up to "261D 1F3FF", all six with
        // description "261D FE0F".
        return (listOf(unicode) + SKIN_TONES.map { "$base $it" }).map { EmojiUnicodeLookup(it) }.onEach { it.description = unicode }
    }

    fun getSkinEmojiList(unicode: String): List<StringFieldsMessage> = skinEmojis(unicode)

    private fun readRecentEmojis(needUpdate: Boolean): MessageListContainer? {
        // The file is read again only when asked or when nothing is loaded; ParseEmojiFileTask
        // also clears both history maps first.
        if (needUpdate || historyDataMap()[RECENT] == null) ParseEmojiFileTask(RECENT)()
        return historyDataMap()[RECENT]?.also { it.label = RECENT }
    }

    /** Stickers are shown by the sticker page; the emoji store keeps none of them. */
    private fun readStickerEmojis(context: Context, typeName: String) = MessageListContainer().apply { label = typeName }

    private fun readEmojis(context: Context, typeName: String): MessageListContainer? {
        init()
        // A type absent from the list file gives null, which getEmojiGroup turns into an empty
        // labelled container.
        val codes = emojiList[typeName] ?: return null
        // One resolver per group, so every emoji of it follows that group's skin rules.
        val resolver = EmojiUnicodeResolver(typeName, context)
        return MessageListContainer().apply {
            label = typeName
            // Entries keep the list file's order.
            codes.mapTo(entries) { resolver(it) }
        }
    }

    /** The emoji of one type; a group read once is handed out again until [needUpdate] or clearEmojiCache. */
    fun getEmojiGroup(context: Context, subTypeName: String, typeName: String, needUpdate: Boolean, isSticker: Boolean): MessageListContainer {
        // e.g. subtype "emoji" and type "smiles" give the key "emoji_smiles".
        val key = subTypeName + "_" + typeName
        val group = if (!needUpdate && emojiFileCache().containsKey(key)) {
            emojiFileCache()[key]
        } else if (isSticker) {
            // Sticker groups bypass the cache and are never stored in it.
            readStickerEmojis(context, typeName)
        } else {
            ReadEmojiFromFile(key, typeName, needUpdate, context)()
        }
        // Callers never get null: a missing group becomes an empty container labelled with the
        // type.
        return group ?: MessageListContainer().apply { label = typeName }
    }

    /** Every emoji type's group cut into the panel's columns, the types in the type bar's order. */
    fun loadEmojiData(context: Context, subTypeName: String, needUpdate: Boolean): List<MessageListContainer> {
        val results = ArrayList<MessageListContainer>()
        val positions = LinkedHashMap<String, Int>()
        // Types follow subTypeRes order; sticker types are left out.
        getSubTypes(context, false).map { it.typeName }.filterNot { PanelTypeChecker.isStickerType(it) }.forEach { typeName ->
            val group = getEmojiGroup(context, subTypeName, typeName, needUpdate, false)
            // A type's start is results.size before its chunks are handed on, so the positions
            // index into the same list this method returns.
            positions[typeName] = results.size
            // Chunks hold getEmojiRowNum() entries: 10 entries in portrait give 4, 4 and 2. all
            // stops at the first chunk for which ResultCollector returns false.
            group.entries.chunked(getEmojiRowNum()).all(ResultCollector(results, group))
            Logger.debug(TAG, LogEmojiDataSize(group)::invoke)
        }
        // Replaced whole after every type is done, so a reader of the volatile field sees the old
        // map or the new one, never a half-built one.
        typePositions = positions
        return results
    }

    /**
     * 3 in landscape, 4 otherwise; loadEmojiData uses it as the chunk size.
     */
    fun getEmojiRowNum(): Int = if (KeyboardLayoutHelper.isLandscape()) 3 else 4

    fun getCount(): Int = getEmojiRowNum()

    /** The type of the column at [position]: the last type that starts at or before it. */
    fun getTypeByPosition(position: Int, context: Context): String =
        typePositions.entries.lastOrNull { it.value <= position }?.key ?: getDefaultEmojiType()

    /** The column a type opens at: where it was left, or its first column when [fromStart]. */
    fun getPositionByType(type: String, fromStart: Boolean): Int {
        // A saved scroll position wins unless fromStart; with neither a saved position nor a known
        // type the answer is 0.
        if (!fromStart) scrollPositions[type]?.let { return it }
        return typePositions[type] ?: 0
    }

    fun saveScrollPosition(type: String, position: Int) {
        scrollPositions[type] = position
    }

    fun getSubTypes(context: Context, refresh: Boolean): List<EmojiSubTypeInfo> {
        // An empty list is rebuilt on the next call, as is any list when refresh is true.
        if (refresh || subTypes.isEmpty()) subTypes = subTypeRes.keys.map { getSubTypeInfo(context, it) }
        return subTypes
    }

    fun getBusinessList(context: Context, refresh: Boolean) = getSubTypes(context, refresh)

    /** An unknown type gives the default type's info. */
    fun getSubTypeInfo(context: Context, typeName: String): EmojiSubTypeInfo {
        // getDefaultEmojiType gives only "smiles" or "recent", both keys of subTypeRes, so
        // getValue below finds an entry.
        val name = if (typeName in subTypeRes) typeName else getDefaultEmojiType()
        val (title, icon) = subTypeRes.getValue(name)
        // The title text is resolved at build time through context.getString.
        return EmojiSubTypeInfo(context.getString(title), name, icon)
    }

    fun findEmojiType(context: Context, typeName: String) = getSubTypeInfo(context, typeName)

    /** The recent emoji when there are any, else the smileys. */
    fun getDefaultEmojiType(): String {
        init()
        val recent = historyDataMap()[RECENT]
        if (recent != null) Logger.debug(TAG, LogRecentEmojiHistory(recent)::invoke)
        // Recent is chosen only when the recent container exists and has at least one entry;
        // otherwise smiles.
        return if (recent?.entries.isNullOrEmpty()) "smiles" else RECENT
    }

    fun defaultEmojiType() = getSubTypeInfo(AppContext.getContext(), getDefaultEmojiType())

    /**
     * The default is worked out on every call, even when a stored value exists.
     */
    fun getLastEmojiType(): String = ImeSettingUtil.getStringSetting("ime_emoji_last_type", getDefaultEmojiType())

    fun setLastEmojiType(type: String) = ImeSettingUtil.setStringSetting("ime_emoji_last_type", type)

    /**
     * Each flag has its own setting key, "ime_emoji_flag_" followed by the name.
     */
    fun hasStoredFlag(name: String): Boolean = ImeSettingUtil.getBooleanSetting("ime_emoji_flag_$name")

    fun setEmojiFlag(name: String, banAdd: Boolean) = ImeSettingUtil.setBooleanSetting("ime_emoji_flag_$name", banAdd)

    fun isLightMode(): Boolean = !KeyboardLayoutHelper.isDarkMode()

    /** Notes the keyboard height and scene the panel opened with; the emoji are laid out for them. */
    fun markEmojiOpened() {
        openedKeyboardHeight = KeyboardLayoutHelper.getKeyboardHeight()
        openedWeChatScene = ThirdPartyAppDetector.isWeChat()
    }

    fun shouldRefreshEmoji(): Boolean {
        Logger.debug(TAG, LogNeedUpdateEmoji(KeyboardLayoutHelper.getKeyboardHeight(), ThirdPartyAppDetector.isWeChat())::invoke)
        // Re-noting here makes repeated calls return true only once per change of height or scene.
        return isEmojiUpdateNeeded().also { if (it) markEmojiOpened() }
    }

    /** The groups are read again when the panel next opens, with the recent emoji of this time. */
    fun clearEmojiCache() {
        // allEmoji, the images and the positions stay; only the groups are dropped.
        emojiFileCache().clear()
    }

    fun release() {
        // The lists, histories and positions survive, so the next panel only rereads groups and
        // images.
        emojiFileCache().clear()
        bitmapCache.clear()
    }

    /**
     * The emoji's image, by its text or its code points; the second value is false only when
     * [cacheOnly] finds none cached yet.
     */
    fun loadBitmap(content: String, cacheOnly: Boolean): Pair<Bitmap?, Boolean> {
        // containsKey lets a cached null, from a missing file, return as found without touching
        // the disk again.
        if (bitmapCache.containsKey(content)) return Pair(bitmapCache[content], true)
        // Nothing is cached while disabled, so images load once isEnabled turns true.
        if (!isEnabled) return Pair(null, true)
        // The false flag tells the caller the image hasn't been looked up yet.
        if (cacheOnly) return Pair(null, false)
        // Text of hex digits and spaces is taken as code points; other text is split into its code
        // points, written in lowercase hex.
        val codes = if (content.matches(Regex("[0-9A-Fa-f ]+"))) content.split(' ').filter { it.isNotEmpty() }
        else content.codePoints().toArray().map { Integer.toHexString(it) }
        // Example: "1F600 1F3FB" gives "1f600_1f3fb", so the image is emoji/1f600_1f3fb.png in the
        // emoji folder.
        val pathContent = codes.joinToString("_") { it.lowercase() }
        val imgPath = emojiDir() + "emoji/" + pathContent + ".png"
        Logger.debug(TAG, LogEmojiPaths(content, pathContent, imgPath)::invoke)
        // The null from a missing or undecodable file is cached too, so the file isn't tried again
        // before release.
        val bitmap = if (FileUtils.exists(imgPath)) BitmapFactory.decodeFile(imgPath) else null
        bitmapCache[content] = bitmap
        return Pair(bitmap, true)
    }

    fun loadBitmap(content: String): Bitmap? = loadBitmap(content, false).first

    /**
     * Looks up by oriContent, not by the message's other fields.
     */
    fun loadBitmap(emojiData: StringFieldsMessage): Bitmap? = loadBitmap(emojiData.oriContent, false).first

    /**
     * An emoji sent from the panel: it heads the recent emoji, a skin chosen for it is kept, and the
     * engine learns it after the text before the cursor.
     */
    fun reportEmojiCommit(prefixText: String, emojiData: StringFieldsMessage, isSkinChanged: Boolean) {
        // The copy is taken before the background job starts, so the history edits below change
        // the copy, not the caller's object.
        val sent = copyEmoji(emojiData)
        ioScope.launch {
            // History is updated first, then the chosen skin, and only then is the engine told.
            appendHistory(sent)
            if (isSkinChanged) {
                // Keyed by description, which for a skin variant is its base emoji's code-point
                // string, so the choice applies to that emoji.
                skinEmojiDataMap()[sent.description] = sent
                Logger.debug(TAG, LogFindSkinEmojiData(sent.description)::invoke)
                // The whole chosen-skins map is handed over for saving, not just this entry.
                saveSkinHistoryCoroutine(skinEmojiDataMap())
            }
            appendToEngine(prefixText, sent)
        }
    }

    /** The recent emoji are handed to the engine again, as if just sent. */
    fun syncDictState() {
        init()
        readRecentEmojis(false)?.entries?.forEach { emojiData ->
            Logger.debug(TAG, LogAppendHistory(emojiData)::invoke)
            // Each recent emoji is sent with an empty prefix, in the list's order, newest first.
            appendToEngine("", emojiData)
        }
    }

    /**
     * Copies name, title, description, count and flags into a new message.
     */
    private fun copyEmoji(emojiData: StringFieldsMessage) = StringFieldsMessage().apply {
        name = emojiData.name
        title = emojiData.title
        description = emojiData.description
        count = emojiData.count
        flags = emojiData.flags
    }

    private fun appendHistory(emojiData: StringFieldsMessage) {
        // When no recent list is loaded, an empty one is registered under "recent" and filled
        // here.
        val history = readRecentEmojis(false) ?: MessageListContainer().also { historyDataMap()[RECENT] = it }
        // Locking the container keeps concurrent commits from interleaving the list edits and the
        // file write.
        synchronized(history) {
            val last = history.entries.firstOrNull { it.description == emojiData.description }
            last?.let { history.entries.remove(it) }
            // An emoji already in the list is moved, not duplicated: sent again at count 2, it is
            // removed, gets count 3 and goes first.
            emojiData.count = (last?.count ?: 0) + 1
            history.entries.addFirst(emojiData)
            // A 33rd entry pushes out the oldest from the end.
            while (history.entries.size > MAX_RECENT_COUNT) history.entries.removeLast()
            history.label = RECENT
            recentEmojiHistory()[emojiData.description] = emojiData
            if (!FileUtils.exists(emojiDir())) FileUtils.createDirectory(emojiDir())
            // The whole list is rewritten to recent.proto, creating the emoji folder first if it
            // is missing.
            FileUtils.writeBytes(emojiDir() + RECENT + ".proto", history.toByteArray())
        }
    }

    private fun appendToEngine(prefixText: String, emojiData: StringFieldsMessage) {
        val event = PrefixTextAndEmojiOfPanelEvent().apply {
            this.prefixText = prefixText
            emoji = emojiData.content
            // The emoji's flags go to the engine as its type.
            emojiType = emojiData.flags
        }
        Logger.debug(TAG, LogAppendToEngine(event)::invoke)
        WxEngineMgr.reportPanelPrefixEvent(event)
    }
}

/** The code points of the text, one a character or surrogate pair. */
private fun String.toCodePoints(): List<Int> = codePoints().toArray().toList()
