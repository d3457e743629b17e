/*
 * Debug screen that lists every entry of ImeFeatureMgr.features as a header item, grouped by how
 * its text parses. Digits-only values go to a Number && Boolean section, other parseable floats go
 * to Float, and the rest go to String. Sections are built in that order, and empty ones are left
 * out. Any menu click closes the screen, and item changes are ignored.
 */
package com.tencent.wetype.plugin.hld.feature

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import com.tencent.wetype.plugin.hld.view.setting.HeaderSettingItem
import com.tencent.wetype.plugin.hld.view.setting.SettingItem
import com.tencent.wetype.plugin.hld.view.setting.SettingSection
import com.tencent.wetype.plugin.hld.ui.ImeSettingsActivity

class ImeFeatureInfoActivity : ImeSettingsActivity() {
    override val TAG: String get() {
        return "ImeFeatureInfoActivity"
    }

    override fun getPageTitle(): CharSequence {
        return "Feature Info"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every menu item, not one in particular, finishes the activity and marks the click as
        // handled.
        setMenuItemClickListener onMenuClick@{
            return@onMenuClick finishOnMenuClick(this, it)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshList()
    }

    override fun getSections(): List<SettingSection<out SettingItem>> {
        val map: MutableMap<String, String> = ImeFeatureMgr.features
        val numberList = arrayListOf<Pair<String, Any>>()
        val floatList = arrayListOf<Pair<String, Any>>()
        val stringList = arrayListOf<Pair<String, Any>>()

        map.forEach {
            val key = it.key
            val value = it.value
            when {
                // The checks run in order: 12 becomes a Long, -2 and 1.5 fail the digit test and
                // become floats, and abc stays a string.
                value.isNotEmpty() && TextUtils.isDigitsOnly(value) -> {
                    numberList += Pair<String, Any>(key, value.toLong())
                }
                value.isFloatText() -> {
                    floatList += Pair<String, Any>(key, value.toFloat())
                }
                else -> {
                    stringList += Pair<String, Any>(key, value)
                }
            }
        }

        val list = mutableListOf<SettingSection<out SettingItem>>()

        // One counter runs across all three sections, so with two numbers and one float, the float
        // item gets 2.
        var index = 0
        if (numberList.isNotEmpty()) {
            list.add(
                SettingSection(
                    numberList.map<Pair<String, Any>, HeaderSettingItem> {
                        return@map HeaderSettingItem(index++, formatEntry(it));
                    }, "Number && Boolean"
                )
            )
        }

        if (floatList.isNotEmpty()) {
            list.add(
                SettingSection(
                    floatList.map<Pair<String, Any>, HeaderSettingItem> {
                        return@map HeaderSettingItem(index++, formatEntry(it));
                    }, "Float"
                )
            )
        }

        if (stringList.isNotEmpty()) {
            list.add(
                SettingSection(
                    stringList.map<Pair<String, Any>, HeaderSettingItem> {
                        return@map HeaderSettingItem(index++, formatEntry(it));
                    }, "String"
                )
            )
        }
        return list
    }

    /**
     * Returns true when toFloat parses the text; only NumberFormatException counts as not a float.
     */
    private fun String.isFloatText(): Boolean {
        var isFloatText = false
        try {
            this.toFloat()
            isFloatText = true
        } catch (e: NumberFormatException) {
        }
        return isFloatText
    }

    /**
     * Left empty, so item changes on this screen do nothing.
     */
    override fun onItemChanged(item: SettingItem) {
    }

    private fun finishOnMenuClick(activity: ImeFeatureInfoActivity, item: MenuItem): Boolean {
        activity.finish()
        return true
    }

    /**
     * Puts key and value on two lines; for example, (a, 3L) gives Key: a, then Value: 3.
     */
    private fun formatEntry(it: Pair<String, Any>): String {
        val key = it.first
        val value = it.second
        return "Key: $key\nValue: $value"
    }
}
