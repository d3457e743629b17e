/*
 * A contract for a speech recognizer: state queries, enabling, start and cancel, feeding audio
 * ranges with a session, reading candidate indexes, and applying a cloud correction over a range.
 */
package com.tencent.wetype.plugin.hld.voice;

import com.tencent.wxhld.info.CloudTextCorrectCandidate;

import java.util.List;

public interface VoiceEngine {

    boolean isStarted();

    boolean isBusy();

    int getState();

    void setEnabled(boolean enabled);

    void start();

    void cancel(boolean force);

    void recognizeAudio(String data, int start, int end, boolean isEnd, VoiceRecognizeCallbacks.SessionInfo sessionInfo);

    List<Integer> getCandidateIndexes();

    boolean isRecognizing();

    void applyCorrection(CloudTextCorrectCandidate candidate, int start, int end);
}
