package com.qq.wx.voice.embed.lvcsr.recognizer;

/**
 * Stand-in for the maker's text post-processing library (traditional to simplified Chinese and
 * number forms, a JNI library that is not shipped): it loads no tables and hands text back as given.
 */
public final class TextProcess {
    private static boolean initialized;

    private TextProcess() {
    }

    public static int TextProcessInit(String configPath) {
        initialized = configPath != null;
        return initialized ? 0 : -1;
    }

    public static int TextProcessUnInit() {
        initialized = false;
        return 0;
    }

    public static String TextProcessTransS(String text, int a, int b, int c, int d, int e, int f, int g, int h, boolean flag) {
        return initialized ? text : null;
    }
}
