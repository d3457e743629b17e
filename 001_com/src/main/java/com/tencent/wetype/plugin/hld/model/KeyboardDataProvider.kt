/*
 * Loads a keyboard layout from a JSON asset, parses it with Gson into KeyboardOriginData and
 * converts it with KeyboardLoader into a KeyboardData for a given isNight value. Both stages are
 * cached. The keys are the keyboard type paired with the KeyboardLayoutHelper.isFloating() value
 * read at call time, so each type keeps separate entries for the floating and non-floating
 * layouts. getKeyboardData reads isFloating for its cache key. On a cache miss, getAssetPath reads
 * isFloating again to pick the file name.
 */
package com.tencent.wetype.plugin.hld.model

import android.content.Context
import com.google.gson.Gson
import com.tencent.wetype.plugin.resources.getTimeSinceServiceStart
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.bean.KeyboardData
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.bean.KeyboardOriginData
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.TagProvider
import java.io.BufferedReader
import java.io.InputStreamReader
import loader.KeyboardLoader
import app.log.Logger2 as Logger

/**
 * Stateful singleton: its caches live for the process, and no shown member removes entries from
 * them.
 */
object KeyboardDataProvider : TagProvider {

    /**
     * Holds the parsed assets, one per (type, isLand) pair. Only getKeyboardData fills it, on the
     * first request for a pair.
     */
    private val originalDataCache = mutableMapOf<Pair<KeyboardType, Boolean>/*keyboardType,isLand*/, KeyboardOriginData>()

    /**
     * The inner map is keyed by the isNight int. For example, requests for ChineseT9 with isNight
     * 0 and then 1 in the same layout give two converted KeyboardData objects that share one
     * parsed KeyboardOriginData.
     */
    private val keyboardDataCache = mutableMapOf<Pair<KeyboardType, Boolean>/*keyboardType,isLand*/, MutableMap<Int/*isNight*/, KeyboardData>>()

    /**
     * Reads the whole asset into one string before parsing. AssetManager.open throws an
     * IOException when the path does not exist in the assets.
     */
    private fun loadOriginData(context: Context, assetPath: String): KeyboardOriginData {
        val reader = InputStreamReader(context.assets.open(assetPath))
        val content = BufferedReader(reader).readText()
        reader.close()
        return Gson().fromJson(content, KeyboardOriginData::class.java)
    }

    fun getKeyboardData(context: Context, type: KeyboardType, isNight: Int): KeyboardData {
        val isLand = KeyboardLayoutHelper.isFloating()
        Logger.info(TAG, "WxImeKeyboardSelfDrawDataProvider  getKeyboardData isLand:$isLand, time:${getTimeSinceServiceStart()}")
        // On a miss this parses the file and then stores it under the same key. The isLand used
        // for the key was read before getAssetPath reads isFloating itself.
        val originalData = originalDataCache[type to isLand] ?: loadOriginData(context, getAssetPath(type)).also { originalDataCache[type to isLand] = it }
        val existKeyboardData = keyboardDataCache.getOrPut(type to isLand) { mutableMapOf() }
        // The conversion runs only the first time an isNight value is asked for under this key.
        // Later calls return the same KeyboardData object.
        return existKeyboardData.getOrPut(isNight) {
            KeyboardLoader.toKeyboardData(originalData, isNight)
        }
    }

    /**
     * Builds a path under keyboard/output/ and picks the "Land" file name when the layout is
     * floating. For example, ChineseQwerty while floating gives
     * keyboard/output/S2ChineseQwertyKeyboardLand.json. Emoji, PureNumber, HandWrite and
     * HandWriteFullScreen map to one file in both layouts. Types without a branch get an empty
     * string.
     */
    fun getAssetPath(type: KeyboardType): String {
        val isLand = KeyboardLayoutHelper.isFloating()
        return when (type) {
            KeyboardType.ChineseT9 -> "keyboard/output/${if (isLand) "S1ChineseT9KeyboardLand.json" else "S1ChineseT9Keyboard.json"}"
            KeyboardType.ChineseQwerty -> "keyboard/output/${if (isLand) "S2ChineseQwertyKeyboardLand.json" else "S2ChineseQwertyKeyboard.json"}"
            KeyboardType.EnglishQwerty -> "keyboard/output/${if (isLand) "S3EnglishQwertyKeyboardLand.json" else "S3EnglishQwertyKeyboard.json"}"
            KeyboardType.Number -> "keyboard/output/${if (isLand) "S4NumberKeyboardLand.json" else "S4NumberKeyboard.json"}"
            KeyboardType.Symbols -> "keyboard/output/${if (isLand) "S5SymbolKeyboardLand.json" else "S5SymbolKeyboard.json"}"
            KeyboardType.SymbolsView -> "keyboard/output/${if (isLand) "S5SymbolKeyboardViewLand.json" else "S5SymbolKeyboardView.json"}"
            KeyboardType.EnglishNumberSymbols -> "keyboard/output/${if (isLand) "S12EnglishNumberSymbolKeyboardLand.json" else "S12EnglishNumberSymbolKeyboard.json"}"
            KeyboardType.ChineseNumberSymbols -> "keyboard/output/${if (isLand) "S13ChineseNumberSymbolKeyboardLand.json" else "S13ChineseNumberSymbolKeyboard.json"}"
            KeyboardType.Stroke -> "keyboard/output/${if (isLand) "S7StrokeT9KeyboardLand.json" else "S7StrokeT9Keyboard.json"}"
            KeyboardType.DoublePinT9 -> "keyboard/output/${if (isLand) "S8DoublePinT9KeyboardLand.json" else "S8DoublePinT9Keyboard.json"}"
            KeyboardType.DoublePinQwerty -> "keyboard/output/${if (isLand) "S9DoublePinQwertyKeyboardLand.json" else "S9DoublePinQwertyKeyboard.json"}"
            KeyboardType.WuBiQwerty -> "keyboard/output/${if (isLand) "S17WuBiQwertyKeyboardLand.json" else "S17WuBiQwertyKeyboard.json"}"
            KeyboardType.Emoji -> "keyboard/output/S11EmojiKeyboard.json"
            KeyboardType.PureNumber -> "keyboard/output/S26PureNumberKeyboard.json"
            KeyboardType.HandwriteFindWordT9 -> "keyboard/output/${if (isLand) "S27HandwriteFindWordT9KeyboardLand.json" else "S27HandwriteFindWordT9Keyboard.json"}"
            KeyboardType.HandwriteFindWordT26 -> "keyboard/output/${if (isLand) "S28HandwriteFindWordT26KeyboardLand.json" else "S28HandwriteFindWordT26Keyboard.json"}"
            KeyboardType.HandWrite -> "keyboard/output/HandWriteKeyboard.json"
            KeyboardType.HandWriteFullScreen -> "keyboard/output/HandWriteFullscreenKeyboard.json"
            else -> ""
        }
    }

    /**
     * The log tag used by getKeyboardData's Logger.info call.
     */
    override val TAG: String
        get() = "WxIme.WxImeKeyboardSelfDrawDataProvider"
}
