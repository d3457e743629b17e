package com.tencent.wetype;

public final class BuildConfig {
    public static final Boolean FLAG_A = Boolean.FALSE;
    public static final Boolean FLAG_B = FLAG_A;
    public static final Boolean FLAG_C = FLAG_B;
    public static final Boolean FLAG_D = FLAG_C;
    public static final Boolean FLAG_E = FLAG_D;
    public static final Boolean FLAG_F = FLAG_E;
    public static final Boolean FLAG_G = Boolean.TRUE;
    public static final Boolean FLAG_H = FLAG_F;
    public static final Boolean FLAG_I = FLAG_G;
    public static final Boolean FLAG_J = FLAG_H;
    public static final Boolean FLAG_K = FLAG_I;
    // Build flavour of this package: a release build.
    public static final boolean IS_RELEASE = true;
    public static final boolean IS_BETA = false;
    public static final boolean IS_GRAY = false;
    public static final boolean IS_DAILY = false;
    public static final boolean IS_INTERNAL = false;
    public static final boolean IS_AUTO_TEST = false;
    public static final boolean IS_PATCH = false;
    public static final boolean IS_GOOGLE_PLAY = false;
    public static final boolean IS_GOOGLE_PLAY_DEBUG = false;
    public static final boolean IS_AAB_BUNDLE = false;
    public static final boolean IS_US_STORE = false;
    public static final boolean IS_NO_AI_MODEL = false;
    public static final boolean IS_EMOTION_ENTRY_HINT = false;
    public static final String DEFAULT_PATCH_ID = "20260511161621733";
}
