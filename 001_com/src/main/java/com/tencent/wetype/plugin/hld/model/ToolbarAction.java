/*
 * Names the toolbar actions. Each is* helper compares against exactly one constant, and Default
 * and SwitchCustomEmojiState have no helper.
 */
package com.tencent.wetype.plugin.hld.model;

public enum ToolbarAction {

    Default,
    LeftTopBack,
    SwitchTranslatingState,
    SwitchCustomEmojiState,
    SaveCustomPhrase;


    public final boolean isLeftTopBack() {
        return this == LeftTopBack;
    }

    public final boolean isSaveCustomPhrase() {
        return this == SaveCustomPhrase;
    }

    public final boolean isSwitchTranslatingState() {
        return this == SwitchTranslatingState;
    }
}
