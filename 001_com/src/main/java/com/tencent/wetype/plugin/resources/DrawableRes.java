/*
 * Gives each drawable id a named static field whose value comes from R.drawable, so callers refer
 * to these drawables through this class. Renaming or removing one of the drawables makes this file
 * fail to compile.
 */
package com.tencent.wetype.plugin.resources;

/**
 * The drawable resources the app reads by name, each the id aapt gives it in R.drawable.
 */
public final class DrawableRes {
    /**
     * The private constructor stops the class from being instantiated from outside; its fields are
     * read statically.
     */
    private DrawableRes() {
    }

    public static final int bg_floating_keyboard = R.drawable.bg_floating_keyboard;
    public static final int bg_floating_keyboard_dark = R.drawable.bg_floating_keyboard_dark;
    public static final int bg_floating_keyboard_normal = R.drawable.bg_floating_keyboard_normal;
    public static final int icon_rating_40_small = R.drawable.icon_rating_40_small;
    public static final int icon_rating_60_small = R.drawable.icon_rating_60_small;
    public static final int icon_rating_70_small = R.drawable.icon_rating_70_small;
    public static final int icon_rating_80_small = R.drawable.icon_rating_80_small;
    public static final int icon_rating_85_small = R.drawable.icon_rating_85_small;
    public static final int icon_rating_gold = R.drawable.icon_rating_gold;
    public static final int icon_rating_red = R.drawable.icon_rating_red;
}
