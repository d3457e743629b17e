/*
 * Keeps the rows in items, which stays empty until refresh builds one ToggleSettingItem per entry
 * of choices from the stored keyboard type and the dark-mode setting. The adapter only reads items
 * and binds each row through a SettingViewHolder2 that shares one binder. bindItem handles a
 * chosen row: it stores the keyboard, re-marks checked2 on every row and rebinds the whole list.
 */
package com.tencent.wetype.plugin.hld.view.setting

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.StringIds

/**
 * The choose-keyboard screen's list: one row per main keyboard (nine-key, 26-key, handwriting,
 * stroke, wubi, double pinyin) with its picture; a tap makes that keyboard the current one and
 * checks its row.
 */
class ImeChooseKeyboardScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    /**
     * title is a string resource id, and icon and darkIcon are drawable ids; darkIcon is used when
     * the dark-mode setting is on.
     */
    private class Choice(val type: KeyboardType, val title: Int, val icon: Int, val darkIcon: Int)

    /**
     * The order of this list is the order of the rows.
     */
    private val choices = listOf(
        Choice(KeyboardType.ChineseT9, StringIds.ime_choose_keyboard_ui_title_t9, DrawableIds.icon_keyboard_t9, DrawableIds.icon_keyboard_t9_dark),
        Choice(KeyboardType.ChineseQwerty, StringIds.ime_choose_keyboard_ui_title_qwerty, DrawableIds.icon_keyboard_t26, DrawableIds.icon_keyboard_t26_dark),
        Choice(KeyboardType.HandWrite, StringIds.ime_choose_keyboard_ui_title_handwrite, DrawableIds.icon_keyboard_hand_write, DrawableIds.icon_keyboard_hand_write_dark),
        Choice(KeyboardType.Stroke, StringIds.ime_choose_keyboard_ui_title_stroke, DrawableIds.icon_keyboard_stroke, DrawableIds.icon_keyboard_stroke_dark),
        Choice(KeyboardType.WuBiQwerty, StringIds.ime_choose_keyboard_ui_title_wubi, DrawableIds.icon_keyboard_wubi, DrawableIds.icon_keyboard_wubi_dark),
        Choice(KeyboardType.DoublePinQwerty, StringIds.ime_choose_keyboard_ui_title_doublepin_plan, DrawableIds.icon_keyboard_double_pin, DrawableIds.icon_keyboard_double_pin_dark),
    )
    /**
     * The adapter's count is this list's size, so the list shows nothing before the first refresh.
     */
    private val items = ArrayList<ToggleSettingItem>()
    /**
     * The one binder handed to every view holder the adapter creates.
     */
    private val binder = ScrollViewBinder(this)

    init {
        layoutManager = LinearLayoutManager(context)
        /**
         * There is a single view type: every row is a KeyboardItemView.
         */
        adapter = object : Adapter<SettingViewHolder2>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                SettingViewHolder2(KeyboardItemView(parent.context), binder)

            override fun getItemCount() = items.size

            // The list's width is passed at bind time; bound before the first layout, it is 0.
            override fun onBindViewHolder(holder: SettingViewHolder2, position: Int) =
                holder.bind(items[position], this@ImeChooseKeyboardScrollView.width)
        }
    }

    /** Rows again for the keyboard stored now, pictures for the current theme. */
    fun refresh() {
        // Compared with each choice's type value below; if the stored value matches none of them,
        // no row is checked.
        val current = ImeSettingUtil.getCurrentKeyboardType()
        val dark = ImeSettingUtil.isDarkMode()
        items.clear()
        choices.forEach {
            // With the stored type equal to ChineseQwerty's value, the second row is built checked
            // and the other five unchecked.
            items.add(ToggleSettingItem(it.type.value, context.getString(it.title), if (dark) it.darkIcon else it.icon, it.type.value == current))
        }
        // The whole list is rebound, since every row's check and icon may have changed.
        adapter?.notifyDataSetChanged()
    }

    /** A tapped row: its keyboard becomes the current one. */
    fun bindItem(item: SettingItem, holder: SettingViewHolder2) {
        // item.type holds the keyboard type's value, because refresh built each row from it.v
        ImeSettingUtil.saveCurrentKeyboard(item.type)
        // Every row whose type differs from the tapped one is unchecked, so the check moves
        // instead of adding up.
        items.forEach { it.checked2 = it.type == item.type }
        // The tapped holder is checked at once; notifyDataSetChanged then rebinds every row from
        // items.
        holder.setItemChecked(true)
        adapter?.notifyDataSetChanged()
    }
}
