package com.tencent.wetype.plugin.hld.oldsymbol

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.ime.alternative.SyllableListener
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wxhld.info.Syllable
import org.json.JSONArray

/**
 * The side list of the 9-key and handwriting keyboards: a column of symbol keys (the Chinese side)
 * or number-side keys, as the user customised them in the 9-key symbol settings. A tap commits the
 * key's text through the keyboard's key listener. While pinyin is pending it lists the engine's
 * syllables instead, and a tap picks one.
 */
class ImeSboAndSybKeysScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs), SyllableListener {

    private var actionListener: KeyManager? = null
    private val syllables = ArrayList<Syllable>()

    init {
        layoutManager = LinearLayoutManager(context)
        val rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt()
        adapter = ImeSboAndSybKeysAdapter(rowHeight) { key ->
            val syllable = syllables.firstOrNull { it.syllable == key }
            if (syllable != null) {
                WxEngineMgr.selectPinyin(WxEngineMgr.SelectPinyinParam(syllable, 0L, ServerClock.now()))
            } else {
                actionListener?.commitText(key)
            }
        }
    }

    fun setOnKeyboardActionListener(listener: KeyManager) {
        actionListener = listener
    }

    /** Fills the list with the keys of the keyboard now in use. */
    fun setup() {
        refresh()
        visibility = View.VISIBLE
        WxEngineMgr.addAlternativeListener(this)
    }

    /** Reads the keys again, e.g. after the settings or the layout changed. */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        val keysAdapter = adapter as ImeSboAndSybKeysAdapter
        keysAdapter.items = if (syllables.isEmpty()) keysForKeyboard(ImeKeyboardSwitch.currentMainKeyboard()) else syllables.map { it.syllable }
        keysAdapter.notifyDataSetChanged()
    }

    fun release() {
        actionListener = null
        WxEngineMgr.removeAlternativeListener(this)
    }

    override fun onSyllables(syllables: ArrayList<Syllable>) {
        this.syllables.clear()
        this.syllables.addAll(syllables)
        refresh()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        val keysAdapter = adapter as ImeSboAndSybKeysAdapter
        keysAdapter.items = emptyList()
        keysAdapter.notifyDataSetChanged()
    }

    fun show() {
        setup()
    }

    fun hide() {
        visibility = View.GONE
    }

    companion object {
        private const val KEY_CHINESE = "ime_t9_sidebar_chinese_symbols"
        private const val KEY_NUMBER = "ime_t9_sidebar_number_symbols"
        val DEFAULT_CHINESE = listOf("，", "。", "？", "！", "…", "～", "、", "@")
        val DEFAULT_NUMBER = listOf("+", "-", "*", "/", ".", "@", "%", "#")

        /** The keys shown beside the given keyboard: the number side for the number keyboard. */
        fun keysForKeyboard(keyboardMode: Int): List<String> =
            loadCustomSymbols(keyboardMode == KeyboardType.Number.value)

        /** The user's keys of one side, or the default keys when none were saved. */
        fun loadCustomSymbols(isNumber: Boolean): MutableList<String> {
            val saved = ImeSettingUtil.getStringSetting(if (isNumber) KEY_NUMBER else KEY_CHINESE)
            if (saved.isEmpty()) {
                return (if (isNumber) DEFAULT_NUMBER else DEFAULT_CHINESE).toMutableList()
            }
            val array = JSONArray(saved)
            return MutableList(array.length()) { array.getString(it) }
        }

        /** Saves the keys of one side: chooseType 1 is the Chinese side, 2 the number side. */
        fun saveCustomSymbols(chooseType: Int, symbols: List<String>) {
            ImeSettingUtil.setStringSetting(if (chooseType == 2) KEY_NUMBER else KEY_CHINESE, JSONArray(symbols).toString())
        }

        /** The keys of one side for a report, joined by "|". */
        fun getReportSymbols(isNumber: Boolean): String = loadCustomSymbols(isNumber).joinToString("|")

        /** 1 when the user changed the keys of the side (the symbol side when isSymbol), else 0. */
        fun getKeysStatus(isSymbol: Boolean): Long =
            if (loadCustomSymbols(!isSymbol) == (if (isSymbol) DEFAULT_CHINESE else DEFAULT_NUMBER)) 0L else 1L
    }
}
