/*
 * Merges the local and remote lists of migrated keyboard rect entries, then writes the merged
 * result into the key-value store as keyboard padding. mergeValues keeps the local list (value1)
 * unless the remote platform is supported and the remote list (value2) holds entries whose key
 * matches no local key. Those remote entries are placed ahead of the local ones. applyMerged acts
 * only on a REPLACE result: buildPadding turns each entry into a padding with a store key,
 * resolveKeyboardType maps that key to a keyboard type, and the padding is scaled and stored.
 */
package keyboard.migration.rule

import app.fieldrules.MergeAction
import app.merge.rules.MergeRule
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType2
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger
import com.tencent.wetype.plugin.hld.model.migration.MigrationPlatform
import com.tencent.wetype.plugin.hld.model.migration.bean.KeyboardRectKey
import com.tencent.wetype.plugin.hld.model.migration.bean.MigrationKeyboardPadding
import com.tencent.wetype.plugin.hld.model.migration.bean.MigrationKeyboardRect
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import ime.storage.ImeKvStore
import migration.MergeResult

class KeyboardRectInfoFieldRule : MergeRule<List<MigrationKeyboardRect>?>(){

    override val TAG: String get() {
        return "KeyboardRectInfoFieldRule"
    }

    override fun getTagName(): String {
        return "keyboardRectInfo"
    }

    override fun defaultValue(): List<MigrationKeyboardRect> {
        return emptyList()
    }

    override fun mergeValues(
        value1: List<MigrationKeyboardRect>?,
        value2: List<MigrationKeyboardRect>?,
        defaultValues: List<MigrationKeyboardRect>?,
        localPlatform: String,
        remotePlatform: String
    ): MergeResult<List<MigrationKeyboardRect>?> {
        MigrationLogger.logInfo(TAG, "merge - value1 size: ${value1?.size}, value2 size: ${value2?.size}, default size: ${defaultValues?.size} remotePlatform : $remotePlatform")
        // For an unsupported remote platform the local list is kept as it is, whatever either list
        // holds.
        if (!MigrationPlatform.isSupported(remotePlatform)){
            return MergeResult(value1, MergeAction.KEEP)
        }
        // A null or empty remote list keeps the local value, even when that value is null.
        if (value2.isNullOrEmpty()) {
            return MergeResult(value1, MergeAction.KEEP)
        }
        if (value2.isEmpty()) {
            return MergeResult(value1, MergeAction.KEEP)
        }
        // With no local entries, the whole remote list is taken over unchanged.
        if (value1.isNullOrEmpty()) {
            return MergeResult(value2, MergeAction.REPLACE)
        }

        // Entries with a null key add nothing here, so they can never match a remote entry.
        val inValue1List = mutableListOf<KeyboardRectKey>()
        value1.forEach { keyboardRect ->
            keyboardRect.keyboardRectKey?.let {
                inValue1List.add(it)
            }
        }


        val needToAddRect = mutableListOf<MigrationKeyboardRect>()
        // Remote entries are not deduplicated among themselves. Two remote entries with the same
        // new key are both added.
        for (inValue2 in value2) {
            if (inValue1List.none { item -> item.isEqual(inValue2.keyboardRectKey) }) {
                needToAddRect.add(inValue2)
            }
        }

        // When every remote key already exists locally, the local entry wins for each shared key.
        // Example: local keys {A, B} and remote keys {B, C} give needToAddRect [C], and the result
        // is [C, A, B].
        if (needToAddRect.isEmpty()) {
            return MergeResult(value1, MergeAction.KEEP)
        }

        // New remote entries come first, followed by every local entry in its original order.
        val result = mutableListOf<MigrationKeyboardRect>()
        result.addAll(needToAddRect)
        result.addAll(value1)
        return MergeResult(result, MergeAction.REPLACE)
    }

    override fun applyMerged(fieldName: String, mergedValue: MergeResult<List<MigrationKeyboardRect>?>) {
        val keyboardRectList = mergedValue.result
        // A KEEP result or a null list writes nothing, so the store changes only on REPLACE.
        if (keyboardRectList == null || mergedValue.rule == MergeAction.KEEP) {
            return
        }
        // The candidate height is read once and used as the ratio for every entry.
        val candidateHeight = KeyboardLayoutHelper.getCandidateHeight(true)
        keyboardRectList.forEach { migrationKeyboardRect ->
            val keyboardPadding = buildPadding(migrationKeyboardRect)

            val kvKey = keyboardPadding?.kvKey
            // Entries that lack a key or data, or that produce an empty store key, are skipped.
            if (keyboardPadding == null || kvKey.isNullOrEmpty()) return@forEach

            MigrationLogger.logInfo("KeyboardPaddingMapFieldRule", "applySetting - kvKey : $kvKey keyboardPadding: $keyboardPadding")

            val fullScreen = migrationKeyboardRect.keyboardRectKey?.fullScreen ?: false
            // A store key with no mapped keyboard type skips the entry.
            val keyboardType = resolveKeyboardType(kvKey) ?: return@forEach

            // The height bounds come from the emoji and compact keyboard heights for this type and
            // full-screen flag. A null conversion skips the entry.
            val imeLocalExtendKeyboardPadding = keyboardPadding.toImeLocalExtendKeyboardPadding(
                ratio = candidateHeight * 1.0f,
                minHeight = KeyboardPaddingManager.KeyboardLayoutMetrics.getEmojiKeyboardHeight(keyboardType, fullScreen),
                maxHeight = KeyboardPaddingManager.KeyboardLayoutMetrics.getCompactKeyboardHeight(keyboardType, fullScreen)
            ) ?: return@forEach

            // This overwrites any bytes already stored under the same key.
            ImeKvStore.instance.putBytes(kvKey, imeLocalExtendKeyboardPadding.getSaveByteArray())
        }

        // This runs after the loop even if every entry was skipped.
        KeyboardLayoutHelper.addMigrationPaddingLog(true)
    }

