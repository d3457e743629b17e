/*
 * Exposes the R.styleable arrays and their attribute indexes as static fields, grouped by the view
 * they style. A custom view passes an array to obtainStyledAttributes, then reads each attribute
 * from the returned TypedArray at the index field that shares the array's name as a prefix.
 */
package com.tencent.wetype.plugin.resources;

/**
 * The styleable arrays and attribute indexes the app's custom views read, each the one aapt gives
 * it in R.styleable.
 */
public final class StyleableIds {
    private StyleableIds() {
    }

    /**
     * The array field holds the same array object as R.styleable, not a copy, so writing into it
     * would also change the array R.styleable refers to.
     */
    public static final int[] FileTransferConnectingGraphicView = R.styleable.FileTransferConnectingGraphicView;
    /**
     * Each index is a position within the array declared above it; using it with another view's
     * TypedArray reads an unrelated attribute.
     */
    public static final int FileTransferConnectingGraphicView_rippleCenterXRatio = R.styleable.FileTransferConnectingGraphicView_rippleCenterXRatio;
    public static final int FileTransferConnectingGraphicView_rippleCenterYRatio = R.styleable.FileTransferConnectingGraphicView_rippleCenterYRatio;
    public static final int FileTransferConnectingGraphicView_rippleColor = R.styleable.FileTransferConnectingGraphicView_rippleColor;
    public static final int FileTransferConnectingGraphicView_rippleCount = R.styleable.FileTransferConnectingGraphicView_rippleCount;

    public static final int[] S10SettingItemView = R.styleable.S10SettingItemView;
    public static final int S10SettingItemView_ime_setting_icon = R.styleable.S10SettingItemView_ime_setting_icon;
    public static final int S10SettingItemView_ime_setting_text = R.styleable.S10SettingItemView_ime_setting_text;

    public static final int[] banner = R.styleable.banner;
    public static final int banner_rvb_autoPlaying = R.styleable.banner_rvb_autoPlaying;
    public static final int banner_rvb_indicatorGravity = R.styleable.banner_rvb_indicatorGravity;
    public static final int banner_rvb_indicatorMargin = R.styleable.banner_rvb_indicatorMargin;
    public static final int banner_rvb_indicatorSelectedSrc = R.styleable.banner_rvb_indicatorSelectedSrc;
    public static final int banner_rvb_indicatorSize = R.styleable.banner_rvb_indicatorSize;
    public static final int banner_rvb_indicatorSpace = R.styleable.banner_rvb_indicatorSpace;
    public static final int banner_rvb_indicatorUnselectedSrc = R.styleable.banner_rvb_indicatorUnselectedSrc;
    public static final int banner_rvb_showIndicator = R.styleable.banner_rvb_showIndicator;
}
