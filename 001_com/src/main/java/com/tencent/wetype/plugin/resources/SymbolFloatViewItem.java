package com.tencent.wetype.plugin.resources;

/**
 * The style resources the app reads by name: the two skins and the float popup's animation, each
 * the id aapt gives it in R.style.
 */
public final class SymbolFloatViewItem {
    private SymbolFloatViewItem() {
    }

    public static final int ime_skin_white = R.style.ime_skin_white;
    public static final int ime_skin_dark = R.style.ime_skin_dark;
    public static final int PopupWindowAnimate = R.style.PopupWindowAnimate;
}
