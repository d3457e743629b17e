/*
 * An enum of four voice session actions, with Default first.
 */
package com.tencent.wetype.plugin.hld.voice;

public enum VoiceSessionAction {
    Default,
    TriggerOffline,
    RenewSession,
    Reset
}
