package com.tencent.wetype.plugin.hld.voice.offline;

import voice.data.OfflineRequestData;
import voice.data.OfflineResponseData;
import voice.data.RecognitionCallback;
import voice.RecognitionListener;

/**
 * 离线语音识别引擎
 */
public interface OfflineVoiceEngine {

    /**
     * Takes separate response and request data objects.
     */
    void start(long clientId, int pcmLength, OfflineResponseData responseData, OfflineRequestData requestData);

    /**
     * Reports results through the listener instead of response data.
     */
    void startWithCallback(long clientId, int pcmLength, RecognitionCallback requestData, RecognitionListener resultListener);
}
