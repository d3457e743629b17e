package com.qq.wx.voice.vad;

/**
 * Stand-in for the maker's voice activity detector (a JNI library that is not shipped): it hears
 * no speech. Every block of audio is reported as silence, and an offline pass finds no segment.
 */
public class NNVadNative {
    private long nextHandle = 1;

    public long Init(String modelDir, String confName, byte[] modelKey, byte[] configKey) {
        return nextHandle++;
    }

    /** One state per call: 0, silence. */
    public byte[] OnlineProcess(long handle, byte[] samples, int sampleSize) {
        return new byte[] {0};
    }

    public short[] OnlineProcessShort(long handle, short[] samples, int sampleSize) {
        return new short[] {0};
    }

    /** 20 ms of 16 kHz 16-bit audio. */
    public int GetOnlineBlockDataSize(long handle) {
        return 640;
    }

    public int[] OfflineProcess(long handle, byte[] wav) {
        return new int[0];
    }

    public int SetParam(long handle, String key, String value) {
        return 0;
    }

    public int Reset(long handle) {
        return 0;
    }

    public int Release(long handle) {
        return 0;
    }
}
