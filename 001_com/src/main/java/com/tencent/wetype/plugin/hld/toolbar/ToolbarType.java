package com.tencent.wetype.plugin.hld.toolbar;

/**
 * 工具栏类型枚举.
 */
public enum ToolbarType {
    /** 主工具栏 */
    TOOLBAR,
    /** 设置工具栏 */
    SETTINGBAR
}
