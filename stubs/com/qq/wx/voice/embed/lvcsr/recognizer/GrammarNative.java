package com.qq.wx.voice.embed.lvcsr.recognizer;

/**
 * Stand-in for the maker's embedded grammar recogniser (a JNI library that is not shipped). It
 * keeps the call sequence of the real decoder (init, begin, recognize, end, destroy) and
 * recognises no speech: once audio came in an utterance, it hands back what a run says was
 * spoken (say) through the grammar's onGetResult, as the library calls back; else no words. A
 * fusion keeps the cloud text as it was.
 */
public final class GrammarNative {
    private static boolean initialized;
    private static boolean begun;
    private static volatile String spoken;
    private static long heardBytes;

    /** What the user says into the microphone next. */
    public static void say(String text) {
        spoken = text;
    }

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
        if (heardBytes > 0) {
            spoken = null; // said into the utterance before
        }
        heardBytes = 0;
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

    /** 0: waiting for more audio; the utterance ends when its caller ends it. */
    public static int recognize(byte[] audio, int length) {
        if (!begun) {
            return -1;
        }
        heardBytes += length;
        return 0;
    }

    private static String heard() {
        String said = spoken;
        return heardBytes > 0 && said != null ? said : null;
    }

    /** The text goes back through the grammar's onGetResult, as the library calls it back. */
    public static int getResult(Object grammar) {
        String text = heard();
        if (text != null) {
            try {
                grammar.getClass().getMethod("onGetResult", byte[].class)
                        .invoke(grammar, (Object) text.getBytes(java.nio.charset.Charset.forName("GBK")));
            } catch (ReflectiveOperationException e) {
                return -1;
            }
        }
        return 0;
    }

    public static String[] getAllResult() {
        String text = heard();
        return text == null ? new String[0] : new String[]{text};
    }

    public static Object CorrectCloudResultByEmbedHotwords(String cloudResult, String[] embedResult, byte[] nameList) {
        return cloudResult;
    }
}
