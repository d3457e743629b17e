package com.tencent.wetype.plugin.inspiration.keyboard;

/**
 * Display state of the panel.
 */
public enum PanelState {

    /**
     * These constants have no explicit values, so reordering them changes ordinal().
     */
    Show_TextExpansion,
    Show_Rewrite,
    Show_Loading,
    Show_Null_Data,
    Show_No_Network,
    Show_Null_Input,
    Show_Empty
}
