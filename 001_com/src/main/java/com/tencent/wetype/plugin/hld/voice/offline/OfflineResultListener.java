/*
 * Callback that receives an offline speech recognition result along with its error type.
 */
package com.tencent.wetype.plugin.hld.voice.offline;

import voice.data.RecognitionCallback;

/**
 * 离线语音文字识别结果回调
 */
public interface OfflineResultListener {

    void onResult(int errType, RecognitionCallback callback);
}
