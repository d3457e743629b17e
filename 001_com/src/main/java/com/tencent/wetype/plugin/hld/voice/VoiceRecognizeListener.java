/*
 * Callbacks from voice recognition: recording state, start, stop, cancel and error events, results
 * with candidates, partial flags and a time range, and volume levels.
 */
package com.tencent.wetype.plugin.hld.voice;

import java.util.List;

public interface VoiceRecognizeListener {

    void onRecognizeStateChanged(boolean isRecord);

    void onStart();

    void onStop();

    void onCancel();

    void onResult(String[] result, List<String> candidates, boolean isPartial, boolean isLongPartial, String sentenceId, String type, String speechLan, long start, long end, List<String> correctContent);

    void onError();

    void onVolumeChanged(int volume, int level, int maxLevel);
}
