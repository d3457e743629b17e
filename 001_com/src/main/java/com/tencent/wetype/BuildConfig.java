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
    public static final String DEFAULT_PATCH_ID = "20260511161621733";
}
