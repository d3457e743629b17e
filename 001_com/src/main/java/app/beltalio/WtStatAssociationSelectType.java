/*
 * Lists the select states of a stat association as protobuf-lite enum constants numbered 0 to 2,
 * plus UNRECOGNIZED at -1. forNumber maps a wire number back to a constant, and internalValueMap
 * offers the same lookup through the library's EnumLiteMap interface.
 */
package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code WtStatAssociationSelectType}
 */
public enum WtStatAssociationSelectType
        implements Internal.EnumLite {
    /**
     * <code>wt_stat_association_select_type_invalid = 0;</code>
     */
    wt_stat_association_select_type_invalid(0),
    /**
     * <code>wt_stat_association_select_type_select = 1;</code>
     */
    wt_stat_association_select_type_select(1),
    /**
     * <code>wt_stat_association_select_type_unselect = 2;</code>
     */
    wt_stat_association_select_type_unselect(2),
    /**
     * Carries -1, a number forNumber does not map back, so it never comes out of that lookup.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * Returns the stored number, which is -1 for UNRECOGNIZED.
     */
    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * Returns null for any number outside 0 to 2, -1 included, so callers must handle null.
     */
    public static WtStatAssociationSelectType forNumber(int value) {
        switch (value) {
            case 0:
                return wt_stat_association_select_type_invalid;
            case 1:
                return wt_stat_association_select_type_select;
            case 2:
                return wt_stat_association_select_type_unselect;
            default:
                return null;
        }
    }

    private static final Internal.EnumLiteMap<
            WtStatAssociationSelectType> internalValueMap =
            new Internal.EnumLiteMap<WtStatAssociationSelectType>() {
                @Override
                public WtStatAssociationSelectType findValueByNumber(int number) {
                    return WtStatAssociationSelectType.forNumber(number);
                }
            };

    private final int value;

    private WtStatAssociationSelectType(int value) {
        this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:WtStatAssociationSelectType)
}
