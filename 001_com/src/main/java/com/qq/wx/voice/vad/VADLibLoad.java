/*
 * Loads the native library either by name through LibraryLoader or from a full file path via
 * System.load, returning 0 on success and -1 on an UnsatisfiedLinkError or Exception. Only success
 * sets the shared isloadLibrary flag that NNVad checks.
 */
package com.qq.wx.voice.vad;

import app.loader.LibraryLoader;

public class VADLibLoad {
    public static boolean isloadLibrary = false;

    public static int loadLibrary() {
        try {
            LibraryLoader.loadLibrary("NNVadEmbed");
        } catch (UnsatisfiedLinkError e) {
            return -1;
        } catch (Exception e) {
            return -1;
        }
        isloadLibrary = true;
        return 0;
    }

    public static int loadLibrary(String soLibFullPath) {
        try {
            System.load(soLibFullPath);
        } catch (UnsatisfiedLinkError e) {
            return -1;
        } catch (Exception e) {
            return -1;
        }
        isloadLibrary = true;
        return 0;
    }
}
