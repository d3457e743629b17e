/*
 * Base class for settings-grid entries. It binds a view to its TouchGestureConfig, sets the view
 * id from config.startX and holds the click callback. Subclasses draw in refresh.
 */
package com.tencent.wetype.plugin.hld.view.settingkeyboard

import android.view.View
import com.tencent.wetype.plugin.hld.settings.TouchGestureConfig

open class SettingItem(val itemView: View, val config: TouchGestureConfig) {

    init {
        itemView.id = config.startX
    }

    var clickListener: ((Int, View, ItemAction) -> Unit)? = null

    open fun refresh() {
    }

    enum class ItemAction{
        Click,
        TouchDown,;
    }

}
