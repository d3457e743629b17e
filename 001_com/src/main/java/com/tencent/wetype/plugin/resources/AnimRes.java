package com.tencent.wetype.plugin.resources;

/**
 * The animation resources the screens run, each the id aapt gives it in R.anim.
 */
public final class AnimRes {
    private AnimRes() {
    }

    public static final int alpha_in = R.anim.alpha_in;
    public static final int alpha_out = R.anim.alpha_out;
}
