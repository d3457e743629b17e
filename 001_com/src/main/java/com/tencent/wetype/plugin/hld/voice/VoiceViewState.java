/*
 * States of the voice input view. Every state except ANIMATION_START has its own check method.
 * Recording is reported by the INPUT state rather than a state of that name.
 */
package com.tencent.wetype.plugin.hld.voice;

public enum VoiceViewState {
    INPUT,
    NORMAL,
    RECOGNIZING,
    DISABLE,
    ANIMATION_START,
    ANIMATION_END;

    /**
     * ANIMATION_START has no helper and needs a direct == comparison.
     */
    public final boolean isNormal() {
        return this == VoiceViewState.NORMAL;
    }

    /** INPUT: the microphone is recording. */
    public final boolean isRecording() {
        return this == VoiceViewState.INPUT;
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