    companion object {
        /**
         * These are the seven store keys that buildPadding can produce.
         */
        private val paddingKeys = arrayOf(
            "ime_keyboard_padding_land_handwrite",
            "ime_keyboard_padding_handwrite",
            "ime_keyboard_padding_land_handwrite_fullscreen",
            "ime_keyboard_padding_handwrite_fullscreen",
            "ime_keyboard_padding_t9_landscape",
            "ime_keyboard_padding_land",
            "ime_keyboard_padding",
        )

        /**
         * The landscape and portrait variants of a key share one type. Any unknown key gives null.
         */
        fun resolveKeyboardType(kvKey: String): KeyboardType2? = when (kvKey) {
            "ime_keyboard_padding_handwrite_fullscreen", "ime_keyboard_padding_land_handwrite_fullscreen" -> KeyboardType2.HandWriteFullScreen
            "ime_keyboard_padding_handwrite", "ime_keyboard_padding_land_handwrite" -> KeyboardType2.HandWrite
            "ime_keyboard_padding","ime_keyboard_padding_land" -> KeyboardType2.ChineseQwerty
            "ime_keyboard_padding_t9_landscape" -> KeyboardType2.HandwriteFindWordT9
            else -> null
        }

        /**
         * Returns null when the rect has no key or no data. The left and right scales fill each of
         * the repeated left/right constructor slots.
         */
        fun buildPadding(rect: MigrationKeyboardRect): MigrationKeyboardPadding? {
            val keyboardRectKey = rect.keyboardRectKey ?: return null
            val keyboardRectData = rect.keyboardRectData ?: return null
            MigrationLogger.logInfo("KeyboardRectInfoFieldRule", "merge - iOS: $rect")

            // The T9 flag is checked before type and direction, so a T9 rect needs neither of
            // them.
            if (keyboardRectKey.isHandwriteFindWordT9) {
                return MigrationKeyboardPadding(
                    "ime_keyboard_padding_t9_landscape",
                    keyboardRectData.heightScale,
                    keyboardRectData.bottomPaddingScale,
                    keyboardRectData.leftPaddingScale,
                    keyboardRectData.rightPaddingScale,
                    keyboardRectData.leftPaddingScale,
                    keyboardRectData.rightPaddingScale,
                    keyboardRectData.middleSpaceScale,
                    keyboardRectData.leftPaddingScale,
                    keyboardRectData.rightPaddingScale,
                    keyboardRectData.leftPaddingScale,
                    keyboardRectData.rightPaddingScale
                )
            }

            val type = keyboardRectKey.type ?: return null
            val direction = keyboardRectKey.direction ?: return null
            // Type is compared case-insensitively, but direction must equal "land" exactly,
            // otherwise the portrait key is used. Example: type "HandWrite", direction "land" and
            // full screen give "ime_keyboard_padding_land_handwrite_fullscreen".
            val kvKey = if (type.lowercase() == "handwrite") {
                if (direction == "land") {
                    if (keyboardRectKey.fullScreen) "ime_keyboard_padding_land_handwrite_fullscreen" else "ime_keyboard_padding_land_handwrite"
                } else {
                    if (keyboardRectKey.fullScreen) "ime_keyboard_padding_handwrite_fullscreen" else "ime_keyboard_padding_handwrite"
                }
            } else {
                if (keyboardRectKey.direction == "land") "ime_keyboard_padding_land" else "ime_keyboard_padding"
            }

            return MigrationKeyboardPadding(
                kvKey,
                keyboardRectData.heightScale,
                keyboardRectData.bottomPaddingScale,
                keyboardRectData.leftPaddingScale,
                keyboardRectData.rightPaddingScale,
                keyboardRectData.leftPaddingScale,
                keyboardRectData.rightPaddingScale,
                keyboardRectData.middleSpaceScale,
                keyboardRectData.leftPaddingScale,
                keyboardRectData.rightPaddingScale,
                keyboardRectData.leftPaddingScale,
                keyboardRectData.rightPaddingScale
            )
        }
    }
}
