/*
 * Maps fifteen media kinds to wire numbers 0 through 14 as a protobuf-lite enum, with UNRECOGNIZED
 * as -1. getNumber turns a constant into its number, and forNumber turns a number back into a
 * constant.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum WriteMediaType implements Internal.EnumLite {
    wt_media_book(0),
    wt_media_movie(1),
    wt_media_music(2),
    wt_media_stock(3),
    wt_media_channels(4),
    wt_media_official_account(5),
    wt_media_mini_program(6),
    wt_media_invalid(7),
    wt_media_trend(8),
    wt_media_baike(9),
    wt_media_greeting(10),
    wt_media_dictionary(11),
    wt_media_inspiration(12),
    wt_media_service(13),
    wt_media_game(14),
    UNRECOGNIZED(-1);

    /**
     * Implements protobuf's EnumLiteMap by delegating to forNumber, so unknown numbers map to null
     * here as well.
     */
    private static final Internal.EnumLiteMap<WriteMediaType> internalValueMap = new Internal.EnumLiteMap<WriteMediaType>() {
        @Override
        public WriteMediaType findValueByNumber(int number) {
            return WriteMediaType.forNumber(number);
        }
    };
    private final int value;

    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * Returns null, not UNRECOGNIZED, for any number outside 0 to 14, including -1, so callers
     * must handle null. For example, forNumber(9) gives wt_media_baike while forNumber(15) gives
     * null.
     */
    public static WriteMediaType forNumber(int value) {
        switch (value) {
            case 0:
                return wt_media_book;
            case 1:
                return wt_media_movie;
            case 2:
                return wt_media_music;
            case 3:
                return wt_media_stock;
            case 4:
                return wt_media_channels;
            case 5:
                return wt_media_official_account;
            case 6:
                return wt_media_mini_program;
            case 7:
                return wt_media_invalid;
            case 8:
                return wt_media_trend;
            case 9:
                return wt_media_baike;
            case 10:
                return wt_media_greeting;
            case 11:
                return wt_media_dictionary;
            case 12:
                return wt_media_inspiration;
            case 13:
                return wt_media_service;
            case 14:
                return wt_media_game;
            default:
                return null;
        }
    }

    private WriteMediaType(int value) {
        this.value = value;
    }
}
