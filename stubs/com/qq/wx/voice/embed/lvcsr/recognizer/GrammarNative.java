package com.qq.wx.voice.embed.lvcsr.recognizer;

/**
 * Stand-in for the maker's embedded grammar recogniser (a JNI library that is not shipped). It
 * keeps the call sequence of the real decoder (init, begin, recognize, end, destroy) and hears no
 * speech: audio goes in, no words come out, and a fusion keeps the cloud text as it was.
 */
public final class GrammarNative {
    private static boolean initialized;
    private static boolean begun;

    private GrammarNative() {
    }

    public static int init(byte[] srPath, byte[] srName, byte[] arg0, byte[] arg1, byte[] arg2) {
        initialized = true;
        return 0;
    }

    public static int destroy() {
        initialized = false;
        begun = false;
        return 0;
    }

    public static int begin() {
        if (!initialized) {
            return -1;
        }
        begun = true;
        return 0;
    }

    public static int end() {
        begun = false;
        return 0;
    }

    public static int setNamelist(byte[] names) {
        return initialized ? 0 : -1;
    }

    /** 0: waiting for more audio; no final result is ever reached. */
    public static int recognize(byte[] audio, int length) {
        return begun ? 0 : -1;
    }

    /**
     * The real library hands the text back through the grammar's onGetResult; no words were
     * heard, so there is none to hand back and the grammar's text stays empty.
     */
    public static int getResult(Object grammar) {
        return 0;
    }

    public static String[] getAllResult() {
        return new String[0];
    }

    public static Object CorrectCloudResultByEmbedHotwords(String cloudResult, String[] embedResult, byte[] nameList) {
        return cloudResult;
    }
}
