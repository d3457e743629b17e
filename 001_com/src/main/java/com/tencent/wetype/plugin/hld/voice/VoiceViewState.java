package com.tencent.wetype.plugin.hld.voice;

public enum VoiceViewState {
    INPUT,
    NORMAL,
    RECOGNIZING,
    DISABLE,
    ANIMATION_START,
    ANIMATION_END;

    /**
     * INPUT and ANIMATION_START have no helper and need a direct == comparison.
     */
    public final boolean isNormal() {
        return this == VoiceViewState.NORMAL;
    }

    public final boolean isRecognizing() {
        return this == VoiceViewState.RECOGNIZING;
    }

    public final boolean isDisable() {
        return this == VoiceViewState.DISABLE;
    }


    public final boolean isAnimationEnd() {
        return this == VoiceViewState.ANIMATION_END;
    }
}
