package com.tencent.wetype.plugin.hld.enfont

/**
 * What opened the font panel; reported with the panel's exposure.
 */
enum class FontPanelType {
    UnKnow,
    Toolbar,
    Association,
    Selected,
    PanelPlus,
}
