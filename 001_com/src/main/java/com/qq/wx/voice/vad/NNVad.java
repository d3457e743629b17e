/*
 * Wraps a native instance, reached through nnvad_inst and identified by a long handle, so that
 * native failures come back as status codes or default arrays instead of exceptions. Init creates
 * the instance; the processing, SetParam and Reset calls then work on it until Release frees it
 * and zeroes the handle. Each method except the constructor first checks the static flag set by
 * VADLibLoad, so a library load must succeed before Init, or every call returns its failure value.
 */
package com.qq.wx.voice.vad;

public class NNVad {
    /**
     * Zero means no native instance exists; every method except Init treats it as not ready.
     */
    private long handle = 0;
    public NNVadNative nnvad_inst;

    public NNVad() {
        nnvad_inst = new NNVadNative();
    }

    public int Init(String model_dir, String vad_conf_name, byte[] model_decry_key, byte[] config_decode_key) {
        int state = 0;
        if (VADLibLoad.isloadLibrary == false) {
            return 1;
        }
        // Calling Init again frees the earlier native instance first, so this object holds at most
        // one handle at a time.
        if (handle != 0) {
            Release();
        }
        try {
            handle = nnvad_inst.Init(model_dir, vad_conf_name, model_decry_key, config_decode_key);
        } catch (Exception e) {
            return 1;
        }
        // A zero handle from the native side counts as failure, so Init returns 0 only when a real
        // instance was created.
        if (handle == 0) {
            state = 1;
        }
        return state;
    }

    public byte[] OnlineProcess(byte[] samples, int sampleSize) {
        // A one-element array holding 1 is the failure result, returned when the library isn't
        // loaded, no handle exists, or the native call throws an Exception.
        byte[] result_array = new byte[1];
        result_array[0] = 1;
        if (VADLibLoad.isloadLibrary == false) {
            return result_array;
        }
        if (handle == 0) {
            return result_array;
        }
        try {
            result_array = nnvad_inst.OnlineProcess(handle, samples, sampleSize);
        } catch (Exception e) {
            return result_array;
        }
        return result_array;
    }

    public short[] OnlineProcess(short[] samples, int sampleSize) {
        short[] result_array = new short[1];
        result_array[0] = 1;
        if (VADLibLoad.isloadLibrary == false) {
            return result_array;
        }
        if (handle == 0) {
            return result_array;
        }
        try {
            result_array = nnvad_inst.OnlineProcessShort(handle, samples, sampleSize);
        } catch (Exception e) {
            return result_array;
        }
        return result_array;
    }

    public int GetOnlineBlockDataSize() {
        // -1 is the failure value here, returned when the library or handle is missing or the
        // native call throws.
        int state = -1;
        if (VADLibLoad.isloadLibrary == false) {
            return state;
        }
        if (handle == 0) {
            return state;
        }
        try {
            state = nnvad_inst.GetOnlineBlockDataSize(handle);
        } catch (Exception e) {
            return state;
        }
        return state;
    }

    public int[] OfflineProcess(byte[] wav) {
        int[] result_array = new int[1];
        result_array[0] = 1;
        if (VADLibLoad.isloadLibrary == false) {
            return result_array;
        }
        if (handle == 0) {
            return result_array;
        }
        try {
            result_array = nnvad_inst.OfflineProcess(handle, wav);
        } catch (Exception e) {
            return result_array;
        }
        return result_array;
    }

    public int SetParam(String key, String value) {
        int state = 1;
        if (VADLibLoad.isloadLibrary == false) {
            return state;
        }
        if (handle == 0) {
            return state;
        }
        try {
            state = nnvad_inst.SetParam(handle, key, value);
        } catch (Exception e) {
            return state;
        }
        return state;
    }

    public int Reset() {
        int state = 1;
        if (VADLibLoad.isloadLibrary == false) {
            return state;
        }
        if (handle == 0) {
            return state;
        }
        try {
            state = nnvad_inst.Reset(handle);
        } catch (Exception e) {
            return state;
        }
        return state;
    }

    public int Release() {
        // With no library or no handle there is nothing to free, so 0 is returned; a throwing
        // native release returns 1 and leaves the handle set.
        int state = 0;
        if (VADLibLoad.isloadLibrary == false) {
            return state;
        }
        if (handle == 0) {
            return state;
        }
        try {
            state = nnvad_inst.Release(handle);
        } catch (Exception e) {
            return 1;
        }
        // The handle is cleared only after the native release returns, so later calls report
        // failure and a second Release returns 0.
        handle = 0;
        return state;
    }
}
