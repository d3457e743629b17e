/*
 * Selects offline-only recognition or local fusion, and each predicate is a plain identity check
 * against its constant.
 */
package com.tencent.wetype.plugin.hld.voice.offline;

/**
 * 离线语音识别模式
 */
public enum OfflineVoiceMode {
    OnlyOfflineVoice,
    LocalFusion;

    public final boolean isOnlyOfflineVoice() {
        return this == OnlyOfflineVoice;
    }

    public final boolean isLocalFusion() {
        return this == LocalFusion;
    }
}
