package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 3; wt_stat_text_refinement_source_invalid is 0, the default left off the wire. UNRECOGNIZED (-1)
 * stands for numbers this build does not know; forNumber never returns it.
 */
public enum TextRefinementSource implements Internal.EnumLite {
    wt_stat_text_refinement_source_invalid(0),
    wt_stat_text_refinement_source_plus_panel(1),
    wt_stat_text_refinement_source_recommend(2),
    wt_stat_text_refinement_source_toolbar(3),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<TextRefinementSource> internalValueMap = new Internal.EnumLiteMap<TextRefinementSource>() {
        @Override
        public TextRefinementSource findValueByNumber(int number) {
            return TextRefinementSource.forNumber(number);
        }
    };
    private final int value;

    private TextRefinementSource(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    /** Returns null, not UNRECOGNIZED, for a number with no constant here. */
    public static TextRefinementSource forNumber(int value) {
        switch (value) {
            case 0:
                return wt_stat_text_refinement_source_invalid;
            case 1:
                return wt_stat_text_refinement_source_plus_panel;
            case 2:
                return wt_stat_text_refinement_source_recommend;
            case 3:
                return wt_stat_text_refinement_source_toolbar;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<TextRefinementSource> internalGetValueMap() {
        return internalValueMap;
    }
}
