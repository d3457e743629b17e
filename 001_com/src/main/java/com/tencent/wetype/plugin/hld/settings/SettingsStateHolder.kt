/*
 * Holds the settings screen's UI state in memory as StateFlows. Each private MutableStateFlow
 * changes only through its setter and is exposed read-only. Collectors get the latest value, and
 * setting an equal value emits nothing. Nothing here writes back to stored settings.
 */
package com.tencent.wetype.plugin.hld.settings

import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object SettingsStateHolder {

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    private val _dialogVisible = MutableStateFlow(false)
    val dialogVisible = _dialogVisible.asStateFlow()

    private val _panelShown = MutableStateFlow(false)
    val panelShown = _panelShown.asStateFlow()

    /**
     * -1 until setSelectedIndex is first called.
     */
    private val _selectedIndex = MutableStateFlow(-1)
    val selectedIndex = _selectedIndex.asStateFlow()

    private val _skinSwitching = MutableStateFlow(false)
    val skinSwitching: StateFlow<Boolean> = _skinSwitching.asStateFlow()

    /**
     * Read once from the stored toolbar config when the object is first touched; later values come
     * only from setTools, which does not save them.
     */
    private val _tools = MutableStateFlow<List<Int>>(ImeSettingUtil.getCustomToolbarConfig().getToolsList())
    val tools: StateFlow<List<Int>> = _tools.asStateFlow()

    fun setSelectedIndex(index: Int) { _selectedIndex.value = index }

    fun isSkinSwitching(): Boolean = _skinSwitching.value

    fun isPanelShown(): Boolean = _panelShown.value

    fun setSkinSwitching(value: Boolean) { _skinSwitching.value = value }

    fun setLoading(value: Boolean) { _loading.value = value }

    fun setDialogVisible(value: Boolean) { _dialogVisible.value = value }

    fun setPanelShown(value: Boolean) { _panelShown.value = value }

    fun setTools(list: List<Int>) { _tools.value = list }
}
