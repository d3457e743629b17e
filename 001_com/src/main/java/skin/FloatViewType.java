/*
 * Has the shape of an Android R.styleable entry: an array of attribute ids plus one index constant
 * per attribute, and each index is that attribute's position in the array.
 */
package skin;

import com.tencent.wetype.plugin.resources.R;

/**
 * The WTSkinDef styleable the skin layout factory reads: the wt_skin_* attributes a layout sets on
 * a view, sorted by id, and the index of each in that array.
 */
public final class FloatViewType {
    private FloatViewType() {}

    /**
     * The index constants below must match these positions. Adding an attribute means inserting it
     * at its sorted place and renumbering every constant after it.
     */
    public static final int[] WTSkinDef = {
            R.attr.wt_skin_alpha,
            R.attr.wt_skin_background,
            R.attr.wt_skin_bg_tint_color,
            R.attr.wt_skin_border_color,
            R.attr.wt_skin_hint_color,
            R.attr.wt_skin_second_text_color,
            R.attr.wt_skin_src,
            R.attr.wt_skin_text_color,
            R.attr.wt_skin_text_compound_src_bottom,
            R.attr.wt_skin_text_compound_src_left,
            R.attr.wt_skin_text_compound_src_right,
            R.attr.wt_skin_text_compound_src_top,
            R.attr.wt_skin_text_compound_tint_color,
            R.attr.wt_skin_text_cursor_drawable,
            R.attr.wt_skin_tint_color,
    };

    /**
     * Index 0 is the first entry, so a TypedArray read with WTSkinDef gives the alpha value at
     * this index.
     */
    public static final int WTSkinDef_wt_skin_alpha = 0;
    public static final int WTSkinDef_wt_skin_background = 1;
    public static final int WTSkinDef_wt_skin_bg_tint_color = 2;
    public static final int WTSkinDef_wt_skin_border_color = 3;
    public static final int WTSkinDef_wt_skin_hint_color = 4;
    public static final int WTSkinDef_wt_skin_second_text_color = 5;
    public static final int WTSkinDef_wt_skin_src = 6;
    public static final int WTSkinDef_wt_skin_text_color = 7;
    public static final int WTSkinDef_wt_skin_text_compound_src_bottom = 8;
    public static final int WTSkinDef_wt_skin_text_compound_src_left = 9;
    public static final int WTSkinDef_wt_skin_text_compound_src_right = 10;
    public static final int WTSkinDef_wt_skin_text_compound_src_top = 11;
    public static final int WTSkinDef_wt_skin_text_compound_tint_color = 12;
    public static final int WTSkinDef_wt_skin_text_cursor_drawable = 13;
    /**
     * 14 is the last index, one less than the 15 entries of WTSkinDef.
     */
    public static final int WTSkinDef_wt_skin_tint_color = 14;
}
