/*
 * Pairs an array of attribute ids with named index constants, where each constant gives the
 * position of one attribute in that array. Code that resolves these attributes looks values up by
 * these indices, so any insertion, removal or reordering in the array must be matched by
 * renumbering the constants below it.
 */
package app.text;

/**
 * Attribute ids and indices of the {@code NeatTextView} styleable.
 */
public final class NeatTextViewAttrs
{
    /**
     * The private constructor keeps the class from being instantiated, since it only holds static
     * constants.
     */
    private NeatTextViewAttrs()
    {
    }

    /**
     * Attribute ids of the {@code NeatTextView} styleable, sorted by id.
     */
    public static final int[] NeatTextView = {
            android.R.attr.textSize,        // 0  - textSize
            android.R.attr.typeface,        // 1  - typeface
            android.R.attr.textStyle,    // 2  - textStyle
            android.R.attr.textColor,   // 3  - textColor
            android.R.attr.textColorHint,   // 4  - textColorHint
            android.R.attr.textColorLink,   // 5  - textColorLink
            android.R.attr.ellipsize,       // 6  - ellipsize
            android.R.attr.gravity,         // 7  - gravity
            android.R.attr.background,      // 8  - background
            android.R.attr.paddingLeft,
            android.R.attr.paddingTop,
            android.R.attr.paddingRight,
            android.R.attr.paddingBottom,
            android.R.attr.maxWidth,
            android.R.attr.maxHeight,
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            android.R.attr.text,
            android.R.attr.hint,
            android.R.attr.maxLines,
            android.R.attr.lines,
            android.R.attr.height,
            android.R.attr.width,
            android.R.attr.singleLine,
            android.R.attr.lineSpacingExtra,
            android.R.attr.lineSpacingMultiplier,
            android.R.attr.fontFamily,
            2130970116                      // 27 - smartLetter
    };

    /**
     * Each value is the array position of its attribute, for example textSize at slot 0 and
     * typeface at slot 1.
     */
    public static final int NeatTextView_android_textSize = 0;
    public static final int NeatTextView_android_typeface = 1;
    public static final int NeatTextView_android_textStyle = 2;
    public static final int NeatTextView_android_textColor = 3;
    public static final int NeatTextView_android_textColorHint = 4;
    public static final int NeatTextView_android_textColorLink = 5;
    public static final int NeatTextView_android_ellipsize = 6;
    public static final int NeatTextView_android_gravity = 7;
    public static final int NeatTextView_android_background = 8;
    public static final int NeatTextView_android_paddingLeft = 9;
    public static final int NeatTextView_android_paddingTop = 10;
    public static final int NeatTextView_android_paddingRight = 11;
    public static final int NeatTextView_android_paddingBottom = 12;
    public static final int NeatTextView_android_maxWidth = 13;
    public static final int NeatTextView_android_maxHeight = 14;
    public static final int NeatTextView_android_minWidth = 15;
    public static final int NeatTextView_android_minHeight = 16;
    /**
     * These three are declared out of order, but their values still match the array, which holds
     * text at 17, hint at 18 and maxLines at 19.
     */
    public static final int NeatTextView_android_maxLines = 19;
    public static final int NeatTextView_android_hint = 18;
    public static final int NeatTextView_android_text = 17;
    public static final int NeatTextView_android_lines = 20;
    /**
     * Width is 22 and height is 21 because the array lists height before width.
     */
    public static final int NeatTextView_android_width = 22;
    public static final int NeatTextView_android_height = 21;
    public static final int NeatTextView_android_singleLine = 23;
    public static final int NeatTextView_android_lineSpacingExtra = 24;
    public static final int NeatTextView_android_lineSpacingMultiplier = 25;
    public static final int NeatTextView_android_fontFamily = 26;
    /**
     * Index 27 is the last slot of the 28-entry array and holds the only raw numeric id, so the
     * valid indices run from 0 to 27.
     */
    public static final int NeatTextView_smartLetter = 27;
}
